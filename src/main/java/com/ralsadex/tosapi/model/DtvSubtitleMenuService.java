/*
 * A read-only description of one subtitle service: its language, subtitle type, reference count
 * and a string of codes.
 */
package com.ralsadex.tosapi.model;

public class DtvSubtitleMenuService {
    private int mLanguage;
    private int mRefCount;
    private String mStringCodes;
    private int mSubtitleType;
    public int getRefCount() { return mRefCount; }
    public String getStringCodes() { return mStringCodes; }
    public int getLanguage() { return mLanguage; }
    public int getSubtitleType() { return mSubtitleType; }
}
