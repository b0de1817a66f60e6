/*
 * Serves as the Tinker application delegate that sets up the app in every process except
 * BoostMultiDex's optimize process, where the constructor, onBaseContextAttached and onCreate each
 * return early. The constructor records the instance and logs the patch load result.
 * onBaseContextAttached wires the global application, device strategy, prefs and AppInitializer in
 * a fixed order. onCreate then starts AppInitializer only in the main process, which subclasses
 * define through isMainProcess. Static helpers keep launch and usage bookkeeping in OrangePrefs: a
 * first-start flag, a daily time-lock reset, and accumulated use time and play counts.
 */
package tv.fun.orange.base;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.os.SystemClock;
import android.util.Log;

import com.bytedance.boost_multidex.BoostMultiDex;
import com.tencent.tinker.anno.Keep;
import com.tencent.tinker.entry.DefaultApplicationLike;
import com.tencent.tinker.lib.util.TinkerLog;
import com.tencent.tinker.loader.shareutil.ShareIntentUtil;
import com.tencent.tinker.loader.shareutil.ShareTinkerInternals;

import app.core.GlobalApplication;
import app.prefs2.OrangePrefs;
import app.common.device.StrategyConfig;
import app.core.util.LaunchTimePrinter;
import app.playback.config.PlaybackState;
import app.common.core.init.AppInitializer;
import app.common.core.init.PatchListener;
import patch.tinker.TinkerManager;
import com.tencent.tinker.lib.library.TinkerLoadLibrary;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import tv.fun.orange.customize.DeviceStrategyImpl;

@Keep
public abstract class BaseApplication extends DefaultApplicationLike {

    public static final String TAG = "BaseApplication";
    /**
     * Assigned before the optimize-process check, so it is set in every process, including the one
     * that skips setup.
     */
    public static BaseApplication sInstance;

    /**
     * Start of the current usage interval in epoch milliseconds; it stays 0 until
     * resetAppStartTime runs, and saveUseTimeAndPlayvv measures from it.
     */
    public static long sAppStartTime;
    /**
     * True while the current run is within 24 hours of the first recorded start; only
     * initFirstStartAppTag sets it.
     */
    public static boolean sFirstStartApp;

    public static long getAppStartTime(){
        return sAppStartTime;
    }

