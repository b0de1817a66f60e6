/*
 * Drives a TV player's seek-bar control panel: it mirrors playback position onto a bar of
 * MAX_PROGRESS steps by default, lets remote keys move the bar and then seeks the player when the
 * key is released, and hides itself after inactivity. A ProgressHandler queue carries three timed
 * messages: a one-second position refresh while playing, a fade-out that hides the panel only
 * during playback, and a speed change that makes key stepping faster the longer a key is held. The
 * seek-bar change listener turns each bar value into a pending seek target in mSeekPostion,
 * capping it during trial playback, and the key-up path of dispatchKeyEvent hands that target to
 * the player. The pixel fields mSeekLeft and mSeekBarWidth must change together with the bar's
 * layout params, because the position icon is placed from them. initSpeedData has to be called
 * with the media duration for the key-speed ramp to have non-zero steps.
 */
package tv.fun.orange.playerview.uicontroller.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.core.AppConfig;
import app.common.util.DimenUtils;
import app.player.definition.PlayerControllerSupport;
import app.player.util.PlayerTextUtils;

import java.lang.ref.WeakReference;

import tv.fun.orange.common.utils.FunDateTimer;
import tv.fun.orange.playerview.AbsPlayerFrameLayout;
import tv.fun.orange.playerview.R;
import tv.fun.orange.playerview.uicontroller.controller.listener.ControllerProgressListener;

@SuppressLint("NewApi")
public class PlayerProgressControllerLayout extends RelativeLayout {

    public static final String TAG = "PlayerControl";
    /**
     * Delay in milliseconds before the panel fades out when showControlPanel is asked to take
     * focus.
     */
    public static final int DEFAULY_TIMEOOUT = 5000;
    /**
     * Message codes handled by ProgressHandler: FADE_OUT hides the panel, SHOW_PROGRESS refreshes
     * the bar, and MSG_SET_SPEED changes the key step size.
     */
    public static final int FADE_OUT = 1;
    public static final int SHOW_PROGRESS = 2;
    public static final int MSG_SET_SPEED = 3;
    /**
     * Default bar resolution, so one step is a thousandth of the duration; every conversion below
     * reads getMax() instead, so setMax can change the scale.
     */
    public static final int MAX_PROGRESS = 1000;
    /**
     * Milliseconds a held seek key must keep moving the bar before the step size rises one level.
     */
    public static final long SPEEDUP_DELAY = 1 * 1000;

    public SeekBar mSeekBar = null;
    public TextView mPauseButton;

    /**
     * Elapsed and total time labels; both are null-checked before use although the constructor
     * always looks them up.
     */
    public TextView mEndTime = null, mCurrentTime = null;
    /**
     * Last bar value seen by the change listener; -1 means none, and the key-up handler resets it
     * to that.
     */
    public int mPrevProgress = -1;
    /**
     * Weak reference to the player so the panel does not keep it alive; setPlayerLayout must run
     * before any key, click or progress callback, since those dereference it.
     */
    public WeakReference<AbsPlayerFrameLayout> mPlayerLayout;
    public ImageView mProgressPositionIcon;
    public ProgressHandler mHandler;
    /**
     * Bar width and left offset in pixels, used only to place the position icon; each layout
     * helper below rewrites them alongside the bar's layout params.
     */
    public int mSeekBarWidth = DimenUtils.getPixelSize(R.dimen.dimen_1424px);
    public int mSeekLeft = DimenUtils.getPixelSize(R.dimen.dimen_248px);

    public ControllerProgressListener mControllerProgressListener;
    /**
     * Key-step settings filled by initSpeedData; mSlowSpeed, mMediumSpeed and mFastSpeed are the
     * three key increments the hold ramp moves through.
     */
    public int mPlayStep;
    public int mMediumSpeed;
    public int mFastSpeed;
    public int mSlowSpeed;
    /**
     * When false the position icon stays hidden; outside the alt platform it also stops
     * programmatic bar changes from updating labels or the speed ramp.
     */
    public boolean mShowTimeDisplay = true;
    /**
     * When true, programmatic bar changes also restart the five-second fade, not just user moves.
     */
    public boolean mRequestFocus  = false;
    /**
     * Set whenever a seek is issued so other code can show buffering; cleared only through
     * setSeekToShowBuffer.
     */
    public boolean mSeekToShowBuffer = false;


    /**
     * Pending seek target, kept as the bar's time value times 1000; the key-up handler divides by
     * 1000 to compare it with the player's current position, and p2pSeekToPostion passes it to
     * seekTo.
     */
    public long mSeekPostion;


    /**
     * Inflates the panel into this layout, wires the seek bar, and creates the handler last; the
     * change listener and click listener both use mHandler and mPlayerLayout, so those must exist
     * before the bar is touched.
     */
    public PlayerProgressControllerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated views directly to this RelativeLayout, so
        // the findViewById calls below search it.
        inflate.inflate(R.layout.app_control_panel_layout, this);

