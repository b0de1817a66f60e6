/*
 * Read-only properties of a recorded file: channel id, number and name, program name, file name
 * and path, and recording date as an int.
 */
package com.ralsadex.tosapi.model;

public class DtvPvrFileProperty {
    private int mChId;
    private int mRecordDate;
    private int mChNum;
    private String mFileName;
    private String mPath;
    private String mChName;
    private String mProName;
    public String getChName() { return mChName; }
    public int getChNum() { return mChNum; }
    public String getFileName() { return mFileName; }
    public String getPath() { return mPath; }
    public String getProName() { return mProName; }
    public int getRecordDate() { return mRecordDate; }
    public int getChId() { return mChId; }
}
