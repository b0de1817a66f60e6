/*
 * Hour, minute and second held as plain ints. The setters do no range check, so setHour(25) is
 * stored and returned as 25.
 */
package com.ralsadex.tosapi.model;

public class TimeInformation {
    private int mHour;
    private int mMinute;
    private int mSecond;
    public int getHour() { return mHour; }
    public int getMinute() { return mMinute; }
    public int getSecond() { return mSecond; }
    public void setHour(int value) { mHour = value; }
    public void setMinute(int value) { mMinute = value; }
    public void setSecond(int value) { mSecond = value; }
}
