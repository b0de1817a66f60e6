/*
 * Caps an action at limit uses per calendar day, keeping the day string and the use count in a
 * private SharedPreferences file. Callers check canProceed before acting and call increment
 * afterwards; the first check on a new day resets the count to zero.
 */
package log.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RateLimiter {
    public final int limit;
    public Context context;
    public SharedPreferences prefs;
    public static String PREFS_NAME = "ratelimit";
    public static String KEY_DATE = "date";
    public static String KEY_COUNT = "num";


    /**
     * @param limit  count of quotas per day
     * @param context context used to open the preferences
     */
    public RateLimiter(Context context, int limit) {
        this.context = context;
        this.limit = limit;
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }


    public boolean canProceed() {
        return canProceedAt(new Date());
    }

    public boolean canProceedAt(Date date) {
        final String today = formatDate(date);

        // With limit 3 and a stored count of 3 on the same day, this returns false. A different or
        // missing stored day resets the count and returns true.
        if (today.equals(getDate())) {
            return getCount() < limit;
        } else {
            resetForDate(today);
        }
        return true;
    }

    /**
     * The day boundary follows the device's default time zone, because SimpleDateFormat uses it
     * when no zone is set.
     */
    public final String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date).toString();
    }

    public final String getDate() {
        return prefs.getString(KEY_DATE, null);
    }

    public final int getCount() {
        return prefs.getInt(KEY_COUNT, 0);
    }

    public void increment() {
        prefs.edit().putInt(KEY_COUNT, getCount() + 1).apply();
    }


    /**
     * Two separate apply calls write asynchronously, so each key is saved on its own.
     */
    public final void resetForDate(String date) {
        prefs.edit().putString(KEY_DATE, date).apply();
        prefs.edit().putInt(KEY_COUNT, 0).apply();
    }

}
