/*
 * Plays a paged list of related videos for one media id next to a windowed player. onCreate reads
 * the intent and builds the views, then loadPlayData fetches the first page; its observer parses
 * the items into specialData, and OnLoadEnd switches to the main thread to call refreshUi, which
 * fills the adapter and posts startPlayback. Player callbacks (playerToPlay, playerComplete,
 * playerError) keep playingIndex, the static playingMediaId, the title and the anchor block in
 * step with the player. Scrolling the list to its end calls loadNextPage, whose PageLoadObserver
 * appends to specialData. ProgressHandler redraws the playing icons every 128 ms and also runs
 * hideHomeRunnable.
 */
package tv.fun.orange.ui.special;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.funsupport.v7.widget.RecyclerView;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;

import app.core.GlobalApplication;
import app.common.device.StrategyConfig;
import app.common.image.ImageLoadUtils;
import app.common.util.DimenUtils;
import app.nav.PageRouter;
import app.api.url.UrlBuilder;
import app.playback.config.PlaybackState;
import app.ui.util.YoukuPlayerLoader;
import app.report2.ClickReportInfo;
import app.report2.ReportUtil;
import app.report2.SettingsStore;
import app.ui.animation.RotationAnimators;
import app.common.focus.CenteredLinearLayoutManagerBase;
import app.player.ui.PlayingItemView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import tv.fun.orange.R;
import tv.fun.orange.base.BaseUMActivity;
import tv.fun.orange.base.bean.RetrieveListObject;
import tv.fun.orange.bean.RelateVideoBean;
import tv.fun.orange.common.jsonloader.JsonLoadObserver;
import tv.fun.orange.common.jsonloader.JsonLoader;
import tv.fun.orange.commonres.dialog.LoadingBar;
import tv.fun.orange.commonres.widget.MiddleRecyclerView;
import tv.fun.orange.commonres.widget.TvRecyclerView;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.media.bean.SpecialMediaData;
import tv.fun.orange.media.constants.MediaConstant;
import tv.fun.orange.playerview.AbsPlayerFrameLayout;
import tv.fun.orange.utils.BackgroundHelper;

