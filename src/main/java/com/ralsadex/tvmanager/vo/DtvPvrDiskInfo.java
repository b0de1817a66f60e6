/*
 * The device path and mount path of one disk, as public Strings.
 */
package com.ralsadex.tvmanager.vo;

public class DtvPvrDiskInfo {
    public String devPath;
    public String mountPath;
}
