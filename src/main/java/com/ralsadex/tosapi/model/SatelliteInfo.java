package com.ralsadex.tosapi.model;

public class SatelliteInfo {
    public int getSatelliteId() { return 0; }
    public String getSatelliteName() { return null; }
    public int getSelectFlg() { return 0; }
    public int getLnbPower() { return 0; }
    public int getPosition() { return 0; }
    public int getlnbFreq() { return 0; }
    public int getDiseqcInput() { return 0; }
    public int getTone22KHz() { return 0; }
    public int getToneBurst() { return 0; }
    public int getScanFreq() { return 0; }
    public int getSymbolRate() { return 0; }
    public int getPolariazation() { return 0; }
    public void setSatelliteId(int p0) { }
    public void setSatelliteName(String p0) { }
    public void setSelectFlg(boolean p0) { }
    public void setLnbPower(int p0) { }
    public void setScanFreq(int p0) { }
    public void setSymbolRate(int p0) { }
}
