/*
 * Wraps the platform CEC API for the TV service. Every method checks the shared TvCecApi handle
 * for null, calls it inside a try block and swallows any exception, returning a fixed fallback
 * instead: false, 0, -1, an empty list or a default config. Configuration and device info are
 * copied field by field between tosapi model classes and tvmanager vo classes that share their
 * simple names, which is why the tosapi types are written fully qualified. The constructor that
 * getInstance reaches sets the static API handle.
 */
package com.ralsadex.tvservice.proxy;

import android.content.Context;

import com.ralsadex.tosapi.atv.TvCecApi;
import com.ralsadex.tvmanager.vo.CecConfigInfo;
import com.ralsadex.tvmanager.vo.CecDeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class TvCecProxy {
    public static final String TAG = "TvCecProxy";
    public static TvCecProxy sInstance;
    /**
     * Static and reassigned by each constructor call. The null check in every method makes a null
     * handle behave like a failed call rather than throwing.
     */
    public static TvCecApi tvCecApi;
    public Context mContext;

    public TvCecProxy(Context context) {
        this.mContext = context;
        tvCecApi = TvCecApi.getInstance();
    }

    /**
     * Keeps only the context passed on the first call. Later calls return the existing instance
     * and ignore their argument.
     */
    public static TvCecProxy getInstance(Context context) {
        if (sInstance == null) {
            synchronized (TvCecProxy.class) {
                if (sInstance == null) {
                    sInstance = new TvCecProxy(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Void commands give callers no signal: a null handle or a thrown exception is silently
     * ignored, here and in the other void methods below.
     */
    public void cecPassThrough(int key) {
        try {
            if (tvCecApi != null)
                tvCecApi.cecPassThrough(key);
        } catch (Exception e) {
        }
    }

    public void cecPowerOnDeviceByNum(int deviceNum) {
        try {
            if (tvCecApi != null)
                tvCecApi.cecPowerOnDeviceByNum(deviceNum);
        } catch (Exception e) {
        }
    }

    public void cecStandbyDeviceByNum(int deviceNum) {
        try {
            if (tvCecApi != null)
                tvCecApi.cecStandbyDeviceByNum(deviceNum);
        } catch (Exception e) {
        }
    }

    /**
     * false doubles as the failure value, so a caller cannot tell a disabled amplifier from an
     * unavailable API or an exception.
     */
    public boolean getCecAmplifierStatus(int deviceNum) {
        boolean result = false;
        try {
            if (tvCecApi != null) {
                result = tvCecApi.getCecAmplifierStatus(deviceNum);
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Always returns a non-null object. When the API is missing, returns null or throws, the vo
     * keeps its default field values.
     */
    public CecConfigInfo getCecConfiguration() {
        CecConfigInfo cecConfigInfoTV = new CecConfigInfo();
        try {
            if (tvCecApi != null) {
                com.ralsadex.tosapi.model.CecConfigInfo tosCecConfigInfo = tvCecApi.getCecConfiguration();
                if (tosCecConfigInfo != null) {
                    cecConfigInfoTV.autoPowerOn = tosCecConfigInfo.getAutoPowerOn();
                    cecConfigInfoTV.autoStandby = tosCecConfigInfo.getAutoStandby();
                    cecConfigInfoTV.deviceAutoPowerOn = tosCecConfigInfo.getDeviceAutoPowerOn();
                    cecConfigInfoTV.tvAutoStandby = tosCecConfigInfo.getTvAutoStandby();
                }
            }
        } catch (Exception e) {
        }
        return cecConfigInfoTV;
    }

    /**
     * Never returns null. An exception partway through keeps the devices converted so far, so a
     * failure while reading the third device returns a list of two.
     */
    public List<CecDeviceInfo> getCecDeviceInfo() {
        List<CecDeviceInfo> cecDeviceInfoListTV = new ArrayList<CecDeviceInfo>();
        List<com.ralsadex.tosapi.model.CecDeviceInfo> cecDeviceInfoList = null;
        try {
            if (tvCecApi != null) {
                cecDeviceInfoList = tvCecApi.getCecDeviceInfo();
                if ((cecDeviceInfoList != null) & (cecDeviceInfoList.size() > 0)) {
                    for (int i = 0; i < cecDeviceInfoList.size(); i++) {
                        CecDeviceInfo cecDeviceInfoTV = new CecDeviceInfo();
                        com.ralsadex.tosapi.model.CecDeviceInfo cecDeviceInfo = cecDeviceInfoList.get(i);
                        cecDeviceInfoTV.devLogAddr = cecDeviceInfo.getDevLogAddr();
                        cecDeviceInfoTV.devName = cecDeviceInfo.getDevName();
                        cecDeviceInfoTV.devNum = cecDeviceInfo.getDevNum();
                        cecDeviceInfoTV.devPhyAddr = cecDeviceInfo.getDevPhyAddr();
                        cecDeviceInfoTV.devType = cecDeviceInfo.getDevType();
                        cecDeviceInfoListTV.add(cecDeviceInfoTV);
                    }
                }
            }
        } catch (Exception e) {
        }
        return cecDeviceInfoListTV;
    }

    /**
     * Returns 0 on failure, which cannot be told apart from a real count of zero devices.
     */
    public int getCecDeviceTotalNum() {
        int cecDeviceTotalNum = 0;
        try {
            if (tvCecApi != null) {
                cecDeviceTotalNum = tvCecApi.getCecDeviceTotalNum();
            }
        } catch (Exception e) {
        }
        return cecDeviceTotalNum;
    }

    /**
     * -1 is returned when the API is unavailable or throws.
     */
    public int getId() {
        int id = -1;
        try {
            if (tvCecApi != null) {
                id = tvCecApi.getId();
            }
        } catch (Exception e) {
        }
        return id;
    }

    /**
     * Uses the same -1 failure value as getId.
     */
    public int getVolume() {
        int volume = -1;
        try {
            if (tvCecApi != null) {
                volume = tvCecApi.getVolume();
            }
        } catch (Exception e) {
        }
        return volume;
    }

    /**
     * false is also the result when the call fails, not only when the TV is unmuted.
     */
    public boolean isMute() {
        boolean isMute = false;
        try {
            if (tvCecApi != null) {
                isMute = tvCecApi.isMute();
            }
        } catch (Exception e) {
        }
        return isMute;
    }

    public boolean isSupportARC() {
        boolean isSupport = false;
        try {
            if (tvCecApi != null) {
                isSupport = tvCecApi.isSupportARC();
            }
        } catch (Exception e) {
        }
        return isSupport;
    }

    public boolean isTLinkEnable() {
        boolean enable = false;
        try {
            if (tvCecApi != null) {
                enable = tvCecApi.isTLinkEnable();
            }
        } catch (Exception e) {
        }
        return enable;
    }

    public void setCecAmplifierStatus(int deviceNum, boolean enable) {
        try {
            if (tvCecApi != null)
                tvCecApi.setCecAmplifierStatus(deviceNum, enable);
        } catch (Exception e) {
        }
    }

    /**
     * Does nothing for a null argument. Otherwise it copies all four flags into a new tosapi model
     * and sends that model, leaving the caller's object untouched.
     */
    public void setCecConfiguration(CecConfigInfo cecConfigInfoTV) {
        try {
            if (tvCecApi != null && cecConfigInfoTV != null) {
                com.ralsadex.tosapi.model.CecConfigInfo cecConfigInfo = new com.ralsadex.tosapi.model.CecConfigInfo();
                cecConfigInfo.setAutoPowerOn(cecConfigInfoTV.autoPowerOn);
                cecConfigInfo.setAutoStandby(cecConfigInfoTV.autoStandby);
                cecConfigInfo.setDeviceAutoPowerOn(cecConfigInfoTV.deviceAutoPowerOn);
                cecConfigInfo.setTvAutoStandby(cecConfigInfoTV.tvAutoStandby);
                tvCecApi.setCecConfiguration(cecConfigInfo);
            }
        } catch (Exception e) {
        }
    }

    public void setTLinkEnable(boolean enable) {
        try {
            if (tvCecApi != null)
                tvCecApi.setTLinkEnable(enable);
        } catch (Exception e) {
        }
    }

    /**
     * Forwards the flag only; as with the other void methods, failure is not reported.
     */
    public void switchPvrRecordingToCec(boolean enable) {
        try {
            if (tvCecApi != null)
                tvCecApi.switchPvrRecordingToCec(enable);
        } catch (Exception e) {
        }
    }
}
