/*
 * Contract for an item that hosts a player view: attaching it, auto-play, choosing the media id,
 * and starting or stopping playback.
 */
package tv.fun.orange.waterfall.item;

import android.view.View;

import tv.fun.orange.playerview.AbsPlayerFrameLayout;

public interface IPlaySupportItem {
    void setAutoPlay(boolean isAutoPlay);
    View getPlayListView();
    void startToPlay();
    void stopToPlay(boolean needShowImage);
    void setPlayerView(AbsPlayerFrameLayout player);
    AbsPlayerFrameLayout getPlayerView();
    boolean isPlaying();
    void setToPlayMediaId(String mediaId);
}
