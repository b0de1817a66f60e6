/*
 * Shows a horizontal row of page tabs that split an episode list into fixed-size pages, each
 * labelled with the range of episodes it covers. initUI must run first: it stores the list, sets
 * mPageItemCount and builds one focusable tab per page with ids 1..pageCount chained for
 * left/right focus. When a tab gains focus, onFocusChange records it and reports its zero-based
 * page index to the EpisodeChangeListener. getStartPosition and getEndPosition turn a page index
 * into list positions using the same page size.
 */
package tv.fun.orange.player.ui.episode;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import tv.fun.orange.commonres.widget.SmoothHorizontalScrollView;
import tv.fun.orange.media.bean.EpisodesPageInfo;
import tv.fun.orange.media.constants.MediaConstant;
import tv.fun.orange.player.R;

public class CommonEpisodeTabView extends SmoothHorizontalScrollView implements View.OnFocusChangeListener {
    public static final int OTHER_ONE_SCREEN_EPISOD_NUM = 15;
    public static final int IMG_ONE_SCREEN_EPISODE_NUM = 5;
    public static final int TXT_ONE_SCREEN_EPISOD_NUM = 3;
    public static final int DETAIL_VIEW = 1;
    public static final int PLAYER_VIEW = 2;
    public Context mContext;
    public int mLeftPadding;
    public int mRightPadding;
    public int mTopPadding;
    public int mBottomPadding;
    public ViewGroup mContainer;
    public LayoutInflater mInflater;
    public View mLastFocusView;
    public List<EpisodesPageInfo.EpisodeData.Episode> mEpisodes;
    public int mPageItemCount;

    public CommonEpisodeTabView(Context context) {
        super(context);
        this.mContext = context;
        setHorizontalScrollBarEnabled(false);
        mLeftPadding = mContext.getResources().getDimensionPixelSize(R.dimen.dimen_90px);
        mRightPadding = mContext.getResources().getDimensionPixelSize(R.dimen.dimen_90px);
        mTopPadding = 0;
        mBottomPadding = 0;
        // The fading edge length equals the 90px side padding, so tabs fade out over the padded
        // margin.
        setFadingEdge(mLeftPadding);
        mInflater = LayoutInflater.from(context);
    }

    public CommonEpisodeTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        setHorizontalScrollBarEnabled(false);
        mLeftPadding = mContext.getResources().getDimensionPixelSize(R.dimen.dimen_90px);
        mRightPadding = mContext.getResources().getDimensionPixelSize(R.dimen.dimen_90px);
        mTopPadding = 0;
        mBottomPadding = 0;
        setFadingEdge(mLeftPadding);
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Set by initUI and called from onFocusChange; while null, focus changes are not reported.
     */
    public CommonControlView.EpisodeChangeListener mOnChangeCallback;

    public int getChildNum() {
        if (mContainer == null) {
            return 0;
        } else {
            return mContainer.getChildCount();
        }
    }

    /**
     * Example with mPageItemCount 10: page 2 starts at position 20. Only valid after initUI has
     * set the page size.
     */
    public int getStartPosition(int pageIndex){
        return pageIndex * mPageItemCount;
    }
    /**
     * Returns the last list position of the page, clamped for a short final page: with 25 episodes
     * and 10 per page, page 2 gives min(30, 25) - 1 = 24 and page 0 gives 9.
     */
    public int getEndPosition(int pageIndex) {
        int pos;
        if (mEpisodes.size() >= (pageIndex + 1) * mPageItemCount) {
            pos = (pageIndex + 1) * mPageItemCount;
        } else {
            pos = mEpisodes.size();
        }
        return pos - 1;
    }

