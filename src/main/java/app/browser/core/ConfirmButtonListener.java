/*
 * Confirm button handler for MessageDialog: it calls the dialog's confirm listener, if set, with
 * button index 0, then dismisses the dialog.
 */
package app.browser.core;

import android.view.View;

class ConfirmButtonListener implements View.OnClickListener {
	final MessageDialog dialog;

	ConfirmButtonListener (MessageDialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(View v) {
		try{
			if (dialog.confirmListener != null)
				dialog.confirmListener.onClick(dialog,
				0);
			// Dismiss comes after the listener, so it is skipped if the listener throws, and that
			// exception is swallowed.
			dialog.dismiss();
		}catch(Exception ex){;}
	}
}
