package com.ralsadex.tosapi.model;

public class DvbMuxMouleInfo {
    public int getFrequency() { return 0; }
    public int getMod() { return 0; }
    public int getSymRate() { return 0; }
    public String getNetworkName() { return null; }
    public int getNetworkId() { return 0; }
    public int getOriginalNetworkId() { return 0; }
    public int getTransportStreamId() { return 0; }
    public int getBandWidth() { return 0; }
    public int getAntennaType() { return 0; }
}
