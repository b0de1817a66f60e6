package com.ralsadex.tvmanager.vo;

public class DtvScanOption {
    public int mOperatorID;
    public int networkId;
    public int channelNumber;
    public int mScanType;
    public int getFreq() { return 0; }
    public int getSymRate() { return 0; }
    public int getCabConstelType() { return 0; }
    public int getmScanFreqFrom() { return 0; }
    public int getmScanFreqTo() { return 0; }
    public int getAntennaType() { return 0; }
}
