/*
 * Thin wrappers that pass tag, message and throwable unchanged to android.util.Log at debug, error
 * and warning level.
 */
package app.core.util;

import android.util.Log;

public class LogHelper {
    public static void logDebug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void logWarn(String tag, String msg, Throwable tr) {
        Log.w(tag, msg, tr);
    }
}
