// Stand-in for the analytics SDK's MobclickAgent (com.umeng.analytics): logs the events locally, uploads nothing.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public static void onEvent(Context context, String eventId, Map<String, String> data) {
        Log.d(TAG, "event " + eventId + " " + data);
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> data, int value) {
        Log.d(TAG, "event " + eventId + " " + data + " value " + value);
    }

    /**
     * The real SDK times sessions from onResume and onPause; this stub only logs.
     */
    public static void onResume(Context context) {
        Log.d(TAG, "resume " + context);
    }

    public static void onPause(Context context) {
        Log.d(TAG, "pause " + context);
    }
}
