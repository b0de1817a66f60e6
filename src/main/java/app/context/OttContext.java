/*
 * Keeps a process-wide singleton that holds the application Context. getInstance runs init once
 * with AppContextHolder's context; init hands that context to ConfigUpdater, SysPropertiesProxy
 * and QosProxy and then creates DataCache. Later, the stored context resolves the files directory
 * and the version name, starts internal services and sends broadcasts announcing login and
 * startup. getLoadType tells DataCache whether to restore cached files.
 */
package app.context;

import android.content.Context;
import android.content.Intent;

import app.utils.AndroidUtils;
import app.common.device.StrategyConfig;

import app.config.SysPropertiesProxy;
import app.core.AppContextHolder;
import app.data.cache.DataCache;
import app.qos.QosProxy;

import com.lanvezo.ott.manager.authen.ConfigUpdater;
import com.lanvezo.ott.service.AuthenDaemonService;
import com.lanvezo.ott.service.AutoLoginService;
import com.lanvezo.ott.utils.LogUtils;

public class OttContext {
	public static final String TAG = "OttContext";

	/**
	 * Load-type codes checked by DataCache.restoreFromCache: LOCAL reads cached JSON files, REQ
	 * starts the auto-login service, and NONE restores nothing.
	 */
	public static final int DATA_CACHE_LOAD_TYPE_NONE = 0;
	public static final int DATA_CACHE_LOAD_TYPE_LOCAL = 1;
	public static final int DATA_CACHE_LOAD_TYPE_REQ = 2;

	/**
	 * Assigned by getInstance before init runs, so a nested getInstance during init returns this
	 * same object instead of building another.
	 */
	public static OttContext instance;
	public Context context = null;
	/**
	 * Becomes true only after the three helper inits succeed and before DataCache is created. If a
	 * helper throws, it stays false, and a later explicit init call retries the whole sequence.
	 */
	public boolean initialized = false;
	
	/**
	 * Not synchronized. init itself is synchronized and guarded by the initialized flag, so
	 * initialization runs at most once per instance.
	 */
	public static OttContext getInstance() {
		if (instance == null) {
			instance = new OttContext();
			instance.init(AppContextHolder.context);
		}
		return instance;
	}

	public Context getContext() {
		return context;
	}

	/**
	 * Only NONE or LOCAL come from here, so DataCache's REQ branch is not reached through this
	 * method.
	 */
	public int getLoadType() {
		if (StrategyConfig.isVendorOsTV()) {
			return DATA_CACHE_LOAD_TYPE_NONE;
		} else {
			return DATA_CACHE_LOAD_TYPE_LOCAL;
		}
	}

	/**
	 * With no context or a failing lookup this returns an empty string, so DataCache's paths
	 * become, for example, "/terminal.json".
	 */
	public String getFilesDirPath() {
		String path = "";
		try {
			if (context != null) {
				path = context.getFilesDir().getPath();
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return path;
	}

	/**
	 * Every Throwable is caught, so a null context or a failed package lookup yields null rather
	 * than an exception.
	 */
	public String getAppVersionName() {
		String versionName = null;
		try {
			versionName = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return versionName;
	}

	/**
	 * Order matters: the context is stored before the helpers get it, and initialized is set
	 * before DataCache.getInstance, whose constructor calls back into OttContext.getInstance and
	 * getContext.
	 */
	public synchronized void init(Context context) {
		try {
			if (!initialized) {
                LogUtils.debug(TAG, "enter init");
                setContext(context);
                ConfigUpdater.getInstance().init(context);
                SysPropertiesProxy.getInstance().setContext(context);
                QosProxy.getInstance().init(context);
                initialized = true;

                DataCache.getInstance();
                LogUtils.debug(TAG, "leave init");
            }
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * DataCache calls this after a successful restore from cached files; the service is started
	 * before the logined broadcast goes out.
	 */
	public void startDaemonService(){
    	LogUtils.debug(TAG, "start daemon service");
        Intent daemonAuthenIntent = new Intent();
        daemonAuthenIntent.setClass(OttContext.getInstance().getContext(), AuthenDaemonService.class);
        AndroidUtils.startInternalService(context, daemonAuthenIntent);
        
        LogUtils.debug(TAG, "send logined broadcast.");
        Intent intentAction = new Intent("bestv.ott.action.logined");
        AndroidUtils.sendInternalBroadcast(context, intentAction);
    }

    /**
     * Each of the three steps has its own try block, so a failure in one does not stop the later
     * ones.
     */
    public void notifyOttStarted() {
    	LogUtils.debug(TAG, "ottStarted.");		
		try {
			 LogUtils.debug(TAG, "send ottStarted broadcast.");
			Intent intentAction = new Intent("bestv.ott.action.OTT_STARTED");
			AndroidUtils.sendInternalBroadcast(context, intentAction);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		try {
			LogUtils.debug(TAG, "start upgrade service");
			Intent upgradeIntent = new Intent("bestv.ott.action.upgradeservice");
			OttContext.getInstance().getContext().startService(upgradeIntent);
		} catch (Throwable e) {
			LogUtils.debug(TAG, "fail to start upgrade service, because of " + e.toString());
		}
		try {
			LogUtils.debug(TAG, "start inside upgrade service");
			Intent upgradeIntent = new Intent("bestv.ott.action.inside.upgrade.service.upgrade");
			AndroidUtils.startInternalService(OttContext.getInstance().getContext(), upgradeIntent);
		} catch (Throwable e) {
			LogUtils.debug(TAG, "fail to start inside-upgrade service, because of " + e.toString());
		}
	}

	public void setContext(Context context) {
		this.context = context;
	}

	/**
	 * DataCache.triggerLogin calls this for the REQ load type.
	 */
	public void startAutoLoginService() {
		LogUtils.debug(TAG, "start auto login service");
		Intent daemonAuthenIntent = new Intent();
		daemonAuthenIntent.setClass(OttContext.getInstance().getContext(), AutoLoginService.class);
		AndroidUtils.startInternalService(context, daemonAuthenIntent);
	}
}
