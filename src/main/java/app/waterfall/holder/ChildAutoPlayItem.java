/*
 * Holds a home-page list item that shows a poster, title and tag over a small inline player for a
 * set of media items. bind queries the play history asynchronously and then, on the main thread,
 * builds a snapshot list with at most one history entry in front, stores it in specialMediaData
 * and shows the poster for the current index through playIndex. startToPlay and stopToPlay start
 * or stop the inline player, and the player calls back here through PlayerStatusListener to
 * advance, skip or fade out the poster. currentPlayIndex and lastPlayIndex are shared by bind, the
 * player callbacks and the poster code. While the play lock is on, every poster path shows the
 * timeout background instead.
 */
package app.waterfall.holder;

import android.animation.Animator;
import android.app.Activity;
import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.common.device.StrategyConfig;
import app.common.image.ImageLoadUtils;
import app.core.GlobalApplication;
import app.common.util.DimenUtils;
import app.core.util.DeviceUtil;
import app.media.click.MediaClickHelper;
import app.nav.PageRouter;
import app.playback.config.PlaybackState;
import app.report2.ClickReportInfo;
import app.report2.ReportUtil;
import app.report2.SettingsStore;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import tv.fun.orange.base.BaseUMActivity;
import tv.fun.orange.base.event.ActionVVDialogEvent;
import tv.fun.orange.bean.PlayHistoryData;
import tv.fun.orange.commonres.widget.TvRelativeLayout;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.media.bean.SpecialMediaData;
import tv.fun.orange.player.ui.PlayerFrameLayout;
import tv.fun.orange.playerview.AbsPlayerFrameLayout;
import tv.fun.orange.storage.db.HandleDbManager;
import tv.fun.orange.waterfall.R;
import tv.fun.orange.waterfall.item.IPlaySupportItem;

/**
 *
 * 自动播放item
 */

