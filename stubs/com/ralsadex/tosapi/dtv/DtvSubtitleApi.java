// Stand-in for the TV device side (native/binder): keeps its state in memory.
package com.ralsadex.tosapi.dtv;

public class DtvSubtitleApi {
    private static DtvSubtitleApi sInstance;
    private boolean mSubtitleEnable;
    private int mSubtitleMode;
    private int mFirstSubtitleLanguage;
    private int mSecondSubtitleLanguage;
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
    public boolean openSubtitle() { return false; }
    public boolean openSubtitleByIndex(int p0) { return false; }
    public boolean pauseSubtitle() { return false; }
    public boolean resumeSubtitle() { return false; }
    public void setFirstSubtitleLanguage(int value) { mFirstSubtitleLanguage = value; }
    public void setSecondSubtitleLanguage(int value) { mSecondSubtitleLanguage = value; }
    public void setSubtitleEnable(boolean value) { mSubtitleEnable = value; }
    public void setSubtitleMode(int value) { mSubtitleMode = value; }
}
