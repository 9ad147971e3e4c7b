package app.browser.core.camera.activity;

import android.hardware.Camera;

public class CameraChecker {
    /** Opens the camera and releases it again: false when it cannot be opened. */
    public static boolean isCameraCanUse() {
        try {
            Camera camera = Camera.open();
            if (camera == null)
                return false;
            camera.release();
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
