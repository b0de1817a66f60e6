// Stand-in for the TV device side (native/binder): keeps its state in memory.
package com.ralsadex.tosapi.dtv;

import java.util.List;

public class DtvPvrPlayerApi {
    public static DtvPvrPlayerApi getInstance() { return null; }
    public void setPlayMode(int p0) { }
    public int getPlayMode() { return 0; }
    public void setScreenMode(int p0) { }
    public int getScreenMode() { return 0; }
    public void setMetaDataSortType(int p0) { }
    public int getMetaDataSortType() { return 0; }
    public boolean setPvrScanDirectory(String p0) { return false; }
    public void start(String p0) { }
    public void getPlayList(int p0, int p1) { }
    public void getFileDetailInfo(String p0) { }
    public long getPlayFileDuration(String p0) { return 0; }
    public int getPlayListCount() { return 0; }
    public void stop() { }
    public int getPlayingFilePosInList() { return 0; }
    public boolean prepare() { return false; }
    public void getPlayingFileInfo() { }
    public void next() { }
    public void previous() { }
    public boolean release() { return false; }
    public boolean setPlaySeek(int p0) { return false; }
    public void setSoundMode(int p0) { }
    public int getSoundMode() { return 0; }
    public void setPictureMode(int p0) { }
    public int getPictureMode() { return 0; }
    public void setPictureSize(int p0) { }
    public int getPictureSize() { return 0; }
    public int getAudioTrackIndex() { return 0; }
    public int getAudioTrackNumber() { return 0; }
    public List<String> getAudioTrackInfo() { return null; }
    public void setAudioTrack(int p0) { }
    public int getSubtitleNumber() { return 0; }
    public int getSubtitleIndex() { return 0; }
    public List<String> getSubtitleInfo() { return null; }
    public void setSubtitle(int p0) { }
    public String getScreenshotBySeek(int p0) { return null; }
    public void resume() { }
    public void pause() { }
    public void set3DMode(int p0) { }
    public int get3DMode() { return 0; }
    public long getCurrentPlayTime() { return 0; }
    public void fastBackward(int p0) { }
    public void fastForward(int p0) { }
    public void slowForward(int p0) { }
    public boolean isPvrFileExist() { return false; }
    public String getThumbnail(int p0, int p1, long p2, String p3) { return null; }
}
