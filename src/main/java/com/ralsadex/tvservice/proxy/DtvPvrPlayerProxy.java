/*
 * Exposes recorded-programme playback control through one process-wide proxy that forwards each
 * call to a shared playback API handle. Enum settings are sent to the API as their ordinals.
 * Getters turn the returned integer back into an enum only when it falls below the enum's MAX
 * constant, and otherwise keep a default. Every call checks the handle for null and catches any
 * exception, so a failure returns a default: false, 0, an empty string, an empty list or a blank
 * value object. File and detail objects from the API are copied field by field into the manager's
 * own value classes.
 */
package com.ralsadex.tvservice.proxy;

import com.ralsadex.tosapi.dtv.DtvPvrPlayerApi;
import com.ralsadex.tvmanager.vo.DtvPvrMediaFileInfo;
import com.ralsadex.tvmanager.vo.DtvPvrMediaVideoDetail;
import com.ralsadex.tvmanager.vo.EnTCL3DVideoDisplayFormat;
import com.ralsadex.tvmanager.vo.EnTCLAspectRatio;
import com.ralsadex.tvmanager.vo.EnTCLDtvPvrMediaPlayMode;
import com.ralsadex.tvmanager.vo.EnTCLDtvPvrMediaScreenMode;
import com.ralsadex.tvmanager.vo.EnTCLDtvPvrMediaSortType;
import com.ralsadex.tvmanager.vo.EnTCLPictureMode;
import com.ralsadex.tvmanager.vo.EnTCLSoundMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Callers normally reach this class through getInstance. The constructor is public, though, and
 * any new instance also rewrites the shared static handle.
 */
public class DtvPvrPlayerProxy {

    public final static String TAG = "DtvPvrPlayerProxy";

    /**
     * Stays null until the first getInstance call creates the instance, and is then returned on
     * every later call.
     */
    public static DtvPvrPlayerProxy sInstance;

    /**
     * Static, so every instance shares it, and it is assigned only in the constructor. Each method
     * checks it for null before forwarding.
     */
    public static DtvPvrPlayerApi dtvPvrPlaerApi;

    public static DtvPvrPlayerProxy getInstance() {
        // This first check lets calls made after creation skip taking the class lock.
        if (sInstance == null) {
            synchronized (DtvPvrPlayerProxy.class) {
                // Checked again under the lock because two threads can both pass the outer check
                // while the field is null. Without this, each of them would construct an instance
                // and overwrite the handle.
                if (sInstance == null) {
                    sInstance = new DtvPvrPlayerProxy();
                }
            }
        }
        return sInstance;
    }

    /** 获取 DtvPvrPlayerApi 实例 **/
    public DtvPvrPlayerProxy() {
        // Fetches the API singleton into the static field. This must run before any forwarding
        // method can do anything other than return its default.
        dtvPvrPlaerApi = DtvPvrPlayerApi.getInstance();
    }

    /** 设置播放模式 **/
    public void setPlayMode(EnTCLDtvPvrMediaPlayMode mode) {
        // The mode is sent as its ordinal, so the enum's declaration order must match the integer
        // codes the API expects. A null mode throws inside the try and is swallowed, so nothing is
        // sent.
        try {
            if (dtvPvrPlaerApi != null)
                dtvPvrPlaerApi.setPlayMode(mode.ordinal());
        } catch (Exception e) {
        }
    }

    /** 获取播放模式 **/
    public EnTCLDtvPvrMediaPlayMode getPlayMode() {
        // NORMAL is what callers get when the handle is null, the call throws, or the code is out
        // of range.
        EnTCLDtvPvrMediaPlayMode playMode = EnTCLDtvPvrMediaPlayMode.EN_PLAY_MODE_NORMAL;
        try {
            if (dtvPvrPlaerApi != null) {
                int mode = dtvPvrPlaerApi.getPlayMode();
                // Codes below 0 or at or above MAX's ordinal are rejected. For example, if MAX sat
                // at ordinal 3, only 0, 1 and 2 would map to constants. A code of 3 or -1 would
                // leave NORMAL in place instead of indexing past values().
                if (mode >= 0 && mode < EnTCLDtvPvrMediaPlayMode.EN_PLAY_MODE_MAX.ordinal()) {
                    playMode = EnTCLDtvPvrMediaPlayMode.values()[mode];
                }
            }
        } catch (Exception e) {
        }
        return playMode;
    }

