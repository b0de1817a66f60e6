/*
 * Keeps one process-wide capture state in a static int and notifies weakly held listeners when it
 * changes. Listeners whose objects were collected are removed lazily whenever addListener or
 * updateState walks the list.
 */
package tv.fun.logreporter.utils;

import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class States {

    //未开始
    public static final int STATE_STOPPED = 0;
    //开始，且长时间没有数据
    public static final int STATE_STARTED = 1;
    //有数据
    public static final int STATE_CAPTURING = 2;

    public interface OnStateChangeListener {
        void onStateChanged(int oldState, int newState);
    }

    /**
     * Starts at 0, which equals STATE_STOPPED.
     */
    public static int state;
    public static List<WeakReference<OnStateChangeListener>> listeners = new ArrayList<>();

    public static int getState() {
        return state;
    }


    public static void addListener(OnStateChangeListener listener) {
        boolean exist = false;
        Iterator<WeakReference<OnStateChangeListener>> it = listeners.iterator();
        while (it != null && it.hasNext()) {
            WeakReference<OnStateChangeListener> l = it.next();
            if (l.get() == null) {
                it.remove();
                continue;
            }
            // Matches by identity, so adding the same object twice keeps one entry; the scan stops
            // at the first match.
            if (l.get() == listener) {
                exist = true;
                break;
            }
        }
        if (!exist) {
            listeners.add(new WeakReference<>(listener));
        }
    }

    public static boolean updateState(int newState) {
        Log.d("LogState", "updateState current state:" + state +", target state:" + newState);
        // Setting the current value again notifies nobody and returns false.
        if (state == newState) return false;
        int oldState = state;
        // Assigned before callbacks run, so getState inside onStateChanged already returns
        // newState; listeners are called in registration order.
        state = newState;
        Iterator<WeakReference<OnStateChangeListener>> it = listeners.iterator();
        while (it != null && it.hasNext()) {
            WeakReference<OnStateChangeListener> l = it.next();
            if (l.get() == null) {
                it.remove();
                continue;
            }
            l.get().onStateChanged(oldState, newState);
        }
        return true;
    }
}
