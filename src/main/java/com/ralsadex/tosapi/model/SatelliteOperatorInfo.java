package com.ralsadex.tosapi.model;

public class SatelliteOperatorInfo {
    public static int getOperatorId() { return 0; }
    public static int getNetworkId() { return 0; }
    public static String getOperatorName() { return null; }
}
