/*
 * Shows a horizontal list of vertical short videos, grouped by channel tabs, and plays the
 * selected item in a small player window beside the list. Startup fetches the tab list from the
 * "url" extra and selects the first tab. That tab's video page is then loaded, from an LRU cache
 * or the network, and padded with two empty entries at each end before the adapter is built;
 * scrolling near the right end appends further pages. A selection, whether from list focus or from
 * scrollListTo, goes through onPlayIndexChanged and a debounced START_PLAY message on
 * PlaybackHandler to playSelected, while player callbacks advance, pause or block playback. After
 * three idle seconds or on DPAD_DOWN, scaleListSize hides the tabs and enlarges the list and
 * player, and DPAD_UP runs restoreListSize; three weakly-referencing Handler subclasses carry this
 * delayed work.
 */
package tv.fun.orange.ui.verticalPlayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.funsupport.v7.widget.LinearLayoutManager;
import android.funsupport.v7.widget.RecyclerView;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.greenrobot.eventbus.Subscribe;

import app.rank.tab.HomeTabAdapter;
import app.net.url.UrlBuilder;
import app.core.AppConfig;
import app.core.GlobalApplication;
import app.core.util.AesUtil;
import app.core.util.DeviceUtil;
import app.common.device.StrategyConfig;
import app.common.image.ImageLoadUtils;
import app.common.util.DimenUtils;
import app.common.focus.CenteredLinearLayoutManagerBase;
import app.dao.FavoriteDao;
import app.dao.HistoryDao;
import app.playback.config.PlaybackState;
import app.report2.ClickReportInfo;
import app.report2.ReportUtil;
import app.report2.SettingsStore;
import app.ui.util.HttpFetcher;
import e.a.e.a0.playlist.GroupPlayItemAdapter;
import e.a.e.a0.playlist.GroupPlayItemViewHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import tv.fun.orange.R;
import tv.fun.orange.base.BaseUMActivity;
import tv.fun.orange.base.bean.HomeTabDataObject;
import tv.fun.orange.base.bean.RetrieveListObject;
import tv.fun.orange.base.event.ActionVVDialogEvent;
import tv.fun.orange.bean.RelateVideoBean;
import tv.fun.orange.bean.SpecialMediaObject;
import tv.fun.orange.common.jsonloader.JsonLoadObserver;
import tv.fun.orange.common.jsonloader.JsonLoader;
import tv.fun.orange.commonres.dialog.LoadingBar;
import tv.fun.orange.commonres.dialog.LoadingBar.LoadingState;
import tv.fun.orange.commonres.widget.MiddleRecyclerView;
import tv.fun.orange.commonres.widget.TvRecyclerView;
import tv.fun.orange.commonres.widget.TvRelativeLayout;
import tv.fun.orange.commonres.widget.TvTabIndicator;
import tv.fun.orange.event.PlayNextEvent;
import tv.fun.orange.event.VerticalScaleAnimEndEvent;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.media.bean.SpecialMediaData;
import tv.fun.orange.media.constants.MediaConstant;
import tv.fun.orange.mediavip.event.PayEndEvent;
import tv.fun.orange.player.ui.PlayerFrameLayout;
import tv.fun.orange.playerview.AbsPlayerFrameLayout;
import tv.fun.orange.ui.special.AnchorVerticalPlayerActivity;
import tv.fun.orange.utils.BackgroundHelper;

/**
 * this activity is for vertical video play
 */
@SuppressLint({"NewApi", "LongLogTag"})
@Route(path = "/media/vertical_group")
public class VerticalGroupPlayerActivity extends BaseUMActivity implements AbsPlayerFrameLayout.PlayerStatusListener {
    private static final String TAG = "VerticalGroupPlayerActivity";
    // Message code for SelectHandler; it loads the tab whose index was recorded last, 500 ms after
    // the latest tab move.
    public static final int MSG_LOAD_TAB_DATA = 1000;
    // Handled by PlaybackHandler to show the title and anchor of the entry at msg.arg1. It shares
    // the value 3 with MSG_SHOW_TIPS, but that code is only sent to ListStateHandler, so the two
    // never meet in one queue.
    public static final int MSG_SHOW_MEDIA_NAME = 3;
    // Delay in milliseconds between a list selection and playSelected. Another selection inside
    // this window replaces the pending START_PLAY, so fast scrolling starts only the item the list
    // settles on.
    public static final long DELAY_START_PLAY = 1000;
    public static final int START_PLAY = 1001;
    // Sent by scheduleHideTips ten seconds after the list is enlarged, to hide the up and down tip
    // layouts.
    public static final int MSG_HIDE_TIP_VIEW = 1003;
    // Created in onCreate. onPause drops every pending message on it, so a scheduled start cannot
    // fire while the activity is hidden.
    public PlaybackHandler mainHandler = null;
    // Refreshed from mediaList in initUI. scheduleStartPlay refuses to schedule anything while its
    // item array is null or empty, so nothing plays before the first page is shown.
    public SpecialMediaData specialMediaData = new SpecialMediaData();
    public MiddleRecyclerView innerRecyclerView;
    public TvRelativeLayout playerContainer;
    public CenteredLinearLayoutManagerBase layoutManager;
    // True from playSelected or a PlayNextEvent until stopToPlay. stopToPlay does nothing while it
    // is false, and handleCenterKey uses it to choose between starting playback and toggling
    // pause.
    public boolean playing = false;
    // Set when the player reports no authority, which keeps onResume from restarting playback. A
    // PayEndEvent or a new index in onPlayIndexChanged clears it.
    public boolean playbackBlocked = false;
    // Set in onPause and cleared at the end of onResume. playerOnPrepare pauses any player that
    // becomes ready while this is set.
    public boolean backgrounded = false;
    // True only after the enlarge animation has ended, and false again once the restore animation
    // ends. While true, key handling needs a tagged selected item view, and in key mode
    // scrollListTo only scrolls.
    public boolean listScaled = false;
    public PlayerFrameLayout playerLayout;//for player
    public ImageView playPauseView;//for player play or pause
    public List<MediaExtend> mediaList;
    public GroupPlayItemAdapter adapter;
    // Adapter position of the item being played or about to be played. The count includes the two
    // empty leading entries, so the first real item is at 2.
    public int playIndex;
    // Index into tabDataList of the tab whose page is loaded, not a list position. Tab moves
    // compare against it to skip reloading the current tab.
    public int selectedIndex = 0;
    // Static, so the pause state is shared by every instance of this class. handleCenterKey
    // toggles it, playSelected clears it, and playerOnPrepare pauses the player while it is set.
    public static boolean posterPaused;

    // While true, every key event restarts a pending 3-second MSG_SHOW_TIPS countdown, so the list
    // enlarges only after three seconds without input. The end of scaleListSize turns it off and
    // the end of restoreListSize turns it back on.
    public boolean tipAutoHide = true;

    // Read from the launching intent's "url" extra. It is used once, with common parameters
    // appended, to fetch the tab list.
    public String initialUrl; //tab data url
    // Taken from the first real item returned by loadInitialMedia, before padding is added.
    public String channelId;

