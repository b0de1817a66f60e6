/*
 * Abstract FrameLayout base for the video player views. It keeps the shared playback state (media
 * and episode ids, video type, clarity, layout geometry, and ad and try-watch flags) in public
 * fields that subclasses and other code read and write, and declares the playback operations that
 * subclasses implement. It also runs the per-session play report: setReportValueOnStartPlay opens
 * a session and stamps its start values, and the report setters change it only while it is open.
 * reportAndRelease sends the final report and closes the session. Listeners are held weakly, and
 * PlayEpisodeBuilder carries the arguments for playMedia.
 */
package tv.fun.orange.playerview;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Build;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.FrameLayout;

import app.core.GlobalApplication;
import app.base.common.handler.WorkHandler;
import app.partner.AppType;
import app.report2.ClickReportInfo;
import app.report2.LaunchTimeRecord;
import app.report2.PlayTimeInfo;
import app.report2.PlaybackInfo;
import app.report2.ReportUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import tv.fun.orange.commonres.dialog.ToastDialog;
import tv.fun.orange.media.bean.EpisodeFsp;
import tv.fun.orange.media.bean.EpisodesPageInfo;
import tv.fun.orange.media.bean.LiveMediaInfo;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.media.bean.SpecialMediaData;
import tv.fun.orange.media.bean.SvideoInfo;
import tv.fun.orange.playerview.uicontroller.controller.PlayerControllerView;
import tv.fun.orange.playerview.uicontroller.relate.PlayerRelativeLayout;

public abstract class AbsPlayerFrameLayout extends FrameLayout {
    public static final String TAG = "AbsPlayerFrameLayout";

    public WorkHandler mPlayerWorkHandler;
    public HandlerThread mPlayerWorkThread;
    public PlayerControllerView mControllerView;// 用来显示控制、换集、换清晰度UI。

    /**
     * Clarity that setReportValueOnStartPlay reports when isWindowPlayOnly is true; otherwise the
     * clarity is read from mControllerView's more-menu instead.
     */
    public String mCurrentClarity = "";
    public boolean isWindowPlayOnly = false;// 是否只是小窗播放

    public SpecialMediaData mSpecialData;
    public EpisodeFsp.EpisodeFspData mEpisodeFsp;

    public String mMediaId;
    public int mVideoType;
    public String mEpisodeId;
    public boolean mIsBestvVideo;

    /**
     * Compared with "vod" in setSwitchText to choose between the two try-watch toast texts.
     */
    public String mVipType;
    public boolean mContinuePlay;
    public boolean canWatch = true;
    public boolean watchTitbits = false;
    public boolean hasShowWatchTryEnd = false;
    public int mDuration = 0;

    /**
     * reportAndRelease skips the final play-time report only when this equals 3.
     */
    public int mPlayerStatus = 0;
    public boolean isFullScreen = false;
    public String mMediaName;

    /**
     * Geometry recorded by setDynamicLayoutParams; the width defaults to MATCH_PARENT while the
     * height and margins start at 0.
     */
    public int layoutWidth = LayoutParams.MATCH_PARENT;
    public int layoutHeight;
    public int layoutMarginLeft;
    public int layoutMarginTop;

    public int layoutScaleWidth = 0;
    public int layoutScaleHeight = 0;
    public int layoutScaleMarginLeft = 0;
    public int layoutScaleMarginTop = 0;
    public boolean isLayoutScale = false;

    /**
     * Shown by screenOff and hidden by hideScreenOff; isScreenOffShow reads its visibility
     * directly, so it must be assigned before that is called.
     */
    public View mScreenOff;///息屏界面;

    public int lastPosition = -1;
    /**
     * When positive, doPlayTimeReport sends this value as the end position unchanged, without the
     * *1000 scaling applied to getCurrentPosition().
     */
    public int currentProgress;
    public String mOrder = "asc"; //正序或者逆序
    public int mLastPlayPosition = 0;


    public boolean mCanScaleToWindow = true;
    public boolean mIsSingle;
    /**
     * Reads isAdvertise, which also makes doPlayTimeReport send nothing while it is true.
     */
    public boolean isAdverting() {
        return isAdvertise;
    }
    public boolean isAdvertise = false;
    public boolean isUserDrag = false;