    /** 设置屏幕显示模式 **/
    public void setScreenMode(EnTCLDtvPvrMediaScreenMode mode) {
        // Same ordinal mapping as setPlayMode. A null mode sends nothing.
        try {
            if (dtvPvrPlaerApi != null)
                dtvPvrPlaerApi.setScreenMode(mode.ordinal());
        } catch (Exception e) {
        }
    }

    /** 获取屏幕显示模式 **/
    public EnTCLDtvPvrMediaScreenMode getScreenMode() {
        // AUTO is the fallback for a missing handle, a failed call or an out-of-range code.
        EnTCLDtvPvrMediaScreenMode screenMode = EnTCLDtvPvrMediaScreenMode.EN_SCREEN_AUTO;
        try {
            if (dtvPvrPlaerApi != null) {
                int mode = dtvPvrPlaerApi.getScreenMode();
                // The upper bound is the ordinal of the screen enum's MAX constant, so MAX itself
                // is never returned.
                if (mode >= 0 && mode < EnTCLDtvPvrMediaScreenMode.EN_SCREEN_MAX.ordinal()) {
                    screenMode = EnTCLDtvPvrMediaScreenMode.values()[mode];
                }
            }
        } catch (Exception e) {
        }
        return screenMode;
    }

    /** 设置当前播放列表的排序模式 **/
    public void setMetaDataSortType(EnTCLDtvPvrMediaSortType sortType) {
        // The sort type is sent as its ordinal. A null argument is swallowed by the catch.
        try {
            if (dtvPvrPlaerApi != null)
                dtvPvrPlaerApi.setMetaDataSortType(sortType.ordinal());
        } catch (Exception e) {
        }
    }

    /** 获取List的排序模式 **/
    public EnTCLDtvPvrMediaSortType getMetaDataSortType() {
        // Sorting by name is the fallback whenever the API value can't be used.
        EnTCLDtvPvrMediaSortType sortType = EnTCLDtvPvrMediaSortType.EN_ORDER_NAME;
        try {
            if (dtvPvrPlaerApi != null) {
                int type = dtvPvrPlaerApi.getMetaDataSortType();
                if (type >= 0 && type < EnTCLDtvPvrMediaSortType.EN_ORDER_MAX.ordinal()) {
                    sortType = EnTCLDtvPvrMediaSortType.values()[type];
                }
            }
        } catch (Exception e) {
        }
        return sortType;
    }

    /** 设置录像回放文件扫描目录 **/
    public boolean setPvrScanDirectory(String scanDir) {
        // Returns the API's answer only when the call completes. A missing handle or a thrown
        // exception both yield false.
        boolean ret = false;
        try {
            if (dtvPvrPlaerApi != null)
                ret = dtvPvrPlaerApi.setPvrScanDirectory(scanDir);
        } catch (Exception e) {
        }
        return ret;
    }

    /** 根据输入的 uri 开始播放文件 **/
    public void start(String uri) {
        // The uri is passed through unchanged, with no check here. Any failure is silent, so
        // callers learn nothing from this method about whether playback began.
        try {
            if (dtvPvrPlaerApi != null)
                dtvPvrPlaerApi.start(uri);
        } catch (Exception e) {
        }
    }

