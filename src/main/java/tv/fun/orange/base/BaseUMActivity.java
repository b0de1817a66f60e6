/*
 * Serves as the base screen, tracking user inactivity and driving advert, pause and shutdown
 * behaviour around the lifecycle. Every key-up and every onResume restarts two timers on mHandler:
 * an idle timer that shows the splash advert dialog, and a peak-period timer that pauses or loops
 * playback. onPause cancels both timers. The advert dialog uses the activity as its dismiss
 * listener, which then resumes the player or re-runs onResume. Subclasses plug in through
 * doPlayerOnPause, doPlayerOnResume and isHomeActivity. onDestroy saves usage statistics, onStop
 * may end the process for some brands, and a launcher start asks for policy consent.
 */
package tv.fun.orange.base;

import android.animation.AnimatorSet;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.funshion.statistic.StatisticService;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import org.greenrobot.eventbus.Subscribe;

import app.core.AppConfig;
import app.core.GlobalApplication;
import app.common.image.ImageLoadUtils;
import app.prefs2.OrangePrefs;
import app.common.device.StrategyConfig;
import app.core.util.DeviceUtil;
import app.playback.config.CommonConfig;
import app.ui.animation.RotationAnimators;
import app.common.focus.ScaleAnimators;
import app.nav.PageRouter;
import app.nav.ActivityManager2;
import app.report2.ClickReportInfo;
import app.report2.ReportUtil;
import app.splash.ad.SplashAdDialog;
import app.viewcreator.ViewCreatorHelper;
import app.launch.task.LaunchTaskManager;
import app.partner.AppType;
import app.dialog.PolicyProtocolDialog;
import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import tv.fun.advert.bean.AdItemBean;
import tv.fun.advert.bean.UrlBean;
import tv.fun.advert.util.SharePreferenceUtil;
import tv.fun.orange.MainApplication;
import tv.fun.orange.base.event.ActionVVDialogEvent;
import tv.fun.orange.common.jsonloader.JsonLoader;
import tv.fun.orange.mediavip.event.LoginEvent;
import tv.fun.orange.p2p.PlayModeHelper;
import tv.fun.orange.ui.dialog.PolicyProtocolListener;

public class BaseUMActivity extends FragmentActivity implements DialogInterface.OnDismissListener {

    public static final String TAG = "BaseUMActivity";
    /**
     * Time of the last click that isFastClick accepted, in epoch milliseconds.
     */
    public long prOptTimes;

    public static final int REPORT_VIEW = 1;
    public static final int REPORT_CLICK = 2;

    // 配置项(毫秒), 超过该时间不操作展示广告弹窗
    public static long NOT_OPERATE_TIME = OrangePrefs.getInstance().getLong("key_home_refresh_delay", 30 * 60 * 1000);
    /**
     * NOT_OPERATE_TIME is read from prefs once, when the class loads, in milliseconds; this
     * default is the same 30 minutes.
     */
    public static long DEFAULT_NOT_OPERATE_TIME = 30 * 60 * 1000;

    // 配置项(秒), 超过该时间不操作则暂停或循环播放
    public static long PAUSE_TIME = OrangePrefs.getInstance().getLong("key_pause_time", 60 * 60);
    /**
     * PAUSE_TIME is in seconds and is multiplied by 1000 when posted; 3600 gives a delay of
     * 3,600,000 ms.
     */
    public static long DEFAULT_PAUSE_TIME = 60 * 60;
    // 暂停播放Runnable
    public Runnable mPauseRunnable;
    public boolean mPauseByPeak; //是否处于暂停播放状态

    /**
     * Cancelled in onDestroy if it is still loading.
     */
    public JsonLoader mPreTriggerJsonloader;

    public boolean needShake = true;

    /**
     * Bound to the looper of the thread that constructs the activity; all timers below post to it.
     */
    public Handler mHandler = new Handler();
    public AnimatorSet homeLayAnimatorIn;
    public AnimatorSet homeLayAnimatorOut;

    /**
     * Clears any earlier pause state and pending pause, re-applies the configured region, and
     * re-arms the countdown only inside a pause period, so each key-up restarts it from zero.
     */
    private void PostDelayRunnable() {
        mPauseByPeak = false;
        PlayModeHelper.setPeakPause(false);
        if (mPauseRunnable != null) {
            mHandler.removeCallbacks(mPauseRunnable);
        }

        String needPauseRegion = OrangePrefs.getInstance().getString("key_need_pause_region");
        CommonConfig.applyPauseRegion(needPauseRegion);

        if (!CommonConfig.isInPausePeriod()) {
            return;
        }

        // Created once and reused, so removeCallbacks always targets the same instance.
        if (mPauseRunnable == null) {
            mPauseRunnable = new Runnable() {
                @Override
                public void run() {
                    String pause_mode = String.valueOf(OrangePrefs.getInstance().getInt("key_pause_mode", 0));
                    // Pause mode 1 sets the flag that isNeedPause reports; any other mode switches
                    // playback to loop instead.
                    if ("1".equals(pause_mode)) {
                        mPauseByPeak = true;
                        Log.i(TAG, "PauseByPeak: " + mPauseByPeak);
                    } else {
                        PlayModeHelper.setLoopPlay(true);
                        Log.i(TAG, "isLoop: " + PlayModeHelper.isLoopPlay());
                    }
                }
            };
        }
        mHandler.postDelayed(mPauseRunnable, PAUSE_TIME * 1000);
    }

