// Stand-in for the maker's report SDK: sends each report as an HTTP GET of its query to the url in the system property "fsreporter.url" (none set: only logged).
package com.funshion.commlib.report;

import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;

import app.report.QueryBuilder;

public class FSReporter {

    public enum Type { IR }

    private static final FSReporter INSTANCE = new FSReporter();

    public static FSReporter getInstance() {
        return INSTANCE;
    }

    public void report(final Type type, final QueryBuilder builder) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String query = builder.build();
                    String base = System.getProperty("fsreporter.url");
                    Log.d("FSReporter", type + ": " + query);
                    if (base == null || base.isEmpty()) {
                        return;
                    }
                    HttpURLConnection conn = (HttpURLConnection) new URL(base + (base.contains("?") ? "&" : "?") + query).openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    Log.d("FSReporter", "sent, status " + conn.getResponseCode());
                    conn.disconnect();
                } catch (Exception e) {
                    Log.w("FSReporter", "report failed: " + e);
                }
            }
        }, "FSReporter").start();
    }
}
