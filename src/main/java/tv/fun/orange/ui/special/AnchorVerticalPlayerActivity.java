/*
 * Shows one anchor's videos in a horizontal list and plays the focused item in one shared player
 * view. loadAnchorData fetches pages of 32 through JsonLoader, and AnchorDataHandler passes each
 * result to downloadAnchorData, which posts refreshAnchor to place the items between two
 * placeholder entries at each end of mediaList. Focus and scroll callbacks set currentPosition,
 * widen or narrow the item's player container with two ValueAnimators, and queue MSG_PLAY on the
 * MessageHandler, which plays the current holder one second after the last scroll. The follow
 * button reads and writes the anchor's favourite row through HandleDbManager, and its clicks and
 * change events are debounced through the same handler.
 */
package tv.fun.orange.ui.special;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.funsupport.v7.widget.RecyclerView;
import android.graphics.Rect;
import android.os.Build.VERSION_CODES;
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
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api.url.UrlBuilder;
import app.core.AppConfig;
import app.core.GlobalApplication;
import app.common.device.StrategyConfig;
import app.core.util.DeviceUtil;
import app.common.image.ImageLoadUtils;
import app.common.image.ImageLoaderWrapper;
import app.common.util.DimenUtils;
import app.report2.ClickReportInfo;
import app.report2.SettingsStore;
import app.dao.FavoriteDao;
import app.anchor.enjoy.AnchorVerticalLayoutManager;
import app.anchor.enjoy.AnchorVideoHolder;
import app.nav.ActivityManager2;
import app.common.focus.ScrollListener;

import org.greenrobot.eventbus.Subscribe;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import tv.fun.orange.R;
import tv.fun.orange.base.BaseUMActivity;
import tv.fun.orange.bean.AnchorBean;
import tv.fun.orange.common.jsonloader.JsonLoader;
import tv.fun.orange.commonres.dialog.LoadingBar;
import tv.fun.orange.commonres.widget.MiddleRecyclerView;
import tv.fun.orange.commonres.widget.TvRecyclerView;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.media.bean.SpecialMediaData;
import tv.fun.orange.media.constants.MediaConstant;
import tv.fun.orange.p2p.PlayModeHelper;
import tv.fun.orange.player.ui.PlayerFrameLayout;
import tv.fun.orange.playerview.AbsPlayerFrameLayout;
import tv.fun.orange.storage.db.HandleDbManager;
import tv.fun.orange.storage.event.FavoriteChangeEvent;
import tv.fun.orange.ui.special.anchor.AnchorVerticalVideoAdapter;
import tv.fun.orange.utils.BackgroundHelper;

/**
 * Implements the list's selection and click callbacks, the player's status callbacks and the
 * adapter's play/stop dispatch, so playback decisions for every item pass through this activity
 * and its handler. onPause drops every pending message, and onResume queues MSG_PLAY again.
 */
public class AnchorVerticalPlayerActivity extends BaseUMActivity implements View.OnClickListener, TvRecyclerView.OnItemSelectedListener, AbsPlayerFrameLayout.PlayerStatusListener, AnchorVerticalVideoAdapter.PlayerControlDispatch, TvRecyclerView.OnItemClickListener {
    private static final String TAG = "AnchorVerticalActivity";
    /**
     * Codes dispatched by MessageHandler: play the current item, reread the follow state with a
     * toast, show an item's name, and toggle the follow state.
     */
    private static final int MSG_PLAY = 0;
    private static final int MSG_REFRESH_FAV = 2;
    public static final int MSG_SHOW_MEDIA_NAME = 3;
    private static final int MSG_FOCUS_FAV = 4;

    public static final String INTENT_ANCHOR_ID = "anchor_id";

    public ImageView anchorHeadIcon;
    public TextView anchorNameText;
    public TextView funCountText;
    public TextView videoCountText;

    public TextView newVideoButton;
    public TextView allVideoButton;
    public RelativeLayout focusAnchorButton;
    public ImageView subscribeButton;
    public TextView focusHintText;

    public TextView describeText;
    public View infoDivideLine;
    public MiddleRecyclerView recyclerView;
    public RecyclerView.ItemDecoration itemDecoration;
    
    public TextView mediaNameText;
    public ImageView playPauseButton;
    public PlayerFrameLayout playerLayout;

    public View emptyView;
    public TextView emptyTitleText;
    
    public TextView reloadButton;
    public LinearLayout infoContainer;

    public String anchorId;
    public String mediaId;
    public JsonLoader jsonLoader;
    /**
     * Last loading state from AnchorDataHandler. It is set just before downloadAnchorData reads it
     * to choose between the error view and a no-more-items toast.
     */
    public LoadingBar.LoadingState loadingState;
    public Handler handler;

    public ValueAnimator horizonAnimator;
    public ValueAnimator verticalAnimator;
    /**
     * Set when focus jumps from the list up to the follow button. While set, onItemLostSelected
     * keeps the current item playing, and the next onItemSelected only clears the flag instead of
     * refocusing an item. moveToNextAndPlay reads it to focus the next item by a delayed call
     * rather than by view focus.
     */
    public boolean ignoreSelection;
    public AnimatorFinishListener horizonListener;
    public AnimatorFinishListener verticalListener;
    /**
     * True from the start of a width animation until its end or cancel listener, or playCurrent,
     * clears it. dispatchKeyEvent swallows left and right keys meanwhile, so the list cannot move
     * mid-animation.
     */
    public volatile boolean animating;

    public AnchorDataHandler dataHandle;
    /**
     * Video total reported by the server for this anchor; loadMoreIfNeeded compares it with the
     * real items held.
     */
    public int totalNum = 0;
    public boolean favorited=false;
    /**
     * Header fields are filled only on the first page after creation or a reset; later pages only
     * update totalNum.
     */
    public boolean firstBind = true;