    // True while loadMediaPage fetches a page from the network, and reset by initUI. While it is
    // set, ListStateHandler postpones the automatic enlarge by another three seconds each time.
    public boolean loadingMedia = false;
    public RelativeLayout anchorLayout;
    public TextView nameView;
    public ImageView anchorIconView;
    public TextView anchorNameView;
    // When non-null, initUI starts on the list entry with the same media id instead of the middle
    // one.
    public MediaExtend initialMedia;
    // Entries with this id are removed from a freshly loaded page. It is also the id queried when
    // a page comes back empty or invalid.
    public String currentMediaId;
    // Page URL of the selected tab. loadMediaPage appends the vertical=true parameter once and
    // uses the result as the cache key.
    public String verticalPageUrl;
    // Template of the selected tab. The reload button treats "vplay" as a tab page and any other
    // value as the initial media list.
    public String actionTemplate;
    public View stubView;
    public TextView reloadButton;
    public JsonLoader jsonLoader;
    public JsonLoader tabLoader;
    // Reset to INIT when a load starts, and set to VIDEO_SOLD_OUT when the fallback query returns
    // 404; in that state the reload button closes the activity.
    public LoadingState loadingState;
    public TvTabIndicator tabIndicator;
    // Kept so that DPAD_UP can ignore key presses while the enlarge animation is running.
    public AnimatorSet scaleListAnimator;
    public AnimatorSet restoreAnimator;
    // Tabs from the last successful tab load. selectItem and the tab listener index into it.
    public List<HomeTabDataObject.TabData> tabDataList;
    public SelectHandler selectHandler;
    public HomeTabAdapter tabAdapter;
    // Codes for ListStateHandler: 1 enlarges the list, 2 restores it, and 3 is the idle countdown
    // that enlarges it unless a page is still loading.
    private static final int MSG_SHOW_EDGE_HIGHLIGHT = 1;
    private static final int MSG_HIDE_EDGE_HIGHLIGHT = 2;
    private static final int MSG_SHOW_TIPS = 3;
    // Created by the first initUI call, which also starts the first 3-second idle countdown; later
    // pages reuse the same handler.
    public ListStateHandler uiHandler;
    // Last item view reported by onItemSelected. Its tag must be the GroupPlayItemViewHolder,
    // which dispatchKeyEvent reads while the list is enlarged.
    public View selectedItemView;
    public LinearLayout upTipsLayout;
    public LinearLayout downTipsLayout;
    // When true, the next onItemSelected only clears this flag and onItemLostSelected is ignored,
    // so that focus change is not treated as a new choice. It is set at startup and on DPAD_UP
    // while the list has focus, and cleared by selectItem.
    public volatile boolean listFocused;
    // Set by playerComplete and cleared by playerOnPrepare. While true, onPlayIndexChanged accepts
    // a new index even though the player is still visible.
    public volatile boolean playbackCompleted;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedShake(false);
        setContentView(R.layout.activity_vertical_group_player);
        getWindow().setBackgroundDrawable(BackgroundHelper.getDefaultBackground(this));

        tabIndicator = findViewById(R.id.tab_vertical_channel);
        tabIndicator.setOnItemSelectedListener(tabItemSelectedListener);
        upTipsLayout = findViewById(R.id.ll_up_tips_content);
        downTipsLayout = findViewById(R.id.ll_down_tips_content);
        // Starts true so that the first selection the new list reports is swallowed.
        listFocused = true;
        int cacheSize;
        // sizeOf counts each tab page as 1. At most 4 pages are kept on devices flagged as low
        // hardware and 8 on others, and the least recently used page is dropped first.
        if (StrategyConfig.isLowHardwareDevice()) {
            cacheSize = 4;
        } else {
            cacheSize = 8;
        }
        pageCache = new LruCache<String, List<MediaExtend>>(cacheSize) {
            @Override
            public void entryRemoved(boolean evicted, String key, List<MediaExtend> oldValue, List<MediaExtend> newValue) {
            }

            @Override
            public int sizeOf(String key, List<MediaExtend> value) {
                return 1;
            }
        };

