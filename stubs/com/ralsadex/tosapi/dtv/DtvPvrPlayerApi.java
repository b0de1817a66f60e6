// Stand-in for the TV device's native DtvPvrPlayerApi (no device here): keeps the state it is given in memory.
package com.ralsadex.tosapi.dtv;

import java.util.List;
import com.ralsadex.tosapi.model.DtvPvrMediaFileInfo;
import com.ralsadex.tosapi.model.DtvPvrMediaVideoDetail;

public class DtvPvrPlayerApi {
    private static DtvPvrPlayerApi sInstance;
    private int mPictureSize;
    private int mMetaDataSortType;
    private int mPictureMode;
    private int mPlayMode;
    private int mScreenMode;
    private String mPvrScanDirectory;
    private int mSoundMode;
    private int mSubtitle;
    private int mPlaySeek;
    private int mAudioTrack;
    public static DtvPvrPlayerApi getInstance() {
        if (sInstance == null) {
            sInstance = new DtvPvrPlayerApi();
        }
        return sInstance;
    }
    public void setPlayMode(int value) { mPlayMode = value; }
    public int getPlayMode() { return mPlayMode; }
    public void setScreenMode(int value) { mScreenMode = value; }
    public int getScreenMode() { return mScreenMode; }
    public void setMetaDataSortType(int value) { mMetaDataSortType = value; }
    public int getMetaDataSortType() { return mMetaDataSortType; }
    public boolean setPvrScanDirectory(String value) { mPvrScanDirectory = value; return true; }
    public void start(String p0) { }
    public List<DtvPvrMediaFileInfo> getPlayList(int p0, int p1) { return null; }
    public DtvPvrMediaVideoDetail getFileDetailInfo(String p0) { return null; }
    public long getPlayFileDuration(String p0) { return 0; }
    public int getPlayListCount() { return 0; }
    public void stop() { }
    public int getPlayingFilePosInList() { return 0; }
    /**
     * Fixed false here, as is release, and the playlist and file getters give null or zero, so no
     * PVR file ever plays in this stub, unlike the device's player.
     */
    public boolean prepare() { return false; }
    public DtvPvrMediaFileInfo getPlayingFileInfo() { return null; }
    public void next() { }
    public void previous() { }
    public boolean release() { return false; }
    public boolean setPlaySeek(int value) { mPlaySeek = value; return true; }
    public void setSoundMode(int value) { mSoundMode = value; }
    public int getSoundMode() { return mSoundMode; }
    public void setPictureMode(int value) { mPictureMode = value; }
    public int getPictureMode() { return mPictureMode; }
    public void setPictureSize(int value) { mPictureSize = value; }
    public int getPictureSize() { return mPictureSize; }
    /**
     * Stays 0 even after setAudioTrack, which only stores its value here. The device reports the
     * track in use.
     */
    public int getAudioTrackIndex() { return 0; }
    public int getAudioTrackNumber() { return 0; }
    public List<String> getAudioTrackInfo() { return null; }
    public void setAudioTrack(int value) { mAudioTrack = value; }
    public int getSubtitleNumber() { return 0; }
    public int getSubtitleIndex() { return 0; }
    public List<String> getSubtitleInfo() { return null; }
    public void setSubtitle(int value) { mSubtitle = value; }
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
