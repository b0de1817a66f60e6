/*
 * Forwards screen-capture requests to one of two platform capture services, chosen on each call by
 * the capture type: DTV goes to the DTV capture API and HDMI goes to the HDMI capture API. Both
 * API handles are static fields set by the constructor, so every instance and every method shares
 * them. Each method logs the handle it used along with the result. It returns a neutral default
 * (false, an empty string or the error state) when the type matches neither branch or the handle
 * is null. The class keeps no capture state of its own; init, start, stop, delete and state
 * queries are passed straight through.
 */
package com.ralsadex.tvmanager;

import android.content.Context;

import com.ralsadex.tosapi.capture.DtvCaptureApi;
import com.ralsadex.tosapi.capture.HDMICaptureApi;
import com.ralsadex.tvmanager.vo.EnTCLCaptureState;
import com.ralsadex.tvmanager.vo.EnTCLCaptureType;

import tvos.tv.TManager;
import tvos.tv.TUtils;

/**
 * Manager controlling the screen shot for TVOS. Use it to set save path,
 * initialize start or stop screen shot.
 */
public class TTvCaptureManager {

    // capture state
    public static final int CAPTURER_STATE_IDLE = 0;
    /**
     * These raw state codes, starting at 0 for idle, are the integers returned by the capture
     * APIs' getState, and getStateCapture translates them to the enum.
     */
    public static final int CAPTURER_STATE_CAPTURING = 1;
    public static final int CAPTURER_STATE_STOPPING = 2;
    public static final int CAPTURER_STATE_STOPOVER = 3;
    public static final int CAPTURER_STATE_ERROR = 4;

    public static final String TAG = "TTvCaptureManager";
    public static TTvCaptureManager sInstance;
    public Context mContext;
    /**
     * Static, so constructing another instance reassigns these handles for every caller, including
     * the shared singleton.
     */
    public static DtvCaptureApi dtvCaptureApi;
    public static HDMICaptureApi hdmiCaptureApi;

    public TTvCaptureManager(Context context) {
        this.mContext = context;
        // The returned TManager is not kept; the call is only made before the capture APIs are
        // fetched.
        TManager.getInstance(context);
        dtvCaptureApi = DtvCaptureApi.getInstance();
        hdmiCaptureApi = HDMICaptureApi.getInstance();
    }

