// Stand-in for the TV device side (native/binder): keeps its state in memory.
package com.mstar.android.media;

import android.content.Context;
import android.net.Uri;
import java.util.Map;
import java.io.FileDescriptor;

public class MMediaPlayer {
    public void setDataSource(Context p0, Uri p1, Map<String,String> p2) { }
    public void setDataSource(Context p0, Uri p1) { }
    public void setOnErrorListener(OnErrorListener p0) { }
    public int setOnInfoListener(<anonymous OnInfoListener> p0) { return 0; }
    public int setOnPreparedListener(<anonymous OnPreparedListener> p0) { return 0; }
    public void prepareAsync() { }
    public void start() { }
    public void ImageShowNext(int p0) { }
    public void ImageRotateAndScale(int p0, float p1, float p2, boolean p3) { }
    public int isPlaying() { return 0; }
    public void stop() { }
    public void release() { }
    public int SetImageSampleSize(int p0, int p1, int p2, InitParameter p3) { return 0; }
    public void setDisplay(int p0) { }
    public int ImageDecodeNext(FileDescriptor p0, int p1, int p2, int p3, InitParameter p4, int p5) { return 0; }
    public static class InitParameter {
        public float degrees;
        public float scaleX;
        public float scaleY;
        public int cropX;
        public int cropY;
        public int cropWidth;
        public int cropHeight;
    }
    public static class OnErrorListener extends com.mstar.android.media.MMediaPlayer.OnErrorListener {
    }
}
