/*
 * Drives a media detail page. It fetches the detail JSON for the media id in the launch intent,
 * checks viewing rights, and then shows either an embedded player or a still poster, with the
 * episode grid and a waterfall of related rows below. Loading runs loadPageData → loadDetailData →
 * onDetailLoaded, and refreshDetail, which overrides a base-class hook, binds text, buttons,
 * background and episodes. The episode step starts the related rows right away when
 * isChipType338Or358() holds; otherwise they start once the player prepares or reports no rights.
 * Key handling, focus listeners, player callbacks and EventBus handlers all share the noAuthority,
 * suppressPlay, canWatch and skipAuth flags, and playWindow checks them before every start. Moving
 * focus out of the detail group stops playback and scrolls to the related rows, and restoreFocus
 * undoes both.
 */
package tv.fun.orange.ui.detail.common;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.funsupport.v7.widget.RecyclerView;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import app.account.UserDao;
import activity.ActionDataManager;
import activity.ActivitiesUtil;
import app.api.url.UrlBuilder;
import app.partner.AppType;
import app.playback.config.CommonConfig;
import app.core.AppConfig;
import app.core.GlobalApplication;
import app.common.image.ImageLoadUtils;
import app.common.image.ImageLoaderWrapper;
import app.prefs2.OrangePrefs;
import app.common.util.DimenUtils;
import app.core.util.AesUtil;
import app.core.util.DeviceUtil;
import app.cache.episode.EpisodeJsonCache;
import app.episode.list.EpisodeViewUtils;
import app.media.click.MediaClickHelper;
import app.player.ui.LoggingPlayerStatusListener;
import app.report2.ActivityActionTracker;
import app.report2.ClickReportInfo;
import app.report2.ReportUtil;
import app.report2.SettingsStore;
import app.nav.PageRouter;
import app.user.UserManager;
import app.pay.entry.PayEntry;
import app.rank.tab.WaterfallSectionAdapter;
import app.dialog.ExitFreeAdvertDialog;
import app.home.section.SectionRecyclerAdapter;
import app.waterfall.holder.ActionBannerItem;
import app.waterfall.holder.MediaViewHolder;
import app.waterfall.holder.WaterfallPosterHolder2;
import app.ui.util.YoukuPlayerLoader;
import org.greenrobot.eventbus.Subscribe;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.greenrobot.eventbus.ThreadMode;

import tv.fun.advert.bean.DeliverBean;
import tv.fun.orange.R;
import tv.fun.orange.base.bean.ActiviesDataWrapper;
import tv.fun.orange.base.bean.WaterfallDataObject;
import tv.fun.orange.base.bean.WaterfallRowObject;
import tv.fun.orange.bean.CommonActiveResultData;
import tv.fun.orange.bean.CommonDetailFloor;
import tv.fun.orange.bean.CommonDetailInfo;
import tv.fun.orange.bean.CommonMediaDetailEntity;
import tv.fun.orange.bean.CommonRecommendBean;
import tv.fun.orange.common.jsonloader.JsonLoadObserver;
import tv.fun.orange.common.jsonloader.JsonLoader;
import tv.fun.orange.commonres.dialog.LoadingBar;
import tv.fun.orange.commonres.dialog.TreasureBaseDialog;
import tv.fun.orange.commonres.widget.FocusTextView;
import tv.fun.orange.commonres.widget.TvFocusListener;
import tv.fun.orange.commonres.widget.TvRelativeLayout;
import tv.fun.orange.commonres.widget.recyclerview.BaseViewHolder;
import tv.fun.orange.commonres.widget.recyclerview.RecyclerViewExt;
import tv.fun.orange.event.PayAtPhoneDialogShowEvent;
import tv.fun.orange.media.bean.EpisodesPageInfo;
import tv.fun.orange.media.bean.MediaAuthBean;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.media.constants.MediaConstant;
import tv.fun.orange.mediavip.event.LoginEvent;
import tv.fun.orange.mediavip.event.PayEndEvent;
import tv.fun.orange.player.SimpleVideoPlayer;
import tv.fun.orange.player.ui.PlayerAdvertManagerImpl;
import tv.fun.orange.player.ui.PlayerFrameLayout;
import tv.fun.orange.player.utils.PlayUtil;
import tv.fun.orange.playerview.AbsPlayerFrameLayout;
import tv.fun.orange.playerview.uicontroller.dialog.ChildBlackDialog;
import tv.fun.orange.playerview.uicontroller.episode.EpisodeDisplayType;
import tv.fun.orange.playerview.uicontroller.episode.EpisodeView;
import tv.fun.orange.playerview.uicontroller.episode.listener.EpisodeViewListener;
import tv.fun.orange.router.bean.IActivitiesBean;
import tv.fun.orange.storage.db.HandleDbManager;
import tv.fun.orange.storage.event.FavoriteChangeEvent;
import tv.fun.orange.ui.bestvPage.BestvDescriptionDialog;
import tv.fun.orange.ui.childsetting.ChildSettingsDialog;
import tv.fun.orange.ui.detail.DetailButtonItem;
import tv.fun.orange.commonres.widget.FocusLisLinearLayout;
import tv.fun.orange.ui.detail.DetailScrollLayout;
import tv.fun.orange.ui.home.BaseWaterfallFragment;
import tv.fun.orange.ui.special.FullPlayerActivity;
import tv.fun.orange.utils.BackgroundHelper;
import tv.fun.orange.waterfall.WaterfallLayoutManager;
import tv.fun.orange.widget.NavigationView;

/**
 * Registers under the ARouter path shown. The activity is its own listener for button clicks and
 * focus, player status, waterfall item clicks, advert loading and both buttons of the advert exit
 * dialog, so most behaviour arrives through the callbacks below.
 */
