/*
 * Dismisses a dialog from either a dialog button or a plain view click. The dialog-button path
 * dismisses the dialog it is handed; the view path dismisses the BottomPopupDialog given at
 * construction, which is null when built from a ConfirmDialogHolder.
 */
package app.browser.core;

import android.content.DialogInterface;
import android.view.View;

class DismissClickListener implements DialogInterface.OnClickListener, View.OnClickListener {
	final ConfirmDialogHolder holder;
	final BottomPopupDialog dialog;

	DismissClickListener (ConfirmDialogHolder holder) {
		this.holder = holder;
		this.dialog = null;
	}

	DismissClickListener(BottomPopupDialog dialog) {
		this.holder = null;
		this.dialog = dialog;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	@Override
	public void onClick(View view) {
		// The field is used here because View.OnClickListener passes no dialog.
		dialog.dismiss();
	}
}
