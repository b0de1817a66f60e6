package com.ralsadex.tosapi.model;

public class TimeInformation {
    public int getHour() { return 0; }
    public int getMinute() { return 0; }
    public int getSecond() { return 0; }
    public void setHour(int p0) { }
    public void setMinute(int p0) { }
    public void setSecond(int p0) { }
}