        mProgressPositionIcon = (ImageView) findViewById(R.id.iv_position_icon);
        mPauseButton = (TextView) findViewById(R.id.control_panel_pause_layout_btn);
        mSeekBar = (SeekBar) findViewById(R.id.media_progress);
        mSeekBar.setOnFocusChangeListener(new OnFocusChangeListener() {
            
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.i(TAG, "mSeekBar hasFocus:" + hasFocus);
            }
        });
        // Set before the change listener is attached at 97, so this setMax cannot trigger the
        // listener before mHandler exists.
        mSeekBar.setMax(MAX_PROGRESS);
        mSeekBar.setFocusable(true);
        // A click toggles playback: while playing it only cancels the fade and tells the listener
        // to pause, leaving the actual pause to the listener; while paused it hides the panel and
        // restarts the player.
        mSeekBar.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                Log.i(TAG, "mSeekBar onClick");
                if (mPlayerLayout.get().isPlaying()) {
                    if (mHandler != null && mHandler.hasMessages(FADE_OUT)) mHandler.removeMessages(FADE_OUT);
                    if (mControllerProgressListener != null) mControllerProgressListener.onControllerProgressToPause();
                } else {
                    if (mHandler != null && mHandler.hasMessages(FADE_OUT)) mHandler.removeMessages(FADE_OUT);
                    hide();
                    if (mPlayerLayout.get() != null) mPlayerLayout.get().start();
                }
            }
        });
        mSeekBar.setOnSeekBarChangeListener(mSeekListener);

        mEndTime = (TextView) findViewById(R.id.time_total);
        mCurrentTime = (TextView) findViewById(R.id.time_current);

        FunDateTimer.INSTANCE.refreshDateTime();
        // Created after the listeners are wired; until this line mHandler is null, which the click
        // listener guards against.
        mHandler = new ProgressHandler(this);
    }

    /**
     * Holds the layout only weakly, so queued delayed messages do not keep a detached panel alive;
     * each message is dropped once the layout is gone.
     */
    public static class ProgressHandler extends Handler {
        public WeakReference<PlayerProgressControllerLayout> layoutRef;

        public ProgressHandler(PlayerProgressControllerLayout layout) {
            layoutRef = new WeakReference<PlayerProgressControllerLayout>(layout);
        }

        @Override
        public void handleMessage(Message msg) {
            PlayerProgressControllerLayout layout = layoutRef.get();
            if(null == layout)
                return;

            Log.i(TAG, "msg what:" + msg.what);
            int pos;
            switch (msg.what) {
            case FADE_OUT:
                layout.hideWhenNotPausePlay();
                break;
            // Redraws from the player, then re-arms itself one second later only while playing, so
            // the refresh loop stops by itself on pause.
            case SHOW_PROGRESS:
                pos = layout.setProgress(true);
                Log.i(TAG, "pos =" + pos + " msg=" + msg);
                AbsPlayerFrameLayout playerFrameLayout = layout.mPlayerLayout.get();
                if (playerFrameLayout == null) {
                    break;
                }
                // The re-post must come after setProgress, because setProgress fires the change
                // listener, which removes pending SHOW_PROGRESS messages; posting earlier would be
                // cancelled.
                if (playerFrameLayout.isPlaying()) {
                    if (hasMessages(SHOW_PROGRESS)) this.removeMessages(SHOW_PROGRESS);
                    msg = obtainMessage(SHOW_PROGRESS);
                    sendMessageDelayed(msg, 1000);
                }
                break;
            // Only an Integer payload is applied, so a message without an object leaves the step
            // size unchanged.
            case MSG_SET_SPEED:
                if (msg.obj != null && msg.obj instanceof Integer) {
                    int speed = (Integer) msg.obj;
                    Log.i(TAG, "set speed:" + speed);
                    layout.setSpeed(speed);
                }
                break;
            }
        }
    }

    public void setPlayerLayout(AbsPlayerFrameLayout playerview) {
        mPlayerLayout = new WeakReference<AbsPlayerFrameLayout>(playerview);
    }

    public void setControllerProgressListener(ControllerProgressListener listener) {
        mControllerProgressListener = listener;
    }

    public void setSeekBar(SeekBar seekbar) {
        mSeekBar = seekbar;
    }

    public SeekBar getSeekBar() {
        return mSeekBar;
    }

    /**
     * Wide layout: hides both time labels and the icon and stretches the bar, updating the cached
     * geometry so later icon placement matches.
     */
    public void adjustProgressView() {
        Log.i(TAG, "adjustProgressView");
        mCurrentTime.setVisibility(View.GONE);
        mEndTime.setVisibility(View.GONE);
        mProgressPositionIcon.setVisibility(View.GONE);
        RelativeLayout.LayoutParams mediaParams = (RelativeLayout.LayoutParams) mSeekBar.getLayoutParams();
        mediaParams.width = DimenUtils.getPixelSize(R.dimen.dimen_1740px);
        mediaParams.leftMargin = DimenUtils.getPixelSize(R.dimen.dimen_90px);
        mSeekBar.setLayoutParams(mediaParams);
        mSeekBarWidth = DimenUtils.getPixelSize(R.dimen.dimen_1740px);
        mSeekLeft = DimenUtils.getPixelSize(R.dimen.dimen_90px);
    }

    /**
     * Returns to the standard geometry with both time labels shown; the same width and margin are
     * used by showInitProgressView.
     */
    public void restoreProgressView() {
        Log.i(TAG, "restoreProgressView");
        mCurrentTime.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams currentParams = (RelativeLayout.LayoutParams) mCurrentTime.getLayoutParams();
        currentParams.leftMargin = DimenUtils.getPixelSize(R.dimen.dimen_90px);
        mCurrentTime.setLayoutParams(currentParams);
        mEndTime.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams mediaParams = (RelativeLayout.LayoutParams) mSeekBar.getLayoutParams();
        mediaParams.width = DimenUtils.getPixelSize(R.dimen.dimen_1424px);
        mediaParams.leftMargin = DimenUtils.getPixelSize(R.dimen.dimen_248px);
        mSeekBar.setLayoutParams(mediaParams);
        mSeekBarWidth = DimenUtils.getPixelSize(R.dimen.dimen_1424px);
        mSeekLeft = DimenUtils.getPixelSize(R.dimen.dimen_248px);
    }

    /**
     * Copies the player's position onto the bar, time labels and icon, and returns the position
     * read from the player, or 0 with no player. With isend true it may keep the bar where it is:
     * a refresh that would move the bar slightly backward is skipped.
     */
    private int setProgress(boolean isend) {
        Log.i(TAG, "setProgress");
        int position;

        AbsPlayerFrameLayout playerview = mPlayerLayout.get();
        if (playerview == null) {
            return 0;
        }
        
        position = playerview.getCurrentPosition();
        int duration = playerview.getDuration();
        if (mSeekBar != null) {
            // A zero or negative duration skips all drawing, which also avoids dividing by zero
            // below; the position is still returned.
            if (duration > 0) {
                // Worked case: max 1000, position 1800 of duration 3600 gives 1000*1800/3600 =
                // 500; the multiplication is done in int before widening.
                long pos = mSeekBar.getMax() * position / duration;
                Log.i(TAG, "setProgress, position:" + position + "==" + pos + "==" + isend + "==" + mSeekBar.getMax()
                        + "==" + duration + "==" + (mCurrentTime != null) + ",seekBarWidth:" + mSeekBarWidth
                        + ",seekbar left:" + mSeekLeft);

                // Hold-back rule: if the bar already shows a time at most 60 units ahead of the
                // player, return without redrawing. Example with max 1000 and duration 3600: bar
                // at 500 means oldPos 1800; a position of 1770 keeps the bar, while 1700 or 1900
                // redraws it.
                if (isend) {
                    int curPosition = mSeekBar.getProgress();
                    long oldPos = duration * curPosition / mSeekBar.getMax();
                    if (position < oldPos && oldPos - 60 < position) {
                        Log.i(TAG, "change position, position:" + position + ", currentPos:" + oldPos);
                        return position;
                    }
                }
                Log.e(TAG, "setProgress: " + (int) pos);
                mSeekBar.setProgress((int) pos);

                if (mEndTime != null) PlayerTextUtils.setDurationText(mEndTime, duration);

                // Places the icon centred over the bar's current fraction. For instance, with
                // mSeekLeft 200, mSeekBarWidth 1000, progress 500 of 1000 and a 120-pixel icon,
                // the centre is 700 and left is 640, before the extra fixed offset at 234.
                if (mCurrentTime != null) {
                    PlayerTextUtils.setDurationText(mCurrentTime, position);
                    int icon_width = DimenUtils.getPixelSize(R.dimen.dimen_120px);
                    int max = mSeekBar.getMax();
                    int cur_postion = position * max / duration;
                    float seekPosition = mSeekLeft + mSeekBarWidth * cur_postion / max;
                    Log.i(TAG, "seekBar.getLeft():" + mSeekLeft);
                    Log.i(TAG, "seekPosition:" + seekPosition);
                    float left = seekPosition - icon_width/2;
                    Log.i(TAG, "mTextDisplay left:" + left);
                    mProgressPositionIcon.setTranslationX(DimenUtils.getPixelSize(R.dimen.dimen_40px) + left);
                    // Visibility is only changed when left is positive, so near the start of the
                    // bar the icon keeps whatever visibility it already had.
                    if (left > 0) {
                        Log.i(TAG, "mTextDisplay show:" + mShowTimeDisplay);
                        if (mShowTimeDisplay) mProgressPositionIcon.setVisibility(View.VISIBLE);
                        else mProgressPositionIcon.setVisibility(View.GONE);
                    }
                }
            }

        }
        return position;
    }

    /**
     * Schedules a single FADE_OUT after timeout milliseconds, replacing any pending one; a timeout
     * of 0 schedules nothing and leaves an existing fade in place.
     */
    private void fadeout(int timeout) {
        Log.i(TAG, "fadeout");
        Message msg = mHandler.obtainMessage(FADE_OUT);
        if (timeout != 0) {
            if (mHandler.hasMessages(FADE_OUT)) mHandler.removeMessages(FADE_OUT);
            mHandler.sendMessageDelayed(msg, timeout);
        }
    }

    /**
     * Toggles playback from a key. From paused, the listener may consume the request by returning
     * true from onControllerProgressBack; otherwise the panel hides and playback restarts. From
     * playing, it pauses and keeps the panel up.
     */
    private void changePlayStatus() {
        Log.i(TAG, "changePlayStatus");
        if (!mPlayerLayout.get().isPlaying()) {
            if (mControllerProgressListener != null && mControllerProgressListener.onControllerProgressBack()) {
                return;
            }
            Log.i(TAG, "changePlayStatus, to play");
            hide();
            if (mPlayerLayout.get() != null) {
                mPlayerLayout.get().start();
            }
        } else {
            Log.i(TAG, "changePlayStatus, to pause");
            mPauseButton.setVisibility(View.VISIBLE);
            if (mPlayerLayout.get() != null) {
                AbsPlayerFrameLayout player = mPlayerLayout.get();
                mPlayerLayout.get().pause();
                // Clears the player's remembered position and shows the title while paused.
                player.lastPosition = -1;
                player.showVideoTitle();
            }
           mProgressPositionIcon.setVisibility(View.GONE);
            // Cancelling the fade and stopping the refresh keep the paused panel on screen with a
            // frozen bar until something hides or restarts it.
            if (mHandler.hasMessages(FADE_OUT)) mHandler.removeMessages(FADE_OUT);
            stopProgress();
            if (mControllerProgressListener != null) mControllerProgressListener.onControllerProgressToPause();
        }
    }

    /**
     * Runs for every bar change, whether from the user, from key stepping or from the setProgress
     * calls in this class; it converts the bar value into a seek target and updates the preview
     * without seeking.
     */
    public SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
        
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            Log.i(TAG, "onStopTrackingTouch() ----------");
        }
        
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            Log.i(TAG, "onStartTrackingTouch() ------------ ");
        }
        
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            Log.i(TAG, "onProgressChanged() progress: " + progress + " fromUser =" + fromUser);
            // Any user move, or any move while the panel was opened with focus, restarts the
            // five-second fade.
            if (fromUser || mRequestFocus) fadeout(5000);
            // Stops the periodic refresh so it cannot pull the bar back to the playing position
            // while a seek is being previewed.
            mHandler.removeMessages(SHOW_PROGRESS);
            AbsPlayerFrameLayout playView = mPlayerLayout.get();
            if (playView == null) {
                return;
            }
            long duration = playView.getDuration();
            // Bar value to time: progress 200 of max 1000 with duration 3600 gives 720; duration
            // is long, so this product does not overflow int.
            long newposition = progress * duration / seekBar.getMax();
            Log.i(TAG, "onProgressChanged() newposition: " + newposition + ",isWatchTry:" + playView.isWatchTry());
            int watchTryDuration;
            // During trial playback the target is capped. For the first player type the cap is
            // getWatchTryDuration() divided by 1000, so the code treats that value in thousandths
            // of the position unit.
            if (playView.isWatchTry()) {
                watchTryDuration = playView.getWatchTryDuration();
                if (PlayerControllerSupport.getInstance().isOrangePlayer(playView)) {
                    // Example: duration 3600, max 1000, trial 300000. Progress 200 gives 720,
                    // above 300, so the target becomes 300000 and the bar is set to 300/3600*1000
                    // = 83. That setProgress re-enters this listener with 83, which maps to 298
                    // and passes the cap.
                    if (newposition > watchTryDuration / 1000) {
                        mSeekPostion = watchTryDuration;
                        Log.e(TAG, "progress in : " + seekBar.getProgress());
                        long seekProgress = (long) ((watchTryDuration / 1000f) / duration * seekBar.getMax());
                        seekBar.setProgress((int) seekProgress);
                        return;
                    }

                } else if (PlayerControllerSupport.getInstance().isYoukuPlayer(playView)) {
                    if (newposition > 6 * 60) {
                        mSeekPostion = 6 * 60 * 1000;
                        Log.e(TAG, "progress in : " + seekBar.getProgress());
                        long seekProgress = (long) ((6 * 60f) / duration * seekBar.getMax());
                        seekBar.setProgress((int) seekProgress);
                        return;
                    }
                }

            }

            // Stored times 1000, the scale seekTo receives and the key-up handler divides back
            // out.
            mSeekPostion = newposition * 1000; //orange
            Log.i(TAG, "mSeekPostion = " + mSeekPostion);
            // Outside the alt platform, a programmatic change while the time display is off ends
            // here: the target is updated, but the speed ramp and labels are not.
            if (!AppConfig.isAltPlatform) {
                if (!fromUser && !mShowTimeDisplay) {
                    return;
                }
                
            }

            // Speed ramp: while a key is held, each change with no pending speed message schedules
            // the next step size one second ahead, slow to medium, then medium to fast; fast stays
            // fast. The key-up handler drops back to slow.
            if (!mHandler.hasMessages(MSG_SET_SPEED)) {
                Message msg = null;
                if (seekBar.getKeyProgressIncrement() == mSlowSpeed) {
                    msg = mHandler.obtainMessage(MSG_SET_SPEED, mMediumSpeed);
                } else if (seekBar.getKeyProgressIncrement() == mMediumSpeed) {
                    msg = mHandler.obtainMessage(MSG_SET_SPEED, mFastSpeed);
                }

                if (msg != null) {
                    mHandler.sendMessageDelayed(msg, SPEEDUP_DELAY);
                }
            }
            // The label shows the previewed time, not the player's position.
            if (mCurrentTime != null) PlayerTextUtils.setDurationText(mCurrentTime, (int) newposition);
            int icon_width = DimenUtils.getPixelSize(R.dimen.dimen_120px);
            // Same icon placement as in setProgress, but from the bar value being previewed rather
            // than the player position.
            float left = (float) (mSeekLeft + (mSeekBarWidth * progress) / seekBar.getMax()) - icon_width/2;
            Log.i(TAG, "mTextDisplay left:" + left);
            mProgressPositionIcon.setTranslationX(DimenUtils.getPixelSize(R.dimen.dimen_40px) + left);
            if (left > 0) {
                if (mShowTimeDisplay) mProgressPositionIcon.setVisibility(View.VISIBLE);
                else mProgressPositionIcon.setVisibility(View.GONE);
            }
            if (mPrevProgress > 0 && mPrevProgress <= progress) {
                int offset = progress - mPrevProgress;
            }
            mPrevProgress = progress;
        }
    };

    /**
     * Turns remote keys into panel actions. Key-down events toggle play, step the bar or notify
     * the listener; key-up of a seek key performs the seek the bar has been previewing. Keys not
     * handled here go to the normal view dispatch, which is how a focused seek bar receives left
     * and right steps.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        int keyAction = event.getAction();
        Log.i(TAG, "==onKeyDown, keyCode:" + keyCode + ",keyAction:" + keyAction);
        if (keyAction == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) { // 拦截根布局对back键的处理
                // Back while playing only hides the panel; while paused it goes through
                // changePlayStatus, which may resume playback.
                if (mPlayerLayout.get().isPlaying()) {
                    hide();
                    return true;
                }
                changePlayStatus();
                return true;
            }

            if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
                changePlayStatus();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
                    || keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD
                    || keyCode == KeyEvent.KEYCODE_DPAD_LEFT
                    || keyCode == KeyEvent.KEYCODE_MEDIA_REWIND) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
                    Log.i(TAG, "KEYCODE_DPAD_RIGHT");
                    // At either end of the bar a press cannot move it, so only the fade timer is
                    // restarted and the key is consumed.
                    if (mSeekBar.getProgress() == mSeekBar.getMax()) {  // 已经是最大，没必要去seek
                        fadeout(5000);
                        return true;
                    }
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_MEDIA_REWIND) {
                    Log.i(TAG, "KEYCODE_DPAD_RIGHT");
                    if (mSeekBar.getProgress() == 0) {
                        fadeout(5000);
                        return true;
                    }
                }
                // Cancelling the fade keeps the panel visible while the key is held; key-up
                // schedules a new fade.
                if (mHandler.hasMessages(FADE_OUT)) mHandler.removeMessages(FADE_OUT);
                // Media fast-forward and rewind are replayed as right and left presses on the bar,
                // so they step it with the same increment as the D-pad.
                if (keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD && mSeekBar.hasFocus()
                            && mSeekBar.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "dispatchKeyEvent: mSeekBar.hasFocus() ");
                    return mSeekBar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT,
                            new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
                }
                if (keyCode == KeyEvent.KEYCODE_MEDIA_REWIND && mSeekBar.hasFocus()
                            && mSeekBar.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "dispatchKeyEvent: mSeekBar.hasFocus() ");
                    return mSeekBar.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT,
                            new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                if (!mPlayerLayout.get().isPlaying()) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        if (mControllerProgressListener != null) mControllerProgressListener.onControllerProgressDownOrMenu();
                    }
                }
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_MENU) {
                if (mHandler != null && mHandler.hasMessages(FADE_OUT)) {
                    mHandler.removeMessages(FADE_OUT);
                }
                if (mControllerProgressListener != null) mControllerProgressListener.onControllerProgressDownOrMenu();
                return true;
            }
        } else {
            // Every non-down action reaches this branch. On release of a seek key the pending
            // target is applied, unless it does not lie in the key's direction from the current
            // position.
            if (keyCode ==  KeyEvent.KEYCODE_MEDIA_FAST_FORWARD || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
                    || keyCode == KeyEvent.KEYCODE_MEDIA_REWIND || keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                AbsPlayerFrameLayout playerview = mPlayerLayout.get();
                if (playerview == null) {
                    return false;
                }

                long curPosition = playerview.getCurrentPosition();
                long seekToTime = mSeekPostion / 1000;
                boolean needSeek = true;
                Log.i(TAG, "currentPosition:" + curPosition + ",seekTo:" + seekToTime);
                // Example: current 100 and target 95 after a right key skips the seek; current 100
                // and target 120 after a right key seeks.
                if (((curPosition <= seekToTime) && (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_MEDIA_REWIND))
                        || ((curPosition >= seekToTime) && (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD))) {
                    needSeek = false;
                    Log.i(TAG, "currentPosition:" + curPosition + ",seekTo:" + seekToTime + ", do not need to seek");
                }
                if (needSeek) {
                    p2pSeekToPostion();
                }

                // Resets the step size to slow at once, so the next press starts the ramp again.
                mHandler.removeMessages(MSG_SET_SPEED);
                Message msg = mHandler.obtainMessage(MSG_SET_SPEED, mSlowSpeed);
                mHandler.sendMessage(msg); // 减小快进，快退的速度
                hidePauseButton();
                if (mControllerProgressListener != null) mControllerProgressListener.onControllerProgressSeek();
                // Clears the tracked bar value so the next stepping sequence starts fresh.
                mPrevProgress = -1;
                fadeout(5000);
                mSeekBar.requestFocus();   

                return true;
            } else if (keyCode == KeyEvent.KEYCODE_MENU) {
                Log.i(TAG, "KEYCODE_MENU onKeyUp");
                return true;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * Puts the panel into its idle state: hidden, refresh and fade cancelled, and the bar and
     * elapsed label at zero. The listener's hide callback is not invoked here, unlike hide().
     */
    public void resetProgressView() {
        Log.d(TAG, "resetProgressView");
        setVisibility(View.GONE);
        mPauseButton.setVisibility(View.GONE);
        mProgressPositionIcon.setVisibility(View.GONE);
        stopProgress();
        if (mHandler.hasMessages(FADE_OUT)) mHandler.removeMessages(FADE_OUT);
        if (mSeekBar != null) {
            Log.d(TAG, "mSeekBar.setProgress(0)");
            mSeekBar.setProgress(0);
            if (mCurrentTime != null) PlayerTextUtils.setDurationText(mCurrentTime, 0);
        }
    }

    /**
     * Shows the panel and starts the refresh loop. The fade is scheduled only when requestFocus is
     * true; otherwise the panel stays until hidden elsewhere.
     */
    public void showControlPanel(final boolean showTimeDisplay, final boolean requestFocus) {
        Log.i(TAG, "showControlPanel showTimeDisplay:" + showTimeDisplay + ",requestFocus:" + requestFocus);
        mShowTimeDisplay = showTimeDisplay;
        mRequestFocus = requestFocus;
        if (mHandler != null && mHandler.hasMessages(FADE_OUT)) {
            mHandler.removeMessages(FADE_OUT);
        }
        if (mRequestFocus) {
            fadeout(DEFAULY_TIMEOOUT);
        }

        if (PlayerProgressControllerLayout.this.getVisibility() != View.VISIBLE) {
            PlayerProgressControllerLayout.this.setVisibility(View.VISIBLE);
        }
        showInitProgressView();
        // Posted so it runs after the new layout params take effect. setProgress is called without
        // the hold-back, and startProgress follows it because setProgress fires the listener,
        // which cancels pending refreshes.
        mSeekBar.post(new Runnable() {
            @Override
            public void run() {
                if (requestFocus) {
                    mSeekBar.requestFocus();
                }
                setProgress(false);
                startProgress();
            }
        });
        
        // Also starts the refresh at once, in case the posted runnable runs late.
        startProgress();
        if (mPlayerLayout.get() != null) {  //设置开始拖放的位置
            mPlayerLayout.get().setDragStartPosition();
        }
    }

    public void hidePauseButton() {
        mPauseButton.setVisibility(View.GONE);
    }

    /**
     * Shrinks and shifts the bar to make room for the pause button, updating the cached geometry
     * the icon math reads.
     */
    public void showPauseButton() {
        mPauseButton.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams currentParams = (RelativeLayout.LayoutParams) mCurrentTime.getLayoutParams();
        currentParams.leftMargin = DimenUtils.getPixelSize(R.dimen.dimen_180px);
        mCurrentTime.setLayoutParams(currentParams);
        RelativeLayout.LayoutParams mediaParams = (RelativeLayout.LayoutParams) mSeekBar.getLayoutParams();
        mediaParams.width = DimenUtils.getPixelSize(R.dimen.dimen_1336px);
        mediaParams.leftMargin = DimenUtils.getPixelSize(R.dimen.dimen_338px);
        mSeekBar.setLayoutParams(mediaParams);
        mSeekBarWidth = DimenUtils.getPixelSize(R.dimen.dimen_1336px);
        mSeekLeft = DimenUtils.getPixelSize(R.dimen.dimen_338px);
    }

    /**
     * Standard bar geometry with the elapsed label at its usual margin; showControlPanel applies
     * it on every show.
     */
    public void showInitProgressView() {
        RelativeLayout.LayoutParams targetParams = (RelativeLayout.LayoutParams) mSeekBar.getLayoutParams();
        targetParams.width = DimenUtils.getPixelSize(R.dimen.dimen_1424px);
        targetParams.leftMargin = DimenUtils.getPixelSize(R.dimen.dimen_248px);
        mSeekBar.setLayoutParams(targetParams);

        RelativeLayout.LayoutParams currentParams = (RelativeLayout.LayoutParams) mCurrentTime.getLayoutParams();
        currentParams.leftMargin = DimenUtils.getPixelSize(R.dimen.dimen_90px);
        mCurrentTime.setLayoutParams(currentParams);
        mSeekBarWidth = DimenUtils.getPixelSize(R.dimen.dimen_1424px);
        mSeekLeft = DimenUtils.getPixelSize(R.dimen.dimen_248px);
    }

    /**
     * Target of FADE_OUT: the panel disappears only during playback, so a paused panel stays on
     * screen.
     */
    public void hideWhenNotPausePlay() {
        if (mPlayerLayout.get().isPlaying()) {
            hide();
        }
    }

    /**
     * Full hide: also stops the refresh loop and any pending fade, then notifies the listener.
     */
    public void hide() {
        Log.i(TAG, "hide");
        this.setVisibility(View.GONE);
        mPauseButton.setVisibility(View.GONE);
        stopProgress();
        if (mHandler.hasMessages(FADE_OUT)) {
            mHandler.removeMessages(FADE_OUT);
        }

        if (mControllerProgressListener != null) mControllerProgressListener.onControllerProgressHide();
    }

    /**
     * Keeps at most one pending refresh, first due one second from now.
     */
    public void startProgress() {
        if (mHandler.hasMessages(SHOW_PROGRESS)) mHandler.removeMessages(SHOW_PROGRESS);
        mHandler.sendEmptyMessageDelayed(SHOW_PROGRESS, 1000);
    }

    public void stopProgress() {
        if (mHandler.hasMessages(SHOW_PROGRESS)) mHandler.removeMessages(SHOW_PROGRESS);
    }


    public void p2pSeekToPostion() {
        p2pSeekToPostion(true);
    }

    /**
     * Sends mSeekPostion to the player and marks the seek for buffering display. With flag false
     * the periodic refresh is left running, which the voice path relies on to keep the bar moving.
     */
    public void p2pSeekToPostion(boolean flag) {
        AbsPlayerFrameLayout playerview = mPlayerLayout.get();
        if (playerview == null) {
            return;
        }
        playerview.isUserDrag = true;

        if (flag && mHandler.hasMessages(SHOW_PROGRESS)) mHandler.removeMessages(SHOW_PROGRESS);
        Log.i(TAG, "orange p2pSeekToPostion setProgress:" + (int)mSeekPostion);
        // The long target is narrowed to int here.
        playerview.seekTo((int) mSeekPostion);
        mSeekToShowBuffer = true;
    }

    /**
     * isShown is true only when the button and all its ancestors are visible and attached, so it
     * reads false while the panel is hidden.
     */
    public boolean isPauseShowing() {
        return mPauseButton != null ? mPauseButton.isShown() : false;
    }

    public boolean isSeekToShowBuffer() {
        return mSeekToShowBuffer;
    }

    public void setSeekToShowBuffer(boolean seekToShowBuffer) {
        mSeekToShowBuffer = seekToShowBuffer;
    }

    public int getSlowSpeed() {
        return mSlowSpeed;
    }

    /**
     * The increment is how far one left or right press moves the bar, in bar steps.
     */
    public void setSpeed(int speed) {
        if (mSeekBar != null) {
            mSeekBar.setKeyProgressIncrement(speed);
        }
    }

    /**
     * Seeks straight to seekTime, taken in the position unit, applying the same trial caps as the
     * change listener. Unlike key seeking it issues the seek immediately and redraws from the
     * player afterwards.
     */
    public void seekByVoice(boolean isAdd, long seekTime) {
        Log.i(TAG, "seekByVoice, mShowing:");

        AbsPlayerFrameLayout playerview = mPlayerLayout.get();
        if (playerview == null) {
            return;
        }
        long duration = playerview.getDuration();

        int watchTryDuration;
        // When the cap applies, the bar is set to the capped fraction, which also fires the change
        // listener, and then the seek is issued.
        if (playerview.isWatchTry()) {
            watchTryDuration = playerview.getWatchTryDuration();
            if (PlayerControllerSupport.getInstance().isOrangePlayer(playerview)) {
                if (seekTime > watchTryDuration / 1000) {
                    mSeekPostion = watchTryDuration;
                    Log.e(TAG, "progress in : " + mSeekBar.getProgress());
                    long seekProgress = (long) ((watchTryDuration / 1000f) / duration * mSeekBar.getMax());
                    mSeekBar.setProgress((int) seekProgress);
                    p2pSeekToPostion(false);  //orange
                    return;
                }
            } else if (PlayerControllerSupport.getInstance().isYoukuPlayer(playerview)) {
                if (seekTime > 6 * 60) {
                    mSeekPostion = 6* 60 * 1000;
                    Log.e(TAG, "progress in : " + mSeekBar.getProgress());
                    long seekProgress = (long) ((6 * 60f) / duration * mSeekBar.getMax());
                    mSeekBar.setProgress((int) seekProgress);
                    p2pSeekToPostion(false);  //orange
                    return;
                }
            }
        }


        mSeekPostion = seekTime * 1000;//orange
        p2pSeekToPostion(false);

        // Example: seekTime 900, duration 3600 and max 1000 give bar value 250, remembered in
        // mPrevProgress.
        int newPosition = (int) (seekTime * mSeekBar.getMax() / duration);
        
        
        Log.i(TAG, "mSeekPostion = " + mSeekPostion);
        // Redraws from the player's reported position, without the hold-back, which may still lag
        // the target just sent.
        setProgress(false);

        fadeout(5000);
        int offset = newPosition - mPrevProgress;
        mPrevProgress = newPosition;

    }

    /**
     * Draws buffered content as the secondary progress, never behind the current bar value. The
     * value is read in thousandths of the whole: 500 with max 1000 gives 500.
     */
    public void setDownloadProgress(long value) {
        if(mSeekBar!=null&&mSeekBar.getVisibility()==View.VISIBLE){
            int curPosition=mSeekBar.getProgress();
            int newPosition=(int)(value/1000f*mSeekBar.getMax());
            mSeekBar.setSecondaryProgress(curPosition<=newPosition?newPosition:curPosition);
        }
    }
    
    /**
     * Changes the bar scale; every position conversion in this class reads getMax(), so it follows
     * the new value.
     */
    public void setMax(int value){
        if(mSeekBar!=null){
            mSeekBar.setMax(value);
        }
    }

    public ControllerProgressListener getControllerProgressListener() {
        return mControllerProgressListener;
    }

    public int getPlayStep() {
        return mPlayStep;
    }

    /**
     * Chooses key-step settings from the media duration. The three branches together cover every
     * int, so all four fields are always set; mSlowSpeed is 1 in each. Example: 5400 gives step
     * 10, or 5 on the alt platform, with speeds 1, 4 and 6.
     */
    public void initSpeedData(int duration) {
        Log.i(TAG, "initSpeedData duration:" + duration);
        if (duration >= 3600) {
            if (AppConfig.isAltPlatform) {
                mPlayStep = 5;
            } else {
                mPlayStep = 10;
            }

            mMediumSpeed = 4;
            mFastSpeed = 6;
            mSlowSpeed = 1;
        } else if (duration < 3600 && duration >= 600) {
            mPlayStep = 5;
            mMediumSpeed = 2;
            mFastSpeed = 4;
            mSlowSpeed = 1;
        } else if (duration < 600) {
            mPlayStep = 1;
            mMediumSpeed = 2;
            mFastSpeed = 5;
            mSlowSpeed = 1;
        }
    }
}
