package com.ralsadex.tosapi.model;

public class DtvPvrDiskInfo extends com.ralsadex.tvmanager.vo.DtvPvrDiskInfo {
    public void setDevPath(String p0) { }
    public void setMountPath(String p0) { }
    public String getDevPath() { return null; }
    public String getMountPath() { return null; }
}
