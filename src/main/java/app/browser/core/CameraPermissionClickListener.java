package app.browser.core;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import app.browser.core.camera.activity.CameraActivity;
import app.browser.core.camera.activity.CameraChecker;
import app.browser.core.util.AdManager;
import app.browser.core.util.PermissionHelper;

class CameraPermissionClickListener implements DialogInterface.OnClickListener {
    final CameraDialog dialog;
    CameraPermissionClickListener (CameraDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * The random ad is added first. Camera permission is then requested only if it is missing.
     */
    public void onClick(DialogInterface dialog, int which) {
        AdManager.addRandomAd(true, this.dialog.owner.context);

        if (!PermissionHelper.hasPermission(this.dialog.owner, Manifest.permission.CAMERA)){
            this.dialog.owner.requestPermissions();
        }

        // Opens CameraActivity when the camera check passes. Otherwise a short toast asks the user
        // to grant camera permission.
        if (CameraChecker.isCameraCanUse()) {
            Intent intent = new Intent(this.dialog.owner,
                    CameraActivity.class);
            this.dialog.owner.startActivity(intent);
        } else {
            Toast.makeText(this.dialog.owner,
                    "请打开此应用的摄像头权限！", Toast.LENGTH_SHORT).show();
        }
    }
}
