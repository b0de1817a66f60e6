// Stand-in for the TV device's native TvCameraApi (no device here): keeps the state it is given in memory.
package com.ralsadex.tosapi.camera;

public class TvCameraApi {
    private static TvCameraApi sInstance;
    private final java.util.Set<Integer> mOpened = new java.util.HashSet<Integer>();
    public static TvCameraApi getInstance() {
        if (sInstance == null) {
            sInstance = new TvCameraApi();
        }
        return sInstance;
    }
    public boolean getSwitchStatus(int p0) { return false; }
    public int open(int p0) { mOpened.add(p0); return 0; }
    public boolean getStatus(int p0) { return mOpened.contains(p0); }
    public int close(int p0) { mOpened.remove(p0); return 0; }
}
