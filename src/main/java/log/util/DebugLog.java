/*
 * Writes info-level logcat messages only while the static enabled flag is true.
 */
package log.util;

import android.util.Log;

public class DebugLog {
    public static boolean enabled = true;

    public static void logInfo(String tag,String message){
        if (enabled) {
            Log.i(tag, message);
        }
    }
}