    public AnchorVerticalVideoAdapter adapter;
    public String anchorIcon;

    public MediaExtend defaultMedia;

    /**
     * Page number for the next request, starting at 1. Page 1 also makes refreshAnchor pick the
     * start item and queue the first play.
     */
    public int page = 1;
    /**
     * Once loaded, holds two empty MediaExtend placeholders at each end around the real items, so
     * real indices run from 2 to size-3.
     */
    public List<MediaExtend> mediaList = new ArrayList<>();
    /**
     * Adapter index of the focused item, or -1 before any data. It counts the two leading
     * placeholders.
     */
    public int currentPosition = -1;
    /**
     * Narrow and wide item widths. The animators run between the same two sizes, and
     * applyPlayerLayout picks one of them for the player.
     */
    public int minWidth;
    public int maxWidth;
    /**
     * Starts true so the first onResume after onCreate (and after onNewIntent for a new anchor)
     * does not post MSG_PLAY. In that case playback is started by refreshAnchor's delayed MSG_PLAY
     * once data arrives.
     */
    public boolean skipResume = true;

    public AnchorVerticalLayoutManager layoutManager;

    /**
     * Builds the animators, binds the views and the list, reads the follow state, then starts the
     * first page load. The loading bar shown in initViews stays up until downloadAnchorData or
     * showLoadError dismisses it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anchor_vertical_player);
        handler = new MessageHandler(this);
        getWindow().setBackgroundDrawable(BackgroundHelper.getDefaultBackground(this));

        anchorId = getIntent().getStringExtra(INTENT_ANCHOR_ID);
        mediaId = getIntent().getStringExtra("mediaId");
        defaultMedia = getIntent().getParcelableExtra("defaultMedia");

        Log.d(TAG, "==onCreate==anchorId:" + anchorId + " ,firstMediaId:" + mediaId + " ,defMedia:" + (defaultMedia == null ? "defMedia is null" : defaultMedia.toString()));

        minWidth = DimenUtils.getPixelSize(R.dimen.dimen_416px);
        maxWidth = DimenUtils.getPixelSize(R.dimen.dimen_1280px);

        initMembers();
        initViews();
        refreshFavoriteState(false);
        loadAnchorData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Cancelling a running animator triggers AnimatorFinishListener.onAnimationCancel. Removing
     * all handler messages drops any queued play, name display or follow toggle, so none of them
     * fires while paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (horizonAnimator != null) {
            horizonAnimator.cancel();
        }
        if (verticalAnimator != null) {
            verticalAnimator.cancel();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Queues a play of currentPosition, because onPause removed any pending MSG_PLAY. The skip
     * flag leaves the first play after a load to refreshAnchor.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (skipResume) {
            skipResume = false;
            return;
        }
        handler.sendEmptyMessage(MSG_PLAY);
    }

    @Override
    @RequiresApi(api = VERSION_CODES.HONEYCOMB_MR1)
    public void onNewIntent(Intent intent)
    {
        // Set before super so the onResume that follows a new anchor is skipped as well.
        skipResume = true;
        super.onNewIntent(intent);
        // The old item is stopped before the id check, so even a same-anchor intent hides the
        // player until onResume plays it again.
        stopToPlay(currentPosition);

        String anchor_id = intent.getStringExtra(INTENT_ANCHOR_ID);
        // Reopening the same anchor keeps the loaded list and position, and lets onResume replay
        // the current item. An empty id falls through and resets, and loadAnchorData then shows
        // the error view.
        if (!TextUtils.isEmpty(anchor_id) && anchor_id.equals(this.anchorId)) { skipResume = false; return; }

        // A different anchor clears the list, counters and list listeners, then rebuilds the list
        // setup and loads page 1 with the loading bar shown.
        this.anchorId = anchor_id;
        resetState();
        LoadingBar.getInstance().show(this);

        refreshFavoriteState(false);
        // resetRecycler removed the scroll listener and the item decoration, so initList adds
        // exactly one of each again.
        initList();
        loadAnchorData();
    }
    
    /**
     * Routes D-pad keys between the list and the follow button above it. Each handled branch
     * consumes both the down and the up event but acts only on the down event, so a key press acts
     * once.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Both the down and the up event are dropped while a width animation runs.
        if ((keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_LEFT) && animating) {
            return true;
        }

        // Up from the follow button closes the activity.
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && focusAnchorButton.hasFocus()) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                this.finish();
            }
            return true;
        }

        // Up leaves the list only when the follow button is shown, since StrategyConfig can hide
        // it.
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && recyclerView.hasFocus()
                && focusAnchorButton.getVisibility() == View.VISIBLE) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                ignoreSelection = true;
                focusAnchorButton.requestFocus();
            }
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && focusAnchorButton.hasFocus()) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                this.recyclerView.requestFocus();
            }
            return true;
        }

        // Centre or Enter on the list toggles pause, and the event does not reach super.
        if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) && recyclerView.hasFocus()) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                togglePlayPause();
            }
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * Acts only while the player is visible. It pauses only when the pause icon is hidden and the
     * player is playing; any other case, including a paused or not yet playing player, hides the
     * icon and calls start.
     */
    public final void togglePlayPause() {
        if (playerLayout.getVisibility() == View.VISIBLE) {
            if (playPauseButton.getVisibility() != View.VISIBLE && playerLayout.isPlaying()) {
                playPauseButton.setVisibility(View.VISIBLE);
                playerLayout.pause();
            } else {
                playPauseButton.setVisibility(View.GONE);
                playerLayout.start();
            }
        }
    }

    /**
     * Selection normally makes the item current through focusItem. The one call made after
     * ignoreSelection was set only clears the flag.
     */
    @Override
    @RequiresApi(api = VERSION_CODES.HONEYCOMB_MR1)
    public void onItemSelected(View view, final int position) {
        if (ignoreSelection == true) {
            ignoreSelection = false;
            return;
        }
        focusItem(position);
    }

