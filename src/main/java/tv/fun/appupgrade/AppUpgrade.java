/*
 * Sets up and starts the app self-upgrade flow. A caller builds an UpgradeConfig through
 * UpgradeBuilder and passes it once to init on the AppUpgrade singleton. init wires the reporter,
 * the API client, a new UpgradeProcessor, the preferences store and the manager, and startUpgrade
 * does nothing until that has happened. Each startUpgrade call first reports the install outcome
 * of any earlier downloaded patch or full package whose version was recorded, clears that record,
 * then hands the check and download to UpgradeManager with the caller's listeners.
 */
package tv.fun.appupgrade;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import app.upgrade.ApiClient;
import app.upgrade.UpgradeManager;
import app.upgrade.UpgradePrefs;
import app.upgrade.UpgradeProcessor;
import app.upgrade.UpgradeReporter;
import app.util2.SystemUtils;

import java.io.File;
import java.security.InvalidParameterException;

import tv.fun.appupgrade.common.DownloadInfo;
import tv.fun.appupgrade.common.ReportConfig;
import tv.fun.appupgrade.common.RequestParams;
import tv.fun.appupgrade.common.UpgradeApi;
import tv.fun.appupgrade.core.DownloadListener;
import tv.fun.appupgrade.core.RequestListener;

public class AppUpgrade {

    /**
     * Shared instance from getInstance. The inited flag, config and worker live on it, so setup
     * done through one reference is seen by every caller that uses getInstance.
     */
    public static AppUpgrade instance;

    public boolean inited = false;
    public UpgradeConfig config;
    /**
     * Processor created in init and registered with UpgradeManager; it is null until init has run.
     */
    public UpgradeProcessor worker;

    /**
     * Uses double-checked creation under the class lock. The first call creates the object and
     * later calls return the same one.
     */
    public static AppUpgrade getInstance() {
        if (instance == null) {
            synchronized (AppUpgrade.class) {
                if (instance == null) {
                    instance = new AppUpgrade();
                }
            }
        }
        return instance;
    }

    /**
     * Must run before startUpgrade. Only the first successful call takes effect: later calls
     * return at once and keep the earlier config, even if the new one differs. inited is set only
     * after every step, so if any step throws, the flag stays false and a later call repeats the
     * whole setup.
     */
    public void init(UpgradeConfig config) {
        if(inited) return;

        this.config = config;

        UpgradeReporter.getInstance().init(config.getContext(), config.getReportConfig());
        ApiClient.getInstance().init(config);

        worker = new UpgradeProcessor();
        // The worker receives an UpgradeApi instance that ApiClient creates after it has been
        // initialised with this same config on the line above.
        worker.init(config, ApiClient.getInstance().create(UpgradeApi.class));
        UpgradePrefs.getInstance().init(config.getContext());
        // Registering the worker with UpgradeManager comes last, so the manager gets a processor
        // that init has already set up.
        UpgradeManager.getInstance().setUpgrader(worker);

        inited = true;
    }

