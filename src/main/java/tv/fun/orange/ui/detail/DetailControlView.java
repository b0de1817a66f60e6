/*
 * Specialises ControlView for the detail page: episodes in a single horizontal row, clicks
 * forwarded to DetailPageActivity, and view type 1.
 */
package tv.fun.orange.ui.detail;

import android.content.Context;
import android.util.AttributeSet;

import app.common.focus.FocusInterceptLayout;

import tv.fun.orange.media.bean.EpisodesPageInfo;
import tv.fun.orange.player.ui.episode.ControlView;

/** Episode row of the detail page: one horizontal row; a click plays that episode in the page. */
public class DetailControlView extends ControlView {

    public DetailControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onClickEpisode(int index, EpisodesPageInfo.EpisodeData.Episode episode) {
        // Acts only when the host context is a DetailPageActivity; in any other context the click
        // does nothing.
        if (mContext instanceof DetailPageActivity) {
            ((DetailPageActivity) mContext).playEpisodeAt(index, episode);
        }
    }

    @Override
    public void initEpisodeRowAndColumn() {
        mEpisodeLine = EpisodeLine.SINGLE;
        mTvRecyclerView.setLayoutManager(new FocusInterceptLayout(mContext, 0, false));
    }

    @Override
    public void scrollPageToPlayEpisode() {
        // Index 0 causes no jump; only a later tab index moves the list.
        if (mFocusTabIndex > 0) {
            mTvRecyclerView.jumpToPage(mFocusTabIndex, false);
        }
    }

    @Override
    public int getViewType() {
        return 1;
    }
}
