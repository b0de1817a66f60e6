/*
 * Keeps one shared object that controls a rotating screen through native code: it reads the
 * controller version, starts a firmware upgrade, and gets or sets a boolean state. It also fans
 * numbered events out to registered callbacks. addCallback turns on the native side only for the
 * first listener, removeCallback turns it off once the list is empty, and onEvent turns each event
 * number into one callback method on every listener present when it starts.
 */
package com.ralsadex.tosapi.rotatingscreen;

import java.util.ArrayList;
import java.util.Iterator;

import tvos.tv.TUtils;

public  class TvRotatingScreenApi {

    /**
     * These values reach listeners through onStateChange; onEvent sends event 2 as ROTATING, 3 as
     * VERTICAL, 4 as HORIZONTAL and 5 as STUCK, that is, the event number minus 2.
     */
    public static final int    SCREEN_STATUS_ROTATING   = 0;
    public static final int    SCREEN_STATUS_VERTICAL   = 1;
    public static final int    SCREEN_STATUS_HORIZONTAL = 2;
    public static final int    SCREEN_STATUS_STUCK      = 3;

    public static final String TAG                      = "TvRotatingScreenApi";
    public static TvRotatingScreenApi sInstance;

    /**
     * Entries are not checked on add, so nulls and duplicates can occur; a listener added twice is
     * called twice per event, and onEvent skips null entries.
     */
    public ArrayList<TvRotatingScreenCallback> mCallbackList = new ArrayList<TvRotatingScreenCallback>();
    /**
     * Records whether the native callback has been registered, so addCallback makes that native
     * call just once until removeCallback empties the list.
     */
    public boolean mCallbackAdded = false;

    private native int rotatingscreen_add_callback_native();

    private native String rotatingscreen_get_mcu_version_native();

    private native int rotatingscreen_mcu_upgrade_native(String path);

    private native int rotatingscreen_remove_callback_native();

    private native boolean rotatingscreen_get_status_native();

    private native int rotatingscreen_set_status_native(boolean status);

    public static TvRotatingScreenApi getInstance() {
        if (sInstance == null) {
            synchronized (TvRotatingScreenApi.class) {
                if (sInstance == null) {
                    sInstance = new TvRotatingScreenApi();
                }
            }
        }

        return sInstance;
    }

    /**
     * The path goes to native code as is, and the native int comes back without being checked.
     */
    public int MCUUpgrade(String path) {
        return rotatingscreen_mcu_upgrade_native(path);
    }

    /**
     * Always returns 1; the result of the native registration is ignored, and the flag is set
     * whatever that call returns.
     */
    public int addCallback(TvRotatingScreenCallback cb) {
        mCallbackList.add(cb);
        if (!mCallbackAdded) {
            rotatingscreen_add_callback_native();
            mCallbackAdded = true;
        }
        return 1;
    }

    public String getMCUVersion() {
        return rotatingscreen_get_mcu_version_native();
    }

    public boolean getStatus() {
        return rotatingscreen_get_status_native();
    }

