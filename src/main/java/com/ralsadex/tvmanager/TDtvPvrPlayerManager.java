/*
 * Wraps a DtvPvrPlayerProxy for playing back recorded files behind a lazily created singleton.
 * Every public method except the constructor and getInstance forwards to the proxy inside a try
 * block that catches any Exception and returns a preset default instead. Construction first
 * touches the TManager and TDtvPvrManager singletons, so creating the player also registers the
 * PVR event listener before the proxy is fetched. Callers see failures only as defaults such as
 * -1, 0, false, an empty string or list, a new empty object or an enum constant, and void commands
 * fail silently.
 */
package com.ralsadex.tvmanager;

import android.content.Context;

import com.ralsadex.tvmanager.vo.DtvPvrMediaFileInfo;
import com.ralsadex.tvmanager.vo.DtvPvrMediaPlaySpeed;
import com.ralsadex.tvmanager.vo.DtvPvrMediaVideoDetail;
import com.ralsadex.tvmanager.vo.EnTCL3DVideoDisplayFormat;
import com.ralsadex.tvmanager.vo.EnTCLAspectRatio;
import com.ralsadex.tvmanager.vo.EnTCLDtvPvrMediaPlayMode;
import com.ralsadex.tvmanager.vo.EnTCLDtvPvrMediaScreenMode;
import com.ralsadex.tvmanager.vo.EnTCLDtvPvrMediaSortType;
import com.ralsadex.tvmanager.vo.EnTCLPictureMode;
import com.ralsadex.tvmanager.vo.EnTCLSoundMode;
import com.ralsadex.tvservice.proxy.DtvPvrPlayerProxy;

import java.util.ArrayList;
import java.util.List;

import tvos.tv.TManager;

public class TDtvPvrPlayerManager {

    public static final String TAG = "TDtvPvrPlayerManager";

    public static TDtvPvrPlayerManager sInstance = null;

    public Context mContext;

    public DtvPvrPlayerProxy dtvPvrPlayerProxy;

    /**
     * The TManager and TDtvPvrManager calls are made only to create those singletons, and their
     * return values are discarded. The proxy is not null-checked here, so a null proxy shows up
     * later as a NullPointerException that each method's catch turns into its default.
     */
    public TDtvPvrPlayerManager(Context context) {
        mContext = context;
        TManager.getInstance(context);
        TDtvPvrManager.getInstance(context);
        dtvPvrPlayerProxy = DtvPvrPlayerProxy.getInstance();
    }

