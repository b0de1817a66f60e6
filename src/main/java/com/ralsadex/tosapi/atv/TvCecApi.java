/*
 * Wraps HDMI-CEC control for Java callers as a lazily created singleton. Each public method
 * forwards its arguments to one native method and returns any result unchanged. No state is held
 * besides the instance, so device numbers, configuration objects and the device list come straight
 * from the native layer on each call.
 */
package com.ralsadex.tosapi.atv;

import com.ralsadex.tosapi.model.CecConfigInfo;
import com.ralsadex.tosapi.model.CecDeviceInfo;

import java.util.List;

/**
 * HDMI 模块 API 
 *
 */
public class TvCecApi {
    public static final String TAG = "TvCecApi";
    /**
     * Filled on the first getInstance call and null until then.
     */
    public static TvCecApi sInstance = null;

    /**
    * 获得TvCecApi对象的实例
    */
    public static TvCecApi getInstance() {
        // Uses the same double-checked creation as the audio API: the second test under the lock
        // keeps a waiting thread from replacing an instance made meanwhile.
        if (sInstance == null) {
            synchronized (TvCecApi.class) {
                if (sInstance == null) {
                    sInstance = new TvCecApi();
                }
            }
        }
        return sInstance;
    }

    public void cecPassThrough(int devNum)
    {
        cecPassThrough_native(devNum);
    }

    public void cecPowerOnDeviceByNum(int devNum)
    {
        cecPowerOnDeviceByNum_native(devNum);
    }

    public void cecStandbyDeviceByNum(int devNum)
    {
        cecStandbyDeviceByNum_native(devNum);
    }

    public boolean getCecAmplifierStatus(int devNum)
    {
        return getCecAmplifierStatus_native(devNum);
    }

    public CecConfigInfo getCecConfiguration()
    {
        return getCecConfiguration_native();
    }

    /**
     * Returns whatever list object native produces, with no copy or null check here.
     */
    public List<CecDeviceInfo> getCecDeviceInfo()
    {
        return getCecDeviceInfo_native();
    }

    public int getCecDeviceTotalNum()
    {
        return getCecDeviceTotalNum_native();
    }

    public int getCecExtendedFunction(int cecFunction)
    {
        return getCecExtendedFunction_native(cecFunction);
    }

    public int getId()
    {
        return getId_native();
    }

    public int getVolume()
    {
        return getVolume_native();
    }

    public boolean isMute()
    {
        return isMute_native();
    }

    public boolean isSupportARC()
    {
        return isSupportARC_native();
    }

    /**
     * 获取电视连接功能状态是否打开, Internal
     */
    public boolean isTLinkEnable() {
        return getTLinkEnable_native();
    }

    /**
     * The device number and flag pass through unchanged. The native parameter receiving devNum is
     * named cecFunction.
     */
    public void setCecAmplifierStatus(int devNum, boolean onOff)
    {
        setCecAmplifierStatus_native(devNum, onOff);
    }

    public void setCecConfiguration(CecConfigInfo cecCfgInfo)
    {
        // Forwards to setCecConfiguration_natvie, the native name exactly as declared below.
        setCecConfiguration_natvie(cecCfgInfo);
    }

    public void setCecExtendedFunction(int cecFunction, int value)
    {
        setCecExtendedFunction_native(cecFunction, value);
    }

    /**
     * 设置电视连接功能状态是否打开, Internal
     */
    public void setTLinkEnable(boolean onOff) {
        setTLinkEnable_native(onOff);
    }

    public void switchPvrRecordingToCec(boolean swPvr2Cec)
    {
        switchPvrRecordingToCec_native(swPvr2Cec);
    }

    // native method

    /*
       * CEC
       */
      private native void cecPassThrough_native(int inputPhyAdd);

      private native void cecPowerOnDeviceByNum_native(int Device);

      private native void cecStandbyDeviceByNum_native(int Device);

      private native boolean getCecAmplifierStatus_native(int cecFunction);

      private native CecConfigInfo getCecConfiguration_native();

      private native List<CecDeviceInfo> getCecDeviceInfo_native();

      private native int getCecDeviceTotalNum_native();

      private native  int getCecExtendedFunction_native(int cecFunction);

      private native  int getId_native();
      private native  int getVolume_native();
      private native  boolean isMute_native();
      private native  boolean isSupportARC_native();

	/**
	 * 获取电视连接功能状态是否打开, Internal
	 */
	private native boolean getTLinkEnable_native();

      private native void setCecAmplifierStatus_native(int cecFunction, boolean onOff);

      /**
       * Native setter that takes the same CecConfigInfo type getCecConfiguration_native returns.
       */
      private native void setCecConfiguration_natvie(CecConfigInfo info);

      private native void setCecExtendedFunction_native(int cecFunction, int value);

	/**
	 * 设置电视连接功能状态是否打开, Internal
	 */
	private native void setTLinkEnable_native(boolean onOff);

      /**
       * Native target of switchPvrRecordingToCec, which receives the flag unchanged.
       */
      private native void switchPvrRecordingToCec_native(boolean swPvr2Cec);

}
