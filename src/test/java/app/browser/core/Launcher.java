/*
 * Drives the app end to end under Robolectric. It opens the splash screen, presses confirm and
 * grants the requested permissions, then follows the started intent into the browser and lets the
 * cover countdown run for three simulated seconds. At each screen, show prints the visible text
 * and writes a PNG to target/, with native graphics mode giving real pixels. There are no
 * assertions, so the test fails only when an exception is thrown.
 */
package app.browser.core;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.FileOutputStream;
import java.time.Duration;

/** Starts the app as a phone would, Robolectric doing the phone's part: `mvn -q test -Dtest=Launcher`. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    @Test
    public void start() throws Exception {
        // setup() runs create through resume and attaches the window, so the splash layout exists
        // before show draws it.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show(splash, "splash");
        System.out.println("tap: 确定");
        splash.findViewById(R.id.btn_confirm).performClick();
        // If confirm asked for nothing, this is null and the next line fails with a
        // NullPointerException.
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        System.out.println("allow: " + String.join(", ", request.requestedPermissions));
        shadowOf(splash.getApplication()).grantPermissions(request.requestedPermissions);
        // The results array holds two grants to match the two permissions requested. Granting in
        // the shadow application does not call back into the activity, so the callback is invoked
        // by hand.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Runs whatever the permission callback posted to the main looper before the started
        // intent is read.
        shadowOf(getMainLooper()).idle();
        // The browser is built from the exact intent the splash screen started, so its extras
        // reach the browser.
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        // Prints the countdown text, then advances the paused clock one second, three times in
        // all.
        for (int second = 0; second < 3; second++) {
            System.out.println("cover: " + browser.counterDown.getText());
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        System.out.println("page: " + shadowOf(browser.mWebView).getLastLoadedUrl());
        show(browser, "browser");
    }

    /**
     * Prints the screen's visible text, then saves the whole window as target/<name>.png,
     * overwriting any earlier file.
     */
    private static void show(Activity activity, String name) throws Exception {
        View screen = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getLocalClassName());
        print(screen);
        // createBitmap throws if the decor view still has zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            // PNG is lossless, so the quality argument is ignored. The target folder must already
            // exist for the stream to open.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Walks the tree depth-first and prints each non-empty TextView, which includes buttons and
     * check boxes. A view that is not VISIBLE is skipped along with its whole subtree. The indent
     * is two spaces at every depth.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
