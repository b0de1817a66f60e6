/*
 * Plays a media URL on a SurfaceView by driving an AbstractPlayer and exposing it through
 * IPlayerInterface. setMediaData or setVideoURI stores the URI and calls openVideo, which builds
 * the player only once a surface exists. surfaceCreated retries openVideo, and surfaceDestroyed
 * releases the player. Player events arrive as Messages on VideoViewHandler and go to the on*
 * callbacks, which update mCurrentState and forward to the stored listener. mTargetState keeps
 * what the caller asked for, so a start or seek requested before preparation is applied in
 * onPrepared, while setScreenMode resizes the view and its surface buffer from the video and
 * preferred sizes.
 */
package com.milavia.player.play.funshionplayer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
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
import tv.fun.orange.funbaseplayer.R;

public class VideoViewPlayer extends SurfaceView implements IPlayerInterface, AbstractPlayerListener {

	/**
	 * States are ordered so that isPrepared can test mCurrentState >= STATE_PREPARED; ERROR is -1
	 * and so falls below every other state.
	 */
	public static final int STATE_ERROR = -1;
	public static final int STATE_IDLE = 0;
	public static final int STATE_PREPARING = 1;
	public static final int STATE_PREPARED = 2;
	public static final int STATE_PLAYING = 3;
	public static final int STATE_PAUSED = 4;
	public static final int STATE_PLAYBACK_COMPLETED = 5;

	public static final String TAG = VideoViewPlayer.class.getSimpleName();

	/**
	 * mCurrentState is what the player has reached; mTargetState is what the caller last
	 * requested, recorded even when the request could not be applied yet.
	 */
	public int mCurrentState = STATE_IDLE;
	public int mTargetState  = STATE_IDLE;
	
    public SurfaceHolder mSurfaceHolder = null;
    public Context mContext;
    public PlayerData mPlayerData;
    public AbstractPlayer mMediaPlayer = null;
    /**
     * Passed to AbstractPlayer on each openVideo; it is forced to 2 when
     * StrategyConfig.needSoftPlayer() is true, and otherwise setMediaData takes it from
     * PlayerData.
     */
    public int        mDecodeType = 1;
    public Uri        mUri;
	/**
	 * Cached duration: -1 means unknown, and it is reset on each openVideo and whenever
	 * getDuration runs outside a playback state.
	 */
	public int        mDuration;
    public int        mCurrentBufferPercentage;
    /**
     * Zero means no seek is pending; seekTo clears it once it has been applied in a playback
     * state.
     */
    public int        mSeekWhenPrepared;  // recording the seek position while preparing
    public int mVideoWidth;
    public int mVideoHeight;
    public boolean mCanPause;
    public boolean mCanSeekBack;
    public boolean mCanSeekForward;
    /**
     * Target area used by setScreenMode; both values stay 0 until setPreferSize is called, and
     * then the size-less branch of setScreenMode changes nothing.
     */
    public int mPreferWidth ;
    public int mPreferHeight;
    /**
     * setScreenMode sets screenMode and delayedScreenMode together; onPrepared reapplies
     * delayedScreenMode while isScreenModeSet is false.
     */
    public int screenMode;
    public int delayedScreenMode;
	public IplayerCallback listener;
	public VideoViewHandler callbackHandler;

	/**
	 * Becomes true once setScreenMode has sized the view from real video dimensions;
	 * onVideoSizeChanged clears it when the dimensions read back as zero, so the next onPrepared
	 * applies the mode again.
	 */
	public boolean isScreenModeSet = false;
	public final int getScreenMode() {
		return delayedScreenMode;
	}
    
    /**
     * Created in the constructor, so it delivers player events on the constructing thread's
     * Looper. The WeakReference lets a discarded view be collected while messages are still
     * queued; such messages are then dropped.
     */
    public static class VideoViewHandler extends Handler{
		public WeakReference<VideoViewPlayer> mPlayer;

		public VideoViewHandler(VideoViewPlayer player) {
			mPlayer = new WeakReference<VideoViewPlayer>(player);

		}
		
