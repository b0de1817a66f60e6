/*
 * Builds the single TManager for the process as a TManagerInner, so every abstract getter below is
 * served by that subclass. Later calls hand a non-null context to attachContext and return the
 * same instance.
 */
package tvos.tv;

import android.content.Context;

import com.ralsadex.tvmanager.ITclTvService;

import tvos.tv.channel.TChannelManager;
import tvos.tv.common.TEventRegister;
import tvos.tv.impl.TManagerInner;
import tvos.tv.picture.TPictureManager;
import tvos.tv.sound.TSoundManager;

/**
 * Entry point of the TV system layer: one instance per process, built on the first context given.
 */
public abstract class TManager {
    private static TManager sInstance;

    public static synchronized TManager getInstance(Context context) {
        if (sInstance == null) {
            // The first call builds the instance even when context is null; a null context on a
            // later call is ignored.
            sInstance = new TManagerInner(context);
        } else if (context != null) {
            ((TManagerInner) sInstance).attachContext(context);
        }
        return sInstance;
    }

    public abstract TChannelManager getChannelManager();

    public abstract TPictureManager getPictureManager();

    public abstract TSoundManager getSoundManager();

    public abstract TCommonManager getCommonManager();

    public abstract TEventRegister getEventRegister();

    public abstract ITclTvService getTvService();
}
