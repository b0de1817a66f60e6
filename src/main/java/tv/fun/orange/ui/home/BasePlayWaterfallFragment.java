/*
 * Drives auto-play of a video inside one list item of a home waterfall page. Tab and lifecycle
 * callbacks (onEnter, onResume, onRequestData, resumePlay) lead to schedulePlay, which queues a
 * START_PLAY message on PlayHandler. The handler then calls startPlayCurrentItem, which finds the
 * holder at getPlayTabPosition, attaches a player container and starts it. onExit, onStop and
 * suspendPlayback go through stopPlayback, which cancels queued START_PLAY messages and stops the
 * item. The playing, hasStartedPlay and pullAnimRunning flags are shared across these paths.
 */
package tv.fun.orange.ui.home;

import android.funsupport.v7.widget.RecyclerView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.common.image.ImageLoadUtils;
import app.playback.config.CommonConfig;
import app.partner.AppType;
import app.core.util.DeviceUtil;

import java.lang.ref.WeakReference;

import tv.fun.orange.base.bean.WaterfallDataObject;
import tv.fun.orange.base.initdata.TabManager;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.p2p.PlayModeHelper;
import tv.fun.orange.playerview.AbsPlayerFrameLayout;
import tv.fun.orange.waterfall.item.IPlaySupportItem;

/**
 * 基础的播放瀑布流fragment
 */
public class BasePlayWaterfallFragment extends CommonWaterfallFragment {

    private static final String TAG = "BPWaterfallFragment";

    /**
     * Message code handled by PlayHandler; schedulePlay sends it, and stopPlayback and
     * suspendPlayback remove pending ones.
     */
    public static final int START_PLAY = 1001;

    /**
     * Delay in milliseconds used by schedulePlayDelayed, so resetPullState, resumePlay and onEnter
     * start play 1.6 s after they run.
     */
    public static final long DELAY_START_PLAY = 1600L;
 
    /**
     * Holds the fragment only through a weak reference, so queued messages do not keep it alive.
     */
    public PlayHandler playHandler = null;

    /**
     * Set true when startPlayCurrentItem starts an item and false in stopPlayback; while it is
     * true, isAnimating reports false.
     */
    public boolean playing = false;

    /**
     * Set when a play attempt reaches a player and also when an ad suspends play.
     */
    public boolean hasStartedPlay = false;

    /**
     * Posted by onRequestData for the default tab. When it fires it calls schedulePlay with no
     * extra delay and without keeping the last media, so every guard in schedulePlay runs again.
     */
    public Runnable delayedPlayTask = new Runnable() {
        @Override
        public void run() {
            schedulePlay(0, false);
        }
    };

    public BasePlayWaterfallFragment() {
        super();
        playHandler = new PlayHandler(this);
    }

