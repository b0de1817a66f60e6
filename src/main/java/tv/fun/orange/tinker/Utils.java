/*
 * One static helper that reads the tinker id from the manifest of the global application's
 * context, through ShareTinkerInternals.
 */
package tv.fun.orange.tinker;

import com.tencent.tinker.loader.shareutil.ShareTinkerInternals;

import app.core.GlobalApplication;

public class Utils {
    /** The tinker id of the installed base package, that patches are built against. */
    public static String getBaseId() {
        return ShareTinkerInternals.getManifestTinkerID(GlobalApplication.getApplication());
    }
}
