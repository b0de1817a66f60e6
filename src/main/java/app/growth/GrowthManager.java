/*
 * Keeps one shared coordinator for the growth features: the mission, planting, tip and ad
 * managers, the stored account id, and the activity currently on screen. init registers with
 * EventBus and the time-tick broadcast, then posts initRunnable on the work handler; that runnable
 * builds the managers, reloads server data, reconciles the account, prunes old records, and only
 * then sets initialized. Every minute-tick and every event handler checks initialized, so nothing
 * reaches the managers before that point. Bus events arrive on the main thread. Dialogs and toasts
 * use the activity that ActivityLifecycleTracker last saw resumed.
 */
package app.growth;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;

import org.greenrobot.eventbus.Subscribe;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import app.account.AccountFacade;
import app.core.AppConfig;
import app.core.GlobalApplication;
import app.prefs2.OrangePrefs;
import growth.ads.AdManager;
import app.growth.anim.PlantingManager;
import app.growth.dialog.DialogLauncher;
import growth.mission.MissionManager;
import app.partner.AppType;

import tv.fun.orange.base.BaseUMActivity;
import tv.fun.orange.common.utils.FunDateTimer;
import tv.fun.orange.growth.R;
import tv.fun.orange.growth.dialog.GrowthToastDialog;
import tv.fun.orange.growth.event.EventEnergyChange;
import tv.fun.orange.growth.event.EventGetGrowthMainPage;
import tv.fun.orange.growth.event.EventMissionDone;
import tv.fun.orange.growth.event.EventOpenBox;
import tv.fun.orange.growth.mission.MissionInfo;
import tv.fun.orange.growth.mission.UserInfo;
import tv.fun.orange.growth.planting.TreeInfo;
import tv.fun.orange.growth.utils.TipController;
import tv.fun.orange.mediavip.event.LoginEvent;
import tv.fun.orange.mediavip.event.LogoutEvent;

/**
 * 成长体系管理器
 */
public class GrowthManager {
    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    public static GrowthManager instance;

    public MissionManager missionManager;
    public PlantingManager plantingManager;
    public AdManager advertManager;

    public TipController tipController;
    /**
     * Set only at the end of initRunnable; isInitialized, onTimeTick, the login/logout handlers
     * and resumeTasks/pauseTasks do nothing until then.
     */
    public boolean initialized = false;

    public ActivityLifecycleTracker lifecycleCallbacks = null;
    /**
     * Holds the last resumed activity weakly so a finished activity can still be collected; it is
     * not cleared on pause, so it may point at an activity that is no longer in front.
     */
    public WeakReference<Activity> activityRef;

    /**
     * Double-checked creation under the class lock, so racing first calls still build a single
     * instance.
     */
    public static GrowthManager getInstance() {
        if (instance == null) {
            synchronized (GrowthManager.class) {
                if (instance == null) {
                    instance = new GrowthManager();
                }
            }
        }
        return instance;
    }

    public final void initTipController() {
        if (tipController == null) {
            tipController = TipController.newTipController();
        }
    }

    public boolean isInitialized() {

        return initialized;
    }

    /**
     * Order matters: the managers must exist before refreshAll and checkAccount use them, and
     * initialized is set before onTimeTick, which would otherwise return at once.
     */
    public Runnable initRunnable = new Runnable() {
        @Override
        public void run() {
            Log.d("OrangeGrowth", "start init");

            initMissionManager();
            initPlantingManager();
            initTipController();

            refreshAll();
            checkAccount();
            clearExpiredRecords();

            initialized = true;

            onTimeTick();
        }
    };

    /**
     * Reloads mission and planting state, e.g. after init or an account change; each getter
     * creates its manager on demand, so this works even before initRunnable has run.
     */
    public final void refreshAll() {
        getMissionManager().loadMainPage();
        getMissionManager().loadSignInfo();
        getMissionManager().checkDailyReset();
        getPlantingManager().loadPlantMainPage(false);
        getPlantingManager().postUserInfo();
    }

    /**
     * Called once a minute by timeTickReceiver and at the end of init; the work is moved onto the
     * common thread so the broadcast or caller thread is not held up.
     */
    public void onTimeTick() {
        if (!initialized)
            return;
        GlobalApplication.getInstance().runOnCommonThread(new Runnable() {
            @Override
            public void run() {
                getMissionManager().onTimeTick();
                getPlantingManager().onTimeTick();
                getTipController().onTimeTick();
            }
        });
    }