    /**
     * Handler target for MSG_PLAY. Asks the holder at currentPosition to play; nothing happens
     * when that holder is not laid out or the index is -1. Clearing animating here unblocks left
     * and right keys, and exceptions from the cast or from playback are caught and printed.
     */
    public void playCurrent() {
        Log.d(TAG, "==play: mCurrentPosistion：" + currentPosition);
        try{
            if (adapter != null) {
                animating = false;
                final AnchorVideoHolder holder = (AnchorVideoHolder) recyclerView.findViewHolderForAdapterPosition(currentPosition);
                if (holder != null) {
                    Log.d(TAG, "play: ");
                    holder.startPlay();
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reached from playerComplete. In repeat mode it replays the same item after a second.
     * Otherwise it stops and narrows the current item, then advances one step if that item is not
     * the last real one.
     */
    @RequiresApi(api = VERSION_CODES.HONEYCOMB_MR1)
    public final void moveToNextAndPlay() {
        Log.d(TAG, "==playComplete==" + currentPosition);
        if (PlayModeHelper.isRepeatCurrent()) {
            playCurrentSelected();
        } else {
            stopToPlay(currentPosition);
            releaseItem(currentPosition);
            // size-3 is the last real index. With 10 entries, real items sit at 2..7: an item at 6
            // moves on to 7, while 7 stays.
            if (currentPosition < mediaList.size() - 3) { //最后两个是占位项，不能滑动到占位项
                currentPosition++;
                // Scrolls from the old index to the new one. currentPosition already holds the new
                // index, so the posted tasks below read it.
                layoutManager.smoothScrollToItem(currentPosition - 1, currentPosition);

                if (!ignoreSelection) {
                    //如果上一个Item选中了，新的Item也会被选中，递推
                    if (recyclerView.hasFocus()) {
                        // Posted to run after the scroll request. If the holder is not laid out by
                        // then, focus stays where it is.
                        recyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(currentPosition);
                                if (holder != null && holder.itemView != null) {
                                    holder.itemView.requestFocus();
                                }
                            }
                        });
                    }
                } else {
                    // Focus stays on the follow button here, so focusItem is called directly 100
                    // ms later to make the new item current, widen it and show its name.
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            focusItem(currentPosition);
                        }
                    }, 100);
                }
            } else {
                Log.d(TAG, "==最后一项不滑动==" + currentPosition + "==" + mediaList.size());
            }
        }
    }

    /**
     * Nothing is played while currentPosition is -1, that is before any data has set a position.
     */
    public final void playCurrentSelected() {
        Log.i(TAG, "playCurrentSelectItem" + currentPosition);
        if (currentPosition != -1) {
            delayPlay(1000);
        }
    }

    /**
     * Keeps at most one MSG_PLAY pending: a second call within the delay restarts the wait.
     */
    public final void delayPlay(int delay){
        if(handler.hasMessages(MSG_PLAY)){
            handler.removeMessages(MSG_PLAY);
        }
        handler.sendEmptyMessageDelayed(MSG_PLAY,delay);
    }

    //刷新主播数据
    public final void refreshAnchor(AnchorBean.AnchorData anchor) {
        // Merges one page into mediaList. The first page is deduplicated against defaultMedia,
        // which is then put in the middle, and is wrapped in two placeholders at each end. Later
        // pages go in before the trailing placeholders. A response with no items changes nothing
        // except hiding the error view.
        MediaExtend[] videos;
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        if (anchor != null && anchor.getItems() != null && anchor.getItems().length != 0) {
            videos=anchor.getItems();
        }else {
            // 没有数据
            return;
        }
        List<MediaExtend> newMediaList = new ArrayList(videos.length);
        Collections.addAll(newMediaList, videos);
        if (newMediaList.size() == 0) {
            return;
        }

        // count is the list size before this page. Zero means this is the first page since
        // creation or resetState.
        int count = mediaList.size();
        if (count != 0) {
            mediaList.addAll(count - 2, newMediaList);//新增数据需要加在占位项之前
        } else {
            //去掉重复数据
            removeDuplicateMedia(newMediaList);
            mediaList.addAll(newMediaList);
        }

        Log.d(TAG, "==refreshNewAnchor==SIZE:" + mediaList.size());
        if (count == 0) {
            if (defaultMedia != null) {

                // Puts defaultMedia in the middle of the real items before the placeholders are
                // added. With 7 fetched items it lands at index 3, and then at 5 after the two
                // leading placeholders.
                mediaList.add(mediaList.size() / 2, defaultMedia);
            }

            //两个占位项
            mediaList.add(0, new MediaExtend());
            mediaList.add(0, new MediaExtend());
            mediaList.add(new MediaExtend());
            mediaList.add(new MediaExtend());

            // A full refresh covers the new items and all four placeholders.
            adapter.notifyDataSetChanged();
        } else {
            // The new items are inserted at count-2; the two placeholders move behind them.
            adapter.notifyItemRangeInserted(count - 2, newMediaList.size());
        }

        layoutManager.setMediaList(mediaList);

        // totalNum and the icon are refreshed from every page. The icon is kept for the favourite
        // row that toggleFavorite writes.
        totalNum = anchor.getTotalnum();
        anchorIcon = anchor.getIcon();
        ImageLoadUtils.loadPlaceholder(this, anchorHeadIcon, anchor.getIcon());
        loadAnchorInfo(anchor);

        Log.d(TAG, "===refreshNewAnchor===" + page);
        // Only page 1 picks the start item; later pages leave focus and playback where they are.
        if (page == 1) {
            // The first page starts near the centre, on defaultMedia when present. For example,
            // 6 real items plus 4 placeholders give size 10, so the start is (10-5)/2+2 = 4.
            currentPosition = (mediaList.size() - 5) / 2 + 2;

            scrollToIndex(currentPosition);
            // The focus request and the first MSG_PLAY run after the scroll has been queued, and
            // playback then starts a second later.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    recyclerView.requestFocus();
                    handler.sendEmptyMessageDelayed(MSG_PLAY,1000);
                }
            });
        }
        
    }

    //去掉重复数据
    public final void removeDuplicateMedia(List<MediaExtend> newMediaList) {
        // Drops the first fetched item whose media id matches defaultMedia, because refreshAnchor
        // inserts defaultMedia itself. Only one match is removed, and nothing happens without
        // defaultMedia.
        if (newMediaList == null || defaultMedia == null || newMediaList.size() <= 0) {
            return;
        }
        
        for (int index = 0; index < newMediaList.size(); index++) {
            MediaExtend mediaExtend = newMediaList.get(index);
            if (TextUtils.equals(mediaExtend.getMedia_id(), defaultMedia.getMedia_id())) {
                newMediaList.remove(index);
                break;
            }
        }
    }

    /**
     * Fills the header once per anchor with the name, tags, follower and video counts, and
     * background. totalNum is updated before the firstBind check, so later pages still refresh it.
     */
    public final void loadAnchorInfo(AnchorBean.AnchorData anchor) {
        totalNum = anchor.getTotalnum();
        if(!firstBind)return;
        anchorNameText.setText(anchor.getName());
        String tags[] = anchor.getTags();
        if(tags!=null&&tags.length>0){
            StringBuilder tag = new StringBuilder();
            // Each tag is followed by two spaces, so tags a and b show as "a  b  ".
            for(String t:tags){
                tag.append(t);
                tag.append("  ");
            }
            describeText.setVisibility(View.VISIBLE);
            describeText.setText(tag.toString());
        }else {
            // With no tags the divider is hidden and the description is blanked but kept visible.
            infoDivideLine.setVisibility(View.GONE);
            describeText.setText("");
            describeText.setVisibility(View.VISIBLE);
        }

        // The follower count goes through formatCount; the video count is shown as a raw number.
        String num = "" + ActivityManager2.getInstance().formatCount(anchor.getSubscribe_num());
        funCountText.setText(num);
        num = "" + anchor.getTotalnum();
        videoCountText.setText(num);

        if (infoContainer.getVisibility() != View.VISIBLE) {
            infoContainer.setVisibility(View.VISIBLE);
        }

        // An empty background spec skips loading and leaves the current window background.
        if (!TextUtils.isEmpty(anchor.getBg_img_spec())) {
            loadBackground(anchor.getBg_img_spec());
        }
        firstBind = false;
    }

    /**
     * Sizes the shared player view for the item's shape. Narrow uses minWidth and hides the player
     * logo, while wide uses maxWidth and shows it. The height keeps its layout value, and the new
     * width and height are passed to the video view as its preferred size.
     */
    public final void applyPlayerLayout(boolean narrow)
    {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) playerLayout.getLayoutParams();
        lp.width = narrow ? minWidth : maxWidth;
        playerLayout.setLayoutParams(lp);
        playerLayout.getVideoViewPlayer().setPreferSize(lp.width, lp.height);
        playerLayout.setHidePlayerLogo(narrow);
    }

    /**
     * Jumps without animation. On touch-enabled builds it also selects the item through
     * selectItemAt.
     */
    public final void scrollToIndex(int index) {
        layoutManager.scrollToPosition(index);
        if (AppConfig.touchEnabled) {
            recyclerView.selectItemAt(index);
        }
    }

    /**
     * Runs from MSG_SHOW_MEDIA_NAME with the position in arg1; indices past the end of the list
     * are ignored.
     */
    public void showMediaName(int position) {
        if (mediaList == null || position >= mediaList.size()) {
            return;
        }

        mediaNameText.setVisibility(View.VISIBLE);
        mediaNameText.setText(mediaList.get(position).getName() + "");
    }

    /**
     * Called on every frame of the widening animation with the animated width; only the width is
     * changed.
     */
    public void setViewHorizontal(int width, View view){
        if (view == null) {
            Log.e(TAG, "==setViewHorizontal==view is null!!!");
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = width;
        view.setLayoutParams(lp);
    }

    /**
     * Same width update, applied on each frame of the narrowing animation.
     */
    public void setViewVertical(int width, View view){
        if (view == null) {
            Log.e(TAG, "==setViewVertical==view is null!!!");
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = width;
        view.setLayoutParams(lp);
    }
    
    /**
     * Shows the name 300 ms later. An earlier pending request is removed first, so quick moves
     * across the list show only the last item's name.
     */
    public void showMediaNameDelayed(int position) {
        if (handler != null) {
            Message m = Message.obtain();
            m.what = MSG_SHOW_MEDIA_NAME;
            m.arg1 = position;
            handler.removeMessages(MSG_SHOW_MEDIA_NAME);
            handler.sendMessageDelayed(m, 300);
        }
    }

    /**
     * Shows the error view with a reload button, which takes focus so that Enter reloads through
     * onClick.
     */
    public final void showLoadError() {
        LoadingBar.getInstance().dismiss();
        // no data.
        emptyView.setVisibility(View.VISIBLE);
        emptyTitleText.setText(R.string.connecttimeout);
        reloadButton.setText(R.string.reloaddata);
        reloadButton.requestFocus();
    }

    /**
     * Stops the shared player and the current holder before closing, then plays the vertical exit
     * animation. With currentPosition -1 no holder is found, and only the player is stopped.
     */
    @Override
    public void finish() {
        stopToPlay(currentPosition);
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(currentPosition);
        if (holder instanceof AnchorVideoHolder) {
            ((AnchorVideoHolder) holder).stopPlay(currentPosition);
        }
        super.finish();
        overridePendingTransition(R.anim.vertical_activity_finish_in, R.anim.vertical_activity_finish_out);
    }

    /**
     * Requests a background sized to the screen. On the chip types DeviceUtil reports, it asks for
     * 80 percent of each side, so 1920x1080 becomes 1536x864.
     */
    public final void loadBackground(final String bk){
        if(!TextUtils.isEmpty(bk)){
            int screenWidth = GlobalApplication.getInstance().getScreenWidth();
            int screenHeight = GlobalApplication.getInstance().getScreenHeight();
            String url = "";
            if(DeviceUtil.isChipType338Or358()){
                url = ImageLoaderWrapper.resizeUrl(bk, (int) (screenWidth * 0.8f), (int) (screenHeight * 0.8f));
            }else {
                url = ImageLoaderWrapper.resizeUrl(bk, screenWidth, screenHeight);
            }

            ImageLoadUtils.loadBackgroundImage(this, getWindow(), url);
        }
    }

    /**
     * Reached through MSG_FOCUS_FAV. Writes or deletes the anchor's favourite row based on the
     * cached flag, shows the matching toast and flips the flag, then rereads the database 200 ms
     * later through MSG_REFRESH_FAV to update the button.
     */
    public final void toggleFavorite() {
        if (favorited)
            HandleDbManager.getInstance().deleteById(anchorId, "anchor");
        else
            HandleDbManager.getInstance().saveFavorite(anchorId, "anchor",
                    anchorNameText.getText().toString(), anchorIcon, "3");

        if (favorited) {
            GlobalApplication.getInstance().showToast(R.string.un_cancel_anchor_favorited);
        } else {
            GlobalApplication.getInstance().showToast(R.string.un_anchor_favorited);
        }

        favorited = !favorited;

        handler.sendEmptyMessageDelayed(MSG_REFRESH_FAV, 200);
    }

    /**
     * Asks for the next page when the current item is the last real one and the server reports
     * more videos than the list holds; size-4 counts the entries that are not placeholders. page
     * is derived from the size: with 32 real items plus 4 placeholders, size is 36, so page
     * becomes 36/32+1 = 2.
     */
    public final void loadMoreIfNeeded(){
        if(mediaList != null && currentPosition >= mediaList.size() - 3
                && totalNum>mediaList.size()-4){
            page = mediaList.size() / 32 + 1;
            loadAnchorData();
        }
    }

    /**
     * Favourite changes from anywhere are collapsed into one state refresh, 100 ms after the last
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnchorHasUpdate(FavoriteChangeEvent event){
        if(handler.hasMessages(MSG_REFRESH_FAV))
            handler.removeMessages(MSG_REFRESH_FAV);

        handler.sendEmptyMessageDelayed(MSG_REFRESH_FAV,100);
    }

    @Override
    public void onClick(View view) {
        // Clicks on the follow button are debounced into one toggle 120 ms after the last click.
        // Reload reruns the load with the current page.
        int i = view.getId();
        if (i == R.id.focus_anchor_btn) {
            if (handler.hasMessages(MSG_FOCUS_FAV)) {
                handler.removeMessages(MSG_FOCUS_FAV);
            }
            handler.sendEmptyMessageDelayed(MSG_FOCUS_FAV, 120);
        } else if (i == R.id.reload) {
            loadAnchorData();
        }
    }

    //收藏状态
    public final void refreshFavoriteState(boolean doToast) {
        // The database, not the cached flag, decides the state. A followed anchor hides the
        // subscribe icon and switches the label text, and with doToast the toast reports the state
        // now stored.
        this.favorited = HandleDbManager.getInstance().hasMediaById(this.anchorId, "anchor");
        if (this.favorited) {
            subscribeButton.setVisibility(View.GONE);
            focusHintText.setText("已关注");
        } else {
            subscribeButton.setVisibility(View.VISIBLE);
            focusHintText.setText("关注");
        }

        if (!doToast) return;

        if (this.favorited) {
            GlobalApplication.getInstance().showToast(R.string.un_anchor_favorited);
        } else {
            GlobalApplication.getInstance().showToast(R.string.un_cancel_anchor_favorited);
        }
    }

    /**
     * Returns false without moving when currentPosition is the last real item or beyond; otherwise
     * it advances and returns true.
     */
    @RequiresApi(api = VERSION_CODES.HONEYCOMB_MR1)
    @Override
    public boolean playerComplete() {
        if (currentPosition >= mediaList.size() - 3) {
            return false;
        }
        moveToNextAndPlay();
        return true;
    }

    @Override
    public void playerToPlay(String url, int currentPosition, int status) {

    }

    /**
     * Nothing is paused while an advert plays. Otherwise a prepared video is paused when
     * mPauseByPeak is set.
     */
    @Override
    public void playerOnPrepare() {
        if (playerLayout.isAdverting())
            return;
        if (mPauseByPeak)
            playerLayout.pause();
    }

    @Override
    public void playerError() {

    }

    @Override
    public void playerExit() {

    }

    @Override
    public void playerPayToSkipAd(String h5Url) {

    }

    @Override
    public void playerNoAuthority(int showMode, String h5Url) {

    }

    @Override
    public void playerWantHighClarity(String url) {

    }

    @Override
    public void playerChangeToWindow() {

    }

    @Override
    public void playerAdPosition(String type, String time, AbsPlayerFrameLayout.AdPositionInfo position) {

    }

    @Override
    public void videoInChildBlack(String videoId, String title) {

    }

    @Override
    public void onFirstFrame() {

    }

    //release play window
    @SuppressLint("NewApi")
    public final void resetRecycler()
    {
        // Removes the scroll listener and the decoration that initList adds, so a following
        // initList does not stack them, and stops playback.
        recyclerView.clearOnScrollListeners();
        recyclerView.removeItemDecoration(itemDecoration);
        recyclerView.setPadding(0, 0, 0, 0);
        stopToPlay(currentPosition);
    }

    /**
     * Returns the screen to its pre-load state for a new anchor: the list is empty and the header
     * hidden, the counters and page are back at their start values, and the tab buttons are reset
     * with the new-videos tab selected.
     */
    public final void resetState() {
        emptyView.setVisibility(View.GONE);
        mediaList.clear();
        firstBind = true;

        //重置主播视频TAB按钮状态
        newVideoButton.setFocusable(true);
        allVideoButton.setFocusable(true);
        focusAnchorButton.setFocusable(true);
        newVideoButton.setSelected(true);
        allVideoButton.setSelected(false);

        totalNum = 0;
        currentPosition = -1;
        page = 1;

        // The adapter is told about the cleared list before resetRecycler stops playback.
        recyclerView.getAdapter().notifyDataSetChanged();

        resetRecycler();
        infoContainer.setVisibility(View.GONE);
    }

    /**
     * Requests page number page, 32 items per page, for the current anchor. One JsonLoader is
     * reused, and a request made while it is still loading is dropped rather than queued. Without
     * an anchor id the error view is shown instead.
     */
    public final void loadAnchorData() {
        if (!TextUtils.isEmpty(this.anchorId)) {
            String url = MediaConstant.buildPageUrl(UrlBuilder.getAnchorVideoNewUrl(anchorId), page, 32);
            if (dataHandle == null) {
                dataHandle = new AnchorDataHandler(this);
            }
            Log.i(TAG, "loadAnchorJson");
            AnchorDataObserver observer = new AnchorDataObserver(url, dataHandle);
            if (jsonLoader == null) {
                jsonLoader = new JsonLoader(observer);
            } else if (jsonLoader.isLoading()) {
                return;
            } else {
                jsonLoader.setObserver(observer);
            }
            jsonLoader.load(url);
        } else {
            LoadingBar.getInstance().dismiss();
            showLoadError();
        }
    }
    
    /**
     * Runs with loadingState already set by AnchorDataHandler. A missing or failed result shows
     * the error view only when nothing is loaded yet; with items on screen, an error or sold-out
     * state only shows a toast. Any data present is merged by refreshAnchor, posted to the list's
     * queue.
     */
    public final void downloadAnchorData(final String jsonUrl, final AnchorBean data) {
        LoadingBar.getInstance().dismiss();
        Log.i(TAG, "downloadAnchorData, url:" + jsonUrl + ", data:" + data);
        if (data == null) {
            if (mediaList.size() == 0) {
                showLoadError();
            }
        } else {
            if (loadingState != null) {
                switch (loadingState) {
                    case ERROR:
                        if (mediaList.size() == 0) {
                            showLoadError();
                        } else {
                            GlobalApplication.getInstance().showToast(R.string.anchor_has_no_more);
                        }
                        break;
                    case SOLD_OUT:
                        if (mediaList.size() == 0) {
                            showLoadError();
                        } else {
                            GlobalApplication.getInstance().showToast(R.string.anchor_has_no_more);
                        }
                        break;
                    default:
                        break;
                }
            }
            if(data.getData() != null) {
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshAnchor(data.getData());
                    }
                });
            }
        }
    }

    /**
     * Widens the given container from minWidth to maxWidth over 200 ms, after switching the player
     * to its wide size. The update listener added here is removed when the animation ends or is
     * cancelled, so each run drives only its own view.
     */
    @RequiresApi(api = VERSION_CODES.HONEYCOMB)
    public void setHorizon(final View view) {
        if (horizonAnimator == null) {
            return;
        }
        if (view == null) {
            return;
        }
        Log.d(TAG, "==setHorizon==" + currentPosition);
        applyPlayerLayout(false);
        SizeUpdateListener listener = new SizeUpdateListener(false, view);
        horizonAnimator.addUpdateListener(listener);
        horizonAnimator.start();
        animating = true;
    }

    /**
     * Narrowing counterpart, from maxWidth down to minWidth, with the player switched to its
     * narrow size first.
     */
    @RequiresApi(api = VERSION_CODES.HONEYCOMB)
    public void setVertical(final View view) {
        if (verticalAnimator == null) {
            return;
        }
        if (view == null) {
            return;
        }
        Log.d(TAG, "==setVertical==" + currentPosition);
        applyPlayerLayout(true);
        SizeUpdateListener listener = new SizeUpdateListener(true, view);
        verticalAnimator.addUpdateListener(listener);
        verticalAnimator.start();
        animating = true;
    }
    
    @Override
    @SuppressLint({"NewApi", "SetTextI18n"})
    public void startToPlay(SpecialMediaData mediaExtend, String position) {
        playPauseButton.setVisibility(View.GONE);
        playerLayout.setVisibility(View.VISIBLE);
        playerLayout.setShowProgress();
        playerLayout.playSpecial(mediaExtend, position);
    }

    @RequiresApi(api = VERSION_CODES.HONEYCOMB_MR1)
    @Override
    public void stopToPlay(int position) {
        Log.d(TAG, "==stopToPlay: " + position);
        hideMediaViews();
        playerLayout.stopPlayback(false);
        if(handler.hasMessages(MSG_PLAY))
            handler.removeMessages(MSG_PLAY);
    }

    /**
     * Leaving an item stops and narrows it, except while ignoreSelection is set.
     */
    @Override
    public void onItemLostSelected(View v, int position) {
        if (ignoreSelection == true) {
            return;
        }
        releaseItem(position);
    }

    @Override
    public void onItemClick(View itemView, int position) {

    }

    /**
     * Stops the holder at position. Only a container wider than minWidth is animated back, so a
     * vertical item that focusItem never widened is left as it is.
     */
    public void releaseItem(int position) {
        hideMediaViews();
        AnchorVideoHolder holder =  (AnchorVideoHolder)recyclerView.findViewHolderForAdapterPosition(position);
        if (holder != null) {
            holder.stopPlay(position);
            int width = holder.itemView.getWidth();
            if (width > minWidth)
                setVertical(holder.getPlayerContainer());
        }
    }

    /**
     * Makes position current: checks for more pages, clears the old player views, queues the name,
     * shows the poster and marks the view as last selected. Only items whose is_vertical is not 1
     * are widened, and playback is not started here.
     */
    public void focusItem(int position) {
        currentPosition = position;
        loadMoreIfNeeded();
        hideMediaViews();
        showMediaNameDelayed(position);

        AnchorVideoHolder holder = (AnchorVideoHolder)recyclerView.findViewHolderForAdapterPosition(position);
        if (holder != null) {
            holder.showPoster();
            recyclerView.setmLastSelected(holder.itemView);
            MediaExtend media = mediaList.get(position);
            int vertical = media.getIs_vertical();
            if (vertical != 1) {
                setHorizon(holder.getPlayerContainer());
            }
        }
    }
    
    /**
     * INVISIBLE hides the player but keeps its layout space. The check skips the work when the
     * player and the name are both already hidden.
     */
    public final void hideMediaViews() {
        if (playerLayout.getVisibility() == View.VISIBLE || mediaNameText.getVisibility() == View.VISIBLE) {
            playerLayout.setVisibility(View.INVISIBLE);
            mediaNameText.setText("");
            mediaNameText.setVisibility(View.GONE);
            playPauseButton.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the activity weakly, so queued messages do not keep a finished activity alive;
     * messages that arrive after it is collected are ignored.
     */
    public static class MessageHandler extends Handler{
        public WeakReference<AnchorVerticalPlayerActivity> activityRef;

        public MessageHandler(AnchorVerticalPlayerActivity activity){
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            if(activityRef == null || activityRef.get()==null)
                return;

            switch (msg.what) {
                case MSG_PLAY:
                    activityRef.get().playCurrent();
                    break;
                case MSG_REFRESH_FAV:
                    activityRef.get().refreshFavoriteState(true);
                    break;
                case MSG_SHOW_MEDIA_NAME: {
                    activityRef.get().showMediaName(msg.arg1);
                    break;
                }
                case MSG_FOCUS_FAV: {
                    activityRef.get().toggleFavorite();
                    break;
                }
            }
        }
    }

    /**
     * Inner class, so it calls the activity's width setters directly. The vertical flag picks the
     * setter, and both setters only set the width.
     */
    public class SizeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        public boolean vertical;
        public View targetView;

        public SizeUpdateListener(boolean vertical, View targetView) {
            this.vertical = vertical;
            this.targetView = targetView;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            if (this.targetView == null) {
                return;
            }
            // The animators were built with ofInt, so the animated value is an Integer width in
            // pixels.
            int currentVaule = ((Integer) valueAnimator.getAnimatedValue()).intValue();
            if (vertical) {
                setViewVertical(currentVaule, targetView);
            } else {
                setViewHorizontal(currentVaule, targetView);
            }
        }
    }

    /**
     * Passes loader results to the activity through a weak reference. The state is stored before
     * downloadAnchorData runs because that method reads it. An ANCHOR_SOLD_OUT result also deletes
     * the anchor's favourite row.
     */
    public static class AnchorDataHandler implements AnchorDataObserver.AnchorDataHandle {
        public WeakReference<AnchorVerticalPlayerActivity> activityRef;

        public AnchorDataHandler(AnchorVerticalPlayerActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleAnchorData(String jsonFile, AnchorBean data, LoadingBar.LoadingState loadingState) {
            AnchorVerticalPlayerActivity activity = activityRef.get();
            if (null != activity) {
                activity.loadingState = loadingState;
                activity.downloadAnchorData(jsonFile, data);
                if (loadingState == LoadingBar.LoadingState.ANCHOR_SOLD_OUT) {
                    // need delete
                    FavoriteDao.getInstance().deleteById(activity.anchorId, "anchor");
                }
            }
        }
    }

    /**
     * One per animator, created in initMembers. End and cancel both clear that animator's update
     * listeners and the animating flag, and cancel also finishes the activity.
     */
    public static class AnimatorFinishListener implements Animator.AnimatorListener{
        public boolean vertical;
        public WeakReference<AnchorVerticalPlayerActivity> activityRef;

        public AnimatorFinishListener(boolean vertical, AnchorVerticalPlayerActivity activity) {
            this.vertical = vertical;
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onAnimationStart(Animator animator) {

        }

        @Override
        public void onAnimationEnd(Animator animator) {
            Log.d(TAG, "==onAnimationEnd==");
            if(activityRef.get() != null){
                (activityRef.get()).clearAnimationListeners(vertical);
            }
        }

        @Override
        public void onAnimationCancel(Animator animator) {
            Log.d(TAG, "==onAnimationCancel==");
            if(activityRef.get() != null){
                (activityRef.get()).clearAnimationListeners(vertical);
                (activityRef.get()).finish();
            }
        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    }

    /**
     * Called on end and on cancel. Removing the update listeners means the next run, which adds
     * its own listener, no longer resizes the previous target.
     */
    public final void clearAnimationListeners(boolean vertical) {
        animating = false;
        if (vertical) {
            if (verticalAnimator != null) {
                verticalAnimator.removeAllUpdateListeners();
            }
        } else {
            if (horizonAnimator != null) {
                horizonAnimator.removeAllUpdateListeners();
            }
        }
    }

    /**
     * Creates the two width animators once each, linear over 200 ms: horizon grows from 416px to
     * 1280px, and vertical shrinks back. The finish listeners stay attached for the activity's
     * lifetime; only update listeners change per run.
     */
    @RequiresApi(api = VERSION_CODES.HONEYCOMB)
    public final void initMembers() {
        if (this.horizonAnimator == null) {
            this.horizonAnimator = ValueAnimator.ofInt(DimenUtils.getPixelSize(R.dimen.dimen_416px), DimenUtils.getPixelSize(R.dimen.dimen_1280px));
            this.horizonAnimator.setInterpolator(new LinearInterpolator());
            this.horizonListener = new AnimatorFinishListener(false, this);
            this.horizonAnimator.addListener(this.horizonListener);
        }
        if (this.verticalAnimator == null) {
            this.verticalAnimator = ValueAnimator.ofInt(DimenUtils.getPixelSize(R.dimen.dimen_1280px), DimenUtils.getPixelSize(R.dimen.dimen_416px));
            this.verticalAnimator.setInterpolator(new LinearInterpolator());
            this.verticalListener = new AnimatorFinishListener(true, this);
            this.verticalAnimator.addListener(this.verticalListener);
        }
        if (this.horizonAnimator != null) {
            this.horizonAnimator.setDuration(200);
        }
        if (this.verticalAnimator != null) {
            this.verticalAnimator.setDuration(200);
        }
    }

    /**
     * Creates the adapter and layout manager once and reuses them after onNewIntent. Listeners,
     * the decoration and the scroll listener are attached on every call.
     */
    public final void initList(){
        if (adapter == null) {
            adapter = new AnchorVerticalVideoAdapter(this);
            adapter.setData(mediaList);
            adapter.setPlayerControlDispatch(this);
        }
        adapter.setOnItemSelectedListener(this);
        adapter.setOnItemClickListener(this);
        if (layoutManager == null) {
            // orientation 0: horizontal
            layoutManager = new AnchorVerticalLayoutManager(this, 0, false);
        }
        final int gap = DimenUtils.getPixelSize(R.dimen.dimen_36px);
        // Adds a 36px gap to the right of each item. The layout manager gets the same gap, item
        // width and container width, so its positioning matches.
        itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.left = 0;
                outRect.top = 0;
                outRect.right = gap;
                outRect.bottom = 0;
            }
        };
        layoutManager.setItemSpacing(gap);
        layoutManager.setItemWidth(minWidth);
        layoutManager.setContainerWidth(maxWidth);
        recyclerView.setLayoutManager(layoutManager);
        // Every scroll event pushes MSG_PLAY one second further out, so the focused item starts
        // about a second after scrolling stops. When the list starts settling, the player is
        // hidden.
        recyclerView.addOnScrollListener(new ScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if(newState == RecyclerView.SCROLL_STATE_SETTLING){
                    hideMediaViews();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if(handler.hasMessages(MSG_PLAY)){
                    handler.removeMessages(MSG_PLAY);
                }
                handler.sendEmptyMessageDelayed(MSG_PLAY,1000);
            }
        });
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(adapter);
    }

    @SuppressLint("NewApi")
    public final void initViews(){
        // Binds the header, list, player and error views. The error view is inflated from its stub
        // at once and hidden, and the loading bar shown here is dismissed when data or an error
        // arrives.
        anchorHeadIcon = (ImageView) findViewById(R.id.anchor_head_icon);
        anchorNameText = (TextView) findViewById(R.id.anchor_name);
        funCountText = (TextView) findViewById(R.id.text_num_of_fun);
        videoCountText = (TextView) findViewById(R.id.text_num_of_video);
        newVideoButton = (TextView) findViewById(R.id.anchor_new_video_btn);
        allVideoButton = (TextView) findViewById(R.id.anchor_all_video_btn);
        focusAnchorButton = (RelativeLayout) findViewById(R.id.focus_anchor_btn);
        // When the follow button is hidden, dispatchKeyEvent no longer redirects Up from the list.
        if (StrategyConfig.hideFavButton()) {
            focusAnchorButton.setVisibility(View.GONE);
        }
        focusAnchorButton.setOnClickListener(this);
        subscribeButton = (ImageView) findViewById(R.id.subscribe_btn);
        focusHintText = (TextView) findViewById(R.id.anchor_focus_hint);

        recyclerView = (MiddleRecyclerView) findViewById(R.id.base_recycler);
        recyclerView.setNeedDownFocus(true);
        describeText = (TextView) findViewById(R.id.text_anchor_describe);
        infoDivideLine = findViewById(R.id.anchor_info_divide_line);
        playerLayout = (PlayerFrameLayout) findViewById(R.id.player_layout);
        playerLayout.setHidePlayerLogo(true);
        playerLayout.setPlayerStatusListener(this);
        // The player is set not to load adverts on this screen.
        playerLayout.setDonotLoadAdvert();

        infoContainer = (LinearLayout) findViewById(R.id.anchor_info_container);

        emptyView = ((ViewStub) findViewById(R.id.hide_stub)).inflate();
        emptyView.setVisibility(View.GONE);
        emptyTitleText = (TextView) emptyView.findViewById(R.id.no_data_title);

        reloadButton = (TextView) emptyView.findViewById(R.id.reload);
        reloadButton.setOnClickListener(this);

        mediaNameText = (TextView) findViewById(R.id.tv_media_name);
        playPauseButton = (ImageView) findViewById(R.id.play_pause);

        LoadingBar.getInstance().show(this);

        initList();

        if (AppConfig.touchEnabled) {
            playerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    togglePlayPause();
                }
            });
        }

        // Loads the side slots and sets the click-report play and video types for this screen.
        SettingsStore.getInstance().loadSideSlots();
        ClickReportInfo.getInstance().setPlayType("4");
        ClickReportInfo.getInstance().setVideo("2");
    }
}
