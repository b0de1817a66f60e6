// Stand-in for the player core's callback interface (the maker's native player SDK, not served).
package com.milavia.play.interfaces;

import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface IplayerCallback {
    void adRemainTime(int time);

    void onPrepared(IMediaPlayer mp);

    void onBufferingUpdate(IMediaPlayer mp, int percent);

    void onCompletion(IMediaPlayer mp);

    boolean onInfo(IMediaPlayer mp, int what, Object extra);

    boolean onError(IMediaPlayer mp, int what, int extra);

    void onSeekToComplete(IMediaPlayer mp);

    void surfaceCreated(SurfaceHolder holder);

    void surfaceChanged(SurfaceHolder holder, int format, int width, int height);

    void surfaceDestroyed(SurfaceHolder holder);

    void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height);

    void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height);

    void onSurfaceTextureDestroyed(SurfaceTexture surface);
}
