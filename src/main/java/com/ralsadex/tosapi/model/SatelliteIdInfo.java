package com.ralsadex.tosapi.model;

public class SatelliteIdInfo {
    public static int getSatelliteId() { return 0; }
    public static String getSatelliteName() { return null; }
}
