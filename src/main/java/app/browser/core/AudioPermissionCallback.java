/*
 * Handles the answer to the recording permission request made for the voice dialog. A grant needs
 * no action here; a refusal shows a toast and closes the dialog.
 */
package app.browser.core;

import android.app.Activity;

import app.browser.core.util.PermissionHelper;
import app.browser.core.util.ToastUtil;

class AudioPermissionCallback implements PermissionHelper.PermissionCallback {
    final VoiceInputDialog voiceDialog;
    final Activity activity;

    AudioPermissionCallback(VoiceInputDialog voiceDialog, Activity activity) {
        this.voiceDialog = voiceDialog;
        this.activity = activity;
    }

    @Override
    public void onResult(boolean granted) {
        if (!granted) {
            ToastUtil.showToast(activity, "没有录音权限，无法使用语音搜索");
            voiceDialog.dismiss();
        }
    }
}
