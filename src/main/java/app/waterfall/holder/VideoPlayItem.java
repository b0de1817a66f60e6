/*
 * Runs a home-screen card that pairs a small-window video player with a vertical play list of
 * MediaExtend items. bind() deduplicates the items into PlayListAdapter, copies them into
 * mMediaData and hands them to MixPlayerManager, which drives playback across mPlayerFrame and the
 * optional mYoukuPlayer. When StrategyConfig allows window playback and mAutoPlay is true, row
 * selection and clicks call MixPlayerManager directly. Otherwise the card shows a poster per item,
 * and the static LoopHandler advances mCurrentIndex every SWITCH_TIME milliseconds. mCurrentIndex
 * is the cursor shared by the handler, the click and selection callbacks and selectPlayIndex(),
 * which is the only place that loads a poster; restoreRunnable reposts itself on the main handler
 * to refresh playing icons until it is removed.
 */
package app.waterfall.holder;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.funsupport.v7.widget.RecyclerView;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.core.AppConfig;
import app.core.GlobalApplication;
import app.common.device.StrategyConfig;
import app.common.image.ImageLoadUtils;
import app.common.image.ImageLoaderWrapper;
import app.common.util.DimenUtils;
import app.core.util.DeviceUtil;
import app.core.util.LaunchTimePrinter;
import app.nav.PageRouter;
import app.partner.AppType;
import app.player.ui.PlayingItemView;
import app.report2.ClickReportInfo;
import app.report2.ReportUtil;
import app.report2.SettingsStore;
import app.common.focus.CenteredImageSpan;
import app.home.section.MixPlayerManager;
import app.tv.core.widget.layout.PlayListLayoutManager;
import app.ui.util.YoukuPlayerLoader;
import tv.fun.advert.bean.UrlBean;
import tv.fun.orange.base.bean.RetrieveListObject;
import tv.fun.orange.base.initdata.HomeInitDataManager;
import tv.fun.orange.commonres.widget.MiddleRecyclerView;
import tv.fun.orange.commonres.widget.TvRecyclerView;
import tv.fun.orange.commonres.widget.TvRelativeLayout;
import tv.fun.orange.event.AdH5ClickEvent;
import tv.fun.orange.media.bean.IJsonDataObject;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.media.bean.SpecialMediaData;
import tv.fun.orange.media.constants.MediaConstant;
import tv.fun.orange.player.ui.PlayerFrameLayout;
import tv.fun.orange.playerview.AbsPlayerFrameLayout;
import tv.fun.orange.waterfall.R;
import tv.fun.orange.waterfall.item.IPlaySupportItem;

/**
 * Registered as the click listener of playerContainer and, through mAdapter, as the click and
 * selection listener handed to every play list row holder.
 */
public class VideoPlayItem extends MediaViewHolder implements TvRecyclerView.OnItemClickListener, TvRecyclerView.OnItemSelectedListener,IPlaySupportItem{

    private static final String TAG = "VideoPlayItem";

    /**
     * The only message LoopHandler handles; each one is a single carousel step.
     */
    private static final int MESSAGE_PLAY_SWITCH = 1;
    /**
     * Delay in milliseconds between carousel steps, so each poster stays on screen for 7 seconds
     * before the next switch.
     */
    private static final int SWITCH_TIME = 7000;

    /**
     * Static, so each new VideoPlayItem replaces it; removeLoopMessages, cancelLoop and
     * getLoopHandler act on the handler of the most recently constructed card, and that handler
     * refers back to its card only through a weak reference.
     */
    public static LoopHandler mLoopHandler;

    public PlayerFrameLayout mPlayerFrame;

    public AbsPlayerFrameLayout mYoukuPlayer;

    public FrameLayout mYoukuPlayerContainer;

    public MiddleRecyclerView mPlayList;
    public PlayListAdapter mAdapter;
    public PlayListLayoutManager mLayoutManager;
    public View playerContainer;
    public View playListContainer;
    public ImageView mPoster;
    public ImageView mTag;
    public View mMaskImage;

    public MediaExtend mMediaExtend;

    public SpecialMediaData mMediaData = new SpecialMediaData();

    /**
     * Row holder last started by a click or by playToIndex; kept so its style can be reset with
     * setNormalStyle before the next row takes over.
     */
    public RecyclerView.ViewHolder mPlayingHolder;

    /**
     * Item count from the last bind or recommend merge; when positive, selectPlayIndex limits its
     * random pick to the smaller of this and mMediaData's length.
     */
    public int itemCount = 0;

    /**
     * One-shot media id read by selectPlayIndex(-1): it is matched against mMediaData and then
     * cleared to the empty string whether or not it matched.
     */
    public String mToPlayMediaId = "";
    /**
     * Cursor into the play list rows, read and written by LoopHandler, the click and selection
     * callbacks and selectPlayIndex; -1 means nothing has been chosen yet.
     */
    public volatile int mCurrentIndex = -1;
    /**
     * Index the next startToPlay uses; -1 makes startToPlay pick one through selectPlayIndex(-1),
     * and startToPlay resets it to -1 after reading it.
     */
    public int mToPlayIndex = -1;
    public Context mContext;
    /**
     * Makes the first fallback pick of a "recommend" card index 0 instead of a random one; cleared
     * after that single use.
     */
    public boolean mIsFirst = true;
    /**
     * Changed only through setAutoPlay, which ignores non-recommend cards; when false the card
     * runs the poster carousel and row clicks open the full player.
     */
    public boolean mAutoPlay = true;
    /**
     * True while the current row is paused by a click; setPauseState mirrors it into the adapter
     * so rows can show the pause icon.
     */
    public boolean mPause = false;

