/*
 * Plays the items of a SpecialMediaData list one after another inside a home-page VideoPlayItem,
 * using two player views held by one shared instance. attachPlayers must run first, because it
 * stores the page and players and hooks playerListener to them; setSpecialMediaData then supplies
 * the list. playMedia chooses a player by the item's isYouku() flag, stops and hides the other
 * player, builds a PlayEpisodeBuilder and starts play 80 ms later, then records the index on the
 * page and in currentIndex. The listener moves on through the list on completion, error or missing
 * authority. When a player prepares, it pauses playback or posts an ActionVVDialogEvent, depending
 * on the page and its activity.
 */
package app.home.section;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;

import app.common.util.DimenUtils;
import app.partner.AppType;
import app.playback.config.PlaybackState;
import app.waterfall.holder.VideoPlayItem;

import org.greenrobot.eventbus.EventBus;

import tv.fun.orange.base.BaseUMActivity;
import tv.fun.orange.base.event.ActionVVDialogEvent;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.media.bean.SpecialMediaData;
import tv.fun.orange.p2p.PlayModeHelper;
import tv.fun.orange.player.ui.PlayerFrameLayout;
import tv.fun.orange.playerview.AbsPlayerFrameLayout;
import tv.fun.orange.waterfall.R;

/**
 * Plays the items of a special media list one after another, switching between the orange and the youku player.
 */

public class MixPlayerManager {
    public static final String TAG = "MixPlayerManager";

    /**
     * Holder idiom: by Java class initialization rules, instance is built the first time
     * getInstance touches this nested class.
     */
    public static class SingletonHolder{
        public static MixPlayerManager instance = new MixPlayerManager();
    }

    public MixPlayerManager() {
    }

    public SpecialMediaData specialMediaData;
    /**
     * Index of the item that playMedia last started, and -1 before any call. isCurrentYouku reads
     * it, and playerComplete and playNextItem advance it.
     */
    public int currentIndex = -1;
    public static MixPlayerManager getInstance(){
        return SingletonHolder.instance;
    }
    public int getCurrentIndex() {
        return currentIndex;
    }
    /**
     * Returns null instead of throwing when no list is set or index is at or past the end of the
     * items.
     */
    public MediaExtend getMediaAt(int index){
        MediaExtend media=null;
        if(specialMediaData != null && specialMediaData.getItems() != null && index < specialMediaData.getItems().length){
            media=specialMediaData.getItems()[index];
        }
        return media;
    }

