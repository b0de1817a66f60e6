/*
 * Wraps one of two player views as an ad video player that plays a single ad item or a list of ads
 * and shows a per-second countdown of the remaining ad time. A DeliverBean passed to playDeliver
 * sets the list, the video type and the total seconds, and playMedia hands each item's URL to the
 * chosen player on the main thread. Player callbacks drive what happens next: onPrepared shows the
 * countdown and starts playback, onCompletion either moves to the next item or tells the status
 * listener, and onError stops playback. AdTimeHandler ticks the countdown once a second until it
 * reaches zero or playback is paused or stopped; stopPlayBack and releaseData clear all of this
 * state.
 */
package tv.fun.orange.player;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.milavia.play.interfaces.IPlayerInterface;
import com.milavia.play.interfaces.IplayerCallback;
import com.milavia.player.play.domain.PlayerData;
import com.milavia.player.play.funshionplayer.TextureVideoViewPlayer;
import com.milavia.player.play.funshionplayer.VideoViewPlayer;

import app.core.GlobalApplication;
import app.common.device.StrategyConfig;
import app.player.ui.LoggingPlayerStatusListener;

import java.lang.ref.SoftReference;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.fun.advert.bean.AdConfigBean;
import tv.fun.advert.bean.AdItemBean;
import tv.fun.advert.bean.DeliverBean;
import tv.fun.advert.bean.UrlBean;
import tv.fun.orange.commonres.widget.FocusTextView;
import tv.fun.orange.player.ui.PlayerAdvertManagerImpl;

/**
 * The view receives its own player callbacks because initView registers it as the listener of
 * whichever player view is active.
 */
public class SimpleVideoPlayer extends RelativeLayout implements IplayerCallback {
    public static final String TAG = "SimpleVideoPlayer==";
    public static final int MSG_REFRESH_AD_TIME = 1;

    public Context context;

    public VideoViewPlayer playerView;

    public TextureVideoViewPlayer playerTextureView;

    public LoggingPlayerStatusListener simplePlayerStatusListener;

    public IPlayerInterface mPlayer;

    public TextView playerAdMark;

    public RelativeLayout playerAdTimeLayout;

    public TextView playerAdTime;

    public FocusTextView playerAdDes;

    public DeliverBean deliverBean;

    public AdItemBean playingAd;

    /**
     * Carries both the one-second countdown ticks and the delayed hiding of the ad description, so
     * removing all its callbacks cancels both.
     */
    public AdTimeHandler handler;

    /**
     * Read from the handler callbacks as well as set by the play methods, and compared against 7
     * and 8 to choose the countdown and the show report.
     */
    public volatile int mVideoType;

    public TextView tvAdvertDesc;

    public boolean showAdDes;

    public String adDesc;

    /**
     * Seconds still to show; refreshRemainTime displays the value and then lowers it by one.
     */
    public int adRemainTimes;

    /**
     * Position in the deliver bean's ad list, wrapped back to 0 by playNextMedia.
     */
    public int currentPlayingIndex;

    public boolean loopPlay;

    public volatile boolean playStopped;

    public boolean isPausePlay;

    /**
     * Passed to the player through setScreenMode during initView, so a later change has no effect
     * on that player.
     */
    public int mScaleMode = 5;
    /**
     * The -1 is overwritten in the constructor, which reads the width with a default of 0.
     */
    public int video_width = -1;
    public int video_height;
    public int video_margin_left;    // 0 default
    public int video_margin_top;     // 0 default

    public Runnable hideAdDes = new Runnable() {
        @Override
        public void run() {
            tvAdvertDesc.setVisibility(GONE);
        }
    };

    /**
     * Delegates with null attributes, so size and margins read as 0 and the player gets a
     * preferred size of 0 by 0.
     */
    public SimpleVideoPlayer(Context context) {
        this(context, null);
    }

