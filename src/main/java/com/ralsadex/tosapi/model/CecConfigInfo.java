package com.ralsadex.tosapi.model;

public class CecConfigInfo {
    public int getAutoPowerOn() { return 0; }
    public int getAutoStandby() { return 0; }
    public int getDeviceAutoPowerOn() { return 0; }
    public int getTvAutoStandby() { return 0; }
    public void setAutoPowerOn(int p0) { }
    public void setAutoStandby(int p0) { }
    public void setDeviceAutoPowerOn(int p0) { }
    public void setTvAutoStandby(int p0) { }
}
