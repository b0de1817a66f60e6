// Stand-in for Tinker's service helper (com.tencent.tinker.lib.util.TinkerServiceInternals), not served by any registry: no patch process ever runs here, so there is none to end.
package com.tencent.tinker.lib.util;

import android.content.Context;

public class TinkerServiceInternals {
    /** Ends the patch processes of the app. */
    public static void killTinkerPatchServiceProcess(Context context) {
    }
}
