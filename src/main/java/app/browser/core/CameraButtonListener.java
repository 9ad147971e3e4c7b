/*
 * Camera toolbar button: asks for confirmation in an AlertDialog and passes the positive answer to
 * CameraPermissionClickListener. The negative button has no listener, so it only closes the
 * dialog.
 */
package app.browser.core;

import android.app.AlertDialog;
import android.view.View;

class CameraButtonListener implements View.OnClickListener {
    final BrowserActivity owner;

    CameraButtonListener(BrowserActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(owner).setTitle("相机").setMessage("打开相机？")
                .setPositiveButton("打开", new CameraPermissionClickListener(this))
                .setNegativeButton("取消", null).show();
    }
}
