/*
 * A horizontally scrolling strip of episode-range tabs. initUI inflates a container, splits the
 * episode list into groups of pageCount, and adds one focusable tab per group labelled with the
 * group's first and last episode numbers. Each tab's id is its 1-based group number, and its
 * left/right focus ids chain it to its neighbours, with the end tabs pointing at themselves. When
 * a tab gains focus, onFocusChange records it, hides its icon, marks it selected and passes the
 * 0-based group index to the callback. getStartPosition and getEndPosition map a group index back
 * to episode positions, so initUI must run before them.
 */
package tv.fun.orange.player.ui.episode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import tv.fun.orange.commonres.widget.SmoothHorizontalScrollView;
import tv.fun.orange.media.bean.EpisodesPageInfo;
import tv.fun.orange.player.R;

public class EpisodeTabView extends SmoothHorizontalScrollView implements View.OnFocusChangeListener {
    public static final int TXT_ONE_SCREEN_EPISOD_NUM = 3;
    public static final int IMG_ONE_SCREEN_EPISODE_NUM = 5;
    public static final int OTHER_ONE_SCREEN_EPISOD_NUM = 15;
    
    /**
     * Values for the type argument of initUI; each one picks a different padding for the
     * container.
     */
    public static final int PLAYER_VIEW = 2;
    public static final int DETAIL_VIEW = 1;
    /**
     * Null until initUI runs, which is why the getters below return 0 or null before then.
     */
    public ViewGroup mContainer;
    /**
     * Episodes per tab, set by initUI and used by the start and end position helpers.
     */
    public int mPageItemCount;
    public LayoutInflater mInflater;
    public ControlView.EpisodeChangeCallbackImpl mOnChangeCallback;
    /**
     * The tab that most recently gained focus; it is not cleared when focus leaves.
     */
    public View mLastFocusView;
    public List<EpisodesPageInfo.EpisodeData.Episode> mEpisodes;
    public Context mContext;
    public int mLeftPadding;
    public int mRightPadding;
    public int mTopPadding;
    public int mBottomPadding;

    public EpisodeTabView(Context context) {
        super(context);
        mContext = context;
        
        setHorizontalScrollBarEnabled(false);
        
        // The player layout uses the right padding on both sides, and the detail layout uses the
        // left one; see initUI.
        mLeftPadding = mContext.getResources().getDimensionPixelSize(R.dimen.dimen_120px);
        mRightPadding = mContext.getResources().getDimensionPixelSize(R.dimen.dimen_88px);
        mTopPadding = mContext.getResources().getDimensionPixelSize(R.dimen.dimen_8px);
        mBottomPadding = mContext.getResources().getDimensionPixelSize(R.dimen.dimen_48px);
        
        // The fading edge is as wide as the left padding.
        setFadingEdge(mLeftPadding);
        
        mInflater = LayoutInflater.from(context);
    }
    
    public EpisodeTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setHorizontalScrollBarEnabled(false);
        
        // The top padding resource here differs from the one in the single-argument constructor.
        mLeftPadding = mContext.getResources().getDimensionPixelSize(R.dimen.dimen_120px);
        mRightPadding = mContext.getResources().getDimensionPixelSize(R.dimen.dimen_88px);
        mTopPadding = mContext.getResources().getDimensionPixelSize(R.dimen.dimen_10px);
        mBottomPadding = mContext.getResources().getDimensionPixelSize(R.dimen.dimen_48px);
        
        setFadingEdge(mLeftPadding);
        
