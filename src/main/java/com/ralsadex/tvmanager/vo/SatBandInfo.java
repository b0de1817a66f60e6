package com.ralsadex.tvmanager.vo;

public class SatBandInfo {
    private int mIndex;
    private int mBandFreq;
    public void setIndex(int value) { mIndex = value; }
    public void setBandFreq(int value) { mBandFreq = value; }
}
