package com.ralsadex.tosapi.model;

public class DateInformation {
    public int getDay() { return 0; }
    public int getHour() { return 0; }
    public int getMinute() { return 0; }
    public int getMonth() { return 0; }
    public int getSecond() { return 0; }
    public int getWeekday() { return 0; }
    public int getYear() { return 0; }
    public void setDay(int p0) { }
    public void setHour(int p0) { }
    public void setMinute(int p0) { }
    public void setMonth(int p0) { }
    public void setSecond(int p0) { }
    public void setWeekday(int p0) { }
    public void setYear(int p0) { }
}
