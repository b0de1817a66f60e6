/*
 * Drives startup for the main process by registering on the default EventBus, running ordered
 * synchronous setup and the subclass hooks onInit and onAsyncInit, and handing cache, network and
 * ad work to GlobalApplication's background threads. Activity lifecycle callbacks keep a weak list
 * of live activities and the last resumed one, and reschedule wake-up tips on each resume.
 * EventBus handlers use that list to finish every activity before System.exit, refresh the AVC
 * switch on config changes, and on login schedule a debounced load that configures FunActivity's
 * launch dialog. Subclasses decide which process is the main one.
 */
package tv.fun.orange;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.tencent.tinker.anno.Keep;
import com.umeng.commonsdk.UMConfigure;

import app.ad.SplashAdLoader;
import app.ad.manager.MmaReporter;
import api.ApiManager;
import app.lock.LockState;
import app.lock.stub.LockStubA;
import app.account.UserDao;
import activity.ActionDataManager;
import activity.ActivitiesUtil;
import activity.FloatingActivityManager;
import activity.VVDialogManager;
import app.playback.config.CommonConfig;
import app.core.AppConfig;
import app.core.GlobalApplication;
import app.prefs2.OrangePrefs;
import app.common.device.StrategyConfig;
import app.core.util.DeviceUtil;
import app.core.util.FileUtil;
import app.launch.task.LaunchTaskManager;
import app.partner.AppType;
import app.partner.MultiCpManager;
import app.player.logcat.LogCaptureHelper;
import app.report2.ActivityActionTracker;
import app.report2.LaunchTimeRecord;
import app.report2.ReportUtil;
import app.report2.SwitchHelper;
import app.crash.InstallHelper;
import e.a.e.upgrade.UpgradeManager;
import app.pay.sync.PayInfoSync;
import app.login.request.UserInfoCache;
import app.nav.PageRouter;
import tools.debug.monitor.core.startup.DebugMonitor;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.fun.advert.api.AdvertApi;
import tv.fun.advert.bean.AdConfigBean;
import tv.fun.advert.bean.RequestParams;
import tv.fun.advert.bean.UrlBean;
import tv.fun.advert.util.SharePreferenceUtil;
import tv.fun.funactivity.FunActivity;
import tv.fun.orange.base.BaseApplication;
import tv.fun.orange.base.bean.ActionResultBean;
import tv.fun.orange.base.initdata.GlobalDataManager;
import tv.fun.orange.base.initdata.HomeInitDataManager;
import tv.fun.orange.bestv.auth.BestvAuth;
import tv.fun.orange.common.imageloader.TvGlideModule;
import tv.fun.orange.common.utils.FunDateTimer;
import tv.fun.orange.event.CommonConfigEvent;
import tv.fun.orange.mediavip.event.LoginEvent;
import tv.fun.orange.mediavip.event.PayEndEvent;
import tv.fun.orange.mediavip.utils.InterceptPay;
import tv.fun.orange.p2p.PlayModeHelper;
import tv.fun.orange.player.PlayInitDataManager;
import tv.fun.orange.player.ui.PlayerAdvertManagerImpl;
import tv.fun.orange.ui.wakeup.WakeUpController;
import tv.fun.orange.utils.BackgroundHelper;

// Keep 标签可以保留该类所有字段和方法
@Keep
public abstract class MainApplication extends BaseApplication {
    public static final String TAG = "MainApplication";

    /**
     * Sampled once in handleOnCreate; nothing in this class updates it afterwards.
     */
    public boolean mNetAvailable = false;

    public MainApplication(Application application, int flags, boolean debug, long appLaunchTime, long appStartTime, Intent launchIntent) {
        super(application, flags, debug, appLaunchTime, appStartTime, launchIntent);
    }

    /**
     * Returns BaseApplication.sInstance cast to this type, so it only works when the running
     * application object is a MainApplication subclass.
     */
    public static MainApplication instance() {
        return (MainApplication) sInstance;
    }

    @Override
    public void onCreate(){
        super.onCreate();
        Log.d("MainApplication", "onCreate isMainProcess=" + isMainProcess());
        // Other processes get only the base onCreate: no EventBus registration, no startup work
        // and no activity tracking.
        if(isMainProcess()) {
            // EventBus throws if the same subscriber is registered twice, hence the isRegistered
            // guard.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            handleOnCreate();
            handleWakeUpTips();
        }
    }

    /**APP子类实现这个接口，在这里初始化不占用过多时间的配置*/
    public abstract void onInit();

