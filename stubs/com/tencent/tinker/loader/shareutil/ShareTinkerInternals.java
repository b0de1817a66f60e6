// Stand-in for Tinker loader's ShareTinkerInternals (com.tencent.tinker.loader.shareutil): the app's tinker id from its manifest.
package com.tencent.tinker.loader.shareutil;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ShareTinkerInternals {
    /** The TINKER_ID meta-data of the application, or null when the manifest names none. */
    public static String getManifestTinkerID(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : String.valueOf(info.metaData.get("TINKER_ID"));
        } catch (Exception e) {
            return null;
        }
    }
}
