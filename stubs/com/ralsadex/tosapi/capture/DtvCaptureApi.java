// Stand-in for the TV device side (native/binder): keeps its state in memory.
package com.ralsadex.tosapi.capture;

public class DtvCaptureApi {
    public static DtvCaptureApi getInstance() { return null; }
    public boolean delete() { return false; }
    public String getSaveDir() { return null; }
    public int getState() { return 0; }
    public boolean init(String p0, int p1) { return false; }
    public boolean start() { return false; }
    public boolean stop() { return false; }
}