    private void handleOnCreate() {
        Log.d("MainApplication", "handleOnCreate");
        mNetAvailable = DeviceUtil.isNetworkAvailable();
        // Ads are disabled before any of the init stages below run when the device strategy says
        // no adverts.
        if(StrategyConfig.noAdvert()) {
            CommonConfig.setShowAd(false);
        }
        // Initialised before priorAsyncInit and asyncinit, which submit their work through its
        // thread helpers.
        GlobalApplication.getInstance().init(getApplication());
        LogCaptureHelper.maybeRecordLaunchLog();
        // Tracing and monitoring are enabled ahead of DebugMonitor.init, which itself runs in
        // every build.
        if(AppConfig.debugEnabled) {
            DebugMonitor.enableTracing();
            DebugMonitor.enableMonitoring();
        }
        DebugMonitor.init(getApplication());
        onInit();
        priorAsyncInit();
        // Same gate as the worker task in priorAsyncInit: any non-child build, or a child build
        // whose agreement is accepted; orderAsyncInitOrangeChild makes the same play-mode call
        // without this check.
        if(!AppType.isOrangeChild() || AppType.isAgreementAccepted()){
            PlayModeHelper.getInstance().updatePlayMode(true, null, null);
        }
        // MultiCpManager.init runs on this thread right after onAsyncInit is queued, so the two
        // may overlap.
        asyncinit();
        MultiCpManager.getInstance().init(getApplication());
    }

    /**APP子类实现这个接口，在这里初始化不能延后的异步请求*/
    public abstract void onAsyncInit();

