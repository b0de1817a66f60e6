/*
 * Returns one process-wide instance, created by the first getInstance call and returned by every
 * later call.
 */
package com.ralsadex.tvmanager.cec;

import android.content.Context;

public class AmplifierImpl implements Amplifier {
    private static AmplifierImpl sInstance;
    public static AmplifierImpl getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AmplifierImpl();
        }
        return sInstance;
    }
}
