/*
 * Drives one video view through a play request: playMedia resets the state of the last media, may
 * load pre-roll adverts on a work thread and plays them through the advert manager, and then
 * playContent chooses a loader by video type. Loader replies arrive through the handle callbacks,
 * are posted to the main thread and dropped unless the media id or episode index still matches;
 * startPlay then resolves a P2P address and openVideo starts the view. A main-thread handler runs
 * the one-second progress tick, advert countdowns and a 30-second load timeout. mReleased guards
 * every late reply: stopPlayback(true) sets it and playMedia clears it. onCompletion continues a
 * series, a play list or the relate list, or shows the stop screen.
 */
package tv.fun.orange.player.ui;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.milavia.play.interfaces.IPlayerInterface;
import com.milavia.play.interfaces.IplayerCallback;
import com.milavia.player.play.domain.PlayerData;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.api.url.UrlBuilder;
import app.base.core.media.listener.AdPlayListener;
import app.base.core.player.PlayerHandler;
import app.core.GlobalApplication;
import app.dao.HistoryDao;
import app.lib.core.player.PlayerCallbackHolder;
import app.nav.PageRouter;
import app.playback.config.PlaybackState;
import app.report2.PlayTimeInfo;
import app.player.ui.PlayerLayoutDelegate;
import app.player.util.PlayerTextUtils;
import app.router.provider.GrowthPresenterProvider;
import com.milavia.player.play.call.IFunshionPlayerConstant;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.fun.orange.common.jsonloader.JsonLoader;
import tv.fun.orange.common.jsonloader.JsonLoadObserver;
import tv.fun.orange.media.bean.EpisodeFsp;
import tv.fun.orange.media.bean.EpisodesPageInfo;
import tv.fun.orange.media.bean.LiveMediaInfo;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.media.bean.SpecialMediaData;
import tv.fun.orange.media.bean.SVideoInfoCache;
import tv.fun.orange.media.bean.SvideoInfo;
import tv.fun.orange.media.constants.MediaConstant;
import tv.fun.orange.p2p.PlayModeHelper;
import tv.fun.orange.player.PlayerAdPlayShowCallback;
import tv.fun.orange.player.R;
import tv.fun.orange.player.utils.PlayUtil;
import tv.fun.orange.playerview.AbsPlayerFrameLayout;
import tv.fun.orange.playerview.uicontroller.callback.EpisodeFspCallBack;
import tv.fun.orange.playerview.uicontroller.callback.EpisodeJsonCallBack;
import tv.fun.orange.playerview.uicontroller.callback.SVideoInfoCallBack;
import tv.fun.orange.playerview.uicontroller.controller.PlayerControllerView;
import tv.fun.orange.playerview.uicontroller.controller.PlayerProgressControllerLayout;
import tv.fun.orange.playerview.uicontroller.controller.PlayerStatusView;
import tv.fun.orange.playerview.uicontroller.episode.EpisodeDisplayType;
import tv.fun.p2p.P2P;

/**
 * The app's player view. playMedia requests the play address of a media (episode list and play
 * info for a long video, play info for a short one), plays the pre-roll adverts of the break, then
 * the video; play lists (special data, relate lists) move on when an item completes. The decoder
 * is the player core's VideoViewPlayer; P2P play addresses come from tv.fun.p2p.P2P.
 */
