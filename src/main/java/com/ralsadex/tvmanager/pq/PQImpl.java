/*
 * Returns one shared instance, created by the first getInstance call and reused afterwards.
 */
package com.ralsadex.tvmanager.pq;

import android.content.Context;

public class PQImpl implements PQ {
    private static PQImpl sInstance;
    public static PQImpl getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PQImpl();
        }
        return sInstance;
    }
}
