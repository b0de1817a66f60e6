/*
 * The read-only name, path and recording date of a recorded video, with the day, month and year
 * held as separate ints.
 */
package com.ralsadex.tosapi.model;

public class DtvPvrMediaVideoDetail {
    private String mName;
    private int mMonth;
    private int mYear;
    private int mDay;
    private String mPath;
    public int getDay() { return mDay; }
    public int getMonth() { return mMonth; }
    public String getName() { return mName; }
    public String getPath() { return mPath; }
    public int getYear() { return mYear; }
}
