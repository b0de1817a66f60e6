/*
 * Wraps another IplayerCallback and passes each call on with the same arguments. Prepared,
 * completion, info and error are logged under one tag before being forwarded; buffering, seek, ad
 * time and surface events pass without logging. A null target makes every call a no-op, and onInfo
 * and onError then return false.
 */
package com.milavia.player.play.funshionplayer;

import android.graphics.SurfaceTexture;
import android.util.Log;
import android.view.SurfaceHolder;

import com.milavia.play.interfaces.IplayerCallback;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Stands between a player view and its listener: every callback is passed on unchanged, and the
 * playback events (prepared, completion, error, info) are logged for the play report trail.
 */
public class ReportProxyCallbackListener implements IplayerCallback {
    public static final String TAG = "ReportProxyCallback";
    /**
     * May be null; every forward checks it before calling.
     */
    public final IplayerCallback target;

    public ReportProxyCallbackListener(IplayerCallback target) {
        this.target = target;
    }

    @Override
    public void adRemainTime(int time) {
        // The remaining ad time is passed on without change.
        if (target != null) target.adRemainTime(time);
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        // Logged before forwarding, so the entry is written even if the target then throws.
        Log.i(TAG, "onPrepared");
        if (target != null) target.onPrepared(mp);
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        if (target != null) target.onBufferingUpdate(mp, percent);
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        Log.i(TAG, "onCompletion");
        if (target != null) target.onCompletion(mp);
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, Object extra) {
        Log.i(TAG, "onInfo, what:" + what + ", extra:" + extra);
        // Returns the target's answer on whether the info was handled; with no target it is false,
        // which the && short circuit gives without calling anything.
        return target != null && target.onInfo(mp, what, extra);
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        // Errors log at error level with both codes; the target's return value decides whether the
        // error counts as handled, and it is false with no target.
        Log.e(TAG, "onError, what:" + what + ", extra:" + extra);
        return target != null && target.onError(mp, what, extra);
    }

    @Override
    public void onSeekToComplete(IMediaPlayer mp) {
        if (target != null) target.onSeekToComplete(mp);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The surface and texture calls below pass straight through so that the target still
        // manages the render surface.
        if (target != null) target.surfaceCreated(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (target != null) target.surfaceChanged(holder, format, width, height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (target != null) target.surfaceDestroyed(holder);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (target != null) target.onSurfaceTextureAvailable(surface, width, height);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (target != null) target.onSurfaceTextureSizeChanged(surface, width, height);
    }

    @Override
    public void onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (target != null) target.onSurfaceTextureDestroyed(surface);
    }
}
