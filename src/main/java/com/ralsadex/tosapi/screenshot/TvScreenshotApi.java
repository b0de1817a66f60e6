/*
 * Keeps one shared object that forwards screenshot requests to two static native functions and
 * returns their results unchanged. Both take a window id, a ScreenRect, an output width and height
 * and a format; snapshot also takes a file path and returns an int, while snapshotByte returns the
 * image as a byte array.
 */
package com.ralsadex.tosapi.screenshot;

import com.ralsadex.app.screenshot.vo.ScreenRect;

public class TvScreenshotApi {
    public static final String TAG = "TvScreenshotApi";
    public static TvScreenshotApi sInstance;

    public static TvScreenshotApi getInstance() {
        if (sInstance == null) {
            synchronized (TvScreenshotApi.class) {
                if (sInstance == null) {
                    sInstance = new TvScreenshotApi();
                }
            }
        }
        return sInstance;
    }

    /**
     * The ScreenRect object itself is passed to native code, unlike TvScreenRecordApi, which
     * unpacks its fields in Java.
     */
    public static native int snapshot_native (int windowId, ScreenRect rect, String filePath, int width, int height, int format);
    public static native byte[] native_snapshotByte (int windowId, ScreenRect rect, int width, int height, int format);

    public int snapshot (int windowId, ScreenRect rect, String filePath, int width, int height, int format) {
        return  snapshot_native(windowId, rect, filePath, width, height, format);
    }

    public byte[] snapshotByte(int windowId, ScreenRect rect, int width, int height, int format) {
        return  native_snapshotByte(windowId, rect, width, height, format);
    }
}
