/*
 * Exposes MHL controls (CBUS status, remote key forwarding, port use and auto switch) through one
 * process-wide instance backed by the TvMHLApi singleton. Each method starts from -1 and calls the
 * api only if it is non-null. It then logs the api and the result. The boolean methods turn that
 * int into true or false by their own rule.
 */
package com.ralsadex.tvmanager;

import android.content.Context;

import com.ralsadex.tosapi.atv.TvMHLApi;

import tvos.tv.TManager;
import tvos.tv.TUtils;

public class TTvMHLManager {
    public static final String TAG = "TTvMHLManager";
    public static TTvMHLManager sInstance = null;
    /**
     * Static, so every constructor run reassigns it, and all instances share it.
     */
    public static TvMHLApi tvMHLApi;
    public Context mContext;

    public TTvMHLManager(Context context) {
        this.mContext = context;
        TManager.getInstance(this.mContext);
        tvMHLApi = TvMHLApi.getInstance();
    }

    /**
     * Checks sInstance before and after taking the class lock, so only the first calls pay for
     * synchronization; the context passed on later calls is ignored.
     */
    public static TTvMHLManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (TTvMHLManager.class) {
                if (sInstance == null) {
                    sInstance = new TTvMHLManager(context);
                }
            }
        }
        return sInstance;
    }

    public boolean CbusStatus() {
        int ret = -1;
        if (tvMHLApi != null) {
            ret = tvMHLApi.CbusStatus();
        }
        TUtils.logd(TAG, "CbusStatus: " + tvMHLApi + ", ret: " + ret);
        // Only a positive result means true; 0, or -1 left in place by a null api, gives false.
        if (ret > 0) {
            return true;
        }
        return false;
    }

    public boolean IRKeyProcess(int KeyCode, boolean IsDown) {
        int ret = -1;
        if (tvMHLApi != null) {
            ret = tvMHLApi.IRKeyProcess(KeyCode, IsDown);
        }
        TUtils.logd(TAG, "IRKeyProcess: " + tvMHLApi + ", ret: " + ret);
        // Any value other than -1 counts as handled, so 0 or -2 return true; a null api leaves -1
        // and returns false.
        if (ret != -1) {
            return true;
        }
        return false;
    }

    public boolean IsMhlPortInUse() {
        int ret = -1;
        if (tvMHLApi != null) {
            ret = tvMHLApi.IsMhlPortInUse();
        }
        TUtils.logd(TAG, "IsMhlPortInUse: " + tvMHLApi + ", ret: " + ret);
        if (ret > 0) {
            return true;
        }
        return false;
    }

    public boolean getAutoSwitch() {
        int ret = -1;
        if (tvMHLApi != null) {
            ret = tvMHLApi.getAutoSwitch();
        }
        TUtils.logd(TAG, "getAutoSwitch: " + tvMHLApi + ", ret: " + ret);
        if (ret > 0) {
            return true;
        }
        return false;
    }

    public void setAutoSwitch(boolean IsOn) {
        int ret = -1;
        if (tvMHLApi != null) {
            ret = tvMHLApi.setAutoSwitch(IsOn);
        }
        // The api result is only logged, so callers get no sign of failure.
        TUtils.logd(TAG, "setAutoSwitch: " + tvMHLApi + ", ret: " + ret);
    }

    public void setDebugMode(boolean mode) {
    }
}