    /**
     * isDelay picks the first-run delay: 60 * 1000 = 60000 ms, or 50 ms otherwise. Removing any
     * pending initRunnable first means repeated calls before it runs leave only one queued run.
     * Both app types checked at the top skip the growth system entirely. When already initialized,
     * only the "jsyx_orange" brand gets an immediate extra tick.
     */
    public void init(boolean isDelay) {
        Log.d("OrangeGrowth", "growth init isInit=" + initialized);

        if (AppType.isOrangeMovie() || AppType.isOrangeChild()) {
            return;
        }

        if (initialized) {
            if ("jsyx_orange" .equals(AppConfig.brand)) {
                onTimeTick();
            }
            return;
        }
        if (GlobalApplication.getApplication() == null) {
            return;
        }

        //监听账号的登录登出
        if (!EventBus.getDefault().isRegistered(this)) {
            // The guard keeps repeated init calls from registering the same subscriber twice.
            EventBus.getDefault().register(this);
        }

        GlobalApplication.getInstance().getWorkHandler().removeCallbacks(initRunnable);
        if (isDelay) {
            GlobalApplication.getInstance().getWorkHandler().postDelayed(initRunnable, 60 * 1000);
        } else {
            GlobalApplication.getInstance().getWorkHandler().postDelayed(initRunnable, 50);
        }

        //监听时间Tick广播事件
        registerTimeTickReceiver();
    }

    public final void initMissionManager() {
        if (missionManager == null) {
            Log.d("OrangeGrowth", "initMissionManager");
            missionManager = new MissionManager();
        }
    }

    public final void initPlantingManager() {
        if (plantingManager == null) {
            Log.d("OrangeGrowth", "initPlantingManager");
            plantingManager = new PlantingManager();
        }
    }



    public final void initAdvertManager() {
        if (advertManager == null) {
            Log.d("OrangeGrowth", "initAdvertIncentiveManager");
            advertManager = new AdManager();
        }
    }

    /**
     * Only QR-code logins after initialization count. checkAccount runs before refreshAll so local
     * progress is wiped before data for the new account loads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountLogin(LoginEvent event) {
        if (!event.isQrLogin() || !isInitialized()) {
            return;
        }
        checkAccount();
        refreshAll();
    }

    /**
     * Local progress is always wiped on logout, and the id saved afterwards is whatever
     * AccountFacade reports once logged out, becoming the baseline for the next checkAccount.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountLogout(LogoutEvent event) {
        if (!isInitialized()) {
            return;
        }
        resetAccountData();
        saveAccountId(AccountFacade.getAccountId());
        refreshAll();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCumulativeEnergyChange(EventEnergyChange event) {
        // Only an ADD_PEST energy change with a tree already loaded can show the pest dialog.
        if (null == GrowthManager.getInstance().getPlantingManager().getTreeInfo() || event.getType() != EventEnergyChange.ADD_PEST) {
            return;
        }
        showPickPestDialog();
    }

    /**
     * A successful main-page load can reveal a pest, so the same pest-dialog checks run as for an
     * energy change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGrowthMainPage(EventGetGrowthMainPage event) {
        if (event.isSuccess()) {
            showPickPestDialog();
        }
    }

    /**
     * A level gain wins over the mission type: it shows the user toast even for a media_play
     * mission. Otherwise only media_play shows a mission toast; sign_in and any other type show
     * nothing. Both toasts need the current activity to be a FragmentActivity for its fragment
     * manager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMissionDoneEvent(EventMissionDone event) {
        if (null == event || !event.isSuccess()) {
            return;
        }
        MissionInfo missionInfo = event.getMissionInfo();
        if (null == missionInfo) {
            return;
        }

        Log.d("OrangeGrowth", "task=" + missionInfo.getHandleType() + " is done");

        if (event.getAddLevel() > 0) {
            UserInfo userInfo = getMissionManager().getUserInfo();
            if (null != userInfo && getCurrentActivity() instanceof FragmentActivity) {
                FragmentActivity fragmentActivity = (FragmentActivity) getCurrentActivity();
                GrowthToastDialog.createForUser(userInfo).show(fragmentActivity.getSupportFragmentManager(), "growthToastDialog");
            }
        } else if ("media_play".equalsIgnoreCase(missionInfo.getHandleType())) {
            if (getCurrentActivity() instanceof FragmentActivity) {
                FragmentActivity fragmentActivity = (FragmentActivity) getCurrentActivity();
                GrowthToastDialog.createForMission(missionInfo).show(fragmentActivity.getSupportFragmentManager(), "growthToastDialog");
            }
        } else if ("sign_in".equalsIgnoreCase(missionInfo.getHandleType())) {
            //签到任务不弹提示
        }
    }

    /**
     * The push switch defaults to 1 (on); any other stored value silences this toast. Both the
     * planting manager and the event must allow opening.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenBox(EventOpenBox event) {
        if (OrangePrefs.getInstance().getInt("key_setting_push_switch", 1) != 1) {
            return;
        }
        if (getPlantingManager().canOpenBox() && event.isCanOpen()) {
            GlobalApplication.getInstance().showToast(R.string.growth_toast_to_open_box);
        }
    }

    /**
     * Shows the dialog only when all hold: the current activity is a BaseUMActivity and the home
     * activity, a pest exists, its count is below 3 (2 shows, 3 does not), the push switch is 1,
     * and the tip controller allows it.
     */
    public final void showPickPestDialog() {
        Activity activity = getCurrentActivity();
        if (activity instanceof BaseUMActivity) {
            BaseUMActivity baseActivity = (BaseUMActivity) activity;

            if (!baseActivity.isHomeActivity() || !getPlantingManager().getEnergyManager().hasPest()) {
                return;
            }

            if (getPlantingManager().getEnergyManager().getPest().getNum() >= 3) {
                return;
            }

            int pushSwitch = OrangePrefs.getInstance().getInt("key_setting_push_switch", 1);

            if (pushSwitch == 1) {
                if (getTipController().canShowPickPest()) {
                    DialogLauncher.showPickPest(baseActivity.getSupportFragmentManager());
                }
            }
        }
    }

