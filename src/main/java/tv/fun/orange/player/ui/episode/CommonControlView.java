/*
 * Builds and drives a focusable episode picker for a TV detail page: a paged TvRecyclerView grid
 * of episodes plus a CommonEpisodeTabView tab strip that appears only when the episodes do not fit
 * on one screen. initUI resets per-load state and inflates the layout; initRecyclerView picks
 * episodes per screen and page offset from mDisplayType, then asks the subclass for its row mode
 * and layout manager. The shared mEpisodes list, mLastPlayIndex and mEpisodeLine tie together
 * click handling, play highlighting and page turning. dispatchKeyEvent moves D-pad focus between
 * the tab strip and the grid, and trunPage scrolls the grid to an episode's page.
 */
package tv.fun.orange.player.ui.episode;

import android.content.Context;
import android.funsupport.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core.GlobalApplication;
import app.episode.adapter.EpisodeSpanAdapter;
import app.episode.adapter.EpisodeTextHolder;

import java.util.List;

import tv.fun.orange.commonres.widget.TvRecyclerView;
import tv.fun.orange.media.bean.EpisodesPageInfo;
import tv.fun.orange.player.R;

public abstract class CommonControlView extends RelativeLayout {
	public static final String TAG = "ControlView";

	public static final String CELL_DISPLAY_COMMON = "common";
	public static final String CELL_DISPLAY_TXT = "txt";
	public static final String CELL_DISPLAY_IMG_TXT = "img_txt";

	public Context mContext;
	public TvRecyclerView mTvRecyclerView;
	public EpisodeSpanAdapter mEpisodeAdapter;

	public CommonEpisodeTabView mDetailEpisodeTabView;

	public String mDisplayType;
	public int mScreenEpisodeNum;
	public int mTurnPageOffset;
	public EpisodeLine mEpisodeLine;

	public View mPlayView;
	public int mFocusTabIndex = 0;
	public int mScreenWidth;
	public View mLastFocusView;
	public int mLastFocusIndex = -1;
	public int mLastPlayIndex;
	public boolean mFirstInit = true;

	public EpisodeTextHolder mLastEpisodeItemHolder;
	public TurnPageRunnable mTurnPageRunnable;
	public int mLeftOffest;
	public int mRigthOffest;

	public List<EpisodesPageInfo.EpisodeData.Episode> mEpisodes;
	public OnFocusChangeCallBack mOnFocusChangeCallBack = null;
	public OnEpisodeFocusCallback mOnEpisodeFocusCallback;

	public CommonControlView(Context context) {
		super(context);
	}

