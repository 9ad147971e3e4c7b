/*
 * Robolectric tests of BrowserActivity, driven through its views and a paused main looper whose
 * clock the tests advance. browse() grants both permissions, builds the activity and idles three
 * seconds so the start cover is gone. The network cases use a local HttpServer and waitUntil,
 * because the download check runs on a real worker thread.
 */
package app.browser.core;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebViewClient;

import com.sun.net.httpserver.HttpServer;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {
    @After
    public void resetConfig() {
        // AppConfig flags are static and outlive a test, so they are restored after each one.
        AppConfig.isSplashEnabled = true;
        AppConfig.isVoiceEnabled = true;
    }

    /** BrowserActivity with its permissions granted, after the start cover. */
    static ActivityController<BrowserActivity> browse() {
        // With both permissions granted, PermissionHelper calls back at once and no system prompt
        // holds up the flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RECORD_AUDIO, CAMERA);
        ActivityController<BrowserActivity> controller = Robolectric.buildActivity(BrowserActivity.class).setup();
        // 3000 ms matches the start countdown, after which the cover is hidden.
        idle(3000);
        return controller;
    }

    static void idle(long millis) {
        // Moves the looper's clock forward and runs every task that falls due.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 polls of 10 ms, about five seconds, idling the main looper each time so that
        // tasks posted from the worker thread run. The final assert fails if the condition never
        // held.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void coverCountsDownThenShowsThePage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RECORD_AUDIO, CAMERA);
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        View cover = browser.findViewById(R.id.cover);
        assertEquals(View.GONE, browser.iv_Law.getVisibility());
        // Right after setup the counter already shows 2. One second later it shows 1, and at three
        // seconds the cover is gone and the start page is loaded.
        assertEquals("2", browser.counterDown.getText().toString());
        idle(1000);
        assertEquals("1", browser.counterDown.getText().toString());
        assertEquals(View.VISIBLE, cover.getVisibility());
        idle(2000);
        assertEquals(View.GONE, cover.getVisibility());
        assertEquals(AppConfig.websiteUrl, shadowOf(browser.mWebView).getLastLoadedUrl());
    }

    @Test
    public void withoutSplashTheCoverAsksForAgreement() {
        // With the splash screen off, the cover itself asks for agreement: disagreeing keeps the
        // cover and shows a notice, while confirming hides it.
        AppConfig.isSplashEnabled = false;
        BrowserActivity browser = browse().get();
        View cover = browser.findViewById(R.id.cover);
        assertEquals(View.GONE, browser.counterDown.getVisibility());
        browser.findViewById(R.id.btn_disagree).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("请您仔细阅读"));
        assertEquals(View.VISIBLE, cover.getVisibility());
        browser.findViewById(R.id.btn_confirm).performClick();
        // idle(0) runs the tasks already posted without moving the clock; the cover is expected to
        // be gone afterwards.
        idle(0);
        assertEquals(View.GONE, cover.getVisibility());
    }

    @Test
    public void urlBarOpensAddressesAndSearchesText() {
        BrowserActivity browser = browse().get();
        browser.mUrl.setText("example.org/news");
        browser.mUrl.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals("http://example.org/news", shadowOf(browser.mWebView).getLastLoadedUrl());
        browser.mUrl.setText("open source");
        browser.mUrl.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals(AppConfig.searchUrlPrefix + "open%20source", shadowOf(browser.mWebView).getLastLoadedUrl());
        // With history available, both the system back key and the back button call goBack, which
        // gives two invocations.
        shadowOf(browser.mWebView).setCanGoBack(true);
        browser.onBackPressed();
        browser.findViewById(R.id.btn_back).performClick();
        assertEquals(2, shadowOf(browser.mWebView).getGoBackInvocations());
    }

    @Test
    public void pullAtTheTopReloadsUntilComplete() {
        BrowserActivity browser = browse().get();
        PtrFrameLayout frame = browser.findViewById(R.id.ptrFrame);
        long now = SystemClock.uptimeMillis();
        // A drag from y=100 to 600 in 20 px steps, followed by a release, is expected to start a
        // refresh.
        for (int y = 100; y <= 600; y += 20)
            frame.dispatchTouchEvent(MotionEvent.obtain(now, now, y == 100 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 100, y, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 600, 0));
        assertTrue(frame.isRefreshing());
        // onRefreshBegin has reloaded the page once; RefreshCompleteTask falls due 1000 ms later.
        assertEquals(1, shadowOf(browser.mWebView).getReloadInvocations());
        // The header's scroller reposts itself at once: let the clock move between frames.
        for (int frames = 0; frames < 200; frames++) {
            // 200 frames of 16 ms cover 3.2 s, well past the 1000 ms completion delay; each frame
            // runs a single task.
            SystemClock.sleep(16);
            shadowOf(getMainLooper()).runOneTask();
        }
        assertFalse(frame.isRefreshing());
    }

    @Test
    public void linksAreLoadedUnlessTheServerSendsAFile() throws Exception {
        BrowserActivity browser = browse().get();
        DownloadManager downloads = browser.getSystemService(DownloadManager.class);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Paths ending in .pdf answer with an attachment disposition, and all others answer as
        // HTML; -1 sends no body, which suits the HEAD request.
        server.createContext("/", exchange -> {
            boolean file = exchange.getRequestURI().getPath().endsWith(".pdf");
            exchange.getResponseHeaders().add(file ? "Content-Disposition" : "Content-Type", file ? "attachment" : "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, -1);
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            WebViewClient client = shadowOf(browser.mWebView).getWebViewClient();
            // The client claims the link, and the worker thread's task then loads the page.
            assertTrue(client.shouldOverrideUrlLoading(browser.mWebView, base + "/page"));
            waitUntil(() -> (base + "/page").equals(shadowOf(browser.mWebView).getLastLoadedUrl()));
            client.shouldOverrideUrlLoading(browser.mWebView, base + "/report.pdf");
            // The file produces one DownloadManager request for its URL, while the WebView keeps
            // showing the earlier page.
            waitUntil(() -> shadowOf(downloads).getRequestCount() == 1);
            assertEquals(base + "/report.pdf", shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
            assertEquals(base + "/page", shadowOf(browser.mWebView).getLastLoadedUrl());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void unreachableServerIsNoDownload() throws Exception {
        BrowserActivity browser = browse().get();
        String url;
        // Binding a socket and closing it again leaves a port with no listener. The HEAD request
        // then fails and counts as no download, so the URL is loaded.
        try (ServerSocket closed = new ServerSocket(0)) {
            url = "http://127.0.0.1:" + closed.getLocalPort() + "/file.zip";
        }
        shadowOf(browser.mWebView).getWebViewClient().shouldOverrideUrlLoading(browser.mWebView, url);
        waitUntil(() -> url.equals(shadowOf(browser.mWebView).getLastLoadedUrl()));
    }

    @Test
    public void breakReminderShowsTheTimeLeftWhileVoiceIsOn() {
        BrowserActivity browser = browse().get();
        idle(1000);
        // One second into the 30-minute timer, 29:59 is left. Once isVoiceEnabled is false, the
        // text is expected to stay as it was.
        assertEquals("00:29:59后休息一下", browser.txtAdInfo.getText().toString());
        AppConfig.isVoiceEnabled = false;
        idle(1000);
        assertEquals("00:29:59后休息一下", browser.txtAdInfo.getText().toString());
        // Hours are not wrapped at 24: 100000 s is 27:46:40.
        assertEquals("27:46:40", browser.formatLongToTimeStr(100000));
    }

    @Test
    public void clipboardIsClearedUntilDestroyed() {
        ActivityController<BrowserActivity> controller = browse();
        ClipboardManager clipboard = controller.get().getSystemService(ClipboardManager.class);
        clipboard.setPrimaryClip(ClipData.newPlainText("", "secret"));
        idle(2000);
        // The clearing runs while the activity is alive; after destroy, the clip is expected to
        // survive four seconds.
        assertFalse(clipboard.hasPrimaryClip());
        controller.destroy();
        clipboard.setPrimaryClip(ClipData.newPlainText("", "secret"));
        idle(4000);
        assertTrue(clipboard.hasPrimaryClip());
    }
}
