// Stand-in for the TV device side (native/binder): keeps its state in memory.
package com.ralsadex.tosapi.atv;

public class TvLockApi {
    public static TvLockApi getInstance() { return null; }
    public int getParentalControlRating() { return 0; }
    public int getContentLockLevel() { return 0; }
    public int setParentalControlRating(int p0) { return 0; }
    public void setContentLockLevel(int p0) { }
    public void setSystemPassword(int p0) { }
    public int getSystemPassword() { return 0; }
    public boolean checkSystemPassword(int p0) { return false; }
    public void setInstallationLock(boolean p0) { }
    public boolean isInstallationLock() { return false; }
    public void setInputSourceLock(int p0, boolean p1) { }
    public boolean isInputSourceLock(int p0) { return false; }
    public boolean isInputSourceTempUnLock(int p0) { return false; }
    public void setFrontPanelLock(boolean p0) { }
    public boolean isFrontPanelLock() { return false; }
    public void cleanAllLock() { }
}
