/*
 * An abstract Android layout that shows a horizontally paged episode list in a TvRecyclerView,
 * with a row of group tabs (EpisodeTabView) that focus reaches with D-pad down. It keeps two
 * things in step: the tab that matches the visible page, and the highlight of the playing episode.
 * initUI must run first. It inflates the layout, sizes a page for the display type, builds the
 * adapter and then the tabs, because the adapter and tabs both depend on the page size. Subclasses
 * supply the view type, the row setup that sets mEpisodeLine, scrolling to the playing episode and
 * the action taken on a click. Tab indices, the playing index, its holder and view, and mFirstInit
 * are shared by the click, key, page-turn and adapter callbacks.
 */
package tv.fun.orange.player.ui.episode;

import android.content.Context;
import android.funsupport.v7.widget.RecyclerView;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.core.GlobalApplication;
import app.common.image.ImageLoadUtils;
import app.ui.animation.ViewUtils;
import app.episode.adapter.EpisodeAdapter;
import app.episode.adapter.EpisodeViewHolder;

import java.util.List;

import tv.fun.orange.commonres.widget.TvRecyclerView;
import tv.fun.orange.media.bean.EpisodesPageInfo.EpisodeData.Episode;
import tv.fun.orange.player.R;

public abstract class ControlView extends RelativeLayout {
    /**
     * Compared against the display type from EpisodeParams; initRecyclerView treats any value
     * other than "txt" or "common" as the image-and-text layout.
     */
    public static final String CELL_DISPLAY_COMMON = "common";
    public static final String CELL_DISPLAY_TXT = "txt";
    public static final String CELL_DISPLAY_IMG_TXT = "img_txt";

    public static final String TAG = "ControlView";

    public Context mContext;

    public TvRecyclerView mTvRecyclerView;
    public EpisodeTabView mDetailEpisodeTabView;

    public int mScreenWidth;
    /**
     * Margin in pixels kept between a tab and the right bound when a tab is scrolled into view;
     * mLeftOffest does the same on the left side.
     */
    public int mRigthOffest;
    public int mLeftOffest;
    /**
     * Index of the tab for the current page. It is first derived from the playing episode and then
     * follows page turns and tab focus changes.
     */
    public int mFocusTabIndex = 0;
    /**
     * Previous value of mFocusTabIndex, used to hide the group icon on the tab that was left; -1
     * until the first change.
     */
    public int mLastFocusIndex = -1;

    public int mTurnPageOffset; //翻页时滚动的长度
    /**
     * initRecyclerView sets this to 3, 15 or 5 by display type and doubles it for
     * EpisodeLine.DOUBLE.
     */
    public int mScreenEpisodeNum; //一屏展示选集的集数

    public TurnPageRunnable mTurnPageRunnable;

    public EpisodeViewHolder mLastEpisodeItemHolder; //上一个播放剧集所在的holder
    public List<Episode> mEpisodes; //全部的剧集数据
    public EpisodeAdapter mEpisodeAdapter;
    /**
     * Stays true until the adapter first reports the playing episode through
     * CurrentPlayInitCallbackImpl; while it is true, changePlayEpisodeColor does nothing.
     */
    public boolean mFirstInit = true;
    public View mPlayView; // 列表里当前播放剧集所在的view
    public View mLastFocusView;
    public String mDisplayType;
    /**
     * Index into mEpisodes of the episode marked as playing; both the click and the play-change
     * paths clear its currentPlay flag before moving it.
     */
    public int mLastPlayIndex;
    /**
     * Set by the subclass in initEpisodeRowAndColumn; page size, index mapping and D-pad down
     * handling all branch on it.
     */
    public EpisodeLine mEpisodeLine;
    public boolean mIsChildren;
    public OnFocusChangeCallBack mOnFocusChangeCallBack = null;
    public OnEpisodeFocusCallback mOnEpisodeFocusCallback;

    /**
     * mScreenWidth is the grid width from resources and serves as the right bound when checking
     * whether a tab lies off screen.
     */
    public ControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        mScreenWidth = (int) GlobalApplication.getApplication().getResources().getDimension(R.dimen.detail_page_tvcontrol_gridview_width);
        mRigthOffest = (int) GlobalApplication.getApplication().getResources().getDimension(R.dimen.dimen_88px);
        mLeftOffest = (int) GlobalApplication.getApplication().getResources().getDimension(R.dimen.dimen_120px);

