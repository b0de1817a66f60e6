/*
 * Each lookup that can fail falls back instead of throwing: an empty name or version code 0, which
 * callers must treat as unknown.
 */
package app.device2;

import android.content.Context;
import android.content.pm.PackageInfo;

/** The app's name, package and version as the log SDK reports them. */
public class AppInfo {
    public static String getAppName(Context context) {
        try {
            return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        } catch (Exception e) {
            return "";
        }
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // The integer versionCode from the manifest, not the version name.
            return info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }
}
