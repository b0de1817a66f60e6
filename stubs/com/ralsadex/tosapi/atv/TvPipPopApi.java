// Stand-in for the TV device's native TvPipPopApi (no device here): keeps the state it is given in memory.
package com.ralsadex.tosapi.atv;

public class TvPipPopApi {
    private static TvPipPopApi sInstance;
    private boolean mPipEnabled;
    public static TvPipPopApi getInstance() {
        if (sInstance == null) {
            sInstance = new TvPipPopApi();
        }
        return sInstance;
    }
    public int disablePip() { mPipEnabled = false; return 0; }
    public int enablePipTv(int p0, int p1, int p2, int p3, int p4, int p5) { mPipEnabled = true; return 0; }
    public int getPipModeEnabled() { return mPipEnabled ? 1 : 0; }
}
