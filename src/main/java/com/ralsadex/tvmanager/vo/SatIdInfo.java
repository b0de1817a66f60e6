/*
 * Pairs a satellite id with its name through two setters that store values unchecked.
 */
package com.ralsadex.tvmanager.vo;

public class SatIdInfo {
    private String mSatelliteName;
    private int mSatelliteId;
    public void setSatelliteId(int value) { mSatelliteId = value; }
    public void setSatelliteName(String value) { mSatelliteName = value; }
}
