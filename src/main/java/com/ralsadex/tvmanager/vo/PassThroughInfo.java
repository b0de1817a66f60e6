/*
 * Bundles three Android TV input descriptors for one input: hardware info, HDMI device info and TV
 * input info. Each sits in a private field that is set and read through a plain accessor, starts
 * as null, and is stored by reference without checks.
 */
package com.ralsadex.tvmanager.vo;

import android.hardware.hdmi.HdmiDeviceInfo;
import android.media.tv.TvInputInfo;
import android.media.tv.TvInputHardwareInfo;

public class PassThroughInfo {
    private TvInputHardwareInfo mHardwareInfo;
    private HdmiDeviceInfo mHdmiDeviceInfo;
    private TvInputInfo mTvInputInfo;
    public HdmiDeviceInfo getmHdmiDeviceInfo() { return mHdmiDeviceInfo; }
    public TvInputHardwareInfo getmHardwareInfo() { return mHardwareInfo; }
    public void setmHdmiDeviceInfo(HdmiDeviceInfo hdmiDeviceInfo) { mHdmiDeviceInfo = hdmiDeviceInfo; }
    public void setmTvInputInfo(TvInputInfo tvInputInfo) { mTvInputInfo = tvInputInfo; }
    public void setmHardwareInfo(TvInputHardwareInfo hardwareInfo) { mHardwareInfo = hardwareInfo; }
    public TvInputInfo getmTvInputInfo() { return mTvInputInfo; }
}
