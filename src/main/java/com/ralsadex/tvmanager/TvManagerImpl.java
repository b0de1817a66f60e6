/*
 * Concrete singleton behind TvManager. The constructor calls TManager with the given context and
 * stores that context. Each getter then passes the stored context to the matching implementation's
 * getInstance. getPanel also wraps its result in a new one-element array on every call.
 */
package com.ralsadex.tvmanager;

import android.content.Context;

import com.ralsadex.tvmanager.cec.Amplifier;
import com.ralsadex.tvmanager.cec.AmplifierImpl;
import com.ralsadex.tvmanager.panel.Panel;
import com.ralsadex.tvmanager.panel.PanelImpl;
import com.ralsadex.tvmanager.pq.PQ;
import com.ralsadex.tvmanager.pq.PQImpl;
import com.ralsadex.utility.property.Property;
import com.ralsadex.utility.property.PropertyImpl;

import tvos.tv.TManager;

public class TvManagerImpl extends TvManager {
    public static TvManagerImpl sInstance;

    public Context mContext;
    /**
     * The result of TManager.getInstance is discarded; only the stored context is used by the
     * getters.
     */
    public TvManagerImpl(Context context){
        TManager.getInstance(context);
        this.mContext = context;
    }

    /**
     * Same double-checked pattern as TTvSoundManager: the context of the first call is kept, and
     * later arguments are ignored.
     */
    public static TvManagerImpl getInstance(Context context){
        if(sInstance == null){
            synchronized (TvManagerImpl.class){
                if(sInstance == null){
                    sInstance = new TvManagerImpl(context);
                }
            }
        }

        return sInstance;
    }


    /**
     * get pq function
     */
    @Override
    public PQ getPQ(){
        return PQImpl.getInstance(mContext);
    }

    /**
     * get amp function
     */
    @Override
    public Amplifier getAmplifier(){
        return AmplifierImpl.getInstance(mContext);
    }

    /**
     * get property
     */
    @Override
    public Property getProperty(){
        return PropertyImpl.getInstance(mContext);
    }

    @Override
    public Panel[] getPanel() {
        // The array's runtime type is PanelImpl[], so storing any other Panel implementation into
        // the returned array throws ArrayStoreException.
        Panel panelComposite[] = new PanelImpl[]{ PanelImpl.getInstance(mContext)};
        return panelComposite;
    }
}
