/*
 * Builds and drives the on-screen control overlay of a video player. It inflates one layout and
 * wires its panels to shared listener objects: short-video menu, progress bar, more menu, pause
 * ad, buffer indicator and episode list. Those listeners switch which panels, title bar and
 * shading backgrounds are visible, depending on whether the current media is long and whether it
 * is playing. A full-screen clock is faded in and faded out again by a delayed message on a
 * handler. initPlayerControllerView must run before any method that touches the child views, since
 * they are only assigned there.
 */
package tv.fun.orange.playerview.uicontroller.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.share.miniprogram.MiniProgramQrDialog;

import java.lang.ref.WeakReference;

import tv.fun.orange.media.bean.EpisodesPageInfo;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.playerview.AbsPlayerFrameLayout;
import tv.fun.orange.playerview.R;
import tv.fun.orange.playerview.uicontroller.controller.listener.ControllerProgressListener;
import tv.fun.orange.playerview.uicontroller.controller.listener.ControllerViewListener;
import tv.fun.orange.playerview.uicontroller.controller.listener.MoreMenuListener;
import tv.fun.orange.playerview.uicontroller.controller.listener.ShortVideoMenuListener;
import tv.fun.orange.playerview.uicontroller.episode.EpisodeView;
import tv.fun.orange.playerview.uicontroller.episode.listener.EpisodeViewListener;

/**
 * NewApi lint warnings are suppressed for the class; the one API-level-sensitive call,
 * setBackground, is guarded by an SDK check in initPlayerControllerView.
 */
@SuppressLint("NewApi")
public class PlayerControllerView extends RelativeLayout {
    public static final String TAG = "PlayerControllerView";

    public Context mContext;

    public static final String NIGHT_TIME = "0:00";
    /**
     * Length in milliseconds of both the fade-in and fade-out alpha animations on the title
     * container.
     */
    public static final long TIME_FADE_DURATION = 2000;
    /**
     * 10 * 1000 = 10000 ms: how long after fadeInTime the fade-out message is delivered.
     */
    public static final long HIDE_TIME_DELAY = 10 * 1000;
    /**
     * Suffixes that refreshTime matches against the formatted time string to decide when to fade
     * the clock in.
     */
    public static final String ZDTIME = "00";
    public static final String ZDTIME1 = "30";

    /**
     * Set true at the start of onMoreMenuBackClick and cleared at its end, so
     * showShortVideoMenuLayout, called from inside it, skips showing the pause ad.
     */
    public boolean isMoreBack = false;

    /**
     * The player is held weakly so the overlay does not keep it alive; it stays null until
     * setPlayerLayout receives a non-null player, which is why several methods check both the
     * reference and get().
     */
    public WeakReference<AbsPlayerFrameLayout> mPlayerLayoutReference;

    public View mRootControllerView;

    public TextView mLongPauseTips;
    public View mFullShaderBg;
    public View mDownShaderBg;

    // 全屏标题期容器
    public RelativeLayout mPlayerTitleContainer;
    // 全屏播放标题
    public TextView mVideoPlayTitle;
    // 全屏播放时间
    public TextView mVideoPlayTime;

    // 进度条控制器
    public PlayerProgressControllerLayout mPlayerProgressControllerLayout;

    // 视频列表
    public EpisodeView mPlayerEpisodeView;

    // 更多菜单栏
    public MoreMenuView mMoreMenuView;

    // 短视频栏
    public ShortVideoMenuView mShortVideoMenuView;

    // 播放缓冲控件
    public BufferView mBufferView;

    // 播放控件隐藏显示监听器
    public ControllerViewListener mControllerViewListener;

    // 广告暂停
    public AdPauseView mAdPauseView;

    /**
     * Created in the constructor, so delayed messages can be posted even before
     * initPlayerControllerView runs.
     */
    public MessageHandler mOpHandler;

    public PlayerControllerView(Context context) {
        this(context, null);
    }

