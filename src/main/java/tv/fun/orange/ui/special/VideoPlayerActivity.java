/*
 * Runs one TV playback screen: a windowed player next to a scrolling play list, a left tab list
 * that slides in, anchor, share, zan and home buttons, a top banner ad, and promotional floats.
 * onCreate either builds the list from a parcelled "list_data" extra or starts a relate-url load,
 * sometimes after a media-info request; that load's JsonLoader observer builds currentData, and
 * applyPlayData binds it and starts playback through startPlayback. specialData is the list the
 * player plays, currentData is the list on screen, and recommendData is the first tab's list.
 * Switching tabs replaces only currentData until the user clicks an item. A weakly bound
 * PlayerMessageHandler runs the repeating playing-icon refresh, the debounced tab change and the
 * delayed floats, while player callbacks such as playerToPlay, playerComplete and playerOnPrepare
 * keep the title, anchor block, activities and list selection in step.
 */
package tv.fun.orange.ui.special;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.funsupport.v7.widget.RecyclerView;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.iflytek.xiri.scene.ISceneListener;
import com.ralsadex.rotatingscreen.TclRotatingScreen;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

import activity.ActionDataManager;
import activity.ActivitiesUtil;
import activity.config.ActivityConfig;
import app.client.shared.listener.AdPlayShowCallback;
import app.playback.config.PlaybackState;
import app.core.AppConfig;
import app.core.GlobalApplication;
import app.common.image.ImageLoadUtils;
import tv.fun.orange.common.jsonloader.JsonLoadCallback;
import app.common.util.DimenUtils;
import app.common.device.StrategyConfig;
import app.core.util.DeviceUtil;
import app.core.util.QrCodeUtil;
import app.core.util.AesUtil;
import app.partner.AppType;
import app.player.ui.PlayingItemView;
import app.ui.util.HttpFetcher;
import app.api.url.UrlBuilder;
import app.dao.FavoriteDao;
import app.dao.HistoryDao;
import app.report2.ActivityActionTracker;
import app.report2.ClickReportInfo;
import app.report2.ReportUtil;
import app.report2.SettingsStore;
import app.nav.PageRouter;
import app.nav.ActivityManager2;
import app.urlsign.UrlSigner;
import app.share.miniprogram.MiniProgramQrDialog;
import app.ui.animation.RotationAnimators;
import app.common.focus.CenteredLinearLayoutManagerBase;
import app.user.UserManager;
import app.main.core.rank.tab.image.ImageLoadHelper;
import app.anchor.list.GlobalChannelAdapter;
import app.util.portrait.SystemPropertiesUtils;
import app.lock.LockState;
import org.greenrobot.eventbus.Subscribe;
import voice.scene.helper.SceneFeedbackHelper;
import voice.scene.helper.register.SceneRegistrar;

import tv.fun.advert.bean.AdConfigBean;
import tv.fun.advert.bean.AdItemBean;
import tv.fun.advert.bean.DeliverBean;
import tv.fun.advert.bean.UrlBean;
import tv.fun.orange.MainApplication;
import tv.fun.orange.PortraitSwitchActivity;
import tv.fun.orange.R;
import tv.fun.orange.base.BaseUMActivity;
import tv.fun.orange.base.bean.ActiviesDataWrapper;
import tv.fun.orange.base.bean.NewsTabBean;
import tv.fun.orange.base.bean.RetrieveListObject;
import tv.fun.orange.base.event.ActionVVDialogEvent;
import tv.fun.orange.base.event.AdItemBindEvent;
import tv.fun.orange.base.initdata.GlobalDataManager;
import tv.fun.orange.bean.RelateVideoBean;
import tv.fun.orange.businessActivies.FloatingWindow;
import tv.fun.orange.businessActivies.event.HomeActionDataEvent;
import tv.fun.orange.common.jsonloader.JsonLoadObserver;
import tv.fun.orange.common.jsonloader.JsonLoader;
import tv.fun.orange.commonres.dialog.LoadingBar;
import tv.fun.orange.commonres.widget.MiddleRecyclerView;
import tv.fun.orange.commonres.widget.TvRecyclerView;
import tv.fun.orange.commonres.widget.TvRelativeLayout;
import tv.fun.orange.event.AdH5ClickEvent;
import tv.fun.orange.event.LeiniaoLandscapeDestroyEvent;
import tv.fun.orange.event.LeiniaoProtraitDestroyEvent;
import tv.fun.orange.event.PlayH5FeedAdEvent;
import tv.fun.orange.event.PlayNextEvent;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.media.bean.SpecialMediaData;
import tv.fun.orange.media.bean.SvideoInfo;
import tv.fun.orange.media.constants.MediaConstant;
import tv.fun.orange.mediavip.bean.PayLevelBean;
import tv.fun.orange.mediavip.event.PayEndEvent;
import tv.fun.orange.player.ui.PlayerAdvertManagerImpl;
import tv.fun.orange.player.ui.PlayerFrameLayout;
import tv.fun.orange.player.utils.PlayUtil;
import tv.fun.orange.playerview.AbsPlayerFrameLayout;
import tv.fun.orange.playerview.uicontroller.callback.SVideoInfoCallBack;
import tv.fun.orange.router.bean.IActivitiesBean;
import tv.fun.orange.router.bean.IAdPlayCompleteEvent;
import tv.fun.orange.storage.db.HandleDbManager;
import tv.fun.orange.utils.BackgroundHelper;

