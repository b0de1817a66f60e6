package com.ralsadex.tosapi.model;

public class DtvPvrMediaVideoDetail {
    public int getDay() { return 0; }
    public int getMonth() { return 0; }
    public String getName() { return null; }
    public String getPath() { return null; }
    public int getYear() { return 0; }
}