/* 播放优酷专线内所有视频列表 */
@Route(path = "/media/youku_video_play")
public class YoukuVideoPlayActivity extends BaseUMActivity implements LoadingBar.LoadingDataObserver,
        AbsPlayerFrameLayout.PlayerStatusListener {
    private static final String TAG = "YoukuVideoPlayActivity";
    public RelativeLayout rootLayout;

    /**
     * homeNormalLayout and homeImage are the two faces of the home button that hideHomeRunnable
     * swaps, with homeVisible recording which one is showing.
     */
    public RelativeLayout homeNormalLayout;
    public ImageView homeImage;
    public RelativeLayout homeLayout;
    public TextView homeText;
    public ImageView homeIcon;

    public RelativeLayout playerContainer;
    public AbsPlayerFrameLayout playerLayout;
    public TextView videoTitle;
    public LinearLayout anchorContainer;
    public TextView anchorNameView;
    public ImageView anchorIcon;
    public RelativeLayout anchorLayout;
    public View playFocusView;
    public MiddleRecyclerView playListView;
    /**
     * Filled by refreshAnchorInfo from the item that is playing; when any of the three is empty,
     * the anchor block is hidden.
     */
    public String anchorIconUrl;
    public String anchorNameText;
    public String anchorId = "";
    public VideoListAdapter playListAdapter;
    public CenteredLinearLayoutManagerBase playListLayoutManager;

    /**
     * Static, so every instance of this activity shares it. playerToPlay sets it from the list
     * item, and each row's isPlaying compares its own media id against it to decide which row
     * shows the playing icon.
     */
    public static volatile String playingMediaId;

    public MediaExtend mediaData;
    public String mediaId;
    /**
     * Holds the user's choice only, not the player's real state. playerOnPrepare pauses again
     * while it is true, a change of index in playerToPlay clears it, and row holders read it to
     * pick the pause icon.
     */
    public boolean paused = false; // 当前播放状态
    /**
     * Stays -1 until refreshUi sets it. playerError puts it back to -1 so that the next
     * playerToPlay always counts as an index change.
     */
    public int playingIndex = -1;
    /**
     * 1-based. loadNextPage increments it before building the next URL, so the first scroll to the
     * bottom requests page 2.
     */
    public int pageNumber = 1;
    /**
     * Blocks overlapping next-page requests. Set in loadNextPage and cleared in
     * PageLoadObserver.OnLoadEnd or when parsing fails.
     */
    public boolean loadingMore = false;
    /**
     * Key is a request URL with its page parameter removed; value is the item count recorded for
     * it (previous count plus the items in this page).
     */
    public HashMap<String, Integer> pageIndexMap = new HashMap<String, Integer>();
    /**
     * Raised when a next-page response is unusable. Once it reaches 3, loadNextPage stops making
     * requests.
     */
    public int loadFailCount = 0;
    /**
     * volatile because an animator callback writes it while the UI reads it. True while
     * homeNormalLayout is the face on show.
     */
    public volatile boolean homeVisible = true;

	/**
	 * Carries both the 128 ms icon-refresh loop and the delayed hideHomeRunnable posts, so
	 * removing callbacks on it affects both schedules.
	 */
	public ProgressHandler progressHandler;
    /**
     * Two loaders are kept apart: dataLoader for the first page and reloads, nextPageLoader for
     * appended pages. Each one is reused and cancels any load in flight before it starts another.
     */
    public JsonLoader dataLoader;
    public JsonLoader nextPageLoader;
    /**
     * Holds the last URL built, including its page parameters. loadNextPage builds the next page's
     * URL from it.
     */
    public String requestUrl;

    /**
     * Replaced with a new object on each successful first-page load; grown in place by each
     * next-page result.
     */
    public SpecialMediaData specialData;
    /**
     * Inflated from a ViewStub the first time showNoData runs; stays null until then, which is why
     * hideNoData checks for null.
     */
    public View noDataView;
    public ImageView noDataIcon;
    public TextView reloadButton;
    public TextView noDataTitle;

    /**
     * showNoData and its reload button branch on this: the two sold-out states end the activity
     * instead of offering a reload.
     */
    public LoadingBar.LoadingState loadingState;
    public String statsPageId;

    private static final int HANDLER_UPDATE_PROGRESS = 1000;
    /**
     * Delay in milliseconds between icon refreshes. Each refresh message reposts itself after this
     * delay.
     */
    private static final int HANDLER_UPDATE_PROGRESS_INTERVAL = 128;
    /**
     * Items requested per page, passed to buildPageUrl for both the first page and later pages.
     */
    private static final int PAGE_SIZE = 60;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedShake(false);
        setContentView(R.layout.activity_youku_video_play);
        rootLayout = (RelativeLayout)findViewById(R.id.root);
        getWindow().setBackgroundDrawable(BackgroundHelper.getDefaultBackground(YoukuVideoPlayActivity.this));
        // media_id is required (loadPlayData finishes the activity when it is empty). media_data
        // is optional and, when present, is placed first in the list.
        final Intent intent = getIntent();
        if (intent != null) {
            mediaId = intent.getStringExtra("media_id");
            mediaData = intent.getParcelableExtra("media_data");
        }
        // initViews has to run before loadPlayData: the load callbacks call refreshUi and use
        // progressHandler, and both need the views and the handler to exist.
        initViews();
        this.loadPlayData();

        ClickReportInfo.getInstance().setPlaySource("2");

        //播放详情页统计
        statsPageId = new StringBuffer("vplay_youku").append("_").append(mediaId).toString();
        // With mediaId "42" the page id becomes "vplay_youku_42"; it is used as both the page id
        // and the source page id for reports.
        ClickReportInfo.getInstance().setPageId(statsPageId);
        ClickReportInfo.getInstance().setSourcePageId(statsPageId);
        ClickReportInfo.getInstance().setPageTitle(getResources().getString(R.string.recommend_title));
        ClickReportInfo.getInstance().setInPlayPage(true);
        SettingsStore.getInstance().loadChannelSettings();
    }

    public final void initViews() {
        // Created first because the focus listener and showHomeTemporarily post onto this handler.
        progressHandler = new ProgressHandler(this);

        videoTitle = (TextView) findViewById(R.id.detail_youku_video_title);

        anchorContainer = (LinearLayout)findViewById(R.id.detail_youku_anchor_container);
        anchorLayout = (RelativeLayout)findViewById(R.id.youku_anchor);
        anchorIcon = (ImageView)findViewById(R.id.detail_youku_video_anchor_icon);
        anchorNameView = (TextView)findViewById(R.id.detail_youku_video_anchor_name);

        //home
        homeLayout = (RelativeLayout) findViewById(R.id.orange_home);
        // While the home button holds focus, the pending swap is cancelled so the button stays as
        // it is; losing focus starts the 5 s timer again.
        homeLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                    progressHandler.removeCallbacks(hideHomeRunnable);
                else {
                    showHomeTemporarily();
                }
            }
        });
        // Reports the exit, opens the home page with a reset, then closes this screen so it is not
        // left under home.
        homeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportPlayToHome(YoukuVideoPlayActivity.class.getName());
                PageRouter.openHomeReset(YoukuVideoPlayActivity.this, true);
                finish();
            }
        });
        homeText = (TextView)findViewById(R.id.home_text);
        homeIcon = (ImageView)findViewById(R.id.home_icon);
        homeImage = (ImageView)findViewById(R.id.home_layout_img);
        homeNormalLayout = (RelativeLayout)findViewById(R.id.orange_home_normal_rl);

        playerContainer = (RelativeLayout) findViewById(R.id.rl_youku_player_container);
        // The player view is added in code. Because addView was called without params,
        // getLayoutParams returns the parent's default type, which is why the cast to
        // RelativeLayout.LayoutParams works.
        playerLayout = (AbsPlayerFrameLayout) YoukuPlayerLoader.createPlayerLayout(this);
        playerContainer.addView(playerLayout);
        RelativeLayout.LayoutParams pl = (RelativeLayout.LayoutParams)playerLayout.getLayoutParams();
        pl.width = DimenUtils.getDimensionPixelSize(R.dimen.dimen_1127px);
        pl.height = DimenUtils.getDimensionPixelSize(R.dimen.dimen_636px);
        pl.leftMargin =  DimenUtils.getDimensionPixelSize(R.dimen.dimen_84px);
        pl.topMargin = DimenUtils.getDimensionPixelSize(R.dimen.dimen_116px);
        playerLayout.setLayoutParams(pl);
        // Passes the same windowed size and margins to the player, which uses them as its
        // non-fullscreen geometry.
        playerLayout.setDynamicLayoutParams(pl.width, pl.height, DimenUtils.getDimensionPixelSize(R.dimen.dimen_84px), DimenUtils.getDimensionPixelSize(R.dimen.dimen_116px));
        // The player cannot take focus, so D-pad focus stays on playFocusView and the list. The
        // player stays hidden until refreshUi has data.
        playerLayout.setFocusable(false);
        playerLayout.setFocusableInTouchMode(false);
        playerLayout.setVisibility(View.GONE);
        playerLayout.setBackgroundColor(Color.parseColor("#000000"));

        playListView = (MiddleRecyclerView)findViewById(R.id.detail_youku_video_play_list);
        playListView.setBlockFocusOutDirections(View.FOCUS_DOWN);
        // Loads the next page only after scrolling stops at the very end. Example: range 3000,
        // extent 1000, offset 2000 gives 1000 + 2000 >= 3000, so a load starts; at offset 1900
        // nothing happens.
        playListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 用户停止了滚动
                    if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange()) {
                        // 已经滚到底部了
                        Log.d(TAG, "onScrollStateChanged: toBottom");
                        loadNextPage();
                    }
                }
            }
        });
        playFocusView = findViewById(R.id.detail_youku_play_focus);
        // A click on the focus frame over the player enters fullscreen only when the player is
        // still windowed.
        playFocusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!playerLayout.isFullScreen()) {
                    playerLayout.setFullScreen();
                }
            }
        });

        playListAdapter = new VideoListAdapter();
        // Clicking the row that is already playing toggles pause and play, except that pausing is
        // ignored while an ad plays. Clicking any other row reports the click and asks the player
        // for that index; the list updates later through playerToPlay.
        playListAdapter.setOnItemClickListener(new TvRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int itemPosition) {
                if (playingIndex == itemPosition) {
                    if (isPlayerPaused()) {
                        // 由暂停态切换到播放态
                        setPaused(false);
                        playerLayout.start();
                    } else {
                        // 播放态切换到暂停态
                        if (playerLayout.isAdverting())
                            return;
                        playerLayout.pause();
                        setPaused(true);
                    }
                } else {
                    reportItemSelection(itemPosition);

                    playerLayout.playSpecialIndexVideo(itemPosition);
                    // Each refresh message reposts itself, so a second message would start a
                    // second loop and double the refresh rate. The check keeps only one loop
                    // running.
                    if (!progressHandler.hasMessages(HANDLER_UPDATE_PROGRESS)) {
                        progressHandler.sendEmptyMessageDelayed(HANDLER_UPDATE_PROGRESS, HANDLER_UPDATE_PROGRESS_INTERVAL);
                    }
                }
            }
        });
        playListAdapter.setOnItemSelectedListener(new TvRecyclerView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View itemView, int itemPosition) {
            }

            @Override
            public void onItemLostSelected(View itemView, int itemPosition) {
            }
        });
        playListView.setHasFixedSize(true);
        // Orientation 1 is LinearLayoutManager.VERTICAL, which matches the vertical scroll checks
        // in the listener above.
        playListLayoutManager = new CenteredLinearLayoutManagerBase(this, 1, false);
        playListView.setLayoutManager(playListLayoutManager);
        playListView.setAdapter(playListAdapter);
    }

    /**
     * Swaps the two home faces: the out animator runs on the visible face, and when it ends the
     * visibility and homeVisible flip and the in animator starts. It then reschedules itself, so
     * the faces keep alternating every 5 s until a focus gain or an anchor-less item cancels it.
     */
    public Runnable hideHomeRunnable = new Runnable() {
        @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
        @Override
        public void run() {
            // The animators are created only by showHomeTemporarily; a run before that has nothing
            // to animate.
            if (homeLayAnimatorOut == null || homeLayAnimatorIn == null)
                return;
            if (homeVisible) {
                homeLayAnimatorOut.setTarget(homeNormalLayout);
                homeLayAnimatorIn.setTarget(homeImage);
            } else {
                homeLayAnimatorOut.setTarget(homeImage);
                homeLayAnimatorIn.setTarget(homeNormalLayout);
            }
            homeLayAnimatorOut.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // A new listener is added on every run, and removing it here keeps listeners
                    // from piling up on the shared animator.
                    animation.removeAllListeners();
                    if (homeVisible) {
                        homeVisible = false;
                        homeImage.setVisibility(View.VISIBLE);

                        homeNormalLayout.setVisibility(View.GONE);
                    } else {
                        homeVisible = true;
                        homeImage.setVisibility(View.GONE);
                        homeNormalLayout.setVisibility(View.VISIBLE);
                    }
                    homeLayAnimatorIn.start();
                }
            });
            homeLayAnimatorOut.start();

            showHomeTemporarily();
        }
    };

    /**
     * Creates the animators on first use, then replaces any pending swap with one 5000 ms from
     * now. Repeated calls move the deadline later instead of stacking several swaps.
     */
    @SuppressLint("ResourceType")
    public final void showHomeTemporarily() {

        if (homeLayAnimatorOut == null) {
            homeLayAnimatorOut = RotationAnimators.getOutAnimator(this);
        }

        if (homeLayAnimatorIn == null) {
            homeLayAnimatorIn = RotationAnimators.getInAnimator(this);
        }

        if (progressHandler != null) {
            progressHandler.removeCallbacks(hideHomeRunnable);
            progressHandler.postDelayed(hideHomeRunnable, 5000);
        }
    }

    public void setPaused(boolean p) {
        paused = p;
    }

    public boolean isPlayerPaused() {
        return paused;
    }

    /**
     * Holds the activity through a WeakReference, so queued messages do not keep a finished
     * activity in memory.
     */
    public static class ProgressHandler extends Handler {
        public WeakReference<YoukuVideoPlayActivity> activityRef = null;

        public ProgressHandler(YoukuVideoPlayActivity self) {
            activityRef = new WeakReference<YoukuVideoPlayActivity>(self);
        }

        @Override
        public void handleMessage(Message msg) {
            final YoukuVideoPlayActivity activity = activityRef.get();
            // Once the activity is finishing, the message is not reposted, which ends the 128 ms
            // refresh loop.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                case HANDLER_UPDATE_PROGRESS:
                    // Each tick redraws the rows' playing and pause icons, which read
                    // playingMediaId and the paused flag through VideoViewHolder.
                    activity.playListView.refreshPlayingIcons();
                    sendEmptyMessageDelayed(HANDLER_UPDATE_PROGRESS, HANDLER_UPDATE_PROGRESS_INTERVAL);
                    break;
            }
        }
    }


    /**
     * Skips the request after three failures or while one is already running. Otherwise it
     * increments pageNumber and builds the next page URL from requestUrl. A new observer is
     * installed on the shared loader for each call, and any load still in flight is cancelled
     * first.
     */
    public final void loadNextPage() {
        Log.i(TAG, "downloadNextPageData");
        if (loadFailCount >= 3) {
            return;
        }

        if (loadingMore) {
            Log.i(TAG, "downloadNextPageData return");
            return;
        }

        loadingMore = true;
        Log.i(TAG, "downloadNextPageData, mUrl:" + requestUrl);
        pageNumber++;
        requestUrl = MediaConstant.buildPageUrl(requestUrl, pageNumber,PAGE_SIZE);
        Log.i(TAG, "downloadNextPageData, mUrl:" + requestUrl);
        JsonLoadObserver observer = new PageLoadObserver(this, requestUrl);

        // The observer passed here is replaced by setObserver below anyway, so on every call the
        // loader reports to the newest observer.
        if (nextPageLoader == null) {
            nextPageLoader = new JsonLoader(observer);
        }

        if (nextPageLoader.isLoading()) {
            nextPageLoader.cancel();
        }
        nextPageLoader.setObserver(observer);
        nextPageLoader.load(requestUrl);
    }

    // 加载播放列表的下一页
    public static class PageLoadObserver implements JsonLoadObserver {
        /**
         * Weak so that a slow response cannot keep a closed activity alive; every callback checks
         * it first.
         */
        public WeakReference<YoukuVideoPlayActivity> activityRef;

        public PageLoadObserver(YoukuVideoPlayActivity activity, String url) {
            activityRef = new WeakReference<YoukuVideoPlayActivity>(activity);
        }

        @Override
        public void OnLoadStart() {
        }

        @Override
        public void OnLoadEnd(StateCode stateCode) {
            Log.i(TAG, "OnLoadEnd, stateCode:" + stateCode);
            final YoukuVideoPlayActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // Cleared whatever the state code is, so a later scroll to the bottom can try again.
            activity.loadingMore = false;
        }

        @Override
        public void OnLoadError(String msg) {
        }

        @Override
        public boolean OnLoadResult(String url, String jsonStr) {
            final YoukuVideoPlayActivity activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                String tempUrl = MediaConstant.removePageParam(url);
                int pageIndexNew = MediaConstant.getPageIndex(url);

                Log.i(TAG, "onLoadResult page urlNoPg:" + tempUrl);
                Log.i(TAG, "onLoadResult page pageIndexFromUrl:" + pageIndexNew);

                RetrieveListObject jsonObj = null;
                try {
                    jsonObj = JSON.parseObject(jsonStr, RetrieveListObject.class);
                } catch (Exception e) {
                    activity.loadingMore = false;
                    e.printStackTrace();
                }

                // A missing object, a failed parse or a retCode other than "200" counts as a
                // failure toward the limit of three.
                if (jsonObj != null && "200".equals(jsonObj.getRetCode())) {
                    List<MediaExtend> list = jsonObj.getData();
                    if (list != null && list.size() > 0) {
                        // Captured before the array is replaced so that the UI update knows where
                        // the new rows begin.
                        final int oldLength = activity.specialData.getItems().length;
                        try {
                            MediaExtend[] insertData = list.toArray(new MediaExtend[list.size()]);
                            int newLength = activity.specialData.getItems().length + insertData.length;
                            MediaExtend[] newArray = new MediaExtend[newLength];
                            System.arraycopy(activity.specialData.getItems(), 0, newArray, 0, activity.specialData.getItems().length);
                            System.arraycopy(insertData, 0, newArray, activity.specialData.getItems().length, insertData.length);
                            activity.specialData.setItems(newArray);
                            // totalnum is a running sum: this page's total is added to the stored
                            // one.
                            activity.specialData.setTotalnum(jsonObj.getTotalnum() + activity.specialData.getTotalnum());
                            // The array is swapped on the loader's thread; the adapter is updated
                            // on the UI thread through YoukuInsertRunnable with the old and new
                            // lengths.
                            activity.runOnUiThread(new YoukuInsertRunnable(this, activity, oldLength, newLength));
                        } catch (Exception e) {
                            e.printStackTrace();
                            activity.loadingMore = false;
                        }
                        return true;
                    } else {
                        Log.e(TAG, "OnLoadResult data is invalid!");
                        activity.loadFailCount++;
                        activity.loadingMore = false;
                        return false;
                    }
                } else {
                    Log.e(TAG, "OnLoadResult jsonObj is invalid!");
                    activity.loadFailCount++;
                    return false;
                }
            }
            return false;
        }
    }

    /**
     * Does nothing for a missing item or a feed_ad item. If the item has stp, it first sends a
     * recommendation event of the form template:reportId:stp:mtype, with "userGuideAd" in place of
     * the template for guide ads. It then sends the click itself with click type "59" for guide
     * ads and "4" otherwise.
     */
    public final void reportItemSelection(int position) {
        MediaExtend mediaData = playListAdapter.getItemAt(position);

        if (mediaData == null)
            return;

        if ("feed_ad".equalsIgnoreCase(mediaData.getAction_template())) {
            return;
        }

        SettingsStore.getInstance().saveDisplaySettings();
        ClickReportInfo.getInstance().setSource(mediaData.getSource()); // 来源media

        if (!TextUtils.isEmpty(mediaData.getStp())) {
            String clickRes = new StringBuffer().append(
                    mediaData.isUserGuideAd() ? "userGuideAd" : mediaData.getAction_template()
            ).append(":" + MediaConstant.getReportId(mediaData.getAction_template(), mediaData)
            ).append(":" + mediaData.getStp()
            ).append(":"+mediaData.getMtype()).toString();
            ReportUtil.sendRecommendShow(ClickReportInfo.getInstance(), "1", ClickReportInfo.getInstance().getPlayPage(), clickRes);
        }

        String srcId = mediaData.getMedia_id();
        String clickType = mediaData.isUserGuideAd() ? "59" : "4";
        ClickReportInfo.getInstance().setClickType(clickType);
        ClickReportInfo.getInstance().setSrcId(srcId);
        ClickReportInfo.getInstance().setCurAppType("1");
        ClickReportInfo.getInstance().setPlaySource("2");
        ClickReportInfo.getInstance().setMtype(mediaData.getMtype());
        ReportUtil.reportClick(ClickReportInfo.getInstance());
    }

    public final void hideNoData() {
        // Posted to the UI thread because load callbacks may call it from other threads.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (noDataView != null)
                    noDataView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Safe to call from any thread. The first call inflates the stub and wires the reload button;
     * later calls only make the view visible again. The text argument appears only in the generic
     * case: both sold-out states show fixed texts and a finish button.
     */
    public void showNoData(final String title) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (noDataView == null) {
                    ViewStub viewStub = (ViewStub) findViewById(R.id.no_data_stub);
                    noDataView = viewStub.inflate();
                    noDataIcon = (ImageView) noDataView.findViewById(R.id.no_data_icon);
                    reloadButton = (TextView) noDataView.findViewById(R.id.reload);
                    noDataTitle = (TextView) noDataView.findViewById(R.id.no_data_title);

                    reloadButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.d(TAG, "reload data");
                            // In a sold-out state a reload cannot help, so the button closes the
                            // screen; in any other state it runs the first-page load again.
                            if (loadingState == LoadingBar.LoadingState.ANCHOR_SOLD_OUT
                                    || loadingState == LoadingBar.LoadingState.VIDEO_SOLD_OUT) {
                                finish();
                            } else
                                loadPlayData();
                        }
                    });
                } else {
                    noDataView.setVisibility(View.VISIBLE);
                }
                if (loadingState == LoadingBar.LoadingState.ANCHOR_SOLD_OUT) {
                    noDataIcon.setImageDrawable(getResources().getDrawable(R.drawable.no_resource));
                    noDataTitle.setText(getResources().getString(R.string.no_anchor_resource));
                    reloadButton.setText(getResources().getString(R.string.no_resource_finish));
                } else if (loadingState == LoadingBar.LoadingState.VIDEO_SOLD_OUT){
                    noDataIcon.setImageDrawable(getResources().getDrawable(R.drawable.no_resource));
                    noDataTitle.setText(getResources().getString(R.string.no_video_resource));
                    reloadButton.setText(getResources().getString(R.string.no_resource_finish));
                } else {
                    noDataIcon.setImageDrawable(getResources().getDrawable(R.drawable.no_fav_data));
                    noDataTitle.setText(title);
                    reloadButton.setText(getResources().getString(R.string.reloaddata));
                }
            }
        });

    }
    
    /**
     * Called on the main thread after a first-page load. A null or empty list shows the no-data
     * view with the timeout message. Otherwise it fills the adapter, shows the player and
     * registers this activity for its callbacks, then posts playback start. playIndex must be a
     * valid index, since the title is read from it; callers pass 0.
     */
    public void refreshUi(final SpecialMediaData data, int playIndex) {
        Log.i(TAG, "refreshUI");
        playListView.setVisibility(View.INVISIBLE);
        if (data == null) {
            Log.d(TAG, "initUi data is null ");
            showNoData(getResources().getString(R.string.connecttimeout));
            return;
        }

        if (data.getItems().length == 0) {
            Log.d(TAG, "initUi data is invaild");
            showNoData(getResources().getString(R.string.connecttimeout));
            return;
        }

        hideNoData();

        videoTitle.setVisibility(View.VISIBLE);
        playFocusView.setVisibility(View.VISIBLE);

        playListView.setVisibility(View.VISIBLE);
        // A null source tag is passed, so rows report exposure without a tag.
        playListAdapter.setItems(data.getItems(), null);

        playingIndex = playIndex;

        // Posted so that it runs after this method returns: by then the adapter holds the new
        // items and the status listener set below is registered before playback starts.
        playListView.post(new Runnable() {
            @Override
            public void run() {
                playListView.scrollToPosition(0);
                startPlayback();

                // Handed to the player after startPlayback so the player has the current array and
                // the index to play.
                playerLayout.refreshSpecialData(data.getItems(), playingIndex);
            }
        });

        playerLayout.setVisibility(View.VISIBLE);
        playerLayout.setPlayerStatusListener(this);

        anchorContainer.setVisibility(View.VISIBLE);
        videoTitle.setText(data.getItems()[playingIndex].getName());
    }

    /**
     * A list row. isPlaying matches the row's media id against the static playingMediaId, and
     * showPauseIcon reads the activity's paused flag, so the periodic refresh can redraw icons
     * without any per-row state.
     */
    public final class VideoViewHolder extends PlayingItemView {
        public MediaExtend mediaExtend;
        public final ImageView coverImage;
        public ImageView vipTag ;
        public String mediaId;
        public ImageView adTextImage ;

        public VideoViewHolder(final View vu) {
            super(vu);
            // The tag is set here and again in onCreateViewHolder; both store the same holder.
            vu.setTag(this);
            coverImage = (ImageView) vu.findViewById(R.id.image);
            vipTag = (ImageView) vu.findViewById(R.id.tag);
            textView = (TextView) vu.findViewById(R.id.title);
            adTextImage = (ImageView) vu.findViewById(R.id.player_ad_text);
        }

        @Override
        public boolean isPlaying() {
            return TextUtils.equals(mediaId, getPlayingMediaId());
        }

        @Override
        public boolean showPauseIcon() {
            return isPlayerPaused();
        }

        /**
         * Fills the row from one item. The cover uses img and falls back to still when img is
         * empty. The tag is chosen in this order: pay, then VIP, then for a VIP feed_ad the ad
         * text image instead of a tag. Every bind, including a rebind after scrolling, sends an
         * exposure report.
         */
        public void bind(MediaExtend data, String sourceTag) {
            mediaExtend = data;
            mediaId = mediaExtend.getMedia_id();
            plainText = mediaExtend.getName();
            textView.setText(plainText);
            updateTextColor(true, false);
            String imgUrl = mediaExtend.getImg();
            if (TextUtils.isEmpty(imgUrl))
                imgUrl = mediaExtend.getStill();
            // Rows are recycled, so the ad text image is reset on every bind; only the feed_ad
            // branch turns it back on.
            adTextImage.setVisibility(View.GONE);
            ImageLoadUtils.loadImageSimple(GlobalApplication.getApplication(), coverImage, imgUrl);
            // Pay is checked before VIP, so a type that matches both shows the pay tag.
            if (MediaConstant.isPayType(data.getVip_type())) {
                vipTag.setVisibility(View.VISIBLE);
                vipTag.setImageBitmap(DimenUtils.getBitmap(R.drawable.app_tag_pay));
            } else if (MediaConstant.isVipType(data.getVip_type())) {
                vipTag.setVisibility(View.VISIBLE);
                vipTag.setImageBitmap(DimenUtils.getBitmap(R.drawable.app_tag_vip));
            } else if ("feed_ad".equals(mediaExtend.getAction_template()) &&
                    mediaExtend.isIs_vip()) {
                vipTag.setVisibility(View.INVISIBLE);
                adTextImage.setVisibility(View.VISIBLE);
            } else {
                vipTag.setVisibility(View.INVISIBLE);
            }

            ReportUtil.reportRecommendShowWithIds(data, ClickReportInfo.getInstance().getExposurePage(), sourceTag);
        }
    }

    /**
     * Holds the shared array and gives each new holder the click and selection listeners that are
     * set at that moment. Listeners must therefore be set before rows are created, which initViews
     * does by setting them before setAdapter.
     */
    public final class VideoListAdapter extends RecyclerView.Adapter<VideoViewHolder> {
        public MediaExtend[] items;
        public String sourceTag;
        public TvRecyclerView.OnItemClickListener itemClickListener;
        public TvRecyclerView.OnItemSelectedListener itemSelectedListener;

        public MediaExtend getItemAt(int position) {
            // Checks only the upper bound: a null array or a position past the end gives null,
            // which callers treat as "no item".
            if (items != null && position < items.length) {
                return items[position];
            }
            return null;
        }

        @Override
        public void onBindViewHolder(VideoViewHolder holder, int position) {
            MediaExtend item = getItemAt(position);
            if (item != null && holder != null) {
                try {
                    holder.bind(item, sourceTag);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View cell = getLayoutInflater().inflate(R.layout.video_play_recycle_item, parent, false);
            VideoViewHolder vh = new VideoViewHolder(cell);
            vh.setOnItemClickListener(itemClickListener);
            vh.setOnItemSelectedListener(itemSelectedListener);
            cell.setTag(vh);
            return vh;
        }

        /**
         * Notifies only when a different array instance is passed; passing the same array again
         * does nothing, even if its contents changed.
         */
        public final void setItems(MediaExtend[] items, String sourceTag) {
            if (this.items != items) {
                this.items = items;
                this.sourceTag = sourceTag;
                notifyDataSetChanged();
            }

        }

        public void setOnItemClickListener(TvRecyclerView.OnItemClickListener listener) {
            this.itemClickListener = listener;
        }

        public void setOnItemSelectedListener(TvRecyclerView.OnItemSelectedListener listener) {
            this.itemSelectedListener = listener;
        }

        /**
         * Replaces the data without notifying, so the caller has to send the matching notify call
         * itself.
         */
        public void setItemsSilently(MediaExtend[] items, String sourceTag) {
            this.items = items;
            this.sourceTag = sourceTag;
        }

        @Override
        public int getItemCount() {
            return items == null || items.length == 0 ? 0 : items.length;
        }
    }

    /**
     * Finishes at once when mediaId is empty. Otherwise it shows the loading bar and builds the
     * first-page URL. The loader and its observer are created on the first call only; later calls,
     * such as the reload button, cancel any load in flight and reuse them.
     */
    public final void loadPlayData() {
        if (TextUtils.isEmpty(mediaId)) {
            Log.i(TAG, "mMediaId is null");
            finish();
            return;
        }

        // The last argument is 1 when showAdvert is false and 0 otherwise.
        LoadingBar.getInstance().show(this, true, this, -1, !showAdvert ? 1 : 0);

        requestUrl = UrlBuilder.getRelatedVideosUrl(mediaId);
        requestUrl = MediaConstant.buildPageUrl(requestUrl,
        			pageNumber, PAGE_SIZE);
        if (dataLoader == null) {

            dataLoader = new JsonLoader(new JsonLoadObserver() {
                @Override
                public void OnLoadStart() {
                    Log.i(TAG, "OnLoadStart");
                }

                @Override
                public void OnLoadEnd(final StateCode stateCode) {
                    Log.i(TAG, "OnLoadEnd, stateCode:" + stateCode);
                    if (YoukuVideoPlayActivity.this.isFinishing()) {
                        return;
                    }
                    LoadingBar.getInstance().dismiss();
                    if (stateCode != StateCode.SUCCESS) {
                        GlobalApplication.getInstance().runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                refreshUi(null, 0);
                            }
                        });
                    } else {
                        GlobalApplication.getInstance().runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                refreshUi(specialData, 0);
                            }
                        });
                    }
                }

                @Override
                public void OnLoadError(String msg) {
                    Log.i(TAG, "OnLoadError");

                }

                @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB_MR1)
				@Override
                public boolean OnLoadResult(final String url, String jsonStr) {

                    Log.i(TAG, "OnLoadResult, url:" + url);

                    if (TextUtils.isEmpty(jsonStr)) {
                        Log.e(TAG, "OnLoadResult,jsonStr:"+jsonStr);
                        return false;
                    }
                    int pageIndexOld = 0;
                    int pageIndex = MediaConstant.getPageIndex(url);
                    // A previous count is looked up only for pages after the first; page 1 always
                    // starts from 0.
                    if (pageIndex > 1) {
                        pageIndexOld = pageIndexMap.get(url);
                    }

                    RelateVideoBean bean = null;
                    try {
                        bean = JSON.parseObject(jsonStr, RelateVideoBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (bean == null || !"200".equalsIgnoreCase(bean.getRetCode())
                            || bean.getData() == null || bean.getData().size() == 0) {
                        Log.e(TAG, "OnLoadResult, data is invalid");
                        return false;
                    }

                    if (mediaData != null) { // 点击跳转过来的内容放在第一位
                        bean.getData().add(0, mediaData);
                    }

                    MediaExtend[] datas = bean.getData().toArray(new MediaExtend[bean.getData().size()]);

                    String urlNoPg = MediaConstant.removePageParam(url);

                    pageIndexMap.put(urlNoPg, pageIndexOld + datas.length);

                    // A new object is created, so a reload replaces the list instead of appending
                    // to it.
                    specialData = new SpecialMediaData();
                    specialData.setItems(datas);
                    return true;
                }
            });
        } else if (dataLoader.isLoading()) {
            dataLoader.cancel();
        }
        dataLoader.load(requestUrl);
    }

    public static String getPlayingMediaId() {
        return playingMediaId;
    }

    /**
     * Pauses the newly prepared video when the activity is in the background or when the user had
     * paused, so playback does not start on its own in either case.
     */
    @Override
    public void playerOnPrepare() {
        Log.i(TAG, "playerOnPrepare");
        if (isActivityBg) {
            Log.i(TAG, "onPrepared, but activity retreated backstage, pause player");
            playerLayout.pause();
        }
        if (isPlayerPaused()) {
            playerLayout.pause();
        }

        if (playerLayout.isAdverting()) {
        	
        }
    }

    @Override
    public void playerChangeToWindow() {
        playFocusView.requestFocus();
        playerLayout.setFocusable(false);
    }

    @Override
    public void playerToPlay(String playingMediaId, int duration, int relativeIndex) {
        Log.i(TAG, "playerToPlay, mediaId:" + playingMediaId + ", relative_index:" + relativeIndex + ", playingIndex:" + playingIndex);
        if (specialData == null) {
            Log.e(TAG, "playerToPlay, but sSpecialData == null");
            return;
        }

        YoukuVideoPlayActivity.playingMediaId = specialData.getItems()[relativeIndex].getMedia_id();

        if (playingIndex != relativeIndex) {
            setPaused(false);

            int nextFocusedPos = -1;
            View focusChild = playListView.getSelectedView();
            if (focusChild != null) {
                nextFocusedPos = playListView.getChildAdapterPosition(focusChild);
            }

            if (relativeIndex == (playingIndex + 1) && playingIndex == nextFocusedPos) {
                Log.i(TAG, "playerToPlay, mRecycleView setNextItemFocus");
                playListView.selectNextItem();
            } else if (relativeIndex == 0 && playingIndex == nextFocusedPos &&
                    playingIndex == (specialData.getItems().length - 1)) {
                Log.i(TAG, "playerToPlay, mRecycleView resetListview");
                playListView.scrollToPosition(0);
            }

            // Redraws the row that was playing so its icon clears.
            playListAdapter.notifyItemChanged(playingIndex);
        }

        playListView.refreshItemSelection(relativeIndex);
        playingIndex = relativeIndex;

        String videoTitleText = specialData.getItems()[playingIndex].getName();
        videoTitle.setText(videoTitleText);

        refreshAnchorInfo();
    }
    
    /**
     * Reads the anchor fields of the item that is playing; the id becomes a string by
     * concatenation. With any field empty, the anchor block is hidden, down focus goes to
     * zan_layout and the home swap timer is cancelled. Otherwise it shows the anchor, sends down
     * focus to the anchor name and restarts the 5 s home timer.
     */
    public final void refreshAnchorInfo()
    {
	     anchorIconUrl = specialData.getItems()[playingIndex].getAnchor_icon();
	     anchorNameText = specialData.getItems()[playingIndex].getAnchor_name();
         anchorId = specialData.getItems()[playingIndex].getAnchor_id() + "";
         Log.i(TAG, "refreshAnchorFav, anchorIcon:" + anchorIconUrl + ", anchorName:" + anchorNameText +
                ", mAnchorId:" +anchorId);
        if (TextUtils.isEmpty(anchorIconUrl) || TextUtils.isEmpty(anchorNameText) ||
                TextUtils.isEmpty(anchorId)) {
            anchorLayout.setVisibility(View.GONE);
            playFocusView.setNextFocusDownId(R.id.zan_layout);

            progressHandler.removeCallbacks(hideHomeRunnable);
        } else {
            ImageLoadUtils.loadPlaceholder(this, anchorIcon, anchorIconUrl);
            anchorNameView.setText(anchorNameText);

            anchorLayout.setVisibility(View.VISIBLE);
            playFocusView.setNextFocusDownId(R.id.detail_video_anchor_name);

            showHomeTemporarily();
        }
    }

    @Override
    public void playerAdPosition(String mediaId, String vType, AbsPlayerFrameLayout.AdPositionInfo positionInfo) {
        // do-nothing
    }

    /**
     * Restarts the icon loop by removing and re-sending, so exactly one refresh chain runs.
     * Returns without playing if there is no data. If the player already holds the list it
     * continues from there; otherwise it starts the list at playingIndex.
     */
    public final void startPlayback() {
        Log.i(TAG, "startToPlay");

        if (progressHandler.hasMessages(HANDLER_UPDATE_PROGRESS)) {
            progressHandler.removeMessages(HANDLER_UPDATE_PROGRESS);
        }
        progressHandler.sendEmptyMessageDelayed(HANDLER_UPDATE_PROGRESS, HANDLER_UPDATE_PROGRESS_INTERVAL);

        if (specialData == null) {
            Log.e(TAG, "startToPlay, but sSpecialData == null");
            return;
        }

        SettingsStore.getInstance().saveDisplaySettings();
        // Clears the source fields so the automatic play is not reported as the last click.
        ClickReportInfo.getInstance().setSrcId("");
        ClickReportInfo.getInstance().setPlaySource("");
        ClickReportInfo.getInstance().setBlockId("");
        ClickReportInfo.getInstance().setBlockName("");

        if (playerLayout.hasInitRelative()) {
            playerLayout.playSpecialContinue();
        } else {

            playerLayout.playSpecial(specialData, null, 3, playingIndex, 0);
        }
    }

    @Override
    public boolean playerComplete() {

        playerLayout.playSpecialNext();

        return true;
    }

    @Override
    public void playerError() {
        // Advances only when PlaybackState allows another try; otherwise playback stays stopped on
        // the failed item.
        if (!PlaybackState.canRetryPlay()) {
            return;
        }
        playerLayout.playSpecialNext();

        playingIndex = -1;
    }

    @Override
    public void playerExit() {

    }

    @Override
    public void playerPayToSkipAd(String playingMediaId) {
        Log.i(TAG, "playerPayToSkipAd");
    }

    @Override
    public void playerWantHighClarity(String playingMediaId) {

    }

    @Override
    public void videoInChildBlack(String playingMediaId, String vType) {

    }

    /**
     * The loading bar timed out: cancels the first-page load and shows the no-data view with a
     * device-specific network message.
     */
    @Override
    public void onTimeoutListener() {
        Log.i(TAG, "onTimeoutListener");
        if (dataLoader != null && dataLoader.isLoading()) {
            dataLoader.cancel();
        }
        if (StrategyConfig.isSxBctv()) {
            showNoData(getResources().getString(R.string.networkdisconnect_sxbc));
        } else {
            showNoData(getResources().getString(R.string.connecttimeout));
        }
    }

    @Override
    public void onCancelListener() {
        Log.i(TAG, "onCancelListener");
        finish();
    }

    @Override
    public void playerNoAuthority(int code, String toast) {
        Log.i(TAG, "playerNoAuthority");
    }

    @Override
    public void onFirstFrame() {
        Log.i(TAG, "onFirstFrame");
    }

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removes the pending home swap; the icon loop stops by itself because the handler skips
		// messages once the activity is finishing.
		if (progressHandler != null) {
			progressHandler.removeCallbacks(hideHomeRunnable);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		Log.i(TAG, "onStop");
		if (playerLayout != null) {
			// Stops playback whenever the screen leaves view; playerOnPrepare also pauses if a
			// video becomes ready while in the background.
			playerLayout.stopPlayback(true);
		}
	}
}
