package com.ralsadex.tosapi.model;

public class SatelliteBandInfo {
    private int mBandFreq;
    private int mIndex;
    public int getIndex() { return mIndex; }
    public int getBandFreq() { return mBandFreq; }
}
