/*
 * Read-only tuning data of one multiplex: frequency, modulation, symbol rate, bandwidth and
 * antenna type, along with the network name and the network, original network and transport stream
 * ids.
 */
package com.ralsadex.tosapi.model;

public class DvbMuxMouleInfo {
    private int mSymRate;
    private int mBandWidth;
    private int mMod;
    private int mOriginalNetworkId;
    private int mFrequency;
    private String mNetworkName;
    private int mTransportStreamId;
    private int mNetworkId;
    private int mAntennaType;
    public int getFrequency() { return mFrequency; }
    /**
     * Returns mMod as stored; its values are not interpreted here.
     */
    public int getMod() { return mMod; }
    public int getSymRate() { return mSymRate; }
    public String getNetworkName() { return mNetworkName; }
    public int getNetworkId() { return mNetworkId; }
    public int getOriginalNetworkId() { return mOriginalNetworkId; }
    public int getTransportStreamId() { return mTransportStreamId; }
    public int getBandWidth() { return mBandWidth; }
    public int getAntennaType() { return mAntennaType; }
}