    /**
     * 获取播放列表中文件的详细信息
     ** 
     * @param pos 文件pos
     * @param count 要获取文件信息的个数
     */
    public List<DtvPvrMediaFileInfo> getPlayList(int pos, int count) {
        // Built before the call so the method returns this list even when the handle is null or
        // the call throws.
        List<DtvPvrMediaFileInfo> list = new ArrayList<DtvPvrMediaFileInfo>();
        try {
            if (dtvPvrPlaerApi != null) {
                List<com.ralsadex.tosapi.model.DtvPvrMediaFileInfo> tempList = dtvPvrPlaerApi
                        .getPlayList(pos, count);
                // This nested conditional is true only for a non-null, non-empty list. Anything
                // else leaves the result empty.
                if (tempList == null ? false : (tempList.size() <= 0 ? false : true)) {
                    for (int index = 0; index < tempList.size(); index++) {
                        // A fresh manager object per entry, copying just name, path and size. For
                        // example, three API entries yield a three-element list in the same order.
                        DtvPvrMediaFileInfo info = new DtvPvrMediaFileInfo();
                        com.ralsadex.tosapi.model.DtvPvrMediaFileInfo fileInfo = tempList.get(index);
                        info.name = fileInfo.getName();
                        info.path = fileInfo.getPath();
                        info.sizeInByte = fileInfo.getSizeInByte();
                        list.add(info);
                    }
                }
            }
        } catch (Exception e) {
        }
        return list;
    }

    /**
     * 获取播放文件的详细信息(查看文件详情时用)
     ** 
     * @param path 文件的绝对路径
     * @return DtvPvrMediaVideoDetail
     */
    public DtvPvrMediaVideoDetail getFileDetailInfo(String path) {
        // Created up front so the method returns this blank detail object when the handle is null,
        // the call throws, or the API gives back null.
        DtvPvrMediaVideoDetail mInfo = new DtvPvrMediaVideoDetail();
        try {
            if (dtvPvrPlaerApi != null) {
                com.ralsadex.tosapi.model.DtvPvrMediaVideoDetail mVideoDetail = dtvPvrPlaerApi
                        .getFileDetailInfo(path);
                if (mVideoDetail != null) {
                    // Only day, month, name, path and year are copied. Other fields keep their
                    // defaults.
                    mInfo.day = mVideoDetail.getDay();
                    mInfo.month = mVideoDetail.getMonth();
                    mInfo.name = mVideoDetail.getName();
                    mInfo.path = mVideoDetail.getPath();
                    mInfo.year = mVideoDetail.getYear();
                }
            }
        } catch (Exception e) {
        }
        return mInfo;
    }

    /** 获取播放文件的时长 **/
    public long getPlayFileDuration(String path) {
        // Zero is returned on any failure, so a failed lookup looks the same as a file with zero
        // duration.
        long duration = 0;
        try {
            if (dtvPvrPlaerApi != null)
                duration = dtvPvrPlaerApi.getPlayFileDuration(path);
        } catch (Exception e) {
        }
        return duration;
    }

    /** 获取正在播放列表中的文件个数 **/
    public int getPlayListCount() {
        // Zero on failure, the same as an empty play list.
        int ret = 0;
        try {
            if (dtvPvrPlaerApi != null)
                ret = dtvPvrPlaerApi.getPlayListCount();
        } catch (Exception e) {
        }
        return ret;
    }

    /** 停止播放 **/
    public void stop() {
        try {
            if (dtvPvrPlaerApi != null)
                dtvPvrPlaerApi.stop();
        } catch (Exception e) {
        }
    }

    /** 获取当前播放文件在列表中的位置 **/
    public int getPlayingFilePosInList() {
        // Zero on failure, which can't be told apart from the first position in the list.
        int ret = 0;
        try {
            if (dtvPvrPlaerApi != null)
                ret = dtvPvrPlaerApi.getPlayingFilePosInList();
        } catch (Exception e) {
        }
        return ret;
    }

    /** 是否可以开始播放 **/
    public boolean prepare() {
        // False covers both a missing handle and an exception, as well as the API's own false.
        boolean ret = false;
        try {
            if (dtvPvrPlaerApi != null)
                ret = dtvPvrPlaerApi.prepare();
        } catch (Exception e) {
        }
        return ret;
    }

