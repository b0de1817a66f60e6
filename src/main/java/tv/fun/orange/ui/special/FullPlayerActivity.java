/*
 * Full-screen player screen: onCreate copies the media and episode parameters from the launching
 * Intent into fields, and each onStart hands them to the PlayerFrameLayout through playMedia and a
 * PlayEpisodeBuilder. The activity registers itself as the layout's status listener, so
 * completion, error, no-authority, clarity and ad-skip callbacks come back here. Those callbacks
 * either open a VIP purchase flow, show a retry/back dialog, or finish the screen. The flags
 * firstPlay, noAuthority, stopped and dialogShowing tie these paths together, and a PayEndEvent or
 * a confirm key clears noAuthority and replays. On stop, back-exit and completion,
 * sendMediaPlayBroadcast stops playback and, for videoType 0 with an unreleased player, broadcasts
 * the episode id, position and media id.
 */
package tv.fun.orange.ui.special;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import org.greenrobot.eventbus.Subscribe;

import app.core.GlobalApplication;
import app.playback.config.CommonConfig;
import app.pay.entry.PayEntry;
import app.report2.ActivityActionTracker;

import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import tv.fun.orange.R;
import tv.fun.orange.base.BaseUMActivity;
import tv.fun.orange.event.PayAtPhoneDialogShowEvent;
import tv.fun.orange.media.constants.MediaConstant;
import tv.fun.orange.mediavip.event.PayEndEvent;
import tv.fun.orange.player.ui.PlayerFrameLayout;
import tv.fun.orange.playerview.AbsPlayerFrameLayout;
import tv.fun.orange.ui.dialog.CustomDialog;

@SuppressLint("NewApi")
public class FullPlayerActivity extends BaseUMActivity implements AbsPlayerFrameLayout.PlayerStatusListener {

    public String mediaId;
    /**
     * Defaults to -1 when the Intent lacks the extra; onNewIntent treats -1 as invalid data and
     * ignores that Intent.
     */
    public int videoType = -1;
    public int position = -1;
    public String episodeId;
    public String titleName;
    /**
     * Read only on the first play after onCreate or a media change, where it becomes the builder's
     * continue-play flag.
     */
    public boolean playNext = false;
    public boolean canPlay;
    public String episodePayMode;
    public int episodePayNum;
    public String vipType;
    /**
     * Only set in onCreate, never in onNewIntent; the purchase paths below do nothing unless it is
     * non-empty.
     */
    public String mediaType;

    public static final String INTENT_MEDIA_KEY = "intent_media_key";
    public static final String INTENT_VIDEO_TYPE_KEY = "intent_video_type_key";
    public static final String INTENT_NEXT_KEY = "intent_next_key";
    public static final String INTENT_TITLE_NAME = "intent_title_name";
    public static final String INTENT_EPISODE_KEY = "intent_episode_key";
    public static final String INTENT_POSITION_KEY = "intent_position_key";
    public static final String INTENT_CAN_PLAY = "intent_can_play";  //是否有权限播放
    public static final String INTENT_EPISODE_PAY_MODE = "intent_episode_pay_mode";  //分集的付费模式，免费,付费，广告
    public static final String INTENT_EPISODE_PAY_NUM = "intent_episode_pay_num";  //分集的付费、广告数量
    public static final String INTENT_VIP_TYPE = "intent_vip_type";
    public static final String INTENT_MTYPE = "intent_mtype";
    public static final String INTENT_AD_TIME_KEY = "intent_ad_time_key";
    public static final String INTENT_SHOPPING_KEY = "intent_shopping_key";

    /**
     * Assigned only after onCreate passes the empty-mediaId check; every later player call goes
     * through it.
     */
    public PlayerFrameLayout playerLayout;

    /**
     * True selects playNext as the continue flag in playMedia; playMedia clears it and onNewIntent
     * sets it again for new media.
     */
    public boolean firstPlay = true;
    /**
     * Keeps showErrorDialog to a single dialog; it is cleared on every path that closes the
     * dialog.
     */
    public boolean dialogShowing = false;
    public CustomDialog errorDialog = null;
    /**
     * While true, playMedia returns at once and a confirm key press retries playback.
     */
    public boolean noAuthority = false;

