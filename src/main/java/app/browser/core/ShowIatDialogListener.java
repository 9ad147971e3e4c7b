/*
 * Dialog button handler for voice input: it queues a random ad through AdManager with the owner's
 * context, then asks the owner to open its speech input dialog.
 */
package app.browser.core;

import android.content.DialogInterface;

import app.browser.core.util.AdManager;

class ShowIatDialogListener implements DialogInterface.OnClickListener {
    final VoiceButtonListener voiceButton;

    ShowIatDialogListener (VoiceButtonListener voiceButton) {
        this.voiceButton = voiceButton;
    }

    public void onClick(DialogInterface dialog, int which) {
        AdManager.addRandomAd(true, this.voiceButton.owner.context);

        this.voiceButton.owner.showIatDialog();
    }
}