    /**
     * para is passed on only for event 7, as the failure code; for the other events it is just
     * logged. Event numbers outside 0 to 7 are logged and otherwise ignored.
     */
    public void onEvent(int event, int para) {
        TUtils.logd(TAG, "onEventevent = " + event + " code = " + para);
        int i, len = 0;
        // The list is copied before the loops, so a callback that removes itself during dispatch
        // does not shift indexes or overrun it.
        ArrayList<TvRotatingScreenCallback> snapshot = new ArrayList<TvRotatingScreenCallback>(mCallbackList);
        // Events 0 and 1 report availability; each branch calls the matching method on every
        // non-null listener in list order.
        if (event == 0) {
            len = snapshot.size();
            for (i = 0; i < len; i++) {
                TUtils.logd(TAG, "onRotatingScreenAvailable i = " + i + " event = " + event + " code = " + para);
                if (snapshot.get(i) != null)
                    snapshot.get(i).onRotatingScreenAvailable();
            }
        } else if (event == 1) {
            len = snapshot.size();
            for (i = 0; i < len; i++) {
                TUtils.logd(TAG, "onRotatingScreenUnavailable i = " + i + " event = " + event + " code = " + para);
                if (snapshot.get(i) != null)
                    snapshot.get(i).onRotatingScreenUnavailable();
            }
        } else if (event == 2) {
            len = snapshot.size();
            for (i = 0; i < len; i++) {
                TUtils.logd(TAG, "onStateChange i = " + i + " event = " + event + " code = " + para);
                if (snapshot.get(i) != null)
                    snapshot.get(i).onStateChange(SCREEN_STATUS_ROTATING);
            }
        } else if (event == 3) {
            len = snapshot.size();
            for (i = 0; i < len; i++) {
                TUtils.logd(TAG, "onStateChange i = " + i + " event = " + event + " code = " + para);
                if (snapshot.get(i) != null)
                    snapshot.get(i).onStateChange(SCREEN_STATUS_VERTICAL);
            }
        } else if (event == 4) {
            len = snapshot.size();
            for (i = 0; i < len; i++) {
                TUtils.logd(TAG, "onStateChange i = " + i + " event = " + event + " code = " + para);
                if (snapshot.get(i) != null)
                    snapshot.get(i).onStateChange(SCREEN_STATUS_HORIZONTAL);
            }
        } else if (event == 5) {
            len = snapshot.size();
            for (i = 0; i < len; i++) {
                TUtils.logd(TAG, "onStateChange i = " + i + " event = " + event + " code = " + para);
                if (snapshot.get(i) != null)
                    snapshot.get(i).onStateChange(SCREEN_STATUS_STUCK);
            }
        } else if (event == 6) {
            len = snapshot.size();
            for (i = 0; i < len; i++) {
                TUtils.logd(TAG, "onRotatingScreenUpgradeSuccess i = " + i + " event = " + event + " code = " + para);
                if (snapshot.get(i) != null)
                    snapshot.get(i).onRotatingScreenUpgradeSuccess();
            }
        }else if (event == 7) {
            len = snapshot.size();
            for (i = 0; i < len; i++) {
                TUtils.logd(TAG, "onRotatingScreenUpgradeFail i = " + i + " event = " + event + " code = " + para);
                if (snapshot.get(i) != null)
                    snapshot.get(i).onRotatingScreenUpgradeFail(para);
            }
        }
    }

    /**
     * Removes every entry that is the same object as cb, compared with == rather than equals, so
     * all duplicates go at once; the iterator's remove is used because removing from the list
     * inside a for-each loop would throw ConcurrentModificationException.
     */
    public int removeCallback(TvRotatingScreenCallback cb) {
        TUtils.logd(TAG, "removeCallback = " + mCallbackList.size());
        for (Iterator<TvRotatingScreenCallback> it = mCallbackList.iterator(); it.hasNext();) {
            if (it.next() == cb) {
                it.remove();
            }
        }
        // Once the list is empty the native callback is removed and the flag cleared, so the next
        // addCallback registers again; this also runs when cb was not found in an already empty
        // list.
        if (mCallbackList.size() == 0) {
            TUtils.logd(TAG, "call rotatingscreen_remove_callback_native");
            mCallbackAdded = true;
            rotatingscreen_remove_callback_native();
            mCallbackAdded = false;
        }
        return 1;
    }

    public int setStatus(boolean on) {
        return rotatingscreen_set_status_native(on);
    }

    /**
    * When notify the status of RotatingScreen,it should call interface.
    * like OnRotatingScreenAvailable() ,OnRotatingScreenUnavailable(), OnStateChange, OnRotatingScreenUpgradeSuccess.
    * */
    public static abstract class TvRotatingScreenCallback {

        /**
         * This method called when  RotatingScreen is available.
         */
        public void onRotatingScreenAvailable() { }

        /**
         * This method called when  RotatingScreen is unavailable.
         */
        public void onRotatingScreenUnavailable() { }

        /**
         * This method called when RotatingScreen status changed.
         */
        public void onStateChange(int state) { }

        /**
         * This method called when RotatingScreen upgrade success.
         */
        public void onRotatingScreenUpgradeSuccess(){ }
        /**
         * This method called when RotatingScreen upgrade fail.
         */
        public void onRotatingScreenUpgradeFail(int rtn) { }
    }
}
