/*
 * Holds an operator name, a network id and an operator id behind getters. Nothing here sets them,
 * so a new instance returns null and 0.
 */
package com.ralsadex.tosapi.model;

public class SatelliteOperatorInfo {
    private String mOperatorName;
    private int mNetworkId;
    private int mOperatorId;
    public int getOperatorId() { return mOperatorId; }
    public int getNetworkId() { return mNetworkId; }
    public String getOperatorName() { return mOperatorName; }
}