public class ChildAutoPlayItem extends MediaViewHolder implements IPlaySupportItem
        , AbsPlayerFrameLayout.PlayerStatusListener,View.OnClickListener{
    public PlayerFrameLayout playerView;
    public TvRelativeLayout containerLayout;
    public ImageView posterView;
    public ImageView tagView;
    public TextView mainTitleView;
    public TextView titleView;
    public LinearLayout titleContainer;

    /**
     * Holds the array handed to the player and used for every poster, title and click lookup;
     * bind's history callback replaces its items each time it runs.
     */
    public SpecialMediaData specialMediaData = new SpecialMediaData();
    /**
     * The bound data; its item list is the base that the history callback copies, and onClick
     * reads its source for the report.
     */
    public MediaExtend mediaExtend;

    public ChildAutoPlayItem(View itemView, int viewType) {
        super(itemView, viewType);
        containerLayout = rootView.findViewById(R.id.container);
        containerLayout.setOnClickListener(this);
        posterView = rootView.findViewById(R.id.poster);
        titleView = rootView.findViewById(R.id.video_name);
        titleContainer= rootView.findViewById(R.id.title_container);
        mainTitleView = rootView.findViewById(R.id.maintitle);
        mainTitleView.setHorizontalFadingEdgeEnabled(false);
        tagView = rootView.findViewById(R.id.tag_child_auto_play);
        playerView = rootView.findViewById(R.id.auto_player_view);
        // Registers this holder so the player's prepare, first-frame, complete, error and index
        // callbacks below arrive here.
        playerView.setPlayerStatusListener(this);
        playerView.setAbortAutoPlay(true);
        playerView.setParentLayout(1.08f, DimenUtils.getPixelSize(R.dimen.dimen_838px), DimenUtils.getPixelSize(R.dimen.dimen_478px));
        playerView.setPlayerPage("home");
        playerView.setWahuPlayPage("funorange-homepage");
        playerView.setHideLoadingPage(true);
        // Focus changes go to onFocusChange, which only passes them on to the superclass.
        itemView.setOnFocusChangeListener(this);
    }

    @Override
    public void markPendingRefresh() {
        // Clears the poster and tag images, cancels their pending loads and hides the title;
        // resetPendingRefresh restores them from the stored index.
        super.markPendingRefresh();
        if (posterView != null) {
            // The drawable is cleared only when tryShowLoadedImage returns true; the pending
            // request is cleared in either case.
            if (ImageLoadUtils.tryShowLoadedImage(posterView)) {
                posterView.setImageDrawable(null);
            }
            ImageLoadUtils.clearViewRequest(posterView);
        }
        if (null != titleView) {
            titleView.setVisibility(View.GONE);
        }
        if (null != tagView) {
            if (ImageLoadUtils.tryShowLoadedImage(tagView)) {
                tagView.setImageDrawable(null);
            }
            ImageLoadUtils.clearViewRequest(tagView);
        }
    }

    @Override
    public boolean bind(Object data) {
        Log.d("LaunchTimePrinter", "child auto play item start bind data");
        // When the superclass refuses the data, nothing here changes and its result is passed on.
        boolean canBindData = super.bind(data);
        if (!canBindData) {
            return canBindData;
        }
        // The poster is cleared right away, because the new poster is set only after the
        // asynchronous history query returns.
        posterView.setImageDrawable(null);
        if (data instanceof MediaExtend) {
            final MediaExtend mediaData = (MediaExtend) data;
            // An empty or missing item list returns without storing it, so the earlier mediaExtend
            // and specialMediaData stay in use.
            if (mediaData == null || null == mediaData.getItems() || mediaData.getItems().size() == 0) {
                return canBindData;
            }
            mediaExtend = mediaData;

            HandleDbManager.getInstance().queryUserHistoryMediaInfo(new HandleDbManager.CallBack() {
                @Override
                public void call(final Object result) {
                    // The query callback may arrive off the main thread, so all list building and
                    // view work is posted to the main thread.
                    GlobalApplication.getInstance().runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            PlayHistoryData historyData = null;
                            // A non-String or empty result, or JSON that fails to parse, leaves
                            // historyData null and the bound items are used unchanged.
                            if (result instanceof String && !TextUtils.isEmpty((String) result)) {
                                try {
                                    historyData = JSON.parseObject((String) result, PlayHistoryData.class);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            // Reads the field when the callback runs, so if a later bind has
                            // replaced mediaExtend in the meantime, the later items are used.
                            ArrayList<MediaExtend> mediaDataItems = new ArrayList<>(ChildAutoPlayItem.this.mediaExtend.getItems());
                            if (null != historyData && historyData.getData().size() > 0) {
                                // Walks the history in order and puts only the first entry whose
                                // media id is not already bound in front; for example, items [A,
                                // B] with history [B, C, D] become [C, A, B].
                                for (int i = 0; i < historyData.getData().size(); ++i) {
                                    if (!containsMediaId(mediaDataItems, historyData.getData().get(i))) {
                                        MediaExtend mediaExtend = historyData.getData().get(i);
                                        // The "history" type is what bindPosterImage and
                                        // resetPendingRefresh check to pick the history tag and
                                        // its wider size.
                                        mediaExtend.setType("history");
                                        // This adds to a copy of the bound MediaExtend's item list,
                                        // so the bound data stays as delivered and a rebind puts
                                        // the same history entry in front again.
                                        mediaDataItems.add(0, mediaExtend);
                                        break;
                                    }
                                }
                            }

                            MediaExtend mediaExtend = null;
                            MediaExtend[] array = new MediaExtend[mediaDataItems.size()];
                            // The list is copied into a new array, so the player and the poster
                            // lookups share one snapshot until the next callback.
                            specialMediaData.setItems(mediaDataItems.toArray(array));
                            specialMediaData.setType("mtopic");
                            //特殊数据播放
                            Log.i("ChildAutoPlayItem", "bindData, items.size:" + mediaDataItems.size());
                            // Only a player that is already set up gets the new items here;
                            // otherwise startToPlay hands over specialMediaData through
                            // playSpecial.
                            if (null != playerView && playerView.hasInitRelative()) {
                                playerView.refreshSpecialData(specialMediaData.getItems(), -1);
                            }

                            // operateNum is reset with every new list; in the code shown it is
                            // only read for a log line in startToPlay.
                            operateNum = 0;
                            mediaExtend = mediaDataItems.get(0);
                            // The poster is shown for the index kept from before this bind, not
                            // reset to 0; one past the end of a shorter list starts over at 0 in
                            // playIndex.
                            lastPlayIndex = currentPlayIndex;
                            playIndex(lastPlayIndex);
                        }
                    });
                }
            }, "[0,10]");
        } else {
            titleContainer.setVisibility(View.GONE);
        }
        return canBindData;
    }

    @Override
    public PlayerFrameLayout getPlayerView() {
        return playerView;
    }

    @Override
    public void initBounds() {
        // Sets only the right and bottom insets; the other sides of bounds are left as they are.
        bounds.right = DimenUtils.getPixelSize(R.dimen.dimen_36px);
        bounds.bottom = DimenUtils.getPixelSize(R.dimen.dimen_40px);
    }

    /**
     * Returns true when any item with a non-empty media id has the same id as the candidate; items
     * with empty ids never match, and the loop keeps going after a match.
     */
    public final boolean containsMediaId(ArrayList<MediaExtend> items, MediaExtend mediaExtend) {
        boolean isRepeat = false;
        for (MediaExtend item : items) {
            String mediaId = "";
            if (!TextUtils.isEmpty(item.getMedia_id())) {
                mediaId = item.getMedia_id();
                if (mediaId.equals(mediaExtend.getMedia_id())) {
                    isRepeat = true;
                }
            }
        }
        return isRepeat;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        super.onFocusChange(view, hasFocus);
    }

    public int operateNum = 0;
    /**
     * Index into specialMediaData's items for the poster and for where playback starts; -1 is
     * handled in startToPlay as "random or first". It is volatile, and startToPlay reads it once
     * into a local.
     */
    public volatile int currentPlayIndex = 0;

    public int lastPlayIndex = 0;
    /**
     * When false, startToPlay only shows the poster for the current index and does not start the
     * player.
     */
    public boolean autoPlay = true;

    @Override
    public boolean isPlaying() {
        // With no player view this reports not playing.
        if (null != playerView) {
            return playerView.isPlaying();
        }
        return false;
    }

    public Animator.AnimatorListener hideAnimListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Only a finished fade hides the poster; resetPosterState cancels the fade and then
            // sets the poster visible and opaque, so it is restored whatever the cancel reports.
            posterView.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    };

    public void fadePosterOut() {
        // Started from onFirstFrame: the poster fades over 500 ms while the title is hidden at
        // once.
        posterView.animate().alpha(0f).setDuration(500).setListener(hideAnimListener).start();
        titleView.setVisibility(View.GONE);
    }

    @Override
    public View getPlayListView() {
        return null;
    }

    @Override
    public void playerWantHighClarity(String from) {
        Log.d("ChildAutoPlayItem", "playerWantHighClarity");
    }

    @Override
    public void playerPayToSkipAd(String from) {
        Log.d("ChildAutoPlayItem", "playerPayToSkipAd");
    }

    @Override
    public void playerOnPrepare() {
        Log.i("ChildAutoPlayItem", "playerOnPrepare");
        // While an ad plays, only the tag is hidden and the activity checks below are skipped.
        if (playerView.isAdverting()) {
            tagView.setVisibility(View.GONE);
            return;
        }

        // The activity is taken from the holder or, failing that, from its parent fragment; with
        // neither, nothing more is done.
        Activity mActivity = getActivity();
        if (mActivity == null) {
            Fragment mParent = getFragment();
            if (mParent != null) {
                mActivity = mParent.getActivity();
            }
        }
        if (mActivity == null) {
            return;
        }
        // For a BaseUMActivity the player is paused when the activity asks for a pause, and
        // otherwise an ActionVVDialogEvent is posted; any other activity type gets neither.
        if (mActivity instanceof BaseUMActivity) {
            boolean needPause = ((BaseUMActivity) mActivity).isNeedPause();
            if (needPause)
                playerView.pause();
            else
                EventBus.getDefault().post(new ActionVVDialogEvent(mActivity, true));
        }
    }

    @Override
    public void videoInChildBlack(String source, String requestId) {
        Resources res = playerView.getContext().getResources();
        // A long toast is shown and the player moves on to the next item of the special list.
        Toast.makeText(playerView.getContext(), res.getString(R.string.cannot_play_in_black_content),
                Toast.LENGTH_LONG).show();
        playerView.playSpecialNext();
    }

    @Override
    public void playerError() {
        Log.i("ChildAutoPlayItem", "playerError");
        // When PlaybackState says no retry is allowed, the player is left where it stopped and
        // nothing is reported.
        if(!PlaybackState.canRetryPlay()){
            return ;
        }
        reportPlayStat();
        playerView.playSpecialNext();
    }

    @Override
    public void playerToPlay(String reason, int index, int relativeIndex) {
        Log.i("ChildAutoPlayItem", "playerToPlay, relative_index:" + relativeIndex);
        // The player's relative index drives the poster and the stored indexes; playIndex turns an
        // index past the end into 0.
        playIndex(relativeIndex);
    }

    @Override
    public void playerChangeToWindow() {
        Log.i("ChildAutoPlayItem", "playerChangeToWindow");
    }

    @Override
    public void playerNoAuthority(int video_source, String requestId) {
        Log.i("ChildAutoPlayItem", "playerNoAuthority");

        reportPlayStat();
        playerView.playSpecialNext();
    }

    /**
     * Resets the shared ClickReportInfo singleton and fills its floor, address and play type;
     * nothing in this method sends it.
     */
    public final void reportPlayStat() {
        ClickReportInfo.getInstance().reset();
        ClickReportInfo.getInstance().setFloor(getPageName());
        ClickReportInfo.getInstance().setAddr(getSourceType() + "");
        SettingsStore.getInstance().savePlaybackSettings();
        ClickReportInfo.getInstance().setPlayType("2");
    }

    @Override
    public boolean playerComplete() {
        Log.i("ChildAutoPlayItem", "playerComplete");
        // The index of the item that just finished is written to both stored indexes before the
        // player is asked for the next one.
        currentPlayIndex = playerView.getCurrentPlayIndex();
        lastPlayIndex = currentPlayIndex;

        reportPlayStat();
        playerView.playSpecialNext();
        return true;
    }

    @Override
    public void onFirstFrame() {
        Log.d("ChildAutoPlayItem", "onFirstFrame: ");
        // The poster starts fading only once the first frame is on screen, so it covers the player
        // until video is visible.
        fadePosterOut();
    }

    @Override
    public void playerExit() {
        Log.d("ChildAutoPlayItem", "playerExit");
    }

    @Override
    public void startToPlay() {
        Log.i("ChildAutoPlayItem", "startToplay");
        // The checks run in a fixed order: the play lock shows the timeout state, then a disabled
        // window player or autoplay shows only the poster, then a missing network leaves the
        // poster as it is.
        if (PageRouter.getPlayLockService().isPlayLocked()) {
            showTimeoutState();
            return;
        }

        int toPlayIndex = currentPlayIndex;
        Log.d("ChildAutoPlayItem", "toPlayIndex:" + toPlayIndex);

        if (!StrategyConfig.isNeedWindowPlayer() || !autoPlay){
            playIndex(toPlayIndex);
            Log.d("ChildAutoPlayItem", "startToPlay: autoplay is false, loadImg");
            return;
        }

        if (!DeviceUtil.isNetworkAvailable()) {
            Log.i("ChildAutoPlayItem", "network invalid, can not play in small window");
            return;
        }

        reportPlayStat();
        if (null != playerView) {
            playerView.setVisibility(View.VISIBLE);
            // A player that is already set up plays by index, or at random for -1; a new one gets
            // the whole specialMediaData with a start index, which is 0 when the stored index is
            // -1.
            if (playerView.hasInitRelative()) {
                if (-1 == toPlayIndex) {
                    playerView.playSpecialRandom();
                } else {
                    playerView.playSpecialIndexVideo(toPlayIndex);
                }
            } else if (-1 == toPlayIndex) {
                Log.i("ChildAutoPlayItem", "startToplay, length:" + specialMediaData.getItems().length + ", mOperateNum:" + operateNum);

                int firstPlayIndex = 0;
                Log.i("ChildAutoPlayItem", "startToplay, firstPlayIndex:" + firstPlayIndex);
                playerView.playSpecial(specialMediaData, null, 2, firstPlayIndex);
            } else {
                playerView.playSpecial(specialMediaData, null, 2, toPlayIndex);
            }
        }
    }

    @Override
    public void stopToPlay(boolean isOutScreen) {
        Log.i("ChildAutoPlayItem", "stopToPlay");
        if (null != playerView) {
            // The player is stopped and hidden, and the poster is reloaded in a posted runnable so
            // it uses currentPlayIndex as it stands when that runnable runs.
            playerView.stopPlayback(true);
            playerView.setVisibility(View.GONE);
            // reload the poster once the player has been stopped
            playerView.post(new Runnable() {
                @Override
                public void run() {
                    playIndex(currentPlayIndex);
                }
            });
        }
    }

    public final int playIndex(int relativeIndex) {
        // The poster is made visible first, so even under the play lock the timeout background is
        // shown at full opacity.
        resetPosterState();

        if (PageRouter.getPlayLockService().isPlayLocked()) {
            showTimeoutState();
            // Under the play lock the stored indexes stay as they are and the current one is
            // returned.
            return currentPlayIndex;
        }

        // Any exception here, such as a null items array with a non-negative index, is logged and
        // swallowed after the indexes have been stored.
        try {
            // An index past the end of the items starts over at 0, as the player's
            // playSpecialIndexVideo does.
            if (specialMediaData.getItems() != null && relativeIndex >= specialMediaData.getItems().length) {
                // For example, with three items an index of 3 or 5 becomes 0.
                relativeIndex = 0;
            }
            lastPlayIndex = relativeIndex;
            currentPlayIndex = relativeIndex;
            // A negative index, such as -1, changes the stored indexes but leaves the poster and
            // title as they are.
            if (currentPlayIndex >= 0) {
                bindPosterImage(specialMediaData.getItems()[currentPlayIndex]);
                bindTitle(specialMediaData.getItems()[currentPlayIndex]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return currentPlayIndex;
    }

    public void resetPosterState() {
        // Cancels any running fade, then puts the poster back at full opacity and makes the poster
        // and title visible.
        posterView.animate().cancel();
        posterView.setAlpha(1.0f);
        posterView.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);
    }

    @Override
    public void resetPendingRefresh() {
        // Rebuilds what markPendingRefresh cleared, from the item at currentPlayIndex.
        super.resetPendingRefresh();
        // An index of -1 or past the end of the items array leaves the views as they are.
        if (specialMediaData == null || specialMediaData.getItems() == null
                || currentPlayIndex < 0 || currentPlayIndex >= specialMediaData.getItems().length)
            return;
        ImageLoadUtils.getLoadedUrl(posterView);
        // The title is rebound only while the player has a current media item with a name;
        // otherwise it stays hidden from markPendingRefresh. The text itself comes from
        // specialMediaData, not from the player's media.
        if (playerView != null && playerView.getCurrentPlayMedia() != null
                && !TextUtils.isEmpty(playerView.getCurrentPlayMedia().getName())) {
            bindTitle(specialMediaData.getItems()[currentPlayIndex]);
        }
        if (PageRouter.getPlayLockService().isPlayLocked()) {
            showTimeoutState();
        } else {
            bindPosterImage(specialMediaData.getItems()[currentPlayIndex]);

            // The tag image and size are chosen by the item's type, using the same rule as
            // bindPosterImage.
            String type = specialMediaData.getItems()[currentPlayIndex].getType();
            if (!TextUtils.isEmpty(type) && "history".equals(type)) {
                tagView.setImageResource(R.drawable.tag_child_auto_play_history);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tagView.getLayoutParams();
                layoutParams.width = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_116px);
                layoutParams.height = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_48px);
                tagView.setLayoutParams(layoutParams);
            } else {
                tagView.setImageResource(R.drawable.tag_child_auto_play_rec);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tagView.getLayoutParams();
                layoutParams.width = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_70px);
                layoutParams.height = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_48px);
                tagView.setLayoutParams(layoutParams);
            }
        }
    }

    public final void bindPosterImage(MediaExtend extend) {
        // Clearing the background removes the timeout background that showTimeoutState may have
        // set.
        posterView.setBackgroundDrawable(null);

        // The image URL falls back from focus to img to still; if all three are empty, the empty
        // value is passed on to the loader.
        String image_url = extend.getFocus();
        if (TextUtils.isEmpty(image_url)) {
            image_url = extend.getImg();
        }
        if (TextUtils.isEmpty(image_url)) {
            image_url = extend.getStill();
        }
        Log.d("ChildAutoPlayItem", "setImage: " + image_url + ",name:" + extend.getName());
        ImageLoadUtils.loadImageWithType(getContext(), 5, posterView, image_url);

        String type = extend.getType();
        // History items get the wider history tag (116 by 48 dimens), and every other item gets
        // the recommendation tag (70 by 48); both make the tag visible.
        if (!TextUtils.isEmpty(type) && "history".equals(type)) {
            tagView.setVisibility(View.VISIBLE);
            tagView.setImageResource(R.drawable.tag_child_auto_play_history);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tagView.getLayoutParams();
            layoutParams.width = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_116px);
            layoutParams.height = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_48px);
            tagView.setLayoutParams(layoutParams);
        } else {
            tagView.setVisibility(View.VISIBLE);
            tagView.setImageResource(R.drawable.tag_child_auto_play_rec);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tagView.getLayoutParams();
            layoutParams.width = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_70px);
            layoutParams.height = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_48px);
            tagView.setLayoutParams(layoutParams);
        }
    }

    public final void bindTitle(MediaExtend extend) {
        // Uses the name, or the title when the name is empty; when both are empty the title view
        // is hidden.
        String title = extend.getName();
        if (TextUtils.isEmpty(title)) {
            title = extend.getTitle();
        }
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

    public final void showTimeoutState() {
        // resetPosterState makes the title visible, so the title and tag have to be hidden after
        // it is called.
        resetPosterState();
        titleView.setVisibility(View.GONE);
        tagView.setVisibility(View.GONE);
        posterView.setImageDrawable(null);
        posterView.setBackgroundResource(R.drawable.bg_child_time_out);
    }

    @Override
    public void setPlayerView(AbsPlayerFrameLayout playerView) {
        // The view is cast to PlayerFrameLayout and is given the listener, parent layout and page
        // settings; unlike the constructor, the abort-autoplay and hide-loading settings are not
        // set here.
        this.playerView = (PlayerFrameLayout) playerView;
        this.playerView.setPlayerStatusListener(this);
        this.playerView.setParentLayout(1.08f, DimenUtils.getPixelSize(R.dimen.dimen_838px), DimenUtils.getPixelSize(R.dimen.dimen_478px));
        this.playerView.setPlayerPage("home");
        this.playerView.setWahuPlayPage("funorange-homepage");
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        // Read only by startToPlay; a change takes effect at the next start.
        this.autoPlay = autoPlay;
    }

    @Override
    public void setToPlayMediaId(String mediaId) {
        if (TextUtils.isEmpty(mediaId)) {

        }
    }

    @Override
    public void playerAdPosition(String source, String requestId, AbsPlayerFrameLayout.AdPositionInfo adPositionInfo){

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.container) {
            // The player's current index picks both the item that is opened and the reported
            // content.
            int index = playerView.getCurrentPlayIndex();
            // The index comes from the player and is looked up in the snapshot it was given, which
            // holds the history entry put in front.
            MediaExtend extend = specialMediaData.getItems()[index];
            ClickReportInfo.getInstance().reset();
            SettingsStore.getInstance().savePlaybackSettings();
            // The report is built on the shared singleton after a reset: category, floor and
            // address, with the play flag taken from the bound mediaExtend rather than from the
            // clicked item.
            ClickReportInfo.getInstance().setCategory("1");
            ClickReportInfo.getInstance().setFloor(this.getPageName());
            ClickReportInfo.getInstance().setAddr(String.valueOf(getSourceType()));
            ClickReportInfo.getInstance().setPlayFlag(mediaExtend.getSource());
            if (playerView != null) {
                int showIndex = playerView.getCurrentPlayIndex();
                int showPosition = playerView.getCurrentPosition();
                Log.i("ChildAutoPlayItem","currentIndex:"+playerView.getCurrentPlayIndex() + ", currentPosition:"+playerView.getCurrentPosition());
                ClickReportInfo.getInstance().setContentId(extend.getMedia_id());
                ClickReportInfo.getInstance().setChannel(extend.getMtype());
            }
            StringBuffer buffer = new StringBuffer();
            // The scene id is "vplay_" followed by the clicked item's media id.
            buffer.append("vplay").append("_").append(extend.getMedia_id());
            String scene_id = buffer.toString();
            ClickReportInfo.getInstance().setSceneId(scene_id);
            Log.d("ChildAutoPlayItem", "==点击自动播放模板,判断是否有绑定媒体详情==" + extend.toString());
            int adapterPosition = getAdapterPosition();
            int currentIndex = playerView.getCurrentPlayIndex();
            // The address set earlier is overwritten by the adapter position and the player index
            // joined as text; for example, position 3 and index 1 give "31".
            ClickReportInfo.getInstance().setAddr(String.valueOf(adapterPosition) + String.valueOf(currentIndex));
            ClickReportInfo.getInstance().setContentId(extend.getMedia_id());
            ClickReportInfo.getInstance().setChannel(extend.getMtype());
            ClickReportInfo.getInstance().setClickType("105");
            // The report is sent before the click is handed to MediaClickHelper with the clicked
            // item.
            ReportUtil.sendClickReport(ClickReportInfo.getInstance());
            MediaClickHelper.handleMediaClick(view.getContext(), extend);
        }
    }
}
