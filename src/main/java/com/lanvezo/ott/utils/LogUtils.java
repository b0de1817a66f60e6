/*
 * Thin static wrappers over android.util.Log; the overloads without a tag use OttLog.
 */
package com.lanvezo.ott.utils;

import android.util.Log;

/** Logging of the OTT service classes: each method writes at one log level. */
public class LogUtils {
    public static final String TAG = "OttLog";

    public static void debug(String msg) {
        // String.valueOf makes a null message the text null rather than passing null to Log.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void error(String tag, Throwable e) {
        // The throwable's toString becomes the message, and its stack trace is attached.
        Log.e(tag, String.valueOf(e), e);
    }

    public static void error(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        // Writes at debug level, the same as debug(tag, msg).
        Log.d(tag, String.valueOf(msg));
    }
}