    /**
     * onAsyncInit runs on a worker thread, so subclasses must not touch views from it.
     */
    private void asyncinit() {
        GlobalApplication.getInstance().runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                onAsyncInit();
            }
        });
    }

    @Override
    public abstract boolean isMainProcess();

    public void startTimeLockService() {
        BaseApplication.saveAppLaunchTime();
        PageRouter.getTimeLockService().bindTimeLockService();
    }

    @RequiresApi(api = 14)
    private void handleWakeUpTips() {
        // Lifecycle callbacks arrive on the main thread, which is where every write to
        // mAliveActivityList and mCurActivity in this class happens.
        getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Activities are compared by identity; one already in the list returns early,
                // skipping the log line, and any exception is logged rather than thrown into the
                // framework callback.
                try {
                    for(WeakReference<Activity> activityWeakReference : mAliveActivityList) {
                        if(activity == activityWeakReference.get()) {
                            return;
                        }
                    }
                    mAliveActivityList.add(new WeakReference<Activity>(activity));
                } catch(Exception e) {
                    Log.e("MainApplication", "onActivityCreated exception:" + e);
                    e.printStackTrace();
                }
                Log.d(TAG, "onActivityCreated add to list:" + activity);
            }
            @Override
            public void onActivityStarted(Activity activity) {

            }
            @Override
            public void onActivityResumed(Activity activity) {
                // Cancelling before scheduling restarts the tip timer on every resume; because
                // onActivityPaused cancels it, a tip is pending only while some activity is
                // resumed.
                WakeUpController.cancelWakeUpTips(getApplication());
                WakeUpController.scheduleWakeUpTips(getApplication());
                // The subclass hook runs before mCurActivity is updated, so getCurActivity inside
                // it still returns the previously resumed activity.
                MainApplication.this.onActivityResumed(activity);
                mCurActivity = new WeakReference<Activity>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                WakeUpController.cancelWakeUpTips(getApplication());
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }
            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                try {
                    // Removes every entry pointing at the destroyed activity; entries whose
                    // referent was already collected never match a non-null activity and stay in
                    // the list.
                    for(Iterator<WeakReference<Activity>> it = mAliveActivityList.iterator(); it.hasNext();) {
                        WeakReference<Activity> activityWeakReference = it.next();
                        if(activity != null && activity == activityWeakReference.get()) {
                            it.remove();
                            Log.d(TAG, "onActivityDestroyed remove from list:" + activity);
                        }
                    }
                } catch(Exception e) {
                    Log.e("MainApplication", "onActivityDestroyed exception:" + e);
                    e.printStackTrace();
                }
            }
        });
    }

    public abstract void onActivityResumed(Activity activity);

    /**
     * Not cleared on pause or destroy; it only goes null once the activity is garbage collected.
     */
    public WeakReference<Activity> mCurActivity = null;

    public Activity getCurActivity() {
        if(mCurActivity != null) {
            return mCurActivity.get();
        }
        return null;
    }

    /**
     * Looked up once by releaseFunAcitityMActivity and reused on later calls.
     */
    public Field mFunActivity = null;//通过反射得到的FunActivity里的Activity变量

    /**
     * 主动将FunActivity持有的Activity引用置为null
     */
    public void releaseFunAcitityMActivity(Activity activity) {
        Log.d(TAG, "releaseFunAcitityMActivity: ");
        try {
            if (mFunActivity == null) {
                    mFunActivity = FunActivity.class.getDeclaredField("mActivity");
            }
            mFunActivity.setAccessible(true);
            Activity ac = (Activity) mFunActivity.get(FunActivity.getInstance());
            if (ac != null) {
                if (ac == activity) {
                    mFunActivity.set(FunActivity.getInstance(), null);
                    Log.d(TAG, "releaseFunAcitityMActivity: null");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Filled by onActivityCreated and pruned by onActivityDestroyed, in creation order;
     * onExitProcess walks it to finish every live activity.
     */
    public List<WeakReference<Activity>> mAliveActivityList = new ArrayList<>();

    /**
     * Posting a LockStubA event ends the process: each tracked activity is finished, BestvAuth is
     * released, and System.exit(0) runs on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitProcess(LockStubA stubA) {
        Log.d(TAG, "exit process");
        for(WeakReference<Activity> activityWeakReference : instance().mAliveActivityList) {
            Activity activity = activityWeakReference.get();
            activity.finish();
        }
        BestvAuth.release();
        System.exit(0);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommonConfigEvent event) {
        Log.d(TAG, "CommonConfigEvent");
        // The switch flag always follows the config, but initAvcSdk runs only once while enabled
        // and not yet applied.
        SwitchHelper.enabled = CommonConfig.isAvcEnabled();
        if (CommonConfig.isAvcEnabled() && !SwitchHelper.isSdkReady()) {
            SwitchHelper.initAvcSdk();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        Log.d(TAG, "on login event, to load action data");
        // Any login first re-posts a successful PayEndEvent when InterceptPay.vipStatus is set;
        // only logins reporting isFunLogin schedule the action-data load.
        if(InterceptPay.vipStatus){
            EventBus.getDefault().post(new PayEndEvent(true));
        }
        if (event.isFunLogin()) {
            if (OrangePrefs.getInstance().getBoolean("ORANGE_APP_AGREE",false)) {
                getAction();
            }
            getAction();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only trim levels of 10 or higher reach BestvAuth.setLogLevel; lower levels go only to
        // the base class.
        if (level >= 10) {
            BestvAuth.setLogLevel(level);
        }
    }

    /**
     * Umeng is configured only when the proxy channel is not in use; debug switches its logging,
     * and the other init arguments are passed as null.
     */
    public void initUMConfig(boolean debug){
        if(!StrategyConfig.checkUseProxyChannel()){
            UMConfigure.setLogEnabled(debug);
            UMConfigure.init(getApplication(), null, null, UMConfigure.DEVICE_TYPE_BOX, null);
        }
    }

    /**
     * Split into main-thread setup (lock tags, dialog event registration), a common-thread cache
     * preload that always runs, and a worker-thread network chain that runs only for non-child
     * builds or accepted agreements.
     */
    public void priorAsyncInit() {
        LockState.getInstance().setTags("shaoervip", "orangefilmrecommend");
        VVDialogManager.getInstance().registerEventBus();//初始化弹窗数据管理类

        // 给加载本地缓存数据单独开线程，以免阻塞主线程
        GlobalApplication.getInstance().runOnCommonThread(new Runnable() {
            @Override
            public void run() {
                HomeInitDataManager.getInstance().preloadLocalData();
            }
        });

        GlobalApplication.getInstance().runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                if(!AppType.isOrangeChild() || AppType.isAgreementAccepted()) {
                    // 启动任务管理器
                    LaunchTaskManager.getInstance().startAll();

                    GlobalDataManager.getInstance().requestOrangeConfig();
                    // 用户信息预拉取
                    UserInfoCache.getInstance().prefetch();
                    // Runs on this worker thread ahead of the ad-config fetch, which waits here
                    // until AdvertApi.getConfig returns its JSON string.
                    loadAdJson();
                    //拉取广告配置信息
                    RequestParams params = UrlBean.getAdvertRequestParams();
                    String json = AdvertApi.getConfig(GlobalApplication.getApplication(),params);
                    if (!TextUtils.isEmpty(json)) {
                        Log.d(TAG, "==拉取到配置信息，更新广告可展示天数==" + json);
                        //更新可展示天数
                        //获取当前时间与上次请求时间对比，如果是同一天则不进行存储
                        boolean isNeedUpdate = FunDateTimer.isNewDay(SharePreferenceUtil.getInstance(GlobalApplication.getApplication()).getShareString("splash_advert_request_time"));
                        // An empty response skips this block, and a parse failure is printed and
                        // ignored, leaving both stored values unchanged.
                        try {
                            AdConfigBean config = JSON.parseObject(json, AdConfigBean.class);
                            if (config != null) {
                                int remainTime = config.getLp_subpage_playtimes();
                                if (isNeedUpdate) {//只在每天首次启动的时候进行更新，否则不覆盖存储
                                    SharePreferenceUtil.getInstance(GlobalApplication.getApplication()).saveShareInt("splash_advert_remain", remainTime);
                                    SharePreferenceUtil.getInstance(GlobalApplication.getApplication()).saveShareString("splash_advert_request_time", FunDateTimer.getCurrentDayYear());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Runs the full chain in one fixed order: the play-mode update on the calling thread, then
     * every other step sequentially inside a single worker task.
     */
    public void orderAsyncInitOrangeChild(){
        Log.d(TAG, "orderAsyncInitOrangeChild: ");
        PlayModeHelper.getInstance().updatePlayMode(true, null, null);
        GlobalApplication.getInstance().runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                MmaReporter.obtain(GlobalApplication.getApplication()).initMma();
                if (SwitchHelper.isEnabled()) {
                    SwitchHelper.initAvcSdk();
                }
                InterceptPay.initMacVipInfo();
                syncPayPackageInfo();
                syncPayPackageInfo();
                GlobalDataManager.getInstance().requestOrangeConfig();
                // 用户信息预拉取
                UserInfoCache.getInstance().prefetch();
                SplashAdLoader.loadSplashAd();
                AdvertApi.funReport(getApplication(), DeviceUtil.getUmengChannel());
                InstallHelper.markInstallChannel(getApplication());
                InstallHelper.reportLaunchTime(getApplication());
                initUMConfig(false);
                ApiManager.getInstance().init(getApplication().getPackageName(), DeviceUtil.getAppVersion(), DeviceUtil.getDeviceMac(),
                        TvGlideModule.getDiskCacheDir(),
                        100 * 1024 * 1024);
                BackgroundHelper.refreshCommonBackground();
                GlobalDataManager.getInstance().requestP2pConfig();
                // The log upload service is not started when the strategy allows only P2P lite.
                if(!StrategyConfig.onlyuseP2pLite()) {
                    LogCaptureHelper.startUploadService(getApplication());
                }
                // init runs here, before the delayed start task is posted below.
                UpgradeManager.getInstance().init(getApplication());
                // 延后20秒启动升级检查
                GlobalApplication.getInstance().runOnWorkThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        UpgradeManager.getInstance().start(getApplication(), 1);
                    }
                }, 20000);
                PlayInitDataManager.getInstance().requestInitData();
                reportStartApp();
            }
        });
    }
    public void reportStartApp(){
        //程序启动，上报启动日志
        if(!ReportUtil.isBootReported()) {
            // Nothing happens once ReportUtil says the boot was reported; otherwise sAppStartTime
            // is reset to wall-clock now and cost uses elapsedRealtime, e.g. a session started at
            // elapsed 12,000 ms and reported at 15,500 ms gives 3,500 ms.
            BaseApplication.sAppStartTime = System.currentTimeMillis();
            LaunchTimeRecord record = ReportUtil.initBootSession();
            record.getBootInfo().setCostTime(SystemClock.elapsedRealtime() - record.getBootInfo().getStartElapsedTime());
            ReportUtil.initBootInfo(record);
            ReportUtil.sendBootStart(ReportUtil.buildBootValues(record.getBootInfo()));
        }
    }


    //获取action最新数据
    public void getAction() {
        Log.d(TAG, "getAction");
        // Debounces on the main handler: a pending run is removed before posting, so calls at 0 ms
        // and 300 ms produce one run at 800 ms.
        GlobalApplication.getInstance().getMainHandler().removeCallbacks(loadActionRunnable);
        GlobalApplication.getInstance().getMainHandler().postDelayed(loadActionRunnable, 500);
    }

    /**
     * Runs on the main handler: loads action data, starts the floating-activity load, initialises
     * the FunActivity singleton with app, channel, device, day and user credentials, installs the
     * dialog listener, then checks for an activity dialog.
     */
    public Runnable loadActionRunnable = new Runnable() {
        @Override
        public void run() {
            Log.d(TAG, "getAction run...");
            ActionDataManager.getInstance().loadIfEnabled();
            getFloationAction();

            FunActivity.getInstance().init(getApplication(), AppType.getAppType(),
                    getApplication().getPackageName(), DeviceUtil.getUmengChannel(), DeviceUtil.getDeviceMac(), FunDateTimer.getCurrentDayYear());
            FunActivity.getInstance().setAccountidAndToken(UserDao.getInstance().getUserId(), UserDao.getInstance().getToken());

            FunActivity.getInstance().setOnActivityClickListener(new FunActivity.OnActivityClickListener() {
                @Override
                public void onShow(String activityName) {
                    Log.d(TAG, "==启动活动弹窗显示回调==");
                    ReportUtil.clickReportDetail(null, null, "60", null, null, null);

                }

                @Override
                public void onClick(String activityName, String url) {
                    Log.d(TAG, "==启动活动弹窗点击回调==" + activityName);
                    ActionResultBean.ActionResultData actionResultData = null;

                    // A back click counts as closing the dialog: it is reported and returns
                    // without handling an action or tearing FunActivity down.
                    if ("back".equalsIgnoreCase(activityName)) {//如果是关闭不响应事件
                        ReportUtil.reportSimpleClick("61", "2");
                        return;
                    }

                    try {
                        // activityName carries the action as JSON here; if parsing fails the
                        // exception is printed and handleOnClick receives null.
                        actionResultData = JSON.parseObject(activityName, ActionResultBean.ActionResultData.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ReportUtil.reportSimpleClick("61", "1");
                    ActivityActionTracker.getInstance().setActionSource(ActivityActionTracker.SOURCE_LAUNCH_DIALOG);
                    ActivitiesUtil.handleOnClick(actionResultData);
                    FunActivity.getInstance().unregistActivityInfoReceiver();
                    FunActivity.getInstance().onDestroy();
                }
            });

            String floatFileName = SharePreferenceUtil.getInstance(getApplication()).getShareString("float_last_save_name");
            // The activity dialog is checked only when the agreement is accepted and no floating
            // ad is saved: either no file name is stored or that file under FLOAT_ADVERT_SAVE_PATH
            // is missing.
            if(OrangePrefs.getInstance().getBoolean("ORANGE_APP_AGREE",false)){
                if (TextUtils.isEmpty(floatFileName) || !FileUtil.isFileExist(PlayerAdvertManagerImpl.FLOAT_ADVERT_SAVE_PATH + File.separator + floatFileName)) {//无浮层广告
                    Log.d(TAG, "==检查没有浮层广告，可以加载活动弹窗==");
                    FunActivity.getInstance().checkActivityInfo();
                }
            }


        }
    };

    // 活动启动数据加载
    public void getFloationAction() {
        // Runs on a common thread so the data load does not hold up the main-handler runnable that
        // calls it.
        GlobalApplication.getInstance().runOnCommonThread(new Runnable() {
            @Override
            public void run() {
                FloatingActivityManager.getInstance().loadActivityData();
            }
        });
    }

    public void syncPayPackageInfo(){
        Log.d(TAG, "==Application启动同步会员包==");
        PayInfoSync.syncPackageInfo(null,false);
    }

    public void loadAdJson(){
        // Nothing loads once the stored count reaches 3; below that, any launch whose date matches
        // the stored load time is skipped.
        if (OrangePrefs.getInstance().getInt("key_cricle_count",0) >= 3){//已经达到请求上限
            return;
        }
        long currentLauncherTime = System.currentTimeMillis();
        long lastLauncherTime  = OrangePrefs.getInstance().getLong("key_time_load_guild_ad");
        // Comparing formatted dates in the default locale and time zone makes the gate
        // calendar-based, not 24-hour: a last load at 23:00 and a launch at 01:00 the next day
        // differ and proceed.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String currLauncherDate = format.format(new Date(currentLauncherTime));
        String lastLauncherDate = format.format(new Date(lastLauncherTime));
        Log.d(TAG, "loadAdJson,lastLauncherTime:" + lastLauncherDate + ", currLauncherTime:" + currLauncherDate);
        // 判断当前加载启动页广告和上次加载广告是否为同一天
        if(currLauncherDate.equals(lastLauncherDate)){
            // 一天之内只会加载一次广告json
            return;
        }
        // 距上次加载超过五天时重置引导视频播放标记
        if ((currentLauncherTime - lastLauncherTime) >  5 * 24 * 60 * 60 * 1000){
            // The threshold is 5 * 24 * 60 * 60 * 1000 = 432,000,000 ms, still within int range
            // before widening; a gap of six days (518,400,000 ms) sets the flag to 1.
            OrangePrefs.getInstance().putInt("key_day_play_guild_video",1);
        }
        PlayInitDataManager.getInstance().loadGuideAd();
    }

}
