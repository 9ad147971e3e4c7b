package app.browser.core;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
	final ConfirmDialogHolder holder;

	DismissClickListener (ConfirmDialogHolder holder) {
		this.holder = holder;
	}

	/**
	 * Dismisses rather than cancels, so no cancel listener fires.
	 */
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
