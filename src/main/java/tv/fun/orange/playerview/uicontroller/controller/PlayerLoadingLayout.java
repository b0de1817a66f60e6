/*
 * Loading screen shown while a video buffers: either a spinner (LoadingView) or a progress bar
 * with speed text, plus a title and a random guide tip at the bottom. A caller starts a session
 * with setBitrate, which resets the counters, enables onChange and sets the buffered amount that
 * counts as 100%. Each onChange call multiplies the reported speed by the time since the last
 * call, adds it to an estimated buffered total, turns that into a smoothed percent and hands it to
 * update. update, setCacheBar and the tip setters post their widget changes to the main thread
 * through GlobalApplication, so they may be called from other threads. setScreenType switches
 * sizes between the windowed (index 0) and fullscreen (index 1) entries of the dimension pairs.
 */
package tv.fun.orange.playerview.uicontroller.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core.AppConfig;
import app.core.GlobalApplication;
import app.core.util.StringUtil;
import app.partner.AppType;

import java.util.Random;

import tv.fun.orange.playerview.R;
import tv.fun.orange.utils.BackgroundHelper;

public class PlayerLoadingLayout extends RelativeLayout {
    public static final String TAG = "PlayerLoadingLayout";
    /**
     * onChange records mWhenValidSpeed only once the reported speed is above this value.
     */
    public static final int VALID_SPEED = 10;
    /**
     * Chooses progress-bar mode (true) or spinner mode (false); the constructor sets false, and
     * setScreenType and startLoadingAni read it to decide which widgets to touch.
     */
    public boolean isShowLoadingProgress;
    //文字缓冲进度条
    public LinearLayout titleLayout;
    public TextView mCacheProgressText1;
    public TextView mCacheProgressText2;
    public TextView mCacheSpeedText;
    public ProgressBar mCacheProgressBar;

    //提示
    public TextView mTipView;
    /**
     * setGuideTips picks an index from 0 to 4 into this array; the Youku array is indexed 0 or 1.
     */
    public String guide_tips[];
    public String youkuGuide_tips[];

    //加载等待界面
    public LoadingView mLoadingView;

    public ImageView bg;

    /**
     * End time of the last interval already added into mBufferedDataSize; each onChange measures
     * from here.
     */
    public long mStartTime = 0;
    public long mEndTime = 0;
    /**
     * -1 means no onChange has run in this session; the first call sets it to 0 and sets the start
     * time.
     */
    public long mBufferedDataSize = -1;
    /**
     * Time of the first onChange whose speed exceeded VALID_SPEED, 0 until then; resetProgressBar
     * clears it.
     */
    public long mWhenValidSpeed = 0;
    /**
     * Buffered amount shown as 100%; defaults to 1024 * 1024 = 1048576 and is replaced by
     * setBitrate.
     */
    public long THRESHOLD_BUFFERED_DATA_SIZE = 1024 * 1024;
    /**
     * Percent from the previous onChange, used to limit how fast the shown value moves near 0% and
     * 90%.
     */
    public long oldPercent = 0;

    /**
     * onChange returns at once until setStartTask(true), which setBitrate calls.
     */
    public boolean hasStartTask = false;

    /**
     * Each pair holds the windowed size at index 0 and the fullscreen size at index 1, read by
     * setScreenType.
     */
    public int[] titleTextSize = {0, 0};   //title字体大小
    public int[] titleMarginBottom = {0, 0};//title与速度的间隔
    public int[] speedTextSize = {0, 0};   //速度字体大小
    public int[] processWidth = {0, 0};    //进度条的宽度
    public int[] processHeight = {0, 0};   //进度条的高度
    public int[] processMarginTop = {0, 0};//进度条与速度之间的间隔
    public int[] loadingViewWidth = {0, 0};//转圈的宽度

