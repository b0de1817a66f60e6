/*
 * Hosts a TV page that plays one anchor's videos in a window player beside a scrolling video list,
 * loads that list page by page, and shows a side list of related anchors. loadData starts a
 * JsonLoader whose result reaches downloadAnchorData through AnchorDataHandler. Page 1 builds
 * specialData and goes through showSpecialData into startToPlay, while later pages are appended to
 * the same array and pushed to the player. Player callbacks keep playingIndex and the list
 * selection in step and request the next page when playback reaches the loaded end. pageUrl,
 * pageIndex, pendingLoadMore and retryCount gate paging, and one Handler runs both a 128 ms
 * playing-icon loop and a 5 second flip of the home button.
 */
package tv.fun.orange.ui.special;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.funsupport.v7.widget.RecyclerView;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.NestedScrollView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import voice.scene.helper.SceneFeedbackHelper;
import voice.scene.helper.register.SceneRegistrar;

import com.alibaba.fastjson.JSON;
import com.iflytek.xiri.scene.ISceneListener;

import org.greenrobot.eventbus.Subscribe;

import app.core.GlobalApplication;
import app.core.AppConfig;
import app.common.device.StrategyConfig;
import app.common.image.ImageLoadUtils;
import app.common.util.DimenUtils;
import app.common.focus.CenteredLinearLayoutManagerBase;
import app.ui.animation.RotationAnimators;
import app.report2.ClickReportInfo;
import app.report2.ReportUtil;
import app.report2.SettingsStore;
import app.dao.FavoriteDao;
import app.ui.util.ActivityUtils;
import app.playback.config.PlaybackState;
import app.api.url.UrlBuilder;
import app.player.ui.PlayingItemView;
import app.share.miniprogram.MiniProgramQrDialog;
import app.nav.PageRouter;
import app.nav.ActivityManager2;
import app.anchor.list.AnchorWaterfallAdapter;
import activity.ActivitiesUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import tv.fun.advert.bean.AdItemBean;
import tv.fun.advert.bean.UrlBean;
import tv.fun.orange.R;
import tv.fun.orange.base.BaseUMActivity;
import tv.fun.orange.base.bean.WaterfallRowObject;
import tv.fun.orange.base.event.ActionVVDialogEvent;
import tv.fun.orange.bean.AnchorBean;
import tv.fun.orange.bean.RelateVideoBean;
import tv.fun.orange.common.jsonloader.JsonLoadObserver;
import tv.fun.orange.common.jsonloader.JsonLoader;
import tv.fun.orange.commonres.dialog.LoadingBar;
import tv.fun.orange.commonres.widget.AnchorScrollView;
import tv.fun.orange.commonres.widget.MiddleRecyclerView;
import tv.fun.orange.commonres.widget.TvRecyclerView;
import tv.fun.orange.commonres.widget.recyclerview.BaseViewHolder;
import tv.fun.orange.event.PlayNextEvent;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.media.bean.SpecialMediaData;
import tv.fun.orange.media.bean.SvideoInfo;
import tv.fun.orange.media.constants.MediaConstant;
import tv.fun.orange.mediavip.event.PayEndEvent;
import tv.fun.orange.player.ui.PlayerAdvertManagerImpl;
import tv.fun.orange.player.ui.PlayerFrameLayout;
import tv.fun.orange.player.utils.PlayUtil;
import tv.fun.orange.playerview.AbsPlayerFrameLayout;
import tv.fun.orange.router.bean.IActivitiesBean;
import tv.fun.orange.router.bean.IAdPlayCompleteEvent;
import tv.fun.orange.storage.db.HandleDbManager;
import tv.fun.orange.storage.event.FavoriteChangeEvent;
import tv.fun.orange.utils.BackgroundHelper;
import tv.fun.orange.widget.AnchorMiddleRecyclerEx;

/**
 * The activity is its own listener for the loading bar, the player, list item clicks, the root
 * scroll view and voice scene callbacks. Most player callbacks can arrive off the main thread, so
 * UI work from them is posted with runOnUiThread or runOnMainThread.
 */
