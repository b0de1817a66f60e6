/*
 * Exposes digital TV recording, timeshift and disk operations through a lazily created singleton
 * that forwards each call to a DtvPvrApi instance. It converts between this package's value
 * objects and the API's model classes, and turns record, playback and motion enums into their
 * ordinal integers. Construction also registers a DtvPvrListener for event source 12. That
 * listener repackages each event from the source as an Android Message and hands it to the shared
 * TManagerInner under the PVR handler index. Most command methods return true without reading any
 * outcome from the API.
 */
package com.ralsadex.tvmanager;

import android.content.Context;
import android.os.Message;

import com.ralsadex.tosapi.dtv.DtvPvrApi;
import com.ralsadex.tvmanager.vo.DtvPvrDiskInfo;
import com.ralsadex.tvmanager.vo.DtvPvrFileProperty;
import com.ralsadex.tvmanager.vo.EnTCLDtvTShiftMotion;
import com.ralsadex.tvmanager.vo.EnTCLDtvTShiftPlayback;

import tvos.tv.TManager;
import tvos.tv.common.ITypedEventListener;
import tvos.tv.common.TEventRegister;
import tvos.tv.impl.TManagerInner;

public class TDtvPvrManager {

    public static final String TAG = "TDtvPvrManager";

    public static TDtvPvrManager sInstance = null;

    /**
     * These are plain int constants, so they can be used without an instance of this non-static
     * inner class.
     */
    public class PvrNotify {

        // PVR notify events
        public static final int NOTIFY_PVR_DISK_FULL = 1066;
        public static final int NOTIFY_PVR_RECORD_END = 1067;
        public static final int NOTIFY_PVR_PLAYBACK_END = 1068;
        public static final int NOTIFY_PVR_PLAYBACK_MOTION_CHANGE = 1069;
        public static final int NOTIFY_PVR_NO_SIGNA = 1070;
        public static final int NOTIFY_PVR_TSHIFT_AUTO_START = 1071;
        public static final int NOTIFY_PVR_TSHIFT_INIT_ERR = 1072;
        public static final int NOTIFY_PVR_TSHIFT_SPEED_TEST_ERR = 1073;

        // Playback notify events
        public static final int NOTIFY_PVR_PLAYBACK_ERR = 1201;
        public static final int NOTIFY_PVR_PLAYBACK_LOOP_EXIT = 1202;
        public static final int NOTIFY_PVR_RECORD_ERR = 1203;
        public static final int NOTIFY_PVR_PLAYBACK_START = 1204;
        public static final int NOTIFY_PVR_SIGNAL_RESUME = 1205;
    }

    /**
     * Only the ordinal reaches the API, so declaration order fixes the integers sent.
     * EN_TCL_RECORD_ID_0 sends 0 and EN_TCL_RECORD_ID_1 sends 1, while EN_TCL_RECORD_NUM has
     * ordinal 2, the count of IDs before it.
     */
    public static enum EnTCLDtvRecordID {
        EN_TCL_RECORD_ID_0, EN_TCL_RECORD_ID_1, EN_TCL_RECORD_NUM
    }

    public TManagerInner mTManager;

    public TEventRegister mTEventRegister;

    public DtvPvrApi mDtvPvrApi;

    /**
     * Holds the ID returned by registerEventListener; it stays 0 if registration throws.
     */
    public int mListenerId0;

    public Context mContext;

