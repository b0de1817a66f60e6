/*
 * Wires the app into the Tinker hot-patch library and keeps the patch state that the rest of the
 * app reads. The ApplicationLike, the install guard and the crash handler are static fields, so
 * the whole process shares them. The lazily created singleton only carries the Application used
 * for the process lookup. installTinker must run once, early. setApplicationLike must be called on
 * its own before setUpgradeRetryEnable or isTinkerLoaded can use the ApplicationLike. A separate
 * "patch installed" flag lives in shared preferences opened with MODE_MULTI_PROCESS, so the app's
 * processes can share it rather than each keeping its own.
 */
package patch.tinker;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import app.core.GlobalApplication;

import com.tencent.tinker.entry.ApplicationLike;
import com.tencent.tinker.lib.patch.UpgradePatch;
import com.tencent.tinker.lib.service.TinkerPatchForeService;
import com.tencent.tinker.lib.service.TinkerPatchService;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.lib.util.TinkerLog;
import com.tencent.tinker.lib.util.TinkerServiceInternals;
import com.tencent.tinker.lib.util.UpgradePatchRetry;
import com.tencent.tinker.loader.shareutil.ShareIntentUtil;

import app.common.core.init.PatchListener;

import patch.tinker.reporter.PatchLoadReporter;
import patch.tinker.reporter.PatchResultCallback;

import tv.fun.orange.tinker.SampleResultService;

public class TinkerManager {

    /**
     * Guard for installTinker, kept per process, so each process starts with false and installs on
     * its own.
     */
    public static boolean installed = false;
    /**
     * installTinker does not set this field, because its parameter shadows it; only
     * setApplicationLike assigns it, and isTinkerLoaded and setUpgradeRetryEnable read it.
     */
    public static ApplicationLike applicationLike;
    
    public static CrashHandler crashHandler;

    public static TinkerManager instance;
    public static PatchListener patchListener;
    public Application application;

    /**
     * Only the Application from the first call is kept and later arguments are ignored, so
     * isMainProcess always uses that first context.
     */
    public static synchronized TinkerManager getInstance(Application application) {
        if (instance == null) {
            instance = new TinkerManager();
            instance.application = application;
        }
        return instance;
    }

    public static void setPatchListener(PatchListener listener) {
        patchListener = listener;
    }

    /** True in the process named after the package, the one that shows the UI. */
    public boolean isMainProcess() {
        // Walks the running processes to find the entry with this process's pid; a null list or no
        // matching pid yields false.
        ActivityManager am = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        if (am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == android.os.Process.myPid()) {
                    return application.getPackageName().equals(info.processName);
                }
            }
        }
        return false;
    }

    /** True when the engine loaded a patch at start (result code 0). */
    public boolean isTinkerLoaded() {
        return applicationLike != null && ShareIntentUtil.getIntentReturnCode(applicationLike.getTinkerResultIntent()) == 0;
    }

    /**
     * Guarded by the static flag so a second call is ignored; the flag is set only after TinkerInstaller.install
     * returns, so a throw there leaves it false.
     */
    public static void installTinker(ApplicationLike applicationLike) {
        if (installed) {
            TinkerLog.w("Tinker.TinkerManager", "install tinker, but has installed, ignore");
            return;
        }
        TinkerInstaller.install(applicationLike,
            new patch.tinker.reporter.PatchListener(applicationLike.getApplication()),
            new PatchResultCallback(applicationLike.getApplication()),
            new PatchLoadReporter(applicationLike.getApplication()),
            SampleResultService.class,
            new UpgradePatch());

        installed = true;
    }

    /**
     * Requires applicationLike to have been set through setApplicationLike first, otherwise the
     * dereference throws NullPointerException.
     */
    public static void setUpgradeRetryEnable(boolean enabled) {
        UpgradePatchRetry.getInstance(applicationLike.getApplication()).setRetryEnable(enabled);
    }
    
    public static ApplicationLike getApplicationLike() {
        return applicationLike;
    }
    public static void setApplicationLike(ApplicationLike applicationLike) {
        TinkerManager.applicationLike = applicationLike;
    }
    
    public static boolean isPatchInstalled() {
        // Reads the flag that setPatchInstalled and clearPatchInstalled write, and returns false
        // when it has never been written.
        return GlobalApplication.getApplication().getSharedPreferences("tinker_share_config",
                Context.MODE_MULTI_PROCESS).getBoolean("tinker_patch_installed", false);
    }
    
    public static void clearPatchInstalled() {
        // Same write as setPatchInstalled(false); commit stores synchronously and blocks the
        // calling thread until the write finishes.
        GlobalApplication.getApplication().getSharedPreferences("tinker_share_config",
                Context.MODE_MULTI_PROCESS).edit().putBoolean("tinker_patch_installed", false).commit();
    }
    
    public static void setPatchInstalled(boolean installed) {
        GlobalApplication.getApplication().getSharedPreferences("tinker_share_config",
                Context.MODE_MULTI_PROCESS).edit().putBoolean("tinker_patch_installed", installed).commit();
    }
    
    /**
     * Stops both the background and foreground patch services before calling TinkerServiceInternals.killTinkerPatchServiceProcess.
     */
    public static void stopPatchServices(Context context) {
        context.stopService(new Intent(context, TinkerPatchService.class));
        context.stopService(new Intent(context, TinkerPatchForeService.class));
        TinkerServiceInternals.killTinkerPatchServiceProcess(context);
    }
    
    public static void installCrashHandler() {
        // Only the first call creates and registers the handler; later calls leave the current
        // default handler untouched, even one set elsewhere in between.
        if (crashHandler == null) {
            crashHandler = new CrashHandler();
            Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        }
    }
}
