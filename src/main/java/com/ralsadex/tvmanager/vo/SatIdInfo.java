package com.ralsadex.tvmanager.vo;

public class SatIdInfo {
    public void setSatelliteId(int p0) { }
    public void setSatelliteName(String p0) { }
}
