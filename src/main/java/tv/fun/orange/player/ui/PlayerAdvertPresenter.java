/*
 * Contract a player presenter exposes to the advert layer: the current episode, short-video or
 * live data, the play position, and controls to reset, save history or advance to the next advert.
 */
package tv.fun.orange.player.ui;

import tv.fun.orange.media.bean.EpisodeFsp;
import tv.fun.orange.media.bean.EpisodesPageInfo;
import tv.fun.orange.media.bean.LiveMediaInfo;
import tv.fun.orange.media.bean.SvideoInfo;

public interface PlayerAdvertPresenter {
    public EpisodesPageInfo getmEpisodesPageInfo();

    /**
     * Interface fields are implicitly static and final, so these two-slot arrays are one shared
     * instance for every implementor; only their contents can change.
     */
    public int[] mAdLayoutHeight = {0, 0};
    public int[] mAdTextSize = {0, 0};
    public int[] mAdMarkTextSize = {0, 0};
    public int[] mQrcodeSize = {0, 0};

    public int getmCurrentPos();

    public boolean checkCurrentAdIsLanding();

    public void playNextAdvertise(boolean isPlayNow, boolean isShowPaster);

    public void reset(boolean isRestart);

    public boolean isWatchTitbits();
    public EpisodeFsp.EpisodeFspData getmEpisodeFsp();
    public SvideoInfo.SvideoData getmSvideoData();
    public boolean isCurrentLongMedia();
    public LiveMediaInfo.LiveMediaData getmLiveMediaData();

    public void saveHistory(int token);
}
