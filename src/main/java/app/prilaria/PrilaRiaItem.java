/*
 * Drives a waterfall row that plays videos in a small player next to a horizontal, endlessly
 * looping strip of posters. Selecting a cell, either by focus or by the strip settling when
 * auto-centering is on, stores its adapter position in playingIndex and schedules playSelected one
 * second later through a single main-thread runnable. Quick moves therefore only play the last
 * pick. playSelected starts the player for the selected holder, and player callbacks fade that
 * poster on the first frame, advance on completion and skip ahead on retryable errors. canPlay
 * gates the selection listeners, scheduling and stopping.
 */
package app.prilaria;

import android.app.Activity;
import android.funsupport.v7.widget.RecyclerView;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.common.focus.CenteredLinearLayoutManagerBase;
import app.common.image.ImageLoadUtils;
import app.core.AppConfig;
import app.core.GlobalApplication;
import app.common.util.DimenUtils;
import app.core.util.DeviceUtil;
import app.media.click.MediaClickHelper;
import app.playback.config.PlaybackState;
import app.report2.ClickReportInfo;
import app.report2.SettingsStore;
import app.waterfall.holder.MediaViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import tv.fun.orange.base.BaseUMActivity;
import tv.fun.orange.base.event.ActionVVDialogEvent;
import tv.fun.orange.commonres.widget.MiddleRecyclerView;
import tv.fun.orange.commonres.widget.TvFocusListener;
import tv.fun.orange.commonres.widget.TvRecyclerView;
import tv.fun.orange.commonres.widget.TvRelativeLayout;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.media.bean.SVideoInfoCache;
import tv.fun.orange.p2p.PlayModeHelper;
import tv.fun.orange.player.ui.PlayerFrameLayout;
import tv.fun.orange.playerview.AbsPlayerFrameLayout;
import tv.fun.orange.waterfall.R;
import tv.fun.orange.waterfall.item.IPlaySupportItem;

public class PrilaRiaItem extends MediaViewHolder implements IPlaySupportItem, AbsPlayerFrameLayout.PlayerStatusListener {
    public static final int START_PLAY = 1001;
    public MiddleRecyclerView listView;
    public TvRelativeLayout focusView;
    public PrilaRiaAdapter adapter;
    public PlayerFrameLayout playerLayout;
    public CenteredLinearLayoutManagerBase layoutManager;
    /**
     * Wait after a selection before playing; each new selection restarts this wait, so stepping
     * through cells does not start a video for every cell.
     */
    public static final long DELAY_START_PLAY = 1000L;
    /**
     * Holder whose poster playSelected brightened, which onFirstFrame fades. prepareToPlay sets it
     * to null, so a first frame that arrives during the wait fades nothing.
     */
    public PrilaRiaViewHolder currentHolder;
    public boolean playStarted = false;
    /**
     * Adapter position inside the Integer.MAX_VALUE range, not a list index, of the cell being
     * played or about to be played. It is -1 when nothing has started or after stopToPlay ends a
     * playback.
     */
    public int playingIndex = -1;
    public ArrayList<MediaExtend> mediaList;
    public boolean canPlay = true;
    /**
     * A single instance, so removeCallbacks can cancel a pending start before a new one is posted.
     */
    public Runnable startPlayRunnable = new Runnable() {
        @Override
        public void run() {
            playSelected();
        }
    };

