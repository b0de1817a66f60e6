// Stand-in for the TV device side (native/binder): keeps its state in memory.
package com.ralsadex.tosapi.common;

public class ScanCommon {
    public static final int SCAN_START = 1000;
    public static final int SCAN_STOP = 1001;
    public static final int SCAN_RESUME = 1002;
    public static final int SCAN_PAUSE = 1003;
}
