package com.ralsadex.tvmanager.vo;

public class SatOperatorInfo {
    public void setId(int p0) { }
    public void setNetworkId(int p0) { }
    public void setName(String p0) { }
}
