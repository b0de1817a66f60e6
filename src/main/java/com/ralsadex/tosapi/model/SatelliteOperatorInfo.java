package com.ralsadex.tosapi.model;

public class SatelliteOperatorInfo {
    private int mOperatorId;
    private String mOperatorName;
    private int mNetworkId;
    public int getOperatorId() { return mOperatorId; }
    public int getNetworkId() { return mNetworkId; }
    public String getOperatorName() { return mOperatorName; }
}
