/*
 * Name and path of one video plus a year, month and day date.
 */
package com.ralsadex.tvmanager.vo;

public class DtvPvrMediaVideoDetail {
    public int day;
    public int month;
    public String name;
    public String path;
    public int year;
}
