// Stand-in for the TV device's native DtvPvrApi (no device here): keeps the state it is given in memory.
package com.ralsadex.tosapi.dtv;

import com.ralsadex.tosapi.model.DtvPvrDiskInfo;

public class DtvPvrApi {
    private static DtvPvrApi sInstance;
    private DtvPvrDiskInfo mDiskInfo;
    private boolean mPvrTimeshiftEnableStatus;
    public static DtvPvrApi getInstance() {
        if (sInstance == null) {
            sInstance = new DtvPvrApi();
        }
        return sInstance;
    }
    /**
     * The recording and timeshift calls here have empty bodies and their queries give fixed false,
     * zero or null, so nothing is ever recorded, unlike the device's PVR. Only the disk info and
     * the timeshift flag keep what is set.
     */
    public void deletePvrFile(String p0) { }
    public int getDiskFormatProgress() { return 0; }
    public int getDiskFreeSpace() { return 0; }
    public com.ralsadex.tosapi.model.DtvPvrDiskInfo getDiskInfo() { return mDiskInfo; }
    public boolean getPvrFreeSpaceStatus() { return false; }
    public int getPvrRecordingDurationTime() { return 0; }
    public int getPvrRecordingDurationTime(int p0) { return 0; }
    public com.ralsadex.tosapi.model.DtvPvrFileProperty getPvrRecordingInfo() { return null; }
    public com.ralsadex.tosapi.model.DtvPvrFileProperty getPvrRecordingInfo(int p0) { return null; }
    public boolean getPvrTimeshiftEnableStatus() { return mPvrTimeshiftEnableStatus; }
    public int getTShiftPlaybackDurationTime() { return 0; }
    public int getTShiftPlaybackMotion() { return 0; }
    public int getTShiftPlaybackPosition() { return 0; }
    public com.ralsadex.tosapi.model.DtvPvrFileProperty getTShiftPlaybackingInfo() { return null; }
    public int getTimeshiftFileInitProgress() { return 0; }
    public int getTimeshiftStartTime() { return 0; }
    public int getTimeshiftWriteSpeedTestProgress() { return 0; }
    public int getTimeshiftWriteSpreed() { return 0; }
    public boolean isPvrRecording() { return false; }
    public boolean isPvrRecording(int p0) { return false; }
    public boolean isScrambleChannel() { return false; }
    public boolean isThimeshiftStart() { return false; }
    public boolean isTimeshiftFileInit() { return false; }
    public boolean isTimeshiftFreeSpace() { return false; }
    public void pausePvrRecord() { }
    public void pausePvrRecord(int p0) { }
    public void resumePvrRecord() { }
    public void resumePvrRecord(int p0) { }
    public boolean pvrReturnLive() { return false; }
    public void setPvrTimeshiftEnableStatus(boolean value) { mPvrTimeshiftEnableStatus = value; }
    public void startPvrRecord() { }
    public void startPvrRecord(int p0, int p1) { }
    public void startTimeshiftRecord() { }
    public void startTimeshiftRecord(int p0) { }
    public void startTimeshiftRecord(boolean p0) { }
    public void stopPvrRecord() { }
    public void stopPvrRecord(int p0) { }
    public void stopThimeshiftRecord() { }
    public boolean timeShiftPlayback(int p0) { return false; }
    public boolean timeShiftPlayback(int p0, int p1) { return false; }
    public void timeshiftFileInit(int p0) { }
    public void timeshiftWriteSpeedTestStart() { }
    public void timeshiftWriteSpeedTestStop() { }
    public void formatDisk(DtvPvrDiskInfo p0) { }
    public void setDiskInfo(DtvPvrDiskInfo value) { mDiskInfo = value; }
}