    /** 获取正在播放文件的详细信息 **/
    public DtvPvrMediaFileInfo getPlayingFileInfo() {
        // Returned blank when nothing is playing or the API gives back null. Only name, path and
        // size are copied over.
        DtvPvrMediaFileInfo mInfo = new DtvPvrMediaFileInfo();
        try {
            if (dtvPvrPlaerApi != null) {
                com.ralsadex.tosapi.model.DtvPvrMediaFileInfo mFileInfo = dtvPvrPlaerApi
                        .getPlayingFileInfo();
                if (mFileInfo != null) {
                    mInfo.name = mFileInfo.getName();
                    mInfo.path = mFileInfo.getPath();
                    mInfo.sizeInByte = mFileInfo.getSizeInByte();
                }
            }
        } catch (Exception e) {
        }
        return mInfo;
    }

    /** 播放当前列表中下一个文件 **/
    public void next() {
        try {
            if (dtvPvrPlaerApi != null)
                dtvPvrPlaerApi.next();
        } catch (Exception e) {
        }
    }

    /** 播放当前列表中上一个文件 **/
    public void previous() {
        try {
            if (dtvPvrPlaerApi != null)
                dtvPvrPlaerApi.previous();
        } catch (Exception e) {
        }
    }

    /** 释放播放器 **/
    public boolean release() {
        // False when the handle is missing or the release call throws.
        boolean ret = false;
        try {
            if (dtvPvrPlaerApi != null)
                ret = dtvPvrPlaerApi.release();
        } catch (Exception e) {
        }
        return ret;
    }

    /** 设置当前播放文件播放位置 **/
    public boolean setPlaySeek(int pos) {
        // The position is forwarded unchanged. Its units and range are whatever the API accepts.
        boolean ret = false;
        try {
            if (dtvPvrPlaerApi != null)
                ret = dtvPvrPlaerApi.setPlaySeek(pos);
        } catch (Exception e) {
        }
        return ret;
    }

    /** 设置声音模式 **/
    public void setSoundMode(EnTCLSoundMode mode) {
        try {
            if (dtvPvrPlaerApi != null)
                dtvPvrPlaerApi.setSoundMode(mode.ordinal());
        } catch (Exception e) {
        }
    }

    /** 获取声音模式 **/
    public EnTCLSoundMode getSoundMode() {
        // STANDARD is the fallback when the handle is missing, the call fails, or the code is
        // below 0 or at least MAX's ordinal.
        EnTCLSoundMode soundMode = EnTCLSoundMode.EN_TCL_STANDARD;
        try {
            if (dtvPvrPlaerApi != null) {
                int mode = dtvPvrPlaerApi.getSoundMode();
                if (mode >= 0 && mode < EnTCLSoundMode.EN_TCL_MAX.ordinal()) {
                    soundMode = EnTCLSoundMode.values()[mode];
                }
            }
        } catch (Exception e) {
        }
        return soundMode;
    }

    /*************************** 画质相关 ****************************/
    /** 设置画质 **/
    public void setPictureMode(EnTCLPictureMode picture) {
        // The picture mode is sent as its ordinal, so its enum order must line up with the API's
        // codes.
        try {
            if (dtvPvrPlaerApi != null)
                dtvPvrPlaerApi.setPictureMode(picture.ordinal());
        } catch (Exception e) {
        }
    }

    /** 获取当前画质模式 **/
    public EnTCLPictureMode getPictureMode() {
        // The same range check against MAX as the other getters, with STANDARD as the default.
        EnTCLPictureMode pictureMode = EnTCLPictureMode.EN_TCL_STANDARD;
        try {
            if (dtvPvrPlaerApi != null) {
                int mode = dtvPvrPlaerApi.getPictureMode();
                if (mode >= 0 && mode < EnTCLPictureMode.EN_TCL_MAX.ordinal()) {
                    pictureMode = EnTCLPictureMode.values()[mode];
                }
            }
        } catch (Exception e) {
        }
        return pictureMode;
    }