    public void initUI(List<EpisodesPageInfo.EpisodeData.Episode> episodes,
                       String episodeGroupDesc, int pageItemCount,
                       CommonControlView.EpisodeChangeListener callback,
                       boolean isPositive, int viewMode) {
        this.mOnChangeCallback = callback;
        this.mEpisodes = episodes;
        int mod;
        // The container is inflated once and kept; later calls only clear its tabs, so padding
        // from an earlier call stays if viewMode matches neither case below.
        if (mContainer == null) {
            mContainer = (ViewGroup)mInflater.inflate(R.layout.episode_tab_container, null);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            this.addView(mContainer, lp);
        } else {
            mContainer.removeAllViews();
        }
        switch(viewMode) {
            case DETAIL_VIEW:
                mContainer.setPadding(mLeftPadding, mTopPadding, mRightPadding, mBottomPadding);
                break;
            case PLAYER_VIEW:
                // Player mode uses the right padding on both sides and the top padding at the
                // bottom; with the constructor values both sides are 90px and top and bottom are
                // 0.
                mContainer.setPadding(mRightPadding, mTopPadding, mRightPadding, mTopPadding);
                break;
        }

        int episodeSize = episodes.size();
        mPageItemCount = pageItemCount;
        // pageItemCount must be positive, since zero throws ArithmeticException here. Rounds up:
        // 25 episodes at 10 per page gives 2 full pages plus one for the remainder of 5, so 3
        // tabs. An empty list gives no tabs.
        mod = episodeSize % mPageItemCount;
        int pageCount = episodeSize / mPageItemCount;
        if (mod != 0) {
            pageCount += 1;
        }

        for (int i = 1; i <= pageCount; i++) {
            View item = LayoutInflater.from(mContext).inflate(R.layout.detail_episode_group, mContainer, false);
            TextView textView = (TextView)item.findViewById(R.id.episode_group_title);
            // Special episode types start with a different text colour; onFocusChange switches a
            // tab to the common colour once it is focused.
            if (MediaConstant.isSpecialEpisodeType(episodeGroupDesc)) {
                ColorStateList colorStateList = mContext.getResources().getColorStateList(R.color.text_color_60_to_80);
                textView.setTextColor(colorStateList);
            } else {
                ColorStateList colorStateList = mContext.getResources().getColorStateList(R.color.common_episode_tab_text_color);
                textView.setTextColor(colorStateList);
            }
            String tabTxt = getTabString(i, mPageItemCount, episodeGroupDesc, isPositive);
            textView.setText(tabTxt);

            LinearLayout.LayoutParams lp =
                    (LinearLayout.LayoutParams)item.getLayoutParams();
            lp.rightMargin = mContext.getResources().getDimensionPixelSize(R.dimen.dimen_40px);
            mContainer.addView(item, lp);
            item.setFocusable(true);
            item.setOnFocusChangeListener(this);
            // Ids start at 1 so that onFocusChange can recover the page index as id - 1.
            item.setId(i);
            // The first tab's left target and the last tab's right target are the tab itself, so
            // horizontal key presses stop at the ends of the row.
            if (i == 1) {
                item.setNextFocusLeftId(i);
            } else {
                item.setNextFocusLeftId(i-1);
            }
            if (i == pageCount) {
                item.setNextFocusRightId(i);
            } else {
                item.setNextFocusRightId(i+1);
            }
        }
    }

    public View getFocusChild() {
        if (mContainer == null) {
            return null;
        }
        return mContainer.getFocusedChild();
    }

    public View getLastFocusTab() {
        return mLastFocusView;
    }

    /**
     * Builds a label such as "21-25" for page 3 of 25 episodes at 10 per page: minPos is 21 and
     * maxPos is clamped to 25. Unless the group is "variety", the label uses the getNum values of
     * entries 20 and 24 instead of positions, swapped when isPositive is false so the list order
     * can run backwards.
     */
    private String getTabString(int page, int pageItemCount, String episodeGroupDesc, boolean isPositive) {
        StringBuilder sb = new StringBuilder();
        int minPos = (page - 1) * pageItemCount + 1;
        int maxPos;
        if (mEpisodes.size() >= page * pageItemCount) {
            maxPos = page * pageItemCount;
        }else {
            maxPos = mEpisodes.size();
        }
        String minNum = mEpisodes.get(minPos - 1).getNum();
        String maxNum = mEpisodes.get(maxPos - 1).getNum();
        if (!isPositive) {
            String tmp = maxNum;
            maxNum = minNum;
            minNum = tmp;
        }
        // Variety labels always use 1-based positions, which ignore the isPositive swap.
        if ("variety".equals(episodeGroupDesc)) {
            sb.append(String.valueOf(minPos));
            sb.append("-");
            sb.append(String.valueOf(maxPos));
        } else {
            sb.append(minNum);
            sb.append("-");
            sb.append(maxNum);
        }
        return sb.toString();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            mLastFocusView = v;
            TextView textView = (TextView)v.findViewById(R.id.episode_group_title);
            ColorStateList colorStateList = getResources().getColorStateList(R.color.common_episode_tab_text_color);
            textView.setTextColor(colorStateList);

            // Converts the 1-based tab id back to the zero-based page index used by
            // getStartPosition and getEndPosition.
            int tabIndex = v.getId() - 1;
            if (null != mOnChangeCallback) {
                mOnChangeCallback.onEpisodeChange(tabIndex, v);
            }
            v.setSelected(true);
        } else {
            v.setSelected(false);
        }
    }

    public View getChildByIndex(int index){
        if (mContainer == null) {
            return null;
        }
        return mContainer.getChildAt(index);
    }

    /**
     * groupPosition is a zero-based child index; returns false when initUI has not run or the
     * index has no tab, otherwise the result of requestFocus.
     */
    public boolean requestFocused(int groupPosition) {
        if (mContainer == null) {
            return false;
        }
        View item = mContainer.getChildAt(groupPosition);
        if (item == null) {
            return false;
        }
        return item.requestFocus();
    }
}
