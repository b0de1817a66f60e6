// Stand-in for the maker's statistics SDK (com.funshion.statistic): takes report events and only logs them.
package com.funshion.statistic;

import android.content.ContentValues;
import android.content.Context;
import android.util.Log;

public class StatisticService {
    public static boolean debug;

    /** Turns debug logging of the service on or off. */
    public static void e(boolean enabled) {
        debug = enabled;
    }

    public static void report(Context context, String category, String action, ContentValues values) {
        c(context, category, action, values);
    }

    /** Sends one event of the given report type. */
    public static void c(Context context, String type, String event, ContentValues values) {
        Log.d("StatisticService", type + "/" + event + ": " + values);
    }
}
