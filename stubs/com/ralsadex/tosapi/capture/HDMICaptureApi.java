// Stand-in for the TV device's native HDMICaptureApi (no device here): keeps the state it is given in memory.
package com.ralsadex.tosapi.capture;

public class HDMICaptureApi {
    private static HDMICaptureApi sInstance;
    private String mSaveDir;
    private int mState = 4;
    public static HDMICaptureApi getInstance() {
        if (sInstance == null) {
            sInstance = new HDMICaptureApi();
        }
        return sInstance;
    }
    public boolean delete() { mState = 4; mSaveDir = null; return true; }
    public String getSaveDir() { return mSaveDir; }
    public int getState() { return mState; }
    public boolean init(String saveDir, int timeOutMs) { mSaveDir = saveDir; mState = 0; return saveDir != null; }
    public boolean start() { if (mState != 0 && mState != 3) { return false; } mState = 1; return true; }
    public boolean stop() { if (mState != 1) { return false; } mState = 3; return true; }
}
