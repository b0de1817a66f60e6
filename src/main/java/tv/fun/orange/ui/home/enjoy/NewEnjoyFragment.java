/*
 * Shows a vertically scrolling home tab that auto-plays a video over whichever item is first fully
 * visible. loadRefreshData trims the items whose ids EnjoyCacheManager returns and hands the list
 * to EnjoyAdapter, and loadNextPage appends later pages through PageLoadObserver. Scroll events
 * restart playNextTask, which sets mCurrentPosition. A delayed START_PLAY message on
 * FragmentHandler then calls resetPullState to start the holder at that position. mCurrentPosition
 * is the index that play, stop, favorite updates and key handling all act on. Lifecycle hooks
 * register EventBus, pause or resume the single shared player, and cancel pending START_PLAY
 * messages so a stale message cannot restart playback.
 */
package tv.fun.orange.ui.home.enjoy;

import android.content.Intent;
import android.funsupport.v7.widget.RecyclerView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;

import org.greenrobot.eventbus.Subscribe;

import app.ui.waterfall2.FocusLayoutManager;
import app.ui.waterfall2.EnjoyHolder;
import app.common.image.ImageLoadUtils;
import app.report2.ClickReportInfo;
import app.report2.ReportUtil;
import app.report2.SettingsStore;
import app.common.util.DimenUtils;
import app.core.GlobalApplication;
import app.api.url.UrlBuilder;
import app.nav.PageRouter;
import app.dao.EnjoyCacheManager;
import app.common.focus.ScrollListener;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import tv.fun.orange.R;
import tv.fun.orange.base.event.ActionVVDialogEvent;
import tv.fun.orange.base.initdata.TabManager;
import tv.fun.orange.bean.PlayListDataObject;
import tv.fun.orange.common.jsonloader.JsonLoadObserver;
import tv.fun.orange.common.jsonloader.JsonLoader;
import tv.fun.orange.commonres.widget.LazyLoadRecyclerview;
import tv.fun.orange.commonres.widget.TvRecyclerView;
import tv.fun.orange.commonres.widget.recyclerview.BaseViewHolder;
import tv.fun.orange.event.MenuFavChangeEvent;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.media.bean.SpecialMediaData;
import tv.fun.orange.media.constants.MediaConstant;
import tv.fun.orange.menu.FunMenuConstant;
import tv.fun.orange.menu.MenuActivity;
import tv.fun.orange.p2p.PlayModeHelper;
import tv.fun.orange.player.ui.PlayerFrameLayout;
import tv.fun.orange.playerview.AbsPlayerFrameLayout;
import tv.fun.orange.storage.event.FavoriteChangeEvent;
import tv.fun.orange.ui.home.BaseFragment;
import tv.fun.orange.ui.home.HomeActivity;
import tv.fun.orange.waterfall.WaterfallLayoutManager;

/**
 * 悦享tab
 */
