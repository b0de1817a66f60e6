package com.ralsadex.tosapi.model;

public class DtvPvrMediaFileInfo {
    public String getName() { return null; }
    public String getPath() { return null; }
    public int getSizeInByte() { return 0; }
}
