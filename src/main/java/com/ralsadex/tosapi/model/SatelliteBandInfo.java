package com.ralsadex.tosapi.model;

public class SatelliteBandInfo {
    public static int getIndex() { return 0; }
    public static int getBandFreq() { return 0; }
}
