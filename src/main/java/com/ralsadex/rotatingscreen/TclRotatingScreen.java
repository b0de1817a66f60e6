/*
 * A singleton in front of TvRotatingScreenApi, whose status flag means horizontal when true.
 * rotate records the caller as owner on a turn to horizontal and clears the owner on a turn to
 * vertical, so the refusal of a non-preemptive request holds only while some landscape owner is
 * recorded.
 */
package com.ralsadex.rotatingscreen;

import android.content.Context;

import com.ralsadex.tosapi.rotatingscreen.TvRotatingScreenApi;

import tvos.tv.TUtils;

/**
 * Turns the rotating screen between portrait (0) and landscape (1) for the app that asks. A
 * non-preemptive request is refused while another owner holds the screen in landscape.
 */
public class TclRotatingScreen {
    public static final String TAG = "TclRotatingScreen";
    public static final int SCREEN_MOTION_VERTICAL = 0;
    public static final int SCREEN_MOTION_HORIZONTAL = 1;

    private static TclRotatingScreen sInstance;
    private final TvRotatingScreenApi mApi = TvRotatingScreenApi.getInstance();
    private String mOwner;

    /**
     * The context is not used; all callers share one instance.
     */
    public static synchronized TclRotatingScreen getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TclRotatingScreen();
        }
        return sInstance;
    }

    public int getScreenOritation() {
        return mApi.getStatus() ? SCREEN_MOTION_HORIZONTAL : SCREEN_MOTION_VERTICAL;
    }

    public synchronized boolean rotate(int orientation, String owner, boolean preempt) {
        // Example: A calls rotate(1, A, false) and owns the screen; B's rotate(0, B, false) is
        // refused; A's rotate(0, A, false) goes through and clears the owner.
        if (!preempt && mOwner != null && !mOwner.equals(owner)) {
            TUtils.logd(TAG, "rotate refused for " + owner + ", held by " + mOwner);
            return false;
        }
        // Any value other than 1 is treated as vertical.
        boolean horizontal = orientation == SCREEN_MOTION_HORIZONTAL;
        int ret = mApi.setStatus(horizontal);
        // The owner changes whatever setStatus returns.
        mOwner = horizontal ? owner : null;
        TUtils.logd(TAG, "rotate to " + orientation + " for " + owner + " ret=" + ret);
        // Only a zero return from setStatus counts as success.
        return ret == 0;
    }
}
