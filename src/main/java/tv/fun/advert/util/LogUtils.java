/*
 * Sends messages at five log levels through android.util.Log, always under the fixed tag "Advert".
 * Each method passes its message straight to the matching Log call.
 */
package tv.fun.advert.util;

import android.util.Log;

public class LogUtils {
    public static final String TAG = "Advert";
    public static final boolean DEBUG = true;

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void v(String msg) {
        Log.v(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

}
