/*
 * The read-only name, path and byte size of a recorded media file; the size is an int.
 */
package com.ralsadex.tosapi.model;

public class DtvPvrMediaFileInfo {
    private String mName;
    private int mSizeInByte;
    private String mPath;
    public String getName() { return mName; }
    public String getPath() { return mPath; }
    public int getSizeInByte() { return mSizeInByte; }
}
