/*
 * Scan settings. Frequency, symbol rate, the from and to range, antenna type and a TEnQAMType
 * constellation go through getters and setters. Operator id, network id, channel number and scan
 * type are public fields set directly. The range accessors keep the m prefix in their names, as
 * getmScanFreqFrom.
 */
package com.ralsadex.tvmanager.vo;

import tvos.tv.channel.TEnQAMType;

public class DtvScanOption {
    /**
     * Stays null until setCabConstelType is called.
     */
    private TEnQAMType mCabConstelType;
    private int mScanFreqTo;
    private int mAntennaType;
    private int mSymRate;
    private int mScanFreqFrom;
    private int mFreq;
    public int mOperatorID;
    public int networkId;
    public int channelNumber;
    public int mScanType;
    public int getFreq() { return mFreq; }
    public int getSymRate() { return mSymRate; }
    public TEnQAMType getCabConstelType() { return mCabConstelType; }
    public int getmScanFreqFrom() { return mScanFreqFrom; }
    public int getmScanFreqTo() { return mScanFreqTo; }
    public int getAntennaType() { return mAntennaType; }
    public void setFreq(int value) { mFreq = value; }
    public void setSymRate(int value) { mSymRate = value; }
    public void setCabConstelType(TEnQAMType value) { mCabConstelType = value; }
    public void setmScanFreqFrom(int value) { mScanFreqFrom = value; }
    public void setmScanFreqTo(int value) { mScanFreqTo = value; }
    public void setAntennaType(int value) { mAntennaType = value; }
}