    /**
     * Fires after NOT_OPERATE_TIME without key input; it shows the advert only while isActivityBg
     * is false.
     */
    public Runnable checkUnOperateRun = new Runnable() {
        @Override
        public void run() {
            if (!isActivityBg) {
                Log.d(TAG, "=========超时显示广告弹窗========");
                showAdvertDialog();
            }
        }
    };

    public boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        Log.e(TAG, "==isFastClick==" + prOptTimes + "==" + currentTime);
        // 如果当前点击时间与上次非正常点击时间差 < 500 则认为是快速点击
        long minInternalTime = 500;

        // Example: with prOptTimes at 1000, a click at 1300 is 300 ms apart and counts as fast,
        // leaving prOptTimes unchanged; a click at 1600 is accepted and stores 1600.
        if ((currentTime - prOptTimes) >= minInternalTime) {
            prOptTimes = currentTime;
            return false;
        }
        return true;
    }

    public boolean isNeedPause() {
        return mPauseByPeak;
    }

    /**
     * Called from onPause to drop the pause state and any pending pause.
     */
    private void removeCallback() {
        mPauseByPeak = false;
        PlayModeHelper.setPeakPause(false);
        if (mPauseRunnable == null) {
            return;
        }
        mHandler.removeCallbacks(mPauseRunnable);
        Log.d(TAG, "removeCallback PauseByPeak");
    }

    private void checkShowAdDialog() {
        // Removing before posting keeps a single pending idle check and restarts its full delay.
        mHandler.removeCallbacks(checkUnOperateRun);
        mHandler.postDelayed(checkUnOperateRun, NOT_OPERATE_TIME);
    }

    public Runnable mKillProcessRunnable = new Runnable() {
        @Override
        public void run() {
            boolean isForceApp;
            // From Lollipop on, the process-foreground check is used; older systems compare the
            // top activity's package.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                isForceApp = DeviceUtil.isProcessForeground(GlobalApplication.getApplication(), getPackageName());
            } else {
                isForceApp = DeviceUtil.isTopActivityPackage(GlobalApplication.getApplication(), getPackageName());
            }
            Log.i(TAG, "isForceApp:" + isForceApp);
            Log.i(TAG, "system version:" + Build.VERSION.SDK_INT);
            // Only when the app is no longer in front does it save usage, stop the statistic
            // service and end its own process.
            if (!isForceApp) {
                BaseApplication.saveUseTimeAndPlayvv();
                stopService(new Intent(BaseUMActivity.this, StatisticService.class));
                Process.killProcess(Process.myPid());
                System.exit(0);
            }
        }
    };

    private void tryKillProcess() {
        // Only these five brand values schedule the check, one second after onStop; re-posting
        // cancels any earlier pending check.
        if ("fjyd_orange".equals(AppConfig.brand) || "anhuiyidong_orange".equals(AppConfig.brand) || "cqyx_orange".equals(AppConfig.brand)
                || "scyd_orange".equals(AppConfig.brand) || "jsyx_orange".equals(AppConfig.brand)) {
            mHandler.removeCallbacks(mKillProcessRunnable);
            mHandler.postDelayed(mKillProcessRunnable, 1000);
        }
    }

    /**
     * Set true in onCreate when the launch shows the advert, which stops checkUnOperateRun from
     * showing it again.
     */
    public boolean isActivityBg = false;
    public boolean isNormalBg = true;

    /**
     * 是否需要显示广告弹窗
     */
    public boolean showAdvert;
    /**
     * After the first show, later shows also need CommonConfig.isAdRefreshEnabled.
     */
    public boolean hasShowedSplashAdvert;
    /**
     * Read from the "backhome" extra; when true, back first opens the home screen reset.
     */
    public boolean mBackToHome = false;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Both timers restart on key release, before the event is dispatched.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            checkShowAdDialog();
            PostDelayRunnable();
        }
        if ("fjyd_orange".equals(AppConfig.brand)) {
            Log.i(TAG, "fjyd_orange dispatchKeyEvent KeyAction:" + event.getAction() + " keyCode:" + event.getKeyCode());
        }

        if ("tjbtn_orange".equals(AppConfig.brand)) {
            Log.i(TAG, "dispatchKeyEvent KeyAction:" + event.getAction() + " keyCode:" + event.getKeyCode());

            // For this brand, pressing Escape or key code 468 ends the process 500 ms later.
            if ((event.getAction() == KeyEvent.ACTION_DOWN) && ((event.getKeyCode() == KeyEvent.KEYCODE_ESCAPE) || (event.getKeyCode() == 468))
            ) {
                GlobalApplication.getInstance().runOnMainThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.i(TAG, "press home or exit key, exit app!");
                        Process.killProcess(Process.myPid());
                        System.exit(0);
                    }
                }, 500);
            }
        }

        if (!isNeedShake()) {
            return super.dispatchKeyEvent(event);
        }

        // An event no view consumes makes the window shake; an exception makes the method return
        // false.
        boolean consume = false;
        try {
            consume = super.dispatchKeyEvent(event);
            if (!consume) {
                ScaleAnimators.shakeOnKey(getWindow().getDecorView(), event);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return consume;
    }

    public void setNeedShake(boolean needShake) {
        this.needShake = needShake;
    }

    public boolean isNeedShake() {
        return needShake;
    }

    @Override
    public void onBackPressed() {
        if (mBackToHome) {
            PageRouter.openHomeReset(this, true);
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // When the application was not set up, as in the multidex process, the activity calls
        // super.onCreate and then closes.
        if (GlobalApplication.getApplication() == null) {
            Log.d(TAG, "onCreate  appliaction has not init!");
            super.onCreate(savedInstanceState);
            finish();
            return;
        }

        // The theme is handed to GlobalApplication before super.onCreate.
        GlobalApplication.getInstance().setTheme(getTheme());
        super.onCreate(savedInstanceState);

        GlobalApplication.getInstance().setContext(this);
        Intent intent = this.getIntent();
        if (intent != null) {
            mBackToHome = intent.getBooleanExtra("backhome", false);
            // The launcher's intent is the app's start: it shows the kept splash advert.
            showAdvert = intent.getBooleanExtra("showAdvert", intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                    || intent.hasCategory(Intent.CATEGORY_LEANBACK_LAUNCHER));
            // An advert shown on launch marks the activity as background so the idle timer does
            // not show it a second time.
            if (showAdvert) {
                isActivityBg = true;
            }
            Log.d(TAG, "showAdvert:" + showAdvert);
        }
        // The start from the launcher asks for consent until it is given; the child build's deferred
        // start runs once it is.
        if (intent != null && (intent.hasCategory(Intent.CATEGORY_LAUNCHER) || intent.hasCategory(Intent.CATEGORY_LEANBACK_LAUNCHER))
                && !AppType.isAgreementAccepted()) {
            PolicyProtocolDialog policyDialog = new PolicyProtocolDialog(this, this);
            policyDialog.setListener(new PolicyProtocolListener() {
                @Override
                public void define() {
                    MainApplication.instance().orderAsyncInitOrangeChild();
                }
            });
            policyDialog.show();
        }

        // The guard avoids registering the same instance twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        // ViewCreatorHelper gets the first chance to build each view; null falls back to the
        // default inflation.
        View view = ViewCreatorHelper.createView(name, context, attrs);
        if (null != view) {
            return view;
        }
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "==destroy==");

        // Usage time and play counts are saved on every destroy, not only when the process ends.
        BaseApplication.saveUseTimeAndPlayvv();

        if (null != mPreTriggerJsonloader && mPreTriggerJsonloader.isLoading()) {
            mPreTriggerJsonloader.cancel();
        }

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Records the current screen's class name for later click reports.
            ClickReportInfo.sharedInfo = this.getClass().getSimpleName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        GlobalApplication.getInstance().setContext(this);

        // Analytics resume is reported only off the proxy channel and after UMConfigure has
        // initialised; onPause mirrors this.
        if (!StrategyConfig.checkUseProxyChannel()) {
            if (UMConfigure.getInitStatus()) {
                MobclickAgent.onResume(this);
            }
        }

        ActivityManager2.getInstance().registActivityInfoReceiver(this);

        PostDelayRunnable();

        // A launch-time advert is shown at once; otherwise only the idle timer starts.
        if (showAdvert) {
            showAdvertDialog();
        } else {
            checkShowAdDialog();
        }

        if (StrategyConfig.useExtremeMemory()) {
            ImageLoadUtils.clearMemoryCache();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Clearing showAdvert first keeps the onResume call below from showing the dialog again.
        if (showAdvert) {
            showAdvert = false;
        }
        // The home screen resumes its player instead of re-running the whole onResume.
        if (isHomeActivity()) {
            doPlayerOnResume();
        } else {
            onResume();
        }
    }


    public void doPlayerOnResume() {
    }

    /**
     * Returning false makes showAdvertDialog stop before showing, so only overriding screens show
     * the advert.
     */
    public boolean doPlayerOnPause() {
        return false;
    }

    public boolean isHomeActivity() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
    }

    /**
     * Empty callbacks, to be overridden by whoever needs advert readiness or close events.
     */
    public static class AdvertListener {
        public void onAdvertReady(Bitmap bitmap) {

        }

        public void onAdvertClosed() {

        }
    }

    public SplashAdDialog cAdvDialog;

    /**
     * Called from onStop; releases the dialog and drops the reference so the next show creates a
     * fresh one.
     */
    public void hideAdvertDialog() {
        if (cAdvDialog != null) {
            cAdvDialog.release();
            cAdvDialog = null;
        }
    }

    public void showAdvertDialog() {


        Log.d(TAG, "showAdvertDialog");

        try {
            // Checks run in order: ads enabled with a loaded bitmap, the repeat setting, then the
            // player agreeing to pause.
            Bitmap bitmap = LaunchTaskManager.getInstance().getAdTask().getBitmap();
            if (!CommonConfig.isShowAd() || bitmap == null) {
                return;
            }

            if (hasShowedSplashAdvert && !CommonConfig.isAdRefreshEnabled()) {
                Log.d(TAG, "==已展示过广告，判断配置有无操作重复展示广告开关为 关==");
                return;
            }

            if (!doPlayerOnPause()) {
                return;
            }

            cAdvDialog = SplashAdDialog.getInstance(this);
            cAdvDialog.onBitmapLoaded(bitmap);
            cAdvDialog.setOnDismissListener(this);
            cAdvDialog.show();
            // The idle timer restarts once the dialog is up, so another show waits a full
            // NOT_OPERATE_TIME.
            checkShowAdDialog();
            hasShowedSplashAdvert = true;

            int splashAdvertRemain = SharePreferenceUtil.getInstance(GlobalApplication.getApplication()).getShareInt("splash_advert_remain");
            Log.d(TAG, "==showAdvertDialog==" + "splashAdvertRemain:" + splashAdvertRemain + " ,showAdvert:" + showAdvert);
            // The remaining splash count drops only for a launch-time show with count above 0; 3
            // becomes 2.
            if (splashAdvertRemain > 0 && showAdvert) {
                SharePreferenceUtil.getInstance(GlobalApplication.getApplication()).saveShareInt("splash_advert_remain", --splashAdvertRemain);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Glide receives the same trim level so its caches shrink with the activity.
        Glide.get(this).onTrimMemory(level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(this).onLowMemory();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the context is refreshed; extras of the new intent are not re-read.
        GlobalApplication.getInstance().setContext(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        if (!StrategyConfig.checkUseProxyChannel()) {
            if (UMConfigure.getInitStatus()) {
                MobclickAgent.onPause(this);
            }
        }

        ActivityManager2.getInstance().unregistActivityInfoReceiver();
        // Tells listeners through EventBus, with false, that this activity is pausing.
        EventBus.getDefault().post(new ActionVVDialogEvent(this, false));

        removeCallback();

        // Cancels the idle advert timer so it cannot fire while the screen is paused.
        mHandler.removeCallbacks(checkUnOperateRun);
        RotationAnimators.release();
    }

    /**
     * @param rtSts 上报播放视频状态
     */
    public void reportPlayToHome(String rtSts) {
        Log.e(TAG, "==reportPlayToHome==" + rtSts);
        // Sends rtSts with the fixed code "64" and nulls for the other fields.
        ReportUtil.clickReportDetail(null, rtSts, "64", null, null, null);
    }

    public void reportFeedBanAd(int type, View view) {
        // Nothing is reported while there is no current ad item or monitor; any type other than 1
        // or 2 is ignored.
        if (null != currentTopAdItem && null != currentTopAdItem.getMonitor()) {
            if (REPORT_VIEW == type) {
                UrlBean.reportAdPlayStart(currentTopAdItem.getMonitor().getView(), view);
            } else if (REPORT_CLICK == type) {
                UrlBean.reportAdClick(currentTopAdItem.getMonitor().getClick());
            }
        }
    }

    /**
     * Starts null, which keeps reportFeedBanAd silent.
     */
    public AdItemBean currentTopAdItem = null;

    @Override
    public void onStop() {
        super.onStop();
        // The possible process-kill check is scheduled first, then the advert dialog is released.
        tryKillProcess();

        hideAdvertDialog();

        if (StrategyConfig.useExtremeMemory()) {
            try {
                // Under the extreme-memory strategy a garbage collection is requested; any
                // Throwable is only printed.
                Runtime.getRuntime().gc();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

}
