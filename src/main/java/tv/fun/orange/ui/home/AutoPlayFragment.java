/*
 * Shows a home tab with a list of videos beside an embedded player and plays through that list
 * automatically. Page data comes in through loadRefreshData, which drops most already-played ids,
 * fills the adapter and copies the list into mSpecialData, the array the player plays from.
 * Further pages are fetched through JsonLoader and AutoDataObserver and appended in
 * onAutoDataLoaded. Automatic starts are deferred through FragmentHandler messages, which also
 * refresh the playing icons and show a floating activity window. Player callbacks such as
 * playerToPlay keep the list selection, title, anchor info and floating-window timers in step with
 * the playing index, while lifecycle methods start and stop playback and the EventBus and
 * voice-scene registrations.
 */
package tv.fun.orange.ui.home;

import android.content.Intent;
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.xiri.scene.ISceneListener;

import org.greenrobot.eventbus.Subscribe;
import voice.scene.helper.SceneFeedbackHelper;
import voice.scene.helper.register.SceneRegistrar;

import app.autoplay.list.AutoPlayAdapter;
import app.autoplay.list.AutoPlayViewHolder;
import app.common.device.StrategyConfig;
import app.common.focus.CenteredLinearLayoutManagerBase;
import app.common.image.ImageLoadUtils;
import app.core.AppConfig;
import app.core.GlobalApplication;
import app.common.util.DimenUtils;
import app.core.util.DeviceUtil;
import app.dao.EnjoyCacheManager;
import app.nav.PageRouter;
import app.playback.config.PlaybackState;
import app.report2.ClickReportInfo;
import app.report2.ReportUtil;
import app.share.miniprogram.MiniProgramQrDialog;
import activity.ActivitiesUtil;
import activity.config.ActivityConfig;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import tv.fun.orange.R;
import tv.fun.orange.base.BaseUMActivity;
import tv.fun.orange.base.event.ActionVVDialogEvent;
import tv.fun.orange.base.initdata.TabManager;
import tv.fun.orange.bean.PlayListDataObject;
import tv.fun.orange.businessActivies.FloatingWindow;
import tv.fun.orange.common.jsonloader.JsonLoader;
import tv.fun.orange.commonres.dialog.LoadingBar;
import tv.fun.orange.commonres.widget.MiddleRecyclerView;
import tv.fun.orange.commonres.widget.TvRecyclerView;
import tv.fun.orange.commonres.widget.recyclerview.BaseViewHolder;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.media.bean.SpecialMediaData;
import tv.fun.orange.media.constants.MediaConstant;
import tv.fun.orange.mediavip.event.PayEndEvent;
import tv.fun.orange.player.ui.PlayerFrameLayout;
import tv.fun.orange.playerview.AbsPlayerFrameLayout;
import tv.fun.orange.router.bean.IActivitiesBean;
import tv.fun.orange.storage.db.HandleDbManager;
import tv.fun.orange.ui.home.play.AutoDataObserver;

/**
 * Description: 自动播放视频列表
 */
