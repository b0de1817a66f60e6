/*
 * Logs launch steps against a start time kept in the shared static appStartTime. markAppStart must
 * run first; otherwise each mark measures from zero and prints the raw elapsedRealtime.
 */
package app.core.util;

import android.os.SystemClock;
import android.util.Log;

/**
 * Logs each launch milestone with the time passed since the application started.
 */
public class LaunchTimePrinter {
    public static final String TAG = "LaunchTime";
    public static long appStartTime;

    public static void markAppStart() {
        appStartTime = SystemClock.elapsedRealtime();
        Log.i(TAG, "app start");
    }

    public static void markMultidexInstall() {
        mark("multidex install");
    }

    public static void markHomeFindPlayItem() {
        mark("home find play item");
    }

    public static void markHomeFirstItemShow() {
        mark("home first item show");
    }

    public static void mark(String step) {
        // elapsedRealtime keeps counting through deep sleep, so a gap while the device sleeps is
        // included in the figure.
        Log.i(TAG, step + ": " + (SystemClock.elapsedRealtime() - appStartTime) + "ms");
    }
}
