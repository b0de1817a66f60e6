package com.ralsadex.tosapi.model;

public class DtvSubtitleMenuService {
    private int mLanguage;
    private String mStringCodes;
    private int mRefCount;
    private int mSubtitleType;
    public int getRefCount() { return mRefCount; }
    public String getStringCodes() { return mStringCodes; }
    public int getLanguage() { return mLanguage; }
    public int getSubtitleType() { return mSubtitleType; }
}