    public boolean isFirstBuffer;

    public boolean isPauseAdShowing;//判断当前是否是暂停Ad显示
    public int mCurrentEpisodePosition = 0;

    /**
     * Report holders for the current play session: both are null until initReportData fills them
     * together, and reportAndRelease nulls them again. Every report setter below checks them first
     * and does nothing while they are null.
     */
    public LaunchTimeRecord mReportHelper;
    public PlaybackInfo mReportAssistant;

    /**
     * Held weakly so this view does not keep the listener or callback alive; the caller must keep
     * its own strong reference, or the callbacks stop once it is collected. Null means none is
     * set.
     */
    public WeakReference<PlayerStatusListener> mPlayerStatusListener = null;
    public WeakReference<SurfaceCallback> mSurfaceCallback = null;
    /**
     * Built once in the constructor and reused by setSwitchText for every toast.
     */
    public ToastDialog mSwitchDialog;
    public PlayerRelativeLayout mPlayerRelativeLayout;

    public boolean isShowBestvLogo = false;
    public StopScene mCurrStopScene;
    public String mCurrentIndex = "";
    public SvideoInfo.SvideoData mSvideoData = null;
    public LiveMediaInfo.LiveMediaData mLiveMediaData = null;


    /**
     * Values for AdPositionInfo.adType.
     */
    public static final int AD_TYPE_PR = 1;
    public static final int AD_TYPE_EPR = 3;
    public static final int AD_TYPE_SPOTLIGHT = 4;
    public EpisodesPageInfo mEpisodesPageInfo;
    public int mCurrentPos = 0;

    public String Mtype;

    /**
     * Maps mVideoType to the report player type: 1 gives 1, 4 gives 3, and any other value (e.g. 0
     * or 5) gives 2. Only setReportValueOnStartPlay uses it.
     */
    private int getPlayerType() {
        int playerType;
        if (mVideoType != 1) {
            if (mVideoType == 4 ){
                playerType = 3;
            }else {
                playerType = 2;
            }
        } else {
            playerType = 1;
        }
        return playerType;
    }

    /**
     * Text types accepted by setSwitchText; any other value shows nothing.
     */
    public static final int SWITCH_PAY = 1;
    public static final int SWITCH_DETAIL = 2;

    public CurrentPlayerType mCurrentPlayerType;

