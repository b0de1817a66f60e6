/*
 * Date and time parts written one at a time through setters. None of them checks a range, so
 * setMonth(13) is stored as 13, and a part never set stays 0.
 */
package com.ralsadex.tvmanager.vo;

public class ClockTimeInfo {
    private int mDay;
    private int mHour;
    private int mMinute;
    private int mMonth;
    private int mYear;
    private int mSecond;
    public void setYear(int value) { mYear = value; }
    public void setMonth(int value) { mMonth = value; }
    public void setDay(int value) { mDay = value; }
    public void setHour(int value) { mHour = value; }
    public void setMinute(int value) { mMinute = value; }
    public void setSecond(int value) { mSecond = value; }
}
