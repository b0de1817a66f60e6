// Stand-in for the TV device side (native/binder): keeps its state in memory.
package com.ralsadex.tosapi.atv;

public class TvPipPopApi {
    private static TvPipPopApi sInstance;
    public static TvPipPopApi getInstance() {
        if (sInstance == null) {
            sInstance = new TvPipPopApi();
        }
        return sInstance;
    }
    public int disablePip() { return 0; }
    public int enablePipTv(int p0, int p1, int p2, int p3, int p4, int p5) { return 0; }
    public int getPipModeEnabled() { return 0; }
}
