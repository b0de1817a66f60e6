package com.ralsadex.tosapi.model;

public class DtvPvrMediaVideoDetail {
    private String mPath;
    private int mDay;
    private int mMonth;
    private int mYear;
    private String mName;
    public int getDay() { return mDay; }
    public int getMonth() { return mMonth; }
    public String getName() { return mName; }
    public String getPath() { return mPath; }
    public int getYear() { return mYear; }
}
