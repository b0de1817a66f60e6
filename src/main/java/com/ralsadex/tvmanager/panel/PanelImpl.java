/*
 * Returns one process-wide instance, created by the first getInstance call and reused afterwards.
 */
package com.ralsadex.tvmanager.panel;

import android.content.Context;

public class PanelImpl implements Panel {
    private static PanelImpl sInstance;
    public static PanelImpl getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PanelImpl();
        }
        return sInstance;
    }
}
