package com.ralsadex.tvmanager.vo;

public class SatInfo {
    public void setPosition(EnTCLSatellitePosition p0) { }
    public void setLnbFreqType(EnTCLLnbFreq p0) { }
    public void setDiseqcInput(EnTCLDiseqcInput p0) { }
    public void setTone22KHzSwitch(EnTCL22KHzSwitch p0) { }
    public void setToneBurst(EnTCLToneBurst p0) { }
    public void setPolarization(EnTCLPolarization p0) { }
    public int getSatelliteId() { return 0; }
    public String getSatelliteName() { return null; }
    public boolean isSelected() { return false; }
    public int getLnbPower() { return 0; }
    public int getPosition() { return 0; }
    public int getLnbFreqType() { return 0; }
    public int getDiseqcInput() { return 0; }
    public int getTone22KHzSwitch() { return 0; }
    public int getToneBurst() { return 0; }
    public int getScanFreq() { return 0; }
    public int getSymbolRate() { return 0; }
    public int getPolarization() { return 0; }
    public void setSatelliteId(int p0) { }
    public void setSatelliteName(String p0) { }
    public void setSelected(int p0) { }
    public void setLnbPower(int p0) { }
    public void setScanFreq(int p0) { }
    public void setSymbolRate(int p0) { }
}
