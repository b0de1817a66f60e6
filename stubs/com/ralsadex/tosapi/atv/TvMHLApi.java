// Stand-in for the TV device side (native/binder): keeps its state in memory.
package com.ralsadex.tosapi.atv;

public class TvMHLApi {
    public static TvMHLApi getInstance() { return null; }
    public int CbusStatus() { return 0; }
    public int IRKeyProcess(int p0, boolean p1) { return 0; }
    public int IsMhlPortInUse() { return 0; }
    public int getAutoSwitch() { return 0; }
    public int setAutoSwitch(boolean p0) { return 0; }
}