    /** 设置播放文件尺寸 **/
    public void setPictureSize(EnTCLAspectRatio ratio) {
        // The aspect ratio is sent as its ordinal. A null ratio is swallowed.
        try {
            if (dtvPvrPlaerApi != null)
                dtvPvrPlaerApi.setPictureSize(ratio.ordinal());
        } catch (Exception e) {
        }
    }

    /** 获取播放文件尺寸 **/
    public EnTCLAspectRatio getPictureSize() {
        // 16:9 is returned whenever the API value is missing or out of range.
        EnTCLAspectRatio zeeRatio = EnTCLAspectRatio.EN_TCL_16X9;
        try {
            if (dtvPvrPlaerApi != null) {
                int ratio = dtvPvrPlaerApi.getPictureSize();
                if (ratio >= 0 && ratio < EnTCLAspectRatio.EN_TCL_MAX.ordinal()) {
                    zeeRatio = EnTCLAspectRatio.values()[ratio];
                }
            }
        } catch (Exception e) {
        }
        return zeeRatio;
    }

    /*************************** 音轨 ****************************/
    /** 获取当前音轨索引 **/
    public int getAudioTrackIndex() {
        // Zero on failure, the same value as the first track.
        int index = 0;
        try {
            if (dtvPvrPlaerApi != null) {
                index = dtvPvrPlaerApi.getAudioTrackIndex();
            }
        } catch (Exception e) {
        }
        return index;
    }

    /** 获取音轨个数 **/
    public int getAudioTrackNumber() {
        // Zero on failure, the same as a file with no audio tracks.
        int num = 0;
        try {
            if (dtvPvrPlaerApi != null) {
                num = dtvPvrPlaerApi.getAudioTrackNumber();
            }
        } catch (Exception e) {
        }
        return num;
    }

    /** 获取音轨信息 **/
    public List<String> getAudioTrackInfo() {
        // The empty list is replaced by the list object the API returns, so on success callers
        // receive the API's own list, which this code does not check for null.
        List<String> list = new ArrayList<String>();
        try {
            if (dtvPvrPlaerApi != null) {
                list = dtvPvrPlaerApi.getAudioTrackInfo();
            }
        } catch (Exception e) {
        }
        return list;
    }

    /** 设置音轨 **/
    public void setAudioTrack(int index) {
        try {
            if (dtvPvrPlaerApi != null) {
                dtvPvrPlaerApi.setAudioTrack(index);
            }
        } catch (Exception e) {
        }
    }

    /*************************** 字幕 ****************************/
    /** 获取播放文件字幕个数 **/
    public int getSubtitleNumber() {
        // Zero on failure, the same as a file with no subtitles.
        int ret = 0;
        try {
            if (dtvPvrPlaerApi != null)
                ret = dtvPvrPlaerApi.getSubtitleNumber();
        } catch (Exception e) {
        }
        return ret;
    }

    /** 获取播放文件当前字幕索引 **/
    public int getSubtitleIndex() {
        // Zero on failure, which can't be told apart from the first subtitle index.
        int ret = 0;
        try {
            if (dtvPvrPlaerApi != null)
                ret = dtvPvrPlaerApi.getSubtitleIndex();
        } catch (Exception e) {
        }
        return ret;
    }

    /** 获取字幕信息 **/
    public List<String> getSubtitleInfo() {
        // As with the audio track info, a successful call hands back the API's list object in
        // place of this empty default.
        List<String> list = new ArrayList<String>();
        try {
            if (dtvPvrPlaerApi != null) {
                list = dtvPvrPlaerApi.getSubtitleInfo();
            }
        } catch (Exception e) {
        }
        return list;
    }

    /** 设置字幕 **/
    public void setSubtitle(int index) {
        try {
            if (dtvPvrPlaerApi != null) {
                dtvPvrPlaerApi.setSubtitle(index);
            }
        } catch (Exception e) {
        }
    }

