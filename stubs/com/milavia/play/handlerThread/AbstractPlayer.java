// Stand-in for the player core's decoder (the maker's native player SDK, a device): decodes nothing, only moves through
// prepared, started, completed and error and reports position and duration through the callback handler.
package com.milavia.play.handlerThread;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class AbstractPlayer implements IMediaPlayer {
    /** Message codes of the callback handler: error, completion, buffering, prepared, info, size, seek complete. */
    public static final int MSG_ERROR = 0, MSG_COMPLETION = 1, MSG_BUFFERING = 2, MSG_PREPARED = 3, MSG_INFO = 4,
            MSG_SIZE = 5, MSG_SEEK_COMPLETE = 6;
    /** Length the stand-in gives every stream, and the picture size it reports. */
    public static int sDurationMs = 60 * 1000;
    public static int sVideoWidth = 1920, sVideoHeight = 1080;

    private final Handler handler;
    private String url;
    private boolean prepared, playing, looping;
    private int position;
    private long startedAt;
    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            if (!playing) return;
            if (looping) {
                position = 0;
                startedAt = SystemClock.uptimeMillis();
                handler.postDelayed(this, sDurationMs);
                return;
            }
            position = sDurationMs;
            playing = false;
            handler.obtainMessage(MSG_COMPLETION, AbstractPlayer.this).sendToTarget();
        }
    };

    public AbstractPlayer(Context context, SurfaceHolder holder, Surface surface, Handler callbackHandler, int decodeType) {
        handler = callbackHandler;
    }

    public void create(String url) {
        if (TextUtils.isEmpty(url)) throw new IllegalArgumentException("empty url");
        this.url = url;
        position = 0;
        if (!url.contains("://") && !url.startsWith("/")) {
            handler.obtainMessage(MSG_ERROR, 1, 0, this).sendToTarget();
            return;
        }
        prepared = true;
        handler.obtainMessage(MSG_PREPARED, this).sendToTarget();
        handler.obtainMessage(MSG_SIZE, sVideoWidth, sVideoHeight, this).sendToTarget();
    }

    public IMediaPlayer getMediaPlayer() {
        return this;
    }

    public void start() {
        if (!prepared || playing) return;
        if (position >= sDurationMs) position = 0;
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        handler.postDelayed(completion, sDurationMs - position);
    }

    public void pause() {
        if (!playing) return;
        position = getCurrentPosition();
        playing = false;
        handler.removeCallbacks(completion);
    }

    public void stop() {
        pause();
        prepared = false;
    }

    public void reset() {
        stop();
        position = 0;
    }

    public void release() {
        reset();
        url = null;
    }

    public void seekTo(int msec) {
        boolean wasPlaying = playing;
        pause();
        position = Math.max(0, Math.min(msec, sDurationMs));
        if (wasPlaying) start();
        handler.obtainMessage(MSG_SEEK_COMPLETE, this).sendToTarget();
    }

    @Override
    public int getDuration() {
        return prepared ? sDurationMs : 0;
    }

    @Override
    public int getCurrentPosition() {
        if (!playing) return position;
        return (int) Math.min(sDurationMs, position + SystemClock.uptimeMillis() - startedAt);
    }

    @Override
    public int getVideoWidth() {
        return prepared ? sVideoWidth : 0;
    }

    @Override
    public int getVideoHeight() {
        return prepared ? sVideoHeight : 0;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    /**
     * Volume is dropped in this stub, which makes no sound, unlike a real player, which changes
     * its output level.
     */
    public void setVolume(float volume) {
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    /**
     * Speed is ignored here too, so the completion timer always waits the full remaining
     * sDurationMs at normal rate.
     */
    public void setPlayerSpeed(float speed) {
    }

    public boolean setVideoRec(Rect rect) {
        return url != null;
    }
}
