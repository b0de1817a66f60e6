/*
 * A read-only description of one CEC device: its name, type, logical and physical address, and
 * device number.
 */
package com.ralsadex.tosapi.model;

public class CecDeviceInfo {
    private String mDevName;
    private int mDevType;
    private int mDevLogAddr;
    private int mDevPhyAddr;
    private int mDevNum;
    public int getDevLogAddr() { return mDevLogAddr; }
    public String getDevName() { return mDevName; }
    public int getDevNum() { return mDevNum; }
    public int getDevPhyAddr() { return mDevPhyAddr; }
    public int getDevType() { return mDevType; }
}