    /*************************** 播放文件缩略图 ****************************/
    /** 根据相对时间获取截图 **/
    public String getScreenshotBySeek(int relatime) {
        // The empty string stands for both a missing handle and a failed capture.
        String ret = "";
        try {
            if (dtvPvrPlaerApi != null)
                ret = dtvPvrPlaerApi.getScreenshotBySeek(relatime);
        } catch (Exception e) {
        }
        return ret;
    }

    /*************************** 播放文件停顿 ****************************/
    /** 播放文件时恢复正常播放 **/
    public void resume() {
        // Any failure is silent, so the player's state after this call isn't reported back.
        try {
            if (dtvPvrPlaerApi != null)
                dtvPvrPlaerApi.resume();
        } catch (Exception e) {
        }
    }

    /** 播放文件时进行停顿 **/
    public void pause() {
        try {
            if (dtvPvrPlaerApi != null)
                dtvPvrPlaerApi.pause();
        } catch (Exception e) {
        }
    }

    /*************************** 添加3D ****************************/
    /** 设置3D模式 **/
    public void set3DMode(EnTCL3DVideoDisplayFormat format) {
        try {
            if (dtvPvrPlaerApi != null)
                dtvPvrPlaerApi.set3DMode(format.ordinal());
        } catch (Exception e) {
        }
    }

    /** 获取当前3D模式 **/
    public EnTCL3DVideoDisplayFormat get3DMode() {
        // No 3D is the fallback for a missing handle, an exception or a code outside the range
        // below MAX's ordinal.
        EnTCL3DVideoDisplayFormat format = EnTCL3DVideoDisplayFormat.EN_TCL_3D_NONE;
        try {
            if (dtvPvrPlaerApi != null) {
                int mode = dtvPvrPlaerApi.get3DMode();
                // The bound is exclusive, so MAX is never returned as a valid format.
                if (mode >= 0 && mode < EnTCL3DVideoDisplayFormat.EN_TCL_3D_MAX.ordinal()) {
                    format = EnTCL3DVideoDisplayFormat.values()[mode];
                }
            }
        } catch (Exception e) {
        }
        return format;
    }

    /*************************** 快进、快退、慢进 ****************************/
    /** 获取已经播放的时间 **/
    public long getCurrentPlayTime() {
        // Zero on failure, so it can't be told apart from the very start of playback.
        long time = 0;
        try {
            if (dtvPvrPlaerApi != null)
                time = dtvPvrPlaerApi.getCurrentPlayTime();
        } catch (Exception e) {
        }
        return time;
    }

    /** 快退 ****/
    public void fastBackward(int speed) {
        // The speed is forwarded unchanged. Which values are allowed is left to the API.
        try {
            if (dtvPvrPlaerApi != null)
                dtvPvrPlaerApi.fastBackward(speed);
        } catch (Exception e) {
        }
    }

    /** 快进 **/
    public void fastForward(int speed) {
        try {
            if (dtvPvrPlaerApi != null)
                dtvPvrPlaerApi.fastForward(speed);
        } catch (Exception e) {
        }
    }

    /** 慢进 **/
    public void slowForward(int speed) {
        try {
            if (dtvPvrPlaerApi != null)
                dtvPvrPlaerApi.slowForward(speed);
        } catch (Exception e) {
        }
    }

    /*************************** PVR ****************************/
    /** 判断PVR文件是否存在 **/
    public boolean isPvrFileExist() {
        // False when the handle is missing or the call throws, and otherwise the API's answer.
        boolean ret = false;
        try {
            if (dtvPvrPlaerApi != null)
                ret = dtvPvrPlaerApi.isPvrFileExist();
        } catch (Exception e) {
        }
        return ret;
    }

    /** 根据文件路径获取缩略图 **/
    public String getThumbnail(int width, int height, long duration, String uri) {
        // All four arguments go through unchanged. An empty string means the handle was missing or
        // the call failed.
        String thumbnail = "";
        try {
            if (dtvPvrPlaerApi != null)
                thumbnail = dtvPvrPlaerApi.getThumbnail(width, height, duration, uri);
        } catch (Exception e) {
        }
        return thumbnail;
    }

}
