/*
 * Holds one shared context for the OTT configuration.
 */
package com.lanvezo.ott.manager.authen;

import android.content.Context;

/** Keeps the context that the OTT configuration is read with. */
public class ConfigUpdater {
    /**
     * Created eagerly; getInstance always returns this same object.
     */
    public static final ConfigUpdater INSTANCE = new ConfigUpdater();
    public Context context;

    public static ConfigUpdater getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Stores the application context, not the caller's, so an Activity is not held; context
        // stays null until init runs.
        this.context = context.getApplicationContext();
    }
}