    /**
     * Builds the views, attaches both players to MixPlayerManager and wires the play list's
     * adapter, layout manager and listeners; it also replaces the static mLoopHandler with one
     * bound to this card.
     */
    public VideoPlayItem(View itemView,int type) {
        super(itemView,type);
        mLoopHandler = new LoopHandler(this);

        mContext = itemView.getContext();
        playerContainer = rootView.findViewById(R.id.player_container);
        playListContainer = rootView.findViewById(R.id.play_list_container);
        playerContainer.setOnClickListener(this);
        mPoster = (ImageView) rootView.findViewById(R.id.poster);
        mTag = (ImageView) rootView.findViewById(R.id.tag);
        mMaskImage = rootView.findViewById(R.id.light);
        mPlayerFrame = (PlayerFrameLayout) rootView.findViewById(R.id.video_player_view);
        // The second player and its container are only set up when AppType.isOrangeApp() holds;
        // otherwise mYoukuPlayer stays null.
        if (AppType.isOrangeApp()) {
            mYoukuPlayerContainer = (FrameLayout) rootView.findViewById(R.id.fl_youku_play_container);
            mYoukuPlayer = (AbsPlayerFrameLayout) YoukuPlayerLoader.createPlayerLayout(mContext);
            mYoukuPlayerContainer.addView(mYoukuPlayer);
            
            // Sized to the 852px by 482px dimension resources, kept unfocusable and hidden, with a
            // black background behind the video.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mYoukuPlayer.getLayoutParams();
            layoutParams.width = DimenUtils.getPixelSize(R.dimen.dimen_852px);
            layoutParams.height = DimenUtils.getPixelSize(R.dimen.dimen_482px);
            mYoukuPlayer.setLayoutParams(layoutParams);
            mYoukuPlayer.setFocusable(false);
            mYoukuPlayer.setVisibility(View.GONE);

            mYoukuPlayer.setBackgroundColor(Color.parseColor("#000000"));
        }
        // Registers both players with the shared manager; setPlayerView repeats this same call to
        // re-attach them.
        MixPlayerManager.getInstance().attachPlayers(this, mPlayerFrame, mYoukuPlayer);

        mPlayerFrame.setPlayerPage("home");
        // Supplies ids for preloading from the items after the manager's current index: for
        // preloadCount 3 and index 5 it checks items 6, 7 and 8, keeping only non-isYouku items
        // with a non-empty media id, so the list can be shorter than preloadCount.
        mPlayerFrame.setPreloadConfigListener(new PlayerFrameLayout.PreloadConfigListener() {
            @Override
            public List<String> getPreloadVideoIds(int preloadCount) {
                List<String> preloadVideoIds = new ArrayList<>(preloadCount);
                for (int i = 0; i < preloadCount; i++) {
                    MediaExtend media = MixPlayerManager.getInstance().getMediaAt(MixPlayerManager.getInstance().getCurrentIndex() + i + 1);
                    if (media != null && !media.isYouku() && !TextUtils.isEmpty(media.getMedia_id())) {
                        preloadVideoIds.add(media.getMedia_id());
                    }
                }
                return preloadVideoIds;
            }

            @Override
            public List<String> getPreloadEpisodeIds(int preloadCount) {
                // Episode preloading is not provided; the listener returns null here.
                return null;
            }
        });

        mPlayList = (MiddleRecyclerView) rootView.findViewById(R.id.play_list);
        // In home mode 1 the play list container is hidden, although the list's adapter and
        // listeners are still set up below.
        if(MediaViewHolder.getHomeMode() == 1){
            playListContainer.setVisibility(View.GONE);

        }

        // Pressing enter on the list removes the pending restoreRunnable, which stops the
        // repeating icon refresh until something posts it again.
        mPlayList.setOnEnterClickListener(new MiddleRecyclerView.OnEnterClickListener() {
            @Override
            public boolean onEnterClick() {
                GlobalApplication.getInstance().getMainHandler().removeCallbacks(getRestoreRunnable(VideoPlayItem.this));
                return false;
            }
        });
        mPlayList.setNeedDownFocus(true);
        // Adds a 5px gap below each row and, when drawing, widens the list's clip bounds.
        mPlayList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.bottom =GlobalApplication.getApplication().getResources().getDimensionPixelSize(R.dimen.dimen_5px);
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                // On SDK 19 and above the clip rect is pushed 20px past the left and right edges
                // and 12px past top and bottom; after the first adjustment the left edge already
                // equals the target value, so the bounds are not set again on later draws.
                if (Build.VERSION.SDK_INT >= 19) {
                    Rect clipRect = parent.getClipBounds();
                    if (clipRect == null) {
                        clipRect = new Rect();
                    }
                    int left = -DimenUtils.getPixelSize(R.dimen.dimen_20px);
                    if (clipRect.left != left) {
                        clipRect.left = left;
                        clipRect.right = parent.getRight() + DimenUtils.getPixelSize(R.dimen.dimen_20px);
                        clipRect.top = parent.getTop() - DimenUtils.getPixelSize(R.dimen.dimen_12px);
                        clipRect.bottom = parent.getBottom() + DimenUtils.getPixelSize(R.dimen.dimen_12px);
                        parent.setClipBounds(clipRect);
                    }
                }
                super.onDraw(c, parent, state);
            }
        });

        // Non-recommend cards stop focus from leaving the play list to the right.
        if(viewType != ITEM_TYPE_RECOMMEND_PLAY){
            mPlayList.setBlockFocusOutDirections(View.FOCUS_RIGHT);
        }
        mPlayList.setClipChildren(true);

        mLayoutManager = new PlayListLayoutManager(mContext, RecyclerView.VERTICAL, false);
        mLayoutManager.setOffsets(0, -DimenUtils.getPixelSize(R.dimen.dimen_60px));
        // Recommend-play cards inflate the anchor row layout and push mAutoPlay to the adapter;
        // the adapter's setAutoPlay(true) also clears any pending carousel message.
        mAdapter = new PlayListAdapter(mContext, viewType == ITEM_TYPE_RECOMMEND_PLAY);
        if(viewType == ITEM_TYPE_RECOMMEND_PLAY){
            mAdapter.setAutoPlay(mAutoPlay);

        }

        mPlayList.setAdapter(mAdapter);//设置Adapter
        mPlayList.setItemAnimator(null);//禁止播放动画
        mPlayList.setHasFixedSize(true); //设置子列表大小固定值
        // In no-focus mode the list does not remember the focused row.
        if (AppConfig.noFocusMode) {
            mPlayList.setRememberFocus(false);
        }
        mPlayList.setLayoutManager(mLayoutManager);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemSelectedListener(this);

        if(StrategyConfig.isSpecialBox()){
            ((ViewGroup)rootView).setClipChildren(true);

        }
    }


    /**
     * Presets the index startToPlay will use, so startToPlay skips its own selectPlayIndex(-1)
     * call.
     */
    public void setToPlayIndex(int currentIndex){
        mToPlayIndex = currentIndex;
    }


    /**
     * Cancels any fade started by fadeOutPoster and restores full opacity and visibility, so the
     * poster of a newly chosen item is not left transparent or hidden by fadeListener.
     */
    public void resetPoster() {
        mPoster.animate().cancel();
        mPoster.setAlpha(1f);
        mPoster.setVisibility(View.VISIBLE);
    }

    /**
     * After the base marking, drops the poster and tag images: each drawable is cleared only when
     * ImageLoadUtils.tryShowLoadedImage returns true, and each view's pending request is cleared
     * in both cases.
     */
    @Override
    public void markPendingRefresh() {
        super.markPendingRefresh();

        Log.d(TAG, "recycleImage");
        if (mPoster != null) {
            if (ImageLoadUtils.tryShowLoadedImage(mPoster)) {
                mPoster.setImageDrawable(null);
                Log.d(TAG, "recycleImage done");
            }
            ImageLoadUtils.clearViewRequest(mPoster);
        }
        if (mTag != null) {
            if (ImageLoadUtils.tryShowLoadedImage(mTag)) {
                mTag.setImageDrawable(null);
            }
            ImageLoadUtils.clearViewRequest(mTag);
        }
    }

    /**
     * Static and null-safe; acts on whichever LoopHandler was created last, and the hasMessages
     * check only skips a removal when nothing is queued.
     */
    public static void removeLoopMessages(int message) {
        Handler handler = mLoopHandler;
        if (handler == null) {
            return;
        }
        if (handler.hasMessages(message)) {
            mLoopHandler.removeMessages(message);
        }
    }


    /**
     * Alias used by PlayListAdapter.setAutoPlay to stop the carousel.
     */
    public static void cancelLoop(int message) {
        removeLoopMessages(message);
    }

    /**
     * Marks the row as the adapter's playing id and refreshes the list selection; switching to a
     * different index first clears the paused state, and an index at or past mMediaData's length
     * is ignored.
     */
    public final void updatePlayImage(int index) {
        if (index >= mMediaData.getItems().length) {
            return;
        }
        String mediaId = mMediaData.getItems()[index].getMedia_id();
        Log.d(TAG, "updatPlayImage, MediaExtend:" + mediaId);
        mAdapter.setPlayingMediaId(mediaId);
        if (mCurrentIndex != index) {
            setPauseState(false);
        }
        mCurrentIndex = index;
        mPlayList.refreshItemSelection(index);
    }

    /**
     * Once the base bind accepts the data, a MediaExtend with at least one item is deduplicated
     * into mAdapter, copied into mMediaData, published to MixPlayerManager, and a starting index
     * is picked and stored in mToPlayIndex.
     */
    @Override
    public boolean bind(Object data) {
        boolean result = super.bind(data);
        if (!result)
            return result;

        // The poster is cleared for any accepted data; a new one is loaded only when
        // selectPlayIndex runs below.
        mPoster.setImageDrawable(null);
        if (data instanceof MediaExtend) {
            MediaExtend mediaExtend = (MediaExtend) data;
            // A MediaExtend with a null or empty item list leaves the card's list untouched and
            // returns the base result.
            if(mediaExtend == null || mediaExtend.getItems() == null || mediaExtend.getItems().size() == 0) {
                return result;
            }

            // Recommend cards with 4 or fewer items take the cached recommend list instead; when
            // nothing is cached the list is loaded asynchronously and merged on arrival, while
            // this bind goes on with the short list.
            if(viewType == ITEM_TYPE_RECOMMEND_PLAY && mediaExtend.getItems().size() <= 4){
                Log.d(TAG, "bindData recommend play item playlist data is less");
                RetrieveListObject recomLisetObject = HomeInitDataManager.getInstance().getRecommendList();
                if(recomLisetObject != null){
                    // The cached list replaces the items outright rather than being merged with
                    // them.
                    mediaExtend.setItems(recomLisetObject.getData());
                }else{
                    HomeInitDataManager.getInstance().loadRecommendPlayList(new HomeInitDataManager.LoadCallback() {
                        @Override
                        public void onLoadFinish(boolean isSuccess, boolean isCached, boolean isDataChanged, IJsonDataObject dataObject) {
                            if(isSuccess && HomeInitDataManager.getInstance().getRecommendList() != null){
                                // The merge runs on the main thread because it updates the adapter
                                // and its list view.
                                GlobalApplication.getInstance().runOnMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Log.d(TAG, "loadRecommendPlayList success, refresh play list");
                                        // Appends only new ids to the list held by mMediaExtend:
                                        // current [a, b] and loaded [b, c, a, d] drop b and a,
                                        // giving [a, b, c, d]; then the same adapter, mMediaData,
                                        // MixPlayerManager and itemCount updates as in bind are
                                        // repeated.
                                        ArrayList<MediaExtend> items =  getMediaExtendOf(VideoPlayItem.this).getItems();
                                        ArrayList<MediaExtend> addItems = new ArrayList<>(HomeInitDataManager.getInstance().getRecommendList().getData());
                                        Iterator<MediaExtend> iterator =  addItems.iterator();
                                        while(iterator.hasNext()){
                                            MediaExtend addItem = iterator.next();
                                            boolean is_duplicate = false;
                                            for(MediaExtend item :items){
                                                if(TextUtils.equals(addItem.getMedia_id(),item.getMedia_id())){
                                                    is_duplicate = true;
                                                    break;
                                                }
                                            }
                                            if(is_duplicate){
                                                iterator.remove();
                                            }
                                        }
                                        items.addAll(addItems);
                                        getMediaExtendOf(VideoPlayItem.this).setItems(items);
                                        getAdapterOf(VideoPlayItem.this).setItems(getMediaExtendOf(VideoPlayItem.this).getItems(), getPageName());
                                        getAdapterOf(VideoPlayItem.this).notifyDataSetChanged();
                                        // The array is sized to the adapter's deduplicated count,
                                        // so mMediaData can be shorter than mMediaExtend's item
                                        // list when ids repeat.
                                        MediaExtend[] items_array = new MediaExtend[getAdapterOf(VideoPlayItem.this).getItemCount()];
                                        getMediaDataOf(VideoPlayItem.this).setItems(getAdapterOf(VideoPlayItem.this).items.toArray(items_array));
                                        MixPlayerManager.getInstance().setSpecialMediaData(getMediaDataOf(VideoPlayItem.this));
                                        Log.i(TAG, "bindData, load recommend play list items.size:" + getMediaExtendOf(VideoPlayItem.this).getItems().size());
                                        MixPlayerManager.getInstance().setMediaItems(getMediaDataOf(VideoPlayItem.this).getItems());
                                        setItemCount(VideoPlayItem.this,getMediaExtendOf(VideoPlayItem.this).getItems().size());
                                    }
                                });

                            }
                        }
                    });
                }
            }
            // mMediaExtend keeps the raw item list, whose indexes onClick and playItemAt use;
            // mMediaData is built from the adapter's deduplicated copy, so its indexes match the
            // rows.
            mMediaExtend = mediaExtend;

            mAdapter.setItems(mediaExtend.getItems(), getPageName());
            mAdapter.notifyDataSetChanged();
            MediaExtend[] items = new MediaExtend[mAdapter.getItemCount()];
            mMediaData.setItems(mAdapter.items.toArray(items));
            MixPlayerManager.getInstance().setSpecialMediaData(mMediaData);

            Log.i(TAG, "bindData, items.size:" + mediaExtend.getItems().size());

            MixPlayerManager.getInstance().setMediaItems(mMediaData.getItems());
            // Counts the raw list, including any duplicates the adapter dropped; selectPlayIndex
            // takes the smaller of this and mMediaData's length.
            itemCount = mediaExtend.getItems().size();
            // Passing -1 runs the fallback chain in selectPlayIndex (pending media id, first
            // recommend pick, random) and loads that item's poster.
            selectPlayIndex(-1);

            // Remembered so the next startToPlay plays the item whose poster is now showing.
            mToPlayIndex = mCurrentIndex;


        }

        // The launch timing mark runs for every bind the base accepted, whatever the data type.
        LaunchTimePrinter.markHomeFirstItemShow();

        return result;
    }

    @Override
    public View getPlayListView() {
        return mPlayList;
    }

    /**
     * Chooses the player from the isYouku flag of mMediaData's item at mCurrentIndex, so it needs
     * bound items and a non-negative index.
     */
    @Override
    public AbsPlayerFrameLayout getPlayerView() {
        if (mMediaData != null) {
            if (mMediaData.getItems()[mCurrentIndex].isYouku()) {
                return mYoukuPlayer;
            } else {
                return mPlayerFrame;
            }
        } else {
            return mPlayerFrame;
        }
    }

    /**
     * Reloads happen only while the poster is visible; the poster and the tag are each reloaded
     * from the URL ImageLoaderWrapper recorded for a failed load, when there is one.
     */
    @Override
    public void resetPendingRefresh() {
        super.resetPendingRefresh();

        if (mPoster != null && mPoster.getVisibility() == View.VISIBLE) {
            String posterUrl = ImageLoaderWrapper.getFailedImageUrl(mPoster);
            if (posterUrl != null) {
                ImageLoadUtils.loadImageSimple(getContext(), mPoster, posterUrl);
            }
            String tagUrl = ImageLoaderWrapper.getFailedImageUrl(mTag);
            if (tagUrl != null) {
                ImageLoadUtils.loadImageDefault(getContext(), mTag, tagUrl);
            }
        }
    }

    /**
     * Asks whichever player MixPlayerManager reports as current; returns false when that player
     * does not exist.
     */
    @Override
    public boolean isPlaying() {
        if (MixPlayerManager.getInstance().isCurrentYouku()) {
            if (mYoukuPlayer != null) {
                return mYoukuPlayer.isPlaying();
            }
        } else {
            if (mPlayerFrame != null) {
                return mPlayerFrame.isPlaying();
            }
        }
        return false;
    }

    /**
     * Keeps mPause and the adapter's pausing flag in step; rows read the flag through
     * showPauseIcon when they refresh their icons.
     */
    public void setPauseState(boolean pauseState) {
        mPause = pauseState;
        PlayListAdapter.applyPausing(mAdapter, mPause);
    }


    /**
     * Ignored for other view types, so only recommend-play cards can leave auto-play mode.
     */
    @Override
    public void setAutoPlay(boolean autoPlay) {
        if(viewType == ITEM_TYPE_RECOMMEND_PLAY) {
            mAutoPlay = autoPlay;
            if(mAdapter != null){
                mAdapter.setAutoPlay(autoPlay);
            }
        }
    }

    /**
     * Builds the lists passed to the full player, which receive only non-isYouku items, in their
     * original order.
     */
    public final ArrayList<MediaExtend> getNonYoukuItems(ArrayList<MediaExtend> input) {
        ArrayList<MediaExtend> output = new ArrayList<>();
        for (MediaExtend item : input) {
            if (!item.isYouku()) {
                output.add(item);
            }
        }
        return output;
    }

    /**
     * Maps an index in the full list to the same item's index in the getNonYoukuItems output by
     * subtracting the isYouku items before it: flags [N, Y, N, Y, N] and index 4 give 4 - 2 = 2;
     * the result is clamped at 0.
     */
    public final int toNonYoukuIndex(ArrayList<MediaExtend> input, int index) {
        int youkuCount = 0;
        for (int i = 0; i < index && i < input.size(); ++i) {
            if (input.get(i).isYouku()) {
                ++youkuCount;
            }
        }
        return index - youkuCount >= 0 ? index - youkuCount : 0;
    }

    /**
     * In auto-play mode the manager's index decides which item is current; in carousel mode the
     * card's own mCurrentIndex does.
     */
    public final int getCurrentPlayIndex() {
        int currentIndex = MixPlayerManager.getInstance().getCurrentIndex();
        if (!mAutoPlay) {
            currentIndex = mCurrentIndex;
        }
        return currentIndex;
    }


    /**
     * Re-attaches this card's own two players; the passed view is not used.
     */
    @Override
    public void setPlayerView(AbsPlayerFrameLayout digPlayer) {
        MixPlayerManager.getInstance().attachPlayers(this, mPlayerFrame, mYoukuPlayer);
    }

    /**
     * 设置要播放的MediaId
     */
    @Override
    public void setToPlayMediaId(String mediaId){
        mToPlayMediaId = mediaId;
    }


    /**
     * Pauses the manager's current player unless it is showing an advert; returns whether a pause
     * was issued, and onItemClick sets the pause state only when it was.
     */
    public final boolean pausePlay() {
        Log.i(TAG, "pausePlay");
        if (MixPlayerManager.getInstance().isCurrentYouku()) {
            if (mYoukuPlayer != null && !mYoukuPlayer.isAdverting()) {
                mYoukuPlayer.pause();
                return true;
            }
        } else {
            if (mPlayerFrame != null && !mPlayerFrame.isAdverting()) {
                mPlayerFrame.pause();
                return true;
            }
        }
        return false;
    }

    /**
     * Restarts the manager's current player; unlike pausePlay there is no advert check.
     */
    public final void resumePlay() {
        Log.i(TAG, "resumePlay");
        if (MixPlayerManager.getInstance().isCurrentYouku()) {
            if (mYoukuPlayer != null) {
                mYoukuPlayer.start();
            }
        } else {
            if (mPlayerFrame != null) {
                mPlayerFrame.start();
            }
        }
    }

    /**
     * Fills the shared ClickReportInfo singleton starting from reset, so fields from earlier
     * reports do not carry over; the address is "1_" plus the 1-based position, so index 2 gives
     * "1_3".
     */
    public final void reportItemClick(MediaExtend mediaExtend, int index) {
        if (mediaExtend != null) {
            ClickReportInfo.getInstance().reset();
            SettingsStore.getInstance().savePlaybackSettings();
            ClickReportInfo.getInstance().setPlayFlag(mediaExtend.getSource());
            ClickReportInfo.getInstance().setFloor(getPageName());
            ClickReportInfo.getInstance().setAddr("1" + "_" + String.valueOf(index + 1));
            // Items with an stp value first send a recommend-show report whose text joins action
            // template, report id, stp and mtype with colons, and the item is marked as shown.
            if (!TextUtils.isEmpty(mediaExtend.getStp())) {
                StringBuffer buffer = new StringBuffer();
                buffer.append(mediaExtend.getAction_template())
                        .append(":" + MediaConstant.getReportId(mediaExtend.getAction_template(), mediaExtend))
                        .append(":" + mediaExtend.getStp())
                        .append(":" + mediaExtend.getMtype());
                mediaExtend.setRecommendShow(true);
                ReportUtil.sendRecommendShow(ClickReportInfo.getInstance(), "1",
                        ClickReportInfo.getInstance().getFloor(), buffer.toString());
            }

            ClickReportInfo.getInstance().setCategory("1");
            ClickReportInfo.getInstance().setContentId(mediaExtend.getMedia_id());
            ClickReportInfo.getInstance().setClickType("4");
            ClickReportInfo.getInstance().setVideo("2");
            ClickReportInfo.getInstance().setChannel(mediaExtend.getMtype());
            ReportUtil.sendClickReport(ClickReportInfo.getInstance());
        }
    }

    /**
     * Resets the shared report info and sets floor, address and play type but sends nothing
     * itself; it runs right before MixPlayerManager.playMedia in onItemClick and startToPlay.
     */
    public void reportPlaylistShow() {
        ClickReportInfo.getInstance().reset();
        ClickReportInfo.getInstance().setFloor(getPageName());
        ClickReportInfo.getInstance().setAddr(String.valueOf(getSourceType()));
        SettingsStore.getInstance().savePlaybackSettings();
        ClickReportInfo.getInstance().setPlayType("2");
    }

    /**
     * Drives the poster carousel; because the card is held weakly, a message that arrives after
     * the card has been collected is dropped.
     */
    public static class LoopHandler extends Handler {
        public WeakReference<VideoPlayItem> playerRef;

        public LoopHandler(VideoPlayItem view) {
            playerRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            VideoPlayItem view = playerRef.get();
            if (view == null)
                return;
            Log.i(TAG, "msg what:" + msg.what);

            switch (msg.what) {
                // Advances mCurrentIndex with wrap-around: with 5 rows, 4 becomes 0, 2 becomes 3
                // and -1 becomes 0, and the manager's index is set to match.
                case MESSAGE_PLAY_SWITCH:
                    int num = getAdapterOf(view).getItemCount();
                    if (num > 0) {
                        if (getCurrentIndex(view) >= num - 1) {
                            setCurrentIndex(view, 0);
                        } else {
                            incrementCurrentIndex(view);
                        }
                        MixPlayerManager.getInstance().setCurrentIndex(getCurrentIndex(view));
                        // An advert row is played through MixPlayerManager instead of shown as a
                        // poster, but only when the list has a child view at that position; the
                        // loop then stops without rescheduling.
                        if(getCurrentIndex(view) >= 0){
                            View childAt = getPlayListOf(view).getChildAt(getCurrentIndex(view) % num);
                            if(null != childAt && ((MediaExtend) PlayListAdapter.getItems(getAdapterOf(view)).get(getCurrentIndex(view))).isAdvertCast()){
                                removeMessages(MESSAGE_PLAY_SWITCH);
                                MixPlayerManager.getInstance().playMedia(getCurrentIndex(view));
                                MediaExtend[] items = getMediaDataOf(view).getItems();
                                MediaExtend mediaExtend = items[getCurrentIndex(view) % items.length];
                                String mediaId = mediaExtend.getMedia_id();
                                getAdapterOf(view).setPlayingMediaId(mediaId);
                                getPlayListOf(view).scrollToPosition(getCurrentIndex(view));
                                getPlayListOf(view).refreshItemSelection(getCurrentIndex(view));
                                selectIndex(view ,getCurrentIndex(view));
                                getPosterOf(view).setVisibility(View.INVISIBLE);
                                return;
                            }
                        }
                        // 切换到下一个视频播放
                        getPosterOf(view).setVisibility(View.VISIBLE);
                        if (MixPlayerManager.getInstance().isCurrentYouku()) {
                            getYoukuPlayerOf(view).setVisibility(View.GONE);
                        } else {
                            getPlayerFrameOf(view).setVisibility(View.GONE);
                        }
                        selectIndex(view, getCurrentIndex(view));
                        // Clearing queued switches before rescheduling keeps at most one step
                        // pending, so the carousel cannot speed up.
                        if (getLoopHandler().hasMessages(MESSAGE_PLAY_SWITCH)) {
                            getLoopHandler().removeMessages(MESSAGE_PLAY_SWITCH);
                        }
                        Log.d(TAG, "==handleMessage, mCurrentPlayIndex:" + getCurrentIndex(view));

                        MediaExtend[] items = getMediaDataOf(view).getItems();
                        // The modulo keeps the lookup inside mMediaData.
                        MediaExtend mediaExtend = items[getCurrentIndex(view) % items.length];
                        String mediaId = mediaExtend.getMedia_id();
                        // The new item's id becomes the adapter's playing id, then the list
                        // scrolls to the row and refreshes its selection.
                        getAdapterOf(view).setPlayingMediaId(mediaId);
                        getPlayListOf(view).scrollToPosition(getCurrentIndex(view));
                        getPlayListOf(view).refreshItemSelection(getCurrentIndex(view));

                        // Schedules the next step, so the carousel runs until loop messages are
                        // removed or an advert step ends it.
                        getLoopHandler().sendEmptyMessageDelayed(MESSAGE_PLAY_SWITCH, SWITCH_TIME);

                    } else {
                        // With no rows nothing is rescheduled and the carousel stops.
                        Log.i(TAG, "list size <0 stop loop");
                    }
                    break;
            }

        }
    }

    /**
     * Hides the poster once its fade ends; resetPoster later restores both alpha and visibility.
     */
    public Animator.AnimatorListener fadeListener = new Animator.AnimatorListener() {

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            getPosterOf(VideoPlayItem.this).setVisibility(View.INVISIBLE);
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    /**
     * Fades the poster to transparent over 500 ms, after which fadeListener hides it.
     */
    public void fadeOutPoster() {
        mPoster.animate()
                .alpha(0f)
                .setDuration(500)
                .setListener(fadeListener)
                .start();
    }
    /**
     * Static accessors let LoopHandler and the anonymous callbacks reach a card's fields through
     * an explicit reference.
     */
    public static int selectIndex(VideoPlayItem view, int index) {
        return view.selectPlayIndex(index);
    }

    /**
     * Post-increment, so the returned value is the index before the step.
     */
    public static int incrementCurrentIndex(VideoPlayItem view) {
        return view.mCurrentIndex++;
    }

    public static int setCurrentIndex(VideoPlayItem view, int index) {
        view.mCurrentIndex = index;
        return index;
    }

    public static int getCurrentIndex(VideoPlayItem view) {
        return view.mCurrentIndex;
    }
    public static AbsPlayerFrameLayout getYoukuPlayerOf(VideoPlayItem view) {
        return view.mYoukuPlayer;
    }

    public static PlayerFrameLayout getPlayerFrameOf(VideoPlayItem view) {
        return view.mPlayerFrame;
    }

    public static LoopHandler getLoopHandler() {
        return mLoopHandler;
    }

    public static Runnable getRestoreRunnable(VideoPlayItem view) {
        return view.restoreRunnable;
    }

    public static MediaExtend getMediaExtendOf(VideoPlayItem view) {
        return view.mMediaExtend;
    }

    public static PlayListAdapter getAdapterOf(VideoPlayItem view) {
        return view.mAdapter;
    }

    public static SpecialMediaData getMediaDataOf(VideoPlayItem view) {
        return view.mMediaData;
    }

    public static int setItemCount(VideoPlayItem view, int itemCount) {
        return view.itemCount = itemCount;
    }

    public static ImageView getPosterOf(VideoPlayItem view) {
        return view.mPoster;
    }

    public static MiddleRecyclerView getPlayListOf(VideoPlayItem view) {
        return view.mPlayList;
    }

    /**
     * Reposts itself every 128 ms, so once posted it keeps refreshing the playing icons until
     * removed from the main handler by the enter key handler, stopToPlay, or the removal before
     * each repost in onItemClick and startToPlay.
     */
    public Runnable restoreRunnable = new Runnable() {
        @Override
        public void run() {
            // 刷新焦点下item的小窗口播放图标
            getPlayListOf(VideoPlayItem.this).refreshPlayingIcons();
            GlobalApplication.getInstance().getMainHandler().postDelayed(getRestoreRunnable(VideoPlayItem.this), 128L);
        }
    };

    /**
     * Does nothing unless asked and mYoukuPlayer exists; onItemClick calls it with true before
     * switching away from a current isYouku item.
     */
    public void releaseYouku(boolean isStartWatchAd) {
        if (isStartWatchAd && mYoukuPlayer != null) {
            Log.d(TAG, "==mixPlayChanged==");
            mYoukuPlayer.reportAndRelease();
        }
    }

    /**
     * Handles clicks on the player area: a landing-page advert posts an AdH5ClickEvent and clears
     * every LoopHandler callback, and any other item opens a detail page or the full player and
     * sends a click report.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.player_container) {
            // With mCurrentIndex at -1 the advert check is skipped.
            if (mCurrentIndex > -1) {
                MediaExtend adMediaExtend = (MediaExtend) PlayListAdapter.getItems(mAdapter).get(mCurrentIndex);
                if (adMediaExtend != null && UrlBean.isLandAdvertMedia(adMediaExtend)) {
                    AdH5ClickEvent event = new AdH5ClickEvent(adMediaExtend.getAd_id(), "ftv_child_f");
                    EventBus.getDefault().post(event);

                    mLoopHandler.removeCallbacksAndMessages(null);
                    return;
                }
            }

            ClickReportInfo.getInstance().reset();
            SettingsStore.getInstance().savePlaybackSettings();
            ClickReportInfo.getInstance().setCategory("1");
            ClickReportInfo.getInstance().setFloor(getPageName());
            ClickReportInfo.getInstance().setAddr("1" + "_" + 0);
            ClickReportInfo.getInstance().setMediaId(mMediaExtend.getTopic_id());
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("is_sp", "2");
            // In auto-play mode this comes from MixPlayerManager, otherwise it equals
            // mCurrentIndex; it selects the item in mMediaExtend's raw list that is reported and
            // where the full player starts.
            final int currentPlayIndex = getCurrentPlayIndex();
            Log.i(TAG, "currentIndex:" + currentPlayIndex);

            MediaExtend mediaExtend = (MediaExtend) PlayListAdapter.getItems(mAdapter).get(mCurrentIndex);
            // An item whose related content has a non-empty media id and is isYouku opens that
            // content's detail page, reports click type "5" and returns without opening a play
            // list.
            if (mediaExtend != null &&
                    mediaExtend.getRelate_content() != null && !TextUtils.isEmpty(mediaExtend.getRelate_content().getMedia_id()) && mediaExtend.getRelate_content().isYouku()) {
                PageRouter.openDetail(GlobalApplication.getApplication(), mediaExtend.getRelate_content().getMedia_id(), null, mediaExtend.getRelate_content().isYouku());
                ClickReportInfo.getInstance().setContentId(mMediaExtend.getItems().get(currentPlayIndex).getMedia_id());
                ClickReportInfo.getInstance().setChannel(mMediaExtend.getItems().get(currentPlayIndex).getMtype());
                ClickReportInfo.getInstance().setClickType("5");
                ReportUtil.sendClickReport(ClickReportInfo.getInstance());
                return;
            }
            // "recommend" cards open a single-item player when the current item is isYouku and the
            // special player list otherwise; other cards open the video play list; both lists
            // exclude isYouku items, the start index is remapped by toNonYoukuIndex, and
            // mPlayerFrame's current position is passed along.
            if ("recommend".equals(getExtraText())) {
                if (MixPlayerManager.getInstance().isCurrentYouku()) {
                    PageRouter.openYoukuVideoPlay(GlobalApplication.getApplication(), mMediaExtend.getItems().get(currentPlayIndex).getMedia_id(),
                            (Parcelable) mMediaExtend.getItems().get(currentPlayIndex));
                } else {
                    PageRouter.openSpecialPlayerList(GlobalApplication.getApplication(), getNonYoukuItems(mMediaExtend.getItems()), true, "2", toNonYoukuIndex(mMediaExtend.getItems(), currentPlayIndex), mPlayerFrame.getCurrentPosition());
                }
            } else {
                PageRouter.openVideoPlayList(GlobalApplication.getApplication(), getNonYoukuItems(mMediaExtend.getItems()), true, "2", toNonYoukuIndex(mMediaExtend.getItems(), currentPlayIndex), mPlayerFrame.getCurrentPosition());
            }
            ClickReportInfo.getInstance().setContentId(mMediaExtend.getItems().get(currentPlayIndex).getMedia_id());
            ClickReportInfo.getInstance().setChannel(mMediaExtend.getItems().get(currentPlayIndex).getMtype());
            ClickReportInfo.getInstance().setClickType("5");
            ReportUtil.sendClickReport(ClickReportInfo.getInstance());
        }
    }

    /**
     * Handles row clicks: in carousel mode advert rows are ignored and other rows open the full
     * player; in auto-play mode clicking the current row toggles pause and resume, and clicking
     * another row switches playback through MixPlayerManager.
     */
    @Override
    public void onItemClick(View view, final int position) {
        if(!mAutoPlay && mAdapter.getItemAt(position).isAdvertCast()){
            return;
        }

        // Restarts the icon refresh; removing first keeps only one copy of restoreRunnable posted.
        GlobalApplication.getInstance().getMainHandler().removeCallbacks(restoreRunnable);
        GlobalApplication.getInstance().getMainHandler().postDelayed(restoreRunnable, 128L);

        if(!mAutoPlay){
            // 打开播放器
            playItemAt(position);
        }else{

            if(mCurrentIndex == position){
                if(mPause){
                    setPauseState(false);
                    resumePlay();
                }else{
                    // The pause state is set only when the player actually paused, so a click
                    // during an advert leaves the icon unchanged.
                    if(pausePlay()){
                        setPauseState(true);
                    }
                }

            }else{
                // A current isYouku player is reported and released before another item starts.
                if (MixPlayerManager.getInstance().isCurrentYouku()) {
                    releaseYouku(true);

                }
                reportPlaylistShow();
                MixPlayerManager.getInstance().playMedia(position);

                // The old playing row is restyled before the new holder is recorded; for a row
                // with no laid-out view the lookup returns null and nothing is restyled on the
                // next switch.
                if(mPlayingHolder instanceof PlayListViewHolder){
                    ((PlayListViewHolder)mPlayingHolder).setNormalStyle();
                }
                mPlayingHolder = mPlayList.findViewHolderForAdapterPosition(position);

                MediaExtend mediaExtend = mAdapter.getItemAt(position);
                if (mediaExtend != null) {
                    reportItemClick(mediaExtend, position);
                }
            }

        }

    }

    /**
     * Opens the full player for a row with the same routing as onClick, keyed by the row position;
     * the report fields set here are filled before routing, then reportItemClick resets the
     * singleton and sends its own click report.
     */
    public final void playItemAt(int position) {
        MediaExtend mediaExtend = mAdapter.getItemAt(position);
        if (mediaExtend == null)
            return;

        ClickReportInfo.getInstance().reset();
        SettingsStore.getInstance().savePlaybackSettings();
        ClickReportInfo.getInstance().setCategory("1");
        ClickReportInfo.getInstance().setFloor(getPageName());
        ClickReportInfo.getInstance().setAddr("1" + "_" + 0);
        ClickReportInfo.getInstance().setMediaId(mMediaExtend.getTopic_id());
        // position indexes mMediaExtend's raw list here, while getItemAt above reads the adapter's
        // deduplicated list.
        ClickReportInfo.getInstance().setContentId(mMediaExtend.getItems().get(position).getMedia_id());
        ClickReportInfo.getInstance().setChannel(mMediaExtend.getItems().get(position).getMtype());
        ClickReportInfo.getInstance().setClickType("5");
        if ("recommend".equals(getExtraText())) {
            if (MixPlayerManager.getInstance().isCurrentYouku()) {
                PageRouter.openYoukuVideoPlay(GlobalApplication.getApplication(), mMediaExtend.getItems().get(position).getMedia_id(),
                        (Parcelable) mMediaExtend.getItems().get(position));
            } else {
                PageRouter.openSpecialPlayerList(GlobalApplication.getApplication(), getNonYoukuItems(mMediaExtend.getItems()), true, "2", toNonYoukuIndex(mMediaExtend.getItems(), position), mPlayerFrame.getCurrentPosition());
            }
        } else {
            PageRouter.openVideoPlayList(GlobalApplication.getApplication(), getNonYoukuItems(mMediaExtend.getItems()), true, "2", toNonYoukuIndex(mMediaExtend.getItems(), position), mPlayerFrame.getCurrentPosition());
        }

        reportItemClick(mediaExtend, position);
    }

    /**
     * Recolors the newly selected row, then in carousel mode pauses the loop and, for a different
     * row, stops playback and either jumps to an advert row or shows the row's poster; a
     * NullPointerException from a missing holder or item is caught and printed.
     */
    @Override
    public void onItemSelected(View view, final int position) {
        Log.i(TAG, "==mPlayList onSelected, arg1:" + position + "==" + mAdapter.getItemAt(position).isAdvertCast()+"=" + mCurrentIndex);
        try {
            PlayListViewHolder holder = (PlayListViewHolder) view.getTag();
            holder.updateTextColor(mPlayList.hasFocus(), true);

            if(!mAutoPlay){
                mLoopHandler.removeMessages(MESSAGE_PLAY_SWITCH);
                if(mCurrentIndex == position ){
                    return ;
                }
                // 先停掉之前的
                stopToPlay(true);
                if(mAdapter.getItemAt(position).isAdvertCast()){
                    // Puts the cursor one before the advert so the immediate loop step lands on
                    // it: position 3 sets 2 and the handler advances to 3; position 0 sets the
                    // last index and the handler wraps to 0.
                    mCurrentIndex = (position == 0) ? mAdapter.getItemCount() - 1 : (position - 1);
                    mLoopHandler.sendEmptyMessage(MESSAGE_PLAY_SWITCH);
                    return;
                }
            }

            // Without window playback, or in carousel mode, the row's poster replaces both players
            // and its index becomes the manager's current index.
            if (!StrategyConfig.isNeedWindowPlayer() || !mAutoPlay) {
                Log.i(TAG, "do not need window player");

                mPoster.setVisibility(View.VISIBLE);
                mPlayerFrame.setVisibility(View.GONE);
                if (mYoukuPlayer != null) {
                    mYoukuPlayer.removeYoukuPlayer();
                    mYoukuPlayer.setVisibility(View.GONE);
                }
                // selectPlayIndex returns position for a non-negative position after loading its
                // poster, and updatePlayImage marks that row as playing.
                updatePlayImage(selectPlayIndex(position));
                MixPlayerManager.getInstance().setCurrentIndex(mCurrentIndex);
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Recolors the row losing selection; leaving a non-advert row in carousel mode schedules the
     * next carousel step after SWITCH_TIME.
     */
    @Override
    public void onItemLostSelected(View view, int position) {
        Log.i(TAG, "mPlayList onItemLostSelected, arg1:" + position);
        try {
            PlayListViewHolder holder = (PlayListViewHolder) view.getTag();
            holder.updateTextColor(mPlayList.hasFocus(), false);

            if(!mAutoPlay && !mAdapter.getItemAt(position).isAdvertCast()){
                mLoopHandler.sendEmptyMessageDelayed(MESSAGE_PLAY_SWITCH, SWITCH_TIME);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * 选择播放索引并更新对应的poster
     */
    public final int selectPlayIndex(int tempIndex) {
        // Picks mCurrentIndex in order inside a do/while(false) block that uses break as an early
        // exit: a non-negative argument, a pending mToPlayMediaId, index 0 on the first pick of a
        // "recommend" card, then a random index; the chosen item's poster is loaded and any
        // exception is printed with the current index still returned.
        resetPoster();

        try {
            do {
                if (tempIndex >= 0) {
                    mCurrentIndex = tempIndex;
                    break;
                }

                if (!TextUtils.isEmpty(mToPlayMediaId) && null != mMediaData) {
                    for (int i = 0; i < mMediaData.getItems().length; i++) {
                        // The id is matched case-insensitively; with no match tempIndex stays -1
                        // and the id is still cleared, so it is tried only once.
                        if (mToPlayMediaId.equalsIgnoreCase(mMediaData.getItems()[i].getMedia_id())) {
                            tempIndex = i;
                            break;
                        }
                    }
                    Log.i(TAG, "getToPlayIndex, mToPlayMediaId:" + mToPlayMediaId + ", index:" + tempIndex);
                    mToPlayMediaId = "";
                }
                if (tempIndex != -1) {
                    mCurrentIndex = tempIndex;
                    break;
                }

                if (mIsFirst && "recommend".equals(getExtraText())) {
                    mCurrentIndex = 0;
                    mIsFirst = false;
                    break;
                }

                // The random pick covers the smaller of mMediaData's length and itemCount when
                // itemCount is positive.
                int size = mMediaData.getItems().length;

                if (itemCount > 0) {
                    size = itemCount < size ? itemCount : size;
                }

                double random = Math.random();
                int num = (int) (size * random);
                // Steps off a repeated pick: with size 5, drawing the current 2 gives 3, which is
                // below 4 and is kept; drawing the current 3 gives 4, which is not below 4, so the
                // index becomes 0; any other draw is used as is.
                if (num == mCurrentIndex) {
                    num++;
                    if (num < size - 1) {
                        mCurrentIndex = num;
                    } else {
                        mCurrentIndex = 0;
                    }
                } else {
                    mCurrentIndex = num;
                }
            } while (false);

            // Reads mMediaData at the chosen index; an out-of-range index throws into the catch
            // below and the index is still returned.
            if (mCurrentIndex >= 0) {
                loadPoster(mMediaData.getItems()[mCurrentIndex]);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return mCurrentIndex;
    }

    /**
     * Takes the first non-empty URL among focus, img and still; when all are empty the still value
     * is passed to the loader as it is.
     */
    public final void loadPoster(MediaExtend media) {
        String url = media.getFocus();
        if (TextUtils.isEmpty(url)) {
            url = media.getImg();
        }
        if (TextUtils.isEmpty(url)) {
            url = media.getStill();
        }
        Log.d(TAG, "setImage=" + url);
        ImageLoadUtils.loadImageDefault(getContext(), mPoster, url);
    }

    @Override
    public void initBounds() {
        bounds.right = DimenUtils.getPixelSize(R.dimen.dimen_36px);
        bounds.bottom = baseUnitPx;
    }


    /**
     * 切换播放的焦点
     */
    public void playToIndex(String mediaId,int position){
        // In carousel mode with a non-advert row, stops playback, shows the row's poster, marks it
        // playing, syncs the manager index and records the new mPlayingHolder; otherwise it loads
        // the poster and only updates the playing id, scroll position and selection.
        Log.i(TAG, "playerToPlay, toPlayIndex:" + position);
        if (!mAutoPlay && !mAdapter.getItemAt(position).isAdvertCast()) {
            stopToPlay(true);
            mPoster.setVisibility(View.VISIBLE);
            mPlayerFrame.setVisibility(View.GONE);

            selectPlayIndex(position);

            MediaExtend[] items = mMediaData.getItems();
            MediaExtend mediaExtend = items[position];
            String mediaId1 = mediaExtend.getMedia_id();
            mAdapter.setPlayingMediaId(mediaId1);
            mPlayList.scrollToPosition(position);
            mPlayList.refreshItemSelection(position);

            mCurrentIndex = position;
            if(mPlayingHolder instanceof PlayListViewHolder){
                ((PlayListViewHolder)mPlayingHolder).setNormalStyle();
            }
            mPlayList.scrollToPosition(mCurrentIndex);
            MixPlayerManager.getInstance().setCurrentIndex(mCurrentIndex);
            mPlayingHolder = mPlayList.findViewHolderForAdapterPosition(mCurrentIndex);
            mPlayList.refreshItemSelection(position);

        } else {
            // For a non-negative position selectPlayIndex loads the row's poster and sets
            // mCurrentIndex to position.
            selectPlayIndex(position);

            MediaExtend[] items = mMediaData.getItems();
            MediaExtend mediaExtend = items[position];
            String mediaId1 = mediaExtend.getMedia_id();

            Log.d(TAG, "playerToPlay, MediaExtend:" + mediaId1);

            mAdapter.setPlayingMediaId(mediaId1);

            if (mCurrentIndex != position) {
                setPauseState(false);
                mAdapter.notifyItemChanged(mCurrentIndex);
            }
            mPlayList.scrollToPosition(mCurrentIndex);

            mCurrentIndex = position;
            // Moves both selection and focus to the row, unlike the carousel branch, which only
            // refreshes the selection.
            mPlayList.refreshItemSelectionAndFocus(position);

        }
    }

    @Override
    public void startToPlay() {
        // Takes mToPlayIndex, or a fresh pick when it is -1, and clears it, then either starts
        // window playback through MixPlayerManager or runs the poster carousel.
        Log.i(TAG, "startToPlay" + mCurrentIndex);

        int toPlayIndex = mToPlayIndex;
        if(mToPlayIndex == -1){
            toPlayIndex = selectPlayIndex(-1);
        }
        mToPlayIndex = -1;

        Log.d(TAG, "toPlayIndex:" + toPlayIndex);
        if (StrategyConfig.isNeedWindowPlayer() && mAutoPlay) {
            // Without a network nothing plays, and mToPlayIndex has already been cleared.
            if (!DeviceUtil.isNetworkAvailable()) {
                Log.i(TAG, "network invalid, can not play in small window");
                return;
            }
            GlobalApplication.getInstance().getMainHandler().removeCallbacks(restoreRunnable);
            GlobalApplication.getInstance().getMainHandler().postDelayed(restoreRunnable, 128L);
            setPauseState(false);

            reportPlaylistShow();
            // An index of -1 starts the manager at the first item.
            if(-1 == toPlayIndex) {
                MixPlayerManager.getInstance().playMedia(0);
            } else {
                MixPlayerManager.getInstance().playMedia(toPlayIndex);
            }
        } else {
            Log.i(TAG, "do not need window player");

            MiddleRecyclerView recyclerView = mPlayList;
            recyclerView.scrollToPosition(toPlayIndex);
            // When the current row is an advert, an immediate loop step moves the cursor on by one
            // instead of showing a poster here.
            if(mCurrentIndex >= 0 && ((MediaExtend)PlayListAdapter.getItems(mAdapter).get(mCurrentIndex)).isAdvertCast()){
                mLoopHandler.sendEmptyMessage(MESSAGE_PLAY_SWITCH);
                return;

            }
            mPoster.setVisibility(View.VISIBLE);
            mPlayerFrame.setVisibility(View.GONE);
            if (mYoukuPlayer != null) {
                mYoukuPlayer.removeYoukuPlayer();
                mYoukuPlayer.setVisibility(View.GONE);
            }
            // Shows the chosen row's poster, then schedules the first automatic switch after
            // SWITCH_TIME.
            playToIndex(null,toPlayIndex);
            mLoopHandler.sendEmptyMessageDelayed(MESSAGE_PLAY_SWITCH, SWITCH_TIME);

        }

    }

    @Override
    public void stopToPlay(boolean fade) {
        Log.i(TAG, "stopToPlay");
       // Picks a fresh index and keeps it in mToPlayIndex so the next startToPlay resumes there;
       // carousel messages are removed only in carousel mode, then the icon refresh stops, pause
       // clears and both players stop and hide.
       selectPlayIndex(-1);
       mToPlayIndex = mCurrentIndex;

        if (!mAutoPlay) {
            removeLoopMessages(MESSAGE_PLAY_SWITCH);
        }
        GlobalApplication.getInstance().getMainHandler().removeCallbacks(restoreRunnable);
        setPauseState(false);
        mPlayerFrame.stopPlayback(true);
        mPlayerFrame.setVisibility(View.GONE);
        // Repeats the constructor's app check, the only condition under which mYoukuPlayer is
        // created.
        if (AppType.isOrangeApp()) {
            mYoukuPlayer.onlyReleasePlay();
            mYoukuPlayer.removeYoukuPlayer();
            mYoukuPlayer.setVisibility(View.GONE);
        }
    }

    /**
     * Adapter for the play list rows; holds a deduplicated copy of the items plus the playing id
     * and pausing flag that rows read through their adapter reference.
     */
    public static class PlayListAdapter extends RecyclerView.Adapter<PlayListViewHolder> {
        public List<MediaExtend> items;
        public LayoutInflater inflater;
        /**
         * Chooses between the two row layouts and is passed to each holder it creates.
         */
        public boolean widthAnchor;
        public TvRecyclerView.OnItemClickListener itemClickListener;
        public TvRecyclerView.OnItemSelectedListener itemSelectedListener;
        public boolean pausing = false;
        public boolean autoPlay = true;
        public String source;
        public String playingMediaId;

        public PlayListAdapter(Context context, boolean widthAnchor) {
            inflater = LayoutInflater.from(context);
            this.widthAnchor = widthAnchor;
        }

        public static void applyPausing(PlayListAdapter adapter, boolean pausing) {
            adapter.setPausing(pausing);
        }

        public static List getItems(PlayListAdapter adapter) {
            return adapter.items;
        }

        public final void setPausing(boolean pausing) {
            this.pausing = pausing;
        }

        public void setOnItemClickListener(TvRecyclerView.OnItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        public void setOnItemSelectedListener(TvRecyclerView.OnItemSelectedListener itemSelectedListener) {
            this.itemSelectedListener = itemSelectedListener;
        }

        @Override
        public PlayListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The holder is stored as the view's tag so onItemSelected and onItemLostSelected can
            // get it back from the row view.
            View view = widthAnchor ? inflater.inflate(R.layout.app_video_play_list_width_anchor_item_layout, parent, false)
                    : inflater.inflate(R.layout.app_video_play_list_item_layout, parent, false);
            PlayListViewHolder holder = new PlayListViewHolder(view, widthAnchor);
            holder.setOnItemClickListener(itemClickListener);
            holder.setOnItemSelectedListener(itemSelectedListener);
            view.setTag(holder);
            return holder;
        }

        @Override
        public void onBindViewHolder(PlayListViewHolder holder, int position) {
            // autoPlay is pushed on every bind so recycled rows follow the adapter's current mode.
            holder.bind(items.get(position), source, this);
            holder.setAutoPlay(autoPlay);
            Log.d(TAG, "onBindViewHolder position " + position + ",mAutoPlay:" + autoPlay);
        }


        public MediaExtend getItemAt(int index) {
            // Returns null past the end of the list or before any items are set.
            if (items == null || items.size() <= index) return null;

            return items.get(index);
        }

        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }


        /**
         * Keeps the first item for each media id in order and always stores a new list: [a, b, a,
         * c] becomes [a, b, c], and null or empty input gives an empty list; each check scans the
         * kept items, so the work grows with the square of the list length.
         */
        public void setItems(List<MediaExtend> items, String source) {

            List<MediaExtend> mediaExtends = new ArrayList<>();
            if (null != items && items.size() > 0) {
                mediaExtends = new ArrayList<>();
                for (MediaExtend extend : items) {
                    if (mediaExtends.size() == 0 || !containsMediaId(mediaExtends, extend)) {
                        mediaExtends.add(extend);
                    }
                }

            }
            this.items = mediaExtends;

            this.source = source;
        }

        /**
         * Compares ids with TextUtils.equals, so two null ids count as duplicates; each duplicate
         * is logged as an error.
         */
        public boolean containsMediaId(List<MediaExtend> items1, MediaExtend media) {
            if (null == items1 || items1.size() == 0 || null == media) {
                return false;
            }

            for (MediaExtend media1 : items1) {
                if (TextUtils.equals(media1.getMedia_id(), media.getMedia_id())) {
                    Log.e(TAG, "====竟然有重复的数据====" + media.toString());
                    return true;
                }
            }
            return false;
        }

        /**
         * Turning auto-play on cancels any pending carousel step through the static handler; rows
         * pick up the flag on their next bind.
         */
        public void setAutoPlay(boolean autoPlay){
            this.autoPlay = autoPlay;
            if(autoPlay){
                cancelLoop(MESSAGE_PLAY_SWITCH);
            }
        }

        /**
         * Rows compare their own mediaId against this value in isCurrent and isPlaying.
         */
        public void setPlayingMediaId(String mediaId1) {
            this.playingMediaId = mediaId1;
        }
    }


    /**
     * 播放列表拿出来的逻辑
     */
    public static class PlayListViewHolder extends PlayingItemView {
        /**
         * Play list row: a title with an optional anchor block, colored by list focus, row focus
         * and whether this id is the adapter's playing id.
         */
        public String mediaId;
        public boolean withAnchor;
        public TvRelativeLayout itemLayout;
        public LinearLayout anchorLayout;
        public ImageView anchorIcon;
        public TextView anchorName;
        public ImageView titleIcon;
        public boolean anchorHidden;
        public boolean autoPlay = true;
        /**
         * Static, so every construction reloads the colors from resources and all rows share the
         * same values.
         */
        public static int dimColor;
        public static int brightColor;
        public static int selectedColor;

        public PlayListAdapter adapter;

        public PlayListViewHolder(View itemView, boolean widthAnchor) {
            super(itemView);
            withAnchor = widthAnchor;
            textView = (TextView) itemView.findViewById(R.id.title);
            itemLayout = (TvRelativeLayout)itemView.findViewById(R.id.play_recycle_item);
            if (withAnchor) {
                titleIcon = (ImageView) itemView.findViewById(R.id.title_icon);
                anchorLayout = (LinearLayout) itemView.findViewById(R.id.anchor_layout);
                anchorIcon = (ImageView) itemView.findViewById(R.id.anchor_icon);
                anchorName = (TextView) itemView.findViewById(R.id.anchor_name);
            }

            dimColor = GlobalApplication.getApplication().getResources().getColor(R.color.font_color_alpha_60);
            brightColor = GlobalApplication.getApplication().getResources().getColor(R.color.font_color_alpha_100);
            selectedColor = GlobalApplication.getApplication().getResources().getColor(R.color.recommend_play_list_tv_selected_color);

            // Special boxes and no-focus mode turn off row scaling; no-focus mode also makes rows
            // unfocusable.
            if(StrategyConfig.isSpecialBox()){
                itemLayout.setNeedScale(false);
            }

            if (AppConfig.noFocusMode) {
                itemLayout.setNeedScale(false);
                itemLayout.setFocusable(false);
                itemLayout.setFocusableInTouchMode(false);
            }
        }

        /**
         * Records the adapter for playing-id checks, sets the title, resets to unfocused colors
         * and reports a recommend show, setting floor and play flag on the shared ClickReportInfo
         * first.
         */
        public void bind(MediaExtend media, String source, PlayListAdapter adapter) {
            this.adapter = adapter;

            this.mediaId = media.getMedia_id();
            plainText = media.getName();
            textView.setText(plainText);

            if (withAnchor) {
                titleIcon.setVisibility(View.GONE);
                // The anchor block is only shown later, by updateTextColor, for a focused row in a
                // focused list with anchorHidden false.
                if (TextUtils.isEmpty(media.getAnchor_name()) && TextUtils.isEmpty(media.getAnchor_icon())) {
                    anchorHidden = true;
                } else {
                    anchorHidden = false;
                    anchorName.setText(media.getAnchor_name());
                    ImageLoadUtils.loadPlaceholder(anchorIcon.getContext(), anchorIcon, media.getAnchor_icon());
                }
            }
            updateTextColor(false, false);

            ClickReportInfo.getInstance().setFloor(source);
            ClickReportInfo.getInstance().setPlayFlag(media.getSource());

            ReportUtil.reportRecommendShowOnce(media,
                    "",
                    ClickReportInfo.getInstance().getTag(),
                    ClickReportInfo.getInstance().getVideoClass(),
                    "focus");

        }

        public final boolean isCurrent() {
            return TextUtils.equals(mediaId, adapter.playingMediaId);
        }

        /**
         * Carousel-mode rows never count as playing, while isCurrent checks the id in both modes.
         */
        @Override
        public boolean isPlaying(){
            boolean result = false;
            if(!autoPlay){
                result = false;
            }else{
                result = TextUtils.equals(mediaId, adapter.playingMediaId);
            }
            return result;
        }

        public void setAutoPlay(boolean autoPlay){
            this.autoPlay = autoPlay;
        }

        @Override
        public boolean showPauseIcon() {
            return adapter.pausing;
        }

        public void setNormalStyle(){
            itemView.setBackgroundResource(R.drawable.rec_plist_item_noplay_bg_unselected);
            textView.setTextColor(dimColor);
        }

        /**
         * Focused rows in a focused list get bright text, marquee selection and 36px text with the
         * anchor block when it is present; other rows get the selected color when playing and the
         * dim color otherwise, with 32px text and the anchor block hidden.
         */
        @Override
        public void updateTextColor(boolean playListHasFocus, boolean hasFocus) {
            if (playListHasFocus) {
                if (hasFocus) {
                    itemView.setBackgroundResource(R.drawable.video_list_item);
                    textView.setTextColor(brightColor);
                    if (withAnchor) {
                        if (anchorHidden) {
                            anchorLayout.setVisibility(View.GONE);
                        } else {
                            anchorLayout.setVisibility(View.VISIBLE);
                        }
                        textView.setSelected(true);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.getPixelSize(R.dimen.dimen_36px));
                    }
                } else {
                    if (isPlaying()) {
                        itemView.setBackgroundResource(R.drawable.rec_plist_item_noplay_bg_unselected);
                        textView.setTextColor(selectedColor);
                    } else {
                        itemView.setBackgroundResource(R.drawable.rec_plist_item_noplay_bg_unselected);
                        textView.setTextColor(dimColor);
                    }
                    if (withAnchor) {
                        anchorLayout.setVisibility(View.GONE);
                        textView.setSelected(false);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.getPixelSize(R.dimen.dimen_32px));
                    }
                }
            } else {
                // With the list unfocused, auto-play rows are dim unless playing, while carousel
                // rows are dim unless they are the current row.
                if (!isPlaying() && (autoPlay || !isCurrent())) {
                    itemView.setBackgroundResource(R.drawable.rec_plist_item_noplay_bg_unselected);
                    textView.setTextColor(dimColor);
                } else {
                    itemView.setBackgroundResource(R.drawable.rec_plist_item_noplay_bg_unselected);
                    textView.setTextColor(selectedColor);
                }
                if (withAnchor) {
                    anchorLayout.setVisibility(View.GONE);
                    textView.setSelected(false);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.getPixelSize(R.dimen.dimen_32px));
                }
            }
        }

        @Override
        public void refreshPlayingIcon() {
            if (withAnchor) {
                if (!isPlaying()) {
                    titleIcon.setVisibility(View.GONE);
                } else {
                    if (showPauseIcon()) {
                        titleIcon.setVisibility(View.VISIBLE);
                        titleIcon.setImageResource(R.drawable.videolist_pause);
                    } else {
                        titleIcon.setVisibility(View.VISIBLE);
                        titleIcon.setImageResource(itemView.hasFocus() ? nextVideoListIcon() : nextPlayingIcon());
                    }
                }
            } else {
                if (!isPlaying()) {
                    textView.setText(plainText);
                } else {
                    try {
                        //需要刷新icon，必须这么做
                        int imgId = itemView.hasFocus() ? nextVideoListIcon() : nextPlayingIcon();
                        // The drawable resource id goes into the img src for imageGetter to
                        // resolve; focused rows use nextVideoListIcon, others nextPlayingIcon, and
                        // the pause drawable replaces both while the adapter is pausing.
                        spannedText = Html.fromHtml("<img src=\"" + (showPauseIcon() ? R.drawable.videolist_pause : imgId) + "\">&#160;" + plainText,
                                imageGetter, null);
                        // A CenteredImageSpan is set over each original image span's range, so the
                        // icon is vertically centered in the title line.
                        SpannableStringBuilder builder = new SpannableStringBuilder(spannedText);
                        ImageSpan[] imageSpans = spannedText.getSpans(0, spannedText.length(), ImageSpan.class);
                        if (imageSpans != null) {
                            for (ImageSpan imageSpan : imageSpans) {
                                builder.setSpan(new CenteredImageSpan(imageSpan.getDrawable()),
                                        spannedText.getSpanStart(imageSpan),
                                        spannedText.getSpanEnd(imageSpan),
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }

                        textView.setText(builder);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            super.onFocusChange(v, hasFocus);
        }

        /**
         * Removes the playing indicator (hides titleIcon or restores the plain title) and then
         * reapplies the colors for the given focus state.
         */
        @Override
        public void resetItem(boolean playListHasFocus, boolean hasFocus) {
            if (withAnchor) {
                titleIcon.setVisibility(View.GONE);
            } else {
                textView.setText(plainText);
            }
            updateTextColor(playListHasFocus, hasFocus);
        }

    }

}
