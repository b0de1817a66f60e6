package com.ralsadex.tosapi.model;

public class SatelliteIdInfo {
    private int mSatelliteId;
    private String mSatelliteName;
    public int getSatelliteId() { return mSatelliteId; }
    public String getSatelliteName() { return mSatelliteName; }
}
