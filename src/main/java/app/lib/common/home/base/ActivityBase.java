/*
 * Implementations are looked up as an ARouter provider. Registering takes a screen but
 * unregistering takes none, so an implementation must keep track of what it registered.
 */
package app.lib.common.home.base;

import android.support.v4.app.FragmentActivity;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The campaign pop-up service the home screen reaches by route: it listens on the given screen for a campaign to show. */
public abstract class ActivityBase implements IProvider {
    public abstract void registActivityInfoReceiver(FragmentActivity activity);

    public abstract void unregistActivityInfoReceiver();
}