    public PrilaRiaItem(View itemView, int type) {
        super(itemView, type);
        listView = (MiddleRecyclerView) itemView.findViewById(R.id.list_view);
        listView.setSelectAble(false);
        // The focus frame is shown while the strip holds focus and hidden when the strip loses it.
        listView.setOnFocusGainListener(new TvFocusListener.OnFocusGainListener() {
            @Override
            public void onFocusGain(int i) {
                focusView.setVisibility(View.VISIBLE);
            }
        });
        listView.setOnFocusLostListener(new TvFocusListener.OnFocusLostListener() {
            @Override
            public View onFocusLost(int i) {
                focusView.setVisibility(View.GONE);
                return null;
            }
        });
        // Every cell gets a gap of the 24px dimension on its right side only.
        listView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, 0, DimenUtils.getPixelSize(R.dimen.dimen_24px), 0);
            }
        });
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // As soon as a fling starts settling, playback stops and any pending start is
                // cancelled. Nothing new is chosen until the scroll goes idle.
                if(newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    stopToPlay(true);
                } else if(newState == RecyclerView.SCROLL_STATE_IDLE && AppConfig.autoSelectCenter){
                    int first = layoutManager.findFirstVisibleItemPosition();
                    int last = layoutManager.findLastVisibleItemPosition();
                    // Picks the middle of the visible range, for example first 10 and last 14 give
                    // 12. That cell is then scrolled to, selected and scheduled to play.
                    int pos = (first + last) / 2;
                    listView.scrollToPosition(pos);
                    listView.selectItemAt(pos);
                    prepareToPlay(pos);
                }
            }
        });
        // orientation 0: horizontal
        layoutManager = new CenteredLinearLayoutManagerBase(itemView.getContext(), 0, false);
        listView.setLayoutManager(layoutManager);
        playerLayout = (PlayerFrameLayout) itemView.findViewById(R.id.player_layout);
        playerLayout.setPlayerPage("prilaria");
        playerLayout.setPlayerStatusListener(this);
        playerLayout.setShowProgress();
        playerLayout.setHideLoadingPage(true);
        playerLayout.setHidePlayerLogo(true);
        playerLayout.setPreloadConfigListener(new PlayerFrameLayout.PreloadConfigListener() {
            @Override
            public List<String> getPreloadVideoIds(int count) {
                // Gives no preload list when nothing is playing.
                if(adapter == null || playingIndex < 0) {
                    return null;
                }

                // Collects the ids of the next count cells after playingIndex, and getItem wraps
                // them around the list. For example, with 3 items, playingIndex 5 and count 2,
                // positions 6 and 7 give list items 0 and 1. Cells without an id are skipped, so
                // the result can be shorter than count.
                List<String> videoIds = new ArrayList<>(count);
                for (int i = 0; i < count; i++) {
                    MediaExtend mediaExtend = adapter.getItem(playingIndex + i + 1);
                    if(mediaExtend != null && !TextUtils.isEmpty(mediaExtend.getMedia_id())) {
                        videoIds.add(mediaExtend.getMedia_id());
                    }
                }
                return videoIds;
            }

            @Override
            public List<String> getPreloadEpisodeIds(int count) {
                return null;
            }
        });
        // Both listeners are set before setAdapter, because the adapter passes them to holders
        // only when it creates them.
        adapter = new PrilaRiaAdapter(itemView.getContext());
        adapter.setOnItemSelectedListener(new TvRecyclerView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View view, int position) {
                if(!canPlay) {
                    return;
                }
                // Selecting the cell that is already playing does nothing. Otherwise the old cell
                // is dimmed if it is still attached, the new cell is brightened and a delayed
                // start is scheduled.
                if(position != playingIndex) {
                    if(playingIndex > -1) {
                        RecyclerView.ViewHolder vh = listView.findViewHolderForAdapterPosition(playingIndex);
                        if(vh instanceof PrilaRiaViewHolder) {
                            ((PrilaRiaViewHolder) vh).dimPoster();
                        }
                    }
                    PrilaRiaViewHolder vh = (PrilaRiaViewHolder) view.getTag();
                    if(vh != null) {
                        vh.showPoster();
                    }
                    prepareToPlay(position);
                }
            }

            @Override
            public void onItemLostSelected(View view, int position) {
                if(!canPlay) {
                    return;
                }
                PrilaRiaViewHolder vh = (PrilaRiaViewHolder) view.getTag();
                // Dims the cell only while the player is hidden. While the player is showing, the
                // cell keeps its look until the next onItemSelected dims the cell at playingIndex.
                if(vh != null && playerLayout.getVisibility() != View.VISIBLE) {
                    vh.dimPoster();
                }
            }
        });
        adapter.setOnItemClickListener(new TvRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MediaExtend mediaExtend = adapter.getItem(position);
                // A click opens the item at the wrapped position, independent of what is playing.
                MediaClickHelper.handleMediaClick(rootView.getContext(), mediaExtend);
            }
        });
        listView.setAdapter(adapter);
        focusView = (TvRelativeLayout) itemView.findViewById(R.id.player_focus_view);
    }

    @Override
    public void markPendingRefresh() {
        super.markPendingRefresh();

        // Drops the poster images of the cells currently attached to the strip;
        // resetPendingRefresh loads them again.
        if (listView != null && layoutManager != null) {
            final int count = layoutManager.getChildCount();
            for (int i = 0; i < count; i++) {
                View view = layoutManager.getChildAt(i);
                RecyclerView.ViewHolder viewHolder = listView.getChildViewHolder(view);
                if (viewHolder != null && viewHolder instanceof PrilaRiaViewHolder) {
                    ((PrilaRiaViewHolder) viewHolder).releasePoster();
                }
            }
        }
    }

    @Override
    public void resetPendingRefresh() {
        super.resetPendingRefresh();

        if (listView != null && layoutManager != null) {
            // The reload is skipped while the global scrolling flag is set, so the posters stay
            // released until a later call.
            if (!ImageLoadUtils.scrollingFlag) {
                final int count = layoutManager.getChildCount();
                for (int i = 0; i < count; i++) {
                    View view = layoutManager.getChildAt(i);
                    RecyclerView.ViewHolder viewHolder = listView.getChildViewHolder(view);
                    if (viewHolder != null && viewHolder instanceof PrilaRiaViewHolder) {
                        ((PrilaRiaViewHolder) viewHolder).reloadPoster();
                    }
                }
            }
        }
    }

    @Override
    public boolean bind(Object data) {
        boolean result = super.bind(data);
        if (result) {
            // The bound data must be an ArrayList, otherwise this cast throws ClassCastException.
            mediaList = (ArrayList<MediaExtend>) boundData;
            adapter.setItems(mediaList, this.getPageName(), this.getPosition());
            // start far into the endless list so it can scroll both ways
            int pos = mediaList.size() * 10000;
            // With 5 items pos is 50000, which shows item 0 because it is a multiple of the list
            // size. An empty list gives position 0, and the adapter then has no items.
            listView.scrollToPosition(pos);
            if(AppConfig.autoSelectCenter) {
                listView.selectItemAt(pos);
            }
        }
        return result;
    }

    @Override
    public void initBounds() {
        // Only the bottom bound is set: it is the 48px dimension.
        bounds.bottom = DimenUtils.getPixelSize(R.dimen.dimen_48px);
    }

    @Override
    public void playerAdPosition(String mediaId, String episodeId, AbsPlayerFrameLayout.AdPositionInfo positionInfo) {
    }

    @Override
    public void playerError() {
        Log.i("PrilaRiaItem", "playerError");
        // Acts only when PlaybackState allows a retry. Focus then returns to the strip and the
        // next cell is selected on the main thread.
        if(!PlaybackState.canRetryPlay()) {
            return;
        }
        GlobalApplication.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                listView.requestFocus();
                listView.selectNextItem();
            }
        });
    }

    @Override
    public void playerChangeToWindow() {

    }

    @Override
    public void playerNoAuthority(int code, String message) {
        playerLayout.setActBg(true);
    }

    @Override
    public void playerExit() {

    }

    @Override
    public void playerOnPrepare() {
        // Ignored while an ad is showing. The activity comes from the holder, or else from its
        // fragment.
        if(playerLayout.isAdverting())
            return;
        Activity activity = getActivity();
        if (activity == null) {
            Fragment fragment = getFragment();
            if (fragment != null) {
                activity = fragment.getActivity();
            }
        }

        if (activity == null)
            return;
        // For a BaseUMActivity that needs a pause the player is paused; otherwise an
        // ActionVVDialogEvent is posted on the default EventBus. Other activity types get neither.
        if (activity instanceof BaseUMActivity) {
            boolean hasPause = ((BaseUMActivity)activity).isNeedPause();
            if (hasPause) {
                playerLayout.pause();
            } else {
                EventBus.getDefault().post(new ActionVVDialogEvent(activity, true));
            }
        }
    }

    @Override
    public boolean playerComplete() {
        Log.i("PrilaRiaItem", "playerComplete");
        GlobalApplication.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Log.i("PrilaRiaItem", "isPlayLoop:" + PlayModeHelper.isPlayLoop());
                // In loop mode the start is re-posted with no delay, so playSelected plays
                // whichever cell is selected at that moment.
                if (PlayModeHelper.isPlayLoop()) {
                    startToPlay();
                }else {
                    playerLayout.setVisibility(View.GONE);
                    // Without focus, the highlight moves from playingIndex to playingIndex + 1 and
                    // a start is posted with no delay. Because the start is posted, playSelected
                    // runs after selectNextItem below and reads the selection from then. With
                    // focus, only selectNextItem runs.
                    if(!listView.hasFocus()) {
                        PrilaRiaViewHolder vh = (PrilaRiaViewHolder) listView.findViewHolderForAdapterPosition(playingIndex);
                        if(vh != null) {
                            vh.dimPoster();
                        }
                        playingIndex++;
                        vh = (PrilaRiaViewHolder) listView.findViewHolderForAdapterPosition(playingIndex);
                        if(vh != null) {
                            vh.showPoster();
                        }
                        startToPlay();
                    }
                    listView.selectNextItem();
                }
            }
        });
        return true;
    }

    @Override
    public void playerToPlay(String mediaId, int episode, int episodeRelativeIndex) {
        Log.i("PrilaRiaItem", "playerToPlay, mediaId:" + mediaId + ", relative_index:" + episodeRelativeIndex + ", playingIndex:" + playingIndex);
    }

    @Override
    public void videoInChildBlack(String mediaId, String episodeId) {
    }

    @Override
    public void playerWantHighClarity(String mId) {
    }

    @Override
    public void playerPayToSkipAd(String mediaId) {

    }

    @Override
    public void setAutoPlay(boolean autoplay) {

    }

    @Override
    public boolean isPlaying() {
        if (playerLayout != null) {
          return playerLayout.isPlaying();
        }
        return false;
    }

    @Override
    public void setToPlayMediaId(String mediaId) {

    }

    @Override
    public void setPlayerView(AbsPlayerFrameLayout rootView) {
        // Adopts another player view and repeats the page, listener and progress setup from the
        // constructor on it.
        playerLayout = (PlayerFrameLayout) rootView;
        playerLayout.setPlayerPage("prilaria");
        playerLayout.setPlayerStatusListener(this);
        playerLayout.setShowProgress();
    }

    @Override
    public AbsPlayerFrameLayout getPlayerView() {
        return playerLayout;
    }

    @Override
    public View getPlayListView() {
        return null;
    }

    public final void prepareToPlay(int pos) {
        // The position is recorded at once, the player is hidden and the holder is forgotten.
        // playSelected later takes the position again from the selected view's holder.
        this.playingIndex = pos;
        playerLayout.setVisibility(View.GONE);
        currentHolder = null;
        startToPlayDelayed(DELAY_START_PLAY);
    }

    @Override
    public void startToPlay() {
        startToPlayDelayed(0);
    }

    public final void startToPlayDelayed(long delay) {
        Log.i("PrilaRiaItem", "startToPlay");
        if(!canPlay) {
            return;
        }
        // Nothing is scheduled before bind has supplied a non-empty list.
        if(mediaList ==  null || mediaList.size() == 0) {
            Log.i("PrilaRiaItem", "startToPlay return, because not refresh data");
            return;
        }

        // Removing before posting keeps at most one start pending, so a new request replaces an
        // earlier one and restarts its wait.
        GlobalApplication.getInstance().getMainHandler().removeCallbacks(startPlayRunnable);
        GlobalApplication.getInstance().getMainHandler().postDelayed(startPlayRunnable, delay);
    }

    public final void playSelected() {
        Log.i("PrilaRiaItem", "startToPlay");

        // Does nothing without a network connection, and nothing is retried later.
        if(!DeviceUtil.isNetworkAvailable()) {
            Log.i("PrilaRiaItem", "network invalid, can not play in small window");
            return;
        }

        // Plays the cell the strip has selected at this moment, which need not be the position
        // given to prepareToPlay.
        View selectView = listView.getSelectedView();
        if(selectView == null) {
            Log.d("PrilaRiaItem", "play: se;ect view is null");
            return;
        }
        currentHolder = (PrilaRiaViewHolder) selectView.getTag();

        if (currentHolder ==  null) {
            Log.d("PrilaRiaItem", "play: itemHolder is null");
            return;
        }

        // The holder's bound adapter position becomes the reference point for preloading and for
        // stepping forward on completion.
        playingIndex = currentHolder.getPosition2();
        MediaExtend mediaExtend = adapter.getItem(playingIndex);

        Log.d("PrilaRiaItem", "startToPlay:" + (mediaExtend != null ? mediaExtend.getMedia_id() : null) + ", intde:" + playingIndex);
        // Cells without a media id keep their state and the player stays hidden.
        if (mediaExtend != null && !TextUtils.isEmpty(mediaExtend.getMedia_id())) {
            currentHolder.showPoster();
            SettingsStore.getInstance().saveSideChannels();
            ClickReportInfo.getInstance().setContentId("");
            ClickReportInfo.getInstance().setVideo("");
            ClickReportInfo.getInstance().setPayType("");
            ClickReportInfo.getInstance().setPayPkType("");
            playerLayout.setVisibility(View.VISIBLE);
            playStarted = true;
            AbsPlayerFrameLayout.PlayEpisodeBuilder builder = new AbsPlayerFrameLayout.PlayEpisodeBuilder();
            builder.setMediaId(mediaExtend.getMedia_id());
            builder.setVideoType(2);
            builder.setVipType(mediaExtend.getVip_type());
            builder.setUserGuideAd(mediaExtend.isUserGuideAd());
            playerLayout.playMedia(builder);

            if(mediaList != null) {
                // Passes the list index of the playing cell together with the list. For example,
                // position 50007 with 5 items gives index 2.
                SVideoInfoCache.getInstance().tryBatchLoad(playingIndex % mediaList.size(), mediaList);
            }
        }
    }

    @Override
    public void stopToPlay(boolean pausePlayer) {
        Log.i("PrilaRiaItem", "stopPlayback");
        if(!canPlay) {
            return;
        }
        // The cell at playingIndex is dimmed and any pending start is cancelled even when nothing
        // has played yet. Only a playback that actually started resets playingIndex, stops the
        // player and hides it.
        RecyclerView.ViewHolder vh = listView.findViewHolderForAdapterPosition(playingIndex);
        if(vh instanceof PrilaRiaViewHolder) {
            ((PrilaRiaViewHolder) vh).dimPoster();
        }
        GlobalApplication.getInstance().getMainHandler().removeCallbacks(startPlayRunnable);
        if(!playStarted)
            return;
        playingIndex = -1;
        playStarted = false;
        playerLayout.stopPlayback(pausePlayer);
        playerLayout.setVisibility(View.GONE);
    }

    @Override
    public void onFirstFrame() {
        Log.d("PrilaRiaItem", "onFirstFrame: ");
        // Fades the poster of the cell that is playing once video frames appear.
        if(currentHolder != null) {
            currentHolder.fadeOutPoster();
        }
    }

    public void hideFocusView() {
        focusView.setVisibility(View.GONE);
    }
}