    public AbsPlayerFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    /**
     * The toast dialog and its icon are set up here, so mSwitchDialog is ready before
     * setSwitchText can run.
     */
    public AbsPlayerFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mSwitchDialog = new ToastDialog(getContext());
        mSwitchDialog.setIconSize(getResources().getDimensionPixelSize(R.dimen.dimen_50px), getResources().getDimensionPixelSize(R.dimen.dimen_60px));
        mSwitchDialog.setIcon(getResources().getDrawable(R.drawable.relate_icon));
    }

    public abstract String getCurrentEpisodeId();


    public abstract void playRelativeLayoutIndex(int index);

    public abstract void addYoukuPlayer();

    public abstract void removeYoukuPlayer();

    public abstract MediaExtend getCurrentPlayMedia();
    public abstract void refreshBufferStatus();

    public abstract void releasePlayer();

    public abstract void stopPlayback(boolean releaseResource);

    public abstract void showStopLayout(StopScene scene);

    public abstract boolean hasInitRelative();

    public abstract boolean isRelease();

    public abstract void onlyReleasePlay();


    public abstract void playSpecialIndexVideo(int index);


    public abstract void setActBg(boolean finishing);


    public abstract void insertSpecialData(SpecialMediaData data);

    public abstract void seekTo(int msec);


    public abstract void handleBufferError(String error);


    public abstract int getCurrentPlayIndex();


    public abstract void onError(Object err);

    public abstract void saveHistory(int position);


    public boolean isPlayerControlViewShowing() {
        return false;
    }

    public boolean isPlayerRelateVeiwShowing() {
        return false;
    }

    public abstract boolean checkCurrentAdIsLanding();

    public abstract boolean isCurrentLongMedia();

    public abstract boolean isWatchTry();

    public abstract void setShowProgress();

    public abstract void showPauseAd();

    public abstract int getSpecialPosistion();

    public abstract void playSpecial(SpecialMediaData mediaId, String episodes);

    public abstract void playSpecial(SpecialMediaData data, String episodes, int videoType);

    public abstract void playSpecial(SpecialMediaData data, String episodes, int videoType, int durationToWatchTry);

    public abstract void playSpecial(SpecialMediaData data, String position, int videoType, int durationToWatchTry, int cachedDuration);

    public abstract void playMedia(PlayEpisodeBuilder builder);

    public abstract void refreshSpecialData(MediaExtend[] medias, int curPos);

    public abstract void setWindowScreen();
    /** 播放相关设置 **/
    public void setReportVaule(){}


    /**
     * Opens a new report session. initReportData must come first: it replaces both holders, so
     * setPlayerType and the later setters write into the new session rather than a stale or null
     * one. The time record's start and end are both stamped here, so its span covers only this
     * setup. mControllerView is needed when isWindowPlayOnly is false, because the clarity is then
     * read from its more-menu. The device's total received byte count at start is stored with the
     * session.
     */
    public void setReportValueOnStartPlay() {
        initReportData();
        setPlayerType(getPlayerType());
        setReportVaule();
        mReportHelper.getTimeRecord().setStartTime(SystemClock.elapsedRealtime());
        mReportHelper.getPlayTimeInfo().setPlayStartTime(SystemClock.elapsedRealtime());
        mReportAssistant.setStartTimeMillis(System.currentTimeMillis());
        mReportHelper.getTimeRecord().setEndTime(SystemClock.elapsedRealtime());
        mReportAssistant.setVideoRateCode(ReportUtil.getVideoRateCode(isWindowPlayOnly ? getmCurrentClarity() : mControllerView.getMoreMenuView().getOrangeCurrentClarity()));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            mReportAssistant.setTotalRxBytes(TrafficStats.getTotalRxBytes());
        }
    }
    private String getmCurrentClarity(){return mCurrentClarity;}

    /**
     * Only records the four values; nothing here applies them to the view or requests a layout.
     */
    public void setDynamicLayoutParams(int width, int height, int marginLeft, int marginTop) {
        layoutWidth = width;
        layoutHeight = height;
        layoutMarginLeft = marginLeft;
        layoutMarginTop = marginTop;
    }


    public void setCurrentPlayerType(CurrentPlayerType type) {
        mCurrentPlayerType = type;
    }

    public CurrentPlayerType getCurrentPlayerType() {
        return mCurrentPlayerType;
    }


    public abstract float getPlayerSpeed();

    public abstract void setPlayerSpeed(float speed);

    public abstract void setPlayerScaleMode(int scaleMode);

    public abstract int getPlayerScaleMode();

    public abstract void showVideoTitle();

    public abstract void hideVideoTitle();


    public abstract int getDuration();

    public abstract int getCurrentPosition();

    public abstract void setFullScreen(String ... args);


    public abstract boolean start();

    public abstract boolean pause();


    public abstract boolean isPlaying();


    public abstract void resetAuthStatus();


    /**
     * True only for "asc" in any letter case; "desc", null or any other text gives false. For
     * example, mOrder "ASC" gives true and "" gives false.
     */
    public boolean getOrder() {
        boolean res = false;
        if ("asc".equalsIgnoreCase(mOrder))
            res = true;
        else if ("desc".equalsIgnoreCase(mOrder))
            res = false;
        return res;
    }

    public abstract void sendTimeOutMessage(int msgId);

    /**
     * Playback event callbacks, registered through setPlayerStatusListener and held weakly.
     */
    public interface PlayerStatusListener {
        void playerToPlay(String mediaId, int videoType, int resume);

        boolean playerComplete();

        void playerChangeToWindow();

        void playerExit();

        void playerError();

        void videoInChildBlack(String mediaId, String episodeId);

        void playerOnPrepare();

        void playerAdPosition(String mediaId, String episodeId, AdPositionInfo adPositionInfo);

        void playerWantHighClarity(String clarity);

        void playerNoAuthority(int payType, String VideoType);

        void playerPayToSkipAd(String payType);

        void onFirstFrame();
    }

    /**
     * Mirrors the three SurfaceHolder.Callback methods; registered through setSurfaceCallback and
     * held weakly.
     */
    public interface SurfaceCallback {
        void surfaceCreated(SurfaceHolder holder);

        void surfaceDestroyed(SurfaceHolder holder);

        void surfaceChanged(SurfaceHolder holder, int format, int width, int height);
    }

    /**
     * Wraps a non-null listener in a new WeakReference, while null clears the field instead of
     * wrapping null; readers must check both the field and the referent that get() returns.
     */
    public void setPlayerStatusListener(PlayerStatusListener listener) {
        if (listener == null) {
            mPlayerStatusListener = null;
        } else {
            mPlayerStatusListener = new WeakReference<>(listener);
        }
    }

    public void setSurfaceCallback(SurfaceCallback callback) {
        if (callback == null) {
            mSurfaceCallback = null;
        } else {
            mSurfaceCallback = new WeakReference<>(callback);
        }
    }

    /**
     * The toast is built inside a Runnable handed to GlobalApplication.postMain rather than
     * inline. The three spans color fixed character ranges, with the middle range in a different
     * color from the text around it. The string resource must therefore be at least 10 characters
     * long (12 for SWITCH_DETAIL), or setSpan throws.
     */
    public void setSwitchText(final int textType) {
        Log.i(TAG, "setSwitchText, textType:" + textType);
        GlobalApplication.getInstance().postMain(new Runnable() {
            @Override
            public void run() {
                if (SWITCH_PAY == textType) {
                    SpannableStringBuilder ssb;
                    // Only the "vod" vip type picks the second toast text; every other value,
                    // including null, gets the default one.
                    if ("vod".equals(mVipType)) {
                        ssb = new SpannableStringBuilder(getResources().getString(R.string.player_watch_try_edu_toast));
                    } else {
                        ssb = new SpannableStringBuilder(getResources().getString(R.string.player_watch_try_toast));
                    }
                    ssb.setSpan(new ForegroundColorSpan(0xcceeeeee), 0, 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    ssb.setSpan(new ForegroundColorSpan(0xffffc600), 7, 10, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    ssb.setSpan(new ForegroundColorSpan(0xcceeeeee), 10, ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    mSwitchDialog.showText(ssb);
                } else if (SWITCH_DETAIL == textType) {
                    SpannableStringBuilder ssb = new SpannableStringBuilder(getResources().getString(R.string.player_watch_titbit_toast));
                    ssb.setSpan(new ForegroundColorSpan(0xcceeeeee), 0, 9, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    ssb.setSpan(new ForegroundColorSpan(0xffffc600), 9, 12, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    ssb.setSpan(new ForegroundColorSpan(0xcceeeeee), 12, ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    mSwitchDialog.showText(ssb);
                }
            }
        });
    }

    /**
     * Ad position passed to PlayerStatusListener.playerAdPosition and to
     * PlayEpisodeBuilder.setLastAd. Defaults are position 1, index 0, lastAdPosition 0 and adType
     * 0, which is none of the AD_TYPE values. toString prints only index and lastAdPosition.
     */
    public static class AdPositionInfo {
        public int position = 1;
        public int index = 0;
        public int lastAdPosition = 0;
        /** Which break the position belongs to: AD_TYPE_PR, AD_TYPE_EPR or AD_TYPE_SPOTLIGHT. */
        public int adType = 0;

        public int getAdType() {
            return adType;
        }

        public void setAdType(int adType) {
            this.adType = adType;
        }

        public int getIndex() {
            return index;
        }

        public int getLastAdPosition() {
            return lastAdPosition;
        }

        public int getPosition() {
            return position;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setLastAdPosition(int lastAdPosition) {
            this.lastAdPosition = lastAdPosition;
        }

        public void setPosition(int position) {
            this.position = position;
        }


        @Override
        public String toString() {
            return "index=" + index + ", " + "lastAdPosition:" + lastAdPosition;
        }
    }

    /**
     * Argument bundle for playMedia. Each setter stores one field and returns this for chaining;
     * the fields are public, so they can also be set directly. Defaults are an empty mediaId and
     * episodeId, autoPlay true, position -1, lastAd null and showAd false.
     */
    public static class PlayEpisodeBuilder {
        public String mediaId = "";
        public int videoType = 0;
        public String episodeId = "";
        public boolean continuePlay = false;
        public boolean autoPlay = true;
        public boolean canWatch;
        public String episodesPayMode;
        public int episodesPayMums;
        public String vipType;

        public String mType;
        public String qrcodeUrl;
        public String openType;
        public int repeatCount = 0;
        public boolean isUserGuideAd;
        /** Feed ad (videoType 5) picture url, corner type and update count; relate item id and name. */
        public String url;
        public String cornerType;
        public int updateTo;
        public String originalId;
        public String name;

        public PlayEpisodeBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public PlayEpisodeBuilder setCornerType(String cornerType) {
            this.cornerType = cornerType;
            return this;
        }

        public PlayEpisodeBuilder setUpdateTo(int updateTo) {
            this.updateTo = updateTo;
            return this;
        }

        public PlayEpisodeBuilder setOriginalId(String originalId) {
            this.originalId = originalId;
            return this;
        }

        public PlayEpisodeBuilder setName(String name) {
            this.name = name;
            return this;
        }

        public PlayEpisodeBuilder setLastAd(AdPositionInfo lastAd) {
            this.lastAd = lastAd;
            return this;
        }

        public AdPositionInfo lastAd = null;

        public boolean reverse = false;

        public int blockId = 0;
        public int position = -1;
        public String guildAdImg;

        public PlayEpisodeBuilder setShowAd(boolean showAd) {
            this.showAd = showAd;
            return this;
        }

        public boolean showAd = false;

        public int getRepeatCount() {
            return repeatCount;
        }

        public int getBlockId() {
            return blockId;
        }
        public String getEpisodeId() {
            return episodeId;
        }

        public String getEpisodesPayMode() {
            return episodesPayMode;
        }

        public int getEpisodesPayMums() {
            return episodesPayMums;
        }

        public String getGuildAdImg() {
            return guildAdImg;
        }

        public AdPositionInfo getLastAd() {
            return lastAd;
        }

        public String getMType() {
            return mType;
        }

        public String getMediaId() {
            return mediaId;
        }

        public int getPosition() {
            return position;
        }

        public String getOpenType() {
            return openType;
        }

        public String getQrcodeUrl() {
            return qrcodeUrl;
        }

        public int getVideoType() {
            return videoType;
        }

        public String getVipType() {
            return vipType;
        }


        public boolean getShowAd() {
            return showAd;
        }

        public boolean getCanWatch() {
            return canWatch;
        }

        public boolean getContinuePlay() {
            return continuePlay;
        }

        public boolean getAutoPlay() {
            return autoPlay;
        }

        public boolean getReverse() {
            return reverse;
        }

        public boolean getUserGuideAd() {
            return isUserGuideAd;
        }

        public PlayEpisodeBuilder setReserved(String media) {
            return this;
        }

        public PlayEpisodeBuilder setReservedExtra(String sc) {
            return this;
        }

        /**
         * Leaves out autoPlay, showAd, url, cornerType, updateTo, originalId and name, so log
         * lines do not show them.
         */
        @Override
        public String toString() {
            return "PlayEpisodeBuilder{" +
                    "mediaId='" + mediaId + '\'' +
                    ", videoType=" + videoType +
                    ", episodeId='" + episodeId + '\'' +
                    ", continuePlay=" + continuePlay +
                    ", canWatch=" + canWatch +
                    ", episodesPayMode='" + episodesPayMode + '\'' +
                    ", episodesPayMums=" + episodesPayMums +
                    ", vipType='" + vipType + '\'' +
                    ", guildAdImg='" + guildAdImg + '\'' +
                    ", lastAd=" + lastAd +
                    ", MType='" + mType + '\'' +
                    ", qrcodeUrl='" + qrcodeUrl + '\'' +
                    ", openType='" + openType + '\'' +
                    ", repeatCount=" + repeatCount +
                    ", isUserGuideAd=" + isUserGuideAd +
                    ", reverse=" + reverse +
                    ", blockId=" + blockId +
                    ", position=" + position +
                    '}';
        }

        public PlayEpisodeBuilder setCanWatch(boolean canWatch) {
            this.canWatch = canWatch;
            return this;
        }

        public PlayEpisodeBuilder setContinuePlay(boolean continuePlay) {
            this.continuePlay = continuePlay;
            return this;
        }

        public PlayEpisodeBuilder setEpisodeId(String episodeId) {
            this.episodeId = episodeId;
            return this;
        }

        public PlayEpisodeBuilder setEpisodesPayMode(String episodesPayMode) {
            this.episodesPayMode = episodesPayMode;
            return this;
        }

        public PlayEpisodeBuilder setEpisodesPayMums(int episodesPayMums) {
            this.episodesPayMums = episodesPayMums;
            return this;
        }

        public PlayEpisodeBuilder setGuildAdImg(String guildAdImg) {
            this.guildAdImg = guildAdImg;
            return this;
        }

        public PlayEpisodeBuilder setMType(String MType) {
            this.mType = MType;
            return this;
        }

        public PlayEpisodeBuilder setMediaId(String mediaId) {
            this.mediaId = mediaId;
            return this;
        }

        public PlayEpisodeBuilder setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
            return this;
        }

        public PlayEpisodeBuilder setOpenType(String openType) {
            this.openType = openType;
            return this;
        }

        public PlayEpisodeBuilder setQrcodeUrl(String qrcodeUrl) {
            this.qrcodeUrl = qrcodeUrl;
            return this;
        }

        public PlayEpisodeBuilder setRepeatCount(int repeatCount) {
            this.repeatCount = repeatCount;
            return this;
        }

        public PlayEpisodeBuilder setReverse(boolean reverse) {
            this.reverse = reverse;
            return this;
        }

        public PlayEpisodeBuilder setUserGuideAd(boolean isUserGuideAd) {
            this.isUserGuideAd = isUserGuideAd;
            return this;
        }

        public PlayEpisodeBuilder setVideoType(int videoType) {
            this.videoType = videoType;
            return this;
        }

        public PlayEpisodeBuilder setVipType(String vipType) {
            this.vipType = vipType;
            return this;
        }

    }


    /**
     * Scene kinds stored by setStopScene and passed to showStopLayout.
     */
    public enum StopScene {
        PLAYER_COMPLTETE,
        PLAYER_ERROR,
        PLAYER_NO_AUTHORITY,
        PLAYER_4K,
    }

    /**
     * Which player kind is active, set through setCurrentPlayerType; mCurrentPlayerType stays null
     * until then.
     */
    public enum CurrentPlayerType {
        PLAYER_TYPE_ORANGE,
        PLAYER_TYPE_YOUKU
    }

    /**
     * Turning scaling off forces full screen at once by calling setFullScreen with no arguments;
     * turning it on only records the flag and leaves the current mode alone.
     */
    public void setCanScaleToWindow(boolean canScaleToWindow) {
        mCanScaleToWindow = canScaleToWindow;
        if(!canScaleToWindow){
            setFullScreen();
        }
    }

    public void setPlayerRelativeLayout(PlayerRelativeLayout relativeLayout) {
        mPlayerRelativeLayout = relativeLayout;
    }

    public void setStopScene(StopScene scene) {
        mCurrStopScene = scene;
    }

    public StopScene getStopScene() {
        return mCurrStopScene;
    }


    /**
     * Takes the playback info from the same helper that ReportUtil just created, so the two
     * holders always belong to one session.
     */
    public void initReportData() {
        mReportHelper = ReportUtil.initSessionHolders();
        mReportAssistant = mReportHelper.getPlaybackInfo();
    }

    /**
     * Sends the play-time and end report. The end position is currentProgress when positive,
     * otherwise getCurrentPosition()*1000; for example, currentProgress 0 and a position of 42
     * give 42000. Nothing is sent during an ad or when no session is open.
     */
    public void doPlayTimeReport(boolean still_play) {
        // 视频类型5和6不做播放时长上报
        if (mVideoType == 5 || mVideoType == 6)
            return;
        if(isAdvertise)
            return;
        if (mReportAssistant != null && mReportHelper != null) {
            int crtPos = currentProgress > 0 ? currentProgress : getCurrentPosition() * 1000;
            mReportAssistant.setEndPosition(crtPos);
            mReportAssistant.setPlayFlag(ClickReportInfo.getInstance().getPlayFlag());
            ReportUtil.reportPlayTimeAndEnd(mReportHelper, mReportHelper.getPlaybackInfo());
        }
    }

    /**
     * Reports unless mPlayerStatus is 3, then drops both holders. After this every report setter
     * does nothing until initReportData runs again, and a second call sends nothing.
     */
    public void reportAndRelease() {
        Log.d(TAG, "==reportAndRelease==");
        if (mPlayerStatus != 3)
            doPlayTimeReport(false);
        mReportHelper = null;
        mReportAssistant = null;
    }

    public PlayerRelativeLayout getPlayerRelativeLayout() {
        return mPlayerRelativeLayout;
    }

    /**
     * Applies the same type 5/6 exclusion as doPlayTimeReport; a null reason, no open session or a
     * missing PlayTimeInfo leaves the report unchanged.
     */
    public void setPlayBreakReason(String reason) {
        if (mVideoType == 5 || mVideoType == 6)
            return;
        if(mReportHelper != null && reason != null){
            PlayTimeInfo playTimeInfo = mReportHelper.getPlayTimeInfo();
            if(playTimeInfo != null)
                playTimeInfo.setBreakReason(reason);
        }
    }

    /**
     * Records the continue-play flag in the open session; skipped for types 5 and 6 or when no
     * session is open.
     */
    public void setLian(boolean continuePlay) {
        if (mVideoType == 5 || mVideoType == 6)
            return;
        if(mReportAssistant != null){
            mReportAssistant.setLian(continuePlay);
        }
    }

    /**
     * Scales the position by 1000 before storing it (42 becomes 42000), matching the fallback in
     * doPlayTimeReport.
     */
    public void setEndPosition(int position) {
        if (mVideoType == 5 || mVideoType == 6)
            return;
        if(mReportAssistant != null){
            mReportAssistant.setEndPosition(position * 1000);
        }
    }

    /**
     * Stored as its decimal string; has no effect before initReportData.
     */
    public void setPlayerType(int playerType) {
        if(mReportAssistant != null){
            mReportAssistant.setPlayerType(String.valueOf(playerType));
        }
    }

    /**
     * Records getCurrentPosition()*1000 as the drag start, with the same scaling as
     * setEndPosition.
     */
    public void setDragStartPosition() {
        if(mReportAssistant != null){
            mReportAssistant.setDragStartTime(getCurrentPosition()*1000);
        }
    }

    /**
     * Returns early while mControllerView is null, so the screen-off view is shown only once the
     * controller exists.
     */
    public void screenOff() {
        Log.i(TAG, "screenOff");
        if(mControllerView == null)
            return;
        mScreenOff.setVisibility(View.VISIBLE);
    }

    public boolean isScreenOffShow() {
        return mScreenOff.getVisibility() == View.VISIBLE;
    }

    /**
     * Hides the view only for the child app type and only when it is visible; otherwise the call
     * changes nothing.
     */
    public void hideScreenOff() {
        Log.i(TAG, "hideScreenOff");
        if(mScreenOff != null && AppType.isOrangeChild() && isScreenOffShow()) {
            mScreenOff.setVisibility(View.GONE);
        }
    }

    public boolean isWatchTitbits() {
        return watchTitbits;
    }

    public boolean isFullScreen() {
        return isFullScreen;
    }

    public abstract void playRelateOfMoive(ArrayList<MediaExtend> list, int type,int pid);

    public abstract void resetRelatedMedia();


    public abstract void resetControllerViewStatus();


    public abstract void resetReference();

    public abstract void playSpecialContinue();


    public abstract void playSpecialNext();

    public abstract int getWatchTryDuration();

    public abstract void releaseReference();

    public abstract void setPlayerPage( String pageName);

    public abstract void setPlayerPage(String pageName, String pageLocation);


}
