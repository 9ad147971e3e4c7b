package app.browser.core;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class DownloadChecker extends WebViewClient {
    final BrowserActivity owner;

    DownloadChecker(BrowserActivity owner) {
        this.owner = owner;
    }

    /** Each link is checked on a worker thread; DownloadUrlTask loads it unless it is a download. */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        new Thread(new DownloadUrlTask(this, url)).start();
        return true;
    }
}
