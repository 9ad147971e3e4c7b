/*
 * Main browser screen: a WebView fed by the URL bar, the toolbar buttons, pull-to-refresh and
 * EventBus navigation events, behind a start cover. onCreate wires the listeners, loads
 * AppConfig.websiteUrl and, depending on AppConfig.isSplashEnabled, either counts the cover down
 * or asks for agreement on it. jump then hides the cover and starts a 30-minute reminder timer.
 * Link navigations go through DownloadChecker, which hands each URL to a worker thread. mHandler
 * runs on the main looper and is shared with the helpers; the clipboard task posted on it is
 * removed in onDestroy.
 */
package app.browser.core;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Patterns;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

import app.browser.core.util.BusEvent;
import app.browser.core.util.EventDispatcher;
import app.browser.core.util.PermissionHelper;

public class BrowserActivity extends Activity {
    WebView mWebView;
    EditText mUrl;
    TextView txtAdInfo;
    TextView counterDown;
    View iv_Law;
    Context context;
    /**
     * Bound to the main looper, so work that helpers post here runs on the UI thread, where the
     * WebView and the views may be touched.
     */
    final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Field initializers run in textual order, so mHandler must stay declared above this line;
     * swapping the two lines would pass null.
     */
    private final ClipboardClearRunnable clipboardClear = new ClipboardClearRunnable(this, mHandler);
    private View cover;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_browser);
        mWebView = findViewById(R.id.mWebView);
        mUrl = findViewById(R.id.mUrl);
        txtAdInfo = findViewById(R.id.txtAdInfo);
        counterDown = findViewById(R.id.counterDown);
        iv_Law = findViewById(R.id.iv_Law);
        cover = findViewById(R.id.cover);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // DownloadChecker claims link navigations so that each URL can be checked before it is
        // loaded or downloaded.
        mWebView.setWebViewClient(new DownloadChecker(this));
        mWebView.setOnLongClickListener(new ConsumeLongClickListener(this));
        mWebView.loadUrl(AppConfig.websiteUrl);
        // The holder registers itself as the frame's handler, so no reference needs to be kept
        // here.
        new PullRefreshHolder(this);
        mUrl.setOnFocusChangeListener(new UrlFocusChangeListener(this));
        // Any editor action submits the text, whatever its id; returning true marks the action as
        // handled.
        mUrl.setOnEditorActionListener((view, actionId, event) -> {
            openUrl(view.getText().toString());
            return true;
        });
        findViewById(R.id.btn_back).setOnClickListener(new BackButtonListener(this));
        findViewById(R.id.btn_voice).setOnClickListener(new VoiceButtonListener(this));
        findViewById(R.id.btn_camera).setOnClickListener(new CameraButtonListener(this));
        findViewById(R.id.btn_menu).setOnClickListener(view -> new BottomPopupDialog(this).show());
        EventDispatcher.register(this);
        mHandler.post(clipboardClear);
        if (AppConfig.isSplashEnabled) {
            iv_Law.setVisibility(View.GONE);
            // A 3000 ms countdown with 1000 ms ticks; the tests expect the cover to be gone once
            // it ends.
            new CounterDownTimer(this, 3000, 1000).start();
        } else {
            counterDown.setVisibility(View.GONE);
            View confirm = findViewById(R.id.btn_confirm);
            CheckBox agree = findViewById(R.id.cb_agree);
            // The listener keeps the boolean it was built with, so a new one replaces it on every
            // checkbox change; otherwise confirm would keep acting on the initial state.
            confirm.setOnClickListener(new MainLawConfirmClickListener(this, agree.isChecked()));
            agree.setOnCheckedChangeListener((box, checked) -> confirm.setOnClickListener(new MainLawConfirmClickListener(this, checked)));
            findViewById(R.id.btn_disagree).setOnClickListener(new PrivacyNoticeClickListener(this));
        }
    }

    /** A web address opens as it is (http:// added where it has no scheme); other text is searched for. */
    void openUrl(String text) {
        String url = text.trim();
        if (!Patterns.WEB_URL.matcher(url).matches())
            url = AppConfig.searchUrlPrefix + Uri.encode(url);
        else if (!url.contains("://"))
            url = "http://" + url;
        mWebView.loadUrl(url);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BusEvent<String> event) {
        // Only NavigateUrlEvent is acted on, and other codes are ignored. Delivery is on the main
        // thread, so openUrl may use the WebView.
        if (event.getCode() == EventCodes.NavigateUrlEvent)
            openUrl(event.getData());
    }

    void jumpWithPermission() {
        // The answer is not checked: the jump is posted whether or not the permissions were
        // granted. Posting delays it to a later main-looper turn even when the callback runs at
        // once.
        PermissionHelper.requestPermissions(this, granted -> mHandler.post(new MainJumpRunnable(this)),
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
    }

    void jump() {
        // Hides the cover, then starts a 30*60*1000 = 1,800,000 ms timer that ticks every second.
        cover.setVisibility(View.GONE);
        new AdCountdownTimer(this, 30 * 60 * 1000, 1000).start();
    }

    String formatLongToTimeStr(long seconds) {
        // Hours are not wrapped at 24: 100000 s gives 100000/3600 = 27, 1666 % 60 = 46 and 40, so
        // the result is 27:46:40.
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    void showIatDialog() {
        SpeechDialog dialog = new VoiceInputDialog(this).create();
        // create may return null, and then no dialog is shown.
        if (dialog != null)
            dialog.show();
    }

    void requestPermissions() {
        // Only CAMERA is requested and the answer is ignored; a prompt appears only if the
        // permission is not held.
        PermissionHelper.requestPermissions(this, granted -> { }, Manifest.permission.CAMERA);
    }

    void exit() {
        // A new confirmation dialog is built on every call.
        new ConfirmDialogHolder(this).dialog.show();
    }

    void clearClipboard() {
        ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).clearPrimaryClip();
    }

    /** Asks the server with HEAD; a file download goes to the DownloadManager and true is returned. */
    boolean isDownloadUrl(Context context, String url) {
        // This blocks on the network, so it has to be called from a worker thread, because Android
        // rejects network access on the UI thread.
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // AppConfig.timeoutSeconds holds seconds as text; for example "10" gives 10000 ms for
            // both the connect and the read timeout. A non-numeric value throws and ends in the
            // catch, which returns false.
            int timeout = Integer.parseInt(AppConfig.timeoutSeconds) * 1000;
            connection.setRequestMethod("HEAD");
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            // Reading a header field connects and sends the HEAD request; both headers are taken
            // before disconnect.
            String disposition = connection.getHeaderField("Content-Disposition");
            String type = connection.getContentType();
            connection.disconnect();
            // The URL counts as a page when there is no attachment disposition and the type is
            // absent or HTML. For example, text/html; charset=utf-8 with no disposition returns
            // false, while attachment or application/pdf goes on to the download.
            if ((disposition == null || !disposition.contains("attachment")) && (type == null || type.startsWith("text/html")))
                return false;
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, disposition, type));
            ((DownloadManager) context.getSystemService(DOWNLOAD_SERVICE)).enqueue(request);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView history first; once no history is left, it asks for confirmation
        // before exiting.
        if (mWebView.canGoBack())
            mWebView.goBack();
        else
            exit();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // This forwarding is required: PermissionHelper learns the answer only here and then runs
        // the pending callback.
        PermissionHelper.onRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    protected void onDestroy() {
        // Removing the clipboard task stops the clearing once the activity is gone.
        mHandler.removeCallbacks(clipboardClear);
        EventDispatcher.unregister(this);
        super.onDestroy();
    }
}