public class PlayerFrameLayout extends AbsPlayerFrameLayout implements IplayerCallback, PlayerAdvertPresenter,
        OnPlayerAdvertPlayCallback, EpisodeJsonCallBack.EpisodeJsonHandle, EpisodeFspCallBack.EpisodeFspHandle,
        SVideoInfoCallBack.SVideoInfoHandle, Handler.Callback {
    public static final String TAG = "PlayerFrameLayout";
    /**
     * Re-sent every second from onPrepared until completion or stop: it updates the progress text
     * and the advert progress, and ends a trial at its limit.
     */
    public static final int MSG_PROGRESS = 1;
    /**
     * Handled once per message and not re-sent here; cancelled when an advert break finishes or
     * playback stops.
     */
    public static final int MSG_AD_PROGRESS = 9;
    /**
     * Sent PLAY_TIMEOUT_MS (30 000 ms) after each loadJson; startPlay, onPrepared, onError or
     * stopPlayback cancel it first when the play address or an outcome arrives.
     */
    public static final int MSG_TIMEOUT = 11;
    public static final int PLAY_TIMEOUT_MS = 30 * 1000;

    /** Lists the ids of the next videos, so that their play info can be loaded ahead. */
    public interface PreloadConfigListener {
        /**
         * Called from onPrepared with P2P.PRELOAD_CAPACITY; the returned ids go to
         * SVideoInfoCache.loadBatch, which playContent later reads for short videos.
         */
        List<String> getPreloadVideoIds(int preloadCount);

        List<String> getPreloadEpisodeIds(int preloadCount);
    }

    /** Told when a feed advert with a web picture starts (show) or ends. */
    public interface PlayWebMediaListener {
        /**
         * From playContent: show is true only for a type-5 media whose builder has a url; img is
         * that url, socialTag the builder's cornerType and aword its name.
         */
        void playWebMedia(boolean show, String img, String socialTag, String aword);
    }

    public TextView tvProgress;
    public IPlayerInterface mVideoView;
    public PlayerStatusView mStatusView;
    public View mPlayerLogo;
    public PlayerHandler mHandler;
    public PlayerAdvertManagerImpl mAdvertManager;
    public PlayerLayoutDelegate mLayoutDelegate;
    public EpisodeFspCallBack.EpisodeFspHandle mPlayerEpisodeFspHandle = this;
    public SVideoInfoCallBack.SVideoInfoHandle mPlayerSVideoInfoHandle = this;
    /**
     * -1 until something else sets it; resetAuthStatus puts it back to -1, and
     * getSupportClarityInWindow returns it.
     */
    public int mAccountCanPlayClarityIndex = -1;
    /**
     * One loader shared by all requests and created on the first loadJson; starting a new load
     * cancels the running one, so only the latest request drives the player.
     */
    public JsonLoader mJsonLoader;

    /**
     * When set, onCompletion replays the same media through playContent, with no adverts.
     */
    public boolean mLoopingMode = false;
    /**
     * True until playMedia and again after stopPlayback(true); every posted reply and the advert
     * preload step check it and do nothing while it is set.
     */
    public boolean mReleased = true;
    /**
     * When set, playMedia stops after showing the loading view unless the builder asks for
     * autoplay.
     */
    public boolean mAbortAutoPlay = false;
    public boolean mHideLoadingPage = false;
    /**
     * Set by setDonotLoadAdvert and never cleared here; playMedia then goes straight to the
     * content.
     */
    public boolean mDonotLoadAdvert = false;
    /** The episode list that playContent asked for is on its way (handleEpisodeJson has not had it). */
    public boolean mEpisodesComing = false;
    public boolean mInitRelative = true;
    /**
     * The user's pause: onPrepared pauses a newly prepared video at once while it is set; start
     * and stopPlayback clear it.
     */
    public boolean mPaused = false;
    /**
     * Start point in seconds for the next openVideo, which turns it into ms and resets it to 0, so
     * it applies to one open only.
     */
    public int mStartPosition = 0;
    /**
     * Trial length in ms (preview seconds × 1000); 0 means the video is no trial.
     */
    public int mWatchTryDuration = 0;
    public int mPlayerScaleMode = 1;
    public float mPlayerSpeed = 1.0f;
    public float mParentScale = 1.0f;
    public int mParentWidth, mParentHeight;
    public String mPageName = "", mPageLocation = "", mWahuPlayPage = "";
    public String mPlayUrl;
    /**
     * The advert list item now playing (type 5 or 6), or a media given to setSingleAdMedia;
     * getCurrentPlayMedia falls back to it outside a play list.
     */
    public MediaExtend mSingleAdMedia;
    /**
     * Items of the current play list, null outside one; playMedia clears it, so
     * playSpecialIndexVideo saves it and restores it around its own playMedia call.
     */
    public MediaExtend[] mSpecialMedias;
    public PlayEpisodeBuilder mCurrentBuilder;
    public PreloadConfigListener mPreloadConfigListener;
    public PlayWebMediaListener mPlayWebMediaListener;
    public PlayerAdPlayShowCallback mAdPlayShowCallback;
    /**
     * The window's params, size and margins, saved by setFullScreen and put back by
     * setWindowScreen; the same params object is edited both ways.
     */
    public ViewGroup.LayoutParams mWindowLayoutParams;
    private int[] mWindowSize;
    private int[] mWindowMargins;
    /** Keeps the P2P reply callback alive while its task runs: P2P holds callbacks weakly. */
    public P2P.P2PCallback mP2pCallback;

    /**
     * One listener for every playNextAdvertise call: onAdStart marks advert mode, and onAdFinished
     * ends the break and moves on to the content.
     */
    public final AdPlayListener mAdPlayListener = new AdPlayListener() {
        @Override
        public void onAdStart() {
            isAdvertise = true;
        }

        @Override
        public void onAdFinished() {
            isAdvertise = false;
            // The advert tick and views go before playContent, which may open the content at once
            // for an advert item with a direct address.
            mHandler.cancelMessage(MSG_AD_PROGRESS);
            mAdvertManager.hideAdTimeViews();
            mAdvertManager.hidePrPic();
            playContent();
        }
    };

    public PlayerFrameLayout(Context context) {
        this(context, null);
    }

    public PlayerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCurrentPlayerType(CurrentPlayerType.PLAYER_TYPE_ORANGE);
        LayoutInflater.from(context).inflate(R.layout.fun_player_frame_layout, this, true);
        mVideoView = (IPlayerInterface) findViewById(R.id.player_view);
        // Player events come back to this view's IplayerCallback methods.
        mVideoView.setPlayerListener(this);
        mVideoView.setScreenMode(mPlayerScaleMode);
        tvProgress = (TextView) findViewById(R.id.player_tv_progress);
        mPlayerLogo = findViewById(R.id.orange_player_logo);
        mScreenOff = findViewById(R.id.view_screen_off);
        mStatusView = (PlayerStatusView) findViewById(R.id.player_status_view);
        mStatusView.initPlayerStatusView(this);
        mControllerView = (PlayerControllerView) findViewById(R.id.player_controller_view);
        // The controller's menus read the player through the callback holder while they are built.
        mLayoutDelegate = new PlayerLayoutDelegate();
        mLayoutDelegate.setPlayerLayout(this);
        PlayerCallbackHolder.getInstance().setOrangeCallback(mLayoutDelegate);
        mControllerView.initPlayerControllerView(this);
        // Runs on the main looper with this view as its Handler.Callback, so handleMessage and
        // every tick run on the UI thread.
        mHandler = new PlayerHandler(Looper.getMainLooper(), this);
        // The advert manager reports back through this view as presenter and callback, and posts
        // its countdowns to the same handler.
        mAdvertManager = new PlayerAdvertManagerImpl();
        mAdvertManager.setPresenter(this);
        mAdvertManager.setCallback(this);
        mAdvertManager.setHandler(mHandler);
        // The advert views come from a stub inflated once here, so they exist before any advert
        // can play.
        mAdvertManager.initAdViews(((ViewStub) findViewById(R.id.player_ad_stub)).inflate());
        setFocusable(true);
    }

    // ---------------------------------------------------------------- play requests

    @Override
    public void playMedia(PlayEpisodeBuilder builder) {
        Log.i(TAG, "playMedia:" + builder);
        // Stops and reports the running video before any new state is set; stopPlayback(false)
        // leaves mReleased alone, and it is cleared just below.
        stopPlayback(false);
        // Points the shared callback holder at this player's delegate again on each play, since
        // releaseReference may have cleared it.
        PlayerCallbackHolder.getInstance().setOrangeCallback(mLayoutDelegate);
        mCurrentBuilder = builder;
        mReleased = false;
        // A new media drops the play list and play info of the last one; playSpecialIndexVideo
        // puts its list back.
        mSpecialMedias = null;
        mSpecialData = null;
        mEpisodesPageInfo = null;
        mEpisodeFsp = null;
        mSvideoData = null;
        // A list advert item (type 5 or 6) keeps mSingleAdMedia, which playSpecialIndexVideo sets
        // right after this call; every other type drops it.
        if (builder.getVideoType() != 5 && builder.getVideoType() != 6) {
            mSingleAdMedia = null;
        }
        mMediaId = builder.getMediaId();
        mVideoType = builder.getVideoType();
        mEpisodeId = builder.getEpisodeId();
        mVipType = builder.getVipType();
        mContinuePlay = builder.getContinuePlay();
        canWatch = builder.getCanWatch();
        mOrder = builder.getReverse() ? "desc" : "asc";
        // Negative positions count as 0.
        mStartPosition = Math.max(builder.getPosition(), 0);
        // Cleared for each media; checkEpisodeAuthority grants a trial again when an episode has a
        // preview time.
        mWatchTryDuration = 0;
        Mtype = builder.getMType();
        if (builder.name != null) {
            mMediaName = builder.name;
        }
        // Status codes used here: 1 loading, 2 prepared (onPrepared), 3 completed (onCompletion),
        // 4 failed (onError), 0 stopped (stopPlayback).
        mPlayerStatus = 1;
        showLoading();
        // Returns with the loading view up and no request sent.
        if (mAbortAutoPlay && !builder.getAutoPlay()) {
            return;
        }
        if (builder.getShowAd() && !mDonotLoadAdvert) {
            mAdvertManager.setAdInfo(builder);
            mAdvertManager.setMediaId(mMediaId);
            mAdvertManager.setVideoType(mVideoType);
            // The id is captured so that the posted step can tell whether another playMedia has
            // replaced this media while the adverts loaded.
            final String mediaId = mMediaId;
            GlobalApplication.getInstance().runOnWorkThread(new Runnable() {
                @Override
                public void run() {
                    // The pre-roll break is loaded off the main thread, with the start position
                    // passed along, before anything plays.
                    mAdvertManager.loadPrAd(null, null, null, mStartPosition);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            // Dropped if the player was released or moved to another media in the
                            // meantime; otherwise the adverts start or, when there are none, the
                            // content does.
                            if (!mReleased && TextUtils.equals(mediaId, mMediaId)) {
                                startAdvertOrContent();
                            }
                        }
                    });
                }
            });
        } else {
            playContent();
        }
    }

    public void startAdvertOrContent() {
        // With no pre-roll advert delivered the content plays at once; otherwise the first advert
        // plays now, and mAdPlayListener moves on to the content when the break ends.
        if (mAdvertManager.isPrDeliverEmpty()) {
            playContent();
        } else {
            mAdvertManager.playNextAdvertise(true, false, mAdPlayListener);
        }
    }

    /** Requests the play address of the current media by its type. */
    public void playContent() {
        // A released player ignores late calls, such as an advert break that finishes after
        // stopPlayback(true).
        if (mReleased) {
            return;
        }
        // A series sets them for each episode it plays (playEpisode).
        if (mVideoType != 0) {
            setReportValueOnStartPlay();
        }
        if (mPlayWebMediaListener != null && mCurrentBuilder != null) {
            // Only a feed advert item (type 5) with a builder url shows as web media; every other
            // media tells the listener to hide it with show false.
            boolean feedAd = mVideoType == 5 && mCurrentBuilder.url != null;
            mPlayWebMediaListener.playWebMedia(feedAd, mCurrentBuilder.url, mCurrentBuilder.cornerType, mCurrentBuilder.name);
        }
        // A short video (type 2) uses the play info preloaded into the cache when there is one and
        // skips the request; handleSVideoInfo still posts its work, so the reply takes the usual
        // path.
        SvideoInfo cached = mVideoType == 2 ? SVideoInfoCache.getInstance().getData(mMediaId) : null;
        if (cached != null) {
            handleSVideoInfo(mMediaId, true, cached);
        } else if (mVideoType == 0) {
            // The callback carries the media id, which handleEpisodeJson matches against mMediaId.
            loadJson(UrlBuilder.getMediaEpisodeUrl(mMediaId), new EpisodeJsonCallBack(mMediaId, this, getContext(), true, "mplay", mVipType));
            // Set once the request is under way; changeEpisodePlay checks it so that the panel
            // does not play an episode before the list is here.
            mEpisodesComing = true;
        } else if ((mVideoType == 5 || mVideoType == 6) && mMediaId != null && mMediaId.contains("://")) {
            // A feed or landing advert of a play list carries its video address as its id.
            startPlay(mMediaId);
        } else {
            // Every other type loads play info keyed by the media id, which handleSVideoInfo
            // matches.
            loadJson(UrlBuilder.getPlayUrl(mMediaId), new SVideoInfoCallBack(mMediaId, this));
        }
    }

    public void loadJson(String url, final JsonLoadObserver observer) {
        // A load this player cancels (for a newer one, or on stop) ends with INTERRUPT: no failure of what it plays now.
        JsonLoadObserver own = new JsonLoadObserver() {
            @Override
            public void OnLoadStart() {
                observer.OnLoadStart();
            }

            @Override
            public boolean OnLoadResult(String url, String json) {
                return observer.OnLoadResult(url, json);
            }

            @Override
            public void OnLoadEnd(StateCode stateCode) {
                if (stateCode != StateCode.INTERRUPT) {
                    observer.OnLoadEnd(stateCode);
                }
            }

            @Override
            public void OnLoadError(String url) {
                observer.OnLoadError(url);
            }
        };
        // The loader is created once and reused; a running load is cancelled before the new
        // observer is set, so only the newest request drives the player.
        if (mJsonLoader == null) {
            mJsonLoader = new JsonLoader(own);
        } else {
            if (mJsonLoader.isLoading()) {
                mJsonLoader.cancel();
            }
            mJsonLoader.setCallback(own);
        }
        // Each request restarts the 30 s timeout; when it fires, handleMessage cancels the load
        // and reports "timeout".
        mHandler.cancelMessage(MSG_TIMEOUT);
        mHandler.sendEmptyDelayed(MSG_TIMEOUT, PLAY_TIMEOUT_MS);
        mJsonLoader.load(url);
    }

    @Override
    public void handleEpisodeJson(final String media, final boolean success, final EpisodesPageInfo info, boolean isAuth) {
        // Loader callbacks may come on another thread, so the work is posted to the main thread,
        // and a reply for a media that is no longer current is dropped.
        post(new Runnable() {
            @Override
            public void run() {
                if (mReleased || !TextUtils.equals(media, mMediaId)) {
                    return;
                }
                // Cleared before any check, so after a failed list changeEpisodePlay falls back on
                // the media's own type.
                mEpisodesComing = false;
                // A failed reply or an empty list ends in onError("episodes") with the error
                // screen.
                if (!success || info == null || info.getData() == null || info.getData().getItem() == null
                        || info.getData().getItem().isEmpty()) {
                    onError("episodes");
                    return;
                }
                mEpisodesPageInfo = info;
                mMediaName = info.getData().getName();
                mIsSingle = info.getData().getIs_singleset();
                // The account's authority and the media's own VIP/pay type, as the list was loaded with them.
                canWatch = canWatch || info.getData().isCanplay();
                if (!TextUtils.isEmpty(info.getData().getVip_type())) {
                    mVipType = info.getData().getVip_type();
                }
                // The list's vip/pay marks, whether or not the episode panel adds its previews (initEpisodes).
                info.getData().markEpisodes();
                List<EpisodesPageInfo.EpisodeData.Episode> items = info.getData().getItem();
                // The asked-for episode when the list has it; otherwise the first item when
                // getOrder() is true, else the last. E.g. with 10 items and an unknown id, index 0
                // or 9.
                int index = TextUtils.isEmpty(mEpisodeId) ? -1 : PlayUtil.indexOfEpisode(mEpisodeId, info);
                if (index < 0) {
                    index = getOrder() ? 0 : items.size() - 1;
                }
                // The episode object is kept rather than its index, so that its position can be
                // looked up again after the panel's init has changed the list.
                EpisodesPageInfo.EpisodeData.Episode episode = items.get(index);
                mControllerView.getEpisodeView().init(info, index, EpisodeDisplayType.TAB_UP);
                // the previews the panel puts in move the episodes on
                playEpisode(info.getData().getItem().indexOf(episode));
            }
        });
    }

    /** Loads the play info of episode index of the current episode list. */
    public void playEpisode(int index) {
        // Requires mEpisodesPageInfo to be set and index to be within its items; neither is
        // checked here.
        List<EpisodesPageInfo.EpisodeData.Episode> items = mEpisodesPageInfo.getData().getItem();
        EpisodesPageInfo.EpisodeData.Episode episode = items.get(index);
        // Inside a play list mCurrentPos is the list item's position and stays; only outside one
        // does it follow the episode.
        if (mSpecialMedias == null) {
            mCurrentPos = index;
        }
        mCurrentEpisodePosition = index;
        mEpisodeId = episode.getEpisode_id();
        // This text is the key that handleEpisodeFsp and handleSVideoInfo match, so a reply for an
        // earlier episode is dropped; changeEpisodePlay nulls it for the same reason.
        mCurrentIndex = String.valueOf(index);
        // The title is set before the authority check, so the no-authority screen shows the
        // refused episode's title.
        setVideoTitle(PlayerTextUtils.buildEpisodeTitle(mMediaName, episode), true);
        // A refused episode stops here; checkEpisodeAuthority has already shown the no-authority
        // screen.
        if (!checkEpisodeAuthority(episode)) {
            return;
        }
        setReportValueOnStartPlay();
        // A short-video episode (vplay) loads play info; any other episode loads its fsp list.
        if ("vplay".equals(episode.getAction_template())) {
            loadJson(UrlBuilder.getPlayUrl(mEpisodeId), new SVideoInfoCallBack(mCurrentIndex, this));
        } else {
            loadJson(UrlBuilder.getMediaPlayUrl(mEpisodeId), new EpisodeFspCallBack(mCurrentIndex, this));
        }
    }

    /**
     * The episode list's rule: a VIP or paid episode that this user may not watch (and that is no
     * short video) ends in the no-authority path, unless it has a preview time (seconds), which
     * it then plays as a trial. The only part of a single-set media never lies past the list's
     * free first part: it counts as marked when the media's own type (the list's, else its
     * caller's) is VIP or pay; so does the media's type alone when there is no episode (no list).
     */
    public boolean checkEpisodeAuthority(EpisodesPageInfo.EpisodeData.Episode episode) {
        // Resets the trial first, so each check starts without one and only a preview time grants
        // one again.
        mWatchTryDuration = 0;
        hasShowWatchTryEnd = false;
        boolean chargedType = MediaConstant.isVipType(mVipType) || MediaConstant.isPayType(mVipType);
        // E.g. a single-set media of VIP type whose only episode has no VIP mark still counts as
        // charged; the same episode in a multi-set media does not.
        boolean charged = episode == null ? chargedType : episode.isShowVip() || episode.isShowPay() || mIsSingle && chargedType;
        // Any one of these plays the episode in full: the account may watch, the episode is a
        // short video, or it is not charged.
        if (canWatch || episode != null && "vplay".equals(episode.getAction_template()) || !charged) {
            return true;
        }
        if (episode != null && episode.getPreview_duration() > 0) {
            // Preview seconds become ms: e.g. preview_duration 300 gives 300 000, and the progress
            // tick ends the trial at position 300.
            mWatchTryDuration = episode.getPreview_duration() * 1000;
            return true;
        }
        playerNoAuthority();
        return false;
    }

    /** Stops, shows the no-authority screen and hands over to the listener's no-authority path. */
    public void playerNoAuthority() {
        Log.i(TAG, "playerNoAuthority, media:" + mMediaId + ", trial:" + mWatchTryDuration);
        // stopPlayback(false) reports the partial play and leaves mReleased false, so the
        // listener's path can start another play.
        stopPlayback(false);
        showStopLayout(StopScene.PLAYER_NO_AUTHORITY);
        PlayerStatusListener listener = getListener();
        if (listener != null) {
            listener.playerNoAuthority(0, mMediaId);
        }
    }

    @Override
    public void handleEpisodeFsp(final String index, final boolean success, final EpisodeFsp epi) {
        post(new Runnable() {
            @Override
            public void run() {
                // Matched by the episode index text, so a reply for an earlier episode, or one
                // that changeEpisodePlay nulled, is dropped.
                if (mReleased || !TextUtils.equals(index, mCurrentIndex)) {
                    return;
                }
                // getFspFromEpisode also sets mCurrentClarity and the menu's current clarity.
                String url = success ? getFspFromEpisode(epi, false) : null;
                if (TextUtils.isEmpty(url)) {
                    onError("fsp");
                    return;
                }
                mEpisodeFsp = epi.getData();
                // The logo flag and the clarity menu both come from the same fsp data that is now
                // current.
                isShowBestvLogo = mEpisodeFsp.getShow_logo();
                mControllerView.getMoreMenuView().initOrangeClarityUI(mEpisodeFsp);
                startPlay(url);
            }
        });
    }

    @Override
    public void handleSVideoInfo(final String index, final boolean success, final SvideoInfo videoInfo) {
        post(new Runnable() {
            @Override
            public void run() {
                // Accepted when keyed by the media id (from playContent) or by the episode index
                // (from playEpisode).
                if (mReleased || !(TextUtils.equals(index, mMediaId) || TextUtils.equals(index, mCurrentIndex))) {
                    return;
                }
                SvideoInfo.SvideoData data = videoInfo == null ? null : videoInfo.getData();
                String url = success && data != null ? pickClarity(data) : null;
                if (TextUtils.isEmpty(url)) {
                    onError("svideo");
                    return;
                }
                // A VIP or pay short video that this user may not watch plays only as a trial.
                if (!canWatch && (MediaConstant.isVipType(data.getVip_type()) || MediaConstant.isPayType(data.getVip_type()))
                        && !data.isCanWatch() && mWatchTryDuration <= 0) {
                    // Reached only when neither the account, the data's own isCanWatch nor a trial
                    // granted by checkEpisodeAuthority allows the video.
                    playerNoAuthority();
                    return;
                }
                mSvideoData = data;
                // A short video or list item takes its name from its play info; a series keeps its
                // list name unless none was set.
                if (TextUtils.isEmpty(mMediaName) || mVideoType != 0) {
                    mMediaName = data.getName();
                    setVideoTitle(mMediaName, false);
                }
                mControllerView.getMoreMenuView().initOrangeClarityUI(data);
                startPlay(url);
            }
        });
    }

    /** The fsp of the current clarity, else of the default clarity, else of the first one. */
    public String pickClarity(SvideoInfo.SvideoData data) {
        SvideoInfo.SvideoData.VideoTorrents[] torrents = data.getTorrents();
        // With no torrents the hbyd fsp url is the only address, and mCurrentClarity stays as it
        // was.
        if (torrents == null || torrents.length == 0) {
            return data.getHbyd_fsp_url();
        }
        // The chosen clarity becomes mCurrentClarity, so later videos keep the user's choice when
        // they offer it; e.g. wanting clarity X from torrents of Y and Z gives Y's fsp and sets
        // mCurrentClarity to Y.
        String want = TextUtils.isEmpty(mCurrentClarity) ? data.getDefault_clarity() : mCurrentClarity;
        for (SvideoInfo.SvideoData.VideoTorrents t : torrents) {
            if (TextUtils.equals(want, t.getClarity())) {
                mCurrentClarity = t.getClarity();
                return t.getFsp();
            }
        }
        mCurrentClarity = torrents[0].getClarity();
        return torrents[0].getFsp();
    }

    /**
     * Same clarity rule as pickClarity, applied to an episode's torrents, and the choice is also
     * shown in the clarity menu.
     */
    public String getFspFromEpisode(EpisodeFsp episodeFsp, boolean isPayInfoInit) {
        if (episodeFsp == null || episodeFsp.getData() == null) {
            return null;
        }
        EpisodeFsp.EpisodeFspData.Torrents[] torrents = episodeFsp.getData().getTorrents();
        if (torrents == null || torrents.length == 0) {
            return null;
        }
        String want = TextUtils.isEmpty(mCurrentClarity) ? episodeFsp.getData().getDefault_clarity() : mCurrentClarity;
        EpisodeFsp.EpisodeFspData.Torrents chosen = torrents[0];
        for (EpisodeFsp.EpisodeFspData.Torrents t : torrents) {
            if (TextUtils.equals(want, t.getClarity())) {
                chosen = t;
                break;
            }
        }
        mCurrentClarity = chosen.getClarity();
        mControllerView.getMoreMenuView().setOrangeCurrentClarity(mCurrentClarity);
        // Only the first code is used; a chosen torrent without codes gives null, and
        // handleEpisodeFsp then reports an "fsp" error without trying another clarity.
        return chosen.getCodes() == null || chosen.getCodes().length == 0 ? null : chosen.getCodes()[0].getFsp();
    }

    /** Plays url; while P2P mode is on, a P2P address (fsp) is first turned into a play url by P2P. */
    public void startPlay(final String url) {
        // The play address is here, so the load timeout no longer applies.
        mHandler.cancelMessage(MSG_TIMEOUT);
        PlayModeHelper helper = PlayModeHelper.getInstance();
        // Only an address containing '|' is handed to P2P, and only in P2P mode; any other address
        // goes straight to the player.
        if (helper.isP2pMode() && url.contains("|")) {
            final String mediaId = mMediaId;
            mP2pCallback = new P2P.P2PCallback() {
                @Override
                public void onP2PResponse(int command, int status, int mode, JSONObject response) {
                    // A missing reply or a reply with no play_url ends in onError("p2p") on the
                    // main thread.
                    final String playUrl = response == null ? null : response.optString("play_url", null);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            // Dropped when the player was released or moved to another media while
                            // P2P worked.
                            if (mReleased || !TextUtils.equals(mediaId, mMediaId)) {
                                return;
                            }
                            if (TextUtils.isEmpty(playUrl)) {
                                onError("p2p");
                            } else {
                                openVideo(playUrl);
                            }
                        }
                    });
                }
            };
            helper.getP2p().addTask(url, mMediaId, null, false, mP2pCallback);
        } else {
            openVideo(url);
        }
    }

    public void openVideo(String url) {
        Log.i(TAG, "openVideo:" + url);
        mPlayUrl = url;
        PlayerData data = new PlayerData();
        data.setmPlayUrl(url);
        // mStartPosition is in seconds; e.g. 95 gives a history position of 95 000 ms.
        data.setmHistoryPosition(mStartPosition * 1000L);
        // Cleared at once, so a later open (retry, next episode, advert) starts from 0 unless a
        // caller sets it again.
        mStartPosition = 0;
        mVideoView.setMediaData(data);
        mVideoView.start();
    }

    /** Plays another clarity of the current video from the current position. */
    public void changeClarityPlay(String url, String clarity, boolean isPlay) {
        // The clarity is recorded even when there is no url, so the next play info picks it.
        mCurrentClarity = clarity;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // getCurrentPosition gives whole seconds, which openVideo turns back into ms.
        mStartPosition = getCurrentPosition();
        showLoading();
        startPlay(url);
    }

    /**
     * Plays the episode the episode panel chose (mEpisodeId: the panel's list may not be this
     * player's), whose url was found (null while its play info loads), if the list's authority
     * rule lets it. With no list here, the list on its way plays that episode (mEpisodeId) by its
     * rule; with none coming (not asked for, or failed), the media's own type counts.
     */
    public void changeEpisodePlay(String url, boolean isSvideo, boolean isContinuePlay, boolean listInit) {
        mContinuePlay = isContinuePlay;
        // The current video stops before the authority check, so a refused episode never keeps
        // playing the previous one.
        mVideoView.stopPlayback();
        mStartPosition = 0;
        showLoading();
        // Looked up by id in this player's own list, because the panel's list may differ; null
        // when there is no list here.
        EpisodesPageInfo.EpisodeData.Episode chosen = mEpisodesPageInfo == null ? null : mEpisodesPageInfo.getData().getEpisodeById(mEpisodeId);
        if (chosen != null) {
            // the series goes on from the chosen episode
            mCurrentEpisodePosition = mEpisodesPageInfo.getData().getItem().indexOf(chosen);
        }
        if (mEpisodesComing || !checkEpisodeAuthority(chosen)) {
            // the episode's play info, still on its way, is not played
            mCurrentIndex = null;
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            startPlay(url);
        }
    }

    // ---------------------------------------------------------------- player callbacks

    @Override
    public void onPrepared(IMediaPlayer mp) {
        Log.i(TAG, "onPrepared, advert:" + isAdvertise);
        mHandler.cancelMessage(MSG_TIMEOUT);
        hideLoading();
        // mDuration is in whole seconds, as getDuration divides ms by 1000.
        mDuration = getDuration();
        mPlayerStatus = 2;
        // The chosen speed carries over to each newly prepared video, and a user pause holds it
        // paused.
        if (mPlayerSpeed != 1.0f) {
            mVideoView.setPlayerSpeed(mPlayerSpeed);
        }
        if (mPaused) {
            mVideoView.pause();
        }
        // The progress tick restarts here for adverts and content alike.
        mHandler.cancelMessage(MSG_PROGRESS);
        mHandler.sendEmptyDelayed(MSG_PROGRESS, 1000);
        // An advert only starts its render; the content steps below (speed panel, trial text,
        // reports, preload, listener) are skipped.
        if (isAdvertise) {
            mAdvertManager.onAdRenderStart();
            return;
        }
        mControllerView.getPlayerControlPanelLayout().initSpeedData(mDuration);
        // A trial shows the pay prompt on the switch text.
        if (isWatchTry()) {
            setSwitchText(SWITCH_PAY);
        }
        // adPlayBack fires only for a list advert item (type 5 or 6) that is recorded in
        // mSingleAdMedia.
        if ((mVideoType == 5 || mVideoType == 6) && mAdPlayShowCallback != null && mSingleAdMedia != null) {
            mAdPlayShowCallback.adPlayBack(mVideoType, mSingleAdMedia.getAd_id());
        }
        // Counted for each prepared content video, never for adverts.
        PlaybackState.retryCount.incrementAndGet();
        GrowthPresenterProvider growth = GrowthPresenterProvider.get();
        if (growth != null) {
            growth.resumeGrowth();
        }
        PageRouter.getTimeLockService().bindTimeLockServiceWithTeenagerMode();
        if (mPreloadConfigListener != null) {
            // Play info for the next videos is loaded ahead, so their playContent can use the
            // cache.
            SVideoInfoCache.getInstance().loadBatch(mPreloadConfigListener.getPreloadVideoIds(P2P.PRELOAD_CAPACITY));
        }
        PlayerStatusListener listener = getListener();
        if (listener != null) {
            listener.playerOnPrepare();
            // Prepare and first frame are reported together, here.
            listener.onFirstFrame();
        }
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        Log.i(TAG, "onCompletion, advert:" + isAdvertise);
        mHandler.cancelMessage(MSG_PROGRESS);
        // An advert completion moves on in the break (isShowPaster true) instead of ending the
        // media.
        if (isAdvertise) {
            mAdvertManager.playNextAdvertise(false, true, mAdPlayListener);
            return;
        }
        // History is saved while the status is still 2, since saveHistory writes only for a
        // prepared video.
        saveHistory(2);
        // The report sees the full length in ms (e.g. mDuration 120 gives 120 000); it is reset to
        // 0 after reportAndRelease.
        currentProgress = mDuration * 1000;
        GrowthPresenterProvider growth = GrowthPresenterProvider.get();
        if (growth != null) {
            growth.pauseGrowth();
        }
        setPlayBreakReason("1");
        reportAndRelease();
        currentProgress = 0;
        mPlayerStatus = 3;
        // Looping replays the same media through playContent, with no adverts and no next item.
        if (mLoopingMode) {
            playContent();
            return;
        }
        // A series goes on to its next episode; the listener hears of completion when it ends.
        if (mEpisodesPageInfo != null && mVideoType == 0 && mCurrentEpisodePosition + 1 < mEpisodesPageInfo.getData().getItem().size()) {
            mContinuePlay = true;
            playEpisode(mCurrentEpisodePosition + 1);
            return;
        }
        PlayerStatusListener listener = getListener();
        // A listener that returns true takes over what comes next; the play list, relate list and
        // stop screen below are then skipped.
        if (listener != null && listener.playerComplete()) {
            return;
        }
        if (mSpecialMedias != null && mSpecialMedias.length > 0) {
            playSpecialNext();
        } else if (mPlayerRelativeLayout != null && mPlayerRelativeLayout.canPlayNext()) {
            mPlayerRelativeLayout.playNext();
        } else {
            showStopLayout(StopScene.PLAYER_COMPLTETE);
        }
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        onError("player " + what + "/" + extra);
        return true;
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, Object extra) {
        if (what == IFunshionPlayerConstant.IOnInfoType.INFO_BUFFERING_START) {
            showBuffer();
        } else if (what == IFunshionPlayerConstant.IOnInfoType.INFO_BUFFERING_END) {
            hideBuffer();
        }
        return true;
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
    }

    @Override
    public void onSeekToComplete(IMediaPlayer mp) {
        hideBuffer();
    }

    @Override
    public void adRemainTime(int time) {
        refreshAdTime(time);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // mSurfaceCallback is held by reference and may have been cleared; the event is dropped
        // then, as in the two methods below.
        SurfaceCallback cb = mSurfaceCallback == null ? null : mSurfaceCallback.get();
        if (cb != null) cb.surfaceCreated(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        SurfaceCallback cb = mSurfaceCallback == null ? null : mSurfaceCallback.get();
        if (cb != null) cb.surfaceChanged(holder, format, width, height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        SurfaceCallback cb = mSurfaceCallback == null ? null : mSurfaceCallback.get();
        if (cb != null) cb.surfaceDestroyed(holder);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public void onSurfaceTextureDestroyed(SurfaceTexture surface) {
    }

    @Override
    public void onError(Object err) {
        Log.e(TAG, "onError:" + err);
        mHandler.cancelMessage(MSG_TIMEOUT);
        // An advert failure is reported and the break moves on; the content is neither stopped nor
        // reported as failed.
        if (isAdvertise) {
            mAdvertManager.reportAdError(String.valueOf(err));
            mAdvertManager.playNextAdvertise(false, false, mAdPlayListener);
            return;
        }
        // Break reasons used here: "1" completed, "2" stopped, "4" failed.
        setPlayBreakReason("4");
        reportAndRelease();
        mVideoView.stopPlayback();
        mPlayerStatus = 4;
        hideLoading();
        showStopLayout(StopScene.PLAYER_ERROR);
        PlayerStatusListener listener = getListener();
        if (listener != null) {
            listener.playerError();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_PROGRESS:
                // Only a playing video updates progress; while paused or loading the tick is still
                // re-sent below.
                if (isPlaying()) {
                    lastPosition = getCurrentPosition();
                    // lastPosition is in seconds and mWatchTryDuration in ms, hence ×1000; e.g. a
                    // 300 000 ms trial ends at position 300. The tick is not re-sent then.
                    if (isWatchTry() && !isAdvertise && lastPosition * 1000 >= mWatchTryDuration) {
                        // The trial ends here: the rest needs authority.
                        hasShowWatchTryEnd = true;
                        playerNoAuthority();
                        return true;
                    }
                    if (tvProgress != null) {
                        tvProgress.setText(PlayUtil.formatDuration(lastPosition) + "/" + PlayUtil.formatDuration(getDuration()));
                    }
                    // The advert manager sees the content position each second, along with the
                    // list item now playing.
                    mAdvertManager.updateAdProgress(lastPosition, getCurrentPlayMedia());
                }
                mHandler.sendEmptyDelayed(MSG_PROGRESS, 1000);
                return true;
            case MSG_AD_PROGRESS:
                if (isAdvertise && isPlaying()) {
                    mAdvertManager.updateAdProgress(getCurrentPosition(), getCurrentPlayMedia());
                }
                return true;
            // arg1 is the seconds left and drops by one each second while arg2 counts up; e.g. 5
            // shows 5, 4, 3, 2, 1. At 1, a pre-roll picture still showing ends and the break moves
            // on; otherwise only the remaining-time view hides.
            case PlayerHandler.MSG_AD_COUNTDOWN:
            case PlayerHandler.MSG_SINGLE_AD_COUNTDOWN:
                mAdvertManager.showRemainingTime(msg.arg1);
                if (msg.arg1 > 1) {
                    mHandler.sendDelayed(mHandler.obtainMessage(msg.what, msg.arg1 - 1, msg.arg2 + 1), 1000);
                } else if (msg.what == PlayerHandler.MSG_AD_COUNTDOWN && mAdvertManager.isPrPicVisible()) {
                    mAdvertManager.hidePrPic();
                    mAdvertManager.playNextAdvertise(false, true, mAdPlayListener);
                } else {
                    mAdvertManager.hideAdRemainTime();
                }
                return true;
            case MSG_TIMEOUT:
                // A load still running is cancelled before the error, so its late reply cannot
                // start a video.
                if (mJsonLoader != null && mJsonLoader.isLoading()) {
                    mJsonLoader.cancel();
                }
                onError("timeout");
                return true;
            default:
                return false;
        }
    }

    /**
     * The status listener is held by reference; null when none is set or it has been cleared.
     */
    public PlayerStatusListener getListener() {
        return mPlayerStatusListener == null ? null : mPlayerStatusListener.get();
    }

    // ---------------------------------------------------------------- advert callbacks

    @Override
    public void beforePlayAdvert() {
        // Advert mode is set before the advert video opens, so onPrepared and onCompletion take
        // their advert paths.
        isAdvertise = true;
        hideLoading();
        mControllerView.hideControllerView();
    }

    /** The manager passes the advert's format and its resume position (ms) in adid and duration. */
    @Override
    public void startPlayAdvert(String url, String adid, int duration) {
        // openVideo reads mStartPosition in seconds, so the advert's resume ms is turned into
        // seconds for this open only and the content's start is put back; e.g. 12 500 gives 12.
        int resumePosition = mStartPosition;
        mStartPosition = Math.max(duration, 0) / 1000;
        openVideo(url);
        mStartPosition = resumePosition;
    }

    @Override
    public void playerAdPosition() {
        PlayerStatusListener listener = getListener();
        if (listener != null) {
            listener.playerAdPosition(mMediaId, mEpisodeId, mAdvertManager.getAdProgress());
        }
    }

    @Override
    public void onSetWebScreenSize() {
    }

    @Override
    public void onFeedPlayComplete() {
        // A feed advert that ends on its own counts as the media completing, with onCompletion's
        // next-item rules.
        onCompletion(null);
    }

    @Override
    public EpisodesPageInfo getmEpisodesPageInfo() {
        return mEpisodesPageInfo;
    }

    @Override
    public int getmCurrentPos() {
        // The episode position in the series, not the play-list position mCurrentPos.
        return mCurrentEpisodePosition;
    }

    @Override
    public void playNextAdvertise(boolean isPlayNow, boolean isShowPaster) {
        mAdvertManager.playNextAdvertise(isPlayNow, isShowPaster, mAdPlayListener);
    }

    @Override
    public void reset(boolean isRestart) {
        // A restart replays the content without adverts.
        mVideoView.stopPlayback();
        if (isRestart) {
            playContent();
        }
    }

    @Override
    public EpisodeFsp.EpisodeFspData getmEpisodeFsp() {
        return mEpisodeFsp;
    }

    @Override
    public SvideoInfo.SvideoData getmSvideoData() {
        return mSvideoData;
    }

    @Override
    public LiveMediaInfo.LiveMediaData getmLiveMediaData() {
        return mLiveMediaData;
    }

    public void skipAdvertise() {
        // Acts only while an advert plays and the manager allows a skip; the next advert or the
        // content then follows.
        if (!isAdvertise || !mAdvertManager.isSkipAvailable()) {
            return;
        }
        mAdvertManager.skipAdvertise(true);
        mAdvertManager.playNextAdvertise(false, false, mAdPlayListener);
    }

    public void refreshAdTime(int second) {
        mAdvertManager.showRemainingTime(second);
    }

    @Override
    public boolean checkCurrentAdIsLanding() {
        return mVideoType == 6 && mSingleAdMedia != null && "landing_ad".equalsIgnoreCase(mSingleAdMedia.getAction_template());
    }

    public boolean checkEnterLandH5() {
        return checkCurrentAdIsLanding();
    }

    // ---------------------------------------------------------------- special (play list) data

    @Override
    public void playSpecial(SpecialMediaData mediaId, String episodes) {
        // Here the text argument is the position that the full form parses.
        playSpecial(mediaId, episodes, 2, 0, 0);
    }

    @Override
    public void playSpecial(SpecialMediaData data, String episodes, int videoType) {
        playSpecial(data, episodes, videoType, 0, 0);
    }

    @Override
    public void playSpecial(SpecialMediaData data, String episodes, int videoType, int index) {
        playSpecial(data, episodes, videoType, index, 0);
    }

    /**
     * Plays item index of a play list; a caller that names the item by its position as text (as
     * the shorter forms do) passes it in position, which then counts instead.
     */
    @Override
    public void playSpecial(SpecialMediaData data, String position, int videoType, int index, int cachedDuration) {
        mSpecialData = data;
        mSpecialMedias = data == null ? null : data.getItems();
        // An unparsable or null position keeps index; e.g. "3" plays item 3, and "x" plays item
        // index.
        try {
            index = Integer.parseInt(position);
        } catch (Exception e) {
            Log.w(TAG, "playSpecial, position:" + position);
        }
        playSpecialIndexVideo(index);
    }

    @Override
    public void playSpecialIndexVideo(int index) {
        if (mSpecialMedias == null || mSpecialMedias.length == 0) {
            return;
        }
        // An out-of-range index falls back to the first item; e.g. 7 in a 5-item list gives 0.
        if (index < 0 || index >= mSpecialMedias.length) {
            index = 0;
        }
        mCurrentPos = index;
        MediaExtend media = mSpecialMedias[index];
        PlayEpisodeBuilder builder = new PlayEpisodeBuilder();
        builder.setMediaId(media.getMedia_id());
        builder.setVideoType(videoTypeOf(media.getAction_template()));
        builder.setVipType(media.getVip_type());
        builder.setName(media.getName());
        // playMedia clears the list and its data, so both are saved here and put back right after
        // it.
        MediaExtend[] keep = mSpecialMedias;
        SpecialMediaData keepData = mSpecialData;
        playMedia(builder);
        mSpecialMedias = keep;
        mSpecialData = keepData;
        mCurrentPos = index;
        // Set only after playMedia, which leaves mSingleAdMedia as it was for types 5 and 6;
        // adShowBack fires on each pick, before the video is prepared.
        if (builder.videoType == 5 || builder.videoType == 6) {
            mSingleAdMedia = media;
            if (mAdPlayShowCallback != null) {
                mAdPlayShowCallback.adShowBack(builder.videoType, media.getAd_id());
            }
        }
        // The screen follows the list: its title and selection move to the item now playing.
        PlayerStatusListener listener = getListener();
        if (listener != null) {
            // The item's position is passed twice.
            listener.playerToPlay(media.getMedia_id(), index, index);
        }
    }

    /** Video type of a list item by its action: 0 long video (mplay), 2 short video, 5 feed advert, 6 landing advert. */
    public static int videoTypeOf(String actionTemplate) {
        // Case is ignored; an unknown or null action gives 0.
        if ("vplay".equalsIgnoreCase(actionTemplate) || "vplay_youku".equalsIgnoreCase(actionTemplate)) {
            return 2;
        } else if ("feed_ad".equalsIgnoreCase(actionTemplate)) {
            return 5;
        } else if ("landing_ad".equalsIgnoreCase(actionTemplate)) {
            return 6;
        }
        return 0;
    }

    @Override
    public void playSpecialContinue() {
        playSpecialIndexVideo(mCurrentPos);
    }

    @Override
    public void playSpecialNext() {
        if (mSpecialMedias != null && mSpecialMedias.length > 0) {
            playSpecialIndexVideo(PlayUtil.getNextIndex(true, true, mCurrentPos, mSpecialMedias.length));
        }
    }

    public void playSpecialRandom() {
        if (mSpecialMedias != null && mSpecialMedias.length > 0) {
            // The random pick may be the item now playing.
            playSpecialIndexVideo(new Random().nextInt(mSpecialMedias.length));
        }
    }

    @Override
    public void insertSpecialData(SpecialMediaData data) {
        if (data == null || data.getItems() == null) {
            return;
        }
        // New items go after the current ones and mCurrentPos is unchanged, so the playing item
        // keeps its index; e.g. 5 items plus 3 gives 8.
        ArrayList<MediaExtend> all = new ArrayList<>();
        if (mSpecialMedias != null) {
            for (MediaExtend m : mSpecialMedias) all.add(m);
        }
        for (MediaExtend m : data.getItems()) all.add(m);
        mSpecialMedias = all.toArray(new MediaExtend[0]);
    }

    @Override
    public void refreshSpecialData(MediaExtend[] medias, int curPos) {
        // The list and position are taken as given; getCurrentPlayMedia falls back to
        // mSingleAdMedia when the position lies outside the list.
        mSpecialMedias = medias;
        mCurrentPos = curPos;
    }

    @Override
    public int getSpecialPosistion() {
        return mCurrentPos;
    }

    @Override
    public int getCurrentPlayIndex() {
        return mCurrentPos;
    }

    @Override
    public MediaExtend getCurrentPlayMedia() {
        // With no list or an out-of-range position the answer is mSingleAdMedia, which may be
        // null.
        if (mSpecialMedias != null && mCurrentPos >= 0 && mCurrentPos < mSpecialMedias.length) {
            return mSpecialMedias[mCurrentPos];
        }
        return mSingleAdMedia;
    }

    @Override
    public String getCurrentEpisodeId() {
        return mEpisodeId;
    }

    @Override
    public void playRelativeLayoutIndex(int index) {
        if (mPlayerRelativeLayout != null) {
            mPlayerRelativeLayout.playInIndex(index);
        }
    }

    @Override
    public void playRelateOfMoive(ArrayList<MediaExtend> list, int type, int pid) {
        if (mPlayerRelativeLayout != null && list != null) {
            mPlayerRelativeLayout.initRelateView(list, type, pid);
        }
    }

    @Override
    public void resetRelatedMedia() {
        if (mPlayerRelativeLayout != null) {
            mPlayerRelativeLayout.resetRelative();
        }
    }

    @Override
    public boolean hasInitRelative() {
        // True only when relates are wanted, the relate layout exists and it has items.
        return mInitRelative && mPlayerRelativeLayout != null && mPlayerRelativeLayout.hasRelative();
    }

    public void setInitRelative(boolean initRelative) {
        mInitRelative = initRelative;
    }

    // ---------------------------------------------------------------- playback control

    @Override
    public boolean start() {
        GrowthPresenterProvider growth = GrowthPresenterProvider.get();
        // Growth resumes only when leaving a user pause, so repeated start calls do not resume it
        // twice; pause below works the same way.
        if (mPaused && growth != null) {
            growth.resumeGrowth();
        }
        mPaused = false;
        hideScreenOff();
        mVideoView.start();
        return true;
    }

    @Override
    public boolean pause() {
        GrowthPresenterProvider growth = GrowthPresenterProvider.get();
        if (!mPaused && growth != null) {
            growth.pauseGrowth();
        }
        mPaused = true;
        mVideoView.pause();
        return true;
    }

    @Override
    public boolean isPlaying() {
        return mVideoView.isPlaying();
    }

    @Override
    public void seekTo(int msec) {
        // The buffer view stays up until onSeekToComplete hides it; seekToNoDelay shows none.
        showBuffer();
        mVideoView.seekTo(msec);
    }

    public void seekToNoDelay(int ms) {
        mVideoView.seekTo(ms);
    }

    /** Seconds. */
    @Override
    public int getDuration() {
        // An unknown (non-positive) duration gives 0; e.g. 125 400 ms gives 125.
        int ms = mVideoView.getDuration();
        return ms > 0 ? ms / 1000 : 0;
    }

    /** Seconds. */
    @Override
    public int getCurrentPosition() {
        // Whole seconds, truncated: e.g. 59 999 ms gives 59.
        return mVideoView.getCurrentPosition() / 1000;
    }

    @Override
    public void stopPlayback(boolean releaseResource) {
        mHandler.cancelMessage(MSG_PROGRESS);
        PageRouter.getTimeLockService().stopLoopTime();
        mHandler.cancelMessage(MSG_TIMEOUT);
        mHandler.cancelMessage(MSG_AD_PROGRESS);
        // The load's end arrives as INTERRUPT, which loadJson's wrapper keeps from the observer.
        if (mJsonLoader != null && mJsonLoader.isLoading()) {
            mJsonLoader.cancel();
        }
        // No episode list is awaited any more, so changeEpisodePlay falls back on the media type.
        mEpisodesComing = false;
        // Only a started play (not released, status not 0) is saved and reported; status is 0
        // after the first stop, so a second stop reports nothing.
        if (!mReleased && mPlayerStatus != 0) {
            GrowthPresenterProvider growth = GrowthPresenterProvider.get();
            // Growth pauses only for content; an advert never resumed it.
            if (!isAdvertise && growth != null) {
                growth.pauseGrowth();
            }
            saveHistory(2);
            setPlayBreakReason("2");
            reportAndRelease();
        }
        mVideoView.stopPlayback();
        isAdvertise = false;
        mPaused = false;
        mPlayerStatus = 0;
        // A release also makes every posted reply and the advert preload step drop their work.
        if (releaseResource) {
            mReleased = true;
            mAdvertManager.resetAdState();
        }
    }

    @Override
    public void releasePlayer() {
        stopPlayback(true);
    }

    @Override
    public void onlyReleasePlay() {
        // Stops the view alone: no report, history or state change.
        mVideoView.stopPlayback();
    }

    @Override
    public boolean isRelease() {
        return mReleased;
    }

    /** Keeps the position reached in the play history: the episode of a series, or the short video. */
    @Override
    public void saveHistory(int position) {
        if (isAdvertise) {
            return;
        }
        // The report's end position is set even for a video that never prepared; history is
        // written only at status 2.
        if (mReportAssistant != null) {
            mReportAssistant.setEndPosition(getCurrentPosition() * 1000);
        }
        if (mPlayerStatus != 2) {
            return;
        }
        // A series with its list saves episode history; otherwise short-video play info, when
        // there is some, is saved; an advert opened by its address saves nothing.
        if (mVideoType == 0 && mEpisodesPageInfo != null) {
            HistoryDao.getInstance().saveEpisodeHistory(mEpisodesPageInfo, mCurrentClarity, mCurrentEpisodePosition, getCurrentPosition(), mIsBestvVideo);
        } else if (mSvideoData != null) {
            HistoryDao.getInstance().saveSvideoHistory(mSvideoData, getCurrentPosition(), getDuration(), mCurrentClarity);
        }
    }

    /** What the play-time report names: the kind of video (1 series, 2 short video, 3 live), media and episode. */
    @Override
    public void setReportVaule() {
        PlayTimeInfo info = mReportHelper.getPlayTimeInfo();
        // E.g. type 0 gives "1", type 4 gives "3", and every other type (2, 5, 6) gives "2".
        info.setVt(mVideoType == 0 ? "1" : mVideoType == 4 ? "3" : "2");
        info.setMid(mMediaId);
        info.setEid(mEpisodeId);
    }

    @Override
    public void showStopLayout(StopScene scene) {
        hideLoading();
        mStatusView.showStopLayout(scene);
    }

    @Override
    public void handleBufferError(String error) {
        onError(error);
    }

    @Override
    public void refreshBufferStatus() {
        if (isPlaying()) {
            hideBuffer();
        }
    }

    public void showBuffer() {
        mControllerView.showBufferView();
    }

    public void hideBuffer() {
        mControllerView.hideBufferView();
    }

    public void showLoading() {
        mStatusView.hideStopLayout();
        if (!mHideLoadingPage) {
            mStatusView.showPlayerLoadingView();
        }
    }

    public void hideLoading() {
        mStatusView.hidePlayerLoadingView();
    }

    public boolean isLoadingViewShowing() {
        return mStatusView.getPlayerLoadingLayout() != null && mStatusView.getPlayerLoadingLayout().getVisibility() == VISIBLE;
    }

    @Override
    public void sendTimeOutMessage(int msgId) {
        // Any message id restarts at 30 s; for MSG_TIMEOUT, handleMessage then reports "timeout".
        mHandler.cancelMessage(msgId);
        mHandler.sendEmptyDelayed(msgId, PLAY_TIMEOUT_MS);
    }

    @Override
    public void resetAuthStatus() {
        // After authority is granted the account may watch everything: trials end and the clarity
        // index returns to -1.
        canWatch = true;
        hasShowWatchTryEnd = false;
        mAccountCanPlayClarityIndex = -1;
    }

    @Override
    public boolean isCurrentLongMedia() {
        return mVideoType == 0;
    }

    @Override
    public boolean isWatchTry() {
        // A trial needs both: an account that may not watch and a trial length above 0.
        return !canWatch && mWatchTryDuration > 0;
    }

    @Override
    public int getWatchTryDuration() {
        return mWatchTryDuration;
    }

    @Override
    public float getPlayerSpeed() {
        return mPlayerSpeed;
    }

    @Override
    public void setPlayerSpeed(float speed) {
        mPlayerSpeed = speed;
        mVideoView.setPlayerSpeed(speed);
    }

    @Override
    public void setPlayerScaleMode(int scaleMode) {
        mPlayerScaleMode = scaleMode;
        mVideoView.setScreenMode(scaleMode);
    }

    @Override
    public int getPlayerScaleMode() {
        return mPlayerScaleMode;
    }

    public IPlayerInterface getVideoViewPlayer() {
        return mVideoView;
    }

    public boolean getPlayerLoopingMode() {
        return mLoopingMode;
    }

    public void setPlayerLoopingMode(boolean loopingMode) {
        mLoopingMode = loopingMode;
    }

    public int getSupportClarityInWindow() {
        return mAccountCanPlayClarityIndex;
    }

    public void setCurrentClarity(String clarity) {
        mCurrentClarity = clarity;
    }

    public void setReportSerialId(String serialId) {
        mEpisodeId = serialId;
    }

    public Object getControllerView() {
        return mControllerView;
    }

    public void hideSwitchDialog() {
        mSwitchDialog.dismiss();
    }

    // ---------------------------------------------------------------- window and full screen

    @Override
    public void setFullScreen(String... args) {
        // Repeated calls do nothing until setWindowScreen leaves full screen.
        if (isFullScreen) {
            return;
        }
        isFullScreen = true;
        mWindowLayoutParams = getLayoutParams();
        if (mWindowLayoutParams != null) {
            // The parent's own params type is kept (it casts them); only the size and margins change.
            mWindowSize = new int[]{mWindowLayoutParams.width, mWindowLayoutParams.height};
            mWindowLayoutParams.width = mWindowLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            if (mWindowLayoutParams instanceof ViewGroup.MarginLayoutParams) {
                // The window's place in its parent (margins) gives way to the whole parent.
                ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) mWindowLayoutParams;
                mWindowMargins = new int[]{margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin};
                margins.setMargins(0, 0, 0, 0);
            }
            setLayoutParams(mWindowLayoutParams);
        }
        // Scale goes to 1 so that full screen fills the display; setWindowScreen puts mParentScale
        // back.
        setScaleX(1.0f);
        setScaleY(1.0f);
        // The video's preferred size becomes the display's pixel size.
        mVideoView.setPreferSize(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        mVideoView.setScreenMode(mPlayerScaleMode);
        setFocusable(true);
        requestFocus();
    }

    @Override
    public void setWindowScreen() {
        // Acts only from full screen and when the player may shrink back to its window.
        if (!isFullScreen || !mCanScaleToWindow) {
            return;
        }
        isFullScreen = false;
        mControllerView.hideControllerView();
        if (mWindowLayoutParams != null) {
            // mWindowSize was saved whenever these params were non-null in setFullScreen, so both
            // are set together here.
            mWindowLayoutParams.width = mWindowSize[0];
            mWindowLayoutParams.height = mWindowSize[1];
            if (mWindowMargins != null) {
                ((ViewGroup.MarginLayoutParams) mWindowLayoutParams).setMargins(mWindowMargins[0], mWindowMargins[1], mWindowMargins[2], mWindowMargins[3]);
            }
            setLayoutParams(mWindowLayoutParams);
        }
        // The parent scale is reapplied only when it differs from 1.
        if (mParentScale != 1.0f) {
            setScaleX(mParentScale);
            setScaleY(mParentScale);
        }
        PlayerStatusListener listener = getListener();
        if (listener != null) {
            listener.playerChangeToWindow();
        }
    }

    /** The window the player shows in inside its parent: a scale and the window's size. */
    public void setParentLayout(float scale, int width, int height) {
        mParentScale = scale;
        mParentWidth = width;
        mParentHeight = height;
        mVideoView.setPreferSize(width, height);
    }

    @Override
    public void setShowProgress() {
        if (tvProgress != null) {
            tvProgress.setVisibility(VISIBLE);
        }
    }

    @Override
    public void showPauseAd() {
        mAdvertManager.loadPsAd();
    }

    @Override
    public void showVideoTitle() {
        mControllerView.showTitleLayout();
    }

    @Override
    public void hideVideoTitle() {
        mControllerView.hideTitleLayout();
    }

    public void setVideoTitle(String title, boolean isLongVideo) {
        mControllerView.setVideoTitle(title);
    }

    @Override
    public void setActBg(boolean finishing) {
        // 0 is fully transparent and 0xff000000 opaque black.
        setBackgroundColor(finishing ? 0 : 0xff000000);
    }

    public void setHidePlayerLogo(boolean hide) {
        mPlayerLogo.setVisibility(hide ? GONE : VISIBLE);
    }

    public void setHideLoadingPage(boolean hide) {
        mHideLoadingPage = hide;
    }

    public void setAbortAutoPlay(boolean abort) {
        mAbortAutoPlay = abort;
    }

    public void setDonotLoadAdvert() {
        mDonotLoadAdvert = true;
    }

    public void setSingleAdMedia(MediaExtend media) {
        mSingleAdMedia = media;
    }

    public void setWahuPlayPage(String page) {
        mWahuPlayPage = page;
    }

    public void setPreloadConfigListener(PreloadConfigListener listener) {
        mPreloadConfigListener = listener;
    }

    public void setPlayWebMediaListener(PlayWebMediaListener listener) {
        mPlayWebMediaListener = listener;
    }

    public void setAdPlayShowCallback(PlayerAdPlayShowCallback callback) {
        mAdPlayShowCallback = callback;
    }

    @Override
    public void setPlayerPage(String pageName) {
        setPlayerPage(pageName, "");
    }

    @Override
    public void setPlayerPage(String pageName, String pageLocation) {
        mPageName = pageName;
        mPageLocation = pageLocation;
        mAdvertManager.setPageType(pageName);
    }

    @Override
    public void addYoukuPlayer() {
    }

    @Override
    public void removeYoukuPlayer() {
    }

    @Override
    public void resetControllerViewStatus() {
        mControllerView.hideControllerView();
    }

    @Override
    public void resetReference() {
        PlayerCallbackHolder.getInstance().setOrangeCallback(mLayoutDelegate);
    }

    @Override
    public void releaseReference() {
        // Clears the holder only while it still points at this player's delegate, so another
        // player's claim is not undone.
        if (PlayerCallbackHolder.getInstance().getOrangeCallback() == mLayoutDelegate) {
            PlayerCallbackHolder.getInstance().setOrangeCallback(null);
        }
    }

    @Override
    public boolean isPlayerControlViewShowing() {
        return mControllerView.getVisibility() == VISIBLE;
    }

    @Override
    public void clearChildFocus(View child) {
        super.clearChildFocus(child);
        // A menu of the full-screen player that closes hands the remote's keys back to the player,
        // once the window has given them to its first view.
        if (isFullScreen) {
            post(new Runnable() {
                @Override
                public void run() {
                    // Checked again in the posted step, since the player may have left full screen
                    // in the meantime.
                    if (isFullScreen) {
                        requestFocus();
                    }
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Outside full screen, or during an advert, only the advert keys are handled here; every
        // other key goes to the default handling.
        if (!isFullScreen || isAdvertise) {
            if (isAdvertise && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                skipAdvertise();
                return true;
            }
            // OK during an advert: a VIP purchase takes the adverts away.
            PlayerStatusListener listener = getListener();
            if (isAdvertise && listener != null
                    && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
                listener.playerPayToSkipAd(mMediaId);
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                // Only a completed media (status 3) with a stop screen replays through
                // playContent; any other state that is not playing goes to start().
                if (getStopScene() != null && mPlayerStatus == 3) {
                    playContent();
                } else if (isPlaying()) {
                    // As OK on the progress bar: the paused view of a long or a short video.
                    mControllerView.mControllerProgressListener.onControllerProgressToPause();
                } else {
                    start();
                    mControllerView.hideControllerView();
                }
                return true;
            case KeyEvent.KEYCODE_MENU:
                if (isCurrentLongMedia()) {
                    mControllerView.showLongVideoMenuLayout(true, false, true);
                } else {
                    mControllerView.showShortVideoMenuLayout(true, false);
                }
                return true;
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // The progress panel takes focus and then the key, once its bar shows the position.
                final PlayerProgressControllerLayout panel = mControllerView.getPlayerControlPanelLayout();
                final KeyEvent key = event;
                mControllerView.showProgressView(true, true);
                panel.getSeekBar().post(new Runnable() {
                    @Override
                    public void run() {
                        panel.dispatchKeyEvent(key);
                    }
                });
                return true;
            case KeyEvent.KEYCODE_BACK:
                // Back first shrinks the player to its window when allowed; only otherwise can it
                // leave the player.
                if (mCanScaleToWindow) {
                    setWindowScreen();
                    return true;
                }
                // Nothing plays any more (ended, failed, no authority): back leaves the player.
                PlayerStatusListener statusListener = getListener();
                if (getStopScene() != null && statusListener != null) {
                    statusListener.playerExit();
                    return true;
                }
                return super.onKeyDown(keyCode, event);
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}