        mInflater = LayoutInflater.from(context);
    }
    
    public int getChildNum(){
        if(mContainer == null){
            return 0;
        }
        
        return mContainer.getChildCount();
    }
    
    /**
     * Returns the first episode position of a 0-based group, e.g. with 20 per tab, group 2 starts
     * at 40.
     */
    public int getStartPosition(int index){
        return index * mPageItemCount;
    }
    
    /**
     * Returns the inclusive last position of a group, clipped to the list. Example: 45 episodes at
     * 20 per tab, group 2: 60 exceeds 45, so the end is 45 and the method returns 44.
     */
    public int getEndPosition(int index){
        int endPosition;
        if(mEpisodes.size() >= (index + 1) * mPageItemCount){
            endPosition = (index + 1) * mPageItemCount;
        }else{
            endPosition =  mEpisodes.size();
        }
        return --endPosition;
    }
    
    public View getChildByIndex(int index){
        if(mContainer == null){
            return null;
        }
        
        return mContainer.getChildAt(index);
    }
    
    public View getFocusChild(){
        if(mContainer == null){
            return null;
        }
        
        return mContainer.getFocusedChild();
    }
    
    public View getLastFocusTab(){
        return mLastFocusView;
    }
    
    /**
     * 初始化UI，生成相应的tab标签
     * @param episodes 总的选集数据
     * @param etitle 剧集的标题名字
     * @param pageCount tab分页数量
     * @param onEpisodeChange 回调接口
     */
    public void initUI(List<EpisodesPageInfo.EpisodeData.Episode> episodes, String etitle, int pageCount, ControlView.EpisodeChangeCallbackImpl onEpisodeChange, boolean isReversed, int type){
        
        mOnChangeCallback = onEpisodeChange;
        mEpisodes = episodes;
        // A new container is inflated on every call and replaces the one a previous call added.
        mContainer = (ViewGroup) mInflater.inflate(R.layout.app_episode_tab_container, null);
        // For any other type value, the container keeps the padding from its layout file.
        if(type == PLAYER_VIEW){
            mContainer.setPadding(mRightPadding, mTopPadding, mRightPadding, mTopPadding);
        }else if(type == DETAIL_VIEW){
            mContainer.setPadding(mLeftPadding, mTopPadding, mRightPadding, mBottomPadding);
        }
         
        // Clears earlier content first, so the view holds only the newly inflated container.
        removeAllViews();
        addView(mContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        int episodeTotal = episodes.size();
        mPageItemCount = pageCount;
        // This is ceiling division. For example, 45 episodes at 20 per tab gives 2 with remainder
        // 5, so 3 tabs. pageCount must be non-zero or the modulo throws.
        int left = episodeTotal % pageCount;
        int pageNum = episodeTotal / pageCount;
        if(left != 0) ++pageNum;
        for (int num = 1; num <= pageNum; num++) {
            // The tab is inflated against the container without attaching, so it gets layout
            // params from the container; the cast below assumes those are LinearLayout params.
            View v = LayoutInflater.from(mContext).inflate(R.layout.app_detail_episode_group, mContainer, false);
            TextView title = (TextView) v.findViewById(R.id.episode_group_title);
            title.setTextColor(mContext.getResources().getColor(R.color.text_color_40_to_80));
            String episodString = getTabString(num, mPageItemCount, etitle, isReversed);
            title.setText(episodString);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) v.getLayoutParams();
            lp.rightMargin = mContext.getResources().getDimensionPixelSize(R.dimen.dimen_40px);
            mContainer.addView(v, lp);
            v.setFocusable(true);
            v.setOnFocusChangeListener(this);
            // Ids run from 1 to pageNum; onFocusChange subtracts 1 to get the group index.
            v.setId(num);
            
            // The first and last tabs point focus at themselves, so left/right presses stop at the
            // ends of the strip.
            if (num == 1){
                v.setNextFocusLeftId(num);
            }else {
                v.setNextFocusLeftId(num - 1);
            }
            
            if (num == pageNum){
                v.setNextFocusRightId(num);
            }else{
                v.setNextFocusRightId(num + 1);
            }
        }
    }
    
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus){
            mLastFocusView = v;
            View focusImageView = v.findViewById(R.id.episode_group_icon);
            focusImageView.setVisibility(View.GONE);
            
            // A tab with id 3 reports position 2.
            int position = v.getId() - 1;
            if(mOnChangeCallback != null){
                mOnChangeCallback.onEpisodeChange(position, v);
            }
            v.setSelected(true);
        }else{
            v.setSelected(false);
        }
    }
    
    /**
     * Builds a label from the episode numbers at the group's first and last positions. Example:
     * group 3, 20 per tab, 45 episodes gives startIndex 41 and endIndex 45, so entries 40 and 44
     * are read.
     */
    private String getTabString(int groupIndex, int itemCount, String etitle, boolean isReversed) {
        StringBuilder result = new StringBuilder();
        int startIndex = ((groupIndex - 1) * itemCount + 1);
        int endIndex = mEpisodes.size() < groupIndex * itemCount ? mEpisodes.size() : groupIndex * itemCount;
        String leftNum = mEpisodes.get(startIndex - 1).getNum();
        String rightNum = mEpisodes.get(endIndex - 1).getNum();
        // When isReversed is false, the two numbers are swapped, so the label reads from the
        // group's last entry to its first.
        if(!isReversed){
            String swap = leftNum;
            leftNum = rightNum;
            rightNum = swap;
        }
        
        result.append(leftNum);
        result.append("-");
        result.append(rightNum);

        return result.toString();
    }

    /**
     * 根据位置，设置TAB标签的焦点
     * @param index 需要聚焦的位置
     * @return false 表示设置失败或者当前没有聚焦项
     *         true  表示设置成功
     */
    public boolean requestFocused(int index) {
        
        if(mContainer == null){
            return false;
        }
        
        // The index is a 0-based child position, so the tab with id n sits at index n-1.
        View view = mContainer.getChildAt(index);
        
        if(view == null){
            return false;
        }
        
        return view.requestFocus();
    }

}