    /**
     * Reads the API and event-register instances, then registers the listener. A failed
     * registration is only printed, which leaves the object usable for direct calls but with no
     * PVR events forwarded.
     */
    public TDtvPvrManager(Context context) {
        mContext = context;
        mDtvPvrApi = DtvPvrApi.getInstance();
        // TManager.getInstance is called with null, not the given context. The cast to
        // TManagerInner gives access to getEventRegister here and to sendMessage in the listener.
        mTManager = (TManagerInner)TManager.getInstance(null);
        mTEventRegister = mTManager.getEventRegister();
        try {
            // event source 12 carries the PVR events
            mListenerId0
                    = mTEventRegister.registerEventListener(12,
                            new DtvPvrListener());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Double-checked lazy creation: the first call's context is kept, and later calls return the
     * same instance whatever context they pass.
     */
    public static TDtvPvrManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (TDtvPvrManager.class) {
                if (null == sInstance) {
                    sInstance = new TDtvPvrManager(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * The API result is not read, so true comes back even if nothing was deleted. Exceptions from
     * the API are not caught and reach the caller.
     */
    public boolean deletePvrFile(String path) {
        mDtvPvrApi.deletePvrFile(path);
        return true;
    }

    /**
     * Copies devPath and mountPath from the package value object into a new API model object. A
     * null info skips the API call but still returns true.
     */
    public boolean formatDisk(DtvPvrDiskInfo info) {
        if (info != null) {
            com.ralsadex.tosapi.model.DtvPvrDiskInfo dtvPvrDiskInfo
                    = new com.ralsadex.tosapi.model.DtvPvrDiskInfo();
            dtvPvrDiskInfo.setDevPath(info.devPath);
            dtvPvrDiskInfo.setMountPath(info.mountPath);
            mDtvPvrApi.formatDisk(dtvPvrDiskInfo);
        }
        return true;
    }

    public int getDiskFormatProgress() {
        return mDtvPvrApi.getDiskFormatProgress();
    }

    public int getDiskFreeSpace() {
        return mDtvPvrApi.getDiskFreeSpace();
    }

    /**
     * Reverses the conversion in formatDisk and setDiskInfo. It returns null when the API has no
     * disk info, and otherwise a new value object holding the same two paths.
     */
    public DtvPvrDiskInfo getDiskInfo() {
        DtvPvrDiskInfo dtvPvrDiskInfo = null;
        com.ralsadex.tosapi.model.DtvPvrDiskInfo diskInfo = mDtvPvrApi.getDiskInfo();
        if (diskInfo != null) {
            dtvPvrDiskInfo = new DtvPvrDiskInfo();
            dtvPvrDiskInfo.devPath = diskInfo.getDevPath();
            dtvPvrDiskInfo.mountPath = diskInfo.getMountPath();
        }
        return dtvPvrDiskInfo;
    }

    public boolean getPvrFreeSpaceStatus() {
        return mDtvPvrApi.getPvrFreeSpaceStatus();
    }

    public int getPvrRecordingDurationTime() {
        return mDtvPvrApi.getPvrRecordingDurationTime();
    }

    /**
     * Picks a recording slot by enum ordinal; for example, EN_TCL_RECORD_ID_1 asks the API about
     * slot 1.
     */
    public int getPvrRecordingDurationTime(EnTCLDtvRecordID record) {
        return mDtvPvrApi.getPvrRecordingDurationTime(record.ordinal());
    }

    /**
     * Copies six fields from the API model into a new value object, or returns null when the API
     * returns null. chId is not copied here, unlike in the per-record overload.
     */
    public DtvPvrFileProperty getPvrRecordingInfo() {
        DtvPvrFileProperty dtvPvrFileProperty = null;
        com.ralsadex.tosapi.model.DtvPvrFileProperty fileProperty = mDtvPvrApi.getPvrRecordingInfo();
        if (fileProperty != null) {
            dtvPvrFileProperty = new DtvPvrFileProperty();
            dtvPvrFileProperty.chName = fileProperty.getChName();
            dtvPvrFileProperty.chNum = fileProperty.getChNum();
            dtvPvrFileProperty.fileName = fileProperty.getFileName();
            dtvPvrFileProperty.path = fileProperty.getPath();
            dtvPvrFileProperty.proName = fileProperty.getProName();
            dtvPvrFileProperty.recordDate = fileProperty.getRecordDate();
        }
        return dtvPvrFileProperty;
    }

    public DtvPvrFileProperty getPvrRecordingInfo(EnTCLDtvRecordID record) {
        DtvPvrFileProperty dtvPvrFileProperty = null;
        com.ralsadex.tosapi.model.DtvPvrFileProperty fileProperty
                = mDtvPvrApi.getPvrRecordingInfo(record.ordinal());
        if (fileProperty != null) {
            dtvPvrFileProperty = new DtvPvrFileProperty();
            dtvPvrFileProperty.chName = fileProperty.getChName();
            dtvPvrFileProperty.chNum = fileProperty.getChNum();
            dtvPvrFileProperty.fileName = fileProperty.getFileName();
            dtvPvrFileProperty.path = fileProperty.getPath();
            dtvPvrFileProperty.proName = fileProperty.getProName();
            dtvPvrFileProperty.recordDate = fileProperty.getRecordDate();
            // Of the three file-property conversions, only this one carries the channel ID across.
            dtvPvrFileProperty.chId = fileProperty.getChId();
        }
        return dtvPvrFileProperty;
    }

    public boolean getPvrTimeshiftEnableStatus() {
        return mDtvPvrApi.getPvrTimeshiftEnableStatus();
    }

    /**
     * get timeshift playback duration time
     */
    public int getTShiftPlaybackDurationTime() {
        return mDtvPvrApi.getTShiftPlaybackDurationTime();
    }

    /**
     * Maps the API integer onto the enum by position and falls back to EN_TCL_TSHIFT_NORMAL when
     * the integer is negative or not below the ordinal of EN_TCL_TSHIFT_MAX. For example, if that
     * ordinal were 5, an API value of 3 yields values()[3], while -1, 5 or 7 yields NORMAL.
     */
    public EnTCLDtvTShiftMotion getTShiftPlaybackMotion() {
        EnTCLDtvTShiftMotion result = EnTCLDtvTShiftMotion.EN_TCL_TSHIFT_NORMAL;
        int i = mDtvPvrApi.getTShiftPlaybackMotion();
        if ((i >= 0) && (i < EnTCLDtvTShiftMotion.EN_TCL_TSHIFT_MAX.ordinal())) {
            result = EnTCLDtvTShiftMotion.values()[i];
        }

        return result;
    }

    public int getTShiftPlaybackPosition() {
        return mDtvPvrApi.getTShiftPlaybackPosition();
    }

    /**
     * Uses the same six-field copy as getPvrRecordingInfo(), applied to the timeshift playback
     * source, and returns null when the API does.
     */
    public DtvPvrFileProperty getTShiftPlaybackingInfo() {
        DtvPvrFileProperty result = null;
        com.ralsadex.tosapi.model.DtvPvrFileProperty fileProperty
                = mDtvPvrApi.getTShiftPlaybackingInfo();
        if (fileProperty != null) {
            result = new DtvPvrFileProperty();
            result.chName = fileProperty.getChName();
            result.chNum = fileProperty.getChNum();
            result.fileName = fileProperty.getFileName();
            result.path = fileProperty.getPath();
            result.proName = fileProperty.getProName();
            result.recordDate = fileProperty.getRecordDate();
        }
        return result;
    }

    public int getTimeshiftFileInitProgress() {
        return mDtvPvrApi.getTimeshiftFileInitProgress();
    }

    /**
     * This is the only method in the class that catches exceptions. Any failure is reported as 0,
     * which a caller cannot tell apart from a real start time of 0.
     */
    public int getTimeshiftStartTime() {
        int result = 0;
        try {
            result = mDtvPvrApi.getTimeshiftStartTime();
        } catch (Exception e) {
        }
        return result;
    }

    public int getTimeshiftWriteSpeedTestProgress() {
        return mDtvPvrApi.getTimeshiftWriteSpeedTestProgress();
    }

    public int getTimeshiftWriteSpreed() {
        return mDtvPvrApi.getTimeshiftWriteSpreed();
    }

    public boolean isPvrRecording() {
        return mDtvPvrApi.isPvrRecording();
    }

    public boolean isPvrRecording(EnTCLDtvRecordID record) {
        return mDtvPvrApi.isPvrRecording(record.ordinal());
    }

    public boolean isScrambleChannel() {
        return mDtvPvrApi.isScrambleChannel();
    }

    public boolean isThimeshiftStart() {
        return mDtvPvrApi.isThimeshiftStart();
    }

    public boolean isTimeshiftFileInit() {
        return mDtvPvrApi.isTimeshiftFileInit();
    }

    public boolean isTimeshiftFreeSpace() {
        return mDtvPvrApi.isTimeshiftFreeSpace();
    }

    public boolean pausePvrRecord() {
        mDtvPvrApi.pausePvrRecord();
        return true;
    }

    public boolean pausePvrRecord(EnTCLDtvRecordID record) {
        mDtvPvrApi.pausePvrRecord(record.ordinal());
        return true;
    }

    public boolean resumePvrRecord() {
        mDtvPvrApi.resumePvrRecord();
        return true;
    }

    public boolean resumePvrRecord(EnTCLDtvRecordID record) {
        mDtvPvrApi.resumePvrRecord(record.ordinal());
        return true;
    }

    /**
     * Unlike the command methods, this passes through the boolean that pvrReturnLive returns.
     */
    public boolean returnToLive() {
        return mDtvPvrApi.pvrReturnLive();
    }

    public boolean setDiskInfo(DtvPvrDiskInfo info) {
        if (info != null) {
            com.ralsadex.tosapi.model.DtvPvrDiskInfo dtvPvrDiskInfo
                    = new com.ralsadex.tosapi.model.DtvPvrDiskInfo();
            dtvPvrDiskInfo.setDevPath(info.devPath);
            dtvPvrDiskInfo.setMountPath(info.mountPath);
            mDtvPvrApi.setDiskInfo(dtvPvrDiskInfo);
        }

        return true;
    }

    public boolean setPvrTimeshiftEnableStatus(boolean open) {
        mDtvPvrApi.setPvrTimeshiftEnableStatus(open);
        return true;
    }

    public boolean startPvrRecord() {
        mDtvPvrApi.startPvrRecord();
        return true;
    }

    /**
     * The int argument is forwarded unchanged after the slot ordinal, and true is returned
     * whatever the API does with it.
     */
    public boolean startPvrRecord(EnTCLDtvRecordID record, int result) {
        mDtvPvrApi.startPvrRecord(record.ordinal(), result);
        return true;
    }

    public boolean startTimeshiftRecord() {
        mDtvPvrApi.startTimeshiftRecord();
        return true;
    }

    public boolean startTimeshiftRecord(EnTCLDtvRecordID record) {
        mDtvPvrApi.startTimeshiftRecord(record.ordinal());
        return true;
    }

    public boolean startTimeshiftRecord(boolean internal) {
        mDtvPvrApi.startTimeshiftRecord(internal);
        return true;
    }

    public boolean stopPvrRecord() {
        mDtvPvrApi.stopPvrRecord();
        return true;
    }

    public boolean stopPvrRecord(EnTCLDtvRecordID record) {
        mDtvPvrApi.stopPvrRecord(record.ordinal());
        return true;
    }

    public boolean stopThimeshiftRecord() {
        mDtvPvrApi.stopThimeshiftRecord();
        return true;
    }

    /**
     * The playback enum is sent as its ordinal and the API's boolean is returned. The two-argument
     * overload adds the motion ordinal, so both enums must keep the API's numbering order.
     */
    public boolean timeShiftPlayback(EnTCLDtvTShiftPlayback play) {
        return mDtvPvrApi.timeShiftPlayback(play.ordinal());
    }

    public boolean timeShiftPlayback(EnTCLDtvTShiftPlayback play, EnTCLDtvTShiftMotion motion) {
        return mDtvPvrApi.timeShiftPlayback(play.ordinal(), motion.ordinal());
    }

    /**
     * size is forwarded unchanged, and true is returned regardless of the API's outcome.
     */
    public boolean timeshiftFileInit(int size) {
        mDtvPvrApi.timeshiftFileInit(size);
        return true;
    }

    public boolean timeshiftWriteSpeedTestStart() {
        mDtvPvrApi.timeshiftWriteSpeedTestStart();
        return true;
    }

    public boolean timeshiftWriteSpeedTestStop() {
        mDtvPvrApi.timeshiftWriteSpeedTestStop();
        return true;
    }

    /**
     * This is a non-static inner class so that onEvent can reach the outer mTManager. Its private
     * constructor limits creation to this manager, whose constructor makes one per instance.
     */
    public class DtvPvrListener implements ITypedEventListener {
        private DtvPvrListener() {
        }

        @Override
        public void onEvent(int eventSource, int arg0, int arg1, int arg2, int arg3) {
            // Events from any other source are ignored.
            if (12 == eventSource) {
                // Message.obtain takes a recycled Message from the platform pool. arg0 becomes the
                // what code, arg1 and arg2 are copied, and arg3 is dropped.
                Message msg = Message.obtain();
                msg.what = arg0;
                msg.arg1 = arg1;
                msg.arg2 = arg2;

                // Passes the message to TManagerInner, using TTvUtils.TV_HANDLER_INDEX_PVR_EVENT
                // to select the PVR handler.
                mTManager.sendMessage(TTvUtils.TV_HANDLER_INDEX_PVR_EVENT, msg);
            }
        }
    }
}