        nameView = findViewById(R.id.name);
        anchorNameView = findViewById(R.id.anchor_top_name);
        anchorLayout = findViewById(R.id.anchor_layout);
        anchorIconView = findViewById(R.id.anchor_top_icon);
        anchorIconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAnchorPage();
            }
        });

        playerContainer = findViewById(R.id.rl_player);
        innerRecyclerView = findViewById(R.id.inner_recyclerview);
        innerRecyclerView.setSelectAble(false);

        // The decoration below adds this gap to the right side of every item.
        itemSpacing = getResources().getDimensionPixelSize(R.dimen.dimen_36px);
        getResources().getDimensionPixelSize(R.dimen.dimen_48px);
        innerRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, 0, itemSpacing, 0);
            }
        });
        // Stops playback as soon as a fling starts settling. When scrolling comes to rest, it
        // either appends the next page or, in touch mode, plays the centre item.
        innerRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    stopToPlay();
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The list counts as near the right end when the visible width plus the scroll
                    // offset plus a dimen_465px margin reaches the full content width. For
                    // example, extent 1920, offset 3000 and margin 465 add up to 5385, so a range
                    // of 5300 counts as the end but a range of 5500 does not.
                    boolean isToRight = (recyclerView.computeHorizontalScrollExtent() + recyclerView.computeHorizontalScrollOffset() + getResources().getDimensionPixelSize(R.dimen.dimen_465px)) >= recyclerView.computeHorizontalScrollRange();
                    if (isToRight) {
                        Log.d(TAG, "onScrollStateChanged: toRight");
                        downloadNextPageData();
                    } else {
                        if (AppConfig.touchMode) {
                            // Middle of the visible range, using integer division: first 3 and
                            // last 8 give 5.
                            int selectedPosition = (layoutManager.findFirstVisibleItemPosition() + layoutManager.findLastVisibleItemPosition()) / 2;
                            scrollListTo(selectedPosition);
                        }
                    }
                }
            }
        });

        playPauseView = (ImageView) findViewById(R.id.play_pause);

        layoutManager = new CenteredLinearLayoutManagerBase(this, LinearLayoutManager.HORIZONTAL, false);
        innerRecyclerView.setLayoutManager(layoutManager);
        playerLayout = (PlayerFrameLayout) findViewById(R.id.player_layout);
        playerLayout.setPlayerPage("prilaria");
        // The activity receives player events through the PlayerStatusListener methods below.
        playerLayout.setPlayerStatusListener(this);
        playerLayout.setShowProgress();
        playerLayout.setHidePlayerLogo(true);
        playerLayout.setHideLoadingPage(true);
        // In touch mode, a tap on the player acts as the centre key.
        if (AppConfig.touchMode) {
            playerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleCenterKey();
                }
            });
        }

        Intent intent = getIntent();
        if (null != intent) {
            initialUrl = intent.getStringExtra("url");
        }

        mainHandler = new PlaybackHandler(this);

        // Registration is guarded so the activity is never registered twice; onDestroy unregisters
        // it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        SettingsStore.getInstance().loadSideSlots();

        // Sets the report context for clicks made on this page.
        ClickReportInfo.getInstance().setFloor("");
        ClickReportInfo.getInstance().setPlayType("3");
        ClickReportInfo.getInstance().setVideo("2");
        // The remaining setup follows in a chain from here: the tabs load, then the first tab's
        // page, then initUI.
        loadTabData();
    }

    @Override
    public void onDestroy() {
        Log.v(TAG, "onDestroy " + this);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PayEndEvent event) {
        // When a payment flow ends, the refusal mark is cleared and the current item is scheduled
        // to start immediately.
        playbackBlocked = false;
        scheduleStartPlay(0);
    }

    @Override
    public void onFirstFrame() {
        Log.d(TAG, "onFirstFrame: ");
        // The first decoded frame takes the poster off the playing item so the video shows
        // through.
        hidePoster();
    }

    @Override
    public void onPause() {
        super.onPause();
        ClickReportInfo.getInstance().setFloor("");
        // Stops playback and records that the activity is hidden. Removing all mainHandler
        // messages cancels any start that was still waiting out its delay.
        stopToPlay();
        playerLayout.setActBg(true);
        backgrounded = true;

        if (null != mainHandler) {
            mainHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the current item only when returning from the background and playback was not
        // refused for lack of authority.
        if (backgrounded && !playbackBlocked) {
            onPlayIndexChanged(playIndex);
        }

        playerLayout.setActBg(false);
        backgrounded = false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Log.d(TAG, "==dispatchKeyEvent==code:" + event.getKeyCode() + " ,mRecyclerView.hasFocus:" + innerRecyclerView.hasFocus() + " ,mTvTabIndicator.hasFocus:" + tabIndicator.hasFocus());

        // DPAD_DOWN on the focused list opens the anchor page and consumes both the press and the
        // release. From anywhere else, the press enlarges the list and still falls through to
        // normal dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (innerRecyclerView.hasFocus()) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    openAnchorPage();
                }
                return true;
            }
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // Drops a pending title display before enlarging.
                mainHandler.removeMessages(MSG_SHOW_MEDIA_NAME);
                mainHandler.removeMessages(2);
                scaleListSize();
            }
        }

        // Any key restarts the idle countdown if one is pending. Once the list is enlarged, the
        // countdown is removed and not rearmed.
        if (tipAutoHide) {
            if (uiHandler != null && uiHandler.hasMessages(MSG_SHOW_TIPS)) {
                uiHandler.removeMessages(MSG_SHOW_TIPS);
                if (!listScaled) {
                    uiHandler.sendEmptyMessageDelayed(MSG_SHOW_TIPS, 3 * 1000);
                }
            }
        }

        // In touch mode, BACK while the player is full screen is passed to the player as a
        // synthetic press and consumed, so the activity does not close.
        if (AppConfig.touchMode && event.getKeyCode() == KeyEvent.KEYCODE_BACK && playerLayout.isFullScreen()) {
            playerLayout.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            return true;
        }
        GroupPlayItemViewHolder selectedViewHolder = null;
        // While the list is enlarged, the key handling below needs the selected item's view
        // holder. If no view is recorded or it has no tag, the event goes straight to default
        // dispatch.
        if (listScaled) {
            if (selectedItemView == null) {
                return super.dispatchKeyEvent(event);
            } else {
                selectedViewHolder = (GroupPlayItemViewHolder) selectedItemView.getTag();
                if (selectedViewHolder == null) {
                    return super.dispatchKeyEvent(event);
                }
            }
        }
        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN:
                switch (event.getKeyCode()) {

                    case KeyEvent.KEYCODE_DPAD_UP:
                        // UP from the list marks the next selection event to be swallowed.
                        if (innerRecyclerView.hasFocus()) {
                            listFocused = true;
                        }
                        // With the tabs gone and no selected holder, UP only asks ListStateHandler
                        // to restore the list, keeping at most one such request pending, and is
                        // consumed. While the enlarge animation runs, the key is consumed and
                        // nothing else happens.
                        if (tabIndicator.getVisibility() == View.GONE && selectedViewHolder == null) {
                            if (scaleListAnimator != null && scaleListAnimator.isRunning()) {
                                return true;
                            }
                            if (uiHandler != null && !uiHandler.hasMessages(MSG_HIDE_EDGE_HIGHLIGHT)) {
                                uiHandler.sendEmptyMessage(MSG_HIDE_EDGE_HIGHLIGHT);
                            }
                            return true;
                        }
                        // When the list is enlarged and the tabs are hidden, the same restore
                        // request is sent, but the key still reaches default dispatch.
                        if (listScaled && tabIndicator.getVisibility() != View.VISIBLE) {
                            if (scaleListAnimator != null && scaleListAnimator.isRunning()) {
                                return true;
                            }
                            if (uiHandler != null && !uiHandler.hasMessages(MSG_HIDE_EDGE_HIGHLIGHT)) {
                                uiHandler.sendEmptyMessage(MSG_HIDE_EDGE_HIGHLIGHT);
                            }
                        }
                        break;
                    // Centre and Enter start playback or toggle pause, but the event is not
                    // consumed.
                    case KeyEvent.KEYCODE_DPAD_CENTER:
                    case KeyEvent.KEYCODE_ENTER:
                        Log.d(TAG, "dispatchKeyEvent: center key");
                        handleCenterKey();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean playerComplete() {
        Log.i(TAG, "playerComplete");
        // Recorded first so that onPlayIndexChanged accepts the next index while the player is
        // still on screen.
        playbackCompleted = true;
        // The advance touches the list, so it is posted to the main thread.
        GlobalApplication.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (AppConfig.touchMode) {
                    // Entries run from 0 to count-1 with two empty ones at each end, so count-3 is
                    // the last real item. With 24 entries, indexes up to 20 advance to the next
                    // item and index 21 fetches the next page instead.
                    if (playIndex < adapter.getItemCount() - 3) {
                        scrollListTo(playIndex + 1);
                    } else if (playIndex == adapter.getItemCount() - 3) {
                        downloadNextPageData();
                    }

                } else {
                    // In key mode with the list enlarged, advancing goes through list focus, and
                    // the new item is then reported through onItemSelected.
                    if (listScaled) {
                        innerRecyclerView.requestFocus();
                        innerRecyclerView.selectNextItem();
                    } else {
                        if (playIndex < adapter.getItemCount() - 3) {
                            scrollListTo(playIndex + 1);
                        } else if (playIndex == adapter.getItemCount() - 3) {
                            downloadNextPageData();
                        }
                    }
                }
            }
        });
        return true;
    }

    @Override
    public void playerError() {
        Log.i(TAG, "playerError");
        // Without a retry allowance the error is left to the player. Otherwise playback skips
        // ahead as on completion, except that key mode always moves focus to the next item.
        if (!PlaybackState.canRetryPlay()) {
            return;
        }
        GlobalApplication.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (AppConfig.touchMode) {
                    if (playIndex < adapter.getItemCount() - 3) {
                        scrollListTo(playIndex + 1);
                    } else if (playIndex == adapter.getItemCount() - 3) {
                        downloadNextPageData();
                    }
                } else {
                    innerRecyclerView.requestFocus();
                    innerRecyclerView.selectNextItem();
                }
            }
        });
    }

    @Override
    public void playerExit() {

    }

    @Override
    public void playerToPlay(String mediaId, int index, int relative_index) {
        Log.i(TAG, "playerToPlay, mediaId:" + mediaId + ", relative_index:" + relative_index + ", playingIndex:" + playIndex);
    }

    @Override
    public void playerNoAuthority(int i, String mediaId) {
        // Marks playback as refused so onResume will not restart it. A later PayEndEvent clears
        // the mark and starts playback at once.
        playbackBlocked = true;
        playerLayout.setActBg(true);
    }

    @Override
    public void playerAdPosition(String mediaId, String adPosition, AbsPlayerFrameLayout.AdPositionInfo info) {

    }

    @Override
    public void playerWantHighClarity(String mediaId) {
        Log.d(TAG, "playerWantHighClarity");
    }

    @Override
    public void playerPayToSkipAd(String mediaId) {
        Log.d(TAG, "playerPayToSkipAd");
    }

    @Override
    public void playerOnPrepare() {
        // A new item is preparing, so the completion mark from the previous one no longer applies.
        playbackCompleted = false;
        // A player that becomes ready after onPause, or while the user has paused, stays paused.
        if (backgrounded) {
            Log.i(TAG, "onPrepared, but activity retreated backstage, pause player");
            playerLayout.pause();
        }

        if (isPosterPaused()) {
            playerLayout.pause();
        }

        // While an ad is playing, neither the peak pause below nor the dialog event applies.
        if (playerLayout.isAdverting()) { // ad play
            return;
        }

        // With the inherited mPauseByPeak flag set, the player is paused and the pause is
        // recorded. Otherwise an ActionVVDialogEvent is posted for this activity.
        if (mPauseByPeak) {
            setPosterPaused(true);
            playerLayout.pause();
        } else {
            EventBus.getDefault().post(new ActionVVDialogEvent(this, true));
        }
    }

    @Override
    public void playerChangeToWindow() {

    }

    @Override
    public void videoInChildBlack(String mediaId, String adType) {

    }


    // Switches the item at index to its full display. Nothing happens when that position has no
    // bound view holder, since RecyclerView returns null for positions that are not laid out.
    public final void hideShadowAt(int index) {
        GroupPlayItemViewHolder itemViewHolder = (GroupPlayItemViewHolder) innerRecyclerView.findViewHolderForAdapterPosition(index);
        if (itemViewHolder != null) {
            Log.d(TAG, "==playerOnPrepare==hideShadow");
            itemViewHolder.showFull();
        }
    }


    public final void downloadNextPageData() {
        Log.i(TAG, "downloadNextPageData");
        String url = verticalPageUrl;
        Log.i(TAG, "downloadNextPageData verticalPageUrl:" + url);

        // mediaList holds four padding entries plus pages of 20, so (size - 4) / 20 with integer
        // division counts the pages loaded, and the next request asks for one more. For example,
        // 24 entries give 1 and request page 2, and 44 entries give 2 and request page 3.
        int cover1Length = 2;
        int cover2Length = 2;
        int pageSize = 20;
        int headLength = cover1Length + cover2Length;
        int pageIndex = (mediaList.size() - headLength) / pageSize;
        Log.i(TAG, "mPageIndex:" + pageIndex);

        String pageUrl = MediaConstant.buildPageUrl(url, pageIndex + 1, pageSize);
        // The observer appends the result. A load still in progress is cancelled, so only the
        // newest page request reports back.
        PageLoadObserver observer = new PageLoadObserver(this, pageUrl);
        if (jsonLoader.isLoading()) {
            jsonLoader.cancel();
        }
        jsonLoader.setObserver(observer);
        jsonLoader.load(pageUrl);
    }

    public final void hidePlayerViews() {
        // Hides the pause icon, the player and the title overlay together, and only when the
        // player or overlay is showing. INVISIBLE keeps the player's layout space.
        if (playerLayout.getVisibility() == View.VISIBLE || anchorLayout.getVisibility() == View.VISIBLE) {
            playPauseView.setVisibility(View.GONE);
            playerLayout.setVisibility(View.INVISIBLE);
            anchorLayout.setVisibility(View.INVISIBLE);
        }
    }

    // Called on the first video frame and at the end of the enlarge animation. In touch mode it
    // calls the holder's hidePoster, otherwise hide, and it does nothing if the playing item is
    // not laid out.
    public final void hidePoster() {
        GroupPlayItemViewHolder itemViewHolder = (GroupPlayItemViewHolder) innerRecyclerView.findViewHolderForAdapterPosition(playIndex);
        if (itemViewHolder != null) {
            if (AppConfig.touchMode) {
                itemViewHolder.hidePoster();
            } else {
                Log.d(TAG, "==hidePoster==");
                itemViewHolder.hide();
            }
        }
    }

    public final void hideLoadingView() {
        LoadingBar.getInstance().dismiss();
        if (stubView != null) {
            stubView.setVisibility(View.GONE);
        }
        if (innerRecyclerView != null) {
            innerRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    // Switches to the tab at wantedIndex, which must be a valid index into tabDataList. That tab's
    // template and page URL become current, and loadMediaPage fills the list, from the cache when
    // possible.
    public final void selectItem(int wantedIndex) {
        listFocused = false;
        selectedIndex = wantedIndex;
        actionTemplate = tabDataList.get(selectedIndex).getAction_template();
        verticalPageUrl = tabDataList.get(selectedIndex).getUrl();
        loadMediaPage();
    }

    // Rebuilds the list from the current mediaList with a new adapter, after stopping any visible
    // playback and removing the loading and reload views.
    public final void initUI() {
        LoadingBar.getInstance().dismiss();
        if (playerLayout != null && playerLayout.getVisibility() == View.VISIBLE) {
            stopToPlay();
        }
        // The first call creates the list handler and starts the first idle countdown; later calls
        // keep the existing handler.
        if (uiHandler == null) {
            uiHandler = new ListStateHandler(this);
            uiHandler.sendEmptyMessageDelayed(MSG_SHOW_TIPS, 3 * 1000);
        }
        hideLoadingView();
        // This copy is what scheduleStartPlay checks before it schedules anything.
        specialMediaData.setItems(mediaList.toArray(new MediaExtend[mediaList.size()]));
        adapter = new GroupPlayItemAdapter(this, mediaList);
        adapter.setOnItemSelectedListener(new TvRecyclerView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View itemView, int position) {

                Log.d(TAG, "onItemSelected, position:" + position + ", mPlayIndex:" + playIndex);
                // A swallowed selection: listFocused was set, so this event only clears it.
                if (listFocused) {
                    listFocused = false;
                    return;
                }
                // Otherwise the item becomes the recorded selection and playback moves to its
                // position.
                itemView.setSelected(false);
                selectedItemView = itemView;
                onPlayIndexChanged(position);
            }

            @Override
            public void onItemLostSelected(View view, int position) {
                // The item losing selection hides the player and overlay and gets its poster back.
                // Hiding the player is what lets onPlayIndexChanged accept the next item.
                if (listFocused) {
                    return;
                }
                hidePlayerViews();

                GroupPlayItemViewHolder itemViewHolder = (GroupPlayItemViewHolder) view.getTag();
                if (itemViewHolder != null) {
                    Log.d(TAG, "==onItemLostSelected showPoster==");
                    itemViewHolder.show();
                }
            }
        });
        innerRecyclerView.setAdapter(adapter);

        // The list starts in the middle, so 24 entries give position 12. With initialMedia set,
        // the first entry with the same media id wins, and with no match the list falls back to
        // the middle; entries with empty ids, such as the padding, are skipped.
        int selectedPosition = mediaList.size() / 2;
        if (initialMedia != null) {
            selectedPosition = -1;
            if (mediaList != null && mediaList.size() > 0) {
                for (int i = 0; i < mediaList.size(); i++) {
                    if (!TextUtils.isEmpty(mediaList.get(i).getMedia_id())) {
                        if (initialMedia.getMedia_id().equals(mediaList.get(i).getMedia_id())) {
                            selectedPosition = i;
                            break;
                        }
                    }
                }
            }

            if (selectedPosition == -1) {
                selectedPosition = mediaList.size() / 2;
            }
        }
        // Scrolling also selects the item and schedules playback, unless the list is enlarged in
        // key mode.
        scrollListTo(selectedPosition);

        loadingMedia = false;
    }

    // Moves playback to index. It clears the focus look on the old play index (except in key mode
    // with the list enlarged), shows the new item in full, and schedules playSelected after
    // DELAY_START_PLAY.
    public final void onPlayIndexChanged(int index) {
        if (AppConfig.touchMode || !listScaled) {
            if (innerRecyclerView != null && adapter != null) {
                adapter.updateItemFocus(innerRecyclerView, playIndex, false);
            }
        }
        Log.d(TAG, "==itemSelected==" + playerLayout.getVisibility());

        hideShadowAt(index);
        // While the player is visible and its video has not finished, the index is left alone and
        // nothing is scheduled. A lost selection or stopToPlay hides the player, and completion
        // sets playbackCompleted, either of which opens this path again.
        if (playerLayout.getVisibility() == View.VISIBLE && !playbackCompleted) {
            return;
        }
        // A new index clears any earlier refusal so the new item gets its own attempt.
        playIndex = index;
        playbackBlocked = false;
        scheduleStartPlay(DELAY_START_PLAY);
    }

    public void showMediaInfo(int position) {
        // Positions past the end of mediaList, or positions the adapter returns no item for, are
        // ignored. The anchor icon is loaded with the application context.
        if (mediaList != null && position < mediaList.size()) {
            MediaExtend currentVideo = adapter.getItem(position);
            if (currentVideo == null) {
                return;
            }

            Log.d(TAG, "==setMediaName show media info==");
            anchorLayout.setVisibility(View.VISIBLE);
            anchorNameView.setText(currentVideo.getAnchor_name());
            nameView.setText(currentVideo.getName());
            ImageLoadUtils.loadPlaceholder(GlobalApplication.getApplication(), anchorIconView, currentVideo.getAnchor_icon());
        }
    }

    // Inflates the reload view from its ViewStub the first time and only shows it again on later
    // calls; either way the reload button takes focus.
    public final void showReloadView() {
        if (stubView == null) {
            ViewStub viewStub = (ViewStub) findViewById(R.id.stub);
            stubView = viewStub.inflate();
            reloadButton = stubView.findViewById(R.id.reload);
            reloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d(TAG, "reload data");
                    // For vplay tabs, a sold-out video closes the activity and anything else
                    // reloads the tab page. Other templates reload the initial media list.
                    if ("vplay".equals(actionTemplate)) {
                        if (loadingState == LoadingState.VIDEO_SOLD_OUT) {
                            finish();
                        } else {
                            loadMediaPage();
                        }
                    } else {
                        loadInitialMedia();
                    }
                }
            });
        } else {
            stubView.setVisibility(View.VISIBLE);
        }
        reloadButton.requestFocus();
    }

    // Enlarges the list and the player. The player container and player take the larger fixed size
    // at once. The animation then fades the tab bar out over 150 ms, and after that, over 200 ms,
    // scales the list to 1.151 by 1.15 while moving it up by dimen_32px.
    public final void scaleListSize() {
        Log.i(TAG, "scaleListSize");
        scaleListAnimator = new AnimatorSet();
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) playerContainer.getLayoutParams();
        layoutParams.width = DimenUtils.getPixelSize(R.dimen.dimen_518px);
        layoutParams.height = DimenUtils.getPixelSize(R.dimen.dimen_912px);
        layoutParams.topMargin = (int) getResources().getDimension(R.dimen.dimen_83px);
        anchorLayout.setVerticalGravity(Gravity.BOTTOM);
        playerContainer.setVisibility(View.VISIBLE);
        playerContainer.setNeedFocus(true);
        playerContainer.setLayoutParams(layoutParams);
        playerContainer.bringToFront();

        final RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) playerLayout.getLayoutParams();
        layoutParams2.width = DimenUtils.getPixelSize(R.dimen.dimen_518px);
        layoutParams2.height = DimenUtils.getPixelSize(R.dimen.dimen_912px);
        // The video's preferred size follows the new container size, and the current scale mode is
        // applied again after the resize.
        playerLayout.getVideoViewPlayer().setPreferSize(DimenUtils.getPixelSize(R.dimen.dimen_518px), DimenUtils.getPixelSize(R.dimen.dimen_912px));
        playerLayout.setPlayerScaleMode(playerLayout.getPlayerScaleMode());
        playerLayout.setLayoutParams(layoutParams2);

        final ObjectAnimator tabAlpha = ObjectAnimator.ofFloat(tabIndicator, "alpha", 1f, 0);
        tabAlpha.setDuration(150);
        tabAlpha.setInterpolator(new AccelerateInterpolator(2));

        ObjectAnimator recyclerScaleX = ObjectAnimator.ofFloat(innerRecyclerView, "scaleX", 1f, 1.151f);
        ObjectAnimator recyclerScaleY = ObjectAnimator.ofFloat(innerRecyclerView, "scaleY", 1f, 1.15f);

        final RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) innerRecyclerView.getLayoutParams();
        final int orgRecyclerTopMargin = layoutParams3.topMargin;
        // The evaluator returns only the distance travelled so far, as a Float, and the listener
        // adds it to the margin saved at the start. With a saved margin of 200 and a 32 px shift,
        // the end value is 168; at fraction 0.5 the evaluator returns -16.0, so the margin becomes
        // 184.
        ValueAnimator valueAnimator = ValueAnimator.ofObject(new IntEvaluator(), layoutParams3.topMargin, layoutParams3.topMargin - DimenUtils.getPixelSize(R.dimen.dimen_32px));
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentValue = (Float) animation.getAnimatedValue();
                layoutParams3.topMargin = orgRecyclerTopMargin + (int) currentValue;
                innerRecyclerView.setLayoutParams(layoutParams3);
            }

        });
        valueAnimator.setDuration(200);
        recyclerScaleX.setDuration(200);
        recyclerScaleY.setDuration(200);
        recyclerScaleX.setInterpolator(new AccelerateInterpolator(2));
        recyclerScaleY.setInterpolator(new AccelerateInterpolator(2));
        // In builder order, scaleX plays with scaleY after tabAlpha, and valueAnimator is tied to
        // scaleX, so the margin shift runs together with the scaling once the fade ends.
        scaleListAnimator.play(recyclerScaleX).with(recyclerScaleY).after(tabAlpha).with(valueAnimator);
        scaleListAnimator.start();
        // The end listener is added after start but still fires when the set finishes.
        scaleListAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                Log.d(TAG, "==scaleListSize onAnimationEnd==");
                // The margin then snaps to a fixed value instead of staying where the animation
                // ended. Only now does listScaled become true, the tips appear for ten seconds,
                // and the idle countdown stops rearming.
                layoutParams3.topMargin = DimenUtils.getPixelSize(R.dimen.dimen_182px);
                innerRecyclerView.setLayoutParams(layoutParams3);
                upTipsLayout.setVisibility(View.VISIBLE);
                downTipsLayout.setVisibility(View.VISIBLE);
                tabIndicator.setVisibility(View.GONE);
                innerRecyclerView.requestFocus();
                innerRecyclerView.bringToFront();
                hidePoster();
                scheduleHideTips();
                listScaled = true;
                if (tipAutoHide) {
                    tipAutoHide = false;
                }
            }
        });
    }

    public final void scheduleHideTips() {
        mainHandler.sendEmptyMessageDelayed(MSG_HIDE_TIP_VIEW, 10 * 1000);
    }

    // Reverses scaleListSize. The tips are hidden, the tab bar is shown and focused, and the
    // player returns to the smaller size. The fade-in, the unscaling and a 32 px downward shift
    // then run together for up to 200 ms.
    public void restoreListSize() {
        Log.i(TAG, "restoreListSize");
        upTipsLayout.setVisibility(View.GONE);
        downTipsLayout.setVisibility(View.GONE);
        restoreAnimator = new AnimatorSet();
        tabIndicator.setVisibility(View.VISIBLE);
        tabIndicator.requestFocus();
        playerContainer.setNeedFocus(false);
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) playerContainer.getLayoutParams();
        layoutParams.width = DimenUtils.getPixelSize(R.dimen.dimen_404px);
        layoutParams.height = DimenUtils.getPixelSize(R.dimen.dimen_713px);
        layoutParams.topMargin = (int) getResources().getDimension(R.dimen.dimen_216px);
        playerContainer.setLayoutParams(layoutParams);

        final RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) playerLayout.getLayoutParams();
        layoutParams2.width = (int) getResources().getDimension(R.dimen.dimen_404px);
        layoutParams2.height = (int) getResources().getDimension(R.dimen.dimen_713px);
        playerLayout.getVideoViewPlayer().setPreferSize((int) getResources().getDimension(R.dimen.dimen_404px), (int) getResources().getDimension(R.dimen.dimen_713px));
        playerLayout.setPlayerScaleMode(playerLayout.getPlayerScaleMode());
        playerLayout.setLayoutParams(layoutParams2);

        final ObjectAnimator tabAlpha = ObjectAnimator.ofFloat(tabIndicator, "alpha", 0, 1);
        tabAlpha.setDuration(150);
        tabAlpha.setInterpolator(new AccelerateInterpolator(2));

        ObjectAnimator recyclerScaleX = ObjectAnimator.ofFloat(innerRecyclerView, "scaleX", 1.151f, 1f);
        ObjectAnimator recyclerScaleY = ObjectAnimator.ofFloat(innerRecyclerView, "scaleY", 1.15f, 1f);

        final RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) innerRecyclerView.getLayoutParams();
        final int orgRecyclerTopMargin = layoutParams3.topMargin;
        // Uses the same evaluator scheme as scaleListSize, shifting the margin down by dimen_32px
        // from its current value.
        ValueAnimator valueAnimator = ValueAnimator.ofObject(new IntEvaluator(), layoutParams3.topMargin, layoutParams3.topMargin + DimenUtils.getPixelSize(R.dimen.dimen_32px));
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentValue = (Float) animation.getAnimatedValue();
                layoutParams3.topMargin = orgRecyclerTopMargin + (int) currentValue;
                innerRecyclerView.setLayoutParams(layoutParams3);
            }
        });
        valueAnimator.setDuration(200);
        recyclerScaleX.setDuration(200);
        recyclerScaleY.setDuration(200);
        recyclerScaleX.setInterpolator(new AccelerateInterpolator(2));
        recyclerScaleY.setInterpolator(new AccelerateInterpolator(2));
        restoreAnimator.play(tabAlpha).with(recyclerScaleX).with(recyclerScaleY).with(valueAnimator);
        restoreAnimator.start();
        restoreAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // At the end, the list margin snaps to a fixed value and listScaled turns false.
                // The idle countdown is rearmed for three seconds if none is pending.
                layoutParams3.topMargin = DimenUtils.getPixelSize(R.dimen.dimen_216px);
                innerRecyclerView.setLayoutParams(layoutParams3);
                tabIndicator.setVisibility(View.VISIBLE);
                listScaled = false;
                if (!tipAutoHide) {
                    tipAutoHide = true;
                    if (uiHandler != null && !uiHandler.hasMessages(MSG_SHOW_TIPS)) {
                        uiHandler.sendEmptyMessageDelayed(MSG_SHOW_TIPS, 3 * 1000);
                    }
                }
            }
        });
        // The restore is reported as a click.
        ClickReportInfo.getInstance().setClickType("95");
        ReportUtil.reportDefaultClick();
    }

    // Stops the current video and puts the played item's poster back. It does nothing while
    // nothing is playing.
    public final void stopToPlay() {
        Log.i(TAG, "stopPlayback");
        if (!playing) {
            return;
        }
        GroupPlayItemViewHolder item = (GroupPlayItemViewHolder) innerRecyclerView.findViewHolderForAdapterPosition(playIndex);
        if (item != null) {
            Log.d(TAG, "==stopToPlay showPoster==");
            item.show();
        }
        playing = false;
        playerLayout.stopPlayback(true);
        hidePlayerViews();
    }

    // Replaces any pending START_PLAY with one that fires after delay milliseconds, and does
    // nothing until initUI has filled specialMediaData. A delay of 0 still goes through the
    // handler, so the start runs on a later turn of the main loop.
    public final void scheduleStartPlay(long delay) {
        Log.i(TAG, "startToPlay" + delay);
        if (specialMediaData.getItems() != null && specialMediaData.getItems().length != 0) {
            if (mainHandler != null) {
                if (mainHandler.hasMessages(START_PLAY)) {
                    mainHandler.removeMessages(START_PLAY);
                }
                mainHandler.sendEmptyMessageDelayed(START_PLAY, delay);
            }
        } else {
            Log.i(TAG, "startToPlay return, because not refresh data");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PlayNextEvent event) {
        // Moves list focus to the next item, whose selection callback schedules its playback, and
        // marks playback as running and allowed.
        Log.i(TAG, "play next");
        if (playerLayout != null) {
            innerRecyclerView.requestFocus();
            innerRecyclerView.selectNextItem();
            playing = true;
            playbackBlocked = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VerticalScaleAnimEndEvent event) {

    }

    // Starts the video at playIndex; PlaybackHandler runs it when START_PLAY fires. Without a
    // network it returns early and leaves playing unchanged.
    public final void playSelected() {
        Log.i(TAG, "==play==");

        if (!DeviceUtil.isNetworkAvailable()) {
            Log.i(TAG, "network invalid, can not play in small window");
            return;
        }

        SettingsStore.getInstance().saveSideChannels();
        ClickReportInfo.getInstance().setContentId("");
        ClickReportInfo.getInstance().setVideo("");
        ClickReportInfo.getInstance().setPayType("");
        ClickReportInfo.getInstance().setPayPkType("");
        playPauseView.setVisibility(View.GONE);
        hideShadowAt(playIndex);
        // The container is made visible only when listFocused is false, while the player and title
        // overlay are shown either way.
        if (!listFocused) {
            playerContainer.setVisibility(View.VISIBLE);
        }

        playerLayout.setVisibility(View.VISIBLE);
        anchorLayout.setVisibility(View.VISIBLE);
        anchorLayout.setGravity(Gravity.BOTTOM);
        showMediaInfo(playIndex);
        playing = true;
        // Builds the play request from the entry's media id, vip type and user-guide-ad flag, with
        // video type 2. Playback is marked as running before the request is sent, and the shared
        // pause flag is cleared afterwards.
        MediaExtend media = adapter.getItem(playIndex);
        AbsPlayerFrameLayout.PlayEpisodeBuilder builder = new AbsPlayerFrameLayout.PlayEpisodeBuilder();
        builder.setMediaId(media.getMedia_id());
        builder.setVideoType(2);
        builder.setVipType(media.getVip_type());
        builder.setUserGuideAd(media.isUserGuideAd());
        playerLayout.playMedia(builder);
        setPosterPaused(false);
    }

    // With nothing playing, the press starts the current item immediately. Otherwise it toggles
    // the shared pause flag, the player and the pause icon, which is brought to the front when
    // shown. Returns true in every case.
    public final boolean handleCenterKey() {
        if (!playing) {
            scheduleStartPlay(0);
            return true;
        }

        if (VerticalGroupPlayerActivity.isPosterPaused()) {
            Log.d(TAG, "dispatchKeyEvent: poster select play");
            VerticalGroupPlayerActivity.setPosterPaused(false);
            playerLayout.start();
            playPauseView.setVisibility(View.GONE);
        } else {
            Log.d(TAG, "dispatchKeyEvent: poster select pause");
            VerticalGroupPlayerActivity.setPosterPaused(true);
            playerLayout.pause();
            playPauseView.setVisibility(View.VISIBLE);
            playPauseView.bringToFront();
        }

        return true;
    }

    // Stops playback and opens the anchor page for the item at playIndex, passing its anchor id as
    // a string.
    public final void openAnchorPage() {
        stopToPlay();
        MediaExtend media = adapter.getItem(playIndex);
        Intent intent = new Intent();
        intent.setClass(GlobalApplication.getApplication(), AnchorVerticalPlayerActivity.class);
        // The activity is started from the application context, which requires
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("anchor_id", String.valueOf(media.getAnchor_id()));
        GlobalApplication.getApplication().startActivity(intent);
        overridePendingTransition(R.anim.vertical_activity_in, R.anim.vertical_activity_out);

        // Sends a click report with type 94 and the anchor id as the media id.
        SettingsStore.getInstance().saveSideChannels();
        ClickReportInfo.getInstance().setFloor("");
        ClickReportInfo.getInstance().setClickType("94");
        ClickReportInfo.getInstance().setMediaId(String.valueOf(media.getAnchor_id()));
        ReportUtil.sendClickReport(ClickReportInfo.getInstance());
    }

    // Fetches the tab list from initialUrl with the common parameters appended. OnLoadResult
    // accepts only a parsed body with retCode 200 and at least one item. On success, the main
    // thread builds the tab adapter and opens the first tab.
    public final void loadTabData() {
        tabLoader = new JsonLoader(new JsonLoadObserver() {
            @Override
            public boolean OnLoadResult(String url, String body) {
                HomeTabDataObject dataObject = null;
                try {
                    // Unparsable JSON leaves dataObject null, and that counts as a failed result.
                    dataObject = JSON.parseObject(body, HomeTabDataObject.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (null != dataObject && "200".equals(dataObject.getRetCode())) {
                    if (dataObject.getData() == null || dataObject.getData().getItems() == null || dataObject.getData().getItems().size() <= 0) {
                        Log.e(TAG, "loadTabData OnLoadResult object data is invalid!");
                        return false;
                    }
                    tabDataList = dataObject.getData().getItems();
                    return true;
                } else {
                    Log.e(TAG, "loadTabData OnLoadResult object is null or retcode not 200!");
                }

                return false;
            }

            @Override
            public void OnLoadEnd(StateCode stateCode) {
                if (stateCode == StateCode.SUCCESS) {
                    // The tab adapter and the first selection are set up on the main thread
                    // because they touch views.
                    GlobalApplication.getInstance().runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            tabAdapter = new HomeTabAdapter();
                            tabAdapter.replaceTabs(tabDataList);
                            tabIndicator.setAdapter(tabAdapter);
                            selectItem(0);
                        }
                    });
                }
            }

            @Override
            public void OnLoadError(String url) {

            }

            @Override
            public void OnLoadStart() {

            }
        });

        tabLoader.load(UrlBuilder.appendCommonParams(initialUrl));
    }

    // Loads a single media list from verticalPageUrl behind a loading bar. A timeout cancels the
    // load and shows the reload view, and cancelling the bar closes the activity. A valid result
    // replaces mediaList, and initUI then runs on the UI thread.
    public final void loadInitialMedia() {
        LoadingBar.getInstance().show(this, true, new LoadingBar.LoadingDataObserver() {
            @Override
            public void onTimeoutListener() {
                if (jsonLoader != null) {
                    jsonLoader.cancel();
                }
                runOnUiThread(new Runnable() {
                    public void run() {
                        showReloadView();
                    }
                });
            }

            @Override
            public void onCancelListener() {
                if (jsonLoader != null) {
                    jsonLoader.cancel();
                }
                finish();
            }
        }, -1, showAdvert ? 0 : 1);
        jsonLoader = new JsonLoader(new JsonLoadObserver() {
            @Override
            public boolean OnLoadResult(String url, String body) {
                Log.i(TAG, "OnLoadResult, url:" + url);
                SpecialMediaObject dataObject = null;
                try {
                    dataObject = JSON.parseObject(body, SpecialMediaObject.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (dataObject == null) {
                    return false;
                }

                // The result must have retCode 200 and a non-empty item array.
                if (dataObject == null || dataObject.getData() == null || dataObject.getData().getItems() == null || dataObject.getData().getItems().length <= 0 || !"200".equalsIgnoreCase(dataObject.getRetCode())) {
                    Log.d(TAG, "OnLoadResult object is invalid!");
                    return false;
                }

                mediaList = new ArrayList<>();
                for (int i = 0; i < dataObject.getData().getItems().length; i++) {
                    mediaList.add(dataObject.getData().getItems()[i]);
                }
                channelId = String.valueOf(mediaList.get(0).getChannel_id());

                // Two empty entries go in front and two at the end; paging, auto-advance and page
                // inserts all count on this padding.
                mediaList.add(0, new MediaExtend());
                mediaList.add(0, new MediaExtend());
                mediaList.add(new MediaExtend());
                mediaList.add(new MediaExtend());
                return true;
            }

            @Override
            public void OnLoadStart() {
                loadingState = LoadingState.INIT;
            }

            @Override
            public void OnLoadEnd(StateCode stateCode) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        if (stateCode == StateCode.SUCCESS) {
                            initUI();
                        }
                    }
                });
            }

            @Override
            public void OnLoadError(String url) {

            }

        }, verticalPageUrl);
        jsonLoader.start();
    }

    // Loads the selected tab's page. An empty URL stops here. A cached page for the URL is shown
    // at once; otherwise a loading bar appears while the page is fetched, filtered, padded and
    // cached, and initUI then shows it.
    public final void loadMediaPage() {

        if (TextUtils.isEmpty(verticalPageUrl)) {
            Log.i(TAG, "url is null return");
            return;
        }
        // The marker parameter is appended only once, so the cache key stays the same on repeat
        // visits: "a?x=1" becomes "a?x=1&vertical=true" and stays that way.
        if (!verticalPageUrl.contains("vertical=true")) {
            verticalPageUrl += "&vertical=true";
        }

        if (null != pageCache && null == pageCache.get(verticalPageUrl)) {
            loadingMedia = true;
            LoadingBar.getInstance().show(this, true, new LoadingBar.LoadingDataObserver() {
                @Override
                public void onTimeoutListener() {
                    if (jsonLoader != null) {
                        jsonLoader.cancel();
                    }
                    runOnUiThread(new Runnable() {
                        public void run() {
                            showReloadView();
                        }
                    });
                }

                @Override
                public void onCancelListener() {
                    if (jsonLoader != null) {
                        jsonLoader.cancel();
                    }
                    finish();
                }
            }, -1, showAdvert ? 0 : 1);
            jsonLoader = new JsonLoader(new JsonLoadObserver() {
                @Override
                public boolean OnLoadResult(String url, String body) {
                    Log.i(TAG, "OnLoadResult, url:" + url);
                    RelateVideoBean dataObject = null;
                    try {
                        dataObject = JSON.parseObject(body, RelateVideoBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // A well-formed but empty list fails the load directly, without the fallback
                    // query.
                    if (dataObject != null && dataObject.getData() != null && dataObject.getData().size() == 0) {
                        return false;
                    }

                    // Any other invalid answer triggers a play-info request for currentMediaId. If
                    // the decrypted JSON carries the return code 404, the video is marked sold out
                    // and removed from favourites and history under "vplay". The page load still
                    // fails.
                    if (dataObject == null || !"200".equals(dataObject.getRetCode()) || dataObject.getData() == null || dataObject.getData().size() == 0) {
                        try {
                            String resp = HttpFetcher.fetchString(app.api.url.UrlBuilder.getPlayUrl(currentMediaId));
                            StringBuffer strBuffer = new StringBuffer(resp);
                            String str = AesUtil.decrypt(strBuffer, "");
                            JSONObject respJson = JSON.parseObject(str);
                            String retCode = respJson.getString("");
                            if ("404".equals(retCode)) {
                                loadingState = LoadingState.VIDEO_SOLD_OUT;
                                FavoriteDao.getInstance().deleteById(currentMediaId, "vplay");
                                HistoryDao.getInstance().removeHistory(currentMediaId, "vplay");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        return false;
                    }

                    // Entries matching currentMediaId are removed from the page.
                    Iterator<MediaExtend> media = dataObject.getData().iterator();
                    while (media.hasNext()) {
                        MediaExtend item = media.next();
                        if (item != null && item.getMedia_id().equalsIgnoreCase(currentMediaId)) {
                            media.remove();
                        }
                    }
                    // Padded like the initial list, with two empty entries at each end.
                    dataObject.getData().add(0, new MediaExtend());
                    dataObject.getData().add(0, new MediaExtend());
                    dataObject.getData().add(new MediaExtend());
                    dataObject.getData().add(new MediaExtend());
                    mediaList = dataObject.getData();
                    // Cached under the URL the loader reports back.
                    pageCache.put(url, mediaList);

                    return true;
                }

                @Override
                public void OnLoadStart() {
                    loadingState = LoadingState.INIT;
                }

                @Override
                public void OnLoadEnd(StateCode stateCode) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            if (stateCode == StateCode.SUCCESS) {
                                initUI();
                            }
                        }
                    });
                }

                @Override
                public void OnLoadError(String url) {

                }

            }, verticalPageUrl);
            jsonLoader.start();
        } else {
            // Cache hit: no network request and no loading bar, and initUI runs directly in this
            // call.
            mediaList = pageCache.get(verticalPageUrl);
            initUI();
        }
    }

    // The new tab position is stored. Moving back to the loaded tab cancels a pending switch, and
    // any other tab loads only after 500 ms without another move, so moving over tabs 1, 2 and 3
    // quickly loads only tab 3.
    public TvTabIndicator.OnItemSelectedListener tabItemSelectedListener = new TvTabIndicator.OnItemSelectedListener() {
        @Override
        public void onItemSelected(View tabView, int oldPosition, int newPosition) {
            Log.i(TAG, "TAB " + "onItemSelected oldPosition:" + oldPosition + ",newpos:" + newPosition);
            if (tabDataList == null) {
                Log.d(TAG, "mTabJsonObj is null");
                return;
            }
            tabSelectedIndex = newPosition;
            if (newPosition == selectedIndex) {
                selectHandler.removeMessages(MSG_LOAD_TAB_DATA);
                return;
            }
            ClickReportInfo.getInstance().setLevel1(tabDataList.get(newPosition).getName());
            startSelectTimer();
        }
    };
    // Creates the handler on first use and restarts the 500 ms countdown, so only the last request
    // within that window survives.
    public final void startSelectTimer() {
        if (null == selectHandler) {
            selectHandler = new SelectHandler(this);
        }
        if (selectHandler != null) {
            selectHandler.removeMessages(MSG_LOAD_TAB_DATA);
            selectHandler.sendEmptyMessageDelayed(MSG_LOAD_TAB_DATA, 500);
        }
    }

    // Latest tab position reported by the indicator; it is read when MSG_LOAD_TAB_DATA fires.
    public int tabSelectedIndex = 0;

    // Holds the activity through a WeakReference, so a pending delayed message does not keep it
    // reachable. Once the activity has been collected, the message does nothing.
    public static class SelectHandler extends Handler {
        public WeakReference<VerticalGroupPlayerActivity> activityRef;

        public SelectHandler(VerticalGroupPlayerActivity activity) {
            activityRef = new WeakReference<VerticalGroupPlayerActivity>(activity);
        }

        public void handleMessage(Message msg) {
            if (MSG_LOAD_TAB_DATA == msg.what) {
                if (activityRef != null && activityRef.get() != null) {
                    // Loads whichever tab is stored in tabSelectedIndex when the message fires,
                    // not when it was sent.
                    activityRef.get().selectItem(activityRef.get().tabSelectedIndex);
                }
            }
        }
    }

    // Runs the list size changes on the looper of the creating thread: code 1 enlarges, code 2
    // restores, and code 3 enlarges after the idle countdown unless the list is already enlarged.
    // While a page is loading, code 3 is put off by another three seconds.
    public static class ListStateHandler extends Handler {
        public WeakReference<VerticalGroupPlayerActivity> activityRef;

        public ListStateHandler(VerticalGroupPlayerActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }

            if (MSG_SHOW_EDGE_HIGHLIGHT == msg.what) {
                    activityRef.get().scaleListSize();
            } else if (MSG_HIDE_EDGE_HIGHLIGHT == msg.what) {
                    activityRef.get().restoreListSize();
            } else if (MSG_SHOW_TIPS == msg.what) {
                if (!activityRef.get().listScaled) {
                    if(activityRef.get().loadingMedia) {
                        if (activityRef.get().uiHandler.hasMessages(MSG_SHOW_TIPS)) {
                            activityRef.get().uiHandler.removeMessages(MSG_SHOW_TIPS);
                        }
                        activityRef.get().uiHandler.sendEmptyMessageDelayed(MSG_SHOW_TIPS, 3 * 1000);
                    }else {
                        activityRef.get().innerRecyclerView.requestFocus();
                        activityRef.get().scaleListSize();
                    }
                }
            }
        }
    }
    // Gap in pixels added to the right of each list item.
    public int itemSpacing;
    // Playback handler: START_PLAY calls playSelected, MSG_SHOW_MEDIA_NAME shows the info for
    // msg.arg1, and MSG_HIDE_TIP_VIEW hides the tips; other codes are ignored. Like the other
    // handlers, it holds the activity weakly.
    public static class PlaybackHandler extends Handler {
        public WeakReference<VerticalGroupPlayerActivity> activityRef;
        public PlaybackHandler(VerticalGroupPlayerActivity activity) {
            activityRef = new WeakReference<VerticalGroupPlayerActivity>(activity);
        }

        public void handleMessage(Message msg) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            switch (msg.what) {
                case START_PLAY:
                    activityRef.get().playSelected();
                    break;
                case MSG_SHOW_MEDIA_NAME:
                    int position = msg.arg1;
                    activityRef.get().showMediaInfo(position);
                    break;
                case MSG_HIDE_TIP_VIEW:
                    activityRef.get().hideTipViews();
                    break;
                default:
                    // nothing todo
            }
        }
    }

    public final void hideTipViews() {
        upTipsLayout.setVisibility(View.GONE);
        downTipsLayout.setVisibility(View.GONE);
    }

    // Appends a loaded page to the current list. It holds the activity weakly and does nothing
    // once the activity is gone or finishing.
    public static class PageLoadObserver implements JsonLoadObserver {
        public WeakReference<VerticalGroupPlayerActivity> activityRef;

        public PageLoadObserver(VerticalGroupPlayerActivity activity, String url) {
            activityRef = new WeakReference<VerticalGroupPlayerActivity>(activity);
        }

        @Override
        public boolean OnLoadResult(String url, String body) {
            final VerticalGroupPlayerActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return false;
            }
            Log.i(TAG, "onLoadResult page url:" + url);
            String urlNoPg = MediaConstant.removePageParam(url);
            int pageIndex = MediaConstant.getPageIndex(url);
            Log.i(TAG, "onLoadResult page urlNoPg:" + urlNoPg);
            Log.i(TAG, "onLoadResult page pageIndexFromUrl:" + pageIndex);
            RetrieveListObject dataObject = null;
            try {
                dataObject = JSON.parseObject(body, RetrieveListObject.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Requires retCode 200 and at least one item.
            if (null != dataObject && "200".equals(dataObject.getRetCode())) {
                List<MediaExtend> list = dataObject.getData();
                if (list != null && list.size() > 0) {
                    Iterator<MediaExtend> iterator = list.iterator();

                    // Entries whose media id already appears in mediaList are dropped, so a page
                    // that overlaps earlier ones adds only new items. A page made up entirely of
                    // duplicates still returns true.
                    while (iterator.hasNext()) {
                        MediaExtend nextValue = iterator.next();
                        for (MediaExtend existedValue : activity.mediaList) {
                            if (nextValue.getMedia_id().equals(existedValue.getMedia_id())) {
                                iterator.remove(); //重复数据
                                break;
                            }
                        }
                    }

                    // The insert runs on the UI thread, and the new items go before the two
                    // trailing empty entries. With 24 entries, startIndex is 22, so the page lands
                    // at 22 onward and the padding moves to the end. The adapter is told about
                    // exactly the inserted range, and touch mode scrolls to the first new item.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            final int startIndex = activity.mediaList.size() - 2;
                            activity.mediaList.addAll(activity.mediaList.size() - 2, list);
                            activity.adapter.notifyItemRangeInserted(startIndex, list.size());
                            if (AppConfig.touchMode) {
                                activity.scrollListTo(startIndex);
                            }
                        }
                    });
                    return true;
                } else {
                    Log.e(TAG, "OnLoadResult data is invalid!");
                    return false;
                }
            } else {
                Log.e(TAG, "OnLoadResult jsonObj is invalid!");
            }
            return false;
        }

        @Override
        public void OnLoadStart() {
        }

        @Override
        public void OnLoadEnd(StateCode stateCode) {
            Log.i(TAG, "OnLoadEnd, stateCode:" + stateCode);
            final VerticalGroupPlayerActivity activity = activityRef.get();
            if (activity != null && activity.isFinishing()) {
                return;
            }
        }

        @Override
        public void OnLoadError(String url) {

        }

    }

    // Scrolls so that selectedPosition is laid out. In touch mode, or when the list is not
    // enlarged, it also selects that item and moves playback to it; in key mode on the enlarged
    // list only the scroll happens, and selection follows list focus.
    public final void scrollListTo(int selectedPosition) {
        layoutManager.scrollToPosition(selectedPosition);
        if (AppConfig.touchMode||!listScaled) {
            innerRecyclerView.selectItemAt(selectedPosition);
            onPlayIndexChanged(selectedPosition);
        }
    }

    // Tab pages keyed by URL, each list including its padding entries; created in onCreate.
    public LruCache<String, List<MediaExtend>> pageCache;

    public static boolean isPosterPaused() {
        return posterPaused;
    }

    public static void setPosterPaused(boolean posterPaused) {
        VerticalGroupPlayerActivity.posterPaused = posterPaused;
    }
    // Returns the offset from startValue rather than an absolute value, and returns it as a Float:
    // start 200, end 168 and fraction 0.25 give -8.0. The update listeners cast the value to Float
    // and add it to the starting margin.
    public static class IntEvaluator implements TypeEvaluator {
        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            int a = (Integer) startValue;
            int b = (Integer) endValue;
            float result = (b - a) * fraction;//布局中需要移动的高度即是 (b-a)*fraction
            return result;
        }
    }

}
