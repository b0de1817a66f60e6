package com.ralsadex.tvmanager.vo;

public class SatBandInfo {
    public void setIndex(int p0) { }
    public void setBandFreq(int p0) { }
}
