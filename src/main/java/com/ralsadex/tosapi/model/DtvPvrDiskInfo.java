/*
 * Adds mount and device path strings to the tvmanager class of the same name, which is why the
 * superclass is written fully qualified.
 */
package com.ralsadex.tosapi.model;

public class DtvPvrDiskInfo extends com.ralsadex.tvmanager.vo.DtvPvrDiskInfo {
    private String mMountPath;
    private String mDevPath;
    public void setDevPath(String value) { mDevPath = value; }
    public void setMountPath(String value) { mMountPath = value; }
    public String getDevPath() { return mDevPath; }
    public String getMountPath() { return mMountPath; }
}
