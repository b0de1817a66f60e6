package com.ralsadex.tosapi.model;

public class CecDeviceInfo {
    private int mDevLogAddr;
    private int mDevNum;
    private int mDevType;
    private int mDevPhyAddr;
    private String mDevName;
    public int getDevLogAddr() { return mDevLogAddr; }
    public String getDevName() { return mDevName; }
    public int getDevNum() { return mDevNum; }
    public int getDevPhyAddr() { return mDevPhyAddr; }
    public int getDevType() { return mDevType; }
}