    public PlayerLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        isShowLoadingProgress = false;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.app_player_loading_layout, this);

        bg = (ImageView) findViewById(R.id.player_loading_backgroud);
        // The child app variant gets a plain background color and its own tip array; all others
        // get the default background drawable and tips.
        if (AppType.isOrangeChild()) {
            bg.setBackgroundColor(getResources().getColor(R.color.child_player_background_color));
        } else {
            bg.setImageDrawable(BackgroundHelper.getDefaultBackground(context));
        }

        titleLayout = (LinearLayout) findViewById(R.id.cache_title_panel);
        mCacheProgressText1 = (TextView) findViewById(R.id.cache_progress_text1);
        mCacheProgressText2 = (TextView) findViewById(R.id.cache_progress_text2);
        mCacheProgressBar = (ProgressBar) findViewById(R.id.cache_progress_bar);
        mCacheSpeedText = (TextView) findViewById(R.id.cache_speed);
        mTipView = (TextView) findViewById(R.id.player_loading_bottom_tip);

        if (AppType.isOrangeChild()) {
            guide_tips = context.getResources().getStringArray(R.array.child_app_player_guide_tips);
        } else {
            guide_tips = context.getResources().getStringArray(R.array.app_player_guide_tips);
        }
        youkuGuide_tips = context.getResources().getStringArray(R.array.youku_app_player_guide_tips);

        titleTextSize[0] = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_30px);
        titleTextSize[1] = GlobalApplication.getDimensionPixelSize2(R.dimen.play_loading_view_video_title_text_size);
        titleMarginBottom[0] = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_18px);
        titleMarginBottom[1] = GlobalApplication.getDimensionPixelSize2(R.dimen.play_loading_view_speed_margin_top);
        speedTextSize[0] = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_24px);
        speedTextSize[1] = GlobalApplication.getDimensionPixelSize2(R.dimen.play_loading_view_speed_text_size);
        processWidth[0] = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_300px);
        processWidth[1] = GlobalApplication.getDimensionPixelSize2(R.dimen.play_loading_view_progress_bar_width);
        processHeight[0] = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_6px);
        processHeight[1] = GlobalApplication.getDimensionPixelSize2(R.dimen.play_loading_view_progress_bar_height);
        processMarginTop[0] = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_24px);
        processMarginTop[1] = GlobalApplication.getDimensionPixelSize2(R.dimen.play_loading_view_progress_bar_margin_top);
        loadingViewWidth[0] = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_558px);
        loadingViewWidth[1] = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_838px);//默认 加载缓存视图

        // The layout starts in spinner mode: the LoadingView is visible while the progress bar and
        // speed text are hidden until progress mode is used.
        mLoadingView = (LoadingView) findViewById(R.id.no_speed_progress_bar);
        mLoadingView.setVisibility(View.VISIBLE);
        mCacheProgressBar.setVisibility(View.INVISIBLE);
        mCacheSpeedText.setVisibility(View.INVISIBLE);
    }

    public void setScreenType(boolean isFullscreen) {
        // Fullscreen uses index 1 of every pair; the else branch below uses index 0.
        if (isFullscreen) {
            LayoutParams params = (LayoutParams) titleLayout.getLayoutParams();
            params.topMargin = titleMarginBottom[1];
            titleLayout.setLayoutParams(params);
            mCacheProgressText1.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize[1]);
            mCacheProgressText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize[1]);

            // Only the widgets of the current mode are resized: the bar and speed text in progress
            // mode, the spinner background width otherwise.
            if (isShowLoadingProgress) {
                mCacheSpeedText.setTextSize(TypedValue.COMPLEX_UNIT_PX, speedTextSize[1]);
                LayoutParams progressBarParams = (LayoutParams) mCacheProgressBar.getLayoutParams();
                progressBarParams.width = processWidth[1];
                progressBarParams.height = processHeight[1];
                progressBarParams.topMargin = processMarginTop[1];
                mCacheProgressBar.setLayoutParams(progressBarParams);
            } else {
                mLoadingView.changeBgWidth(loadingViewWidth[1]);
            }
            // In fullscreen the tip is shown unless AppConfig.hideFullscreenTip is set; in the
            // windowed branch it is always hidden.
            if(AppConfig.hideFullscreenTip == true){
                mTipView.setVisibility(View.INVISIBLE);
            }else{
                mTipView.setVisibility(View.VISIBLE);
            }
        } else {
            LayoutParams params = (LayoutParams) titleLayout.getLayoutParams();
            params.topMargin = titleMarginBottom[0];
            titleLayout.setLayoutParams(params);
            mCacheProgressText1.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize[0]);
            mCacheProgressText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize[0]);

            if (isShowLoadingProgress) {
                mCacheSpeedText.setTextSize(TypedValue.COMPLEX_UNIT_PX, speedTextSize[0]);
                LayoutParams progressBarParams = (LayoutParams) mCacheProgressBar.getLayoutParams();
                progressBarParams.width = processWidth[0];
                progressBarParams.height = processHeight[0];
                progressBarParams.topMargin = processMarginTop[0];
                mCacheProgressBar.setLayoutParams(progressBarParams);
            } else {
                mLoadingView.changeBgWidth(loadingViewWidth[0]);
            }
            mTipView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 隐藏网络视频加载状态提示
     */
    public void hideLoadingVideoTitle() {
        mCacheProgressText1.setVisibility(View.GONE);
        mCacheProgressText2.setVisibility(View.GONE);
    }

    /**
     * 设置进度条百分比到达100%
     */
    public void makeProgress100percent() {
        if (isShown()) {
            setCacheBar(100);
        }
    }

    /**
     * Estimates buffering progress by adding speed times elapsed seconds to mBufferedDataSize, so
     * 2000 ms at speed 262144 adds 524288, which is 50% of the default 1048576 threshold. Always
     * returns 0.
     */
    public int onChange(final long curPos, final long speed) {
        if (!hasStartTask) {
            Log.i(TAG, "onChange, but has not StartTask");
            return 0;
        }
        long percent = 0;
        // First call of a session: start and end are set to now so the first interval is nearly
        // zero.
        if(mBufferedDataSize == -1) {     //用于第一次加载
            mStartTime = mEndTime = System.currentTimeMillis();
            mBufferedDataSize = 0;
        }
        //记录开始有速度的时间
        if(mWhenValidSpeed == 0 && speed > VALID_SPEED){
            mWhenValidSpeed = System.currentTimeMillis();
        }
        // The +1 makes the first interval at least 1 ms; on later calls both ends carry the same
        // +1, so deltaT is the real gap between calls.
        mEndTime = System.currentTimeMillis() + 1;
        double deltaT = mEndTime - mStartTime;
        // The compound assignment truncates the double product back to long.
        mBufferedDataSize += deltaT / 1000 * speed;
        mStartTime = mEndTime;

        percent = mBufferedDataSize * 100 / THRESHOLD_BUFFERED_DATA_SIZE;

        // Past 90% the value is held back: raw 95 after old 85 shows 90, then 91, 92 on later
        // calls, capped at 98 so the bar never reaches 100 from this method.
        if ((percent > 90) && (oldPercent < 90)) {  //缓存超过90%后逐步递增
            percent = 90;
        }else if ((percent > 90) && (oldPercent >= 90)){
            if (oldPercent >= 98) {
                percent = 98;
            } else {
                percent = oldPercent + 1;
            }
        }
        // In the first 10% the bar climbs one step per call, showing 1, 2, 3 and so on while old
        // is below 10, then holds at 10 until raw passes 10.
        if (percent <= 10) {   //前10%逐步递增
            if (oldPercent < 10) {
                percent = oldPercent + 1;
            } else {
                percent = 10;
            }
        }
        // oldPercent advances even when the layout isn't shown, so smoothing continues in the
        // background.
        oldPercent = percent;

        if(isShown()) {
            Log.v(TAG, "onChange, percent:" + percent + ", " + Long.toString(curPos) + "[]" + Long.toString(speed));
            // Speed is divided by 1024 before display; setSpeedText then shows the low-speed tip
            // for results of 5 or below.
            update((int) percent, (int)(speed/1024));
        }
        return 0;
    }

    /**
     * Leaves hasStartTask and THRESHOLD_BUFFERED_DATA_SIZE unchanged; setBitrate sets those
     * itself.
     */
    public void resetProgressBar() {
        mStartTime = 0;
        mEndTime = 0;
        mBufferedDataSize = -1;
        mWhenValidSpeed = 0;
        oldPercent = 0;
    }


    /**
     * Begins a new session; a bitrate of 250000 gives a threshold of 2500000, and 0 falls back to
     * 1048576.
     */
    public void setBitrate(long bitrate) {
        Log.i(TAG, "bitrate:" + bitrate);
        resetProgressBar();
        setStartTask(true);
        if (bitrate == 0) {
            THRESHOLD_BUFFERED_DATA_SIZE = 1024 * 1024;
        } else {
            THRESHOLD_BUFFERED_DATA_SIZE = bitrate * 10;
            Log.i(TAG, "THRESHOLD_BUFFERED_DATA_SIZE:" + THRESHOLD_BUFFERED_DATA_SIZE);
        }
    }

    /**
     * The progress is copied into a final local and set on the main thread.
     */
    public void setCacheBar(int progress) {
        final int p = progress;
        GlobalApplication.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mCacheProgressBar.setProgress(p);
            }
        });
    }

    /**
     * The second line is shown only when the first line is non-blank; a blank first line hides
     * both.
     */
    public void setCacheText(String t1, String t2) {
        if (!StringUtil.isBlankOrNull(t1)) {
            mCacheProgressText1.setVisibility(View.VISIBLE);
            mCacheProgressText1.setText(t1);
            if (!StringUtil.isBlankOrNull(t2)) {
                mCacheProgressText2.setVisibility(View.VISIBLE);
                mCacheProgressText2.setText(t2);
            } else {
                mCacheProgressText2.setVisibility(View.GONE);
            }
        } else {
            hideLoadingVideoTitle();
        }
    }

    /**
     * Type 0 picks from the first 2 tips for the child app or the first 4 otherwise, type 1 from
     * the first 2, types 2 and 5 from the first 2 or 5; any other type leaves the tip text
     * unchanged.
     */
    public void setGuideTips(int tipType, String showText, final boolean isLogin) {
        Log.i(TAG, "setguideTips");
        final int tType = tipType;

        GlobalApplication.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (mTipView != null) {
                    if (tType == 0) {
                        Random r = new Random();
                        int index;
                        if(AppType.isOrangeChild()) {
                            index = r.nextInt(2);
                        }else{
                            index = r.nextInt(4);
                        }
                        Log.i(TAG, "setguideTips, index:" + index);
                        mTipView.setText(guide_tips[index]);
                    } else if (tType == 1) {
                        Random r = new Random();
                        int index = r.nextInt(2);
                        Log.i(TAG, "setguideTips, index:" + index);
                        mTipView.setText(guide_tips[index]);
                    } else if (tType == 2 || tType == 5) {
                        Random r = new Random();
                        int index;
                        if(AppType.isOrangeChild()) {
                            index = r.nextInt(2);
                        }else{
                            index = r.nextInt(5);
                        }
                        Log.i(TAG, "setguideTips, index:" + index);
                        mTipView.setText(guide_tips[index]);
                    }
                }
            }
        });
    }

    /**
     * Shows one of the first two Youku tips, picked at random on the main thread.
     */
    public void setYoukuGuideTips() {
        Log.i(TAG, "setYoukuguideTips");
        GlobalApplication.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (mTipView != null) {
                    Random r = new Random();
                    int index = r.nextInt(2);
                    Log.i(TAG, "setguideTips, index:" + index);
                    mTipView.setText(youkuGuide_tips[index]);
                }
            }
        });
    }

    /**
     * Not posted to the main thread itself; update calls it from a posted Runnable. A speed of 6
     * shows the formatted speed, 5 shows the low-speed tip.
     */
    public void setSpeedText(int speed) {
        //速度不高于5时显示低速提示
        if (speed > 5) {
            mCacheSpeedText.setText(String.format(getResources().getString(R.string.cache_speed), speed));
        } else {
            mCacheSpeedText.setText(getResources().getString(R.string.cache_speed_low_tip));
        }
    }

    public void setStartTask(boolean hasStartTask) {
        this.hasStartTask = hasStartTask;
    }

    /**
     * Runs the spinner only in spinner mode and only when this layout is already VISIBLE, so
     * callers must set visibility first.
     */
    public void startLoadingAni() {
        if (!isShowLoadingProgress && getVisibility() == View.VISIBLE) {
            mLoadingView.startAni();
        }
    }

    public void stopLodingAni() {
        mLoadingView.stopAni();
    }

    /**
     * The speed text always updates; a negative progress leaves the bar where it was.
     */
    public void update(int progress, int speed) {
        final int s = speed;
        GlobalApplication.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                setSpeedText(s);
            }
        });
        if (progress >= 0) {
            setCacheBar(progress);
        }
    }
}
