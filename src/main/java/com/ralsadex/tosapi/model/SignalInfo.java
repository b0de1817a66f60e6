package com.ralsadex.tosapi.model;

public class SignalInfo {
    private int mSigCN;
    private int mTeletextEnable;
    private int mSigQuality;
    private int mSigStrength;
    private int mSubtitleEnable;
    private int mSigBer;
    public int getSigQuality() { return mSigQuality; }
    public int getSigStrength() { return mSigStrength; }
    public int getSigBer() { return mSigBer; }
    public int getSubtitleEnable() { return mSubtitleEnable; }
    public int getTeletextEnable() { return mTeletextEnable; }
    public int getSigCN() { return mSigCN; }
}
