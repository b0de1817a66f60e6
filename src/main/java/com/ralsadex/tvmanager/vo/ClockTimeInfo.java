package com.ralsadex.tvmanager.vo;

public class ClockTimeInfo {
    public void setYear(int p0) { }
    public void setMonth(int p0) { }
    public void setDay(int p0) { }
    public void setHour(int p0) { }
    public void setMinute(int p0) { }
    public void setSecond(int p0) { }
}
