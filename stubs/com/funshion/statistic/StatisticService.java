// Stand-in for the maker's statistics SDK (com.funshion.statistic): sends each report event as an HTTP GET of its values to the url in the system property "statistic.url" (none set: only logged).
package com.funshion.statistic;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;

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
        final String base = System.getProperty("statistic.url");
        if (base == null || base.isEmpty()) {
            return;
        }
        Uri.Builder query = new Uri.Builder().appendQueryParameter("type", type).appendQueryParameter("event", event);
        for (String key : values.keySet()) {
            Object value = values.get(key);
            query.appendQueryParameter(key, value == null ? "" : String.valueOf(value));
        }
        final String url = base + (base.contains("?") ? "&" : "?") + query.build().getEncodedQuery();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    Log.d("StatisticService", "sent, status " + conn.getResponseCode());
                    conn.disconnect();
                } catch (Exception e) {
                    Log.w("StatisticService", "report failed: " + e);
                }
            }
        }, "StatisticService").start();
    }
}
