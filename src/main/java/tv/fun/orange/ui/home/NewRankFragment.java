/*
 * Drives a TV rank page made of three parts: a vertical list of rank tabs, a list of videos for
 * the tab being browsed, and an embedded player that plays one tab's list in order and moves on to
 * the next tab when the list ends. Each tab's list is fetched through JsonLoader and
 * RankJsonObserver, merged in downloadSpecialDataResult and kept in a small LruCache keyed by URL.
 * Two sets of state are kept apart. The showing ones (tabShowingIndex, showingData, showingUrl)
 * follow the user's browsing, while the playing ones (tabPlayingIndex, playingData, playingUrl,
 * playingRankIndex) follow the player, and clicking a row of a browsed list makes that list the
 * playing one. RankHandler runs deferred work: message 16 shows or loads the browsed tab's list,
 * MSG_START_PLAY starts playback through resetPullState, and MSG_REFRESH_PLAYING_ICON redraws the
 * playing markers. Player callbacks keep list focus, anchor info and like state in step with the
 * current video.
 */
package tv.fun.orange.ui.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.funsupport.v7.widget.RecyclerView;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import app.rank.tab.RankTabAdapter;
import app.rank.tab.RankTabViewHolder;
import app.ui.waterfall.rank.RankDataAdapter;
import app.ui.waterfall.rank.RankDataViewHolder;
import app.core.GlobalApplication;
import app.core.AppConfig;
import app.common.device.StrategyConfig;
import app.common.image.ImageLoadUtils;
import app.common.focus.CenteredLinearLayoutManagerBase;
import app.prefs2.OrangePrefs;
import app.report2.ClickReportInfo;
import app.report2.ReportUtil;
import app.report2.SettingsStore;
import app.nav.PageRouter;
import app.playback.config.PlaybackState;
import app.share.miniprogram.MiniProgramQrDialog;
import app.common.util.DimenUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import tv.fun.orange.R;
import tv.fun.orange.base.bean.RetrieveListObject;
import tv.fun.orange.base.event.ActionVVDialogEvent;
import tv.fun.orange.bean.SpecialData;
import tv.fun.orange.common.jsonloader.JsonLoadObserver;
import tv.fun.orange.common.jsonloader.JsonLoader;
import tv.fun.orange.commonres.dialog.LoadingBar;
import tv.fun.orange.commonres.widget.FocusTextView;
import tv.fun.orange.commonres.widget.MiddleRecyclerView;
import tv.fun.orange.commonres.widget.TvRecyclerView;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.media.bean.RetrieveTabData;
import tv.fun.orange.media.bean.RetrieveTabObject;
import tv.fun.orange.media.bean.SpecialMediaData;
import tv.fun.orange.media.bean.SvideoInfo;
import tv.fun.orange.media.constants.MediaConstant;
import tv.fun.orange.player.ui.PlayerFrameLayout;
import tv.fun.orange.playerview.AbsPlayerFrameLayout;
import tv.fun.orange.storage.db.HandleDbManager;
import tv.fun.orange.ui.dialog.RetrieveTopTabDialog;
import tv.fun.orange.widget.TabTopTipImage;

/**
 * Acts as the player status listener, as the click listener for the bottom buttons and player
 * frame, and as the loading-bar observer so that a loading timeout can cancel the pending request.
 */
