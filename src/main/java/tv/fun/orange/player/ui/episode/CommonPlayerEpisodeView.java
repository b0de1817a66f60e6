/*
 * Player-screen version of the episode list, which configures the row layout of the inherited
 * mTvRecyclerView and forwards episode clicks to a listener. initEpisodeRowAndColumn picks a
 * single horizontal row for image-and-text items or for lists that fit on one screen, and a
 * two-row horizontal grid otherwise, adjusting height and padding to match.
 * scrollPageToPlayEpisode makes the list focusable and moves focus to mFocusTabIndex.
 */
package tv.fun.orange.player.ui.episode;

import android.content.Context;
import android.funsupport.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.common.focus.FocusInterceptLayout;
import app.tvlist.focus.TvGridLayoutManager;

import java.lang.ref.WeakReference;

import tv.fun.orange.media.bean.EpisodesPageInfo;
import tv.fun.orange.player.R;

public class CommonPlayerEpisodeView extends CommonControlView {
    public interface EpisodeClickListener {
        void onEpisodeClick(int position, EpisodesPageInfo.EpisodeData.Episode episode);
    }

    /**
     * Held weakly, so this view does not keep the listener alive; the caller must keep a strong
     * reference or clicks are silently dropped.
     */
    public WeakReference<EpisodeClickListener> mListener = null;
    public Context mContext;

    public CommonPlayerEpisodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @Override
    public void initEpisodeRowAndColumn() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)mTvRecyclerView.getLayoutParams();
        LinearLayoutManager lm;
        // Image-and-text items always use one 256px row, whatever the episode count.
        if ("img_txt".equals(mDisplayType)) {
            mEpisodeLine = CommonControlView.EpisodeLine.SINGLE;
            lm = new FocusInterceptLayout(mContext,LinearLayoutManager.HORIZONTAL,false);
            lp.height = (mContext).getResources().getDimensionPixelOffset(R.dimen.dimen_256px);
            mTvRecyclerView.setPadding((mContext).getResources().getDimensionPixelOffset(R.dimen.dimen_88px),
                    (mContext).getResources().getDimensionPixelOffset(R.dimen.dimen_16px),
                    (mContext).getResources().getDimensionPixelOffset(R.dimen.dimen_122px),
                    (mContext).getResources().getDimensionPixelOffset(R.dimen.dimen_10px));
        } else {
            // Example: if mScreenEpisodeNum is 15, a list of 15 stays on one 136px row, while 16
            // switches to a two-row grid 262px tall.
            if (mEpisodes.size() <= mScreenEpisodeNum) {
                mEpisodeLine = CommonControlView.EpisodeLine.SINGLE;
                lm = new FocusInterceptLayout(mContext,LinearLayoutManager.HORIZONTAL,false);
                lp.height = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_136px);
                mTvRecyclerView.setPadding(mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_88px),
                        mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_16px),
                        mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_92px),
                        mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_10px));
            }else{
                mEpisodeLine = CommonControlView.EpisodeLine.DOUBLE;
                lm = new TvGridLayoutManager(mContext, 2, LinearLayoutManager.HORIZONTAL, false);
                lp.height = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_262px);
                mTvRecyclerView.setPadding((mContext).getResources().getDimensionPixelOffset(R.dimen.dimen_88px),
                        (mContext).getResources().getDimensionPixelOffset(R.dimen.dimen_16px),
                        (mContext).getResources().getDimensionPixelOffset(R.dimen.dimen_92px),
                        (mContext).getResources().getDimensionPixelOffset(R.dimen.dimen_10px));
            }
        }
        // The adjusted height is applied before the layout manager is set.
        mTvRecyclerView.setLayoutParams(lp);
        mTvRecyclerView.setLayoutManager(lm);
    }

    public void setEpisodeClickListener(EpisodeClickListener listener) {
        mListener = new WeakReference<>(listener);
    }

    @Override
    public void onClickEpisode(int position, EpisodesPageInfo.EpisodeData.Episode episode) {
        if (mListener == null) {
            return;
        }

        // Returns quietly when the referenced listener has already been collected.
        EpisodeClickListener listener = mListener.get();
        if (listener == null) {
            return;
        }

        listener.onEpisodeClick(position, episode);
    }

    @Override
    public void scrollPageToPlayEpisode() {
        mTvRecyclerView.setFocusable(true);
        // let the episode items take focus
        mTvRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        // Position 0 gets no explicit focus request; only positive indexes are requested.
        if(mFocusTabIndex>0)
        mTvRecyclerView.requestFocusPosition(mFocusTabIndex,false);
    }

    @Override
    public int getViewType() {
        // Reports the player mode constant, the value CommonEpisodeTabView.initUI uses to choose
        // player padding.
        return CommonEpisodeTabView.PLAYER_VIEW;
    }
}
