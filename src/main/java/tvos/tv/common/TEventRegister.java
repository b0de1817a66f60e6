/*
 * Keeps listeners keyed by an id handed out at registration, with each id's event type in a second
 * SparseArray under the same key. Registration and removal lock the instance; dispatch collects
 * matching listeners under the lock, then calls them after it is released. getInstance creates one
 * shared instance on first call.
 */
package tvos.tv.common;

import android.util.SparseArray;

import tvos.tv.TUtils;

/**
 * Registry of typed TV event listeners. The device side reports each event through
 * dispatchEvent, which hands it to every listener registered for its type.
 */
public class TEventRegister {
    private static final String TAG = "TEventRegister";
    private static TEventRegister sInstance;

    private final SparseArray<ITypedEventListener> mListeners = new SparseArray<ITypedEventListener>();
    /**
     * Same keys as mListeners; register and unregister always write both arrays.
     */
    private final SparseArray<Integer> mTypes = new SparseArray<Integer>();
    /**
     * Ids start at 1 and only grow, so 0 is never an id and a removed id is not handed out again.
     */
    private int mNextId = 1;

    public static synchronized TEventRegister getInstance() {
        if (sInstance == null) {
            sInstance = new TEventRegister();
        }
        return sInstance;
    }

    /** Returns the listener id (above zero), or -1 for a null listener. */
    public synchronized int registerEventListener(int eventType, ITypedEventListener listener) {
        if (listener == null) {
            return -1;
        }
        // Registering the same listener twice gives two ids, and each matching event then reaches
        // it twice.
        int id = mNextId++;
        mListeners.put(id, listener);
        mTypes.put(id, eventType);
        return id;
    }

    public synchronized void unregisterEventListener(int listenerId) {
        // An unknown or already removed id is ignored.
        mListeners.remove(listenerId);
        mTypes.remove(listenerId);
    }

    public void dispatchEvent(int eventType, int param1, int param2, int param3, int param4) {
        java.util.List<ITypedEventListener> targets = new java.util.ArrayList<ITypedEventListener>();
        // Listeners are collected under the lock but called outside it, so a listener may register
        // or unregister during onEvent; such changes take effect from the next dispatch.
        synchronized (this) {
            for (int i = 0; i < mListeners.size(); i++) {
                // mTypes.get returns an Integer unboxed for the comparison; it is never null here
                // because both arrays share their keys.
                if (mTypes.get(mListeners.keyAt(i)) == eventType) {
                    targets.add(mListeners.valueAt(i));
                }
            }
        }
        TUtils.logd(TAG, "dispatchEvent type=" + eventType + " listeners=" + targets.size());
        // Listeners run on the dispatching thread in ascending id order, which is registration
        // order.
        for (ITypedEventListener l : targets) {
            l.onEvent(eventType, param1, param2, param3, param4);
        }
    }
}