    /**
     * The null check on lifecycleCallbacks makes this register at most once per manager; on API
     * levels below 14 nothing is registered and activityRef stays null.
     */
    public void registerLifecycleCallbacks(Application application) {
        Log.d("OrangeGrowth", "registerActivityLifecycleCallbacks application is valid: " + (application != null));
        if (application == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && lifecycleCallbacks == null) {
            lifecycleCallbacks = new ActivityLifecycleTracker();
            application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    public void resumeTasks() {
        if (!isInitialized()) {
            return;
        }
        getMissionManager().startPlay();
        getPlantingManager().startPlay();
        // messages are pulled at once and every third tick while the video plays
        getPlantingManager().beginPlaying();
    }

    /**
     * Reverses resumeTasks, stopping both managers and resetting the planting play state.
     */
    public void pauseTasks() {
        if (!isInitialized()) {
            return;
        }
        getMissionManager().stopPlay();
        getPlantingManager().stopPlay();
        getPlantingManager().resetPlay();
    }

    private boolean timeTickReceiverRegistered = false;

    /**
     * The flag prevents a second registration of the same receiver. ACTION_TIME_TICK is sent once
     * a minute and only to receivers registered in code, which is why it is registered here rather
     * than in a manifest.
     */
    public final void registerTimeTickReceiver() {
        if (timeTickReceiverRegistered) {
            return;
        }
        timeTickReceiverRegistered = true;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        //注册广播
        GlobalApplication.getApplication().registerReceiver(timeTickReceiver, intentFilter);
    }

    /**
     * Goes through getInstance rather than the enclosing instance, though both are the same
     * singleton.
     */
    public final BroadcastReceiver timeTickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getInstance().onTimeTick();
        }
    };

    /**
     * Works in seconds: 2592000 = 30 × 24 × 3600, so the cutoff is now minus 30 days, and rows
     * older than it are deleted.
     */
    public final void clearExpiredRecords() {
        //清除30天前的数据
        long timeThirtyDays = FunDateTimer.getCurrentTimeMillis() / 1000 - 2592000L;
        PointsDao.getInstance().deleteBefore(timeThirtyDays);
    }

    /**
     * An empty stored id, as on first run, never triggers a reset. Example: stored "A", current
     * "B" resets and stores "B"; stored "A", current null also resets, since "A" does not equal
     * null, and stores "".
     */
    public final void checkAccount() {
        String accountId = AccountFacade.getAccountId();
        String localAccountId = getStoredAccountId();
        if (!TextUtils.isEmpty(localAccountId) && !localAccountId.equals(accountId)) {
            resetAccountData();
        }
        saveAccountId(accountId);
        Log.d("OrangeGrowth", "checkoutAccountId accountId=" + accountId + " localAccountId=" + localAccountId);
    }

