package app.browser.core;

import android.view.View;

class PrivacyWebsiteClickListener implements View.OnClickListener {
    final SplashActivity activity;

    PrivacyWebsiteClickListener (SplashActivity activity) {
        this.activity = activity;
    }

    /**
     * Like ShowWebsiteClickListener, but it loads a different bundled asset page into the same
     * frame.
     */
    public void onClick(View v)
    {
        activity.frmWebsite.setVisibility(View.VISIBLE);
        activity.webView.loadUrl("file:///android_asset/bdhcfcgaeda.htm");
    }
}
