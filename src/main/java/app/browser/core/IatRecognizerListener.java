/*
 * Receives speech recognizer callbacks for a VoiceInputDialog and drives that dialog's views.
 * Volume updates feed the wave view. Errors replace the wave with the error text and the retry
 * area. Each partial result is stored under its sequence number in the dialog's shared ordered
 * map, and the joined text is shown live. On the last result, non-empty text is sent as a navigate
 * event and passed to the dialog's callback, and the dialog is dismissed; empty text shows a retry
 * prompt instead.
 */
package app.browser.core;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

import app.browser.core.util.BusEvent;
import app.browser.core.util.IatResultParser;
import app.browser.core.util.EventDispatcher;
import app.browser.core.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

class IatRecognizerListener implements RecognizerListener {
    final VoiceInputDialog voiceDialog;

    IatRecognizerListener(VoiceInputDialog voiceDialog) {
        this.voiceDialog = voiceDialog;
    }

    @Override
    public void onVolumeChanged(int volume, byte[] data) {
        // The recognizer's volume is multiplied by 20 before it reaches the wave view, e.g. a
        // volume of 3 becomes 60.
        voiceDialog.waveLineView.setVolume(volume * 20);
    }

    @Override
    public void onBeginOfSpeech() {
        LogUtil.log("SpeechLog", "开始说话");
    }

    @Override
    public void onError(SpeechError error) {
        // Error 14002 while translation is on gets an extra hint line about enabling translation.
        // Both branches then stop the wave and show the retry area.
        if (voiceDialog.mTranslateEnable && error.getErrorCode() == 14002) {
            voiceDialog.tv_des.setText(error.getPlainDescription(true) + "\n请确认是否已开通翻译功能");
            voiceDialog.waveLineView.stopAnim();
            voiceDialog.waveLineView.setVisibility(View.GONE);
            voiceDialog.ll_open.setVisibility(View.VISIBLE);
        } else {
            voiceDialog.tv_des.setText(error.getPlainDescription(true));
            voiceDialog.waveLineView.stopAnim();
            voiceDialog.waveLineView.setVisibility(View.GONE);
            voiceDialog.ll_open.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onEndOfSpeech() {
        LogUtil.log("SpeechLog", "结束说话");
    }

    @Override
    public void onResult(RecognizerResult recognizerResult, boolean isLast) {

        LogUtil.log("123", recognizerResult.getResultString());

        String text = IatResultParser.parseIatResult(recognizerResult.getResultString());

        String sn = null;
        // 读取json结果中的sn字段
        try {
            sn = new JSONObject(recognizerResult.getResultString()).optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Keying by sn means a repeated segment number replaces its earlier text, and the
        // LinkedHashMap keeps arrival order for the join below. If parsing sn fails, sn stays
        // null, and the map accepts null as a key.
        voiceDialog.mIatResults.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();
        for (String key : voiceDialog.mIatResults.keySet()) {
            resultBuffer.append(voiceDialog.mIatResults.get(key));
        }
        voiceDialog.tv_des.setText(resultBuffer.toString());

        if (isLast) {
            if (!TextUtils.isEmpty(resultBuffer.toString())) {
                BusEvent<String> event = new BusEvent<>(EventCodes.NavigateUrlEvent);
                event.setData(resultBuffer.toString());
                EventDispatcher.sendEvent(event);
                if (voiceDialog.callback != null)
                    voiceDialog.callback.onResult(resultBuffer.toString());
                voiceDialog.dialog.dismiss();
            } else {
                voiceDialog.tv_des.setText("没有检测到，请重试");
                voiceDialog.waveLineView.stopAnim();
                voiceDialog.waveLineView.setVisibility(View.GONE);
                voiceDialog.ll_open.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

    }
}