    public PlayerControllerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only the context and handler are set here; every child view field stays null until
     * initPlayerControllerView inflates the layout.
     */
    public PlayerControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mOpHandler = new MessageHandler(this);
    }

    /**
     * Returns early when there is no player, when the title container is already shown, or when
     * not full screen. Otherwise it shows only the clock (not the title), hides the full-screen
     * shading, and schedules the fade-out.
     */
    public void fadeInTime() {
        if(mPlayerLayoutReference == null)
            return;
        if(mPlayerLayoutReference.get() == null)
            return;
        if (mPlayerTitleContainer.isShown()
                || !mPlayerLayoutReference.get().isFullScreen())
            return;

        Log.i(TAG, "fadeInTime");
        AlphaAnimation anim_in = new AlphaAnimation(0, 1);
        anim_in.setDuration(TIME_FADE_DURATION);
        // Drops any animation still attached to the container, such as a running fade-out, before
        // attaching the new one.
        mPlayerTitleContainer.clearAnimation();
        mPlayerTitleContainer.setAnimation(anim_in);
        anim_in.start();

        // The whole overlay must be made visible too, because fadeOutTime and hideControllerView
        // leave it INVISIBLE.
        setVisibility(VISIBLE);

        mPlayerTitleContainer.setVisibility(VISIBLE);
        mVideoPlayTitle.setVisibility(GONE);
        mVideoPlayTime.setVisibility(VISIBLE);
        mFullShaderBg.setVisibility(GONE);

        // Removing before sending keeps at most one pending fade-out, so repeated calls restart
        // the 10000 ms countdown rather than stacking messages.
        if (mOpHandler != null) {
        	mOpHandler.removeMessages(MessageHandler.OP_MSG_TIME_FADE_OUT);
        	mOpHandler.sendEmptyMessageDelayed(MessageHandler.OP_MSG_TIME_FADE_OUT, HIDE_TIME_DELAY);
        }
    }

    /**
     * Acts only when the container isShown, which also requires every ancestor to be visible. When
     * the animation ends, both the whole overlay and the container are hidden.
     */
    public void fadeOutTime() {
        if (mPlayerTitleContainer.isShown()) {
            Log.i(TAG, "fadeOutTime");
            AlphaAnimation anim_out = new AlphaAnimation(1, 0);
            anim_out.setDuration(TIME_FADE_DURATION);
            anim_out.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    Log.i(TAG, "fade out mVideoTitleLayout, end");
                    // INVISIBLE keeps the overlay's layout space but hides every child panel along
                    // with the clock.
                    PlayerControllerView.this.setVisibility(INVISIBLE);
                    mPlayerTitleContainer.setVisibility(GONE);
                }
            });
            mPlayerTitleContainer.clearAnimation();
            mPlayerTitleContainer.setAnimation(anim_out);
            anim_out.start();
        }
    }

    public AdPauseView getAdPauseView() {
        return mAdPauseView;
    }

    public BufferView getBufferView() {
        return mBufferView;
    }

    public ControllerViewListener getControllerViewListener() {
        return mControllerViewListener;
    }

    public View getDownShaderBg() {
        return mDownShaderBg;
    }

    public EpisodeView getEpisodeView() {
        return mPlayerEpisodeView;
    }

    public View getFullShaderBg() {
        return mFullShaderBg;
    }

    public MoreMenuView getMoreMenuView() {
        return mMoreMenuView;
    }

    public PlayerProgressControllerLayout getPlayerControlPanelLayout() {
        return mPlayerProgressControllerLayout;
    }

    public ShortVideoMenuView getShortVideoMenuView() {
        return mShortVideoMenuView;
    }

    public String getVideoTitle() {
        return mVideoPlayTitle.getText().toString();
    }

    public void hideBufferView() {
        Log.i(TAG, "hideBufferView");
        if (mBufferView != null) {
            mBufferView.hideBuffer();
        }
    }

    /**
     * The listener is told only after the view has been hidden, so it observes the hidden state.
     */
    public void hideControllerView() {
        setVisibility(INVISIBLE);

        if (mControllerViewListener != null)
            mControllerViewListener.onControllerViewHide();
    }

    public void hideLongPauseTips() {
        mLongPauseTips.setVisibility(GONE);
    }

    public void hideProgressView() {
        Log.i(TAG, "hideProgressView");
        mPlayerProgressControllerLayout.hide();
    }

    /**
     * Hides the container and both text views; showTitleLayout reverses all three.
     */
    public void hideTitleLayout() {
        mPlayerTitleContainer.setVisibility(View.GONE);
        mVideoPlayTitle.setVisibility(View.GONE);
        mVideoPlayTime.setVisibility(View.GONE);
    }

    /**
     * 初始化播放器控制层实例
     */
    public void initPlayerControllerView(AbsPlayerFrameLayout player) {
        // Stores the player and then clears existing children, so calling this again rebuilds the
        // whole overlay from a fresh inflation.
        Log.i(TAG, "initPlayerControllerView");
        setPlayerLayout(player);

        removeAllViews();
        // Inflated with attachToRoot false and added explicitly, so the root's layout params come
        // from this RelativeLayout.
        mRootControllerView = LayoutInflater.from(mContext).inflate(
                R.layout.layout_player_controller_view, this, false);
        addView(mRootControllerView);

        mLongPauseTips = (TextView) mRootControllerView
                .findViewById(R.id.tv_controller_layout_long_pause_tips);

        // 全屏下最下方的渐变阴影
        mFullShaderBg = mRootControllerView.findViewById(R.id.view_play_controller_full_shader_bg);

        // 小屏下最下方的渐变阴影
        mDownShaderBg = mRootControllerView.findViewById(R.id.view_play_controller_down_shade_bg);

        // Three-color vertical gradient used as the full-screen shading behind the controls.
        GradientDrawable gradientDrawable = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM, new int[] { 0xB2000000, 0x19000000,
                        0xB2000000 });
        // Moves the middle color to 30% of the height from the top instead of the default
        // midpoint.
        gradientDrawable.setGradientCenter(0f, 0.3f);
        // View.setBackground exists only from API 16; older devices use the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= 16) {
            mFullShaderBg.setBackground(gradientDrawable);
        } else {
            mFullShaderBg.setBackgroundDrawable(gradientDrawable);
        }

        // 全屏标题栏
        mPlayerTitleContainer = (RelativeLayout) mRootControllerView
                .findViewById(R.id.video_play_title_layout);
        mVideoPlayTitle = (TextView) mRootControllerView.findViewById(R.id.video_play_title);
        mVideoPlayTime = (TextView) mRootControllerView.findViewById(R.id.video_play_time);

        // 短视频菜单栏
        mShortVideoMenuView = (ShortVideoMenuView) mRootControllerView
                .findViewById(R.id.view_short_menu);
        // The listener fields are initialized when the object is constructed, so they are already
        // non-null when handed to the child views here.
        mShortVideoMenuView.initShortVideoMenu(player);
        mShortVideoMenuView.setShortVideoMenuListener(mShortVideoMenuListener);

        // 进度条控制器
        mPlayerProgressControllerLayout = (PlayerProgressControllerLayout) mRootControllerView
                .findViewById(R.id.player_controller_layout);
        mPlayerProgressControllerLayout.setPlayerLayout(player);
        mPlayerProgressControllerLayout.setControllerProgressListener(mControllerProgressListener);

        // 更多菜单栏
        mMoreMenuView = (MoreMenuView) mRootControllerView.findViewById(R.id.view_more_menu);
        mMoreMenuView.initMoreMenu(player);
        mMoreMenuView.setMoreMenuListener(mMoreMenuListener);

        // 广告暂停
        mAdPauseView = (AdPauseView) mRootControllerView.findViewById(R.id.view_ad_pause);
        mAdPauseView.initAdPauseView(player);

        // 缓冲
        mBufferView = (BufferView) mRootControllerView.findViewById(R.id.view_buffer);
        mBufferView.initBufferView(player);

        // 剧集栏
        mPlayerEpisodeView = (EpisodeView) mRootControllerView.findViewById(R.id.menu_episode_layout);
        mPlayerEpisodeView.setPlayerLayout(player);
        // Routes focus loss and key-down events from the episode list back to the more menu, which
        // owns the surrounding focus.
        mPlayerEpisodeView.setEpisodeViewListener(new EpisodeViewListener() {

            @Override
            public void onEpisodeLostFocus() {
                Log.i(TAG, "onEpisodeLostFocus");
                mMoreMenuView.lastFocusViewFocus();
            }

            @Override
            public void onEpisodeKeyDown() {
                Log.i(TAG, "onEpisodeKeyDown");
                mMoreMenuView.episodeViewKeyDown();
            }

            @Override
            public void onEpisodeDataClick(int groupPosition, int childIndex, boolean force,
                    EpisodesPageInfo.EpisodeData.Episode episode) {
            }

            @Override
            public void onEpisodeHide() {
                // Closing the episode list goes through the same path as pressing back in the more
                // menu, reusing the flags the more menu stored when it was opened.
                mMoreMenuListener.onMoreMenuBackClick(mMoreMenuView.mIsFromProgressBack,
                        mMoreMenuView.mToPause);
            }

        });
    }

    /**
     * Static with a weak reference, so a delayed message still queued does not keep the view (and
     * its context) reachable.
     */
    public static class MessageHandler extends Handler {
    	public WeakReference<PlayerControllerView> viewReference;
    	public MessageHandler(PlayerControllerView view)
    	{
    		viewReference = new WeakReference<PlayerControllerView>(view);
    	}
    	
        /**
         * The only message code handled; messages with any other what value are ignored.
         */
        public static final int OP_MSG_TIME_FADE_OUT = 1002;

		@Override
		public void handleMessage(Message msg) {
			// If the view has already been collected, the message is dropped.
			PlayerControllerView controlView = viewReference.get();
			if (controlView == null)
				return;
			
            switch (msg.what) {
            case OP_MSG_TIME_FADE_OUT:
            	controlView.fadeOutTime();
                break;
            }
        }
    }

    /**
     * 更新时间显示
     */
    public void refreshTime(String formatTime) {
        // The clock text is updated whenever a player is present. A fade-in is triggered only
        // while playing, outside an advertisement, and when the string ends with one of the two
        // suffixes.
        if(mPlayerLayoutReference == null)
            return;
        if(mPlayerLayoutReference.get() == null)
            return;

        setVideoTime(formatTime);
        if (mPlayerLayoutReference.get().isPlaying()
                && !mPlayerLayoutReference.get().isAdvertise) {
            // Example: "10:30" ends with "30" and triggers fadeInTime; "10:31" does not.
            // fadeInTime itself returns if the container is already shown.
            if (formatTime.endsWith(ZDTIME) || formatTime.endsWith(ZDTIME1)) {
                Log.i(TAG, "refreshTime time:" + formatTime);
                fadeInTime();
            }
        }
    }

    public void setControllerViewListener(ControllerViewListener listener) {
        this.mControllerViewListener = listener;
    }

    /**
     * A null argument is ignored, so any earlier player reference is kept.
     */
    public void setPlayerLayout(AbsPlayerFrameLayout playerLayout) {
        if (playerLayout == null)
            return;
        mPlayerLayoutReference = new WeakReference<AbsPlayerFrameLayout>(playerLayout);
    }

    public void setVideoTime(String time) {
        mVideoPlayTime.setText(time);
    }

    public void setVideoTitle(String title) {
        mVideoPlayTitle.setText(title);
    }

    /**
     * Shows the overlay and the buffer indicator while hiding the title bar. The progress panel is
     * hidden unless it reports that this buffering came from a seek.
     */
    public void showBufferView() {
        Log.i(TAG, "showBufferView");
        if (this.getVisibility() != VISIBLE)
            this.setVisibility(VISIBLE);

        if (mPlayerProgressControllerLayout != null
                && !mPlayerProgressControllerLayout.isSeekToShowBuffer())
            mPlayerProgressControllerLayout.setVisibility(GONE);

        hideTitleLayout();
        mBufferView.setVisibility(VISIBLE);
        if (mBufferView != null) {
            mBufferView.showBuffer();
        }
    }

    public void showLongPauseTips() {
        mLongPauseTips.setVisibility(VISIBLE);
    }

    /**
     * A menu-key call shows the progress panel without its pause button, next to the more menu.
     * Any other call acts only while playing: it builds the paused-state UI (title, shading, pause
     * button, long-pause tip, pause ad) and then pauses the player.
     */
    public void showLongVideoMenuLayout(boolean isMenuClick, boolean toPause, boolean showTitle) {
        Log.i(TAG, "start showLongVideoMenuLayout ,isMenuClick:" + isMenuClick
                + ",isFromProgressBack:" + toPause + ",showTimeDisplay:" + showTitle);
        setVisibility(VISIBLE);

        if (isMenuClick) {
            mPlayerProgressControllerLayout.showControlPanel(showTitle, false);
            mPlayerProgressControllerLayout.adjustProgressView();
            mPlayerProgressControllerLayout.hidePauseButton();

            // The second argument is true when the player is not playing, letting the more menu
            // know playback is already stopped.
            mMoreMenuView.showMoreMenuView(toPause, !mPlayerLayoutReference.get().isPlaying());
            mDownShaderBg.setVisibility(VISIBLE);
            mFullShaderBg.setVisibility(GONE);
        } else {
            if (mPlayerLayoutReference.get().isPlaying()) {
                showTitleLayout();
                mDownShaderBg.setVisibility(GONE);
                mFullShaderBg.setVisibility(VISIBLE);
                mPlayerProgressControllerLayout.showControlPanel(showTitle, true);
                mPlayerProgressControllerLayout.restoreProgressView();
                mPlayerProgressControllerLayout.showPauseButton();
                showLongPauseTips();
                mAdPauseView.showPauseAd();
                mMoreMenuView.hideMoreMenuView();
                // The pause comes after the UI is arranged, so isPlaying() checked above still
                // reflected the pre-pause state.
                mPlayerLayoutReference.get().pause();
            }
        }
    }

    /**
     * Shows the overlay and progress panel with the bottom (small-screen) shading; the arguments
     * are passed straight through to showControlPanel.
     */
    public void showProgressView(boolean showTitle, boolean toPause) {
        Log.i(TAG, "showProgressView");
        setVisibility(VISIBLE);

        mPlayerProgressControllerLayout.showControlPanel(showTitle, toPause);
        mDownShaderBg.setVisibility(VISIBLE);
    }

    /**
     * 
     * @param isMenuClick
     *            是否为键盘MENU键点击事件
     * @param toPause
     *            是否暂停视频
     */
    public void showShortVideoMenuLayout(boolean isMenuClick, boolean toPause) {
        // Order matters: showProgressView turns the bottom shading on, and the lines below then
        // switch it off in favor of the full-screen shading.
        setVisibility(VISIBLE);
        showProgressView(false, false);

        mShortVideoMenuView.showShortVideoMenu(isMenuClick, toPause);
        showTitleLayout();

        mDownShaderBg.setVisibility(GONE);
        mFullShaderBg.setVisibility(VISIBLE);
        // The pause ad appears only when pausing and not while returning from the more menu.
        if (toPause && !isMoreBack) {
            mAdPauseView.showPauseAd();
        }
    }

    public void showTitleLayout() {
        mPlayerTitleContainer.setVisibility(View.VISIBLE);
        mVideoPlayTitle.setVisibility(VISIBLE);
        mVideoPlayTime.setVisibility(VISIBLE);
    }

    /* ==============ControllerProgressListener============== */

    public ControllerProgressListener mControllerProgressListener = new ControllerProgressListener() {
        @Override
        public void onControllerProgressShow() {
        }

        // For long media this takes the non-menu branch of showLongVideoMenuLayout, which pauses
        // if playing; short media shows the short menu with toPause true.
        @Override
        public void onControllerProgressToPause() {
            if (mPlayerLayoutReference == null
                    || mPlayerLayoutReference.get() == null)
                return;

            if (mPlayerLayoutReference.get().isCurrentLongMedia())
                showLongVideoMenuLayout(false, false, true);
            else
                showShortVideoMenuLayout(false, true);
        }

        @Override
        public void onControllerProgressSeek() {
            hideLongPauseTips();
        }

        @Override
        public void onControllerProgressHide() {
            // Tears down everything the overlay shows: both shadings, pause ad, title, long-pause
            // tip, and finally the overlay itself with its listener callback.
            mDownShaderBg.setVisibility(GONE);
            if (mFullShaderBg.isShown())
                mFullShaderBg.setVisibility(GONE);

            if(mAdPauseView != null)
                mAdPauseView.hidePauseAd();
            hideTitleLayout();
            hideLongPauseTips();
            hideControllerView();
        }

        @Override
        public void onControllerProgressDownOrMenu() {
            // Long media that is playing opens the more menu with toPause false. Long media that
            // is paused first clears the paused-state UI, then opens it with toPause true. Short
            // media always opens the short menu as a menu-key event.
            AbsPlayerFrameLayout playerLayout = mPlayerLayoutReference.get();
            if(playerLayout.isCurrentLongMedia()){
                if (playerLayout.isPlaying()) {
                    showLongVideoMenuLayout(true, false, false);
                } else {
                    if(mAdPauseView != null && mAdPauseView.mPauseViewIsShow)
                        mAdPauseView.hidePauseAd();

                    hideLongPauseTips();
                    mPlayerProgressControllerLayout.hidePauseButton();
                    hideTitleLayout();
                    mFullShaderBg.setVisibility(GONE);
                    mDownShaderBg.setVisibility(VISIBLE);
                    showLongVideoMenuLayout(true, true, false);
                }
            }else{
                showShortVideoMenuLayout(true, false);
            }
        }

        @Override
        public boolean onControllerProgressBack() {
            // Returns true only when back was consumed by hiding a visible pause-ad container;
            // false lets the caller handle back itself.
            if ( mAdPauseView == null || !mAdPauseView.mPauseViewIsShow)
                return false;

            if (mAdPauseView.psLayoutContainer.getVisibility() == View.VISIBLE) {
                mAdPauseView.hidePauseAd();
                return true;
            }

            return false;
        }
    };

    /* ==============ShortVideoMenuListener============== */

    public ShortVideoMenuListener mShortVideoMenuListener = new ShortVideoMenuListener() {
        @Override
        public void onShortMenuShow() {
        }

        @Override
        public void onShortMenuPauseClick() {
            mAdPauseView.showPauseAd();
        }

        @Override
        public void onShortMenuMoreClick(boolean toPause) {
            // Replaces the short menu and title with the more menu, switches to the bottom
            // shading, and adjusts the progress bar to the menu layout.
            if(mAdPauseView != null && mAdPauseView.mPauseViewIsShow)
                mAdPauseView.hidePauseAd();
            hideTitleLayout();
            mShortVideoMenuView.setVisibility(GONE);

            mMoreMenuView.showMoreMenuView(false, toPause);
            mFullShaderBg.setVisibility(GONE);
            mDownShaderBg.setVisibility(VISIBLE);

            mPlayerProgressControllerLayout.adjustProgressView();
        }

        @Override
        public void onShortMenuHide() {
            Log.i(TAG, "onShortMenuHide");

            // Reverses what the short menu showed: progress panel, title, more menu, both shadings
            // and the pause ad.
            hideProgressView();
            hideTitleLayout();
            mMoreMenuView.hideMoreMenuView();

            mDownShaderBg.setVisibility(GONE);
            mFullShaderBg.setVisibility(GONE);

            mAdPauseView.hidePauseAd();
        }

        @Override
        public boolean onShortMenuBackClick() {
            // Same rule as the progress back handler: true only when a visible pause-ad container
            // was hidden.
            if (mAdPauseView == null || !mAdPauseView.mPauseViewIsShow)
                return false;
            if (mAdPauseView.psLayoutContainer.getVisibility() == View.VISIBLE) {
                mAdPauseView.hidePauseAd();
                return true;
            }

            return false;
        }

        @Override
        public void onShortMenuShareClick() {
            if(mAdPauseView != null && mAdPauseView.mPauseViewIsShow)
                mAdPauseView.hidePauseAd();

            // The share dialog is opened only when the player reports a current media item.
            MediaExtend mediaExtend = mPlayerLayoutReference.get().getCurrentPlayMedia();
            if (mediaExtend != null)
                MiniProgramQrDialog.showQrDialogForMedia(mContext, mediaExtend);
        }
    };

    /* ==============MoreMenuListener============== */

    public MoreMenuListener mMoreMenuListener = new MoreMenuListener() {
        @Override
        public void onMoreMenuBackClick(boolean isFromProgressBack, boolean toPause) {
            // Short media returns to the short menu as a menu-key event. For long media, coming
            // from the progress panel restores the paused-state panel; otherwise the whole overlay
            // is closed.
            isMoreBack = true;
            AbsPlayerFrameLayout playerLayout = mPlayerLayoutReference.get();
            if(playerLayout == null)
                return;
            Log.i(TAG, "onMoreMenuBackClick isLong:" + playerLayout.isCurrentLongMedia()
                    + ",isFromProgressBack:" + isFromProgressBack);

            if (!playerLayout.isCurrentLongMedia()) {
                mMoreMenuView.hideMoreMenuView();
                showShortVideoMenuLayout(true, toPause);
                mPlayerProgressControllerLayout.restoreProgressView();
            } else {
                mMoreMenuView.hideMoreMenuView();
                mPlayerEpisodeView.hideEpisodeView(false);
                showTitleLayout();

                if (isFromProgressBack) {
                    mDownShaderBg.setVisibility(GONE);
                    mFullShaderBg.setVisibility(VISIBLE);
                    mPlayerProgressControllerLayout.setVisibility(VISIBLE);
                    mPlayerProgressControllerLayout.restoreProgressView();
                    mPlayerProgressControllerLayout.showControlPanel(true, true);
                    mPlayerProgressControllerLayout.showPauseButton();
                    showLongPauseTips();
                } else {
                    mPlayerProgressControllerLayout.restoreProgressView();
                    mAdPauseView.hidePauseAd();
                    hideControllerView();
                }
            }
            isMoreBack = false;
        }

        @Override
        public void onMoreMenuFunClick() {
            Log.i(TAG, "onMoreMenuFunClick");
            // Clears the pause ad and progress panel and restores the progress bar's normal layout
            // before the more menu's action proceeds.
            mAdPauseView.hidePauseAd();
            hideProgressView();
            mPlayerProgressControllerLayout.restoreProgressView();
        }

        @Override
        public void showPlayList() {
            Log.i(TAG, "showPlayList");
            if (mPlayerEpisodeView != null)
                mPlayerEpisodeView.showEpisodeView(false);
        }

        @Override
        public void hidePlayList() {
            Log.i(TAG, "hidePlayList");
            if (mPlayerEpisodeView != null)
                mPlayerEpisodeView.hideEpisodeView(false);
        }

        @Override
        public boolean playListHasFocus() {
            // Reports focus inside the episode list, which the more menu uses for its key
            // handling.
            return mPlayerEpisodeView.hasFocus();
        }

        @Override
        public void playListRequestFocus() {
            // Differs from showPlayList only in the boolean passed to showEpisodeView.
            if (mPlayerEpisodeView != null) {
                mPlayerEpisodeView.showEpisodeView(true);
            }
        }
    };
}
