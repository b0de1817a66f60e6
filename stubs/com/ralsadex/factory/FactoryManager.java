// Stand-in for the TV device side (native/binder): keeps its state in memory.
package com.ralsadex.factory;

import android.content.Context;

public class FactoryManager {
    public static FactoryManager getInstance(Context p0) { return null; }
    public static boolean doGetNMR() { return false; }
    public static boolean doSetNMR(boolean p0) { return false; }
}
