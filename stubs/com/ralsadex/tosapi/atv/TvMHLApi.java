// Stand-in for the TV device's native TvMHLApi (no device here): keeps the state it is given in memory.
package com.ralsadex.tosapi.atv;

public class TvMHLApi {
    private static TvMHLApi sInstance;
    private boolean mAutoSwitch;
    public static TvMHLApi getInstance() {
        if (sInstance == null) {
            sInstance = new TvMHLApi();
        }
        return sInstance;
    }
    public int CbusStatus() { return 0; }
    public int IRKeyProcess(int p0, boolean p1) { return 0; }
    public int IsMhlPortInUse() { return 0; }
    public int getAutoSwitch() { return mAutoSwitch ? 1 : 0; }
    public int setAutoSwitch(boolean value) { mAutoSwitch = value; return 0; }
}
