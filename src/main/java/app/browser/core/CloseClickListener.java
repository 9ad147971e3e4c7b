/*
 * Close button of the voice input dialog: a click just dismisses that dialog.
 */
package app.browser.core;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final VoiceInputDialog voiceDialog;

    CloseClickListener(VoiceInputDialog voiceDialog) {
        this.voiceDialog = voiceDialog;
    }

    @Override
    public void onClick(View v) {
        voiceDialog.dismiss();
    }
}