public class OldAnchorPlayerActivity extends BaseUMActivity
    implements LoadingBar.LoadingDataObserver, AbsPlayerFrameLayout.PlayerStatusListener,
        BaseViewHolder.OnItemClickListener, AnchorScrollView.OnScrollListener,ISceneListener {
    private static final String TAG = "OldAnchorPlayerActivity";

    /**
     * Message code for the self-repeating loop in ActivityHandler that redraws the playing and
     * paused icons of the visible rows.
     */
    private static final int CALC_PLAYING_MSG = 1000;
    /**
     * Intent extra that carries the anchor id; onCreate and onNewIntent both read it, and an empty
     * value closes the page.
     */
    public static final String INTENT_ANCHOR_ID="anchor_id";

    /**
     * Media id of the item the player is on, written in showSpecialData and playerToPlay. It is
     * static because VideoViewHolder is a static class and compares against it in isPlaying.
     */
    public static volatile String sPlayingMediaId;

    private PlayerFrameLayout player;

    /**
     * Vertical list of the anchor's videos; its rows are VideoViewHolder instances fed by
     * videoAdapter from specialData's item array.
     */
    private AnchorMiddleRecyclerEx videoList;
    private VideoAdapter videoAdapter;
    private CenteredLinearLayoutManagerBase videoLayoutManager;

    private TextView anchorTopName;
    private TextView anchorTopAword;
    private TextView anchorDes;
    private ImageView anchorTopIcon;
    private LinearLayout anchorContainer;
    private TextView anchorFavorite;
    private RelativeLayout orangeHome;
    private TextView homeText;
    private ImageView homeIcon;
    private LinearLayout vToMContainer;

    private MiddleRecyclerView anchorList;
    private AnchorWaterfallAdapter waterfallAdapter;
    private AnchorScrollView rootScroll;
    private View contentView;

    private SpecialMediaData specialData;
    /**
     * Stays null in the paths shown here, so appendWaterfallItems returns early; onNewIntent also
     * resets it to null when the anchor changes.
     */
    private ArrayList<WaterfallRowObject> waterfallRows; //直播间页面横排列表数据

    private ImageView homeLayoutImage;
    private RelativeLayout normalHomeLayout;
    private TextView zanName;
    private ImageView zanIcon;
    private RelativeLayout zanLayout;
    private RelativeLayout shareLayout;
    private View playFocusView;
    /**
     * Report tag of the form anchor_<id>, for example anchor_123, set as both scene id and source
     * on the shared ClickReportInfo.
     */
    private String anchorTag = "";

    // 无数据提示页
    private View noDataView;
    private ImageView noDataIcon;
    private TextView reloadView;
    private TextView noDataTitle;

    /**
     * Index into specialData's items of the video the player is on; -1 means nothing has been
     * started, and startToPlay then turns it into 0.
     */
    private int playingIndex = -1;
    /**
     * True once playback has been handed to the player. startToPlay returns early while it is set,
     * so it must be cleared by stopPlayback before a fresh start can take effect.
     */
    private boolean isPipPlaying = false;

    /**
     * URL of the latest requested page. It is compared with each response URL so that answers for
     * an older request or a previous anchor are dropped, and its page number, when ahead of
     * pageIndex, marks a load in flight.
     */
    private String pageUrl;
    /**
     * Set by canLoadMore when playback reached the loaded end; when the next page arrives, or
     * fails, it is cleared and playSpecialNext is called so playback moves on.
     */
    private boolean pendingLoadMore = false;
    /**
     * Source type of the shown data; "4" is what downloadAnchorData passes, and it switches on the
     * anchor header and the favourite button text.
     */
    private String dataSourceType = "1";
    /**
     * Position inside the starting video passed to the player, kept until the next playSpecial
     * from startToPlay.
     */
    private int startOffset = 0;
    private String anchorIcon;
    private String anchorName;
    private String anchorAword;
    private int subscribeNum;
    /**
     * Whether the current anchor is in the favourites store; toggleAnchorFavorite flips it after
     * writing, and FavoriteChangeEvent reloads it.
     */
    private boolean anchorFavorited = false;
    /**
     * Last focus state reported by the video list, used to run the scroll blocking logic only on
     * real focus changes.
     */
    private boolean videoListFocused = false;
    private boolean zaned = false;
    /**
     * Always holds exactly 12 entries once filled by setRelativeAnchors, with blank MediaExtend
     * objects as padding.
     */
    private List<MediaExtend> relativeAnchors = new ArrayList<>();

    private ActivityHandler handler;
    private AnchorDataHandler dataHandler;

    private String anchorId = "";
    /**
     * Set when the player reports no rights to play; onStart will not auto-restart while it is
     * true, and PayEndEvent or a new item click clears it.
     */
    private boolean noAuthority = false;

    private SceneRegistrar voiceScene;
    private SceneFeedbackHelper sceneHelper;

    /**
     * Number of the last page successfully merged into specialData, starting at 1.
     * downloadNextPageData requests pageIndex + 1 only when pageUrl still points at pageIndex.
     */
    private int pageIndex = 1;

    /**
     * Count of failed follow-up page loads; at 3, canLoadMore and downloadNextPageData stop asking
     * for more pages.
     */
    private int retryCount = 0;

    /**
     * Which of the two home button faces is showing; homeSwitchTask flips it when each
     * out-animation ends.
     */
    private volatile boolean normalHomeShown = true;

    /**
     * Swaps the home button between its normal layout and its image layout. The out animator runs
     * on the visible face, and its end listener swaps visibility and then starts the in animator
     * on the other face. The task reschedules itself, so it repeats every 5 seconds until removed
     * from the handler.
     */
    private Runnable homeSwitchTask = new Runnable() {
        @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
        @Override
        public void run() {
            // The animators are created lazily in scheduleHomeSwitch, which always runs before
            // this task is posted.
            if(homeLayAnimatorOut!=null&&homeLayAnimatorIn!=null){
                if(normalHomeShown){
                    homeLayAnimatorOut.setTarget(normalHomeLayout);
                    homeLayAnimatorIn.setTarget(homeLayoutImage);
                }else{
                    homeLayAnimatorOut.setTarget(homeLayoutImage);
                    homeLayAnimatorIn.setTarget(normalHomeLayout);
                }
                // A new listener is added on every run, so the end handler removes all listeners
                // first; without that the old ones would run again on the next flip.
                homeLayAnimatorOut.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animation.removeAllListeners();
                        if (normalHomeShown) {
                            normalHomeShown = false;
                            homeLayoutImage.setVisibility(View.VISIBLE);
                            normalHomeLayout.setVisibility(View.GONE);
                        } else {
                            normalHomeShown = true;
                            homeLayoutImage.setVisibility(View.GONE);
                            normalHomeLayout.setVisibility(View.VISIBLE);
                        }
                        homeLayAnimatorIn.start();
                    }
                });
                homeLayAnimatorOut.start();
                // Posts the next flip 5 seconds out, so the swap repeats while the activity is in
                // front and the home button is not focused.
                scheduleHomeSwitch();
            }
        }
    };

    //作者列表显示与隐藏
    private Animator playerShrinkAnim = null;
    private Animator playerExpandAnim = null;
    private Animator rootShrinkAnim = null;
    private Animator rootExpandAnim = null;
    private Animator listSlideInAnim = null;
    private Animator listSlideOutAnim = null;
    private LoadingBar.LoadingState loadingState;
    private JsonLoader anchorLoader; //获取直播间视频列表
    private JsonLoader relativeLoader;//获取推荐作者列表
    private NestedScrollView nestScrollView;


    /**
     * Holds the activity weakly so pending delayed messages do not keep a closed activity alive,
     * and ignores messages once it is finishing.
     */
    public static class ActivityHandler extends Handler {
        private WeakReference<OldAnchorPlayerActivity> activityRef = null;

        public ActivityHandler(OldAnchorPlayerActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            OldAnchorPlayerActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            Log.i(TAG, "handleMessage, msg.what:" + msg.what);
            switch (msg.what) {
                case CALC_PLAYING_MSG:
                    // Re-posts itself every 128 ms, so the icons keep refreshing until
                    // stopPlayback or startToPlay removes the pending message.
                    activity.videoList.refreshPlayingIcons();
                    this.sendEmptyMessageDelayed(CALC_PLAYING_MSG, 128);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Row of the video list. Its playing and paused state come from the static sPlayingMediaId and
     * sPaused rather than from per-row fields, so all rows read the same activity state.
     */
    public static class VideoViewHolder extends PlayingItemView {
        public final ImageView image;
        private MediaExtend mediaExtend;
        private String mediaId;
        private ImageView tagIcon;
        private ImageView adText;

        public VideoViewHolder(View v) {
            super(v);
            v.setTag(this);
            image = (ImageView) itemView.findViewById(R.id.image);
            textView = (TextView) itemView.findViewById(R.id.title);
            tagIcon=(ImageView)itemView.findViewById(R.id.tag);
            adText=(ImageView)itemView.findViewById(R.id.player_ad_text);
        }

        @Override
        public boolean showPauseIcon() {
            return sPaused;
        }

        /**
         * Falls back from the image URL to the still when the image is empty, then sets the corner
         * tag: pay tag first, then VIP tag, and for a feed_ad item flagged VIP the ad label
         * instead. Each call also sends one show report for the item.
         */
        void bind(MediaExtend media) {
            this.mediaExtend = media;
            this.mediaId = mediaExtend.getMedia_id();
            plainText = mediaExtend.getName();
            textView.setText(plainText);
            updateTextColor(true, false);

            String imgUrl = mediaExtend.getImg();
            if (TextUtils.isEmpty(imgUrl)) {
                imgUrl = mediaExtend.getStill();
            }
            // Rows are recycled, so the ad label is hidden first and turned on again only by the
            // feed_ad case below.
            adText.setVisibility(View.GONE);
            ImageLoadUtils.loadImageSimple(GlobalApplication.getApplication(), image, imgUrl);
            if(MediaConstant.isPayType(mediaExtend.getVip_type())){
                tagIcon.setVisibility(View.VISIBLE);
                tagIcon.setImageBitmap(DimenUtils.getBitmapRes(R.drawable.app_tag_pay));
            }else if(MediaConstant.isVipType(mediaExtend.getVip_type())){
                tagIcon.setVisibility(View.VISIBLE);
                tagIcon.setImageBitmap(DimenUtils.getBitmapRes(R.drawable.app_tag_vip));
            }else{
                if("feed_ad".equals(mediaExtend.getAction_template())&& mediaExtend.isIs_vip()){
                    tagIcon.setVisibility(View.INVISIBLE);
                    adText.setVisibility(View.VISIBLE);
                }else{
                    tagIcon.setVisibility(View.INVISIBLE);
                }
            }
            ReportUtil.reportRecommendShow(mediaExtend);
        }

        /**
         * True when this row's media id matches the id the player is on; mediaId is set in bind.
         */
        @Override
        public boolean isPlaying() {
            return mediaId.equals(sPlayingMediaId);
        }
    }

    /**
     * Adapter over a plain MediaExtend array that is swapped or replaced by the activity; a null
     * array means an empty list.
     */
    public static class VideoAdapter extends RecyclerView.Adapter<VideoViewHolder> {
        private MediaExtend[] items;
        private TvRecyclerView.OnItemClickListener onItemClickListener;
        private TvRecyclerView.OnItemSelectedListener onItemSelectedListener;

        private LayoutInflater inflater;

        public VideoAdapter() {
            inflater = (LayoutInflater) GlobalApplication.getApplication().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Skips the refresh when the same array instance is passed again, so rebinding the same
         * data does not redraw every row.
         */
        public final void updateItems(MediaExtend[] items2) {
            if (items == items2)
                return;
            items = items2;
            notifyDataSetChanged();
        }

        /**
         * Does no bounds check, so callers must pass a position below getItemCount.
         */
        public MediaExtend getItem(int pos) {
            return items != null ? items[pos] : null;
        }

        @Override
        public void onBindViewHolder(VideoViewHolder holder, int position) {
            MediaExtend item = getItem(position);
            // Errors while binding a row are caught and logged so that one bad item does not crash
            // the whole list.
            if (item != null && holder != null) {
                try {
                    holder.bind(item);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        @Override
        public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View t = inflater.inflate(R.layout.video_play_recycle_item,
                    parent, false);
            VideoViewHolder ty = new VideoViewHolder(t);
            ty.setOnItemClickListener(onItemClickListener);
            ty.setOnItemSelectedListener(onItemSelectedListener);

            t.setTag(ty);
            return ty;
        }

        /**
         * Only replaces the array; the caller must send the matching notify call, as
         * downloadAnchorData does with notifyItemRangeInserted.
         */
        public void setItems(MediaExtend[] items) {
            this.items = items;
        }

        public void setOnItemClickListener(TvRecyclerView.OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        @Override
        public int getItemCount() {
            return items != null && items.length != 0 ? items.length : 0;
        }

        public void setOnItemSelectedListener(TvRecyclerView.OnItemSelectedListener onItemSelectedListener) {
            this.onItemSelectedListener = onItemSelectedListener;
        }
    }

    /**
     * Picks the touch or remote layout, wires the views, reads the anchor id from the intent,
     * builds the first page URL and starts loading. The home flip is scheduled last, after initUI
     * has created the handler it posts to.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: ");
        sPaused = false;
        ClickReportInfo.getInstance().setVideo("2");
        Log.d(TAG, "CommonBuildConfig.TOUCH_MODE" + AppConfig.touchMode);
        // The touch layout adds a NestedScrollView whose bottom edge triggers paging, set up in
        // initUI.
        if (AppConfig.touchMode) {
            setContentView(R.layout.anchor_detail_activity_touch);
            nestScrollView = (NestedScrollView) findViewById(R.id.anchor_nestscrollview);
        }
        else
            setContentView(contentView = LayoutInflater.from(this).inflate(R.layout.anchor_detail_activity, null));
        initUI();

        // 埋点准备
        ClickReportInfo.getInstance().setPlayType("1");
        Intent intent = getIntent();
        if (intent != null) {
            anchorId = intent.getStringExtra(INTENT_ANCHOR_ID);
            anchorTag=new StringBuffer("anchor").append("_").append(anchorId).toString();
            ClickReportInfo.getInstance().setSceneId(anchorTag);
            ClickReportInfo.getInstance().setSource(anchorTag);
        }
        Log.i(TAG, "onCreate, mAnchorId:" + anchorId);
        // An empty anchor id has nothing to show, so the page is closed.
        if (TextUtils.isEmpty(anchorId)) {
            finish();
        }

        // First request is page 1 with 60 items per page; later pages reuse this URL with a new
        // page number.
        pageUrl = MediaConstant.buildPageUrl(UrlBuilder.getAnchorVideoNewUrl(anchorId), pageIndex, 60);
        dataHandler = new AnchorDataHandler(this);
        SettingsStore.getInstance().loadLayoutSlots();
        loadData();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The voice scene helpers exist only for this brand value, and every later voice call is
        // guarded by the same brand check.
        if ("anhuiyidong_orange".equals(AppConfig.brand)) {
            voiceScene = new SceneRegistrar(this);
            sceneHelper = new SceneFeedbackHelper(this);
        }

        scheduleHomeSwitch();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public static boolean sPaused;

    public static boolean isPaused() {
        return sPaused;
    }

    public static void setPaused(boolean paused) {
        sPaused = paused;
    }

    /**
     * Pauses the player and marks the page as backgrounded so that playerOnPrepare pauses any
     * stream that finishes preparing meanwhile. It also drops the voice scene and stops the home
     * flip.
     */
    @Override
    public void onPause() {
        Log.v(TAG, "onPause");
        super.onPause();
        isActivityBg = true;

        player.setActBg(true);
        player.pause();
        if ("anhuiyidong_orange".equals(AppConfig.brand)) {
            try {
                voiceScene.unregister();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (handler != null)
            handler.removeCallbacks(homeSwitchTask);
    }

    /**
     * Restarts playback only when returning from the background and the user had not paused, then
     * clears the background mark on the player and the activity.
     */
    @SuppressLint("NewApi")
    @Override
    public void onResume() {
        super.onResume();

        Log.v(TAG, "onResume");
        if (isActivityBg && !sPaused) {
            player.start();
            scheduleHomeSwitch();
        }
        player.setActBg(false);
        isActivityBg = false;
        if ("anhuiyidong_orange".equals(AppConfig.brand)) {
            // The voice scene stays unregistered while the page is scrolled to its lower section,
            // matching what onScroll does.
            if (!scrollToBottom) {
                voiceScene.register(OldAnchorPlayerActivity.this);
            }
        }
    }

    /**
     * Reuses this activity for another anchor: an empty id closes it, a new id stops playback,
     * resets paging to page 1 and the report tags, and reloads. The same id keeps the current
     * state and only reschedules the home flip.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d(TAG, "onNewIntent");
        if (intent != null && intent.hasExtra(INTENT_ANCHOR_ID)) {
            String anchorId = intent.getStringExtra(INTENT_ANCHOR_ID);
            Log.d(TAG, "onNewIntent anchorId:" + anchorId);
            if (TextUtils.isEmpty(anchorId)) {
                finish();
            } else if (!anchorId.equals(this.anchorId)) {
                clearPageState();
                pageIndex = 1;
                this.anchorId = anchorId;
                waterfallRows = null;
                sPaused = false;
                anchorTag=new StringBuffer("anchor").append("_").append(anchorId).toString();
                ClickReportInfo.getInstance().setSceneId(anchorTag);
                ClickReportInfo.getInstance().setSource(anchorTag);
                pageUrl = MediaConstant.buildPageUrl(UrlBuilder.getAnchorVideoNewUrl(anchorId), pageIndex, 60);
                loadData();
                SettingsStore.getInstance().loadLayoutSlots();
            }
        }
        scheduleHomeSwitch();
    }

    /**
     * Forgets the shown data and stops the player. Clearing the player's relative state makes the
     * next startToPlay call playSpecial with fresh data instead of playSpecialContinue.
     */
    @SuppressLint("NewApi")
    public void clearPageState() {
        specialData = null;
        hideNoDataView();
        stopPlayback();
        player.setInitRelative(false);
        safeHideBackTip();
    }

    /**
     * While the page is scrolled to its lower section, back is consumed here instead of closing
     * the activity.
     */
    @Override
    public void onBackPressed() {
        if (scrollToBottom) {
            safeHideBackTip();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * When the player leaves full screen, focus returns to the play focus view and the player
     * stops taking focus.
     */
    @Override
    public void playerChangeToWindow() {
        Log.i(TAG, "playerChangeToWindow");
        playFocusView.requestFocus();
        player.setFocusable(false);
    }

    /**
     * A single-item list is replayed from its start. Otherwise, if no next page needs loading, the
     * player moves to the next item; if a page is being loaded, pendingLoadMore makes
     * downloadAnchorData advance once it arrives.
     */
    @SuppressLint("NewApi")
    @Override
    public boolean playerComplete() {
        if (specialData != null && specialData.getItems().length == 1) {
            playingIndex = 0;
            startOffset = 0;
            player.playSpecial(specialData, null, 3, 0, 0);
            return true;
        } else {
            if (!canLoadMore()) {
                player.playSpecialNext();
            }
        }
        return true;
    }

    /**
     * On error the player skips to the next item, but only while PlaybackState still allows
     * retries.
     */
    @SuppressLint("NewApi")
    @Override
    public void playerError() {

        if (!PlaybackState.canRetryPlay()) {
            return;
        }
        player.playSpecialNext();
    }

    /**
     * Returns true and starts loading when fewer items are loaded than the total; for example with
     * totalnum 130 and 60 items it marks pendingLoadMore and requests page 2. Three failed loads
     * or missing data return false.
     */
    public boolean canLoadMore() {
        if(retryCount>=3) return false;
        if (specialData == null) {
            Log.e(TAG, "canLoadMoreContent, but sSpecialData == null");
            return false;
        }
        int totalNum = specialData.getTotalnum();
        int itemNum = specialData.getItems().length;
        Log.d(TAG, "canLoadMoreContent: totalNum" + totalNum + ", itemNum is " + itemNum);
        if (totalNum > itemNum) {
            // 总数大于现有数量时加载下一页
            pendingLoadMore = true;
            downloadNextPageData();
            return true;
        }
        return false;
    }

    /**
     * The player asking to exit closes the page unless it is already closing.
     */
    @Override
    public void playerExit() {
        Log.d(TAG, "playerExit");
        if (!isFinishing()) {
            finish();
        }
    }

    /**
     * Posted to the UI thread because the player may call it from elsewhere; noAuthority then
     * blocks the automatic restart in onStart.
     */
    @Override
    public void playerNoAuthority(int code, String msg) {
        Log.i(TAG, "playerNoAuthority");
        runOnUiThread(new Runnable() {
            @SuppressLint("NewApi")
            @Override
            public void run() {
                player.setActBg(true);
                noAuthority = true;
            }
        });

    }

    @Override
    public void videoInChildBlack(String firstTitle, String mediaId) {

    }

    @Override
    public void playerAdPosition(String id, String url, AbsPlayerFrameLayout.AdPositionInfo info){
    }

    /**
     * A stream that finishes preparing while the page is in the background or user-paused is
     * paused at once. With mPauseByPeak it is also marked paused and the ActionVVDialogEvent is
     * not posted.
     */
    @SuppressLint("NewApi")
    @Override
    public void playerOnPrepare() {
        Log.i(TAG,"playerOnPrepare");
        if (isActivityBg) {
            Log.i(TAG, "onPrepared, but activity retreated backstage, pause player");
            player.pause();
        }
        if (sPaused) {
            player.pause();
        }
        if (mPauseByPeak) {
            sPaused = true;
            player.pause();
            return;
        }
        EventBus.getDefault().post(new ActionVVDialogEvent(this, true));
    }

    @Override
    public void onFirstFrame() {
        Log.d(TAG, "onFirstFrame: ");
    }

    @Override
    public void playerPayToSkipAd(String url) {
        Log.d(TAG, "playerPayToSkipAd");
    }

    /**
     * Called when the player switches to a new item. It updates sPlayingMediaId, moves the list
     * along with playback and redraws the old row. For example, with playingIndex 4 and row 4
     * selected, index 5 moves selection one down; moving from the last item to 0 scrolls the list
     * back to the top.
     */
    @Override
    public void playerToPlay(String playUrl, int totalRelative, int relative_index) {
        Log.i(TAG, "playerToPlay, mediaId:" + playUrl + ", relative_index:" + relative_index + ", playingIndex:" + playingIndex);
        if (relative_index != playingIndex) {
            if (specialData == null) {
                Log.e(TAG, "playerToPlay, but sSpecialData == null");
                return;
            }
            ClickReportInfo.getInstance().setSource(anchorTag);
            // relative_index is used directly as an index into the loaded items, so the player's
            // list and specialData must hold the same array.
            sPlayingMediaId = specialData.getItems()[relative_index].getMedia_id();

            if (playingIndex != relative_index) {
                sPaused = false;
                int listViewSelPos = -1;
                View listViewSel = videoList.getSelectedView();
                if (listViewSel != null) {
                    listViewSelPos = videoList.getChildAdapterPosition(listViewSel);
                }
                // The list follows playback only when the user's selection is on the item that
                // just finished, so a selection elsewhere is left alone.
                if (relative_index == playingIndex + 1 && playingIndex == listViewSelPos) {
                    Log.i(TAG, "playerToPlay, mRecycleView setNextItemFocus");
                    videoList.moveSelectionToNext();
                } else if (relative_index == 0 && playingIndex == listViewSelPos && playingIndex == specialData.getItems().length - 1) {
                    Log.i(TAG, "playerToPlay, mRecycleView resetListview");
                    videoList.scrollToPosition(0);
                }
                // Redraws the row that stopped playing so its icon state is cleared.
                videoAdapter.notifyItemChanged(playingIndex);
            }
            videoList.resetItemsSelection(relative_index);
            playingIndex = relative_index;
        }
    }

    @Override
    public void playerWantHighClarity(String url) {
        Log.d(TAG, "playerWantHighClarity");
    }

    @Override
    public void onItemClick(View view, BaseViewHolder vh, int position) {

    }

    /**
     * Resets the index and the playing flag, tells the player to stop, and ends the icon refresh
     * loop. Afterwards startToPlay begins a fresh playback.
     */
    @SuppressLint("NewApi")
    private void stopPlayback() {
        Log.i(TAG, "stopPlayback");
        playingIndex = (-1);
        isPipPlaying = false;
        player.stopPlayback(true);
        if (handler.hasMessages(CALC_PLAYING_MSG)) {
            handler.removeMessages(CALC_PLAYING_MSG);
        }
    }

    /**
     * Receives parsed anchor pages from AnchorDataObserver and forwards them to the activity, held
     * weakly so a late answer for a closed page is dropped.
     */
    public static class AnchorDataHandler  implements AnchorDataObserver.AnchorDataHandle {
        private WeakReference<OldAnchorPlayerActivity> activityRef;

        public AnchorDataHandler(OldAnchorPlayerActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleAnchorData(String requestUrl, AnchorBean data, LoadingBar.LoadingState state) {
            OldAnchorPlayerActivity activity = activityRef.get();
            if (activity != null) {
                activity.loadingState = state;
                activity.downloadAnchorData(requestUrl, data);
                // An anchor reported as sold out is also removed from the favourites store.
                if (state == LoadingBar.LoadingState.ANCHOR_SOLD_OUT) {
                    FavoriteDao.getInstance().deleteById(activity.anchorId,"anchor");
                }
            }
        }
    }

    public void showSpecialDataFromStart(SpecialMediaData mData, String fromType) {
        showSpecialData(mData, fromType, 0, 0);
    }

    /**
     * Shows loaded data and starts playback from startIndex. Null data shows a timeout message; an
     * empty list shows the no-anchor message for source "4" and a timeout message otherwise. With
     * data it fills the header, the list and the background, wires the play focus view and calls
     * startToPlay.
     */
    @SuppressLint("NewApi")
    public void showSpecialData(SpecialMediaData mData, String fromType, int startIndex,
                                 int startOffset) {
        if (mData == null) {
            showNoData(getResources().getString(R.string.connecttimeout));
            return;
        }
        if (mData.getItems().length == 0) {
            if ("4".equals(fromType)) {
                showNoData(getResources().getString(R.string.no_anchor_data));
            } else {
                showNoData(getResources().getString(R.string.connecttimeout));
            }
            return;
        }
        hideNoDataView();
        specialData = mData;

        dataSourceType = fromType;
        playingIndex = startIndex;

        // Scrolling is posted so it runs after the list has laid out the new items.
        videoList.post(new Runnable() {
            @Override
            public void run() {
                videoList.scrollToPosition(playingIndex);
                playFocusView.requestFocus();
            }
        });

        this.startOffset = startOffset;
        orangeHome.setVisibility(View.VISIBLE);
        // Moves the favourite button from the right edge to the left of the home button, with
        // fixed right and top margins.
        RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams)anchorFavorite.getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,0);
        params.addRule(RelativeLayout.LEFT_OF,R.id.orange_home);
        params.rightMargin= DimenUtils.getDimenPx(R.dimen.dimen_20px);
        params.topMargin=DimenUtils.getDimenPx(R.dimen.dimen_77px);
        anchorFavorite.setLayoutParams(params);
        // The anchor header only shows for source "4"; the favourite state is read from the store
        // each time.
        if (dataSourceType.equals("4")) {
            ImageLoadUtils.loadPlaceholder(this,anchorTopIcon, anchorIcon);
            anchorTopIcon.setVisibility(View.VISIBLE);
            anchorTopName.setText(anchorName);
            anchorTopName.setVisibility(View.VISIBLE);
            anchorTopAword.setText(anchorAword);
            anchorTopAword.setVisibility(View.VISIBLE);
            anchorFavorite.setVisibility(View.VISIBLE);
            anchorFavorited = HandleDbManager.getInstance().isFavorite(anchorId, "anchor");
            updateAnchorDesc(specialData);
            Log.i(TAG, "initUi, hasFavAnchor:" + anchorFavorited);
            updateFavoriteText(anchorFavorited);
        }
        applyBackground(specialData.getBg_img_spec(), specialData.getName());

        // Assumes startIndex is inside the item array, which the empty check above guarantees for
        // 0.
        sPlayingMediaId = specialData.getItems()[playingIndex].getMedia_id();

        videoAdapter.updateItems(specialData.getItems());

        playFocusView.setVisibility(View.VISIBLE);
        // Clicking the play area while playback is already running resumes it if needed and
        // enlarges it to full screen, taking focus unless the current ad is a landing ad;
        // otherwise it starts playback.
        playFocusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG, "mVideoViewLayout onClick");
                if (isPipPlaying) {
                    if (!player.isPlaying()) {
                        player.start();
                    }
                    sPaused = false;
                    player.setFullScreen();
                    if (!player.checkCurrentAdIsLanding()) {
                        player.setFocusable(true);
                        player.requestFocus();
                    }
                } else {
                    startToPlay();
                }
            }
        });

        // Scroll blocking is lifted here only when the list has no focus; the list focus listener
        // sets it from the page count otherwise.
        if (!videoListFocused) {
            rootScroll.setBlockScrollOut(false);
            videoList.setBlockScrollOut(false);
        }

        playFocusView.requestFocus();
        player.setVisibility(View.VISIBLE);
        player.setPlayerPage("anchor");
        player.setPlayerStatusListener(this);

        // Devices set to start in full screen, or that need no window player, open full screen at
        // once and cannot shrink back to a window.
        if (StrategyConfig.isFullScreenFirst() || !StrategyConfig.isNeedWindowPlayer()) {
            player.setFullScreen();
            player.setFocusable(true);
            player.requestFocus();
            player.setCanScaleToWindow(false);
        }
        player.setShowProgress();

        refreshAnchorFav();
        startToPlay();
    }

    /**
     * Handles each anchor page answer and may run off the main thread, so UI work is posted.
     * Answers whose URL is not the current pageUrl are ignored. Page 1 builds specialData and
     * shows it; later pages are merged into the existing array.
     */
    @SuppressLint("NewApi")
    public void downloadAnchorData(final String url, final AnchorBean data) {
        Log.i(TAG, "downloadAnchorData, url:" + url + ", data:" + data);
        LoadingBar.getInstance().dismiss();
        // Drops late answers, for example a page of the previous anchor after onNewIntent rebuilt
        // pageUrl.
        if (TextUtils.isEmpty(pageUrl) || !pageUrl.equals(url)) {
            return;
        }
        GlobalApplication.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                hideBackTip();
            }
        });
        // The page number read back from the URL decides whether this answer is the first page or
        // a follow-up.
        int pageIndexFromUrl = MediaConstant.getPageIndex(pageUrl);
        Log.d(TAG, "downloadAnchorData pageIndexFromUrl " + pageIndexFromUrl);
        // A failed first page shows the no-data view. A failed later page counts a retry and
        // resets pageUrl to the already loaded page, so the check in downloadNextPageData passes
        // again on the next attempt.
        if (data == null || data.getData() == null) {
            if(pageIndexFromUrl==1){
                GlobalApplication.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        showSpecialDataFromStart(null, "4");
                    }
                });
            }else{
                retryCount++;
                // For example, after page 3 failed with pageIndex 2, pageUrl points at page 2
                // again.
                pageUrl=MediaConstant.buildPageUrl(pageUrl,pageIndex,60);
                // If playback was waiting on this page, it moves on within what is already loaded
                // instead of stalling.
                if(pendingLoadMore){
                    pendingLoadMore=false;
                    if(player!=null){
                        player.playSpecialNext();
                    }
                }
                return;
            }
        }else{
            // Stamps the anchor id, name and icon on every item so the rows and refreshAnchorFav
            // can read them. A non-numeric anchor id stops the stamping at the first parse error,
            // which is caught.
            if(data.getData()!=null && data.getData().getItems()!=null){
                String anchorId=data.getData().getAnchor_id();
                String anchorName=data.getData().getName();
                String anchorIcon=data.getData().getIcon();
                try{
                    for(MediaExtend mediaExtend: data.getData().getItems()){
                        mediaExtend.setAnchor_id(Integer.parseInt(anchorId));
                        mediaExtend.setAnchor_name(anchorName);
                        mediaExtend.setAnchor_icon(anchorIcon);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            // Feed ads returned for this anchor are mixed into the page items, and the page number
            // is passed along to place them.
            List<AdItemBean> adDatas = PlayerAdvertManagerImpl.downloadFeedAd(null, null, anchorId);
            if (adDatas != null) {
                data.getData().setItems(PlayUtil.insertFeedAds(data.getData().getItems(), adDatas, pageIndexFromUrl));
            }
            // The first page replaces specialData completely and keeps the header values for
            // showSpecialData.
            if (pageIndexFromUrl==1) {
                specialData = new SpecialMediaData();
                Log.d(TAG, "downloadAnchorData: pageIndexFromUrl == 1 mData.setItems(data.getData().getItems())");
                specialData.setItems(data.getData().getItems());
                specialData.setBg_img_spec(data.getData().getBg_img_spec());
                if(specialData!=null && specialData.getItems()!=null && specialData.getItems().length>0){
                    try{
                        specialData.getItems()[0].setAnchor_id(Integer.parseInt(anchorId));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                specialData.setAdd_img(1);
                specialData.setTotalnum(data.getData().getTotalnum());
                anchorIcon=data.getData().getIcon();
                anchorName=data.getData().getName();
                anchorAword=data.getData().getAword();
                data.getData().getTotal_vv();
                subscribeNum=data.getData().getSubscribe_num();
                GlobalApplication.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("AnchorMiddleRecyclerEx","mData.getItems().length is "+specialData.getItems().length+
                                "  data.getData().getTotalnum() "+data.getData().getTotalnum() + " mScrollToBottom " +scrollToBottom);
                        // While more items remain than are loaded, scroll-out is blocked on the
                        // list and the root, so focus cannot carry the page down into its lower
                        // section, where onScroll would stop playback.
                        if(!scrollToBottom){
                            if(specialData.getItems().length<data.getData().getTotalnum()){
                                videoList.setBlockScrollOut(true);
                                rootScroll.setBlockScrollOut(true);
                            }else{
                                videoList.setBlockScrollOut(false);
                                rootScroll.setBlockScrollOut(false);
                            }
                        }
                        showSpecialDataFromStart(specialData, "4");
                    }
                });
                // Related anchors are fetched only after the first page, using the anchor id of
                // this activity.
                loadRelativeAnchor();
            }else{
                // pageIndex catches up with pageUrl here, which re-enables downloadNextPageData.
                pageIndex++;
                Log.d(TAG, "mPageIndex is " +pageIndex);
                final MediaExtend[] items = specialData.getItems();
                // Items from follow-up pages are run through PlayUtil.removeAdverts before
                // merging; a null result drops the page.
                final MediaExtend[] newItems = PlayUtil.removeAdverts(data.getData().getItems());
                if (newItems == null) {
                    return;
                }
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // Builds a new array of old plus new items, for example 60 + 60 = 120,
                        // keeping old positions so playingIndex stays valid.
                        int length = items.length;
                        int length2 = newItems.length;
                        MediaExtend[] newData = new MediaExtend[length + length2];
                        System.arraycopy(items, 0, newData, 0, length);
                        System.arraycopy(newItems, 0, newData, length, length2);
                        Log.d(TAG, "  System.arraycopy mData.setItems(data.getData().getItems())");
                        specialData.setItems(newData);
                        Log.d("AnchorMiddleRecyclerEx","newData mData.getItems().length is "+specialData.getItems().length+
                                "  data.getData().getTotalnum() "+data.getData().getTotalnum());
                        if(!scrollToBottom){
                            if(specialData.getItems().length<data.getData().getTotalnum()){
                                videoList.setBlockScrollOut(true);
                                rootScroll.setBlockScrollOut(true);
                            }else{
                                videoList.setBlockScrollOut(false);
                                rootScroll.setBlockScrollOut(false);
                            }
                        }
                        // Only the appended range is announced, so rows already shown, including
                        // the playing one, are not rebound.
                        videoAdapter.setItems(specialData.getItems());
                        videoAdapter.notifyItemRangeInserted(length, length2);
                        appendWaterfallItems(newItems);
                        // The player receives the merged array so playSpecialNext can reach the
                        // new items.
                        player.refreshSpecialData(newData,-1);
                        // Clears the wait started by canLoadMore and advances playback into the
                        // page that just arrived.
                        if(pendingLoadMore && player!=null){
                            pendingLoadMore=false;
                            player.playSpecialNext();
                        }
                    }
                });

            }
        }
    }

    /**
     * Looks up the views and attaches their listeners. The handler is created here, before any
     * call that posts to it.
     */
    private void initUI() {
        rootScroll = (AnchorScrollView) findViewById(R.id.special_layout);
        rootScroll.setOnScrollListener(this);
        anchorTopIcon = (ImageView) findViewById(R.id.anchor_top_icon);
        anchorTopName = (TextView) findViewById(R.id.anchor_top_name);
        anchorTopAword = (TextView) findViewById(R.id.anchor_top_aword);
        anchorDes = (TextView) findViewById(R.id.anchor_des);
        anchorFavorite = (TextView) findViewById(R.id.anchor_favorite);
        anchorFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleAnchorFavorite("3");
            }
        });
        anchorContainer = (LinearLayout) findViewById(R.id.detail_anchor_container);
        handler = new ActivityHandler(this);
        orangeHome = (RelativeLayout) findViewById(R.id.orange_home);
        // The home button stops flipping while it has focus and resumes 5 seconds after losing it.
        orangeHome.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    handler.removeCallbacks(homeSwitchTask);
                }else{
                    scheduleHomeSwitch();
                }
            }
        });
        homeText = (TextView) findViewById(R.id.home_text);
        homeIcon = (ImageView) findViewById(R.id.home_icon);
        homeLayoutImage = (ImageView) findViewById(R.id.home_layout_img);
        normalHomeLayout = (RelativeLayout) findViewById(R.id.orange_home_normal_rl);
        homeText.setTypeface(DimenUtils.getTypeface());
        // The home button label and icon depend on the brand value.
        if ("lntv_orange".equals(AppConfig.brand) || "jlgd_orange".equals(AppConfig.brand)) {
            homeText.setText(getResources().getString(R.string.orange_home_jlgd));
            homeIcon.setImageResource(R.drawable.icon_lntv_home);
        } else if ("huantvchanghong_orange".equals(AppConfig.brand)) {
            homeText.setText(getResources().getString(R.string.orange_home_changhong));
            homeIcon.setImageResource(R.drawable.icon_changhong_home);
        } else {
            homeText.setText(getResources().getString(R.string.orange_home));
        }
        orangeHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportPlayToHome(OldAnchorPlayerActivity.class.getName());
                PageRouter.openHomeReset(OldAnchorPlayerActivity.this, true);
                finish();
            }
        });

        //Zan相关初始化
        zanLayout = (RelativeLayout) findViewById(R.id.zan_layout);
        zanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleZan(zaned);
            }
        });
        // A focused like button shows the focus icon; unfocused it shows the liked or plain icon
        // from zaned.
        zanLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    zanIcon.setBackgroundResource(R.drawable.icon_focus_zan);
                } else {
                    if (zaned) {
                        zanIcon.setBackgroundResource(R.drawable.icon_focus_zaned);
                    } else {
                        zanIcon.setBackgroundResource(R.drawable.icon_zan);
                    }
                }
            }
        });
        zanIcon = (ImageView) findViewById(R.id.zan_icon);
        zanName = (TextView) findViewById(R.id.zan_name);

        videoList = (AnchorMiddleRecyclerEx) findViewById(R.id.detail_video_play_list);
        // On gaining focus, scroll-out is blocked while more pages remain, for example 60 loaded
        // of 130; on losing focus it is always released. The flag guards against repeated calls
        // with the same value.
        videoList.setFocusChangeListener(new AnchorMiddleRecyclerEx.AnchorFocusChangeListener() {
            @Override
            public void onFocusChange(boolean gain) {
                Log.d(TAG, "mVideoList focus change gain " + gain + " mVideoListFocus " + videoListFocused);
                if (gain) {
                    if (videoListFocused != gain) {
                        if(specialData!=null && specialData.getItems()!=null && specialData.getItems().length<specialData.getTotalnum()){
                            videoList.setBlockScrollOut(true);
                            rootScroll.setBlockScrollOut(true);
                        }else{
                            videoList.setBlockScrollOut(false);
                            rootScroll.setBlockScrollOut(false);
                        }
                        videoListFocused = gain;
                    }
                } else {
                    if (videoListFocused != gain) {
                        rootScroll.setBlockScrollOut(false);
                        videoList.setBlockScrollOut(false);
                        videoListFocused = gain;
                    }
                }
            }
        });
        // Image loading is paused while the list settles and resumed when it stops. Stopping at
        // the bottom, where extent plus offset reaches the full range, requests the next page.
        videoList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                hideBackTip();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ImageLoadUtils.resumeAll();
                    if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange()) {
                        //在这里发起请求
                        Log.d(TAG, "onScrollStateChanged: toBottom");
                        downloadNextPageData();
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    ImageLoadUtils.pauseAll();
                }
            }

        });

        videoList.setHasFixedSize(true);
        videoAdapter = new VideoAdapter();
        videoAdapter.setOnItemClickListener(new TvRecyclerView.OnItemClickListener() {
            @Override
            @SuppressLint("NewApi")
            public void onItemClick(View itemView, int pos) {
                Log.i(TAG, "mRecyclerView onItemClick, index:" + pos);
                MediaExtend item = videoAdapter.getItem(pos);
                // Clicking the playing row toggles pause, except for a picture feed ad. Clicking
                // another row asks the player to play that index, starts the icon loop if needed
                // and, for items that are not feed ads, sends the play reports and updates the
                // share and activity buttons.
                if (playingIndex == pos) {
                    if (item != null && item.isAdvertCast()) {//判断feed流广告
                        if (UrlBean.isPicAd(item.getFormat())) {//图片广告
                            return;
                        }
                    }
                    if (sPaused) {
                        sPaused = false;
                        player.start();
                    } else {
                        sPaused = true;
                        player.pause();
                    }
                } else {
                    player.playSpecialIndexVideo(pos);
                    if(!handler.hasMessages(CALC_PLAYING_MSG)) {
                        handler.sendEmptyMessageDelayed(CALC_PLAYING_MSG, 128);
                    }
                    isPipPlaying = true;
                    noAuthority = false;
                    if(item!=null){
                        if("feed_ad".equalsIgnoreCase(item.getAction_template())){
                            return;
                        }
                        ClickReportInfo.getInstance().setPlayFlag(item.getSource());
                        SettingsStore.getInstance().saveAudioSettings();
                        // The recommend report string joins template (or userGuideAd), report id,
                        // stp and mtype with colons; it is sent only when stp is present.
                        String recommendFrom = "1";
                        if(!TextUtils.isEmpty(item.getStp())){
                            StringBuffer stringBuffer = new StringBuffer();
                            stringBuffer.append(item.isUserGuideAd()?"userGuideAd":item.getAction_template())
                                    .append(":" + MediaConstant.getReportId(item.getAction_template(), item))
                                    .append(":" + item.getStp())
                                    .append(":" + item.getMtype());
                            ReportUtil.sendRecommendShow(ClickReportInfo.getInstance()
                                    , recommendFrom
                                    , ClickReportInfo.getInstance().getFloor(),stringBuffer.toString());
                        }
                        shareLayout.setVisibility(AppConfig.touchMode?View.GONE:View.VISIBLE);
                        List<IActivitiesBean> activitiesBeans= ActivityManager2.getInstance().getActivitiesByMediaId(item.getMedia_id());
                        if(activitiesBeans!=null&&!activitiesBeans.isEmpty()){
                            vToMContainer.setVisibility(View.VISIBLE);
                        }else{
                            vToMContainer.setVisibility(View.GONE);
                        }

                        //点播埋点
                        String mediaId = item.getMedia_id();
                        // Click type 59 marks a user guide ad and 4 a normal video.
                        String clickType;
                        if (item.isUserGuideAd()) {
                            clickType ="59";
                        } else {
                            clickType ="4";
                        }
                        ClickReportInfo.getInstance().setClickType(clickType);
                        ClickReportInfo.getInstance().setContentId(mediaId);
                        ClickReportInfo.getInstance().setCategory("1");
                        ClickReportInfo.getInstance().setVideo("2");
                        ClickReportInfo.getInstance().setChannel(item.getMtype());
                        ReportUtil.sendClickReport(ClickReportInfo.getInstance());
                    }
                }
            }
        });

        //V 升 M相关初始化
        vToMContainer = (LinearLayout) findViewById(R.id.v_to_m_container);
        // Opens the activity linked to the playing item and hides the entry button; playingIndex
        // must point at a loaded item when this is clicked.
        vToMContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaExtend item = specialData.getItems()[playingIndex];
                List<IActivitiesBean> activities2 = ActivityManager2.getInstance().getActivitiesByMediaId(item.getMedia_id());
                if(activities2!=null&&!activities2.isEmpty()){
                    vToMContainer.setVisibility(View.GONE);
                    IActivitiesBean activitiesBean= ActivitiesUtil.filterTimingActivities(activities2);
                    handleActivityBean(activitiesBean);
                }
            }
        });

        shareLayout=(RelativeLayout)findViewById(R.id.share_layout);
        shareLayout.setVisibility(AppConfig.touchMode?View.GONE:View.VISIBLE);
        // Shows a QR dialog for the playing item and sends a click report with type 29. A new
        // ClickReportInfo is built so the shared instance's fields are not overwritten.
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MediaExtend item = specialData.getItems()[playingIndex];
                MiniProgramQrDialog.showQrDialog(OldAnchorPlayerActivity.this, item.getMedia_id(),item.getName());
                SettingsStore.getInstance().saveAudioSettings();
                ClickReportInfo new_clickInfo = new ClickReportInfo();
                new_clickInfo.setIsHp(ClickReportInfo.getInstance().getIsHp());
                new_clickInfo.setFloor(ClickReportInfo.getInstance().getFloor());
                new_clickInfo.setLevel1(ClickReportInfo.getInstance().getLevel1());
                new_clickInfo.setLevel2(ClickReportInfo.getInstance().getLevel2());
                new_clickInfo.setTag(ClickReportInfo.getInstance().getTag());
                new_clickInfo.setSource(ClickReportInfo.getInstance().getSource());
                new_clickInfo.setContentId(item.getMedia_id());
                new_clickInfo.setClickType("29");
                ReportUtil.sendClickReport(new_clickInfo);
            }
        });
        // Row text colour follows selection and whether the list has focus; a row without a holder
        // tag is logged and skipped.
        videoAdapter.setOnItemSelectedListener(new TvRecyclerView.OnItemSelectedListener() {
            @Override
            public void onItemLostSelected(View itemView, int position) {
                Log.i(TAG, "mRecyclerView onItemLostSelected, arg1:" + position);
                try {
                    VideoViewHolder vh = (VideoViewHolder) itemView.getTag();
                    vh.updateTextColor(videoList.hasFocus(), false);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onItemSelected(View itemView, int position) {
                Log.i(TAG, "mRecyclerView onSelected, arg1:" + position);
                try {
                    VideoViewHolder vh = (VideoViewHolder) itemView.getTag();
                    vh.updateTextColor(videoList.hasFocus(), true);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });
        videoList.setLayoutManager(videoLayoutManager = new CenteredLinearLayoutManagerBase(this, 1, false));
        videoList.setAdapter(videoAdapter);
        // In touch mode paging is driven by the outer scroll view: reaching its bottom, where
        // scrollY equals content height minus view height, requests the next page.
        if (AppConfig.touchMode) {
            nestScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                        downloadNextPageData();
                    }
                }
            });
        }
        playFocusView = findViewById(R.id.anchor_play_focus);
        player = (PlayerFrameLayout) findViewById(R.id.player_layout);
        this.playerShade=findViewById(R.id.player_shade_layout);
        // For this brand the shade starts hidden; onScroll swaps it with the player.
        if ("bjyd_orange".equals(AppConfig.brand)) {
            playerShade.setVisibility(View.INVISIBLE);
        }
        initAnchorList();
    }

    private View playerShade;
    /**
     * Builds the description as a styled subscriber count, its suffix, a styled video total and
     * its suffix, for example the formatted count, suffix, 130, suffix.
     */
    private void updateAnchorDesc(SpecialMediaData data) {
        Resources resources=getResources();
        // The style span covers only the count and its trailing space, with
        // SPAN_INCLUSIVE_EXCLUSIVE.
        SpannableStringBuilder builder = new SpannableStringBuilder(formatPlayCount(subscribeNum) + " ");
        builder.setSpan(new TextAppearanceSpan(OldAnchorPlayerActivity.this, R.style.VideoDescStyle), 0, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        builder.append(resources.getString(R.string.subcribe_count_suffix));

        int start = builder.length();
        int num = data.getTotalnum();
        builder.append("" + num);
        builder.setSpan(new TextAppearanceSpan(OldAnchorPlayerActivity.this, R.style.VideoDescStyle), start, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        builder.append(resources.getString(R.string.video_count_suffix));

        anchorDes.setText(builder);
    }

    // 推荐作者固定填满12个，不足用空数据补齐
    public void setRelativeAnchors(List<MediaExtend> data) {
        // For example 5 anchors give 5 real entries and 7 blank ones, and 20 anchors give the
        // first 12. An empty list fills all 12 with blanks.
        relativeAnchors.clear();
        if (data.size() < 12) {
            for (int i = 0; i < 12; i++) {
                if(i>=data.size()){
                    relativeAnchors.add(new MediaExtend());
                }else{
                    relativeAnchors.add(data.get(i));
                }
            }
        } else {
            for (int i = 0; i < 12; i++) {
                relativeAnchors.add(data.get(i));
            }
        }
        Log.d(TAG, "setRelativeAnchors: setRowsData");
        waterfallAdapter.setData(relativeAnchors);
        waterfallAdapter.notifyDataSetChanged();
    }

    /**
     * Reads the anchor fields of the playing item and updates the like state and the activity
     * button. When any anchor field is empty the player's down focus goes to the like button and
     * the home flip stops; otherwise it goes to the anchor name and the flip is rescheduled.
     */
    private void refreshAnchorFav() {
        anchorContainer.setVisibility(View.VISIBLE);
        String mediaId = specialData.getItems()[playingIndex].getMedia_id();
        refreshZaned();
        anchorIcon = specialData.getItems()[playingIndex].getAnchor_icon();
        anchorName = specialData.getItems()[playingIndex].getAnchor_name();
        // anchorId is overwritten from the item, so a later favourite toggle uses the id stamped
        // on the playing item.
        anchorId = specialData.getItems()[playingIndex].getAnchor_id() + "";
        Log.i(TAG, "refreshAnchorFav, anchorIcon:" + anchorTopIcon + ", anchorName:" + anchorName + ", mAnchorId:" + anchorId);
        if (TextUtils.isEmpty(anchorIcon) || TextUtils.isEmpty(anchorName) || TextUtils.isEmpty(anchorId) ) {
            player.setNextFocusDownId(R.id.zan_layout);
            handler.removeCallbacks(homeSwitchTask);
        } else {
            anchorFavorited = HandleDbManager.getInstance().isFavorite(anchorId, "anchor");
            player.setNextFocusDownId(R.id.detail_video_anchor_name);
            scheduleHomeSwitch();
        }
        List<IActivitiesBean> activitiesBeans= ActivityManager2.getInstance().getActivitiesByMediaId(mediaId);
        if(activitiesBeans!=null&&!activitiesBeans.isEmpty()){
            vToMContainer.setVisibility(View.VISIBLE);
        }else{
            vToMContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the no-data page on the UI thread. The stub is inflated once and reused. Sold-out
     * states replace the message and make the button close the page; other states show the message
     * with a reload button.
     */
    public void showNoData(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (noDataView == null) {
                    noDataView = ((ViewStub) findViewById(R.id.no_data_stub)).inflate();
                    noDataIcon = (ImageView) noDataView.findViewById(R.id.no_data_icon);
                    reloadView = (TextView) noDataView.findViewById(R.id.reload);
                    noDataTitle = (TextView) noDataView.findViewById(R.id.no_data_title);
                    reloadView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Log.d(TAG, "reload data");
                            // The state is read at click time, so a reload follows the latest
                            // answer rather than the one shown when the view was inflated.
                            LoadingBar.LoadingState state = loadingState;
                            if (state != LoadingBar.LoadingState.ANCHOR_SOLD_OUT
                                    && state != LoadingBar.LoadingState.VIDEO_SOLD_OUT) {
                                loadData();
                            } else {
                                finish();
                            }
                        }
                    });
                } else {
                    noDataView.setVisibility(View.VISIBLE);
                }
                LoadingBar.LoadingState state = loadingState;
                if (state == LoadingBar.LoadingState.ANCHOR_SOLD_OUT) {
                    noDataIcon.setImageDrawable(getResources().getDrawable(R.drawable.no_resource));
                    noDataTitle.setText(getResources().getString(R.string.no_anchor_resource));
                    reloadView.setText(getResources().getString(R.string.no_resource_finish));
                } else if (state == LoadingBar.LoadingState.VIDEO_SOLD_OUT) {
                    noDataIcon.setImageDrawable(getResources().getDrawable(R.drawable.no_resource));
                    noDataTitle.setText(getResources().getString(R.string.no_video_resource));
                    reloadView.setText(getResources().getString(R.string.no_resource_finish));
                } else {
                    noDataIcon.setImageDrawable(getResources().getDrawable(R.drawable.no_fav_data));
                    noDataTitle.setText(message);
                    reloadView.setText(getResources().getString(R.string.reloaddata));
                }
                reloadView.requestFocus();
            }
        });
    }

    private void hideNoDataView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (noDataView != null) {
                    noDataView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Adds new items to the second row of the row list and announces the insert; it does nothing
     * while waterfallRows is null.
     */
    private void appendWaterfallItems(final MediaExtend[] newItems) {
        ArrayList<WaterfallRowObject> rows = waterfallRows;
        if (rows == null) {
            return;
        }
        final List rowData = rows.get(1).getData();
        for (MediaExtend extend : newItems) {
            rowData.add(extend);
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                videoAdapter.notifyItemRangeInserted(rowData.size() + 6, newItems.length);
            }
        });
    }

    /**
     * Requests the next page and returns whether a request was sent. It refuses after 3 failures,
     * without a URL or data, when all items are loaded, or while a page is in flight. For example,
     * with pageIndex 2 and a URL on page 2 it requests page 3, and a second call returns false
     * until that page arrives.
     */
    public boolean downloadNextPageData() {
        Log.i(TAG, "downloadNextPageData");
        if(retryCount>=3) return false;
        if (TextUtils.isEmpty(pageUrl)) {
            return false;
        }
        if (specialData == null) {
            return false;
        }
        int totalNum = specialData.getTotalnum();
        int specialDatasize = specialData.getItems().length;
        // totalnum is the total given by page 1; when the loaded count reaches it there is nothing
        // more to fetch.
        if (totalNum <= specialDatasize) {
            Log.i(TAG, "downloadNextPageData, total:" + totalNum + ", itemNum:" + specialDatasize + ", no more content");
            return false;
        }
        int pageIndexFromUrl = MediaConstant.getPageIndex(pageUrl);
        // A URL ahead of pageIndex means a page request has not finished yet.
        if (pageIndex != pageIndexFromUrl) {
            Log.i(TAG, "downloadNextPageData, mPageIndex:" + pageIndex + ", "
                    + "pageIndexFromUrl:" + pageIndexFromUrl + ", is downloading");
            return false;
        }
        pageUrl = MediaConstant.buildPageUrl(pageUrl, pageIndex + 1, 60);
        Log.i(TAG, "downloadNextPageData, mUrl:" + pageUrl);
        AnchorDataObserver obs = new AnchorDataObserver(pageUrl, dataHandler);
        // One loader is reused; any running load is cancelled before the new observer and URL are
        // set, so only one anchor request is active.
        if (anchorLoader == null) {
            anchorLoader = new JsonLoader(obs);
        } else {
            if (anchorLoader.isLoading()) {
                anchorLoader.cancel();
            }
            anchorLoader.setObserver(obs);
        }
        anchorLoader.load(pageUrl);
        return true;
    }

    /**
     * Loads the current pageUrl through the shared loader, cancelling any load still running, as
     * downloadNextPageData does.
     */
    private void loadAnchorJson() {
        Log.i(TAG, "loadAnchorJson");
        AnchorDataObserver obs = new AnchorDataObserver(pageUrl, dataHandler);
        if (anchorLoader == null) {
            anchorLoader = new JsonLoader(obs);
        } else {
            if (anchorLoader.isLoading()) {
                anchorLoader.cancel();
            }
            anchorLoader.setObserver(obs);
        }
        anchorLoader.load(pageUrl);
    }

    /**
     * Shows the loading bar with this activity as its observer, so cancel and timeout come back to
     * the two callbacks below, then starts the request.
     */
    public void loadData() {
        Log.i(TAG, "loadData");
        LoadingBar.getInstance().show(this, true, this, -1, !showAdvert ? 1 : 0);
        loadAnchorJson();
    }

    @Override 
    public void onCancelListener() {
        Log.i(TAG, "onCancelListener");
        finish();
    }

    /**
     * A timeout cancels any running request and shows the no-data page, with a network tip or a
     * timeout message depending on the device strategy.
     */
    @Override 
    public void onTimeoutListener() {
        Log.i(TAG, "onTimeoutListener");
        if(anchorLoader!=null && anchorLoader.isLoading()){
            anchorLoader.cancel();
        }

        if (StrategyConfig.useNetworkDisconnectTip()) {
            showNoData(getResources().getString(R.string.networkdisconnect_sxbc));
        } else {
            showNoData(getResources().getString(R.string.connecttimeout));
        }
    }

    /**
     * Sets up the related anchor list hidden at the side. The pivots of the root and player are
     * placed left of the view and at mid-screen so the zoom animators shrink them towards that
     * side.
     */
    @SuppressLint("NewApi")
    private void initAnchorList() {
        anchorList = (MiddleRecyclerView) findViewById(R.id.anchor_list);
        anchorList.setBlockFocusOutDirections(View.FOCUS_DOWN, View.FOCUS_DOWN);

        rootScroll.setPivotX(-DimenUtils.getDimenPx(R.dimen.dimen_36px));
        rootScroll.setPivotY(GlobalApplication.screenHeight / 2);

        player.setPivotX(-DimenUtils.getDimenPx(R.dimen.dimen_36px));
        player.setPivotY(GlobalApplication.screenHeight / 2);

        RecyclerView.LayoutManager manager = new CenteredLinearLayoutManagerBase(this,
                1, false);
        anchorList.setLayoutManager(manager);

        waterfallAdapter = new AnchorWaterfallAdapter(this);
        anchorList.setAdapter(waterfallAdapter);

        // Clicking a related anchor hides the list and feeds a new intent into onNewIntent,
        // reusing this activity instead of starting another. Blank padding entries also get
        // through and pass their anchor id as a string.
        waterfallAdapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, BaseViewHolder vh, final int position) {
                if (!relativeAnchors.isEmpty() && relativeAnchors.size() > position) {
                    final MediaExtend anchor = relativeAnchors.get(position);

                    GlobalApplication.getInstance().runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            hideAnchorList();
                            Intent intent = new Intent(OldAnchorPlayerActivity.this, OldAnchorPlayerActivity.class);
                            intent.putExtra(INTENT_ANCHOR_ID, anchor.getAnchor_id()+"");
                            onNewIntent(intent);
                        }
                    });
                }
            }
        });
    }

    /**
     * Fetches related anchors for the current anchorId. The loader is created once and cancelled
     * if still busy before each new load.
     */
    private void loadRelativeAnchor() {
        Log.d(TAG, "loadRelativeAnchor: start");
        if (relativeLoader == null) {
            relativeLoader = new JsonLoader(new JsonLoadObserver() {
                @Override
                public void OnLoadStart() {

                }

                @Override
                public void OnLoadEnd(JsonLoadObserver.StateCode code) {

                }

                @Override
                public void OnLoadError(String errorMessage) {
                }

                @Override
                public boolean OnLoadResult(String url, String json) {
                    Log.i(TAG, "loadRelativeAnchor OnLoadResult, url:" + url + ", mAnchorId:" + anchorId);
                    // Results for an anchor other than the current one are dropped, for example
                    // after switching anchors during the request.
                    if (!url.equals(UrlBuilder.getAnchorRelateUrl(anchorId))) {
                        Log.d(TAG, "!url.equals(HttpUrl.getRelativeAnchorUrl(mAnchorId)): return");
                        return true;
                    }
                    /**
                     * 处理拉到的数据
                     */
                    if (TextUtils.isEmpty(json)) {
                        Log.e(TAG, "loadRelativeAnchor OnLoadResult,jsonStr:" + json);
                        return false;
                    }
                    RelateVideoBean data = null;
                    try {
                        data = JSON.parseObject(json, RelateVideoBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Only a parseable answer with code "200" and at least one entry is used.
                    if (data == null || !"200".equalsIgnoreCase(data.getRetCode())
                            || data.getData() == null || data.getData().size() == 0) {
                        Log.e(TAG, "loadRelativeAnchor OnLoadResult, data is invalid");
                        return false;
                    }

                    // No UI update once the page is closing.
                    if (isFinishing())
                        return true;

                    final List<MediaExtend> relatives = data.getData();
                    GlobalApplication.getInstance().runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            setRelativeAnchors(relatives);
                        }
                    });
                    return true;
                }
            });
        } else if (relativeLoader.isLoading()) {
            relativeLoader.cancel();
        }

        relativeLoader.load(UrlBuilder.getAnchorRelateUrl(anchorId));
    }

    /**
     * Shrinks and shifts the root and player left while the related list slides in; the list gets
     * focus when the slide starts and scrolls to the top if nothing is selected yet. The shrink
     * animators are built once and reused.
     */
    @SuppressLint("NewApi")
    private void showAnchorList() {
        if (rootShrinkAnim == null) {
            rootShrinkAnim = AnimatorInflater.loadAnimator(this, R.animator.videoplay_layout_zoom_out);
            rootShrinkAnim.setTarget(rootScroll);
            ObjectAnimator transAnim = ObjectAnimator.ofFloat(rootScroll, "translationX",
                    new float[]{0, -DimenUtils.getDimenPx(R.dimen.dimen_36px)});
            transAnim.setDuration(120);
            transAnim.setInterpolator(new AccelerateDecelerateInterpolator());
            ((AnimatorSet) rootShrinkAnim).play(transAnim);
        }
        if (playerShrinkAnim == null) {
            playerShrinkAnim = AnimatorInflater.loadAnimator(this, R.animator.videoplay_layout_zoom_out);
            playerShrinkAnim.setTarget(player);
            ObjectAnimator transAnim = ObjectAnimator.ofFloat(player, "translationX",
                    new float[]{0, -DimenUtils.getDimenPx(R.dimen.dimen_36px)});
            transAnim.setDuration(120);
            transAnim.setInterpolator(new AccelerateDecelerateInterpolator());
            ((AnimatorSet) rootShrinkAnim).play(transAnim);
        }
        if (listSlideInAnim == null) {
            listSlideInAnim = AnimatorInflater.loadAnimator(this, R.animator.videoplay_navigation_slide_in);
            listSlideInAnim.setTarget(anchorList);
            listSlideInAnim.addListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {
                    anchorList.setVisibility(View.VISIBLE);
                    if (anchorList.getSelectedView() == null) {
                        anchorList.scrollToPosition(0);
                        anchorList.requestFocus();
                    } else {
                        anchorList.requestFocus();
                    }
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }
            });
        }
        // Every show and hide animator is cancelled before starting, so quick left and right
        // presses cannot leave both sets running on the same views.
        rootShrinkAnim.cancel();
        listSlideInAnim.cancel();
        playerShrinkAnim.cancel();
        if (rootExpandAnim != null)
            rootExpandAnim.cancel();
        if (playerExpandAnim != null)
            playerExpandAnim.cancel();
        if (listSlideOutAnim != null)
            listSlideOutAnim.cancel();

        rootShrinkAnim.start();
        playerShrinkAnim.start();
        listSlideInAnim.start();
    }

    /**
     * Reverses showAnchorList: expands the root and player back and slides the list out, returning
     * focus to the video list at the start and hiding the list when the slide ends.
     */
    @SuppressLint("NewApi")
    private void hideAnchorList() {
        if (rootExpandAnim == null) {
            rootExpandAnim = AnimatorInflater.loadAnimator(this, R.animator.videoplay_layout_zoom_in);
            rootExpandAnim.setTarget(rootScroll);
            ObjectAnimator transAnim = ObjectAnimator.ofFloat(rootScroll, "translationX",
                    new float[]{-DimenUtils.getDimenPx(R.dimen.dimen_36px), 0});
            transAnim.setDuration(120);
            transAnim.setInterpolator(new AccelerateDecelerateInterpolator());
            ((AnimatorSet) rootExpandAnim).play(transAnim);
        }
        if (playerExpandAnim == null) {
            playerExpandAnim = AnimatorInflater.loadAnimator(this, R.animator.videoplay_layout_zoom_in);
            playerExpandAnim.setTarget(player);
            ObjectAnimator transAnim = ObjectAnimator.ofFloat(player, "translationX",
                    new float[]{-DimenUtils.getDimenPx(R.dimen.dimen_36px), 0});
            transAnim.setDuration(120);
            transAnim.setInterpolator(new AccelerateDecelerateInterpolator());
            ((AnimatorSet) rootExpandAnim).play(transAnim);
        }
        if (listSlideOutAnim == null) {
            listSlideOutAnim = AnimatorInflater.loadAnimator(this, R.animator.videoplay_navigation_slide_out);
            listSlideOutAnim.setTarget(anchorList);
            listSlideOutAnim.addListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {

                    videoList.requestFocus();
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    anchorList.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }
            });
        }
        rootExpandAnim.cancel();
        listSlideOutAnim.cancel();
        playerExpandAnim.cancel();
        if (rootShrinkAnim != null)
            rootShrinkAnim.cancel();
        if (playerShrinkAnim != null)
            playerShrinkAnim.cancel();
        if (listSlideInAnim != null)
            listSlideInAnim.cancel();

        rootExpandAnim.start();
        listSlideOutAnim.start();
        playerExpandAnim.start();
    }

    /**
     * Handles voice commands for this scene: key1 broadcasts full screen, key2 follows and key3
     * unfollows the anchor, each with a spoken feedback. Commands for another scene are ignored.
     */
    @Override 
    public void onExecute(Intent intent) {
        Log.d("iflytekAnchorActivity", "onExecute: " + intent.toURI());
        sceneHelper.handleIntent(intent);
        if (intent.hasExtra("_scene") && (intent.getStringExtra("_scene").equals("tv.fun.orange.ui.special.OldAnchorPlayerActivity")) && intent.hasExtra("_command")) {
            String command = intent.getStringExtra("_command");
            if ("key1".equals(command)) {
                //全屏
                Intent intentShow = new Intent("tv.fun.player.FullScreen");
                GlobalApplication.getApplication().sendBroadcast(intentShow);
                sceneHelper.feedback("全屏", 2);
            } else if ("key2".equals(command)) {
                //关注
                anchorFavorited = false;
                // anchorFavorited is forced to false first, so the toggle always adds the
                // favourite whatever the stored state.
                toggleAnchorFavorite("3");
                sceneHelper.feedback("关注", 2);
            } else if ("key3".equals(command)) {
                //取消关注
                anchorFavorited = true;
                // Forced to true first, so the toggle always removes the favourite.
                toggleAnchorFavorite("3");
                sceneHelper.feedback("取消关注", 2);
            }
        }
    }

    /**
     * Returns the scene description with its three command keys and their spoken phrases, which
     * onExecute matches on.
     */
    @Override 
    public String onQuery() {
        Log.d("iflytekAnchorActivity", "onQuery: ");
        return "{\"_scene\": \"tv.fun.orange.ui.special.OldAnchorPlayerActivity\",\"_commands\": {\"key1\": [ \"全屏\", \"全屏播放\"],\"key2\": [  \"关注\"],\"key3\": [  \"取消关注\"]},\"_fuzzy_words\": {\"name\": \"关注全屏指令\"}}";

    }

    /**
     * Writes the favourite change for the current anchor, shows a toast for the old state, then
     * flips the flag. The button text updates only for source "4".
     */
    private void toggleAnchorFavorite(String fromType) {
        if (anchorFavorited) {
            HandleDbManager.getInstance().deleteFavorite(anchorId, "anchor");
        } else {
            HandleDbManager.getInstance().addAnchorFavorite(anchorId, "anchor", anchorName, anchorIcon, fromType);
        }
        if (anchorFavorited) {
            GlobalApplication.getInstance().showToast(R.string.un_cancel_anchor_favorited);
        } else {
            GlobalApplication.getInstance().showToast(R.string.un_anchor_favorited);
        }
        anchorFavorited = !anchorFavorited;
        if (dataSourceType.equals("4")) {
            updateFavoriteText(anchorFavorited);
        }
    }

    private void updateFavoriteText(boolean if_has) {
        String text;
        if (if_has) {
            text = getResources().getString(R.string.anchor_cancel_favorite);
        } else {
            text = getResources().getString(R.string.anchor_favorite);
        }
        anchorFavorite.setText(text);
    }

    /**
     * Right from the video list opens the related list when it has entries and is consumed either
     * way; left from the related list closes it. In touch mode, back leaves full screen first and
     * closes the page otherwise.
     */
    @Override
    @SuppressLint("NewApi")
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (videoList != null && videoList.hasFocus() && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (relativeAnchors != null && !relativeAnchors.isEmpty()) {
                    showAnchorList();
                }
                return true;
            } else if (anchorList != null && anchorList.hasFocus() && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                boolean lifenvisible = AppConfig.touchMode;
                hideAnchorList();
                return true;
            }
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                boolean lifenvisible = AppConfig.touchMode;
                if (lifenvisible && player.isFullScreen()) {
                    player.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    return true;
                } else if (lifenvisible) {
                    finish();
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Creates the home flip animators on first use and posts the flip 5 seconds out. The earlier
     * post is removed first, so repeated calls keep at most one pending.
     */
    @SuppressLint("ResourceType")
    private void scheduleHomeSwitch() {
        if (homeLayAnimatorOut == null) {
            homeLayAnimatorOut = RotationAnimators.getOutAnimator(this);
        }
        if (homeLayAnimatorIn == null) {
            homeLayAnimatorIn = RotationAnimators.getInAnimator(this);
        }
        if (handler != null) {
            handler.removeCallbacks(homeSwitchTask);
            handler.postDelayed(homeSwitchTask, 5000);
        }
    }


    /**
     * Scrolling down to the lower section stops playback unless scroll-out is blocked, marks the
     * page as scrolled down and drops the voice scene; for one brand the player is swapped for a
     * shade. Scrolling back up undoes this and restarts playback.
     */
    @Override
    public void onScroll(int direction) {
        Log.d(TAG, "onScroll: direction " + direction + "  View.FOCUS_DOWN " + View.FOCUS_DOWN);
        if (direction == View.FOCUS_DOWN) {
            if ("anhuiyidong_orange".equals(AppConfig.brand)) {
                try {
                    voiceScene.unregister();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Log.d(TAG, "onScroll: mRoot.isBlockScrollOut()" + rootScroll.isBlockScrollOut());
            // While more pages remain, the blocked root keeps playback running, matching the
            // blocking set in downloadAnchorData.
            if (!rootScroll.isBlockScrollOut()) {
                Log.d(TAG, "onScroll: stop play");
                scrollToBottom = true;
                stopPlayback();
                if ("bjyd_orange".equals(AppConfig.brand)) {
                    player.setVisibility(View.GONE);
                    playerShade.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if ("anhuiyidong_orange".equals(AppConfig.brand)) {
                voiceScene.register(OldAnchorPlayerActivity.this);
            }
            scrollToBottom = false;
            if ("bjyd_orange".equals(AppConfig.brand)) {
                player.setVisibility(View.VISIBLE);
                playerShade.setVisibility(View.INVISIBLE);
            }
            startToPlay();
        }
    }

    /**
     * Coming back to the foreground restarts playback when data is loaded, rights are in place and
     * the user had not paused.
     */
    @Override
    public void onStart() {
        super.onStart();
        Log.i(TAG, "onStart");
        if (!noAuthority && specialData!= null && specialData.getItems() !=null && specialData.getItems().length > 0) {
            if (!sPaused)
                startToPlay();
        }
    }

    private boolean scrollToBottom;

    /**
     * Leaving the foreground stops playback fully, so onStart begins again through startToPlay.
     */
    @Override
    public void onStop() {
        super.onStop();
        Log.i(TAG, "onStop");
        stopPlayback();
    }

    /**
     * Starts playback unless the activity is finishing or destroyed, or playback is already
     * running. It restarts the icon loop, resets the report fields and either continues the
     * player's loaded list or starts it at playingIndex with startOffset.
     */
    @SuppressLint("NewApi")
    public void startToPlay() {
        Log.i(TAG, "startToPlay");
        if (isFinishing()) {
            Log.i(TAG, "startToPlay， activity is finish, return");
            return;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && ActivityUtils.isActivityDestroyed(this)) {
            Log.i(TAG, "startToPlay， activity is destroyed, return");
            return;
        }
        if (isPipPlaying) {
            Log.i(TAG, "startToPlay, isPipPlaying, do nothing");
            return;
        }
        // The pending tick is removed before re-posting, so only one icon loop is active.
        if (handler.hasMessages(CALC_PLAYING_MSG)) {
            handler.removeMessages(CALC_PLAYING_MSG);
        }
        handler.sendEmptyMessageDelayed(CALC_PLAYING_MSG, 128);
        SettingsStore.getInstance().saveMainChannels();

        ClickReportInfo.getInstance().setPlayType(dataSourceType);
        ClickReportInfo.getInstance().setContentId("");
        ClickReportInfo.getInstance().setVideo("");
        ClickReportInfo.getInstance().setPayType("");
        ClickReportInfo.getInstance().setPayPkType("");
        if (specialData == null) {
            Log.e(TAG, "startToPlay, but sSpecialData == null");
            return;
        }
        isPipPlaying = true;
        // After clearPageState the player has no loaded list, so playSpecial runs again with the
        // current data.
        if (player.hasInitRelative()) {
            player.playSpecialContinue();
        } else {
            if (playingIndex == -1) {
                playingIndex = 0;
            }
            player.playSpecial(specialData, null, 3, playingIndex, startOffset);
        }
    }

    public void safeHideBackTip() {
        try {
            hideBackTip();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideBackTip() {
        Log.d(TAG, "hideBackTip: ");
    }

    /**
     * After a payment the block set by playerNoAuthority is lifted and playback restarts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PayEndEvent event) {
        noAuthority = false;
        startToPlay();
    }

    /**
     * Only favourite changes with the anchor template update the button, and the state is re-read
     * from the store.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FavoriteChangeEvent event) {
        if (!"anchor".equals(event.getTemplate())) {
            return;
        }
        anchorFavorited = HandleDbManager.getInstance().isFavorite(anchorId, "anchor");
        Log.i(TAG, "onEventMainThread, hasFavAnchor:" + anchorFavorited);
        updateFavoriteText(anchorFavorited);
    }

    /**
     * 换下一个集
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NewApi")
    public void onEventMainThread(PlayNextEvent event) {
        // Advances the player and starts the icon loop if it is not running, marking playback as
        // active.
        Log.i(TAG, "play next");
        if (player != null) {
            player.playSpecialNext();
            if(!handler.hasMessages(CALC_PLAYING_MSG)) {
                handler.sendEmptyMessageDelayed(CALC_PLAYING_MSG, 128);
            }
            isPipPlaying = true;
            noAuthority = false;
        }
    }

    /**
     * Adds a small liked icon at the like button's screen position and animates it for 500 ms: up
     * by the 250px dimension, alpha from 1 to 0.4 and scale from 1 to 2, hiding it at the end.
     */
    @SuppressLint("NewApi")
    private void playZanAnimation(){
        final ImageView flySmallZan = new ImageView(this);
        flySmallZan.setLayoutParams(new RelativeLayout.LayoutParams((int)getResources().getDimension(R.dimen.dimen_36px),(int)getResources().getDimension(R.dimen.dimen_36px)));
        flySmallZan.setBackgroundResource(R.drawable.icon_focus_zaned);
        // Each call adds a new view to the root scroll view.
        rootScroll.addView(flySmallZan);

        int[] location = new int[2] ;
        zanIcon.getLocationOnScreen(location);
        flySmallZan.setX(location[0]);
        flySmallZan.setY(location[1]);

        AnimatorSet animatorSet=new AnimatorSet();
        ObjectAnimator objectAnimator=ObjectAnimator.ofFloat(flySmallZan,"translationY",flySmallZan.getTranslationY(),flySmallZan.getTranslationY()-getResources().getDimension(R.dimen.dimen_250px));
        objectAnimator.setDuration(500);

        ObjectAnimator objectAnimator2=ObjectAnimator.ofFloat(flySmallZan,"alpha",1f,0.4f);
        objectAnimator2.setDuration(500);

        ObjectAnimator objectAnimator3=ObjectAnimator.ofFloat(flySmallZan,"scaleX",1f,2f);
        objectAnimator3.setDuration(500);

        ObjectAnimator objectAnimator4=ObjectAnimator.ofFloat(flySmallZan,"scaleY",1f,2f);
        objectAnimator4.setDuration(500);

        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.play(objectAnimator).with(objectAnimator2).with(objectAnimator3).with(objectAnimator4);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                flySmallZan.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                flySmallZan.setVisibility(View.GONE);
            }
        });
        animatorSet.start();

    }

    /**
     * Sets the like label and icon; a focused button keeps the focus icon in both states.
     */
    private void updateZanView(boolean zaned) {
        String zanText;
        if (zaned) {
            zanText = "" + getResources().getString(R.string.zaned);
            if( zanLayout.hasFocus() ) {
                zanIcon.setBackgroundResource(R.drawable.icon_focus_zan);
            } else {
                zanIcon.setBackgroundResource(R.drawable.icon_focus_zaned);
            }
        } else {
            zanText = "" + getResources().getString(R.string.zan);
            if( zanLayout.hasFocus() ) {
                zanIcon.setBackgroundResource(R.drawable.icon_focus_zan);
            } else {
                zanIcon.setBackgroundResource(R.drawable.icon_zan);
            }
        }
        zanName.setText(zanText);
    }

    /**
     * One brand always gets a black background. Otherwise a URL loads a full-screen image over a
     * gradient colour, and an empty URL uses the default background.
     */
    private void applyBackground(String url, String name) {
        if ("bjyd_orange".equals(AppConfig.brand)) {
            Log.d(TAG, "setBackground: bjyd_orbange black");
            getWindow().setBackgroundDrawableResource(android.R.color.black);
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.bg_gradient)));
            int w = GlobalApplication.screenWidth;
            int h = GlobalApplication.screenHeight;
            String uri;
            // Low-end devices request a smaller image; for example a 1920x1080 screen with
            // scaleRatio 0.5 asks for 960x540.
            if (StrategyConfig.isLowHardwareDevice()) {
                float ratio = ImageLoadUtils.scaleRatio;
                uri = ImageLoadUtils.appendSizeParams(url, (int) (w * ratio), (int) (h * ratio));
            } else {
                uri = ImageLoadUtils.appendSizeParams(url, w, h);
            }
            ImageLoadUtils.loadBackgroundImage(this, getWindow(), uri);
        } else {
            getWindow().setBackgroundDrawable(BackgroundHelper.getDefaultBackground(this));
        }
    }

    /**
     * Reads the like state of the playing media from the favourites store with the template for
     * its video type: mplay or mplay_bestv for type 0, vplay for type 2. Other types keep the old
     * state.
     */
    @SuppressLint("NewApi")
    public void refreshZaned() {
        if (player.getCurrentPlayMedia() != null) {
            if (player.mVideoType == 0) {
                zaned = HandleDbManager.getInstance().isFavorite(player.getCurrentPlayMedia().getMedia_id(),
                        !player.mIsBestvVideo ? "mplay" : "mplay_bestv");
            } else if (player.mVideoType == 2) {
                zaned = HandleDbManager.getInstance().isFavorite(player.getCurrentPlayMedia().getMedia_id(), "vplay");
            }
            updateZanView(zaned);
        }
    }

    /**
     * Removes or adds the favourite for the player's current media by video type, shows a toast,
     * plays the fly animation on like, then stores and shows the flipped state.
     */
    @SuppressLint("NewApi")
    public void toggleZan(boolean zaned) {
        String templete = "mplay";
        if (zaned) {
            if (player.mVideoType == 0) {
                templete = !player.mIsBestvVideo ? "mplay" : "mplay_bestv";
                HandleDbManager.getInstance().deleteFavorite(player.mMediaId, templete);
            } else if (player.mVideoType == 2) {
                HandleDbManager.getInstance().deleteFavorite(player.mMediaId, "vplay");
            }
        } else {
            // For type 0 the template follows the bestv flag; type 2 takes the saved data from the
            // player's short-video info.
            templete = !player.mIsBestvVideo ? "mplay" : "mplay_bestv";
            if (player.mVideoType == 0) {
                HandleDbManager.getInstance().addMediaFavorite(player.mMediaId, templete, specialData.getName(), specialData.getStill());
            } else if (player.mVideoType == 2) {
                SvideoInfo.SvideoData svideoData = player.mSvideoData;
                HandleDbManager.getInstance().addVideoFavorite(svideoData.getMedia_id(), "vplay", svideoData.getName(),svideoData.getAnchor_icon(), svideoData.getAnchor_name(),svideoData.getAnchor_id(), svideoData.getStill());
            }
        }
        if (zaned) {
            GlobalApplication.getInstance().showToast(R.string.cancel_zan);
        } else {
            GlobalApplication.getInstance().showToast(R.string.zan_zaned);
            playZanAnimation();
        }
        this.zaned = !zaned;
        updateZanView(this.zaned);
    }

    /**
     * Counts below 10000 are shown as is. Counts between them are scaled by 0.0001, so 25000
     * passes 2.5. Larger counts are divided by 10000 in integer maths, so 3000000 passes 300. Each
     * case uses its own string resource.
     */
    public static String formatPlayCount(long playCount) {
        Resources resources=GlobalApplication.getApplication().getResources();
        if (playCount < 10000) {
            return resources.getString(R.string.video_play_count, playCount);
        } else if (playCount > 10000 && playCount < 1000000) {
            return resources.getString(R.string.video_play_count_middle, playCount * 0.0001);
        } else {
            return resources.getString(R.string.video_play_count_large, playCount / 10000);
        }
    }

    /**
     * Runs the chosen activity's click action and sends a click report with type 31, the
     * activity's play id as content and its id as scene.
     */
    private void handleActivityBean(IActivitiesBean bean) {
        ActivitiesUtil.handleOnClick(bean);
        ClickReportInfo clickReport=ClickReportInfo.getInstance();
        clickReport.setIsHp("\u77ed\u5e26\u957f");
        clickReport.setClickType("31");
        clickReport.setContentId(bean.getmPlayId());
        clickReport.setSceneId(bean.getId());
        ReportUtil.sendClickReport(clickReport);
    }

    /**
     * Passes ad completion results on to ActivityManager2 with this activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IAdPlayCompleteEvent ev) {
        Log.d(TAG, "==看广告送橙豆弹窗请求结果==" + ev.toString());
        ActivityManager2.getInstance().dispatchEvent(OldAnchorPlayerActivity.this, ev);
    }
}
