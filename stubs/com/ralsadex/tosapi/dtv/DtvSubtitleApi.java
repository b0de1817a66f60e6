// Stand-in for the TV device's native DtvSubtitleApi (no device here): keeps the state it is given in memory.
package com.ralsadex.tosapi.dtv;

public class DtvSubtitleApi {
    private static DtvSubtitleApi sInstance;
    private int mFirstSubtitleLanguage;
    private int mSecondSubtitleLanguage;
    private boolean mSubtitleEnable;
    private int mSubtitleMode;
    private boolean mSubtitleOpen;
    private boolean mSubtitlePaused;
    private int mSubtitleIndex;
    public static DtvSubtitleApi getInstance() {
        if (sInstance == null) {
            sInstance = new DtvSubtitleApi();
        }
        return sInstance;
    }
    public int getFirstSubtitleLanguage() { return mFirstSubtitleLanguage; }
    public int getSecondSubtitleLanguage() { return mSecondSubtitleLanguage; }
    public com.ralsadex.tosapi.model.DtvSubtitleInfo getSubtitleInfo() { return null; }
    public int getSubtitleMode() { return mSubtitleMode; }
    public boolean isSubtitleEnable() { return mSubtitleEnable; }
    public boolean openSubtitle() { mSubtitleOpen = true; mSubtitlePaused = false; return true; }
    public boolean openSubtitleByIndex(int p0) { mSubtitleIndex = p0; mSubtitleOpen = true; mSubtitlePaused = false; return true; }
    public boolean pauseSubtitle() { if (!mSubtitleOpen) { return false; } mSubtitlePaused = true; return true; }
    public boolean resumeSubtitle() { if (!mSubtitleOpen) { return false; } mSubtitlePaused = false; return true; }
    public void setFirstSubtitleLanguage(int value) { mFirstSubtitleLanguage = value; }
    public void setSecondSubtitleLanguage(int value) { mSecondSubtitleLanguage = value; }
    public void setSubtitleEnable(boolean value) { mSubtitleEnable = value; }
    public void setSubtitleMode(int value) { mSubtitleMode = value; }
}
