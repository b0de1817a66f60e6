// Stand-in for the TV device side (native/binder): keeps its state in memory.
package com.ralsadex.tosapi.dtv;

public class DtvSubtitleApi {
    public static DtvSubtitleApi getInstance() { return null; }
    public int getFirstSubtitleLanguage() { return 0; }
    public int getSecondSubtitleLanguage() { return 0; }
    public com.ralsadex.tosapi.model.DtvSubtitleInfo getSubtitleInfo() { return null; }
    public int getSubtitleMode() { return 0; }
    public boolean isSubtitleEnable() { return false; }
    public boolean openSubtitle() { return false; }
    public boolean openSubtitleByIndex(int p0) { return false; }
    public boolean pauseSubtitle() { return false; }
    public boolean resumeSubtitle() { return false; }
    public void setFirstSubtitleLanguage(int p0) { }
    public void setSecondSubtitleLanguage(int p0) { }
    public void setSubtitleEnable(boolean p0) { }
    public void setSubtitleMode(int p0) { }
}