        @Override
        public void handleMessage(Message msg) {
			VideoViewPlayer player = mPlayer.get();
			if (player == null) {
				return;
			}

            // what codes 0 to 6 select the callback, arg1 and arg2 carry its numbers and obj the
            // IMediaPlayer; unknown codes are ignored.
            switch (msg.what) {
                case 0:
                	player.onError((IMediaPlayer)msg.obj, msg.arg1, msg.arg2);
                    break;
                case 1:
                	player.onCompletion((IMediaPlayer) msg.obj);
                    break;
                case 2:
                	player.onBufferingUpdate((IMediaPlayer) msg.obj, msg.arg1);
                    break;
                case 3:
                	player.onPrepared((IMediaPlayer)msg.obj);
                    break;
                case 4:
                	player.onInfo((IMediaPlayer)msg.obj, msg.arg1, msg.arg2);
                    break;
                case 5:
                	// The message carries no sample aspect ratio, so 1:1 is passed;
                	// onVideoSizeChanged ignores all its arguments and rereads the size anyway.
                	player.onVideoSizeChanged((IMediaPlayer) msg.obj, msg.arg1, msg.arg2, 1, 1);
                    break;
                case 6:
                	player.onSeekComplete((IMediaPlayer) msg.obj);
                    break;
                default:break;
            }
        }
    }
	
	public SurfaceHolder.Callback mSHCallback = new SurfaceHolder.Callback() {
        public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
			LogHelper.logDebug(TAG, "surfaceChanged,w:"+w+",h:"+h);
            // Playback resumes here only if the caller wanted PLAYING and the surface already
            // matches the video size, for example a 1280x720 video on a 1280x720 surface.
            boolean isValidState =  (mTargetState == STATE_PLAYING);
            boolean hasValidSize = (mVideoWidth == w && mVideoHeight == h);

            if (mMediaPlayer != null && isValidState && hasValidSize) {
                if (mSeekWhenPrepared != 0) {
                	seekTo(mSeekWhenPrepared);
                }
                start();
            }
			if(listener != null){
				listener.surfaceChanged(holder, format, w, h);
			}
        }

        public void surfaceCreated(SurfaceHolder holder) {
			LogHelper.logDebug(TAG, "surfaceCreated");
            // The holder must be stored before openVideo, which returns early without it; a URI
            // set before the surface existed is opened here.
            mSurfaceHolder = holder;
            openVideo();
			if(listener != null){
				listener.surfaceCreated(holder);
			}
        }

