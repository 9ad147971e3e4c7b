/*
 * Voice toolbar button: an AlertDialog prompts the user. The positive button hands over to
 * ShowIatDialogListener, and the negative button to NoopClickListener.
 */
package app.browser.core;

import android.app.AlertDialog;
import android.view.View;

class VoiceButtonListener implements View.OnClickListener {
    final BrowserActivity owner;

    VoiceButtonListener(BrowserActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(owner).setTitle("语音搜索").setMessage("说出要搜索的内容或网址")
                .setPositiveButton("开始", new ShowIatDialogListener(this))
                .setNegativeButton("取消", new NoopClickListener(this)).show();
    }
}