    /**
     * Cleared on new media and after a payment; PayEndEvent resumes with continuePlay only when
     * its position is 3.
     */
    public AbsPlayerFrameLayout.AdPositionInfo adInfo = null;
    /**
     * Time of the last back press that showed the exit toast; a second press within 3000 ms of it
     * exits.
     */
    public long lastBackPressTime = 0;

    /**
     * True between onStop and onStart, so onNewIntent leaves the start of playback to onStart.
     */
    public boolean stopped = false;


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (noAuthority) {
            // Only the ACTION_DOWN of DPAD_CENTER or ENTER is consumed; the matching key-up and
            // all other keys go to the normal dispatch.
            if ((event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER || event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                    && event.getAction() == KeyEvent.ACTION_DOWN) {
                // Must be cleared before the call, otherwise playMedia would see noAuthority and
                // return without playing.
                noAuthority = false;
                playMedia(false);
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Returns true if videoType, mediaId, position or episodeId differs from the current fields;
     * TextUtils.equals treats two null episode ids as equal. Example: same media and episode,
     * position 3 against 4, gives true. this.mediaId is non-null here, because onCreate finishes
     * when it is empty.
     */
    public final boolean isMediaChanged(String mediaId, int videoType, String episodeId, int position) {
        if (videoType != this.videoType) {
            return true;
        }

        // the same mediaId
        if (!this.mediaId.equals(mediaId)) {
            return true;
        }
        return !((position == this.position) && (TextUtils.equals(episodeId, this.episodeId)));
    }

    /**
     * Both branches build the same request with autoplay off and ads on; they differ only in the
     * continue flag. The first play uses the Intent's playNext, and later plays use the
     * continuePlay argument.
     */
    public final void playMedia(boolean continuePlay) {
        Log.i("FullPlayerActivity", "playMedia, isFirstPlay:" + firstPlay + ", continuePlay:" + continuePlay
                + ",mPlayNext:" + playNext);

        if (noAuthority) {
            Log.i("FullPlayerActivity", "playMedia, mPlayNoAuthority:" + noAuthority);
            return;
        }

        AbsPlayerFrameLayout.PlayEpisodeBuilder builder;

        if (firstPlay) {
            builder = new AbsPlayerFrameLayout.PlayEpisodeBuilder();
            builder.setMediaId(mediaId);
            builder.setVideoType(videoType);
            builder.setContinuePlay(playNext);
            builder.setEpisodeId(episodeId);
            builder.setCanWatch(canPlay);
            builder.setAutoPlay(false);
            builder.setEpisodesPayMode(episodePayMode);
            builder.setEpisodesPayMums(episodePayNum);
            builder.setVipType(vipType);
            builder.setShowAd(true);

            // From now on, onStart and retry calls pass their own continuePlay (false) instead of
            // replaying playNext.
            firstPlay = false;
        } else {
            builder = new AbsPlayerFrameLayout.PlayEpisodeBuilder();
            builder.setMediaId(mediaId);
            builder.setVideoType(videoType);
            builder.setContinuePlay(continuePlay);
            builder.setEpisodeId(episodeId);
            builder.setCanWatch(canPlay);
            builder.setAutoPlay(false);
            builder.setEpisodesPayMode(episodePayMode);
            builder.setEpisodesPayMums(episodePayNum);
            builder.setVipType(vipType);
            builder.setShowAd(true);

            if (adInfo != null) {
                // Logging only; adInfo does not change the request in this branch.
                Log.d("FullPlayerActivity", "ad index:" + adInfo.getIndex() + ", ad position:" + adInfo.getLastAdPosition());
            }
        }

        playerLayout.playMedia(builder);

    }

    public final void showErrorDialog() {
        Log.e("FullPlayerActivity", "showErrorDialog");
        // The dialog is built inside runOnUiThread, so playerError may call this from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A second error while the dialog is open is dropped, so dialogs never stack.
                if (dialogShowing) {
                    Log.e("FullPlayerActivity", "onError, dialog is shown, return");
                    return;
                }

                errorDialog = new CustomDialog(FullPlayerActivity.this, true);

                String tip = GlobalApplication.getApplication().getString(R.string.no_net_tip);

                // LinkedHashMap keeps insertion order, so the buttons come out as retry then back.
                Map<String, View.OnClickListener> keyOnClickMap = new LinkedHashMap<String, View.OnClickListener>();

                // key OnClickListener
                final String key1 = GlobalApplication.getApplication().getString(R.string.error_retry);
                final View.OnClickListener clickListener1 = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            Log.i("FullPlayerActivity", "error_retry onClick");
                            if (errorDialog != null) {
                                // The dismiss listener is removed before dismiss(); otherwise
                                // dismissing to retry would trigger its finish() and close the
                                // screen.
                                errorDialog.setDismissListener(null);
                                errorDialog.dismiss();
                                dialogShowing = false;
                            }
                            // Runs even when errorDialog is null; any exception from dismissing or
                            // replaying is logged and swallowed.
                            playMedia(false);
                        } catch (Exception e) {
                            Log.e("FullPlayerActivity", "key1 onClick error:" + e);
                        }
                    }
                };

                // key OnClickListener
                final String key2 = GlobalApplication.getApplication().getString(R.string.error_back);
                final View.OnClickListener clickListener2 = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.i("FullPlayerActivity", "error_back onClick");
                        // Detaches the listener so finish() runs once, here, rather than also
                        // through onDismiss.
                        errorDialog.setDismissListener(null);
                        dialogShowing = false;
                        finish();
                    }
                };

                keyOnClickMap.put(key1, clickListener1);
                keyOnClickMap.put(key2, clickListener2);

                // Any dismissal that did not come from either button clears the flag and closes
                // the activity.
                errorDialog.setDismissListener(new CustomDialog.DialogStateListener() {
                    @Override
                    public void onDismiss() {
                        dialogShowing = false;
                        finish();
                    }
                });
                errorDialog.showWithButtons(tip, null, keyOnClickMap, key1);

                // Set after showing; the next call on the UI thread sees it.
                dialogShowing = true;
            }
        });
    }

    public final void sendMediaPlayBroadcast() {
        if (playerLayout != null) {
            // The broadcast is sent only for videoType 0 and a player that is not released; other
            // cases just stop playback.
            if (videoType == 0 && !playerLayout.isRelease()) {
                Intent intent = new Intent();
                intent.putExtra("media_play_episode", playerLayout.getCurrentEpisodeId());
                // Reports -1 instead of the current position when mPlayerStatus equals 3.
                intent.putExtra("media_play_time", (playerLayout.mPlayerStatus == 3) ?
                        -1 : playerLayout.getCurrentPosition());
                intent.putExtra("media_play_id", mediaId);
                intent.setAction("com.orange.tv.open.media");
                sendBroadcast(intent);
            }
            // Runs whenever the layout exists, so every caller (onStop, back-exit, completion)
            // also stops playback.
            playerLayout.stopPlayback(false);
        }
    }

    @Override
    public void onBackPressed() {
        Log.i("FullPlayerActivity", "onBackPress");

        long curTime = System.currentTimeMillis();
        // Example: a toast press at t=10000 ms and a second press at 12500 ms give a 2500 ms gap,
        // so the screen exits. A second press at 14000 ms gives 4000 ms, so the toast shows again
        // and the timestamp moves to 14000.
        if (curTime - lastBackPressTime < 3 * 1000) {
            sendMediaPlayBroadcast();
            // Avoids calling finish() again when the activity is already finishing.
            if (!isFinishing()) {
                finish();
            }
        } else {
            GlobalApplication.getInstance().showToast(R.string.player_exit_tip); // 显示提示信息
            lastBackPressTime = curTime;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("FullPlayerActivity", "onCreate");

        Intent intent = getIntent();
        if (intent != null) {
            mediaId = intent.getStringExtra(INTENT_MEDIA_KEY);
            // Missing extras leave the -1 and false defaults that isMediaChanged and onNewIntent
            // compare against.
            videoType = intent.getIntExtra(INTENT_VIDEO_TYPE_KEY, -1);
            position = intent.getIntExtra(INTENT_POSITION_KEY, -1);
            episodeId = intent.getStringExtra(INTENT_EPISODE_KEY);
            playNext = intent.getBooleanExtra(INTENT_NEXT_KEY, false);
            titleName = intent.getStringExtra(INTENT_TITLE_NAME);
            canPlay = intent.getBooleanExtra(INTENT_CAN_PLAY, false);
            episodePayMode = intent.getStringExtra(INTENT_EPISODE_PAY_MODE);
            episodePayNum = intent.getIntExtra(INTENT_EPISODE_PAY_NUM, -1);
            vipType = intent.getStringExtra(INTENT_VIP_TYPE);
            mediaType = intent.getStringExtra(INTENT_MTYPE);
        }
        Log.i("FullPlayerActivity", "onCreate, mMediaId:" + mediaId + ", mVideoType:" + videoType);
        Log.i("FullPlayerActivity", "onCreate, mMediaId:" + mediaId +
                ", mVideoType:" + videoType +
                ", mPosition:" + position +
                ", mEpisodeId:" + episodeId +
                ", mPlayNext:" + playNext);
        // Ends before the layout is inflated, so playerLayout stays null in this case.
        if (TextUtils.isEmpty(mediaId)) {
            /*直接关闭掉自己*/
            finish();
            return;
        }

        setContentView(R.layout.app_full_player_activity_layout);

        playerLayout = (PlayerFrameLayout) findViewById(R.id.player_layout);
        // Routes every player callback (error, completion, no authority, ads) to this activity's
        // overrides.
        playerLayout.setPlayerStatusListener(this);
        playerLayout.setCanScaleToWindow(false);
        playerLayout.setVideoTitle(titleName, false);

        /*订阅event*/
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("FullPlayerActivity", "onDestroy");

        // Pairs with the registration in onCreate so the bus stops delivering PayEndEvent to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so it can touch playerLayout directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PayEndEvent event) {
        Log.i("FullPlayerActivity", "onEventMainThread");

        // Cleared first so the playMedia below is not blocked.
        noAuthority = false;

        // 购买成功关闭广告，开始播放
        if (playerLayout.isRelease()) {
            Log.d("FullPlayerActivity", "PayEndEvent playWindow");
            boolean continuePlay = (adInfo != null) && (adInfo.getPosition() == 3);
            // Cleared before playing so a stale ad position cannot affect a later payment.
            adInfo = null;
            playMedia(continuePlay);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        Log.i("FullPlayerActivity", "onNewIntent");

        if (intent != null) {
            String mediaId = intent.getStringExtra(INTENT_MEDIA_KEY);
            int videoType = intent.getIntExtra(INTENT_VIDEO_TYPE_KEY, -1);
            int position = intent.getIntExtra(INTENT_POSITION_KEY, -1);
            String episodeId = intent.getStringExtra(INTENT_EPISODE_KEY);
            boolean playNext = intent.getBooleanExtra(INTENT_NEXT_KEY, false);
            String titleName = intent.getStringExtra(INTENT_TITLE_NAME);
            boolean canPlay = intent.getBooleanExtra(INTENT_CAN_PLAY, false);
            String episodePayMode = intent.getStringExtra(INTENT_EPISODE_PAY_MODE);
            int episodePayNum = intent.getIntExtra(INTENT_EPISODE_PAY_NUM, -1);
            String vipType = intent.getStringExtra(INTENT_VIP_TYPE);

            // Rejects an empty mediaId or a missing videoType (-1) without touching the current
            // playback.
            if (TextUtils.isEmpty(mediaId) || (-1 == videoType)) {
                Log.e("FullPlayerActivity", "onNewIntent invalidData, mediaId:" + mediaId +
                        ", videoType:" + videoType);
                return;
            }

            Log.i("FullPlayerActivity", "onNewIntent, mediaId:" + mediaId +
                    ", videoType:" + videoType +
                    ", position:" + position +
                    ", episodeId:" + episodeId +
                    ", playNext:" + playNext);

            boolean isMediaChanged = isMediaChanged(mediaId, videoType, episodeId, position);
            // The same media, episode and position leave playback running as it is.
            if (!isMediaChanged) {
                return;
            }

            // Reset so the next playMedia honours this Intent's playNext flag.
            firstPlay = true;

            // Makes later getIntent() calls return this Intent rather than the launching one.
            setIntent(intent);

            this.mediaId = mediaId;
            this.videoType = videoType;
            this.position = position;
            this.episodeId = episodeId;
            this.playNext = playNext;
            this.canPlay = canPlay;
            this.episodePayMode = episodePayMode;
            this.episodePayNum = episodePayNum;
            this.vipType = vipType;

            // Ad and authority state belong to the previous media, so both are cleared before
            // replaying.
            this.adInfo = null;
            this.noAuthority = false;
            this.titleName = titleName;
            playerLayout.setVideoTitle(this.titleName, false);

            // While stopped, onStart will call playMedia with the new fields.
            if (!stopped) {
                playMedia(false);
            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i("FullPlayerActivity", "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("FullPlayerActivity", "onResume");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i("FullPlayerActivity", "onStart");
        // Runs on every return to the foreground; onStop stopped playback, so it has to be started
        // again here.
        playMedia(false);
        stopped = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i("FullPlayerActivity", "onStop");
        // Reports the progress and stops playback each time the screen leaves the foreground.
        sendMediaPlayBroadcast();
        stopped = true;
    }

    @Override
    public void playerAdPosition(String mediaId, String episodeId, AbsPlayerFrameLayout.AdPositionInfo adPosition) {

    }

    @Override
    public boolean playerComplete() {

        Log.i("FullPlayerActivity", "playerComplete");
        // Reports the final state and stops the player before closing.
        sendMediaPlayBroadcast();

        if (!isFinishing()) {
            finish();
        }
        return false;
    }

    @Override
    public void playerError() {
        Log.e("FullPlayerActivity", "playerError");
        // 播放器加载出错了，要友好提示
        showErrorDialog();
    }

    @Override
    public void playerExit() {
        Log.d("FullPlayerActivity", "playerExit");

        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public void playerOnPrepare() {

    }

    @Override
    public void playerNoAuthority(int anchorId, String UUID) {
        Log.i("FullPlayerActivity", "playerNoAuthority anchorId:" + anchorId);
        // Blocks playMedia until a payment event or a confirm key clears the flag.
        noAuthority = true;
        if (!TextUtils.isEmpty(mediaType)) {
        //给予消息提示
            if (CommonConfig.isVipBuyable()) {
                // The tracker's entry type is set before the purchase screen starts.
                ActivityActionTracker.getInstance().setEnterType(ActivityActionTracker.ENTER_NO_AUTHORITY);
                PayEntry.startVipBuyDefault(FullPlayerActivity.this, mediaType, UUID, PayEntry.getMediaSource(false), vipType);
            } else {
                /*投屏版本提示用手机操作*/
                EventBus.getDefault().post(new PayAtPhoneDialogShowEvent());
            }
        }
        // The screen closes whether or not a purchase or prompt was started.
        playerExit();
    }

    @Override
    public void playerToPlay(String mediaId, int type, int episodeIndex) {

    }

    @Override
    public void playerChangeToWindow() {

    }

    @Override
    public void playerWantHighClarity(String episodeId) {
        Log.d("FullPlayerActivity", "playerWantHighClarity");
        // Non-VIP types use startVipBuyWithParams and VIP types use startVipBuy; both pass 1 here,
        // where the ad-skip path passes 2.
        if (!MediaConstant.isVipType(vipType)) {
            PayEntry.startVipBuyWithParams(FullPlayerActivity.this, mediaType, episodeId, PayEntry.getMediaSource(false), vipType, 1);
        } else {
            PayEntry.startVipBuy(FullPlayerActivity.this, mediaType, episodeId, PayEntry.getMediaSource(false), vipType, 1);
        }
    }

    @Override
    public void playerPayToSkipAd(final String adId) {
        Log.d("FullPlayerActivity", "playerPayToSkipAd");
        // Nothing happens without a media type; otherwise the purchase, tracker updates and exit
        // run on the UI thread.
        if (!TextUtils.isEmpty(mediaType)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (!MediaConstant.isVipType(vipType)) {
                        // The ad id is passed where the clarity path passes an episode id.
                        PayEntry.startVipBuyWithParams(FullPlayerActivity.this, mediaType, adId, PayEntry.getMediaSource(false), vipType, 2);
                    } else {
                        PayEntry.startVipBuy(FullPlayerActivity.this, mediaType, adId, PayEntry.getMediaSource(false), vipType, 2);
                    }
                    // The tracker is reset and its entry and source types are set after the
                    // purchase screen is requested, then the player screen closes.
                    ActivityActionTracker.getInstance().reset();
                    ActivityActionTracker.getInstance().setEnterType(ActivityActionTracker.ENTER_SKIP_AD);
                    ActivityActionTracker.getInstance().setFromType(ActivityActionTracker.FROM_SKIP_AD);
                    playerExit();
                }
            });
        }
    }

    @Override
    public void videoInChildBlack(String mediaid, String episodeId) {
        // Shown with the long duration, then the activity closes at once.
        Toast.makeText(FullPlayerActivity.this
                , getResources().getString(R.string.cannot_play_in_black_content),
                Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    public void onFirstFrame(){
        Log.d("FullPlayerActivity", "onFirstFrame: ");
    }
}
