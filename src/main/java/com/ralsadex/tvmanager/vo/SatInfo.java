/*
 * Private-field bean describing one satellite and how the tuner reaches it: LNB frequency type and
 * power, tone switch, tone burst, DiSEqC input, polarization and position, plus symbol rate, scan
 * frequency, id, name and a selected flag. Each field has a getter and setter pair that stores and
 * returns the value unchanged, with no validation. Enum and String fields start as null, ints at
 * zero and mSelected at false.
 */
package com.ralsadex.tvmanager.vo;

public class SatInfo {
    private int mSymbolRate;
    private EnTCLToneBurst mToneBurst;
    private String mSatelliteName;
    /**
     * Only the enum choice is kept; this class stores no separate frequency number beside it.
     */
    private EnTCLLnbFreq mLnbFreqType;
    private int mLnbPower;
    private int mScanFreq;
    private EnTCLPolarization mPolarization;
    private EnTCLSatellitePosition mPosition;
    private EnTCL22KHzSwitch mTone22KHzSwitch;
    private boolean mSelected;
    private EnTCLDiseqcInput mDiseqcInput;
    private int mSatelliteId;
    /**
     * Setters and getters are interleaved rather than grouped, but each touches only its own
     * field, so calls may come in any order.
     */
    public void setPosition(EnTCLSatellitePosition value) { mPosition = value; }
    public void setLnbFreqType(EnTCLLnbFreq value) { mLnbFreqType = value; }
    public void setDiseqcInput(EnTCLDiseqcInput value) { mDiseqcInput = value; }
    public void setTone22KHzSwitch(EnTCL22KHzSwitch value) { mTone22KHzSwitch = value; }
    public void setToneBurst(EnTCLToneBurst value) { mToneBurst = value; }
    public void setPolarization(EnTCLPolarization value) { mPolarization = value; }
    public int getSatelliteId() { return mSatelliteId; }
    public String getSatelliteName() { return mSatelliteName; }
    public boolean isSelected() { return mSelected; }
    public int getLnbPower() { return mLnbPower; }
    public EnTCLSatellitePosition getPosition() { return mPosition; }
    public EnTCLLnbFreq getLnbFreqType() { return mLnbFreqType; }
    public EnTCLDiseqcInput getDiseqcInput() { return mDiseqcInput; }
    public EnTCL22KHzSwitch getTone22KHzSwitch() { return mTone22KHzSwitch; }
    public EnTCLToneBurst getToneBurst() { return mToneBurst; }
    public int getScanFreq() { return mScanFreq; }
    public int getSymbolRate() { return mSymbolRate; }
    public EnTCLPolarization getPolarization() { return mPolarization; }
    public void setSatelliteId(int value) { mSatelliteId = value; }
    public void setSatelliteName(String value) { mSatelliteName = value; }
    public void setSelected(boolean value) { mSelected = value; }
    public void setLnbPower(int value) { mLnbPower = value; }
    public void setScanFreq(int value) { mScanFreq = value; }
    public void setSymbolRate(int value) { mSymbolRate = value; }
}
