// Stand-in for Tinker's upgrade-patch retry helper (com.tencent.tinker.lib.util.UpgradePatchRetry), not served by any registry: keeps the retry switch.
package com.tencent.tinker.lib.util;

import android.content.Context;

public class UpgradePatchRetry {
    private static UpgradePatchRetry instance;
    private boolean retryEnable = true;

    public static synchronized UpgradePatchRetry getInstance(Context context) {
        if (instance == null) {
            instance = new UpgradePatchRetry();
        }
        return instance;
    }

    /** Turns on or off retrying an upgrade patch whose patch process was ended before it finished. */
    public void setRetryEnable(boolean enabled) {
        this.retryEnable = enabled;
    }
}
