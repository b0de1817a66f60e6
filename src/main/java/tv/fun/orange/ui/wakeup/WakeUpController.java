/*
 * Keeps at most one pending wake-up tip on the main thread. Each schedule first cancels the
 * pending Runnable, then posts a new one that opens WakeUpWindow after the delay; cancel removes
 * it. The Handler and Runnable are static, so every caller shares the same single pending tip.
 */
package tv.fun.orange.ui.wakeup;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import tv.fun.orange.R;

/**
 * Shows the wake-up tip when the app has stayed on one screen, untouched by a resume or pause,
 * for WAKE_UP_TIPS_DELAY. MainApplication schedules it on each resume and cancels it on pause.
 */
public class WakeUpController {
    public static final String TAG = "WakeUpController";
    /**
     * 60 * 60 * 1000 = 3,600,000 ms, one hour.
     */
    public static final long WAKE_UP_TIPS_DELAY = 60 * 60 * 1000L;
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static Runnable showRunnable;

    public static void scheduleWakeUpTips(final Context context) {
        // Cancelling first stops repeated calls from stacking several pending tips.
        cancelWakeUpTips(context);
        showRunnable = new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "show wake-up tips");
                // The window gets the application context, not the context passed to
                // scheduleWakeUpTips.
                new WakeUpWindow(context.getApplicationContext()).setImg(R.drawable.wakeup1);
            }
        };
        handler.postDelayed(showRunnable, WAKE_UP_TIPS_DELAY);
    }

    /**
     * Does nothing when no tip is pending; the context argument is not used.
     */
    public static void cancelWakeUpTips(Context context) {
        if (showRunnable != null) {
            handler.removeCallbacks(showRunnable);
            showRunnable = null;
        }
    }
}