    /**
     * The first call's context is the one kept; later calls get the same object.
     */
    public static TDtvPvrPlayerManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (TDtvPvrPlayerManager.class) {
                if (null == sInstance) {
                    sInstance = new TDtvPvrPlayerManager(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Passes the speed's getValue() rather than its ordinal, unlike the enum handling in
     * TDtvPvrManager. A null speed throws inside the try, so the proxy is never called and nothing
     * is reported.
     */
    public void fastBackward(DtvPvrMediaPlaySpeed.EnTCLPvrMediaPlaySpeed speed) {
        try {
            dtvPvrPlayerProxy.fastBackward(speed.getValue());
        } catch (Exception e) {
        }
    }

    public void fastForward(DtvPvrMediaPlaySpeed.EnTCLPvrMediaPlaySpeed speed) {
        try {
            dtvPvrPlayerProxy.fastForward(speed.getValue());
        } catch (Exception e) {
        }
    }

    /**
     * If the proxy throws, EN_TCL_3D_NONE is returned. If it returns null, that null replaces the
     * default, because the assignment is unchecked; the same holds for the other object-returning
     * getters below.
     */
    public EnTCL3DVideoDisplayFormat get3DMode() {
        EnTCL3DVideoDisplayFormat result = EnTCL3DVideoDisplayFormat.EN_TCL_3D_NONE;
        try {
            result = dtvPvrPlayerProxy.get3DMode();
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Returns -1 on failure, so the failure case cannot be confused with index 0.
     */
    public int getAudioTrackIndex() {
        int result = -1;
        try {
            result = dtvPvrPlayerProxy.getAudioTrackIndex();
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * This is one of three methods that test the proxy for null explicitly. Without the test, the
     * NullPointerException would still be caught, and the result would be the same empty list.
     */
    public List<String> getAudioTrackInfo() {
        List<String> result = new ArrayList<>();
        try {
            if (dtvPvrPlayerProxy != null) {
                result = dtvPvrPlayerProxy.getAudioTrackInfo();
            }
        } catch (Exception e) {
        }
        return result;
    }

    public int getAudioTrackNumber() {
        int result = 0;
        try {
            result = dtvPvrPlayerProxy.getAudioTrackNumber();
        } catch (Exception e) {
        }
        return result;
    }

    public long getCurrentPlayTime() {
        long result = 0;
        try {
            result = dtvPvrPlayerProxy.getCurrentPlayTime();
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * A new empty detail object is the failure result, so callers get a non-null object when the
     * proxy throws. On success that allocation is thrown away.
     */
    public DtvPvrMediaVideoDetail getFileDetailInfo(String path) {
        DtvPvrMediaVideoDetail result = new DtvPvrMediaVideoDetail();
        try {
            result = dtvPvrPlayerProxy.getFileDetailInfo(path);
        } catch (Exception e) {
        }
        return result;
    }

    public EnTCLDtvPvrMediaSortType getMetaDataSortType() {
        EnTCLDtvPvrMediaSortType result = EnTCLDtvPvrMediaSortType.EN_ORDER_NAME;
        try {
            result = dtvPvrPlayerProxy.getMetaDataSortType();
        } catch (Exception e) {
        }
        return result;
    }

    public EnTCLPictureMode getPictureMode() {
        EnTCLPictureMode tclMode = EnTCLPictureMode.EN_TCL_STANDARD;
        try {
            tclMode = dtvPvrPlayerProxy.getPictureMode();
        } catch (Exception e) {
        }
        return tclMode;
    }

    public EnTCLAspectRatio getPictureSize() {
        EnTCLAspectRatio result = EnTCLAspectRatio.EN_TCL_16X9;
        try {
            result = dtvPvrPlayerProxy.getPictureSize();
        } catch (Exception e) {
        }
        return result;
    }

    public long getPlayFileDuration(String path) {
        long result = 0;
        try {
            result = dtvPvrPlayerProxy.getPlayFileDuration(path);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * pos and count are forwarded unchanged. On an exception the caller gets an empty list, not
     * null.
     */
    public List<DtvPvrMediaFileInfo> getPlayList(int pos, int count) {
        List<DtvPvrMediaFileInfo> result = new ArrayList<DtvPvrMediaFileInfo>();
        try {
            result = dtvPvrPlayerProxy.getPlayList(pos, count);
        } catch (Exception e) {
        }
        return result;
    }

    public int getPlayListCount() {
        int result = 0;
        try {
            result = dtvPvrPlayerProxy.getPlayListCount();
        } catch (Exception e) {
        }
        return result;
    }

    public EnTCLDtvPvrMediaPlayMode getPlayMode() {
        EnTCLDtvPvrMediaPlayMode result = EnTCLDtvPvrMediaPlayMode.EN_PLAY_MODE_NORMAL;
        try {
            result = dtvPvrPlayerProxy.getPlayMode();
        } catch (Exception e) {
        }
        return result;
    }

    public DtvPvrMediaFileInfo getPlayingFileInfo() {
        DtvPvrMediaFileInfo result = new DtvPvrMediaFileInfo();
        try {
            result = dtvPvrPlayerProxy.getPlayingFileInfo();
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Returns -1 on failure, matching getAudioTrackIndex and getSubtitleIndex.
     */
    public int getPlayingFilePosInList() {
        int result = -1;
        try {
            result = dtvPvrPlayerProxy.getPlayingFilePosInList();
        } catch (Exception e) {
        }
        return result;
    }

    public EnTCLDtvPvrMediaScreenMode getScreenMode() {
        EnTCLDtvPvrMediaScreenMode result = EnTCLDtvPvrMediaScreenMode.EN_SCREEN_AUTO;
        try {
            result = dtvPvrPlayerProxy.getScreenMode();
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * number is forwarded as it is, and failure yields an empty string rather than null.
     */
    public String getScreenshotBySeek(int number) {
        String result = "";
        try {
            result = dtvPvrPlayerProxy.getScreenshotBySeek(number);
        } catch (Exception e) {
        }
        return result;
    }

    public EnTCLSoundMode getSoundMode() {
        EnTCLSoundMode result = EnTCLSoundMode.EN_TCL_STANDARD;
        try {
            result = dtvPvrPlayerProxy.getSoundMode();
        } catch (Exception e) {
        }
        return result;
    }

    public int getSubtitleIndex() {
        int result = -1;
        try {
            result = dtvPvrPlayerProxy.getSubtitleIndex();
        } catch (Exception e) {
        }
        return result;
    }

    public List<String> getSubtitleInfo() {
        List<String> result = new ArrayList<>();
        try {
            if (dtvPvrPlayerProxy != null) {
                result = dtvPvrPlayerProxy.getSubtitleInfo();
            }
        } catch (Exception e) {
        }
        return result;
    }

    public int getSubtitleNumber() {
        int result = 0;
        try {
            result = dtvPvrPlayerProxy.getSubtitleNumber();
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * All four arguments are forwarded in the same order, and failure yields an empty string.
     */
    public String getThumbnail(int width, int height, long duration, String path) {
        String result = "";
        try {
            result = dtvPvrPlayerProxy.getThumbnail(width, height, duration, path);
        } catch (Exception e) {
        }
        return result;
    }

    public boolean isPvrFileExist() {
        boolean result = false;
        try {
            result = dtvPvrPlayerProxy.isPvrFileExist();
        } catch (Exception e) {
        }
        return result;
    }

    public void next() {
        try {
            dtvPvrPlayerProxy.next();
        } catch (Exception e) {
        }
    }

    public void pause() {
        try {
            dtvPvrPlayerProxy.pause();
        } catch (Exception e) {
        }
    }

    /**
     * A false result may mean either an exception or a real false from the proxy; the catch hides
     * which one it was.
     */
    public boolean prepare() {
        boolean result = false;
        try {
            result = dtvPvrPlayerProxy.prepare();
        } catch (Exception e) {
        }
        return result;
    }

    public void previous() {
        try {
            dtvPvrPlayerProxy.previous();
        } catch (Exception e) {
        }
    }

    /**
     * As with prepare, false covers both a thrown exception and a false returned by the proxy.
     */
    public boolean release() {
        boolean result = false;
        try {
            result = dtvPvrPlayerProxy.release();
        } catch (Exception e) {
        }
        return result;
    }

    public void resume() {
        try {
            dtvPvrPlayerProxy.resume();
        } catch (Exception e) {
        }
    }

    public void set3DMode(EnTCL3DVideoDisplayFormat mode) {
        try {
            dtvPvrPlayerProxy.set3DMode(mode);
        } catch (Exception e) {
        }
    }

    public void setAudioTrack(int number) {
        try {
            dtvPvrPlayerProxy.setAudioTrack(number);
        } catch (Exception e) {
        }
    }

    public void setMetaDataSortType(EnTCLDtvPvrMediaSortType sortType) {
        try {
            dtvPvrPlayerProxy.setMetaDataSortType(sortType);
        } catch (Exception e) {
        }
    }

    public void setPictureMode(EnTCLPictureMode mode) {
        try {
            dtvPvrPlayerProxy.setPictureMode(mode);
        } catch (Exception e) {
        }
    }

    public void setPictureSize(EnTCLAspectRatio enTCLAspectRatio) {
        try {
            dtvPvrPlayerProxy.setPictureSize(enTCLAspectRatio);
        } catch (Exception e) {
        }
    }

    public void setPlayMode(EnTCLDtvPvrMediaPlayMode playMode) {
        try {
            dtvPvrPlayerProxy.setPlayMode(playMode);
        } catch (Exception e) {
        }
    }

    /**
     * second is passed straight through, and false covers both an exception and a refused seek.
     */
    public boolean setPlaySeek(int second) {
        boolean result = false;
        try {
            result = dtvPvrPlayerProxy.setPlaySeek(second);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Has an explicit null check, as getAudioTrackInfo does, so a null proxy returns false without
     * any call.
     */
    public boolean setPvrScanDirectory(String dir) {
        boolean result = false;
        try {
            if (dtvPvrPlayerProxy != null) {
                result = dtvPvrPlayerProxy.setPvrScanDirectory(dir);
            }
        } catch (Exception e) {
        }
        return result;
    }

    public void setScreenMode(EnTCLDtvPvrMediaScreenMode mode) {
        try {
            dtvPvrPlayerProxy.setScreenMode(mode);
        } catch (Exception e) {
        }
    }

    public void setSoundMode(EnTCLSoundMode mode) {
        try {
            dtvPvrPlayerProxy.setSoundMode(mode);
        } catch (Exception e) {
        }
    }

    public void setSubtitle(int number) {
        try {
            dtvPvrPlayerProxy.setSubtitle(number);
        } catch (Exception e) {
        }
    }

    public void slowForward(DtvPvrMediaPlaySpeed.EnTCLPvrMediaPlaySpeed speed) {
        try {
            dtvPvrPlayerProxy.slowForward(speed.getValue());
        } catch (Exception e) {
        }
    }

    /**
     * path is not validated, and a failed start leaves no trace because the exception is
     * swallowed.
     */
    public void start(String path) {
        try {
            dtvPvrPlayerProxy.start(path);
        } catch (Exception e) {
        }
    }

    /**
     * As with the other void commands, any exception is caught and dropped, so the caller gets no
     * sign of failure.
     */
    public void stop() {
        try {
            dtvPvrPlayerProxy.stop();
        } catch (Exception e) {
        }
    }
}
