/*
 * Negative button handler of MessageDialog: calls the dialog's cancel listener, if one is set,
 * with which = 1, then dismisses the dialog.
 */
package app.browser.core;

import android.view.View;

class CancelButtonListener implements View.OnClickListener {
	final MessageDialog dialog;

	CancelButtonListener (MessageDialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(View v) {
		try{
			if (dialog.cancelListener != null)
				dialog.cancelListener.onClick(dialog,
				1);
			dialog.dismiss();
		}catch(Exception ex){;}
	}
}