    public BaseApplication(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                           long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
        sInstance = this;

        // Returning here in the optimize process skips the launch-time mark and the Tinker patch
        // logging below.
        if (isMultiDexProcess()) {
            // 仅在 : multidex 进程执行
            Log.d(TAG, "create instance, isMultiDexProcess return");
            return;
        }

        LaunchTimePrinter.markAppStart();

        TinkerLog.i(TAG, "============[Tinker]local tinkerId is " + ShareTinkerInternals.getManifestTinkerID(application) + "============");
        int errorCode = ShareIntentUtil.getIntentReturnCode(tinkerResultIntent);
        // A return code of 0 means the patch loaded; any other value is logged as the error code.
        if (errorCode == 0) {
            TinkerLog.i(TAG, "============[Tinker]patch load success" + "(costTime:" + ShareIntentUtil.getIntentPatchCostTime(tinkerResultIntent) + ")============");
        } else {
            TinkerLog.i(TAG, "============[Tinker]patch load fail" + "(errorCode:" + errorCode + ")============");
        }
    }

    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);

        Log.d(TAG, "onBaseContextAttached");

        // The native ABI install runs before the optimize-process check, so it is limited only by
        // isMainProcess.
        if (isMainProcess()) {
            TinkerLoadLibrary.installNavitveLibraryABI(this, "armeabi");
        }

        if (isMultiDexProcess()) {
            // 仅在 : multidex 进程执行
            Log.d(TAG, "onBaseContextAttached, isMultiDexProcess return");
            return;
        }

        long st = SystemClock.elapsedRealtime();
        Log.d("jdoe", "MultiDex.install cost time:" + (SystemClock.elapsedRealtime() - st));
        LaunchTimePrinter.markMultidexInstall();

        // GlobalApplication gets the real Application here; BaseUMActivity.onCreate treats a null
        // application as a sign that this setup never ran and finishes.
        GlobalApplication.getInstance().setApplication(this.getApplication());
        StrategyConfig.setStrategy(new DeviceStrategyImpl());
        OrangePrefs.getInstance();
        AppInitializer.attach(this);
        AppInitializer.init();

        AppInitializer.setDebugMode(true);

        // The patch listener is registered before TinkerManager.getInstance is queried below.
        TinkerManager.setPatchListener(new PatchListener());

        AppInitializer.initAfterAttach(this);

        TinkerManager tinkerManager = TinkerManager.getInstance(getApplication());
        Log.d(TAG, "Tinker[isMainProcess:" + tinkerManager.isMainProcess() + ",isTinkerLoaded:" + tinkerManager.isTinkerLoaded() + "]");
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Log.d(TAG, "onCreate: ");

        if (isMultiDexProcess()) {
            // 仅在 : multidex 进程执行
            Log.d(TAG, "onCreate, isMultiDexProcess return");
            return;
        }

        // Other non-optimize processes get only the attach-time setup, not AppInitializer.start.
        if (isMainProcess()) {
            AppInitializer.start();
        }
    }

    /**
     * 获取当前进程名
     */
    public String getProcessName(Context context) {
        // Finds the entry whose pid matches this process; returns null when the system gives no
        // list, and "" when no entry matches.
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();
        if (processInfoList == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
            if (processInfo.pid == Process.myPid()) {
                return processInfo.processName;
            }
        }
        return "";
    }

    /**
     * Asks for only the top task and reports true when its top activity belongs to this package; a
     * null list or a SecurityException yields false.
     */
    public boolean isForeground(){
        ActivityManager manager;
        String packagename = getApplication().getPackageName();

        try {
            manager = (ActivityManager) getApplication().getSystemService(Context.ACTIVITY_SERVICE);

            List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
            if (runningTaskInfos != null) {
                ActivityManager.RunningTaskInfo runningTaskInfo = runningTaskInfos.get(0);
                if (null != runningTaskInfo) {
                    final String activityOnTop = runningTaskInfo.topActivity.getPackageName();
                    if (packagename.equals(activityOnTop)) {
                        return true;
                    }
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
            Log.e(TAG, "isForeground Exception:" + e);
        }
        return false;
    }

    public abstract boolean isMainProcess();

    public boolean isMultiDexProcess() {
        // Resolves the current process name on each call and lets BoostMultiDex decide whether it
        // is the optimize process.
        return BoostMultiDex.isOptimizeProcess(this.getProcessName(getApplication()));
    }

    public static void initFirstStartAppTag() {
        // The first-start time is recorded once, on the first call, and marked by ORANGE_APP_START.
        if (!OrangePrefs.getInstance().getBoolean("ORANGE_APP_START")) {
            OrangePrefs.getInstance().putLong("first_start_app_time", System.currentTimeMillis());
            OrangePrefs.getInstance().putBoolean("ORANGE_APP_START", true);
        }
        long old = OrangePrefs.getInstance().getLong("first_start_app_time");
        long time = System.currentTimeMillis() - old;
        Log.d(TAG, "initFirstStartAppTag, time:" + time);
        // Example: with the first start stored at T, a call at T+2h gives 7,200,000 ms, under
        // 86,400,000, so the flag is true; at T+25h it is false.
        if (time < 24 * 60 * 60 * 1000) {
            sFirstStartApp = true;
        } else {
            sFirstStartApp = false;
        }
    }

    public static void resetAppStartTime() {
        sAppStartTime = System.currentTimeMillis();
    }

    public static void saveAppLaunchTime(){

        // In this pattern, characters 8–10 are the day of month and 11–13 the hour, which the
        // substrings below compare.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH",Locale.getDefault());
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String str = formatter.format(curDate).toString();

        boolean mTimeLock = OrangePrefs.getInstance().getBoolean("key_set_time_lock");
        boolean mTimeLockFlag = OrangePrefs.getInstance().getBoolean("key_time_out");
        int time_lock_type = OrangePrefs.getInstance().getInt("key_time_lock_type");

        // Reset logic applies only when the lock is set, its timed-out flag is false and the lock
        // type is 1.
        if(mTimeLock && !mTimeLockFlag && time_lock_type ==1){
            String mTimeLockTime = OrangePrefs.getInstance().getString("key_time_lock_launch_time");
            Log.i("TimeLockService", "上次启动 day:" + mTimeLockTime.substring(8, 10));
            Log.i("TimeLockService", "本次启动 day:" + str.substring(8, 10));
            Log.i("TimeLockService", "本次启动 hour:" + str.substring(11, 13));
            // Example: a stored day "07" and a current day "08" at hour "06" clears the timeout
            // and the watched time; at hour "03" the next branch returns instead.
            if (!mTimeLockTime.substring(8, 10).equals(str.substring(8, 10)) && Integer.parseInt(str.substring(11, 13))>=5  ) {
                Log.i("TimeLockService", "第二天5时，需要重置每天锁");
                OrangePrefs.getInstance().putBoolean("key_time_out",false);
                OrangePrefs.getInstance().putInt("key_looked_time", 0);
            } else if (!mTimeLockTime.substring(8, 10).equals(str.substring(8, 10))) {
                // Before 05:00 on a new day the earlier day is kept, so a later launch still resets.
                return;
            }

        }

        // Written even when the lock is off (skipped only before 05:00 on a new day while the lock
        // is active), so the next run compares against the last launch.
        OrangePrefs.getInstance().putString("key_time_lock_launch_time", str);
        Log.i("TimeLockService", "app启动时刻:" + str.toString());

    }

    public static void saveUseTimeAndPlayvv() {
        // Elapsed time is truncated to whole seconds, so 90,500 ms adds 90 to the stored daily
        // total.
        long time = (System.currentTimeMillis() - sAppStartTime) / 1000;
        long usetime = OrangePrefs.getInstance().getLong("key_day_usetime") + time;
        // Adds only the retries since the last save: with a stored vv of 4, retryCount 12 and
        // playCount 9, vv becomes 7.
        int vv = OrangePrefs.getInstance().getInt("key_day_vv") + PlaybackState.retryCount.get() - PlaybackState.playCount;
        // The start time and playCount are reset after the deltas are taken, so the next call
        // counts only new time and plays.
        resetAppStartTime();
        PlaybackState.playCount = PlaybackState.retryCount.get();
        OrangePrefs.getInstance().putLong("key_day_usetime", usetime);
        OrangePrefs.getInstance().putInt("key_day_vv", vv);
    }
}
