/*
 * A single callback that reports which episode tab became selected, with its data and its
 * position.
 */
package tv.fun.orange.playerview.uicontroller.episode.listener;

import app.episode.model.EpisodeTabData;

/**
 * 剧集TAB栏界面事件
 */
public interface EpisodeTabListener {

    void onEpisodeTabSelected(EpisodeTabData v, int position);
}
