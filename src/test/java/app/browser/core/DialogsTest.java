/*
 * Robolectric tests of the camera flow, the exit menu and MessageDialog's buttons. JUnit creates a
 * new instance for each test, so every test gets a fresh BrowserActivity from
 * BrowserActivityTest.browse() with both permissions granted.
 */
package app.browser.core;

import static android.Manifest.permission.CAMERA;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.browser.core.camera.activity.CameraActivity;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private final BrowserActivity browser = BrowserActivityTest.browse().get();

    @Implements(Camera.class)
    public static class ShadowBusyCamera {
        @Implementation
        protected static Camera open() {
            throw new RuntimeException("camera in use");
        }
    }

    /**
     * Clicks the camera button, presses the confirmation dialog's positive button, then runs the
     * work that was posted.
     */
    private void openCamera() {
        browser.findViewById(R.id.btn_camera).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void cameraButtonShowsThePreview() {
        openCamera();
        // The positive answer must start CameraActivity, which is then built from that same
        // intent.
        Intent intent = shadowOf(browser).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), intent.getComponent().getClassName());
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
        SurfaceView preview = (SurfaceView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        SurfaceHolder holder = preview.getHolder();
        // surfaceCreated is called directly on the fake holder's callbacks; that is where the
        // activity opens the camera and starts the preview.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks())
            callback.surfaceCreated(holder);
        // camera is private, so it is read through reflection.
        Camera camera = ReflectionHelpers.getField(activity, "camera");
        assertTrue(shadowOf(camera).isPreviewing());
    }

    @Test
    public void missingCameraPermissionIsAskedFor() {
        // Denying CAMERA after browse() granted it makes the flow ask again, for CAMERA alone.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(CAMERA);
        openCamera();
        assertArrayEquals(new String[] {CAMERA}, shadowOf(browser).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    @Config(shadows = ShadowBusyCamera.class)
    public void unusableCameraShowsAToast() {
        openCamera();
        // A camera that cannot be opened ends in a toast, with no activity started.
        assertEquals("请打开此应用的摄像头权限！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(browser).getNextStartedActivity());
    }

    @Test
    public void menuExitConfirmedFinishes() {
        browser.findViewById(R.id.btn_menu).performClick();
        // The exit entry leads to the confirmation dialog, whose sure button finishes the
        // activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_exit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        assertTrue(browser.isFinishing());
    }

    @Test
    public void cancelledMenuAndExitKeepThePage() {
        browser.findViewById(R.id.btn_menu).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.tv_cancel).performClick();
        assertFalse(menu.isShowing());
        // Back with no history opens the exit MessageDialog; cancelling it must leave the activity
        // running.
        browser.onBackPressed();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof MessageDialog && confirm.isShowing());
        confirm.findViewById(R.id.cancel).performClick();
        assertFalse(confirm.isShowing());
        assertFalse(browser.isFinishing());
    }

    @Test
    public void messageDialogButtonsCallTheirListenersThenDismiss() {
        // which[0] and which[1] record the button codes passed to the positive and negative
        // listeners, expected to be 0 and 1.
        int[] which = {-1, -1};
        MessageDialog dialog = new MessageDialog(browser).setTitleEx("标题").setMessageEx("<b>正文</b>")
                .setPositiveButton("好", (d, button) -> which[0] = button)
                .setNegativeButton("不", (d, button) -> which[1] = button);
        dialog.show();
        // The HTML message is shown as rendered text, without its tags.
        assertEquals("正文", ((TextView) dialog.findViewById(R.id.content_text)).getText().toString());
        dialog.findViewById(R.id.sure).performClick();
        assertFalse(dialog.isShowing());
        dialog.show();
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
        assertArrayEquals(new int[] {0, 1}, which);
        // ShowCommonMessage shows a plain AlertDialog instead, which is checked through its title.
        MessageDialog.ShowCommonMessage(browser, "出错了");
        assertEquals("提醒", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}
