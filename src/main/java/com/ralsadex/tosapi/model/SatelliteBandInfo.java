package com.ralsadex.tosapi.model;

public class SatelliteBandInfo {
    private int mIndex;
    private int mBandFreq;
    public int getIndex() { return mIndex; }
    public int getBandFreq() { return mBandFreq; }
}
