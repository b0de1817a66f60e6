/*
 * Keeps one shared object for screen recording whose methods each log their arguments, call a
 * static native function of the same name, log the int it returns and hand it back. Every call
 * except setAudioRecordParam names a target by windowId; audio settings take none.
 * setVideoRecordParam is the one method that reshapes its input, unpacking a ScreenRect into four
 * ints.
 */
package com.ralsadex.tosapi.screenshot;

import com.ralsadex.app.screenshot.vo.ScreenRect;

import tvos.tv.TUtils;

public class TvScreenRecordApi {
    public static final String TAG = "TvScreenRecordApi";
    public static TvScreenRecordApi sInstance;

    public static TvScreenRecordApi getInstance() {
        if (sInstance == null) {
            synchronized (TvScreenRecordApi.class) {
                if (sInstance == null) {
                    sInstance = new TvScreenRecordApi();
                }
            }
        }
        return sInstance;
    }

    /**
     * These natives are public and static, so they can be called without the instance, which then
     * skips the logging the instance methods add.
     */
    public static native int pause_native (int windowId);
    public static native int reset_native (int windowId);
    public static native int resume_native (int windowId);
    public static native int setAudioRecordParam_native (int audioSamplerate, int audioBit);
    public static native int setOutputFile_native (int windowId, String filePath);
    public static native int setVideoRecordParam_native (int windowId, int videoEncodeType, int videoSamplerate, int videoBit, int videoGop, int rectWidth, int rectHeight, int rectX, int rectY);
    public static native int start_native (int windowId);
    public static native int stop_native (int windowId);



    /**
     * In this class's log lines the windowId value is labeled mode, so search logs for that label.
     */
    public int pause (int windowId) {
        TUtils.logd(TAG, "pause, mode = " + windowId);
        int result = pause_native(windowId);
        TUtils.logd(TAG, "pause, ret = " + result);
        return result;
    }

    public int reset (int windowId) {
        TUtils.logd(TAG, "reset, mode = " + windowId);
        int result = reset_native(windowId);
        TUtils.logd(TAG, "reset, ret = " + result);
        return result;
    }

    public int resume (int windowId) {
        TUtils.logd(TAG, "resume, mode = " + windowId);
        int result = resume_native(windowId);
        TUtils.logd(TAG, "resume, ret = " + result);
        return result;
    }

    /**
     * Unlike the other calls this names no window; both ints are logged and passed on unchanged.
     */
    public int setAudioRecordParam (int audioSamplerate, int audioBit) {
        TUtils.logd(TAG, "setAudioRecordParam, sampleRate = " + audioSamplerate + ", sampleBit = " + audioBit);
        int result = setAudioRecordParam_native(audioSamplerate, audioBit);
        TUtils.logd(TAG, "setAudioRecordParam, ret = " + result);
        return result;
    }

    public int setOutputFile (int windowId, String filePath) {
        TUtils.logd(TAG, "setOutputFile, mode = " + windowId + ", filePath = " + filePath);
        int result = setOutputFile_native(windowId, filePath);
        TUtils.logd(TAG, "setOutputFile,ret = " + result);
        return result;
    }

    /**
     * rect must not be null: its fields are read first, so a null throws NullPointerException
     * before any logging or native call. The native side receives the rectangle as width, height,
     * x, y in that order, after the four encoding values.
     */
    public int setVideoRecordParam (int windowId, int videoEncodeType, int videoSamplerate, int videoBit, int videoGop, ScreenRect rect) {
        int rectWidth = rect.width;
        int rectHeight = rect.height;
        int rectX = rect.x;
        int rectY = rect.y;
        // The labels here follow position, not parameter names: videoSamplerate is logged as
        // width, videoBit as height and videoGop as frameRate.
        TUtils.logd(TAG, "setVideoRecordParam, windowId = " + windowId + ", mode = " + videoEncodeType +
                    ", width = " + videoSamplerate + ", height = " + videoBit + ", frameRate = " + videoGop +
                    ", rectWidth = " + rectWidth + ", rectheight = " + rectHeight 
		    + ", rectX = " + rectX + ", rectY = " + rectY);
        int result = setVideoRecordParam_native(windowId, videoEncodeType, videoSamplerate, videoBit, videoGop, rectWidth, rectHeight, rectX, rectY);
        TUtils.logd(TAG, "setVideoRecordParam,ret = " + result);
        return result;
    }

    public int start (int windowId) {
        TUtils.logd(TAG, "start, mode = " + windowId);
        int result = start_native(windowId);
        TUtils.logd(TAG, "start, ret = " + result);
        return result;
    }

    public int stop (int windowId) {
        TUtils.logd(TAG, "stop, mode = " + windowId);
        int result = stop_native(windowId);
        TUtils.logd(TAG, "stop, ret = " + result);
        return result;
    }
}
