/*
 * Shows one anchor's page on a TV screen: a header with the anchor's info and a follow toggle,
 * plus one recycler that switches between a horizontal list of newest videos with an inline player
 * and a grid of all videos. loadAnchorVideos requests pages of 64 through a JsonLoader, and an
 * AnchorHandler tagged with the mode routes each reply to onNewAnchorData or onAllAnchorData,
 * which append to the matching list and notify its adapter. Related anchors load separately and
 * are spliced into the grid when its first page arrives. Playback is driven by delayed messages on
 * mHandler: focus changes and first data schedule a play check, and playCurrentItem asks the
 * focused holder to play. The player callbacks keep mPlayingIndex, focus and the player frame's
 * position in step. The tab flag mNewVideoType, mPlayingIndex, mTotal and the three lists are
 * shared by all these paths.
 */
package tv.fun.orange.ui.special;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.funsupport.v7.widget.RecyclerView;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;

import org.greenrobot.eventbus.Subscribe;
import app.core.GlobalApplication;
import app.common.device.StrategyConfig;
import app.common.image.ImageLoadUtils;
import app.common.image.ImageLoaderWrapper;
import app.core.util.DeviceUtil;
import app.dao.FavoriteDao;
import app.api.url.UrlBuilder;
import app.report2.ClickReportInfo;
import app.report2.SettingsStore;
import app.anchor.enjoy.AnchorAdapter;
import app.anchor.enjoy.AnchorEnjoyHolder;
import app.anchor.enjoy.HorizontalFocusLayoutManager;
import app.anchor.enjoy.VerticalFocusLayoutManager;
import app.common.focus.ScrollListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import tv.fun.orange.R;
import tv.fun.orange.base.BaseUMActivity;
import tv.fun.orange.bean.AnchorBean;
import tv.fun.orange.bean.RelateVideoBean;
import tv.fun.orange.common.jsonloader.JsonLoadObserver;
import tv.fun.orange.common.jsonloader.JsonLoader;
import tv.fun.orange.commonres.dialog.LoadingBar;
import tv.fun.orange.commonres.widget.TvFocusListener;
import tv.fun.orange.commonres.widget.TvRecyclerView;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.media.bean.SpecialMediaData;
import tv.fun.orange.media.constants.MediaConstant;
import tv.fun.orange.player.ui.PlayerFrameLayout;
import tv.fun.orange.playerview.AbsPlayerFrameLayout;
import tv.fun.orange.storage.db.HandleDbManager;
import tv.fun.orange.storage.event.FavoriteChangeEvent;
import tv.fun.orange.ui.home.enjoy.EnjoyStatusListener;
import tv.fun.orange.ui.special.anchor.AlphaRecyclerView;
import tv.fun.orange.ui.special.anchor.AnchorNewVideoAdapter;

/**
 * Opened through the router path below with an "anchor_id" extra. The activity itself serves as
 * the focus, selection, click, player-status and player-control listener, so the buttons, the list
 * and the inline player all report back to this one object.
 */
