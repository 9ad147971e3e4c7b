/*
 * Puts the voice dialog back into its listening state by writing its fields directly: ll_open is
 * hidden and the wave is shown again.
 */
package app.browser.core;

import android.view.View;

/** Retry: clears the results and listens again. */
class OpenClickListener implements View.OnClickListener {
    final VoiceInputDialog voiceDialog;

    OpenClickListener(VoiceInputDialog voiceDialog) {
        this.voiceDialog = voiceDialog;
    }

    @Override
    public void onClick(View v) {
        voiceDialog.mIatResults.clear();
        voiceDialog.tv_des.setText("");
        voiceDialog.ll_open.setVisibility(View.GONE);
        voiceDialog.waveLineView.setVisibility(View.VISIBLE);
        // clearDraw sets volume and phase to zero before startAnim, so the wave restarts as a flat
        // line.
        voiceDialog.waveLineView.clearDraw();
        voiceDialog.waveLineView.startAnim();
        // The result code of startListening is kept in the dialog's ret field.
        voiceDialog.ret = voiceDialog.mIat.startListening(voiceDialog.mRecognizerListener);
    }
}
