/*
 * Runs a TV topic page that plays videos in a player next to a vertical recommendation list, and
 * loads that list one page at a time. Pages arrive from JsonLoader through SpecialDataObserver and
 * SpecialDataHandler into onSpecialDataLoaded and then applyPageData. applyPageData merges feed
 * ads, then either starts a fresh list through playSpecialDataAt or appends a later page to
 * specialData and the adapter. Player callbacks such as playerToPlay, playerComplete and
 * playerError keep playingIndex, the title, the anchor and like state, and the activity floats in
 * step with playback. PlayHandler carries two messages: 1000 repaints the playing icons every 128
 * ms, and 1101 shows a pending floating window. The static playingMediaId and playerPaused fields
 * let the static list holders draw the playing state.
 */
package tv.fun.orange.ui.special;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.funsupport.v7.widget.RecyclerView;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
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

import activity.ActionDataManager;
import activity.ActivitiesUtil;
import activity.config.ActivityConfig;
import app.client.shared.listener.AdPlayShowCallback;
import app.core.AppConfig;
import app.core.GlobalApplication;
import app.core.util.DeviceUtil;
import app.common.image.ImageLoadUtils;
import app.common.util.DimenUtils;
import app.common.device.StrategyConfig;
import app.partner.AppType;
import app.player.ui.PlayingItemView;
import app.playback.config.PlaybackState;
import app.report2.ActivityActionTracker;
import app.report2.ClickReportInfo;
import app.report2.ReportUtil;
import app.report2.SettingsStore;
import app.nav.PageRouter;
import app.nav.ActivityManager2;
import app.share.miniprogram.MiniProgramQrDialog;
import app.ui.animation.RotationAnimators;
import app.common.focus.CenteredLinearLayoutManagerBase;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.iflytek.xiri.scene.ISceneListener;

import org.greenrobot.eventbus.Subscribe;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import tv.fun.advert.bean.AdItemBean;
import tv.fun.advert.bean.UrlBean;
import tv.fun.orange.R;
import tv.fun.orange.base.BaseUMActivity;
import tv.fun.orange.base.bean.ActiviesDataWrapper;
import tv.fun.orange.base.event.ActionVVDialogEvent;
import tv.fun.orange.base.event.AdItemBindEvent;
import tv.fun.orange.bean.SpecialMediaObject;
import tv.fun.orange.businessActivies.FloatingWindow;
import tv.fun.orange.businessActivies.event.HomeActionDataEvent;
import tv.fun.orange.common.jsonloader.JsonLoader;
import tv.fun.orange.commonres.dialog.LoadingBar;
import tv.fun.orange.commonres.widget.MiddleRecyclerView;
import tv.fun.orange.commonres.widget.TvRecyclerView;
import tv.fun.orange.commonres.widget.TvRelativeLayout;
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
import tv.fun.orange.utils.BackgroundHelper;

import voice.scene.helper.SceneFeedbackHelper;
import voice.scene.helper.register.SceneRegistrar;

/**
 * 视频播放，并有推荐列表。
 */
