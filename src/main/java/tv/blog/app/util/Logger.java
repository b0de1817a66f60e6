/*
 * AppConfig.debugMode is read on every call, so changing it takes effect at once; a null message
 * is written as "null".
 */
package tv.blog.app.util;

import android.util.Log;

import blog.core.AppConfig;

/** Log of the behaviour-log SDK: debug lines only in debug mode, errors always. */
public class Logger {
    public static final String TAG = "BLogSDk";

    public static void log(String msg) {
        if (AppConfig.debugMode) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void logError(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
