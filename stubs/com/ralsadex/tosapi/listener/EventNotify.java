// Stand-in for the TV device side (native/binder): keeps its state in memory.
package com.ralsadex.tosapi.listener;

import android.content.Context;

public class EventNotify {
    public static void setContext(Context p0) { }
}
