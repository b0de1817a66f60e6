// Stand-in for the TV device's native TvLockApi (no device here): keeps the state it is given in memory.
package com.ralsadex.tosapi.atv;

public class TvLockApi {
    private static TvLockApi sInstance;
    private int mContentLockLevel;
    private final java.util.Map<Integer, Boolean> mInputSourceLocks = new java.util.HashMap<Integer, Boolean>();
    private int mParentalControlRating;
    private boolean mFrontPanelLock;
    private int mSystemPassword;
    private boolean mInstallationLock;
    public static TvLockApi getInstance() {
        if (sInstance == null) {
            sInstance = new TvLockApi();
        }
        return sInstance;
    }
    public int getParentalControlRating() { return mParentalControlRating; }
    public int getContentLockLevel() { return mContentLockLevel; }
    public int setParentalControlRating(int value) { mParentalControlRating = value; return 0; }
    public void setContentLockLevel(int value) { mContentLockLevel = value; }
    public void setSystemPassword(int value) { mSystemPassword = value; }
    public int getSystemPassword() { return mSystemPassword; }
    public boolean checkSystemPassword(int p0) { return p0 == mSystemPassword; }
    public void setInstallationLock(boolean value) { mInstallationLock = value; }
    public boolean isInstallationLock() { return mInstallationLock; }
    public void setInputSourceLock(int key, boolean value) { mInputSourceLocks.put(key, value); }
    public boolean isInputSourceLock(int p0) { Boolean v = mInputSourceLocks.get(p0); return v == null ? false : v; }
    /**
     * Fixed false in this stub for every source, where the device's API reports whether that
     * source is temporarily unlocked.
     */
    public boolean isInputSourceTempUnLock(int p0) { return false; }
    public void setFrontPanelLock(boolean value) { mFrontPanelLock = value; }
    public boolean isFrontPanelLock() { return mFrontPanelLock; }
    public void cleanAllLock() { mInputSourceLocks.clear(); mInstallationLock = false; mFrontPanelLock = false; }
}
