// Stand-in for the player core's listener interface (the maker's native player SDK, not served).
package com.milavia.play.handlerThread;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface AbstractPlayerListener {
    void onBufferingUpdate(IMediaPlayer mp, int percent);

    void onCompletion(IMediaPlayer mp);

    boolean onError(IMediaPlayer mp, int what, int extra);

    boolean onInfo(IMediaPlayer mp, int what, int extra);

    void onPrepared(IMediaPlayer mp);

    void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen);

    void onSeekComplete(IMediaPlayer mp);
}
