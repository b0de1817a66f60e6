package com.ralsadex.tosapi.model;

public class DvbMuxMouleInfo {
    private int mMod;
    private int mSymRate;
    private int mBandWidth;
    private int mFrequency;
    private String mNetworkName;
    private int mOriginalNetworkId;
    private int mAntennaType;
    private int mTransportStreamId;
    private int mNetworkId;
    public int getFrequency() { return mFrequency; }
    public int getMod() { return mMod; }
    public int getSymRate() { return mSymRate; }
    public String getNetworkName() { return mNetworkName; }
    public int getNetworkId() { return mNetworkId; }
    public int getOriginalNetworkId() { return mOriginalNetworkId; }
    public int getTransportStreamId() { return mTransportStreamId; }
    public int getBandWidth() { return mBandWidth; }
    public int getAntennaType() { return mAntennaType; }
}
