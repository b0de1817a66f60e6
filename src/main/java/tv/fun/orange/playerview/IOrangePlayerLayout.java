/*
 * Contract for the IMediaPlayer-based player layout, linked to its AbsPlayerFrameLayout through
 * IPlayerLayout. It covers ads, try-watch, clarity switched by string and url, episode changes,
 * looping, buffering and progress display.
 */
package tv.fun.orange.playerview;

import android.widget.TextView;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.fun.orange.media.bean.EpisodeFsp;

public interface IOrangePlayerLayout extends IPlayerLayout {

    void skipAdvertise();

    void refreshAdTime(int timeS);

    void hideTryDialog();

    void onCompletion(IMediaPlayer iMediaPlayer);

    void screenOff();

    /**
     * These handles are returned as Object, so callers must cast them to the concrete type.
     */
    Object getControllerView();

    Object getSVideo();

    int getSupportClarityInWindow();

    void changeOrangeClarity(String url, String currentClarity, boolean isPlay);

    void resetAuthStatus();

    int getAccountCanPlayClarityIndex();

    void setCurrentClarity(String clarity);

    void setReportSerialId(String vid);

    void setPlayBreakReason(String end_reason);

    boolean getPlayerLoopingMode();

    void changeOrangePlayMode(boolean playMediaLoopingMode);

    void onPrepared(IMediaPlayer iMediaPlayer);

    String getFspFromEpisode(EpisodeFsp mediaExFsp, boolean data_test);

    void seekToNoDelay(int ms);

    Object getPlayerEpisodeFspHandle();

    void changeEpisodePlay(String url, boolean isAutoPlay, boolean isContinuePlay, boolean isSortReverse);

    TextView getTvProgress();

    void setVideoTitle(String mMediaName, boolean isLongVideo);

    void hideBuffer();

    void showBuffer();

    Object getSVideoInfoHandle();
}