    /**
     * 创建一个自动播放的分页fragment
     * @param tabType 分页类型
     * @param useCommonBlankData 是否使用通用的白板处理逻辑
     */
    public static BasePlayWaterfallFragment newInstance(String tabType, boolean useCommonBlankData) {
        // onCreate reads these values back under the same key strings, so the keys must match
        // there.
        Bundle args = new Bundle();
        args.putString("tab_type", tabType);
        args.putBoolean("use_common_blank_data", useCommonBlankData);
        BasePlayWaterfallFragment fragment = new BasePlayWaterfallFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 指定position上面的ViewHolder是否可播放
     */
    public boolean isPlayableHolder(RecyclerView.ViewHolder vh) {
        // Only holders that implement IPlaySupportItem can be cast and played; null (no holder
        // bound at that position) counts as not playable.
        return vh != null && (vh instanceof IPlaySupportItem);
    }

    /**
     * 恢复播放，如果当前fragment有展示在屏幕上
     */
    public void resumePlayIfVisible() {
        HomeActivity activity = (HomeActivity) getActivity();
        // 只管活在自己世界的可视fragment
        if (activity == null || activity.getCurrentFragment() != this || !entered || activity.isSleepAfterHide() || activity.isLockedTabMode() || !isRefreshed() || !isResumed()) {
            return;
        }
        Log.i(TAG, "doResume [TabType:" + tabType + "]");
        // Resuming means rescheduling play after DELAY_START_PLAY.
        resetPullState();
    }

    @Override
    public boolean onEnter(boolean enter, BaseFragment<WaterfallDataObject> lastFragment, boolean backward) {
        // If the parent rejects entry, no play is scheduled.
        if (!super.onEnter(enter, lastFragment, backward)) {
            return false;
        }
        Log.d(TAG, "onEnter [TabType:" + tabType + "]");
        HomeActivity activity = (HomeActivity) getActivity();

        // With no activity, a locked tab or data not yet refreshed, nothing is scheduled here.
        if(activity == null || activity.isLockedTabMode() || !isRefreshed()){
            Log.i(TAG, "onEnter, but show bootAd now, can to start play");
        } else {
            resetPullState();
        }

        return true;
    }

    /**
     * 取得列表项用于播放的播放器容器
     */
    public AbsPlayerFrameLayout createPlayerView(IPlaySupportItem res) {
        // Default container is the item's own player view.
        return res.getPlayerView();
    }

    @Override
    public void onExit(boolean exit) {
        super.onExit(exit);

        Log.d(TAG, "onExit [TabType:" + tabType + "]");

        stopPlayback(true);
    }

    public boolean isPlayListFocused() {
        if (recyclerView != null) {
            // The item is looked up by adapter position; if it is scrolled off screen no holder is
            // returned and the result is false.
            RecyclerView.ViewHolder vh = recyclerView.findViewHolderForAdapterPosition(getPlayTabPosition());
            if (!isPlayableHolder(vh)) {
                Log.d(TAG, "isPlayListHasFocus vh can not play");
                return false;
            }
            View list = ((IPlaySupportItem)vh).getPlayListView();
            Log.d(TAG, "isPlayListHasFocus [TabType:" + tabType + "] list：" + list);
            if (list != null) {
                return list.hasFocus();
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public boolean isItemPlaying() {
        if (recyclerView != null) {
            RecyclerView.ViewHolder vh = recyclerView.findViewHolderForAdapterPosition(getPlayTabPosition());
            Log.i(TAG, "isPlaying [TabType:" + tabType + "], vh:" + vh);
            if (!isPlayableHolder(vh)) {
                return false;
            }
            return ((IPlaySupportItem) vh).isPlaying();
        } else {
            return false;
        }
    }

    public void applyAutoPlay(IPlaySupportItem item) {
        // Example: config enabled, child app, chip 338 gives true && (false || false) = false;
        // config enabled on a non-child app gives true.
        boolean shouldAutoPlay = CommonConfig.isAutoPlayEnabled() && (!AppType.isOrangeChild() || !DeviceUtil.isChipType338());
        item.setAutoPlay(shouldAutoPlay);
    }

    public void startPlayCurrentItem(boolean lastMediaKeep) {
        if (!isRefreshed()) {
            Log.i(TAG, "play return, because not refresh data");
            return;
        }
        if (!isEntered()) {
            Log.d(TAG, "==startToPlay no Enter==");
            return;
        }

        // suspendPlayback sets pullAnimRunning while an ad animation shows, and every call returns
        // here until the flag is cleared.
        if (pullAnimRunning) {
            Log.d(TAG, "==startToPlay 聚光灯浮层广告展示中，不播放==");
            return;
        }

        // A pending child recommend ad or tab spotlight ad comes before play: playback is
        // suspended, the ad animation starts and hasStartedPlay is still marked.
        if (getActivity() instanceof HomeActivity && isEntered()) {
            HomeActivity activity = (HomeActivity) getActivity();
            if (activity.shouldShowChildRecommendAd()) {
                hasStartedPlay = true;

                suspendPlayback();
                activity.playFloatingAdAnim();
                Log.d(TAG, "==精选 startToPlay 自动播放前检测到有浮层广告==");
                return;
            } else if (activity.shouldShowAd(tabType)) {
                hasStartedPlay = true;
                Log.d(TAG, "==startToPlay 自动播放前检测到有聚光灯广告==");
                suspendPlayback();
                activity.playSpotAnim();
                return;
            }
        }

        // If no playable holder is bound yet, play is retried after 1000 ms with the last media
        // kept, but only while the fragment is resumed; otherwise the attempt is dropped.
        RecyclerView.ViewHolder vh = recyclerView.findViewHolderForAdapterPosition(getPlayTabPosition());
        if (!isPlayableHolder(vh)) {
            if (isResumed()) {
                schedulePlay(1000, true);
            }
            return;
        }

        IPlaySupportItem pti = (IPlaySupportItem) vh;

        // A new container is attached only when the item has none; an existing one is reset
        // because it may have become invalid.
        if (pti.getPlayerView() == null) {
            AbsPlayerFrameLayout playerLayout = createPlayerView(pti);
            if (playerLayout != null) {
                pti.setPlayerView(playerLayout);
            }
        } else {
            // 小图容器需要判断是否已经失效
            pti.getPlayerView().resetReference();
        }

        AbsPlayerFrameLayout fl = pti.getPlayerView();

        // If no container could be obtained, play is skipped and playing stays unchanged.
        if (fl != null) {
            playing = true;
            hasStartedPlay = true;
            String mediaId = null;
            HomeActivity activity = (HomeActivity) getActivity();
            if (activity != null) {
                // A media id queued by the activity takes priority over everything else.
                mediaId = activity.takeToPlayMediaId();
            }

            // Example: with no queued id and last media "m", "m" plays; with queued id "a", "a"
            // plays even when lastMediaKeep is true.
            if (lastMediaKeep) {
                // 优先播放指定的媒体，否则用上次播放的媒体
                MediaExtend media = fl.getCurrentPlayMedia();
                if (media != null) {
                    Log.d(TAG, "play keep last media id:" + media.getMedia_id());
                    if (TextUtils.isEmpty(mediaId)) {
                        mediaId = media.getMedia_id();
                    }
                }
            }

            pti.setToPlayMediaId(mediaId);
            // The auto-play flag is applied just before startToPlay, so the current config is
            // used.
            applyAutoPlay(pti);
            pti.startToPlay();
            onPlayStarted();
        }
    }

    /**
     * Stops and releases the item, cancels both the queued message and the delayed task, then sets
     * pullAnimRunning so startPlayCurrentItem refuses until the flag is cleared.
     */
    public void suspendPlayback() {
        stopPlayback(true);

        if(playHandler.hasMessages(START_PLAY)){
            playHandler.removeMessages(START_PLAY);
        }
        playHandler.removeCallbacks(delayedPlayTask);
        pullAnimRunning = true;
    }

    /**
     * 调度播放操作，如果此时焦点就在当前fragment中时才触发
     */
    public void schedulePlay(long delay, boolean lastMediaKeep) {
        if (!isEntered()) {
            Log.d(TAG, "==startToPlay no Enter==");
            return;
        }

        if (!isResumed()) {
            Log.d(TAG, "==startToPlay not resumed==");
            return;
        }

        HomeActivity activity = (HomeActivity) getActivity();
        // 只管活在自己世界的可视fragment
        if (activity != null && activity.getCurrentFragment() == this && entered && !activity.isSleepAfterHide() && !activity.isLockedTabMode() && isRefreshed() && activity.playerPaused) {
            Log.d(TAG, "==startToPlay 启动广告展示中，不播放==");
            return;
        }

        // Only one pending start exists at a time because earlier messages and the task are
        // removed first; arg1 carries lastMediaKeep as 1 or 0.
        if (playHandler != null) {
            if(playHandler.hasMessages(START_PLAY)){
                playHandler.removeMessages(START_PLAY);
            }
            playHandler.removeCallbacks(delayedPlayTask);

            Message msg = Message.obtain();
            msg.what = START_PLAY;
            msg.arg1 = lastMediaKeep ? 1 : 0;
            playHandler.sendMessageDelayed(msg, delay);
        }
    }

    public void schedulePlayDelayed(boolean lastMediaKeep) {
        schedulePlay(DELAY_START_PLAY, lastMediaKeep);
    }

    @Override
    public void stopToPlay() {
        stopPlayback(true);
    }

    public void resumePlay() {
        resetPullState();
    }

    /**
     * release is passed on to the item. START_PLAY messages are cancelled, but delayedPlayTask is
     * not. The P2P stop and onPlayStopped run only when a playable holder sits at the play
     * position.
     */
    public void stopPlayback(boolean release) {
        playing = false;
        if (playHandler != null) {
            playHandler.removeMessages(START_PLAY);
        }

        RecyclerView.ViewHolder vh = recyclerView.findViewHolderForAdapterPosition(getPlayTabPosition());
        if (vh != null && (vh instanceof IPlaySupportItem)) {
            Log.i(TAG, "stopToPlay [TabType:" + tabType + "], vh:" + vh);
            IPlaySupportItem pti = (IPlaySupportItem) vh;
            pti.stopToPlay(release);
            PlayModeHelper.getInstance().stopP2pTask();
            onPlayStopped();
        }
    }

    /**
     * Fixed at 1 here; every holder lookup in this class uses this position.
     */
    public int getPlayTabPosition() {
        return 1;
    }

    /**
     * Hook called right after startToPlay; empty here.
     */
    public void onPlayStarted() {
    }

    /**
     * Hook called after the item is stopped; empty here.
     */
    public void onPlayStopped() {
    }

    @Override
    public void resetPullState() {
        // Amounts to scheduling play after 1600 ms without keeping the last media.
        schedulePlayDelayed(false);
    }

    @Override
    public void onRequestData() {
        super.onRequestData();

        HomeActivity activity = (HomeActivity) getActivity();
        // 只管活在自己世界的可视fragment
        if (activity == null || activity.getCurrentFragment() != this || activity.isSleepAfterHide() || activity.isLockedTabMode()) {
            return;
        }

        Log.i(TAG, "afterRefreshData [TabType:" + tabType + "] mIsPlaying:" + playing);
        // The default focused tab waits 3000 ms if data is not refreshed yet, or 1000 ms
        // otherwise, through delayedPlayTask, which then calls schedulePlay(0, false). Other tabs
        // wait 1600 ms through resetPullState.
        if (TextUtils.equals(tabType, TabManager.INSTANCE.getDefaultFocusedTab())) {
            long delay = 3000;
            if (isRefreshed()) {
                delay = 1000;
            }

            if(playHandler.hasMessages(START_PLAY)){
                playHandler.removeMessages(START_PLAY);
            }
            playHandler.removeCallbacks(delayedPlayTask);
            playHandler.postDelayed(delayedPlayTask, delay);
            Log.d(TAG, "==afterRefreshData==" + delay);
        } else {
            Log.d(TAG, "==afterRefreshData no delay==");

            resetPullState();
        }
    }

    @Override
    public boolean isAnimating() {
        // While playing, the fragment reports that it is not animating, whatever the parent says.
        if(playing){
            return false;
        }
        return super.isAnimating();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        Log.d(TAG, "onCreate [TabType:" + tabType + "] args:" + args);
        // Arguments from newInstance override the fields; a missing key leaves the current value.
        if(args != null){
            if (args.containsKey("tab_type")) {
                tabType = args.getString("tab_type");
            }
            if(args.containsKey("use_common_blank_data")){
                blankMode = args.getBoolean("use_common_blank_data", false);
            }
            Log.d(TAG, "onCreate [TabType:" + tabType + "] after set args");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i(TAG, "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();

        HomeActivity activity = (HomeActivity) getActivity();
        // Uses the same visibility conditions as resumePlayIfVisible; an item that is already
        // playing is left alone, otherwise play is rescheduled.
        if (activity != null && activity.getCurrentFragment() == this && entered && !activity.isSleepAfterHide() && !activity.isLockedTabMode() && isRefreshed()) {
            Log.i(TAG, "onResume [TabType:" + tabType + "]");
            if (isItemPlaying()) {
                return;
            }
            resumePlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        HomeActivity activity = (HomeActivity) getActivity();
        // Only the activity's current fragment stops playback on onStop.
        if (activity == null || activity.getCurrentFragment() != this) {
            return;
        }

        Log.i(TAG, "onStop [TabType:" + tabType + "]");
        stopPlayback(true);
    }

    public static class PlayHandler extends Handler {
        public WeakReference<BasePlayWaterfallFragment> fragmentRef;

        public PlayHandler(BasePlayWaterfallFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // The fragment may already be collected; the message is then dropped.
            BasePlayWaterfallFragment fragment = fragmentRef.get();
            if (fragment == null) {
                Log.e(TAG, "==fragment 被回收，无法播放==");
                return;
            }

            int what = msg.what;
            // An arg1 of 1 means keep the last played media.
            boolean lastMediaKeep = (msg.arg1 > 0);

            switch (what) {
                case START_PLAY:
                    try {
                        // While images are scrolling the message is dropped, not retried. A
                        // NullPointerException thrown while starting play is caught and printed.
                        if (!ImageLoadUtils.scrollingFlag) {
                            fragment.startPlayCurrentItem(lastMediaKeep);
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }
}
