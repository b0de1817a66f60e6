/*
 * Adds episode and clarity switching to IPlayerLayout; clarity here is an int id, unlike the
 * string clarity in IOrangePlayerLayout.
 */
package tv.fun.orange.playerview;

import tv.fun.orange.media.bean.EpisodesPageInfo;

public interface IYoukuPlayerLayout extends IPlayerLayout {
    void changeYoukuEpisodePlay(String url, EpisodesPageInfo.EpisodeData.Episode tempCurrentEpisode, int preOrNextPlayIndex, boolean needUpdate);

    void setYoukuCurrentClarity(int lastClarity);

    void changeYoukuClarity(int id);

}