    /**
     * forceCheckUpdate marks a user-requested check: it triggers a click report and is passed on
     * to checkUpgrade, and the listeners are handed over unchanged. The method returns without
     * calling either listener if setup has not run or no network is available. Any exception is
     * caught and printed, so failures never reach the caller.
     */
    public void startUpgrade(boolean forceCheckUpdate, RequestListener requestListener, DownloadListener downloadListener) {
        try {
            if (!inited) {
                Log.e("AppUpgrade", "has not inited, can't start upgrade!");
                return;
            }
            if (!SystemUtils.isNetworkAvailable(config.getContext())) {
                return;
            }

            if (forceCheckUpdate) {
                // 点击升级上报
                UpgradeReporter.getInstance().reportClick(3);
            }
            // 增量包安装上报
            String latestDownloadedPatchVersion = UpgradePrefs.getInstance().getPatchVersion();
            // TextUtils.isEmpty treats both null and "" as no pending patch report.
            if (!TextUtils.isEmpty(latestDownloadedPatchVersion)) {
                // 自动清除记录，不管上报成功与否，都不再重复上报此状态
                UpgradePrefs.getInstance().clearPatchVersion();
                DownloadInfo downloadInfo = UpgradePrefs.getInstance().loadDownloadInfo();
                String currVersionName = "6.0.0.6";   // 当前安装包的版本
                // A compareVersion result of zero or more is reported as installed (1), and a
                // negative one as failed (0). Both reports carry the download info saved for the
                // last download.
                if (SystemUtils.compareVersion(currVersionName, latestDownloadedPatchVersion) >= 0) {
                    // 增量包安装成功
                    UpgradeReporter.getInstance().reportInstall(downloadInfo, 1);
                } else {
                    // 增量包安装失败
                    UpgradeReporter.getInstance().reportInstall(downloadInfo, 0);
                }
            }

            // 全量包安装上报
            int latestDownloadedFullPackageVersionCode = UpgradePrefs.getInstance().getInstallVersion();
            // A stored code of zero or less means no full package is waiting for a report. Any
            // positive code leads to exactly one report, because it is cleared first.
            if (latestDownloadedFullPackageVersionCode > 0) {
                // 自动清除记录，不管上报成功与否，都不再重复上报此状态
                UpgradePrefs.getInstance().clearInstallVersion();
                DownloadInfo downloadInfo = UpgradePrefs.getInstance().loadDownloadInfo();
                int currVersionCode = SystemUtils.getVersionCode(config.getContext());   // 当前安装包的版本
                // For example, with stored code 120 and installed code 121, 121 >= 120 so
                // reportInstall gets 1. With installed code 119 it gets 0.
                if (currVersionCode >= latestDownloadedFullPackageVersionCode) {
                    // 全量包安装成功
                    UpgradeReporter.getInstance().reportInstall(downloadInfo, 1);
                } else {
                    // 全量包安装失败
                    UpgradeReporter.getInstance().reportInstall(downloadInfo, 0);
                }
            }

            // The check runs on every call that passes the two guards, after both install reports,
            // whether or not anything was reported.
            UpgradeManager.getInstance().checkUpgrade(forceCheckUpdate, requestListener, downloadListener);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the settings read by init and by the components it configures. reportConfig and
     * requestParams are the same objects the builder holds, so report setters called on the
     * builder after build still change this config's ReportConfig.
     */
    public static class UpgradeConfig {

        public Context context;
        public String savePath;
        public String url;
        public int upgradeMode;
        public int minVersionCode;
        public RequestParams requestParams;
        public ReportConfig reportConfig;

        /**
         * Does no validation itself. build() checks the builder and fills defaults before calling
         * this, so a config made here directly skips those steps.
         */
        public UpgradeConfig(UpgradeBuilder builder) {
            context = UpgradeBuilder.getContext(builder);
            savePath = UpgradeBuilder.getSavePath(builder);
            url = UpgradeBuilder.getUrl(builder);
            upgradeMode = UpgradeBuilder.getUpgradeMode(builder);
            minVersionCode = UpgradeBuilder.getMinVersionCode(builder);
            requestParams = UpgradeBuilder.getRequestParams(builder);
            reportConfig = UpgradeBuilder.getReportConfig(builder);
        }

        public Context getContext() {
            return context;
        }

        public String getUrl() {
            return url;
        }

        public String getSavePath() {
            return savePath;
        }

        public int getUpgradeMode() {
            return upgradeMode;
        }

        public int getMinVersionCode() {
            return minVersionCode;
        }

        public RequestParams getRequestParams() {
            return requestParams;
        }

        public ReportConfig getReportConfig() {
            return reportConfig;
        }
    }


    /**
     * Collects settings for an UpgradeConfig. Context and url are required, and the other fields
     * get defaults in build(). Each setter returns the builder so calls can be chained.
     */
    public static class UpgradeBuilder {

        public String savePath;
        public String url;
        public int upgradeMode;
        public int minVersionCode;
        public RequestParams requestParams;
        public ReportConfig reportConfig;
        public Context context;

        public UpgradeBuilder(Context context) {
            this.context = context;
        }

        public UpgradeBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public UpgradeBuilder setUpgradeMode(int upgradeMode) {
            this.upgradeMode = upgradeMode;
            return this;
        }

        public UpgradeBuilder setMinVersionCode(int minVersionCode) {
            this.minVersionCode = minVersionCode;
            return this;
        }

        /**
         * Each report setter creates the default ReportConfig on first use and then changes one
         * field on it, so the setters may be called in any order and all write to the same object.
         */
        public UpgradeBuilder setChannel(String channel) {
            if (reportConfig == null) {
                reportConfig = ReportConfig.getDefault();
            }
            reportConfig.channel = channel;
            return this;
        }

        public UpgradeBuilder setAppType(int appType) {
            if (reportConfig == null) {
                reportConfig = ReportConfig.getDefault();
            }
            reportConfig.appType = appType;
            return this;
        }

        public UpgradeBuilder setAppName(String appName) {
            if (reportConfig == null) {
                reportConfig = ReportConfig.getDefault();
            }
            reportConfig.appName = appName;
            return this;
        }

        public UpgradeBuilder setBaseId(String baseId) {
            if (reportConfig == null) {
                reportConfig = ReportConfig.getDefault();
            }
            reportConfig.baseId = baseId;
            return this;
        }

        /**
         * Checks context first, then url. Either failure throws InvalidParameterException and
         * builds nothing; for example, a builder with a context but no url fails with "invalid
         * upgrade request url!".
         */
        public UpgradeConfig build() {
            if (context == null) {
                throw new InvalidParameterException("invalid upgrade request context!");
            }
            if (TextUtils.isEmpty(url)) {
                throw new InvalidParameterException("invalid upgrade request url!");
            }
            // Report defaults are filled even when no report setter was called, because the
            // request parameters below read channel and baseId from this object.
            if (reportConfig == null) {
                reportConfig = ReportConfig.getDefault();
            }
            // The channel and baseId strings are copied here once, so setChannel or setBaseId must
            // be called before build to reach the request; later calls change only reportConfig.
            if (requestParams == null) {
                requestParams = new RequestParams();
                requestParams.channel = reportConfig.channel;
                requestParams.pkgName = context.getPackageName();
                requestParams.verCode = SystemUtils.getVersionCode(context);
                requestParams.verName = "6.0.0.6";
                requestParams.mac = SystemUtils.getMacAddress();
                requestParams.baseId = reportConfig.baseId;
            }
            // On Android N (API 24) and later, the save path is always replaced by the app cache
            // directory, overriding any value already set. On older releases it is replaced only
            // when empty. For example, on API 23 a non-empty savePath is kept, and on API 24 it is
            // overwritten. If no cache directory is available, build throws.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N || TextUtils.isEmpty(savePath)) {
                File cacheFile = SystemUtils.getCacheDirectory(context);
                if (null != cacheFile) {
                    savePath = cacheFile.getAbsolutePath();
                } else {
                    throw new InvalidParameterException("invalid save path!");
                }
            }
            return new UpgradeConfig(this);
        }

        /**
         * These static accessors return the builder's raw fields, so UpgradeConfig sees whatever
         * build() left in them, defaults included.
         */
        public static Context getContext(UpgradeBuilder builder) {
            return builder.context;
        }

        public static String getUrl(UpgradeBuilder builder) {
            return builder.url;
        }

        public static String getSavePath(UpgradeBuilder builder) {
            return builder.savePath;
        }

        public static int getUpgradeMode(UpgradeBuilder builder) {
            return builder.upgradeMode;
        }

        public static int getMinVersionCode(UpgradeBuilder builder) {
            return builder.minVersionCode;
        }

        public static RequestParams getRequestParams(UpgradeBuilder builder) {
            return builder.requestParams;
        }

        public static ReportConfig getReportConfig(UpgradeBuilder builder) {
            return builder.reportConfig;
        }
    }
}
