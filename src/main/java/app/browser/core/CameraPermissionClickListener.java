/*
 * Dialog button handler that opens the camera screen. It first queues a random ad, then asks for
 * camera permission if it is missing. It then starts CameraActivity when the camera check passes,
 * or otherwise shows a toast asking the user to grant camera access.
 */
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
    final CameraButtonListener cameraButton;
    CameraPermissionClickListener (CameraButtonListener cameraButton) {
        this.cameraButton = cameraButton;
    }

    public void onClick(DialogInterface dialog, int which) {
        AdManager.addRandomAd(true, this.cameraButton.owner.context);

        if (!PermissionHelper.hasPermission(this.cameraButton.owner, Manifest.permission.CAMERA)){
            this.cameraButton.owner.requestPermissions();
        }

        // Whether to open the camera rests on CameraChecker, not on the permission request above,
        // so the toast shows whenever that check fails.
        if (CameraChecker.isCameraCanUse()) {
            this.cameraButton.owner.startActivity(new Intent(this.cameraButton.owner,
                    CameraActivity.class));
        } else {
            Toast.makeText(this.cameraButton.owner,
                    "请打开此应用的摄像头权限！", Toast.LENGTH_SHORT).show();
        }
    }
}
