/*
 * One device's logical and physical address, name, number and type, as public fields.
 */
package com.ralsadex.tvmanager.vo;

public class CecDeviceInfo {
    public int devLogAddr;
    public String devName;
    public int devNum;
    public int devPhyAddr;
    public int devType;
}
