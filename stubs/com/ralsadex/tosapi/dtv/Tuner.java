// Stand-in for the TV device side (native/binder): keeps its state in memory.
package com.ralsadex.tosapi.dtv;

public class Tuner {
    public static Tuner getInstance() { return null; }
    public int getTuner() { return 0; }
    public int setTuner(int p0) { return 0; }
}
