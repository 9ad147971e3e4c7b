/*
 * Runtime permission requests with a single callback slot. requestPermissions stores the callback
 * in pending and asks only for what is missing. The activity's onRequestPermissionsResult must
 * forward here, where the callback is taken out and told whether all were granted. Answers with
 * another request code are ignored, and a second request made before the first is answered
 * replaces pending.
 */
package app.browser.core.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {
    public interface PermissionCallback {
        void onResult(boolean granted);
    }

    private static final int REQUEST_CODE = 1001;
    private static PermissionCallback pending;

    public static boolean hasPermission(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Asks for the permissions not granted yet; the callback runs once they are answered, or at once. */
    public static void requestPermissions(Activity activity, PermissionCallback callback, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions)
            if (!hasPermission(activity, permission))
                missing.add(permission);
        if (missing.isEmpty()) {
            // When nothing is missing, the callback runs synchronously inside this call with true,
            // and no prompt appears.
            callback.onResult(true);
            return;
        }
        pending = callback;
        activity.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
    }

    /** Called from the activity's onRequestPermissionsResult. */
    public static void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_CODE || pending == null)
            return;
        PermissionCallback callback = pending;
        // pending is cleared before the callback runs, so the callback can start a new request.
        pending = null;
        boolean granted = true;
        for (int result : grantResults)
            granted &= result == PackageManager.PERMISSION_GRANTED;
        callback.onResult(granted);
    }
}
