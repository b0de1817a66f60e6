/*
 * Single-row variant of the episode picker. It uses a horizontal, non-reversed
 * FocusInterceptLayout and sizes the grid by whether every episode fits on one screen. Clicks do
 * nothing here, and a selected tab turns the grid to the page with the same index.
 */
package tv.fun.orange.player.ui.episode;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.common.focus.FocusInterceptLayout;

import tv.fun.orange.media.bean.EpisodesPageInfo;
import tv.fun.orange.player.R;

public class CommonDetailControlView extends CommonControlView {

	/**
	 * Shadows the base-class field; the constructor sets both fields to the same context.
	 */
	public Context mContext;

	public CommonDetailControlView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		mContext = context;
	}

	@Override
	public void onClickEpisode(int position, EpisodesPageInfo.EpisodeData.Episode episode) {
	}

	@Override
	public void initEpisodeRowAndColumn() {
		// Setting SINGLE here means initRecyclerView, which calls this before its double-row
		// check, does not double mScreenEpisodeNum.
		mEpisodeLine = EpisodeLine.SINGLE;
		// horizontal orientation, not reversed
		FocusInterceptLayout layoutManger = new FocusInterceptLayout(mContext, 0, false);
		RelativeLayout.LayoutParams layoutParams  = (RelativeLayout.LayoutParams)mTvRecyclerView.getLayoutParams();
		// When all episodes fit on one screen the tab strip is hidden, so the grid gets a taller
		// height and bottom padding; otherwise the bottom padding is zero, which leaves room for
		// the tabs.
		if(mEpisodes.size() <= mScreenEpisodeNum) {
			if(CELL_DISPLAY_IMG_TXT.equals(mDisplayType)) {
				layoutParams.height = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_286px);
			} else {
				layoutParams.height = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_166px);
			}
			mTvRecyclerView.setPadding(mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_90px), mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_32px),
					mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_65px), mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_40px));
		} else {
			if (CELL_DISPLAY_IMG_TXT.equals(mDisplayType)) {
				layoutParams.height = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_256px);
			} else {
				layoutParams.height = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_136px);
			}
			mTvRecyclerView.setPadding(mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_90px), mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_32px),
					mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_65px), 0);
		}
		mTvRecyclerView.setLayoutParams(layoutParams);
		mTvRecyclerView.setLayoutManager(layoutManger);
	}

	@Override
	public void scrollPageToPlayEpisode() {
		// Tab 0 leaves the grid where it is; any later tab jumps without animation to the page
		// with the tab's index.
		if(mFocusTabIndex > 0) {
			mTvRecyclerView.jumpToPage(mFocusTabIndex,false);
		}
	}


	@Override
	public int getViewType() {
		return 1;
	}
}
