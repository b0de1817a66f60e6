// Stand-in for the TV device's native Tuner (no device here): keeps the state it is given in memory.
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
