package app.browser.core;

import android.content.DialogInterface;

import app.browser.core.util.AdManager;

class ShowIatDialogListener implements DialogInterface.OnClickListener {
    final AdDialog dialog;

    ShowIatDialogListener (AdDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Adds a random ad first, then opens the Iat dialog through the owner.
     */
    public void onClick(DialogInterface dialog, int which) {
        AdManager.addRandomAd(true, this.dialog.owner.context);

        this.dialog.owner.showIatDialog();
    }
}
