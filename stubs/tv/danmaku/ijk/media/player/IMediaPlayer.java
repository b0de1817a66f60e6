// Stand-in for ijkplayer's IMediaPlayer (native media player, not served): the handle the player core passes to its callbacks.
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {
    /**
     * Returns int in this stub; ijkplayer returns long, as it does for getCurrentPosition.
     */
    int getDuration();

    int getCurrentPosition();

    int getVideoWidth();

    int getVideoHeight();

    boolean isPlaying();
}
