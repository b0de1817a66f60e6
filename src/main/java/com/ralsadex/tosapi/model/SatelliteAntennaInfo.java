/*
 * Mutable antenna state: the antenna type, the number of bands, and the indexes of the current
 * band and of its current frequency.
 */
package com.ralsadex.tosapi.model;

public class SatelliteAntennaInfo {
    private int mBandCount;
    /**
     * Indexes are stored as given, with no check against mBandCount.
     */
    private int mCurBandIndex;
    private int mCurBandFreqIndex;
    private int mAntennaType;
    public int getAntennaType() { return mAntennaType; }
    public int getBandCount() { return mBandCount; }
    public int getCurBandIndex() { return mCurBandIndex; }
    public int getCurBandFreqIndex() { return mCurBandFreqIndex; }
    public void setBandCount(int value) { mBandCount = value; }
    public void setCurBandIndex(int value) { mCurBandIndex = value; }
    public void setCurBandFreqIndex(int value) { mCurBandFreqIndex = value; }
    public void setAntennaType(int value) { mAntennaType = value; }
}
