/*
 * A mutable record of four CEC settings: TV auto standby, auto standby, auto power-on and device
 * auto power-on.
 */
package com.ralsadex.tosapi.model;

public class CecConfigInfo {
    /**
     * Plain ints with no range check; each setter stores whatever value it is given.
     */
    private int mTvAutoStandby;
    private int mAutoStandby;
    private int mAutoPowerOn;
    private int mDeviceAutoPowerOn;
    public int getAutoPowerOn() { return mAutoPowerOn; }
    public int getAutoStandby() { return mAutoStandby; }
    public int getDeviceAutoPowerOn() { return mDeviceAutoPowerOn; }
    public int getTvAutoStandby() { return mTvAutoStandby; }
    public void setAutoPowerOn(int value) { mAutoPowerOn = value; }
    public void setAutoStandby(int value) { mAutoStandby = value; }
    public void setDeviceAutoPowerOn(int value) { mDeviceAutoPowerOn = value; }
    public void setTvAutoStandby(int value) { mTvAutoStandby = value; }
}
