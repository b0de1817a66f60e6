/*
 * Callbacks from an episode list: a confirmed click, plus focus gained and lost, each with the
 * item's view and its position in the list.
 */
package tv.fun.orange.playerview.uicontroller.episode.listener;

import android.view.View;

/**
 * 剧集数据界面事件
 */
public interface EpisodeDataListener {
    //点击剧集：按了OK键
    void onEpisodeDataClick(View selView, int position);

    //选中焦点剧集
    void onItemSelected(View selView, int position);
    void onItemLostSelected(View selView, int position);
}
