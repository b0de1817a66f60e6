// Stand-in for the TV device's event channel (native side to Java): hands each device event to the TV layer's event register.
package com.ralsadex.tosapi.listener;

import android.content.Context;

import tvos.tv.common.TEventRegister;

public class EventNotify {
    private static Context sContext;

    public static void setContext(Context context) {
        sContext = context;
    }

    /** Reports one device event, as the native side does, to every listener of its type. */
    public static void postEvent(int type, int param1, int param2, int param3, int param4) {
        TEventRegister.getInstance().dispatchEvent(type, param1, param2, param3, param4);
    }
}
