/*
 * Dialog button handler that closes the dialog the button belongs to, whichever button was
 * pressed.
 */
package app.browser.core;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final ConfirmDialogHolder holder;

    DismissDialogListener(ConfirmDialogHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
