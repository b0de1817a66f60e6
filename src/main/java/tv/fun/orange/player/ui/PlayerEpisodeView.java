/*
 * Episode picker view for the player that chooses a row layout, focuses the playing episode and
 * forwards clicks to a listener. When the base view asks for a layout, initEpisodeRowAndColumn
 * picks a single or double horizontal row and sizes and pads the list to match. Clicks reach the
 * listener only while something else still holds it, because this view keeps it through a weak
 * reference.
 */
package tv.fun.orange.player.ui;

import android.content.Context;
import android.funsupport.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.common.focus.PagingLinearLayoutManager;
import app.episode.adapter.EpisodeGridLayoutManager;

import java.lang.ref.WeakReference;

import tv.fun.orange.media.bean.EpisodesPageInfo;
import tv.fun.orange.player.R;
import tv.fun.orange.player.ui.episode.ControlView;

public class PlayerEpisodeView extends ControlView {

    public Context mContext;
    /**
     * Stays null until setEpisodeClickListener runs; clicks before that are dropped.
     */
    public WeakReference<EpisodeClickListener> mListener = null;

    public PlayerEpisodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @Override
    public void initEpisodeRowAndColumn() {
        RelativeLayout.LayoutParams mRVLayoutParams = (RelativeLayout.LayoutParams) mTvRecyclerView.getLayoutParams();
        LinearLayoutManager mLayoutManager = null;
        // Episodes shown with a picture always get one taller row, whatever their count.
        if ("img_txt".equals(mDisplayType)) { //分集带图
            mEpisodeLine = EpisodeLine.SINGLE;
            mLayoutManager = new PagingLinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            mRVLayoutParams.height = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_256px);
            mTvRecyclerView.setPadding(
                    mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_88px),
                    mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_16px),
                    mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_122px),
                    mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_10px));
        } else {
            // Text episodes that fit on one screen stay on one row, for example 10 episodes when
            // 12 fit; 13 would switch to two rows.
            if (mEpisodes.size() <= mScreenEpisodeNum) {
                mEpisodeLine = EpisodeLine.SINGLE;
                mLayoutManager = new PagingLinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
                mRVLayoutParams.height = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_136px);
                mTvRecyclerView.setPadding(
                        mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_88px),
                        mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_16px),
                        mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_92px),
                        mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_10px));
            } else {
                // A two-span grid laid out horizontally fills two rows and pages sideways.
                mEpisodeLine = EpisodeLine.DOUBLE;
                mLayoutManager = new EpisodeGridLayoutManager(mContext, 2, LinearLayoutManager.HORIZONTAL, false);
                mRVLayoutParams.height = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_262px);
                mTvRecyclerView.setPadding(
                        mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_88px),
                        mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_16px),
                        mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_92px),
                        mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_10px));
            }
        }

        // The edited params are applied again so the new height takes effect.
        mTvRecyclerView.setLayoutParams(mRVLayoutParams);
        mTvRecyclerView.setLayoutManager(mLayoutManager);
    }

    @Override
    public void onClickEpisode(int position, EpisodesPageInfo.EpisodeData.Episode episode) {
        // Both the reference and what it points to can be empty, and in either case the click is
        // ignored.
        if(mListener == null)
            return;
        EpisodeClickListener listener = mListener.get();
        if(listener == null)
            return;

        listener.onEpisodeClick(position, episode);
    }

    @Override
    public void scrollPageToPlayEpisode() {
        mTvRecyclerView.setFocusable(true);
        mTvRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);

        // Focus is moved only for an index above zero; otherwise the list keeps its current focus.
        if (mFocusTabIndex > 0) {
            mTvRecyclerView.requestFocusPosition(mFocusTabIndex, false);
        }
    }

    @Override
    public int getViewType() {
        // Constant type code that tells this episode view apart from other ControlView kinds.
        return 2;
    }

    public void setEpisodeClickListener(EpisodeClickListener listener){
        // Each call replaces the earlier listener.
        mListener = new WeakReference<EpisodeClickListener>(listener);
    }

    public interface EpisodeClickListener{
        public void onEpisodeClick(int position, EpisodesPageInfo.EpisodeData.Episode episode);
    }
}
