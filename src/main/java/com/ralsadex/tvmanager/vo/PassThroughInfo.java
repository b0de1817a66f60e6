package com.ralsadex.tvmanager.vo;

import android.hardware.hdmi.HdmiDeviceInfo;
import android.media.tv.TvInputInfo;
import android.media.tv.TvInputHardwareInfo;

public class PassThroughInfo {
    public int getmHdmiDeviceInfo() { return 0; }
    public int getmHardwareInfo() { return 0; }
    public void setmHdmiDeviceInfo(HdmiDeviceInfo p0) { }
    public void setmTvInputInfo(TvInputInfo p0) { }
    public void setmHardwareInfo(TvInputHardwareInfo p0) { }
    public static TvInputInfo getmTvInputInfo() { return null; }
}
