/*
 * Keeps one start stamp from elapsedRealtime. Each record measures from that same stamp, so
 * repeated calls give growing totals until start is called again.
 */
package app.shared.base.report;

import android.os.SystemClock;
import android.util.Log;

/** Measures how long a page has been shown: start() when it opens, record() at each user action. */
public class PageTracker {
    public long startTime;
    public long lastStay;

    public void start() {
        startTime = SystemClock.elapsedRealtime();
    }

    /** Records the time from start() to now and returns it in milliseconds. */
    public long record() {
        // Before start() startTime is 0, so the value is the time since the device booted.
        lastStay = SystemClock.elapsedRealtime() - startTime;
        Log.d("PageTracker", "stay " + lastStay + "ms");
        return lastStay;
    }
}
