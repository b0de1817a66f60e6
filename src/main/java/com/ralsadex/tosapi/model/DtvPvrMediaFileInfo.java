package com.ralsadex.tosapi.model;

public class DtvPvrMediaFileInfo {
    private String mPath;
    private int mSizeInByte;
    private String mName;
    public String getName() { return mName; }
    public String getPath() { return mPath; }
    public int getSizeInByte() { return mSizeInByte; }
}