public class AutoPlayFragment extends BaseFragment<PlayListDataObject>
        implements BaseViewHolder.OnFocusChangeListener, AbsPlayerFrameLayout.PlayerStatusListener,
        ISceneListener, FloatingWindow.FloatingStatusListener {
    private static final String TAG = "AutoPlayFragment";

    /**
     * Delay in milliseconds that startPlayDelayed passes to postStartPlay before the START_PLAY
     * message fires.
     */
    public static final long DELAY_START_PLAY = 1000;

    /**
     * Reads the static user-pause flag, so every instance of this fragment sees the same value. It
     * is set when the user pauses the playing row or a peak pause happens, and cleared on resume,
     * on a new video or when going full screen.
     */
    public static boolean isPlaybackPaused() {
        return sPaused;
    }

    public static void setPlaybackPaused(boolean paused) {
        sPaused = paused;
    }

    /**
     * Created in the constructor, so it exists before any lifecycle or player callback posts to
     * it.
     */
    private FragmentHandler mHandler = null;
    /**
     * Public and static, so code outside this class can also change it directly, bypassing
     * setPlaybackPaused.
     */
    public static boolean sPaused = false;
    /**
     * Message code for a deferred playback start. msg.obj carries the Boolean search flag that
     * startToPlay receives.
     */
    public static final int START_PLAY = 1001;
    /**
     * Minimum number of milliseconds between two item clicks that are acted on. It is static, so
     * it is shared by all instances.
     */
    public static long sClickInterval = 1000;
    /**
     * Array the player actually plays from. Its indices match mData's order at the last setItems
     * call, and mPlayingIndex, the share, anchor and favorite handlers and the voice commands all
     * index into it.
     */
    private SpecialMediaData mSpecialData = new SpecialMediaData();
    /**
     * URL of the page most recently requested, with the page number embedded. onAutoDataLoaded
     * ignores responses whose url differs, and downloadNextPageData reads the page number back
     * from it.
     */
    private String mUrl;
    /**
     * True after startToPlay or an item click, false after stopToPlay. A click on the player
     * container uses it to choose between going full screen and scheduling a start.
     */
    private boolean mPlaying = false;
    /**
     * Lifecycle pause flag, set in onPause and cleared in onResume. playerOnPrepare pauses a
     * player that becomes ready while it is set.
     */
    private boolean mPaused = false;
    /**
     * While true, onStart does not schedule playback. An item click and the pay-end event clear
     * it.
     */
    private boolean mSkipAutoStart = false;
    /**
     * SystemClock.elapsedRealtime value of the last item click that was acted on, used for the
     * sClickInterval throttle.
     */
    private long mLastClickTime = 0;
    /**
     * Set by loadMoreContent when a video completes. The next page response, whether it succeeds
     * or fails, clears it and calls playSpecialNext, so playback moves on only after the load
     * finishes.
     */
    private boolean mLoadingMore = false;
    private MiddleRecyclerView mRecyclerView;
    private PlayListDataObject mData;
    private AutoPlayAdapter mAdapter;
    private PlayerFrameLayout mPlayerLayout;
    private TextView mTitleView;
    private TextView mTimeView;
    /**
     * Bottom spacing in pixels that the item decoration adds under every row.
     */
    private int mItemOffset;
    /**
     * Index in mSpecialData of the current video. playerToPlay updates it, and startToPlay resets
     * it to 0 on a fresh start.
     */
    private int mPlayingIndex;
    private JsonLoader mJsonLoader;
    private CenteredLinearLayoutManagerBase mLayoutManager;
    /**
     * Page number of the last page accepted. It is 1 after a refresh, and downloadNextPageData
     * only requests page mPageIndex+1 while the page in mUrl equals this value.
     */
    private int mPageIndex = 1;
    /**
     * Weak-reference bridge handed to every AutoDataObserver. It is created in createRootView,
     * which must run before any page download.
     */
    private FragmentDataHandle mDataHandle;
    private RelativeLayout mShareLayout;
    private View mPlayerContainer;

    /**
     * Created only for one brand value in onCreate, and null otherwise. onPause and onResume check
     * the same brand value before using it.
     */
    private SceneRegistrar mAdManager;
    private SceneFeedbackHelper mSceneHelper;

    /**
     * View that held focus when a floating window was shown. hide restores its focusability and
     * requests focus on it again.
     */
    private View mFocusView;
    private RelativeLayout mRootLayout;

    /**
     * Seconds to wait before showing a type 1 floating window. A negative value means none is
     * scheduled.
     */
    private int mFloatTiming;
    /**
     * Spacing, in list positions from mFloatPosition, at which a type 1 window may be shown again.
     */
    private int mFloatInterval;
    /**
     * Highest number of floating-window pops per day that showActivities still allows.
     */
    private int mPopCountLimit;

    /**
     * 名字
     */
    private TextView mAnchorNameView;
    /**
     * icon
     */
    private ImageView mAnchorIconView;
    private TextView mFavoriteView;
    private RelativeLayout mAnchorLayout;
    private LinearLayout mFunctionLayout;
    /**
     * Whether the current anchor is stored as a favorite. updateAnchorInfo reads it from the
     * database, and toggleAnchorFavorite uses it to choose between adding and removing.
     */
    private boolean mIsFavorite = false;
    /**
     * Picks which already-played ids are let back into a page when too few unplayed items are
     * left.
     */
    private Random mRandom = new Random();

    /**
     * Stores the tab type in the arguments Bundle, and onCreate copies it into tabType.
     */
    public static AutoPlayFragment newInstance(String tab_type) {
        Bundle bundle = new Bundle();
        bundle.putString("tab_type", tab_type);
        AutoPlayFragment fragment = new AutoPlayFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Passes an empty string and the data class to BaseFragment. The handler is built here so it
     * exists before any message can be posted.
     */
    public AutoPlayFragment() {
        super("", PlayListDataObject.class);
        mHandler = new FragmentHandler(this);
    }

    /**
     * Holds the fragment only weakly, so delayed messages still queued do not keep a discarded
     * fragment alive. Messages that arrive for a collected fragment are dropped.
     */
    public static class FragmentHandler extends Handler {
        private WeakReference<AutoPlayFragment> fragmentRef;

        public FragmentHandler(AutoPlayFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            AutoPlayFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            // Code 1000 posts itself again every 128 ms, so the playing-icon refresh keeps going
            // until postStartPlay or stopToPlay removes it. Code 1101 shows the pending floating
            // window.
            switch (msg.what) {
                case START_PLAY:
                    // A NullPointerException thrown while starting playback is printed and
                    // swallowed, so one failed start does not stop the handler.
                    try {
                        fragment.startToPlay((Boolean) msg.obj);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    break;
                case 1000:
                    fragment.mRecyclerView.refreshPlayingIcons();
                    sendEmptyMessageDelayed(1000, 128);
                    break;
                case 1101:
                    fragment.showFloatingWindow();
                    break;
            }
        }
    }

    /**
     * Forwards loaded pages from AutoDataObserver to the fragment through a weak reference. The
     * loading state it receives is ignored.
     */
    public static class FragmentDataHandle implements AutoDataObserver.AutoDataHandle {
        private WeakReference<AutoPlayFragment> fragmentRef;

        public FragmentDataHandle(AutoPlayFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleAutoData(String url, PlayListDataObject data, LoadingBar.LoadingState loadingState) {
            AutoPlayFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.onAutoDataLoaded(url, data);
            }
        }
    }

    /**
     * Handles one page response. A response whose url no longer equals mUrl is dropped, so an
     * older request that ends after mUrl has moved on changes nothing.
     */
    public void onAutoDataLoaded(final String url, final PlayListDataObject data) {
        if (!TextUtils.isEmpty(mUrl) && mUrl.equals(url)) {
            if (data == null) {
                // On failure, mUrl is set back to the last accepted page so downloadNextPageData's
                // page check passes again and can retry. For example, with mPageIndex 2 and a
                // failed request for page 3, mUrl returns to page 2 and the next call asks for
                // page 3 again.
                mUrl = MediaConstant.buildPageUrl(mUrl, mPageIndex, 60);
                // 重新分页加载内容
                if (mLoadingMore) {
                    mLoadingMore = false;
                    PlayerFrameLayout playerLayout = mPlayerLayout;
                    if (playerLayout != null) {
                        playerLayout.playSpecialNext();
                    }
                }
            } else {
                // Incremented at once so the page in mUrl and mPageIndex match again, which lets
                // the next downloadNextPageData call go ahead.
                mPageIndex++;
                List<String> playedId = EnjoyCacheManager.getInstance().getPlayedIds(
                        "retrieve", "retrieve", data.getData());
                int netSize = data.getData().size();
                int cacheSize = playedId.size();
                //remove playid
                if (netSize-cacheSize < 6) {
                    for (int i = 0; i < 6-(netSize-cacheSize); i++) {
                        if (playedId.size() > 0) {
                            playedId.remove(mRandom.nextInt(playedId.size()));
                        }
                    }
                }
                // Removes from the page every item whose media id is still in playedId. The
                // iterator's remove is used so the list can change while it is being walked.
                Iterator<MediaExtend> iterator = data.getData().iterator();
                while (iterator.hasNext()) {
                    MediaExtend media = iterator.next();
                    for (String id: playedId) {
                        if (media.getMedia_id().equals(id)) {
                            iterator.remove();
                            break;
                        }
                    }
                }
                final List<MediaExtend> oldList = mData.getData();
                final List<MediaExtend> newList = data.getData();

                // The merge and the adapter and player updates are done inside runOnUiThread,
                // because they touch views and the adapter.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The new page is appended after the existing items, so
                        // notifyItemRangeInserted(oldSize, newSize) marks only the added rows. For
                        // example, 30 existing items and 12 new ones insert positions 30 to 41.
                        int oldSize = oldList.size();
                        int newSize = newList.size();
                        List<MediaExtend> combines = new ArrayList<>();
                        combines.addAll(oldList);
                        combines.addAll(newList);
                        MediaExtend[] media_list = combines.toArray(
                                new MediaExtend[combines.size()]);
                        Log.d(TAG, "downloadAnchorData, datas size:"+media_list.length);
                        mSpecialData.setItems(media_list);
                        mData.setData(combines);

                        mAdapter.setData(mData);
                        mAdapter.notifyItemRangeInserted(oldSize, newSize);
                        // update special data to player
                        mPlayerLayout.refreshSpecialData(media_list, -1);

                        // A completion that was waiting for this page now advances the player into
                        // the newly appended items.
                        if (mLoadingMore) {
                            PlayerFrameLayout playerLayout = mPlayerLayout;
                            if (playerLayout != null) {
                                mLoadingMore = false;
                                playerLayout.playSpecialNext();
                            }
                        }
                    }
                });
            }
        }

    }

    /**
     * Returns true only when it started a request. It returns false when there is no url or no
     * data yet, or when a page is already on its way. For example, with mPageIndex 1 and page 1 in
     * mUrl it requests page 2. A second call then sees page 2 against mPageIndex 1 and returns
     * false until the response raises mPageIndex.
     */
    private boolean downloadNextPageData() {
        Log.i(TAG, "downloadNextPageData");
        Log.d(TAG, "downloadNextPageData, last mUrl:"+mUrl);
        if (TextUtils.isEmpty(mUrl)) {
            return false;
        }

        if (mData == null) {
            return false;
        }

        int index = MediaConstant.getPageIndex(mUrl);
        // 页码与当前页不一致，说明下一页正在下载
        if (mPageIndex != index) {
            Log.i(TAG, "downloadNextPageData, " + "mPageIndex:" + mPageIndex
                    + ", pageIndexFromUrl:" + index + ", is downloading");
            return false;
        }
        // Advancing mUrl before the load starts is what makes it double as the in-flight marker
        // for the page check above.
        mUrl = MediaConstant.buildPageUrl(mUrl, mPageIndex+1, 60);
        Log.i(TAG, "downloadNextPageData, mUrl:" + mUrl);
        AutoDataObserver dataObserver = new AutoDataObserver(mUrl, mDataHandle);

        // The loader is reused between pages. A load still in progress is cancelled before the new
        // observer replaces the old one.
        if (mJsonLoader == null) {
            this.mJsonLoader = new JsonLoader(dataObserver);
        } else {
            if (this.mJsonLoader.isLoading()) {
                this.mJsonLoader.cancel();
            }
            this.mJsonLoader.setObserver(dataObserver);
        }
        this.mJsonLoader.load(mUrl);

        return true;
    }

    /**
     * Takes a time in seconds, multiplies it by 1000 for Date, and formats it as year-month-day in
     * the default time zone. A new formatter is built on each call.
     */
    public String formatDate(long time) {
        SimpleDateFormat formatYear = new SimpleDateFormat("yyyy-MM-dd");
        Date dateYear = new Date(time*1000);
        return formatYear.format(dateYear);
    }

    /**
     * Returns the pixel width of the text's bounding box as measured with the given paint.
     */
    private int measureTextWidth(String text, Paint paint){
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.width();
    }

    //广告TOAST
    private int mVplayToMFloatTimes = -1;
    /**
     * List index at which the first type 1 window was scheduled, and -1 until then. showActivities
     * measures mFloatInterval from this index.
     */
    private int mFloatPosition = -1;
    /**
     * Floating window that is pending or showing. onPlayerToPlayHook cancels it and drops it
     * whenever a new video starts.
     */
    private FloatingWindow mFloatingWindow = null;
    /**
     * Media id whose window was last scheduled. onEnter and onCreate clear it, and
     * onPlayerToPlayHook compares it with the new media.
     */
    private String mLastFloatMediaId = null;
    /**
     * Set from hide's argument and cleared whenever a window is scheduled or the media changes.
     * Both checks use it to avoid showing a second window for the same media.
     */
    private volatile boolean mFloatShown = false;
    /**
     * Video id from the last playerToPlay. It is assigned after the hooks run, so during those
     * hooks it still holds the previous video's id.
     */
    private String mPlayingMediaId = null;
    /**
     * Called from onCreate so the timing, interval and daily limit values are ready before the
     * first playerToPlay.
     */
    private void initActivityConfig() {
        mFloatTiming = ActivityConfig.getInstance().getFloatTiming();
        mFloatInterval = ActivityConfig.getInstance().getFloatInterval();
        mPopCountLimit = ActivityConfig.getInstance().getPopCountLimit();
        mVplayToMFloatTimes = ActivityConfig.getInstance().getVplayToMFloatTimes();
        Log.d(TAG, "initActiviesTimeConf: mFloatTiming is " + mFloatTiming
                + " mVplayToMFloatTimes " + mVplayToMFloatTimes);
    }

    /**
     * In flagG mode with the player in full screen, this sends a synthetic back key to the player
     * and returns true without asking the base class.
     */
    @Override
    public boolean isCacheEnabled() {
        if (AppConfig.flagG && mPlayerLayout.isFullScreen()) {
            KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
            mPlayerLayout.onKeyDown(KeyEvent.KEYCODE_BACK, keyEvent);
            return true;
        }
        return super.isCacheEnabled();
    }

    /**
     * Guards run in order: network, a running spotlight animation, the entered state, then a
     * pending home-page ad. If an ad is pending, playback stops, any queued START_PLAY is removed,
     * pullAnimRunning is set and the animation plays. resetPullState later schedules playback
     * again.
     */
    private void startToPlay(boolean search) {
        Log.i(TAG, "startToPlay");
        if (!DeviceUtil.isNetworkAvailable()) {
            Log.i(TAG, "network invalid, can not play in small window");
            return;
        }
        ClickReportInfo.getInstance().setPlayType("5");
        //聚光灯广告展示中时不播放
        if (pullAnimRunning) {
            Log.d(TAG, "==play 聚光灯浮层广告展示中，不播放==");
            return;
        }

        if (!isEntered()) {
            Log.d(TAG, "==startToPlay no Enter==");
            return;
        }

        if (getActivity() instanceof HomeActivity && isEntered()) {
            HomeActivity homeActivity = (HomeActivity) getActivity();
            if (homeActivity.shouldShowAd(tabType)) {
                Log.d(TAG, "==play 自动播放前检测到有聚光灯广告==");
                stopToPlay();
                if (mHandler.hasMessages(START_PLAY)) {
                    mHandler.removeMessages(START_PLAY);
                }

                pullAnimRunning = true;
                homeActivity.playSpotAnim();
                 return;
            }
        }
        mPlayerLayout.setVisibility(View.VISIBLE);
        mPlaying = true;
        // With search true and a player that already knows its relative position, playback
        // continues where it was. Otherwise it restarts from the first item.
        if (search && mPlayerLayout.hasInitRelative()) {
            mPlayerLayout.playSpecialContinue();
        } else {
            mPlayingIndex = 0;
            mPlayerLayout.playSpecial(mSpecialData, "retrieve", 3, 0, 0);
        }
    }

    /**
     * mLastFloatMediaId is cleared before the base class can reject the enter, so it is reset even
     * when this method returns false.
     */
    @Override
    public boolean onEnter(boolean isAutoJump, BaseFragment<PlayListDataObject> from, boolean isLoadContent) {
        mLastFloatMediaId = null;

        if (!super.onEnter(isAutoJump, from, isLoadContent)) {
            return false;
        }
        Log.d(TAG, "onEnter");
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // After a refresh, the first six items are moved to the end so the tab opens on different
        // videos. Ten items become items 6 to 9 followed by 0 to 5. With four items the rotations
        // wrap, giving a net shift of two.
        if (isRefreshed()) {
            if (mData != null && !mData.getData().isEmpty()) {
                Log.d(TAG, "onEnter: try change");
                for (int i = 0; i < 6; i++){
                    MediaExtend media = mData.getData().get(0);
                    mData.getData().remove(0);
                    mData.getData().add(media);
                }
                // The player array is rebuilt from the rotated list so its indices match the
                // adapter again.
                mSpecialData.setItems(mData.getData().toArray(
                        new MediaExtend[mData.getData().size()]));
                mAdapter.setData(mData);
                mAdapter.notifyDataSetChanged();
                mLayoutManager.scrollToPosition(0);
            }
        }
        HomeActivity activity = (HomeActivity)getActivity();
        // Playback is not scheduled while the activity is in locked tab mode.
        if (activity != null && !activity.isLockedTabMode()) {
            startPlayDelayed(false);
        } else {
            Log.i(TAG, "onEnter, but show bootAd now, can to start play");
        }
        return true;
    }
    /**
     * 从播放器切到播放界面 进行一些操作
     * @param item 播放的媒资
     * @param index 播放的位置
     */
    private void onPlayerToPlayHook(MediaExtend item, int index) {
        // Runs on every new video. It cancels the previous floating window and any pending 1101
        // message, then decides whether to schedule a type 2 window. If it does not, it hands over
        // to showActivities.
        String mediaId = item.getMedia_id();
        Log.d(TAG, "playerToPlayHook: mediaid " + mediaId + "mVplayToMFloatTimes" + mVplayToMFloatTimes);
        if (TextUtils.isEmpty(mediaId)) {
            return;
        }
        // Only the activity lookup uses the trimmed id. The comparisons with mLastFloatMediaId
        // below use the untrimmed id.
        String trimmedId = mediaId.trim();
        String activityId = ActivityConfig.getInstance().getVToMActivityId(trimmedId);
        boolean hasVToM = false;
        //Activities
        IActivitiesBean activity = ActivitiesUtil.getActivityBean(activityId);
        if (activity != null) {
            hasVToM = true;
        }

        if (mFloatingWindow != null) {
            if (mFloatingWindow.isShowing()) {
                mFloatingWindow.cancel();
            }
            mFloatingWindow = null;
        }

        if (mHandler.hasMessages(1101)) {
            mHandler.removeMessages(1101);
        }
        Log.d(TAG, "playerToPlayHook: ");
        //视频切换了,重新等待时间等
        if (!TextUtils.equals(mediaId, mLastFloatMediaId)) {
            mFloatShown = false;
        }

        // When this same media already had its window shown, no new window is scheduled.
        if (TextUtils.equals(mediaId, mLastFloatMediaId) && mFloatShown) {
        } else if (activity != null) {
            // The type 2 window is as high as the 610px and 200px dimensions added together, and
            // as wide as the 720px dimension.
            int vTomWidth = DimenUtils.getDimenPixel(R.dimen.dimen_720px);
            int vToMHeigt = DimenUtils.getDimenPixel(R.dimen.dimen_610px)
                    + DimenUtils.getDimenPixel(R.dimen.dimen_200px);
            mFloatingWindow = new FloatingWindow(getActivity(),
                    2,
                    vTomWidth, vToMHeigt, activity);
            mFloatingWindow.setStatusListener(this);
            // A negative delay leaves the window created but never shown.
            if (mVplayToMFloatTimes >= 0) {
                mLastFloatMediaId = mediaId;
                mFloatShown = false;
                mHandler.sendEmptyMessageDelayed(1101, mVplayToMFloatTimes * 1000);
            }
        }

        // Because showActivities returns at once when hasVToM is true, a type 1 window is
        // considered only for media without a type 2 activity.
        showActivities(item, false, hasVToM, index);

    }

    @Override
    public void onExit(boolean isAutoJump) {
        // Unregistering from EventBus here pairs with the registration in onEnter, so PayEndEvent
        // reaches only a fragment that has been entered.
        super.onExit(isAutoJump);
        Log.d(TAG, "onExit");
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        stopToPlay();
    }

    private void updateAnchorInfo(MediaExtend playingItem) {
        // With no anchor name, the anchor row and favorite button are hidden and moving focus down
        // from the player goes to the share button. Otherwise it goes to the anchor row.
        mFunctionLayout.setVisibility(View.VISIBLE);
        //名字
        if(TextUtils.isEmpty(playingItem.getAnchor_name())){
            mAnchorLayout.setVisibility(View.GONE);
            mFavoriteView.setVisibility(View.GONE);
            mPlayerContainer.setNextFocusDownId(R.id.share_layout);
        }else {
            mAnchorLayout.setVisibility(View.VISIBLE);
            mFavoriteView.setVisibility(View.VISIBLE);
            mPlayerContainer.setNextFocusDownId(R.id.anchor_layout);
        }
        mShareLayout.setVisibility(AppConfig.flagG ? android.view.View.GONE : android.view.View.VISIBLE);

        mTitleView.setVisibility(View.VISIBLE);
        // On DM boxes the anchor row's width is set explicitly to the name width, plus the 81px
        // dimension, plus one average character. A 120px name of 4 characters gives 120 + 81px
        // dimension + 30. The non-empty check rules out a zero length in the division.
        if (StrategyConfig.isDMBox() && !TextUtils.isEmpty(playingItem.getAnchor_name())) {
            int anchorNameWidth = measureTextWidth(playingItem.getAnchor_name(), mAnchorNameView.getPaint());
            int anchorNameOneCharWidth = anchorNameWidth / playingItem.getAnchor_name().length();
            Log.i(TAG, "anchorNameWidth:" + anchorNameWidth);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.width = anchorNameWidth+getResources().getDimensionPixelSize(R.dimen.dimen_81px)+
                    anchorNameOneCharWidth;
            layoutParams.addRule(RelativeLayout.BELOW, R.id.playing_item_title);
            layoutParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.playing_item_title);
            layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.dimen_20px);

            mAnchorLayout.setLayoutParams(layoutParams);
        }
        mAnchorNameView.setText(playingItem.getAnchor_name());
        //头像
        ImageLoadUtils.loadPlaceholder(this, mAnchorIconView, playingItem.getAnchor_icon());
        //是否已经收藏
        mIsFavorite = HandleDbManager.getInstance().hasMediaById(""
                + playingItem.getAnchor_id(), "anchor");
        String txtFavorite = "";
        //收藏按钮
        if (mIsFavorite) {
            txtFavorite = txtFavorite + getResources().getString(R.string.anchor_cancel_favorite);
        }else{
            txtFavorite = txtFavorite + getResources().getString(R.string.anchor_favorite);
        }
        mFavoriteView.setText(txtFavorite);
    }

    @Override
    public boolean loadRefreshData(Object data) {
        if (isDetached()) {
            Log.d(TAG, "onRefresh fragment is detached, return");
            return false;
        }
        if (rootView == null) {
            Log.d(TAG, "onRefresh fragment is not create view, return");
            return false;
        }
        if (!(data instanceof PlayListDataObject)) {
            throw new IllegalArgumentException("AutoPlayFragment: "
                    + "OnRefresh data type not match, need ListDataObject, but data type is "
                    + data.getClass());
        }

        if (mPlayerLayout != null && !mPlayerLayout.isRelease()) {
            Log.d(TAG, "onRefresh: player is playing, not refresh");
            return false;
        }
        showPlayerViews();

        // Already-played items are filtered here in the same way as in onAutoDataLoaded, keeping
        // up to six items when few unplayed ones remain.
        mData = (PlayListDataObject) data;
        List<String> playedId = EnjoyCacheManager.getInstance().getPlayedIds(
                "retrieve", "retrieve", mData.getData());
        int netSize = mData.getData().size();
        int cacheSize = playedId.size();
        if (netSize-cacheSize < 6) {
            for (int i = 0; i < 6-(netSize-cacheSize); i++) {
                if (playedId.size() > 0) {
                    playedId.remove(mRandom.nextInt(playedId.size()));
                }
            }
        }
        Iterator<MediaExtend> iterator = mData.getData().iterator();
        while(iterator.hasNext()) {
            MediaExtend media = iterator.next();
            for (String id: playedId) {
                if (media.getMedia_id().equals(id)) {
                    iterator.remove();
                    break;
                }
            }
        }
        Log.d(TAG, "onRefresh: mData size:"+mData.getData().size());
        // The adapter and its listeners are created only once. Later refreshes just swap the data
        // and scroll back to the top.
        if (mAdapter == null) {
            mAdapter = new AutoPlayAdapter(getActivity(), mData);
            mAdapter.setOnItemClickListener(new TvRecyclerView.OnItemClickListener() {
                @Override
                public void onItemClick(View parent, int index) {
                    Log.i(TAG, "mRecyclerView onItemClick, index:"+index);
                    // Clicks closer together than sClickInterval are ignored. With the interval at
                    // 1000, clicks at 5000 and 5600 ms act only on the first, and one at 6100 ms
                    // is acted on again.
                    if(SystemClock.elapsedRealtime() - mLastClickTime < sClickInterval) {
                        Log.i(TAG, "mRecyclerView onItemClick, ignore");
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();

                    // Clicking the row that is already playing toggles the user pause. Any other
                    // row makes the player jump to that index.
                    if (mPlayingIndex == index) {
                        if (isPlaybackPaused()) {
                            setPlaybackPaused(false);
                            mPlayerLayout.start();
                        } else {
                            setPlaybackPaused(true);
                            mPlayerLayout.pause();
                        }
                    } else {
                        mPlayerLayout.playSpecialIndexVideo(index);
                        mPlaying = true;
                        mSkipAutoStart = false;
                        mShareLayout.setVisibility(AppConfig.flagG ? View.GONE : android.view.View.VISIBLE);
                        // Restarts the 128 ms playing-icon refresh if stopToPlay had ended it.
                        if (!mHandler.hasMessages(1000)) {
                            mHandler.sendEmptyMessageDelayed(1000, 128);
                        }
                        //recommand
                        MediaExtend mediaExtend = mAdapter.getItem(index);
                        ClickReportInfo.getInstance().setPlayFlag(mediaExtend.getSource());

                        // The recommendation report is sent only when the item has an stp value.
                        // Its payload joins template, report id, stp and mtype with colons.
                        if (!TextUtils.isEmpty(mediaExtend.getStp())) {
                            StringBuffer stringBuffer = new StringBuffer();
                            String templet = mediaExtend.getAction_template();
                            stringBuffer.append(templet);
                            stringBuffer.append(":" + MediaConstant.getReportId(templet, mediaExtend));
                            stringBuffer.append(":" + mediaExtend.getStp());
                            stringBuffer.append(":" + mediaExtend.getMtype());
                            ClickReportInfo sourceBean = ClickReportInfo.getInstance();
                            ReportUtil.sendRecommendShow(sourceBean, "1",
                                sourceBean.getFloor(), stringBuffer.toString());
                        }
                        ClickReportInfo.getInstance().setCategory("1");
                        ClickReportInfo.getInstance().setContentId(mediaExtend.getMedia_id());
                        ClickReportInfo.getInstance().setClickType("4");
                        ClickReportInfo.getInstance().setVideo("2");
                        ClickReportInfo.getInstance().setChannel(mediaExtend.getMtype());
                        ReportUtil.sendClickReport(ClickReportInfo.getInstance());
                    }
                }
            });

            mAdapter.setOnItemSelectedListener(new TvRecyclerView.OnItemSelectedListener() {
                @Override
                public void onItemLostSelected(View view, int position) {
                    Log.i(TAG, "mRecyclerView onItemLostSelected, arg1:"+position);
                    try {
                        // The row's holder is stored in the view's tag. A missing tag is caught
                        // and printed instead of crashing the selection callback.
                        AutoPlayViewHolder selectView = (AutoPlayViewHolder) view.getTag();
                        selectView.updateTextColor(mRecyclerView.hasFocus(), false);
                    }catch (NullPointerException e){
                        e.printStackTrace();
                    }

                }
                @Override
                public void onItemSelected(View view, int index) {
                    Log.i(TAG, "mRecyclerView onSelected, arg1:"+index);
                    try {
                        AutoPlayViewHolder selectView = (AutoPlayViewHolder) view.getTag();
                        selectView.updateTextColor(mRecyclerView.hasFocus(), true);
                    }catch (NullPointerException e){
                        e.printStackTrace();
                    }
                }
            });

            mRecyclerView.setAdapter(mAdapter);
        }else {
            mAdapter.setData(mData);
            mAdapter.notifyDataSetChanged();
            mLayoutManager.scrollToPosition(0);
        }
        // mUrl and mPageIndex are reset after updatePlayList. This is possible because
        // updatePlayList only schedules a delayed start, so paging always begins again from page 1
        // of the tab's URL.
        updatePlayList();
        mUrl = TabManager.INSTANCE.getTabDataByType(tabType).getUrl();
        mPageIndex = 1;
        return true;
    }

    /**
     * Uses the current mIsFavorite to choose between removing and adding the anchor, shows the
     * matching toast, then flips the flag and relabels the button. The voice commands set
     * mIsFavorite beforehand to force the direction.
     */
    private void toggleAnchorFavorite(MediaExtend playingItem) {
        if(mIsFavorite){
            HandleDbManager.getInstance().removeMedia(""
                + playingItem.getAnchor_id(), "anchor");
        }else {
            HandleDbManager.getInstance().addMedia("" + playingItem.getAnchor_id(), "anchor",
                playingItem.getAnchor_name(), playingItem.getAnchor_icon(), "4");
        }
        //TOAST
        if(mIsFavorite) {
            GlobalApplication.getInstance().showToast(R.string.un_cancel_anchor_favorited);
        }else{
            GlobalApplication.getInstance().showToast(R.string.un_anchor_favorited);
        }
        mIsFavorite =  !mIsFavorite;
        String txtFavorite = "";
        //收藏按钮
        if (mIsFavorite) {
            txtFavorite = txtFavorite + getResources().getString(R.string.anchor_cancel_favorite);
        }else{
            txtFavorite = txtFavorite + getResources().getString(R.string.anchor_favorite);
        }
        mFavoriteView.setText(txtFavorite);

    }

    /**
     * Schedules a type 1 floating window only when there is no type 2 activity, today's pop count
     * is below mPopCountLimit, and the index is a multiple of mFloatInterval away from
     * mFloatPosition. For example, with position 3 and interval 5, indexes 8 and 13 pass but 10
     * does not.
     */
    private void showActivities(MediaExtend mediaExtend, boolean overlay, boolean hasVToM, int index) {
        if (mediaExtend == null) {
            return;
        }

        if (hasVToM) {
            return;
        }

        //活动有效次数大于限制

        long currentTime = System.currentTimeMillis();
        int popCount = ActivitiesUtil.getTodayPopCount(currentTime);
        Log.d(TAG, "showActivies: popCount " + popCount);
        if (popCount < mPopCountLimit){
        } else {
            Log.d(TAG, "showActivies: activies pop count achieve "
                    + mPopCountLimit + " and real count is " + popCount);
            return;
        }

        // Before any window has been placed, every index passes this check.
        if (mFloatPosition == -1) {
        } else if ((index - mFloatPosition) % mFloatInterval == 0) {
        } else {
            Log.d(TAG, "showActivies: mFloatInterval is " + mFloatInterval + " position is " + index);
            return;
        }

        String mediaId = mediaExtend.getMedia_id();
        String anchorId = String.valueOf(mediaExtend.getAnchor_id());
        String channelId = String.valueOf(mediaExtend.getChannel_id());
        String activityId = ActivityConfig.getInstance().getFloatActivityId(mediaId, anchorId, channelId);
        //Activities
        IActivitiesBean activity = ActivitiesUtil.getActivityBean(activityId);
        if (activity != null) {
            Log.d(TAG, "showActivies: just has floation hasFloationVToM " + hasVToM);
            if (hasVToM) {
                return;
            }

            //记录首次弹出浮层的位置
            if (mFloatPosition == -1) {
                mFloatPosition = index;
            }

            // mPlayingMediaId still holds the previous video here, so this skips only when that
            // same media already showed its window.
            if (TextUtils.equals(mPlayingMediaId, mediaId) && mFloatShown) {
                return;
            }
            // The type 1 window is as wide as the 1216px dimension less the 6px dimension, and as
            // high as the 568px and 200px dimensions added together.
            int mToaWidth = DimenUtils.getDimenPixel(R.dimen.dimen_1216px)
                    - DimenUtils.getDimenPixel(R.dimen.dimen_6px);
            //底层高度
            int mToaHeight = DimenUtils.getDimenPixel(R.dimen.dimen_568px)
                    + DimenUtils.getDimenPixel(R.dimen.dimen_200px);
            mFloatingWindow = new FloatingWindow(getActivity(),
                    1,
                    mToaWidth, mToaHeight, activity);
            mFloatingWindow.setStatusListener(this);
            if (mFloatTiming >= 0) {
                mLastFloatMediaId = mediaId;
                mFloatShown = false;
                mHandler.sendEmptyMessageDelayed(1101, mFloatTiming * 1000);
            }
        } else {
            Log.d(TAG, "showActivies: invalid activies");
        }
    }

    /**
     * Fired by message 1101. In full screen nothing is shown and the message is re-posted after
     * mVplayToMFloatTimes seconds for either window type.
     */
    private void showFloatingWindow() {
        Log.d(TAG, "showFloationWindow: ");
        if (mFloatingWindow == null || getActivity().isFinishing()) {
            return;
        }

        if (mPlayerLayout.isFullScreen()) {
            if (mVplayToMFloatTimes >= 0) {
                mHandler.sendEmptyMessageDelayed(1101, mVplayToMFloatTimes * 1000);
            }
            return;
        }

        if (mFloatingWindow.getWindowType() == 2) {
            // The focused view is recorded and made unfocusable while descendant focus is blocked,
            // so remote keys go to the window. hide reverses this.
            mFocusView = getActivity().getWindow().getDecorView().findFocus();
            Log.d(TAG, "mFocusView: " + mFocusView);
            mFloatingWindow.show();
            if (mFocusView != null) {
                mRootLayout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                mFocusView.setFocusable(false);
            }

            ClickReportInfo sourceBean = new ClickReportInfo();
            sourceBean.setIsHp("短带长");
            sourceBean.setClickType("30");
            if (mFloatingWindow.getActivitiesBean() != null) {
                sourceBean.setContentId(mFloatingWindow.getActivitiesBean().getmPlayId());
                sourceBean.setSceneId(mFloatingWindow.getActivitiesBean().getId());
            }
            ReportUtil.sendClickReport(sourceBean);
        } else {
            mFocusView = getActivity().getWindow().getDecorView().findFocus();
            mFloatingWindow.show();
            if (mFocusView != null) {
                mRootLayout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                mFocusView.setFocusable(false);
            }

            // A type 1 pop adds one to today's count and saves it, except when mPlayingMediaId
            // equals the activity's id.
            long currentTime = System.currentTimeMillis();
            int popCount = ActivitiesUtil.getTodayPopCount(currentTime);
            if (mFloatingWindow.getActivitiesBean() != null) {
                String thisActivityId = mFloatingWindow.getActivitiesBean().getId();
                if (TextUtils.equals(mPlayingMediaId, thisActivityId)) {

                } else {
                    popCount++;
                    ActivitiesUtil.savePopRecord(currentTime, popCount);
                }
            }
            ClickReportInfo sourceBean = new ClickReportInfo();
            sourceBean.setIsHp("运营活动");
            sourceBean.setClickType("38");
            ReportUtil.sendClickReport(sourceBean);
        }
    }

    /**
     * Each view is checked for null because this can run before createRootView has found it.
     */
    private void showPlayerViews() {
        // mRecyclerView display
        if (mRecyclerView != null) {
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        //refresh视频window显示
        if (mPlayerLayout != null) {
            mPlayerLayout.setVisibility(View.VISIBLE);
        }
        //folatLayout显示
        if (mPlayerContainer != null) {
            mPlayerContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears any queued START_PLAY and icon-refresh message before posting new ones, so repeated
     * calls collapse into one start. Calls at 0 and 400 ms with a 1000 ms delay start playback
     * once, at 1400 ms. Nothing is posted before the fragment is entered and the play array is
     * filled.
     */
    private void postStartPlay(long delay, boolean search) {
        Log.i(TAG, "startToPlay");
        if (!isEntered()) {
            Log.d(TAG, "==startToPlay no Enter==");
            return;
        }

        if ((mData == null) || (mSpecialData.getItems() == null) || (mSpecialData.getItems().length == 0)) {
            Log.i(TAG, "startToPlay return, because not refresh data");
            return;
        }

        if (mHandler != null) {
            if (mHandler.hasMessages(START_PLAY)) {
                mHandler.removeMessages(START_PLAY);
            }
            if (mHandler.hasMessages(1000)) {
                mHandler.removeMessages(1000);
            }
            Message startMsg = new Message();
            startMsg.what = START_PLAY;
            startMsg.obj = search;
            mHandler.sendMessageDelayed(startMsg, delay);
            mHandler.sendEmptyMessageDelayed(1000, 128);
        }
    }

    public void startPlayDelayed(boolean search) {
        postStartPlay(DELAY_START_PLAY, search);
    }

    /**
     * Schedules a fresh start from the first item after the pull state is reset.
     */
    @Override
    public void resetPullState() {
        this.startPlayDelayed(false);
    }

    /**
     * Floating-window callback. It gives focus back to the view that held it before the window and
     * stores toHide as the shown flag.
     */
    @Override
    public void hide(boolean toHide) {
        if (mFocusView != null) {
            Log.d(TAG, "hide: mFocusView " + mFocusView);
            mRootLayout.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
            mFocusView.setFocusable(true);
            mFocusView.requestFocus();
        }
        mFloatShown = toHide;
    }

    @Override
    public boolean isAnimating() {
        return super.isAnimating();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLastFloatMediaId = null;
        Bundle bundle = getArguments();
        Log.d(TAG, "onCreate [TabType:" + this.tabType + "] args:" + bundle);
        // The tab type from newInstance overrides any value the base class set, and it is needed
        // by TabManager and the ad check.
        if (bundle != null) {
            if (bundle.containsKey("tab_type")) {
                this.tabType = bundle.getString("tab_type");
            }
            Log.d(TAG, "onCreate [TabType:" + this.tabType + "] after set args");
        }
        // The voice-scene objects exist only for this brand value. Elsewhere they stay null.
        if ("anhuiyidong_orange".equals(AppConfig.brand)) {
            mAdManager= new SceneRegistrar(getActivity());
            mSceneHelper = new SceneFeedbackHelper(getActivity());
        }
        initActivityConfig();

    }

    /**
     * After a payment ends, playback is scheduled with search true so an initialised player
     * continues rather than restarting.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final PayEndEvent event) {
        mShareLayout.setVisibility(AppConfig.flagG ? android.view.View.GONE : android.view.View.VISIBLE);
        mSkipAutoStart = false;
        this.startPlayDelayed(true);
    }

    @Override
    public void onExecute(Intent int1) {
        Log.d("iflytekAutoFragment", "onExecute: " + int1.toURI());
        mSceneHelper.handleIntent(int1);
        // Acts only on intents for this scene. The command keys match those declared in onQuery.
        // key1 broadcasts the full-screen action, and key2 and key3 preset mIsFavorite so the
        // toggle adds or removes the current anchor.
        if (int1.hasExtra("_scene")
            && int1.getStringExtra("_scene")
            .equals("tv.fun.orange.ui.home.AutoPlayFragment")) {
            if (int1.hasExtra("_command")) {
                String cmd = int1.getStringExtra("_command");
                if ("key1".equals(cmd)) {
                    Intent intent = new Intent("tv.fun.player.FullScreen");
                    GlobalApplication.getApplication().sendBroadcast(intent);
                    mSceneHelper.feedback("全屏", 2);
                } else if ("key2".equals(cmd)) {
                    mIsFavorite = false;
                    toggleAnchorFavorite(mSpecialData.getItems()[mPlayingIndex]);
                    mSceneHelper.feedback("关注", 2);
                } else if ("key3".equals(cmd)) {
                    mIsFavorite = true;
                    toggleAnchorFavorite(mSpecialData.getItems()[mPlayingIndex]);
                    mSceneHelper.feedback("取消关注", 2);
                }
            }
        }

    }

    /**
     * Returns the JSON scene description that the voice service matches: the scene name, the
     * phrases for each command key and a fuzzy name. The keys have to stay in step with onExecute.
     */
    @Override
    public String onQuery() {
        Log.d("iflytekAutoFragment", "onQuery: ");
      return "{"
              + "\"_scene\": \"tv.fun.orange.ui.home.AutoPlayFragment\","
              + "\"_commands\": {"
              + "\"key1\": [ \"全屏\", "
              + "\"全屏播放\""
              + "],"
              + "\"key2\": [  \"关注\"],"
              + "\"key3\": [  \"取消关注\"]"
              + "},"
              + "\"_fuzzy_words\": "
              + "{\"name\": "
              + "\"关注全屏指令\""
              + "}"
              + "}";
    }

    @Override
    public void onFirstFrame() {
        Log.d(TAG, "onFirstFrame: ");
    }

    @Override
    public void onFocusChange(View view, BaseViewHolder holder, boolean hasFocus) {

    }

    @Override
    public void onPause() {
        Log.v(TAG, "onPause");
        super.onPause();
        // The player is paused only when this fragment is the current tab, but mPaused is set in
        // every case.
        HomeActivity activity = (HomeActivity) getActivity();
        if (activity != null
                && activity.getCurrentFragment() == this) {
            mPlayerLayout.setActBg(true);
            mPlayerLayout.pause();
        }
        mPaused = true;
        if ("anhuiyidong_orange".equals(AppConfig.brand)) {
            mAdManager.unregister();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.v(TAG, "onResume");
        HomeActivity activity = (HomeActivity) getActivity();
        if (activity != null
            && activity.getCurrentFragment() == this) {
            // Playback restarts only if the fragment was paused by the lifecycle and the user had
            // not paused it.
            if (mPaused && !isPlaybackPaused()) {
                mPlayerLayout.start();
            }
            mPlayerLayout.setActBg(false);
        }
        mPaused = false;
        if ("anhuiyidong_orange".equals(AppConfig.brand)) {
            mAdManager.register(this);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i(TAG, "onStart");
        HomeActivity activity = (HomeActivity) getActivity();
        // A start is scheduled only for the current tab, when auto-start is not skipped, the
        // activity is not sleeping after hide and it is not in locked tab mode. Search is true so
        // an existing session continues.
        if (!mSkipAutoStart && activity != null && activity.getCurrentFragment() == AutoPlayFragment.this
                && !activity.isSleepAfterHide()
                && !activity.isLockedTabMode()) {
            startPlayDelayed(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i(TAG, "onStop");
        HomeActivity activity = (HomeActivity) getActivity();
        if (activity != null && activity.getCurrentFragment() == this) {
            stopToPlay();
        }
    }

    @Override
    public void playerAdPosition(String klsInfo, String realPositionInfo, AbsPlayerFrameLayout.AdPositionInfo adPositionInfo) {

    }

    /**
     * On return from full screen, focus goes back to the player container, the player stops taking
     * focus and the toolbar is shown again.
     */
    @Override
    public void playerChangeToWindow() {
        Log.i(TAG, "playerChangeToWindow");
        mPlayerContainer.requestFocus();
        mPlayerLayout.setFocusable(false);
        ((HomeActivity)getActivity()).showToolbarLayout();
    }

    @Override
    public boolean playerComplete() {
        // loadMoreContent returns true whenever mData exists, so the next video normally plays
        // only once the next page response has been handled. playSpecialNext here runs only when
        // there is no data.
        if(!loadMoreContent()){
            mPlayerLayout.playSpecialNext();
        }
        return true;
    }

    @Override
    public void playerError() {
        Log.i(TAG, "playerError");
        // Skips to the next video only while PlaybackState allows another retry.
        if (!PlaybackState.canRetryPlay()) {
            return;
        }
        mPlayerLayout.playSpecialNext();
    }

    @Override
    public void playerExit() {

    }

    @Override
    public void playerNoAuthority(int i, String error) {
        mPlayerLayout.playSpecialNext();
    }

    @Override
    public void playerOnPrepare() {
        // 播放器初始化准备完毕,暂停播放
        if (mPaused) {
            Log.i(TAG, "onPrepared, but activity retreated backstage, pause player");
            mPlayerLayout.pause();
        }

        // A user pause survives the switch to a new prepared video.
        if (isPlaybackPaused()) {
            mPlayerLayout.pause();
        }
        // Prefetches the next page while the list holds fewer than 12 * 3 = 36 items. The page
        // check in downloadNextPageData stops duplicate requests.
        if (mData.getData().size() < 12 * 3) {
            downloadNextPageData();
        }

        // While an ad is playing, the peak check and the dialog event are skipped.
        if (mPlayerLayout.isAdverting()) return;
        BaseUMActivity homeActivity = (HomeActivity) getActivity();
        if(homeActivity != null) {
            // A peak pause on the activity is turned into a user pause, so onResume will not
            // restart the player on its own.
            if(homeActivity.mPauseByPeak) {
                setPlaybackPaused(true);
                mPlayerLayout.pause();
                return;
            }
            EventBus.getDefault().post(new ActionVVDialogEvent(getActivity(), true));
        }
    }

    @Override
    public void playerPayToSkipAd(String result) {
        Log.d(TAG, "playerPayToSkipAd");
    }

    @Override
    public void playerToPlay(String video_id, int positionMs, int index) {
        Log.i(TAG, "playerToPlay, mediaId:" + video_id+", relative_index:"+index+
                ", playingIndex:"+mPlayingIndex);

        // An index beyond the play array is ignored, so nothing below reads outside mSpecialData.
        if (index >= mSpecialData.getItems().length) {
            return;
        }

        MediaExtend playingItem = mSpecialData.getItems()[index];
        String mediaId = playingItem.getMedia_id();
        Log.d(TAG, "playerToPlay, MediaExtend:" + mediaId);
        mAdapter.setPlayingId(mediaId);
        //update index item
        if (index != mPlayingIndex) {
            // A new video clears the user pause, so clicking its row next time pauses rather than
            // resumes.
            setPlaybackPaused(false);

            int selectedIndex = -1;
            View viewHolder = mRecyclerView.getSelectedView();
            if (viewHolder != null) {
                selectedIndex = mRecyclerView.getChildAdapterPosition(viewHolder);
            }
            // When playback moves on by one and the selection was on the old playing row, the
            // selection follows it. When it wraps from the last item to 0 with the selection on
            // the last row, the list scrolls back to the top.
            if (index == mPlayingIndex+1) {
                if (mPlayingIndex == selectedIndex) {
                    Log.i(TAG, "playerToPlay, mRecycleView setNextItemFocus");
                    this.mRecyclerView.selectNextItem();
                }
            }else if(index == 0) {
                if (mPlayingIndex == selectedIndex
                        && mPlayingIndex == mSpecialData.getItems().length-1) {
                    Log.i(TAG, "playerToPlay, mRecycleView resetListview");
                    mRecyclerView.scrollToPosition(0);
                }
            }
            int oldPlayingPosition = mPlayingIndex;
            mAdapter.notifyItemChanged(oldPlayingPosition);

        }
        mRecyclerView.refreshItemSelection(index);
        mPlayingIndex = index;

        //update playing item title and time
        mTitleView.setText(playingItem.getName());
        String timeMs = playingItem.getCreate_time();
        // A missing or non-numeric create time is caught, which leaves the previous date text in
        // place.
        try {
            mTimeView.setText(formatDate(Long.valueOf(timeMs)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        //处理主播
        updateAnchorInfo(playingItem);
        // The hook runs before mPlayingMediaId is updated, so showActivities still compares
        // against the previous video's id.
        onPlayerToPlayHook(playingItem, index);
        mPlayingMediaId = video_id;
    }

    @Override
    public void playerWantHighClarity(String s) {
        Log.d(TAG, "playerWantHighClarity");
    }

    @Override
    public void videoInChildBlack(String errCode, String errMsg) {

    }

    @Override
    public void stopToPlay() {
        Log.i(TAG, "stopPlayback");
        mPlaying = false;
        // Removes pending starts, icon refreshes and floating-window messages, so nothing
        // scheduled fires after playback stops.
        if (mHandler != null) {
            mHandler.removeMessages(START_PLAY);
            mHandler.removeMessages(1000);
            mHandler.removeMessages(1101);
        }
        mPlayerLayout.stopPlayback(true);
        // Only a playing row that is currently bound has a holder to reset. Rows scrolled off
        // screen return null.
        AutoPlayViewHolder playingViewHolder = (AutoPlayViewHolder)
                mRecyclerView.findViewHolderForAdapterPosition(mPlayingIndex);
        if (playingViewHolder != null) {
            playingViewHolder.resetItem(false, false);
        }
    }

    /**
     * Marks that the completed video is waiting for more items and then asks for the next page.
     * The request may be refused when one is already on its way, in which case that earlier
     * response triggers playSpecialNext.
     */
    private boolean loadMoreContent() {
        if (mData == null) {
            Log.e(TAG, "canLoadMoreContent, but sSpecialData == null");
            return false;
        }
        mLoadingMore = true;

        downloadNextPageData();
        return true;
    }

    @Override
    public void createRootView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.app_home_play_fragment_layout, null);

        mRootLayout = (RelativeLayout) rootView.findViewById(R.id.fragment_root);
        mRecyclerView = (MiddleRecyclerView) rootView.findViewById(R.id.inner_recyclerview);
        mItemOffset  = GlobalApplication.getApplication().getResources().getDimensionPixelSize(R.dimen.dimen_10px);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration(){
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, 0, 0, mItemOffset);
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // When scrolling stops with the visible extent plus offset reaching the full
                // range, the list is at its bottom and the next page is requested.
                if(newState==RecyclerView.SCROLL_STATE_IDLE){
                    if(recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >=
                            recyclerView.computeVerticalScrollRange()){
                        Log.d(TAG, "onScrollStateChanged: toBottom");
                        downloadNextPageData();
                    }
                }
            }
        });
        mLayoutManager = new CenteredLinearLayoutManagerBase(getActivity(),
                1, false);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mPlayerLayout = (PlayerFrameLayout) rootView.findViewById(R.id.player_layout);

        mPlayerLayout.setPlayerStatusListener(this);
        mPlayerLayout.setShowProgress();
        mPlayerLayout.setPlayerPage("special");
        mTitleView = (TextView) rootView.findViewById(R.id.playing_item_title);
        mTimeView = (TextView) rootView.findViewById(R.id.playing_item_time);

        mAnchorLayout = (RelativeLayout) rootView.findViewById(R.id.anchor_layout);
        mAnchorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Playback stops before the anchor page opens, so the small player does not keep
                // running behind it.
                stopToPlay();
                MediaExtend playingItem = mSpecialData.getItems()[mPlayingIndex];
                //跳转相应的主播内容页面
                PageRouter.openAnchorPlayDefault(GlobalApplication.getApplication(), String.valueOf(playingItem.getAnchor_id()));


            }
        });
        mFunctionLayout = (LinearLayout) rootView.findViewById(R.id.ll_functionLayout);
        mShareLayout = (RelativeLayout) rootView.findViewById(R.id.share_layout);
        mShareLayout.setVisibility(AppConfig.flagG ? android.view.View.GONE : android.view.View.VISIBLE);

        mShareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaExtend playingItem = mSpecialData.getItems()[mPlayingIndex];
                MiniProgramQrDialog.showQrDialogForMedia(getActivity(), playingItem);

                // The share report copies the home, floor, level and source context from the
                // shared report info and adds the playing media id.
                ClickReportInfo sourceBean = new ClickReportInfo();
                sourceBean.setIsHp(ClickReportInfo.getInstance().getIsHp());
                sourceBean.setFloor(ClickReportInfo.getInstance().getFloor());
                sourceBean.setLevel1(ClickReportInfo.getInstance().getLevel1());
                sourceBean.setLevel2(ClickReportInfo.getInstance().getLevel2());

                sourceBean.setSource(ClickReportInfo.getInstance().getSource());
                sourceBean.setContentId(playingItem.getMedia_id());
                sourceBean.setClickType("29");
                ReportUtil.sendClickReport(sourceBean);
            }
        });
        //设置名字
        mAnchorNameView = (TextView) rootView.findViewById(R.id.anchor_top_name);
        //设置ICON
        mAnchorIconView = (ImageView) rootView.findViewById(R.id.anchor_top_icon);
        //主播播放的窗口
        mPlayerContainer = rootView.findViewById(R.id.auto_player_layout);
        mPlayerContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG, "mPlayerLayout onClick");
                // While playing, a click resumes the player if needed, clears the user pause,
                // switches to full screen, hides the scroll layout and gives the player focus.
                // Otherwise it schedules a start that continues an existing session.
                if (mPlaying) {
                    if (!mPlayerLayout.isPlaying()) {
                        mPlayerLayout.start();
                    }
                    setPlaybackPaused(false);
                    mPlayerLayout.setFullScreen();
                    HomeActivity activity = (HomeActivity) getActivity();
                    activity.hideScrollLayout();
                    mPlayerLayout.setFocusable(true);
                    mPlayerLayout.requestFocus();
                } else {
                    startPlayDelayed(true);
                }
            }
        });
        //处理关注
        mFavoriteView = (TextView) rootView.findViewById(R.id.auto_player_favorite);
        mFavoriteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaExtend playingItem = mSpecialData.getItems()[mPlayingIndex];
                toggleAnchorFavorite(playingItem);
            }
        });
        // Created last, but before any page download, which needs it to build its
        // AutoDataObserver.
        mDataHandle = new FragmentDataHandle(this);
    }

    /**
     * Copies mData into the play array, then schedules a start from the first item only when this
     * is the current tab and the activity is neither sleeping after hide nor in locked tab mode.
     */
    private void updatePlayList() {
        mSpecialData.setItems(mData.getData().toArray(new MediaExtend[mData.getData().size()]));
        HomeActivity activity = (HomeActivity) getActivity();
        if (activity != null && activity.getCurrentFragment() == this && !activity.isSleepAfterHide()
             && !activity.isLockedTabMode()) {
             startPlayDelayed(false);
        }
    }

}