        mTurnPageRunnable = new TurnPageRunnable();
    }

    /**
     * The current episode is flagged before the adapter is built so that its first bind can report
     * it back through CurrentPlayInitCallbackImpl. getCurrentIndex() must be a valid index, or
     * List.get throws.
     */
    private void initEpisodeAdapter(EpisodeParams params) {
        mEpisodes.get(params.getCurrentIndex()).setCurrentPlay(true);
        mEpisodeAdapter = new EpisodeAdapter(mContext, mEpisodes, params.getTitle(), params.getDisplayType(),
                mScreenEpisodeNum, mEpisodeLine, new CurrentPlayInitCallbackImpl());
        mEpisodeAdapter.setOnItemClickListener(new TvRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                onEpisodeItemClick(view, position);
            }
        });
        // The selected item is remembered as mLastFocusView, which setCurrentPlayFocus falls back
        // to when no playing view is known.
        mEpisodeAdapter.setOnItemSelectedListener(new TvRecyclerView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View view, int position) {
                view.setSelected(true);
                mLastFocusView = view;
                if (mOnFocusChangeCallBack != null) {
                    mOnFocusChangeCallBack.OnFocusChange();
                }
            }

            @Override
            public void onItemLostSelected(View view, int position) {
                view.setSelected(false);
            }
        });

        mTvRecyclerView.setAdapter(mEpisodeAdapter);
        // Posted so that the subclass scroll runs after this call returns, once the new adapter is
        // attached.
        mTvRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                scrollPageToPlayEpisode();
            }
        });
    }

    /**
     * Hides the tabs when every episode fits on one screen. This relies on mScreenEpisodeNum
     * already being final, doubled or not, so initRecyclerView has to run first.
     */
    private void initEpisodeTab(EpisodeParams params) {
        if (mEpisodes.size() <= mScreenEpisodeNum) {
            mDetailEpisodeTabView.setVisibility(GONE);

        } else {
            mDetailEpisodeTabView.setVisibility(VISIBLE);
            mDetailEpisodeTabView.initUI(mEpisodes, params.getTitle(), mScreenEpisodeNum, new EpisodeChangeCallbackImpl(), params.isChildren(), getViewType());
            // 初始化后移动到缺省点
            mDetailEpisodeTabView.post(new Runnable() {
                @Override
                public void run() {
                    if (mDetailEpisodeTabView != null && mDetailEpisodeTabView.getChildByIndex(mFocusTabIndex) != null) {
                        Rect rect = ViewUtils.getScreenRect(mDetailEpisodeTabView.getChildByIndex(mFocusTabIndex));
                        if (rect.right > mScreenWidth) {
                            // 超出右边
                            int x = rect.right + mRigthOffest - mScreenWidth;
                            mDetailEpisodeTabView.smoothScrollBy(x, 0);
                        } else if (rect.left < 0) {
                            // 超出左边
                            int x = rect.left - mLeftOffest;
                            mDetailEpisodeTabView.smoothScrollBy(x, 0);
                        }

                        ((ImageView) mDetailEpisodeTabView.getChildByIndex(mFocusTabIndex).findViewById(R.id.episode_group_icon)).setVisibility(VISIBLE);

                    }

                }

            });
        }


    }

    /**
     * Chooses the page size and scroll length per display type. Text shows 3 cells and pages by
     * two dimen_568px plus one text cell. Common shows 15 cells and pages by 14 cell widths plus
     * dimen_148px. Image-and-text shows 5 cells and pages by 5 × dimen_342px.
     */
    private void initRecyclerView(EpisodeParams params) {
        if (CELL_DISPLAY_TXT.equals(mDisplayType)) {
            //文本
            mScreenEpisodeNum = 3;
            mTurnPageOffset = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_568px) * 2
                    + getContext().getResources().getDimensionPixelOffset(R.dimen.episode_text_cell_width);
            mTvRecyclerView.setPageOffset(mTurnPageOffset);

        } else if (CELL_DISPLAY_COMMON.equals(mDisplayType)) {
            mScreenEpisodeNum = 15;
            mTurnPageOffset = getContext().getResources().getDimensionPixelOffset(R.dimen.episode_normal_cell_width) * (mScreenEpisodeNum - 1)
                    + getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_148px);
            mTvRecyclerView.setPageOffset(mTurnPageOffset);

        } else {
            //图文
            mScreenEpisodeNum = 5;
            mTurnPageOffset = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_342px) * mScreenEpisodeNum;
            mTvRecyclerView.setPageOffset(mTurnPageOffset);
        }

        // Must come before the DOUBLE check below, since the subclass sets mEpisodeLine here.
        initEpisodeRowAndColumn();

        if (mEpisodeLine == EpisodeLine.DOUBLE) {
            mScreenEpisodeNum = mScreenEpisodeNum * 2;
        }

        // Both branches give currentIndex / mScreenEpisodeNum. For example, with 15 per page,
        // index 14 gives 15 % 15 == 0 and so 15/15 - 1 = 0, while index 15 gives 16/15 = 1.
        int leaveNum = (params.getCurrentIndex() + 1) % mScreenEpisodeNum;
        if (leaveNum == 0) {
            mFocusTabIndex = (params.getCurrentIndex() + 1) / mScreenEpisodeNum - 1;
        } else {
            mFocusTabIndex = (params.getCurrentIndex() + 1) / mScreenEpisodeNum;
        }

        // Gives every item a dimen_8px bottom gap; the right gap is dimen_40px for view type 5,
        // dimen_44px for types 2 and 4, and dimen_8px otherwise.
        mTvRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                // 按item类型设置右侧间距
                int itemViewType = mEpisodeAdapter.getItemViewType(position);
                if (itemViewType == 5) {
                    outRect.set(0, 0,
                            mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_40px),
                            mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_8px));

                } else if (itemViewType == 2 || itemViewType == 4) {
                    outRect.set(0, 0,
                            mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_44px),
                            mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_8px));

                } else {
                    outRect.set(0, 0,
                            mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_8px),
                            mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_8px));
                }
            }
        });
        // After the list turns a page, moves the tab index to the list's page index and scrolls
        // that tab into view the same way as in initEpisodeTab.
        mTvRecyclerView.setOnTurnPageListener(new TvRecyclerView.OnTurnPageListener() {
            @Override
            public void onTurnPage(boolean isNextPage) {
                int currentPageIndex = mTvRecyclerView.getPageIndex();
                mLastFocusIndex = mFocusTabIndex;
                mFocusTabIndex = currentPageIndex;

                View lastFocusTab = mDetailEpisodeTabView.getChildByIndex(mFocusTabIndex);

                // If either the new or the previous tab view is missing, the method returns here,
                // but the indices above have already been updated.
                if (lastFocusTab == null) {
                    return;
                }

                View preFocusTab = mDetailEpisodeTabView.getChildByIndex(mLastFocusIndex);
                if (preFocusTab == null) {
                    return;
                }

                Rect rect = ViewUtils.getScreenRect(lastFocusTab);

                if (rect.right > mScreenWidth) {
                    // 超出右边
                    int x = rect.right + mRigthOffest - mScreenWidth;
                    mDetailEpisodeTabView.smoothScrollBy(x, 0);
                } else if (rect.left < 0) {
                    // 超出左边
                    int x = rect.left - mLeftOffest;
                    mDetailEpisodeTabView.smoothScrollBy(x, 0);
                }

                // The group icon is shown on the new tab only while no tab holds focus; when a tab
                // is focused, the icon is hidden on both tabs.
                if (mDetailEpisodeTabView.getFocusChild() == null)

                {
                    ((ImageView) mDetailEpisodeTabView.getChildByIndex(mFocusTabIndex).findViewById(R.id.episode_group_icon)).setVisibility(VISIBLE);
                    ((ImageView) mDetailEpisodeTabView.getChildByIndex(mLastFocusIndex).findViewById(R.id.episode_group_icon)).setVisibility(GONE);
                } else

                {
                    ((ImageView) mDetailEpisodeTabView.getChildByIndex(mFocusTabIndex).findViewById(R.id.episode_group_icon)).setVisibility(GONE);
                    ((ImageView) mDetailEpisodeTabView.getChildByIndex(mLastFocusIndex).findViewById(R.id.episode_group_icon)).setVisibility(GONE);

                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == 2) {
                    //惯性滚动时停止加载图片
                    ImageLoadUtils.pauseAll();
                } else if (newState == 0) {
                    //空闲状态恢复图片加载
                    ImageLoadUtils.resumeAll();
                }
            }

        });
    }

    /**
     * removeAllViews keeps repeated initUI calls from stacking inflated layouts.
     */
    private void initXml() {
        removeAllViews();
        View root = LayoutInflater.from(mContext).inflate(R.layout.app_detail_control_view, null);
        addView(root);
        mTvRecyclerView = (TvRecyclerView) root.findViewById(R.id.funtv_control);
        mTvRecyclerView.setHasFixedSize(true);
        mDetailEpisodeTabView = (EpisodeTabView) root.findViewById(R.id.episode_view);
    }

    /**
     * The order matters: state is reset, views are inflated, then page size and mEpisodeLine are
     * set before the adapter that takes them, and the tabs come last. mIsChildren is set false
     * here, and params.isChildren() reaches only the tab view.
     */
    public void initUI(EpisodeParams params) {
        Log.i(TAG, "controlView initUI");

        resetObject();

        initXml();

        mOnFocusChangeCallBack = params.getFocusCallBack();

        mIsChildren = false;
        mDisplayType = params.getDisplayType();
        mEpisodes = params.getEpisodes();

        initRecyclerView(params);
        initEpisodeAdapter(params);
        initEpisodeTab(params);
    }

    /**
     * Clears the playing-episode state so the next adapter bind reports the playing view and index
     * again.
     */
    private void resetObject() {
        mFirstInit = true;
        mPlayView = null;
        mLastEpisodeItemHolder = null;
    }

    /**
     * Restores the old holder's title colour for the display mode and moves the currentPlay flag.
     * It then finds the new holder by adapter position, mapped column-major in DOUBLE mode, and
     * colours it. If that item isn't bound, mPlayView becomes null.
     */
    public void changePlayEpisodeColor(int playPosition) {
        Log.i(TAG, "playIndex:" + playPosition + ",lastPlayIndex:" + mLastPlayIndex);

        // Only acts once the first bind has reported the playing episode, when the position
        // actually changes, and when it is within the list. Otherwise the call is ignored and
        // mLastPlayIndex stays unchanged.
        if (!mFirstInit && mLastPlayIndex != playPosition && playPosition < mEpisodes.size()) {
            if (mLastEpisodeItemHolder != null) {
                if (CELL_DISPLAY_IMG_TXT.equals(mDisplayType)) {
                    mLastEpisodeItemHolder.setTitleColors(GlobalApplication.getApplication().getResources().getColorStateList(R.color.app_waterfall_title_text_color));
                } else if (mIsChildren) {
                    mLastEpisodeItemHolder.setTitleColors(GlobalApplication.getApplication().getResources().getColorStateList(R.color.text_color_60_to_100));
                } else {
                    mLastEpisodeItemHolder.setTitleColors(GlobalApplication.getApplication().getResources().getColorStateList(R.color.text_color_40_to_100));
                }
                mLastEpisodeItemHolder = null;
            }
            mEpisodes.get(mLastPlayIndex).setCurrentPlay(false);
            mEpisodes.get(playPosition).setCurrentPlay(true);

            int index = playPosition;
            if (mEpisodeLine == EpisodeLine.DOUBLE) {
                index = mEpisodeAdapter.getColumnMajorIndex(playPosition);
            }
            EpisodeViewHolder holder = (EpisodeViewHolder) mTvRecyclerView.findViewHolderForAdapterPosition(index);
            if (holder != null) {
                mLastEpisodeItemHolder = holder;
                mPlayView = holder.getItemView();

            } else {
                mPlayView = null;
            }

            if (mLastEpisodeItemHolder != null) {
                if (CELL_DISPLAY_IMG_TXT.equals(mDisplayType)) {
                    mLastEpisodeItemHolder.setTitleColors(GlobalApplication.getApplication().getResources().getColorStateList(R.color.app_current_play_title_text_color));
                } else {
                    // 当前播放剧集的标题颜色
                    mLastEpisodeItemHolder.setTitleColor(0xCCFF4A20);
                }
            }

            mLastPlayIndex = playPosition;
        }

    }

    /**
     * Prefers the playing view, which is cleared after one use, and otherwise uses the last
     * selected view. Returns false when neither exists or requestFocus fails.
     */
    public boolean setCurrentPlayFocus() {
        Log.i(TAG, "setCurrentPlayFocus");
        boolean isOk = false;
        if (mPlayView != null) {
            isOk = mPlayView.requestFocus(); // 还原当前剧集的焦点
            mPlayView = null;
        } else if (mLastFocusView != null) {
            isOk = mLastFocusView.requestFocus(); // 还原上一个剧集的焦点
        }
        return isOk;
    }

    /**
     * True only when the tab row is visible and one of its children holds focus.
     */
    public boolean isEpisodeTabFocusedState() {
        if (mDetailEpisodeTabView.getVisibility() == GONE) {
            return false;

        } else if (mDetailEpisodeTabView.getFocusChild() != null) {
            return true;

        } else {
            return false;
        }
    }

    public boolean isGridLayoutFocusedState() {

        return mTvRecyclerView.hasFocus();
    }

    public abstract int getViewType();

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key presses (ACTION_DOWN) are handled; anything not consumed here goes to default
        // dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    // From the tabs, moves focus to the first episode of the current group.
                    if (isEpisodeTabFocusedState()) {
                        ((ImageView) mDetailEpisodeTabView.getChildByIndex(mFocusTabIndex).findViewById(R.id.episode_group_icon)).setVisibility(VISIBLE);

                        int startPosition = mDetailEpisodeTabView.getStartPosition(mFocusTabIndex);
                        if (mEpisodeLine == EpisodeLine.DOUBLE) {
                            int endPosition = mDetailEpisodeTabView.getEndPosition(mFocusTabIndex);

                            Log.d(TAG, "startPosition:" + startPosition + ",endPosition:" + endPosition);

                            // In DOUBLE mode, a group spanning at least half a screen is left to
                            // default focus search. For example, with 30 per screen, a group 0–29
                            // gives 29 >= 15 and uses default search, while a short group 30–35
                            // gives 5 < 15 and is focused directly.
                            if ((endPosition - startPosition) >= mScreenEpisodeNum / 2) {
                                return super.dispatchKeyEvent(event);
                            }
                        }

                        EpisodeViewHolder holder = (EpisodeViewHolder) mTvRecyclerView.findViewHolderForAdapterPosition(startPosition);
                        // If that item isn't bound, control falls through to default dispatch.
                        if (holder != null) {
                            return holder.requestItemFocus();
                        }
                    }

                    break;

                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (event.getAction() == KeyEvent.ACTION_DOWN && isGridLayoutFocusedState()) {
                        switch (mEpisodeLine) {
                            case DOUBLE:
                                View foucsView = mTvRecyclerView.getFocusedChild();
                                int pos = mTvRecyclerView.getChildAdapterPosition(foucsView);
                                // In DOUBLE mode, odd adapter positions always go to the tabs.
                                if (pos % 2 != 0) {
                                    return requestEpisodeTabFocus();
                                } else {
                                    // Even positions go to the tabs only when the grid position
                                    // plus half a screen reaches the episode count. For example,
                                    // with 20 episodes and 30 per screen, grid position 6 gives 21
                                    // >= 20, so focus moves to the tabs.
                                    if ((mEpisodeAdapter.getGridPosition(pos) + mScreenEpisodeNum / 2) >= mEpisodes.size()) {
                                        return requestEpisodeTabFocus();
                                    }
                                }
                                break;

                            case SINGLE:
                                return requestEpisodeTabFocus();
                        }
                    }
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * position is the adapter position and is mapped to a list index in DOUBLE mode. The holder
     * lookup still uses the raw position because it is an adapter position.
     */
    private void onEpisodeItemClick(View view, int position) {
        int index = position;
        if (mEpisodeLine == EpisodeLine.DOUBLE) {
            index = mEpisodeAdapter.getGridPosition(position);
        }

        //清空上次选集的特效状态。
        if (mLastEpisodeItemHolder != null) {
            if (CELL_DISPLAY_IMG_TXT.equals(mDisplayType)) {
                mLastEpisodeItemHolder.setTitleColors(GlobalApplication.getApplication().getResources().getColorStateList(R.color.app_waterfall_title_text_color));

            } else if (mIsChildren) {
                mLastEpisodeItemHolder.setTitleColors(GlobalApplication.getApplication().getResources().getColorStateList(R.color.text_color_60_to_100));

            } else {
                mLastEpisodeItemHolder.setTitleColors(GlobalApplication.getApplication().getResources().getColorStateList(R.color.text_color_40_to_100));
            }
            mLastEpisodeItemHolder = null;
        }

        mEpisodes.get(mLastPlayIndex).setCurrentPlay(false);
        mEpisodes.get(index).setCurrentPlay(true);

        mLastEpisodeItemHolder = (EpisodeViewHolder) mTvRecyclerView.findViewHolderForAdapterPosition(position);
        if (mLastEpisodeItemHolder != null) {
            if (CELL_DISPLAY_IMG_TXT.equals(mDisplayType)) {
                mLastEpisodeItemHolder.setTitleColors(GlobalApplication.getApplication().getResources().getColorStateList(R.color.app_current_play_title_text_color));

            } else {
                // 当前播放剧集的标题颜色
                mLastEpisodeItemHolder.setTitleColor(0xCCFF4A20);
            }
        }

        // onClickEpisode runs while mLastPlayIndex still holds the previous episode; it is updated
        // only afterwards.
        onClickEpisode(index, mEpisodes.get(index));
        mLastPlayIndex = index;
    }

    public abstract void onClickEpisode(int index, Episode episode);

    public abstract void initEpisodeRowAndColumn();

    public abstract void scrollPageToPlayEpisode();

    /**
     * Focuses the tab for the current page index.
     */
    public boolean requestEpisodeTabFocus() {
        return mDetailEpisodeTabView.requestFocused(mFocusTabIndex);
    }

    /**
     * index is a list index; in DOUBLE mode it is converted to column-major order before dividing
     * by the page size. For example, in SINGLE mode with 15 per page, index 32 is on page 2.
     */
    public void trunPage(int index, OnEpisodeFocusCallback callback) {
        mOnEpisodeFocusCallback = callback;
        if (mEpisodeLine == EpisodeLine.DOUBLE) {
            index = mEpisodeAdapter.getColumnMajorIndex(index);
        }

        int svePageIndex = index / mScreenEpisodeNum;
        int currentPageIndex = mTvRecyclerView.getPageIndex();
        if (svePageIndex != currentPageIndex) {
            // Dropped so that setCurrentPlayFocus doesn't go back to an item from the page being
            // left.
            mLastFocusView = null;

            // The callback fires on the first scroll event after the jump and is then cleared, so
            // it runs once per call.
            mTvRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (mOnEpisodeFocusCallback != null) {
                        mOnEpisodeFocusCallback.onEpisodeFocusChange();
                        mOnEpisodeFocusCallback = null;
                    }
                }
            });

            mTvRecyclerView.jumpToPage(svePageIndex, true);

        } else {
            if (callback != null) {
                callback.onEpisodeFocusChange();
                mOnEpisodeFocusCallback = null;
            }
        }
    }

    /**
     * Clears both saved focus targets, so setCurrentPlayFocus returns false until an item is
     * selected or reported again.
     */
    public void refreshAfterPaySuccess() {
        mPlayView = null;
        mLastFocusView = null;
        mEpisodeAdapter.resetVipState();
    }

    public View getFocusedEpisodeTab() {
        return mDetailEpisodeTabView.getLastFocusTab();
    }

    /**
     * Handles focus moving between group tabs. The tab view becomes the fallback focus target, and
     * a change of group schedules a page turn.
     */
    public class EpisodeChangeCallbackImpl implements OnEpisodeChangeCallback {
        @Override
        public void onEpisodeChange(int groupIndex, View tabView) {
            Log.i(TAG, "jianrui1 onEpisodeChange");
            mLastFocusView = tabView;

            if (mFocusTabIndex != groupIndex) {
                mLastFocusIndex = mFocusTabIndex;
                mFocusTabIndex = groupIndex;
                // 延迟翻页
                GlobalApplication.getInstance().getMainHandler().removeCallbacks(mTurnPageRunnable);
                GlobalApplication.getInstance().getMainHandler().postDelayed(mTurnPageRunnable, 100);
                mTurnPageRunnable.setTargetPage(groupIndex);
            }

            if (mOnFocusChangeCallBack != null) {
                mOnFocusChangeCallBack.OnFocusChange();
            }
        }
    }

    /**
     * Jumps without animation when the target is more than one page away, for example from 0 to 3;
     * it scrolls over 250 for an adjacent page.
     */
    public class TurnPageRunnable implements Runnable {
        public int targetPage;

        public void setTargetPage(int targetPage) {
            this.targetPage = targetPage;
        }

        @Override
        public void run() {
            int currentPageIndex = mTvRecyclerView.getPageIndex();
            if (currentPageIndex != targetPage) {
                if (Math.abs(targetPage - currentPageIndex) > 1) {
                    mTvRecyclerView.jumpToPage(targetPage, false);
                } else {
                    mTvRecyclerView.scrollToPage(targetPage, 250);
                }
            }
        }
    }

    /**
     * Called by the adapter when it binds the playing episode. The holder is updated on every
     * call, but the playing view and index are taken only on the first.
     */
    public class CurrentPlayInitCallbackImpl implements OnCurrentPlayEpisodeInitCallback {

        @Override
        public void onRedTextView(View playEpisodeView, int index, EpisodeViewHolder holder) {
            Log.i(TAG, "onRedTextView");
            mLastEpisodeItemHolder = holder;
            if (mFirstInit) {
                mFirstInit = false;
                mPlayView = playEpisodeView;
                mLastPlayIndex = index;
            }
        }
    }

    /**
     * Chosen by the subclass; DOUBLE doubles the page size and maps indices between list order and
     * adapter order.
     */
    public enum EpisodeLine {
        /**
         * 单行
         */
        SINGLE,
        /**
         * 双行
         */
        DOUBLE;
    }

    public interface OnEpisodeFocusCallback {
        void onEpisodeFocusChange();
    }

    public interface OnCurrentPlayEpisodeInitCallback {
        void onRedTextView(View view, int position, EpisodeViewHolder episodeRelative);

    }

    public interface OnEpisodeClickCallback {
        void onEpisodeClick(int groupIndex, int index);
    }

    public interface OnFocusChangeCallBack {
        void OnFocusChange();
    }

    public interface OnEpisodeChangeCallback {
        void onEpisodeChange(int groupIndex, View tabView);
    }

    /**
     * Input to initUI, built with chained setters. focusCallBack has no setter and is assigned as
     * a public field. currentIndex must be a valid index into episodes.
     */
    public static class EpisodeParams {
        public String title;
        public String displayType;
        public List<Episode> episodes;
        public boolean children;
        public int currentIndex;
        public OnFocusChangeCallBack focusCallBack;

        public String getDisplayType() {
            return displayType;
        }

        public EpisodeParams setDisplayType(String displayType) {
            this.displayType = displayType;
            return this;
        }

        public List<Episode> getEpisodes() {
            return episodes;
        }

        public EpisodeParams setEpisodes(List<Episode> episodes) {
            this.episodes = episodes;
            return this;
        }

        public boolean isChildren() {
            return children;
        }

        public EpisodeParams setChildren(boolean children) {
            this.children = children;
            return this;
        }

        public OnFocusChangeCallBack getFocusCallBack() {
            return focusCallBack;
        }

        public String getTitle() {
            return title;
        }

        public EpisodeParams setTitle(String title) {
            this.title = title;
            return this;
        }

        public int getCurrentIndex() {
            return currentIndex;
        }

        public EpisodeParams setCurrentIndex(int currentIndex) {
            this.currentIndex = currentIndex;
            return this;
        }

    }
}
