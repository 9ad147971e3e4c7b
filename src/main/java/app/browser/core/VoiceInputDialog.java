/*
 * Builds and runs a bottom-anchored voice input dialog backed by the iFlytek speech recognizer.
 * create() requests microphone permission if it is missing, inflates the layout, sizes the window,
 * wires the listeners and creates the recognizer, then configures it through setParam() and starts
 * listening; it returns the dialog without showing it. The recognizer listener reads this object's
 * package-private views, result map and callback, so create() must run before any recognizer
 * callback arrives. dismiss() cancels and destroys the recognizer and closes the dialog.
 */
package app.browser.core;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;

import app.browser.core.util.RecognizeCallback;
import app.browser.core.util.PermissionHelper;
import app.browser.core.util.ToastUtil;
import app.browser.core.util.VoiceWaveView;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class VoiceInputDialog {
    protected Context context;

    public VoiceInputDialog(Context context) {
        this.context = context;
    }

    SpeechDialog dialog;
    RecognizeCallback callback;
    SpeechRecognizer mIat;
    RecognizerListener mRecognizerListener;
    LinearLayout ll_open;
    TextView tv_des;
    VoiceWaveView waveLineView;
    private ImageView iv_close;
    private InitListener mInitListener;
    int ret = 0;// 函数调用返回值
    /**
     * Partial results keyed by sn. A LinkedHashMap is used so that joining the values follows
     * insertion order.
     */
    HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    private String mEngineType = SpeechConstant.TYPE_CLOUD;
    /**
     * Reset to false by setParam(). IatRecognizerListener reads it to decide whether error 14002
     * gets the translation hint.
     */
    boolean mTranslateEnable = false;

    private void requestPermissions(final Activity activity) {
        PermissionHelper.requestPermissions(((Activity) context), new AudioPermissionCallback(this, activity),
                Manifest.permission.RECORD_AUDIO);
    }


    public SpeechDialog create() {
        return create(null);
    }

    public SpeechDialog create(RecognizeCallback callback) {
        this.callback = callback;
        // create() does not wait for the permission answer; it goes on to build the dialog and
        // start recognition in either case.
        if (!PermissionHelper.hasPermission(context, Manifest.permission.RECORD_AUDIO) && context instanceof Activity) {
            requestPermissions((Activity) this.context);
        }
        //获取LayoutInflater对象
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
        //Dialog.setContentView()所设置的布局
        dialog = new SpeechDialog(context, R.style.VoiceDialogStyle);
        View mInputView = inflater.inflate(R.layout.dialog_voice_input, null);
        dialog.addContentView(mInputView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.voice_dialog_height)));
        dialog.setContentView(mInputView);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.VoiceDialogAnimation);
        initWindow(window);
        iv_close = mInputView.findViewById(R.id.iv_close);
        tv_des = mInputView.findViewById(R.id.tv_des);
        ll_open = mInputView.findViewById(R.id.ll_open);
        waveLineView = mInputView.findViewById(R.id.waveLineView);
        initListener();
        // If createRecognizer produced null, create() shows a toast and returns null, discarding
        // the dialog built above, so callers must null-check the result.
        if (null == mIat) {
            // 创建单例失败
            ToastUtil.showToast(context, "语音识别引擎加载失败");
            return null;
        }
        setParam();
        // ret is an SDK error code. On failure, the code is shown and the retry area replaces the
        // wave; on success, the wave is cleared, coloured blue and animated.
        ret = mIat.startListening(mRecognizerListener);
        if (ret != ErrorCode.SUCCESS) {
            tv_des.setText("听写失败,错误码：" + ret);
            waveLineView.stopAnim();
            waveLineView.setVisibility(View.GONE);
            ll_open.setVisibility(View.VISIBLE);
        } else {
            waveLineView.setVisibility(View.VISIBLE);
            ll_open.setVisibility(View.GONE);
            waveLineView.clearDraw();
            waveLineView.setLineColor(0xFF4998F9);
            waveLineView.startAnim();
        }
        return dialog;
    }

    private boolean cyclic = false;

    /**
     * Removes the decor padding and sets the window to full width with the voice_dialog_height
     * dimension as its height, so the dialog spans the bottom edge.
     */
    void initWindow(Window window) {
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = (int) context.getResources().getDimension(R.dimen.voice_dialog_height);
        window.setAttributes(lp);
    }

    /**
     * Runs on every create(), so each call makes a new recognizer and new listeners. It must run
     * after the views are looked up, because it attaches click handlers to them.
     */
    private void initListener() {
        iv_close.setOnClickListener(new CloseClickListener(this));
        ll_open.setOnClickListener(new OpenClickListener(this));
        SpeechUtility.createUtility(context, "appid=YOUR_APP_ID");
        mInitListener = new SpeechInitListener(this);
        mRecognizerListener = new IatRecognizerListener(this);
        this.mIat = SpeechRecognizer.createRecognizer(context, mInitListener);
    }

    /**
     * Any exception while cancelling or dismissing is swallowed. mIat keeps referring to the
     * destroyed recognizer until the next create() replaces it.
     */
    final void dismiss() {
        try {
            if (mIat != null) {
                mIat.cancel();
                mIat.destroy();
            }
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
        } catch (Exception e) {
        }
    }

    /**
     * 设置参数
     */
    public void setParam() {
        // 清空参数
        mIat.setParameter(SpeechConstant.PARAMS, null);
        // 设置听写引擎
        mIat.setParameter(SpeechConstant.ENGINE_TYPE, mEngineType);
        // 设置返回结果格式
        mIat.setParameter(SpeechConstant.RESULT_TYPE, "json");
        // Set before the language parameters so that the translation check further down reads the
        // current value.
        mTranslateEnable = false;
        if (false) {
            mIat.setParameter(SpeechConstant.ASR_SCH, "1");
            mIat.setParameter(SpeechConstant.ADD_CAP, "translate");
            mIat.setParameter(SpeechConstant.TRS_SRC, "its");
        }

        // 设置语言
        mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        // 设置语言区域
        mIat.setParameter(SpeechConstant.ACCENT, "mandarin");

        if (mTranslateEnable) {
            mIat.setParameter(SpeechConstant.ORI_LANG, "cn");
            mIat.setParameter(SpeechConstant.TRANS_LANG, "en");
        }

        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter(SpeechConstant.VAD_BOS, "4000");

        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        mIat.setParameter(SpeechConstant.VAD_EOS, "1000");

        // 设置标点符号
        mIat.setParameter(SpeechConstant.ASR_PTT, "");

        // 设置音频保存路径和格式
        mIat.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
        // Every session writes its audio to the same msc/iat.wav path under the external storage
        // root.
        mIat.setParameter(SpeechConstant.ASR_AUDIO_PATH, Environment.getExternalStorageDirectory() + "/msc/iat.wav");
    }
}