    /**
     * Clears play time, play count and energy. Users who have not seen the planting guide start
     * with 5 energy instead. saveToLocal comes last so the reset value, including the 5, is what
     * gets persisted.
     */
    public final void resetAccountData() {
        getMissionManager().savePlayTime(0);
        getPlantingManager().savePlayCount(0);
        getPlantingManager().getEnergyManager().reset();

        //未显示过引导页时体力值设为5
        if (!OrangePrefs.getInstance().getBoolean("key_plant_guide_page_show", false)) {
            getPlantingManager().getEnergyManager().setEnergies(5);
        }

        getPlantingManager().getEnergyManager().saveToLocal();
    }


    /**
     * Null or empty ids are stored as "", which checkAccount treats as no previous account.
     */
    public final void saveAccountId(String accountId) {
        OrangePrefs.getInstance().putString("key_growth_account_id", TextUtils.isEmpty(accountId) ? "" : accountId);
    }

    public final String getStoredAccountId() {
        return OrangePrefs.getInstance().getString("key_growth_account_id", "");
    }

    /**
     * Each of these getters creates its manager on first use, so callers never get null from them.
     */
    public MissionManager getMissionManager() {
        initMissionManager();
        return missionManager;
    }

    public AdManager getAdvertManager() {
        initAdvertManager();
        return advertManager;
    }

    public PlantingManager getPlantingManager() {
        initPlantingManager();
        return plantingManager;
    }

    public TipController getTipController() {
        initTipController();
        return tipController;
    }

    public final Activity getCurrentActivity() {
        if (activityRef == null) {
            return null;
        }
        return activityRef.get();
    }

    /**
     * The UserInfo from the mission manager takes priority over the planting TreeInfo; if neither
     * is loaded the default is "" here, 2 for getSex and 0 for getPoints.
     */
    public String getNickName() {
        UserInfo userInfo = getMissionManager().getUserInfo();
        if (userInfo != null) {
            return userInfo.getNickName();
        }
        TreeInfo treeInfo = getPlantingManager().getTreeInfo();
        if (treeInfo != null) {
            return treeInfo.getNickName();
        }
        return "";
    }

    public int getSex() {
        UserInfo userInfo = getMissionManager().getUserInfo();
        if (userInfo != null) {
            return userInfo.getSex();
        }
        TreeInfo treeInfo = getPlantingManager().getTreeInfo();
        if (treeInfo != null) {
            return treeInfo.getSex();
        } else {
            return 2;
        }
    }

    public int getPoints() {
        UserInfo userInfo = getMissionManager().getUserInfo();
        if (userInfo != null) {
            return userInfo.getPoints();
        }
        TreeInfo treeInfo = getPlantingManager().getTreeInfo();
        if (treeInfo != null) {
            return treeInfo.getPoints();
        }
        return 0;
    }

    public String getMissionSource() {
        return getMissionManager().getAccountId();
    }

    public int getMissionValue() {
        return getMissionManager().getLevel();
    }

    /**
     * Unlike the getters, each setter writes to both UserInfo and TreeInfo when they are present,
     * keeping the two copies in step.
     */
    public void setNickName(String nickname) {
        UserInfo userInfo = getMissionManager().getUserInfo();
        if (userInfo != null) {
            userInfo.setNickName(nickname);
        }
        TreeInfo treeInfo = getPlantingManager().getTreeInfo();
        if (treeInfo != null) {
            treeInfo.setNickName(nickname);
        }
    }

    public void setSex(int sex) {
        UserInfo userInfo = getMissionManager().getUserInfo();
        if (userInfo != null) {
            userInfo.setSex(sex);
        }
        TreeInfo treeInfo = getPlantingManager().getTreeInfo();
        if (treeInfo != null) {
            treeInfo.setSex(sex);
        }
    }

    public void setPoints(int point) {
        UserInfo userInfo = getMissionManager().getUserInfo();
        if (userInfo != null) {
            userInfo.setPoints(point);
        }
        TreeInfo treeInfo = getPlantingManager().getTreeInfo();
        if (treeInfo != null) {
            treeInfo.setPoints(point);
        }
    }

    /**
     * Only onActivityResumed does anything: it replaces activityRef with the newly resumed
     * activity, which the dialog and toast code reads through getCurrentActivity.
     */
    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            Log.d("OrangeGrowth", "onActivityResumed");
            activityRef = new WeakReference<Activity>(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }
}
