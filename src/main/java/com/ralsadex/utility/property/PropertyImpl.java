/*
 * Creates one shared instance on the first getInstance call and returns that same object on every
 * later call.
 */
package com.ralsadex.utility.property;

import android.content.Context;

public class PropertyImpl implements Property {
    private static PropertyImpl sInstance;
    public static PropertyImpl getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PropertyImpl();
        }
        return sInstance;
    }
}
