/*
 * Mutable settings of one satellite: id, name and selected flag, LNB frequency and power, 22 kHz
 * tone, tone burst, DiSEqC input, polarization, position, scan frequency and symbol rate.
 * Everything but the name and flag is a plain int.
 */
package com.ralsadex.tosapi.model;

public class SatelliteInfo {
    /**
     * No setter validates its value; each stores exactly what it is given.
     */
    private int mSymbolRate;
    private int mTone22KHz;
    private String mSatelliteName;
    private int mToneBurst;
    private int mLnbPower;
    private int mScanFreq;
    private int mPolarization;
    private int mPosition;
    private int mLnbFreq;
    private boolean mSelectFlg;
    private int mDiseqcInput;
    private int mSatelliteId;
    public int getSatelliteId() { return mSatelliteId; }
    public String getSatelliteName() { return mSatelliteName; }
    public boolean getSelectFlg() { return mSelectFlg; }
    public int getLnbPower() { return mLnbPower; }
    public int getPosition() { return mPosition; }
    /**
     * Spelled with a lowercase l, but it returns the same mLnbFreq that setLnbFreq writes.
     */
    public int getlnbFreq() { return mLnbFreq; }
    public int getDiseqcInput() { return mDiseqcInput; }
    public int getTone22KHz() { return mTone22KHz; }
    public int getToneBurst() { return mToneBurst; }
    public int getScanFreq() { return mScanFreq; }
    public int getSymbolRate() { return mSymbolRate; }
    /**
     * The spelling differs from setPolarization, but both read and write mPolarization.
     */
    public int getPolariazation() { return mPolarization; }
    public void setSatelliteId(int value) { mSatelliteId = value; }
    public void setSatelliteName(String value) { mSatelliteName = value; }
    public void setSelectFlg(boolean value) { mSelectFlg = value; }
    public void setLnbPower(int value) { mLnbPower = value; }
    public void setScanFreq(int value) { mScanFreq = value; }
    public void setSymbolRate(int value) { mSymbolRate = value; }
    public void setPosition(int value) { mPosition = value; }
    public void setLnbFreq(int value) { mLnbFreq = value; }
    public void setDiseqcInput(int value) { mDiseqcInput = value; }
    public void setTone22KHz(int value) { mTone22KHz = value; }
    public void setToneBurst(int value) { mToneBurst = value; }
    public void setPolarization(int value) { mPolarization = value; }
}