@Route(path = "/media/anchor_play")
public class AnchorPlayerActivity extends BaseUMActivity implements
        View.OnClickListener,
        View.OnFocusChangeListener,
        TvRecyclerView.OnItemSelectedListener,
        AbsPlayerFrameLayout.PlayerStatusListener,
        AnchorNewVideoAdapter.PlayerControlDispatch,
        TvRecyclerView.OnItemClickListener{
    /**
     * Read from the intent in onCreate and replaced in onNewIntent. It is also the key for the
     * "anchor" favorite records, and an empty value makes loadAnchorVideos show the error panel
     * instead of loading.
     */
    private String mAnchorId;
    /**
     * Built as "anchor_" plus the anchor id and given to ClickReportInfo as both scene id and
     * source.
     */
    private String mPageTag = "";
    // Anchor info
    private TextView mAnchorName;
    private ImageView mAnchorHeadIcon;
    private TextView mFunNumOfFans;
    private TextView mTextNumOfVideo;
    private TextView mTextDescribe;
    // AnchorFun
    private AlphaRecyclerView mAnchorRecycler;
    /**
     * Visible in the new-videos tab with a windowed player, invisible while the player is full
     * screen, and gone in the all-videos tab.
     */
    private View mRecyclerTail;
    /**
     * Holds whichever decoration is attached now, so that the reset methods and setupNewVideoList
     * can remove it before the other tab adds its own.
     */
    private RecyclerView.ItemDecoration mItemDecoration;

    /**
     * Mode values passed to loadAnchorVideos and stored in AnchorHandler.position; they decide
     * which list a reply is appended to.
     */
    private static int NEW_VIDEO_MODE = 0;
    private static int ALL_VIDEO_MODE = 1;
    // new video
    private TextView mNewVideoBtn;
    private AnchorNewVideoAdapter mNewVideoAdapter;
    private HorizontalFocusLayoutManager mNewVideoLayoutManager;
    /**
     * 1-based page of the newest-videos feed. It is recomputed from the list size before each
     * further load, and page 1 is what makes appendNewVideos focus the list and start auto-play.
     */
    private int mNewPage = 1;
    // all video
    private TextView mAllVideoBtn;
    private AnchorAdapter mAllVideoAdapter;
    private VerticalFocusLayoutManager mAllVideoLayoutManager;
    /**
     * 1-based page of the all-videos feed, recomputed in loadMoreAllVideos from the current grid
     * size.
     */
    private int mAllPage = 1;
    // Anchor player layout
    private View mDividerLine;
    private PlayerFrameLayout mPlayerLayout;
    /**
     * Handler of the most recent video request. Its position is compared with a new request's mode
     * to decide whether a running load is cancelled or the new call is dropped.
     */
    private AnchorHandler mAnchorHandler;
    //focus anchor
    private RelativeLayout mFocusAnchor;
    private ImageView mSubscribeBtn;
    private TextView mFocusHint;
    /**
     * Last state passed in by AnchorHandler, checked by onNewAnchorData for ERROR or SOLD_OUT.
     */
    private LoadingBar.LoadingState mLoadingState;
    /**
     * Re-read from the database each time toggleFavorite or refreshFavoriteState runs, so it only
     * caches the last read.
     */
    private boolean mFavorited = false;
    /**
     * Array copy of mNewVideoList, rebuilt on every new-video append, and handed whole to the
     * player in startToPlay so the player can step through the full list.
     */
    private SpecialMediaData mSpecMediaData;
    private List<MediaExtend> mNewVideoList = new ArrayList<MediaExtend>();
    /**
     * Besides anchor videos, this list can hold "empty" placeholders and related-anchor entries
     * added by buildAllVideoList.
     */
    private List<MediaExtend> mAllVideoList = new ArrayList<MediaExtend>();
    /**
     * At most four related anchors, filled by loadRelatedAnchors and read once, when the first
     * all-videos page arrives.
     */
    private List<MediaExtend> mRelatedList = new ArrayList<MediaExtend>();
    /**
     * Total video count from the latest reply of either tab. It is compared with list sizes to
     * decide whether more pages exist.
     */
    private int mTotal = 0;
    /**
     * Icon URL from the latest reply, stored with the favorite record when the anchor is followed.
     */
    private String mAnchorIcon;

    private JsonLoader mRelativeAnchorLoader;
    private JsonLoader mAnchorLoader;

    /**
     * Runs delayed work on the thread that built the activity. Every sender first removes pending
     * messages of the same code, so a burst of key or focus events collapses into one run after
     * the last delay.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case POAT_HANDLER_MSG_STOP_KEEP_FOCUS:
                    refreshFavoriteState(true);
                    return true;
                case POAT_HANDLER_MSG_START_UPDATE_POSITION:
                    updatePlayerPosition();
                    return true;
                case POAT_HANDLER_MSG_TOGGLE_FOCUS:
                    toggleFavorite();
                    return true;
                case POAT_HANDLER_MSG_START_PLAY_CHECK:
                    playCurrentItem();
                    return true;
            }
            return false;
        }
    });

    /**
     * Message codes for mHandler: play check, player repositioning, favorite label refresh and
     * favorite toggle.
     */
    private static final int POAT_HANDLER_MSG_START_PLAY_CHECK = 0;
    private static final int POAT_HANDLER_MSG_START_UPDATE_POSITION = 3;
    private static final int POAT_HANDLER_MSG_STOP_KEEP_FOCUS = 2;
    private static final int POAT_HANDLER_MSG_TOGGLE_FOCUS = 4;

    private TextView mNoDataTitle;
    private TextView mReloadBtn;
    private View mNoDataContainer;

    /**
     * Hidden by resetAll and shown again when applyAnchorInfo first fills the header for an
     * anchor.
     */
    private LinearLayout mInfoContainer;

    /**
     * True after onCreate and onNewIntent, so the onResume that follows them does not schedule a
     * second play check. Later resumes schedule one.
     */
    private boolean mSkipResume = true;
    /**
     * True while the newest-videos tab is shown. Scroll listeners, key handling and player
     * repositioning branch on it.
     */
    private boolean mNewVideoType = true;
    /**
     * Lets applyAnchorInfo fill the header texts only once per anchor. resetAll sets it back to
     * true.
     */
    private boolean mCanFlush = true;
    /**
     * Adapter position of the video the player reports as current. It is -1 after resetAll, and
     * updatePlayerPosition treats that as 0.
     */
    private int mPlayingIndex = 0;

    /**
     * Resizes the image URL to the screen size before loading it as the window background. On the
     * chips that DeviceUtil reports, it uses 80 percent of the size instead, for example 1920x1080
     * becomes 1536x864. An empty URL leaves the background unchanged.
     */
    private void showBlurredBackground(String imgUrl) {
        if (!TextUtils.isEmpty(imgUrl)) {
            int width = GlobalApplication.getInstance().getScreenWidth();
            int height = GlobalApplication.getInstance().getScreenHeight();
            if (DeviceUtil.isChipType338Or358()) {
                imgUrl = ImageLoaderWrapper.resizeUrl(imgUrl, (int) (width * 0.8f), (int) (height * 0.8f));
            } else {
                imgUrl = ImageLoaderWrapper.resizeUrl(imgUrl, width, height);
            }
            ImageLoadUtils.loadBackgroundImage(AnchorPlayerActivity.this, getWindow(), imgUrl);
        }
    }

    /**
     * 取消关注、关注
     */
    private void toggleFavorite() {
        // Reads the current state from the database rather than trusting mFavorited, then writes
        // the opposite. The button label is not touched here; refreshFavoriteState updates it when
        // onAnchorHasUpdate schedules it after a FavoriteChangeEvent.
        mFavorited = HandleDbManager.getInstance().isFavorite(mAnchorId, "anchor");
        if (mFavorited) {
            HandleDbManager.getInstance().removeFavorite(mAnchorId, "anchor");
        }
        else {
            HandleDbManager.getInstance().addFavorite(mAnchorId, "anchor",
                    mAnchorName.getText().toString(), mAnchorIcon, "3");
        }
    }

    /**
     * Focus goes to the holder only if it is laid out at that position. The frame update runs 400
     * ms later, so the player follows the item after any scroll has settled.
     */
    private void focusItemAt(final int positionTo, boolean immediately) {
        Log.i("AnchorDetail", "firstCompleteVisibleItemPosition:" + positionTo);
        AnchorEnjoyHolder holder = (AnchorEnjoyHolder) mAnchorRecycler.findViewHolderForAdapterPosition(positionTo);
        if (holder != null) {
            holder.itemView.requestFocus();
        }
        scheduleUpdatePosition(400);
    }

    /**
     * Loads the next page when either the focused item or the playing item is within the last two
     * adapter positions, and only while mTotal exceeds the loaded count. Pages hold 64 items: with
     * 128 loaded and a total of 200, the page becomes 128 / 64 + 1 = 3.
     */
    private void loadMoreNewVideos() {
        int fcvpp = mNewVideoLayoutManager.findFocusedPosition();
        if (mNewVideoList != null && (fcvpp >= mNewVideoAdapter.getItemCount() - 2
                || mPlayerLayout.getCurrentPlayIndex() >= mNewVideoAdapter.getItemCount() - 2)) {
            if (mTotal > mNewVideoList.size()) {
                mNewPage = mNewVideoList.size() / 64 + 1;
                loadAnchorVideos(NEW_VIDEO_MODE);
            }
        }
    }

    /**
     * Enters full screen only when the player is visible and is playing or showing its loading
     * view. Focus may then enter the player's children, and the list tail is hidden.
     */
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public void updateFullScreen(boolean show) {
        // Returns early when the requested state already holds.
        if ((show && isFullScreen())
                || (!show && !isFullScreen())) {
            return;
        }
        if (mPlayerLayout == null) {
            return;
        }
        if ( mPlayerLayout.getVisibility() == View.VISIBLE && show && mPlayerLayout != null && (mPlayerLayout.isPlaying() || mPlayerLayout.isLoadingViewShowing())) {
            mPlayerLayout.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
            mPlayerLayout.setFullScreen();
            mRecyclerTail.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Switching back to a tab reuses its list, because lists are only cleared by resetAll. The new
     * tab keeps a running video or advert playing, or else schedules a play check, and loads page
     * one when empty. The all tab stops playback and loads its first page when empty.
     */
    private void switchTab(boolean isNewVideo) {
        mNewVideoType = isNewVideo;
        mNewVideoBtn.setSelected(isNewVideo);
        mAllVideoBtn.setSelected(!isNewVideo);
        if (isNewVideo) {
            mAnchorRecycler.setNextFocusUpId(R.id.anchor_new_video_btn);
            mRecyclerTail.setVisibility(View.VISIBLE);
            resetRecycler();
            setupNewVideoList();
            if (mNewVideoList.size() > 0) {
                mNewVideoAdapter.notifyDataSetChanged();
                if (mPlayerLayout != null && mPlayerLayout.getVisibility() == View.VISIBLE) {
                    if (mPlayerLayout.isPlaying() || mPlayerLayout.isAdverting()) {
                        return;
                    }
                }
                schedulePlayCheck();
            }
            else {
                loadAnchorVideos(NEW_VIDEO_MODE);
            }
        }
        else {
            mRecyclerTail.setVisibility(View.GONE);
            mAnchorRecycler.setNextFocusUpId(R.id.anchor_all_video_btn);
            resetRecyclerAndStop();
            setupAllVideoList();
            // These two stay unfocusable while the all tab is shown. The DPAD_LEFT branch of
            // onKeyDown and resetAll make them focusable again.
            mNewVideoBtn.setFocusable(false);
            mFocusAnchor.setFocusable(false);
            if (mAllVideoList.size() > 0) {
                mAllVideoAdapter.notifyDataSetChanged();
            }
            else {
                loadAnchorVideos(ALL_VIDEO_MODE);
            }
        }
    }

    /**
     * Runs once, after the first all-videos page. With more than 12 videos, related anchors go in
     * at index 12, right after three rows of four. The first page then holds at least 13 items, so
     * the index exists. With 5 to 12 videos, the last row is padded to four with "empty" entries
     * before the related ones: a total of 6 gives offset 2, two placeholders and a list of 8, so
     * related anchors start the third row. With 4 or fewer, nothing is added.
     */
    private void buildAllVideoList() {
        if (mTotal > 12) {
            mAllVideoList.addAll(12, mRelatedList);
        }
        else if (mTotal > 4) {    //保证最多3行，空的占位
            int offset = mTotal % 4;
            if (offset > 0) {
                for (int i = 0; i < 4-offset; i++) {
                    MediaExtend me = new MediaExtend();
                    me.setAction_template("empty");
                    mAllVideoList.add(me);
                }
            }
            mAllVideoList.addAll(mRelatedList);
        }
    }

    /**
     * Hides the subscribe icon and shows the followed label when the anchor is a favorite, and
     * shows the icon with the follow label otherwise. With isReport set, it also shows a toast for
     * the new state.
     */
    private void refreshFavoriteState(boolean isReport){
        mFavorited = HandleDbManager.getInstance().isFavorite(mAnchorId, "anchor");
        if (mFavorited) {
            mSubscribeBtn.setVisibility(View.GONE);
            mFocusHint.setText("已关注");
        } else {
            mSubscribeBtn.setVisibility(View.VISIBLE);
            mFocusHint.setText("关注");
        }

        if (!isReport) {
            return;
        }
        if (mFavorited) {
            GlobalApplication.getInstance().showToast(R.string.un_anchor_favorited);
        } else {
            GlobalApplication.getInstance().showToast(R.string.un_cancel_anchor_favorited);
        }
    }

    /**
     * Removes the scroll listeners, the decoration and the padding before the other tab's setup
     * adds its own. Otherwise both tabs' scroll listeners would fire and the decorations would add
     * up.
     */
    private void resetRecycler() {
        //recycler
        mAnchorRecycler.clearOnScrollListeners();
        mAnchorRecycler.removeItemDecoration(mItemDecoration);
        mAnchorRecycler.setPadding(0,0,0,0);
    }

    /**
     * Same reset as resetRecycler, followed by stopping the inline player and any pending play
     * check.
     */
    @SuppressLint("NewApi")
    private void resetRecyclerAndStop() {

        mAnchorRecycler.clearOnScrollListeners();
        mAnchorRecycler.removeItemDecoration(mItemDecoration);
        mAnchorRecycler.setPadding(0,0,0,0);
        stopToPlay();
    }

    /**
     * Prepares the screen for a different anchor: it empties all lists, restores the new tab's
     * button state and page counters, and refreshes whatever adapter is attached so it shows
     * nothing. It also stops playback and hides the header until new data arrives.
     */
    private void resetAll() {
        //player &list
        mNoDataContainer.setVisibility(View.GONE);
        mAllVideoList.clear();
        mRelatedList.clear();
        mNewVideoList.clear();
        mNewVideoType = true;
        mCanFlush = true;
        mNewVideoBtn.setFocusable(true);
        mAllVideoBtn.setFocusable(true);
        mFocusAnchor.setFocusable(true);
        mNewVideoBtn.setSelected(true);
        mAllVideoBtn.setSelected(false);
        //data
        mTotal = 0;
        mPlayingIndex = -1;
        mAllPage = 1;
        mNewPage = 1;
        mAnchorRecycler.getAdapter().notifyDataSetChanged();
        resetRecycler();
        resetRecyclerAndStop();
        mInfoContainer.setVisibility(View.GONE);
    }

    /**
     * Play check debounce: playCurrentItem runs only after focus has rested for 500 ms without
     * another schedule.
     */
    private void schedulePlayCheck() {
        if (mHandler.hasMessages(POAT_HANDLER_MSG_START_PLAY_CHECK)) {
            mHandler.removeMessages(POAT_HANDLER_MSG_START_PLAY_CHECK);
        }
        mHandler.sendEmptyMessageDelayed(POAT_HANDLER_MSG_START_PLAY_CHECK, 500);
    }


    /**
     * Debounces repositioning of the player frame by the given delay.
     */
    private void scheduleUpdatePosition(int delayMills) {
        if (mHandler.hasMessages(POAT_HANDLER_MSG_START_UPDATE_POSITION)) {
            mHandler.removeMessages(POAT_HANDLER_MSG_START_UPDATE_POSITION);
        }
        mHandler.sendEmptyMessageDelayed(POAT_HANDLER_MSG_START_UPDATE_POSITION, delayMills);
    }

    /**
     * Builds the paged URL with page size 64 from mNewPage or mAllPage, depending on the mode.
     */
    private void loadAnchorVideos(int position) {
        if (TextUtils.isEmpty(mAnchorId)) {
            LoadingBar.getInstance().dismiss();
            showLoadError();
            return;
        }
        String jsonUrl;
        if (position == NEW_VIDEO_MODE) {
            jsonUrl = MediaConstant.buildPageUrl(UrlBuilder.getAnchorVideoNewUrl(mAnchorId), mNewPage, 64);
        }
        else {
            jsonUrl = MediaConstant.buildPageUrl(UrlBuilder.getAnchorVideoVvUrl(mAnchorId), mAllPage, 64);
        }
        // Each request gets its own handler holding the mode it was made for, so a reply that
        // arrives after a tab switch still goes to the tab that asked for it.
        AnchorHandler running = mAnchorHandler;
        mAnchorHandler = new AnchorHandler(this, position);
        Log.i("AnchorDetail", "loadAnchorJson");
        // Only one video request runs at a time. While the loader is busy with the same tab's
        // request the call is dropped. A request for the other tab, the one now shown, cancels
        // the running one: the tab left asks again when it is shown without videos, or for its
        // next page.
        if (mAnchorLoader == null) {
            mAnchorLoader = new JsonLoader(new AnchorDataObserver(jsonUrl, mAnchorHandler));
        }
        else if (!mAnchorLoader.isRunning()){
            mAnchorLoader.setObserver(new AnchorDataObserver(jsonUrl,  mAnchorHandler));
        } else if (running.position != position) {
            mAnchorLoader.cancel();
            mAnchorLoader.setObserver(new AnchorDataObserver(jsonUrl,  mAnchorHandler));
        } else {
            return;
        }

        mAnchorLoader.load(jsonUrl);
    }

    /**
     * Prepares the recycler for the all-videos grid. The adapter is created once and keeps the
     * mAllVideoList reference, so later appends only need notifications. The 4 given to the layout
     * manager matches the rows of four that buildAllVideoList and onItemSelected count with.
     */
    private void setupAllVideoList() {
        int top = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_296px);
        int bottom = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_20px);

        int start = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_90px);
        int end = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_54px);

        mAnchorRecycler.setPadding(start, top, end, bottom);
        if (mAllVideoAdapter == null) {
            mAllVideoAdapter = new AnchorAdapter();
            //data
            mAllVideoAdapter.setData(mAllVideoList);
        }

        mAllVideoAdapter.setOnItemSelectedListener(this);
        if (mAllVideoLayoutManager == null) {
            mAllVideoLayoutManager = new VerticalFocusLayoutManager(
                    this, 4, 1, false);
        }
        int outOffset = getResources().getDimensionPixelOffset(R.dimen.dimen_480px);
        mAllVideoLayoutManager.setBottomPadding(outOffset);
        mAllVideoLayoutManager.setScrollTopPadding(getResources().getDimensionPixelOffset(R.dimen.dimen_20px));
        // A new decoration is made on each call. resetRecyclerAndStop in switchTab has removed the
        // previous one before this runs.
        mItemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int width = getResources().getDimensionPixelOffset(R.dimen.dimen_36px);
                int height = getResources().getDimensionPixelOffset(R.dimen.dimen_20px);

                outRect.set(0, 0, width, height);
            }
        };
        mAnchorRecycler.setLayoutManager(mAllVideoLayoutManager);
        mAnchorRecycler.addItemDecoration(mItemDecoration);
        mAnchorRecycler.setAdapter(mAllVideoAdapter);
        mAnchorRecycler.addOnScrollListener(new ScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Image loads are paused while a fling settles and resumed 420 ms after the scroll
                // goes idle, and only if it is still idle then.
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    ImageLoadUtils.pauseAll();
                }
                else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    GlobalApplication.getInstance().getMainHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mAnchorRecycler.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                                ImageLoadUtils.resumeAll();
                            }
                        }
                    }, 420);
                    // end reaching the scroll range means the grid is at its bottom: an extent of
                    // 900 and an offset of 1100 against a range of 2000 counts as the bottom.
                    int end = recyclerView.computeVerticalScrollExtent()+recyclerView.computeVerticalScrollOffset();
                    int total = recyclerView.computeVerticalScrollRange();
                    if (end >= total){
                        Log.d("AnchorDetail", "onScrollStateChanged: toBottom");
                        if (!mNewVideoType) {
                            loadMoreAllVideos();
                        }
                    }
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * Prepares the recycler for the horizontal newest-videos list. The adapter and layout manager
     * are built once and reused on later switches. When an item finishes playing, the list moves
     * focus to the next position.
     */
    private void setupNewVideoList() {

        int top = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_264px);
        int bottom = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_120px);
        mAnchorRecycler.setPadding(0, top, 0, bottom);

        if (mNewVideoAdapter == null) {
            mNewVideoAdapter = new AnchorNewVideoAdapter(this);
            mNewVideoAdapter.setData(mNewVideoList);
            mNewVideoAdapter.setPlayerControlDispatch(this);
            mNewVideoAdapter.setEnjoyStatusListener(new EnjoyStatusListener() {
                @Override
                public void playComplete(final int position) {
                    Log.d("AnchorDetail", "playComplete: position "
                            + position);  //定位下一个
                    mNewVideoLayoutManager.setFocusPosition(position + 1);
                    mAnchorRecycler.smoothScrollToPosition(position + 1);
                    // Posted, so the focus request runs after smoothScrollToPosition has started
                    // laying out the next item.
                    mAnchorRecycler.post(new Runnable() {
                        @Override
                        public void run() {
                            mAnchorRecycler.findViewHolderForAdapterPosition(position + 1).itemView.requestFocus();
                        }
                    });
                }
            });
        }
        mNewVideoAdapter.setOnItemSelectedListener(this);
        mNewVideoAdapter.setOnItemClickListener(this);
        if (mNewVideoLayoutManager == null) {
            int offset = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_75px);
            mNewVideoLayoutManager = new HorizontalFocusLayoutManager(
                    this, 1, false, offset);
        }
        // The old decoration must be removed before mItemDecoration is overwritten, or it would
        // stay attached with no reference left to remove it.
        mAnchorRecycler.removeItemDecoration(mItemDecoration);
        mItemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int top = getResources().getDimensionPixelOffset(R.dimen.dimen_18px);
                int bottom = getResources().getDimensionPixelOffset(R.dimen.dimen_2px);

                outRect.set(0,top,0,bottom);
            }
        };
        mAnchorRecycler.setLayoutManager(mNewVideoLayoutManager);
        mAnchorRecycler.addOnScrollListener(new ScrollListener(){
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Each time scrolling stops, the list may load more near its end and the player
                // frame is re-aligned 400 ms later.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int end = recyclerView.computeVerticalScrollExtent()+recyclerView.computeVerticalScrollOffset();
                    int total = recyclerView.computeVerticalScrollRange();
                    if (end >= total){
                        Log.d("AnchorDetail", "onScrollStateChanged: toBottom");
                        if (mNewVideoType) {
                            loadMoreNewVideos();
                        }
                    }
                    scheduleUpdatePosition(400);
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }
        });
        mAnchorRecycler.addItemDecoration(mItemDecoration);
        mAnchorRecycler.setAdapter(mNewVideoAdapter);
    }

    /**
     * Binds the views and installs listeners. It runs from onCreate after mAnchorId is set and
     * before any data arrives.
     */
    @SuppressLint("NewApi")
    private void initViews() {
        mAnchorHeadIcon = (ImageView)findViewById(R.id.anchor_head_icon);
        mAnchorName = (TextView)findViewById(R.id.anchor_name);
        mFunNumOfFans = (TextView) findViewById(R.id.text_num_of_fun);
        mTextNumOfVideo = (TextView) findViewById(R.id.text_num_of_video);
        //all & new video
        mNewVideoBtn = (TextView) findViewById(R.id.anchor_new_video_btn);
        mNewVideoBtn.setOnFocusChangeListener(this);
        mAllVideoBtn = (TextView) findViewById(R.id.anchor_all_video_btn);
        mAllVideoBtn.setOnFocusChangeListener(this);
        //focus
        mFocusAnchor = (RelativeLayout)findViewById(R.id.focus_anchor_btn);
        // Hidden when StrategyConfig says so, though its click listener is still set.
        if (StrategyConfig.hideFavButton()) {
            mFocusAnchor.setVisibility(View.GONE);
        }
        mFocusAnchor.setOnClickListener(this);
        mSubscribeBtn = (ImageView)findViewById(R.id.subscribe_btn);
        mFocusHint = (TextView) findViewById(R.id.anchor_focus_hint);
        //recycler
        mAnchorRecycler = (AlphaRecyclerView) findViewById(R.id.base_recycler);
        mAnchorRecycler.setTopEdge(getResources().getDimensionPixelOffset(R.dimen.dimen_280px));
        mAnchorRecycler.setOnFocusLostListener(new TvFocusListener.OnFocusLostListener() {
            @Override
            public View onFocusLost(int direction) {
                // When focus leaves the list upward, it lands on the button of the tab being
                // shown. Other directions return null.
                View nextFocus = null;
                switch (direction) {
                    case View.FOCUS_UP:
                        nextFocus = mNewVideoType ? mNewVideoBtn : mAllVideoBtn;
                        break;
                    default:
                        break;
                }
                return nextFocus;
            }
        });
        mRecyclerTail = findViewById(R.id.anchor_recycler_tail);
        mTextDescribe = (TextView) findViewById(R.id.text_anchor_describe);
        mDividerLine = findViewById(R.id.anchor_info_divide_line);
        mPlayerLayout = (PlayerFrameLayout) findViewById(R.id.player_layout);
        // 设置标记，焦点不下移：即使在后面添加元素，也只能移到layout
        mPlayerLayout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        mPlayerLayout.setPlayerStatusListener(this);
        mInfoContainer = (LinearLayout) findViewById(R.id.anchor_info_container);
        /**failed */
        mNoDataContainer = ((ViewStub) findViewById(R.id.hide_stub))
                .inflate();
        // The error panel is inflated at start and kept hidden. showLoadError reveals it and
        // labels its button to exit.
        mNoDataContainer.setVisibility(View.GONE);
        mNoDataTitle = (TextView) mNoDataContainer.findViewById(R.id.no_data_title);
        mReloadBtn = (TextView) mNoDataContainer.findViewById(R.id.reload);
        mReloadBtn.setOnClickListener(this);

        // The loading bar stays up until a reply or an error dismisses it. With an empty list,
        // switchTab(true) already starts the first new-videos load, so the same call in onCreate
        // is dropped while that load runs.
        LoadingBar.getInstance().show(this);
        switchTab(true);
        setupNewVideoList();
    }

    /**
     * Negative counts give null. Counts below 10000 are shown as they are. Below 10^8, counts are
     * shown in units of 10^4 with one decimal, for example 123456 becomes "12.3万". Larger counts
     * use units of 10^8, for example 250000000 becomes "2.5亿". The formatting uses float
     * arithmetic and the default locale.
     */
    public static String formatCount(long count) {
        String result = null;
        if (count < 0) {
            return null;
        }
        if (count < 10000) {
            result = String.valueOf(count);
        } else if (count < 100000000) {
            result = String.format("%.1f万", count * 1.0f / 10000);
        } else {
            result = String.format("%.1f亿", count * 1.0f / (10000 * 10000));
        }
        return result;
    }

    private boolean isFullScreen() {
        return mPlayerLayout != null && mPlayerLayout.isFullScreen();
    }

    /**
     * Same paging rule as the new list: with 64 items and more left, the page becomes 2. The list
     * size also counts any placeholders and related entries in the grid.
     */
    private void loadMoreAllVideos() {
        if (mTotal > mAllVideoList.size()) {
            mAllPage = mAllVideoList.size() / 64 + 1;
            loadAnchorVideos(ALL_VIDEO_MODE);
        }
    }

    /**
     * Loads related anchors for the current id. If a previous request is still running, it is
     * cancelled first.
     */
    private void loadRelatedAnchors() {
        Log.d("AnchorDetail", "loadRelativeAnchor: start");
        if (mRelativeAnchorLoader == null) {
            mRelativeAnchorLoader = new JsonLoader(new JsonLoadObserver() {

                @Override
                public boolean OnLoadResult(String url, String jsonStr) {
                    Log.i("AnchorDetail", "loadRelativeAnchor OnLoadResult, url:" + url + ", mAnchorId:" + mAnchorId);
                    // Replies for a URL other than the current anchor's are ignored, which covers
                    // requests left over from an anchor switched away from in onNewIntent.
                    if (!url.equals(UrlBuilder.getAnchorRelateUrl(mAnchorId))) {
                        Log.d("AnchorDetail", "!url.equals(HttpUrl.getRelativeAnchorUrl(mAnchorId)): return");
                        return true;
                    }
                    if (TextUtils.isEmpty(jsonStr)) {

                        Log.e("AnchorDetail", "loadRelativeAnchor OnLoadResult,jsonStr:" + jsonStr);
                        return false;
                    }
                    RelateVideoBean b = null;
                    try {
                        b = JSON.parseObject(jsonStr, RelateVideoBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Any parse failure, a non-"200" code, or missing or empty data reports false
                    // and adds nothing.
                    if (b == null || !"200".equalsIgnoreCase(b.getRetCode()) || b.getData() == null || b.getData().size() == 0) {
                        Log.e("AnchorDetail", "loadRelativeAnchor OnLoadResult, data is invalid");
                        return false;
                    }

                    if (isFinishing()) {
                        return true;
                    }
                    if (b.getData() != null) {
                        // Only the first four entries are kept, which fills one grid row.
                        if (b.getData().size() >= 4) {
                            for (int i = 0; i < 4; i++) {
                                mRelatedList.add(b.getData().get(i));
                            }
                        } else if (b.getData() != null){
                            mRelatedList.addAll(b.getData());
                        }
                    }
                    return true;
                }

                @Override
                public void OnLoadStart() {

                }

                @Override
                public void OnLoadEnd(StateCode code) {

                }

                @Override
                public void OnLoadError(String msg) {

                }
            });
        }
        else if (mRelativeAnchorLoader.isRunning()) {
            mRelativeAnchorLoader.cancel();
        }
        mRelativeAnchorLoader.load(UrlBuilder.getAnchorRelateUrl(mAnchorId));
    }

    /**
     * 主播全部视频
     * @param url 相同一个URL返回
     * @param anchorBean 后台返回实体bean
     */
    private void onAllAnchorData(String url, AnchorBean anchorBean) {

        // The loading bar is dismissed whatever the reply is, and a null bean adds nothing.
        LoadingBar.getInstance().dismiss();
        Log.i("AnchorDetail", "downloadAnchorData, url:" + url + ", data:" + anchorBean);
        if (anchorBean == null) {
            return;
        }
        if (anchorBean.getData() != null) {
            appendAllVideos(anchorBean.getData());
        }
    }

    /**
     * Handles newest-videos replies. The loading bar is always dismissed. The loading state is
     * reported before the data is applied, so an error or sold-out state shows the error panel if
     * nothing is loaded yet, or a no-more toast otherwise.
     */
    private void onNewAnchorData(String url, AnchorBean anchorBean) {

        LoadingBar.getInstance().dismiss();
        Log.i("AnchorDetail", "downloadAnchorData, url:" + url + ", data:" + anchorBean);
        if (anchorBean == null) {
            return;
        }
        if (mLoadingState != null) {
            if (mLoadingState == LoadingBar.LoadingState.ERROR
                    || mLoadingState == LoadingBar.LoadingState.SOLD_OUT) {
                if (mNewVideoList.size() == 0) {
                    showLoadError();
                }
                else {
                    GlobalApplication.getInstance().showToast(R.string.anchor_has_no_more);
                }
            }
        }
        if (anchorBean.getData() == null) {
            return;
        }
        appendNewVideos(anchorBean.getData());

    }

    /**
     * call by: schedule check
     */
    public void playCurrentItem() {
        // Runs from the play check message. It plays the focused position's holder if that holder
        // is laid out. Actual playback starts in startToPlay, the PlayerControlDispatch callback
        // given to the adapter. Any exception is printed and dropped, which leaves the player
        // idle.
        try {
            if (null == mNewVideoAdapter) {
                return;
            }
            int position = mNewVideoLayoutManager.findFocusedPosition();
            Log.d("AnchorDetail", "start play new list" + position);
            AnchorEnjoyHolder holder = (AnchorEnjoyHolder) mAnchorRecycler.findViewHolderForAdapterPosition(position);
            if (holder != null) {
                Log.d("AnchorDetail", "play: ");
                holder.playVideo();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onClick(View view) {

        // Follow clicks are debounced by 120 ms before the favorite is toggled. The reload button
        // finishes the activity, since showLoadError labels it to exit.
        int id = view.getId();
        if (id == R.id.focus_anchor_btn) {
            if (mHandler.hasMessages(POAT_HANDLER_MSG_TOGGLE_FOCUS)) {
                mHandler.removeMessages(POAT_HANDLER_MSG_TOGGLE_FOCUS);
            }
            mHandler.sendEmptyMessageDelayed(POAT_HANDLER_MSG_TOGGLE_FOCUS, 120);
        } else if (id == R.id.reload) {
            finish();
        }
    }

    /**
     * Appends an all-videos page and takes the total from it. Adapter updates are posted to the
     * recycler so they run on its thread.
     */
    private void appendAllVideos(AnchorBean.AnchorData  data) {

        final List length = Arrays.asList(data.getItems());
        final int cur = mAllVideoList.size();
        mAllVideoList.addAll(length);
        mTotal = data.getTotalnum();

        mAnchorRecycler.post(new Runnable() {
            @Override
            public void run() {
                // cur of 0 marks the first page. That is the only time related anchors and
                // placeholders are spliced in, which needs a full refresh rather than a range
                // insert.
                if (cur == 0) {
                    if (mRelatedList != null) {
                        buildAllVideoList();
                    }
                    mAllVideoAdapter.notifyDataSetChanged();
                } else {
                    // The new items are announced as inserted from index cur.
                    mAllVideoAdapter.notifyItemRangeInserted(cur,
                            length.size());
                }
                mAnchorIcon = data.getIcon();
                ImageLoadUtils.loadPlaceholder(AnchorPlayerActivity.this, mAnchorHeadIcon, data.getIcon());

            }
        });
    }

    /**
     * Appends a newest-videos page, rebuilds the player's media array so it covers every loaded
     * item, and updates the header.
     */
    private void appendNewVideos(AnchorBean.AnchorData data) {

        final List length = Arrays.asList(data.getItems());
        final int cur = mNewVideoList.size();
        mNewVideoList.addAll(length);
        if (mSpecMediaData == null) {
            mSpecMediaData = new SpecialMediaData();
        }
        mSpecMediaData.setItems(mNewVideoList.toArray(new MediaExtend[mNewVideoList.size()]));
        mTotal = data.getTotalnum();
        // The first page refreshes the whole adapter. Later pages insert the range from the old
        // size and reset the layout manager's focus position.
        if (cur == 0) {
            mAnchorRecycler.post(new Runnable() {
                @Override
                public void run() {
                    mNewVideoAdapter.notifyDataSetChanged();
                }
            });
        } else {
            mAnchorRecycler.post(new Runnable() {
                @Override
                public void run() {
                    mNewVideoLayoutManager.resetFocusPosition();
                    mNewVideoAdapter.notifyItemRangeInserted(cur,
                            length.size());
                }
            });
        }
        applyAnchorInfo(data);
        // After the first page, focus moves into the list 400 ms later and playback of item 0 is
        // scheduled, unless a video or advert is already running in the visible player.
        if (mNewPage == 1) {
            mAnchorRecycler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mAnchorRecycler.requestFocus();
                    mPlayingIndex = 0;
                    if (mPlayerLayout.getVisibility() == View.VISIBLE) {
                        if (mPlayerLayout.isPlaying() || mPlayerLayout.isAdverting()) {
                            return;
                        }
                    }
                    schedulePlayCheck();
                }
            }, 400);
        }
    }

    /**
     * Aligns the windowed player frame with the playing item in the new list. It leaves the frame
     * in place when the item's y lies outside the range of the 250px and 350px dimensions, or when
     * the top already matches. An item at y 300 within that range moves the frame's top margin to
     * 300 and its left margin to the 90px dimension.
     */
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public void updatePlayerPosition() {

        if (!isFullScreen() && null != mPlayerLayout) {
            // In window mode, the player gives up focus and focusability so the D-pad keeps moving
            // through the list.
            if (mPlayerLayout.isFocusable()) {
                mPlayerLayout.clearFocus();
                mPlayerLayout.setFocusable(false);
            }
            RelativeLayout.LayoutParams plp = (RelativeLayout.LayoutParams) mPlayerLayout.getLayoutParams();

            //update
            if (null == mNewVideoList || !mNewVideoType) {
                return;
            }

            int position = mPlayingIndex != -1 ? mPlayingIndex : 0;
            Log.i("AnchorDetail", "firstCompleteVisibleItemPosition:" + position);
            View newVideoView = mNewVideoLayoutManager.findViewByPosition(position);
            if (newVideoView == null) {
                return;
            }

            int startBound = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_90px);
            int top = (int)newVideoView.getY();
            if (top < getResources().getDimension(R.dimen.dimen_250px) || top > getResources().getDimension(R.dimen.dimen_350px)) {
                return;
            }
            if (plp.topMargin == top) {
                return;
            }
            plp.leftMargin = startBound;
            plp.topMargin = top;
            mPlayerLayout.setLayoutParams(plp);
        }
    }

    /**
     * Runs on the main thread. The icon and total are refreshed on every page, but names, tags,
     * counts and the background are set only while mCanFlush is true, that is once per anchor.
     * Tags are joined with two spaces each, so ["a","b"] gives "a  b  ". Without tags, the divider
     * is hidden and the description is emptied.
     */
    private void applyAnchorInfo(final AnchorBean.AnchorData data) {

        GlobalApplication.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                //apply anchor info
                mAnchorIcon = data.getIcon();
                ImageLoadUtils.loadPlaceholder(AnchorPlayerActivity.this, mAnchorHeadIcon, data.getIcon());
                mTotal = data.getTotalnum();
                if (!mCanFlush) {
                    return;
                }

                mAnchorName.setText(data.getName());
                String tags[] = data.getTags();
                if (tags != null && tags.length > 0) {
                    StringBuilder describe = new StringBuilder();
                    for (String tag : tags) {
                        describe.append(tag);
                        describe.append("  ");
                    }
                    mTextDescribe.setVisibility(View.VISIBLE);
                    mTextDescribe.setText(describe.toString());

                }
                else {
                    mDividerLine.setVisibility(View.GONE);
                    mTextDescribe.setText("");
                    mTextDescribe.setVisibility(View.VISIBLE);
                }
                String fun_str = formatCount(data.getSubscribe_num());
                mFunNumOfFans.setText(fun_str);
                String video_str = "" + data.getTotalnum();
                mTextNumOfVideo.setText(video_str);

                if (mInfoContainer.getVisibility() == View.GONE) {
                    mInfoContainer.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(data.getBg_img_spec())) {
                    showBlurredBackground(data.getBg_img_spec());
                }
                mCanFlush = false;
            }
        });
    }

    /**
     * Dismisses the loading bar and shows the error panel, whose only button exits the activity.
     */
    private void showLoadError() {

        LoadingBar.getInstance().dismiss();
        mNoDataContainer.setVisibility(View.VISIBLE);
        mNoDataTitle.setText("主播数据获取异常，请检查网络状况");
        mReloadBtn.setText("退出");
    }

    /**
     * Removes a pending play check. The position is only logged.
     */
    public void cancelPlayCheck(int position) {
        Log.d("AnchorDetail", "stop: position " + position);
        if (mHandler.hasMessages(POAT_HANDLER_MSG_START_PLAY_CHECK)) {
            mHandler.removeMessages(POAT_HANDLER_MSG_START_PLAY_CHECK);
        }
    }

    /**
     * Ignored unless the follow button holds focus, so changes made while focus is elsewhere
     * neither refresh the label nor toast. Otherwise the label is refreshed with a toast 100 ms
     * later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnchorHasUpdate(FavoriteChangeEvent evt) {
        if (!mFocusAnchor.hasFocus()) {
            return;
        }
        if (mHandler.hasMessages(POAT_HANDLER_MSG_STOP_KEEP_FOCUS)) {
            mHandler.removeMessages(POAT_HANDLER_MSG_STOP_KEEP_FOCUS);
        }
        mHandler.sendEmptyMessageDelayed(POAT_HANDLER_MSG_STOP_KEEP_FOCUS, 100);
    }

    /**
     * mAnchorId must be read before initViews, because its switchTab call already starts loading
     * the anchor's videos. The related-anchor and video loads then start, and the report fields
     * are set for this anchor's page.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        getWindow().setBackgroundDrawableResource(R.drawable.anchor_detail_back);
        mAnchorId = getIntent().getStringExtra("anchor_id");

        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_anchor_detail);
        initViews();

        refreshFavoriteState(false);
        loadRelatedAnchors();
        loadAnchorVideos(NEW_VIDEO_MODE);

        //report
        ClickReportInfo.getInstance().setVideo("2");
        ClickReportInfo.getInstance().setFloor("主播详情");
        mPageTag = new StringBuffer("anchor").append("_").append(mAnchorId).toString();
        ClickReportInfo.getInstance().setSceneId(mPageTag);
        ClickReportInfo.getInstance().setSource(mPageTag);
        SettingsStore.getInstance().loadLayoutSlots();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    /**
     * Focus alone switches tabs; no click is needed. The report level is set on both gaining and
     * losing focus.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (view.getId() == R.id.anchor_new_video_btn) {
            ClickReportInfo.getInstance().setLevel1(getResources().getString(R.string.anchor_btn_new_video));
            if (hasFocus && !mNewVideoType) {
                switchTab(true);
            }
        } else if (view.getId() == R.id.anchor_all_video_btn){

            ClickReportInfo.getInstance().setLevel1(getResources().getString(R.string.anchor_btn_all_video));
            if (hasFocus && mNewVideoType) {
                switchTab(false);
            }
        }
    }

    /**
     * A click in the newest-videos list takes a playing or loading video to full screen.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (mNewVideoType && !isFullScreen()) {
            updateFullScreen(true);
        }
    }

    /**
     * Prefetches before the end: in the new list within the last two positions, and in the grid
     * within the last four (one row). With 64 grid items, selecting position 60 asks for page 2.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB_MR1)
    public void onItemSelected(View view, int position) {
        if (mNewVideoType) {
            if (position >= mNewVideoAdapter.getItemCount() - 2) {
                loadMoreNewVideos();
            }
        }
        else {
            if (mAllVideoList != null && position >= mAllVideoList.size() - 4) {
                loadMoreAllVideos();
            }
        }
    }

    @Override
    public void onItemLostSelected(View view, int position) {
    }

    /**
     * Back first returns focus to the current tab's button and reaches super only when that button
     * already has focus. In the new tab it also restarts from item 0 if another item was playing.
     * Up and down are consumed in full screen during an advert.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        int fKeyCode = keyEvent.getKeyCode();
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (mNewVideoType) {
                if (!mNewVideoBtn.isFocused()) {
                    mNewVideoBtn.requestFocus();
                    if (mPlayingIndex != 0) {
                        stopToPlay();
                        mNewVideoLayoutManager.scrollToPositionWithOffset(0,0);
                        mPlayingIndex = 0;
                        schedulePlayCheck();
                    }
                    return true;
                }
            }
            else {
                if (!mAllVideoBtn.isFocused()) {
                    mAllVideoBtn.requestFocus();
                    mAllVideoLayoutManager.scrollToPositionWithOffset(0, 0);
                    return true;
                }
            }
        }
        if (fKeyCode == KeyEvent.KEYCODE_DPAD_DOWN || fKeyCode == KeyEvent.KEYCODE_DPAD_UP) {

            if (mPlayerLayout.isAdverting()) {
                if (mPlayerLayout.isFullScreen()) {
                	return true;
                }
            }

            if (mNewVideoType && mPlayerLayout != null && !mPlayerLayout.isFullScreen()) {
                Log.e("AnchorDetail", "focus check curent focusplayer focus " +
                        mPlayerLayout.hasFocus() + "recyclerview focus" + mAnchorRecycler.hasFocus());
                // In window mode, moving up or down inside the list stops the current video and
                // schedules playback of the newly focused item. At the first item going up, or the
                // last item going down, focus does not move and playback continues. Returning
                // false lets the list still handle the key.
                if (mAnchorRecycler.hasFocus()
                        && !(fKeyCode == KeyEvent.KEYCODE_DPAD_DOWN && mPlayingIndex == mNewVideoList.size() - 1)
                        && !(fKeyCode == KeyEvent.KEYCODE_DPAD_UP && mPlayingIndex == 0)) {
                    stopToPlay();

                    if (mAnchorRecycler.hasFocus()) {
                        schedulePlayCheck();
                    }
                }
                return false;
            }
            // Down from the new-videos button focuses the like control of the first visible item
            // instead of the item itself.
            if (fKeyCode ==KeyEvent.KEYCODE_DPAD_DOWN && mNewVideoType && mNewVideoBtn.isFocused()){
                int position = mNewVideoLayoutManager.findFirstVisibleItemPosition();
                if (position != RecyclerView.NO_POSITION) {
                    mNewVideoLayoutManager.resetFocusPosition();

                    AnchorEnjoyHolder holder = (AnchorEnjoyHolder) mAnchorRecycler.findViewHolderForAdapterPosition(position);
                    holder.requestGiveLikeFocus();
                    return true;
                }
            }
        }
        else if (fKeyCode == KeyEvent.KEYCODE_DPAD_LEFT && mAllVideoBtn.isFocused()) {
            // Undoes the focus block set by switchTab(false), so that left from the all button
            // reaches the new button.
            mFocusAnchor.setFocusable(true);
            mNewVideoBtn.setFocusable(true);
            mNewVideoBtn.requestFocus();
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    /**
     * A relaunch with another anchor id, or with none, resets everything and reloads, while the
     * same id only replays through a play check. mSkipResume is set first so the resume that
     * follows does not schedule a second check.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB_MR1)
    public void onNewIntent(Intent intent) {
        mSkipResume = true;
        super.onNewIntent(intent);
        stopToPlay();
        String newId = intent.getStringExtra("anchor_id");
        if (TextUtils.isEmpty(newId) || !newId.equals(mAnchorId) ) {
            //reset actions
            mNewVideoLayoutManager.resetFocusPosition();
            mAnchorId = newId;
            mPageTag = new StringBuffer("anchor").append("_").append(mAnchorId).toString();;
            ClickReportInfo.getInstance().setSceneId(mPageTag);
            ClickReportInfo.getInstance().setSource(mPageTag);
            resetAll();


            LoadingBar.getInstance().show(this);
            refreshFavoriteState(false);
            setupNewVideoList();
            loadAnchorVideos(NEW_VIDEO_MODE);
            loadRelatedAnchors();
        } else {
            schedulePlayCheck(); //replay
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the report floor when the page is left. It is not set again on resume.
        ClickReportInfo.getInstance().setFloor("");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the first resume after create or a new intent, which already scheduled playback
        // through data arrival or onNewIntent.
        if (mSkipResume) {
            mSkipResume = false;
            return;
        }
        schedulePlayCheck();
    }

    /**
     * On returning to window mode, the player blocks its children from focus again and the playing
     * item gets focus. The frame is re-aligned 400 ms later through focusItemAt.
     */
    @Override
    public void playerChangeToWindow() {
        mPlayerLayout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        focusItemAt(mPlayingIndex, true);
        mRecyclerTail.setVisibility(View.VISIBLE);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB_MR1)
    public boolean playerComplete() {

        // Returns false only when every video is loaded and the last one is playing: with 10
        // total, 10 loaded and index 9. Otherwise it may fetch the next page and returns true.
        if (mTotal == mNewVideoList.size() && mPlayingIndex == mTotal - 1) {
            return false;
        }
        loadMoreNewVideos();
        return true;
    }

    @Override
    public void playerNoAuthority(int waitTime, String mediaId) {

    }

    @Override
    public void playerOnPrepare() {
        if (mPlayerLayout.isAdverting()) {
            return;
        }
        // A prepared video is paused at once when mPauseByPeak is set, except during an advert.
        if (mPauseByPeak) {
            mPlayerLayout.pause();
        }
    }

    @Override
    public void playerExit() {

    }

    @Override
    public void playerError() {

    }

    @Override
    public void playerPayToSkipAd(String s) {

    }

    @Override
    public void onFirstFrame() {

    }

    @Override
    public void playerWantHighClarity(String url) {

    }

    @Override
    public void playerAdPosition(String url, String adPositionId, AbsPlayerFrameLayout.AdPositionInfo adPosition) {

    }

    @Override
    public void playerToPlay(String playIndex, int toPlayIndex, int relativeIndex) {
        Log.i("AnchorDetail", "playerToPlay, mediaId:" + playIndex + ", relative_index:" + relativeIndex
                + ", playingIndex:" + mPlayingIndex + "toplayindex " + toPlayIndex);
        // The player moved to another item on its own, so the list scrolls to it. Focus follows
        // only when the list holds focus and the item's view is laid out.
        if (relativeIndex != mPlayingIndex) {
            RecyclerView.ViewHolder holder = mAnchorRecycler.findViewHolderForAdapterPosition(relativeIndex);
            if (mNewVideoLayoutManager.findFocusedPosition() != relativeIndex) {
                if (mAnchorRecycler.hasFocus() && holder != null && !holder.itemView.hasFocus()) {
                    holder.itemView.requestFocus();
                }
                mNewVideoLayoutManager.scrollToPositionWithOffset(relativeIndex, 0);
            }
        }
        mPlayingIndex = relativeIndex;
        //schedule update
        if (!isFullScreen()) {
            scheduleUpdatePosition(400);
        }
        // Prefetches when playback reaches the last two loaded items while more remain.
        if (mPlayingIndex >= mNewVideoAdapter.getItemCount() - 2 && mNewVideoList.size() < mTotal) {
            loadMoreNewVideos();
        }
    }

    @Override
    public void videoInChildBlack(String message, String mediaId) {

    }

    @SuppressLint("NewApi")
    @Override
    public void startToPlay(int position, String playIndex) {
        // In window mode the frame is shown without focus and plays the whole loaded list from the
        // given index. If the player is already full screen, it takes focus instead.
        if (!isFullScreen()) {
            mPlayerLayout.setFocusable(false);
            mPlayerLayout.setVisibility(View.VISIBLE);
            mPlayerLayout.setShowProgress();
            mPlayerLayout.playSpecial(mSpecMediaData, playIndex, position);
        }
        if (isFullScreen()) {
            mPlayerLayout.setFocusable(true);
            mPlayerLayout.requestFocus();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB_MR1)
    @Override
    public void stopToPlay() {
        Log.d("AnchorDetail", "==stopToPlay: ");
        // Playback is stopped and the frame hidden only in window mode. A full-screen video keeps
        // playing, while any pending play check is always cancelled.
        if (!isFullScreen() && mPlayerLayout.getVisibility() == View.VISIBLE) {
            mPlayerLayout.stopPlayback(false);
            mPlayerLayout.setVisibility(View.INVISIBLE);
        }
        int position = mPlayingIndex;
        cancelPlayCheck(position);
    }

    /**
     * Static, with only a weak reference to the activity, so a pending reply does not keep a
     * finished activity alive. A reply that arrives after the activity is gone is ignored.
     */
    public static class AnchorHandler   implements AnchorDataObserver.AnchorDataHandle {
        WeakReference<AnchorPlayerActivity> activityRef;
        /**
         * Mode of the request this handler was created for, set in the constructor or by
         * setPosition.
         */
        int position;

        AnchorHandler(AnchorPlayerActivity activity, int position) {
            activityRef = new WeakReference<>(activity);
            this.position = position;
        }

        synchronized public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void handleAnchorData(String url, AnchorBean data, LoadingBar.LoadingState state) {
            AnchorPlayerActivity activity = activityRef.get();
            if (activity != null) {
                activity.mLoadingState = state;
                // The data goes to the tab whose mode this handler's request was made for.
                if (this.position == NEW_VIDEO_MODE) {
                    activity.onNewAnchorData(url, data);
                }
                else {
                    activity.onAllAnchorData(url, data);
                }
                // A sold-out anchor is also removed from the stored favorites.
                if (state == LoadingBar.LoadingState.ANCHOR_SOLD_OUT) {
                    FavoriteDao.getInstance().deleteById(activity.mAnchorId, "anchor");
                }
            }
        }
    }
}
