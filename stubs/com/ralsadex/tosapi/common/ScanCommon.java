// Stand-in for the TV device's native ScanCommon (no device here): keeps the state it is given in memory.
package com.ralsadex.tosapi.common;

public class ScanCommon {
    public static final int SCAN_START = 0;
    public static final int SCAN_STOP = 1;
    public static final int SCAN_RESUME = 2;
    public static final int SCAN_PAUSE = 3;
}
