package tv.fun.orange.playerview.uicontroller.episode.listener;

import tv.fun.orange.media.bean.EpisodesPageInfo;

/**
 * 剧集界面事件
 */
public interface EpisodeViewListener {
        /**
         * The episode clicked and its position inside the tab given by tabIndex.
         */
        void onEpisodeDataClick(int tabIndex, int position, boolean flag, EpisodesPageInfo.EpisodeData.Episode episode);

        void onEpisodeHide();

        /**
         * Reports a key that selected an episode or tab in the episode view, so the host keeps
         * its menu shown.
         */
        void onEpisodeKeyDown();

        void onEpisodeLostFocus();
}