@Route(path = "/media/special_player")
public class SpecialPlayerActivity extends BaseUMActivity implements LoadingBar.LoadingDataObserver,
        AbsPlayerFrameLayout.PlayerStatusListener, ISceneListener, FloatingWindow.FloatingStatusListener {

    /**
     * Weak-reference callback given to every SpecialDataObserver; onCreate creates it before
     * loadData or downloadNextPage can pass it on.
     */
    public SpecialDataHandler sDataHandler = null;
    public PlayerFrameLayout playerLayout;
    public RelativeLayout anchorLayout;
    public TextView anchorNameView;
    public TextView titleView;
    public RelativeLayout zanLayout;
    public ImageView zanIconView;
    public TextView zanNameView;
    public RelativeLayout shareLayout;
    public Button subscribeButton;
    public TextView specialNameView;
    public TextView specialAwordView;
    public ImageView anchorIconView;
    public String anchorIcon;
    public String anchorName;
    /**
     * Whether the current anchor is in the "anchor" favorites table; it is read from the database
     * in refreshAnchor and inverted by toggleAnchorFavorite.
     */
    public boolean anchorFavorited = false;
    /**
     * Like state of the media now playing; refreshMediaFavorite reads it from the database, and
     * toggleZan inverts it after writing.
     */
    public boolean zaned = false;
    /**
     * Set by playerNoAuthority and cleared when another item starts or a PayEndEvent arrives;
     * while it is true, onStart does not resume playback.
     */
    public boolean unauthorized = false;
    /**
     * True once small-window playback has been started; startPlay returns early while it is set,
     * and stopPlayback clears it so the next startPlay runs.
     */
    public boolean pipPlaying = false;
    public String anchorId = "";
    public String statId = "";
    /**
     * Stored by playSpecialDataAt; updateBackground only changes the title block when it equals
     * "1".
     */
    public String pageType = "1";

    /**
     * Static so that the static ItemViewHolder can compare its own media id in isPlaying without a
     * reference to the activity; playerToPlay and playSpecialDataAt write it.
     */
    public static volatile String playingMediaId; // 正在播放的MediaId
    /**
     * List index of the item being played; -1 means none, and startPlay turns -1 into 0 before the
     * first playSpecial call.
     */
    public volatile int playingIndex = -1; // 正在播放的列表索引
    public RelativeLayout rootLayout;
    public PlayListAdapter playListAdapter;
    public MiddleRecyclerView recyclerView;
    public CenteredLinearLayoutManagerBase layoutManager;
    public View playFocusView;
    public RelativeLayout orangeHomeLayout;
    public ImageView homeLayoutImg;
    public RelativeLayout homeNormalLayout;
    public TextView homeTextView;
    public ImageView homeIconView;
    public RelativeLayout titleIconLayout;
    public LoadingBar.LoadingState loadingState;
    public ImageView noDataIconView;
    public TextView reloadView;
    public View noDataView;
    public TextView noDataTitleView;
    /**
     * Start offset handed to playSpecial; playSpecialDataAt sets it from its pos argument.
     */
    public int startPosition = 0;
    public PlayHandler playHandler;
    /**
     * Counts failed loads of pages after the first; loadMore and downloadNextPage give up once it
     * reaches 3, and resetPlaybackState sets it back to 0.
     */
    public int retryCount = 0;
    /**
     * Set by loadMore when playback has finished and the next item depends on a page still
     * loading; whichever path handles the page, success or failure, calls playSpecialNext and
     * clears it.
     */
    public boolean loadingMore = false;
    /**
     * Index of the last page merged into specialData; downloadNextPage compares it with the page
     * number in url to tell whether a request is still in flight.
     */
    public int pageIndex = 1;
    /**
     * User pause state shared through static accessors; holders read it to draw a pause icon, and
     * playerOnPrepare reads it to keep a newly prepared item paused.
     */
    public static boolean playerPaused;
    public LinearLayout functionLayout;

    /**
     * Request URL, rewritten by downloadNextPage to point at the next page; sourceUrl keeps the
     * URL the page was opened with so onNewIntent can spot the same topic.
     */
    public String url;
    public String sourceUrl;
    public SpecialMediaData specialData;
    /**
     * Background image taken from page 1 and passed to updateBackground.
     */
    public String bgImage;
    public JsonLoader jsonLoader;

    public TvRelativeLayout floationLayout;
    public ImageView floationImage;

    /**
     * Window currently built for a timed activity; showActivityFloat cancels it and sets it to
     * null whenever another item starts.
     */
    public FloatingWindow floatingWindow = null; // 浮窗
    /**
     * View that held focus when a floating window opened; hide() gives focus back to it.
     */
    public View focusView;

    /**
     * Delay in seconds before a per-media floating window appears; it stays -1, and no delayed
     * show is scheduled, until initActivityConf reads the config.
     */
    public int floatDelay = -1;
    /**
     * List position at which the first general activity was shown; showActivities measures
     * floatInterval from it.
     */
    public int floatPosition = -1;
    public String floatMediaId = null; // 浮窗记录的mediaId
    /**
     * Set by hide() to whether the user clicked the window; showActivityFloat rebuilds the window
     * for the same media only while it is false.
     */
    public volatile boolean floatShown = false;
    public int floatTiming;
    public int floatInterval;
    public int popLimit;
    /**
     * Media id recorded at the end of playerToPlay; the pop counters compare against it so that
     * one media is counted once.
     */
    public String lastMediaId = null; // 上次播放的mediaId
    public boolean fromHome = false;

    public boolean jsyxYh = false;
    /**
     * Set on the first key press; after that the floation layout no longer takes focus by itself
     * and is no longer clicked automatically when an item ends.
     */
    public boolean keyPressed = false;
    public String jsyxParams = null;

    /**
     * startIndex, listPosition and listData come from the intent when the page opens from home,
     * and replace the URL-driven list.
     */
    public int startIndex;
    public int listPosition;
    public ArrayList<MediaExtend> listData;

    /**
     * Tag-topic state from the intent: the tag name replaces the page title, and tagMedia is put
     * first in page 1.
     */
    public String tagName;
    public MediaExtend tagMedia;
    public boolean isTagTopic;

    /**
     * Item and index last reported by playerToPlay; playerComplete and playerError clear them, and
     * HomeActionDataEvent re-evaluates floats only while they are set.
     */
    public volatile MediaExtend currentExtend = null;
    public volatile int currentIndex = -1;

    /**
     * Which of the two home-button faces shows: true means the normal layout, false the image.
     * hideRunnable flips it after each out-animation.
     */
    public volatile boolean homeLeft = true;

    public SceneRegistrar sceneRegistrar;

    /**
     * Adapter over the same MediaExtend array that specialData holds; each holder receives the
     * click and selection listeners when it is created.
     */
    public final class PlayListAdapter extends RecyclerView.Adapter<ItemViewHolder> {

        public MediaExtend[] items;
        public TvRecyclerView.OnItemClickListener clickListener;
        public TvRecyclerView.OnItemSelectedListener selectedListener;

        /**
         * The identity check skips a full refresh when the same array is set again; a different
         * array with the same content still triggers notifyDataSetChanged.
         */
        public final void setItems(MediaExtend[] values) {
            if (items == values) {
                return;
            }

            items = values;
            notifyDataSetChanged();
        }

        /**
         * There is no bounds check; it returns null only when no array has been set.
         */
        public MediaExtend getItem(int position) {
            return items != null ? items[position] : null;
        }

        @Override
        public void onBindViewHolder(final ItemViewHolder holder, int position) {
            // Null items and holders are skipped, and bind exceptions are only logged, so one bad
            // item does not stop the list from binding.
            final MediaExtend item = getItem(position);
            if (item == null || holder == null) {
                return;
            }

            try {
                holder.bindItem(item);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View view = SpecialPlayerActivity.this.getLayoutInflater().inflate(R.layout.special_play_item, parent, false);
            final ItemViewHolder holder = new ItemViewHolder(view);

            holder.setOnItemClickListener(clickListener);
            holder.setOnItemSelectedListener(selectedListener);

            // The holder is stored as the view tag so the selection listeners can get it back with
            // view.getTag().
            view.setTag(holder);

            return holder;
        }

        /**
         * Replaces the array without any notify call; the caller must report the change, as
         * applyPageData does with notifyItemRangeInserted.
         */
        public void updateItems(MediaExtend[] values) {
            items = values;
        }

        public void setOnItemClickListener(TvRecyclerView.OnItemClickListener listener) {
            clickListener = listener;
        }

        @Override
        public int getItemCount() {
            return items != null && items.length != 0 ? items.length : 0;
        }


        public void setOnItemSelectedListener(TvRecyclerView.OnItemSelectedListener listener) {
            selectedListener = listener;
        }
    }

    /**
     * Static list holder; it reads the playing and paused state through the static accessors of
     * the activity.
     */
    public static final class ItemViewHolder extends PlayingItemView {

        public final ImageView imageView;
        public ImageView tagView;
        public ImageView adTextView;
        public String mediaId;
        public MediaExtend extend;

        public ItemViewHolder(View view) {
            super(view);
            view.setTag(this);
            imageView = (ImageView) view.findViewById(R.id.image);
            tagView = (ImageView) view.findViewById(R.id.tag);
            textView = (TextView) view.findViewById(R.id.title);
            // With AppConfig.flagG the items cannot take focus, so key focus does not land on list
            // rows.
            if (AppConfig.flagG) {
                view.setFocusable(false);
                view.setFocusableInTouchMode(false);
            }
            adTextView = (ImageView) view.findViewById(R.id.player_ad_text);
        }

        @Override
        public boolean isPlaying() {
            // mediaId is set in bindItem; a row draws as playing when its id matches the static
            // playingMediaId.
            return mediaId.equals(SpecialPlayerActivity.getPlayingMediaId());
        }

        @Override
        public boolean showPauseIcon() {
            return SpecialPlayerActivity.isPlayerPaused();
        }

        /**
         * Binds one row. The image falls back to the still when img is empty. A pay tag wins over
         * a VIP tag. The ad badge shows only for "feed_ad" items whose isIs_vip is true. Every
         * bind sends a recommend-show report, so rebinding a recycled row reports that item again.
         */
        public void bindItem(MediaExtend extend) {

            this.extend = extend;
            mediaId = extend.getMedia_id();
            String name = extend.getName();
            plainText = name;
            textView.setText(name);
            // Rows start in the unselected color; the selection listener repaints them when they
            // gain or lose selection.
            updateTextColor(true, false);
            String img = extend.getImg();
            if (TextUtils.isEmpty(img)) {
                img = extend.getStill();
            }
            adTextView.setVisibility(View.GONE);
            ImageLoadUtils.loadImageSimple(GlobalApplication.getApplication(), imageView, img);
            if (MediaConstant.isPayType(extend.getVip_type())) {
                tagView.setVisibility(View.VISIBLE);
                tagView.setImageBitmap(DimenUtils.loadBitmap(R.drawable.app_tag_pay));
            } else if (MediaConstant.isVipType(extend.getVip_type())) {
                tagView.setVisibility(View.VISIBLE);
                tagView.setImageBitmap(DimenUtils.loadBitmap(R.drawable.app_tag_vip));
            } else {
                if ("feed_ad".equals(extend.getAction_template()) && extend.isIs_vip()) {
                    tagView.setVisibility(View.INVISIBLE);
                    adTextView.setVisibility(View.VISIBLE);
                } else {
                    tagView.setVisibility(View.INVISIBLE);
                }
            }
            ReportUtil.reportRecommendShow(extend);
        }
    }

    /**
     * Swaps the home button between its two faces every five seconds. The out-animation runs on
     * the visible face; when it ends, visibility and homeLeft flip and the in-animation runs on
     * the other face. scheduleHide then posts this runnable again, so it loops until home-button
     * focus or onPause removes it.
     */
    public Runnable hideRunnable = new Runnable() {
        @Override
        @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
        public void run() {
            // Both animators are created lazily in startHideTimer, so nothing runs until that has
            // been called once.
            if (null != homeLayAnimatorOut && null != homeLayAnimatorIn) {
                if (isHomeLeft(SpecialPlayerActivity.this)) {
                    homeLayAnimatorOut.setTarget(getHomeNormalLayout(SpecialPlayerActivity.this));
                    homeLayAnimatorIn.setTarget(getHomeLayoutImg(SpecialPlayerActivity.this));
                } else {
                    homeLayAnimatorOut.setTarget(getHomeLayoutImg(SpecialPlayerActivity.this));
                    homeLayAnimatorIn.setTarget(getHomeNormalLayout(SpecialPlayerActivity.this));
                }
                homeLayAnimatorOut.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Listeners are removed at the end of each cycle because the same animator
                        // gets a new listener on every run; without this, the swap would run once
                        // for each past cycle.
                        animation.removeAllListeners();
                        if (isHomeLeft(SpecialPlayerActivity.this)) {
                            setHomeLeft(SpecialPlayerActivity.this, false);
                            getHomeLayoutImg(SpecialPlayerActivity.this).setVisibility(View.VISIBLE);
                            getHomeNormalLayout(SpecialPlayerActivity.this).setVisibility(View.GONE);
                        } else {
                            setHomeLeft(SpecialPlayerActivity.this, true);
                            getHomeLayoutImg(SpecialPlayerActivity.this).setVisibility(View.GONE);
                            getHomeNormalLayout(SpecialPlayerActivity.this).setVisibility(View.VISIBLE);
                        }

                        homeLayAnimatorIn.start();
                    }
                });
                homeLayAnimatorOut.start();
                scheduleHide(SpecialPlayerActivity.this);
            }
        }
    };

    /**
     * Set by showActivities when no activity qualifies, so the list-page activity is shown in the
     * floation slot instead; playerToPlay and HomeActionDataEvent clear it first.
     */
    public boolean pendingFloat = false;

    /**
     * Handler holding only a weak reference, so pending delayed messages do not keep a finished
     * activity in memory; messages that arrive after finishing are dropped.
     */
    public static class PlayHandler extends Handler {

        public WeakReference<SpecialPlayerActivity> activityRef = null;

        public PlayHandler(SpecialPlayerActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SpecialPlayerActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                // Self-reposting loop: every 128 ms the list redraws its playing icons. startPlay
                // and stopPlayback end it by removing message 1000.
                case 1000:
                    getRecyclerView(activity).refreshPlayingIcons();
                    sendEmptyMessageDelayed(1000, 128L);
                    break;
                // Delayed message scheduled by showActivityFloat, showActivities or
                // showFloatWindow to show the prepared floating window.
                case 1101:
                    triggerShowFloat(activity);
                    break;
            }
        }
    }

    /**
     * Callback from SpecialDataObserver; the weak reference lets a load still in flight finish
     * without keeping the activity alive.
     */
    public static class SpecialDataHandler implements SpecialDataObserver.SpecialDataHandle {

        public WeakReference<SpecialPlayerActivity> activityRef;

        public SpecialDataHandler(SpecialPlayerActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleSpecialData(String url, SpecialMediaObject data) {
            SpecialPlayerActivity activity = activityRef.get();
            if (activity != null) {
                activity.onSpecialDataLoaded(url, data);
            }
        }
    }

    /**
     * Ignores null or empty input, creates the list on first use, and appends without removing
     * duplicates, so ads from each page add up.
     */
    public final void addAdItems(List<AdItemBean> am) {
        if (null == am || am.size() == 0) {
            return;
        }

        if (null == adItems) {
            adItems = new ArrayList<>();
        }

        adItems.addAll(am);
    }

    public List<AdItemBean> adItems;

    /**
     * Called when an item finishes playing. It returns true once it has marked loadingMore and
     * called downloadNextPage, and then playerComplete leaves advancing to the page handlers.
     * Example: totalnum 100 with 60 items loaded continues; totalnum 60 with 60 items returns
     * false, so playerComplete advances at once.
     */
    public boolean loadMore() {
        // After three failed page loads, no further loading is tried.
        if (retryCount >= 3) {
            return false;
        }

        SpecialMediaData sData = specialData;
        if (sData == null) {
            Log.e("SpecialPlayerActivity", "canLoadMoreContent, but sSpecialData == null");
            return false;
        }

        if (sData.getTotalnum() <= specialData.getItems().length) {
            return false;
        }

        loadingMore = true;
        downloadNextPage();
        return true;
    }

    /**
     * Only ActiviesDataWrapper tags are acted on; other tags, such as the IActivitiesBean set by
     * showActivityFloat, are only logged. The activity type picks which report labels and click
     * type go out.
     */
    public final void handleFloationClick(View v) {
        if (null != v) {
            if (v.getTag() instanceof ActiviesDataWrapper) {
                ActivityActionTracker.getInstance().track(ActivityActionTracker.FLOATION_CLICK);
                ActiviesDataWrapper mData = (ActiviesDataWrapper) v.getTag();
                ActivitiesUtil.handleOnClick(mData);

                //数数统计部分
                ClickReportInfo info = ClickReportInfo.getInstance();
                if (1 == mData.getActivityType()) {
                    info.setIsHp("短带长");
                    info.setClickType("31");
                    info.setContentId(mData.getmPlayId());
                    info.setSceneId(mData.getId());
                } else if (3 == mData.getActivityType()) {
                    info.setIsHp("运营活动");
                    info.setClickType("51");
                } else {
                    info.setIsHp("运营活动");
                    info.setClickType("39");
                }
                ReportUtil.sendClickReport(info);
            } else {
                Log.d("SpecialPlayerActivity", "onClick: floationFixLayout invalid data");
            }
        }
    }

    /**
     * Requests the next page. It returns false after three failures, with no url or data, when
     * every item is loaded, or while a request is still in flight. It then rewrites url for the
     * next page with a page size of 60 and reuses one JsonLoader.
     */
    public boolean downloadNextPage() {

        Log.i("SpecialPlayerActivity", "downloadNextPageData");
        if (retryCount >= 3) {
            return false;
        }

        if (TextUtils.isEmpty(url)) {
            return false;
        }

        SpecialMediaData sData = specialData;
        if (sData == null) {
            return false;
        }

        int total = sData.getTotalnum();
        int number = specialData.getItems().length;
        if (total <= number) {
            Log.i("SpecialPlayerActivity", "downloadNextPageData, total:" + total + ", itemNum:" + number + ", no more content");
            return false;
        }

        // Example: pageIndex 1 and url at page 1 passes and url moves to page 2. Until
        // applyPageData raises pageIndex to 2, the url page (2) and pageIndex (1) differ, so a
        // second call returns early.
        int pageIndex = MediaConstant.getPageIndex(url);
        if (this.pageIndex != pageIndex) {
            Log.i("SpecialPlayerActivity", "downloadNextPageData, mPageIndex:" + this.pageIndex + ", pageIndexFromUrl:" + pageIndex + ", is downloading");
            return false;
        }

        url = MediaConstant.buildPageUrl(url, this.pageIndex + 1, 60);
        Log.i("SpecialPlayerActivity", "downloadNextPageData, mUrl:" + url);

        SpecialDataObserver obs = new SpecialDataObserver(url, sDataHandler);
        if (jsonLoader == null) {
            jsonLoader = new JsonLoader(obs);
        } else {
            // A running load is cancelled before the loader is pointed at the new observer, so at
            // most one request is active.
            if (jsonLoader.isRunning()) {
                jsonLoader.cancel();
            }
            jsonLoader.setObserver(obs);
        }

        jsonLoader.load(url);

        return true;
    }

    /**
     * Handles a loaded page. A response for any URL other than the current url is dropped as
     * stale. A missing page 1 shows the no-data view, a missing later page counts a retry, and
     * good data goes to applyPageData.
     */
    public void onSpecialDataLoaded(String url, SpecialMediaObject data) {
        Log.i("SpecialPlayerActivity", "downloadSpecialData, url:" + url + ", data:" + data);
        // The loading bar is dismissed before the URL check, so even a stale response removes it.
        LoadingBar.getInstance().dismiss();
        if (!TextUtils.isEmpty(this.url) && this.url.equals(url)) {
            int pageIndex = MediaConstant.getPageIndex(this.url);
            if (data == null) {
                if (pageIndex == 1) { //第一页请求失败
                    // Passing null makes playSpecialDataAt show the connect-timeout no-data view.
                    GlobalApplication.getInstance().runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            loadSpecialData(null, "1");
                        }
                    });
                } else { //非第一页请求失败
                    retryCount ++;
                    // 重试
                    this.url = MediaConstant.buildPageUrl(this.url, this.pageIndex, 60);
                    // When playback was waiting on this page, it moves on within the items already
                    // loaded rather than stalling.
                    if (loadingMore) {
                        loadingMore = false;
                        if (null != playerLayout) {
                            playerLayout.playSpecialNext();
                        }
                    }
                }
                return;
            }

            applyPageData(data.getData(), pageIndex);
        }
    }

    /**
     * Merges feed ads into the page with PlayUtil.insertFeedAds, based on pageIndex. Page 1 also
     * sets the background, can put tagMedia first, and replaces the whole list on the main thread.
     * A later page is appended to the existing items on the UI thread.
     */
    public final void applyPageData(final SpecialMediaData data, final int pageIndex) {
        // insert ad
        addAdItems(PlayerAdvertManagerImpl.downloadFeedAd(null, null, null));
        if (adItems != null && adItems.size() > 0) {
            MediaExtend[] newitems = PlayUtil.insertFeedAds(data.getItems(), adItems, pageIndex);
            data.setItems(newitems);
        }

        // Page 1 means a fresh list: this also runs for the from-home list built in onCreate.
        if (pageIndex == 1) {
            if (data != null) {
                bgImage = data.getBg_img_spec();
            }

            if (isTagTopic && tagMedia != null) {
                //Topic视频排在最前
                MediaExtend[] items = new MediaExtend[data.getItems().length + 1];
                // The tag media is marked "vplay" before it is placed first in the list.
                tagMedia.setAction_template("vplay");
                items[0] = tagMedia;
                System.arraycopy(data.getItems(), 0, items, 1, data.getItems().length);
                data.setItems(items);
            }

            GlobalApplication.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    loadSpecialData(data, "1");
                }
            });

        } else {
            // Incremented here, before the UI runnable runs, so the page check in downloadNextPage
            // lets the next request through.
            this.pageIndex++;
            // The old array is captured now; the runnable joins it with the new page, and both
            // adapter and player get the joined copy.
            final MediaExtend[] items = specialData.getItems();
            final MediaExtend[] newItems = data.getItems();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Example: 60 old and 60 new items give an array of 120;
                    // notifyItemRangeInserted(60, 60) adds rows 60 to 119 without rebinding rows 0
                    // to 59.
                    int oldLength = items.length;
                    int newLength = newItems.length;
                    MediaExtend[] extendItems = new MediaExtend[oldLength + newLength];
                    System.arraycopy(items, 0, extendItems, 0, oldLength);
                    System.arraycopy(newItems, 0, extendItems, oldLength, newLength);
                    getSpecialData(SpecialPlayerActivity.this).setItems(extendItems);
                    getPlayListAdapter(SpecialPlayerActivity.this).updateItems(extendItems);
                    getPlayListAdapter(SpecialPlayerActivity.this).notifyItemRangeInserted(oldLength, newLength);
                    // When the list has focus and its last old row is fully visible, scrolling to
                    // the first new row lets the user keep moving down into the new page.
                    if (getRecyclerView(SpecialPlayerActivity.this).hasFocus() &&
                            getLayoutManager(SpecialPlayerActivity.this).findLastCompletelyVisibleItemPosition() == items.length - 1){
                        getRecyclerView(SpecialPlayerActivity.this).post(new Runnable() {
                            @Override
                            public void run() {
                                getRecyclerView(SpecialPlayerActivity.this).scrollToPosition(items.length);
                            }
                        });
                    }
                    // The player gets the joined array so that playSpecialNext can reach the new
                    // items.
                    getPlayer(SpecialPlayerActivity.this).refreshSpecialData(extendItems, -1);
                    // Playback that finished while waiting for this page now advances into it.
                    if (isLoadingMore(SpecialPlayerActivity.this) && getPlayer(SpecialPlayerActivity.this) != null) {
                        setLoadingMore(SpecialPlayerActivity.this, false);
                        getPlayer(SpecialPlayerActivity.this).playSpecialNext();
                    }
                }
            });
        }
    }

    /**
     * Posted to the UI thread because resetPlaybackState can call it from any caller; it does
     * nothing before the no-data stub has been inflated.
     */
    public final void hideNoData() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getNoDataView(SpecialPlayerActivity.this) != null) {
                    getNoDataView(SpecialPlayerActivity.this).setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Reads the float timing, interval, daily pop limit and delay from ActivityConfig; the two
     * delays are seconds and are multiplied by 1000 when messages are scheduled.
     */
    public final void initActivityConf() {
        floatTiming = ActivityConfig.getInstance().getFloatTiming();
        floatInterval = ActivityConfig.getInstance().getFloatInterval();
        popLimit = ActivityConfig.getInstance().getPopCountLimit();
        floatDelay = ActivityConfig.getInstance().getVplayToMFloatTimes();
        Log.d("SpecialPlayerActivity", "initActiviesTimeConf: mFloatTiming is " + floatTiming + " mVplayToMFloatTimes " + floatDelay );
    }

    /**
     * Reads whether the current media is liked, using a category that depends on the video type: 0
     * checks "mplay" or "mplay_bestv", 2 checks "vplay". For other types zaned keeps its last
     * value before the view is redrawn.
     */
    public final void refreshMediaFavorite() {
        if (playerLayout.getCurrentPlayMedia() != null) {
            int videoType = playerLayout.mVideoType;
            if (videoType == 0) { //单视频
                zaned = HandleDbManager.getInstance().hasMediaById(playerLayout.getCurrentPlayMedia().getMedia_id(),
                        !playerLayout.mIsBestvVideo ? "mplay" : "mplay_bestv");
            } else if (videoType == 2) { //短视频
                zaned = HandleDbManager.getInstance().hasMediaById(playerLayout.getCurrentPlayMedia().getMedia_id(), "vplay");
            }

            updateZanView(zaned);

        }
    }

    /**
     * Marks that a key has been pressed, then swallows some down presses so focus cannot leave the
     * player area, and with flagG sends Back to the player while it is full screen.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            keyPressed = true;


            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN && StrategyConfig.isJsyxOrange() && jsyxYh && playFocusView.hasFocus()) {
                return true;
            }

            // For video type 5, down is swallowed on the play focus view when the floation layout
            // is hidden, and on the floation layout when it shows. refreshAnchor hides the
            // function layout for this type, so no target sits below.
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN && playerLayout.mVideoType == 5 && ((playFocusView.hasFocus() && floationLayout.getVisibility() != View.VISIBLE)||(floationLayout.hasFocus() && floationLayout.getVisibility() == View.VISIBLE))) {
                return true;
            }

            if (AppConfig.flagG) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && playerLayout.isFullScreen()) {
                    playerLayout.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    return true;
                }
            }

        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * Restarts the five-second home-button timer; the animators are created on first use, before
     * hideRunnable needs them.
     */
    @SuppressLint("ResourceType")
    public final void startHideTimer() {
        if (null == homeLayAnimatorOut) {
            homeLayAnimatorOut = RotationAnimators.getOutAnimator(this);
        }
        if (null == homeLayAnimatorIn) {
            homeLayAnimatorIn = RotationAnimators.getInAnimator(this);
        }
        if (playHandler != null) {
            // Removing first keeps one pending run, so repeated calls push the swap back instead
            // of stacking runs.
            playHandler.removeCallbacks(hideRunnable);
            playHandler.postDelayed(hideRunnable, 5*1000);
        }
    }

    /**
     * Builds the page. It reads the intent, binds views and listeners, then either builds the list
     * from home data or loads the topic URL, and finally registers EventBus and reads the float
     * config. The handlers must exist before the loading path runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // playerPaused is static and outlives earlier instances, so it is cleared here before
        // anything reads it.
        setPaused(false);

        ClickReportInfo.getInstance().setVideo("2");
        setContentView(R.layout.special_play_activity);

        Intent intent = getIntent();
        if (null != intent) {
            fromHome = intent.getBooleanExtra("is_from_home", false);
            if (StrategyConfig.isJsyxOrange()) {
                jsyxYh = intent.getBooleanExtra("is_jsyx_yh", false);
                jsyxParams = intent.getStringExtra("jsyx_yh_params");
                Log.i("SpecialPlayerActivity", "jsyx:" + jsyxYh + ",mJsyxYhBackParam:" + jsyxParams);
            }

            startIndex = intent.getIntExtra("index", 0);
            listPosition = intent.getIntExtra("position", 0);
            listData = intent.getParcelableArrayListExtra("list_data");
            url = intent.getStringExtra("url");
            sourceUrl = url;
        }

        rootLayout = (RelativeLayout) findViewById(R.id.root);
        playFocusView = findViewById(R.id.detail_play_focus);
        functionLayout = (LinearLayout) findViewById(R.id.ll_functionLayout);
        // When small-window playback is running, a click resumes it and goes full screen, and
        // gives the player focus unless the current ad is a landing ad. Otherwise it starts
        // playback.
        playFocusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("SpecialPlayerActivity", "specialPlayFocus onClick");
                if (isPipPlaying(SpecialPlayerActivity.this)) {
                    if (!getPlayer(SpecialPlayerActivity.this).isPlaying()) {
                        getPlayer(SpecialPlayerActivity.this).start();
                    }
                    SpecialPlayerActivity.setPaused(false);

                    getPlayer(SpecialPlayerActivity.this).setFullScreen();

                    if (!getPlayer(SpecialPlayerActivity.this).checkCurrentAdIsLanding()) {
                        getPlayer(SpecialPlayerActivity.this).setFocusable(true);
                        getPlayer(SpecialPlayerActivity.this).requestFocus();
                    }
                } else {
                    triggerStartPlay(SpecialPlayerActivity.this);
                }
            }
        });

        playerLayout = (PlayerFrameLayout) findViewById(R.id.video_player_layout);
        // The callback gets adItems as they are now; addAdItems only creates the list later.
        playerLayout.setAdPlayShowCallback(new AdPlayShowCallback("SpecialPlayerActivity", adItems));
        // One brand turns off automatic playback in the player.
        if ("jsyd_orange".equals(AppConfig.brand)) {
            playerLayout.setAbortAutoPlay(true);
        }

        titleView = (TextView) findViewById(R.id.detail_video_title);

        anchorLayout = (RelativeLayout) findViewById(R.id.anchor);
        zanLayout = (RelativeLayout) findViewById(R.id.zan_layout);
        zanIconView = (ImageView) findViewById(R.id.zan_icon);
        zanNameView = (TextView) findViewById(R.id.zan_name);
        zanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleZan(isZaned(SpecialPlayerActivity.this));
            }
        });
        // A focused zan button always uses the focus icon; without focus the icon shows the like
        // state.
        zanLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    getZanIconView(SpecialPlayerActivity.this).setBackgroundResource(R.drawable.icon_focus_zan);
                } else {
                    if (isZaned(SpecialPlayerActivity.this)) {
                        getZanIconView(SpecialPlayerActivity.this).setBackgroundResource(R.drawable.icon_focus_zaned);
                    } else {
                        getZanIconView(SpecialPlayerActivity.this).setBackgroundResource(R.drawable.icon_zan);
                    }
                }
            }
        });

        shareLayout = (RelativeLayout) findViewById(R.id.share_layout);
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the item at playingIndex, so it relies on an item being selected for
                // playback.
                MediaExtend extend = getSpecialData(SpecialPlayerActivity.this).getItems()[getPlayingIndex(SpecialPlayerActivity.this)];
                MiniProgramQrDialog.showQrDialogForMedia(SpecialPlayerActivity.this, extend);

                // Copies the page-level fields into a new ClickReportInfo, so the shared singleton
                // used by other reports keeps its click type and content id.
                ClickReportInfo reportInfo = new ClickReportInfo();
                reportInfo.setIsHp(ClickReportInfo.getInstance().getIsHp());
                reportInfo.setFloor(ClickReportInfo.getInstance().getFloor());
                reportInfo.setLevel1(ClickReportInfo.getInstance().getLevel1());
                reportInfo.setLevel2(ClickReportInfo.getInstance().getLevel2());
                reportInfo.setSource(ClickReportInfo.getInstance().getSource());

                reportInfo.setContentId(extend.getMedia_id());
                reportInfo.setClickType("29");
                ReportUtil.sendClickReport(reportInfo);
            }
        });

        anchorIconView = (ImageView) findViewById(R.id.detail_video_anchor_icon);
        anchorNameView = (TextView) findViewById(R.id.detail_video_anchor_name);
        // In the isJsyxOrange mode with jsyxYh, the anchor name cannot take focus and is cut to 9
        // characters.
        if ((StrategyConfig.isJsyxOrange() && jsyxYh)) {
            anchorNameView.setFocusable(false);
            InputFilter[] filters = {new InputFilter.LengthFilter(9)};
            anchorNameView.setFilters(filters);
            anchorLayout.setBackgroundResource(R.drawable.jsyx_anchor_bg_normal);
        }

        anchorNameView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    getAnchorLayout(SpecialPlayerActivity.this).setBackgroundDrawable(getResources().getDrawable(StrategyConfig.hideFavButton() ? R.drawable.normal_btn_bg_selected : R.drawable.anchor_bg_focus));
                } else {
                    getAnchorLayout(SpecialPlayerActivity.this).setBackgroundDrawable(getResources().getDrawable(StrategyConfig.hideFavButton() ? R.drawable.normal_btn_bg_unselected : R.drawable.rank_fragment_anchor_bg_normal));
                }
            }
        });
        subscribeButton = (Button) findViewById(R.id.detail_video_subscribe);
        // Without the subscribe button, the anchor block gets its own selector and a 20px right
        // margin in place of the button.
        if (StrategyConfig.hideFavButton()) {
            subscribeButton.setVisibility(View.GONE);
            anchorLayout.setBackgroundResource(R.drawable.normal_bg_selector);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) anchorLayout.getLayoutParams();
            layoutParams.rightMargin = DimenUtils.getDimenPixelSize(R.dimen.dimen_20px);
            anchorLayout.setLayoutParams(layoutParams);
        }
        orangeHomeLayout = (RelativeLayout) findViewById(R.id.orange_home);
        // While the home button has focus its face stops rotating; losing focus starts the
        // five-second timer again.
        orangeHomeLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    getPlayHandler(SpecialPlayerActivity.this).removeCallbacks(getHideRunnable(SpecialPlayerActivity.this));
                } else {
                    scheduleHide(SpecialPlayerActivity.this);
                }
            }
        });
        homeLayoutImg = (ImageView) findViewById(R.id.home_layout_img);
        homeNormalLayout = (RelativeLayout) findViewById(R.id.orange_home_normal_rl);
        homeTextView = (TextView) findViewById(R.id.home_text);
        homeIconView = (ImageView) findViewById(R.id.home_icon);

        titleIconLayout = (RelativeLayout) findViewById(R.id.titleIcon_Layout);
        specialNameView = (TextView) findViewById(R.id.special_name);
        specialAwordView = (TextView) findViewById(R.id.special_aword);

        recyclerView = (MiddleRecyclerView) findViewById(R.id.detail_video_play_list);
        playListAdapter = new PlayListAdapter();
        // A click on the row that is playing toggles pause, except for picture ads. A click on
        // another row plays it, starts the icon loop, marks small-window playback, clears the
        // unauthorized flag and shows share. It also reports the click when the row is not a feed
        // ad.
        playListAdapter.setOnItemClickListener(new TvRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Log.i("SpecialPlayerActivity", "mRecyclerView onItemClick, index:" + position);
                MediaExtend extend = getPlayListAdapter(SpecialPlayerActivity.this).getItem(position);
                if (getPlayingIndex(SpecialPlayerActivity.this) == position) {
                    if ((extend != null && extend.isAdvertCast() && UrlBean.isPicAd(extend.getFormat()))) {
                        return;
                    }
                    if (isPlayerPausedNow()) {
                        setPaused(false);
                        getPlayer(SpecialPlayerActivity.this).start();
                    } else {
                        setPaused(true);
                        getPlayer(SpecialPlayerActivity.this).pause();
                    }
                } else {
                    getPlayer(SpecialPlayerActivity.this).playSpecialIndexVideo(position);

                    // The check keeps a single 1000 loop; a second one would double the repaint
                    // rate.
                    if (!getPlayHandler(SpecialPlayerActivity.this).hasMessages(1000)) {
                        getPlayHandler(SpecialPlayerActivity.this).sendEmptyMessageDelayed(1000, 128L);
                    }
                    setPipPlaying(SpecialPlayerActivity.this, true);
                    unauthorized = false;
                    getShareLayout(SpecialPlayerActivity.this).setVisibility((AppConfig.flagG || (StrategyConfig.isJsyxOrange() && isJsyxYh(SpecialPlayerActivity.this))) ? View.GONE : View.VISIBLE);

                    if (extend != null && !"feed_ad".equalsIgnoreCase(extend.getAction_template())) {
                        SettingsStore.getInstance().saveLayoutSettings();
                        ClickReportInfo.getInstance().setPlayFlag(extend.getSource());

                        // The show report value is "template:reportId:stp:mtype", using
                        // "userGuideAd" as the template for user-guide ads; it is sent only when
                        // stp is set.
                        if (!TextUtils.isEmpty(extend.getStp())) {
                            StringBuffer sb = new StringBuffer();
                            sb.append(extend.isUserGuideAd() ? "userGuideAd" : extend.getAction_template());
                            sb.append(":").append(MediaConstant.getReportId(extend.getAction_template(),  extend));
                            sb.append(":").append(extend.getStp());
                            sb.append(":").append(extend.getMtype());
                            ReportUtil.sendRecommendShow(ClickReportInfo.getInstance(), "1", ClickReportInfo.getInstance().getFloor(), sb.toString());
                        }

                        String contentId = extend.getMedia_id();
                        // User-guide ads use click type "59" and other items "4".
                        String clickType = extend.isUserGuideAd() ? "59" : "4";
                        ClickReportInfo.getInstance().setClickType(clickType);
                        ClickReportInfo.getInstance().setContentId(contentId);
                        ClickReportInfo.getInstance().setCategory("1");
                        ClickReportInfo.getInstance().setVideo("2");
                        ClickReportInfo.getInstance().setChannel(extend.getMtype());
                        ReportUtil.sendClickReport(ClickReportInfo.getInstance());
                    }
                }
            }
        });
        playListAdapter.setOnItemSelectedListener(new TvRecyclerView.OnItemSelectedListener() {
            @Override
            public void onItemLostSelected(View view, int position) {
                Log.i("SpecialPlayerActivity", "mRecyclerView onItemLostSelected, arg1:" + position);
                try {
                    // The holder comes from the view tag set in onCreateViewHolder; a null tag or
                    // view throws NullPointerException, which is caught and logged.
                    PlayingItemView playingItemHolder = (ItemViewHolder)view.getTag();
                    playingItemHolder.updateTextColor(getRecyclerView(SpecialPlayerActivity.this).hasFocus(), false);
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onItemSelected(View view, int position) {
                Log.i("SpecialPlayerActivity", "mRecyclerView onSelected, arg1:" + position);
                try {
                    PlayingItemView playingItemHolder = (ItemViewHolder)view.getTag();
                    playingItemHolder.updateTextColor(getRecyclerView(SpecialPlayerActivity.this).hasFocus(), true);
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
            }
        });
        recyclerView.setHasFixedSize(true);

        // The home list has no page URL, so the load-more-at-bottom listener is only added for
        // URL-driven topics.
        if (!fromHome) {
            // 滚动到底部自动加载下一页数据
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // State 0 is RecyclerView's idle state; extent plus offset reaching the range
                    // means the list is scrolled to its end.
                    if (newState == 0) {
                        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange()) {
                            //滚到底部
                            Log.d("SpecialPlayerActivity", "onScrollStateChanged: toBottom");
                            downloadNextPage();
                        }
                    }
                }
            });
        }

        layoutManager = new CenteredLinearLayoutManagerBase(this, 1, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(playListAdapter);

        // Passes the current state, which toggleAnchorFavorite treats as the state to undo, so
        // each click flips the follow state.
        subscribeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAnchorFavorited(SpecialPlayerActivity.this, isAnchorFavorited(SpecialPlayerActivity.this));
            }
        });
        subscribeButton.setNextFocusLeftId(R.id.detail_video_anchor_name);

        floationLayout = (TvRelativeLayout) findViewById(R.id.floation_fix_layout);
        floationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFloationClick(SpecialPlayerActivity.this, v);
            }
        });
        floationImage = (ImageView) findViewById(R.id.floation_fix_img);

        anchorNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("SpecialPlayerActivity", "mAnchorIcon onClick, mAnchorId:" + getAnchorId(SpecialPlayerActivity.this));

                // Playback stops before the anchor page opens, so two players do not run at once.
                triggerStopPlayback(SpecialPlayerActivity.this);

                PageRouter.openAnchorPlayDefault(GlobalApplication.getApplication(), SpecialPlayerActivity.getAnchorId(SpecialPlayerActivity.this));
                SettingsStore.getInstance().saveLayoutSettings();
                ClickReportInfo.getInstance().setIsHp("关联主播");
                ClickReportInfo.getInstance().setClickType("3");
                ClickReportInfo.getInstance().setMediaId(SpecialPlayerActivity.getAnchorId(SpecialPlayerActivity.this));
                ReportUtil.sendClickReport(ClickReportInfo.getInstance());
            }
        });

        homeTextView.setTypeface(DimenUtils.getTypeface());

        // Brand values choose the home button text and icon; other brands keep the default icon
        // and use the plain home text.
        if ("lntv_orange".equals(AppConfig.brand) || "jlgd_orange".equals(AppConfig.brand)) {
            homeTextView.setText(getResources().getString(R.string.orange_home_jlgd));
            homeIconView.setImageResource(R.drawable.icon_lntv_home);
        } else if ("huantvchanghong_orange".equals(AppConfig.brand)) {
            homeTextView.setText(getResources().getString(R.string.orange_home_changhong));
            homeIconView.setImageResource(R.drawable.icon_changhong_home);
        } else {
            homeTextView.setText(getResources().getString(R.string.orange_home));
        }
        // Reports the exit to home, opens the home page reset, and closes this page.
        orangeHomeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportPlayToHome(SpecialPlayerActivity.class.getName());
                PageRouter.openHomeReset(SpecialPlayerActivity.this, true);
                finish();
            }
        });

        ClickReportInfo.getInstance().setPlayType("1");
        Log.i("SpecialPlayerActivity", "onCreate, mUrl:" + url);
        if (TextUtils.isEmpty(url) && !fromHome) {
            finish();
        }
        // Both handlers must exist before the data paths below use sDataHandler or playHandler.
        sDataHandler = new SpecialDataHandler(this);
        playHandler = new PlayHandler(this);

        // From home, the list comes from the intent: an ad at index 1 is removed and the chosen
        // item moves to the front. Example: [A, Ad, B, C] with startIndex 2 becomes [A, B, C] with
        // startIndex 1, then [B, A, C] with startIndex 0.
        if (fromHome) {
            // The chosen item is read before the removals, so it is still the item the user
            // picked.
            MediaExtend item = listData.get(startIndex);

            if ((listData.size() > 1) && (listData.get(1).isAdvertCast())) { // 移除第二位的广告
                listData.remove(1);
                if (startIndex > 1) {
                    startIndex--;
                }
            }

            if (startIndex > 0) {
                listData.remove(startIndex);
                listData.add(0, item);
            }
            startIndex = 0;

            specialData = new SpecialMediaData();

            // toArray fills the array of exact size, so items and the list hold the same order.
            MediaExtend[] items = new MediaExtend[listData.size()];
            specialData.setItems(listData.toArray(items));

            ClickReportInfo.getInstance().setPlayType("2");
            // The scene id is "focus_" plus the media id of the first item, which is now the
            // chosen one.
            statId = new StringBuffer("focus").append("_").append(items[startIndex].getMedia_id()).toString();
            ClickReportInfo.getInstance().setSceneId(statId);

            SettingsStore.getInstance().loadDisplayConfig();

            // applyPageData runs on the common thread, merges the feed ads and then posts
            // loadSpecialData to the main thread.
            GlobalApplication.getInstance().runOnCommonThread(new Runnable() {
                @Override
                public void run() {
                    applyPageDataFrom(SpecialPlayerActivity.this, getSpecialData(SpecialPlayerActivity.this), MediaConstant.getPageIndex(getUrl(SpecialPlayerActivity.this)));
                }
            });

        } else {
            String topicId = intent.getStringExtra("topic_id");
            isTagTopic = intent.getBooleanExtra("is_tag_topic", false);
            tagName = intent.getStringExtra("tag_name");
            tagMedia = (MediaExtend) intent.getParcelableExtra("tag_media");
            Log.i("SpecialPlayerActivity", "topicId:" + topicId + ", is tag topic:" + isTagTopic + ", tag name:" + tagName);
            // The scene id and source are "tagtopic_" or "vtopic_" plus the topic id.
            statId = new StringBuffer(isTagTopic ? "tagtopic" : "vtopic")
                    .append("_").append(topicId).toString();
            ClickReportInfo.getInstance().setSceneId(statId);
            ClickReportInfo.getInstance().setSource(statId);
            loadData();
        }


        SettingsStore.getInstance().loadDisplayConfig();

        // The guard avoids registering twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Voice scene support exists only for one brand; for other brands sceneRegistrar and
        // sceneHelper stay null, so onResume, onPause and onExecute depend on the same brand
        // check.
        if ("anhuiyidong_orange".equals(AppConfig.brand)) {
            sceneRegistrar = new SceneRegistrar(this);
            sceneHelper = new SceneFeedbackHelper(this);
        }

        initActivityConf();
        // Clearing it makes the first item eligible for its per-media float.
        floatMediaId = null;
        startHideTimer();   //activity启动5秒后隐藏

    }

    /**
     * Static accessors like this one let the inner classes and anonymous runnables reach the
     * fields of a given activity.
     */
    public static PlayerFrameLayout getPlayer(SpecialPlayerActivity activity) {
        return activity.playerLayout;
    }

    public static View getFocusView(SpecialPlayerActivity activity) {
        return activity.playFocusView;
    }

    public static View getNoDataView(SpecialPlayerActivity activity) {
        return activity.noDataView;
    }

    public static View setNoDataView(SpecialPlayerActivity activity, View view) {
        activity.noDataView = view;
        return view;
    }

    public static ImageView getNoDataIconView(SpecialPlayerActivity activity) {
        return activity.noDataIconView;
    }

    public static ImageView setNoDataIconView(SpecialPlayerActivity activity, ImageView imageView) {
        activity.noDataIconView = imageView;
        return imageView;
    }

    public static TextView getReloadView(SpecialPlayerActivity activity) {
        return activity.reloadView;
    }

    public static TextView setReloadView(SpecialPlayerActivity activity, TextView textView) {
        activity.reloadView = textView;
        return textView;
    }

    public static TextView getNoDataTitleView(SpecialPlayerActivity activity) {
        return activity.noDataTitleView;
    }

    public static TextView setNoDataTitleView(SpecialPlayerActivity activity, TextView textView) {
        activity.noDataTitleView = textView;
        return textView;
    }

    public static LoadingBar.LoadingState getLoadingState(SpecialPlayerActivity activity) {
        return activity.loadingState;
    }

    public static String getPlayingMediaId() {
        return playingMediaId;
    }

    public static boolean isPlayerPaused() {
        return playerPaused;
    }

    public static boolean isKeyPressed(SpecialPlayerActivity activity) {
        return activity.keyPressed;
    }

    public static TvRelativeLayout getFloationLayout(SpecialPlayerActivity activity) {
        return activity.floationLayout;
    }

    public static void triggerStartPlay(SpecialPlayerActivity activity) {
        activity.startPlay();
    }

    public static boolean isAnchorFavorited(SpecialPlayerActivity activity) {
        return activity.anchorFavorited;
    }

    public static boolean isZaned(SpecialPlayerActivity activity) {
        return activity.zaned;
    }

    public static ImageView getZanIconView(SpecialPlayerActivity activity) {
        return activity.zanIconView;
    }

    public static SpecialMediaData getSpecialData(SpecialPlayerActivity activity) {
        return activity.specialData;
    }

    public static int getPlayingIndex(SpecialPlayerActivity activity) {
        return activity.playingIndex;
    }

    public static RelativeLayout getAnchorLayout(SpecialPlayerActivity activity) {
        return activity.anchorLayout;
    }

    public static MiddleRecyclerView getRecyclerView(SpecialPlayerActivity activity) {
        return activity.recyclerView;
    }

    public static void triggerShowFloat(SpecialPlayerActivity activity) {
        activity.showFloatWindow();
    }

    public static Runnable getHideRunnable(SpecialPlayerActivity activity) {
        return activity.hideRunnable;
    }

    public static PlayHandler getPlayHandler(SpecialPlayerActivity activity) {
        return activity.playHandler;
    }

    public static void scheduleHide(SpecialPlayerActivity activity) {
        activity.startHideTimer();
    }

    public static PlayListAdapter getPlayListAdapter(SpecialPlayerActivity activity) {
        return activity.playListAdapter;
    }

    public static boolean isJsyxYh(SpecialPlayerActivity activity) {
        return activity.jsyxYh;
    }

    public static RelativeLayout getShareLayout(SpecialPlayerActivity activity) {
        return activity.shareLayout;
    }

    public static boolean isPipPlaying(SpecialPlayerActivity activity) {
        return activity.pipPlaying;
    }

    public static void triggerStopPlayback(SpecialPlayerActivity activity) {
        activity.stopPlayback();
    }

    public static boolean setPipPlaying(SpecialPlayerActivity activity, boolean pipPlaying) {
        activity.pipPlaying = pipPlaying;
        return pipPlaying;
    }

    public static String getAnchorId(SpecialPlayerActivity activity) {
        return activity.anchorId;
    }

    /**
     * Despite its name, this toggles: it passes the current state to toggleAnchorFavorite, which
     * writes and then inverts it.
     */
    public static void setAnchorFavorited(SpecialPlayerActivity activity, boolean favorited) {
        activity.toggleAnchorFavorite(favorited);
    }

    public static void onFloationClick(SpecialPlayerActivity activity, View v) {
        activity.handleFloationClick(v);
    }

    /**
     * Reads the same static field as isPlayerPaused.
     */
    public static boolean isPlayerPausedNow() {
        return playerPaused;
    }

    public static String getUrl(SpecialPlayerActivity activity) {
        return activity.url;
    }

    public static void applyPageDataFrom(SpecialPlayerActivity activity, SpecialMediaData data, int pageIndex) {
        activity.applyPageData(data, pageIndex);
    }

    public static void setPaused(boolean value) {
        playerPaused = value;
    }

    public static boolean isHomeLeft(SpecialPlayerActivity activity) {
        return activity.homeLeft;
    }

    public static boolean setHomeLeft(SpecialPlayerActivity activity, boolean homeLeft) {
        activity.homeLeft = homeLeft;
        return homeLeft;
    }

    public static RelativeLayout getHomeNormalLayout(SpecialPlayerActivity activity) {
        return activity.homeNormalLayout;
    }

    public static ImageView getHomeLayoutImg(SpecialPlayerActivity activity) {
        return activity.homeLayoutImg;
    }

    public static CenteredLinearLayoutManagerBase getLayoutManager(SpecialPlayerActivity activity) {
        return activity.layoutManager;
    }

    public static boolean isLoadingMore(SpecialPlayerActivity activity) {
        return activity.loadingMore;
    }

    public static boolean setLoadingMore(SpecialPlayerActivity activity, boolean loadingMore) {
        activity.loadingMore = loadingMore;
        return loadingMore;
    }

    public static boolean isFromHome(SpecialPlayerActivity activity) {
        return activity.fromHome;
    }

    public static int getStartIndex(SpecialPlayerActivity activity) {
        return activity.startIndex;
    }

    /**
     * Picks the text from the like state. With focus both states use the focus icon; without focus
     * the icon tells liked from not liked.
     */
    public final void updateZanView(boolean zaned) {
        String zanText;
        if (zaned) {
            zanText = "" + getResources().getString(R.string.zaned);
            if (zanLayout.hasFocus()) {
                zanIconView.setBackgroundResource(R.drawable.icon_focus_zan);
            } else {
                zanIconView.setBackgroundResource(R.drawable.icon_focus_zaned);
            }
        } else {
            zanText = "" + getResources().getString(R.string.zan);
            if (zanLayout.hasFocus()) {
                zanIconView.setBackgroundResource(R.drawable.icon_focus_zan);
            } else {
                zanIconView.setBackgroundResource(R.drawable.icon_zan);
            }
        }

        zanNameView.setText(zanText);
    }

    /**
     * The argument is the current state: true removes the record, false writes one. Type 0 saves a
     * favorite using the name and still of specialData; type 2 saves a history record from
     * mSvideoData. A toast follows, plus the fly-up animation on like, and the flag is inverted.
     */
    public void toggleZan(boolean zaned) {
        if (zaned) { //取消赞
            if (playerLayout.mVideoType == 0) { //单视频
                HandleDbManager.getInstance().deleteById(playerLayout.mMediaId,
                        !playerLayout.mIsBestvVideo ? "mplay" : "mplay_bestv");
            } else if (playerLayout.mVideoType == 2) { //短视频
                HandleDbManager.getInstance().deleteById(playerLayout.mMediaId, "vplay");
            }
        } else { //赞
            if (playerLayout.mVideoType == 0) { //单视频
                HandleDbManager.getInstance().saveFavoriteRecord(playerLayout.mMediaId, !playerLayout.mIsBestvVideo ? "mplay" : "mplay_bestv",
                        specialData.getName(), specialData.getStill());
            } else if (playerLayout.mVideoType == 2) { //短视频
                SvideoInfo.SvideoData svideoData = playerLayout.mSvideoData;
                HandleDbManager.getInstance().saveHistoryMedia(svideoData.getMedia_id(), "vplay", svideoData.getName(), svideoData.getAnchor_icon(),
                        svideoData.getAnchor_name(), svideoData.getAnchor_id(), svideoData.getStill());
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
     * The argument is the current state: true deletes the anchor record, false saves one with the
     * anchor name and icon. A toast follows, then the state is inverted and the button text
     * redrawn.
     */
    public final void toggleAnchorFavorite(boolean favorited) {
        if (favorited) {
            HandleDbManager.getInstance().deleteById(anchorId, "anchor");
        } else {
            HandleDbManager.getInstance().saveFavorite(this.anchorId, "anchor",
                    this.anchorName, this.anchorIcon, "4");
        }

        if (favorited) {
            GlobalApplication.getInstance().showToast(R.string.un_cancel_anchor_favorited);
        } else {
            GlobalApplication.getInstance().showToast(R.string.un_anchor_favorited);
        }

        anchorFavorited = !favorited;
        updateAnchorFavButton(anchorFavorited);
    }

    public final void updateAnchorFavButton(boolean favorited) {
        String text;
        if (favorited) {
            text = "" + getResources().getString(R.string.anchor_cancel_favorite);
        } else {
            text = "" + getResources().getString(R.string.anchor_favorite);
        }
        subscribeButton.setText(text);
    }

    /**
     * Loads page 1 of url. The loading bar is shown with this activity as observer, so
     * onTimeoutListener and onCancelListener handle a stall. The observer runs in tag mode for tag
     * topics, and a running load is cancelled first.
     */
    public void loadData() {
        Log.i("SpecialPlayerActivity", "loadData");
        LoadingBar.getInstance().show(this, true, this, -1, showAdvert ? 0 : 1);
        SpecialDataObserver mObserver = new SpecialDataObserver(url, sDataHandler);
        mObserver.setTagMode(isTagTopic);
        if (jsonLoader == null) {
            jsonLoader = new JsonLoader(mObserver);
        } else {
            if (jsonLoader.isRunning()) {
                jsonLoader.cancel();
            }
            jsonLoader.setObserver(mObserver);
        }

        jsonLoader.load(url);
    }

    /**
     * Looks up activities for the media id. A fixAvt with no timingAvt shows its icon in the
     * floation slot. A timingAvt builds a type 2 floating window to show after floatDelay. Windows
     * and messages left by the previous item are dropped first. showActivities then handles
     * general activities only when neither per-media kind is present.
     */
    public final void showActivityFloat(MediaExtend extend, int position) {
        String mediaId = extend.getMedia_id();
        if (TextUtils.isEmpty(mediaId)) {
            return;
        }
        // The id is trimmed before lookup; the untrimmed id is still used for the float
        // bookkeeping below.
        String trimmedId = mediaId.trim();
        List<IActivitiesBean> fixActivities = ActivityConfig.getInstance().getActivitiesByMediaId(trimmedId);

        IActivitiesBean fixAvt = ActivitiesUtil.filterFixActivities(fixActivities);

        if (fixAvt != null) {
            fixAvt.setActivityType(1);
        }

        IActivitiesBean timingAvt = ActivitiesUtil.filterTimingActivities(fixActivities);
        if (timingAvt != null) {
            timingAvt.setActivityType(1);
        }

        boolean hasFixVToM = false;
        boolean hasFloationVToM = timingAvt != null;

        if (timingAvt == null && fixAvt != null) {
            hasFixVToM = true;
            floationLayout.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadImageRounded(GlobalApplication.getApplication(), floationImage, fixAvt.getIcon());
            floationLayout.setTag(fixAvt);

            // Focus chain: play focus view, then the floation slot, then the anchor name when it
            // shows, or the like button.
            playFocusView.setNextFocusDownId(R.id.floation_fix_layout);
            if (null != anchorLayout && View.VISIBLE == anchorLayout.getVisibility()) {
                floationLayout.setNextFocusDownId(R.id.detail_video_anchor_name);
            } else {
                floationLayout.setNextFocusDownId(R.id.zan_layout);
            }

            // 数数统计部分
            ClickReportInfo info = new ClickReportInfo();
            info.setIsHp("短带长");
            info.setClickType("30");
            info.setContentId(fixAvt.getmPlayId());
            info.setSceneId(fixAvt.getId());
            ReportUtil.sendClickReport(info);

            // Posted so focus is requested after layout; only one brand does this, and only until
            // the user has pressed a key.
            floationLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (!isKeyPressed(SpecialPlayerActivity.this) && "jsyd_orange".equals(AppConfig.brand)) {
                        getFloationLayout(SpecialPlayerActivity.this).requestFocus();
                    }
                }
            });

        } else {
            floationLayout.setTag(null);
            floationLayout.setVisibility(View.GONE);
            if (null != anchorLayout && View.VISIBLE == anchorLayout.getVisibility()) {
                playFocusView.setNextFocusDownId(R.id.detail_video_anchor_name);
            } else {
                playFocusView.setNextFocusDownId(R.id.zan_layout);
            }
        }

        // Cancels any window and pending message 1101, so a float meant for the previous media
        // never opens over the new one.
        Dialog dialog = floatingWindow;
        if (dialog != null) {
            if (dialog.isShowing()) {
                floatingWindow.cancel();
            }
            floatingWindow = null;
        }
        if (playHandler.hasMessages(1101)) {
            playHandler.removeMessages(1101);
        }

        // A new media id resets floatShown, so its window may be shown even if the last one was
        // clicked.
        if (!TextUtils.equals(mediaId, floatMediaId)) { //更换mediaID
            floatShown = false;
        }

        // Example: the same media replayed after the window was clicked has floatShown true and is
        // skipped. After a dismissal without a click it is false, so the window is built again.
        if ((!TextUtils.equals(mediaId, floatMediaId) || !floatShown) && timingAvt != null) {
            floatingWindow = new FloatingWindow(this, 2,
                    DimenUtils.getDimenPixelSize(R.dimen.dimen_730px), DimenUtils.getDimenPixelSize(R.dimen.dimen_760px), timingAvt);
            floatingWindow.setStatusListener(SpecialPlayerActivity.this);
            // A delay of 5 schedules message 1101 5000 ms later; while floatDelay is negative the
            // window is built but never shown.
            if (floatDelay >= 0) {//有浮窗延时
                floatMediaId = mediaId;
                floatShown  = false;
                playHandler.sendEmptyMessageDelayed(1101, floatDelay * 1000);
            }
        }

        showActivities(extend, hasFixVToM, hasFloationVToM, position);
    }

    /**
     * 刷新主播
     */
    public final void refreshAnchor() {
        refreshMediaFavorite();

        anchorIcon = specialData.getItems()[playingIndex].getAnchor_icon();
        anchorName = specialData.getItems()[playingIndex].getAnchor_name();
        anchorId = "" + specialData.getItems()[playingIndex].getAnchor_id();

        Log.i("SpecialPlayerActivity", "refreshAnchorFav, anchorIcon:" + anchorIcon + ", anchorName:" + anchorName + ", mAnchorId:" + anchorId);
        if (TextUtils.isEmpty(anchorIcon)
                || TextUtils.isEmpty(anchorName)
                || TextUtils.isEmpty(anchorId)) {
            // With no anchor block, the like button is the next focus target below the player.
            anchorLayout.setVisibility(View.GONE);
            zanLayout.setVisibility(View.VISIBLE);
            subscribeButton.setVisibility(View.GONE);
            playFocusView.setNextFocusDownId(R.id.zan_layout);
            playHandler.removeCallbacks(hideRunnable);
        } else {
            playFocusView.setNextFocusDownId(R.id.detail_video_anchor_name);
            // The subscribe button only returns when the strategy does not hide it.
            if (!StrategyConfig.hideFavButton()) {
                subscribeButton.setVisibility(View.VISIBLE);
            }
            anchorLayout.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.VISIBLE);
            zanLayout.setVisibility(View.VISIBLE);

            ImageLoadUtils.loadPlaceholder(this, anchorIconView, anchorIcon);
            anchorNameView.setText(anchorName);
            anchorFavorited = HandleDbManager.getInstance().hasMediaById(anchorId, "anchor");
            updateAnchorFavButton(anchorFavorited);
            startHideTimer();
        }

        if (playerLayout.mVideoType == 5) {
            functionLayout.setVisibility(View.GONE);
            // -1 is View.NO_ID, so the floation slot no longer names a view to move to below it.
            floationLayout.setNextFocusDownId(-1);
        } else {
            functionLayout.setVisibility(View.VISIBLE);
        }

        if ((StrategyConfig.isJsyxOrange() && jsyxYh)) {
            subscribeButton.setVisibility(View.GONE);
            shareLayout.setVisibility(View.GONE);
            orangeHomeLayout.setVisibility(View.GONE);
            zanLayout.setVisibility(View.GONE);
        }
    }

    /**
     * With a background URL, the title block is hidden for page type "1" and the image is loaded
     * sized to the screen, scaled on low-end hardware. Example: 1920x1080 at a scale of 0.5 asks
     * for 960x540. Without a URL the title shows, with the name replaced for home and tag-topic
     * pages, and the default background is set.
     */
    public final void updateBackground(String bgUrl, String name, String aword) {
        if (!TextUtils.isEmpty(bgUrl)) {
            if (pageType.equals("1")) {
                titleIconLayout.setVisibility(View.GONE);
            }
            // The window gets the gradient color first, which shows until the background image
            // loads.
            getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.bg_gradient)));
            int width = GlobalApplication.screenWidth;
            int height = GlobalApplication.screenHeight;
            String sizedUrl;
            if (StrategyConfig.isLowHardwareDevice()) {
                float scale = ImageLoadUtils.scaleRatio;
                sizedUrl = ImageLoadUtils.appendSizeParams(bgUrl, (int) (width * scale), (int) (height * scale));
            } else {
                sizedUrl = ImageLoadUtils.appendSizeParams(bgUrl, width, height);
            }
            // The root background is cleared so the window image is not covered.
            rootLayout.setBackgroundResource(0);
            ImageLoadUtils.loadBackgroundImage(this, getWindow(), sizedUrl);
        } else {
            if (pageType.equals("1")) {
                titleIconLayout.setVisibility(View.VISIBLE);
                if (fromHome) {
                    name = getResources().getString(R.string.daily_selection);
                } else if (isTagTopic) {
                    name = tagName;
                }
                specialNameView.setText(name);
                specialNameView.setVisibility(View.VISIBLE);
                specialAwordView.setText(aword);
                specialAwordView.setVisibility(View.VISIBLE);
                ClickReportInfo.getInstance().setLevel1(name);
            }
            if (!"Android_GenericAndroidonmt5882".equalsIgnoreCase(DeviceUtil.getEncodedModel()) || !"Android_GenericAndroidonmt5880".equalsIgnoreCase(DeviceUtil.getEncodedModel())) {
                rootLayout.setBackgroundResource(R.drawable.special_play_bg);
            }
            // The default background from BackgroundHelper is applied last and replaces the
            // resource set just before.
            rootLayout.setBackgroundDrawable(BackgroundHelper.getDefaultBackground(this));
        }
    }

    /**
     * When the playback state allows a retry, it moves to the next item and clears the current
     * item, so later data events do not re-evaluate floats for the item that failed.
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

    /**
     * After leaving full screen, the like state is reloaded, focus goes back to the play focus
     * view and the player stops taking focus.
     */
    @Override
    public void playerChangeToWindow() {
        Log.i("SpecialPlayerActivity", "playerChangeToWindow");
        refreshMediaFavorite();
        playFocusView.requestFocus();
        playerLayout.setFocusable(false);
    }

    /**
     * Player callback when an item starts; the third argument is the list index. It moves the list
     * selection with playback, then updates the title, anchor, like state and activity floats.
     */
    @Override
    public void playerToPlay(String mediaId, int playIndex, final int playingIndex) {
        Log.i("SpecialPlayerActivity", "playerToPlay, mediaId:" + mediaId + ", relative_index:" + playingIndex
                + ", playingIndex:" + this.playingIndex);
        if (specialData == null) {
            Log.e("SpecialPlayerActivity", "playerToPlay, but sSpecialData == null");
            return;
        }
        // The static id is updated before rows repaint, so the 128 ms loop draws the playing icon
        // on the new row.
        playingMediaId = specialData.getItems()[playingIndex].getMedia_id();
        if (this.playingIndex != playingIndex) {
            setPaused(false);

            int selected = -1;
            View itemView = recyclerView.getSelectedView();
            if (itemView != null) {
                selected = recyclerView.getChildAdapterPosition(itemView);
            }
            // Example: playing 4 with row 4 selected and 5 starting selects row 5. Playing the
            // last of 60 items (59) with row 59 selected and 0 starting scrolls back to the top.
            if (playingIndex == this.playingIndex + 1 && this.playingIndex == selected) {
                Log.i("SpecialPlayerActivity", "playerToPlay, mRecycleView setNextItemFocus");
                recyclerView.selectNextItem();
            } else if (playingIndex == 0 && this.playingIndex == selected
                    && this.playingIndex == specialData.getItems().length - 1) {
                Log.i("SpecialPlayerActivity", "playerToPlay, mRecycleView resetListview");
                recyclerView.scrollToPosition(0);
            }

            // The old row is rebound so its playing icon goes away.
            playListAdapter.notifyItemChanged(this.playingIndex);
        }

        recyclerView.refreshItemSelection(playingIndex);
        this.playingIndex = playingIndex;

        final String name = specialData.getItems()[playingIndex].getName();

        titleView.setText(name);
        titleView.setVisibility(View.VISIBLE);

        refreshAnchor();
        // Cleared so that showActivityFloat, through showActivities, decides afresh whether the
        // list-page activity is needed.
        pendingFloat = false;
        currentExtend = specialData.getItems()[playingIndex];
        currentIndex = playingIndex;
        showActivityFloat(currentExtend, currentIndex);

        // Set after the float logic, which has therefore compared lastMediaId against the previous
        // media when counting a pop.
        this.lastMediaId = mediaId;
    }

    @Override
    public void playerWantHighClarity(String newUrl) {
        Log.d("SpecialPlayerActivity", "playerWantHighClarity");
    }

    /**
     * Keeps the prepared item paused while the activity is in the background or the user has
     * paused. Ads end here. Otherwise mPauseByPeak pauses and marks the pause, or an
     * ActionVVDialogEvent is posted.
     */
    @Override
    public void playerOnPrepare() {
        if (isActivityBg) {
            Log.i("SpecialPlayerActivity", "onPrepared, but activity retreated backstage, pause player");
            playerLayout.pause();
        }
        if (isPlayerPausedNow()) {
            playerLayout.pause();
        }
        if (playerLayout.isAdverting()) {
            return;
        }
        if (mPauseByPeak) { //鉴权
            setPaused(true);
            playerLayout.pause();
        } else {
            EventBus.getDefault().post(new ActionVVDialogEvent(this, true));
        }
    }

    /**
     * When an item ends: for one brand, before any key press, a shown floation activity with force
     * "1" is clicked and false is returned. Otherwise playback advances at once, unless loadMore
     * started a page load that will advance it.
     */
    @Override
    public boolean playerComplete() {
        if ("jsyd_orange".equals(AppConfig.brand) && !keyPressed && floationLayout.getVisibility() == View.VISIBLE && floationLayout.getTag() != null && floationLayout.getTag() instanceof ActiviesDataWrapper && "1".equals(((ActiviesDataWrapper) floationLayout.getTag()).getForce())){
            handleFloationClick(floationLayout);
            return false;
        }

        if (!loadMore()) {
            playerLayout.playSpecialNext();
        }

        currentExtend = null;
        currentIndex = -1;
        return true;
    }

    @Override
    public void playerNoAuthority(int code, String msg) {
        Log.i("SpecialPlayerActivity", "playerNoAuthority");
        // Posted to the UI thread; hides sharing, marks the player as in the background and sets
        // unauthorized so onStart does not restart playback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getShareLayout(SpecialPlayerActivity.this).setVisibility(View.GONE);
                getPlayer(SpecialPlayerActivity.this).setActBg(true);
                unauthorized = true;
            }
        });
    }

    @Override
    public void playerExit() {
    }

    @Override
    public void videoInChildBlack(String msg, String error) {
    }

    @Override
    public void playerPayToSkipAd(final String content) {
        Log.d("SpecialPlayerActivity", "playerPayToSkipAd");
    }

    @Override
    public void playerAdPosition(String adid, String mediaId, AbsPlayerFrameLayout.AdPositionInfo adInfo) {
    }


    /**
     * Clears the playing index and the small-window flag, stops the player and ends the icon loop.
     * onStop calls it, and the next startPlay continues from the player's own state.
     */
    public final void stopPlayback() {
        Log.i("SpecialPlayerActivity", "stopPlayback");

        playingIndex = -1;
        pipPlaying = false;

        playerLayout.stopPlayback(true);
        if (playHandler.hasMessages(1000)) {
            playHandler.removeMessages(1000);
        }
    }

    /**
     * Adds an icon at the like button's screen position, then moves it up by 250px, fades it from
     * 1 to 0.4 and doubles its size over 500 ms with an accelerate-decelerate curve. At the end
     * the icon is hidden.
     */
    @SuppressLint("NewApi")
    public final void playZanAnimation() {
        final ImageView flyView = new ImageView(this);
        flyView.setLayoutParams(new RelativeLayout.LayoutParams((int)getResources().getDimension(R.dimen.dimen_36px), (int)getResources().getDimension(R.dimen.dimen_36px)));
        flyView.setBackgroundResource(R.drawable.icon_focus_zaned);
        rootLayout.addView(flyView);
        int[] location = new int[2];
        zanIconView.getLocationOnScreen(location);
        // Screen coordinates are used as the position inside rootLayout.
        flyView.setX(location[0]);
        flyView.setY(location[1]);

        AnimatorSet set = new AnimatorSet();
        ObjectAnimator moveAnim = ObjectAnimator.ofFloat(flyView, "translationY", flyView.getTranslationY(), flyView.getTranslationY() - getResources().getDimension(R.dimen.dimen_250px));
        moveAnim.setDuration(500);
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(flyView, "alpha", 1f, 0.4f);
        alphaAnim.setDuration(500);
        ObjectAnimator scallXAnim = ObjectAnimator.ofFloat(flyView, "scaleX", 1f, 2.0f);
        scallXAnim.setDuration(500);
        ObjectAnimator scallYAnim = ObjectAnimator.ofFloat(flyView, "scaleY", 1f, 2.0f);
        scallYAnim.setDuration(500);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.play(moveAnim).with(alphaAnim).with(scallXAnim).with(scallYAnim);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                flyView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                flyView.setVisibility(View.GONE);
            }
        });
        set.start();
    }

    /**
     * Does nothing while small-window playback runs. Otherwise it restarts the 128 ms icon loop,
     * saves the layout settings and clears the report fields. The player continues its current
     * list when it already has one; if not, it starts specialData at playingIndex, using 0 when
     * nothing is selected, and at startPosition.
     */
    public final void startPlay() {
        Log.i("SpecialPlayerActivity", "startToPlay");
        if (pipPlaying) {
            Log.i("SpecialPlayerActivity", "startToPlay, isPipPlaying, do nothing");
            return;
        }

        if (playHandler.hasMessages(1000)) {
            playHandler.removeMessages(1000);
        }
        playHandler.sendEmptyMessageDelayed(1000, 128L);
        // Set before the null check below, so a start attempted without data still counts as
        // playing until stopPlayback.
        pipPlaying = true;

        SettingsStore.getInstance().saveLayoutSettings();

        ClickReportInfo.getInstance().setContentId("");
        ClickReportInfo.getInstance().setVideo("");
        ClickReportInfo.getInstance().setPayType("");
        ClickReportInfo.getInstance().setPayPkType("");
        if (specialData == null) {
            Log.e("SpecialPlayerActivity", "startToPlay, but sSpecialData == null");
            return;
        }
        if (playerLayout.hasInitRelative()) {
            playerLayout.playSpecialContinue();
        } else {
            if (playingIndex == -1) {
                playingIndex = 0;
            }
            playerLayout.playSpecial(specialData, null,
                    3, playingIndex, startPosition);
        }
    }

    /**
     * A url extra is handled first: an empty url closes the page, the same url as sourceUrl is
     * ignored, and a new one resets and loads that topic. Otherwise an is_from_home extra rebuilds
     * the list from the intent and plays at startIndex and listPosition, with no ad removal or
     * reordering. The home-button timer restarts in both cases.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d("SpecialPlayerActivity", "onNewIntent");
        if (intent != null && intent.hasExtra("url")) {
            floatMediaId = null;
            String url = intent.getStringExtra("url");
            Log.d("SpecialPlayerActivity", "onNewIntent url:" + url);
            if (TextUtils.isEmpty(url)) {
                finish();
            } else {
                if (!url.equals(sourceUrl)){
                    resetPlaybackState();
                    this.url = url;
                    this.sourceUrl = url;
                    isTagTopic = intent.getBooleanExtra("is_tag_topic", false);
                    tagName = intent.getStringExtra("tag_name");
                    loadData();

                    String topicId = intent.getStringExtra("topic_id");
                    // Here the scene id is always "vtopic_" plus the topic id, even for a tag
                    // topic.
                    statId = new StringBuffer("vtopic").append("_").append(topicId).toString();
                    ClickReportInfo.getInstance().setSceneId(statId);
                    ClickReportInfo.getInstance().setSource(statId);
                    SettingsStore.getInstance().loadDisplayConfig();
                }

            }
        } else if (intent != null && intent.hasExtra("is_from_home")) {
            fromHome = intent.getBooleanExtra("is_from_home", false);
            startIndex = intent.getIntExtra("index", 0);
            listPosition = intent.getIntExtra("position", 0);
            listData = intent.getParcelableArrayListExtra("list_data");

            specialData = new SpecialMediaData();
            MediaExtend[] items = new MediaExtend[listData.size()];
            specialData.setItems(listData.toArray(items));
            statId = new StringBuffer("focus").append("_").append(items[startIndex].getMedia_id()).toString();
            ClickReportInfo.getInstance().setSceneId(statId);
            SettingsStore.getInstance().loadAudioConfig();
            playSpecialDataAt(specialData, "1",
                    startIndex, listPosition);
        }
        startHideTimer();
    }

    /**
     * Clears the data and paging state, hides the no-data view and stops playback;
     * setInitRelative(false) makes the next startPlay begin a fresh list.
     */
    public void resetPlaybackState() {
        specialData = null;
        pageIndex = 1;
        retryCount = 0;
        hideNoData();
        stopPlayback();
        playerLayout.setInitRelative(false);
    }

    /**
     * Starts a new list at index 0 and position 0; null or empty data shows the no-data view.
     */
    public void loadSpecialData(SpecialMediaData data, String pageType) {
        playSpecialDataAt(data, pageType, 0, 0);
    }

    /**
     * Shows the player, the list and the controls, stores the data, sets the background and fills
     * the adapter. After layout it focuses the play view and starts playback. index must be a
     * valid item index, since it is read at once.
     */
    public void playSpecialDataAt(SpecialMediaData data, String pageType, int index, int pos) {
        if (data == null) {
            showNoData(getResources().getString(R.string.connecttimeout));
            return;
        }

        if (data.getItems().length == 0) {
            // Invalid data
            showNoData(getResources().getString(R.string.connecttimeout));
            return;
        }
        hideNoData();
        if (!"Android_GenericAndroidonmt5882".equalsIgnoreCase(DeviceUtil.getEncodedModel()) || !"Android_GenericAndroidonmt5880".equalsIgnoreCase(DeviceUtil.getEncodedModel())) {
            rootLayout.setBackgroundResource(R.drawable.special_play_bg);
        }

        if (AppType.isOrangeMovie() || AppType.isOrangeChild()){
            orangeHomeLayout.setVisibility(View.GONE);
        } else {
            orangeHomeLayout.setVisibility(View.VISIBLE);
        }

        shareLayout.setVisibility((AppConfig.flagG || (StrategyConfig.isJsyxOrange() && jsyxYh)) ? View.GONE : View.VISIBLE);

        recyclerView.setVisibility(View.VISIBLE);
        playerLayout.setVisibility(View.VISIBLE);
        playFocusView.setVisibility(View.VISIBLE);
        titleIconLayout.setVisibility(View.VISIBLE);
        playFocusView.setVisibility(View.VISIBLE);
        specialData = data;
        this.pageType = pageType;
        playingIndex = index;
        startPosition = pos;

        updateBackground(bgImage, specialData.getName(), specialData.getAword());

        playingMediaId = specialData.getItems()[playingIndex].getMedia_id();

        playListAdapter.setItems(data.getItems());
        // Posted so scrolling and focus happen after the adapter has laid out the new items; only
        // home lists scroll to their start index.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (isFromHome(SpecialPlayerActivity.this)) {
                    getRecyclerView(SpecialPlayerActivity.this).scrollToPosition(getStartIndex(SpecialPlayerActivity.this));
                }
                getFocusView(SpecialPlayerActivity.this).requestFocus();
                triggerStartPlay(SpecialPlayerActivity.this);
            }
        });

        titleView.setText(specialData.getItems()[playingIndex].getName());
        titleView.setVisibility(View.VISIBLE);

        playerLayout.setVisibility(View.VISIBLE);
        playerLayout.setPlayerPage("special");
        playerLayout.setPlayerStatusListener(SpecialPlayerActivity.this);

        // 默认全屏播放
        if (StrategyConfig.isFullScreenFirst() || !StrategyConfig.isNeedWindowPlayer()) {
            playerLayout.setFullScreen();
            playerLayout.setFocusable(true);
            playerLayout.requestFocus();
            playerLayout.setCanScaleToWindow(false);
        }

        playerLayout.setShowProgress();
    }

    @Override
    public void onFirstFrame() {

        Log.d("SpecialPlayerActivity", "onFirstFrame: ");

    }

    /**
     * FloatingWindow callback when a window closes. Focus returns to the saved view and the root
     * stops blocking focus. floatShown records whether the user clicked, so a window dismissed
     * without a click may be built again for the same media.
     */
    @Override
    public void hide(boolean hasClick) {

        Log.d("SpecialPlayerActivity", "hide: ");

        if (focusView != null) {
            Log.d("SpecialPlayerActivity", "hide: mFocusView " + focusView + " hasClick " + hasClick);
            rootLayout.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
            focusView.setFocusable(true);
            focusView.requestFocus();
        }

        this.floatShown = hasClick;
    }

    /**
     * Handles general activities, only when the item has no per-media activity of either kind. It
     * checks the daily pop limit and the interval, picks one of fixAvt and timingAvt, and shows
     * it. When neither qualifies, it shows the last list-page activity in the floation slot.
     */
    public final void showActivities(MediaExtend extend, boolean hasFixVToM, boolean hasFloationVToM, int position) {
        if (extend == null) {
            return;
        }

        if (!hasFixVToM && !hasFloationVToM) {
            // 运营活动 短带长 fix Pop limit
            long currentTime = System.currentTimeMillis();
            int todayPopCount = ActivitiesUtil.getTodayPopCount(currentTime);
            Log.d("SpecialPlayerActivity", "showActivies: popCount " + todayPopCount);
            // Once today's pop count reaches popLimit, nothing new pops; the list-page activity is
            // shown instead.
            if (todayPopCount < popLimit) {

                // 定时
                if (floatPosition != -1 && (position - floatPosition) % floatInterval != 0) { // 不满足定时
                    pendingFloat = true;
                    Log.d("SpecialPlayerActivity", "showActivies: mFloatInterval is " + floatInterval + " position is " + position);
                } else {
                    // 满足定时 开始重新计算
                    String mediaId = extend.getMedia_id();
                    String anchorId = String.valueOf(extend.getAnchor_id());
                    String channelId = String.valueOf(extend.getChannel_id());

                    List<IActivitiesBean> activitiesBeanList = ActivityConfig.getInstance().getActivitiesByIds(mediaId, anchorId, channelId);

                    IActivitiesBean fixAvt = ActivitiesUtil.filterFixActivities(activitiesBeanList);

                    IActivitiesBean timingAvt = ActivitiesUtil.filterTimingActivities(activitiesBeanList);

                    // When both exist, the higher compareTo wins. With equal compareTo, the
                    // smaller getIndex wins for fixAvt, and every remaining case keeps timingAvt.
                    // Example: equal priority with fix index 1 and timing index 2 keeps fixAvt.
                    if (null != fixAvt && null != timingAvt) {
                        if (fixAvt.compareTo(timingAvt) > 0) {
                            // fix 优先级高
                            timingAvt = null;
                        } else if (fixAvt.compareTo(timingAvt) >= 0 && fixAvt.getIndex() < timingAvt.getIndex()) { // 优先级一致，index小的优先级较高
                            // fix 优先级高
                            timingAvt = null;
                        } else {
                            fixAvt = null;
                        }
                    }

                    if (null != fixAvt) {
                        fixAvt.setActivityType(2);
                    }

                    if (null != timingAvt) {
                        timingAvt.setActivityType(2);
                    }

                    if (null != fixAvt && null == timingAvt) { // 仅有fix数据，进行展示
                        pendingFloat = false;
                        Log.d("SpecialPlayerActivity", "showActivies: just fix hasFixVToM" + hasFixVToM);
                        if (!hasFixVToM) { // 之前没有显示
                            // floatPosition records only the first position shown, so every later
                            // interval is measured from it.
                            if (floatPosition == -1) {
                                floatPosition = position; // 第一个展示的position
                            }
                            floationLayout.setVisibility(View.VISIBLE);
                            ImageLoadUtils.loadImageRounded(GlobalApplication.getApplication(), floationImage, fixAvt.getIcon());
                            floationLayout.setTag(fixAvt);

                            playFocusView.setNextFocusDownId(R.id.floation_fix_layout);
                            if (null != anchorLayout && View.VISIBLE == anchorLayout.getVisibility()) {
                                floationLayout.setNextFocusDownId(R.id.detail_video_anchor_name);
                            } else {
                                floationLayout.setNextFocusDownId(R.id.zan_layout);
                            }

                            // A pop is counted, and a report sent, only when this media differs
                            // from the one last played, so replaying an item does not add to
                            // today's count.
                            if (!TextUtils.equals(lastMediaId, mediaId)) {
                                ActivitiesUtil.savePopRecord(currentTime, ++todayPopCount);
                                // 数数
                                ClickReportInfo info = new ClickReportInfo();
                                info.setIsHp("运营活动");
                                info.setClickType("38");

                                ReportUtil.sendClickReport(info);
                            }
                        }
                    } else if (null == fixAvt && null != timingAvt) { // 没有fix数据，有定时数据
                        pendingFloat = false;
                        Log.d("SpecialPlayerActivity", "showActivies: just has floation hasFloationVToM " + hasFloationVToM);
                        if (!hasFloationVToM) { // 之前没有展示定时活动
                            if (floatPosition == -1) {
                                floatPosition = position; //第一个展示的position
                            }

                            if (!TextUtils.equals(lastMediaId, mediaId) || !floatShown) {
                                // A type 1 window is built for the timingAvt and shown floatTiming
                                // seconds later by message 1101; a negative floatTiming leaves it
                                // unscheduled.
                                floatingWindow = new FloatingWindow(this, 1,
                                        DimenUtils.getDimenPixelSize(R.dimen.dimen_1216px) + DimenUtils.getDimenPixelSize(R.dimen.dimen_48px),
                                        DimenUtils.getDimenPixelSize(R.dimen.dimen_760px) + DimenUtils.getDimenPixelSize(R.dimen.dimen_8px), timingAvt);
                                floatingWindow.setStatusListener(SpecialPlayerActivity.this);
                                if (floatTiming >= 0) {//有浮窗延时
                                    floatMediaId = mediaId;
                                    floatShown  = false;
                                    playHandler.sendEmptyMessageDelayed(1101, floatTiming * 1000);
                                }
                            }
                        }
                    } else { // 都没有数据应该展示列表页带图活动
                        pendingFloat = true;
                        Log.d("SpecialPlayerActivity", "showActivies: invalid activies");
                    }
                }
            } else {
                pendingFloat = true;
                Log.d("SpecialPlayerActivity", "showActivies: activies pop count achieve " + popLimit + " and real count is " + todayPopCount);
            }

            // The last entry of the list-page list fills the floation slot as type 3, loaded as a
            // GIF when its image type is "gif".
            if (pendingFloat) {//满足条件，展示列表商活动
                List pageListActivities = ActionDataManager.getInstance().getListPageItems();
                Log.d("SpecialPlayerActivity", "showActivies: showListPageActivity ");
                if (pageListActivities != null) {
                    Log.d("SpecialPlayerActivity", "showActivies: showListPageActivity size " + pageListActivities.size());
                    IActivitiesBean pageListActivity = (IActivitiesBean) pageListActivities.get(pageListActivities.size()- 1);
                    floationLayout.setVisibility(View.VISIBLE);
                    pageListActivity.setActivityType(3);
                    Log.d("SpecialPlayerActivity", "showActivies: pageListActivity.getIcon()" + pageListActivity.getIcon());
                    if ("gif".equals(pageListActivity.getImgType())) {
                        ImageLoadUtils.loadGifDefault(GlobalApplication.getApplication(), floationImage, pageListActivity.getIcon());
                    } else {
                        ImageLoadUtils.loadImageSized(GlobalApplication.getApplication(), floationImage, pageListActivity.getIcon(), false, false, true);
                    }
                    floationLayout.setTag(pageListActivity);
                    playFocusView.setNextFocusDownId(R.id.floation_fix_layout);
                    if (null != anchorLayout && View.VISIBLE == anchorLayout.getVisibility()) {
                        floationLayout.setNextFocusDownId(R.id.detail_video_anchor_name);
                    } else {
                        floationLayout.setNextFocusDownId(R.id.zan_layout);
                    }
                }
            }
        }
    }

    /**
     * Posted to the UI thread. The ViewStub is inflated only the first time and its views stored;
     * later calls just show it. Sold-out states show a no-resource message, and their button
     * closes the page. Other states show the given text, and their button calls loadData again.
     * The button takes focus.
     */
    public void showNoData(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getNoDataView(SpecialPlayerActivity.this) == null) {
                    setNoDataView(SpecialPlayerActivity.this, ((ViewStub) findViewById(R.id.no_data_stub)).inflate());
                    setNoDataIconView(SpecialPlayerActivity.this,
                            (ImageView) getNoDataView(SpecialPlayerActivity.this).findViewById(R.id.no_data_icon));
                    setReloadView(SpecialPlayerActivity.this,
                            (TextView) getNoDataView(SpecialPlayerActivity.this).findViewById(R.id.reload));
                    setNoDataTitleView(SpecialPlayerActivity.this,
                            (TextView) getNoDataView(SpecialPlayerActivity.this).findViewById(R.id.no_data_title));
                    getReloadView(SpecialPlayerActivity.this).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.d("SpecialPlayerActivity", "reload data");
                            if (getLoadingState(SpecialPlayerActivity.this) != LoadingBar.LoadingState.ANCHOR_SOLD_OUT
                                    && getLoadingState(SpecialPlayerActivity.this) != LoadingBar.LoadingState.VIDEO_SOLD_OUT) {
                                SpecialPlayerActivity.this.loadData();
                            } else {
                                SpecialPlayerActivity.this.finish();
                            }
                        }
                    });
                } else {
                    getNoDataView(SpecialPlayerActivity.this).setVisibility(View.VISIBLE);
                }
                if (getLoadingState(SpecialPlayerActivity.this) == LoadingBar.LoadingState.ANCHOR_SOLD_OUT) {
                    getNoDataIconView(SpecialPlayerActivity.this).setImageDrawable(getResources().getDrawable(R.drawable.no_resource));
                    getNoDataTitleView(SpecialPlayerActivity.this).setText(getResources().getString(R.string.no_anchor_resource));
                    getReloadView(SpecialPlayerActivity.this).setText(getResources().getString(R.string.no_resource_finish));
                } else if (getLoadingState(SpecialPlayerActivity.this) == LoadingBar.LoadingState.VIDEO_SOLD_OUT) {
                    getNoDataIconView(SpecialPlayerActivity.this).setImageDrawable(getResources().getDrawable(R.drawable.no_resource));
                    getNoDataTitleView(SpecialPlayerActivity.this).setText(getResources().getString(R.string.no_video_resource));
                    getReloadView(SpecialPlayerActivity.this).setText(getResources().getString(R.string.no_resource_finish));
                } else {
                    getNoDataIconView(SpecialPlayerActivity.this).setImageDrawable(getResources().getDrawable(R.drawable.no_fav_data));
                    getNoDataTitleView(SpecialPlayerActivity.this).setText(text);
                    getReloadView(SpecialPlayerActivity.this).setText(getResources().getString(R.string.reloaddata));
                }
                getReloadView(SpecialPlayerActivity.this).requestFocus();
            }
        });
    }

    /**
     * Shows the prepared window unless the page is finishing. While the player is full screen it
     * retries after floatDelay. Otherwise it remembers the focused view, blocks focus in the root
     * until hide() restores it, and reports. A type 1 window also counts a pop when its activity
     * id differs from lastMediaId.
     */
    public final void showFloatWindow() {
        if (floatingWindow != null && !isFinishing()) {
            if (!playerLayout.isFullScreen()) {
                if (floatingWindow.getWindowType() == 2) {
                    focusView = getWindow().getDecorView().findFocus();
                    Log.d("SpecialPlayerActivity", "mFocusView: " + focusView);
                    floatingWindow.show();
                    if (null != focusView) {
                        rootLayout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                        focusView.setFocusable(false);
                    }

                    ClickReportInfo info = new ClickReportInfo();
                    info.setIsHp("短带长");
                    info.setClickType("30");
                    if (floatingWindow.getActivitiesBean() != null) {
                        info.setContentId(floatingWindow.getActivitiesBean().getmPlayId());
                        info.setSceneId(floatingWindow.getActivitiesBean().getId());
                    }
                    ReportUtil.sendClickReport(info);
                } else {
                    focusView = getWindow().getDecorView().findFocus();
                    floatingWindow.show();
                    if (null != focusView) {
                        rootLayout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                        focusView.setFocusable(false);
                    }

                    long currentTime = System.currentTimeMillis();
                    int popCount = ActivitiesUtil.getTodayPopCount(currentTime);
                    // 不等于说明不是重复展示
                    if (floatingWindow.getActivitiesBean() != null) {
                        String mediaId = floatingWindow.getActivitiesBean().getId();
                        if (!TextUtils.equals(lastMediaId, mediaId)) {
                            ActivitiesUtil.savePopRecord(currentTime, ++popCount);
                        }
                    }

                    ClickReportInfo info = new ClickReportInfo();
                    info.setIsHp("运营活动");
                    info.setClickType("38");
                    ReportUtil.sendClickReport(info);
                }
            } else {//全屏播放
                // The retry is scheduled only when floatDelay is not negative; otherwise the
                // window waits until the next item rebuilds it.
                if (floatDelay >= 0) {
                    playHandler.sendEmptyMessageDelayed(1101, floatDelay * 1000);
                }
            }
        }
    }

    /**
     * Restarts playback only when returning from the background: not unauthorized, with items
     * loaded, after onPause set isActivityBg, and not paused by the user.
     */
    @Override
    public void onStart() {
        super.onStart();
        Log.i("SpecialPlayerActivity", "onStart");
        if (unauthorized) {
            return;
        }
        if (specialData == null || specialData.getItems() == null || specialData.getItems().length <= 0) {
            return;
        }
        if (!isActivityBg) {
            return;
        }
        if (isPlayerPausedNow()) {
            return;
        }
        startPlay();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.v("SpecialPlayerActivity", "onResume");

        // The player restarts only when coming back from the background without a user pause; the
        // home-button timer restarts with it.
        if (isActivityBg && !isPlayerPausedNow()) {
            playerLayout.start();
            startHideTimer();
        }

        playerLayout.setActBg(false);
        isActivityBg = false;

        if ("anhuiyidong_orange".equals(AppConfig.brand)) {
            sceneRegistrar.register(this);
        }
    }

    /**
     * Marks the page as in the background, pauses the player, unregisters the voice scene for its
     * brand and stops the home-button timer.
     */
    @Override
    public void onPause() {
        Log.v("SpecialPlayerActivity", "onPause");
        super.onPause();

        isActivityBg = true;
        playerLayout.setActBg(true);

        playerLayout.pause();

        if ("anhuiyidong_orange".equals(AppConfig.brand)) {
            sceneRegistrar.unregister();
        }

        if (playHandler != null) {
            playHandler.removeCallbacks(hideRunnable);
        }
    }

    /**
     * Stopping clears pipPlaying, which lets onStart call startPlay again when the page returns.
     */
    @Override
    public void onStop() {
        super.onStop();
        Log.i("SpecialPlayerActivity", "onStop");

        stopPlayback();
    }

    public SceneFeedbackHelper sceneHelper;


    /**
     * Voice command handler: only intents for this scene are acted on. "key1" broadcasts a
     * full-screen intent, "key2" follows the anchor, "key3" unfollows, and each sends spoken
     * feedback.
     */
    @Override
    public void onExecute(Intent intent) {
        Log.d("iflytekSpecialActivity", "onExecute: " + intent.toURI());
        sceneHelper.handleIntent(intent);
        if (intent.hasExtra("_scene") && intent.getStringExtra("_scene").equals("tv.fun.orange.ui.special.SpecialPlayerActivity")){
            if (intent.hasExtra("_command")){
                String command = intent.getStringExtra("_command");
                if ("key1".equals(command)){//全屏播放
                    Intent intent1 = new Intent("tv.fun.player.FullScreen");
                    GlobalApplication.getApplication().sendBroadcast(intent1);
                    sceneHelper.feedback( "全屏", 2);
                } else if ("key2".equals(command)) {//关注
                    // false is passed as the current state, so the anchor is saved whatever its
                    // present state.
                    toggleAnchorFavorite(false);
                    sceneHelper.feedback( "关注", 2);
                } else if ("key3".equals(command)) {//取消关注
                    toggleAnchorFavorite(true);
                    sceneHelper.feedback( "取消关注", 2);
                }
            }
        }
    }

    @Override
    public String onQuery() {
        Log.d("iflytekSpecialActivity", "onQuery: ");
        // Scene description returned to the voice service; its command keys must match the ones
        // onExecute handles.
        return "{\"_scene\": \"tv.fun.orange.ui.special.SpecialPlayerActivity\",\"_commands\": {\"key1\": [ \"全屏\", \"全屏播放\"],\"key2\": [  \"关注\"],\"key3\": [  \"取消关注\"]},\"_fuzzy_words\": {\"name\": \"关注全屏指令\"}}";
    }

    /**
     * Cancelling the loading bar closes the page.
     */
    @Override
    public void onCancelListener() {
        Log.i("SpecialPlayerActivity", "onCancelListener");
        finish();
    }

    /**
     * A timed-out load is cancelled and the no-data view shown, with its own network message under
     * StrategyConfig.isSxBctv.
     */
    @Override
    public void onTimeoutListener() {
        Log.i("SpecialPlayerActivity", "onTimeoutListener");
        if (jsonLoader != null && jsonLoader.isRunning())
            jsonLoader.cancel();
        if (StrategyConfig.isSxBctv()){
            showNoData(getResources().getString(R.string.networkdisconnect_sxbc));
        } else {
            showNoData(getResources().getString(R.string.connecttimeout));
        }
    }

    /**
     * In the isJsyxOrange mode with jsyxYh and back parameters, a service in another package is
     * started with those parameters before teardown; the EventBus subscription is then removed.
     */
    @Override
    public void onDestroy() {
        Log.v("SpecialPlayerActivity", "onDestroy " + this);
        if (StrategyConfig.isJsyxOrange() && jsyxYh && !TextUtils.isEmpty(jsyxParams)) {
            Intent startIntent = new Intent();
            startIntent.setPackage("com.xormedia.beenontv");
            startIntent.setClassName("com.xormedia.beenontv", "com.xormedia.beenontv.UIService");
            startIntent.putExtra("param", jsyxParams);
            startService(startIntent);
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reports a show for the first merged ad whose id matches the bound ad; ads not yet merged are
     * not reported.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdItemBindEvent(AdItemBindEvent event) {
        Log.d("SpecialPlayerActivity", "==广告曝光==" + event.getAdId());
        if (null == adItems || adItems.size() <= 0) {
            return;
        }

        for (AdItemBean adItem : adItems) {
            if (adItem.getAdId() == event.getAdId()) {
                UrlBean.reportAdItemShow(adItem, true, false);
                break;
            }
        }
    }

    /**
     * After payment, sharing and the unauthorized flag are restored and startPlay is called, which
     * does nothing while pipPlaying is still set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PayEndEvent event) {
        shareLayout.setVisibility(AppConfig.flagG || (StrategyConfig.isJsyxOrange() && jsyxYh) ? View.GONE : View.VISIBLE);

        unauthorized = false;
        startPlay();

    }

    /**
     * Moves to the next item as a list click would: keeps a single icon loop running, marks
     * small-window playback and clears the unauthorized flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PlayNextEvent event) {
        Log.i("SpecialPlayerActivity", "play next");
        if (playerLayout != null) {
            playerLayout.playSpecialNext();

            if (!playHandler.hasMessages(1000)) {
                playHandler.sendEmptyMessageDelayed(1000, 128L);
            }
            pipPlaying = true;
            unauthorized = false;
            shareLayout.setVisibility(AppConfig.flagG || (StrategyConfig.isJsyxOrange() && jsyxYh) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * When list-page or vToMList activity data arrives, the floats are worked out again for the
     * item now playing; nothing happens between items, while currentExtend is cleared.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HomeActionDataEvent event) {
        if (TextUtils.equals(event.getActionType(), "listPage") || TextUtils.equals(event.getActionType(), "vToMList")) {
            if (currentExtend != null && currentIndex != -1) {
                Log.d("SpecialPlayerActivity", "onEventMainThread: playerToPlayHook");
                pendingFloat = false;
                showActivityFloat(currentExtend, currentIndex);
            }
        }
    }

    /**
     * Passes the completed ad-reward result to ActivityManager2 with this activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IAdPlayCompleteEvent event) {
        Log.d("SpecialPlayerActivity", "==看广告送橙豆弹窗请求结果==" + event.toString());
        ActivityManager2.getInstance().onAdPlayComplete(this, event);
    }
}
