/*
 * Dialog button handler whose onClick ignores both the dialog and the button index, so its button
 * has no action of its own.
 */
package app.browser.core;

import android.content.DialogInterface;

class NoopClickListener implements DialogInterface.OnClickListener {
    final VoiceButtonListener voiceButton;

    NoopClickListener (VoiceButtonListener voiceButton) {
        this.voiceButton = voiceButton;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
