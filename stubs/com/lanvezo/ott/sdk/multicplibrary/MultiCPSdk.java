// Stand-in for the multi-content-provider partner SDK (com.lanvezo.ott.sdk.multicplibrary): no partner service runs on this host.
package com.lanvezo.ott.sdk.multicplibrary;

import android.content.Context;

public class MultiCPSdk {
    public final Context context;
    public boolean started;

    public MultiCPSdk(Context context) {
        this.context = context;
    }

    /** Starts the SDK. */
    public void j() {
        started = true;
    }

    /** Releases it. */
    public void i() {
        started = false;
    }
}
