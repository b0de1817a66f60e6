/*
 * Plays video on this TextureView's surface through an AbstractPlayer and exposes the result
 * through IPlayerInterface. Playback opens only when both a URI (from setMediaData or setVideoURI)
 * and a Surface (from the texture listener) exist, and whichever arrives last runs openVideo.
 * Player events come back as messages on TextureVideoViewHandler, which calls the
 * AbstractPlayerListener methods here; these update mCurrentState and forward to the wrapped
 * IplayerCallback. mTargetState keeps what callers asked for before the player was ready, and
 * onPrepared honours it along with any pending seek and the remembered screen mode, which sizes
 * the view's layout params.
 */
package com.milavia.player.play.funshionplayer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.milavia.play.handlerThread.AbstractPlayer;
import com.milavia.play.handlerThread.AbstractPlayerListener;
import com.milavia.play.interfaces.IPlayerInterface;
import com.milavia.play.interfaces.IplayerCallback;
import com.milavia.player.play.domain.PlayerData;

import app.core.GlobalApplication;
import app.common.device.StrategyConfig;
import app.core.util.LogHelper;

import java.lang.ref.WeakReference;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class TextureVideoViewPlayer extends TextureView implements IPlayerInterface,
        AbstractPlayerListener{
    public static final String TAG = TextureVideoViewPlayer.class.getSimpleName();

    /**
     * mCurrentState is the player's actual state and mTargetState the one callers last asked for,
     * so a start or pause issued while preparing takes effect when onPrepared runs.
     */
    public int mCurrentState = STATE_IDLE;
    public int mTargetState = STATE_IDLE;

    // All the stuff we need for playing and showing a video
    public Surface mSurface = null;

    /**
     * Non-null only between openVideo and release or stopPlayback; callers check it directly or
     * through isInPlaybackState before use.
     */
    public AbstractPlayer mMediaPlayer = null;

    /**
     * Cached video size; zero means unknown and makes getVideoWidth and getVideoHeight ask the
     * player instead.
     */
    public int mVideoWidth;
    public int mVideoHeight;
    /**
     * Set by seekTo while no playback state is active and by setMediaData from the history
     * position; a nonzero value is applied in onPrepared or on a matching surface resize.
     */
    public int mSeekWhenPrepared;  // recording the seek position while preparing
    public int mCurrentBufferPercentage;
    /**
     * Set to -1 by openVideo and outside playback states; getDuration fills it from the player and
     * keeps it once positive.
     */
    public int mDuration;

    /**
     * Passed to AbstractPlayer in openVideo; it is 2 whenever StrategyConfig.needSoftPlayer() is
     * true, otherwise setMediaData takes it from PlayerData.
     */
    public int mDecodeType = 1;

    public boolean mCanPause;
    public boolean mCanSeekBack;
    public boolean mCanSeekForward;

    public Uri mUri;
    public Context mContext;
    public PlayerData mPlayerData;

    public int mPreferWidth;    // setPreferSize后必须设置setScrennMode
    public int mPreferHeight;

    /**
     * screenMode and delayedScreenMode both hold the last setScreenMode argument; isScreenModeSet
     * becomes true only after a layout was computed from real video dimensions, and onPrepared
     * reapplies delayedScreenMode while it is false.
     */
    public int screenMode;
    public int delayedScreenMode;
    public boolean isScreenModeSet = false;

    /**
     * The states are ordered so that stopPlayback's > STATE_PREPARED and isPrepared's >=
     * STATE_PREPARED pick out the later states.
     */
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;

    /**
     * Holds the caller's callback wrapped in ReportProxyCallbackListener; it may be null, so every
     * forward checks it first.
     */
    public IplayerCallback listener;

    public TextureVideoViewHandler callbackHandler;
    /**
     * Runs player events posted through callbackHandler on the Looper of the thread that built the
     * view. The view is held weakly, so a queued message does not keep it alive, and messages are
     * dropped once it has been collected.
     */
    public static class TextureVideoViewHandler extends Handler {
        public WeakReference<TextureVideoViewPlayer> mPlayer;

        public TextureVideoViewHandler(TextureVideoViewPlayer player) {
            mPlayer = new WeakReference<TextureVideoViewPlayer>(player);
        }
        @Override
        public void handleMessage(Message msg) {
            TextureVideoViewPlayer player = mPlayer.get();
            if (player == null) return;

            // msg.what picks the callback: 0 error, 1 completion, 2 buffering, 3 prepared, 4 info,
            // 5 size change, 6 seek complete; obj carries the IMediaPlayer and arg1/arg2 the
            // integer extras.
            switch (msg.what) {
                case 0:
                    player.onError((IMediaPlayer)msg.obj, msg.arg1, msg.arg2);
                    break;
                case 1:
                    player.onCompletion((IMediaPlayer)msg.obj);
                    break;
                case 2:
                    player.onBufferingUpdate((IMediaPlayer)msg.obj, msg.arg1);
                    break;
                case 3:
                    player.onPrepared((IMediaPlayer) msg.obj);
                    break;
                case 4:
                    player.onInfo((IMediaPlayer)msg.obj, msg.arg1, msg.arg2);
                    break;
                case 5:
                    // The message carries only width and height, so the sample aspect ratio is
                    // passed as 1/1.
                    player.onVideoSizeChanged((IMediaPlayer)msg.obj, msg.arg1, msg.arg2, 1, 1);
                    break;
                case 6:
                    player.onSeekComplete((IMediaPlayer)msg.obj);
                    break;
                default:
                    break;
            }
        }
    }

    public TextureVideoViewPlayer(Context context) {
        super(context);
        initVideoView(context);
    }

    public TextureVideoViewPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initVideoView(context);
    }

    public TextureVideoViewPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initVideoView(context);
    }

    /**
     * Shared by the constructors: chooses the decode type, zeroes sizes and states, hooks the
     * surface listener and creates the handler that openVideo gives to the player.
     */
    private void initVideoView(Context context) {

        if (StrategyConfig.needSoftPlayer()) {
            mDecodeType = 2;
        }
        mContext = context;
        mVideoWidth = 0;
        mVideoHeight = 0;

        setSurfaceTextureListener(mSurfaceTextureListener);

        mCurrentState = STATE_IDLE;
        mTargetState  = STATE_IDLE;

        callbackHandler = new TextureVideoViewHandler(this);
    }

    public TextureView.SurfaceTextureListener mSurfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            Log.i(TAG, "onSurfaceTextureAvailable, width:" + width + ", height:" + height);
            // Wrapping the texture in a Surface meets openVideo's second precondition, so if a URI
            // is already set playback opens here.
            mSurface = new Surface(surface);
            openVideo();
            if (listener != null) {
                listener.onSurfaceTextureAvailable(surface, width, height);
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            Log.i(TAG, "onSurfaceTextureSizeChanged, width:" + width + ", height:" + height);
            // Restarts playback only when a caller wants to play and the view now matches the
            // cached video size, issuing any pending seek before start.
            boolean isValidState =  (mTargetState == STATE_PLAYING);
            boolean hasValidSize = (mVideoWidth == width && mVideoHeight == height);
            if (mMediaPlayer != null && isValidState && hasValidSize) {
                if (mSeekWhenPrepared != 0) {
                    seekTo(mSeekWhenPrepared);
                }
                start();
            }
            if (listener != null) {
                listener.onSurfaceTextureSizeChanged(surface, width, height);
            }
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            Log.i(TAG, "onSurfaceTextureDestroyed");
            if (mSurface != null) {
                mSurface.release();
                mSurface = null;
            }
            if (listener != null) {
                listener.onSurfaceTextureDestroyed(surface);
            }

            // release(true) also resets mTargetState to STATE_IDLE; returning true lets
            // TextureView release the SurfaceTexture itself.
            release(true);
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }
    };

    @Override
    public final void setPlayerListener(IplayerCallback l) {
        // Only the first listener is kept; later calls are ignored.
        if (this.listener == null) {
            this.listener = new ReportProxyCallbackListener(l);
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void pause() {
        LogHelper.logDebug(TAG, "pause");
        // Before preparation this only records the target, which stops onPrepared from calling
        // start.
        if (isInPlaybackState()) {
            mMediaPlayer.pause();
            mCurrentState = STATE_PAUSED;
        }
        mTargetState = STATE_PAUSED;
    }

    /**
     * Releases the player but keeps mTargetState and the pending seek, so resume reopens the same
     * mUri on the existing surface.
     */
    public void suspend() {
        release(false);
    }

    public void resume() {
        openVideo();
    }

    @Override
    public void stopPlayback() {

        LogHelper.logDebug(TAG, "stopPlayback");
        if (mMediaPlayer != null) {
            // stop is called only from PLAYING, PAUSED or PLAYBACK_COMPLETED; a preparing or
            // prepared player is released directly.
            if (mCurrentState > STATE_PREPARED) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
            mCurrentState = STATE_IDLE;
            mTargetState  = STATE_IDLE;
            try {
                AudioManager audioManger = (AudioManager) GlobalApplication.getAppContext().getSystemService(Context.AUDIO_SERVICE);
                audioManger.abandonAudioFocus(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Null when no PlayerData is set; setMediaData uses it to decide whether to open anything.
     */
    private String getOnlinePlayUrl() {
        if (mPlayerData == null){
            return null;
        }else{
            return mPlayerData.getmPlayUrl();
        }
    }

    @Override
    public void setPlayerSpeed(float speed) {
        Log.d(TAG, "setPlayerSpeed, speed:" + speed);
        if (isInPlaybackState()) {
            mMediaPlayer.setPlayerSpeed(speed);
        }
    }

    public void setVideoPath(String path) {
        setVideoURI(Uri.parse(path));
    }

    public void setVideoURI(Uri uri) {
        setVideoURI(uri, null);
    }

    /**
     * Clears the pending seek before opening, so a caller wanting a start position must set it
     * afterwards, as setMediaData does.
     */
    public void setVideoURI(Uri uri, Map<String, String> headers) {
        mUri = uri;
        mSeekWhenPrepared = 0;
        openVideo();
        requestLayout();
        invalidate();
    }

    /**
     * cleartargetstate false keeps the requested state across a reopen, as openVideo and suspend
     * need; true resets it, as on surface destruction. Nothing happens when no player exists.
     */
    private void release(boolean cleartargetstate) {
        LogHelper.logDebug(TAG, "release");
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;

            mCurrentState = STATE_IDLE;
            if (cleartargetstate) {
                mTargetState  = STATE_IDLE;
            }
            try {
                AudioManager audioManger = (AudioManager) GlobalApplication.getAppContext().getSystemService(Context.AUDIO_SERVICE);
                audioManger.abandonAudioFocus(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void openVideo() {
        // Both the URI and the surface are required; whichever of setVideoURI and
        // onSurfaceTextureAvailable runs second performs the open.
        if (mUri == null || mSurface == null) {
            return;
        }
        // Any earlier player is torn down first, while the target state survives.
        release(false);

        try {

            AudioManager audioManger = (AudioManager) GlobalApplication.getAppContext().getSystemService(Context.AUDIO_SERVICE);
            audioManger.requestAudioFocus(null, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // callbackHandler routes every event of the new player back through
            // TextureVideoViewHandler.
            mMediaPlayer = new AbstractPlayer(mContext, null, mSurface, callbackHandler,
                    mDecodeType);
            mMediaPlayer.create(mUri.toString());
            // Values cached for the previous stream are cleared so getDuration and getVideoWidth
            // re-query the new one.
            mDuration = -1;
            mCurrentBufferPercentage = 0;
            mVideoWidth = 0;
            mVideoHeight = 0;
            mCurrentState = STATE_PREPARING;
        } catch (IllegalArgumentException ex) {
            LogHelper.logWarn(TAG, "Unable to open content: " + mUri, ex);
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
            // The failure goes through onError with framework code 1, which moves both states to
            // STATE_ERROR and tells the listener.
            onError(mMediaPlayer != null ? mMediaPlayer.getMediaPlayer() : null, 1, 0);
        }

    }

    /**
     * Tells the player where the view sits on screen, only when
     * StrategyConfig.needMediaPlayerSetRec() is true.
     */
    private void setVideoRect() {
        if (!StrategyConfig.needMediaPlayerSetRec()) {
            return;
        }
        if (mMediaPlayer != null) {
            // Delayed by 50 ms so the newly requested layout has time to apply before the visible
            // rectangle is read.
            this.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AbstractPlayer player = mMediaPlayer;
                    // the player may have been released while this was pending
                    if (player == null) {
                        return;
                    }
                    Rect rect = new Rect();
                    getGlobalVisibleRect(rect);
                    boolean result = player.setVideoRec(rect);
                    Log.i(TAG, "setVideoRect, result:" + result + ", rect:" + rect);
                }
            }, 50);
        }
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        // Stored for getBufferPercentage, which returns it while a player exists.
        mCurrentBufferPercentage = percent;
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        // PLAYBACK_COMPLETED is outside isInPlaybackState, so start, seekTo and getCurrentPosition
        // stop touching the player until it is reopened.
        mCurrentState = STATE_PLAYBACK_COMPLETED;
        mTargetState = STATE_PLAYBACK_COMPLETED;

        Log.d(TAG, "onCompletion,mCurrentState:"+mCurrentState);

        if (listener != null) {
            listener.onCompletion(mp);
        }
    }

    @Override
    public boolean onError(IMediaPlayer mp, int framework_err, int impl_err) {
        mCurrentState = STATE_ERROR;
        mTargetState  = STATE_ERROR;

        if (listener != null) {
            listener.onError(mp, framework_err, impl_err);
        }
        return true;
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        if (listener != null) {
            listener.onInfo(mp, what, extra);
        }
        return true;
    }

    /**
     * Order matters: sizes are cached first so setScreenMode can lay out, the pending seek is sent
     * before start, start runs unless pause was requested in the meantime, and the listener hears
     * last.
     */
    @Override
    public void onPrepared(IMediaPlayer mp) {
        mCurrentState = STATE_PREPARED;
        LogHelper.logDebug(TAG, "onPrepared");
        // Get the capabilities of the player for this stream
        mCanPause = mCanSeekBack = mCanSeekForward = true;

        // The caches are still zero from openVideo, so these calls read from the now-prepared
        // player.
        mVideoWidth = getVideoWidth();
        mVideoHeight= getVideoHeight();

        if(!isScreenModeSet) {
            LogHelper.logDebug(TAG, "calling setScreenMode in onPrepared");
            setScreenMode(delayedScreenMode);
        }

        int seekToPosition = mSeekWhenPrepared;
        if (seekToPosition != 0) {
            seekTo(seekToPosition);
        }

        if (mTargetState != STATE_PAUSED) {
            start();
        }

        if (listener != null) {
            listener.onPrepared(mp);
        }
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height,
                               int sar_num, int sar_den) {
        LogHelper.logDebug(TAG, "onVideoSizeChanged, width:" + width + ", height:" + height);

        // Zeroing the caches first makes getVideoWidth and getVideoHeight ask the player instead
        // of returning the old size.
        mVideoWidth = 0;
        mVideoHeight = 0;
        mVideoWidth = getVideoWidth();
        mVideoHeight = getVideoHeight();

        if( mVideoWidth != 0 && mVideoHeight != 0 ) {
            Log.i(TAG, "setFixedSize, mVideoWidth:" + mVideoWidth + ", mVideoHeight:" + mVideoHeight);
            setVideoRect();
        }else{
            // With no usable size, the flag lets the next onPrepared reapply delayedScreenMode.
            isScreenModeSet = false;
        }
    }

    @Override
    public void onSeekComplete(IMediaPlayer iMediaPlayer) {
        if (listener != null) {
            listener.onSeekToComplete(iMediaPlayer);
        }
    }

    @Override
    public void setNextVideo(PlayerData nextVideo){
        //TextureView 不支持设置下一集
    }

    @Override
    public boolean hasNextPlayer() {
        //TextureView 暂不提供下一集
        return false;
    }

    @Override
    public int getUiVisibility() {
        return getSystemUiVisibility();
    }

    @Override
    public int getNextPlayerState() {
        return 0;
    }

    @Override
    public void setMediaData(PlayerData data){
        mPlayerData = data;
        // Clearing mUri keeps a later surface from reopening the old stream.
        if(mPlayerData == null){
            mUri = null;
        }else{
            if(getOnlinePlayUrl() != null){
                if (StrategyConfig.needSoftPlayer()) {
                    mDecodeType = 2;
                } else {
                    mDecodeType = mPlayerData.getDecodeType();
                }
                this.setVideoURI(Uri.parse(getOnlinePlayUrl()));
                // Set after setVideoURI because that call zeroes mSeekWhenPrepared; onPrepared
                // then seeks to this position.
                mSeekWhenPrepared = (int) mPlayerData.getmHistoryPosition();
            }
        }
    }

    @Override
    public final void setPreferSize(int width, int height) {
        mPreferWidth = width;
        mPreferHeight= height;
    }

    @Override
    public final void setScreenMode(int screenMode) {

        this.screenMode = screenMode;
        this.delayedScreenMode = screenMode;

        // Outside an Activity only the mode is remembered.
        if (!(mContext instanceof Activity)) {
            return;
        }

        int videoHeight = getVideoHeight();
        int videoWidth = getVideoWidth();

        // Without video dimensions the view takes the prefer size when both are positive, and
        // isScreenModeSet stays false so onPrepared repeats the call.
        if(videoWidth == 0 || videoHeight == 0){
            LogHelper.logDebug(TAG, "setScreenMode videoWidth = " + videoWidth + " videoHeight = "
                    + videoHeight + ", mPreferWidth:" + mPreferWidth
                    + ", mPreferHeight:" + mPreferHeight);
            if (mPreferWidth > 0 && mPreferHeight > 0) {
                ViewGroup.LayoutParams params = getLayoutParams();
                params.width = mPreferWidth;
                params.height= mPreferHeight;
                setLayoutParams(params);
                Log.i(TAG, "setFixedSize, mPreferWidth:" + mPreferWidth
                        + ", mPreferHeight:" + mPreferHeight);
                requestLayout();
                setVideoRect();
            }
            return;
        }

        int preferWidth = mPreferWidth;
        int preferHeight = mPreferHeight;

        LogHelper.logDebug(TAG, "setScreenMode, screenMode:" + screenMode
                + " ,mPreferWidth = " + mPreferWidth
                + " mPreferHeight = " + mPreferHeight);
        LogHelper.logDebug(TAG, "setScreenMode, videoHeight:" + videoHeight
                + " ,videoWidth:" + videoWidth);

        float sourceWidth = videoWidth;
        float sourceHeight = videoHeight;
        float screenRatio = sourceWidth / sourceHeight;
        float windowWidth = preferWidth;
        float windowHeight = preferHeight;
        float windowRatio = windowWidth / windowHeight;
        int newScreenWidth = preferWidth;
        int newScreenHeight = preferHeight;
        try{
            switch (screenMode) {
                case 0:
                case 1:
                    // Modes 0 and 1 fit the whole video inside the prefer box: 1920x1080 into
                    // 1280x1024 has ratio 1.78 > 1.25, so height is 1080*1280/1920 = 720 and the
                    // view is 1280x720.
                    if (screenRatio > windowRatio) {
                        newScreenHeight = videoHeight * preferWidth / videoWidth;
                        newScreenWidth = preferWidth;
                    } else {
                        newScreenWidth = videoWidth * preferHeight / videoHeight;
                        newScreenHeight = preferHeight;
                    }
                    break;

                case 3:
                    // Mode 3 fills the prefer box and lets the other side overflow: 1920x1080 into
                    // 1280x1024 gives width 1920*1024/1080 = 1820 and height 1024.
                    if (screenRatio > windowRatio) {
                        newScreenWidth = videoWidth * preferHeight / videoHeight;
                        newScreenHeight = preferHeight;
                    } else {
                        newScreenHeight = videoHeight * preferWidth / videoWidth;
                        newScreenWidth = preferWidth;
                    }
                    break;

                case 4:
                    // keep the video's own size
                    newScreenWidth = videoWidth;
                    newScreenHeight = videoHeight;
                    break;

                case 5:
                case 6:
                    // A video larger than the box is shrunk by the larger ratio (1920x1080 into
                    // 1280x1024: scale max(1.5, 1.05) = 1.5, giving 1280x720); a smaller one is
                    // stretched to fit (640x360 gives 1280x720).
                    if (videoWidth > preferWidth || videoHeight > preferHeight) {
                        float scale = Math.max(sourceWidth / windowWidth, sourceHeight / windowHeight);
                        newScreenWidth = (int) Math.floor(sourceWidth / scale);
                        newScreenHeight = (int) Math.floor(sourceHeight / scale);
                    } else if (screenRatio > windowRatio) {
                        newScreenHeight = (int) Math.floor(windowWidth * sourceHeight / sourceWidth);
                        newScreenWidth = preferWidth;
                    } else {
                        newScreenWidth = (int) Math.floor(windowHeight * sourceWidth / sourceHeight);
                        newScreenHeight = preferHeight;
                    }
                    break;

                case 8:
                    // Mode 8 draws a 4:3 box inside the prefer size: 1920x1080 has ratio 1.78 >
                    // 1.33, so width is floor(1080*4/3) = 1440 and height 1080.
                    if (windowRatio > 4.0f / 3.0f) {
                        newScreenWidth = (int) Math.floor(windowHeight * 4.0f / 3.0f);
                        newScreenHeight = preferHeight;
                    } else {
                        newScreenHeight = (int) Math.floor(windowWidth * 3.0f / 4.0f);
                        newScreenWidth = preferWidth;
                    }
                    break;

                // Any other mode leaves the view at the prefer size.
                default:
                    break;

            }
            LogHelper.logDebug(TAG, "setScreenMode scaleWidth=" + newScreenWidth
                    + " scaleHeight=" + newScreenHeight);

            // Marked as set before the layout is applied, so onPrepared will not recompute it.
            isScreenModeSet = true;
            ViewGroup.LayoutParams params = getLayoutParams();
            params.width = newScreenWidth;
            params.height= newScreenHeight;
            setLayoutParams(params);
            Log.i(TAG, "setFixedSize, newScreenWidth:" + newScreenWidth
                    + ", newScreenHeight:" + newScreenHeight);
            requestLayout();

            setVideoRect();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns the last requested mode, even if it has not been applied yet.
     */
    public final int getScreenMode() {
        return delayedScreenMode;
    }

    @Override
    public int getDuration() {
        // The first positive duration from the player is cached; outside playback states -1 is
        // stored and returned.
        if (isInPlaybackState()) {
            if (mDuration > 0) {
                return mDuration;
            }
            mDuration = mMediaPlayer.getDuration();
            return mDuration;
        }
        mDuration = -1;
        return mDuration;
    }

    @Override
    public int getCurrentState() {
        return mCurrentState;
    }

    @Override
    public boolean isAdPlaying() {
        return false;
    }

    @Override
    public boolean isPrepared() {
        // True for PREPARED and every later state, including PAUSED and PLAYBACK_COMPLETED.
        return mMediaPlayer != null && mCurrentState >= STATE_PREPARED;
    }

    @Override
    public void seekTo(int msec) {
        LogHelper.logDebug(TAG, "seekTo:" + msec);
        // Outside a playback state the position is kept for onPrepared; a successful seek clears
        // any pending one.
        if (isInPlaybackState()) {
            mMediaPlayer.seekTo(msec);
            mSeekWhenPrepared = 0;
        } else {
            mSeekWhenPrepared = msec;
        }
    }

    @Override
    public int getCurrentPosition() {
        if (isInPlaybackState()) {
            return mMediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public void setLooping(boolean isLooping) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setLooping(isLooping);
        }
    }

    @Override
    public boolean isPlaying() {
        try {
            // Any exception from the player is logged and reported as not playing.
            return isInPlaybackState() && mMediaPlayer.isPlaying();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public int getBufferPercentage() {
        if (mMediaPlayer != null) {
            return mCurrentBufferPercentage;
        }
        return 0;
    }

    private boolean isInPlaybackState() {
        // True only for PREPARED, PLAYING and PAUSED with a live player.
        return (mMediaPlayer != null &&
                mCurrentState != STATE_ERROR &&
                mCurrentState != STATE_IDLE &&
                mCurrentState != STATE_PREPARING &&
                mCurrentState != STATE_PLAYBACK_COMPLETED);
    }

    public boolean canPause() {
        return mCanPause;
    }

    public boolean canSeekBackward() {
        return mCanSeekBack;
    }

    public boolean canSeekForward() {
        return mCanSeekForward;
    }

    @Override
    public void setVolume(float percent) {
        if (isInPlaybackState()) {
            mMediaPlayer.setVolume(percent);
        }
    }

    @Override
    public void start() {
        LogHelper.logDebug(TAG, "start");
        // Before preparation only the target is recorded; onPrepared then calls start again.
        if (isInPlaybackState()) {
            mMediaPlayer.start();
            mCurrentState = STATE_PLAYING;
        }
        mTargetState = STATE_PLAYING;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(TextureVideoViewPlayer.class.getName());
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        event.setClassName(TextureVideoViewPlayer.class.getName());
    }

    /**
     * Uses View.getDefaultSize: desiredSize when the spec is UNSPECIFIED, otherwise the spec's
     * size.
     */
    public int resolveAdjustedSize(int desiredSize, int measureSpec) {
        return getDefaultSize(desiredSize, measureSpec);
    }

    @Override
    public int getVideoHeight() {
        // Returns 0 until prepared, then the cached height if positive, else the player's value.
        if (!isPrepared()) {
            return 0;
        }
        if (mVideoHeight > 0) {
            return mVideoHeight;
        }
        return mMediaPlayer.getVideoHeight();
    }

    @Override
    public int getVideoWidth() {
        if (!isPrepared()) {
            // Same rule as getVideoHeight: 0 before preparation, then the cache, then the player.
            Log.i(TAG, "getVideoWidth is not Prepared,return 0");
            return 0;
        }
        if (mVideoWidth > 0) {
            return mVideoWidth;
        }
        return mMediaPlayer.getVideoWidth();
    }
}
