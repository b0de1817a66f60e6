package com.ralsadex.tosapi.model;

public class DtvPvrFileProperty {
    public String getChName() { return null; }
    public int getChNum() { return 0; }
    public String getFileName() { return null; }
    public String getPath() { return null; }
    public String getProName() { return null; }
    public int getRecordDate() { return 0; }
    public int getChId() { return 0; }
}
