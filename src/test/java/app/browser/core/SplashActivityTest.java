/*
 * Checks the splash screen's consent flow. Confirm hides the agreement and asks for microphone and
 * camera access, and the browser opens even when both are denied. The terms and privacy links show
 * bundled pages in an overlay that back closes. A required agreement blocks confirm until it is
 * ticked, and with the splash disabled the browser opens from onCreate.
 */
package app.browser.core;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own resumed splash screen. It is
     * built before any test body runs, so flags a test sets afterwards affect only later clicks.
     */
    private final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

    /**
     * The AppConfig flags are static and would otherwise carry one test's setting into the tests
     * that follow.
     */
    @After
    public void resetConfig() {
        AppConfig.isLawRequired = false;
        AppConfig.isSplashEnabled = true;
    }

    /**
     * Passes only if the next started intent names BrowserActivity and the splash screen is
     * finishing. A null intent fails here with a NullPointerException instead.
     */
    private static void assertBrowserStarted(SplashActivity activity) {
        assertEquals(BrowserActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void confirmAsksForPermissionsThenOpensBrowser() {
        splash.findViewById(R.id.btn_confirm).performClick();
        assertEquals(View.GONE, splash.iv_Law.getVisibility());
        PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertArrayEquals(new String[] {RECORD_AUDIO, CAMERA}, request.requestedPermissions);
        // Both results are -1 (PERMISSION_DENIED), so the browser must open with nothing granted.
        // The idle runs whatever the callback posted.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {-1, -1});
        shadowOf(getMainLooper()).idle();
        assertBrowserStarted(splash);
    }

    @Test
    public void termsLinksShowBundledPagesUntilBack() throws Exception {
        splash.findViewById(R.id.tv_terms).performClick();
        assertEquals(View.VISIBLE, splash.frmWebsite.getVisibility());
        assertEquals("file:///android_asset/ffdfaaifebb.htm", shadowOf(splash.webView).getLastLoadedUrl());
        splash.findViewById(R.id.tv_privacy).performClick();
        assertEquals("file:///android_asset/bdhcfcgaeda.htm", shadowOf(splash.webView).getLastLoadedUrl());
        // Opening each asset proves the page the link loaded is bundled, since a missing asset
        // throws IOException.
        splash.getAssets().open("ffdfaaifebb.htm").close();
        splash.getAssets().open("bdhcfcgaeda.htm").close();
        // Back closes the overlay instead of leaving the splash screen.
        splash.onBackPressed();
        assertEquals(View.GONE, splash.frmWebsite.getVisibility());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void requiredAgreementNeedsTheTick() {
        AppConfig.isLawRequired = true;
        View confirm = splash.findViewById(R.id.btn_confirm);
        confirm.performClick();
        assertEquals(View.VISIBLE, splash.iv_Law.getVisibility());
        // A null last request shows that the unticked press asked for no permissions.
        assertNull(shadowOf(splash).getLastRequestedPermission());
        ((CheckBox) splash.findViewById(R.id.cb_agree)).setChecked(true);
        confirm.performClick();
        assertEquals(View.GONE, splash.iv_Law.getVisibility());
    }

    @Test
    public void withoutSplashJumpsAtOnce() {
        AppConfig.isSplashEnabled = false;
        // Only create() runs, which proves the jump happens in onCreate.
        assertBrowserStarted(Robolectric.buildActivity(SplashActivity.class).create().get());
    }
}
