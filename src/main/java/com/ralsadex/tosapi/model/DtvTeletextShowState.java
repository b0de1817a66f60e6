package com.ralsadex.tosapi.model;

public class DtvTeletextShowState {
    private int mNewsFlashState;
    private int mAlarmPageState;
    private int mReVealState;
    private int mCycleSubPageState;
    public int getCycleSubPageState() { return mCycleSubPageState; }
    public int getNewsFlashState() { return mNewsFlashState; }
    public int getReVealState() { return mReVealState; }
    public int getAlarmPageState() { return mAlarmPageState; }
}
