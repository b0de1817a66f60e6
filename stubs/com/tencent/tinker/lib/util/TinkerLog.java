// Stand-in for Tinker's log helper (com.tencent.tinker.lib.util.TinkerLog, short-named members as the app calls them): writes to android.util.Log.
package com.tencent.tinker.lib.util;

import android.util.Log;

public class TinkerLog {
    /** Info log. */
    public static void a(String tag, String format, Object... args) {
        Log.i(tag, args.length == 0 ? format : String.format(format, args));
    }

    /** Warning log. */
    public static void f(String tag, String format, Object... args) {
        Log.w(tag, args.length == 0 ? format : String.format(format, args));
    }
}
