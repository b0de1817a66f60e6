/*
 * Serves the tv managers to callers and routes messages to app handlers registered per message id.
 * The channel and common managers are built once and kept, while picture, sound, event register
 * and channel proxy come from their own getInstance calls with the stored context. Handler lists
 * and handler-added callbacks live in two SparseArrays keyed by id and are touched only under this
 * object's lock. innerAddHandler notifies the id's callbacks, and addHanderAddedCallback notifies
 * a new callback at once if handlers exist, so a callback hears of a handler whichever is
 * registered first.
 */
package tvos.tv.impl;

import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.ServiceManager;
import android.util.SparseArray;

import com.ralsadex.tvmanager.ITclTvService;
import com.ralsadex.tvmanager.listener.THandlerAddCallback;
import com.ralsadex.tvservice.proxy.TvChannelProxy;

import java.util.ArrayList;
import java.util.List;

import tvos.tv.TCommonManager;
import tvos.tv.TManager;
import tvos.tv.TUtils;
import tvos.tv.channel.TChannelManager;
import tvos.tv.common.TEventRegister;
import tvos.tv.picture.TPictureManager;
import tvos.tv.sound.TSoundManager;

/**
 * The TManager of this process: creates the managers on demand and keeps the app handlers that
 * listen to each message id (sendMessage hands a copy of the message to each of them).
 */
public class TManagerInner extends TManager {
    private static final String TAG = "TManagerInner";
    private Context mContext;
    private TChannelManager mChannelManager;
    private TCommonManager mCommonManager;
    /**
     * Handlers per message id, each list in registration order with no duplicates; innerGetHandler
     * returns the first of them.
     */
    private final SparseArray<List<Handler>> mHandlers = new SparseArray<List<Handler>>();
    /**
     * Callbacks per message id, run each time a handler is added for that id; the same callback
     * can be listed twice.
     */
    private final SparseArray<List<THandlerAddCallback>> mAddCallbacks = new SparseArray<List<THandlerAddCallback>>();

    public TManagerInner(Context context) {
        mContext = context;
    }

    /** Keeps the first non-null context, for a manager built before any context was known. */
    public void attachContext(Context context) {
        if (mContext == null) {
            mContext = context;
        }
    }

    @Override
    public synchronized TChannelManager getChannelManager() {
        if (mChannelManager == null) {
            mChannelManager = new TChannelManagerInner(mContext);
        }
        return mChannelManager;
    }

    @Override
    public TPictureManager getPictureManager() {
        return TPictureManager.getInstance(mContext);
    }

    @Override
    public TSoundManager getSoundManager() {
        return TSoundManager.getInstance(mContext);
    }

    @Override
    public synchronized TCommonManager getCommonManager() {
        if (mCommonManager == null) {
            mCommonManager = new TCommonManager();
        }
        return mCommonManager;
    }

    @Override
    public TEventRegister getEventRegister() {
        return TEventRegister.getInstance();
    }

    /** The service AutoRunService publishes as "tcl_tv", or null while it is not running. */
    @Override
    public ITclTvService getTvService() {
        IBinder binder = ServiceManager.getService("tcl_tv");
        return binder == null ? null : ITclTvService.Stub.asInterface(binder);
    }

    public TvChannelProxy getTvChannelProxy() {
        return TvChannelProxy.getInstance(mContext);
    }

    /**
     * Returns false only for a null handler; a handler already listed for the id stays listed
     * once, yet the id's callbacks still run.
     */
    public synchronized boolean innerAddHandler(Handler handler, int id) {
        if (handler == null) {
            return false;
        }
        List<Handler> list = mHandlers.get(id);
        if (list == null) {
            list = new ArrayList<Handler>();
            mHandlers.put(id, list);
        }
        if (!list.contains(handler)) {
            list.add(handler);
        }
        List<THandlerAddCallback> callbacks = mAddCallbacks.get(id);
        if (callbacks != null) {
            // The callbacks run on a copy, so one that registers another callback for the id does
            // not break the loop; they run while this lock is held.
            for (THandlerAddCallback cb : new ArrayList<THandlerAddCallback>(callbacks)) {
                cb.onHanderAdded(id);
            }
        }
        return true;
    }

    /** Replaces every handler of the id with this one. */
    public synchronized boolean innerSetHandler(Handler handler, int id) {
        mHandlers.remove(id);
        return innerAddHandler(handler, id);
    }

    public synchronized boolean innerRemoveHandler(Handler handler, int id) {
        List<Handler> list = mHandlers.get(id);
        // False when the id has no list or the handler was not in it; an emptied list stays in the
        // map, so innerGetHandler then returns null.
        return list != null && list.remove(handler);
    }

    public synchronized Handler innerGetHandler(int id) {
        List<Handler> list = mHandlers.get(id);
        // null when no handler was ever added for the id, or when all were removed or released.
        return (list == null || list.isEmpty()) ? null : list.get(0);
    }

    public synchronized void innerReleaseHandler(int id) {
        // Drops the id's handlers but keeps its added callbacks, so a later add still notifies
        // them.
        mHandlers.remove(id);
    }

    public synchronized void addHanderAddedCallback(int id, THandlerAddCallback callback) {
        List<THandlerAddCallback> list = mAddCallbacks.get(id);
        if (list == null) {
            list = new ArrayList<THandlerAddCallback>();
            mAddCallbacks.put(id, list);
        }
        list.add(callback);
        // A handler already registered for the id triggers the new callback at once, still under
        // this lock.
        if (mHandlers.get(id) != null && !mHandlers.get(id).isEmpty()) {
            callback.onHanderAdded(id);
        }
    }

    public void sendMessage(int id, Message msg) {
        List<Handler> targets;
        // The handler list is copied under the lock and the messages are sent after it, so a
        // handler added or removed meanwhile does not affect this send.
        synchronized (this) {
            List<Handler> list = mHandlers.get(id);
            targets = list == null ? new ArrayList<Handler>() : new ArrayList<Handler>(list);
        }
        // With no handlers for the id this logs handlers=0 and sends nothing.
        TUtils.logd(TAG, "sendMessage id=" + id + " what=" + msg.what + " handlers=" + targets.size());
        for (Handler h : targets) {
            // Each handler gets its own Message.obtain copy, since one Message can be queued to
            // only one target; msg itself is never sent.
            Message copy = Message.obtain(msg);
            copy.setTarget(h);
            copy.sendToTarget();
        }
    }
}
