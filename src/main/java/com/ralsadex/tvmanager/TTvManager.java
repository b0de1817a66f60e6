/*
 * Forwards handler registration for TV events, keyed by an event-type int, to the inner TManager
 * implementation held by one process-wide instance. Each method returns the inner result
 * unchanged.
 */
package com.ralsadex.tvmanager;

import android.content.Context;
import android.os.Handler;

import tvos.tv.TManager;
import tvos.tv.impl.TManagerInner;

public class TTvManager {
    public static final String TAG = "TTvManager";
    public static TTvManager sInstance;
    public TManagerInner mTManager = null;

    public TTvManager(Context context) {
        // The cast needs TManager.getInstance to return a TManagerInner; any other type throws
        // ClassCastException here.
        this.mTManager = (TManagerInner) TManager.getInstance(context);
    }

    /**
     * Only the first caller's context is used; later calls return the existing instance.
     */
    public static TTvManager getInstance(Context context) {
        synchronized (TTvManager.class) {
            if (sInstance == null) {
                sInstance = new TTvManager(context);
            }
        }
        return sInstance;
    }

    public boolean addHandler(Handler newHandler, int listenEvtType) {
        return this.mTManager.innerAddHandler(newHandler, listenEvtType);
    }

    /**
     * Differs from addHandler only in the inner method it calls; how setting differs from adding
     * is decided in TManagerInner.
     */
    public boolean setHandler(Handler newHandler, int listenEvtType) {
        return this.mTManager.innerSetHandler(newHandler, listenEvtType);
    }

    public boolean removeHandler(Handler hdl, int evtType) {
        return this.mTManager.innerRemoveHandler(hdl, evtType);
    }

    public Handler getHandler(int evtType) {
        return this.mTManager.innerGetHandler(evtType);
    }

    public void releaseHandler(int listenEvtType) {
        this.mTManager.innerReleaseHandler(listenEvtType);
    }
}
