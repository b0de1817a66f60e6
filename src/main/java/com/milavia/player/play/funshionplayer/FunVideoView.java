/*
 * A VideoView that remembers looping and volume and applies them to the MediaPlayer on prepare, or
 * at once if a player already exists. The VideoView only ever calls its own prepared hook; a
 * caller's listener is stored and called after the settings are applied.
 */
package com.milavia.player.play.funshionplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * A VideoView that also sets looping and volume on its MediaPlayer once it is prepared; used for
 * the silent looping pause advert.
 */
public class FunVideoView extends VideoView {
    public MediaPlayer mMediaPlayer;
    public MediaPlayer.OnPreparedListener mPreparedListener;
    /**
     * Null means unset, so the player's own default is left alone.
     */
    private Boolean mLooping;
    private Float mVolume;

    public FunVideoView(Context context) {
        this(context, null);
    }

    public FunVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Installed through super so this hook, not a caller's listener, is the one VideoView
        // calls.
        super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mMediaPlayer = mp;
                if (mLooping != null) {
                    mp.setLooping(mLooping);
                }
                if (mVolume != null) {
                    // The same volume goes to both the left and right channels.
                    mp.setVolume(mVolume, mVolume);
                }
                if (mPreparedListener != null) {
                    mPreparedListener.onPrepared(mp);
                }
            }
        });
    }

    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        // Only stores the listener; the internal hook calls it after looping and volume are
        // applied.
        mPreparedListener = l;
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
        if (mMediaPlayer != null) {
            mMediaPlayer.setLooping(looping);
        }
    }

    public void setVolume(float volume) {
        mVolume = volume;
        if (mMediaPlayer != null) {
            mMediaPlayer.setVolume(volume, volume);
        }
    }

    @Override
    public void stopPlayback() {
        // Cleared first so that later setters only store their values, which then apply at the
        // next prepare.
        mMediaPlayer = null;
        super.stopPlayback();
    }
}
