/*
 * Read-only teletext display flags, each an int: reveal, alarm page, news flash and sub-page
 * cycling.
 */
package com.ralsadex.tosapi.model;

public class DtvTeletextShowState {
    private int mReVealState;
    private int mAlarmPageState;
    private int mNewsFlashState;
    private int mCycleSubPageState;
    public int getCycleSubPageState() { return mCycleSubPageState; }
    public int getNewsFlashState() { return mNewsFlashState; }
    public int getReVealState() { return mReVealState; }
    public int getAlarmPageState() { return mAlarmPageState; }
}