@SuppressLint("NewApi")
@Route(path = "/media/video_play")
public class VideoPlayerActivity extends BaseUMActivity implements LoadingBar.LoadingDataObserver,
        AbsPlayerFrameLayout.PlayerStatusListener, ISceneListener, FloatingWindow.FloatingStatusListener {
    /**
     * Intent extra key for the start offset in seconds; playerOnPrepare multiplies it by 1000 and
     * seeks once, and -1 means start from the beginning.
     */
    public static final String CURRENT_PLAY_POSITION = "play_position";
    // refreshes the playing item of the list every 128 ms
    private static final int MSG_START_PLAY = 1000;
    /**
     * Sent 300 ms after a tab in the left list is selected, with the tab position in arg1; each
     * new selection removes the pending one, so only the last tab of a quick scroll is loaded.
     */
    private static final int MSG_CHANGE_NAV_TAB = 1100;
    /**
     * Fires after a configured delay to show the prepared FloatingWindow; refreshActivities
     * removes any pending copy before it schedules a new one.
     */
    private static final int MSG_SHOW_FLOATING_WINDOW = 1101;

    public static boolean pausedByUser;
    public static volatile String currentPlayingId;
    /**
     * Feed ad items shared by every instance and grown by addAdItems; readers lock the list itself
     * before iterating or inserting its ads into a page.
     */
    public static List<AdItemBean> adItems;

    /**
     * Set by playerNoAuthority; while true, onStart does not restart playback. A pay-end event, a
     * next event or a list click clears it.
     */
    public boolean authorityDenied = false;
    public boolean fromSwitch = false;
    public boolean fromBestv = false;
    public String bestvParam = null;
    public String tabSource;
    /**
     * Media id the page was opened for. When it is empty, onCreate takes the parcelled list path
     * and never calls the relate-url load.
     */
    public String mediaId;
    /**
     * Entry built from intent extras for the opened media; a first non-tab relate load places it
     * at index 0 of the list.
     */
    public MediaExtend mediaExtend;
    /**
     * Handles the first relate page and uncached tab pages. The loader and its observer are
     * created once, and a running request is cancelled before a new url loads.
     */
    public JsonLoader pageLoader;
    /**
     * Handles appended pages; a request made while it is still loading is dropped.
     */
    public JsonLoader nextPageLoader;
    public MediaInfoCallback mediaInfoHandler;
    /**
     * True when the intent lacks anchor metadata, so loadPlayList fetches media info first and
     * loads the list only after that info arrives.
     */
    public boolean needMediaInfo = true;
    public String sceneId;
    /**
     * Most code indexes this list with playingIndex, so playingIndex has to stay inside its items
     * whenever it is not -1.
     */
    public SpecialMediaData specialData;
    public SpecialMediaData recommendData;
    public SpecialMediaData currentData;
    public PlayerFrameLayout playerLayout;
    public View playFocusView;
    public TextView titleText;
    public RelativeLayout anchorLayout;
    public RelativeLayout shareLayout;
    public LinearLayout anchorContainer;
    public ImageView anchorIconView;
    public TextView anchorNameView;
    public Button subscribeButton;
    public RelativeLayout homeButton;
    public TextView homeText;
    public ImageView homeIcon;
    public RelativeLayout homeNormalLayout;
    public ImageView homeLayoutImg;
    public MiddleRecyclerView playList;
    public PlayListAdapter playListAdapter;
    public CenteredLinearLayoutManagerBase playListLayoutManager;
    /**
     * Source code passed to applyPlayData ("4" picks the anchor-specific empty message there);
     * startPlayback reports it as the play type.
     */
    public String clickReportType = "1";
    public RelativeLayout zanLayout;
    public ImageView zanIcon;
    public TextView zanName;
    /**
     * Position in specialData of the item the player is on; stopPlayback resets it to -1 and
     * playerToPlay sets it.
     */
    public int playingIndex = -1;
    /**
     * True once playback has been scheduled. startPlayback returns at once while it is set, and
     * stopPlayback clears it.
     */
    public boolean isPipPlaying = false;
    public String anchorId = "";
    public boolean anchorFavorited = false;
    public String anchorIconUrl;
    public String anchorNameText;
    /**
     * Offset in seconds to seek to when the opened media first prepares; -1 means no seek.
     */
    public int playPosition = 0;
    public View noDataView;
    public ImageView noDataIcon;
    public TextView reloadButton;
    public TextView noDataTitle;
    /**
     * Set to VIDEO_SOLD_OUT when the media-info check inside the relate loader reports "404";
     * showNoData then shows removed-video text and the reload button closes the page.
     */
    public LoadingBar.LoadingState loadingState;
    public PlayerMessageHandler handler;
    // 当前列表加载到的url,用于界面翻页加载数据
    public String currentUrl;

    // for nav
    public MiddleRecyclerView navigationList;
    public RelativeLayout playerWrapper;
    public CenteredLinearLayoutManagerBase navLayoutManager;
    public GlobalChannelAdapter navAdapter;
    public List<NewsTabBean.NewsTabData.NewsTabItem> navTabItems;
    /**
     * Mirrors the changeTab flag of the latest loadPlayList call. The loader callbacks read it
     * later, so it is volatile.
     */
    public volatile boolean isChangeTab = false;
    public ImageView navigationArrow;
    /**
     * Selected tab in the left list. Tab 0 is the recommend tab inserted by loadNavigationTabs,
     * and paging builds channel urls only for it.
     */
    public volatile int pageIndex = 0;
    /**
     * Loaded lists keyed by their full request url, so returning to a tab reuses its list without
     * a new request; it is created on the first successful relate load.
     */
    public LruCache<String, SpecialMediaData> pageCache;

    public SceneRegistrar sceneRegistrar;
    public SceneFeedbackHelper sceneHelper;
    public TvRelativeLayout floatLayout;
    public ImageView floatImage;
    public int floatTiming;
    public int floatInterval;
    public int popCountLimit;
    /**
     * Seconds before the media-scoped timed float is shown; a negative value means the window is
     * built but never scheduled.
     */
    public int floatDelaySeconds = -1;
    /**
     * List position where a list-level activity first showed; later positions show one only at
     * multiples of floatInterval from here, and -1 means none yet.
     */
    public int floatPosition = -1;
    public FloatingWindow floatingWindow = null;
    public View focusViewBeforeFloat;
    /**
     * Media id whose timed float was last scheduled. With floatWindowShown it decides whether the
     * same media may schedule its float again.
     */
    public String floatMediaId = null;
    /**
     * Id from the last playerToPlay. It is set after refreshActivities returns, so activity code
     * still sees the previous media's id and counts a pop only when the media changes.
     */
    public String playingMediaId = null;
    public volatile boolean floatWindowShown = false;
    public RelativeLayout rootLayout;
    public boolean supportRotate;
    public String playKey;
    public boolean isZanOn = false;
    public boolean needListPageActivity = false;
    /**
     * Number of items loaded so far per relate or channel url with the page parameter removed;
     * loadNextPageData derives the next page number from it.
     */
    public HashMap<String, Integer> pageItemCounts = new HashMap<>();
    public long channelId;
    /**
     * Written by the PageDataObserver constructor with the url being requested.
     */
    public String nextPageUrl;
    /**
     * Page-less relate url, recorded only for loads made while tab 0 is selected.
     */
    public String relatedUrl;
    public RelativeLayout listTopLayout;
    public ImageView listTopNormalImage;
    public ImageView listTopBiggerImage;
    public ImageView listTopQr;
    public ImageView listTopQrMid;
    public ImageView topAdDivider;
    public RelativeLayout leftQrLayout;
    public RelativeLayout midQrLayout;
    /**
     * Size in pixels of the generated QR bitmaps, set from the same 120px dimension in onCreate.
     */
    public int qrWidth;
    public int qrHeight;
    /**
     * Banner ad request url built on a worker thread by loadAdConfig; loadFeedbanAd does nothing
     * while it is still empty.
     */
    public String feedbanUrl;
    // 顶部广告标签
    public ImageView playerAdText;
    public TextView feedDesc;
    /**
     * Last item and index reported by playerToPlay, reset on completion or error.
     * HomeActionDataEvent reuses them to refresh activities once list-page data arrives.
     */
    public volatile MediaExtend currentExtend = null;
    public volatile int currentIndex = -1;
    public boolean isSwitchRotate = false;
    /**
     * Count of invalid next-page responses; loadNextPageData stops requesting once it reaches 3.
     */
    public int pageRetryCount = 0;
    public TclRotatingScreen rotatingScreen;
    /**
     * Set when this screen rotated the display for itself, so onStop rotates it back.
     */
    public boolean needToRestore;
    /**
     * Tells which of the two home views is visible. It flips when the out animation ends, so the
     * next run of hideHomeRunnable animates the other way.
     */
    public volatile boolean homeShowingFirst = true;
    /**
     * Swaps the two home views with an out then an in animation, then calls triggerHomeSwitch to
     * post itself again 5 s later, so the views keep alternating until the callback is removed.
     */
    public Runnable hideHomeRunnable = new Runnable() {
        @Override
        @RequiresApi(api = 11)
        public void run() {
            // The animators are created lazily in scheduleHomeSwitch, so a run posted before that
            // returns without animating.
            if (homeLayAnimatorOut == null || homeLayAnimatorIn == null) {
                return;
            }

            // 当用户停留在详情页超过5秒会自动播放动画并进行图标和中文字切换
            if (isHomeShowingFirst(VideoPlayerActivity.this)) {
                homeLayAnimatorOut.setTarget(getHomeNormalLayout(VideoPlayerActivity.this));
                homeLayAnimatorIn.setTarget(getHomeLayoutImg(VideoPlayerActivity.this));
            } else {
                homeLayAnimatorOut.setTarget(getHomeLayoutImg(VideoPlayerActivity.this));
                homeLayAnimatorIn.setTarget(getHomeNormalLayout(VideoPlayerActivity.this));
            }
            // A listener is added on each run and removes all listeners from the animator when it
            // ends, so listeners never pile up across runs.
            homeLayAnimatorOut.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    animation.removeAllListeners();
                    if (isHomeShowingFirst(VideoPlayerActivity.this)) {
                        setHomeShowingFirst(VideoPlayerActivity.this, false);
                        getHomeLayoutImg(VideoPlayerActivity.this).setVisibility(View.VISIBLE);
                        getHomeNormalLayout(VideoPlayerActivity.this).setVisibility(View.GONE);
                    } else {
                        setHomeShowingFirst(VideoPlayerActivity.this, true);
                        getHomeLayoutImg(VideoPlayerActivity.this).setVisibility(View.GONE);
                        getHomeNormalLayout(VideoPlayerActivity.this).setVisibility(View.VISIBLE);
                    }
                    // The in animation waits until the out one has ended and the visibilities are
                    // swapped, so the two views never animate together.
                    homeLayAnimatorIn.start();
                }
            });
            homeLayAnimatorOut.start();
            // Reposting here keeps the swap going; focusing the home button removes the callback
            // to stop it.
            triggerHomeSwitch(VideoPlayerActivity.this);
        }
    };
    /**
     * Posted by showCurrentTopAd with the ad's play length as delay to hide the top banner;
     * onPause and the next banner remove it.
     */
    public Runnable hideTopAdRunnable = new Runnable() {
        @Override
        public void run() {
            setTopAdVisible(VideoPlayerActivity.this, false);
        }
    };
    /**
     * Set by the first key-down. After that, one brand's automatic focus on the float and the
     * forced float action on completion are skipped.
     */
    public boolean keyPressed = false;
    /**
     * The six layout animators are built on first use by playLayoutZoomOut or playLayoutZoomIn and
     * reused; each transition cancels all of them before starting its own three.
     */
    public Animator playerZoomOutAnim = null;
    public Animator playerZoomInAnim = null;
    public Animator wrapperZoomOutAnim = null;
    public Animator wrapperZoomInAnim = null;
    public Animator navSlideInAnim = null;
    public Animator navSlideOutAnim = null;
    /**
     * Set by LeiniaoLandscapeDestroyEvent; onDestroy then skips stopping the companion service and
     * killing the process.
     */
    public boolean isLeiniaoDestroyed;

    /**
     * The static getters and setters below let nested classes and anonymous callbacks reach
     * instance state; each setter returns the value it stores.
     */
    public static View getPlayFocus(VideoPlayerActivity videoPlayerActivity) {
        return videoPlayerActivity.playFocusView;
    }

    public static RelativeLayout getAnchorLayout(VideoPlayerActivity videoPlayerActivity) {
        return videoPlayerActivity.anchorLayout;
    }

    public static boolean getZanState(VideoPlayerActivity videoPlayerActivity) {
        return videoPlayerActivity.isZanOn;
    }

    public static Runnable getHideHomeRunnable(VideoPlayerActivity videoPlayerActivity) {
        return videoPlayerActivity.hideHomeRunnable;
    }

    public static ImageView getTopAdDivider(VideoPlayerActivity videoPlayerActivity) {
        return videoPlayerActivity.topAdDivider;
    }

    public static PlayerMessageHandler getHandler(VideoPlayerActivity videoPlayerActivity) {
        return videoPlayerActivity.handler;
    }

    public static ImageView getPlayerAdText(VideoPlayerActivity videoPlayerActivity) {
        return videoPlayerActivity.playerAdText;
    }

    /**
     * Null or empty input is ignored. The class lock guards creating the list, and the list's own
     * lock guards appending, the same lock that readers take before iterating.
     */
    public static synchronized void addAdItems(List<AdItemBean> advertData) {
        if (advertData != null && advertData.size() != 0) {
            if (adItems == null) {
                adItems = new ArrayList<>();
            }
            synchronized (adItems) {
                adItems.addAll(advertData);
            }
        }
    }

    public static String setNextPageUrl(VideoPlayerActivity videoPlayerActivity, String url) {
        videoPlayerActivity.nextPageUrl = url;
        return url;
    }

    public static HashMap getPageItemCounts(VideoPlayerActivity videoPlayerActivity) {
        return videoPlayerActivity.pageItemCounts;
    }

    /**
     * Post-increment: it returns the count before adding one, so a count of 2 returns 2 and leaves
     * 3.
     */
    public static int incrementPageRetryCount(VideoPlayerActivity videoPlayerActivity) {
        return videoPlayerActivity.pageRetryCount++;
    }

    public static void appendAdItems(List list) {
        addAdItems(list);
    }

    public static List getAdItems() {
        return adItems;
    }

    public static CenteredLinearLayoutManagerBase getPlayListLayoutManager(VideoPlayerActivity videoPlayerActivity) {
        return videoPlayerActivity.playListLayoutManager;
    }

    public static boolean isChangingTab(VideoPlayerActivity videoPlayerActivity) {
        return videoPlayerActivity.isChangeTab;
    }

    public static String getMediaId(VideoPlayerActivity videoPlayerActivity) {
        return videoPlayerActivity.mediaId;
    }

    public static ImageView getZanIcon(VideoPlayerActivity videoPlayerActivity) {
        return videoPlayerActivity.zanIcon;
    }

    public static long setChannelId(VideoPlayerActivity videoPlayerActivity, long id) {
        videoPlayerActivity.channelId = id;
        return id;
    }

    public static MediaExtend getMediaExtend(VideoPlayerActivity videoPlayerActivity) {
        return videoPlayerActivity.mediaExtend;
    }

    public static String getRelatedUrl(VideoPlayerActivity videoPlayerActivity) {
        return videoPlayerActivity.relatedUrl;
    }

    public static String setRelatedUrl(VideoPlayerActivity videoPlayerActivity, String url) {
        videoPlayerActivity.relatedUrl = url;
        return url;
    }

    public static String getCurrentUrl(VideoPlayerActivity videoPlayerActivity) {
        return videoPlayerActivity.currentUrl;
    }

    public static String setCurrentUrl(VideoPlayerActivity videoPlayerActivity, String url) {
        videoPlayerActivity.currentUrl = url;
        return url;
    }

    public static LruCache getPageCache(VideoPlayerActivity videoPlayerActivity) {
        return videoPlayerActivity.pageCache;
    }

    public static LruCache setPageCache(VideoPlayerActivity videoPlayerActivity, LruCache lruCache) {
        videoPlayerActivity.pageCache = lruCache;
        return lruCache;
    }

    public static boolean isPausedByUser() {
        return pausedByUser;
    }

    public static String getTabSource(VideoPlayerActivity videoPlayerActivity) {
        return videoPlayerActivity.tabSource;
    }

    public static void showTopAd(VideoPlayerActivity videoPlayerActivity) {
        videoPlayerActivity.showCurrentTopAd();
    }

    public static void setTopAdVisible(VideoPlayerActivity videoPlayerActivity, boolean visible) {
        videoPlayerActivity.setTopAdVisibility(visible);
    }

    public static ImageView getListTopNormalImage(VideoPlayerActivity videoPlayerActivity) {
        return videoPlayerActivity.listTopNormalImage;
    }

    public static ImageView getListTopBiggerImage(VideoPlayerActivity videoPlayerActivity) {
        return videoPlayerActivity.listTopBiggerImage;
    }

    public static MiddleRecyclerView getPlayList(VideoPlayerActivity videoPlayerActivity) {
        return videoPlayerActivity.playList;
    }

    public static SpecialMediaData getSpecialData(VideoPlayerActivity videoPlayerActivity) {
        return videoPlayerActivity.specialData;
    }

    public static void refreshTabAt(VideoPlayerActivity videoPlayerActivity, int tabIndex) {
        videoPlayerActivity.refreshNewTab(tabIndex);
    }

    public static RelativeLayout getMidQrLayout(VideoPlayerActivity videoPlayerActivity) {
        return videoPlayerActivity.midQrLayout;
    }

    public static void triggerHomeSwitch(VideoPlayerActivity videoPlayerActivity) {
        videoPlayerActivity.scheduleHomeSwitch();
    }

    public static SpecialMediaData setSpecialData(VideoPlayerActivity videoPlayerActivity, SpecialMediaData data) {
        videoPlayerActivity.specialData = data;
        return data;
    }

    public static void triggerNextPageLoad(VideoPlayerActivity videoPlayerActivity) {
        videoPlayerActivity.loadNextPageData();
    }

    public static RelativeLayout getLeftQrLayout(VideoPlayerActivity videoPlayerActivity) {
        return videoPlayerActivity.leftQrLayout;
    }

    public static void onFloatClick(VideoPlayerActivity videoPlayerActivity, View view) {
        videoPlayerActivity.reportFloatClick(view);
    }

    public static ImageView getListTopQr(VideoPlayerActivity videoPlayerActivity) {
        return videoPlayerActivity.listTopQr;
    }

    public static SpecialMediaData getCurrentData(VideoPlayerActivity videoPlayerActivity) {
        return videoPlayerActivity.currentData;
    }

    public static int getQrWidth(VideoPlayerActivity videoPlayerActivity) {
        return videoPlayerActivity.qrWidth;
    }

    public static SpecialMediaData setCurrentData(VideoPlayerActivity videoPlayerActivity, SpecialMediaData data) {
        videoPlayerActivity.currentData = data;
        return data;
    }

    public static int getQrHeight(VideoPlayerActivity videoPlayerActivity) {
        return videoPlayerActivity.qrHeight;
    }

    public static PlayerFrameLayout getPlayerLayout(VideoPlayerActivity videoPlayerActivity) {
        return videoPlayerActivity.playerLayout;
    }

    public static ImageView getListTopQrMid(VideoPlayerActivity videoPlayerActivity) {
        return videoPlayerActivity.listTopQrMid;
    }

    public static PlayListAdapter getPlayListAdapter(VideoPlayerActivity videoPlayerActivity) {
        return videoPlayerActivity.playListAdapter;
    }

    public static void onSvideoInfo(VideoPlayerActivity videoPlayerActivity, String key, boolean success, SvideoInfo svideoInfo) {
        videoPlayerActivity.applySvideoInfo(key, success, svideoInfo);
    }

    public static void setPausedByUser(boolean paused) {
        VideoPlayerActivity.pausedByUser = paused;
    }

    public static boolean getPipPlaying(VideoPlayerActivity videoPlayerActivity) {
        return videoPlayerActivity.isPipPlaying;
    }

    public static void updateFeedDescFor(VideoPlayerActivity videoPlayerActivity, boolean show, String desc) {
        videoPlayerActivity.updateFeedDesc(show, desc);
    }

    public static boolean setPipPlaying(VideoPlayerActivity videoPlayerActivity, boolean playing) {
        videoPlayerActivity.isPipPlaying = playing;
        return playing;
    }

    public static View getNoDataView(VideoPlayerActivity videoPlayerActivity) {
        return videoPlayerActivity.noDataView;
    }

    public static boolean getFromBestv(VideoPlayerActivity videoPlayerActivity) {
        return videoPlayerActivity.fromBestv;
    }

    public static View setNoDataView(VideoPlayerActivity videoPlayerActivity, View view) {
        videoPlayerActivity.noDataView = view;
        return view;
    }

    public static RelativeLayout getShareLayout(VideoPlayerActivity videoPlayerActivity) {
        return videoPlayerActivity.shareLayout;
    }

    public static ImageView getNoDataIcon(VideoPlayerActivity videoPlayerActivity) {
        return videoPlayerActivity.noDataIcon;
    }

    public static void reportItemClickFor(VideoPlayerActivity videoPlayerActivity, int position) {
        videoPlayerActivity.reportItemClick(position);
    }

    public static ImageView setNoDataIcon(VideoPlayerActivity videoPlayerActivity, ImageView view) {
        videoPlayerActivity.noDataIcon = view;
        return view;
    }

    public static void triggerFloatingWindow(VideoPlayerActivity videoPlayerActivity) {
        videoPlayerActivity.showFloatingWindow();
    }

    public static int getPlayingIndex(VideoPlayerActivity videoPlayerActivity) {
        return videoPlayerActivity.playingIndex;
    }

    public static int getPageIndex(VideoPlayerActivity videoPlayerActivity) {
        return videoPlayerActivity.pageIndex;
    }

    public static TextView getReloadButton(VideoPlayerActivity videoPlayerActivity) {
        return videoPlayerActivity.reloadButton;
    }

    public static int setPageIndex(VideoPlayerActivity videoPlayerActivity, int index) {
        videoPlayerActivity.pageIndex = index;
        return index;
    }

    public static TextView setReloadButton(VideoPlayerActivity videoPlayerActivity, TextView view) {
        videoPlayerActivity.reloadButton = view;
        return view;
    }

    public static GlobalChannelAdapter getNavAdapter(VideoPlayerActivity videoPlayerActivity) {
        return videoPlayerActivity.navAdapter;
    }

    public static TextView getNoDataTitle(VideoPlayerActivity videoPlayerActivity) {
        return videoPlayerActivity.noDataTitle;
    }

    public static void prepareAnchorOpen(VideoPlayerActivity videoPlayerActivity) {
        videoPlayerActivity.stopPlayback();
    }

    public static TextView setNoDataTitle(VideoPlayerActivity videoPlayerActivity, TextView view) {
        videoPlayerActivity.noDataTitle = view;
        return view;
    }

    public static void onSubscribeClick(VideoPlayerActivity videoPlayerActivity, String source) {
        videoPlayerActivity.toggleAnchorFavorite(source);
    }

    public static boolean getPausedByUser() {
        return pausedByUser;
    }

    public static boolean isHomeShowingFirst(VideoPlayerActivity videoPlayerActivity) {
        return videoPlayerActivity.homeShowingFirst;
    }

    public static String getCurrentPlayingId() {
        return currentPlayingId;
    }

    public static boolean setHomeShowingFirst(VideoPlayerActivity videoPlayerActivity, boolean homeShowingFirst) {
        videoPlayerActivity.homeShowingFirst = homeShowingFirst;
        return homeShowingFirst;
    }

    public static List getNavTabItems(VideoPlayerActivity videoPlayerActivity) {
        return videoPlayerActivity.navTabItems;
    }

    public static RelativeLayout getHomeNormalLayout(VideoPlayerActivity videoPlayerActivity) {
        return videoPlayerActivity.homeNormalLayout;
    }

    public static List setNavTabItems(VideoPlayerActivity videoPlayerActivity, List items) {
        videoPlayerActivity.navTabItems = items;
        return items;
    }

    public static ImageView getHomeLayoutImg(VideoPlayerActivity videoPlayerActivity) {
        return videoPlayerActivity.homeLayoutImg;
    }

    public static MiddleRecyclerView getNavigationList(VideoPlayerActivity videoPlayerActivity) {
        return videoPlayerActivity.navigationList;
    }

    public static String setFeedbanUrl(VideoPlayerActivity videoPlayerActivity, String url) {
        videoPlayerActivity.feedbanUrl = url;
        return url;
    }

    public static boolean isKeyPressed(VideoPlayerActivity videoPlayerActivity) {
        return videoPlayerActivity.keyPressed;
    }

    public static RelativeLayout getListTopLayout(VideoPlayerActivity videoPlayerActivity) {
        return videoPlayerActivity.listTopLayout;
    }

    public static TvRelativeLayout getFloatLayout(VideoPlayerActivity videoPlayerActivity) {
        return videoPlayerActivity.floatLayout;
    }

    /**
     * Cancels any pending ad JSON request and drops the current banner item; onDestroy calls it so
     * a late banner result has nothing to show.
     */
    public void clearTopAd() {
        PlayerAdvertManagerImpl.cancelJsonLoader();
        currentTopAdItem = null;
    }

    /**
     * For one brand only. It first posts the portrait destroy event, then if system rotation is
     * enabled it either finishes, when orientation is 0 and the launch was not a switch rotation,
     * or rotates to orientation 1 and sets needToRestore so onStop rotates back.
     */
    public final void handleFfalconOrientation() {
        if ("ffalcon_orange".equals(AppConfig.brand)) {
            Log.i("VideoPlayerActivity", "post LeiniaoProtraitDestroyEvent");
            EventBus.getDefault().post(new LeiniaoProtraitDestroyEvent());
            rotatingScreen = TclRotatingScreen.getInstance(this);
            int orientation = rotatingScreen.getScreenOritation();
            Log.i("VideoPlayerActivity", "orientation:" + orientation);
            if (!SystemPropertiesUtils.isScreenRotationEnabled()) {
                return;
            }
            if (orientation == 0 && !isSwitchRotate) {
                finish();
            } else {
                Log.i("VideoPlayerActivity", "\u62a2\u5360\u5f0fSCREEN_MOTION_HORIZONTAL");
                needToRestore = true;
                rotatingScreen.rotate(1, VideoPlayerActivity.class.getName(), true);
            }
        }
    }

    /**
     * Reports a click on a list row except rows whose template is "feed_ad". An stp report is sent
     * only when the item has an stp, as "template:reportId:stp:mtype", where user-guide ads put
     * "userGuideAd" in place of the template.
     */
    public final void reportItemClick(int position) {
        MediaExtend extend = playListAdapter.getItem(position);
        if (extend != null && !"feed_ad".equalsIgnoreCase(extend.getAction_template())) {
            SettingsStore.getInstance().saveCurrentSettings();
            ClickReportInfo.getInstance().setItemSource(extend.getSource());
            if (!TextUtils.isEmpty(extend.getStp())) {
                StringBuffer buffer = new StringBuffer()
                        .append(extend.isUserGuideAd() ? "userGuideAd" : extend.getAction_template())
                        .append(":" + MediaConstant.getReportId(extend.getAction_template(), extend))
                        .append(":" + extend.getStp()).append(":" + extend.getMtype());
                ReportUtil.sendStpReport(ClickReportInfo.getInstance(), "1", ClickReportInfo.getInstance().getFloor(), buffer.toString());
            }
            String itemMediaId = extend.getMedia_id();
            // User-guide ad rows report click type "59" and every other row reports "4"; content
            // id, play mode, video flag and mtype go into the shared ClickReportInfo before
            // sending.
            String clickType = extend.isUserGuideAd() ? "59" : "4";
            ClickReportInfo.getInstance().setClickType(clickType);
            ClickReportInfo.getInstance().setContentId(itemMediaId);
            ClickReportInfo.getInstance().setPlayMode("1");
            ClickReportInfo.getInstance().setVideo("2");
            ClickReportInfo.getInstance().setMtype(extend.getMtype());
            ReportUtil.sendClickReport(ClickReportInfo.getInstance());
        }
    }

    /**
     * Only views tagged with an ActiviesDataWrapper are acted on: the activity's own click
     * handling runs first, then a click report whose type depends on the activity type. Type 1
     * also reports the play id and activity id.
     */
    public final void reportFloatClick(View view) {
        if (view != null) {
            if (view.getTag() instanceof ActiviesDataWrapper) {
                ActivityActionTracker.getInstance().trackClick(ActivityActionTracker.CLICK_TYPE_ACTIVITY);
                ActiviesDataWrapper wrapper = (ActiviesDataWrapper) view.getTag();
                ActivitiesUtil.handleOnClick(wrapper);

                ClickReportInfo info = ClickReportInfo.getInstance();
                if (1 == wrapper.getActivityType()) {
                    info.setIsHp("");
                    info.setClickType("31");
                    info.setContentId(wrapper.getmPlayId());
                    info.setSceneId(wrapper.getId());
                } else if (3 == wrapper.getActivityType()) {
                    info.setIsHp("");
                    info.setClickType("51");
                } else {
                    info.setIsHp("");
                    info.setClickType("39");
                }
                ReportUtil.sendClickReport(info);
            } else {
                Log.d("VideoPlayerActivity", "onClick: floationFixLayout invalid data");
            }
        }
    }

    /**
     * Requests the next 60-item page of the list on screen and appends it through
     * PageDataObserver. Tab 0 pages through the channel url of channelId, other tabs through
     * currentUrl. Requests stop after 3 invalid responses or once the loaded count reaches the
     * list's total.
     */
    public final void loadNextPageData() {
        Log.i("VideoPlayerActivity", "downloadNextPageData");
        if (pageRetryCount >= 3) {
            return;
        }
        Log.i("VideoPlayerActivity", "downloadNextPageData, mUrl:" + currentUrl);
        String url;
        if (pageIndex == 0) {
            url = UrlBuilder.getVretrieveTypeUrl(String.valueOf(channelId));
        } else {
            url = currentUrl;
        }

        // totalnum starts as the item count of the first load and PageDataObserver adds each
        // page's reported total, so this is the upper bound for paging.
        int count = currentData.getTotalnum();
        int size;
        if (pageItemCounts.get(MediaConstant.removePageParam(url)) == null) {
            size = 0;
        } else {
            size = pageItemCounts.get(MediaConstant.removePageParam(url)).intValue();
        }
        Log.i("VideoPlayerActivity", "downloadNextPageData, total:" + count + ", itemNum:" + size);
        // Example: totalnum 320 with 320 items already counted for this url stops here; with 130
        // counted paging continues.
        if (count <= size) {
            return;
        }
        // Example: 130 items loaded gives page 130/60 = 2, so page 3 with size 60 is requested
        // next; with 0 loaded, page 1 is requested.
        int page = size / 60;
        Log.i("VideoPlayerActivity", "downloadNextPageData, mPageIndex:" + page);
        int rest = size % 60;
        if (pageIndex == 0) {
            String baseUrl = UrlBuilder.getVretrieveTypeUrl(String.valueOf(channelId));
            page++;
            currentUrl = MediaConstant.buildPageUrl(baseUrl, page, 60);
        } else {
            String baseUrl = currentUrl;
            page++;
            currentUrl = MediaConstant.buildPageUrl(baseUrl, page, 60);
        }
        Log.i("VideoPlayerActivity", "downloadNextPageData mCurrentUrl\uff1a" + currentUrl);
        // The observer constructor also stores the url in nextPageUrl, and its callbacks append to
        // currentData.
        PageDataObserver observer = new PageDataObserver(this, currentUrl);
        if (nextPageLoader == null) {
            nextPageLoader = new JsonLoader(observer);
        }
        // Only one page request runs at a time; a call while one is loading returns before the new
        // observer is attached.
        if (nextPageLoader.isLoading()) {
            return;
        }
        nextPageLoader.setObserver(observer);
        nextPageLoader.load(currentUrl);
    }

    /**
     * Handles the media-info result for the opened id; results keyed to any other id, such as a
     * request left over from before onNewIntent, are ignored. On success the fields are copied
     * into mediaExtend and the relate list loads without another info request. On failure the
     * loading bar closes and the current specialData is shown, or the no-data view when it is
     * null.
     */
    public final void applySvideoInfo(String index, boolean isSuccess, SvideoInfo data) {
        Log.i("VideoPlayerActivity", "downloadVideoPlayInfo, index:" + index + "" + isSuccess);
        if (this.isFinishing()) {
            return;
        }
        if (mediaId.equals(index)) {
            if (isSuccess) {
                mediaExtend.setName(data.getData().getName());
                mediaExtend.setImg(data.getData().getStill());
                mediaExtend.setAword(data.getData().getAword());
                mediaExtend.setCreate_time(data.getData().getCreate_time());
                mediaExtend.setDuration(data.getData().getDuration());
                mediaExtend.setAnchor_icon(data.getData().getAnchor_icon());
                mediaExtend.setAnchor_id(data.getData().getAnchor_id());
                mediaExtend.setAnchor_name(data.getData().getAnchor_name());
                needMediaInfo = false;
                // The loader ends on its own thread; the list load shows its loading bar, so it
                // starts on the main thread as the failure branch's update does.
                GlobalApplication.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        loadPlayList(UrlBuilder.getRelateUrl(mediaId), needMediaInfo, false);
                    }
                });
            } else {
                LoadingBar.getInstance().dismiss();
                GlobalApplication.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        applyPlayData(getSpecialData(VideoPlayerActivity.this), getTabSource(VideoPlayerActivity.this),
                                0, 0, false);
                    }
                });
            }
        }
    }

    /**
     * Returns null before the player view exists.
     */
    public MediaExtend getCurrentPlayMedia() {
        PlayerFrameLayout playerLayout = this.playerLayout;
        if (playerLayout != null) {
            return playerLayout.getCurrentPlayMedia();
        }
        return null;
    }

    /**
     * Returns -1 before the player view exists.
     */
    public int getCurrentPosition() {
        PlayerFrameLayout playerLayout = this.playerLayout;
        if (playerLayout != null) {
            return playerLayout.getCurrentPosition();
        }
        return -1;
    }

    /**
     * Runs on the UI thread because loader callbacks reach this path; before the no-data stub is
     * inflated there is nothing to hide.
     */
    public final void hideNoDataView() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getNoDataView(VideoPlayerActivity.this) != null) {
                    getNoDataView(VideoPlayerActivity.this).setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Copies the float timing, interval, daily pop limit and media-float delay from
     * ActivityConfig; showActivities and refreshActivities read these fields later.
     */
    public final void initActivityTimeConfig() {
        floatTiming = ActivityConfig.getInstance().getFloatTiming();
        floatInterval = ActivityConfig.getInstance().getFloatInterval();
        popCountLimit = ActivityConfig.getInstance().getPopCountLimit();
        floatDelaySeconds = ActivityConfig.getInstance().getVplayToMFloatTimes();
        Log.d("VideoPlayerActivity", "initActiviesTimeConf: mFloatTiming is " + floatTiming + " mVplayToMFloatTimes " + floatDelaySeconds);
    }

    /**
     * Reads the zan state of the playing media from HandleDbManager, keyed "mplay" for video type
     * 0 and "vplay" for type 2. Other types keep the old isZanOn, but the view is still refreshed.
     */
    public final void loadCurrentPlayMediaZan() {
        if (playerLayout.getCurrentPlayMedia() != null) {
            int videoType = playerLayout.mVideoType;
            if (videoType == 0) {
                isZanOn = HandleDbManager.getInstance().contains(playerLayout.getCurrentPlayMedia().getMedia_id(), "mplay");
            } else if (videoType == 2) {
                isZanOn = HandleDbManager.getInstance().contains(playerLayout.getCurrentPlayMedia().getMedia_id(), "vplay");
            }
            updateZanView(isZanOn);
        }
    }

    /**
     * Builds feedbanUrl on a worker thread from the ad config and deliver parameters, using vip
     * flag "0" when no pay level is known. A relate load that finishes before this task sets the
     * url skips the banner.
     */
    public final void loadAdConfig() {
        GlobalApplication.getInstance().runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                AdConfigBean adConfig = UrlBean.getAdConfig();
                if (adConfig != null) {
                    PayLevelBean payLevel = UserManager.getInstance().getPayLevel();
                    String isVip = payLevel != null ? payLevel.getData().getIsvip() : "0";
                    String params = "" + UrlBean.getDeliverParamsMap(GlobalApplication.getApplication(), null, null, null, isVip,
                            ClickReportInfo.getInstance().getIsHp());
                    setFeedbanUrl(VideoPlayerActivity.this, adConfig.getFtv_child_feedban() + params);
                }
            }
        });
    }

    /**
     * Sets up the left tab list and the zoom pivots. Both player views pivot 36px left of their
     * edge at mid-screen height, the same offset the zoom animations translate by, so they shrink
     * toward the tab list.
     */
    public final void initNavigation() {
        navigationList = (MiddleRecyclerView) this.findViewById(R.id.global_navigation_list);
        navigationList.setBlockFocusOutDirections(View.FOCUS_DOWN, View.FOCUS_DOWN);
        playerWrapper = (RelativeLayout) this.findViewById(R.id.video_player_wrapper);
        playerWrapper.setPivotX(-DimenUtils.getDimension(R.dimen.dimen_36px));
        playerWrapper.setPivotY(GlobalApplication.screenHeight / 2);
        playerLayout.setPivotX(-DimenUtils.getDimension(R.dimen.dimen_36px));
        playerLayout.setPivotY(GlobalApplication.screenHeight / 2);
        navLayoutManager = new CenteredLinearLayoutManagerBase(this, 1, false);
        navigationList.setLayoutManager(navLayoutManager);
        navAdapter = new GlobalChannelAdapter(this);
        navigationList.setAdapter(navAdapter);
        // The chosen position is stored at once, but loading waits 300 ms on the handler, so
        // passing over several tabs loads only the one the user stops on.
        navAdapter.setOnItemSelectedListener(new TvRecyclerView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(View view, int i) {
                Log.d("VideoPlayerActivity", "mGlobalNavigationAdapter onItemSelected: position" + i);
                setPageIndex(VideoPlayerActivity.this, i);
                if (getHandler(VideoPlayerActivity.this).hasMessages(MSG_CHANGE_NAV_TAB)) {
                    getHandler(VideoPlayerActivity.this).removeMessages(MSG_CHANGE_NAV_TAB);
                }
                Message message = getHandler(VideoPlayerActivity.this).obtainMessage();
                message.what = MSG_CHANGE_NAV_TAB;
                message.arg1 = i;
                getHandler(VideoPlayerActivity.this).sendMessageDelayed(message, 300L);
            }

            @Override
            public void onItemLostSelected(View view, int i) {
            }
        });
        loadNavigationTabs();
    }

    /**
     * Rebuilds the tab list from the global video list and puts a synthetic recommend tab at
     * position 0. That tab's url is the relate url of mediaId, null when there is no id, and
     * refreshNewTab recognises it by its action template. A failed load leaves the tabs unchanged.
     */
    public final void loadNavigationTabs() {
        GlobalDataManager.getInstance().loadGlobalVideoList(new GlobalDataManager.LoadCallback() {
            @Override
            public void onLoadSuccess(Object result) {
                NewsTabBean bean = GlobalDataManager.getInstance().getNewsTab();
                if (bean != null && bean.getData() != null) {
                    List<NewsTabBean.NewsTabData.NewsTabItem> items = bean.getData().getItems();
                    List list = new ArrayList<>();
                    if (items != null) {
                        for (NewsTabBean.NewsTabData.NewsTabItem tabItem : items) {
                            list.add(tabItem);
                        }
                    }
                    NewsTabBean.NewsTabData.NewsTabItem recommendItem = new NewsTabBean.NewsTabData.NewsTabItem();
                    recommendItem.setName(VideoPlayerActivity.this.getResources().getString(R.string.recommend_title));
                    recommendItem.setAction_template("tv.fun.orange.ui.special.VideoPlayerActivity.navigation_recommend");
                    if (TextUtils.isEmpty(getMediaId(VideoPlayerActivity.this))) {
                        recommendItem.setUrl(null);
                    } else {
                        recommendItem.setUrl(UrlBuilder.getRelateUrl(getMediaId(VideoPlayerActivity.this)));
                    }
                    list.add(0, recommendItem);
                    setNavTabItems(VideoPlayerActivity.this, list);
                    getNavAdapter(VideoPlayerActivity.this).setData(getNavTabItems(VideoPlayerActivity.this));
                }
            }

            @Override
            public void onLoadFail() {
            }
        });
    }

    /**
     * Restarts the 5 s countdown of the home-view swap, removing any pending run first so only one
     * is queued. The animators are created once here, and embedded or partner modes never swap.
     */
    @SuppressLint("ResourceType")
    public final void scheduleHomeSwitch() {
        if (AppType.isEmbeddedMode() || AppType.isPartnerMode()) {
            return;
        }
        if (homeLayAnimatorOut == null) {
            homeLayAnimatorOut = RotationAnimators.createOutAnimator(this);
        }
        if (homeLayAnimatorIn == null) {
            homeLayAnimatorIn = RotationAnimators.createInAnimator(this);
        }
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacks(hideHomeRunnable);
            this.handler.postDelayed(hideHomeRunnable, 5000L);
        }
    }

    /**
     * Binds a loaded list to the screen. When changeTab is false the list becomes the playing,
     * shown and recommend list, item index is played and the buttons are set up; when true only
     * the shown list changes. Null or empty data shows the no-data view on a first load and is
     * ignored on a tab change.
     */
    public void applyPlayData(SpecialMediaData data, String source, final int index, int position, final boolean changeTab) {
        Log.d("VideoPlayerActivity", "changeTab " + changeTab);
        playList.setVisibility(View.INVISIBLE);
        if (data == null) {
            Log.d("VideoPlayerActivity", "initUi data is null ");
            if (changeTab) {
                return;
            }
            showNoData(getResources().getString(R.string.connecttimeout));
            return;
        }
        // An empty list from source "4" shows the anchor-specific message, any other source the
        // connection timeout message.
        if (data.getItems().length == 0) {
            Log.d("VideoPlayerActivity", "initUi data is invaild");
            if (changeTab) {
                return;
            }
            if ("4".equals(source)) {
                showNoData(getResources().getString(R.string.no_anchor_data));
            } else {
                showNoData(getResources().getString(R.string.connecttimeout));
            }
            return;
        }
        hideNoDataView();
        playFocusView.setVisibility(View.VISIBLE);
        playList.setVisibility(View.VISIBLE);
        // Video type 5 hides the anchor block; other types show it and hide the feed description
        // that type 5 may show.
        if (playerLayout.mVideoType == 5) {
            anchorContainer.setVisibility(View.GONE);
        } else {
            feedDesc.setVisibility(View.GONE);
            anchorContainer.setVisibility(View.VISIBLE);
        }
        titleText.setVisibility(View.VISIBLE);
        // Share is hidden in the lite version and when one strategy opened the page with
        // fromBestv; zan is hidden only in that second case.
        shareLayout.setVisibility(!AppConfig.liteVersion && (!StrategyConfig.isJsyxOrange() || !fromBestv) ? View.VISIBLE : View.GONE);
        zanLayout.setVisibility(StrategyConfig.isJsyxOrange() && fromBestv ? View.GONE : View.VISIBLE);

        // First load: all three lists point to the same object, which is what later identity
        // checks between specialData and currentData rely on.
        if (!changeTab) {
            this.recommendData = data;
            this.currentData = data;
            this.specialData = data;
            // The arrow hinting at the tab list appears only once tabs exist and ads may be shown,
            // the same condition under which DPAD_RIGHT opens the list.
            if (!AppConfig.liteVersion && navTabItems != null && canShowAds()) {
                navigationArrow.setVisibility(View.VISIBLE);
            }
            clickReportType = source;
            playingIndex = index;
            if (!AppType.isEmbeddedMode() && !AppType.isPartnerMode()) {
                homeButton.setVisibility(View.VISIBLE);
            } else {
                homeButton.setVisibility(View.GONE);
            }

            // Two brand values share one home label and icon, a third brand gets its own, and
            // every other brand gets the default label.
            if (!"lntv_orange".equals(AppConfig.brand) && !"jlgd_orange".equals(AppConfig.brand)) {
                if ("huantvchanghong_orange".equals(AppConfig.brand)) {
                    homeText.setText(getResources().getString(R.string.orange_home_changhong));
                    homeIcon.setImageResource(R.drawable.icon_changhong_home);
                } else {
                    homeText.setText(getResources().getString(R.string.orange_home));
                }
            } else {
                homeText.setText(getResources().getString(R.string.orange_home_jlgd));
                homeIcon.setImageResource(R.drawable.icon_lntv_home);
            }
            setBackground(specialData.getBg_img_spec(), specialData.getName());
            // index must be inside the items array. For example index 3 plays the fourth item,
            // sets the title from it and scrolls the list to row 3 once it has been laid out.
            String currentMediaId = specialData.getItems()[playingIndex].getMedia_id();
            Log.i("VideoPlayerActivity", "channel_id:" + channelId);
            currentPlayingId = currentMediaId;
            playListAdapter.setItemsWithTab(specialData.getItems(), navAdapter.getItemName(pageIndex));
            // Posted so the scroll happens after the adapter's new data is laid out; changeTab is
            // false in this branch, so the play focus is requested before playback starts.
            playList.post(new Runnable() {
                @Override
                public void run() {
                    getPlayList(VideoPlayerActivity.this).scrollToPosition(index);
                    if (!changeTab) {
                        getPlayFocus(VideoPlayerActivity.this).requestFocus();
                    }
                    VideoPlayerActivity.this.startPlayback();
                }
            });

            titleText.setText(specialData.getItems()[playingIndex].getName());

            playerLayout.setVisibility(View.VISIBLE);
            playerLayout.setPlayerPage("video");
            this.playerLayout.setPlayerStatusListener(this);
            // When window playback is forced off or unsupported, the player goes full screen at
            // once and may not shrink back into the window.
            if (StrategyConfig.isForceFullScreen() || !StrategyConfig.isWindowPlaySupported()) {
                playerLayout.setFullScreen();
                playerLayout.setFocusable(true);
                if (!changeTab) {
                    playerLayout.requestFocus();
                }
                playerLayout.setCanScaleToWindow(false);
            }
            playerLayout.setShowProgress();
            // Web feed media show their own image as the window background and their text as feed
            // description. isNormalBg makes the default background come back only once after such
            // media ends.
            playerLayout.setPlayWebMediaListener(new PlayerFrameLayout.PlayWebMediaListener() {
                @Override
                public void playWebMedia(boolean show, String img, String socialTag, String aword) {
                    if (show && img != null) {
                        Log.d("VideoPlayerActivity", "" + img);
                        updateFeedDescFor(VideoPlayerActivity.this, true, aword);
                        isNormalBg = false;
                        ImageLoadHelper.load(VideoPlayerActivity.this, img, new BaseUMActivity.AdvertListener() {
                            @Override
                            public void onAdvertReady(Bitmap bitmap) {
                                super.onAdvertReady(bitmap);
                                getWindow().setBackgroundDrawable(new BitmapDrawable(bitmap));
                            }
                        }, "", null);
                    } else if (!isNormalBg) {
                        Log.d("VideoPlayerActivity", "");
                        isNormalBg = true;
                        getWindow().setBackgroundDrawable(BackgroundHelper.getDefaultBackground(VideoPlayerActivity.this));
                        updateFeedDescFor(VideoPlayerActivity.this, false, null);
                    }
                }
            });
            return;
        }
        // Tab change: only the shown list is replaced. A tab other than the playing one scrolls to
        // its top, and returning to the playing tab scrolls back to the playing row.
        this.currentData = data;
        playListAdapter.setItemsWithTab(data.getItems(), navAdapter.getItemName(pageIndex));
        if (specialData != currentData) {
            if (currentData.getItems() != null && currentData.getItems().length != 0) {
                playList.post(new Runnable() {
                    @Override
                    public void run() {
                        getPlayList(VideoPlayerActivity.this).scrollToPosition(0);
                    }
                });
            }
        } else {
            Log.d("VideoPlayerActivity", "back to play list and playingIndex " + playingIndex);
            playList.post(new Runnable() {
                @Override
                public void run() {
                    getPlayList(VideoPlayerActivity.this).scrollToPosition(getPlayingIndex(VideoPlayerActivity.this));
                }
            });
        }
    }

    /**
     * Loads a relate or tab url into currentData. When needLoadMediaFirst is true it requests
     * media info instead, and that callback calls back here with false. The loading bar appears
     * only for non-tab loads.
     */
    public void loadPlayList(String url, boolean needLoadMediaFirst, boolean changeTab) {
        Log.i("VideoPlayerActivity", "loadData, needLoadMediaFirst:" + needLoadMediaFirst + " changeTab is " + changeTab);
        isChangeTab = changeTab;
        if (needLoadMediaFirst) {
            loadMediaInfo();
            return;
        }
        if (!changeTab) {
            LoadingBar.getInstance().show(this, true, this, -1, !showAdvert ? 1 : 0);
        }
        // The loader and its one observer live across calls, so loadedUrl holds the url of the
        // latest result.
        JsonLoader pageLoader = this.pageLoader;
        if (pageLoader == null) {
            this.pageLoader = new JsonLoader(new JsonLoadObserver() {
                // Set in OnLoadResult and read in OnLoadEnd to tell which tab the finished request
                // belonged to.
                public String loadedUrl = null;

                @Override
                public void OnLoadEnd(JsonLoadObserver.StateCode code) {
                    Log.i("VideoPlayerActivity", "OnLoadEnd, stateCode:" + code);
                    if (VideoPlayerActivity.this.isFinishing()) {
                        return;
                    }
                    LoadingBar.getInstance().dismiss();
                    // results of a tab that is no longer selected are dropped
                    if (getNavAdapter(VideoPlayerActivity.this).getItems() != null
                            && getNavAdapter(VideoPlayerActivity.this).getItems().size() > getPageIndex(VideoPlayerActivity.this)
                            && getPageIndex(VideoPlayerActivity.this) >= 0) {
                        String tabUrl = getNavAdapter(VideoPlayerActivity.this)
                                .getItems().get(getPageIndex(VideoPlayerActivity.this)).getUrl();
                        String sourceId = UrlSigner.getQueryParameter(loadedUrl, "");
                        String targetId = UrlSigner.getQueryParameter(tabUrl, "");
                        Log.i("VideoPlayerActivity", "sourceId is " + sourceId + "targeId is " + targetId);
                        if (!TextUtils.equals(sourceId, targetId)) {
                            return;
                        }
                    }
                    // A failed non-tab load shows the no-data view; a failed tab load leaves the
                    // screen as it was.
                    if (code != JsonLoadObserver.StateCode.SUCCESS) {
                        GlobalApplication.getInstance().runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.d("VideoPlayerActivity",
                                        "runOnUiThread is changeTab " + isChangingTab(VideoPlayerActivity.this));
                                if (!isChangingTab(VideoPlayerActivity.this)) {
                                    applyPlayData(null, getTabSource(VideoPlayerActivity.this), 0, 0,
                                            isChangingTab(VideoPlayerActivity.this));
                                }
                            }
                        });
                    } else {
                        // Both branches pass the change-tab flag read on the main thread when the
                        // runnable runs, not the value it had when the load started.
                        GlobalApplication.getInstance().runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.d("VideoPlayerActivity",
                                        "runOnUiThread is changeTab " + isChangingTab(VideoPlayerActivity.this));
                                if (isChangingTab(VideoPlayerActivity.this)) {
                                    applyPlayData(getCurrentData(VideoPlayerActivity.this),
                                            getTabSource(VideoPlayerActivity.this), 0, 0,
                                            isChangingTab(VideoPlayerActivity.this));
                                } else {
                                    applyPlayData(getCurrentData(VideoPlayerActivity.this),
                                            getTabSource(VideoPlayerActivity.this), 0, 0,
                                            isChangingTab(VideoPlayerActivity.this));
                                }
                            }
                        });
                    }
                }

                @Override
                public void OnLoadError(String error) {
                    Log.i("VideoPlayerActivity", "OnLoadError");
                }

                @Override
                @RequiresApi(api = 12)
                public boolean OnLoadResult(String resultUrl, String jsonStr) {
                    loadedUrl = resultUrl;
                    Log.i("VideoPlayerActivity", "OnLoadResult, url:" + resultUrl);
                    if (TextUtils.isEmpty(jsonStr)) {
                        Log.e("VideoPlayerActivity", "OnLoadResult,jsonStr:" + jsonStr);
                        return false;
                    }
                    // Items already counted for this url when a later page is loaded; for page 1
                    // the count restarts at 0.
                    int loadedCount = MediaConstant.getPageIndex(resultUrl) > 1
                            ? ((Integer) getPageItemCounts(VideoPlayerActivity.this).get(MediaConstant.removePageParam(resultUrl)))
                            .intValue() : 0;
                    RelateVideoBean bean;
                    try {
                        bean = JSON.parseObject(jsonStr, RelateVideoBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        bean = null;
                    }
                    // Valid only with retCode "200" and at least one item.
                    if (bean != null && "200".equalsIgnoreCase(bean.getRetCode()) && bean.getData() != null
                            && bean.getData().size() != 0) {
                        if (bean.getData() != null && bean.getData().size() > 0) {
                            // The first item's channel is the channel that tab-0 paging requests
                            // next.
                            setChannelId(VideoPlayerActivity.this, bean.getData().get(0).getChannel_id());
                        }
                        // On the opened media's own load, every entry with the same id, compared
                        // ignoring case, is removed and mediaExtend is put first, so [A, X, B]
                        // opened for X becomes [X, A, B] with the opened video at index 0 once.
                        if (!isChangingTab(VideoPlayerActivity.this)) {
                            Iterator<MediaExtend> iterator = bean.getData().iterator();
                            while (iterator.hasNext()) {
                                MediaExtend extend = iterator.next();
                                if (extend != null && extend.getMedia_id()
                                        .equalsIgnoreCase(getMediaId(VideoPlayerActivity.this))) {
                                    iterator.remove();
                                }
                            }
                            bean.getData().add(0, getMediaExtend(VideoPlayerActivity.this));
                        }
                        MediaExtend[] items = bean.getData().toArray(new MediaExtend[bean.getData().size()]);
                        if (getPageIndex(VideoPlayerActivity.this) == 0) {
                            setRelatedUrl(VideoPlayerActivity.this, MediaConstant.removePageParam(resultUrl));
                        }
                        Log.i("VideoPlayerActivity", "releateUrl:" + getRelatedUrl(VideoPlayerActivity.this));
                        Log.i("VideoPlayerActivity", "releateUrl last:" + getPageIndex(VideoPlayerActivity.this));
                        // The count is stored before feed ads are inserted, so ads never move the
                        // paging: 20 items on page 1 store 20 even if ads make the array longer.
                        getPageItemCounts(VideoPlayerActivity.this).put(MediaConstant.removePageParam(resultUrl), loadedCount + items.length);
                        VideoPlayerActivity.this.loadFeedbanAd();
                        // Newly fetched feed ads join the shared list, and the whole shared list
                        // is inserted into this first page by PlayUtil.insertFeedAds with page
                        // number 1.
                        appendAdItems(PlayerAdvertManagerImpl.downloadFeedAd(null, null, null));
                        if (getAdItems() != null && getAdItems().size() > 0) {
                            synchronized (getAdItems()) {
                                items = PlayUtil.insertFeedAds(items, getAdItems(), 1);
                            }
                        }
                        // A new SpecialMediaData object is made for every load, so a tab's data is
                        // never the same object as the playing list unless applyPlayData assigned
                        // it.
                        setCurrentData(VideoPlayerActivity.this, new SpecialMediaData());
                        getCurrentData(VideoPlayerActivity.this).setItems(items);
                        getCurrentData(VideoPlayerActivity.this).setTotalnum(items.length);
                        getCurrentData(VideoPlayerActivity.this).setAdd_img(1);
                        setCurrentUrl(VideoPlayerActivity.this, resultUrl);
                        // The capacity is total heap in KB divided by 8 and counts entries,
                        // because LruCache counts each entry as 1 unless sizeOf is overridden: 48
                        // MB of heap gives 49152 / 8 = 6144 lists.
                        if (getPageCache(VideoPlayerActivity.this) == null) {
                            long memoryKb = Runtime.getRuntime().totalMemory() / 1024L;
                            setPageCache(VideoPlayerActivity.this, new LruCache<>((int) memoryKb / 8));
                        }
                        getPageCache(VideoPlayerActivity.this).put(getCurrentUrl(VideoPlayerActivity.this),
                                getCurrentData(VideoPlayerActivity.this));
                        return true;
                    }
                    // Invalid data on the opened media's own load fetches its media info; when the
                    // decrypted response's status field is "404", the loading state becomes
                    // VIDEO_SOLD_OUT and the item's history and favorite rows are deleted. Any
                    // error in that check is only logged.
                    Log.e("VideoPlayerActivity", "OnLoadResult, data is invalid");
                    if (!isChangingTab(VideoPlayerActivity.this)) {
                        try {
                            String response = HttpFetcher.fetchString(UrlBuilder.getMediaInfoUrl(getMediaId(VideoPlayerActivity.this)));
                            if ("404".equals(JSON.parseObject(AesUtil.decrypt(new StringBuffer(response), ""))
                                    .getString(""))) {
                                VideoPlayerActivity.this.loadingState = LoadingBar.LoadingState.VIDEO_SOLD_OUT;
                                HistoryDao.getInstance().removeHistory(getMediaId(VideoPlayerActivity.this), "vplay");
                                FavoriteDao.getInstance().deleteById(getMediaId(VideoPlayerActivity.this), "vplay");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return false;
                }

                @Override
                public void OnLoadStart() {
                    Log.i("VideoPlayerActivity", "OnLoadStart");
                }
            });
        } else if (pageLoader.isLoading()) {
            // Cancelling first lets the latest url win; without it a slower earlier request could
            // overwrite the tab the user picked.
            this.pageLoader.cancel();
        }
        this.pageLoader.load(url);
    }

    /**
     * Requests the top banner ad. FeedBanAdLoader stores the first ad as currentTopAdItem and then
     * shows or hides the banner.
     */
    public void loadFeedbanAd() {
        if (TextUtils.isEmpty(feedbanUrl)) {
            Log.d("VideoPlayerActivity", "");
            return;
        }
        PlayerAdvertManagerImpl.loadJsonAds(feedbanUrl, new FeedBanAdLoader(this));
    }

    /**
     * Shows the loading bar and requests media info for mediaId. The chain SVideoInfoCallBack,
     * MediaInfoCallback, onSvideoInfo and applySvideoInfo continues the load, and the callback is
     * also kept in mediaInfoHandler.
     */
    public final void loadMediaInfo() {
        Log.i("VideoPlayerActivity", "loadMediaInfo");
        LoadingBar.getInstance().show(this, true, this, -1, 0);
        MediaInfoCallback callback = mediaInfoHandler = new MediaInfoCallback(this);
        SVideoInfoCallBack jsonLoaderHandle = new SVideoInfoCallBack(mediaId, callback);
        new JsonLoader(jsonLoaderHandle).load(UrlBuilder.getMediaInfoUrl(mediaId));
    }

    /**
     * Chooses the promotion for the media now playing. A media-scoped fixed activity fills the
     * inline float only when no media-scoped timed activity exists; a timed activity gets a
     * FloatingWindow of type 2 shown after floatDelaySeconds. showActivities then handles the
     * anchor- and channel-level activities.
     */
    public final void refreshActivities(MediaExtend extend, int position) {
        String extendMediaId = extend.getMedia_id();
        if (TextUtils.isEmpty(extendMediaId)) {
            return;
        }
        String trimmedId = extendMediaId.trim();
        List<IActivitiesBean> activitiesByMedia = ActivityConfig.getInstance().getActivitiesByMediaId(trimmedId);
        IActivitiesBean fixActivity = ActivitiesUtil.filterFixActivities(activitiesByMedia);
        // Ends true only when the inline fixed activity is shown; the else branch clears it.
        boolean hasFixVToM = true;
        if (fixActivity != null) {
            fixActivity.setActivityType(1);
        }
        IActivitiesBean timingActivity = ActivitiesUtil.filterTimingActivities(activitiesByMedia);
        if (timingActivity != null) {
            timingActivity.setActivityType(1);
        }
        boolean hasFloationVToM = timingActivity != null;
        if (timingActivity == null && fixActivity != null) {
            Log.d("VideoPlayerActivity", "playerToPlayHook: hasFix");
            floatLayout.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadActivityIcon(GlobalApplication.getApplication(), floatImage, fixActivity.getIcon());
            floatLayout.setTag(fixActivity);
            // Down from the play focus goes to the float, and down from the float goes to the
            // anchor name when visible, otherwise to zan.
            playFocusView.setNextFocusDownId(R.id.floation_fix_layout);
            if (anchorLayout != null && anchorLayout.getVisibility() == View.VISIBLE) {
                floatLayout.setNextFocusDownId(R.id.detail_video_anchor_name);
            } else {
                floatLayout.setNextFocusDownId(R.id.zan_layout);
            }

            ClickReportInfo clickReportInfo = new ClickReportInfo();
            clickReportInfo.setIsHp("");
            clickReportInfo.setClickType("30");
            clickReportInfo.setContentId(fixActivity.getmPlayId());
            clickReportInfo.setSceneId(fixActivity.getId());
            ReportUtil.sendClickReport(clickReportInfo);
            // Posted so focus moves after layout; only one brand focuses the float automatically,
            // and only before any key has been pressed.
            floatLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (!isKeyPressed(VideoPlayerActivity.this) && "jsyd_orange".equals(AppConfig.brand)) {
                        getFloatLayout(VideoPlayerActivity.this).requestFocus();
                    }
                }
            });
        } else {
            floatLayout.setTag(null);
            floatLayout.setVisibility(View.GONE);
            if (anchorLayout != null && anchorLayout.getVisibility() == View.VISIBLE) {
                playFocusView.setNextFocusDownId(R.id.detail_video_anchor_name);
            } else {
                playFocusView.setNextFocusDownId(R.id.zan_layout);
            }
            hasFixVToM = false;
        }
        // Any window left from the previous media is closed and its pending show message removed,
        // so an old float never appears over new media.
        Dialog floatingWindow = this.floatingWindow;
        if (floatingWindow != null) {
            if (floatingWindow.isShowing()) {
                this.floatingWindow.cancel();
            }
            this.floatingWindow = null;
        }
        if (handler.hasMessages(MSG_SHOW_FLOATING_WINDOW)) {
            handler.removeMessages(MSG_SHOW_FLOATING_WINDOW);
        }
        // Switching to another media forgets whether the last float was shown, so the new media
        // may schedule its own.
        if (!TextUtils.equals(extendMediaId, floatMediaId)) {
            floatWindowShown = false;
        }
        if ((!TextUtils.equals(extendMediaId, floatMediaId) || !floatWindowShown) && timingActivity != null) {
            this.floatingWindow = new FloatingWindow(this, 2, DimenUtils.getDimension(R.dimen.dimen_84px),
                    DimenUtils.getDimension(R.dimen.dimen_751px), timingActivity);
            this.floatingWindow.setFloatingStatusListener(this);
            // Example: floatDelaySeconds 10 shows the window 10000 ms later; a negative delay
            // keeps the window object but never shows it.
            if (floatDelaySeconds >= 0) {
                floatMediaId = extendMediaId;
                floatWindowShown = false;
                handler.sendEmptyMessageDelayed(MSG_SHOW_FLOATING_WINDOW, floatDelaySeconds * 1000);
            }
        }

        showActivities(extend, hasFixVToM, hasFloationVToM, position);
    }

    /**
     * Applies the tab at position to the list on screen. The recommend tab reuses recommendData
     * and clears currentUrl. Other tabs do nothing when their url is empty or already shown, use a
     * cached list when one exists, and otherwise load with changeTab true.
     */
    public final void refreshNewTab(int position) {
        Log.d("VideoPlayerActivity", "refershNewTab position " + position);
        NewsTabBean.NewsTabData.NewsTabItem item = navAdapter.getItems().get(position);
        boolean isRecommend = TextUtils.equals("tv.fun.orange.ui.special.VideoPlayerActivity.navigation_recommend",
                item.getAction_template());
        SpecialMediaData data = null;
        if (isRecommend) {
            Log.d("VideoPlayerActivity", "refershNewTab: is default tab initData");
            applyPlayData(recommendData, tabSource, 0, 0, true);
            currentUrl = null;
        } else {
            String url = item.getUrl();
            if (!TextUtils.isEmpty(url) && !TextUtils.equals(currentUrl, url)) {
                LruCache<String, SpecialMediaData> cache = pageCache;
                // data is still null here, so without a cache the lookup falls through to loading.
                SpecialMediaData cached = cache != null ? cache.get(url) : data;
                if (cached != null) {
                    currentUrl = url;
                    applyPlayData(cached, tabSource, 0, 0, true);
                } else {
                    loadPlayList(item.getUrl(), false, true);
                }
            }
        }
    }

    /**
     * Fills the anchor block from the playing item. The block, subscribe button and home swap show
     * only when icon, name and id are all non-empty; because anchorId is built by string
     * concatenation it is never empty. Otherwise the block hides and the home swap stops.
     */
    public final void refreshAnchorInfo() {
        loadCurrentPlayMediaZan();
        this.anchorIconUrl = specialData.getItems()[playingIndex].getAnchor_icon();
        this.anchorNameText = specialData.getItems()[playingIndex].getAnchor_name();
        this.anchorId = "" + specialData.getItems()[playingIndex].getAnchor_id();
        Log.i("VideoPlayerActivity", "refreshAnchorFav, anchorIcon:" + anchorIconUrl + ", anchorName:" + anchorNameText + ", mAnchorId:" + anchorId);
        if (!TextUtils.isEmpty(anchorIconUrl) && !TextUtils.isEmpty(anchorNameText) && !TextUtils.isEmpty(anchorId)) {
            ImageLoadUtils.loadPlaceholder(this, this.anchorIconView, this.anchorIconUrl);
            this.anchorNameView.setText(this.anchorNameText);
            // Subscription state comes from HandleDbManager under type "anchor" and decides the
            // button label.
            this.updateAnchorFavoriteText(this.anchorFavorited = HandleDbManager.getInstance().contains(this.anchorId, "anchor"));
            if (!StrategyConfig.hideFavButton()) {
                this.subscribeButton.setVisibility(View.VISIBLE);
            }
            this.anchorLayout.setVisibility(View.VISIBLE);
            playFocusView.setNextFocusDownId(R.id.detail_video_anchor_name);
            scheduleHomeSwitch();
        } else {
            this.anchorLayout.setVisibility(View.GONE);
            this.subscribeButton.setVisibility(View.GONE);
            playFocusView.setNextFocusDownId(R.id.zan_layout);
            handler.removeCallbacks(hideHomeRunnable);
        }

        // Type 5 hides the anchor block and clears the float's down target, since nothing is below
        // it.
        if (playerLayout.mVideoType == 5) {
            anchorContainer.setVisibility(View.GONE);
            floatLayout.setNextFocusDownId(-1);
        } else {
            feedDesc.setVisibility(View.GONE);
            anchorContainer.setVisibility(View.VISIBLE);
        }
        // For one strategy opened with fromBestv, subscribe, share, home and zan stay hidden
        // whatever the earlier branches set.
        if (StrategyConfig.isJsyxOrange() && fromBestv) {
            subscribeButton.setVisibility(View.GONE);
            shareLayout.setVisibility(View.GONE);
            homeButton.setVisibility(View.GONE);
            zanLayout.setVisibility(View.GONE);
        }
    }

    /**
     * zaned is the state before the click: true removes the media from HandleDbManager, false adds
     * it. Video type 0 uses "mplay" unless mIsBestvVideo is set, type 2 stores the short-video
     * fields under "vplay", and other types change no rows. The toast, the animation (only on
     * adding) and the inverted isZanOn follow in every case.
     */
    public void toggleZan(boolean zaned) {
        String emptyType = "";
        if (zaned) {
            int videoType = this.playerLayout.mVideoType;
            if (videoType == 0) {
                HandleDbManager manager = HandleDbManager.getInstance();
                AbsPlayerFrameLayout layout = this.playerLayout;
                manager.remove(layout.mMediaId, !layout.mIsBestvVideo ? "mplay" : emptyType);
            } else if (videoType == 2) {
                HandleDbManager.getInstance().remove(this.playerLayout.mMediaId, "vplay");
            }
        } else {
            AbsPlayerFrameLayout layout = this.playerLayout;
            int videoType = layout.mVideoType;
            if (videoType == 0) {
                HandleDbManager manager = HandleDbManager.getInstance();
                AbsPlayerFrameLayout currentLayout = this.playerLayout;
                manager.addMedia(currentLayout.mMediaId, !currentLayout.mIsBestvVideo ? "mplay" : emptyType,
                        specialData.getName(), specialData.getStill());
            } else if (videoType == 2) {
                SvideoInfo.SvideoData svideoData = layout.mSvideoData;
                HandleDbManager.getInstance().addShortVideo(svideoData.getMedia_id(), "vplay", svideoData.getName(),
                        svideoData.getAnchor_icon(), svideoData.getAnchor_name(), svideoData.getAnchor_id(), svideoData.getStill());
            }
        }

        if (zaned) {
            GlobalApplication.getInstance().showToast(R.string.cancel_zan);
        } else {
            GlobalApplication.getInstance().showToast(R.string.zan_zaned);
            this.showZanAnimation();
        }
        this.updateZanView(this.isZanOn = !zaned);
    }

    /**
     * Runs on the UI thread. Hiding drops the banner item, moves focus from the banner to the play
     * focus before the banner goes, and sets the list's top margin to 98px; showing uses 40px. The
     * ad label shows only when the banner is visible and its ad_mark is "1".
     */
    public final void setTopAdVisibility(final boolean visible) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int adTextVisibility = View.GONE;
                if (!visible) {
                    currentTopAdItem = null;
                    if (getListTopLayout(VideoPlayerActivity.this).isFocused()) {
                        getPlayFocus(VideoPlayerActivity.this).requestFocus();
                        getListTopLayout(VideoPlayerActivity.this).clearFocus();
                    }
                    getListTopLayout(VideoPlayerActivity.this).setVisibility(View.GONE);
                    getTopAdDivider(VideoPlayerActivity.this).setVisibility(View.GONE);
                    ((ViewGroup.MarginLayoutParams) getPlayList(VideoPlayerActivity.this).getLayoutParams()).topMargin
                            = DimenUtils.getDimension(R.dimen.dimen_98px);
                } else {
                    ((ViewGroup.MarginLayoutParams) getPlayList(VideoPlayerActivity.this).getLayoutParams()).topMargin
                            = DimenUtils.getDimension(R.dimen.dimen_40px);
                    getListTopLayout(VideoPlayerActivity.this).setVisibility(View.VISIBLE);
                    getTopAdDivider(VideoPlayerActivity.this).setVisibility(View.VISIBLE);
                }
                ImageView adText = getPlayerAdText(VideoPlayerActivity.this);
                if (visible) {
                    AdItemBean topAdItem = currentTopAdItem;
                    if (topAdItem != null && "1".equalsIgnoreCase(topAdItem.getAd_mark())) {
                        adTextVisibility = View.VISIBLE;
                    }
                }
                adText.setVisibility(adTextVisibility);
            }
        });
    }

    /**
     * Clears specialData so onStart cannot restart the old list, stops playback, and resets the
     * player's relative state so the next startPlayback calls playSpecial instead of continuing.
     */
    public void resetPlayer() {
        specialData = null;
        hideNoDataView();
        stopPlayback();
        playerLayout.setInitRelative(false);
    }

    /**
     * Handles key-down only. With video type 5, DPAD_DOWN is swallowed from the play focus when no
     * float shows, or from the visible float. Right from the list opens the tab list, left from
     * the tab list closes it, left from the list returns to the play focus, and in the lite
     * version Back in full screen goes to the player.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            keyPressed = true;
            if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN && playerLayout.mVideoType == 5
                    && (playFocusView.hasFocus() && floatLayout.getVisibility() != View.VISIBLE
                    || floatLayout.hasFocus() && floatLayout.getVisibility() == View.VISIBLE)) {
                return true;
            }

            // DPAD_RIGHT in the list is always consumed, but the tab list opens only when tabs
            // exist and ads may be shown.
            if (this.playList != null && this.playList.hasFocus() && keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (navTabItems != null && canShowAds()) {
                    navigationArrow.setVisibility(View.GONE);
                    playLayoutZoomOut();
                }
                return true;
            }
            if (this.navigationList != null && navigationList.hasFocus() && keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                if (!AppConfig.liteVersion && canShowAds()) {
                    navigationArrow.setVisibility(View.VISIBLE);
                }
                playLayoutZoomIn();
                return true;
            }
            if (this.playList != null && playList.hasFocus() && keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                playFocusView.requestFocus();
                return true;
            }
            if (AppConfig.liteVersion && keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK && playerLayout.isFullScreen()) {
                playerLayout.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                return true;
            }
        }
        return super.dispatchKeyEvent(keyEvent);
    }

    /**
     * Flips the subscription of anchorId: it removes when subscribed and adds with the source
     * otherwise, then shows the matching toast and label. The voice commands preset
     * anchorFavorited so the flip always ends in the state they ask for.
     */
    public final void toggleAnchorFavorite(String source) {
        if (this.anchorFavorited) {
            HandleDbManager.getInstance().remove(this.anchorId, "anchor");
        } else {
            HandleDbManager.getInstance().addAnchor(this.anchorId, "anchor", this.anchorNameText, this.anchorIconUrl, source);
        }
        if (this.anchorFavorited) {
            GlobalApplication.getInstance().showToast(R.string.un_cancel_anchor_favorited);
        } else {
            GlobalApplication.getInstance().showToast(R.string.un_anchor_favorited);
        }
        this.updateAnchorFavoriteText(this.anchorFavorited ^= true);
    }

    public final void updateAnchorFavoriteText(boolean favorited) {
        String text = favorited ? "" + getResources().getString(R.string.anchor_cancel_favorite)
                : "" + getResources().getString(R.string.anchor_favorite);
        this.subscribeButton.setText(text);
    }

    /**
     * While zan has focus the focus icon shows whatever the state; otherwise the icon shows the
     * zan state.
     */
    public final void updateZanView(boolean zaned) {
        String text;
        if (zaned) {
            text = "" + this.getResources().getString(R.string.zaned);
            if (zanLayout.hasFocus()) {
                zanIcon.setBackgroundResource(R.drawable.icon_focus_zan);
            } else {
                zanIcon.setBackgroundResource(R.drawable.icon_focus_zaned);
            }
        } else {
            text = "" + this.getResources().getString(R.string.zan);
            if (zanLayout.hasFocus()) {
                zanIcon.setBackgroundResource(R.drawable.icon_focus_zan);
            } else {
                zanIcon.setBackgroundResource(R.drawable.icon_zan);
            }
        }
        zanName.setText(text);
    }

    /**
     * Paints a plain gradient colour first, then loads bgImg sized to the screen, scaled by
     * ImageLoadUtils.scaleRatio on low-hardware devices: a 1920×1080 screen with ratio 0.5
     * requests 960×540. Without bgImg the default background is used.
     */
    public final void setBackground(String bgImg, String name) {
        if (!TextUtils.isEmpty(bgImg)) {
            getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.bg_gradient)));
            int width = GlobalApplication.screenWidth;
            int height = GlobalApplication.screenHeight;
            String imgUrl;
            if (StrategyConfig.isLowHardwareDevice()) {
                float scale = ImageLoadUtils.scaleRatio;
                imgUrl = ImageLoadUtils.appendSizeParams(bgImg, (int) (width * scale), (int) (height * scale));
            } else {
                imgUrl = ImageLoadUtils.appendSizeParams(bgImg, width, height);
            }
            ImageLoadUtils.loadBackgroundImage(this, getWindow(), imgUrl);
        } else {
            getWindow().setBackgroundDrawable(BackgroundHelper.getDefaultBackground(this));
        }
    }

    /**
     * FloatingWindow calls this when it closes; it restores the focusability showFloatingWindow
     * blocked and stores hasClick in floatWindowShown, so a clicked window is not scheduled again
     * for the same media while a dismissed one may be.
     */
    @Override
    public void hide(boolean hasClick) {
        if (focusViewBeforeFloat != null) {
            Log.d("VideoPlayerActivity", "hide: mFocusView " + focusViewBeforeFloat + " hasClick " + hasClick);
            rootLayout.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            focusViewBeforeFloat.setFocusable(true);
            focusViewBeforeFloat.requestFocus();
        }
        floatWindowShown = hasClick;
    }

    /**
     * Runs only when no media-scoped activity was shown by refreshActivities. Under the daily pop
     * limit and on an interval position it picks one anchor- or channel-level activity; otherwise,
     * or when none fits, it falls back to the last list-page activity.
     */
    public final void showActivities(MediaExtend extend, boolean hasFixVToM, boolean hasFloationVToM, int position) {
        if (extend == null) {
            return;
        }
        if (!hasFixVToM && !hasFloationVToM) {
            long currentTimestamp = System.currentTimeMillis();
            int popCount = ActivitiesUtil.getTodayPopCount(currentTimestamp);
            Log.d("VideoPlayerActivity", "showActivies: popCount " + popCount);
            // Example: a limit of 3 with 3 pops already recorded today goes straight to the
            // list-page fallback.
            if (popCount < popCountLimit) {
                int firstPosition = this.floatPosition;
                // Example: floatPosition 2 and floatInterval 3 allow positions 5 and 8 but not 4;
                // floatInterval must be non-zero once floatPosition is set.
                if (firstPosition != -1 && (position - firstPosition) % floatInterval != 0) {
                    needListPageActivity = true;
                    Log.d("VideoPlayerActivity", "showActivies: mFloatInterval is " + floatInterval + " position is " + position);
                } else {
                    String extendMediaId = extend.getMedia_id();
                    String extendAnchorId = String.valueOf(extend.getAnchor_id());
                    String extendChannelId = String.valueOf(extend.getChannel_id());
                    List<IActivitiesBean> activities = ActivityConfig.getInstance()
                            .getActivitiesByIds(extendMediaId, extendAnchorId, extendChannelId);
                    IActivitiesBean filterFixActivities = ActivitiesUtil.filterFixActivities(activities);
                    IActivitiesBean filterTimingActivities = ActivitiesUtil.filterTimingActivities(activities);
                    // When both kinds exist only one is kept: the fixed one wins if it compares
                    // greater, or equal with a smaller index; otherwise the timed one wins.
                    if (filterFixActivities != null && filterTimingActivities != null) {
                        if (filterFixActivities.compareTo(filterTimingActivities) > 0
                                || filterFixActivities.compareTo(filterTimingActivities) >= 0
                                && filterFixActivities.getIndex() < filterTimingActivities.getIndex()) {
                            filterTimingActivities = null;
                        } else {
                            filterFixActivities = null;
                        }
                    }
                    if (filterFixActivities != null) {
                        filterFixActivities.setActivityType(2);
                    }
                    if (filterTimingActivities != null) {
                        filterTimingActivities.setActivityType(2);
                    }
                    // Fixed only: it fills the inline float unless a media-level fixed activity
                    // already does, and records the first position for the interval rule. A pop
                    // and a type "38" report are counted only when the media id differs from the
                    // last playerToPlay.
                    if (filterFixActivities != null && filterTimingActivities == null) {
                        needListPageActivity = false;
                        Log.d("VideoPlayerActivity", "showActivies: just fix hasFixVToM" + hasFixVToM);
                        if (!hasFixVToM) {
                            if (this.floatPosition == -1) {
                                this.floatPosition = position;
                            }
                            floatLayout.setVisibility(View.VISIBLE);
                            ImageLoadUtils.loadActivityIcon(GlobalApplication.getApplication(), floatImage, filterFixActivities.getIcon());
                            floatLayout.setTag(filterFixActivities);
                            playFocusView.setNextFocusDownId(R.id.floation_fix_layout);
                            if (anchorLayout != null && anchorLayout.getVisibility() == View.VISIBLE) {
                                floatLayout.setNextFocusDownId(R.id.detail_video_anchor_name);
                            } else {
                                floatLayout.setNextFocusDownId(R.id.zan_layout);
                            }
                            if (!TextUtils.equals(playingMediaId, extendMediaId)) {
                                ActivitiesUtil.savePopRecord(currentTimestamp, popCount + 1);
                                ClickReportInfo clickReportInfo = new ClickReportInfo();
                                clickReportInfo.setIsHp("");
                                clickReportInfo.setClickType("38");
                                ReportUtil.sendClickReport(clickReportInfo);
                            }
                        }
                    } else if (filterFixActivities == null && filterTimingActivities != null) {
                        needListPageActivity = false;
                        Log.d("VideoPlayerActivity", "showActivies: just has floation hasFloationVToM " + hasFloationVToM);
                        if (!hasFloationVToM) {
                            if (this.floatPosition == -1) {
                                this.floatPosition = position;
                            }
                            if (!TextUtils.equals(playingMediaId, extendMediaId) || !floatWindowShown) {
                                floatingWindow = new FloatingWindow(this, 1, DimenUtils.getDimension(R.dimen.dimen_84px),
                                        DimenUtils.getDimension(R.dimen.dimen_760px), filterTimingActivities);
                                floatingWindow.setFloatingStatusListener(this);
                                if (floatTiming >= 0) {
                                    floatMediaId = extendMediaId;
                                    floatWindowShown = false;
                                    handler.sendEmptyMessageDelayed(MSG_SHOW_FLOATING_WINDOW, floatTiming * 1000);
                                }
                            }
                        }
                    } else {
                        needListPageActivity = true;
                        Log.d("VideoPlayerActivity", "showActivies: invalid activies");
                    }
                }
            } else {
                needListPageActivity = true;
                Log.d("VideoPlayerActivity", "showActivies: activies pop count achieve " + popCountLimit + " and real count is " + popCount);
            }
            // The fallback uses the last list-page item from ActionDataManager, marked as activity
            // type 3, as a GIF or a sized still image.
            if (needListPageActivity) {
                List<IActivitiesBean> listPageItems = ActionDataManager.getInstance().getListPageItems();
                Log.d("VideoPlayerActivity", "showActivies: showListPageActivity ");
                if (listPageItems != null) {
                    IActivitiesBean activitiesBean = listPageItems.get(listPageItems.size() - 1);
                    floatLayout.setVisibility(View.VISIBLE);
                    activitiesBean.setActivityType(3);
                    if ("gif".equals(activitiesBean.getImgType())) {
                        ImageLoadUtils.loadGifDefault(GlobalApplication.getApplication(), floatImage, activitiesBean.getIcon());
                    } else {
                        ImageLoadUtils.loadImageSized(GlobalApplication.getApplication(), floatImage, activitiesBean.getIcon(), false, false, true);
                    }
                    floatLayout.setTag(activitiesBean);
                    playFocusView.setNextFocusDownId(R.id.floation_fix_layout);
                    if (anchorLayout != null && anchorLayout.getVisibility() == View.VISIBLE) {
                        floatLayout.setNextFocusDownId(R.id.detail_video_anchor_name);
                    } else {
                        floatLayout.setNextFocusDownId(R.id.zan_layout);
                    }
                }
            }
        }
    }

    /**
     * Inflates the no-data stub on first use and wires reload once. Reload loads the relate list
     * again unless the state is sold out, in which case it closes the page. Icon, title and button
     * text follow loadingState, and the reload button takes focus only outside tab changes.
     */
    public void showNoData(final String noDataTitleString) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getNoDataView(VideoPlayerActivity.this) == null) {
                    ViewStub stub = (ViewStub) VideoPlayerActivity.this.findViewById(R.id.no_data_stub);
                    setNoDataView(VideoPlayerActivity.this, stub.inflate());
                    setNoDataIcon(VideoPlayerActivity.this, (ImageView) getNoDataView(VideoPlayerActivity.this).findViewById(R.id.no_data_icon));
                    setReloadButton(VideoPlayerActivity.this, (TextView) getNoDataView(VideoPlayerActivity.this).findViewById(R.id.reload));
                    setNoDataTitle(VideoPlayerActivity.this, (TextView) getNoDataView(VideoPlayerActivity.this).findViewById(R.id.no_data_title));
                    getReloadButton(VideoPlayerActivity.this).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Log.d("VideoPlayerActivity", "reload data");
                            LoadingBar.LoadingState state = VideoPlayerActivity.this.loadingState;
                            if (state != LoadingBar.LoadingState.ANCHOR_SOLD_OUT && state != LoadingBar.LoadingState.VIDEO_SOLD_OUT) {
                                VideoPlayerActivity.this.loadPlayList(UrlBuilder.getRelateUrl(getMediaId(VideoPlayerActivity.this)),
                                        VideoPlayerActivity.this.needMediaInfo, false);
                            } else {
                                VideoPlayerActivity.this.finish();
                            }
                        }
                    });
                } else {
                    getNoDataView(VideoPlayerActivity.this).setVisibility(View.VISIBLE);
                }

                LoadingBar.LoadingState state = VideoPlayerActivity.this.loadingState;
                if (state == LoadingBar.LoadingState.ANCHOR_SOLD_OUT) {
                    getNoDataIcon(VideoPlayerActivity.this).setImageDrawable(VideoPlayerActivity.this.getResources().getDrawable(R.drawable.no_resource));
                    getNoDataTitle(VideoPlayerActivity.this).setText(VideoPlayerActivity.this.getResources().getString(R.string.no_anchor_resource));
                    getReloadButton(VideoPlayerActivity.this).setText(VideoPlayerActivity.this.getResources().getString(R.string.no_resource_finish));
                } else if (state == LoadingBar.LoadingState.VIDEO_SOLD_OUT) {
                    getNoDataIcon(VideoPlayerActivity.this).setImageDrawable(VideoPlayerActivity.this.getResources().getDrawable(R.drawable.no_resource));
                    getNoDataTitle(VideoPlayerActivity.this).setText(VideoPlayerActivity.this.getResources().getString(R.string.no_video_resource));
                    getReloadButton(VideoPlayerActivity.this).setText(VideoPlayerActivity.this.getResources().getString(R.string.no_resource_finish));
                } else {
                    getNoDataIcon(VideoPlayerActivity.this).setImageDrawable(VideoPlayerActivity.this.getResources().getDrawable(R.drawable.no_fav_data));
                    getNoDataTitle(VideoPlayerActivity.this).setText(noDataTitleString);
                    getReloadButton(VideoPlayerActivity.this).setText(VideoPlayerActivity.this.getResources().getString(R.string.reloaddata));
                }
                if (!isChangingTab(VideoPlayerActivity.this)) {
                    getReloadButton(VideoPlayerActivity.this).requestFocus();
                }
            }
        });
    }

    /**
     * Shows currentTopAdItem on the UI thread, or hides the banner when there is none. A pending
     * auto-hide is cancelled first; height type 1 uses the normal image, anything else the bigger
     * one, and the QR layouts follow the item's flags.
     */
    public final void showCurrentTopAd() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (currentTopAdItem != null) {
                    getHandler(VideoPlayerActivity.this).removeCallbacks(VideoPlayerActivity.this.hideTopAdRunnable);
                    setTopAdVisible(VideoPlayerActivity.this, true);
                    final int heightType = currentTopAdItem.getHeight_type();
                    getListTopNormalImage(VideoPlayerActivity.this).setVisibility(1 == heightType ? View.VISIBLE : View.GONE);
                    getListTopBiggerImage(VideoPlayerActivity.this).setVisibility(1 == heightType ? View.GONE : View.VISIBLE);
                    getTopAdDivider(VideoPlayerActivity.this).setVisibility(View.VISIBLE);
                    getMidQrLayout(VideoPlayerActivity.this).setVisibility(currentTopAdItem.showMidQr() ? View.VISIBLE : View.GONE);
                    getLeftQrLayout(VideoPlayerActivity.this).setVisibility(!currentTopAdItem.showLeftQr()
                            && !currentTopAdItem.showIcon() ? View.GONE : View.VISIBLE);
                    ImageLoadHelper.load(VideoPlayerActivity.this, currentTopAdItem.getMaterial(), new BaseUMActivity.AdvertListener() {
                        // Once the material listener reports closed, the icon image is loaded, a
                        // QR of the link with a seconds timestamp is drawn into the middle or left
                        // slot, the auto-hide is scheduled and the show is reported.
                        @Override
                        public void onAdvertClosed() {
                            super.onAdvertClosed();
                            if (currentTopAdItem.showIcon()) {
                                ImageLoadHelper.load(VideoPlayerActivity.this, currentTopAdItem.getLink(), null,
                                        currentTopAdItem.getFormat(), getListTopQr(VideoPlayerActivity.this));
                            }
                            String link = currentTopAdItem.getLink();
                            if (!TextUtils.isEmpty(link)) {
                                StringBuilder builder = new StringBuilder(link);
                                // A link already holding a query gets "&localTime=", any other
                                // gets "?localTime=", so both forms stay valid urls.
                                if (link.contains("?")) {
                                    builder.append("&localTime=");
                                } else {
                                    builder.append("?localTime=");
                                }
                                String qrContent = builder.append(System.currentTimeMillis() / 1000L).toString();
                                if (currentTopAdItem.showMidQr()) {
                                    getListTopQrMid(VideoPlayerActivity.this).setImageBitmap(QrCodeUtil.createQrBitmap(qrContent, null,
                                            getQrWidth(VideoPlayerActivity.this), getQrHeight(VideoPlayerActivity.this), 0));
                                } else if (currentTopAdItem.showLeftQr()) {
                                    getListTopQr(VideoPlayerActivity.this).setImageBitmap(QrCodeUtil.createQrBitmap(qrContent, null,
                                            getQrWidth(VideoPlayerActivity.this), getQrHeight(VideoPlayerActivity.this), 0));
                                }
                            }
                            // Example: play length 15 hides the banner 15000 ms later; 0 or less
                            // keeps it until something else hides it.
                            if (currentTopAdItem.getPlaylength() > 0) {
                                getHandler(VideoPlayerActivity.this).postDelayed(VideoPlayerActivity.this.hideTopAdRunnable,
                                        currentTopAdItem.getPlaylength() * 1000);
                            }
                            reportFeedBanAd(1, getListTopLayout(VideoPlayerActivity.this));
                        }
                    }, currentTopAdItem.getFormat(), 1 == heightType ? getListTopNormalImage(VideoPlayerActivity.this)
                            : getListTopBiggerImage(VideoPlayerActivity.this));
                } else {
                    setTopAdVisible(VideoPlayerActivity.this, false);
                }
            }
        });
    }

    /**
     * An empty desc hides the line even when show is true.
     */
    public final void updateFeedDesc(boolean show, String desc) {
        this.feedDesc.setVisibility(show && !TextUtils.isEmpty(desc) ? View.VISIBLE : View.GONE);
        this.feedDesc.setText(TextUtils.isEmpty(desc) ? "" : desc);
    }

    /**
     * Shows the prepared FloatingWindow unless there is none or the page is finishing. While the
     * player is full screen it retries after floatDelaySeconds for both types. Type 2 sits at the
     * title's screen position and reports type "30"; other types record a pop unless
     * playingMediaId equals the activity id, and report "38".
     */
    public final void showFloatingWindow() {
        if (floatingWindow != null && !isFinishing()) {
            if (!playerLayout.isFullScreen()) {
                if (floatingWindow.getType() == 2) {
                    focusViewBeforeFloat = getWindow().getDecorView().findFocus();
                    Log.d("VideoPlayerActivity", "mFocusView: " + focusViewBeforeFloat);
                    int[] location = new int[2];
                    titleText.getLocationOnScreen(location);
                    floatingWindow.setLocation(location[0], location[1]);
                    floatingWindow.show();
                    if (focusViewBeforeFloat != null) {
                        // Blocking descendant focus keeps remote keys on the dialog; hide() undoes
                        // this when the window closes.
                        rootLayout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                        focusViewBeforeFloat.setFocusable(false);
                    }
                    ClickReportInfo clickReportInfo = new ClickReportInfo();
                    clickReportInfo.setIsHp("");
                    clickReportInfo.setClickType("30");
                    if (floatingWindow.getActivitiesBean() != null) {
                        clickReportInfo.setContentId(floatingWindow.getActivitiesBean().getmPlayId());
                        clickReportInfo.setSceneId(floatingWindow.getActivitiesBean().getId());
                    }
                    ReportUtil.sendClickReport(clickReportInfo);
                } else {
                    focusViewBeforeFloat = getWindow().getDecorView().findFocus();
                    floatingWindow.show();
                    if (focusViewBeforeFloat != null) {
                        rootLayout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                        focusViewBeforeFloat.setFocusable(false);
                    }
                    long currentTimestamp = System.currentTimeMillis();
                    int popCount = ActivitiesUtil.getTodayPopCount(currentTimestamp);
                    if (floatingWindow.getActivitiesBean() != null) {
                        String activityId = floatingWindow.getActivitiesBean().getId();
                        if (!TextUtils.equals(playingMediaId, activityId)) {
                            ActivitiesUtil.savePopRecord(currentTimestamp, popCount + 1);
                        }
                    }
                    ClickReportInfo clickReportInfo = new ClickReportInfo();
                    clickReportInfo.setIsHp("");
                    clickReportInfo.setClickType("38");
                    ReportUtil.sendClickReport(clickReportInfo);
                }
            } else {
                int delaySeconds = floatDelaySeconds;
                if (delaySeconds >= 0) {
                    handler.sendEmptyMessageDelayed(MSG_SHOW_FLOATING_WINDOW, delaySeconds * 1000);
                }
            }
        }
    }

    /**
     * Ads and the tab list are allowed only when ads are enabled, the device is not low-end, the
     * lock is off and the app is not embedded or in partner mode.
     */
    public final boolean canShowAds() {
        return !StrategyConfig.isAdDisabled() && !DeviceUtil.isLowEndDevice() && !LockState.getInstance().isLocked()
                && !AppType.isEmbeddedMode() && !AppType.isPartnerMode();
    }

    /**
     * Reports the show of the first shared ad item whose id matches the bound ad, iterating under
     * the list's lock.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdItemBindEvent(AdItemBindEvent event) {
        Log.d("VideoPlayerActivity", "" + event.getAdId());
        List<AdItemBean> items = VideoPlayerActivity.adItems;
        if (items != null && items.size() > 0) {
            synchronized (items) {
                Iterator<AdItemBean> iterator = VideoPlayerActivity.adItems.iterator();
                while (iterator.hasNext()) {
                    AdItemBean bean = iterator.next();
                    if (bean.getAdId() == event.getAdId()) {
                        UrlBean.reportAdItemShow(bean, true, false);
                        break;
                    }
                }
            }
        }
    }

    /**
     * LoadingBar calls this when the user cancels the loading bar, which closes the page.
     */
    @Override
    public void onCancelListener() {
        Log.i("VideoPlayerActivity", "onCancelListener");
        finish();
    }

    /**
     * Reads the launch extras, binds views and listeners, builds the handler and tab list, then
     * either plays a parcelled list or starts the relate load for media_id. The parcelled path
     * returns early and skips the ad config, QR size and banner click setup.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Log.d("VideoPlayerActivity", "onCreate this:" + this);
        // The pause flag is static and shared, so a new screen must not inherit a pause from an
        // earlier one.
        setPausedByUser(false);
        ClickReportInfo.getInstance().setVideo("2");
        setContentView(R.layout.video_play_activity);
        rootLayout = (RelativeLayout) findViewById(R.id.root);
        getWindow().setBackgroundDrawable(BackgroundHelper.getDefaultBackground(this));
        Intent intent = getIntent();
        if (intent != null) {
            this.supportRotate = intent.getBooleanExtra("support_rotate", false);
            this.fromSwitch = intent.getBooleanExtra("from_switch", false);
            this.isSwitchRotate = intent.getBooleanExtra("is_switch_rotate", false);
            if (StrategyConfig.isJsyxOrange()) {
                fromBestv = intent.getBooleanExtra("", false);
                bestvParam = intent.getStringExtra("");
                Log.i("VideoPlayerActivity", "" + fromBestv + "" + bestvParam);
            }
            this.mediaId = intent.getStringExtra("media_id");
            this.tabSource = intent.getStringExtra("");
            playPosition = intent.getIntExtra(CURRENT_PLAY_POSITION, -1);
            playKey = mediaId;
            // The scene id is "vplay_" plus the media id and serves as both scene and source in
            // click reports.
            sceneId = new StringBuffer("vplay").append("_").append(mediaId).toString();
            ClickReportInfo.getInstance().setSceneId(sceneId);
            ClickReportInfo.getInstance().setSource(sceneId);
        }

        this.playerLayout = (PlayerFrameLayout) this.findViewById(R.id.video_player_layout);
        // Passes the static ad list as it is at this moment.
        this.playerLayout.setAdPlayShowCallback(new AdPlayShowCallback("VideoPlayerActivity", adItems));
        // One brand turns off the player's own auto play.
        if ("jsyd_orange".equals(AppConfig.brand)) {
            playerLayout.setAbortAutoPlay(true);
        }
        playFocusView = this.findViewById(R.id.detail_play_focus);
        titleText = (TextView) this.findViewById(R.id.detail_video_title);
        this.anchorLayout = (RelativeLayout) this.findViewById(R.id.anchor);
        this.zanLayout = (RelativeLayout) this.findViewById(R.id.zan_layout);
        this.zanIcon = (ImageView) this.findViewById(R.id.zan_icon);
        this.zanName = (TextView) this.findViewById(R.id.zan_name);

        this.listTopLayout = (RelativeLayout) this.findViewById(R.id.list_top_layout);
        this.listTopNormalImage = (ImageView) this.findViewById(R.id.img_list_top_normal);
        this.listTopBiggerImage = (ImageView) this.findViewById(R.id.img_list_top_bigger);
        this.listTopQr = (ImageView) this.findViewById(R.id.img_list_top_qr);
        this.listTopQrMid = (ImageView) this.findViewById(R.id.img_list_top_qr_mid);
        this.leftQrLayout = (RelativeLayout) this.findViewById(R.id.lp_qr_rl_big_left);
        this.midQrLayout = (RelativeLayout) this.findViewById(R.id.lp_qr_rl_big_mid);
        this.topAdDivider = (ImageView) this.findViewById(R.id.top_ad_divider);
        this.playerAdText = (ImageView) this.findViewById(R.id.player_ad_text);
        this.feedDesc = (TextView) this.findViewById(R.id.tv_feed_des);
        // The click passes the current zan state, which toggleZan then inverts.
        this.zanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoPlayerActivity.this.toggleZan(getZanState(VideoPlayerActivity.this));
            }
        });
        this.zanLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    getZanIcon(VideoPlayerActivity.this).setBackgroundResource(R.drawable.icon_focus_zan);
                } else if (getZanState(VideoPlayerActivity.this)) {
                    getZanIcon(VideoPlayerActivity.this).setBackgroundResource(R.drawable.icon_focus_zaned);
                } else {
                    getZanIcon(VideoPlayerActivity.this).setBackgroundResource(R.drawable.icon_zan);
                }
            }
        });

        shareLayout = (RelativeLayout) this.findViewById(R.id.share_layout);
        shareLayout.setVisibility(!AppConfig.liteVersion && (!StrategyConfig.isJsyxOrange() || !fromBestv) ? View.VISIBLE : View.GONE);
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MediaExtend extend = getSpecialData(VideoPlayerActivity.this).getItems()[getPlayingIndex(VideoPlayerActivity.this)];
                MiniProgramQrDialog.showQrDialogForMedia(VideoPlayerActivity.this, extend);
                SettingsStore.getInstance().saveCurrentSettings();
                ClickReportInfo clickReportInfo = new ClickReportInfo();
                clickReportInfo.setIsHp(ClickReportInfo.getInstance().getIsHp());
                clickReportInfo.setFloor(ClickReportInfo.getInstance().getFloor());
                clickReportInfo.setLevel1(ClickReportInfo.getInstance().getLevel1());
                clickReportInfo.setLevel2(ClickReportInfo.getInstance().getLevel2());
                clickReportInfo.setTag(ClickReportInfo.getInstance().getTag());
                clickReportInfo.setSource(ClickReportInfo.getInstance().getSource());
                clickReportInfo.setContentId(extend.getMedia_id());
                clickReportInfo.setClickType("29");
                ReportUtil.sendClickReport(clickReportInfo);
            }
        });

        this.anchorIconView = (ImageView) this.findViewById(R.id.detail_video_anchor_icon);
        this.anchorNameView = (TextView) this.findViewById(R.id.detail_video_anchor_name);
        // For one strategy opened with fromBestv, the anchor name is not focusable and is limited
        // to 9 characters.
        if (StrategyConfig.isJsyxOrange() && fromBestv) {
            anchorNameView.setFocusable(false);
            anchorNameView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
            anchorLayout.setBackgroundResource(R.drawable.jsyx_anchor_bg_normal);
        }
        this.anchorNameView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    getAnchorLayout(VideoPlayerActivity.this).setBackgroundDrawable(getResources().getDrawable(StrategyConfig.hideFavButton()
                            ? R.drawable.normal_btn_bg_selected : R.drawable.anchor_bg_focus));
                } else {
                    getAnchorLayout(VideoPlayerActivity.this).setBackgroundDrawable(getResources().getDrawable(StrategyConfig.hideFavButton()
                            ? R.drawable.normal_btn_bg_unselected : R.drawable.rank_fragment_anchor_bg_normal));
                }
            }
        });
        this.subscribeButton = (Button) this.findViewById(R.id.detail_video_subscribe);
        // With the favourite button hidden, the anchor block uses the plain selector and a 20px
        // right margin.
        if (StrategyConfig.hideFavButton()) {
            subscribeButton.setVisibility(View.GONE);
            anchorLayout.setBackgroundResource(R.drawable.normal_bg_selector);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.anchorLayout.getLayoutParams();
            layoutParams.rightMargin = DimenUtils.getDimension(R.dimen.dimen_20px);
            anchorLayout.setLayoutParams(layoutParams);
        }
        homeButton = (RelativeLayout) this.findViewById(R.id.orange_home);
        // The home views stop swapping while the button has focus and resume counting 5 s once it
        // loses focus.
        homeButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    getHandler(VideoPlayerActivity.this).removeCallbacks(getHideHomeRunnable(VideoPlayerActivity.this));
                } else {
                    triggerHomeSwitch(VideoPlayerActivity.this);
                }
            }
        });
        homeText = (TextView) this.findViewById(R.id.home_text);
        homeIcon = (ImageView) this.findViewById(R.id.home_icon);
        homeLayoutImg = (ImageView) this.findViewById(R.id.home_layout_img);
        homeNormalLayout = (RelativeLayout) this.findViewById(R.id.orange_home_normal_rl);
        this.playList = (MiddleRecyclerView) this.findViewById(R.id.detail_video_play_list);
        playList.setBlockFocusOutDirections(View.FOCUS_DOWN);
        navigationArrow = (ImageView) this.findViewById(R.id.navigation_arrow);
        // Reaching the bottom of the list while it is idle, where extent plus offset is at least
        // the range, requests the next page.
        playList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView.computeVerticalScrollExtent()
                        + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange()) {
                    Log.d("VideoPlayerActivity", "onScrollStateChanged: toBottom");
                    triggerNextPageLoad(VideoPlayerActivity.this);
                }
            }
        });

        anchorContainer = (LinearLayout) this.findViewById(R.id.detail_anchor_container);

        floatLayout = (TvRelativeLayout) this.findViewById(R.id.floation_fix_layout);
        floatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onFloatClick(VideoPlayerActivity.this, view);
            }
        });
        floatImage = (ImageView) this.findViewById(R.id.floation_fix_img);

        this.playListAdapter = new PlayListAdapter();
        // Clicking the playing row of the playing list toggles pause, except for feed image or H5
        // ad media. Another row of the playing list plays that index. A row of another tab adopts
        // that tab's list as specialData and plays it from the clicked row.
        playListAdapter.setOnItemClickListener(new TvRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.i("VideoPlayerActivity", "==mRecyclerView onItemClick, index:" + position);
                SpecialMediaData playingData = getSpecialData(VideoPlayerActivity.this);
                SpecialMediaData shownData = getCurrentData(VideoPlayerActivity.this);
                if (playingData == shownData) {
                    if (getPlayingIndex(VideoPlayerActivity.this) == position) {
                        if (getCurrentPlayMedia() != null
                                && (UrlBean.isFeedImageAdMedia(getCurrentPlayMedia()) || UrlBean.isFeedH5AdMedia(getCurrentPlayMedia()))) {
                            return;
                        }
                        if (isPausedByUser()) {
                            setPausedByUser(false);
                            getPlayerLayout(VideoPlayerActivity.this).start();
                        } else {
                            setPausedByUser(true);
                            getPlayerLayout(VideoPlayerActivity.this).pause();
                        }
                    } else {
                        Log.d("VideoPlayerActivity", "" + getPlayListAdapter(VideoPlayerActivity.this).getItem(position).toString());
                        // The banner ad is requested again for every row except advert-cast rows.
                        if (getPlayListAdapter(VideoPlayerActivity.this).getItem(position) != null
                                && !getPlayListAdapter(VideoPlayerActivity.this).getItem(position).isAdvertCast()) {
                            VideoPlayerActivity.this.loadFeedbanAd();
                        }
                        SettingsStore.getInstance().saveCurrentSettings();
                        getPlayerLayout(VideoPlayerActivity.this).playSpecialIndexVideo(position);
                        // The icon refresh loop starts only if it is not already running, so loops
                        // never stack.
                        if (!getHandler(VideoPlayerActivity.this).hasMessages(MSG_START_PLAY)) {
                            getHandler(VideoPlayerActivity.this).sendEmptyMessageDelayed(MSG_START_PLAY, 128L);
                        }
                        setPipPlaying(VideoPlayerActivity.this, true);
                        authorityDenied = false;
                        getShareLayout(VideoPlayerActivity.this).setVisibility(!AppConfig.liteVersion
                                && (!StrategyConfig.isJsyxOrange() || !getFromBestv(VideoPlayerActivity.this)) ? View.VISIBLE : View.GONE);
                        reportItemClickFor(VideoPlayerActivity.this, position);
                    }
                } else {
                    SettingsStore.getInstance().setSourceTag(getNavAdapter(VideoPlayerActivity.this)
                            .getItemName(getPageIndex(VideoPlayerActivity.this)));
                    SettingsStore.getInstance().saveCurrentSettings();
                    // From now on specialData and currentData are the same object, so further
                    // clicks on this tab count as the playing list.
                    setSpecialData(VideoPlayerActivity.this, getCurrentData(VideoPlayerActivity.this));
                    if (getHandler(VideoPlayerActivity.this).hasMessages(MSG_START_PLAY)) {
                        getHandler(VideoPlayerActivity.this).removeMessages(MSG_START_PLAY);
                    }
                    getHandler(VideoPlayerActivity.this).sendEmptyMessageDelayed(MSG_START_PLAY, 128L);
                    setPipPlaying(VideoPlayerActivity.this, true);
                    authorityDenied = false;
                    getShareLayout(VideoPlayerActivity.this).setVisibility(!AppConfig.liteVersion
                            && (!StrategyConfig.isJsyxOrange() || !getFromBestv(VideoPlayerActivity.this)) ? View.VISIBLE : View.GONE);
                    getPlayerLayout(VideoPlayerActivity.this).playSpecial(getSpecialData(VideoPlayerActivity.this), null, 3, position, 0);
                    reportItemClickFor(VideoPlayerActivity.this, position);
                }
            }
        });
        // Row colours follow selection and list focus; the row's view tag is its holder, set in
        // PlayListViewHolder and onCreateViewHolder.
        playListAdapter.setOnItemSelectedListener(new TvRecyclerView.OnItemSelectedListener() {
            @Override
            public void onItemLostSelected(View view, int position) {
                Log.i("VideoPlayerActivity", "mRecyclerView onItemLostSelected, arg1:" + position);
                try {
                    ((PlayListViewHolder) view.getTag()).updateTextColor(getPlayList(VideoPlayerActivity.this).hasFocus(), false);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onItemSelected(View view, int position) {
                Log.i("VideoPlayerActivity", "mRecyclerView onSelected, arg1:" + position);
                try {
                    ((PlayListViewHolder) view.getTag()).updateTextColor(getPlayList(VideoPlayerActivity.this).hasFocus(), true);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });
        this.playList.setHasFixedSize(true);
        this.playListLayoutManager = new CenteredLinearLayoutManagerBase(this, 1, false);
        this.playList.setLayoutManager(this.playListLayoutManager);
        this.playList.setAdapter(this.playListAdapter);
        // When playback is already scheduled, a click resumes if paused, goes full screen and
        // focuses the player unless a landing ad is up; otherwise it starts playback.
        playFocusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("VideoPlayerActivity", "specialPlayFocus onClick");
                if (getPipPlaying(VideoPlayerActivity.this)) {
                    if (!getPlayerLayout(VideoPlayerActivity.this).isPlaying()) {
                        getPlayerLayout(VideoPlayerActivity.this).start();
                    }
                    setPausedByUser(false);
                    getPlayerLayout(VideoPlayerActivity.this).setFullScreen();
                    if (!getPlayerLayout(VideoPlayerActivity.this).checkCurrentAdIsLanding()) {
                        getPlayerLayout(VideoPlayerActivity.this).setFocusable(true);
                        getPlayerLayout(VideoPlayerActivity.this).requestFocus();
                    }
                } else {
                    VideoPlayerActivity.this.startPlayback();
                }
            }
        });
        // Playback stops before the anchor page opens, and the click is reported with type "3" and
        // the anchor id as media id.
        this.anchorNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("VideoPlayerActivity", "mAnchorIcon onClick, mAnchorId:" + VideoPlayerActivity.this.anchorId);
                prepareAnchorOpen(VideoPlayerActivity.this);
                PageRouter.openAnchorPlayDefault(GlobalApplication.getApplication(), VideoPlayerActivity.this.anchorId);
                SettingsStore.getInstance().saveCurrentSettings();
                ClickReportInfo.getInstance().setIsHp("");
                ClickReportInfo.getInstance().setClickType("3");
                ClickReportInfo.getInstance().setMediaId(VideoPlayerActivity.this.anchorId);
                ReportUtil.sendClickReport(ClickReportInfo.getInstance());
            }
        });
        this.subscribeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "4" is the source stored with the subscription.
                onSubscribeClick(VideoPlayerActivity.this, "4");
            }
        });
        homeText.setTypeface(DimenUtils.getTypeface());
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the home screen reset and closes this page.
                VideoPlayerActivity.this.reportPlayToHome(VideoPlayerActivity.class.getName());
                PageRouter.openHomeReset(VideoPlayerActivity.this, true);
                VideoPlayerActivity.this.finish();
            }
        });
        // Guarded because registering an already registered subscriber throws in EventBus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        Log.i("VideoPlayerActivity", "isFromSwitch:" + this.fromSwitch + "---supportRotate:" + this.supportRotate + ",isSwitchRotate:" + this.isSwitchRotate);
        ClickReportInfo.getInstance().setPlayType(this.tabSource);
        // The handler must exist before initNavigation, whose selection listener posts to it.
        this.handler = new PlayerMessageHandler(this);
        Log.i("VideoPlayerActivity", "onCreate, mMediaId:" + mediaId);
        initNavigation();

        // Voice scene helpers exist only for one brand; onPause, onResume and onExecute use them
        // only on that path.
        if ("anhuiyidong_orange".equals(AppConfig.brand)) {
            sceneRegistrar = new SceneRegistrar(this);
            sceneHelper = new SceneFeedbackHelper(this);
        }

        // Without media_id the page plays the parcelled "list_data" list from the extras index at
        // the extras position; with no list it closes.
        if (TextUtils.isEmpty(mediaId)) {
            ArrayList list = intent.getParcelableArrayListExtra("list_data");
            if (list != null && list.size() != 0) {
                specialData = new SpecialMediaData();
                MediaExtend[] items = new MediaExtend[list.size()];
                specialData.setItems((MediaExtend[]) list.toArray(items));
                specialData.setAdd_img(1);
                int index = intent.getIntExtra("index", 0);
                int position = intent.getIntExtra("position", 0);
                Log.i("VideoPlayerActivity", "index:" + index + ", position:" + position);
                // index selects both the scene id item and the first item played, so it must be
                // inside the list.
                sceneId = new StringBuffer("focus").append("_").append(items[index].getMedia_id()).toString();
                ClickReportInfo.getInstance().setSceneId(sceneId);
                ClickReportInfo.getInstance().setTag(getResources().getString(R.string.recommend_title));
                SettingsStore.getInstance().loadAudioConfig();
                applyPlayData(specialData, tabSource, index, position, false);
                // A short list of 5 items or fewer asks for another page at once so the list is
                // not left nearly empty.
                if (list.size() <= 5) {
                    loadNextPageData();
                }
            } else {
                finish();
            }
            return;
        }

        ClickReportInfo.getInstance().setTag(getResources().getString(R.string.recommend_title));
        SettingsStore.getInstance().loadAudioConfig();
        mediaExtend = new MediaExtend();
        mediaExtend.setAction_template("vplay");
        mediaExtend.setMedia_id(mediaId);

        ArrayList paymentInfo = intent.getParcelableArrayListExtra("payment_info");
        mediaExtend.setPayment_info(paymentInfo);

        // A present anchor_name means the intent carries the full metadata, so the media-info
        // request is skipped.
        String anchorName = intent.getStringExtra("anchor_name");
        if (!TextUtils.isEmpty(anchorName)) {
            mediaExtend.setName(intent.getStringExtra("name"));
            mediaExtend.setChannel_id(intent.getLongExtra("channel_id", 0L));
            mediaExtend.setImg(intent.getStringExtra("media_img"));
            mediaExtend.setAword(intent.getStringExtra("media_aword"));
            mediaExtend.setCreate_time(intent.getStringExtra("media_create_time"));
            mediaExtend.setDuration(intent.getStringExtra("media_duration"));
            mediaExtend.setAnchor_icon(intent.getStringExtra("anchor_icon"));
            mediaExtend.setAnchor_id(intent.getIntExtra("anchor_id", 0));
            mediaExtend.setMtype(intent.getStringExtra("media_mtype"));
            mediaExtend.setAnchor_name(anchorName);
            needMediaInfo = false;
        }

        handler = new PlayerMessageHandler(this);
        loadPlayList(UrlBuilder.getRelateUrl(mediaId), needMediaInfo, false);
        initActivityTimeConfig();
        floatMediaId = null;

        // The QR bitmaps are square, 120px on each side.
        qrWidth = getResources().getDimensionPixelSize(R.dimen.dimen_120px);
        qrHeight = getResources().getDimensionPixelSize(R.dimen.dimen_120px);
        // Only landing-type banner ads react to a click: the player is told and an AdH5ClickEvent
        // is posted for the ad.
        listTopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdItemBean topAdItem = VideoPlayerActivity.this.currentTopAdItem;
                if (topAdItem != null && UrlBean.isLandAdverts(topAdItem.getFs_material_type(),
                        VideoPlayerActivity.this.currentTopAdItem.getLink())) {
                    Log.d("VideoPlayerActivity",
                            "==\u70b9\u51fb\u5217\u5934\u5e7f\u544a\u5224\u65ad\u843d\u5730\u9875\u8df3\u8f6c:"
                            + VideoPlayerActivity.this.currentTopAdItem.toString());
                    getPlayerLayout(VideoPlayerActivity.this).playerAdPosition();
                    EventBus.getDefault().post(new AdH5ClickEvent(VideoPlayerActivity.this.currentTopAdItem.getAdId(),
                            "ftv_child_inlet"));
                }
            }
        });
        loadAdConfig();
        feedDesc = (TextView) this.findViewById(R.id.tv_feed_des);
        scheduleHomeSwitch();
    }

    /**
     * For one strategy opened with fromBestv and a parameter, a fixed external service is started
     * with it as "param". After unregistering it cancels the banner load and releases the float.
     * For one brand, when opened from a switch and not ended by the landscape event, it stops the
     * companion service and ends the process.
     */
    @Override
    public void onDestroy() {
        Log.v("VideoPlayerActivity", "onDestroy " + this);
        if (StrategyConfig.isJsyxOrange() && fromBestv && !TextUtils.isEmpty(bestvParam)) {
            Intent intent = new Intent();
            intent.setPackage("com.xormedia.beenontv");
            intent.setClassName("com.xormedia.beenontv", "com.xormedia.beenontv.UIService");
            intent.putExtra("param", bestvParam);
            startService(intent);
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        clearTopAd();
        FloatingWindow floatingWindow = this.floatingWindow;
        if (floatingWindow != null) {
            floatingWindow.release();
        }
        if ("ffalcon_orange".equals(AppConfig.brand) && fromSwitch && !isLeiniaoDestroyed) {
            Intent serviceIntent = new Intent("tv.fun.orange.leiniao.service");
            serviceIntent.setPackage(this.getPackageName());
            Log.i("VideoPlayerActivity", "stop leiniao remote service:" + this.stopService(serviceIntent));
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }

    /**
     * After a payment the share button returns, the authority block is lifted and playback starts
     * again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PayEndEvent event) {
        shareLayout.setVisibility(!AppConfig.liteVersion && (!StrategyConfig.isJsyxOrange() || !fromBestv) ? View.VISIBLE : View.GONE);
        authorityDenied = false;
        startPlayback();
    }

    /**
     * Voice commands for this scene. key1 closes the tab list and broadcasts full screen, key2
     * forces a subscription and key3 forces an unsubscription by presetting anchorFavorited before
     * toggling, and each command answers the helper.
     */
    @Override
    public void onExecute(Intent intent) {
        Log.d("iflytekVideoActivity", "onExecute: " + intent.toURI());
        sceneHelper.handleIntent(intent);
        if (intent.hasExtra("_scene")
                && intent.getStringExtra("_scene").equals("tv.fun.orange.ui.special.VideoPlayerActivity")
                && intent.hasExtra("_command")) {
            String command = intent.getStringExtra("_command");
            if ("key1".equals(command)) {
                if (!AppConfig.liteVersion && navTabItems != null && canShowAds()) {
                    navigationArrow.setVisibility(View.VISIBLE);
                }
                playLayoutZoomIn();
                Intent fullScreenIntent = new Intent("tv.fun.player.FullScreen");
                GlobalApplication.getApplication().sendBroadcast(fullScreenIntent);
                sceneHelper.feedback("", 2);
            } else if ("key2".equals(command)) {
                anchorFavorited = false;
                toggleAnchorFavorite("4");
                sceneHelper.feedback("", 2);
            } else if ("key3".equals(command)) {
                anchorFavorited = true;
                toggleAnchorFavorite("4");
                sceneHelper.feedback("", 2);
            }
        }
    }

    @Override
    public void onFirstFrame() {
        Log.d("VideoPlayerActivity", "onFirstFrame: ");
    }

    /**
     * The same media id only reschedules the home swap. A new id resets the player, rebuilds
     * mediaExtend from the extras, rebuilds the tabs for the new recommend url, selects tab 0 and
     * loads its relate list; an empty id closes the page.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d("VideoPlayerActivity", "onNewIntent");
        if (intent != null && intent.hasExtra("media_id")) {
            floatMediaId = null;
            String newMediaId = intent.getStringExtra("media_id");
            Log.d("VideoPlayerActivity", "onNewIntent mediaId:" + newMediaId);
            if (TextUtils.isEmpty(newMediaId)) {
                finish();
            } else if (!newMediaId.equals(mediaId)) {
                resetPlayer();
                mediaId = newMediaId;
                playPosition = intent.getIntExtra(CURRENT_PLAY_POSITION, -1);
                playKey = mediaId;
                tabSource = intent.getStringExtra("");
                ClickReportInfo.getInstance().setPlayType(tabSource);
                mediaExtend = new MediaExtend();
                mediaExtend.setAction_template("vplay");
                mediaExtend.setMedia_id(mediaId);

                ArrayList paymentInfo = intent.getParcelableArrayListExtra("payment_info");
                mediaExtend.setPayment_info(paymentInfo);

                String anchorName = intent.getStringExtra("anchor_name");
                needMediaInfo = true;
                if (!TextUtils.isEmpty(anchorName)) {
                    mediaExtend.setName(intent.getStringExtra("name"));
                    mediaExtend.setImg(intent.getStringExtra("media_img"));
                    mediaExtend.setAword(intent.getStringExtra("media_aword"));
                    mediaExtend.setCreate_time(intent.getStringExtra("media_create_time"));
                    mediaExtend.setDuration(intent.getStringExtra("media_duration"));
                    mediaExtend.setAnchor_icon(intent.getStringExtra("anchor_icon"));
                    mediaExtend.setAnchor_id(intent.getIntExtra("anchor_id", 0));
                    mediaExtend.setMtype(intent.getStringExtra("media_mtype"));
                    mediaExtend.setAnchor_name(anchorName);
                    needMediaInfo = false;
                }
                loadNavigationTabs();
                pageIndex = 0;
                loadPlayList(UrlBuilder.getRelateUrl(mediaId), needMediaInfo, false);
                SettingsStore.getInstance().loadAudioConfig();
            }
        }
        scheduleHomeSwitch();
    }

    /**
     * Marks the page as background so a late prepare pauses, pauses the player, and removes the
     * banner and home-swap callbacks; the voice scene is released for one brand.
     */
    @Override
    public void onPause() {
        Log.v("VideoPlayerActivity", "onPause");
        super.onPause();
        handler.removeCallbacks(hideTopAdRunnable);
        isActivityBg = true;
        playerLayout.setActBg(true);
        playerLayout.pause();
        if ("anhuiyidong_orange".equals(AppConfig.brand)) {
            sceneRegistrar.unregister();
        }
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacks(hideHomeRunnable);
        }
    }

    @Override
    public String onQuery() {
        Log.d("iflytekVideoActivity", "onQuery: ");
        return "";
    }

    /**
     * Restarts the player only after a real background pause that the user did not cause, and
     * resumes the home swap then.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.v("VideoPlayerActivity", "onResume");
        if (isActivityBg && !isPausedByUser()) {
            playerLayout.start();
            scheduleHomeSwitch();
        }
        playerLayout.setActBg(false);
        isActivityBg = false;
        if ("anhuiyidong_orange".equals(AppConfig.brand)) {
            sceneRegistrar.register(this);
        }
    }

    /**
     * For a switch launch with rotation support the orientation is handled first; then playback
     * restarts unless authority was denied or there is no list.
     */
    @Override
    public void onStart() {
        super.onStart();
        Log.i("VideoPlayerActivity", "onStart");
        if (this.fromSwitch && this.supportRotate) {
            this.handleFfalconOrientation();
        }
        if (!authorityDenied) {
            SpecialMediaData data = this.specialData;
            if (data != null && data.getItems() != null && this.specialData.getItems().length > 0) {
                this.startPlayback();
            }
        }
    }

    /**
     * Rotates back to orientation 0 only when this page rotated it and the activity now in front
     * is not PortraitSwitchActivity; playback always stops here.
     */
    @Override
    public void onStop() {
        super.onStop();
        Log.i("VideoPlayerActivity", "onStop");
        if ("ffalcon_orange".equals(AppConfig.brand)
                && !(MainApplication.instance().getCurActivity() instanceof PortraitSwitchActivity) && rotatingScreen != null) {
            Log.v("VideoPlayerActivity", "onPause needToRestore\uff1a" + needToRestore);
            if (needToRestore && SystemPropertiesUtils.isScreenRotationEnabled()) {
                Log.i("VideoPlayerActivity", "\u975e\u62a2\u5360\u5f0fSCREEN_MOTION_VERTICAL");
                needToRestore = false;
                rotatingScreen.rotate(0, VideoPlayerActivity.class.getName(), false);
            }
        }
        this.stopPlayback();
    }

    /**
     * The LoadingBar timed out: a running relate load is cancelled and the no-data view shows
     * either the disconnect text or the timeout text, depending on strategy.
     */
    @Override
    public void onTimeoutListener() {
        Log.i("VideoPlayerActivity", "onTimeoutListener");
        JsonLoader pageLoader = this.pageLoader;
        if (pageLoader != null && pageLoader.isLoading()) {
            this.pageLoader.cancel();
        }
        if (StrategyConfig.useNetworkDisconnectTip()) {
            showNoData(getResources().getString(R.string.networkdisconnect_sxbc));
        } else {
            showNoData(getResources().getString(R.string.connecttimeout));
        }
    }

    /**
     * Opens the tab list: the wrapper and player shrink and move 36px left over 120 ms while the
     * tab list slides in. All six animators are cancelled first so a half-finished close cannot
     * fight the open.
     */
    public final void playLayoutZoomOut() {
        if (wrapperZoomOutAnim == null) {
            wrapperZoomOutAnim = AnimatorInflater.loadAnimator(this, R.animator.videoplay_layout_zoom_out);
            wrapperZoomOutAnim.setTarget(playerWrapper);
            ObjectAnimator wrapperTranslate = ObjectAnimator.ofFloat(playerWrapper, "translationX",
                    new float[]{0.0F, -DimenUtils.getDimension(R.dimen.dimen_36px)});
            wrapperTranslate.setDuration(120L);
            wrapperTranslate.setInterpolator(new AccelerateDecelerateInterpolator());
            ((AnimatorSet) wrapperZoomOutAnim).play(wrapperTranslate);
        }

        if (playerZoomOutAnim == null) {
            playerZoomOutAnim = AnimatorInflater.loadAnimator(this, R.animator.videoplay_layout_zoom_out);
            playerZoomOutAnim.setTarget(playerLayout);
            ObjectAnimator playerTranslate = ObjectAnimator.ofFloat(playerLayout, "translationX",
                    new float[]{0.0F, -DimenUtils.getDimension(R.dimen.dimen_36px)});
            playerTranslate.setDuration(120L);
            playerTranslate.setInterpolator(new AccelerateDecelerateInterpolator());
            ((AnimatorSet) wrapperZoomOutAnim).play(playerTranslate);
        }

        if (navSlideInAnim == null) {
            navSlideInAnim = AnimatorInflater.loadAnimator(this, R.animator.videoplay_navigation_slide_in);
            navSlideInAnim.setTarget(navigationList);
            // At start the tab list becomes visible and takes focus, scrolling to the first tab if
            // nothing is selected yet.
            navSlideInAnim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    getNavigationList(VideoPlayerActivity.this).setVisibility(View.VISIBLE);
                    if (getNavigationList(VideoPlayerActivity.this).getSelectedView() == null) {
                        getNavigationList(VideoPlayerActivity.this).scrollToPosition(0);
                        getNavigationList(VideoPlayerActivity.this).requestFocus();
                    } else {
                        getNavigationList(VideoPlayerActivity.this).requestFocus();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });
        }

        wrapperZoomOutAnim.cancel();
        navSlideInAnim.cancel();
        playerZoomOutAnim.cancel();
        Animator wrapperZoomIn = this.wrapperZoomInAnim;
        if (wrapperZoomIn != null) {
            wrapperZoomIn.cancel();
        }
        Animator playerZoomIn = this.playerZoomInAnim;
        if (playerZoomIn != null) {
            playerZoomIn.cancel();
        }
        Animator navSlideOut = this.navSlideOutAnim;
        if (navSlideOut != null) {
            navSlideOut.cancel();
        }
        wrapperZoomOutAnim.start();
        playerZoomOutAnim.start();
        navSlideInAnim.start();
    }

    /**
     * Back in window mode the zan state is refreshed and focus returns to the play focus, since
     * the player view is no longer focusable.
     */
    @Override
    public void playerChangeToWindow() {
        Log.i("VideoPlayerActivity", "playerChangeToWindow");
        loadCurrentPlayMediaZan();
        playFocusView.requestFocus();
        playerLayout.setFocusable(false);
    }

    /**
     * For one brand, before any key press, a visible float whose wrapper has force "1" runs its
     * click instead of the next item and returns false. Otherwise the next item plays and the
     * current item is forgotten.
     */
    @Override
    public boolean playerComplete() {
        if ("jsyd_orange".equals(AppConfig.brand) && !keyPressed && floatLayout.getVisibility() == View.VISIBLE
                && floatLayout.getTag() != null && floatLayout.getTag() instanceof ActiviesDataWrapper
                && "1".equals(((ActiviesDataWrapper) floatLayout.getTag()).getForce())) {
            reportFloatClick(floatLayout);
            return false;
        }
        playerLayout.playSpecialNext();
        currentExtend = null;
        currentIndex = -1;
        return true;
    }

    /**
     * Moves to the next item only when PlaybackState allows a retry.
     */
    @Override
    public void playerError() {
        if (!PlaybackState.canRetryPlay()) {
            return;
        }
        playerLayout.playSpecialNext();
        currentExtend = null;
        currentIndex = -1;
    }

    @Override
    public void playerExit() {
        Log.d("VideoPlayerActivity", "playerExit");
        if (!isFinishing()) {
            finish();
        }
    }

    /**
     * Runs on the UI thread: share hides, the player is told it is in background, and
     * authorityDenied blocks automatic restart.
     */
    @Override
    public void playerNoAuthority(int code, String message) {
        Log.i("VideoPlayerActivity", "playerNoAuthority");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getShareLayout(VideoPlayerActivity.this).setVisibility(View.GONE);
                getPlayerLayout(VideoPlayerActivity.this).setActBg(true);
                VideoPlayerActivity.this.authorityDenied = true;
            }
        });
    }

    /**
     * Pauses when the page is in background or the user paused. Ads end the checks here, a peak
     * pause turns into a user pause, and a prepared content item posts the VV dialog event. The
     * opened media then seeks once to playPosition.
     */
    @Override
    public void playerOnPrepare() {
        Log.i("VideoPlayerActivity", "playerOnPrepare");
        if (isActivityBg) {
            Log.i("VideoPlayerActivity", "onPrepared, but activity retreated backstage, pause player");
            playerLayout.pause();
        }
        if (isPausedByUser()) {
            playerLayout.pause();
        }
        if (playerLayout.isAdverting()) {
            return;
        }
        if (mPauseByPeak) {
            setPausedByUser(true);
            playerLayout.pause();
            return;
        }
        EventBus.getDefault().post(new ActionVVDialogEvent(this, true));
        // Only the opened media seeks: 42 seeks to 42000 ms, then playPosition and playKey are
        // cleared so later prepares do not seek.
        if (TextUtils.equals(currentPlayingId, playKey)) {
            if (playPosition >= 0 && playerLayout != null) {
                playerLayout.seekTo(playPosition * 1000);
                playPosition = -1;
                playKey = null;
            }
        }
    }

    @Override
    public void playerPayToSkipAd(String message) {
        Log.d("VideoPlayerActivity", "playerPayToSkipAd");
    }

    /**
     * Keeps the screen in step with the item the player started; relativeIndex indexes
     * specialData. When the item changes, the pause flag clears and the banner reloads for
     * non-advert rows.
     */
    @Override
    public void playerToPlay(String id, int index, int relativeIndex) {
        Log.i("VideoPlayerActivity", "playerToPlay, mediaId:" + id + ", relative_index:" + relativeIndex + ", playingIndex:" + playingIndex);
        if (specialData == null) {
            Log.e("VideoPlayerActivity", "playerToPlay, but sSpecialData == null");
            return;
        }
        currentPlayingId = specialData.getItems()[relativeIndex].getMedia_id();
        if (playingIndex != relativeIndex) {
            if (playListAdapter.getItem(relativeIndex) != null && !playListAdapter.getItem(relativeIndex).isAdvertCast()) {
                loadFeedbanAd();
            }
            setPausedByUser(false);
            int selectedPosition = -1;
            View selectedView = playList.getSelectedView();
            if (selectedView != null) {
                selectedPosition = playList.getChildAdapterPosition(selectedView);
            }
            // When the selection sat on the old row, it follows playback: 4 to 5 moves the
            // selection down, and a wrap from the last row to 0 scrolls to the top.
            if (relativeIndex == playingIndex + 1 && playingIndex == selectedPosition) {
                Log.i("VideoPlayerActivity", "playerToPlay, mRecycleView setNextItemFocus");
                playList.selectNextItem();
            } else if (relativeIndex == 0 && playingIndex == selectedPosition && playingIndex == specialData.getItems().length - 1) {
                Log.i("VideoPlayerActivity", "playerToPlay, mRecycleView resetListview");
                playList.scrollToPosition(0);
            }
            // Rebinding the old row removes its playing mark.
            playListAdapter.notifyItemChanged(playingIndex);
        }
        playList.refreshItemSelection(relativeIndex);
        playingIndex = relativeIndex;
        String name = specialData.getItems()[relativeIndex].getName();
        titleText.setText(name);
        Log.i("VideoPlayerActivity", "playerToPlay, mCLickReportType:" + clickReportType);
        refreshAnchorInfo();
        needListPageActivity = false;
        currentExtend = specialData.getItems()[relativeIndex];
        currentIndex = relativeIndex;
        // Activities are picked before playingMediaId changes, so their pop counting still sees
        // the previous media.
        refreshActivities(currentExtend, currentIndex);
        this.playingMediaId = id;
    }

    @Override
    public void playerWantHighClarity(String message) {
        Log.d("VideoPlayerActivity", "playerWantHighClarity");
    }

    /**
     * Closes the tab list: the player parts grow back and move right by 36px over 120 ms while the
     * tab list slides out, takes focus back to the play list at start, and hides at the end.
     */
    public final void playLayoutZoomIn() {
        if (wrapperZoomInAnim == null) {
            wrapperZoomInAnim = AnimatorInflater.loadAnimator(this, R.animator.videoplay_layout_zoom_in);
            wrapperZoomInAnim.setTarget(playerWrapper);
            ObjectAnimator wrapperTranslate = ObjectAnimator.ofFloat(playerWrapper, "translationX",
                    new float[]{-DimenUtils.getDimension(R.dimen.dimen_36px), 0.0F});
            wrapperTranslate.setDuration(120L);
            wrapperTranslate.setInterpolator(new AccelerateDecelerateInterpolator());
            ((AnimatorSet) wrapperZoomInAnim).play(wrapperTranslate);
        }

        if (playerZoomInAnim == null) {
            playerZoomInAnim = AnimatorInflater.loadAnimator(this, R.animator.videoplay_layout_zoom_in);
            playerZoomInAnim.setTarget(playerLayout);
            ObjectAnimator playerTranslate = ObjectAnimator.ofFloat(playerLayout, "translationX",
                    new float[]{-DimenUtils.getDimension(R.dimen.dimen_36px), 0.0F});
            playerTranslate.setDuration(120L);
            playerTranslate.setInterpolator(new AccelerateDecelerateInterpolator());
            ((AnimatorSet) wrapperZoomInAnim).play(playerTranslate);
        }

        if (navSlideOutAnim == null) {
            navSlideOutAnim = AnimatorInflater.loadAnimator(this, R.animator.videoplay_navigation_slide_out);
            navSlideOutAnim.setTarget(navigationList);
            navSlideOutAnim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    getNavigationList(VideoPlayerActivity.this).setVisibility(View.GONE);
                }

                @Override
                public void onAnimationStart(Animator animator) {
                    getPlayList(VideoPlayerActivity.this).requestFocus();
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });
        }

        wrapperZoomInAnim.cancel();
        navSlideOutAnim.cancel();
        playerZoomInAnim.cancel();
        Animator wrapperZoomOut = this.wrapperZoomOutAnim;
        if (wrapperZoomOut != null) {
            wrapperZoomOut.cancel();
        }
        Animator playerZoomOut = this.playerZoomOutAnim;
        if (playerZoomOut != null) {
            playerZoomOut.cancel();
        }
        Animator navSlideIn = this.navSlideInAnim;
        if (navSlideIn != null) {
            navSlideIn.cancel();
        }
        wrapperZoomInAnim.start();
        navSlideOutAnim.start();
        playerZoomInAnim.start();
    }

    /**
     * Schedules the icon refresh loop and playback once; repeated calls return while isPipPlaying
     * is set, even when specialData is null. A player that already holds the list continues;
     * otherwise it plays specialData from playingIndex.
     */
    public void startPlayback() {
        Log.i("VideoPlayerActivity", "startToPlay");
        if (isPipPlaying) {
            Log.i("VideoPlayerActivity", "startToPlay, isPipPlaying, do nothing");
            return;
        }
        if (handler.hasMessages(MSG_START_PLAY)) {
            handler.removeMessages(MSG_START_PLAY);
        }
        handler.sendEmptyMessageDelayed(MSG_START_PLAY, 128L);
        isPipPlaying = true;
        SettingsStore.getInstance().saveCurrentSettings();
        ClickReportInfo.getInstance().setPlayType(clickReportType);
        ClickReportInfo.getInstance().setContentId("");
        ClickReportInfo.getInstance().setVideo("");
        ClickReportInfo.getInstance().setPayType("");
        ClickReportInfo.getInstance().setPayPkType("");
        if (specialData == null) {
            Log.e("VideoPlayerActivity", "startToPlay, but sSpecialData == null");
            return;
        }
        if (playerLayout.hasInitRelative()) {
            playerLayout.playSpecialContinue();
        } else {
            playerLayout.playSpecial(specialData, null, 3, playingIndex, 0);
        }
    }

    /**
     * Adds a temporary zan icon at the zan icon's screen position that rises 250px, fades to 0.4
     * alpha and doubles in size over 500 ms, then hides.
     */
    @SuppressLint("NewApi")
    public final void showZanAnimation() {
        final ImageView zanView = new ImageView(this);
        zanView.setLayoutParams(new RelativeLayout.LayoutParams((int) this.getResources().getDimension(R.dimen.dimen_36px),
                (int) this.getResources().getDimension(R.dimen.dimen_36px)));
        zanView.setBackgroundResource(R.drawable.icon_focus_zaned);
        rootLayout.addView(zanView);
        int[] location = new int[2];
        zanIcon.getLocationOnScreen(location);
        zanView.setX(location[0]);
        zanView.setY(location[1]);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(zanView, "translationY",
                new float[]{zanView.getTranslationY(), zanView.getTranslationY() - this.getResources().getDimension(R.dimen.dimen_250px)});
        animator1.setDuration(500L);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(zanView, "alpha", new float[]{1.0F, 0.4F});
        animator2.setDuration(500L);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(zanView, "scaleX", new float[]{1.0F, 2.0F});
        animator3.setDuration(500L);
        ObjectAnimator animator4 = ObjectAnimator.ofFloat(zanView, "scaleY", new float[]{1.0F, 2.0F});
        animator4.setDuration(500L);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.play(animator1).with(animator2).with(animator3).with(animator4);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                zanView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                zanView.setVisibility(View.VISIBLE);
            }
        });
        animatorSet.start();
    }

    /**
     * An H5 feed ad's background image becomes the window background once loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showFeedH5Ad(PlayH5FeedAdEvent event) {
        if (event.getH5Med() != null) {
            ImageLoadHelper.load(this, event.getH5Med().getBg_img(), new BaseUMActivity.AdvertListener() {
                @Override
                public void onAdvertReady(Bitmap bitmap) {
                    super.onAdvertReady(bitmap);
                    Log.d("VideoPlayerActivity", "==\u52a0\u8f7d\u684c\u9762\u80cc\u666f\u5b8c\u6210==");
                    getWindow().setBackgroundDrawable(new BitmapDrawable(bitmap));
                }
            }, event.getH5Med().getFormat(), null);
        }
    }

    /**
     * Resets the playing index and the scheduled flag, stops the player and ends the icon refresh
     * loop.
     */
    public final void stopPlayback() {
        Log.i("VideoPlayerActivity", "stopPlayback");
        playingIndex = -1;
        isPipPlaying = false;
        playerLayout.stopPlayback(true);
        if (handler.hasMessages(MSG_START_PLAY)) {
            handler.removeMessages(MSG_START_PLAY);
        }
    }

    /**
     * Plays the next item, restarts the icon loop if needed, clears the authority block and
     * recomputes share visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PlayNextEvent event) {
        Log.i("VideoPlayerActivity", "play next");
        PlayerFrameLayout playerLayout = this.playerLayout;
        if (playerLayout != null) {
            playerLayout.playSpecialNext();
            if (!handler.hasMessages(MSG_START_PLAY)) {
                handler.sendEmptyMessageDelayed(MSG_START_PLAY, 128L);
            }
            isPipPlaying = true;
            authorityDenied = false;
            shareLayout.setVisibility(AppConfig.liteVersion || StrategyConfig.isJsyxOrange() && fromBestv ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Marks that the landscape side ended so onDestroy skips its own service shutdown, then
     * closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LeiniaoLandscapeDestroyEvent event) {
        Log.i("VideoPlayerActivity", "LeiniaoLandscapeDestroyEvent");
        if (event != null) {
            isLeiniaoDestroyed = true;
            finish();
        }
    }

    /**
     * When list-page or untyped action data arrives and something is playing, the activities for
     * that item are picked again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HomeActionDataEvent event) {
        if ((TextUtils.equals(event.getActionType(), "listPage") || TextUtils.equals(event.getActionType(), ""))
                && currentExtend != null && currentIndex != -1) {
            Log.d("VideoPlayerActivity", "onEventMainThread: playerToPlayHook");
            needListPageActivity = false;
            refreshActivities(currentExtend, currentIndex);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IAdPlayCompleteEvent event) {
        Log.d("VideoPlayerActivity", "" + event.toString());
        ActivityManager2.getInstance().dispatchEvent(this, event);
    }

    @Override
    public void playerAdPosition(String mediaId, String adId, AbsPlayerFrameLayout.AdPositionInfo positionInfo) {
    }

    @Override
    public void videoInChildBlack(String mediaId, String adId) {
    }

    /**
     * Adapter for the play list. setItemsWithTab notifies only when the array object changes,
     * while setItemsSilently replaces items without a notify for callers that notify ranges
     * themselves. Listeners are copied into holders at creation, so they must be set before the
     * first bind.
     */
    public final class PlayListAdapter extends RecyclerView.Adapter<PlayListViewHolder> {
        public MediaExtend[] items;
        public TvRecyclerView.OnItemClickListener itemClickListener;
        public TvRecyclerView.OnItemSelectedListener itemSelectedListener;
        public String tabTag;

        public final void setItemsWithTab(MediaExtend[] newItems, String newTabTag) {
            if (this.items != newItems) {
                this.items = newItems;
                this.tabTag = newTabTag;
                this.notifyDataSetChanged();
            }
        }

        /**
         * Positions past the end return null, as does a missing array.
         */
        public MediaExtend getItem(int position) {
            MediaExtend[] currentItems = this.items;
            if (currentItems != null && position < currentItems.length) {
                return currentItems[position];
            }
            return null;
        }

        @Override
        public void onBindViewHolder(PlayListViewHolder holder, int position) {
            MediaExtend extend = this.getItem(position);
            if (extend != null && holder != null) {
                try {
                    holder.bind(extend, this.tabTag);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public PlayListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = VideoPlayerActivity.this.getLayoutInflater().inflate(R.layout.video_play_recycle_item, parent, false);
            PlayListViewHolder holder = new PlayListViewHolder(itemView);
            holder.setOnItemClickListener(this.itemClickListener);
            holder.setOnItemSelectedListener(this.itemSelectedListener);
            itemView.setTag(holder);
            return holder;
        }

        public void setItemsSilently(MediaExtend[] newItems, String newTabTag) {
            this.items = newItems;
            this.tabTag = newTabTag;
        }

        public void setOnItemClickListener(TvRecyclerView.OnItemClickListener listener) {
            this.itemClickListener = listener;
        }

        @Override
        public int getItemCount() {
            MediaExtend[] currentItems = this.items;
            if (currentItems != null && currentItems.length != 0) {
                return currentItems.length;
            }
            return 0;
        }

        public void setOnItemSelectedListener(TvRecyclerView.OnItemSelectedListener listener) {
            this.itemSelectedListener = listener;
        }
    }

    /**
     * Row holder for the play list; the playing mark and pause icon come from the static playing
     * id and pause flag, so every row updates through a refresh without extra state.
     */
    public static final class PlayListViewHolder extends PlayingItemView {
        public MediaExtend mediaExtend;
        public String itemMediaId;
        public final ImageView coverImage;
        public ImageView tagIcon;
        public ImageView adTextView;

        public PlayListViewHolder(View itemView) {
            super(itemView);
            itemView.setTag(this);
            coverImage = (ImageView) itemView.findViewById(R.id.image);
            tagIcon = (ImageView) itemView.findViewById(R.id.tag);
            textView = (TextView) itemView.findViewById(R.id.title);
            adTextView = (ImageView) itemView.findViewById(R.id.player_ad_text);
        }

        @Override
        public boolean showPauseIcon() {
            return VideoPlayerActivity.getPausedByUser();
        }

        /**
         * Shows the name and the image, or the still when there is no image. The tag shows pay
         * first, then vip, then the ad label for vip "feed_ad" items, and each bind reports the
         * item shown with the tab name.
         */
        public void bind(MediaExtend extend, String tabTag) {
            this.mediaExtend = extend;
            this.itemMediaId = extend.getMedia_id();
            String name = this.plainText = extend.getName();
            this.textView.setText(name);
            this.updateTextColor(true, false);
            String img = extend.getImg();
            String cover = TextUtils.isEmpty(img) ? extend.getStill() : img;
            this.adTextView.setVisibility(View.GONE);
            ImageLoadUtils.loadImageDefault(GlobalApplication.getApplication(), this.coverImage, cover);
            if (MediaConstant.isPayType(extend.getVip_type())) {
                this.tagIcon.setVisibility(View.VISIBLE);
                this.tagIcon.setImageBitmap(DimenUtils.getBitmap(R.drawable.app_tag_pay));
            } else if (MediaConstant.isVipType(extend.getVip_type())) {
                this.tagIcon.setVisibility(View.VISIBLE);
                this.tagIcon.setImageBitmap(DimenUtils.getBitmap(R.drawable.app_tag_vip));
            } else if ("feed_ad".equals(extend.getAction_template()) && extend.isIs_vip()) {
                this.tagIcon.setVisibility(View.INVISIBLE);
                this.adTextView.setVisibility(View.VISIBLE);
            } else {
                this.tagIcon.setVisibility(View.INVISIBLE);
            }
            ReportUtil.reportItemShow(extend, ClickReportInfo.getInstance().getLevel2(), tabTag);
        }

        @Override
        public boolean isPlaying() {
            return TextUtils.equals(itemMediaId, VideoPlayerActivity.getCurrentPlayingId());
        }
    }

    /**
     * Holds the page weakly so a media-info request that outlives the page neither keeps it alive
     * nor touches it.
     */
    public static class MediaInfoCallback implements SVideoInfoCallBack.SVideoInfoHandle {
        public WeakReference<VideoPlayerActivity> activityRef;

        public MediaInfoCallback(VideoPlayerActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleSVideoInfo(String key, boolean success, SvideoInfo info) {
            Log.i("VideoPlayerActivity", "handleSVideoInfo,index:" + key + "" + success);
            VideoPlayerActivity activity = this.activityRef.get();
            if (activity == null) {
                return;
            }
            onSvideoInfo(activity, key, success, info);
        }
    }

    /**
     * Banner ad callback that holds the page weakly. OnLoadResult stores the first ad of the first
     * deliver entry as currentTopAdItem, and OnLoadEnd then shows it or hides the banner.
     */
    public static class FeedBanAdLoader extends JsonLoadCallback {
        public WeakReference<VideoPlayerActivity> activityRef;

        public FeedBanAdLoader(VideoPlayerActivity activity) {
            super("VideoPlayerActivity");
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void OnLoadEnd(JsonLoadObserver.StateCode code) {
            if (!this.isActivityAlive()) {
                return;
            }
            if (code == JsonLoadObserver.StateCode.SUCCESS) {
                showTopAd(activityRef.get());
            } else {
                setTopAdVisible(this.activityRef.get(), false);
            }
        }

        @Override
        public boolean OnLoadResult(String url, String deliverJson) {
            if (!this.isActivityAlive()) {
                return false;
            }
            if (!TextUtils.isEmpty(deliverJson)) {
                try {
                    JSONArray array = new JSONArray(deliverJson);
                    // An empty array, a deliver entry with no ads, or a parse error all end with
                    // no banner item and false.
                    if (array.length() <= 0) {
                        Log.d("VideoPlayerActivity", "==downloadFeedBanAd size is 0");
                        this.activityRef.get().currentTopAdItem = null;
                        return false;
                    }
                    DeliverBean adDeliverBean = JSON.parseObject(array.get(0).toString(), DeliverBean.class);
                    if (adDeliverBean != null && adDeliverBean.getAd_list() != null && adDeliverBean.getAd_list().size() != 0) {
                        this.activityRef.get().currentTopAdItem = adDeliverBean.getAd_list().get(0);
                        return true;
                    }
                    Log.d("VideoPlayerActivity", "==on downloadFeedBanAd list size == 0");
                    this.activityRef.get().currentTopAdItem = null;
                    return false;
                } catch (Exception e) {
                    Log.d("VideoPlayerActivity", "==downloadFeedBanAd parseJson error:" + e);
                    e.printStackTrace();
                }
            } else {
                Log.d("VideoPlayerActivity", "==downloadFeedBanAd deliverJson is Empty");
            }
            this.activityRef.get().currentTopAdItem = null;
            return false;
        }

        public final boolean isActivityAlive() {
            WeakReference<VideoPlayerActivity> ref = this.activityRef;
            return ref != null && ref.get() != null;
        }
    }

    /**
     * Appends one fetched page to the list on screen. It adds the page's count to pageItemCounts,
     * inserts shared feed ads for that page number, merges the arrays and adds the reported total.
     * An invalid response counts toward the 3-try limit.
     */
    public static class PageDataObserver implements JsonLoadObserver {
        public WeakReference<VideoPlayerActivity> activityRef;

        public PageDataObserver(VideoPlayerActivity activity, String url) {
            this.activityRef = new WeakReference<>(activity);
            setNextPageUrl(activity, url);
        }

        @Override
        public void OnLoadEnd(JsonLoadObserver.StateCode code) {
            Log.i("VideoPlayerActivity", "OnLoadEnd, stateCode:" + code);
            Activity activity = this.activityRef.get();
            if (activity != null && activity.isFinishing()) {
            }
        }

        @Override
        public boolean OnLoadResult(String url, String jsonStr) {
            VideoPlayerActivity activity = this.activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                String baseUrl = MediaConstant.removePageParam(url);
                int pageNum = MediaConstant.getPageIndex(url);
                Log.i("VideoPlayerActivity", "onLoadResult page pageIndexFromUrl:" + pageNum);
                // Example: page 3 of a url with 120 items counted adds this page's items to 120;
                // page 1 starts from 0.
                int loadedCount = pageNum > 1 ? ((Integer) getPageItemCounts(activity).get(baseUrl)).intValue() : 0;
                RetrieveListObject listObject;
                try {
                    listObject = JSON.parseObject(jsonStr, RetrieveListObject.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    listObject = null;
                }
                if (listObject != null && "200".equals(listObject.getRetCode())) {
                    List data = listObject.getData();
                    if (data != null && data.size() > 0) {
                        // Example: 60 shown items plus 60 fetched and 2 ads gives a 122-item
                        // array, and rows 60 to 121 are inserted on the UI thread.
                        int oldLength = getCurrentData(activity).getItems().length;
                        getPageItemCounts(activity).put(baseUrl, loadedCount + data.size());
                        try {
                            MediaExtend[] newItems = (MediaExtend[]) data.toArray(new MediaExtend[data.size()]);
                            appendAdItems(PlayerAdvertManagerImpl.downloadFeedAd(null, null, null));
                            if (getAdItems() != null && getAdItems().size() > 0) {
                                synchronized (getAdItems()) {
                                    newItems = PlayUtil.insertFeedAds(newItems, getAdItems(), pageNum);
                                }
                            }
                            int newLength = newItems.length;
                            int totalLength = getCurrentData(activity).getItems().length + newLength;
                            MediaExtend[] merged = new MediaExtend[totalLength];
                            System.arraycopy(getCurrentData(activity).getItems(), 0, merged, 0,
                                    getCurrentData(activity).getItems().length);
                            System.arraycopy(newItems, 0, merged, getCurrentData(activity).getItems().length, newLength);
                            getCurrentData(activity).setItems(merged);
                            // Example: a first load that set totalnum to 20 and a page reporting
                            // 300 gives 320, the bound loadNextPageData checks next time.
                            getCurrentData(activity).setTotalnum(listObject.getTotalnum() + getCurrentData(activity).getTotalnum());
                            activity.runOnUiThread(new VideoPlayerInsertRunnable(this, activity, oldLength, totalLength));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                    Log.e("VideoPlayerActivity", "OnLoadResult data is invalid!");
                    incrementPageRetryCount(activity);
                    return false;
                }
                Log.e("VideoPlayerActivity", "OnLoadResult jsonObj is invalid!");
                incrementPageRetryCount(activity);
            }
            return false;
        }

        @Override
        public void OnLoadError(String error) {
        }

        @Override
        public void OnLoadStart() {
        }
    }

    /**
     * Main-thread handler that holds the page weakly and ignores messages once the page is gone or
     * finishing.
     */
    public static class PlayerMessageHandler extends Handler {
        public WeakReference<VideoPlayerActivity> activityRef = null;

        public PlayerMessageHandler(VideoPlayerActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            VideoPlayerActivity videoPlayerActivity = activityRef.get();
            if (videoPlayerActivity == null || videoPlayerActivity.isFinishing()) {
                return;
            }
            switch (message.what) {
                case MSG_START_PLAY:
                    // Refreshes the playing icons and reposts itself every 128 ms, which is the
                    // loop stopPlayback ends.
                    getPlayList(videoPlayerActivity).refreshPlayingIcons();
                    sendEmptyMessageDelayed(MSG_START_PLAY, 128L);
                    break;
                case MSG_CHANGE_NAV_TAB:
                    // Loads the tab stored in arg1 by the tab list's selection listener.
                    refreshTabAt(videoPlayerActivity, message.arg1);
                    break;
                case MSG_SHOW_FLOATING_WINDOW:
                    triggerFloatingWindow(videoPlayerActivity);
                    break;
            }
        }
    }
}
