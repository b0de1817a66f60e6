/*
 * A mutable pair of a band's index and its frequency, each an int.
 */
package com.ralsadex.tosapi.model;

public class SatelliteBandInfo {
    private int mBandFreq;
    private int mIndex;
    public int getIndex() { return mIndex; }
    public int getBandFreq() { return mBandFreq; }
    public void setIndex(int value) { mIndex = value; }
    public void setBandFreq(int value) { mBandFreq = value; }
}
