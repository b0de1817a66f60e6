// Stand-in for the analytics SDK's UMConfigure (com.umeng.commonsdk): records that init ran; sends nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    private static volatile boolean initialized;
    private static boolean logEnabled;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        initialized = context != null;
    }

    public static boolean getInitStatus() {
        return initialized;
    }
}
