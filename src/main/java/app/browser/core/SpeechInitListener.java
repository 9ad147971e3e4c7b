/*
 * Logs the result of speech recognizer initialization for a VoiceInputDialog: either success or
 * the failing error code. It changes no state, so a failed init shows up only in the log.
 */
package app.browser.core;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;

import app.browser.core.util.LogUtil;

class SpeechInitListener implements InitListener {
    final VoiceInputDialog voiceDialog;

    SpeechInitListener(VoiceInputDialog voiceDialog) {
        this.voiceDialog = voiceDialog;
    }

    @Override
    public void onInit(int code) {
        if (code != ErrorCode.SUCCESS) {
            LogUtil.log("SpeechLog", "初始化失败，错误码：" + code);
        } else {
            LogUtil.log("SpeechLog", "初始化成功" + code);
        }
    }
}
