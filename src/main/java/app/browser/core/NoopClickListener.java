package app.browser.core;

import android.content.DialogInterface;

class NoopClickListener implements DialogInterface.OnClickListener {
    final AdDialog dialog;

    NoopClickListener (AdDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Does nothing on purpose. Closing is left to the dialog itself.
     */
    public void onClick(DialogInterface dialog, int which) {
    }
}
