// Stand-in for the TV device side (native/binder): keeps its state in memory.
package com.ralsadex.tosapi.camera;

public class TvCameraApi {
    public static TvCameraApi getInstance() { return null; }
    public boolean getSwitchStatus(int p0) { return false; }
    public int open(int p0) { return 0; }
    public boolean getStatus(int p0) { return false; }
    public int close(int p0) { return 0; }
}
