/*
 * Read-only signal report: quality, strength, Ber and CN values plus subtitle and teletext flags.
 * Nothing here writes the fields, so an object built here returns 0 from every getter.
 */
package com.ralsadex.tosapi.model;

public class SignalInfo {
    private int mTeletextEnable;
    private int mSubtitleEnable;
    private int mSigQuality;
    private int mSigStrength;
    private int mSigBer;
    private int mSigCN;
    public int getSigQuality() { return mSigQuality; }
    public int getSigStrength() { return mSigStrength; }
    public int getSigBer() { return mSigBer; }
    public int getSubtitleEnable() { return mSubtitleEnable; }
    public int getTeletextEnable() { return mTeletextEnable; }
    public int getSigCN() { return mSigCN; }
}
