package com.ralsadex.tvmanager.vo;

public class SatIdInfo {
    private int mSatelliteId;
    private String mSatelliteName;
    public void setSatelliteId(int value) { mSatelliteId = value; }
    public void setSatelliteName(String value) { mSatelliteName = value; }
}