@SuppressLint("NewApi")
@Route(path = "/media/detail")
public class CommonPlayActivity extends BaseCommonActivity implements View.OnClickListener,
        View.OnFocusChangeListener, AbsPlayerFrameLayout.PlayerStatusListener,
        BaseViewHolder.OnItemClickListener, PlayerAdvertManagerImpl.OnAdLoadedCallBack,
        TreasureBaseDialog.OnCancelClick, TreasureBaseDialog.OnConfirmClick
{
    private static final String TAG = "CommonPlayActivity";

    /**
     * Handler message codes. DETAIL_PLAY_WINDOW restarts window playback after a delay,
     * DETAIL_FULL_SCREEN is the automatic full-screen timer queued in playerOnPrepare, and
     * DETAIL_HIDE_TIPS hides fromYoukuTip 10 s after setupPlayerMask shows it.
     */
    private static final int DETAIL_PLAY_WINDOW = 1;
    private static final int DETAIL_FULL_SCREEN = 2;
    private static final int DETAIL_HIDE_TIPS = 3;

    /**
     * Starts at 2. bindActionButtons adds one for each extra language button and one more when the
     * pay button is shown.
     */
    public int buttonCount = 2;
    public View rootView;
    public RelativeLayout contentLayout;
    public RelativeLayout detailInfoLayout;
    public RelativeLayout playerContainer;
    public DetailScrollLayout scrollLayout;
    public AbsPlayerFrameLayout playerLayout;
    public PlayerFrameLayout orangePlayer;

    public RelativeLayout descriptionLayout;
    public FocusTextView titleText;
    public TextView clarityText;
    public TextView countryText;
    public TvRelativeLayout descriptionButton;
    public TextView descriptionText;
    public RelativeLayout descriptionMoreLayout;
    public TvRelativeLayout fullScreenButton;
    public LinearLayout otherLanguageLayout;

    public TvRelativeLayout payButton;
    public TvRelativeLayout favButton;
    public TvRelativeLayout phonePlayButton;
    public TextView loadingText;
    public TvRelativeLayout childLockButton;
    public EpisodeView episodeView;
    public RecyclerViewExt relateList;
    public ImageView vipIcon;
    public FrameLayout posterLayout;
    public ImageView posterImage;
    public View playerMask;
    public TvRelativeLayout encourageAdLayout;
    public NavigationView navigationView;
    public LinearLayout guessLayout;
    public TextView fullscreenText;
    public TextView collectText;
    public TextView vipText;
    public ImageView vipImage;
    public ImageView collectImage;
    public LinearLayout episodeContent;

    public FocusLisLinearLayout detailGroup;
    /**
     * Parsed detail response, assigned in loadDetailData's result callback. Most methods reached
     * after a successful load read getData() from it directly.
     */
    public CommonMediaDetailEntity mediaDetail = null;

    public String mediaId;

    /**
     * Episode named by the launch or new intent. When it is non-empty, computeInitialPlayIndex
     * starts from it instead of the play history.
     */
    public String episodeId;
    public ChildBlackDialog childBlackDialog;
    public RelativeLayout activityBanner;
    public Drawable backgroundDrawable;
    public Drawable backgroundColorDrawable;

    /**
     * Rights result from UserManager.getMediaAuth. It is fetched in loadDetailData and again after
     * a successful payment, and payMode and payNum are copied from it for playWindow and the full
     * player intents.
     */
    public MediaAuthBean authBean;
    public String payMode;
    public int payNum;
    /**
     * Starts true, is overwritten from the rights result and login events, and is forced true by
     * onAdPlayComplete. Because playWindow ORs it with skipAuth, it stays true once skipAuth has
     * been set.
     */
    public boolean canWatch = true;

    /**
     * Rows shown in relateList. resetFloorRows and the add* methods rebuild them, and
     * refreshFloorData draws them.
     */
    public WaterfallDataObject waterfallData;
    public List<CommonRecommendBean.RecommendBean> recommendBeans;
    public WaterfallLayoutManager waterfallLayoutManager;
    public WaterfallSectionAdapter<?, ?, ?> waterfallAdapter;
    public ItemOffsetDecoration decoration;

    // episode
    public EpisodesPageInfo episodesPageInfo;
    /**
     * Index in the episode list of the episode the page treats as current. handleEpisodeInfo
     * computes it, and episode clicks, playerToPlay and launchFullPlayerEpisode then keep it in
     * step.
     */
    public int currentPlayIndex = 0;
    public List<EpisodesPageInfo.EpisodeData.Episode> episodeItems;
    /**
     * Taken from the episode data. It is the starting index when the list order is "desc" and
     * neither an episode id nor play history exists.
     */
    public int preLength;
    public MediaExtend nextMedia;
    /**
     * Compared with "mplay" and "lplay" in the handler and in restoreFocus. Only "mplay" lets a
     * DETAIL_PLAY_WINDOW message restart playback.
     */
    public String playMode = "mplay";

    public TextView updateInfoText;
    public LinearLayout selectedEpisodeContent;
    /**
     * The scroll distance between the detail group and the related rows is detailHeight -
     * scrollOffset. The focus-lost listener scrolls down to it and restoreFocus scrolls back by
     * the same amount. detailHeight comes from the measured detail group or, for single media,
     * from dimen_598px.
     */
    public int detailHeight = 0;
    public int scrollOffset = 0;
    /**
     * The player callbacks set these, and every playWindow start clears them. A player mask click
     * restarts playback only while one of them is set.
     */
    public boolean playError = false;
    public boolean playCompleteFlag = false;
    /**
     * Set when focus leaves the detail group. While it is true, playWindow and a queued
     * DETAIL_PLAY_WINDOW message do nothing; restoreFocus clears it and schedules playback again.
     */
    public boolean suppressPlay = false;
    /**
     * Set when the player reports no rights or a locked episode is picked. While it is true,
     * playWindow returns at once, and the full-screen button, the mask and resumePlayback open the
     * pay page instead.
     */
    public boolean noAuthority = false;
    /**
     * Read from the intent. It selects the alternative detail, episode and related-row URLs, and
     * makes episode clicks also store the original id in the play record.
     */
    public boolean youkuMode;
    /**
     * True only when the detail mtype is "children". It picks the child window background and
     * allows checkChildInfoDialog to run.
     */
    public boolean childMode;
    /**
     * Set when the advert finishes playing and cleared if the advert fails. While it is true, the
     * full-screen button, the mask and the enter key skip the pay and advert paths, and playWindow
     * treats the user as able to watch.
     */
    public boolean skipAuth;

    /**
     * Outcome of the detail request, chosen in loadDetailData. showLoadError reads it to pick the
     * title and button text.
     */
    public LoadingBar.LoadingState loadingState;
    public String longVideoSource;

    public View lastFocusedView;

    /**
     * Holds the number of floors still loading after loadFloors. fillWaterfallRows builds nothing
     * until it reaches zero.
     */
    public CountDownLatch floorLatch;
    /**
     * Lets the related rows start only once per media. startRelatedLoad sets it, while onNewIntent
     * and a related-data load error reset it.
     */
    public boolean relatedLoaded = false;
    /**
     * Set by onNewIntent so the next onResume skips its replay logic once, because the new intent
     * already reloads everything.
     */
    public boolean fromNewIntent = false;
    public JsonLoader detailLoader;
    public JsonLoader episodeLoader;
    public JsonLoader floorLoader;

    public List<IActivitiesBean> activityBeans;
    public ImageView floatingImage;
    public SimpleVideoPlayer adPlayer;
    /**
     * Set in onDetailLoaded. bindDescription derives the description width limit from it.
     */
    public int contentHeight;

    public DeliverBean deliverBean;
    public ExitFreeAdvertDialog encourageDialog;
    /**
     * True when the advert was started by the enter key in full screen, so onAdPlayComplete
     * returns the player to full screen.
     */
    public boolean encourageAdRequested;

    public boolean descriptionTruncated;
    public View noDataView;
    public TextView noDataTitle;
    public TextView reloadText;
    public LinearLayout fromYoukuTip;
    /**
     * Last advert position reported by the player. It is cleared when another episode is picked
     * and read and cleared by refreshAllStatus.
     */
    public AbsPlayerFrameLayout.AdPositionInfo adPosition;

    public LoggingPlayerStatusListener simplePlayerListener;
    public ViewGroup adContainer;
    public CommonDetailFloor detailFloor;
    /**
     * Turns true on the first key event. It then blocks playerOnPrepare from scheduling the
     * automatic full-screen switch, and onNewIntent resets it.
     */
    public boolean userInteracted = false;
    public int descriptionMaxLines;
    public int pendingEpisodeIndex;

    /**
     * The handler is created with the activity on the main thread, so its callback runs there and
     * may touch views. Messages carry no arguments; the code alone selects the action.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case DETAIL_PLAY_WINDOW:
                    // Focus left the detail group after this message was queued, so the restart is
                    // dropped.
                    if (suppressPlay) {
                        return true;
                    }
                    // Only the "mplay" mode restarts window playback. It uses the media id of the
                    // loaded detail, not the intent extra.
                    if ("mplay".equals(playMode)) {
                        CommonMediaDetailEntity entity = mediaDetail;
                        if (entity != null) {
                            playWindow(entity.getData().getMedia_id(), false);
                        }
                    }
                    return true;
                case DETAIL_FULL_SCREEN:
                    // Fires when the automatic full-screen timer queued in playerOnPrepare
                    // expires. The first key press removes this message before it fires.
                    launchFullPlayer();
                    return true;
                case DETAIL_HIDE_TIPS:
                    if (fromYoukuTip != null) {
                        fromYoukuTip.setVisibility(View.GONE);
                    }
                    return true;
                default:
                    return false;
            }
        }
    });

    /**
     * Handles picks in the episode grid. The other three callbacks are empty.
     */
    public EpisodeViewListener episodeViewListener = new EpisodeViewListener() {
        /**
         * 选集信息的回调
         * @param position 第几集
         * @param currentPosition 播放的第几集
         * @param isLocked 是否加锁
         * @param episode  item的信息
         */
        @Override
        public void onEpisodeDataClick(int position, int currentPosition, boolean isLocked, EpisodesPageInfo.EpisodeData.Episode episode) {
            if (episode == null) {
                Log.i(TAG, "episode is null return");
                return;
            }
            Log.i(TAG, "playEpisodeClick, index:" + position + ", mCurrentPlayIndex:" +
                currentPlayIndex + ", episodeId:" + episode.getEpisode_id());
            // A disabled episode only shows a toast, and nothing else changes.
            if (episode.getDisable() == 1) {
                GlobalApplication.getInstance().showToast(R.string.player_episode_lack);
                return;
            }
            // Picking an episode dismisses the tip at once, instead of waiting for the 10 s hide
            // message.
            if (handler != null && handler.hasMessages(DETAIL_HIDE_TIPS)) {
                handler.removeMessages(DETAIL_HIDE_TIPS);
                fromYoukuTip.setVisibility(View.GONE);
            }

            // Moves the playing highlight from currentPosition to position before any branch runs,
            // so it changes even when a later branch returns early.
            EpisodeViewUtils
                .refreshPlayingItem(currentPosition, position, episodeView.mEpisodeDataAdapter,
                    episodeView.getEpisodeData(), episodeView);
            // The same episode was picked again. The embedded player only goes full screen, and
            // only when it is playing in a window. When isChipType338Or358() holds, the full
            // player activity opens instead unless the child app blacklists the media.
            if (position == currentPosition) {
                if (!DeviceUtil.isChipType338Or358()) {
                    if (!playerLayout.isFullScreen() && playerLayout.isPlaying()) {
                        playerLayout.setFullScreen("screen_button");
                    }
                } else {
                    if (AppType.isOrangeChild() && UserDao.getInstance()
                        .isChildBlack(mediaId)) {
                        childBlackDialog.showCannotPlay();
                        return;
                    }
                    launchFullPlayerEpisode(position, episode);
                }
            } else if (!DeviceUtil.isChipType338Or358()) {
                // The view's current index differs from position here, but currentPlayIndex may
                // already match it, and then only the full-screen switch below runs. Otherwise the
                // play record points at the new episode from second 0 and playWindow starts it.
                // Because noAuthority takes isLocked, a locked episode makes that playWindow call
                // return without playing.
                if (currentPlayIndex != position) {
                    adPosition = null;
                    pendingEpisodeIndex = position;
                    noAuthority = isLocked;
                    episodeView.setUserPlayPosition(position);
                    // Outside youkuMode only the episode id and position are stored. In youkuMode
                    // the episode's original id is stored as well.
                    if (!youkuMode) {
                        dataManager.getPlayRecord().setEpisodeId(episode.getEpisode_id());
                        dataManager.getPlayRecord().setPlayPosition(0);
                        currentPlayIndex = position;
                    } else {
                        dataManager.getPlayRecord().setOriginalId(episode.getOriginal_id());
                        dataManager.getPlayRecord().setEpisodeId(episode.getEpisode_id());
                        dataManager.getPlayRecord().setPlayPosition(0);
                        currentPlayIndex = position;
                    }
                    playWindow(mediaId, false);
                }
                // Runs whenever the picked episode differs from the view's own current one, even
                // if playback was not restarted above.
                playerLayout.setFullScreen("screen_button");
            } else {
                // When isChipType338Or358() holds, a different episode always opens in the full
                // player activity, after the child blacklist check.
                if (AppType.isOrangeChild() && UserDao.getInstance()
                    .isChildBlack(mediaId)) {
                    childBlackDialog.showCannotPlay();
                    return;
                }
                launchFullPlayerEpisode(position, episode);
            }
        }

        @Override
        public void onEpisodeHide() {
        }

        @Override
        public void onEpisodeKeyDown() {
        }

        @Override
        public void onEpisodeLostFocus() {
        }
    };

    /**
     * Rebinds the whole page, the player mask and tip first and then the detail data. On the
     * in-window path both steps use playerLayout, which loadDetailData creates, so this must run
     * after that player exists.
     */
    @Override
    public void refreshDetail() {
        setupPlayerMask();
        bindDetailData();
    }

    /**
     * Builds the grid only when both the item list and the page data exist, with tabs placed below
     * (TAB_DOWN). The detail group height is read in a post, so it is measured after the grid is
     * shown, and that height becomes the scroll distance for focus moves.
     */
    public final void initEpisodeView() {
        if (episodeItems != null && episodeItems.size() != 0) {
            if (episodesPageInfo != null && episodesPageInfo.getData() != null
                    && episodesPageInfo.getData().getItem() != null) {
                episodeView.init(episodesPageInfo, currentPlayIndex,
                    EpisodeDisplayType.TAB_DOWN);
                episodeView.post(new Runnable() {
                    @Override
                    public void run() {
                        episodeView.showEpisodeView(false);
                        detailHeight = detailGroup.getHeight();
                    }
                });
            }
        }
    }

    public float getContentHeight() {
        return contentHeight;
    }

    /**
     * Used by the reload button on the error view. It restarts the whole load chain and puts
     * scroll and focus back on the detail group.
     */
    public void reloadData() {
        Log.i(TAG, "reloadData");
        loadPageData();
        restoreFocus();
    }

    /**
     * Brings the page back to the detail group: it swaps the background layers back, scrolls up,
     * restarts playback that was suppressed, and hands focus to the episode tab or the detail
     * group.
     */
    public final void restoreFocus() {
        // Shows the image layer again and hides the colour layer. When loadBackground found no
        // colour, both fields are null and nothing changes.
        if (backgroundDrawable != null) {
            Drawable colorDrawable = backgroundColorDrawable;
            if (colorDrawable != null) {
                colorDrawable.setAlpha(0);
                backgroundDrawable.setAlpha(255);
            }
        }

        Log.d(TAG, "scrollToDetailGroup:" + (detailHeight - scrollOffset));
        // Scrolls back only when the page is scrolled. For example, detailHeight 598 and
        // scrollOffset 0 move it up by 598 px, which undoes the focus-lost scrollTo.
        if (scrollLayout.getScrollY() != 0) {
            scrollLayout.scrollBy(0, -(detailHeight - scrollOffset));
        }

        if (!DeviceUtil.isChipType338Or358() && playerLayout != null) {
            // With no detail data there is nothing to restart, so focus is left where it is.
            if ("mplay".equals(playMode) && mediaDetail == null) {
                return;
            }
            if ("lplay".equals(playMode) && mediaDetail == null) {
                return;
            }
            // Playback was not suppressed, so only focus returns. This path skips the episode tab
            // request below.
            if (!suppressPlay) {
                detailGroup.requestFocus();
                return;
            }

            // Clears the block set by the focus-lost listener and restarts window playback after
            // 100 ms through the handler, which checks suppressPlay again when the message
            // arrives.
            suppressPlay = false;
            handler.sendEmptyMessageDelayed(DETAIL_PLAY_WINDOW, 100L);
            Log.d(TAG, "onFocusGain playWindow");
        }

        // Pages with several episodes ask the episode tab for focus first, and the detail group
        // request follows.
        if (dataManager.getDetailType() != CommonDetailDataManager.DetailType.EDetailSingle) {
            if (episodeView != null) {
                episodeView.requestTabFocus();
            }
        }

        detailGroup.requestFocus();
    }

    /**
     * Runs when the detail loader ends successfully, and does its view work inside runOnUiThread.
     * descriptionMaxLines and contentHeight are set first because bindDescription reads them.
     * dataManager.init receives the parsed detail and the requested episode id.
     */
    public void onDetailLoaded() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                descriptionMaxLines = 1;
                contentHeight = getResources()
                        .getDimensionPixelSize(R.dimen.dimen_816px);
                applyWindowBackground();
                showContentViews();
                hideStubView();
                LoadingBar.getInstance().dismiss();
                dataManager.init(mediaDetail, episodeId);
                checkChildInfoDialog();
            }
        });
    }

    public final void onBindDetailStart() {
    }

    public final void hideStubView() {
        if (noDataView != null) {
            noDataView.setVisibility(View.GONE);
        }
    }

    /**
     * Reveals the content and the loading text. The text is hidden again when episode info or
     * related rows arrive, or when the advert player is toggled.
     */
    public final void showContentViews() {
        if (contentLayout != null) {
            contentLayout.setVisibility(View.VISIBLE);
        }
        if (loadingText != null) {
            loadingText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs on the UI thread because loader callbacks may arrive on another thread. The ViewStub is
     * inflated the first time and only made visible again afterwards, and its reload button
     * restarts loading whatever the state.
     */
    public final void showLoadError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (noDataView == null) {
                    noDataView = ((ViewStub) findViewById(R.id.stub)).inflate();
                    noDataTitle = (TextView) findViewById(R.id.no_data_title);
                    reloadText = (TextView) noDataView.findViewById(R.id.reload);
                    reloadText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.i(TAG, "reload data");
                            reloadData();
                        }
                    });
                } else {
                    noDataView.setVisibility(View.VISIBLE);
                }
                // SOLD_OUT, set for a "404" retCode, changes the button text to return back.
                // INTERCEPT, set on a parse failure, and any other state keep the reload text
                // under a different title.
                if (loadingState == LoadingBar.LoadingState.SOLD_OUT) {
                    noDataTitle.setText(getResources().getString(R.string.sold_out));
                    reloadText.setText(getResources().getString(R.string.return_back));
                    reloadText.requestFocus();
                } else if (loadingState == LoadingBar.LoadingState.INTERCEPT) {
                    noDataTitle.setText(getResources().getString(R.string.net_intercept));
                    reloadText.requestFocus();
                    reloadText.setText(getResources().getString(R.string.reloaddata));
                } else {
                    noDataTitle.setText(getResources().getString(R.string.connecttimeout));
                    reloadText.requestFocus();
                    reloadText.setText(getResources().getString(R.string.reloaddata));
                }
            }
        });
    }

    /**
     * Builds the page from the intent. initUI must run before loadPageData because the loader
     * callbacks write into the views it looks up.
     */
    @Override
    public void initContent() {
        rootView = LayoutInflater.from(this).inflate(R.layout.common_play_activity, null);
        setContentView(rootView);
        setNeedShake(false);
        Log.e(TAG, "==onCreate==");
        Intent intent = getIntent();
        if (intent != null) {
            episodeId = intent.getStringExtra("episode_id");
            mediaId = intent.getStringExtra("media_id");
            youkuMode = intent.getBooleanExtra("", false);
        }

        // Lets the activity tracker attribute later pay and activity entries to this media.
        // onResume sets it again after the page returns.
        ActivityActionTracker.getInstance().setMediaId(mediaId);

        initUI();
        loadPageData();
    }

    /**
     * In the child app the window background is left as it is. Otherwise children media get the
     * child drawable and other media the default one, and loadBackground may replace either once
     * its image arrives.
     */
    public final void applyWindowBackground() {
        if (AppType.isOrangeChild()) {
            return;
        }
        if (childMode) {
            getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_child_mode));
        } else {
            getWindow().setBackgroundDrawable(BackgroundHelper.getDefaultBackground(this));
        }
    }

    /**
     * Attaches or detaches the advert player and swaps it with the detail content.
     */
    public final void setAdPlayerVisible(boolean visible) {
        if (adPlayer != null) {
            adPlayer.setVisibility(visible ? View.VISIBLE : View.GONE);
            if (!visible) {
                adPlayer.stopPlayBack();
                adPlayer.releaseData();
                adContainer.removeAllViews();
                adContainer.setVisibility(View.GONE);
            } else {
                // Adds the advert player only while the container is empty, because adding a view
                // that already has a parent throws.
                if (adContainer.getChildCount() <= 0) {
                    adContainer.addView(adPlayer);
                }
                adContainer.setVisibility(View.VISIBLE);
            }
        }
        // INVISIBLE keeps the layout space of the detail group and guess rows while the advert
        // covers them. Hiding the advert gives focus back to the detail group.
        if (visible) {
            guessLayout.setVisibility(View.INVISIBLE);
            detailGroup.setVisibility(View.INVISIBLE);
        } else {
            detailGroup.setVisibility(View.VISIBLE);
            detailGroup.requestFocus();
            guessLayout.setVisibility(View.VISIBLE);
        }
        loadingText.setVisibility(View.GONE);
    }

    /**
     * Plays the unlock advert described by deliverBean in a separate player.
     */
    public final void startAdEncourage() {
        LoadingBar.getInstance().show(this, false, new
                LoadingBar.LoadingDataObserver() {
            @Override
            public void onCancelListener() {
            }

            @Override
            public void onTimeoutListener() {
            }
        });

        // Main playback stops first so only the advert plays.
        if (playerLayout != null) {
            playerLayout.stopPlayback(true);
        }
        // The container and advert player are created once, keyed on adContainer being null. The
        // player is inflated with attachToRoot false so setAdPlayerVisible can add it to the
        // container.
        if (adContainer == null) {
            adContainer = (ViewGroup) findViewById(R.id.ad_player_container);
            LayoutInflater factory = LayoutInflater.from(adContainer.getContext());
            adPlayer = (SimpleVideoPlayer) factory.inflate(R.layout.simple_advert_player_stub,
                adContainer, false);
        }
        // The listener is built once and reused for later advert plays.
        if (simplePlayerListener == null) {
            simplePlayerListener = new LoggingPlayerStatusListener(TAG) {
                @Override
                public boolean playerComplete() {
                    Log.d(TAG, "==playerComplete==");
                    // The unlock runs before skipAuth is set. onAdPlayComplete clears noAuthority
                    // and forces canWatch itself, so its playWindow call still starts playback.
                    onAdPlayComplete();
                    skipAuth = true;
                    return super.playerComplete();
                }

                @Override
                public void playerError() {
                    super.playerError();
                    // A failed advert grants nothing, so the pay paths apply again.
                    skipAuth = false;
                    Log.e(TAG, "==playerOnPrepare==");
                }

                @Override
                public void playerOnPrepare() {
                    super.playerOnPrepare();
                }
            };
        }
        Log.d(TAG, "==开始播放激励广告==");
        adPlayer.setSimplePlayerStatusListener(simplePlayerListener);
        setAdPlayerVisible(true);
        LoadingBar.getInstance().dismiss();
        adPlayer.setShowAdDes(true);
        adPlayer.playDeliver(deliverBean);
        ClickReportInfo.getInstance().setClickType("113");
        ReportUtil.reportDefaultClick();
    }

    /**
     * Unlocks the media after the advert ends: it hides the advert, clears the rights block, marks
     * the detail playable and restarts playback.
     */
    public final void onAdPlayComplete() {
        setAdPlayerVisible(false);
        noAuthority = false;
        canWatch = true;
        encourageAdLayout.setVisibility(View.GONE);
        fullScreenButton.requestFocus();
        Log.d(TAG, "==encourageAdPlayComplete==" + (playerLayout == null) + "==" + (mediaDetail == null));
        // Needs both the player and the detail. When isChipType338Or358() holds, the full player
        // activity opens and the success toast is skipped.
        if (playerLayout != null && mediaDetail != null) {
            mediaDetail.getData().setCanplay(true);
            if (DeviceUtil.isChipType338Or358()) {
                launchFullPlayer();
                return;
            }
            playWindow(mediaDetail.getData().getMedia_id(), true);
            // The player returns to full screen only when the advert was started by the enter key
            // in full screen.
            if (encourageAdRequested) {
                encourageAdRequested = false;
                playerLayout.setFullScreen();
            }
            GlobalApplication.getInstance().showToast(R.string.free_ad_play_success_tip);
        }
    }

    /**
     * Runs when the exit dialog is cancelled. If the advert is on screen, it is stopped and the
     * detail media plays again in the window with continuePlay false.
     */
    public final void stopAdPlayback() {
        if (adPlayer != null && adPlayer.getVisibility() == View.VISIBLE) {
            adPlayer.stopPlayBack();
            setAdPlayerVisible(false);
            if (mediaDetail != null && mediaDetail.getData() != null) {
                playWindow(mediaDetail.getData().getMedia_id(), false);
            }
        }
    }

    /**
     * Key routing for the page: the advert, the automatic full-screen timer, edge blocking, the
     * jump into the episode grid, and the advert started from the enter key.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // While the advert plays, every key is consumed. Only Back on key down acts: it shows the
        // exit dialog, or closes it and resumes the advert if it is already showing.
        if (adPlayer != null && adPlayer.getVisibility() == View.VISIBLE) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (encourageDialog != null && encourageDialog.isShowing()) {
                    resumeAndDismissDialog();
                } else {
                    showCloseEncourageDialog();
                }
            }
            return true;
        }
        // Any key, down or up, counts as interaction and cancels a pending automatic full-screen
        // switch.
        if (!userInteracted) {
            userInteracted = true;
            if (handler.hasMessages(DETAIL_FULL_SCREEN)) {
                handler.removeMessages(DETAIL_FULL_SCREEN);
            }
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                // Left from the player mask in window mode is consumed so focus stays on the mask.
                // When isChipType338Or358() holds, left is also blocked from the full-screen and
                // description buttons.
                if (playerMask.hasFocus()) {
                    if (playerLayout != null && !playerLayout.isFullScreen()) {
                        return true;
                    }
                }
                if (DeviceUtil.isChipType338Or358()
                        && (fullScreenButton.hasFocus() || descriptionButton.hasFocus())) {
                    return true;
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                // Right is blocked on the last item of each row: the description, the activity
                // banner, and the rightmost action button. That button is the child lock in the
                // child app, else the phone button when it is enabled, else the favourite button.
                if (descriptionButton.hasFocus()) {
                    return true;
                }
                if (activityBanner.hasFocus()) {
                    return true;
                }
                if (AppType.isOrangeChild()) {
                    if (childLockButton.hasFocus()) {
                        return true;
                    }
                } else if (CommonConfig.isMediaPhoneEnabled()) {
                    if (phonePlayButton.hasFocus()) {
                        return true;
                    }
                } else if (favButton.hasFocus()) {
                    return true;
                }
            } else if (event.getKeyCode() != KeyEvent.KEYCODE_ENTER
                    && event.getKeyCode() != KeyEvent.KEYCODE_DPAD_CENTER) {
                // Reached for keys other than left, right, enter and centre. Down from any action
                // button jumps into the episode data grid when the grid is visible and the media
                // has several episodes.
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN
                        && (fullScreenButton.hasFocus() || encourageAdLayout.hasFocus() || payButton.hasFocus()
                        || favButton.hasFocus() || phonePlayButton.hasFocus())
                        && episodeView.getVisibility() == View.VISIBLE
                        && !mediaDetail.getData().isIs_singleset()) {
                    episodeView.requestDataFocus();
                    return true;
                }
            } else if (playerLayout != null) {
                // Only enter or centre reaches this point. In full screen, with an advert loaded,
                // no earlier unlock and no player overlay showing, the key starts the advert
                // instead of going to the player.
                Log.e(TAG, "==点击暂停==RelateVeiwShowing:" + playerLayout.isPlayerRelateVeiwShowing()
                        + " ,ControlViewShowing:" + playerLayout.isPlayerControlViewShowing());
                if (playerLayout.isFullScreen()) {
                    if (deliverBean != null && deliverBean.isNotNull() && !skipAuth
                            && !playerLayout.isPlayerRelateVeiwShowing()
                            && !playerLayout.isPlayerControlViewShowing()) {
                        Log.d(TAG, "==当前影片配置有激励广告==");
                        encourageAdRequested = true;
                        startAdEncourage();
                        return true;
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Finds and wires every detail view. It runs once from initContent, before any data arrives.
     */
    public final void initUI() {
        if (AppType.isOrangeChild()) {
            // childBlackDialog and childLockButton exist only in the child app, and every use of
            // them in this class first checks AppType.isOrangeChild().
            childBlackDialog = new ChildBlackDialog(this);
        }

        scrollLayout = (DetailScrollLayout) rootView.findViewById(R.id.common_detail_container);
        scrollLayout.setBackgroundDrawable(BackgroundHelper.getDefaultBackground(this));

        detailGroup = (FocusLisLinearLayout) rootView.findViewById(R.id.common_play_detail_group);
        detailGroup.setFocusLostListener(new TvFocusListener.OnFocusLostListener() {
            @Override
            public View onFocusLost(int direction) {
                // Shows the solid colour layer while the related rows are in view. restoreFocus
                // swaps the layers back.
                if (backgroundDrawable != null && backgroundColorDrawable != null) {
                    backgroundColorDrawable.setAlpha(255);
                    backgroundDrawable.setAlpha(0);
                }

                Log.d(TAG, "onFocusLost:" + -(detailHeight - scrollOffset));
                // Scrolls the related rows into view unless focus moved to the navigation view.
                if (!navigationView.hasFocus()) {
                    scrollLayout.scrollTo(0, detailHeight - scrollOffset);
                }
                // Stops window playback and sets suppressPlay, so a queued DETAIL_PLAY_WINDOW
                // message or a later playWindow call does nothing until restoreFocus.
                if (!DeviceUtil.isChipType338Or358() && playerLayout != null) {
                    handler.removeMessages(DETAIL_PLAY_WINDOW);
                    suppressPlay = true;
                    playerLayout.stopPlayback(true);
                }
                return null;
            }
        });

        contentLayout = (RelativeLayout) rootView.findViewById(R.id.common_content);
        detailInfoLayout = (RelativeLayout) rootView.findViewById(R.id.common_detail_info);
        playerContainer = (RelativeLayout) rootView.findViewById(R.id.common_player_container);
        playerMask = rootView.findViewById(R.id.play_bg_item);
        playerMask.setOnFocusChangeListener(this);
        descriptionLayout = (RelativeLayout) rootView.findViewById(R.id.common_detail_text_content);
        titleText = (FocusTextView) rootView.findViewById(R.id.common_detail_title);
        clarityText = (TextView) rootView.findViewById(R.id.common_detail_clarity);
        countryText = (TextView) rootView.findViewById(R.id.common_detail_country_info);
        descriptionButton = (TvRelativeLayout) rootView.findViewById(R.id.common_detail_description_content);
        descriptionText = (TextView) rootView.findViewById(R.id.common_detail_description);
        descriptionButton.setOnClickListener(this);
        // When isChipType338Or358() holds, the description is widened to dimen_1224px.
        if (DeviceUtil.isChipType338Or358()) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) descriptionText.getLayoutParams();
            lp.width = getResources().getDimensionPixelSize(R.dimen.dimen_1224px);
            descriptionText.setLayoutParams(lp);
        }
        descriptionMoreLayout = (RelativeLayout) rootView.findViewById(R.id.common_detail_description_more);
        fullScreenButton = (TvRelativeLayout) rootView.findViewById(R.id.common_detail_full_screen_button);
        fullScreenButton.setOnClickListener(this);
        fullScreenButton.setOnFocusChangeListener(this);
        otherLanguageLayout = (LinearLayout) rootView.findViewById(R.id.common_detail_other_language);
        otherLanguageLayout.setOnClickListener(this);
        otherLanguageLayout.setOnFocusChangeListener(this);
        payButton = (TvRelativeLayout) rootView.findViewById(R.id.common_detail_pay_button);
        payButton.setOnClickListener(this);
        payButton.setOnFocusChangeListener(this);
        favButton = (TvRelativeLayout) rootView.findViewById(R.id.common_detail_fav_button);
        favButton.setOnClickListener(this);
        favButton.setOnFocusChangeListener(this);
        phonePlayButton = (TvRelativeLayout) rootView.findViewById(R.id.common_phone_play);
        phonePlayButton.setOnClickListener(this);
        phonePlayButton.setOnFocusChangeListener(this);
        loadingText = (TextView) rootView.findViewById(R.id.common_detail_loading);
        updateInfoText = (TextView) rootView.findViewById(R.id.common_detail_update_info);
        if (AppType.isOrangeChild()) {
            childLockButton = (TvRelativeLayout) rootView.findViewById(R.id.common_detail_child_lock);
            childLockButton.setOnClickListener(this);
            childLockButton.setVisibility(View.GONE);
        }
        episodeView = (EpisodeView) rootView.findViewById(R.id.common_episode_layout);
        relateList = (RecyclerViewExt) rootView.findViewById(R.id.relate_list_view);
        relateList.setFocusable(true);
        // Focus leaving the related list, for example upward from its first row, returns the page
        // to the detail group.
        relateList.setOnFocusLostListener(new TvFocusListener.OnFocusLostListener() {
            @Override
            public View onFocusLost(int direction) {
                restoreFocus();
                return null;
            }
        });

        vipIcon = (ImageView) rootView.findViewById(R.id.common_media_vip_icon);
        posterLayout = (FrameLayout) rootView.findViewById(R.id.common_detail_poster);
        posterImage = (ImageView) rootView.findViewById(R.id.common_detail_poster_image);

        encourageAdLayout = (TvRelativeLayout) rootView.findViewById(R.id.encourage_advert_play);
        encourageAdLayout.setOnClickListener(this);
        guessLayout = (LinearLayout) findViewById(R.id.ll_guess);
        collectText = (TextView) rootView.findViewById(R.id.common_tv_collect);
        fullscreenText = (TextView) rootView.findViewById(R.id.common_tv_fullscreen);
        vipText = (TextView) rootView.findViewById(R.id.common_tv_vip);
        vipImage = (ImageView) rootView.findViewById(R.id.common_img_vip);
        collectImage = (ImageView) rootView.findViewById(R.id.common_img_collect);
        episodeContent = (LinearLayout) rootView.findViewById(R.id.ll_common_episode_content);
        fromYoukuTip = (LinearLayout) rootView.findViewById(R.id.common_from_youku_tip);
        activityBanner = (RelativeLayout) rootView.findViewById(R.id.common_detail_activity_content);
        selectedEpisodeContent = (LinearLayout) rootView.findViewById(R.id.common_selected_episode_content);
        activityBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onActivityClick(v);
            }
        });
        floatingImage = (ImageView) findViewById(R.id.floation_fix_img);
        activityBanner.setVisibility(View.GONE);

        navigationView = (NavigationView) findViewById(R.id.navigation);
        navigationView.setBlockFocusOutDirections(View.FOCUS_RIGHT);
        // The child app hides the navigation view and moves the episode content to a dimen_18px
        // top margin.
        if (AppType.isOrangeChild()) {
            navigationView.setVisibility(View.GONE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) episodeContent.getLayoutParams();
            lp.topMargin = DimenUtils.getPixelSize(R.dimen.dimen_18px);
            episodeContent.setLayoutParams(lp);
        }
    }

    /**
     * Handles a click on the small activity banner. Only a tag of type ActiviesDataWrapper is
     * acted on.
     */
    public final void onActivityClick(View v) {
        if (v == null) {
            return;
        }
        // The wrapper receives this media's id, mtype, vip type and source before ActivitiesUtil
        // handles it. A click report then records this media as the scene and the wrapper id as
        // the content.
        if (v.getTag() instanceof ActiviesDataWrapper) {
            ActivityActionTracker.getInstance().setEntry(ActivityActionTracker.ENTRY_ACTIVITY);
            ActiviesDataWrapper wrapper = (ActiviesDataWrapper) v.getTag();
            wrapper.setMediaId(mediaId);
            wrapper.setMtype(mediaDetail.getData().getMtype());
            wrapper.setVipType(mediaDetail.getData().getVip_type());
            wrapper.setMplayType(PayEntry.getMediaSource(mediaDetail.isYouku()));
            ActivitiesUtil.handleOnClick(wrapper);
            ClickReportInfo clickReportInfo = ClickReportInfo.getInstance();
            clickReportInfo.setIsHp("");
            clickReportInfo.setClickType("115");
            clickReportInfo.setSceneId(mediaId);
            clickReportInfo.setContentId(wrapper.getId());
            ReportUtil.sendClickReport(clickReportInfo);
        } else {
            Log.d(TAG, "onClick: mCommonActivityContent invalid data");
        }
    }

    /**
     * Pauses the advert and shows the exit dialog. The dialog is built once with this activity as
     * both listeners: cancel stops the advert through stopAdPlayback, and confirm resumes it.
     */
    public final void showCloseEncourageDialog() {
        Log.d(TAG, "==showCloseEncourageDialog==");
        if (adPlayer != null) {
            adPlayer.pausePlay();
        }
        if (encourageDialog == null) {
            encourageDialog = new ExitFreeAdvertDialog(this);
            encourageDialog.setOnCancelClick(this);
            encourageDialog.setOnConfirmClick(this);
        }
        encourageDialog.show();
    }

    /**
     * Shows the loading bar and starts the detail request. Cancelling the bar shows the error
     * view, and its timeout closes the activity.
     */
    public final void loadPageData() {
        LoadingBar.getInstance().show(this, true,
                new LoadingBar.LoadingDataObserver() {
                    @Override
                    public void onCancelListener() {
                        showLoadError();
                    }

                    @Override
                    public void onTimeoutListener() {
                        Log.e(TAG, "==loadAuth-LoadingBar-timeout==");
                        finish();
                    }
                });

        loadDetailData();
    }

    /**
     * Loads the background image and, when a colour is given, sets up two layers that the focus
     * listeners cross-fade.
     */
    public final void loadBackground(final String bgImgUrl, final String bgColor) {
        Log.i(TAG, "loadBgImg bgUrl:" + bgImgUrl + ",bgColor:" + bgColor);
        // With no image URL the window keeps the background set by applyWindowBackground.
        if (TextUtils.isEmpty(bgImgUrl)) {
            return;
        }

        String finalUrl = bgImgUrl;
        // When isChipType338Or358() holds, a resized image at 80% of the screen is requested; for
        // example, a 1920×1080 screen asks for 1536×864.
        if (DeviceUtil.isChipType338Or358()) {
            int width = (int) (GlobalApplication.getInstance()
                    .getScreenWidth() * 0.8f);
            int height = (int) (GlobalApplication.getInstance()
                    .getScreenHeight() * 0.8f);
            finalUrl = ImageLoaderWrapper.resizeUrl(bgImgUrl, width, height);
        }

        ImageLoader.getInstance().loadImage(finalUrl, ImageLoaderWrapper.noFadeOptions,
                new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        Log.d(TAG, "loadFailed:" + failReason.getType() + ",url:" + imageUri);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        // A non-zero colour splits the background into two layers: the image on
                        // scrollLayout and the colour on the window at alpha 0, ready for the
                        // focus listeners to swap. With colour 0 the image goes straight to the
                        // window and both fields are nulled, which turns the swaps off.
                        int bgIntColor = BackgroundHelper.parseBgColor(bgColor);
                        if (bgIntColor != 0) {
                            backgroundDrawable = new BitmapDrawable(getResources(), loadedImage);
                            backgroundColorDrawable = new ColorDrawable(bgIntColor);

                            scrollLayout.setBackgroundDrawable(backgroundDrawable);
                            getWindow().setBackgroundDrawable(backgroundColorDrawable);
                            backgroundColorDrawable.setAlpha(0);
                        } else {
                            backgroundDrawable = null;
                            backgroundColorDrawable = null;
                            scrollLayout.setBackgroundDrawable(null);
                            getWindow().setBackgroundDrawable(new BitmapDrawable(getResources(), loadedImage));
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                    }
                });
    }

    /**
     * Draws waterfallData into relateList on the UI thread and starts exposure reporting.
     */
    public void refreshFloorData() {
        Log.i(TAG, "refreshFloorData");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Nothing is drawn while there are no rows.
                if (waterfallData == null || waterfallData.getData() == null || waterfallData.getData().getRows().size() <= 0) {
                    return;
                }
                if (loadingText.getVisibility() == View.VISIBLE) {
                    loadingText.setVisibility(View.GONE);
                }
                // The adapter survives repeat calls, and onNewIntent nulls it so new media get a
                // fresh one. The layout manager is rebuilt every time with 12 spans and a
                // dimen_30px scroll offset.
                if (waterfallAdapter == null) {
                    waterfallAdapter = new WaterfallSectionAdapter<>(CommonPlayActivity.this, WaterfallDataObject.class, MediaExtend.class);
                }
                relateList.setVisibility(View.VISIBLE);
                waterfallAdapter.setOnItemClickListener(CommonPlayActivity.this);
                waterfallLayoutManager = new WaterfallLayoutManager(CommonPlayActivity.this, 12);
                waterfallLayoutManager.setScrollTopOffset((int) getResources().getDimension(R.dimen.dimen_30px));
                waterfallLayoutManager.setSpanSizeLookup(
                        new SectionRecyclerAdapter.SectionSpanSizeLookup(waterfallAdapter, waterfallLayoutManager));
                relateList.setLayoutManager(waterfallLayoutManager);
                waterfallAdapter.setWaterfallPageType(MediaConstant.PageType.HOME);
                waterfallAdapter.setData(waterfallData);
                relateList.setNestedScrollingEnabled(false);
                relateList.setAdapter(waterfallAdapter);
                // The decoration is added only once, so offsets do not stack on later refreshes.
                if (decoration == null) {
                    decoration = new ItemOffsetDecoration();
                    relateList.addItemDecoration(decoration);
                }
                waterfallAdapter.notifyDataSetChanged();
                // Exposure reporting starts only after the list gains focus, and each range the
                // layout manager reports as shown goes to reportItemShow.
                relateList.setOnFocusGainListener(new TvFocusListener.OnFocusGainListener() {
                    @Override
                    public void onFocusGain(int direction) {
                        waterfallLayoutManager.startItemShowReport();
                    }
                });

                waterfallLayoutManager.setOnItemShowListener(new WaterfallLayoutManager.OnItemShowListener() {
                    @Override
                    public void itemShowPosition(int fromPosition, int endPosition) {
                        reportItemShow(fromPosition, endPosition);
                    }
                });
            }
        });

    }

    /**
     * Builds exposure strings for a shown adapter range. Headers are skipped, and each item not
     * yet reported adds "action_template:reportId:stp:mtype_" and is marked reported, so it is
     * sent only once. For example, two items in one row build
     * "mplay:11:a:movie_mplay:12:b:movie_".
     */
    public final void reportItemShow(int fromPosition, int endPosition) {
        SettingsStore.getInstance().savePlaybackSettings();
        ClickReportInfo clickReportInfo = new ClickReportInfo();
        // A fresh report object is used, so the shared one stays untouched. Its play flag ends up
        // as the source of the last media appended.
        clickReportInfo.setIsHp(ClickReportInfo.getInstance().getIsHp());
        try {
            StringBuffer sb = new StringBuffer();
            Log.d(TAG, "fromPosition:" + fromPosition + ", endPosition:" + endPosition);
            int lastPosition = -1;
            int sectionPosition, itemPosition;
            String rowTitle = "";
            for (int i = fromPosition; i <= endPosition; i++) {
                if (waterfallAdapter.isSectionHeaderPosition(i)) {
                    continue;
                }
                sectionPosition = waterfallAdapter.getSectionForPosition(i);
                itemPosition = waterfallAdapter.getPositionWithInSection(i);
                // While positions stay in one section, the buffer grows. When the section changes,
                // the buffer collected so far is sent with the last row title and then cleared.
                if (lastPosition == -1 || lastPosition == sectionPosition) {
                    Log.d(TAG, "sectionPosition:" + sectionPosition + ", itemPosition:" + itemPosition);
                    WaterfallRowObject data = (WaterfallRowObject) waterfallAdapter.getDataForSection(sectionPosition);
                    if (data != null && data.getData() != null && itemPosition < data.getData().size()) {
                        rowTitle = data.getTitle();
                        MediaExtend media = data.getData().get(itemPosition);
                        if (media != null && !media.isRecommendShow()) {
                            Log.e(TAG, "==itemShow== ,row:" + data.getTitle() + " ,media:" + media.getName() + " ,media mType:" + media.getMtype());
                            clickReportInfo.setPlayFlag(media.getSource());
                            String url = MediaConstant.getReportId(media.getAction_template(), media);
                            if (!TextUtils.isEmpty(url)) {
                                sb.append(media.getAction_template());  // act
                                sb.append(":" + url);                   // url
                                sb.append(":" + media.getStp());
                                sb.append(":" + media.getMtype() + "_"); // mtype
                                media.setRecommendShow(true);
                            }
                        }
                    }
                } else {
                    String recommendShow = sb.toString();
                    Log.e(TAG, "" + recommendShow);
                    if (!TextUtils.isEmpty(recommendShow)) {
                        ReportUtil.sendRecommendShow(clickReportInfo, "0", rowTitle, recommendShow);
                    }
                    sb.setLength(0);
                }
                lastPosition = sectionPosition;
            }
            // Sends whatever the last section left in the buffer.
            String recommendShow = sb.toString();
            Log.e(TAG, "==曝光轮询结束，判断是否有部分未上报==" + recommendShow);
            if (!TextUtils.isEmpty(recommendShow)) {
                ReportUtil.sendRecommendShow(clickReportInfo, "0", rowTitle, recommendShow);
            }
            sb.setLength(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the loaded detail to the page. Episodes load last because handleEpisodeInfo can start
     * the related rows.
     */
    public final void bindDetailData() {
        onBindDetailStart();
        // When isChipType338Or358() holds, the still image replaces the player. Otherwise window
        // playback starts with continuePlay true.
        if (DeviceUtil.isChipType338Or358()) {
            playerLayout.setVisibility(View.GONE);
            posterLayout.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadAppImage(mediaDetail.getData().getStill(), posterImage);
        } else {
            playWindow(mediaDetail.getData().getMedia_id(), true);
        }

        titleText.setText(mediaDetail.getData().getName());

        // The clarity label is shown only when dataManager has clarity text.
        if (!TextUtils.isEmpty(dataManager.getClarity())) {
            clarityText.setVisibility(View.VISIBLE);
            clarityText.setText(dataManager.getClarity());
        } else {
            clarityText.setVisibility(View.GONE);
        }

        countryText.setText(dataManager.getCountryInfo());

        bindDescription();
        bindActionButtons();

        loadBackground(mediaDetail.getData().getBg_img(), mediaDetail.getData().getBg_color());
        loadSmallBanner();

        loadEpisodeData();
    }

    /**
     * Fits the description into the width limit and shows the "more" marker when text was cut.
     */
    public final void bindDescription() {
        String description = mediaDetail.getData().getDescription();
        if (description == null) {
            description = "";
        }
        // The width limit is 1.5 × contentHeight; for example, a contentHeight of 816 px gives
        // 1224 px.
        float maxWidth = (float) (getContentHeight() * 1.5);

        // Line breaks and spaces are removed before measuring, so the measured width matches the
        // text shown.
        description = description.replace("\r\n", "");
        description = description.replace(" ", "");

        float textWidth = descriptionText.getPaint().measureText(description);
        descriptionTruncated = isTruncated(textWidth, maxWidth, descriptionMaxLines + 0.5f);
        description = truncateDescription(textWidth, maxWidth, description, descriptionMaxLines + 0.5f);
        // When the text was cut, right from the description leads to the "more" marker.
        if (descriptionTruncated) {
            descriptionText.setNextFocusRightId(R.id.detail_description_more);
        }

        final String text = description;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (descriptionTruncated) {
                    descriptionMoreLayout.setVisibility(View.VISIBLE);
                } else {
                    descriptionMoreLayout.setVisibility(View.GONE);
                }
                descriptionText.setText(text);
            }
        });
    }

    /**
     * True when the measured width exceeds the limit: 1300 / 1224 ≈ 1.06 gives true, and 1224 /
     * 1224 = 1 gives false.
     */
    public boolean isTruncated(float textWidth, float maxWidth, float maxLines) {
        return textWidth / maxWidth > 1;
    }

    /**
     * Keeps the share of characters that fits and appends "...", treating every character as
     * equally wide. For example, 60 characters measuring 1800 px against a 1224 px limit keep
     * (int)(60 × 1224 / 1800) = 40.
     */
    public String truncateDescription(float textWidth, float maxWidth, String description, float maxLines) {
        if (textWidth / maxWidth > 1) {
            int length = description.length();
            int end = (int) (length * maxWidth / textWidth);
            description = description.substring(0, end) + "...";
        }
        return description;
    }

    /**
     * Configures the full-screen, language, pay, favourite and phone buttons and picks the
     * initially focused one.
     */
    public final void bindActionButtons() {
        ColorStateList textColorStateList = getResources().getColorStateList(R.color.text_color_60_to_100);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        CommonActiveResultData activityObj = mediaDetail.getData().getActivity();

        if (DeviceUtil.isChipType338Or358()) {
            fullScreenButton.setNextFocusLeftId(R.id.detail_full_screen_button);
            fullscreenText.setText("");
            if (dataManager.getPlayRecord().getPlayPosition() != 0) {
                fullscreenText.setText("");
            }
        } else {
            fullscreenText.setText("");
        }

        // Index 0 gets no button. Each later entry with both a name and a media id gets a
        // dimen_132px square button with a dimen_28px right gap, and its media id is stored under
        // detail_language_key.
        ArrayList<CommonDetailInfo.Language> array = mediaDetail.getData().getLanguages();
        if (array != null && array.size() > 1) {
            otherLanguageLayout.setVisibility(View.VISIBLE);
            otherLanguageLayout.removeAllViews();
            for (int i = 1; i < array.size(); i++) {
                String buttonLabel = array.get(i).getName();
                String mediaId = array.get(i).getMedia_id();
                if (!TextUtils.isEmpty(buttonLabel) && !TextUtils.isEmpty(mediaId)) {
                    View view = LayoutInflater.from(this).inflate(R.layout.detail_language_play_button, null);
                    LinearLayout.LayoutParams tParams = new LinearLayout.LayoutParams(getResources()
                            .getDimensionPixelSize(R.dimen.dimen_132px),
                            getResources()
                                    .getDimensionPixelSize(R.dimen.dimen_132px));
                    tParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.dimen_28px);
                    otherLanguageLayout.addView(view, tParams);
                    RelativeLayout button = (RelativeLayout) view.findViewById(R.id.other_language_button);
                    button.setTag(R.integer.detail_language_key, mediaId);
                    button.setOnClickListener(this);
                    button.setOnFocusChangeListener(this);
                    button.addView(new DetailButtonItem(this, "", textColorStateList, buttonLabel, textColorStateList, 1));
                    buttonCount++;
                }
            }
        } else {
            otherLanguageLayout.setVisibility(View.GONE);
        }
        // Focus goes to the full-screen button by default, though the pay button may take it over
        // in the post below.
        fullScreenButton.requestFocus();

        // The pay button is hidden only when the media is playable and no activity is attached.
        // Otherwise it shows, with the activity's button text when that text is present.
        if (mediaDetail.getData().isCanplay() && activityObj == null) {
            payButton.setVisibility(View.GONE);

        } else {
            payButton.setVisibility(View.VISIBLE);
            boolean isFree = "".equalsIgnoreCase(mediaDetail.getData().getVip_type());
            String defaultText = isFree ? "" : "";
            String showText = defaultText;

            if (activityObj != null && !TextUtils.isEmpty(activityObj.getButtonText())) {
                String titleText = activityObj.getButtonText();
                showText = titleText;
            }
            vipText.setText(showText);

            if (AppType.isOrangeChild()) {
                vipImage.setBackgroundResource(isFree ?
                        R.drawable.child_buy_media_btn_img_selector :
                        R.drawable.child_buy_vip_btn_img_selector);
                payButton.setBackgroundResource(isFree ? R.drawable.textbutton_border
                        : R.drawable.child_vip_textbutton_border);
            } else {
                vipImage.setBackgroundResource(isFree ?
                        R.drawable.buy_media_btn_img_selector :
                        R.drawable.buy_vip_btn_img_selector);
                payButton.setBackgroundResource(isFree ? R.drawable.textbutton_border
                        : R.drawable.vip_textbutton_border);
            }
            vipText.setTextColor(isFree
                    ? getResources().getColorStateList(R.color.button_tv_selector)
                    : getResources().getColorStateList(R.color.vip_button_tv_selector));
            buttonCount++;

            // Users whose VIP data is loaded and who are not VIP get focus on the pay button. The
            // post runs after the full-screen request above, so it wins.
            if (UserManager.getInstance().getUserVipData() != null
                    && !UserManager.getInstance().getUserVipData().getData()
                            .isVip()) {
                payButton.post(new Runnable() {
                    @Override
                    public void run() {
                        payButton.requestFocus();
                    }
                });
            }
        }

        // Favourite label and icon follow dataManager's flag. The child app uses its own icon set.
        collectText.setText(dataManager.isFavorite() ?
                R.string.has_favorited : R.string.player_menu_fav_set);

        if (AppType.isOrangeChild()) {
            collectImage.setBackgroundResource(dataManager.isFavorite() ?
                    R.drawable.child_collected_btn_img_selector :
                    R.drawable.child_collect_btn_img_selector);
        } else {
            collectImage.setBackgroundResource(dataManager.isFavorite() ?
                    R.drawable.collected_btn_img_selector :
                    R.drawable.collect_btn_img_selector);
        }

        if (CommonConfig.isMediaPhoneEnabled()) {
            phonePlayButton.setVisibility(View.VISIBLE);
        } else {
            phonePlayButton.setVisibility(View.GONE);
        }
    }

    /**
     * Callback from loadEncourageAd. On the UI thread it shows the advert button and takes the
     * advert description that dispatchKeyEvent and startAdEncourage use.
     */
    @Override
    public void onAdLoadedSuccess(String response) {
        Log.d(TAG, "==onAdLoadedSuccess==");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                encourageAdLayout.setVisibility(View.VISIBLE);
                deliverBean = PlayerAdvertManagerImpl.getEncourageBean();
            }
        });
    }

    /**
     * Back first returns focus from the related rows to the top of the page, with the list
     * scrolled to 0. Next it leaves full screen, and only then does it close the page.
     */
    @Override
    public void onBackPressed() {
        Log.d(TAG, "==onBackPressed==");
        if (detailGroup != null && !detailGroup.hasFocus()) {
            relateList.scrollToPosition(0);
            restoreFocus();
        } else if ((playerLayout != null) && playerLayout.isFullScreen()) {
            playerLayout.setWindowScreen();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Cancel on the advert exit dialog ends the advert.
     */
    @Override
    public void onCancelClick() {
        stopAdPlayback();
    }

    /**
     * Dispatches clicks by view id: description, full screen, pay, favourite, phone play, advert
     * and child lock.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.common_detail_description_content) {
            BestvDescriptionDialog.newInstance(mediaDetail.getData().getName(), mediaDetail.getData().getDescription())
                    .showDialog(getSupportFragmentManager(), "bestvDesDialog");
        } else if (id == R.id.common_detail_full_screen_button) {
            // Without rights and without an advert unlock, full screen opens the pay page and tags
            // the tracker as a play entry on the detail page. Otherwise the child app's blacklist
            // is checked before launchFullPlayer.
            if (noAuthority && !skipAuth) {
                PayEntry.startVipBuyDefault(this, mediaDetail.getData().getMtype(),
                        mediaId, PayEntry.getMediaSource(mediaDetail.isYouku()), mediaDetail.getData().getVip_type());
                ActivityActionTracker.getInstance().reset();
                ActivityActionTracker.getInstance().setEntry(ActivityActionTracker.ENTRY_PLAY);
                ActivityActionTracker.getInstance().setPage(ActivityActionTracker.PAGE_DETAIL);
            } else {
                if (AppType.isOrangeChild()
                    && UserDao.getInstance().isChildBlack(mediaId)) {
                    childBlackDialog.showCannotPlay();
                } else {
                    launchFullPlayer();
                }
            }
        } else if (id == R.id.common_detail_other_language) {
            // nothing to do
        } else if (id == R.id.common_detail_pay_button) {
            ActivityActionTracker.getInstance().setEntry(ActivityActionTracker.ENTRY_PAY_BUTTON);
            PayEntry.startVipBuyDefault(this, mediaDetail.getData().getMtype(),
                    mediaId, PayEntry.getMediaSource(mediaDetail.isYouku()), mediaDetail.getData().getVip_type());
        } else if (id == R.id.common_detail_fav_button) {
            Log.i(TAG, "collect:" + dataManager.isFavorite());
            // Only the database changes here. The label and dataManager's flag change in
            // updateFavoriteState, which the FavoriteChangeEvent handler calls.
            if (dataManager.isFavorite()) {
                HandleDbManager.getInstance().removeFavoriteMedia(
                    mediaDetail.getData().getMedia_id(), mediaDetail.getData().getLongVideoSource());
            } else {
                HandleDbManager.getInstance().saveFavoriteMedia(mediaDetail.getData().getFloor_block_id(),
                    mediaDetail.getData().getMedia_id(),
                    mediaDetail.getData().getName(),
                    mediaDetail.getData().getMtype(), mediaDetail.getData().getStill(),
                    mediaDetail.getData().getPoster(), mediaDetail.getData().getLongVideoSource(),
                    mediaDetail.getData().getUpinfo(), mediaDetail.getData().isIs_end());
            }
        } else if (id == R.id.common_phone_play) {
            // A fresh report object is filled by copying isHp and level1 from the shared one.
            ClickReportInfo clickReportInfo = new ClickReportInfo();
            clickReportInfo.setIsHp(ClickReportInfo.getInstance().getIsHp());
            clickReportInfo.setLevel1(ClickReportInfo.getInstance().getLevel1());
            clickReportInfo.setClickName(GlobalApplication.getContext().getResources().getString(R.string.media_detail_phone_view));
            clickReportInfo.setClickType("74");
            ReportUtil.sendClickReport(clickReportInfo);
            openPhonePlayDialog();
        } else if (id == R.id.encourage_advert_play) {
            // This button starts the advert without the flag that returns to full screen
            // afterwards.
            encourageAdRequested = false;
            startAdEncourage();
        } else if (id == R.id.common_detail_child_lock) {
            // Without a child lock, the account page opens for this media; with one, the password
            // entry opens.
            if (!UserManager.getInstance().hasChildLock()) {
                PageRouter.openAccountDetail(GlobalApplication.getContext(), 3, mediaId);
            } else {
                PageRouter.openPwdEntryWithDisplayType(GlobalApplication.getContext(), 0, 1);
            }
        }
    }

    /**
     * Confirm on the advert exit dialog keeps watching the advert.
     */
    @Override
    public void onConfirmClick(Object object) {
        resumeAndDismissDialog();
    }

    /**
     * Resumes the advert player and closes the exit dialog if it is open. dispatchKeyEvent,
     * onConfirmClick and onStop call it.
     */
    public final void resumeAndDismissDialog() {
        if (adPlayer != null) {
            adPlayer.resumePlay();
        }
        if (encourageDialog != null && encourageDialog.isShowing()) {
            encourageDialog.dismiss();
        }
    }

    /**
     * Drops pending tip messages, releases the data manager, cancels the detail and episode
     * requests and releases the player before the base teardown.
     */
    @Override
    public void onDestroy() {
        if (handler != null && handler.hasMessages(DETAIL_HIDE_TIPS)) {
            handler.removeMessages(DETAIL_HIDE_TIPS);
        }
        if (dataManager != null) {
            dataManager.release();
        }

        if (detailLoader != null) {
            detailLoader.cancel();
            detailLoader = null;
        }
        if (episodeLoader != null) {
            episodeLoader.cancel();
            episodeLoader = null;
        }

        if (playerLayout != null) {
            playerLayout.releasePlayer();
            playerLayout.releaseReference();
        }
        super.onDestroy();
    }

    /**
     * Ignores events while the page is finishing or before detail data exists. It re-reads the
     * database for this media and source, and updates the UI only when the result differs from
     * dataManager's flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FavoriteChangeEvent event) {
        if (isFinishing()) {
            return;
        }

        if (dataManager == null) {
            return;
        }
        if (mediaDetail == null || mediaDetail.getData() == null) {
            return;
        }

        final boolean isFavorited = HandleDbManager.getInstance().isFavoriteExist(mediaDetail.getData().getMedia_id(), mediaDetail.getData().getLongVideoSource());
        if (dataManager.isFavorite() == isFavorited) {
            return;
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateFavoriteState(isFavorited);
            }

        });
    }

    /**
     * Updates the favourite label and icon and stores the new state in dataManager, so the next
     * click toggles the right way.
     */
    public final void updateFavoriteState(final boolean isFavorite) {
        collectText
            .setText(isFavorite ? R.string.has_favorited : R.string.player_menu_fav_set);
        if (AppType.isOrangeChild()) {
            collectImage.setBackgroundResource(isFavorite ? R.drawable.child_collected_btn_img_selector : R.drawable.child_collect_btn_img_selector);
        } else {
            collectImage.setBackgroundResource(isFavorite ? R.drawable.collected_btn_img_selector :
                R.drawable.collect_btn_img_selector);
        }

        dataManager.setFavorite(isFavorite);
    }

    @Override
    public void onFirstFrame() {
        Log.d(TAG, "onFirstFrame: ");
    }

    /**
     * Selection mirrors focus on every listened view, and the view that gained focus is
     * remembered.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        int viewId = v.getId();
        if (hasFocus) {
            lastFocusedView = v;
            v.setSelected(true);
        } else {
            v.setSelected(false);
        }
        // The "more" marker also selects the description text while it has focus.
        if (viewId == R.id.detail_description_more) {
            if (hasFocus) {
                descriptionText.setSelected(true);
            } else {
                descriptionText.setSelected(false);
            }
        }
    }

    /**
     * Report fields are filled inside try so a failed cast on the holder does not stop the click.
     * The click itself acts only when the bound data is a MediaExtend.
     */
    @Override
    public void onItemClick(View view, BaseViewHolder holder, int position) {
        Log.e(TAG, "==onItemClick==");
        try {
            ClickReportInfo.getInstance().setFloor(((MediaViewHolder) holder).getPageName());
            ClickReportInfo.getInstance().setSceneId(mediaId);
            ClickReportInfo.getInstance().setAddr("" + position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Object data = ((MediaViewHolder) holder).getBoundData();
        if (data instanceof MediaExtend) {
            MediaClickHelper.handleMediaClick(this, (MediaExtend) data);
        }
    }

    /**
     * Reuses the activity for another media. Playback stops, flags return to their start values,
     * and fromNewIntent makes the next onResume skip its replay. Related data and the adapter are
     * dropped so the rows are rebuilt for the new media.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.i(TAG, "onNewIntent");
        noAuthority = false;
        userInteracted = false;
        if (playerLayout != null) {
            playerLayout.stopPlayback(true);
        }
        relatedLoaded = false;
        suppressPlay = false;
        fromNewIntent = true;
        if (intent != null) {
            episodeId = intent.getStringExtra("episode_id");
            mediaId = intent.getStringExtra("media_id");
            youkuMode = intent.getBooleanExtra("", false);
        }
        waterfallData = null;
        recommendBeans = null;
        waterfallAdapter = null;
        activityBeans = null;
        episodeView.setVisibility(View.GONE);
        relateList.setVisibility(View.GONE);
        descriptionText.setText("");
        if (episodeView != null) {
            episodeView.resetEpisodeView();
        }
        loadPageData();
        restoreFocus();
    }

    public final void onRelatedStart() {
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i(TAG, "onPause");
    }

    /**
     * Restarts window playback after the page returns from the background.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");
        // onNewIntent already reloaded the page, so this resume only clears the background flag.
        if (fromNewIntent) {
            fromNewIntent = false;
            isActivityBg = false;
            return;
        }
        // True when onStop ran since the last resume.
        boolean wasInBackground = isActivityBg;
        isActivityBg = false;

        if (!DeviceUtil.isChipType338Or358()) {
            if (playerLayout != null) {
                // A player that is still playing is left alone.
                if (playerLayout.isPlaying()) {
                    return;
                }
                // After the background, playback restarts from the play record when the player
                // kept no stop scene, or when the user can watch.
                if (wasInBackground) {
                    if (playerLayout.getStopScene() == null) {
                        noAuthority = false;
                        playWindow(mediaDetail.getData().getMedia_id(), false);
                    } else if (canWatch) {
                        noAuthority = false;
                        playWindow(mediaDetail.getData().getMedia_id(), false);
                    }
                }
                playerLayout.setActBg(false);
            }
        }
        ActivityActionTracker.getInstance().setMediaId(mediaId);
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i(TAG, "onStart");
    }

    /**
     * Marks the page as backgrounded so playWindow refuses to start, then stops playback. When
     * isChipType338Or358() holds, the player is also hidden.
     */
    @Override
    public void onStop() {
        super.onStop();
        Log.i(TAG, "onStop");
        isActivityBg = true;
        if (playerLayout != null) {
            playerLayout.setActBg(true);
            playerLayout.stopPlayback(false);
            if (DeviceUtil.isChipType338Or358()) {
                playerLayout.setVisibility(View.GONE);
            }
        }

        resumeAndDismissDialog();
    }

    /**
     * Requests the detail and, in its result callback, builds the player, reads the rights and
     * starts the advert loader.
     */
    public final void loadDetailData() {
        Log.i(TAG, "loadDetailData mediaid:" + mediaId);
        String detailUrl;
        // With no media id no request is made, and the loading bar shown by loadPageData is left
        // to its own cancel or timeout.
        if (TextUtils.isEmpty(mediaId)) {
            return;
        }
        Log.i(TAG, "mMediaId:" + mediaId);
        if (youkuMode) {
            detailUrl = UrlBuilder.getYoukuDetailUrl(mediaId);
        } else {
            detailUrl = UrlBuilder.getMediaDetailV2Url(mediaId);
        }

        Log.i(TAG, "detailUrl:" + detailUrl);
        detailLoader = new JsonLoader(new JsonLoadObserver() {
            @Override
            public void OnLoadStart() {
                loadingState = LoadingBar.LoadingState.INIT;
            }

            @Override
            public boolean OnLoadResult(String url, String json) {
                // The body is decrypted with AesUtil before fastjson parses it, and a parse
                // failure sets INTERCEPT.
                StringBuffer st = new StringBuffer(json);
                String key = "";
                String jsonStr = AesUtil.decrypt(st, key);
                Log.i(TAG, "jsonStr:" + jsonStr);
                try {
                    mediaDetail = JSON.parseObject(jsonStr, CommonMediaDetailEntity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    loadingState = LoadingBar.LoadingState.INTERCEPT;
                }
                // Returning false marks the load as failed. A "404" retCode also sets SOLD_OUT so
                // showLoadError shows the sold-out text.
                if (mediaDetail == null) {
                    return false;
                }
                if (!"200".equalsIgnoreCase(mediaDetail.getRetCode())) {
                    if ("404".equalsIgnoreCase(mediaDetail.getRetCode())) {
                        loadingState = LoadingBar.LoadingState.SOLD_OUT;
                    }
                    return false;
                }
                ClickReportInfo.getInstance().setPlayFlag(mediaDetail.getData().getSource());
                // The player is replaced on the UI thread: the container is emptied first, so a
                // reload never stacks two players.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        playerContainer.removeAllViews();
                        // When isYouku() is true, YoukuPlayerLoader builds the player, which is
                        // added at dimen_856px × dimen_482px with dimen_90px and dimen_116px
                        // margins, hidden and not focusable until setupPlayerMask shows it. Other
                        // media inflate layout_common_orange_player into the container.
                        if (mediaDetail.isYouku()) {
                            playerLayout = (AbsPlayerFrameLayout) YoukuPlayerLoader.createPlayerLayout(CommonPlayActivity.this);
                            playerContainer.addView(playerLayout);
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) playerLayout.getLayoutParams();
                            layoutParams.width = DimenUtils.getPixelSize(R.dimen.dimen_856px);
                            layoutParams.height = DimenUtils.getPixelSize(R.dimen.dimen_482px);
                            layoutParams.leftMargin = DimenUtils.getPixelSize(R.dimen.dimen_90px);
                            layoutParams.topMargin = DimenUtils.getPixelSize(R.dimen.dimen_116px);
                            playerLayout.setDynamicLayoutParams(layoutParams.width,
                                layoutParams.height, layoutParams.leftMargin, layoutParams.topMargin);
                            playerLayout.setLayoutParams(layoutParams);
                            playerLayout.setFocusable(false);
                            playerLayout.setVisibility(View.GONE);
                            playerLayout.setBackgroundColor(Color.parseColor("#000000"));
                        } else {
                            View playerView = LayoutInflater.from(CommonPlayActivity.this).inflate(
                                R.layout.layout_common_orange_player, playerContainer, true);
                            orangePlayer = (PlayerFrameLayout) playerView.findViewById(R.id.common_orange_player);
                            playerLayout = orangePlayer;
                        }

                        // Both kinds of player get the same episode link and listeners, so the
                        // rest of the class uses them only through AbsPlayerFrameLayout.
                        episodeView.setPlayerLayout(playerLayout);
                        episodeView.setEpisodeViewListener(episodeViewListener);
                        playerLayout.setOnFocusChangeListener(CommonPlayActivity.this);
                        playerLayout.setPlayerStatusListener(CommonPlayActivity.this);
                    }
                });

                childMode = "children".equals(mediaDetail.getData().getMtype());

                longVideoSource = mediaDetail.getData().getLongVideoSource();
                // Rights are fetched inside the result callback, and a null result fails the whole
                // load. canWatch is true only when the returned value is "1".
                authBean = UserManager.getInstance().getMediaAuth(0, mediaDetail.getData().getMedia_id(), PayEntry.getMediaSource(mediaDetail.isYouku()), mediaDetail.getData().getVip_type());
                if (authBean == null) {
                    return false;
                }
                Log.i(TAG, "是否有观看权限:" + authBean);
                canWatch = "1".equals(authBean.getData().getCanWatch());
                payMode = authBean.getData().getEpisodesPayMode();
                payNum = authBean.getData().getEpisodesPayNums();
                mediaDetail.getData().setCanplay("1".equals(authBean.getData().getCanWatch()));
                Log.e(TAG, "==拉取到鉴权结果==" + (authBean == null ? "" : authBean.getData()));
                // The unlock advert is loaded only when adUnlock is on, the user cannot watch, the
                // media is single-set and isYouku() is false. Its result arrives in
                // onAdLoadedSuccess.
                if (authBean.getData().isAdUnlock()) {
                    if (!canWatch) {
                        if (mediaDetail.getData() != null && mediaDetail.getData().isIs_singleset()) {
                            if (!mediaDetail.isYouku()) {
                                PlayerAdvertManagerImpl.loadEncourageAd(mediaId, CommonPlayActivity.this);
                            }
                        }
                    }
                }

                return true;
            }

            @Override
            public void OnLoadError(String url) {
            }

            @Override
            public void OnLoadEnd(StateCode code) {
                // A successful end continues in onDetailLoaded, and any other outcome is only
                // logged here.
                if (code == StateCode.SUCCESS) {
                    Log.i(TAG, "media canplay:" + mediaDetail.getData().isCanplay());
                    onDetailLoaded();
                } else {
                    Log.d(TAG, "loadDetailPageData OnLoadEnd exit activity");
                }
            }
        }, detailUrl, true);

        detailLoader.start();
    }

    /**
     * Loads recommended media and, on success, rebuilds the waterfall rows with banners and a
     * recommend row.
     */
    public final void loadRelateData() {
        String relateUrl = UrlBuilder.getMediaRelateV2Url(mediaId);
        Log.i(TAG, "relateUrl:" + relateUrl.toString());
        JsonLoader relateLoader = new JsonLoader(new JsonLoadObserver() {
            @Override
            public void OnLoadStart() {
            }

            @Override
            public boolean OnLoadResult(String url, String json) {
                CommonRecommendBean data = null;
                try {
                    data = JSON.parseObject(json, CommonRecommendBean.class);
                    recommendBeans = data.getData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Counts as success only when the response parsed, has retCode "200" and carries a
                // data list.
                return !(data == null || !"200".equals(data.getRetCode()) || data.getData() == null);
            }

            @Override
            public void OnLoadError(String url) {
                // Clearing the flag lets the next trigger, such as playerOnPrepare or
                // playerNoAuthority, try again.
                relatedLoaded = false;
            }

            @Override
            public void OnLoadEnd(StateCode code) {
                // Only SUCCESS builds rows, in this order: empty the rows, put big banners at the
                // top, add the recommend row, then draw. With one banner the rows become [banner,
                // recommend]; with none, [recommend].
                if (code == StateCode.SUCCESS || code == StateCode.INVALID_JSON) {
                    if (code == StateCode.SUCCESS) {
                        resetFloorRows();
                        addActivityBanners();
                        addRecommendRow();
                        refreshFloorData();
                    }
                }
            }
        });
        relateLoader.load(relateUrl);
    }

    /**
     * Copies the seven display fields of each recommendation into a new MediaExtend, keeping the
     * input order.
     */
    public final List<MediaExtend> convertRecommendsToMedia(List<CommonRecommendBean.RecommendBean> recommendBeans) {
        List<MediaExtend> mediaExtendList = new ArrayList<>();
        for (CommonRecommendBean.RecommendBean recommendBean : recommendBeans) {
            MediaExtend extend = new MediaExtend();
            extend.setAction_template(recommendBean.getAction_template());
            extend.setName(recommendBean.getName());
            extend.setCorner_tag(recommendBean.getCorner_tag());
            extend.setCorner_type(recommendBean.getCorner_type());
            extend.setMedia_id(recommendBean.getMedia_id());
            extend.setPoster(recommendBean.getPoster());
            extend.setStill(recommendBean.getStill());
            mediaExtendList.add(extend);
        }
        return mediaExtendList;
    }

    /**
     * Asks for child info when children media open in the main app and the info is not yet on
     * record.
     */
    public final void checkChildInfoDialog() {
        if (AppType.isOrangeChild()) {
            return;
        }

        boolean submitChild = OrangePrefs.getInstance().getBoolean("key_child_info_submit", false);

        if (childMode && !submitChild) {
            // A stored time of 0 always passes. The time is saved before the request, so even a
            // failed request waits 86,400,000 ms before the next try.
            long lastShowTime = OrangePrefs.getInstance().getLong("key_child_dialog_last_show_time", 0L);
            // at most once a day
            if (System.currentTimeMillis() - lastShowTime > 24 * 60 * 60 * 1000) {
                Log.d(TAG, "start get child data");
                OrangePrefs.getInstance().putLong("key_child_dialog_last_show_time", System.currentTimeMillis());
                JsonLoader dialogDataLoader = new JsonLoader(new JsonLoadObserver() {
                    @Override
                    public void OnLoadStart() {

                    }

                    @Override
                    public void OnLoadEnd(StateCode code) {

                    }

                    @Override
                    public boolean OnLoadResult(String url, String json) {
                        JSONObject obj = JSON.parseObject(json);
                        // A null "data" object means no child info is on record, so the settings
                        // dialog opens on the main thread. Any data marks the info as submitted,
                        // which stops later checks. The show sits in try because fragment
                        // transactions can throw once the activity state is saved.
                        if (obj != null && obj.containsKey("") && "200".equals(obj.getString(""))) {
                            if (obj.getJSONObject("data") == null) {
                                Log.d(TAG, " get child data is null show dialog");
                                GlobalApplication.getInstance().runOnMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            ChildSettingsDialog.newInstance().show(getSupportFragmentManager(), "ChildSetting");
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            } else {
                                Log.d(TAG, " get child data is not null change local key");
                                OrangePrefs.getInstance().putBoolean("key_child_info_submit", true);
                            }
                            return true;
                        }
                        return false;
                    }

                    @Override
                    public void OnLoadError(String url) {
                        Log.d(TAG, " get child data error");
                    }
                }, UrlBuilder.getBabyUserUrl());
                dialogDataLoader.start();
            }
        }
    }


    /**
     * Gets the episode list, from EpisodeJsonCache when possible, then hands it to
     * handleEpisodeInfo.
     */
    public final void loadEpisodeData() {
        // Cleared first so a failed load leaves no next media from an earlier detail.
        nextMedia = null;
        if (mediaDetail == null || mediaDetail.getData() == null) {
            return;
        }

        final String url;
        if (youkuMode) {
            url = UrlBuilder.getYoukuEpisodeUrl(mediaId);
        } else {
            url = UrlBuilder.getMediaEpisodeV2Url(mediaDetail.getData().getMedia_id());
        }
        Log.i(TAG, "episode url:" + url);
        String json = EpisodeJsonCache.getInstance().getJson(url);
        if (json == null) {
            episodeLoader = new JsonLoader(new JsonLoadObserver() {
                @Override
                public void OnLoadStart() {
                    Log.i(TAG, "episode OnLoadStart");
                }

                @Override
                public boolean OnLoadResult(String url, String json) {
                    Log.i(TAG, "episode load jsonStr:" + json);
                    try {
                        episodesPageInfo = JSON.parseObject(json, EpisodesPageInfo.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.i(TAG, "put episode json to cache");
                    // The raw JSON is cached before validation. OnLoadEnd removes it again when
                    // parsing failed, the retCode is not "200" or the list is empty, and also when
                    // the series is unfinished or not playable, so only complete, playable lists
                    // stay cached.
                    EpisodeJsonCache.getInstance().putJson(url, json);
                    return true;
                }

                @Override
                public void OnLoadError(String url) {
                    Log.i(TAG, "episode OnLoadError");
                }

                @Override
                public void OnLoadEnd(StateCode code) {
                    Log.i(TAG, "episode OnLoadEnd");
                    if (episodesPageInfo == null) {
                        EpisodeJsonCache.getInstance().removeJson(url);
                        return;
                    }
                    String retCode = episodesPageInfo.getRetCode();
                    if (!"200".equals(retCode)) {
                        Log.e(TAG, "EpisodeDataCallback onDataLoadFinished, retCode:" + retCode);
                        EpisodeJsonCache.getInstance().removeJson(url);
                        return;
                    }
                    if (episodesPageInfo.getData() == null || episodesPageInfo.getData().getItem() == null || episodesPageInfo.getData().getItem().size() == 0) {
                        Log.e(TAG, "EpisodeDataCallback onDataLoadFinished, data == null or getEpisodes == null");
                        EpisodeJsonCache.getInstance().removeJson(url);
                        return;
                    }
                    // Unfinished or unplayable lists are still shown; they are only kept out of
                    // the cache.
                    if (!episodesPageInfo.getData().isIs_end() ||
                            !episodesPageInfo.getData().isCanplay()) {
                        EpisodeJsonCache.getInstance().removeJson(url);
                    }
                    handleEpisodeInfo();
                }
            }, url, true);
            episodeLoader.start();

        } else {
            Log.i(TAG, "get episode json from cache");
            try {
                // A cached list goes through the same checks and cache eviction as a fresh one.
                episodesPageInfo = JSON.parseObject(json, EpisodesPageInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String retCode = episodesPageInfo.getRetCode();
            if (!"200".equals(retCode)) {
                Log.e(TAG, "EpisodeDataCallback onDataLoadFinished, retCode:" + retCode);
                EpisodeJsonCache.getInstance().removeJson(url);
                return;
            }
            if (episodesPageInfo.getData() == null ||
                    episodesPageInfo.getData().getItem() == null ||
                    episodesPageInfo.getData().getItem().size() == 0) {
                Log.e(TAG, "EpisodeDataCallback onDataLoadFinished, data == null or getEpisodes == null");
                EpisodeJsonCache.getInstance().removeJson(url);
                return;
            }
            if (!episodesPageInfo.getData().isIs_end() ||
                    !episodesPageInfo.getData().isCanplay()) {
                EpisodeJsonCache.getInstance().removeJson(url);
            }

            handleEpisodeInfo();
        }
    }

    /**
     * Merges rights into the episode data, picks the starting episode and shows the grid or the
     * single-media layout.
     */
    public final void handleEpisodeInfo() {
        Log.i(TAG, "dealEpisodeInfo");
        // The detail's playability and the rights' pay mode and count are written into the episode
        // data before initEpisodes() runs.
        episodesPageInfo.getData().setCanplay(mediaDetail.getData().isCanplay());
        nextMedia = episodesPageInfo.getData().getNext_media();
        if (authBean != null) {
            episodesPageInfo.getData().setEpisodes_pay_mode(authBean.getData().getEpisodesPayMode());
            episodesPageInfo.getData().setEpisodes_pay_nums(authBean.getData().getEpisodesPayNums());
        }

        episodesPageInfo.getData().initEpisodes();
        episodeItems = episodesPageInfo.getData().getItem();
        preLength = episodesPageInfo.getData().getPreLength();
        currentPlayIndex = computeInitialPlayIndex();
        Log.i(TAG, "mCurrentPlayIndex:" + currentPlayIndex);
        // Pages with several episodes show and build the grid. Single media hide it and use
        // dimen_598px as the scroll distance.
        if (dataManager.getDetailType() != CommonDetailDataManager.DetailType.EDetailSingle) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (episodeView.getVisibility() != View.VISIBLE) {
                        episodeView.setVisibility(View.VISIBLE);
                    }
                    initEpisodeView();
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    episodeView.setVisibility(View.GONE);
                }
            });
            detailHeight = DimenUtils.getPixelSize(R.dimen.dimen_598px);
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The update line shows only for media with several episodes that have update
                // text.
                if (mediaDetail.getData().isIs_singleset() || TextUtils.isEmpty(mediaDetail.getData().getUpdate_info())) {
                    selectedEpisodeContent.setVisibility(View.GONE);
                    updateInfoText.setVisibility(View.GONE);
                } else {
                    selectedEpisodeContent.setVisibility(View.VISIBLE);
                    updateInfoText.setVisibility(View.VISIBLE);
                    updateInfoText.setText(mediaDetail.getData().getUpdate_info());
                }
                if (loadingText.getVisibility() == View.VISIBLE) {
                    loadingText.setVisibility(View.GONE);
                }
            }
        });

        // When isChipType338Or358() holds, related rows start here. Otherwise playerOnPrepare or
        // playerNoAuthority start them.
        if (!relatedLoaded && DeviceUtil.isChipType338Or358()) {
            startRelatedLoad();
        }
    }

    /**
     * relatedLoaded is set first, so callers that check it start at most one load per media.
     * youkuMode loads floors, and other media load the relate list.
     */
    public final void startRelatedLoad() {
        relatedLoaded = true;
        Log.i(TAG, "load relative");
        if (mediaDetail == null || mediaDetail.getData() == null) {
            return;
        }
        if (youkuMode) {
            loadFloors();
        } else {
            loadRelateData();
        }
        onRelatedStart();
    }

    /**
     * Starts playback in the window through the shared player.
     */
    public final void playWindow(String mediaId, boolean continuePlay) {
        Log.i(TAG, "playWindow media_id:" + mediaId + ",continuePlay:" + continuePlay);
        // Any of three gates stops the call: missing rights, focus away from the detail group, or
        // the page in the background.
        if (noAuthority) {
            return;
        }

        if (suppressPlay) {
            return;
        }

        if (isActivityBg) {
            return;
        }

        playError = false;
        playCompleteFlag = false;

        // videoType is 2 for "vplay" and 0 otherwise.
        String mediaType = mediaDetail.getData().getAction_template();
        int videoType = 0;
        if ("vplay".equalsIgnoreCase(mediaType)) {
            videoType = 2;
        }
        else if ("mplay".equalsIgnoreCase(mediaType)) {
            videoType = 0;
        }
        else if ("".equalsIgnoreCase(mediaType)) {
        }

        // An empty current id in the play record is passed as null.
        String episodeId = TextUtils.isEmpty(dataManager.getPlayRecord().getCurrentPlayId()) ? null : dataManager.getPlayRecord().getCurrentPlayId();
        String vipType = null;
        if (mediaDetail != null && mediaDetail.getData() != null) {
            vipType = mediaDetail.getData().getVip_type();
        }
        Log.i(TAG, "play window episodeId:" + episodeId + "==vipType:" + vipType);
        // Once skipAuth is set, canWatch becomes true here and stays true.
        canWatch = skipAuth || canWatch;
        AbsPlayerFrameLayout.PlayEpisodeBuilder episodeBuilder = new AbsPlayerFrameLayout.PlayEpisodeBuilder();
        episodeBuilder.setMediaId(mediaId);
        episodeBuilder.setVideoType(videoType);
        episodeBuilder.setMType(mediaDetail.getData().getMtype());
        episodeBuilder.setEpisodeId(episodeId);
        episodeBuilder.setCanWatch(canWatch);
        episodeBuilder.setAutoPlay(false);
        episodeBuilder.setEpisodesPayMode(payMode);
        episodeBuilder.setEpisodesPayMums(payNum);
        episodeBuilder.setContinuePlay(continuePlay);
        episodeBuilder.setVipType(vipType);

        // The player's auth status is reset before each playMedia.
        playerLayout.resetAuthStatus();
        playerLayout.playMedia(episodeBuilder);
    }

    /**
     * Shows the small activity banner. Each entry overwrites the banner's tag and icon, so the
     * last entry is the one shown, and the up links of the action buttons then point at the
     * floating layout.
     */
    public final void loadSmallBanner() {
        List<IActivitiesBean> list = ActionDataManager.getInstance().getSmallBannerItems();
        activityBeans = list;
        if (list != null && list.size() > 0) {
            for (IActivitiesBean activitiesBean : activityBeans) {
                activityBanner.setVisibility(View.VISIBLE);
                ImageLoadUtils.loadAppImageWithType(activitiesBean.getIcon(), floatingImage, 4);
                activityBanner.setTag(activitiesBean);
                payButton.setNextFocusUpId(R.id.floation_fix_layout);
                fullScreenButton.setNextFocusUpId(R.id.floation_fix_layout);
                favButton.setNextFocusUpId(R.id.floation_fix_layout);
                if (AppType.isOrangeChild()) {
                    childLockButton.setNextFocusUpId(R.id.floation_fix_layout);
                }
            }
        } else {
            Log.d(TAG, "small banner is null");
        }
    }

    /**
     * Prepends one "action_banner" row per big-banner entry, each with TAG as extra and floor
     * index 0. waterfallData must already hold a data object, which resetFloorRows provides.
     */
    public final void addActivityBanners() {
        List<IActivitiesBean> list = ActionDataManager.getInstance().getBigBannerItems();
        activityBeans = list;
        if (list == null || list.size() == 0) {
            Log.d(TAG, "big banner is null");
            return;
        }
        for (IActivitiesBean activitiesBean : activityBeans) {
            WaterfallRowObject roe = new WaterfallRowObject();
            roe.setStyle_template("action_banner");
            roe.setFlooridx(0);
            roe.setDataExtra(TAG);
            waterfallData.getData().getRows().add(0, roe);
        }
    }

    /**
     * Builds a "detail_relative" row titled with the recommend string.
     */
    public final void addRecommendRow() {
        if (recommendBeans == null || recommendBeans.size() == 0) {
            return;
        }

        WaterfallRowObject roe = new WaterfallRowObject();
        roe.setName(getResources().getString(R.string.title_recommend_video));
        roe.setTitle(getResources().getString(R.string.title_recommend_video));
        List<MediaExtend> mediaExtendList = convertRecommendsToMedia(recommendBeans);
        boolean debug = AppConfig.DEBUG;
        roe.setData(mediaExtendList);
        roe.setStyle_template("detail_relative");

        // Without a valid waterfallData, a new one is made that holds only this row. Otherwise the
        // row goes to index 1, after the first existing row, or becomes the only row.
        if (waterfallData == null || !"200".equals(waterfallData.getRetCode()) ||
            waterfallData.getData() == null) {
            waterfallData = new WaterfallDataObject();
            WaterfallDataObject.WaterfallData rd = new WaterfallDataObject.WaterfallData();
            rd.setRows(new ArrayList<>(Collections.singleton(roe)));
            waterfallData.setData(rd);
        } else {
            if (waterfallData.getData().getRows().size() > 0) {
                waterfallData.getData().getRows().add(1, roe);
            } else {
                waterfallData.getData().getRows().add(roe);
            }
        }
    }

    /**
     * Empties the rows in place, or creates an empty holder with retCode "200", so the add*
     * methods always find a list.
     */
    public final void resetFloorRows() {
        if (waterfallData == null) {
            waterfallData = new WaterfallDataObject();
            WaterfallDataObject.WaterfallData rd = new WaterfallDataObject.WaterfallData();
            rd.setRows(new ArrayList<>());
            waterfallData.setRetCode("200");
            waterfallData.setData(rd);
        } else {
            waterfallData.getData().getRows().clear();
        }
    }

    /**
     * Builds rows from the loaded floors once, after every floor request has ended. With 3 floors,
     * the first two calls stop at counts 2 and 1 and the third builds. Rows already present block
     * a second build, and floors left without items are skipped.
     */
    public final void fillWaterfallRows() {
        Log.e(TAG, " findFloorAndSetState url is " + detailFloor);
        if (detailFloor == null || detailFloor.getData() == null || detailFloor.getData().getItems() == null || detailFloor.getData().getItems().size() == 0) {
            return;
        } else if (floorLatch == null || floorLatch.getCount() != 0) {
            // wait until every floor has finished loading
            return;
        } else if (waterfallData != null && waterfallData.getData() != null && waterfallData.getData().getRows() != null && waterfallData.getData().getRows().size() > 0) {
            return;
        }
        resetFloorRows();
        addActivityBanners();
        for (int i = 0; i < detailFloor.getData().getItems().size(); i++) {
            CommonDetailFloor.DetailFloor.Floor floor = detailFloor.getData().getItems().get(i);
            if (floor.getData() != null && floor.getData().size() > 0) {
                WaterfallRowObject row = new WaterfallRowObject();
                row.setTitle(floor.getName());
                row.setStyle_template(floor.getStyle_template());
                row.setData(floor.getData());
                waterfallData.getData().getRows().add(row);
            }
        }
        refreshFloorData();
    }

    /**
     * Re-applies rights after login or payment: it updates the pay button, refreshes the grid and
     * restarts window playback.
     */
    public final void refreshAllStatus() {
        Log.i(TAG, "refreshAllStatus");
        noAuthority = false;
        // Users who can watch lose the pay and advert buttons. Others get the pay button restyled
        // for the media's vip type.
        if (canWatch) {
            fullScreenButton.requestFocus();
            payButton.setVisibility(View.GONE);
            encourageAdLayout.setVisibility(View.GONE);
        } else {
            boolean isFree = "".equalsIgnoreCase(mediaDetail.getData().getVip_type());
            payButton.setVisibility(View.VISIBLE);
            String defaultText = isFree ? "" : "";
            vipText.setText(defaultText);

            if (AppType.isOrangeChild()) {
                vipImage.setBackgroundResource(isFree ?
                        R.drawable.child_buy_media_btn_img_selector :
                        R.drawable.child_buy_vip_btn_img_selector);
                payButton.setBackgroundResource(isFree ? R.drawable.textbutton_border
                        : R.drawable.child_vip_textbutton_border);
            } else {
                vipImage.setBackgroundResource(isFree ?
                        R.drawable.buy_media_btn_img_selector :
                        R.drawable.buy_vip_btn_img_selector);
                payButton.setBackgroundResource(isFree ? R.drawable.textbutton_border
                        : R.drawable.vip_textbutton_border);
            }
            vipText.setTextColor(isFree
                    ? getResources().getColorStateList(R.color.button_tv_selector)
                    : getResources().getColorStateList(R.color.vip_button_tv_selector));
        }
        fullScreenButton.requestFocus();

        // Outside isChipType338Or358() the grid refreshes only when the player was released, and
        // on those chips whenever the user can watch.
        if (episodeView != null) {
            if (!DeviceUtil.isChipType338Or358()) {
                if (playerLayout.isRelease() && canWatch) {
                    episodeView.refreshAfterPaySuccess();
                }
            } else {
                if (canWatch) {
                    episodeView.refreshAfterPaySuccess();
                }
            }
            Log.i(TAG, "PayEndEvent playWindow");
            // continuePlay is true only when the last reported advert position is 3, and the
            // position is then cleared.
            boolean autoPlayWindow = adPosition != null && adPosition.getPosition() == 3;
            adPosition = null;
            playWindow(mediaDetail.getData().getMedia_id(), autoPlayWindow);
            // Focus stays on the player in full screen and goes to the full-screen button
            // otherwise.
            if (playerLayout.isFullScreen()) {
                playerLayout.requestFocus();
            } else {
                fullScreenButton.requestFocus();
            }
        }
    }

    /**
     * Player callback for refused playback: it blocks further starts and sends the user to the pay
     * page or the QR dialog.
     */
    @Override
    public void playerNoAuthority(int errorCode, String mediaId) {
        Log.i(TAG, "playerNoAuthority");
        noAuthority = true;
        if (TextUtils.isEmpty(mediaId)) {
            mediaId = this.mediaId;
        }
        // Related rows still load when playback is refused, except in youkuMode.
        if (!youkuMode && !relatedLoaded) {
            startRelatedLoad();
        }

        // When buying is allowed, the pay page opens. Otherwise a QR dialog is posted to the main
        // thread and a toast points elsewhere.
        if (CommonConfig.isVipBuyable()) {
            ActivityActionTracker.getInstance().setEntry(ActivityActionTracker.ENTRY_PLAY);
            PayEntry.startVipBuyDefault(this, mediaDetail.getData().getMtype(),
                    mediaId, PayEntry.getMediaSource(mediaDetail.isYouku()), mediaDetail.getData().getVip_type());
        } else {
            GlobalApplication.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    PayEntry.showQrCodeDialog(CommonPlayActivity.this,
                            1, CommonConfig.getMediaPhoneUrl(),
                            mediaDetail.getData().getMedia_id(),
                            mediaDetail.getData().getEpisode_id(),
                            "0",
                            "", getResources().getString(R.string.play_at_vip_advert));
                }
            });
            GlobalApplication.getInstance().showToast(R.string.preview_buy_at_funshion);
        }
    }

    @Override
    public void playerError() {
        Log.i(TAG, "playerError");
        playError = true;
    }

    /**
     * Keeps the grid and play record in step when the player moves to another episode on its own.
     */
    @Override
    public void playerToPlay(String mediaId, int playModeIndex, int playRefer) {
        Log.i(TAG, "playerToPlay mediaId:" + mediaId + ",toPlayIndex:" + playModeIndex + ",mCurrentPlayIndex:" + currentPlayIndex);

        if (episodeView == null) {
            return;
        }
        if (dataManager.getDetailType() == CommonDetailDataManager.DetailType.EDetailSingle) {
            return;
        }

        // Only a change of index acts. The grid updates only while visible, and currentPlayIndex
        // follows unless the episode lookup or play record is missing, in which case the method
        // returns first.
        if (currentPlayIndex != playModeIndex) {
            if (episodeView != null && episodeView.getVisibility() == View.VISIBLE) {
                episodeView.scrollToPositionByPosition(playModeIndex);
                episodeView.scrollDownTabByIndex(EpisodeViewUtils.getPageIndexByType(episodeView.mEpisodeItemDisplayType, playModeIndex));
                // When focus is in the data grid rather than the tabs, focus moves to the new item
                // in a post, after the scroll has created its holder.
                if (!episodeView.mEpisodeTabRecyclerview.hasFocus() &&
                    episodeView.mEpisodeDataRecyclerview.hasFocus()) {
                    episodeView.post(new Runnable() {
                        @Override
                        public void run() {
                            RecyclerView.ViewHolder targetNewFocus = episodeView.mEpisodeDataRecyclerview
                                    .findViewHolderForLayoutPosition(playModeIndex);
                            if (targetNewFocus != null) {
                                targetNewFocus.itemView.requestFocus();
                            }
                        }
                    });
                }

                episodeView.refreshTabStatus(playModeIndex);
                episodeView.changePlayEpisodeColor(playModeIndex, currentPlayIndex);
                episodeView.setUserPlayPosition(playModeIndex);
                EpisodesPageInfo.EpisodeData.Episode episode = getEpisodeAt(playModeIndex, episodesPageInfo);
                if (episode == null || dataManager.getPlayRecord() == null) {
                    return;
                }
                dataManager.getPlayRecord()
                    .setEpisodeId(episode.getEpisode_id());
                dataManager.getPlayRecord().setPlayPosition(0);
            }
            currentPlayIndex = playModeIndex;
        }
    }

    /**
     * Stores the reported advert position for refreshAllStatus.
     */
    @Override
    public void playerAdPosition(String mediaId, String episodeid, AbsPlayerFrameLayout.AdPositionInfo adPositionInfo) {
        Log.i(TAG, "playerAdPosition");
        adPosition = adPositionInfo;
    }

    /**
     * Records completion for the mask click. In the child app, a next media with an id opens as
     * "mplay". The method always returns false.
     */
    @Override
    public boolean playerComplete() {
        playCompleteFlag = true;
        if (AppType.isOrangeChild()) {
            if (nextMedia != null && nextMedia.getMedia_id() != null) {
                Log.d(TAG, "==少儿播放完成后，开始续播推荐媒体==" + "nextMedia:" + nextMedia);
                GlobalApplication.getInstance().showToastText("");
                nextMedia.setAction_template("mplay");
                MediaClickHelper.handleMediaClick(this, nextMedia);
            }
        }
        return false;
    }

    @Override
    public void playerExit() {
        Log.i(TAG, "playerExit");
    }

    /**
     * Outside isChipType338Or358(), focus returns to the mask and the player stops taking focus.
     * On those chips the player stops and the poster and tip come back.
     */
    @Override
    public void playerChangeToWindow() {
        Log.i(TAG, "playerChangeToWindow");
        if (!DeviceUtil.isChipType338Or358()) {
            playerMask.requestFocus();
            playerLayout.setFocusable(false);
        } else {
            playerLayout.stopPlayback(true);
            playerLayout.setVisibility(View.GONE);
            posterLayout.setVisibility(View.VISIBLE);
            fromYoukuTip.setVisibility(View.VISIBLE);
            fullScreenButton.requestFocus();
        }
    }

    /**
     * Queues the automatic full-screen switch; a configured 5 s becomes 5000 ms, and 0 or less
     * disables it. The switch is not queued once a key has been pressed. Outside
     * isChipType338Or358() the related rows start here.
     */
    @Override
    public void playerOnPrepare() {
        Log.i(TAG, "playerOnPrepare");
        int timer = CommonConfig.getAutoFullScreenTime();
        if (!userInteracted && timer > 0) {
            handler.sendEmptyMessageDelayed(DETAIL_FULL_SCREEN, timer * 1000);
        }
        if (!relatedLoaded && !DeviceUtil.isChipType338Or358()) {
            startRelatedLoad();
        }
    }

    /**
     * Clears the stop scene and opens the pay page with argument 1. Non-free vip types use
     * startVipBuyWithParams and free ones startVipBuy.
     */
    @Override
    public void playerWantHighClarity(String mediaId) {
        Log.i(TAG, "playerWantHighClarity");
        if (playerLayout.getStopScene() != null) {
            playerLayout.setStopScene(null);
        }
        if (!MediaConstant.isFreeVipType(mediaDetail.getData().getVip_type())) {
            PayEntry.startVipBuyWithParams(CommonPlayActivity.this, mediaDetail.getData().getMtype(),
                    mediaId, PayEntry.getMediaSource(mediaDetail.isYouku()), mediaDetail.getData().getVip_type(),
                    1);
        } else {
            PayEntry.startVipBuy(CommonPlayActivity.this, mediaDetail.getData().getMtype(),
                    mediaId, PayEntry.getMediaSource(mediaDetail.isYouku()), mediaDetail.getData().getVip_type(),
                    1);
        }
    }

    /**
     * Makes the same pay-page choice as above with argument 2, posted to the UI thread, and the
     * tracker records a skip-ad entry on the detail page.
     */
    @Override
    public void playerPayToSkipAd(final String mediaId) {
        Log.i(TAG, "playerPayToSkipAd");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!MediaConstant.isFreeVipType(mediaDetail.getData().getVip_type())) {
                    PayEntry.startVipBuyWithParams(CommonPlayActivity.this,
                            mediaDetail.getData().getMtype(),
                            mediaId, PayEntry.getMediaSource(mediaDetail.isYouku()), mediaDetail.getData().getVip_type(),
                            2);
                }
                else {
                    PayEntry.startVipBuy(CommonPlayActivity.this,
                            mediaDetail.getData().getMtype(),
                            mediaId, PayEntry.getMediaSource(mediaDetail.isYouku()), mediaDetail.getData().getVip_type(),
                            2);
                }
                ActivityActionTracker.getInstance().reset();
                ActivityActionTracker.getInstance().setEntry(ActivityActionTracker.ENTRY_SKIP_AD);
                ActivityActionTracker.getInstance().setPage(ActivityActionTracker.PAGE_DETAIL);
            }
        });

    }

    /**
     * Shows a long toast, naming the media when a name is given, and closes the page.
     */
    @Override
    public void videoInChildBlack(String mediaId, String mediaName) {
        Log.d(TAG, "==videoInChildBlack==mediaId:" + mediaId + " ,mediaName:" + mediaName);
        if (!TextUtils.isEmpty(mediaName)) {
            Toast.makeText(this, getResources().getString(R.string.cannot_play_in_black_content_with_name, mediaName),
                    Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, getResources().getString(R.string.cannot_play_in_black_content),
                    Toast.LENGTH_LONG).show();
        }
        finish();
    }

    /**
     * Opens the QR dialog with the configured phone URL, or a built-in default when it is empty,
     * plus the detail media id and the player's current episode.
     */
    public final void openPhonePlayDialog() {
        GlobalApplication.getDimensionPixelSize(R.dimen.dimen_200px);

        String mediaPhoneUrl = CommonConfig.getMediaPhoneUrl();
        PayEntry.showQrCodeDialog(this,
            0, TextUtils.isEmpty(mediaPhoneUrl) ? "https://m.video.example/mediapage?eid=&mid=&text=" : mediaPhoneUrl,
            mediaDetail.getData().getMedia_id(),
            this.playerLayout.getCurrentEpisodeId(), "1", getResources().getString(R.string.play_at_phone_title), getResources().getString(R.string.play_at_phone_second_title));
    }

    /**
     * With no rights, the pay page opens. Otherwise the tip and poster are hidden, the player goes
     * full screen, and playback continues once episodes are loaded.
     */
    public final void resumePlayback() {
        Log.i(TAG, "");
        if (noAuthority) {
            PayEntry.startVipBuyDefault(this, mediaDetail.getData().getMtype(),
                    mediaId, PayEntry.getMediaSource(mediaDetail.isYouku()), mediaDetail.getData().getVip_type());
            ActivityActionTracker.getInstance().reset();
            ActivityActionTracker.getInstance().setEntry(ActivityActionTracker.ENTRY_PLAY);
            ActivityActionTracker.getInstance().setPage(ActivityActionTracker.PAGE_DETAIL);
        } else {
            fromYoukuTip.setVisibility(View.GONE);
            posterLayout.setVisibility(View.GONE);
            playerLayout.setVisibility(View.VISIBLE);
            playerLayout.setFullScreen("screen_button");
            if (episodeItems != null) {
                playWindow(mediaId, true);
            }
        }
    }

    /**
     * Opens full-screen playback: a separate activity when isChipType338Or358() holds outside
     * youkuMode, otherwise the embedded player.
     */
    public final void launchFullPlayer() {
        if (DeviceUtil.isChipType338Or358()) {
            if (!youkuMode) {
                // The episode at currentPlayIndex decides whether the pay page opens instead of
                // the player.
                EpisodesPageInfo.EpisodeData.Episode episode = episodesPageInfo.getData().getEpisodes().get(currentPlayIndex);
                if (episode != null && (episode.isShowPay() || episode.isShowVip())) {
                    PayEntry.startVipBuyDefault(this, mediaDetail.getData().getMtype(),
                            mediaId, PayEntry.getMediaSource(mediaDetail.isYouku()), mediaDetail.getData().getVip_type());
                    ActivityActionTracker.getInstance().reset();
                    ActivityActionTracker.getInstance().setEntry(ActivityActionTracker.ENTRY_PLAY);
                    ActivityActionTracker.getInstance().setPage(ActivityActionTracker.PAGE_DETAIL);
                } else {
                    String episodeId = null;
                    boolean continueToPlay = true;
                    // With a current id in the record, continue-to-next is used only when the
                    // saved position is -1; for example, 120 gives false. With no id it is false.
                    if (!TextUtils.isEmpty(dataManager.getPlayRecord().getCurrentPlayId())) {
                        episodeId = dataManager.getPlayRecord().getCurrentPlayId();
                        if (dataManager.getPlayRecord().getPlayPosition() != -1) {
                            continueToPlay = false;
                        }
                    } else {
                        continueToPlay = false;
                    }
                    Intent intent = new Intent(CommonPlayActivity.this, FullPlayerActivity.class);
                    intent.putExtra("intent_media_key", mediaId);
                    intent.putExtra("intent_video_type_key", 0);
                    intent.putExtra("intent_episode_key", episodeId);
                    intent.putExtra("intent_mtype", mediaDetail.getData().getMtype());
                    intent.putExtra("intent_next_key", continueToPlay);
                    intent.putExtra("intent_title_name", mediaDetail.getData().getName());
                    intent.putExtra("intent_can_play", canWatch);
                    if (authBean != null) {
                        intent.putExtra("intent_episode_pay_mode", authBean.getData().getEpisodesPayMode());
                        intent.putExtra("intent_episode_pay_num", authBean.getData().getEpisodesPayNums());
                    }
                    intent.putExtra("intent_vip_type",
                        mediaDetail.getData().getVip_type());
                    startActivity(intent);
                }
            } else {
                resumePlayback();
            }
        } else {
            // The embedded player goes full screen, and the tip is cancelled and hidden first.
            if (handler != null && handler.hasMessages(DETAIL_HIDE_TIPS)) {
                handler.removeMessages(DETAIL_HIDE_TIPS);
            }
            fromYoukuTip.setVisibility(View.GONE);
            playerLayout.setFullScreen("screen_button");
        }
    }

    /**
     * Starts a picked episode in full screen, clearing the rights block first.
     */
    public final void launchFullPlayerEpisode(int position, EpisodesPageInfo.EpisodeData.Episode preEpisode) {
        noAuthority = false;
        episodeView.setUserPlayPosition(position);
        // Outside youkuMode a full player activity opens on that episode without continue-to-next,
        // and currentPlayIndex follows. In youkuMode the play record moves to the episode and the
        // embedded player plays it full screen.
        if (!youkuMode) {
            Intent intent = new Intent(this, FullPlayerActivity.class);
            intent.putExtra("intent_media_key", mediaId);
            intent.putExtra("intent_video_type_key", 0);
            intent.putExtra("intent_episode_key", preEpisode.getEpisode_id());
            intent.putExtra("intent_next_key", false);
            intent.putExtra("intent_mtype", mediaDetail.getData().getMtype());
            intent.putExtra("intent_title_name", mediaDetail.getData().getName());
            intent.putExtra("intent_can_play", canWatch);
            if (authBean != null) {
                intent.putExtra("intent_episode_pay_mode", authBean.getData().getEpisodesPayMode());
                intent.putExtra("intent_episode_pay_num", authBean.getData().getEpisodesPayNums());
            }
            intent.putExtra("intent_vip_type",
                mediaDetail.getData().getVip_type());
            startActivity(intent);
            currentPlayIndex = position;
        } else {
            dataManager.getPlayRecord().setOriginalId(preEpisode.getOriginal_id());
            dataManager.getPlayRecord().setEpisodeId(preEpisode.getEpisode_id());
            dataManager.getPlayRecord().setPlayPosition(0);
            posterLayout.setVisibility(View.GONE);
            playerLayout.setVisibility(View.VISIBLE);
            playerLayout.setFullScreen();
            if (handler != null && handler.hasMessages(DETAIL_HIDE_TIPS)) {
                handler.removeMessages(DETAIL_HIDE_TIPS);
            }
            fromYoukuTip.setVisibility(View.GONE);
            playWindow(mediaId, false);
        }
    }

    /**
     * Loads one floor's items and reports the outcome to onFloorLoaded.
     */
    public final void loadFloor(CommonDetailFloor.DetailFloor.Floor floor) {
        JsonLoader floorLoader = new JsonLoader(new JsonLoadObserver() {
            @Override
            public void OnLoadStart() {

            }

            @Override
            public boolean OnLoadResult(String urls, String jsonStr) {
                Log.e(TAG, " load youku floor has a result " + jsonStr);
                // A row with data counts as SUCCESS, one without as INVALID_JSON, and a network
                // error arrives with a null row.
                WaterfallRowObject object = JSON.parseObject(jsonStr, WaterfallRowObject.class);
                if (object.getData() != null) {
                    onFloorLoaded(urls, object, StateCode.SUCCESS);
                } else {
                    onFloorLoaded(urls, object, StateCode.INVALID_JSON);
                }
                return true;
            }

            @Override
            public void OnLoadError(String urls) {
                onFloorLoaded(urls, null, StateCode.NETWROK_EXCEPTION);
            }

            @Override
            public void OnLoadEnd(StateCode code) {
                // Every finished floor counts down once and then tries to build the rows, and only
                // the last one gets past the latch check.
                floorLatch.countDown();
                fillWaterfallRows();
            }
        });
        // The floor URL is requested after appendCommonParams, which onFloorLoaded repeats in
        // order to match results.
        floorLoader.load(app.net.url.UrlBuilder.appendCommonParams(floor.getUrl()));
    }

    /**
     * Loads the floor list and then loads every floor in it.
     */
    public void loadFloors() {
        Log.i(TAG, "loadFloor relate");
        if (mediaDetail == null || mediaDetail.getData() == null) {
            return;
        }
        String relateUrl = UrlBuilder.getYoukuDetailTabUrl(mediaId);
        Log.i(TAG, "relateUrl:" + relateUrl.toString());
        floorLoader = new JsonLoader(new JsonLoadObserver() {
            @Override
            public void OnLoadStart() {

            }

            @Override
            public boolean OnLoadResult(String urls, String jsonStr) {
                detailFloor = JSON.parseObject(jsonStr, CommonDetailFloor.class);
                // Counts as success only with code 200 and a data object.
                return detailFloor != null && 200 == detailFloor.getCode() && detailFloor.getData() != null;
            }

            @Override
            public void OnLoadError(String urls) {

            }

            @Override
            public void OnLoadEnd(StateCode code) {
                if (code == StateCode.SUCCESS) {
                    if (detailFloor != null && detailFloor.getData() != null && detailFloor.getData().getItems() != null && detailFloor.getData().getItems().size() > 0) {
                        // The latch is sized to the floor count before any floor request starts,
                        // so every countDown has a target.
                        floorLatch = new CountDownLatch(detailFloor.getData().getItems().size());
                        for (CommonDetailFloor.DetailFloor.Floor floor : detailFloor.getData().getItems()) {
                            Log.e(TAG, "start load youku floor " + floor.getUrl() + floor.getName());
                            loadFloor(floor);
                        }
                    }
                }
            }
        });
        floorLoader.load(relateUrl);
    }

    /**
     * Stores a floor result on the floor whose appendCommonParams(floor.getUrl()) equals the
     * response URL; loadFloor uses the same transform, so the two must change together. A null row
     * clears that floor's data.
     */
    public final void onFloorLoaded(@NonNull String url, WaterfallRowObject object, JsonLoadObserver.StateCode code) {
        Log.e(TAG, " findFloorAndSetState url is " + url + "object is " + object + "load state is " + code);
        if (detailFloor == null || detailFloor.getData() == null || detailFloor.getData().getItems() == null || detailFloor.getData().getItems().size() == 0) {
            return;
        }
        for (int i = 0; i < detailFloor.getData().getItems().size(); i++) {
            CommonDetailFloor.DetailFloor.Floor floor = detailFloor.getData().getItems().get(i);
            if (url.equals(app.net.url.UrlBuilder.appendCommonParams(floor.getUrl()))) {
                floor.setData(object == null ? null : object.getData());
                floor.setLoadState(code);
            }
        }
    }

    /**
     * Returns null when the data or list is missing or the index is past the end; for example,
     * index 10 in a list of 10 gives null. Callers pass indexes from 0 up.
     */
    public final EpisodesPageInfo.EpisodeData.Episode getEpisodeAt(final int index, EpisodesPageInfo data) {
        if (data == null || data.getData() == null || data.getData().getEpisodes() == null) {
            return null;
        }

        if (index >= data.getData().getEpisodes().size()) {
            return null;
        }

        return data.getData().getEpisodes().get(index);
    }

    /**
     * Picks the starting episode: the intent's episode id first, then play history, then the list
     * order, and finally skips disabled episodes.
     */
    public final int computeInitialPlayIndex() {
        int currentPlayIndex = 0;
        if (!TextUtils.isEmpty(episodeId)) {
            currentPlayIndex = PlayUtil.indexOfEpisode(episodeId, episodesPageInfo);
        } else if (dataManager.getPlayHistory() != null) {
            int resumePoint = dataManager.getPlayHistory().getPlay_time_in_seconds();
            String breakPointId = dataManager.getPlayHistory().getEpisode_id();
            currentPlayIndex = PlayUtil.indexOfEpisode(breakPointId, episodesPageInfo);
            Log.d(TAG, "init playlist episodeId=" + breakPointId + " playIndex=" + currentPlayIndex);
            // A saved time of -1 moves on to the following episode through PlayUtil.getNextIndex,
            // using order, finished flag and list size, and points the play record at it from
            // second 0.
            if (resumePoint == -1) {
                boolean isAsc = isEpisodeOrderAsc();
                boolean isEnd = episodesPageInfo.getData().isIs_end();
                int size = episodeItems.size();
                currentPlayIndex = PlayUtil.getNextIndex(isAsc, isEnd, currentPlayIndex, size);
                EpisodesPageInfo.EpisodeData.Episode episode = getEpisodeAt(currentPlayIndex, episodesPageInfo);
                dataManager.getPlayRecord().setEpisodeId(episode.getEpisode_id());
                dataManager.getPlayRecord().setPlayPosition(0);
            }
        } else {
            // With no id and no history, a "desc" list starts at preLength and any other list at
            // 0.
            if (episodesPageInfo.getData().getOrder().equalsIgnoreCase("desc")) {
                currentPlayIndex = preLength;
            } else {
                currentPlayIndex = 0;
            }
        }

        // skip disabled episodes; with none enabled from the start on, stay on the start
        int startIndex = currentPlayIndex;
        // Example: starting at 2 with episodes 2 and 3 disabled and 4 enabled gives 4, and the
        // record moves to episode 4. If 2 through the end are all disabled, the lookup runs past
        // the end and the index returns to 2.
        EpisodesPageInfo.EpisodeData.Episode episode = getEpisodeAt(currentPlayIndex, episodesPageInfo);
        while (episode != null && episode.getDisable() == 1) {
            currentPlayIndex++;
            episode = getEpisodeAt(currentPlayIndex, episodesPageInfo);
            if (episode != null && episode.getDisable() != 1) {
                dataManager.getPlayRecord().setEpisodeId(episode.getEpisode_id());
                dataManager.getPlayRecord().setPlayPosition(0);
            }
        }
        if (episode == null) {
            currentPlayIndex = startIndex;
        }

        Log.d(TAG, "init playIndex=" + currentPlayIndex + " mEpisodeId=" + episodeId);
        return currentPlayIndex;
    }

    public final boolean isEpisodeOrderAsc() {
        String order = episodesPageInfo.getData().getOrder();
        return "".equalsIgnoreCase(order);
    }

    /**
     * Sets up the tip and the clickable mask over the embedded player.
     */
    public final void setupPlayerMask() {
        // The tip shows only in youkuMode, and outside isChipType338Or358() it hides after 10000
        // ms.
        fromYoukuTip.setVisibility(youkuMode ? View.VISIBLE : View.GONE);
        if (youkuMode && !DeviceUtil.isChipType338Or358()) {
            handler.sendEmptyMessageDelayed(DETAIL_HIDE_TIPS, 10000L);
        }

        // When isChipType338Or358() holds, no player is shown and the mask is not wired.
        if (DeviceUtil.isChipType338Or358()) {
            return;
        }
        playerLayout.setVisibility(View.VISIBLE);
        playerMask.setVisibility(View.VISIBLE);
        playerMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(TAG, "==mPlayerContainer onClick==mPlayNoAuthority:"
                    + noAuthority + " ==shouldSkipAuth:" + skipAuth);
                // With no rights and no advert unlock, a mask click opens the pay page. Otherwise
                // it restarts playback after an error or completion and goes full screen.
                if (noAuthority && !skipAuth) {
                    PayEntry.startVipBuyDefault(CommonPlayActivity.this, mediaDetail.getData().getMtype(),
                            mediaId, PayEntry.getMediaSource(mediaDetail.isYouku()), mediaDetail.getData().getVip_type());
                    ActivityActionTracker.getInstance().reset();
                    ActivityActionTracker.getInstance().setEntry(ActivityActionTracker.ENTRY_PLAY);
                    ActivityActionTracker.getInstance().setPage(ActivityActionTracker.PAGE_DETAIL);
                } else {
                    if (playError || playCompleteFlag) {
                        playWindow(mediaDetail.getData().getMedia_id(), false);
                    }
                    if (handler != null && handler.hasMessages(DETAIL_HIDE_TIPS)) {
                        handler.removeMessages(DETAIL_HIDE_TIPS);
                    }
                    fromYoukuTip.setVisibility(View.GONE);
                    playerLayout.setFullScreen();
                }
            }
        });
    }

    /**
     * Offsets each waterfall child by its holder's bounds, and casts every child holder to
     * MediaViewHolder.
     */
    public class ItemOffsetDecoration extends BaseWaterfallFragment.ItemOffsetDecoration {
        public ItemOffsetDecoration() {
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            MediaViewHolder holder = (MediaViewHolder) parent.getChildViewHolder(view);
            if (holder instanceof WaterfallPosterHolder2) {
                // Poster holders with a bottom of at least dimen_40px lose 15 px from it; for
                // example, 60 becomes 45. Smaller bottoms stay as they are. Banner items lose 30
                // px and are sized to dimen_1740px × dimen_150px.
                if (holder.getBounds().bottom >= getResources()
                        .getDimensionPixelOffset(R.dimen.dimen_40px)) {
                    outRect.bottom = holder.getBounds().bottom - 15;
                } else {
                    outRect.bottom = holder.getBounds().bottom;
                }
            } else if (holder instanceof ActionBannerItem) {
                outRect.bottom = holder.getBounds().bottom - 30;
                holder.setItemSize(DimenUtils.getPixelSize(R.dimen.dimen_1740px),
                    DimenUtils.getPixelSize(R.dimen.dimen_150px));
            } else {
                outRect.bottom = holder.getBounds().bottom;
            }
            outRect.left = holder.getBounds().left;
            outRect.top = holder.getBounds().top;
            outRect.right = holder.getBounds().right;
        }
    }

    /**
     * Shows the QR pay dialog for the current media and episode id, with a toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PayAtPhoneDialogShowEvent event) {
        if (event != null) {
            GlobalApplication.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    PayEntry.showQrCodeDialog(CommonPlayActivity.this, 1, CommonConfig.getMediaPhoneUrl(), mediaId, episodeId, "0", "", getResources().getString(R.string.play_at_vip_advert));
                }
            });
            GlobalApplication.getInstance().showToast(R.string.preview_buy_at_funshion);
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {

        Log.i(TAG, "LoginEvent isYoukMedia:" + event.isYoukMedia());
        // Counts only logins that fit the media: isYoukMedia events need isYoukuLogin, and others
        // accept QR or isYoukuLogin. Events for another media id are ignored.
        if ((event.isYoukMedia() && event.isYoukuLogin())
                || (!event.isYoukMedia() && (event.isQrLogin() || event.isYoukuLogin()))) {
            if (!mediaId.equals(event.getMediaId())) {
                return;
            }
            Log.i(TAG, "canwatch:" + event.isCanWatch());
            this.canWatch = event.isCanWatch();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshAllStatus();
                }
            });
        }
    }

    /**
     * After a successful payment, rights are fetched again and the page status is refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final PayEndEvent arg0) {
        Log.i(TAG, "PayEndEvent");
        if (arg0 != null && arg0.isSuccess()) {
            // Rights are fetched again on the JSON thread, off the main thread. A null result
            // returns before the refresh; an exception is caught and the refresh still runs with
            // the earlier values.
            GlobalApplication.getInstance().runOnJsonThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (mediaDetail != null) {
                            authBean = UserManager.getInstance().getMediaAuth(0, mediaDetail.getData().getMedia_id(), PayEntry.getMediaSource(mediaDetail.isYouku()), mediaDetail.getData().getVip_type());
                        } else {
                            Log.e(TAG, "==PayEndEvent mMediaDetailData NULL==");
                        }
                        if (authBean == null) {
                            Log.e(TAG, "==PayEndEvent mMediaAuthBean NULL==");
                            return;
                        }

                        canWatch = "1".equals(authBean.getData().getCanWatch());
                        payMode = authBean.getData().getEpisodesPayMode();
                        payNum = authBean.getData().getEpisodesPayNums();
                        mediaDetail.getData().setCanplay("1".equals(authBean.getData().getCanWatch()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshAllStatus();
                        }
                    });
                }
            });
        }
    }
}
