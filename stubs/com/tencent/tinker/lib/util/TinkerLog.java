// Stand-in for Tinker's log helper (com.tencent.tinker.lib.util.TinkerLog): writes to android.util.Log.
package com.tencent.tinker.lib.util;

import android.util.Log;

public class TinkerLog {
    /** Info log. */
    public static void i(String tag, String format, Object... args) {
        Log.i(tag, args.length == 0 ? format : String.format(format, args));
    }

    /** Warning log. */
    public static void w(String tag, String format, Object... args) {
        Log.w(tag, args.length == 0 ? format : String.format(format, args));
    }
}
