// Stand-in for the TV device's native FactoryManager (no device here): keeps the state it is given in memory.
package com.ralsadex.factory;

import android.content.Context;

public class FactoryManager {
    private static FactoryManager sInstance;
    private boolean mNMR;
    public static FactoryManager getInstance(Context p0) {
        if (sInstance == null) {
            sInstance = new FactoryManager();
        }
        return sInstance;
    }
    public boolean doGetNMR() { return mNMR; }
    public boolean doSetNMR(boolean value) { mNMR = value; return true; }
}
