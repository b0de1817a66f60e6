/*
 * Two static flags choose what init switches on, so enableTracing or enableMonitoring must be
 * called before init, which reads them only once. Monitoring installs StrictMode policies that
 * detect everything and only log. Tracing registers lifecycle callbacks on the application that
 * log each activity's creation time relative to init.
 */
package tools.debug.monitor.core.startup;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.StrictMode;
import android.os.SystemClock;
import android.util.Log;

/**
 * Start-up monitors of debug builds, both off unless enabled before init: monitoring logs
 * StrictMode violations, tracing logs when each activity is created, counted from init.
 */
public class DebugMonitor {
    public static final String TAG = "DebugMonitor";
    public static boolean tracing;
    public static boolean monitoring;

    public static void enableTracing() {
        tracing = true;
    }

    public static void enableMonitoring() {
        monitoring = true;
    }

    public static void init(Application application) {
        if (monitoring) {
            // The thread policy covers only the thread that calls init, while the VM policy
            // applies to the whole process.
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build());
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectAll().penaltyLog().build());
        }
        if (tracing) {
            // Captured once and shared by the callback: init at elapsedRealtime 1000 and an
            // activity created at 1350 logs "created at 350ms".
            final long start = SystemClock.elapsedRealtime();
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    Log.i(TAG, activity.getClass().getSimpleName() + " created at " + (SystemClock.elapsedRealtime() - start) + "ms");
                }

                // The remaining callbacks are required by the interface and do nothing.
                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            });
        }
    }
}