    /**
     * Get TTvCaptureManager instance;
     * 
     * @return the TTvCaptureManager instance
     */
    public static TTvCaptureManager getInstance(Context context) {
        if (sInstance == null) {
            // Locks on TTvAlarmManager.class, the same monitor used by that class's getInstance.
            // It re-checks sInstance inside the lock so a thread that waited does not build a
            // second manager.
            synchronized (TTvAlarmManager.class) {
                if (sInstance == null) {
                    sInstance = new TTvCaptureManager(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Delete the capture
     * 
     * @param captureType
     *        capture type
     * @return true if succeed
     */
    public boolean deleteCapture(EnTCLCaptureType captureType) {
        boolean ret = false;
        // The type is compared by identity, so a null or any other capture type matches neither
        // branch: nothing is called or logged, and false is returned.
        if (captureType == EnTCLCaptureType.EN_TCL_DTV) {
            if (dtvCaptureApi != null) {
                ret = dtvCaptureApi.delete();
            }
            // The handle is logged along with the result, so a null API appears as "null" in the
            // log instead of a bare false.
            TUtils.logd(TAG, "deleteCapture dtvCaptureApi: " + dtvCaptureApi + ", ret: " + ret);
        } else if (captureType == EnTCLCaptureType.EN_TCL_HDMI) {
            if (hdmiCaptureApi != null) {
                ret = hdmiCaptureApi.delete();
            }
            TUtils.logd(TAG, "deleteCapture hdmiCaptureApi: " + hdmiCaptureApi + ", ret: " + ret);

        }
        return ret;
    }

    /**
     * get the file path of capture
     * 
     * @param captureType
     *        capture type
     * @return file path of capture
     */
    public String getSaveDir(EnTCLCaptureType captureType) {
        // The result is an empty string when the type matches neither branch or the API is null.
        // Otherwise the API's return value is passed through unchanged.
        String ret = "";
        if (captureType == EnTCLCaptureType.EN_TCL_DTV) {
            if (dtvCaptureApi != null) {
                ret = dtvCaptureApi.getSaveDir();
            }
            TUtils.logd(TAG, "getSaveDir dtvCaptureApi: " + dtvCaptureApi + ", ret: " + ret);
        } else if (captureType == EnTCLCaptureType.EN_TCL_HDMI) {
            if (hdmiCaptureApi != null) {
                ret = hdmiCaptureApi.getSaveDir();
            }
            TUtils.logd(TAG, "getSaveDir hdmiCaptureApi: " + hdmiCaptureApi + ", ret: " + ret);
        }
        return ret;
    }

    /**
     * Get current capture state
     * 
     * @param captureType
     *        capture type
     * @return current capture state
     */
    public EnTCLCaptureState getStateCapture(EnTCLCaptureType captureType) {
        // -1 marks that no API answered, either because the type matched nothing or because the
        // handle was null. In that case it is logged and the error state is returned.
        int ret = -1;
        EnTCLCaptureState mRet = EnTCLCaptureState.EN_TCL_STATE_ERROR;
        if (captureType == EnTCLCaptureType.EN_TCL_DTV) {
            if (dtvCaptureApi != null) {
                ret = dtvCaptureApi.getState();
            }
            TUtils.logd(TAG, "getStateCapture dtvCaptureApi: " + dtvCaptureApi + ", ret: " + ret);
        } else if (captureType == EnTCLCaptureType.EN_TCL_HDMI) {
            if (hdmiCaptureApi != null) {
                ret = hdmiCaptureApi.getState();
            }
            TUtils.logd(TAG, "getStateCapture hdmiCaptureApi: " + hdmiCaptureApi + ", ret: " + ret);
        }

        if (ret == -1) {
            TUtils.logd(TAG, "getStateCapture error");
        } else {
            // Raw codes 0 to 4 map one to one onto the enum; for example, 2 becomes
            // EN_TCL_STATE_STOPPING. Any other code, such as 7, falls to default and leaves the
            // error state.
            switch (ret) {
            case CAPTURER_STATE_IDLE:
                mRet = EnTCLCaptureState.EN_TCL_STATE_IDLE;
                break;
            case CAPTURER_STATE_CAPTURING:
                mRet = EnTCLCaptureState.EN_TCL_STATE_CAPTURING;
                break;
            case CAPTURER_STATE_STOPPING:
                mRet = EnTCLCaptureState.EN_TCL_STATE_STOPPING;
                break;
            case CAPTURER_STATE_STOPOVER:
                mRet = EnTCLCaptureState.EN_TCL_STATE_STOPOVER;
                break;
            case CAPTURER_STATE_ERROR:
                mRet = EnTCLCaptureState.EN_TCL_STATE_ERROR;
                break;
            default:
                break;
            }
        }
        TUtils.logd(TAG, "getStateCapture: mRet = " + mRet);
        return mRet;
    }

    /**
     * Initialize the capture
     * 
     * @param captureType
     *        capture type
     * @param saveDir
     *        the file save path
     * @param timeOutMS
     *        screen capture time
     * @return true if succeed.
     */
    public boolean initCapture(EnTCLCaptureType captureType, String saveDir,
            int timeOutMS) {
        // saveDir and timeOutMS are forwarded to the chosen API unchanged, with no check here on
        // the path or on a zero or negative timeout.
        boolean ret = false;
        if (captureType == EnTCLCaptureType.EN_TCL_DTV) {
            if (dtvCaptureApi != null) {
                ret = dtvCaptureApi.init(saveDir, timeOutMS);
            }
            TUtils.logd(TAG, "initCapture dtvCaptureApi: " + dtvCaptureApi + ", ret: " + ret);
        } else if (captureType == EnTCLCaptureType.EN_TCL_HDMI) {
            if (hdmiCaptureApi != null) {
                ret = hdmiCaptureApi.init(saveDir, timeOutMS);
            }
            TUtils.logd(TAG, "initCapture hdmiCaptureApi: " + hdmiCaptureApi + ", ret: " + ret);

        }
        return ret;
    }

    /**
     * start the capture
     * 
     * @param captureType
     *        capture type
     * @return true if succeed.
     */
    public boolean startCapture(EnTCLCaptureType captureType) {
        // Nothing here checks that initCapture succeeded first; the API's own result is the only
        // signal.
        boolean ret = false;
        if (captureType == EnTCLCaptureType.EN_TCL_DTV) {
            if (dtvCaptureApi != null) {
                ret = dtvCaptureApi.start();
            }
            TUtils.logd(TAG, "startCapture dtvCaptureApi: " + dtvCaptureApi + ", ret: " + ret);
        } else if (captureType == EnTCLCaptureType.EN_TCL_HDMI) {
            if (hdmiCaptureApi != null) {
                ret = hdmiCaptureApi.start();
            }
            TUtils.logd(TAG, "startCapture hdmiCaptureApi: " + hdmiCaptureApi + ", ret: " + ret);

        }
        return ret;
    }

    /**
     * stop the capture
     * 
     * @param captureType
     *        capture type
     * @return true if succeed.
     */
    public boolean stopCapture(EnTCLCaptureType captureType) {
        // False covers an unmatched type, a null handle and a failed stop alike.
        boolean ret = false;
        if (captureType == EnTCLCaptureType.EN_TCL_DTV) {
            if (dtvCaptureApi != null) {
                ret = dtvCaptureApi.stop();
            }
            TUtils.logd(TAG, "stopCapture dtvCaptureApi: " + dtvCaptureApi + ", ret: " + ret);
        } else if (captureType == EnTCLCaptureType.EN_TCL_HDMI) {
            if (hdmiCaptureApi != null) {
                ret = hdmiCaptureApi.stop();
            }
            TUtils.logd(TAG, "stopCapture hdmiCaptureApi: " + hdmiCaptureApi + ", ret: " + ret);

        }
        return ret;
    }

}
