/*
 * A mutable pair linking a satellite id to its name, each with a getter and setter.
 */
package com.ralsadex.tosapi.model;

public class SatelliteIdInfo {
    private String mSatelliteName;
    private int mSatelliteId;
    public int getSatelliteId() { return mSatelliteId; }
    public String getSatelliteName() { return mSatelliteName; }
    public void setSatelliteId(int value) { mSatelliteId = value; }
    public void setSatelliteName(String value) { mSatelliteName = value; }
}