public class NewEnjoyFragment extends BaseFragment<PlayListDataObject> implements BaseViewHolder.OnFocusChangeListener, EnjoyAdapter.PlayerControlDispatch
        , LazyLoadRecyclerview.KeyEventDispatchListener, AbsPlayerFrameLayout.PlayerStatusListener {

    /**
     * The what code of the play message handled by FragmentHandler. Every scheduling path removes
     * any queued copy first, so at most one play request is pending.
     */
    public static final int START_PLAY = 1001;
    /**
     * Delay in milliseconds used by sendEmptyMessageDelayed and schedulePlay before playback
     * starts after entering, refreshing, restarting or resuming.
     */
    public static final int DELAY_START_PLAY = 2000;

    /**
     * Stores the tab type under "tab_type"; onCreate reads that same key back into tabType, so the
     * two keys must stay equal.
     */
    public static NewEnjoyFragment newInstance(String tabType) {
        Bundle args = new Bundle();
        args.putString("tab_type", tabType);

        NewEnjoyFragment fragment = new NewEnjoyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Created on the first successful loadRefreshData and reused afterwards; later refreshes only
     * swap its data.
     */
    public EnjoyAdapter mAdapter;
    public LazyLoadRecyclerview mRecyclerView;
    public FocusLayoutManager mLayoutManager;
    /**
     * Created at the end of createRootView. schedulePlay, onEnter and stopItem use it without a
     * null check, so they assume the view already exists.
     */
    public FragmentHandler mHandler;
    /**
     * One player view for the whole list, laid over the current item by updatePlayerPosition
     * rather than embedded in each holder.
     */
    public PlayerFrameLayout mPlayer;
    public RelativeLayout.LayoutParams mPlayerLayoutParams;
    /**
     * Picks which cached ids to spare when too few uncached items would remain after a refresh.
     */
    public Random mRandom = new Random();

    /**
     * The list the adapter shows: replaced by loadRefreshData, appended by PageLoadObserver,
     * rotated by onEnter.
     */
    public PlayListDataObject mData;
    public int bottomOffset;
    /**
     * Adapter position of the item meant to play. playNextTask sets it from the first fully
     * visible item and onEnter resets it to 0; play, stop and favorite handling all read it.
     */
    public volatile int mCurrentPosition = 0;
    /**
     * Set in onStop only when this is the activity's current fragment; onStart reschedules
     * playback only while it is set.
     */
    public volatile boolean mPausedOnStop = false;
    /**
     * Set by loadNextPage when the list bottom is reached and cleared by playNextItem or an up
     * key. While it is set, dispatchKeyEvent consumes down keys and steps one item at a time.
     */
    public volatile boolean mScrolledToLast = false;
    /**
     * Advanced only after a page is appended, so it always names the next page to request; a
     * cancelled or failed load asks for the same page again.
     */
    public int mPageIndex = 2; // 为1时，默认是第一页，这里就2

    /**
     * Replaces any queued play request with one that fires after delay ms, so repeated calls push
     * playback back instead of stacking requests.
     */
    public final void schedulePlay(int delay) {
        if (mHandler.hasMessages(START_PLAY)) {
            mHandler.removeMessages(START_PLAY);
        }
        mHandler.sendEmptyMessageDelayed(START_PLAY, delay);
    }

    /**
     * Runs one second after the last scroll event because schedulePlayNext debounces it. It acts
     * only when the first fully visible position changed: that position becomes current and play
     * is scheduled one second later. The bottom test is extent plus offset reaching range, for
     * example extent 1000 + offset 2000 >= range 3000, and it then fetches the next page.
     */
    public Runnable playNextTask = new Runnable() {
        @Override
        public void run() {
            Log.i("NewEnjoyFragment", "playNextRunnable");
            int pos = mLayoutManager.findFirstCompletelyVisibleItemPosition();
            Log.d("NewEnjoyFragment", "==playNextRunnable==pos:" + pos + "==cPos:" + mCurrentPosition);
            if (pos != mCurrentPosition) {
                mCurrentPosition = pos;
                schedulePlay(1000);
                //是否划到底部
                if (mRecyclerView.computeVerticalScrollExtent() + mRecyclerView.computeVerticalScrollOffset() >= mRecyclerView.computeVerticalScrollRange()) {
                    loadNextPage();
                }
            }
        }
    };

    /**
     * Hands an empty string and the data class to BaseFragment; onCreate then takes the real tab
     * type from the arguments.
     */
    public NewEnjoyFragment() {
        super("", PlayListDataObject.class);
    }

    /**
     * Frees the posters of the attached children only, not of recycled holders; it does nothing
     * before the view exists. recycleTask posts it from onRefreshEnd.
     */
    public final void recycleItemsImage() {
        Log.d("NewEnjoyFragment", "recycleItemsImage:" + getTabType());
        if(mRecyclerView == null || mLayoutManager == null) {
            return;
        }
        int visibleCount = mLayoutManager.getChildCount();
        for (int i = 0; i < visibleCount; i++) {
            View itemView = mLayoutManager.getChildAt(i);
            RecyclerView.ViewHolder viewHolder = mRecyclerView.getChildViewHolder(itemView);
            if (viewHolder != null && viewHolder instanceof EnjoyHolder) {
                EnjoyHolder enjoyHolder = (EnjoyHolder)viewHolder;
                enjoyHolder.recyclePoster();
            }
        }
    }

    /**
     * Reloads posters of the attached EnjoyHolders. It is skipped while
     * ImageLoadUtils.scrollingFlag is set, so posters are not reloaded mid-scroll.
     */
    public void checkItemsImage() {
        Log.d("NewEnjoyFragment", "checkItemsImage:" + getTabType());
        if(mRecyclerView == null || mLayoutManager == null || ImageLoadUtils.scrollingFlag) {
            return;
        }
        int visibleCount = mLayoutManager.getChildCount();
        for (int i = 0; i < visibleCount; i++) {
            View itemView = mLayoutManager.getChildAt(i);
            RecyclerView.ViewHolder viewHolder = mRecyclerView.getChildViewHolder(itemView);
            if (viewHolder != null && viewHolder instanceof EnjoyHolder) {
                EnjoyHolder enjoyHolder = (EnjoyHolder)viewHolder;
                enjoyHolder.reloadPoster();
            }
        }
    }

    /**
     * Resumes image requests before reloading, otherwise reloadPoster could queue loads that stay
     * paused.
     */
    public Runnable refreshImagesTask = new Runnable() {
        @Override
        public void run() {
            ImageLoadUtils.resumeRequests();
            checkItemsImage();
        }
    };
    public Runnable recycleTask = new Runnable() {
        @Override
        public void run() {
            recycleItemsImage();
        }
    };

    /**
     * Sets mScrolledToLast before the request so key handling changes at once. The URL takes the
     * base enjoy URL, mPageIndex and 50. The inherited mSecondLoader is reused: an in-flight load
     * is cancelled and a fresh observer attached, so only the latest request can append. mData
     * must already be set, since its size is logged.
     */
    public final void loadNextPage() {
        String url = UrlBuilder.getEnjoyUrl();
        mScrolledToLast = true;
        Log.e("NewEnjoyFragment", "==滑倒底部，设置标记==");
        Log.i("NewEnjoyFragment", "totalNum:" + mData.getData().size());
        Log.i("NewEnjoyFragment", "mPageIndex:" + mPageIndex);
        url = MediaConstant.buildPageUrl(url, mPageIndex, 50);
        PageLoadObserver observer = new PageLoadObserver(this, url);
        if (mSecondLoader == null) {
            mSecondLoader = new JsonLoader(observer);
        }
        if (mSecondLoader.isLoading()) {
            mSecondLoader.cancel();
        }
        mSecondLoader.setObserver(observer);
        mSecondLoader.load(url);
    }

    /**
     * Holds the fragment through a WeakReference so a pending network load does not keep a
     * discarded fragment alive; results for a collected fragment are dropped.
     */
    public static class PageLoadObserver implements JsonLoadObserver {

        public WeakReference<NewEnjoyFragment> fragmentRef;

        public PageLoadObserver(NewEnjoyFragment fragment, String url) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void OnLoadStart() {
        }

        /**
         * Returns false, appending nothing, when the fragment is gone, the JSON fails to parse,
         * retCode is not "200", or the page is empty. Items are added to the list on the calling
         * thread. The page counter and the adapter are then updated on the main thread.
         */
        @Override
        public boolean OnLoadResult(String hint, String jsonObj) {
            final NewEnjoyFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return false;
            }
            MediaConstant.savePageUrl(hint);

            Log.i("NewEnjoyFragment", "onLoadResult page pageIndexFromUrl:" + MediaConstant.getPageIndex(hint));
            PlayListDataObject obj = null;
            try {
                obj = JSON.parseObject(jsonObj, PlayListDataObject.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (obj == null || !"200".equals(obj.getRetCode())) {
                Log.e("NewEnjoyFragment", "OnLoadResult jsonObj is invalid!");
                return false;
            }
            final List<MediaExtend> data = obj.getData();
            if (data == null || data.size() <= 0) {
                Log.e("NewEnjoyFragment", "OnLoadResult data is invalid!");
                return false;
            }
            // Captured before addAll so it is the index of the first new item: with 50 items held
            // and 50 arriving, items 50 to 99 are notified.
            final int start = fragment.mData.getData().size();
            List<MediaExtend> list = fragment.mData.getData();
            list.addAll(list.size(), data);
            GlobalApplication.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    fragment.mPageIndex++;
                    fragment.mAdapter.notifyItemRangeChanged(start, data.size());
                }
            });
            return true;
        }

        @Override
        public void OnLoadEnd(StateCode stateCode) {
        }

        @Override
        public void OnLoadError(String hint) {
        }
    }

    /**
     * Weakly references the fragment like PageLoadObserver. A START_PLAY that arrives while
     * ImageLoadUtils.scrollingFlag is set is dropped, not retried; the next position change in
     * playNextTask schedules a new one. Exceptions from playback start are printed and swallowed.
     */
    public static class FragmentHandler extends Handler {
        public WeakReference<NewEnjoyFragment> fragmentRef;

        public FragmentHandler(NewEnjoyFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            final NewEnjoyFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            switch (msg.what) {
                case START_PLAY:
                    try {
                        if(ImageLoadUtils.scrollingFlag) {
                            return;
                        }
                        fragment.resetPullState();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
            }
        }
    }

    /**
     * Builds the list, the layout manager and the player. Before each layout-manager scroll
     * resetTopOffset restores the full top padding, and the item-show listener feeds
     * reportItemsShow. The handler is created last, so nothing here may schedule play earlier.
     */
    @Override
    public void createRootView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.enjoy_home_waterfall_fragment_layout, null);
        mRecyclerView = (LazyLoadRecyclerview) rootView.findViewById(R.id.enjoy_inner_recyclerview);
        mLayoutManager = new FocusLayoutManager(getActivity(), 1, false);
        mLayoutManager.setOnBeforeScrollListener(new WaterfallLayoutManager.OnBeforeScrollListener() {
            @Override
            public void onBeforeScroll() {
                resetTopOffset();
            }

        });
        mPlayer = (PlayerFrameLayout) rootView.findViewById(R.id.enjoy_player);
        mPlayer.setPlayerStatusListener(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setKeyEventDispatchListener(this);
        bottomOffset = GlobalApplication.getApplication().getResources().getDimensionPixelSize(R.dimen.dimen_56px);
        //监听item位置
        mLayoutManager
                .setOnItemShowListener(new EnjoyLayoutManger.OnItemShowListener() {
                    @Override
                    public void itemShowPosition(int fristPosition, int lastPosition) {
                        reportItemsShow(fristPosition, lastPosition);
                    }
                });
        //设置顶部和底部间隔view
        mRecyclerView.addItemOffsets(0, 0, 0, bottomOffset);
        // Each scroll step restarts the one-second playNextTask countdown. When scrolling stops at
        // the first item, scrollLayout is shown, and if the list can still scroll up it jumps to
        // position 0 so the top item is aligned. The SDK check guards canScrollVertically, added
        // in API 14.
        mRecyclerView.addOnScrollListener(new ScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int x, int y) {
                schedulePlayNext();
            }

            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && scrollLayout != null) {
                    int firstPosition = mLayoutManager.findFirstCompletelyVisibleItemPosition();
                    if(firstPosition <= 0) {
                        scrollLayout.onShow();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && mRecyclerView.canScrollVertically(-1)) {
                            mRecyclerView.scrollToPosition(0);
                        }
                    }
                }
            }
        });
        mHandler = new FragmentHandler(this);

        DimenUtils.getPixelSize(R.dimen.dimen_1122px);
        DimenUtils.getPixelSize(R.dimen.dimen_630px);
        DimenUtils.getPixelSize(R.dimen.dimen_115px);
        DimenUtils.getPixelSize(R.dimen.dimen_200px);
    }


    public final void onRefreshDone() {
    }

    /**
     * Returns false when the base class refuses entry. It always queues play after
     * DELAY_START_PLAY. EventBus is registered again because onExit unregisters, and isRegistered
     * avoids the exception EventBus throws on a second registration. onResumeAnim schedules poster
     * reloading.
     */
    @Override
    public boolean onEnter(boolean disableAnim, BaseFragment<PlayListDataObject> from, boolean forResume) {
        if (! super.onEnter(disableAnim, from, forResume)) {
            return false;
        }
        Log.d("NewEnjoyFragment", "onEnter");
        if(isRefreshed() && mData != null && !mData.getData().isEmpty()) {
            // Rotate the first six items to the end, so re-entering the tab starts on content not
            // shown first last time. An empty list is left as it is; with fewer than six items the
            // same items move more than once, and with exactly six the order comes back unchanged.
            Log.d("NewEnjoyFragment", "onEnter: try change");
            // 把前6条移到末尾
            for(int i= 0; i < 6; i++){
                MediaExtend mi = mData.getData().get(0);
                mData.getData().remove(0);
                mData.getData().add(mi);
            }
            mAdapter.setData(mData);
            mAdapter.notifyDataSetChanged();
            // resetScrollPosition reapplies the hidden-page padding before jumping to the top, so
            // the rotated list starts on its new first item.
            resetScrollPosition();
            mCurrentPosition = 0;
        }
        if (mHandler.hasMessages(START_PLAY)) {
            mHandler.removeMessages(START_PLAY);
        }
        mHandler.sendEmptyMessageDelayed(START_PLAY, DELAY_START_PLAY);
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        onResumeAnim();
        return true;
    }

    /**
     * Undoes onEnter: unregisters events and stops playback. It then clears every message and
     * callback on mHandler, including START_PLAY and playNextTask, and lets onRefreshEnd post
     * poster recycling.
     */
    @Override
    public void onExit(boolean disableAnim) {
        super.onExit(disableAnim);
        Log.d("NewEnjoyFragment", "onExit");
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        if(mPlayer != null) {
            stopToPlay();
        }
        if(mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        onRefreshEnd();
    }

    /**
     * Applies the compact layout: a 200 px top margin, 24 px top and 100 px bottom padding, and
     * parent top offset 0. It scrolls by 200 px to make up for the margin and moves the player to
     * match. The padding check keeps repeat calls from stacking the scroll; resetTopOffset
     * reverses it.
     */
    @Override
    public void onPageHidden() {
        if (mRecyclerView != null && ! (mRecyclerView.getPaddingTop() == DimenUtils.getPixelSize(R.dimen.dimen_24px))) {
            ((RelativeLayout.LayoutParams) mRecyclerView.getLayoutParams()).topMargin = DimenUtils.getPixelSize(R.dimen.dimen_200px);
            mRecyclerView.setPadding(mRecyclerView.getPaddingLeft()
                    , DimenUtils.getPixelSize(R.dimen.dimen_24px)
                    , mRecyclerView.getPaddingRight()
                    , DimenUtils.getPixelSize(R.dimen.dimen_100px));
            mLayoutManager.setParentTopOffset(0);
            mRecyclerView.scrollBy(0, DimenUtils.getPixelSize(R.dimen.dimen_200px));
            updatePlayerPosition();
            Log.e("NewEnjoyFragment", "==onToolBarShow====");
        }
    }

    /**
     * Every path starts MenuActivity. If the list has focus and the current item uses a media
     * template, the menu opens with type -1 and that item's data, and the method returns.
     * Otherwise, with no focus, no item or another template, it opens with type 4 and
     * "fun_logcat_data" 1.
     */
    @Override
    public void onPageShown() {
        super.onPageShown();
        if (  mRecyclerView != null &&  mRecyclerView.hasFocus() &&  mAdapter != null) {
            MediaExtend mi =  mAdapter.getItem(mCurrentPosition);
            if (mi != null) {
                ClickReportInfo.getInstance().reset();
                SettingsStore.getInstance().savePlaybackSettings();
                ClickReportInfo.getInstance().setFloor("");
                if (MediaConstant.isMediaTemplate(mi.getAction_template())) {
                    FunMenuConstant.MediaExtendLimtParcelable data = FunMenuConstant.toParcelable(mi);
                    Intent intent = new Intent(getActivity(), MenuActivity.class);
                    intent.putExtra("fun_menu_type", -1);
                    intent.putExtra("fun_media_data", data);
                    startActivity(intent);
                    return;
                }
            }
        }
        Intent intent = new Intent(getActivity(), MenuActivity.class);
        intent.putExtra("fun_menu_type", 4);
        intent.putExtra("fun_logcat_data", 1);
        startActivity(intent);
    }

    /**
     * The actual play entry, reached through START_PLAY and playNextItem. Nothing plays while
     * BaseFragment.pullAnimRunning is set or the tab is not entered. If HomeActivity wants an ad
     * for this tab, playback stops, the pending play is dropped and the flag is raised before the
     * spot animation, so later play attempts return early until the flag is cleared. A current
     * item that is not laid out is silently skipped.
     */
    @Override
    public void resetPullState() {
        Log.d("NewEnjoyFragment", "play: mCurrentPosistion" + mCurrentPosition);
        try {
            if (BaseFragment.pullAnimRunning) {
                Log.d("NewEnjoyFragment", "==play 聚光灯浮层广告展示中，不播放==");
                return;
            } else {
                if (!isEntered()) {
                    Log.d("NewEnjoyFragment", "==startToPlay no Enter==");
                    return;
                }
                if (getActivity() instanceof HomeActivity && isEntered()) {
                    HomeActivity activity = (HomeActivity) getActivity();
                    if (activity.shouldShowAd(tabType)) {
                        Log.d("NewEnjoyFragment", "==play 自动播放前检测到有聚光灯广告==");
                        stopToPlay();
                        if (mHandler.hasMessages(START_PLAY)) {
                            mHandler.removeMessages(START_PLAY);
                        }
                        BaseFragment.pullAnimRunning = true;
                        activity.playSpotAnim();
                        return;
                    }
                }
            }
            if (mAdapter != null) {
                EnjoyHolder holder = (EnjoyHolder) mRecyclerView.findViewHolderForAdapterPosition(mCurrentPosition);
                if (holder != null) {
                    Log.d("NewEnjoyFragment", "play: ");
                    holder.startPlay();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isAnimating() {
        return super.isAnimating();
    }

    @Override
    public void onFirstFrame() {
        Log.d("NewEnjoyFragment", "onFirstFrame: ");
    }

    /**
     * Moves on to the next item, or replays under single loop, and reports the completion as
     * handled.
     */
    @Override
    public boolean playerComplete() {
        playNextItem();
        return true;
    }

    @Override
    public void playerError() {
    }

    /**
     * Ignored during ads. If the activity's mPauseByPeak is set, the video is paused as soon as it
     * is prepared; otherwise an ActionVVDialogEvent is posted.
     */
    @Override
    public void playerOnPrepare() {
        if (mPlayer.isAdverting()) return;
        HomeActivity activity = (HomeActivity) getActivity();
        if (activity != null) {
            if (activity.mPauseByPeak) {
                mPlayer.pause();
            } else {
                EventBus.getDefault().post(new ActionVVDialogEvent(getActivity(), true));
            }
        }
    }

    @Override
    public void playerToPlay(String url, int position, int epars) {
    }

    @Override
    public void playerNoAuthority(int retCode, String msg) {
    }

    @Override
    public void videoInChildBlack(String fileName, String mediaType) {
    }

    @Override
    public void playerExit() {
    }

    @Override
    public void playerChangeToWindow() {
    }

    @Override
    public void playerPayToSkipAd(String title) {

    }

    @Override
    public void playerAdPosition(String mediaType, String mediaId, AbsPlayerFrameLayout.AdPositionInfo adPositionInfo) {
    }

    @Override
    public void playerWantHighClarity(String url) {
    }

    @Override
    public void onFocusChange(View v, BaseViewHolder holder, boolean hasFocus) {
    }

    /**
     * Any favorite change refreshes the zan state of every attached item through pauseItems;
     * failures are only printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FavoriteChangeEvent event) {
        try {
            pauseItems();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only valid "vplay" events matter. Unless the event deletes all, it must match the current
     * item's media id, ignoring case. A visible holder is updated in place, true for anything but
     * a delete; an off-screen item is marked changed so its next bind shows the new state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMenuFavChange(MenuFavChangeEvent event) {
        Log.d("NewEnjoyFragment", "onMenuFavChange mCurrentPosistion=" + mCurrentPosition + " favId=" + event.getFavId()
                + " action=" + event.getActionTemplate() + " op=" + event.getOpType());
        if(mRecyclerView == null || mAdapter == null) {
            return;
        }
        if(!event.isValidEvent() || !"vplay".equalsIgnoreCase(event.getActionTemplate())) {
            return;
        }
        if(!event.isDeleteAll()) {
            MediaExtend mi = mAdapter.getItem(mCurrentPosition);
            if (mi == null || !mi.getMedia_id().equalsIgnoreCase(event.getFavId())) {
                return;
            }
        }

        EnjoyHolder enjoyHolder = (EnjoyHolder) mRecyclerView.findViewHolderForAdapterPosition(mCurrentPosition);
        if (enjoyHolder != null) {
            enjoyHolder.updateZanState(!event.isDeleteOperator());
        } else {
            mAdapter.notifyItemChanged(mCurrentPosition);
        }
    }


    /**
     * Copies "tab_type" from the arguments into tabType; without arguments the base class value
     * stays.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        Log.d("NewEnjoyFragment", "onCreate [TabType:" + tabType + "] args:" + args);

        if (args != null) {
            if (args.containsKey("tab_type")) {
                tabType = args.getString("tab_type");
            }

            Log.d("NewEnjoyFragment", "onCreate [TabType:" + tabType + "] after set args");
        }
    }

    /**
     * Registers before the base view is built so events arrive even before onEnter; onEnter's
     * check then skips a second registration.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Marks the activity as backgrounded and tells the player. If the player cannot pause,
     * playback is stopped and hidden instead.
     */
    @Override
    public void onPause() {
        Log.v("NewEnjoyFragment", "onPause");
        super.onPause();
        ((HomeActivity)this.getActivity()).isActivityBg = true;
        if(mPlayer != null) {
            mPlayer.setActBg(true);
            if (! mPlayer.pause()) {
                stopToPlay();
            }
        }
    }

    /**
     * Clears the background mark, then tries to restart a visible player. If start fails, the
     * player is hidden, the current holder stopped and a fresh play scheduled after
     * DELAY_START_PLAY.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.v("NewEnjoyFragment", "onResume");
        ((HomeActivity)this.getActivity()).isActivityBg = false;
        if(mPlayer != null) {
            mPlayer.pause();
        }
        if(mPlayer != null) {
            mPlayer.setActBg(false);
            if (mPlayer.getVisibility() == View.VISIBLE && ! mPlayer.start()) {
                mPlayer.setVisibility(View.GONE);
                stopItem(mCurrentPosition);
                schedulePlay(DELAY_START_PLAY);
            }
        }
    }

    /**
     * Acts only when this is the activity's current fragment and onStop set mPausedOnStop; it then
     * queues play after DELAY_START_PLAY.
     */
    @Override
    public void onStart() {
        super.onStart();
        Log.i("NewEnjoyFragment", "onStart");
        HomeActivity activity = (HomeActivity) getActivity();
        if (activity == null || activity.getCurrentFragment() != this) {
            return;
        }
        if (! mPausedOnStop) {
            return;
        }
        if (mHandler.hasMessages(START_PLAY)) {
            mHandler.removeMessages(START_PLAY);
        }
        mHandler.sendEmptyMessageDelayed(START_PLAY, DELAY_START_PLAY);
    }

    /**
     * Cancels pending play only for the current fragment, so a hidden tab's queue is left alone.
     */
    @Override
    public void onStop() {
        super.onStop();
        Log.i("NewEnjoyFragment", "onStop");
        HomeActivity activity = (HomeActivity) getActivity();
        if (activity == null || activity.getCurrentFragment() != this) {
            return;
        }
        mPausedOnStop = true;
        if (mHandler != null) {
            if (mHandler.hasMessages(START_PLAY)) {
                mHandler.removeMessages(START_PLAY);
            }
        }
    }

    /**
     * Drops any queued START_PLAY first so stopping cannot be undone by a pending play. The holder
     * is found by layout position; an item not laid out yields null and only the message is
     * cancelled.
     */
    public void stopItem(int position) {
        Log.d("NewEnjoyFragment", "stop: position " + position);
        if (mHandler.hasMessages(START_PLAY)) {
            mHandler.removeMessages(START_PLAY);
        }
        try {
            if (mAdapter != null) {
                EnjoyHolder holder = (EnjoyHolder) mRecyclerView.findViewHolderForLayoutPosition(position);
                if (holder != null) {
                    holder.stopPlay();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called through PlayerControlDispatch, which loadRefreshData passes to the adapter. The
     * player is moved over the first fully visible item before it is shown, so it never appears at
     * a stale place.
     */
    @Override
    public void startToPlay(SpecialMediaData specialMediaData, String extraMsg) {
        Log.d("NewEnjoyFragment", "==startToPlay: " + mCurrentPosition);
        updatePlayerPosition();
        mPlayer.setVisibility(View.VISIBLE);
        mPlayer.setShowProgress();
        mPlayer.playSpecial(specialMediaData, extraMsg);
    }

    /**
     * Stops and hides the shared player, then stops the current holder, which also cancels any
     * queued START_PLAY.
     */
    @Override
    public void stopToPlay() {
        Log.d("NewEnjoyFragment", "==stopToPlay: ");
        mPlayer.stopPlayback(true);
        mPlayer.setVisibility(View.GONE);
        stopItem(mCurrentPosition);
    }

    /**
     * Aligns the player with the first fully visible item. The top adds the list's topMargin, for
     * example an item at y 24 under a 200 px margin gives 224. With no fully visible item it
     * returns without touching the player; with no data it reapplies the cached params unchanged.
     */
    public void updatePlayerPosition() {
        if (mPlayerLayoutParams == null) {
            mPlayerLayoutParams = (RelativeLayout.LayoutParams) mPlayer.getLayoutParams();
        }
        if (mData != null && mData.getData() != null) {
            int pos = mLayoutManager.findFirstCompletelyVisibleItemPosition();
            Log.i("NewEnjoyFragment", "====firstCompleteVisibleItemPosition:" + pos);
            if (pos < 0) return;
            View firstHolderItem = mLayoutManager.findViewByPosition(pos);
            mPlayerLayoutParams.leftMargin = (int) firstHolderItem.getX();
            int symmBorder;
            RelativeLayout.LayoutParams recyclerParams = (RelativeLayout.LayoutParams) mRecyclerView.getLayoutParams();
            symmBorder = recyclerParams.topMargin;
            mPlayerLayoutParams.topMargin = (int) (firstHolderItem.getY()) + symmBorder;
        }
        mPlayer.setLayoutParams(mPlayerLayoutParams);
    }

    /**
     * Despite the name, it pauses nothing: it refreshes the zan state of each attached child whose
     * holder is stored as the view tag.
     */
    public void pauseItems() {
        for (int i = 0, size = mRecyclerView.getChildCount(); i < size; i++) {
            View v = mRecyclerView.getChildAt(i);
            EnjoyHolder holder = (EnjoyHolder) v.getTag();
            if (holder != null) {
                holder.refreshZanStatus();
            }
        }
    }

    /**
     * Debounces scrolling: each call cancels the pending playNextTask and reposts it, so it runs
     * only 1000 ms after the last scroll event.
     */
    public void schedulePlayNext() {
        mHandler.removeCallbacks(playNextTask);
        mHandler.postDelayed(playNextTask, 1000);
    }

    /**
     * onPageHidden runs first so the compact padding is in place before the jump to the top.
     */
    public void resetScrollPosition() {
        onPageHidden();
        mRecyclerView.scrollToPosition(0);
    }
    
    /**
     * Makes the list visible; loadRefreshData calls it before binding data.
     */
    public final void showView(){
        Log.d("NewEnjoyFragment", "showView: ");
        if(mRecyclerView!= null) {
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The inverse of onPageHidden. It runs before each layout-manager scroll, and only when the
     * padding differs from pullOffsetLarge.
     */
    public void resetTopOffset() {
        // pullOffsetLarge comes from BaseFragment. The bottom padding is kept, and the layout
        // manager's parent offset is set to the same value as the padding.
        if (!(mRecyclerView.getPaddingTop() == pullOffsetLarge)) {
            ((RelativeLayout.LayoutParams) mRecyclerView.getLayoutParams()).topMargin = 0;
            mRecyclerView.setPadding(mRecyclerView.getPaddingLeft()
                    , pullOffsetLarge
                    , mRecyclerView.getPaddingRight()
                    , mRecyclerView.getPaddingBottom());
            mLayoutManager.setParentTopOffset(pullOffsetLarge);
            if (scrollLayout != null) {
                scrollLayout.beforeHide();
            }
        }
    }

    /**
     * After a refresh, a delayed poster reload from onResumeAnim is cancelled so it cannot refill
     * posters after recycling. Recycling is posted at once.
     */
    @Override
    public void onRefreshEnd() {
        if (isRefreshed()) {
            GlobalApplication.getInstance().getMainHandler().removeCallbacks(refreshImagesTask);
            GlobalApplication.getInstance().getMainHandler().removeCallbacks(recycleTask);
            GlobalApplication.getInstance().getMainHandler().post(recycleTask);
        }
    }

    /**
     * The opposite of onRefreshEnd: cancels pending recycling and reloads posters 430 ms later.
     */
    @Override
    public void onResumeAnim() {
        if (isRefreshed()) {
            GlobalApplication.getInstance().getMainHandler().removeCallbacks(recycleTask);
            GlobalApplication.getInstance().getMainHandler().removeCallbacks(refreshImagesTask);
            GlobalApplication.getInstance().getMainHandler().postDelayed(refreshImagesTask, 430);
        }
    }

    /**
     * Returns false when detached or when no root view exists yet, and throws for any other data
     * type. Items whose ids EnjoyCacheManager returns are removed, but at least six items are
     * kept. Example: 20 items with 17 cached ids gives noCacheSize 3, so 3 random ids are spared
     * and 14 items removed. With 4 items and 4 ids all are spared, because the loop stops when
     * cutId empties.
     */
    @Override
    public boolean loadRefreshData(Object obj){
        if(isDetached()){
            Log.d("NewEnjoyFragment", "onRefresh fragment is detached, return");
            return false;
        }
        if(rootView == null){
            Log.d("NewEnjoyFragment", "onRefresh fragment is not create view, return");
            return false;
        }
        if (!(obj instanceof PlayListDataObject)) {
            throw new IllegalArgumentException("NewEnjoyFragment: OnRefresh data type not match, need ListDataObject, but data type is " + obj.getClass());
        }
        showView();
        mData = (PlayListDataObject)obj;
        Log.d("NewEnjoyFragment", "onRefresh: origin mData size  " + mData.getData().size());
        List<String> cutId = EnjoyCacheManager.getInstance().getCachedIds("enjoy", "enjoy", mData.getData());
        int noCacheSize = mData.getData().size() - cutId.size();
        if(noCacheSize < 6){
            int removeCount = 6 - noCacheSize;
            int c = 0;
            while(c < removeCount && cutId.size() > 0){
                cutId.remove(mRandom.nextInt(cutId.size()));
                c++;
            }
        }
        Iterator<MediaExtend> iterator = mData.getData().iterator();
        while (iterator.hasNext()) {
            MediaExtend mediaExtend = iterator.next();
            // Every item whose id matches a cut id is removed, so repeated copies of one media id
            // all go.
            for(String id : cutId){
                if(mediaExtend.getMedia_id().equals(id)) {
                    iterator.remove();
                    break;
                }
            }
        }
        Log.d("NewEnjoyFragment", "onRefresh: remove mData size " + mData.getData().size());
        // Stops the old current item before the data changes under it.
        stopItem(mCurrentPosition);
        if (mAdapter == null) {
            mAdapter = new EnjoyAdapter(getActivity(), mData);
            mAdapter.setOnItemClickListener(new TvRecyclerView.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    Log.i("NewEnjoyFragment", "==mRecyclerView onItemClick, index:" + position);
                    // While an ad is showing, a click the player handles itself does not open the
                    // video.
                    if (mPlayer != null && mPlayer.isAdverting() && mPlayer.checkEnterLandH5()) {
                        return;
                    }
                    // Reads the mData field at click time, so clicks index the latest refreshed
                    // list.
                    PageRouter.openVideoPlayDefault(GlobalApplication.getApplication(), mData.getData().get(position).getMedia_id());
                }
            });
            mAdapter.setPlayerControlDispatch(this);
            mRecyclerView.setAdapter(mAdapter);
            if (mHandler.hasMessages(START_PLAY)) {
                mHandler.removeMessages(START_PLAY);
            }
            mHandler.sendEmptyMessageDelayed(START_PLAY, DELAY_START_PLAY);
        } else {
            // Later refreshes reuse the adapter and scroll to the top. The post waits for that
            // layout, and play is sent at once only if the list has focus.
            mAdapter.setData(mData);
            mAdapter.notifyDataSetChanged();
            resetScrollPosition();
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    Log.d("NewEnjoyFragment", "onRefresh: mRecyclerView notifyDataSetChanged");
                    if(mRecyclerView.hasFocus()) {
                        Log.d("NewEnjoyFragment", "onRefresh: mRecyclerView notifyDataSetChanged play");
                        mHandler.sendEmptyMessage(START_PLAY);
                    }
                }
            });
        }
        onRefreshDone();
        TabManager.INSTANCE.getTabDataByType(tabType).getUrl();
        return true;
    }

    /**
     * Returns true only to consume down keys while mScrolledToLast is set; all other keys return
     * false so the list handles them. The first block, by operator precedence, stops a visible
     * player on a down press, or on an up press past the first item, unless the bottom was
     * reached.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent ev) {
        Log.d("NewEnjoyFragment", "==dispatchKeyEvent==pos:" + mCurrentPosition + "==scrolledToLast:" + mScrolledToLast);
        if(mPlayer.getVisibility()==View.VISIBLE && (ev.getAction() == KeyEvent.ACTION_DOWN && ev.getKeyCode()==KeyEvent.KEYCODE_DPAD_DOWN || (ev.getAction() == KeyEvent.ACTION_DOWN && ev.getKeyCode()==KeyEvent.KEYCODE_DPAD_UP && mCurrentPosition>0))){
            if(mRecyclerView.hasFocus() && !mScrolledToLast) {
                stopToPlay();
            }
        }
        if(ev.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN && mRecyclerView.hasFocus()){
            // At the bottom, a down press moves one item through playNextItem; the release is
            // consumed as well so the list does not scroll again.
            if(mData!=null && mData.getData() != null && mCurrentPosition < mData.getData().size() && mScrolledToLast){//只要触发了滑到底，并且加载完成就可以向下滑了
                Log.d("NewEnjoyFragment", "==滑到底了，并且下一页加载完成，下移到下一个item==");
                if(ev.getAction()==KeyEvent.ACTION_DOWN) {
                    playNextItem();
                }
                return true;
            }
        }
        // An up press after reaching the bottom clears the flag and stops playback; returning
        // false still lets the list move up.
        if(ev.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && mRecyclerView.hasFocus()){
            if(mData!=null && mData.getData() != null && mCurrentPosition < mData.getData().size() && mScrolledToLast){
                Log.d("NewEnjoyFragment", "==移到底部后向上，重置滑到底部标记==");
                if(ev.getAction()==KeyEvent.ACTION_DOWN) {
                    mScrolledToLast = false;
                    stopToPlay();
                }
            }
        }
        return false;
    }

    /**
     * Receives the first and last shown positions, both inclusive. Each item is reported at most
     * once: it is marked shown, and a marked item builds empty content, which is skipped. Content
     * reads template:uid:stp:mtype_. Items with no report id are skipped without marking, and one
     * exception ends the remaining items.
     */
    public void reportItemsShow(int position1, int position2) {
        if (mAdapter == null) return;
        SettingsStore.getInstance().savePlaybackSettings();
        ClickReportInfo clickReportInfo = new ClickReportInfo();
        clickReportInfo.setIsHp(ClickReportInfo.getInstance().getIsHp());
        try {
            Log.d("NewEnjoyFragment", "fromPosition:" + position1 + ", endPosition:" + position2);
            for (int i = position1; i <= position2; i++) {
                MediaExtend mi = mAdapter.getItem(i);
                if (mi == null) {
                    continue;
                }
                clickReportInfo.setPlayFlag(mi.getSource());
                String uid = MediaConstant.getReportId(mi.getAction_template(), mi);
                if (TextUtils.isEmpty(uid)) continue;
                StringBuffer sbContent = new StringBuffer();
                if (!mi.isRecommendShow()) {
                    sbContent.append(mi.getAction_template());
                    sbContent.append(":" + uid);
                    sbContent.append(":" + mi.getStp());
                    sbContent.append(":" + mi.getMtype() + "_");
                    mi.setRecommendShow(true);
                }
                String strContent = sbContent.toString();
                if (! TextUtils.isEmpty(strContent)) {
                    ReportUtil.sendRecommendShow(clickReportInfo, "0", "", strContent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Under single loop it replays the current item. Otherwise it scrolls the next item to the
     * top, and the scroll triggers playNextTask. Example: current 3 scrolls item 4 up; a second
     * later playNextTask sets 4 and queues play another second later.
     */
    public final void playNextItem() {
        Log.d("NewEnjoyFragment", "==playComplete==" + mCurrentPosition);
        if (PlayModeHelper.isSingleLoop()) {
            resetPullState();
        } else {
            if (mScrolledToLast) {
                mScrolledToLast = false;
            }
            stopToPlay();
            mLayoutManager.scrollToPositionWithOffset(mCurrentPosition + 1, 0);
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    // mCurrentPosition still holds the old index here, because playNextTask has
                    // not run yet, so +1 names the item just scrolled to.
                    RecyclerView.ViewHolder nextView = mRecyclerView.findViewHolderForAdapterPosition(mCurrentPosition + 1);
                    if (nextView != null && mRecyclerView.hasFocus()) {
                        nextView.itemView.requestFocus();
                    }
                }
            });
        }
    }
}
