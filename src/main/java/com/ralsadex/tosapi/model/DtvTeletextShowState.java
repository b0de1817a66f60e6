package com.ralsadex.tosapi.model;

public class DtvTeletextShowState {
    public int getCycleSubPageState() { return 0; }
    public int getNewsFlashState() { return 0; }
    public int getReVealState() { return 0; }
    public int getAlarmPageState() { return 0; }
}
