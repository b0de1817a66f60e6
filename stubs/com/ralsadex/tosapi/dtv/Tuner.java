// Stand-in for the TV device side (native/binder): keeps its state in memory.
package com.ralsadex.tosapi.dtv;

public class Tuner {
    private static Tuner sInstance;
    private int mTuner;
    public static Tuner getInstance() {
        if (sInstance == null) {
            sInstance = new Tuner();
        }
        return sInstance;
    }
    public int getTuner() { return mTuner; }
    public int setTuner(int value) { mTuner = value; return 0; }
}
