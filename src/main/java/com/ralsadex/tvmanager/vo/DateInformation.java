/*
 * A date and time split into public int fields, plus a weekday.
 */
package com.ralsadex.tvmanager.vo;

public class DateInformation {
    public int day;
    public int hour;
    public int minute;
    public int month;
    public int second;
    public int weekday;
    public int year;
}
