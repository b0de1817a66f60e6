package com.ralsadex.tosapi.model;

public class CecDeviceInfo {
    public int getDevLogAddr() { return 0; }
    public String getDevName() { return null; }
    public int getDevNum() { return 0; }
    public int getDevPhyAddr() { return 0; }
    public int getDevType() { return 0; }
}
