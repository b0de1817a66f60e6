/*
 * One multiplex: frequency, modulation, symbol rate, bandwidth, antenna type, network name, and
 * network, original network and transport stream ids.
 */
package com.ralsadex.tvmanager.vo;

public class DvbMuxInfo {
    public int freq;
    public int mod;
    public int symRate;
    public String networkName;
    public int networkId;
    public int originalNetworkId;
    public int transportStreamId;
    public int bandWidth;
    public int antennaType;
}
