package com.ralsadex.tosapi.model;

public class SatelliteAntennaInfo {
    public int getAntennaType() { return 0; }
    public int getBandCount() { return 0; }
    public int getCurBandIndex() { return 0; }
    public int getCurBandFreqIndex() { return 0; }
    public void setBandCount(int p0) { }
    public void setCurBandIndex(int p0) { }
    public void setCurBandFreqIndex(int p0) { }
}
