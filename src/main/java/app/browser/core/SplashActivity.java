/*
 * Start screen used when AppConfig.isSplashEnabled is true: it offers the terms and privacy pages
 * in an overlay and waits for confirmation before opening BrowserActivity. When the flag is false,
 * onCreate forwards at once and sets no view, so the view fields stay null. jumpWithPermission
 * asks for the recording and camera permissions and posts SplashJumpRunnable whatever the answer.
 */
package app.browser.core;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;

import app.browser.core.util.PermissionHelper;

public class SplashActivity extends Activity {
    View iv_Law;
    View frmWebsite;
    WebView webView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!AppConfig.isSplashEnabled) {
            jump();
            // Returning here skips setContentView, which is why onBackPressed checks frmWebsite
            // for null.
            return;
        }
        setContentView(R.layout.activity_splash);
        iv_Law = findViewById(R.id.iv_Law);
        frmWebsite = findViewById(R.id.frmWebsite);
        webView = findViewById(R.id.webView);
        frmWebsite.setOnTouchListener(new NoopTouchListener(this));
        findViewById(R.id.tv_terms).setOnClickListener(new ShowWebsiteClickListener(this));
        findViewById(R.id.tv_privacy).setOnClickListener(new PrivacyWebsiteClickListener(this));
        View confirm = findViewById(R.id.btn_confirm);
        CheckBox agree = findViewById(R.id.cb_agree);
        // The listener keeps a copy of the checked state, so a new one replaces it on each change.
        confirm.setOnClickListener(new LawConfirmClickListener(this, agree.isChecked()));
        agree.setOnCheckedChangeListener((box, checked) -> confirm.setOnClickListener(new LawConfirmClickListener(this, checked)));
    }

    void jumpWithPermission() {
        PermissionHelper.requestPermissions(this, granted -> mHandler.post(new SplashJumpRunnable(this)),
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
    }

    void jump() {
        startActivity(new Intent(this, BrowserActivity.class));
        // finish takes the splash screen off the back stack, so pressing back in the browser does
        // not return here.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back first closes the website overlay if it is showing; only after that does back leave
        // the activity.
        if (frmWebsite != null && frmWebsite.getVisibility() == View.VISIBLE)
            frmWebsite.setVisibility(View.GONE);
        else
            super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionHelper.onRequestPermissionsResult(requestCode, grantResults);
    }
}
