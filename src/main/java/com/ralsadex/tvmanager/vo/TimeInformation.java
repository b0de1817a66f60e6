/*
 * Hour, minute and second as plain ints, with no range checks.
 */
package com.ralsadex.tvmanager.vo;

public class TimeInformation {
    public int hour;
    public int minute;
    public int second;
}
