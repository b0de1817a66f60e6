/*
 * A mutable set of calendar fields, from year down to second plus weekday, each an int with a
 * getter and setter.
 */
package com.ralsadex.tosapi.model;

public class DateInformation {
    /**
     * No field is checked or normalized: setters store any value, so day and month ranges and
     * weekday numbering are whatever the caller uses.
     */
    private int mDay;
    private int mHour;
    private int mMinute;
    private int mMonth;
    private int mYear;
    private int mSecond;
    private int mWeekday;
    public int getDay() { return mDay; }
    public int getHour() { return mHour; }
    public int getMinute() { return mMinute; }
    public int getMonth() { return mMonth; }
    public int getSecond() { return mSecond; }
    public int getWeekday() { return mWeekday; }
    public int getYear() { return mYear; }
    public void setDay(int value) { mDay = value; }
    public void setHour(int value) { mHour = value; }
    public void setMinute(int value) { mMinute = value; }
    public void setMonth(int value) { mMonth = value; }
    public void setSecond(int value) { mSecond = value; }
    public void setWeekday(int value) { mWeekday = value; }
    public void setYear(int value) { mYear = value; }
}
