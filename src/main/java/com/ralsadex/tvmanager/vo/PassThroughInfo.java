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
    public void setmHdmiDeviceInfo(HdmiDeviceInfo p0) { mHdmiDeviceInfo = p0; }
    public void setmTvInputInfo(TvInputInfo p0) { mTvInputInfo = p0; }
    public void setmHardwareInfo(TvInputHardwareInfo p0) { mHardwareInfo = p0; }
    public TvInputInfo getmTvInputInfo() { return mTvInputInfo; }
}
