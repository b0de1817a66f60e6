/*
 * Abstract entry point that hands out the PQ, amplifier, property and panel interfaces. Both
 * static getInstance methods return the single TvManagerImpl, so callers depend only on this type.
 */
package com.ralsadex.tvmanager;

import android.content.Context;

import com.ralsadex.tvmanager.cec.Amplifier;
import com.ralsadex.tvmanager.panel.Panel;
import com.ralsadex.tvmanager.pq.PQ;
import com.ralsadex.utility.property.Property;

/**
 * tvmanager facade
 */
public abstract class TvManager {

    public static TvManager getInstance(Context context) {
        return TvManagerImpl.getInstance(context);
    }

    /**
     * Passes a null context; if this is the first call, the singleton and each sub-manager it
     * later creates receive null.
     */
    public static TvManager getInstance() {
        return TvManagerImpl.getInstance(null);
    }


    /**
     * get pq function
     */
    public abstract PQ getPQ();

    /**
     * get amp function
     */
    public abstract Amplifier getAmplifier();

    /**
     * get property
     */
    public abstract Property getProperty();
    public abstract Panel[] getPanel();
}
