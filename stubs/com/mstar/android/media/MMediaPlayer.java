// Stand-in for the chip vendor's MMediaPlayer (a MediaPlayer with image decoding): keeps the image calls' state in memory.
package com.mstar.android.media;

import android.media.MediaPlayer;

import java.io.FileDescriptor;

public class MMediaPlayer extends MediaPlayer {
    /** Decode parameters of one image. */
    public class InitParameter {
        public float degrees;
        public float scaleX;
        public float scaleY;
        public int cropX;
        public int cropY;
        public int cropWidth;
        public int cropHeight;
    }

    private int mSampleSize = 1;
    private int mDecodedIndex = -1;
    private int mShownIndex = -1;
    private int mRotation;
    private float mScaleX = 1f;
    private float mScaleY = 1f;

    public boolean SetImageSampleSize(int sampleSize, int width, int height, InitParameter param) {
        mSampleSize = sampleSize;
        if (param != null) {
            mScaleX = param.scaleX;
            mScaleY = param.scaleY;
        }
        return true;
    }

    /** Decodes the next image into buffer index; fails without a file. */
    public boolean ImageDecodeNext(FileDescriptor fd, int sampleSize, int width, int height, InitParameter param, int index) {
        if (fd == null || !fd.valid()) {
            return false;
        }
        mSampleSize = sampleSize;
        mDecodedIndex = index;
        return true;
    }

    public void ImageShowNext(int index) {
        mShownIndex = index;
    }

    public void ImageRotateAndScale(int degrees, float scaleX, float scaleY, boolean apply) {
        if (apply) {
            mRotation = degrees;
            mScaleX = scaleX;
            mScaleY = scaleY;
        }
    }
}