	/**
	 * Only this constructor stores the context, reads the grid width and side offsets, and creates
	 * the page-turn runnable; the other two constructors leave those fields null or zero.
	 */
	public CommonControlView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		mContext = context;
		mScreenWidth = (int) GlobalApplication.getApplication().getResources()
				.getDimension(R.dimen.detail_page_tvcontrol_gridview_width);
		mRigthOffest = (int) GlobalApplication.getApplication().getResources()
				.getDimension(R.dimen.dimen_88px);
		mLeftOffest = (int) GlobalApplication.getApplication().getResources()
				.getDimension(R.dimen.dimen_120px);
		mTurnPageRunnable = new TurnPageRunnable();
	}

	public CommonControlView(Context context, AttributeSet attributeSet, int defStyleAttr) {
		super(context, attributeSet, defStyleAttr);
	}

	private void initEpisodeTab(EpisodeInitParams init) {
		// The tab strip is shown only when the episodes exceed one screen; otherwise it is hidden,
		// which makes isEpisodeTabFocusedState return false.
		if (mEpisodes.size() > mScreenEpisodeNum) {
			mDetailEpisodeTabView.setVisibility(VISIBLE);
			init.getTypeName();
			throw null;
		} else {
			mDetailEpisodeTabView.setVisibility(GONE);
		}
	}

	/**
	 * Dropping the cached views means setCurrentPlayFocus returns false until new focus targets
	 * are recorded.
	 */
	public void refreshAfterPaySuccess() {
		mPlayView = null;
		mLastFocusView = null;
		if (mEpisodeAdapter != null) {
			mEpisodeAdapter.prepare();
		}
	}

	private void initXml() {
		// Clearing existing children first keeps repeated initUI calls from stacking a second
		// inflated layout.
		removeAllViews();
		View view = LayoutInflater.from(mContext).inflate(R.layout.detail_control_view, null);
		addView(view);
		mTvRecyclerView = (TvRecyclerView) view.findViewById(R.id.funtv_control);
		mTvRecyclerView.setHasFixedSize(true);
		mDetailEpisodeTabView = (CommonEpisodeTabView) view.findViewById(R.id.episode_view);
	}

	private void initEpisodeAdapter(EpisodeInitParams init) {
		init.getEpisodeCount();
		throw null;
	}

	public void initUI(EpisodeInitParams init) {
		resetObject();
		initXml();
		init.getFocusChangeCallBack();
		throw null;
	}


	private void initRecyclerView(EpisodeInitParams init) {
		// Episodes per screen and the page-scroll distance depend on the cell style: 3 for text
		// cells, 15 for common cells, and 5 for any other type, where the offset is five of the
		// dimen_342px widths.
		if (CELL_DISPLAY_TXT.equals(mDisplayType)) {
			mScreenEpisodeNum = 3;
			mTurnPageOffset = mContext.getResources().getDimensionPixelOffset(
					R.dimen.episode_text_cell_width)
					+ 2 * mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_568px);
			mTvRecyclerView.setPageOffset(mTurnPageOffset);
		} else if (CELL_DISPLAY_COMMON.equals(mDisplayType)) {
			mScreenEpisodeNum = 15;
			mTurnPageOffset = mContext.getResources().getDimensionPixelOffset(
					R.dimen.episode_normal_cell_width)
					* (mScreenEpisodeNum-1)
					+ mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_148px);
			mTvRecyclerView.setPageOffset(mTurnPageOffset);
		} else {
			mScreenEpisodeNum = 5;
			mTurnPageOffset = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_342px)
					* mScreenEpisodeNum;
			mTvRecyclerView.setPageOffset(mTurnPageOffset);
		}
		initEpisodeRowAndColumn();
		// Double-row mode packs two rows per screen, so 15 common cells become 30 and 5 image
		// cells become 10.
		if (mEpisodeLine == CommonControlView.EpisodeLine.DOUBLE) {
			mScreenEpisodeNum *= 2;
		}

		int episodeCount = init.getEpisodeCount();
		throw null;
	}

	/**
	 * In double-row mode the adapter position is mapped back to an episode index through
	 * getItemSpan before indexing mEpisodes.
	 */
	private void onEpisodeItemClick(View view, int playIndex) {
		if (mEpisodeLine == EpisodeLine.DOUBLE) {
			playIndex = mEpisodeAdapter.getItemSpan(playIndex);
		}
		// Restores the normal text colours on the holder that was last highlighted, choosing the
		// colour list by display type, and then forgets it.
		if(mLastEpisodeItemHolder != null) {
			if (CELL_DISPLAY_IMG_TXT.equals(mDisplayType)) {
				mLastEpisodeItemHolder
						.setTextColors(GlobalApplication.getApplication().getResources()
								.getColorStateList(R.color.waterfall_title_text_color));
			} else {
				mLastEpisodeItemHolder
						.setTextColors(GlobalApplication.getApplication().getResources()
								.getColorStateList(R.color.text_color_40_to_100));
			}
			mLastEpisodeItemHolder = null;
		}
		changePlayEpisodeColor(playIndex);
		onClickEpisode(playIndex, mEpisodes.get(playIndex));
	}

	private void resetObject() {
		mFirstInit = true;
		mPlayView = null;
		mLastEpisodeItemHolder = null;
	}

	/**
	 * Requires mLastPlayIndex to be a valid index into mEpisodes; the play flag moves from the old
	 * episode to the new one and both rows are refreshed, translated through getItemSpanIndex in
	 * double-row mode.
	 */
	public void changePlayEpisodeColor(int playIndex) {
		Log.d(TAG, "playIndex:" + playIndex + ",lastPlayIndex:" + mLastPlayIndex);
		mEpisodes.get(mLastPlayIndex).setCurrentPlay(false);
		mEpisodes.get(playIndex).setCurrentPlay(true);
		mEpisodeAdapter.notifyItemChanged(mEpisodeLine == EpisodeLine.DOUBLE ? mEpisodeAdapter.getItemSpanIndex(mLastPlayIndex) : mLastPlayIndex);
		mEpisodeAdapter.notifyItemChanged(mEpisodeLine == EpisodeLine.DOUBLE ? mEpisodeAdapter.getItemSpanIndex(playIndex) : playIndex);
		mLastPlayIndex = playIndex;
	}

	public View getFocusedEpisodeTab() {
		return mDetailEpisodeTabView.getLastFocusTab();
	}

	public abstract void onClickEpisode(int position, EpisodesPageInfo.EpisodeData.Episode episode);

	public abstract void initEpisodeRowAndColumn();

	public abstract void scrollPageToPlayEpisode();

	public abstract int getViewType();

	/**
	 * mPlayView is a one-shot target that is cleared after use, while mLastFocusView stays as the
	 * fallback for later calls.
	 */
	public boolean setCurrentPlayFocus() {
		if (mPlayView != null) {
			boolean isFocused = mPlayView.requestFocus();
			mPlayView = null;
			return isFocused;
		}
		if (mLastFocusView!= null) {
			return mLastFocusView.requestFocus();
		}
		return false;
	}

	public boolean requestEpisodeTabFocus() {
		return mDetailEpisodeTabView.requestFocused(mFocusTabIndex);
	}

	public boolean isEpisodeTabFocusedState() {
		if (mDetailEpisodeTabView.getVisibility() == GONE) {
			return false;
		}
		return mDetailEpisodeTabView.getFocusChild() != null;
	}

	public boolean isGridLayoutFocusedState() {
		if (mTvRecyclerView != null) {
			return mTvRecyclerView.hasFocus();
		}
		return false;
	}

	/**
	 * A tab strip with no children has nothing to focus, so focus goes straight to the grid.
	 */
	public boolean requestControlFocus() {
		if (mDetailEpisodeTabView != null && mDetailEpisodeTabView.getChildNum() == 0) {
			return setCurrentPlayFocus();
		}
		return requestEpisodeTabFocus();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent keyEvent) {
		if(keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
			return super.dispatchKeyEvent(keyEvent);
		}
		switch(keyEvent.getKeyCode()) {
		case KeyEvent.KEYCODE_DPAD_UP:
			// Moving up from the tab strip focuses the first episode of the selected tab. In
			// double-row mode, when the tab spans at least half a screen, the target moves half a
			// screen ahead: with 30 per screen and a tab from 0 to 20, 20 - 0 >= 15, so position
			// 15 is mapped by getItemSpanIndex.
			if(isEpisodeTabFocusedState()) {
				int tabIndex = mFocusTabIndex;
				int posIndex = 0;
				((TextView)mDetailEpisodeTabView.getChildByIndex(tabIndex).findViewById(R.id.episode_group_title)).setTextColor(getResources().getColorStateList(R.color.common_episode_tab_select_color));
				posIndex = mDetailEpisodeTabView.getStartPosition(tabIndex);
				if(mEpisodeLine == EpisodeLine.DOUBLE) {
					int endPosition = mDetailEpisodeTabView.getEndPosition(tabIndex);
					Log.d(TAG, "startPosition:" + posIndex + ",endPosition:" + endPosition);
					if(endPosition - posIndex >= mScreenEpisodeNum/2) {
						//双排
						posIndex += mScreenEpisodeNum/2;
						posIndex = mEpisodeAdapter.getItemSpanIndex(posIndex);
					}
				}
				// The holder is null when that position is not laid out, and the key then falls
				// through to normal dispatch.
				EpisodeTextHolder holder = (EpisodeTextHolder)mTvRecyclerView.findViewHolderForAdapterPosition(posIndex);
				if(holder!=null) {
					return holder.requestItemFocus();
				}
			}
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			// Moving down from the grid goes to the tab strip. In double-row mode that happens for
			// odd adapter positions, and for even ones only when the episode half a screen ahead
			// would be past the end of the list.
			if(keyEvent.getAction() == KeyEvent.ACTION_DOWN && isGridLayoutFocusedState()) {
				switch (mEpisodeLine) {
				case SINGLE:
					return requestEpisodeTabFocus();
				case DOUBLE:
					View focusView = mTvRecyclerView.getFocusedChild();
					int position = mTvRecyclerView.getChildAdapterPosition(focusView);
					if(position % 2 == 0) {
						if (mEpisodeAdapter.getItemSpan(position) + mScreenEpisodeNum/2 >= mEpisodes.size()) {
							return requestEpisodeTabFocus();
						}
					} else {
						return requestEpisodeTabFocus();
					}
					break;
				}
			}

			break;
		}
		return super.dispatchKeyEvent(keyEvent);
	}

	/**
	 * Converts an episode index to a page by dividing by episodes per screen: with 15 per screen,
	 * episode 32 lands on page 2. Exceptions are caught and printed.
	 */
	public void trunPage(int position, final OnEpisodeFocusCallback callback) {

		try {
			mOnEpisodeFocusCallback = callback;
			if (mEpisodeLine == EpisodeLine.DOUBLE) {
				position = mEpisodeAdapter.getItemSpanIndex(position);
			}
			position = position / mScreenEpisodeNum;
			int scrollToPage = position;

			if (scrollToPage != mTvRecyclerView.getPageIndex()) {
				mLastFocusView = null;
				// The callback is kept in a field so the listener fires it on the first scroll
				// event and then clears it; later scrolls do nothing.
				mTvRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
					@Override
					public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
						if (mOnEpisodeFocusCallback != null) {
							mOnEpisodeFocusCallback.onEpisodeFocusChange();
							mOnEpisodeFocusCallback = null;
						}
					}
				});
				mTvRecyclerView.jumpToPage(scrollToPage, true);
			} else {
				// No scroll is needed when the page is already showing, so the callback runs at
				// once.
				if(callback !=null) {
					callback.onEpisodeFocusChange();
					mOnEpisodeFocusCallback = null;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * position holds a target page index. A page more than one away is reached by jumping without
	 * animation, and an adjacent page by scrollToPage with 250.
	 */
	public class TurnPageRunnable implements Runnable {

		public int position;

		@Override
		public void run() {
			int pageIndex = mTvRecyclerView.getPageIndex();
			if (pageIndex != position) {
				if(Math.abs(position - pageIndex) > 1) {
					mTvRecyclerView.jumpToPage(position, false);
				} else {
					mTvRecyclerView.scrollToPage(position, 250);
				}
			}
		}
	}

	public enum EpisodeLine {
		SINGLE,
		DOUBLE
	}

	public class EpisodeChangeListener implements OnEpisodeChangeCallback {

		@Override
		public void onEpisodeChange(int position, View view) {
			throw null;
		}
	}

	public interface OnEpisodeFocusCallback {
		void onEpisodeFocusChange();
	}

	public static class EpisodeInitParams {

		public OnFocusChangeCallBack getFocusChangeCallBack() {
			throw null;
		}

		public String getTypeName() {
			throw null;
		}

		public int getEpisodeCount() {
			throw null;
		}
	}

	public interface OnFocusChangeCallBack {
		void OnFocusChange();
	}

	public interface OnEpisodeChangeCallback {
		void onEpisodeChange(int newPosition, View newView);
	}

	public interface OnEpisodeClickCallback {
		void onEpisodeClick(int episodeIndex, int requestOption);
	}

	public interface OnCurrentPlayEpisodeInitCallback {
		void onRedTextView(View itemView, int itemIndex,EpisodeTextHolder holder);
	}

}
