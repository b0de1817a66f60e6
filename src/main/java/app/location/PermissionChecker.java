/*
 * True only when the app has been granted the named permission; a denied or unknown permission
 * gives false.
 */
package app.location;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/** Whether the app holds a runtime permission. */
public class PermissionChecker {

    public static boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
