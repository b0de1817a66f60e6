/*
 * Private-field bean for satellite antenna setup: the antenna type plus a band count and the
 * current band and band-frequency indices. The setters store values without range checks, so
 * getCurBandIndex can return a number at or above getBandCount.
 */
package com.ralsadex.tvmanager.vo;

public class SatAntennaInfo {
    private int mBandCount;
    private int mCurBandIndex;
    private int mCurBandFreqIndex;
    private EnTCLSatelliteAntennaType mAntennaType;
    public void setAntennaType(EnTCLSatelliteAntennaType value) { mAntennaType = value; }
    public EnTCLSatelliteAntennaType getAntennaType() { return mAntennaType; }
    public int getBandCount() { return mBandCount; }
    public int getCurBandIndex() { return mCurBandIndex; }
    public int getCurBandFreqIndex() { return mCurBandFreqIndex; }
    public void setBandCount(int value) { mBandCount = value; }
    public void setCurBandIndex(int value) { mCurBandIndex = value; }
    public void setCurBandFreqIndex(int value) { mCurBandFreqIndex = value; }
}