    public SimpleVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clears the no-draw flag that ViewGroups have by default, so this layout's own onDraw is
        // called.
        this.setWillNotDraw(false);
        this.context = context;
        // Reads the standard layout size and margin attributes through a custom styleable so the
        // player can be told its preferred video size before any layout pass.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.OrangeLayout);
        video_width = a.getDimensionPixelSize(R.styleable.OrangeLayout_android_layout_width, 0);
        video_height = a.getDimensionPixelSize(R.styleable.OrangeLayout_android_layout_height, 0);
        video_margin_left = a.getDimensionPixelSize(R.styleable.OrangeLayout_android_layout_marginLeft, 0);
        video_margin_top = a.getDimensionPixelSize(R.styleable.OrangeLayout_android_layout_marginTop, 0);
        a.recycle();
        // Runs after the size fields are read because initView passes video_width and video_height
        // to the player.
        initView(attrs);
    }

    /**
     * A static class with a SoftReference to the view, so queued messages do not hold the view
     * strongly; a message whose view has been collected is dropped.
     */
    public static class AdTimeHandler extends Handler {
        public SoftReference<SimpleVideoPlayer> playerRef;

        public void setPlayerRef(SimpleVideoPlayer simpleVideoPlayer) {
            playerRef = new SoftReference<>(simpleVideoPlayer);
        }

        @Override
        public void handleMessage(Message msg) {
            if (null != playerRef && null != playerRef.get()) {
                SimpleVideoPlayer simpleVideoPlayer = playerRef.get();
                switch (msg.what) {
                    case MSG_REFRESH_AD_TIME:
                        // A tick that is already queued after stopPlayBack or releaseData is
                        // ignored instead of updating the label.
                        if (simpleVideoPlayer.isPlayStopped()) {
                            return;
                        }
                        simpleVideoPlayer.refreshRemainTime();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private void initView(AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.simple_video_player, this);
        playerView = (VideoViewPlayer) findViewById(R.id.player_view);
        playerTextureView = (TextureVideoViewPlayer) findViewById(R.id.player_texture_view);

        playerAdMark = (TextView) findViewById(R.id.player_ad_text);
        playerAdTimeLayout = (RelativeLayout) findViewById(R.id.player_ad_time_layout);
        playerAdTime = (TextView) findViewById(R.id.player_ad_time);
        playerAdDes = (FocusTextView) findViewById(R.id.player_ad_time_text2);
        tvAdvertDesc = (TextView) findViewById(R.id.common_tv_bubble);
        // Only one player view is made visible and used; the other stays in the layout but is GONE
        // and gets no listener.
        if (StrategyConfig.needTextureView()) {
            playerTextureView.setVisibility(View.VISIBLE);
            playerView.setVisibility(View.GONE);
            mPlayer = playerTextureView;
        } else {
            playerTextureView.setVisibility(View.GONE);
            playerView.setVisibility(View.VISIBLE);
            mPlayer = playerView;
        }
        mPlayer.setPlayerListener(this);

        Log.e(TAG, "====initView==video_height:" + video_height + "==video_width:" + video_width);

        mPlayer.setPreferSize(video_width, video_height);
        mPlayer.setScreenMode(mScaleMode);

        handler = new AdTimeHandler();
        handler.setPlayerRef(this);
    }

    /**
     * Each call shows the current value and then counts down one; the next tick is queued only if
     * at least 1 remains and playback is neither stopped nor paused. Starting from 3 it shows 3, 2
     * and 1 at one-second intervals, and the value ends at 0 with nothing queued.
     */
    private void refreshRemainTime() {
        if (adRemainTimes > 0) {
            playerAdTime.setText(String.valueOf(adRemainTimes));
            adRemainTimes--;
            if (adRemainTimes >= 1 && !playStopped && !isPausePlay) {
                sendEmptyMessageDelay(MSG_REFRESH_AD_TIME, 1000);
            }
        }
    }

    /**
     * Recreates the handler if it is null so a countdown can always be queued.
     */
    private void sendEmptyMessageDelay(int msg, int delayMillis) {
        if (null == handler) {
            handler = new AdTimeHandler();
            handler.setPlayerRef(this);
        }
        handler.sendEmptyMessageDelayed(msg, delayMillis);
    }

    /**
     * Called from onPrepared, so it runs once for every item that gets prepared.
     */
    private void setAdTimeMarkLayout() {
        Log.e(TAG, "==setAdTimeMarkLayout==" + (null == deliverBean));

        playerAdTimeLayout.setVisibility(VISIBLE);
        playerAdTime.setVisibility(VISIBLE);
        playerAdDes.setVisibility(VISIBLE);
        // With no deliver bean the countdown starts only when the video type is 7; for any other
        // type the time layout is shown but no countdown is queued.
        if (null == deliverBean) {
            if (mVideoType == 7) {
                playerAdMark.setVisibility(VISIBLE);
                playerAdDes.setText(R.string.back_hide_ps_advert);
                playerAdMark.setText(R.string.player_ad_time_text1);
                refreshRemainTime();
            }
        } else {
            playerAdDes.setText(R.string.player_ad_time_text1);
            // Removes any queued tick first so that preparing the next item in a list does not
            // start a second tick chain and make the countdown drop two seconds per second.
            if (null != handler) {
                handler.removeMessages(MSG_REFRESH_AD_TIME);
            }
            refreshRemainTime();
        }
    }

    public boolean isPlayStopped() {
        return playStopped;
    }

    /**
     * The countdown is taken from the item only when no deliver bean is set; for a list,
     * playDeliver has already set the total time. A videoType of -1 keeps the current type.
     */
    public void playMedia(AdItemBean adItemBean, final int videoType) {
        if (null == adItemBean) {
            return;
        }
        playingAd = adItemBean;
        if (videoType > -1) {
            this.mVideoType = videoType;
        }
        if (null == deliverBean) {
            adRemainTimes = adItemBean.getTime();
        }
        final String material = adItemBean.getMaterial();
        // Posted at the front of the main-thread queue so the player gets its data on the UI
        // thread before other pending work.
        GlobalApplication.getInstance().getMainHandler().postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                Log.e(TAG, "====playMedia==" + material);
                PlayerData playerData = new PlayerData();
                playerData.setmPlayUrl(material);
                // Every item starts from position 0.
                playerData.setmHistoryPosition(0L);
                mPlayer.setMediaData(playerData);
            }
        });
    }

    /**
     * Moves to the next item and wraps to the start: with three ads, index 2 becomes 3 and is
     * reset to 0. Does nothing when no deliver bean is set.
     */
    public void playNextMedia() {
        if (null == deliverBean || !deliverBean.isNotNull()) {
            return;
        }
        currentPlayingIndex++;
        if (currentPlayingIndex >= deliverBean.getAd_list().size()) {
            currentPlayingIndex = 0;
        }
        playMedia(deliverBean.getAd_list().get(currentPlayingIndex), -1);
    }

    public void playDeliver(DeliverBean deliverBean) {
        if (null == deliverBean || !deliverBean.isNotNull()) {
            return;
        }
        Log.e(TAG, "==playDeliver==");
        this.deliverBean = deliverBean;
        // The video type comes from the ad position, and is then passed to playMedia so it is not
        // reset to -1 there.
        this.mVideoType = AdConfigBean.getVideoTypeByAp(deliverBean.getAp());
        currentPlayingIndex = 0;
        // Sums the ad times starting at index 0, so the countdown covers the whole list rather
        // than just the first item.
        adRemainTimes = PlayerAdvertManagerImpl.sumAdTimeFrom(0, deliverBean);
        AdItemBean adItemBean = deliverBean.getAd_list().get(currentPlayingIndex);
        playMedia(adItemBean, mVideoType);
        // The description comes from the first ad only and is hidden again after five seconds
        // through the shared handler.
        if (showAdDes) {
            tvAdvertDesc.setVisibility(VISIBLE);
            adDesc = deliverBean.getAd_list().get(0).getDes();
            if (TextUtils.isEmpty(adDesc)) {
                //没有返回提示语，使用默认提示语
                adDesc = getResources().getString(R.string.free_ad_tip_text);
            }
            tvAdvertDesc.setText(adDesc);
            if (null != handler) {
                handler.postDelayed(hideAdDes, 5 * 1000);
            }
        }
    }

    public void pausePlay() {
        if (null != mPlayer) {
            mPlayer.pause();
            // The flag stops refreshRemainTime from queueing further ticks, so the countdown
            // freezes at the next tick.
            isPausePlay = true;
        }
    }

    public void resumePlay() {
        if (null != mPlayer) {
            mPlayer.start();
            isPausePlay = false;
            // Restarts the tick chain; this call shows the current value at once and counts it
            // down by one.
            refreshRemainTime();
        }
    }

    public void stopPlayBack() {
        // Set before the handler is cleared so that any tick still running sees the stop and does
        // not queue another tick.
        playStopped = true;
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
        }
        if (null != mPlayer) {
            try {
                mPlayer.stopPlayback();
                mPlayer.setMediaData(null);
                // If stopPlayback or setMediaData throws, releaseData is skipped and the view
                // keeps its ad state.
                releaseData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Hides all ad labels, cancels queued ticks and the description hide, and resets every play
     * field; playStopped also goes back to false, so the view is ready for the next playDeliver.
     */
    public void releaseData() {
        tvAdvertDesc.setText("");
        tvAdvertDesc.setVisibility(GONE);
        playerAdMark.setVisibility(GONE);
        playerAdTime.setVisibility(GONE);
        playerAdTimeLayout.setVisibility(GONE);
        tvAdvertDesc.setVisibility(GONE);
        handler.removeCallbacksAndMessages(null);
        deliverBean = null;
        playingAd = null;
        adDesc = "";
        adRemainTimes = 0;
        currentPlayingIndex = 0;
        loopPlay = false;
        showAdDes = false;
        playStopped = false;
        isPausePlay = false;
    }

    public void setShowAdDes(boolean showAdDes) {
        this.showAdDes = showAdDes;
    }

    public void setSimplePlayerStatusListener(LoggingPlayerStatusListener simplePlayerStatusListener) {
        this.simplePlayerStatusListener = simplePlayerStatusListener;
    }

    @Override
    public void adRemainTime(int time) {

    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        setAdTimeMarkLayout();
        // Only type 8 reports the ad as shown, and a failed report is swallowed so that playback
        // still starts.
        if (8 == mVideoType) {
            if (null != playingAd) {
                try {
                    UrlBean.reportAdItemShow(playingAd, true, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (null != mPlayer) {
            mPlayer.start();
        }
        if (null != simplePlayerStatusListener) {
            simplePlayerStatusListener.playerOnPrepare();
        }
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {

    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {

    }

    @Override
    public void onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {

    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        // With looping on, the next item plays and the status listener is not told; each new item
        // is prepared again and keeps the running countdown.
        if (loopPlay) {
            playNextMedia();
        } else {
            if (null != simplePlayerStatusListener) {
                // For a list, completion is reported only at the last index or when at most one
                // second of countdown is left; otherwise nothing happens here and no next item is
                // started. With no deliver bean every completion is reported.
                if (deliverBean != null && ((currentPlayingIndex == deliverBean.getAd_list().size() - 1) || adRemainTimes <= 1)) {
                    simplePlayerStatusListener.playerComplete();
                } else if (null == deliverBean) {
                    simplePlayerStatusListener.playerComplete();
                }
            }
        }
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int i, Object o) {
        return false;
    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
        // Stops playback and clears the data but leaves the ad labels and fields as they are;
        // returning false leaves the error to the player's default handling.
        if (null != mPlayer) {
            mPlayer.stopPlayback();
            mPlayer.setMediaData(null);
        }
        if (null != simplePlayerStatusListener) {
            simplePlayerStatusListener.playerError();
        }
        return false;
    }

    @Override
    public void onSeekToComplete(IMediaPlayer iMediaPlayer) {

    }

    /**
     * Read in onCompletion and reset to false by releaseData, so it must be set again after each
     * stop.
     */
    public void setLoopPlay(boolean loopPlay) {
        this.loopPlay = loopPlay;
    }
}