        public void surfaceDestroyed(SurfaceHolder holder) {
			LogHelper.logDebug(TAG, "surfaceDestroyed");
            // With the holder cleared, a later openVideo returns early until a new surface
            // arrives; release(true) also drops the caller's target state.
            mSurfaceHolder = null;
			if(listener != null){
				listener.surfaceDestroyed(holder);
			}
            release(true);
        }
    };

    public VideoViewPlayer(Context context) {
        super(context);
        initVideoView(context);
    }

    public VideoViewPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initVideoView(context);
    }

    public VideoViewPlayer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initVideoView(context);
    }

    /**
     * The handler is created last so it binds to the Looper of the thread that builds the view.
     */
    private void initVideoView(Context context) {
    	if(StrategyConfig.needSoftPlayer()){
    		mDecodeType = 2;
		}
        mContext = context;
        mVideoWidth = 0;
        mVideoHeight = 0;
        getHolder().addCallback(mSHCallback);
        getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        mCurrentState = STATE_IDLE;
        mTargetState  = STATE_IDLE;
        callbackHandler = new VideoViewHandler(this);
    }

	private String getOnlinePlayUrl() {
		if (mPlayerData == null)
			return null;
		return mPlayerData.getmPlayUrl();
	}
	
	/**
	 * True only for PREPARED, PLAYING and PAUSED with a live player. Outside these states start,
	 * pause and seekTo only record the request, and the getters return defaults.
	 */
	private boolean isInPlaybackState() {
		return (mMediaPlayer != null &&
        		mCurrentState != STATE_ERROR &&
                mCurrentState != STATE_IDLE &&
                mCurrentState != STATE_PREPARING &&
                mCurrentState != STATE_PLAYBACK_COMPLETED);
    }

	/**
	 * Called from both setVideoURI and surfaceCreated, and it needs both a URI and a surface. The
	 * previous player is released without clearing mTargetState, so an earlier start request still
	 * takes effect in onPrepared.
	 */
	private void openVideo() {
        if (mUri == null || mSurfaceHolder == null) {
            return;
        }

        release(false);
        try {
        	// A failure to get audio focus is only logged, and opening goes on without focus.
        	AudioManager am = (AudioManager)GlobalApplication.getApplication().getSystemService(Context.AUDIO_SERVICE);
        	am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        } catch (Exception e) {
			e.printStackTrace();
        }

        try {
            // callbackHandler is handed to the player, so its events come back through
            // VideoViewHandler rather than by direct calls.
            mMediaPlayer = new AbstractPlayer(mContext, getHolder(), null, callbackHandler, mDecodeType);
            mMediaPlayer.create(mUri.toString());

            // These are set only after create succeeds; if create throws IllegalArgumentException,
            // both states become ERROR and onError notifies the listener.
            mDuration = -1;
            mCurrentBufferPercentage = 0;
            mCurrentState = STATE_PREPARING;
        } catch (IllegalArgumentException ex) {
            LogHelper.logWarn(TAG, "Unable to open content: " + mUri, ex);
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
            onError(mMediaPlayer.getMediaPlayer(), MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            return;
        }
    }

	@SuppressLint("NewApi")
	@Override
	public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        event.setClassName(VideoViewPlayer.class.getName());
    }

	@SuppressLint("NewApi")
	@Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(VideoViewPlayer.class.getName());
    }

	@Override
	public void onBufferingUpdate(IMediaPlayer mp, int percent) {
		mCurrentBufferPercentage = percent;
    }

	/**
	 * Invoked when the media file is loaded and ready to go.
	 **/
	@Override
	public void onPrepared(IMediaPlayer mp) {
		mCurrentState = STATE_PREPARED;
		LogHelper.logDebug(TAG, "onPrepared");
		mCanSeekForward = true;
		mCanSeekBack = true;
		mCanPause = true;

		// getVideoWidth and getVideoHeight return 0 before this state, so the size is read only
		// now, and a mode requested earlier is then applied with real dimensions.
		mVideoWidth = getVideoWidth();
		mVideoHeight = getVideoHeight();

		if(!isScreenModeSet){
			LogHelper.logDebug(TAG, "calling setScreenMode in onPrepared");
			setScreenMode(delayedScreenMode);
		}
		
		// The pending seek and the start come after the state is PREPARED, because both act only
		// in a playback state; start is called whatever mTargetState holds.
		int seekToPosition = mSeekWhenPrepared;
		if (seekToPosition != 0) {
			seekTo(seekToPosition);
		}

		start();
		if(listener!=null){
			listener.onPrepared(mp);
		}
	}

	/**
	 * Invoked when the media file completes playback.
     */
	@Override
	public void onCompletion(IMediaPlayer mp) {
		// COMPLETED is outside isInPlaybackState, so from here on start, pause and seekTo only
		// record their requests until the video is reopened.
		mCurrentState = STATE_PLAYBACK_COMPLETED;
		mTargetState  = STATE_PLAYBACK_COMPLETED;
		Log.d(TAG,"onCompletion,mCurrentState:"+mCurrentState);
		if(listener!=null){
			listener.onCompletion(mp);
		}
	}

	/**
	 * Invoked when an error occurs during playback or setup.
     */
	@Override
	public boolean onError(IMediaPlayer mp, int what, int extra) {
		// Both states become ERROR, so later start and seek calls only record their requests;
		// returning true reports the error as handled.
		mCurrentState = STATE_ERROR;
		mTargetState  = STATE_ERROR;
		if(listener!=null){
			listener.onError(mp, what, extra);
		}
		return true;
	}

	/**
	 * Invoked when an informational event occurs during playback or setup.
	*/
	@Override
	public boolean onInfo(IMediaPlayer mp, int what, int extra) {
		if(listener!=null){
			listener.onInfo(mp, what, extra);
		}
		return true;
	}

	@Override
	public void onSeekComplete(IMediaPlayer mp) {
		if(listener!=null)
			listener.onSeekToComplete(mp);
	}

	@Override
	public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
		LogHelper.logDebug(TAG, "onVideoSizeChanged, width:"+width+", height:"+height);
		// The cached sizes are zeroed first because getVideoWidth returns the cached value when it
		// is positive; zeroing forces a fresh read from the player. Before preparation both reads
		// give 0 and the else branch runs.
		mVideoWidth = 0;
		mVideoHeight = 0;
		mVideoWidth = getVideoWidth();
		mVideoHeight = getVideoHeight();
		if (mVideoWidth != 0 && mVideoHeight != 0) {	
			Log.i(TAG, "setFixedSize, mVideoWidth:"+mVideoWidth+", mVideoHeight:"+mVideoHeight);
			// The surface buffer follows the video size, then the view's visible rect is sent to
			// the player again.
			getHolder().setFixedSize(mVideoWidth, mVideoHeight);
			requestLayout();
			setVideoRect();
		}
		else{
			isScreenModeSet = false;
		}
	}
	
	@Override
	public final void setPlayerListener(IplayerCallback iPlayerCallback) {
		// Only the first callback is kept, wrapped in ReportProxyCallbackListener; later calls are
		// ignored.
		if(listener == null)
			listener = new ReportProxyCallbackListener(iPlayerCallback);
	}

	@Override
	public void setMediaData(PlayerData data) { 
    	mPlayerData = data;
    	if(null == mPlayerData){
    		mUri = null;
    		return;
    	}
		String playUrl = getOnlinePlayUrl();
		if(null != playUrl){
			if(StrategyConfig.needSoftPlayer()){
	    		mDecodeType = 2;
			}
			else{
			 	mDecodeType = mPlayerData.getDecodeType();
			}
			// setVideoURI resets mSeekWhenPrepared to 0, so the history position has to be stored
			// after it; the long is cast to int and applied once the player is prepared.
			setVideoURI(mUri = Uri.parse(playUrl));
			mSeekWhenPrepared =(int) mPlayerData.getmHistoryPosition();
		}
	}
    
	@Override
	public void setNextVideo(PlayerData data) { }

	@Override
	public final void setPreferSize(int width,int height){
		mPreferWidth = width;
		mPreferHeight = height;
	}
	
	@Override
	public final void setScreenMode(int screenMode) {
		this.screenMode = screenMode;
		delayedScreenMode = screenMode;
		
    	if(!(mContext instanceof Activity)) {
    		return;
		}
    	int videoHeight = getVideoHeight();
    	int videoWidth = getVideoWidth();
    	// Before the video size is known, the view is set to the preferred size if one was given;
    	// isScreenModeSet stays false, so onPrepared applies the mode again.
    	if (videoWidth == 0 || videoHeight == 0) {
			LogHelper.logDebug(TAG, "setScreenMode videoWidth = "+videoWidth+" videoHeight = "+videoHeight+", mPreferWidth:"+mPreferWidth+", mPreferHeight:"+mPreferHeight);
			if(mPreferWidth > 0 && mPreferHeight > 0){
				ViewGroup.LayoutParams params = getLayoutParams();
		        params.width = mPreferWidth;
		        params.height = mPreferHeight;
		        setLayoutParams(params);
		        Log.i(TAG, "setFixedSize, mPreferWidth:"+mPreferWidth+", mPreferHeight:"+mPreferHeight);
		        getHolder().setFixedSize(mPreferWidth, mPreferHeight);
		        setVideoRect();
			}
			return;
		}
		LogHelper.logDebug(TAG, "setScreenMode, screenMode:"+screenMode+" ,mPreferWidth = "+mPreferWidth+" mPreferHeight = "+mPreferHeight);
		LogHelper.logDebug(TAG, "setScreenMode, videoHeight:"+videoHeight+" ,videoWidth:"+videoWidth);
		// The aspect ratios decide which side is bound. For modes 0 and 1, a 1920x1080 video
		// (1.78) in 1280x1024 (1.25) is the wider one, so width is 1280 and height is
		// 1080*1280/1920 = 720.
		float videoAspect = (float)videoWidth/(float)videoHeight;
		float sizeAspect = (float)mPreferWidth/(float)mPreferHeight;
		try {
			int scaleWidth = 0;
			int scaleHeight = 0;
			switch (screenMode) {
				case 0:
				case 1:
					// fit inside the preferred size
					if (videoAspect > sizeAspect) {
						scaleWidth = mPreferWidth; 
						scaleHeight = videoHeight * mPreferWidth / videoWidth;
					}
					else {
						scaleHeight = mPreferHeight; 
						scaleWidth = videoWidth * mPreferHeight / videoHeight;
					}
					break;

				case 3:
					// fill the preferred size, overflowing on one side
					if (videoAspect > sizeAspect) {
						scaleHeight = mPreferHeight;
						scaleWidth = videoWidth * mPreferHeight / videoHeight;
					}
					else {
						scaleWidth = mPreferWidth;
						scaleHeight = videoHeight * mPreferWidth / videoWidth;
					}
					break;

				case 4:
					// keep the video's own size
					scaleWidth = videoWidth;
					scaleHeight = videoHeight;
					break;
					
				case 5:
				case 6:
					// A video that fits is scaled up until it touches one edge: 640x480 (1.33) in
					// 1280x720 (1.78) gives height 720 and width floor(720*640/480) = 960.
					if ((videoWidth <= mPreferWidth && videoHeight <= mPreferHeight))
					{
						if (videoAspect > sizeAspect)
						{
							scaleHeight = (int) Math.floor((float)mPreferWidth * (float)videoHeight / (float)videoWidth);
							scaleWidth = mPreferWidth;
						}
						else
						{						
							scaleWidth = (int) Math.floor((float)mPreferHeight * (float)videoWidth / (float)videoHeight);
							scaleHeight = mPreferHeight;
						}
						break;
					}
					
					// A larger video is shrunk by the bigger of the two ratios: 1920x1080 in
					// 1280x720 has s = 1.5, which gives 1280x720.
					float s1 = videoWidth / (float)mPreferWidth;
					float s2 = videoHeight / (float)mPreferHeight;	
					float s = Math.max(s1, s2);
					scaleWidth = (int) Math.floor(videoWidth / s);
					scaleHeight = (int) Math.floor(videoHeight / s);
					break;

				case 8:
					// 4:3 inside the preferred size
					if (sizeAspect > 4.0f / 3f)
					{
						scaleWidth = (int) Math.floor(mPreferHeight * 4.0f / 3f);
						scaleHeight = mPreferHeight;
					}
					else
					{
						scaleHeight = (int) Math.floor(mPreferWidth * 3.0f / 4f);
						scaleWidth = mPreferWidth;
					}
					break;
					
				// Modes without a case here, such as 2 and 7, stretch to the preferred size and
				// ignore the video's aspect.
				default:
					scaleWidth = mPreferWidth;
					scaleHeight = mPreferHeight;
					break;
			}		
			
			LogHelper.logDebug(TAG, "setScreenMode scaleWidth="+scaleWidth+" scaleHeight="+scaleHeight);
			// Layout params and the surface buffer both get the computed size, so the view and the
			// surface it draws into agree.
			isScreenModeSet = true;
			ViewGroup.LayoutParams layoutParams = getLayoutParams();
			layoutParams.width = scaleWidth;
			layoutParams.height = scaleHeight;
			setLayoutParams(layoutParams);
			Log.i(TAG, "setFixedSize, newScreenWidth:"+scaleWidth+", newScreenHeight:"+scaleHeight);
			getHolder().setFixedSize(scaleWidth, scaleHeight);
			setVideoRect();
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
	
	/**
	 * Acts only when StrategyConfig asks for it; the rect is read 50 ms later, after the layout
	 * change just requested has had a chance to run.
	 */
	private void setVideoRect(){
		if(StrategyConfig.needMediaPlayerSetRec() && null != mMediaPlayer){
			postDelayed(new Runnable() {
				public void run() {
					try {
						Rect r = new Rect(); 
						getGlobalVisibleRect(r);
						boolean result = mMediaPlayer.setVideoRec(r);
						Log.i(TAG, "setVideoRect, result:"+result+", rect:"+r);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}, 50);
		}
	}
	
	/**
	 * Resets and frees the player, then gives up audio focus, and does nothing when no player
	 * exists. With false, mTargetState survives, so a reopened video can still honour the caller's
	 * last request.
	 */
	private void release(boolean cleartargetstate) {
		LogHelper.logDebug(TAG,"release");
		if (mMediaPlayer != null) {
			mMediaPlayer.reset();
			mMediaPlayer.release();
			mMediaPlayer = null;
			mCurrentState = STATE_IDLE;
			if (cleartargetstate)
				mTargetState = STATE_IDLE;

			try {
				AudioManager am = (AudioManager) GlobalApplication.getApplication().getSystemService(Context.AUDIO_SERVICE);
				am.abandonAudioFocus(null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
    /*
     * release the media player in any state
     */
	@Override
	public void stopPlayback() {
		LogHelper.logDebug(TAG, "stopPlayback");
		if (mMediaPlayer != null) {
			// stop is called only from PLAYING, PAUSED or COMPLETED, the states above PREPARED;
			// unlike release, there is no reset before release.
			if (mCurrentState > STATE_PREPARED) {
				mMediaPlayer.stop();
			}
			mMediaPlayer.release();
			mMediaPlayer = null;
			
			mCurrentState = STATE_IDLE;
			mTargetState  = STATE_IDLE;

			if (StrategyConfig.isShouldClearLastFrame()) {
				// Posted to run after the current work on this thread; clearCanvas needs the
				// surface holder to still be present.
				post(new Runnable() {
					public void run() {
						clearCanvas();
					}
				});
			}

			try {
				AudioManager am = (AudioManager) GlobalApplication.getApplication().getSystemService(Context.AUDIO_SERVICE);
				am.abandonAudioFocus(null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	
    /**
     * Wipes the surface to transparent with CLEAR, then draws the clear_back_icon bitmap at the
     * top-left with SRC so its pixels replace what is there. Failures, such as lockCanvas
     * returning null, are only logged.
     */
    public void clearCanvas() {
    	if(mSurfaceHolder == null) {
    		return;
		}
		try {
			Canvas canvas = mSurfaceHolder.lockCanvas(null);
			Bitmap mBgImage = BitmapFactory.decodeResource(getResources(), R.drawable.clear_back_icon);
			Paint mPaint = new Paint();
			mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
			canvas.drawPaint(mPaint);
			mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
			canvas.drawBitmap(mBgImage, 0 , 0, mPaint);
			mSurfaceHolder.unlockCanvasAndPost(canvas);
		} catch (Exception e) {
			e.printStackTrace();
		}   	
    }

    public void setVideoPath(String path) {
        setVideoURI(Uri.parse(path));
    }

    public void setVideoURI(Uri uri) {
        setVideoURI(uri, null);
    }

    /**
     * headers are ignored. Any pending seek is cleared, so a caller that wants a start position
     * must set it afterwards, as setMediaData does.
     */
    public void setVideoURI(Uri uri, Map<String, String> headers) {
        mUri = uri;
        mSeekWhenPrepared = 0;
        openVideo();
        requestLayout();
        invalidate();
    }
  
	@Override
	public void start() {
		LogHelper.logDebug(TAG, "start");
		if (isInPlaybackState()) {
			mMediaPlayer.start();
			mCurrentState = STATE_PLAYING;
		}
		// The target is recorded even when the player is not ready, so onPrepared or
		// surfaceChanged can act on it later.
		mTargetState = STATE_PLAYING;
	}

	@Override
	public void pause() {
		LogHelper.logDebug(TAG, "pause");
		if (isInPlaybackState()) {
			mMediaPlayer.pause();
			mCurrentState = STATE_PAUSED;
		}
		mTargetState = STATE_PAUSED;
	}

	/**
	 * suspend keeps the URI and mTargetState; resume reopens that URI with a new player, which
	 * applies any pending seek when prepared.
	 */
	public void suspend() {
		release(false);
	}

	public void resume() {
        openVideo();
    }

	@Override
	public int getDuration() {
		if (isInPlaybackState()) {
			// The duration is cached after the first positive read; outside a playback state the
			// cache goes back to -1, so a new video is queried afresh.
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
	public int getCurrentPosition() {
		if (isInPlaybackState()) {
			return mMediaPlayer.getCurrentPosition();
		}
		return 0;
    }

	@Override
	public void seekTo(int msec) {
		LogHelper.logDebug(TAG, "seekTo:"+msec);
		// Outside a playback state the position is kept for onPrepared or surfaceChanged, and a
		// later call overwrites an earlier pending one.
		if (isInPlaybackState()) {
			mMediaPlayer.seekTo(msec);
			mSeekWhenPrepared = 0;
		} else {
			mSeekWhenPrepared = msec;
		}
	}

	@Override
	public int getVideoWidth() {
		// Returns 0 until prepared; after that the cached width is used, and the player is asked
		// only while the cache is 0.
		if(!isPrepared()){
			Log.i(TAG, "getVideoWidth is not Prepared,return 0");
			return 0;
		}
		
		if(mVideoWidth > 0){
			return mVideoWidth;
		}
		return mMediaPlayer.getVideoWidth();
	}

	@Override
	public int getVideoHeight() {
		if(!isPrepared()){
			return 0;
		}

		if(mVideoHeight > 0){
			return mVideoHeight;
		}
		return mMediaPlayer.getVideoHeight();
	}
	@Override
	public boolean isPlaying() {
		// Exceptions from the player are logged and reported as not playing.
		try {
			return isInPlaybackState() && mMediaPlayer.isPlaying();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}



	/**
	 * Next-player and ad features are not supported here, so these report none.
	 */
	@Override
	public boolean hasNextPlayer() {
		return false;
	}

	@Override
	public int getNextPlayerState() {
		return 0;
	}

	@Override
	public boolean isAdPlaying() {
		return false;
	}

	@Override
	public int getUiVisibility() {
		return getSystemUiVisibility();
	}

	@Override
	public int getCurrentState() {
		return mCurrentState;
	}

	@Override
	public View getView() {
		return this;
	}

	@Override
	public void setVolume(float volume) {
		// Volume is applied only in a playback state, while looping is passed on whenever a player
		// exists.
		if(isInPlaybackState() ){
			mMediaPlayer.setVolume(volume);
		}
	}

	@Override
	public void setLooping(boolean isLoop) {
		if(mMediaPlayer != null){
			mMediaPlayer.setLooping(isLoop); 
		}
	}

	@Override
	public void setPlayerSpeed(float speed) {
		Log.d(TAG, "setPlayerSpeed, speed:"+speed);
		if (isInPlaybackState()) {
			mMediaPlayer.setPlayerSpeed(speed);
		}
	}
	
	@Override
	public boolean isPrepared() {
		// Unlike isInPlaybackState, this includes COMPLETED; ERROR (-1) and PREPARING fail the
		// test.
		return  (mMediaPlayer!=null && mCurrentState>=STATE_PREPARED);
	}

	/**
	 * These flags are set only in onPrepared, always to true.
	 */
	public boolean canPause() {
        return mCanPause;
    }

    public boolean canSeekBackward() {
        return mCanSeekBack;
    }

    public boolean canSeekForward() {
        return mCanSeekForward;
    }

	/**
	 * Returns the last percent from onBufferingUpdate, or 0 with no player; openVideo resets it to
	 * 0.
	 */
	public int getBufferPercentage() {
        if (mMediaPlayer != null) {
            return mCurrentBufferPercentage;
        }
        return 0;
    }
	
    /**
     * Resolves a size against a MeasureSpec: a desired 1920 gives 1280 under AT_MOST 1280, 1280
     * under EXACTLY 1280, and 1920 under UNSPECIFIED.
     */
    public int resolveAdjustedSize(int desiredSize, int measureSpec) {
        int result = desiredSize;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = desiredSize;
                break;
            case MeasureSpec.AT_MOST:
                result = Math.min(desiredSize, specSize);
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
        }
        return result;
    }
	
}