    public void setMediaItems(MediaExtend[] mediaItems){
        specialMediaData.setItems(mediaItems);
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    /**
     * Picks which of the two players gets pause() in playerOnPrepare; it is false when no list is
     * set.
     */
    public boolean isCurrentYouku(){
        if(specialMediaData != null && specialMediaData.getItems()[currentIndex].isYouku()){
            return true ;
        }
        return  false;
    }
    public VideoPlayItem page;
    public PlayerFrameLayout orangePlayer;
    public AbsPlayerFrameLayout youkuPlayer;
    /**
     * Must be called before any playback, because playMedia and the listener callbacks dereference
     * page and orangePlayer. yplayer is cast and wired only when AppType.isOrangeApp() is true;
     * otherwise this method leaves youkuPlayer as it was.
     */
    public void attachPlayers(VideoPlayItem vi, PlayerFrameLayout pplayer, Object yplayer) {
        page = vi;
        orangePlayer = pplayer;
        orangePlayer.setPlayerPage("home");
        orangePlayer.setParentLayout(1.08f, DimenUtils.getDimension(R.dimen.dimen_838px), DimenUtils.getDimension(R.dimen.dimen_475px));
        orangePlayer.setHideLoadingPage(true);
        orangePlayer.setAbortAutoPlay(false);
        // Both players get this same listener, so events from either one drive the same
        // currentIndex and page.
        orangePlayer.setPlayerStatusListener(playerListener);
        if (AppType.isOrangeApp()) {
            youkuPlayer = (AbsPlayerFrameLayout) yplayer;
            youkuPlayer.setPlayerStatusListener(playerListener);
        }
        
        return;
    }
    
    public void setSpecialMediaData(SpecialMediaData specialMediaData) {
        Log.i(TAG, "setSpecialMediaData specialMediaData size:" + specialMediaData.getItems().length);
        this.specialMediaData = specialMediaData;
    }

    public AbsPlayerFrameLayout.PlayerStatusListener playerListener = new AbsPlayerFrameLayout.PlayerStatusListener() {
        @Override
        public void playerExit() {

        }

        @Override
        public void onFirstFrame() {
            Log.i(TAG, "onFirstFrame");
            // The page's poster is faded out only once a frame has actually been shown.
            page.fadeOutPoster();
        }

        @Override
        public void playerChangeToWindow() {

        }

        @Override
        public void playerToPlay(String s, final int index, int relativeIndex) {
            Log.i(TAG, "playerToPlay, relative_index:" + relativeIndex);
        }

        @Override
        public boolean playerComplete() {
            Log.i(TAG, "==playerComplete mAutoPlay:" + page.mAutoPlay);
            Log.i(TAG, "playerComplete mCurrentPlayIndex:" + currentIndex + ",size:" + specialMediaData.getItems().length);
            // With mAutoPlay on, the move goes through playNextItem, which honors single-loop
            // mode. Otherwise the index steps here with wraparound (with 5 items, index 4 becomes
            // 0), and the page, not playMedia, starts the next item.
            if (page.mAutoPlay) {
                page.reportPlaylistShow();
                playNextItem();
            } else {
                if (currentIndex == specialMediaData.getItems().length - 1) {
                    currentIndex = 0;
                } else {
                    currentIndex++;
                }
                page.setToPlayIndex(currentIndex);
                page.startToPlay();
            }

            return true;
        }

        @Override
        public void playerOnPrepare() {
            // If the page is paused when a player finishes preparing, the player that the current
            // item uses is paused.
            if (page.mPause) {
                if (isCurrentYouku()) {
                    youkuPlayer.pause();
                } else {
                    orangePlayer.pause();
                }
            }

            // While orangePlayer is showing an ad for a non-youku item, the activity check below
            // is skipped.
            if (!isCurrentYouku() && orangePlayer.isAdverting()) {
                return;
            }

            //打开dialog
            Activity act = page.getActivity();
            // Falls back to the fragment's activity when the page has none; with neither
            // available, nothing more happens.
            if (act == null) {
                Fragment frg = page.getFragment();
                if (frg != null) {
                    act = frg.getActivity();
                }
            }
            if (act == null) {
                return;
            }
            // A BaseUMActivity that reports isNeedPause gets the current player paused; any other
            // BaseUMActivity gets an ActionVVDialogEvent on the default EventBus. Activities of
            // other types get neither.
            if (act instanceof BaseUMActivity) {
                if (((BaseUMActivity) act).isNeedPause()) {
                    if (isCurrentYouku()) {
                        youkuPlayer.pause();
                    } else {
                        orangePlayer.pause();
                    }
                } else {
                    EventBus.getDefault().post(new ActionVVDialogEvent(act, true));
                }
                return;
            }
        }

        @Override
        public void playerError() {
            Log.i(TAG, "playerError");
            // Nothing happens when PlaybackState forbids a retry. Otherwise the manager skips
            // ahead only under autoplay, so with autoplay off the failed item stays current.
            if (!PlaybackState.canRetryPlay()) {
                return;
            }

            if (page.mAutoPlay) {
                page.reportPlaylistShow();
                playNextItem();
            }
        }

        @Override
        public void playerNoAuthority(int code, String msg) {
            // Unlike playerError, this skips to the next item whatever the autoplay or retry
            // state.
            page.reportPlaylistShow();
            playNextItem();
        }
        @Override
        public void playerAdPosition(String mediaId, String episodeId, AbsPlayerFrameLayout.AdPositionInfo adPositionInfo) {

        }

        @Override
        public void playerPayToSkipAd(String payType) {

        }

        @Override
        public void playerWantHighClarity(String clarity) {

        }

        @Override
        public void videoInChildBlack(String mediaId, String episodeId) {

        }
    };
    
    /**
     * In single-loop mode currentIndex is left as it is, so the same item replays; otherwise it
     * wraps from the last item to 0. mAutoPlay is not checked here, so callers decide that.
     */
    public final void playNextItem(){
        if(!PlayModeHelper.isSingleLoop()){
            if(currentIndex==specialMediaData.getItems().length-1){
                currentIndex=0;
            }else{
                currentIndex++;
            }
        }
        playMedia(currentIndex);
    }

    /**
     * A null item at index is skipped without touching either player or currentIndex.
     */
    public void playMedia(int index){
        Log.i(TAG, "playMedia index:" + index);
        final MediaExtend media=specialMediaData.getItems()[index];
        //判断播放方式:
        if(media!=null){
            final String action_template=media.getAction_template();
            // action_template is compared without regard to case: vplay and vplay_youku give 2,
            // mplay gives 0 and landing_ad gives 6. Any other value keeps the default 0, the same
            // as mplay.
            int videoType=0;
            //serial
            if("vplay".equalsIgnoreCase(action_template) || "vplay_youku".equalsIgnoreCase(action_template)){
                videoType=2;
            }//singles
            else if("mplay".equalsIgnoreCase(action_template)){
                videoType=0;
            }
            else if ("landing_ad".equalsIgnoreCase(action_template)) {
                videoType = 6;
            }

            final AbsPlayerFrameLayout.PlayEpisodeBuilder playBuilder = new AbsPlayerFrameLayout.PlayEpisodeBuilder();
            playBuilder.setMediaId(media.getMedia_id());
            playBuilder.setVideoType(videoType);
            playBuilder.setMType(media.getMtype());
            playBuilder.setCanWatch(true);
            playBuilder.setVipType(media.getVip_type());
            // Only isYouku items carry the original id and the name in the builder's reserved
            // fields.
            if (media.isYouku()) {
                playBuilder.setReserved(media.getOriginal_id());
                playBuilder.setReservedExtra(media.getName());
                Log.i(TAG, "play is youku index:" + index);
                orangePlayer.stopPlayback(true);
                orangePlayer.setVisibility(View.GONE);

                youkuPlayer.addYoukuPlayer();
                youkuPlayer.onlyReleasePlay();
                youkuPlayer.setVisibility(View.VISIBLE);
                youkuPlayer.resetAuthStatus();
                // The play call is queued on the view 80 ms after the release and reset calls
                // above, rather than run at once.
                youkuPlayer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        youkuPlayer.playMedia(playBuilder);
                    }
                }, 80);

            } else {
                Log.i(TAG, "play is orange index:" + index);
                // youkuPlayer is touched only in the orange app type, which matches attachPlayers,
                // the only place that assigns it.
                if (AppType.isOrangeApp()) {
                    youkuPlayer.onlyReleasePlay();
                    youkuPlayer.setVisibility(View.GONE);
                    youkuPlayer.removeYoukuPlayer();
                }

                orangePlayer.stopPlayback(true);
                orangePlayer.setVisibility(View.VISIBLE);
                orangePlayer.resetAuthStatus();
                orangePlayer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // For landing_ad items, setSingleAdMedia runs inside the delayed task,
                        // directly before playMedia.
                        if ("landing_ad".equalsIgnoreCase(action_template)) {
                            orangePlayer.setSingleAdMedia(media);
                        }
                        orangePlayer.playMedia(playBuilder);
                    }
                }, 80);
            }
            // The page and currentIndex are updated at once, before the delayed play has started.
            page.playToIndex(playBuilder.getMediaId(), index);
            this.currentIndex = index;
        }
    }
}
