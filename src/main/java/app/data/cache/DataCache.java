/*
 * Holds the process's TerminalInfo and decides, when first created, whether to restore it. The
 * constructor runs initCache, which starts decoding any stored key on a background thread and then
 * either consumes a one-shot preference flag or calls restoreFromCache. A restore happens only
 * when isRestarted judges that the process came back after a prior login. Then, per
 * OttContext.getLoadType, it either parses terminal.json from the app's files directory and starts
 * services, or starts the auto-login service.
 */
package app.data.cache;

import android.os.SystemClock;

import app.utils.AndroidUtils;
import app.file.FileUtils;
import app.utils.JsonUtils;
import app.utils.SharedPrefs;
import app.common.StringCodec;
import app.utils.StringUtils;
import app.config2.DeviceManager;
import app.config2.SystemProperties2;

import app.config.SysPropertiesProxy;
import app.context.OttContext;

import com.lanvezo.ott.utils.LogUtils;

import java.text.SimpleDateFormat;

public class DataCache {
	public static final String TAG = "DataCache";
	public static final String PRE_KEY_SYS_START_TIME = "sys.start_time";
	/**
	 * Read through SysPropertiesProxy with "0" as the default; only "1", in any case, counts as a
	 * prior login.
	 */
	public static final String SYS_PROPERTY_LOGINED = "dev.bestv.ott_logined";
	public static DataCache instance;

	public boolean initialized = false;
	public boolean restored = false;

	public TerminalInfo terminalInfo = new TerminalInfo();

	public DataCache() {
		try {
			initCache();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Not synchronized. OttContext.init calls this after marking itself initialized, so a nested
	 * OttContext.getInstance from here does not re-run init.
	 */
	public static DataCache getInstance() {
		if (instance == null) {
			instance = new DataCache();
		}
		return instance;
	}

	/**
	 * Returns false when not restarted, for load type NONE, or on any exception; otherwise it
	 * returns the result of the chosen restore.
	 */
	public final boolean restoreFromCache() {
		boolean ret = false;
		try {
			if (isRestarted()) {
				int cacheLoadType = OttContext.getInstance().getLoadType();
				if (cacheLoadType == OttContext.DATA_CACHE_LOAD_TYPE_LOCAL) {
					ret = loadCacheIfRestarted();
				} else if (cacheLoadType == OttContext.DATA_CACHE_LOAD_TYPE_REQ) {
					ret = triggerLogin();
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return ret;
	}

	public final String getOperTerminalPath() {
		return OttContext.getInstance().getFilesDirPath() + "/operTerminal.json";
	}

	public final String getTerminalPath() {
		return OttContext.getInstance().getFilesDirPath() + "/terminal.json";
	}


	public final void initCache() {
		LogUtils.debug(TAG, "call initCache");

		String permentKey = SystemProperties2.getInstance().getPermentKey();
		// Decoding is asynchronous, so permentKey may still be null when initCache returns, even
		// though initialized is already true.
		if(StringUtils.isNotBlank(permentKey)){
			initialized = true;
			loadPermentKey(permentKey);
		}
		// The DataCacheLastVersion preference skips one restore: when present it is removed, and
		// restoreFromCache is not called this time.
		if (SharedPrefs.getInstance().contains(OttContext.getInstance().getContext(), "DataCacheLastVersion")) {
			SharedPrefs.getInstance().remove(OttContext.getInstance().getContext(), "DataCacheLastVersion");
		} else {
			//启动进行缓存加载处理
			restoreFromCache();
		}
		terminalInfo.reset();
		LogUtils.debug(TAG, "end initCache");
	}
	public boolean isCacheLoaded() {
		return restored;
	}

	public boolean isInitialized() {
		return initialized;
	}

	public final boolean isRestarted() {
		boolean restarted;
		try {
			if (!DeviceManager.getInstance().isThirdPartyStb()) {
				String logined = SysPropertiesProxy.getInstance().getProperty(
						SYS_PROPERTY_LOGINED, "0");
				LogUtils.debug(TAG, "call isRestarted, logined : " + logined);
				restarted = "1".equalsIgnoreCase(logined);
			} else {
				LogUtils.debug(TAG, "Not in BesTV-self STB");
				if (OttContext.getInstance().getLoadType() == OttContext.DATA_CACHE_LOAD_TYPE_NONE) {
					restarted = false;
				} else {
					// Wall-clock time minus time since boot gives the boot moment; for example,
					// now 1,000,000 ms and elapsed 200,000 ms give 800,000.
					long startTime = System.currentTimeMillis() - SystemClock.elapsedRealtime();
					long lastStartTime = AndroidUtils.getLongPreference(OttContext.getInstance()
							.getContext(), PRE_KEY_SYS_START_TIME, 0L);
					LogUtils.debug(TAG, "startTime is " + startTime + "lastStartTime is " + lastStartTime);
					// The computed boot time must be later than this cutoff, which is parsed from
					// a fixed date string; the cutoff stays 0 if parsing fails.
					long limitTime = 0;
					try {
						SimpleDateFormat formatcurrentTime = new SimpleDateFormat("yyyy-MM-dd");
					long currentTimeNum = formatcurrentTime.parse("2017-01-02")
							.getTime();
						limitTime = currentTimeNum;
					}catch (Throwable e) {
						e.printStackTrace();
						}
					//如果启动时间和上次记录时间间隔在30秒以内视为热机
					if (lastStartTime > 0 && startTime > limitTime
							&& Math.abs(startTime - lastStartTime) < 30 * 1000) {
						// Example: a 12,000 ms gap from the saved boot time counts as a restart
						// and a 45,000 ms gap does not; a missing saved value (0) never does.
						restarted = true;
					} else {
						restarted = false;
					}
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
			restarted = false;
		}
		LogUtils.debug(TAG, "isRestarted() return " + restarted);
		return restarted;
	}

	/**
	 * On success, marks the cache initialized and restored, then starts the daemon service and the
	 * started broadcasts; on failure nothing is started.
	 */
	public boolean loadCacheIfRestarted() {
		LogUtils.debug(TAG, "loadCacheIfRestarted");

		boolean result = false;
		try {
			result = loadCache();
			if (result) {
				initialized = true;
				restored = true;
				OttContext.getInstance().startDaemonService();
				OttContext.getInstance().notifyOttStarted();
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * A null parse result or any exception leaves terminalInfo unchanged and returns false; a
	 * failure on operTerminal.json also stops before terminal.json is read.
	 */
	public final boolean loadCache() {
		boolean result = false;
		try {
			CacheMarker marker = JsonUtils.fromJson2(FileUtils.readString(getOperTerminalPath()),
					CacheMarker.class);
			TerminalInfo termInfo = JsonUtils.fromJson2(FileUtils.readString(getTerminalPath()),
					TerminalInfo.class);
			if (termInfo != null) {
				terminalInfo = termInfo;
				result = true;
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return result;
	}

	public void onSyncFlag(boolean force) {
	}

	public String permentKey = null;

	/**
	 * Each call starts a new thread; a blank key leaves permentKey as it was.
	 */
	public void loadPermentKey(final String key){
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					if(StringUtils.isNotBlank(key)){
						permentKey = StringCodec.decode(key);
					}
					LogUtils.debug(TAG,"permentKey is "+permentKey);
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * Returns true once the service start was requested, without waiting for any login outcome.
	 */
	public boolean triggerLogin() {
		boolean result = false;
		try {
			LogUtils.debug(TAG, "trigger login service because of restart");
			OttContext.getInstance().startAutoLoginService();
			result = true;
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return result;
	}

}