@SuppressLint({"ValidFragment", "NewApi"})
public class NewRankFragment extends BaseFragment<RetrieveTabObject> implements
        AbsPlayerFrameLayout.PlayerStatusListener, View.OnClickListener, LoadingBar.LoadingDataObserver {
    // Gives every item the same right and bottom gap and no left or top gap; the rank list uses it
    // with only a bottom gap.
    public static class SpacingDecoration extends RecyclerView.ItemDecoration {
        public int spacingRight;
        public int spacingBottom;

        public SpacingDecoration(int right, int bottom) {
            spacingRight = right;
            spacingBottom = bottom;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.set(0, 0, spacingRight, spacingBottom);
        }
    }

    // Click debounce window: a rank-list click within this many milliseconds of lastClickTime is
    // ignored. It is static and not final, so a change applies to every instance.
    public static long clickIntervalMs = 1000;

    // Wait before MSG_START_PLAY fires when startPlayNow schedules playback.
    public static final long DELAY_START_PLAY = 1000;
    // Delay of the playing-icon refresh that is sent with each scheduled start and after a
    // first-load download.
    public static final long DELAY_REFRESH_PLAYING_ICON = 128;

    // Message codes handled by RankHandler; a third code, 16, has no constant and refreshes the
    // list of the showing tab.
    public static final int MSG_START_PLAY = 0x100;
    public static final int MSG_REFRESH_PLAYING_ICON = 1;

    // UI elements below ===========================================
    // top menu selector
    public MiddleRecyclerView tabRecycler;
    public CenteredLinearLayoutManagerBase tabLayoutManager;
    // Holds the tab items and maps a tab index to its list URL (getPlayUrl) and its name; it is
    // created on the first loadRefreshData and reused afterwards.
    public RankTabAdapter tabAdapter;

    // right menu container
    public RelativeLayout contentLayout;
    public MiddleRecyclerView rankRecycler;
    public CenteredLinearLayoutManagerBase rankLayoutManager;

    // Adapter of the browsed list; its items are replaced whenever showingData changes.
    public RankDataAdapter rankAdapter;
    public RelativeLayout shareLayout;
    public RelativeLayout anchorLayout;
    public RelativeLayout zanLayout;
    public ImageView anchorIcon;
    public TextView anchorNameView;
    public TextView favoriteView;

    public TextView zanNameView;
    public ImageView zanIconView;
    // Pin hint bubble, created by the delayed task of onTabSelectionChanged the first time that
    // task runs.
    public TabTopTipImage topTipImage;

    public PlayerFrameLayout playerLayout;
    public FocusTextView playingItemTitle;
    // Focusable frame over the window player; clicking it goes full screen or schedules playback.
    public View playerFocusLayout;

    // bottom
    public LinearLayout functionLayout;
    public ImageView bottomShader;

    // Data below ==================================================
    public RetrieveTabObject retrieveTab;
    // Last selected position in the rank list, set by its selection listener.
    public int focusedIndex;
    // Downloaded lists keyed by URL; built in onCreate.
    public LruCache<String, SpecialData> specialDataCache;
    // List shown in the rank list; it can differ from playingData while the user browses another
    // tab.
    public SpecialData showingData;
    public String showingUrl;
    // Request URL of the latest RankJsonObserver, set in that observer's constructor; a failed
    // result with a matching URL clears it.
    public String pendingUrl;
    // The list the player works through; playingMediaData wraps the same items for the player, and
    // playingRankIndex indexes into it.
    public String playingUrl;
    public SpecialData playingData;
    public SpecialMediaData playingMediaData;
    // Tab whose list is playing.
    public int tabPlayingIndex = 0;
    // Tab whose list is shown in the rank list.
    public int tabShowingIndex = 0;
    // Tab requested on the first load; a failed first-load download advances it by one.
    public int tabRequestIndex = 0;
    // Position the rank list scrolls to after a first-load download.
    public int lastScrollPosition = 0;
    // -1 means no row of the playing list has started; otherwise it holds the relative index last
    // reported to playerToPlay.
    public int playingRankIndex = -1;
    // Row to reselect after a further page is appended to the shown list; a delayed task in
    // downloadSpecialDataResult reads it.
    public int showingScrollPosition = 0;
    // Counts failed downloads outside the first-load path.
    public int downloadFailCount = 0;
    // True once resetPullState has started the playing list. resetPullState returns early while it
    // is set, and stopToPlay and requestSpecialData clear it.
    public boolean playingSpecial = false;
    // When true, a download for the playing URL replaces the playing list instead of extending it,
    // and the player moves on in the new list; the flag is cleared after use.
    public boolean forceReplaceList = false;
    // Marks a download started by requestSpecialData, so that its result takes the first-load path
    // and starts playback; resetPullState and that result both clear it.
    public boolean autoDownloadNextTab = false;
    // Stops the pin tip from being queued twice; onEnter and onExit reset it.
    public boolean tipShowing;
    // Whether the current player media is liked; it drives the like icon and the direction of
    // toggleZan.
    public boolean zanFavorited = false;
    public Boolean anchorFavorited = false;

    // Network & internal flags
    public boolean downloadDefaultFirstTime = true;
    // onStart skips auto-play while this is true; a row click clears it.
    public boolean manualPlayRequested = false;
    // Set by onPause and cleared by onResume; playerOnPrepare pauses a player that becomes ready
    // while it is set.
    public boolean backgroundPaused = false;
    // Pause chosen by the user, as opposed to one caused by the app going to the background.
    public boolean playerPausedByUser = false;

    // One loader shared by every list request; a new request cancels the one in flight and swaps
    // the observer.
    public JsonLoader jsonLoader = null;
    public long lastClickTime = 0L;
    // Holds only a weak reference to this fragment.
    public RankHandler uiHandler = new RankHandler(this);

    // Stores the tab type in the arguments; onCreate copies it into tabType.
    public static NewRankFragment newInstance(String tabType) {
        Bundle args = new Bundle();
        Log.i("NewRankFragment", "tab_type:" + tabType);
        args.putString("tab_type", tabType);
        NewRankFragment fragment = new NewRankFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public NewRankFragment()
    {
        // Passes an empty URL and the tab-object class to BaseFragment.
        super("", RetrieveTabObject.class);
        new HashMap<>();
    }

    // Resets the tip flag first, then lets BaseFragment decide. Auto-play is scheduled with the
    // one-second delay only when the activity exists and is not in locked tab mode.
    @Override // BaseFragment
    public boolean onEnter(boolean refresh, BaseFragment<RetrieveTabObject> lastFragment, boolean popLeft) {
        tipShowing = false;
        if (!super.onEnter(refresh, lastFragment, popLeft)) {
            return false;
        }

        Log.d("NewRankFragment", "onEnter");
        HomeActivity activity = (HomeActivity) getActivity();
        if (activity != null && !activity.isLockedTabMode()) {
            startPlayNow(true);
        } else {
            Log.i("NewRankFragment", "onEnter, but show bootAd now, can to start play");
        }

        return true;
    }

    // Clears the tip flag, runs the base exit, then stops playback and drops pending start and
    // icon messages.
    @Override // BaseFragment
    public void onExit(boolean hide) {
        tipShowing = false;
        super.onExit(hide);
        stopToPlay();
    }

    // Loading-bar timeout: cancels a list request that is still loading.
    @Override
    public void onTimeoutListener() {
        if (jsonLoader != null && jsonLoader.isLoading()) {
            jsonLoader.cancel();
        }
    }

    @Override
    public void onCancelListener() {
    }

    // Applies new tab data. It returns false when the fragment is detached, has no view yet, or
    // the player is not released, so a refresh never swaps tabs under a running video; a data
    // object of the wrong type throws. The first call builds the tab adapter and queues message
    // 16, whose download takes the first-load path and starts playback. Later calls only rebind
    // the tab items, scroll to the top and hide the loading bar.
    @Override // BaseFragment
    public boolean loadRefreshData(Object dataObj) {
        Log.i("NewRankFragment", "onRefresh");
        if (isDetached()) {
            Log.d("NewRankFragment", "onRefresh fragment is detached, return");
            return false;
        }
        if (rootView == null) {
            Log.d("NewRankFragment", "onRefresh fragment is not create view, return");
            return false;
        }
        if (!(dataObj instanceof RetrieveTabObject)) {
            throw new IllegalArgumentException("NewRankFragment: OnRefresh data type not match, need ListDataObject, but data type is " + dataObj.getClass());
        }

        if(playerLayout != null && !playerLayout.isRelease())
        {
            Log.d("NewRankFragment", "onRefresh: player is playing, not refresh");
            return false;
        }

        retrieveTab = (RetrieveTabObject) dataObj;
        // Pinned tabs are reordered before the adapter sees the list, so they sit from index 1
        // onward.
        applyTabOrderFromPrefs();
        // The bar is hidden by the next download result or, on later refreshes, in the else branch
        // below.
        LoadingBar.getInstance().showLoading(getActivity(), true, this);
        showRankViews();

        if (tabAdapter == null) {
            tabAdapter = new RankTabAdapter(getActivity());
            // The request index becomes the showing index and is marked selected, so the first
            // list shown is the one requested.
            tabShowingIndex = tabRequestIndex;
            ClickReportInfo.getInstance().setLevel1(retrieveTab.getData().getItems().get(tabRequestIndex).getName());
            retrieveTab.getData().getItems().get(tabShowingIndex).setSelected(true);
            tabAdapter.setData(retrieveTab.getData().getItems());
            tabAdapter.setOnItemSelectedListener(new TvRecyclerView.OnItemSelectedListener() {
                @Override
                public void onItemLostSelected(View view, int position) {
                    // Clears the selected look of the tab that loses selection; a missing tag or
                    // activity only logs a stack trace.
                    Log.i("NewRankFragment", "tab onItemLostSelected position:" + position);
                    try {
                        ((RankTabViewHolder)(view.getTag())).setTabSelected(false);
                        HomeActivity activity =(HomeActivity)getActivity();
                        if (rankRecycler.hasFocus()
                                || playerFocusLayout.hasFocus()
                                || activity.getTabView().hasFocus()) {
                            ((RankTabViewHolder)(view.getTag())).setTabSelected(false);
                        }
                    } catch (NullPointerException ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onItemSelected(View view, int position) {
                    // The tip check runs before the same-position return, so reselecting a tab can
                    // still queue the pin tip.
                    Log.i("NewRankFragment", "tab onItemSelected position:" + position);
                    Log.i("NewRankFragment", "tab onItemSelected onItemSelected:" + tabShowingIndex);
                    try {
                        ((RankTabViewHolder)(view.getTag())).setTabSelected(true);
                    } catch (NullPointerException ex) {
                        ex.printStackTrace();
                    }

                    onTabSelectionChanged(view, tabShowingIndex, position);

                    if (tabShowingIndex == position) {
                        return;
                    }

                    // Only a real change of tab reaches this point. Message 16 is debounced, so
                    // scrolling across several tabs within 300 ms loads only the last one.
                    tabShowingIndex = position;
                    ClickReportInfo.getInstance().setLevel1(retrieveTab.getData().getItems().get(position).getName());
                    // 16: refresh the list of the showing tab
                    sendUiMessage(16, 300);
                }

            });
            // Marks the requested tab's URL as playing in the tab list.
            tabAdapter.setPlayingUrl(retrieveTab.getData().getItems().get(tabRequestIndex).getUrl());
            tabRecycler.setAdapter(tabAdapter);
            // Scrolls to the old tabPlayingIndex before that field takes the request index.
            tabRecycler.scrollToPosition(tabPlayingIndex);
            tabPlayingIndex = tabRequestIndex;
            // Queues the first list load for the showing tab.
            sendUiMessage(16, 300);
        } else {
            // Later refreshes keep the current showing and playing state and only redraw the tabs.
            tabAdapter.setData(retrieveTab.getData().getItems());
            tabAdapter.notifyDataSetChanged();
            tabLayoutManager.scrollToPosition(0);
            LoadingBar.getInstance().hideLoading();
        }

        return true;
    }

    // Moves the tabs named in the saved comma-separated list to index 1 onward, most recently
    // pinned first, and leaves index 0 in place. For saved names "A,B" and tabs [X, Y, A, Z, B],
    // the reverse scan collects [B, A], removal leaves [X, Y, Z], and insertion at 1 gives [X, B,
    // A, Y, Z]. Names with no matching tab are skipped, and an empty preference leaves the list
    // unchanged.
    public final void applyTabOrderFromPrefs() {
        String tabUrls = OrangePrefs.getInstance().getString("key_rank_top_tab_names", "");
        if (!TextUtils.isEmpty(tabUrls)) {
            //逆序，方便插入到接口请求的数据
            String[] names = tabUrls.split(",");

            //从缓存update本地tap
            if (names.length <= 0 || retrieveTab.getData() == null || retrieveTab.getData().getItems().size() <= 0) {
                return;
            }
            //找出要插入到两个tap的item
            List<RetrieveTabData.RetrieveTabItem> insertItems = new ArrayList<>();
            // Each saved name matches at most the first tab that has that name.
            for (int i = 0; i < names.length; i++) {
                for (int j = 0; j < retrieveTab.getData().getItems().size(); j++) {
                    if (retrieveTab.getData().getItems().get(j).getName().equals(names[names.length - i - 1])) {
                        insertItems.add(retrieveTab.getData().getItems().get(j));
                        break;
                    }
                }
            }
            //接口获取的列表，删除插入的
            if (insertItems.size() > 0) {
                for (RetrieveTabData.RetrieveTabItem item : insertItems) {
                    retrieveTab.getData().getItems().remove(item);
                }
            }
            retrieveTab.getData().getItems().addAll(1,insertItems);
        }
    }

    // Queues the pin tip, drawn 30 ms later. Nothing is queued while a tip is up, once any tab has
    // been pinned (the preference flag), or when the tip's remaining show count has run out.
    public final void onTabSelectionChanged(final View view, int showFrom, final int showTo) {
        if (tipShowing) {
            return;
        }

        //置顶已经成功一次，不弹tip
        if(OrangePrefs.getInstance().getBoolean("key_rank_top_tab_tip_show", false))
            return;

        if (topTipImage != null && topTipImage.getLeftShowNum() <= 0) {
            return;
        }

        view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The tip is built on first use, with vertical bounds based on a step of
                    // dimen_69px. With a 69-pixel step and a 160-pixel dimen_160px, minTop is 160
                    // - 23 = 137 and maxTop is the screen height minus 69*11/4 = 189.
                    if (topTipImage == null) {
                        topTipImage = new TabTopTipImage(getContext());
                        if (tabLayoutManager != null) {
                            int stepLen = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_69px);
                            final int minTop = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_160px) - stepLen / 3;
                            final int maxTop = GlobalApplication.screenHeight - stepLen * 11 / 4;
                            topTipImage.setMaxTop(maxTop);
                            topTipImage.setMinTop(minTop);
                            topTipImage.setStepLen(stepLen);
                        }
                    }

                    // the pin tip is only shown when the third tab gets selected
                    if (showTo != 2 || topTipImage.isShow()) {
                        return;
                    }

                    // Horizontally, the tip sits three quarters of the way across the tab.
                    // Vertically, it is the base plus two thirds of a step plus one step per tab
                    // index; for showTo 2 with the same values, that is 160 + 46 + 138 = 344.
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    int left = location[0] + view.getWidth() * 3 / 4;
                    int top = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_160px)
                            + topTipImage.getStepLen() * 2/3
                            + (showTo) * topTipImage.getStepLen();
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_384px),
                            GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_78px));
                    lp.topMargin = top;
                    lp.leftMargin = left;
                    topTipImage.show(contentLayout, lp);
                    tipShowing = true;
                }
            }, 30);
    }


    // Offers the pin dialog when the page appears with focus already in the tab list.
    @Override // BaseFragment
    public void onPageShown() {
        super.onPageShown();
        if (tabRecycler != null && tabRecycler.hasFocus()) {
            showTopTabDialog();
        }
    }

    // Starts or continues playback of playingData. It rebuilds playingMediaData from playingData
    // before any guard, so startPlayDelayed later finds the items even if this call returns early.
    // It returns without playing when a list is already playing, the page is not entered, the
    // spotlight pull animation is running, or the activity reports an ad for this tab; in the ad
    // case it stops playback, drops the pending start and triggers the animation. Otherwise it
    // sets playingSpecial and either continues the player's existing list or starts the whole
    // list.
    @Override // BaseFragment
    public void resetPullState()
    {
        Log.e("NewRankFragment", "==startToPlay");

        // Clearing the flag here ends next-tab download mode even when this call plays nothing.
        autoDownloadNextTab = false;
        if(playingSpecial)
        {
            Log.i("NewRankFragment", "==startToPlay, isPipPlaying, do nothing");
            return;
        }

        playingMediaData = new SpecialMediaData();
        if (playingData != null) {
            playingMediaData.setItems(playingData.getItems());
        } else {
            playingMediaData.setItems(null);
        }

        if (!isEntered()) {
            Log.d("NewRankFragment", "==startToPlay no Enter==");
            return;
        }
        if (pullAnimRunning) { // 弹框弹出期间，禁止自动播放
            Log.d("NewRankFragment", "==play 聚光灯浮层广告展示中，不播放==");
            return;
        }
        if (getActivity() instanceof HomeActivity && isEntered()) {
            HomeActivity activity = (HomeActivity) getActivity();
            if (activity.shouldShowAd(tabType)) { // 判断当前页是否有聚光灯
                Log.d("NewRankFragment", "==play 自动播放前检测到有聚光灯广告==");
                stopToPlay();
                if (uiHandler.hasMessages(MSG_START_PLAY)) {
                    uiHandler.removeMessages(MSG_START_PLAY);
                }
                // Setting pullAnimRunning makes later automatic starts return at the check above.
                pullAnimRunning = true;
                activity.playSpotAnim();
                return;
            }
        }

        playingSpecial = true;
        // A player that already holds a list continues it; otherwise the player is made visible
        // and given the whole list.
        if(playerLayout.hasInitRelative())
            playerLayout.playSpecialContinue();
        else
        {
            playerLayout.setVisibility(View.VISIBLE);
            playerLayout.playSpecial(playingMediaData, "news", 3, 0, 0);
        }

        Log.i("NewRankFragment", "播放的 startToPlay:" + 0);
    }

    // Clears playingSpecial so that the next resetPullState can start again, drops queued start
    // and icon messages, then stops the player.
    @Override // BaseFragment
    public void stopToPlay() {
        Log.i("NewRankFragment", "stopPlayback");
        playingSpecial = false;
        if (uiHandler != null) {
            uiHandler.removeMessages(MSG_START_PLAY);
            uiHandler.removeMessages(MSG_REFRESH_PLAYING_ICON);
        }

        playerLayout.stopPlayback(true);
    }


    // Schedules playback only when playingMediaData already has items. Any queued start and icon
    // refresh are replaced by a start after delayMs and an icon refresh after 128 ms, so repeated
    // calls leave just one pending start. With no items, nothing is scheduled and only the same
    // spotlight-ad check as in resetPullState runs.
    public void startPlayDelayed(long delayMs, boolean updateName) {
        Log.i("NewRankFragment", "startToPlay2");
        if (!isEntered()) {
            Log.d("NewRankFragment", "==startToPlay no Enter==");
            return;
        }
        if (playingMediaData != null && playingMediaData.getItems() != null && playingMediaData.getItems().length != 0) {
            if (uiHandler != null) {
                if (uiHandler.hasMessages(MSG_START_PLAY)) {
                    uiHandler.removeMessages(MSG_START_PLAY);
                }
                if (uiHandler.hasMessages(MSG_REFRESH_PLAYING_ICON)) {
                    uiHandler.removeMessages(MSG_REFRESH_PLAYING_ICON);
                }

                // updateName travels as the message object.
                Message message = new Message();
                message.what = MSG_START_PLAY;
                message.obj = updateName;
                uiHandler.sendMessageDelayed(message, delayMs);

                uiHandler.sendEmptyMessageDelayed(MSG_REFRESH_PLAYING_ICON, DELAY_REFRESH_PLAYING_ICON);
            }
            return;
        }

        // 此时专题数据可能还未刷新，不自动播放
        Log.i("NewRankFragment", "startToPlay return, because not refresh data");

        if (pullAnimRunning) { // 弹框弹出期间，禁止自动播放
            Log.d("NewRankFragment", "==play 聚光灯浮层广告展示中，不播放==");
            return;
        }
        if (getActivity() instanceof HomeActivity && isEntered()) {
            HomeActivity activity = (HomeActivity) getActivity();
            if (activity.shouldShowAd(tabType)) { // 判断当前页是否有聚光灯
                Log.d("NewRankFragment", "==play 自动播放前检测到有聚光灯广告==");
                stopToPlay();
                if (uiHandler.hasMessages(MSG_START_PLAY)) {
                    uiHandler.removeMessages(MSG_START_PLAY);
                }
                pullAnimRunning = true;
                activity.playSpotAnim();
            }
        }
    }

    // Schedules the start after DELAY_START_PLAY, 1000 ms.
    public final void startPlayNow(boolean refreshName) {
        startPlayDelayed(DELAY_START_PLAY, refreshName);
    }

    // Reports only a pause chosen by the user, not one caused by going to the background.
    public boolean isPlayerPaused() {
        return playerPausedByUser;
    }

    // Restores tabType from the arguments and builds the list cache. Because sizeOf counts each
    // entry as 1, the cache holds at most 4 lists on low-end hardware and 8 otherwise, evicting
    // the least recently used list.
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        Log.d("NewRankFragment", "onCreate [TabType:" + tabType +"] args:" + args);
        if (args != null) {
            if(args.containsKey("tab_type"))
                tabType = args.getString("tab_type");

            Log.d("NewRankFragment", "onCreate [TabType:" + tabType +"] after set args");
        }
        int cache_size = StrategyConfig.isLowHardwareDevice() ? 4 : 8;
        specialDataCache = new LruCache<String, SpecialData>(cache_size) {
            @Override
            public int sizeOf(String key, SpecialData value) {
                return 1;
            }

            @Override
            public void entryRemoved(boolean evicted, String key, SpecialData oldValue, SpecialData newValue) {
            }

        };
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    // Inflates the layout and wires the two lists, the player and the bottom buttons. The tab list
    // passes FOCUS_LEFT and FOCUS_DOWN to setBlockFocusOutDirections and remembers its last focus;
    // the rank list passes only FOCUS_DOWN.
    @Override // BaseFragment
    public void createRootView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.app_home_rank_fragment_layout, null);
        tabRecycler = (MiddleRecyclerView) rootView.findViewById(R.id.recycler_rank_tab_list);
        tabLayoutManager = new CenteredLinearLayoutManagerBase(getActivity(), 1, false);
        tabRecycler.setLayoutManager(tabLayoutManager);
        tabRecycler.setBlockFocusOutDirections(View.FOCUS_LEFT, View.FOCUS_DOWN);
        tabRecycler.setRememberFocus(true);

        contentLayout = (RelativeLayout) rootView.findViewById(R.id.rlRankContent);

        rankRecycler = (MiddleRecyclerView) rootView.findViewById(R.id.recycler_rank_list);
        rankLayoutManager = new CenteredLinearLayoutManagerBase(getActivity(), 1, false);
        rankRecycler.setLayoutManager(rankLayoutManager);
        rankRecycler.setBlockFocusOutDirections(View.FOCUS_DOWN);

        rankAdapter = new RankDataAdapter(getActivity());
        // Selection changes recolour the row text, passing whether the list itself holds focus,
        // and record focusedIndex.
        rankAdapter.setOnItemSelectedListener(new TvRecyclerView.OnItemSelectedListener() {
            @Override
            public void onItemLostSelected(View v, int position) {
                try {
                    Log.e("NewRankFragment", "==onItemLostSelected==" + position);
                    ((RankDataViewHolder) v.getTag()).updateTextColor(rankRecycler.hasFocus(), false);
                } catch (NullPointerException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onItemSelected(View v, int position) {
                focusedIndex = position;
                try {
                    ((RankDataViewHolder) v.getTag()).updateTextColor(rankRecycler.hasFocus(), true);
                } catch (NullPointerException ex) {
                    ex.printStackTrace();
                }
            }
        });
        // A click does one of three things: it switches the player to the browsed list, toggles
        // pause on the playing row, or plays another row and sends click reports.
        rankAdapter.setOnItemClickListener(new TvRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.i("NewRankFragment", "mRecyclerView onItemClick, index:" + position);
                // Only clicks at least clickIntervalMs after lastClickTime get past this check.
                if (SystemClock.elapsedRealtime() - lastClickTime < clickIntervalMs) { // 快速点击间隔不处理
                    Log.i("NewRankFragment", "mRecyclerView onItemClick, ignore");
                    return;
                }

                tabAdapter.setPlayingUrl(retrieveTab.getData().getItems().get(tabShowingIndex).getUrl());

                // 如果当前正在播放的列表和展示的列表不一致， 刷新播放的专题
                if (!TextUtils.isEmpty(showingUrl) && !showingUrl.equals(playingUrl)) {
                    // The browsed list differs from the playing one, so it becomes the playing
                    // list and the tab highlight moves. playingRankIndex is reset to -1 so that
                    // the check below always takes the play branch.
                    Log.i("NewRankFragment", "mPlayingList onItemClick, mShowingData != mPlayingData");
                    playingRankIndex = -1;
                    playingData = showingData;
                    playingUrl = showingUrl;
                    rankAdapter.setHint(tabAdapter.getPlayUrl(tabShowingIndex));
                    tabPlayingIndex = tabShowingIndex;
                    tabRecycler.refreshItemSelection(tabPlayingIndex);
                    playSpecialListAt(playingData.getItems(), position);
                }

                // Clicking the row that is already playing toggles between paused and playing,
                // then redraws the icons.
                if (playingRankIndex == position) {
                    // 点击正在播放的item 改变播放状态
                    if (isPlayerPaused()) {
                        setPlaybackPaused(false);
                        playerLayout.start();
                    } else {
                        setPlaybackPaused(true);
                        playerLayout.pause();
                    }
                    rankRecycler.refreshPlayingIcons();
                } else {
                    // 点击 非播放的item 播放专题视频
                    resetTabSelection();
                    // resetTabSelection, called just before this line, moves the tab highlight
                    // back to the playing tab; the clicked row is then played.
                    playerLayout.playSpecialIndexVideo(position);
                    playingSpecial = true;
                    manualPlayRequested = false;

                    // The share button is shown unless AppConfig.hideShare is set.
                    shareLayout.setVisibility(AppConfig.hideShare?View.GONE:View.VISIBLE);
                    if (!uiHandler.hasMessages(1000)) {
                        uiHandler.sendEmptyMessageDelayed(1000, 128);
                    }
                    ClickReportInfo.getInstance().reset();
                    SettingsStore.getInstance().savePlaybackSettings();
                    MediaExtend item = rankAdapter.getItem(position);
                    ClickReportInfo.getInstance().setPlayFlag(item.getSource());
                    // A recommend-show report is sent only for items that have a stp value,
                    // formatted as template:reportId:stp:mtype.
                    if(!TextUtils.isEmpty(item.getStp())){
                        StringBuffer stringBuffer = new StringBuffer();
                        stringBuffer
                                .append(item.getAction_template())
                                .append(":"+ MediaConstant.getReportId(item.getAction_template(),item))
                                .append(":"+item.getStp())
                                .append(":"+item.getMtype());
                        ReportUtil.sendRecommendShow(ClickReportInfo.getInstance(), "1", ClickReportInfo.getInstance().getFloor(), stringBuffer.toString());

                    }
                    // The click report records the tab name, content id and channel of this item.
                    ClickReportInfo.getInstance().setLevel1(tabAdapter.getTabName(tabShowingIndex));
                    ClickReportInfo.getInstance().setCategory("1");
                    ClickReportInfo.getInstance().setContentId(item.getMedia_id());
                    ClickReportInfo.getInstance().setClickType("4");
                    ClickReportInfo.getInstance().setVideo("2");
                    ClickReportInfo.getInstance().setChannel(item.getMtype());
                    ReportUtil.sendClickReport(ClickReportInfo.getInstance());
                }
            }
        });
        // Each rank row gets a bottom gap of dimen_24px.
        rankRecycler.addItemDecoration(new SpacingDecoration(0, (int) getResources().getDimension(R.dimen.dimen_24px)));
        rankRecycler.setAdapter(rankAdapter);

        playerLayout = (PlayerFrameLayout) rootView.findViewById(R.id.player_layout);
        // This fragment receives every player status callback.
        playerLayout.setPlayerStatusListener(this);
        playerLayout.setShowProgress();
        playerLayout.setPlayerPage("newshome");
        playingItemTitle = (FocusTextView) rootView.findViewById(R.id.playing_item_title);
        playerFocusLayout = rootView.findViewById(R.id.rank_player_focus_layout);
        playerFocusLayout.setOnClickListener(this);

        functionLayout = (LinearLayout) rootView.findViewById(R.id.ll_rank_functionLayout);
        anchorLayout = (RelativeLayout) rootView.findViewById(R.id.anchor_layout);
        anchorIcon = (ImageView) rootView.findViewById(R.id.anchor_top_icon);
        anchorNameView = (TextView) rootView.findViewById(R.id.anchor_top_name);
        // The anchor box background follows focus on the anchor name, with a different drawable
        // pair when the favorite button is hidden.
        anchorNameView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    anchorLayout.setBackgroundDrawable(getResources().getDrawable(StrategyConfig.hideFavButton() ?
                            R.drawable.normal_btn_bg_selected : R.drawable.anchor_bg_focus));
                } else {
                    anchorLayout.setBackgroundDrawable(getResources().getDrawable(StrategyConfig.hideFavButton() ?
                            R.drawable.normal_btn_bg_unselected : R.drawable.rank_fragment_anchor_bg_normal));
                }
            }
        });
        favoriteView = (TextView) rootView.findViewById(R.id.rank_favorite);

        // With the favorite button hidden, the anchor box uses a selector background and a
        // dimen_20px right margin.
        if (StrategyConfig.hideFavButton()) {
            favoriteView.setVisibility(View.GONE);
            anchorLayout.setBackgroundResource(R.drawable.normal_bg_selector);
            ViewGroup.MarginLayoutParams anchorLayoutParams = (ViewGroup.MarginLayoutParams)anchorLayout.getLayoutParams();
            anchorLayoutParams.rightMargin = DimenUtils.getPixelSize(R.dimen.dimen_20px);
            anchorLayout.setLayoutParams(anchorLayoutParams);
        }


        shareLayout = (RelativeLayout) rootView.findViewById(R.id.share_layout);
        zanLayout = (RelativeLayout) rootView.findViewById(R.id.zan_layout);
        zanNameView = (TextView) rootView.findViewById(R.id.zan_name);
        zanIconView = (ImageView) rootView.findViewById(R.id.zan_icon);
        bottomShader = (ImageView) rootView.findViewById(R.id.rank_bottom_shader);

        anchorNameView.setOnClickListener(this);
        favoriteView.setOnClickListener(this);

        shareLayout.setOnClickListener(this);
        zanLayout.setOnClickListener(this);
        // The like icon shows its focus look whenever the button is focused; when unfocused, it
        // reflects zanFavorited.
        zanLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    zanIconView.setBackgroundResource(R.drawable.icon_focus_zan);
                } else {
                    if (zanFavorited) {
                        zanIconView.setBackgroundResource(R.drawable.icon_focus_zaned);
                    } else {
                        zanIconView.setBackgroundResource(R.drawable.icon_zan);
                    }
                }
            }
        });

    }

    // Makes the tab list, rank list and player frame visible, skipping any that are still null.
    public void showRankViews() {
        if (tabRecycler != null) {
            tabRecycler.setVisibility(View.VISIBLE);
        }
        if (rankRecycler != null) {
            rankRecycler.setVisibility(View.VISIBLE);
        }
        if (playerFocusLayout != null) {
            playerFocusLayout.setVisibility(View.VISIBLE);
        }
    }

    // Called when the player moves to row relative_index of playingMediaData; out-of-range indexes
    // are ignored. On a real change, the user pause is cleared and focus follows playback. If
    // focus was on the old playing row and the player advanced by one, focus moves down; if it
    // wrapped from the last row to 0, the list scrolls to the top. For example, with row 4 both
    // playing and focused, relative_index 5 selects row 5. The new index is then stored and the
    // title, anchor and icons are refreshed.
    @Override
    public void playerToPlay(String mediaId, int playingIndex, final int relative_index) {
        Log.i("NewRankFragment", "playerToPlay, mediaId:" + mediaId + ", relative_index:" + relative_index + ", playingIndex:" + playingRankIndex);
        if (relative_index >= playingMediaData.getItems().length) {
            return;
        }
        final MediaExtend mediaItem = playingMediaData.getItems()[relative_index];
        String myPlayingId = playingMediaData.getItems()[relative_index].getMedia_id();
        Log.i("NewRankFragment", "myPlayingId:" + myPlayingId);

        rankAdapter.setPlayingMediaId(myPlayingId);
        // Stays -1 when no row view is selected or the index is unchanged.
        int nFocusedPosition = -1;

        if(relative_index != playingRankIndex) {
            setPlaybackPaused(false);
            View focusedView = rankRecycler.getSelectedView();
            if (focusedView != null) {
                nFocusedPosition = rankRecycler.getChildAdapterPosition(focusedView);
            }

            if(relative_index == playingRankIndex+1 && playingRankIndex == nFocusedPosition) {
                Log.i("NewRankFragment", "playerToPlay, mRecycleView setNextItemFocus");
                rankRecycler.selectNextItem();
            } else if(relative_index == 0 && playingRankIndex == nFocusedPosition && playingRankIndex == (playingMediaData.getItems().length - 1)){
                Log.i("NewRankFragment", "playerToPlay, mRecycleView resetListview");
                rankRecycler.scrollToPosition(0);
            }

            // Redraws the old playing row so that it drops its marker.
            rankAdapter.notifyItemChanged(playingRankIndex);
        }

        final int finalNFocusedPosition = nFocusedPosition;
        // Posted to the list so it runs after pending layout work. The new row's text colour is
        // refreshed only when focus was on some other row.
        rankRecycler.post(new Runnable() {
            @Override
            public void run() {
                View nextItemView = rankLayoutManager.findViewByPosition(relative_index);
                if(nextItemView != null) {
                    RankDataViewHolder nextViewHolder = (RankDataViewHolder)rankRecycler.getChildViewHolder(nextItemView);
                    Log.d("NewRankFragment", "==playerToPlay==nextViewHolder:" + (nextViewHolder == null) + " ,focus:" + nextItemView.hasFocus());
                    if (nextViewHolder != null && finalNFocusedPosition != -1 && finalNFocusedPosition != relative_index) {

                        nextViewHolder.updateTextColor(rankRecycler.hasFocus(), nextItemView.hasFocus());
                    }

                }

            }
        });

        Log.d("NewRankFragment", "==刷新item状态==");
        playingRankIndex = relative_index;
        showMediaInfo(mediaItem);
        rankRecycler.refreshItemSelection(relative_index);
        rankRecycler.refreshPlayingIcons();
    }

    // Called when an item ends. If the playing row is the last of playingData and a later tab
    // exists, the tab highlight moves to the next tab, playingRankIndex resets to 0, and the next
    // tab's list is loaded or reused before playing. Every other case, including the last row of
    // the last tab, is handed to playSpecialNext. For a 30-item list at row 29 on tab 2 of 5,
    // playback continues on tab 3. Always returns true.
    @Override
    public boolean playerComplete() {
        Log.e("NewRankFragment", "==playerComplete==data size:" + playingData.getItems().length + " ,mPlayingRankIndex:" + playingRankIndex);

        //尝试找到可播放的下一个位置
        int nextTabIndex = tabPlayingIndex + 1;
        //当前位置为最后一个，且是未尾
        if (playingRankIndex >= (playingData.getItems().length - 1) && tabPlayingIndex < (retrieveTab.getData().getItems().size() - 1)) {
            // A missing holder or adapter here only logs a trace; the next-tab request still
            // follows.
            try {
                // 还原当前动画效果
                final RecyclerView.ViewHolder prevViewHolder = tabRecycler.findViewHolderForAdapterPosition(tabPlayingIndex);
                if (prevViewHolder instanceof RankTabViewHolder) {
                    Log.e("NewRankFragment", "==还原上一个TAB==mPlayingTabIndex:" + tabPlayingIndex);
                    ((RankTabViewHolder) prevViewHolder).setTabStatus(false, false);
                }

                tabPlayingIndex = nextTabIndex;

                tabRecycler.scrollToPosition(tabPlayingIndex);
                tabAdapter.setPlayingUrl(retrieveTab.getData().getItems().get(tabPlayingIndex).getUrl());

                RecyclerView.ViewHolder nextViewHolder = tabRecycler.findViewHolderForAdapterPosition(tabPlayingIndex);
                if (nextViewHolder instanceof RankTabViewHolder) {
                    Log.e("NewRankFragment", "==选中下一个TAB==mPlayingTabIndex:" + tabPlayingIndex);
                    ((RankTabViewHolder) nextViewHolder).setTabStatus(true, true);
                }
                //播放index
                playingRankIndex = 0;
            } catch (NullPointerException e) {
                e.printStackTrace();
            }


            //先请求下一个tab的专题数据，然后再播放
            playerLayout.resetRelatedMedia();
            // The player's related list was reset on the line above; this loads or reuses the next
            // tab's list, and playback starts once that list is in hand.
            requestSpecialData();
        } else {
            //其他情况都可以自动顺延播放
            playerLayout.playSpecialNext();
        }
        return true;
    }

    @Override
    public void playerWantHighClarity(String clarity) {
    }

    // When the player is ready, it is paused if the app is in the background or the user paused
    // it. Unless an ad is playing, it is then either paused under the activity's peak-pause flag,
    // which also sets the user pause, or a VV dialog event is posted.
    @Override
    public void playerOnPrepare() {
        if (backgroundPaused) {
            Log.i("NewRankFragment", "onPrepared, but activity retreated backstage, pause player");
            playerLayout.pause();
        }
        if (isPlayerPaused()) {
            playerLayout.pause();
        }
        if (playerLayout.isAdverting())
            return;

        HomeActivity activity = (HomeActivity) getActivity();
        if (activity != null) {
            if (activity.mPauseByPeak) {
                setPlaybackPaused(true);
                playerLayout.pause();
            } else {
                // 弹出vv弹窗
                EventBus.getDefault().post(new ActionVVDialogEvent(getActivity(), true));
            }
        }
    }


    @Override
    public void playerAdPosition(String adType, String adPosition, AbsPlayerFrameLayout.AdPositionInfo positionInfo) {

    }

    @Override
    public void playerPayToSkipAd(String mediaId) {

    }

    // An item the user has no authority for is skipped to the next one.
    @Override
    public void playerNoAuthority(int errCode, String errMsg) {
        playerLayout.playSpecialNext();
    }

    @Override
    public void playerExit() {
    }

    // Skips to the next item only when PlaybackState allows a retry; otherwise leaves the player
    // as it is.
    @Override
    public void playerError() {
        if (!PlaybackState.canRetryPlay()) {
            return;
        }

        playerLayout.playSpecialNext();
    }

    // Back from full screen: focus returns to the player frame, the player stops taking focus, the
    // like state and toolbar are refreshed, and the bottom shade reappears. This mirrors the
    // full-screen branch in onClick.
    @Override
    public void playerChangeToWindow() {
        Log.i("NewRankFragment", "playerChangeToWindow");
        playerFocusLayout.requestFocus();
        playerLayout.setFocusable(false);
        refreshZanState();
        HomeActivity activity = (HomeActivity) getActivity();
        activity.showToolbarLayout();
        bottomShader.setVisibility(View.VISIBLE);
    }

    @Override
    public void videoInChildBlack(String contentId, String title) {

    }

    @Override
    public void onFirstFrame() {
        Log.d("NewRankFragment", "onFirstFrame: ");
    }

    // Auto-plays on start only when this is the activity's current page, no manual play is
    // pending, and the activity is neither asleep after hide nor in locked tab mode.
    @Override
    public void onStart() {
        super.onStart();
        Log.i("NewRankFragment", "onStart");

        HomeActivity activity = (HomeActivity) getActivity();
        if (!manualPlayRequested && activity != null && activity.getCurrentFragment() == this && !activity.isSleepAfterHide() && !activity.isLockedTabMode()) {
            startPlayNow(true);
        }
    }

    // Stops playback when the activity stops, but only if this is the current page.
    @Override
    public void onStop() {
        super.onStop();
        Log.i("NewRankFragment", "onStop");
        HomeActivity activity = (HomeActivity) getActivity();
        if (activity != null && activity.getCurrentFragment() == this) {
            stopToPlay();
        }
    }

    // Resumes only a player paused by onPause, never one the user paused. backgroundPaused is
    // cleared even when this is not the current page.
    @Override
    public void onResume() {
        super.onResume();
        Log.v("NewRankFragment", "onResume");
        HomeActivity activity = (HomeActivity) getActivity();
        if (activity != null && activity.getCurrentFragment() == this) {
            if (backgroundPaused && !isPlayerPaused()) {
                playerLayout.start();
            }
            playerLayout.setActBg(false);
        }
        backgroundPaused = false;
    }

    // Pauses the player and marks its background state when this is the current page. The flag is
    // set for any page, so a player that becomes ready later also pauses.
    @Override
    public void onPause() {
        Log.v("NewRankFragment", "onPause");
        super.onPause();
        HomeActivity activity = (HomeActivity) getActivity();
        if (activity != null && activity.getCurrentFragment() == this) {
            playerLayout.setActBg(true);
            playerLayout.pause();
        }
        backgroundPaused = true;
    }

    // Records a user-chosen pause and passes the same flag to rankAdapter.setSelectable.
    public void setPlaybackPaused(boolean paused) {
        playerPausedByUser = paused;
        if (rankAdapter != null) {
            rankAdapter.setSelectable(paused);
        }
    }

    // Gets the list of the playing tab. A cache hit becomes playingData and starts at once through
    // resetPullState. A miss sets autoDownloadNextTab, so the result takes the first-load path,
    // which also shows that list and starts playback. playingSpecial is cleared first so that
    // resetPullState does not return early.
    public final void requestSpecialData() {
        playingSpecial = false;
        String url = tabAdapter.getPlayUrl(tabPlayingIndex);
        SpecialData data = specialDataCache.get(url);
        if (data == null) {
            autoDownloadNextTab = true;
            // The request URL is built from the tab URL by MediaConstant.buildPageUrl; the
            // observer stores the result under the URL with its page parameter removed.
            final String requestUrl = MediaConstant.buildPageUrl(url, 1, 30);
            JsonLoadObserver observer = new RankJsonObserver(this, requestUrl);
            if (jsonLoader == null) {
                jsonLoader = new JsonLoader(observer);
            }
            // An in-flight request is cancelled before the observer is replaced, so only the
            // newest request reports back through this loader.
            if (jsonLoader.isLoading()) {
                jsonLoader.cancel();
            }
            jsonLoader.setObserver(observer);
            jsonLoader.load(requestUrl);
        } else {
            playingData = data;
            resetPullState();
        }
    }

    // Hands a list and a start index to the player and mirrors the list into playingMediaData,
    // which playerToPlay and the click handlers index into.
    public final void playSpecialListAt(MediaExtend[] items, int playingIndex) {
        playerLayout.refreshSpecialData(items, playingIndex);
        if (playingMediaData != null) {
            playingMediaData.setItems(null);
            playingMediaData.setItems(items);
        }
    }

    // Makes the playing tab the only selected one and scrolls to it. A posted task then stores
    // that tab's view as the list's last selection and sets the showing index to the playing
    // index.
    public void resetTabSelection() {
        tabAdapter.clearSelection();
        retrieveTab.getData().getItems().get(tabPlayingIndex).setSelected(true);
        tabAdapter.notifyDataSetChanged();
        tabLayoutManager.scrollToPosition(tabPlayingIndex);
        tabRecycler.post(new Runnable() {
            @Override
            public void run() {
                tabRecycler.setmLastSelected(tabLayoutManager.findViewByPosition(tabPlayingIndex));
                tabShowingIndex = tabPlayingIndex;
            }
        });
    }

    // Debounces messages: a pending message with the same code is replaced, so only the last call
    // within the delay runs.
    public void sendUiMessage(int what, long delay) {
        if (uiHandler == null) {
            return;
        }

        if (uiHandler.hasMessages(what)) {
            uiHandler.removeMessages(what);
        }

        uiHandler.sendEmptyMessageDelayed(what, delay);
    }

    // The anchor, share and favorite actions use the row at playingRankIndex. The player frame
    // goes full screen when a list is playing, starting an idle player first; otherwise it
    // schedules playback.
    @Override
    public void onClick(View v) {
        // The item is read from the playing list at playingRankIndex; when no item is playing it
        // is null and the anchor, share and favorite clicks do nothing.
        MediaExtend mediaItem = (playingMediaData != null && playingMediaData.getItems() != null
                && playingRankIndex >= 0 && playingRankIndex < playingMediaData.getItems().length)
                ? playingMediaData.getItems()[playingRankIndex] : null;
        if (R.id.anchor_top_name == v.getId() && mediaItem != null) {
            stopToPlay();
            // Playback stops before the anchor page opens.
            PageRouter.openAnchorPlayDefault(GlobalApplication.getApplication(), String.valueOf(mediaItem.getAnchor_id()));

            ClickReportInfo.getInstance().reset();
            SettingsStore.getInstance().savePlaybackSettings();
            ClickReportInfo.getInstance().setIsHp("关联主播");
            ClickReportInfo.getInstance().setClickType("3");
            ClickReportInfo.getInstance().setMediaId(String.valueOf(mediaItem.getAnchor_id()));
            ReportUtil.sendClickReport(ClickReportInfo.getInstance());
        } else if (R.id.share_layout == v.getId() && mediaItem != null) {
            MiniProgramQrDialog.showQrDialogForMedia(getActivity(), mediaItem);

            ClickReportInfo.getInstance().reset();
            SettingsStore.getInstance().savePlaybackSettings();
            // The share report uses a fresh ClickReportInfo that copies only IsHp from the shared
            // instance.
            ClickReportInfo info = new ClickReportInfo();
            info.setIsHp(ClickReportInfo.getInstance().getIsHp());
            info.setContentId(mediaItem.getMedia_id());
            info.setClickType("29");
            ReportUtil.sendClickReport(info);
        } else if (R.id.rank_favorite == v.getId() && mediaItem != null) {
            toggleAnchorFavorite(mediaItem);
        } else if (R.id.zan_layout == v.getId()) {
            toggleZan(zanFavorited);
        } else if (R.id.rank_player_focus_layout == v.getId()) {
            // When checkEnterLandH5 returns true, it consumes the click.
            if(playerLayout.checkEnterLandH5()) {
                return;
            }
            if (playingSpecial) {
                if (!playerLayout.isPlaying()) {
                    playerLayout.start();
                }
                setPlaybackPaused(false);
                playerLayout.setFullScreen();

                HomeActivity activity = (HomeActivity) getActivity();
                activity.hideScrollLayout();
                bottomShader.setVisibility(View.GONE);
                playerLayout.setFocusable(true);
                playerLayout.requestFocus();
            } else {
                startPlayNow(true);
            }
        }
    }

    // Checks whether the current player media is liked. Video type 0 checks one of the two mplay
    // tables, chosen by playerLayout.mIsBestvVideo; type 2 checks vplay; other types keep the old
    // value. Nothing happens when there is no current media.
    public final void refreshZanState() {
        if (playerLayout.getCurrentPlayMedia() != null) {
            if (playerLayout.mVideoType == 0) {
                zanFavorited = HandleDbManager.getInstance().isExist(playerLayout.getCurrentPlayMedia().getMedia_id(),
                        playerLayout.mIsBestvVideo ? "mplay_bestv" : "mplay");
            } else if (playerLayout.mVideoType == 2) {
                zanFavorited = HandleDbManager.getInstance().isExist(playerLayout.getCurrentPlayMedia().getMedia_id(), "vplay");
            }
            updateZanView(zanFavorited);
        }
    }

    // True only when url equals the play URL of the showing tab; a null url gives false.
    public final boolean isShowingUrl(String url) {
        return url != null && tabShowingIndex != -1 && url.equals(tabAdapter.getPlayUrl(tabShowingIndex));
    }

    // Updates the bottom bar for an item. The title changes only for a non-empty name, so an empty
    // name leaves the previous title. The anchor block (name, icon, favorite state) appears only
    // when the anchor name, icon and a non-zero id are all set, and then focus-down from the
    // player goes to the anchor name; otherwise the anchor block hides and focus-down goes to the
    // like button.
    public void showMediaInfo(final MediaExtend mExtend) {
        refreshZanState();
        functionLayout.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(mExtend.getName())) {
            playingItemTitle.setVisibility(View.VISIBLE);
            playingItemTitle.setText(mExtend.getName());
        }

        if (!TextUtils.isEmpty(mExtend.getAnchor_name()) && !TextUtils.isEmpty(mExtend.getAnchor_icon()) && 0 != mExtend.getAnchor_id()) {
            zanLayout.setVisibility(View.VISIBLE);
            shareLayout.setVisibility(AppConfig.hideShare?View.GONE:View.VISIBLE);
            playerFocusLayout.setNextFocusDownId(R.id.anchor_top_name);
            anchorLayout.setVisibility(View.VISIBLE);
            anchorNameView.setText(mExtend.getAnchor_name());
            ImageLoadUtils.loadPlaceholder(this, anchorIcon, mExtend.getAnchor_icon());
            if (!StrategyConfig.hideFavButton()) {
                favoriteView.setVisibility(View.VISIBLE);
            }
            // Sizes the anchor box to the name: text width plus dimen_81px plus the average
            // character width. A 4-character name that is 120 px wide gives 120 + 81 + 30 = 231
            // with an 81-pixel dimen. The name was checked non-empty, so the divisor is never
            // zero.
            if(StrategyConfig.isDMBox()) {
                int anchorNameWidth = measureTextWidth(mExtend.getAnchor_name(), anchorNameView.getPaint());
                int anchorNameMargin = anchorNameWidth/mExtend.getAnchor_name().length();
                Log.i("NewRankFragment","anchorNameWidth:"+anchorNameWidth);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
                params.width = anchorNameWidth + getResources().getDimensionPixelSize(R.dimen.dimen_81px) + anchorNameMargin;
                params.addRule(RelativeLayout.BELOW,R.id.playing_item_title);
                params.addRule(RelativeLayout.ALIGN_LEFT,R.id.playing_item_title);
                params.topMargin = getResources().getDimensionPixelSize(R.dimen.dimen_20px);
                anchorLayout.setLayoutParams(params);
            }

            // The favorite state comes from the anchor table, looked up by anchor id.
            anchorFavorited = HandleDbManager.getInstance().isExist(mExtend.getAnchor_id() + "", "anchor");

            String favoriteText;
            if (anchorFavorited) {
                favoriteText = this.getResources().getString(R.string.anchor_cancel_favorite);
            } else {
                favoriteText = this.getResources().getString(R.string.anchor_favorite);
            }

            favoriteView.setText(favoriteText);
        } else {
            anchorLayout.setVisibility(View.GONE);
            favoriteView.setVisibility(View.GONE);
            zanLayout.setVisibility(View.VISIBLE);
            playerFocusLayout.setNextFocusDownId(R.id.zan_layout);
        }
    }

    // Returns the pixel width of the tight bounds of text drawn with paint.
    public final int measureTextWidth(String text, Paint paint)  {
        Rect r = new Rect();
        paint.getTextBounds(text, 0, text.length(), r);
        return r.width();
    }

    // Sets the like label and icon. A focused button always shows the focus icon; an unfocused one
    // shows the liked or the plain icon.
    public final void updateZanView(boolean favorited) {
        String des;
        if (favorited) {
            des = "" + this.getResources().getString(R.string.zaned);
            if (zanLayout.hasFocus()) {
                zanIconView.setBackgroundResource(R.drawable.icon_focus_zan);
            } else {
                zanIconView.setBackgroundResource(R.drawable.icon_focus_zaned);
            }
        } else {
            des = "" + this.getResources().getString(R.string.zan);
            if (zanLayout.hasFocus()) {
                zanIconView.setBackgroundResource(R.drawable.icon_focus_zan);
            } else {
                zanIconView.setBackgroundResource(R.drawable.icon_zan);
            }
        }
        zanNameView.setText(des);
    }

    // Flips the like of the current player media; favorited is the state before the click.
    // Removing deletes by playerLayout.mMediaId. Adding stores type-0 videos with the name and
    // still of the playing row, and type-2 videos from the player's short-video data. A toast
    // follows, the float-up animation runs only on adding, and then the flag and view flip.
    public void toggleZan(boolean favorited) {
        if (favorited) {
            if (playerLayout.mVideoType == 0) {
                HandleDbManager.getInstance().delete(playerLayout.mMediaId, playerLayout.mIsBestvVideo ? "mplay_bestv" : "mplay");
            } else if (playerLayout.mVideoType == 2) {
                HandleDbManager.getInstance().delete(playerLayout.mMediaId,  "vplay");
            }
        } else {
            if (playerLayout.mVideoType == 0) {
                MediaExtend playingItem = playingMediaData.getItems()[playingRankIndex];
                HandleDbManager.getInstance().addMedia(playerLayout.mMediaId, playerLayout.mIsBestvVideo ? "mplay_bestv" : "mplay",
                        playingItem.getName(), playingItem.getStill());
            } else if (playerLayout.mVideoType == 2) {
                SvideoInfo.SvideoData data = playerLayout.mSvideoData;
                HandleDbManager.getInstance().addSvideo(data.getMedia_id(), "vplay",
                        data.getName(), data.getAnchor_icon(), data.getAnchor_name(), data.getAnchor_id(),
                        data.getStill());
            }
        }
        if(favorited) {
            GlobalApplication.getInstance().showToast(R.string.cancel_zan);
        } else {
            GlobalApplication.getInstance().showToast(R.string.zan_zaned);
            playZanAnimation();
        }
        zanFavorited = !favorited;
        updateZanView(zanFavorited);
    }

    // Floats a liked icon up from the like button. A 36px view placed at the icon's screen
    // position rises by dimen_250px, fades to 0.4 and doubles in size over 500 ms, then is hidden.
    @SuppressLint("NewApi")
    public final void playZanAnimation() {
        final ImageView zanAnim = new ImageView(GlobalApplication.getApplication());
        zanAnim.setLayoutParams(new RelativeLayout.LayoutParams((int) this.getResources().getDimension(R.dimen.dimen_36px),
                (int) this.getResources().getDimension(R.dimen.dimen_36px)));
        zanAnim.setBackgroundResource(R.drawable.icon_focus_zaned);
        contentLayout.addView(zanAnim);

        int[] location = new int[2];
        zanIconView.getLocationOnScreen(location);
        zanAnim.setX(location[0]);
        zanAnim.setY(location[1]);

        ObjectAnimator translation;
        ObjectAnimator alpha;
        ObjectAnimator animX;
        ObjectAnimator animY;
        AnimatorSet animSet = new AnimatorSet();
        translation = ObjectAnimator.ofFloat(zanAnim, "translationY", zanAnim.getTranslationY(), zanAnim.getTranslationY() - this.getResources().getDimension(R.dimen.dimen_250px));
        translation.setDuration(500);
        alpha = ObjectAnimator.ofFloat(zanAnim, "alpha", 1f, 0.4f);
        alpha.setDuration(500);
        animX = ObjectAnimator.ofFloat(zanAnim, "scaleX", 1f, 2f);
        animX.setDuration(500);
        animY = ObjectAnimator.ofFloat(zanAnim, "scaleY", 1f, 2f);
        animY.setDuration(500);
        animSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animSet.play(translation).with(alpha).with(animX).with(animY);
        animSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                zanAnim.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                zanAnim.setVisibility(View.GONE);
            }
        });
        animSet.start();
    }

    // Adds or removes the item's anchor in the anchor table according to the current
    // anchorFavorited, shows a toast, flips the flag and relabels the button.
    public final void toggleAnchorFavorite(MediaExtend mediaItem) {
        if (anchorFavorited) {
            HandleDbManager.getInstance().delete(mediaItem.getAnchor_id() + "", "anchor");
        } else {
            HandleDbManager.getInstance().addAnchor(mediaItem.getAnchor_id() + "", "anchor",
                    mediaItem.getAnchor_name(),
                    mediaItem.getAnchor_icon(), "4");
        }
        if(anchorFavorited) {
            GlobalApplication.getInstance().showToast(R.string.un_cancel_anchor_favorited);
        } else {
            GlobalApplication.getInstance().showToast(R.string.un_anchor_favorited);
        }
        anchorFavorited = !anchorFavorited;
        String favoriteText = "";
        if (anchorFavorited) {
            favoriteText = "" + this.getResources().getString(R.string.anchor_cancel_favorite);
        } else {
            favoriteText = "" + this.getResources().getString(R.string.anchor_favorite);
        }
        favoriteView.setText(favoriteText);
    }

    // Applies a list download; data is null on failure. While downloadDefaultFirstTime or
    // autoDownloadNextTab is set, the result replaces both the playing and showing lists and
    // starts playback, and a failure there only advances tabRequestIndex. Otherwise the data is a
    // further page: it is appended to the cached or playing list, the merged list is cached, and
    // the shown and playing views update only if their URL matches.
    public final void downloadSpecialDataResult(final String url, SpecialData data) {
        if(data == null && !TextUtils.isEmpty(url) && url.equals(pendingUrl)) {
            pendingUrl = "";
        }
        String urlWithoutPageNo = tabAdapter.getPlayUrl(tabRequestIndex);
        LoadingBar.getInstance().hideLoading();

        Log.d("NewRankFragment", "==showPlayList==downloadDefaultFirstTime:" + downloadDefaultFirstTime + " ,isAutoDownloadNextTabData:" + autoDownloadNextTab);
        if (downloadDefaultFirstTime || autoDownloadNextTab) {
            if (data == null) {
                tabRequestIndex++;
                return;
            }

            downloadDefaultFirstTime = false;
            specialDataCache.put(url, data);
            playingData = data;
            playingUrl = url;
            showingData = data;
            showingUrl = url;
            rankAdapter.setItems(showingData.getItems(), tabAdapter.getTabName(tabShowingIndex));

            // The view and playback work runs on the UI thread. Focus is re-requested after 500 ms
            // when the list held it during a next-tab switch.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (autoDownloadNextTab && rankRecycler.hasFocus()) {
                        rankRecycler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                rankRecycler.requestFocus();
                            }
                        }, 500);
                    }
                    autoDownloadNextTab = false;
                    rankAdapter.notifyDataSetChanged();
                    rankRecycler.scrollToPosition(lastScrollPosition);
                    rankAdapter.setFooter(url);
                    rankAdapter.setHint(url);
                    resetPullState();
                    sendUiMessage(MSG_REFRESH_PLAYING_ICON, DELAY_REFRESH_PLAYING_ICON);

                    playerLayout.setVisibility(View.VISIBLE);
                    if (StrategyConfig.isFullScreenFirst() || !StrategyConfig.isNeedWindowPlayer()) {
                        playerLayout.setFullScreen();
                        playerLayout.setFocusable(true);
                        playerLayout.requestFocus();
                        playerLayout.setCanScaleToWindow(false);
                    }
                }
            });
        } else {
            if (data != null ) {
                final int insertStart;
                final int insertCount;
                MediaExtend[] newArr;
                // Pages for the playing URL extend playingData in place: a 30-item list plus a
                // 30-item page gives 60 items, insertStart 30 and insertCount 30.
                if(url.equals(playingUrl) && playingData != null && !forceReplaceList) {
                    insertStart = playingData.getItems().length;
                    insertCount = data.getItems().length;
                    newArr = new MediaExtend[insertStart + insertCount];
                    System.arraycopy(playingData.getItems(), 0, newArr, 0, insertStart);
                    System.arraycopy(data.getItems(), 0, newArr, insertStart, insertCount);
                    playingData.setItems(newArr);
                    playingData.setTotalnum(data.getTotalnum());
                } else {
                    // Other URLs extend their cached list; when nothing is cached, the page is
                    // used as it is and nothing counts as inserted.
                    SpecialData dataWithoutPageNo = specialDataCache.get(url);
                    if (dataWithoutPageNo == null) {
                        newArr = data.getItems();
                        insertStart = 0;
                        insertCount = 0;
                    } else {
                        insertStart = dataWithoutPageNo.getItems().length;
                        insertCount = data.getItems().length;
                        newArr = new MediaExtend[insertStart + insertCount];
                        System.arraycopy(dataWithoutPageNo.getItems(), 0, newArr, 0, insertStart);
                        System.arraycopy(data.getItems(), 0, newArr, insertStart, insertCount);
                    }
                }
                SpecialData mergedData = new SpecialData();
                mergedData.setItems(newArr);
                mergedData.setTotalnum(data.getTotalnum());
                // The cache is updated even when the view updates below are skipped.
                specialDataCache.put(url, mergedData);

                // With no selected row the list is not ready, so the view updates stop here.
                if (rankRecycler == null || rankRecycler.getSelectedView() == null) {
                    Log.d("NewRankFragment", "==downloadSpecialDataResult, mSpecialList has not inited");
                    return;
                }

                if (isShowingUrl(url)) {
                    Log.e("NewRankFragment", "==showPlayList==下载的为正在展示的专题数据");
                    showingData = mergedData;
                    showingUrl = url;
                    rankAdapter.setItems(mergedData.getItems(), tabAdapter.getTabName(tabShowingIndex));

                    Log.i("NewRankFragment", "downloadSpecialDataResult refresh List, url:" + url);
                    showingScrollPosition = 0;
                    if(insertStart > 0 && !forceReplaceList) {
                        View nextItemView = rankRecycler.getSelectedView();
                        if (nextItemView != null) {
                            showingScrollPosition = rankRecycler.getChildAdapterPosition(nextItemView);
                        }
                        // If focus was on the last old row, the first new row is reselected
                        // instead: with 30 old rows and focus on row 29, the position becomes 30.
                        if (showingScrollPosition == insertStart - 1) {
                            showingScrollPosition += 1;
                        }
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // When MediaConstant.getPageIndex reports page 1, the whole list is
                            // redrawn from the top; otherwise only the new range is inserted.
                            if (MediaConstant.getPageIndex(url) == 1) {
                                rankAdapter.notifyDataSetChanged();
                                rankRecycler.scrollToPosition(0);
                            } else {
                                rankAdapter.notifyItemRangeInserted(insertStart, insertCount);
                            }
                            rankAdapter.setFooter(url);
                            if(rankRecycler.hasFocus()) {
                                rankRecycler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        rankRecycler.refreshItemSelection(showingScrollPosition);
                                    }
                                }, 200);
                            }
                        }
                    });
                }
                // For the playing URL, the player gets the extended list with index -1, or, when
                // forceReplaceList is set, the replaced list from index 0 followed by a move to
                // the next item.
                if (url.equals(playingUrl)) {
                    Log.d("NewRankFragment", "==showPlayList==下载的为正在播放的专题数据");
                    if(forceReplaceList) {
                        playingData = mergedData;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (playerLayout == null || playingData == null) {
                                return;
                            }
                            int index = -1;
                            if (forceReplaceList) {
                                index = 0;
                            }
                            playSpecialListAt(playingData.getItems(), index);

                            if (forceReplaceList) {
                                forceReplaceList = false;
                                playerLayout.playSpecialNext();
                            }

                            if (forceReplaceList) {
                                forceReplaceList = false;
                                playerLayout.playSpecialIndexVideo(0);
                            }

                        }
                    });
                }
            } else {
                // Failures outside the first-load path are only counted.
                downloadFailCount++;
                Log.e("NewRankFragment", "==showPlayList==下载失败");
            }
        }
    }

    // Offers to pin the showing tab; tabs 0 and 1 and out-of-range indexes are ignored. On
    // confirm, the tab moves to index 1, the tip is hidden and marked as done for good, and the
    // tab's name moves to the end of the saved list, so "A,B" with A pinned again becomes "B,A".
    // applyTabOrderFromPrefs reads that list in reverse, which puts the latest pin at index 1 on
    // the next load.
    public final void showTopTabDialog() {
        if (tabShowingIndex <= 1 || retrieveTab == null || retrieveTab.getData().getItems().size() <= 0 || tabShowingIndex >= retrieveTab.getData().getItems().size()) {
            return;
        }
        final RetrieveTabData.RetrieveTabItem item = retrieveTab.getData().getItems().get(tabShowingIndex);

        RetrieveTopTabDialog dialog = RetrieveTopTabDialog.newInstance(item.getName());
        dialog.setListener(new RetrieveTopTabDialog.OnRetrieveTopTabListener() {
            @Override
            public void onOkClick() {
                if (topTipImage != null && topTipImage.isShow()) {
                    topTipImage.hide();
                }
                retrieveTab.getData().getItems().remove(item);
                retrieveTab.getData().getItems().add(1, item);
                tabAdapter.notifyItemMoved(tabShowingIndex, 1);
                tabShowingIndex = 1;
                tabRecycler.post(new Runnable() {
                    @Override
                    public void run() {
                        tabRecycler.smoothScrollToPosition(0);
                    }
                });


                ClickReportInfo clickReportInfo = new ClickReportInfo();

                clickReportInfo.setIsHp(getString(R.string.tab_top));
                clickReportInfo.setClickType("27");

                OrangePrefs.getInstance().putBoolean("key_rank_top_tab_tip_show", true);


                String temp = OrangePrefs.getInstance().getString("key_rank_top_tab_names", "");
                String tap = "";
                if (TextUtils.isEmpty(temp)){
                    tap = item.getName();
                }else{
                    // The name is removed first so that it appears only once, at the end.
                    List<String> temps = new ArrayList<>(Arrays.asList(temp.split(",")));
                    if (temps.contains(item.getName())){
                        temps.remove(item.getName());
                    }
                    temps.add(item.getName());
                    for (int i = 0, size = temps.size(); i < size; i++) {
                        if (i ==0){
                            tap = temps.get(i);
                        }else{
                            tap = tap + "," +temps.get(i);
                        }
                    }
                }

                OrangePrefs.getInstance().putString("key_rank_top_tab_names", tap);


                ReportUtil.sendClickReport(clickReportInfo);
            }
        });
        dialog.show(getActivity().getSupportFragmentManager(), "topTabDialog");
    }

    // Parses one list response and hands it to the fragment through a weak reference. Creating it
    // records the request URL as the fragment's pendingUrl.
    public static class RankJsonObserver implements JsonLoadObserver {
        public String url;
        public SpecialData result;
        public WeakReference<NewRankFragment> fragmentRef;

        public RankJsonObserver(NewRankFragment f, String urlIn) {
            fragmentRef = new WeakReference<>(f);
            url = urlIn;
            f.pendingUrl = urlIn;
        }

        /**
         * Success needs a parsable body, retCode "200" and a non-empty list; parse errors are only
         * logged. The stored url has the page parameter removed, so results are cached under the
         * page-less URL.
         */
        @Override
        public boolean OnLoadResult(String loaderUrl, String rspStr) {
            Log.i("NewRankFragment", "OnLoadResult, url:" + loaderUrl);
            url = MediaConstant.removePageParam(loaderUrl);
            boolean ret = false;
            RetrieveListObject object = null;
            try {
                object = JSON.parseObject(rspStr, RetrieveListObject.class);
            }catch (Exception e) {
                e.printStackTrace();
            }
            if (object != null && "200".equals(object.getRetCode())) {
                List<MediaExtend> list = object.getData();
                if (list != null && list.size() > 0) {
                    ret = true;
                    result = new SpecialData();
                    MediaExtend[] array = new MediaExtend[list.size()];
                    result.setItems(list.toArray(array));
                    result.setTotalnum(object.getTotalnum());
                } else {
                    Log.e("NewRankFragment", "OnLoadResult data is invalid!");
                }
            } else {
                Log.e("NewRankFragment", "OnLoadResult jsonObj is invalid!");
            }
            return ret;
        }

        @Override
        public void OnLoadError(String url) {

        }

        @Override
        public void OnLoadStart() {

        }

        /**
         * Passes the parsed result on SUCCESS and null for any other state.
         */
        @Override
        public void OnLoadEnd(StateCode stateCode) {
            Log.i("NewRankFragment", "OnLoadEnd, stateCode:" + stateCode);
            NewRankFragment fragment = fragmentRef.get();
            if (stateCode != StateCode.SUCCESS) {
                applySpecialData(fragment, url, null);
            } else {
                applySpecialData(fragment, url, result);
            }
        }
    }

    // Forwards a finished download to downloadSpecialDataResult.
    public static void applySpecialData(NewRankFragment fragment, String url, SpecialData data) {
        fragment.downloadSpecialDataResult(url, data);
    }

    // Runs the fragment's deferred work; the fragment is held through a weak reference.
    public static class RankHandler extends Handler {
        public WeakReference<NewRankFragment> fragmentRef;

        public RankHandler(NewRankFragment f) {
            fragmentRef = new WeakReference<>(f);
        }

        @Override
        public void handleMessage(Message msg) {
            final NewRankFragment fragment = fragmentRef.get();
            if (msg.what != MSG_REFRESH_PLAYING_ICON) {
                Log.i("NewRankFragment", "handleMessage, msg.what:" + msg.what);
            }

            switch (msg.what) {
                case MSG_REFRESH_PLAYING_ICON:
                    fragment.rankRecycler.refreshPlayingIcons();
                    break;

                // The do-while(false) lets the scrolling check break out. While images are
                // scrolling, the start is dropped rather than rescheduled, and a null view only
                // logs a trace.
                case MSG_START_PLAY:
                    do {
                        try {
                            if (ImageLoadUtils.scrollingFlag) {
                                break;
                            }
                            fragment.resetPullState();
                        }catch (NullPointerException ex) {
                            ex.printStackTrace();
                        }
                    } while (false);
                    break;

                // Shows the showing tab's list. It comes from the cache under the page-less URL
                // or, when that misses and this is the playing tab, from playingData; otherwise
                // the list is downloaded.
                case 16: // refresh the list of the showing tab
                    final String url = fragment.tabAdapter.getPlayUrl(fragment.tabShowingIndex);
                    Log.i("NewRankFragment", "MSG_REFRESH_PLAYING_LIST url:" + url);
                    SpecialData data = fragment.specialDataCache.get(MediaConstant.removePageParam(url));
                    if (data == null) {
                        // An uncached playing tab reuses playingData and scrolls to the playing
                        // row, or to row 0 when none is playing.
                        if(!TextUtils.isEmpty(url) && url.equals(fragment.playingUrl) && fragment.playingData != null) {
                            if (url.equals(fragment.showingUrl)) {
                                Log.i("NewRankFragment", "MSG_REFRESH_PLAYING_LIST, is showing, do nothing");
                            } else {
                                Log.i("NewRankFragment", "MSG_REFRESH_PLAYING_LIST, no data, use Playing data");
                                fragment.showingData = fragment.playingData;
                                fragment.showingUrl = url;
                                fragment.rankAdapter.setFooter(url);
                                fragment.rankAdapter.setItems(fragment.showingData.getItems(), fragment.tabAdapter.getTabName(fragment.tabShowingIndex));
                                int scrollIndex = 0;
                                if(fragment.playingRankIndex >= 0) {
                                    scrollIndex = fragment.playingRankIndex;
                                }
                                fragment.rankAdapter.notifyDataSetChanged();
                                fragment.rankRecycler.scrollToPosition(scrollIndex);
                                fragment.rankRecycler.refreshItemSelection(scrollIndex);
                            }
                        } else {
                            // This download does not set autoDownloadNextTab, so once the first
                            // load is done its result takes the append path, where an uncached URL
                            // is stored as it is.
                            Log.i("NewRankFragment", "MSG_REFRESH_PLAYING_LIST, no data, download");
                            final String requestUrl = MediaConstant.buildPageUrl(url, 1, 30);
                            JsonLoadObserver observer = new NewRankFragment.RankJsonObserver(fragment, requestUrl);
                            if (fragment.jsonLoader == null) {
                                fragment.jsonLoader = new JsonLoader(observer);
                            }
                            if (fragment.jsonLoader.isLoading()) {
                                fragment.jsonLoader.cancel();
                            }
                            fragment.jsonLoader.setObserver(observer);
                            fragment.jsonLoader.load(requestUrl);
                        }
                    }
                    else if (!TextUtils.isEmpty(url) && !url.equals(fragment.showingUrl)) {
                        // A cached list that differs from the shown one replaces it; the playing
                        // tab scrolls to the playing row, and any other tab scrolls to the top.
                        Log.i("NewRankFragment", "MSG_REFRESH_PLAYING_LIST, refresh playing list");
                        fragment.showingData = data;
                        fragment.showingUrl = url;
                        fragment.rankAdapter.setFooter(url);
                        if(url.equals(fragment.playingUrl)) {
                            fragment.rankAdapter.setItems(data.getItems(), fragment.tabAdapter.getTabName(fragment.tabShowingIndex));
                            fragment.rankAdapter.notifyDataSetChanged();
                            int scrollIndex = 0;
                            if(fragment.playingRankIndex >= 0) {
                                scrollIndex = fragment.playingRankIndex;
                            }
                            fragment.rankRecycler.scrollToPosition(scrollIndex);
                            fragment.rankRecycler.refreshItemSelection(scrollIndex);
                        } else {
                            fragment.rankRecycler.scrollToPosition(0);
                            fragment.rankAdapter.setItems(data.getItems(), fragment.tabAdapter.getTabName(fragment.tabShowingIndex));
                            fragment.rankAdapter.notifyDataSetChanged();
                        }
                        // The icons are redrawn in a posted task, after the new rows are bound.
                        fragment.rankRecycler.post(new Runnable() {
                            @Override
                            public void run() {
                                fragment.rankRecycler.refreshPlayingIcons();
                            }
                        });
                    } else {
                        Log.i("NewRankFragment", "MSG_REFRESH_PLAYING_LIST, do nothing");
                    }

                    break;

                default:
                    break;
            }
        }
    }
}
