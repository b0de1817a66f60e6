/*
 * Sends upgrade statistics through StatisticService.c: patch crashes, installs, downloads, upgrade
 * requests and button clicks. Each report builds a ContentValues from device build values, the
 * stored ReportConfig and context, and event-specific fields; all but the click report also add
 * disk sizes in megabytes. The values are logged and passed on with the configured server name and
 * a per-event function name. init must run first: otherwise the null reportConfig raises a
 * NullPointerException inside the try, which is printed, and the report is dropped. Every report,
 * including its disk size queries, runs synchronously on the caller's thread.
 */
package app.upgrade;

import android.content.ContentValues;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.funshion.statistic.StatisticService;

import java.io.File;

import app.util2.SystemUtils;
import text.scramble.TextScrambler;

import tv.fun.appupgrade.base.BaseUpgradeInfo;
import tv.fun.appupgrade.common.DownloadInfo;
import tv.fun.appupgrade.common.ReportConfig;

public class UpgradeReporter {
    /**
     * Click codes that reportClick sends as the o_type field.
     */
    public static final int CLICK_TYPE_CHECK_UPGRADE = 3;
    public static final int CLICK_TYPE_DO_UPGRADE = 4;
    public static final int CLICK_TYPE_IGNORE_UPGRADE = 5;

    public static UpgradeReporter instance;


    /**
     * Set only by init and read by every report method.
     */
    public ReportConfig reportConfig;
    public Context context;

    public static UpgradeReporter getInstance() {
        if (instance == null) {
            synchronized (UpgradeReporter.class) {
                if (instance == null) {
                    instance = new UpgradeReporter();
                }
            }
        }
        return instance;
    }

    public void init(Context context, ReportConfig reportConfig){
        this.context = context;
        this.reportConfig = reportConfig;
    }

    /**
     * 数据分区总容量
     *
     * @return MB
     */
    public static long getDataTotalMb() {
        // Integer division truncates, so 1,572,864 bytes gives 1 MB; any exception returns 0.
        long mb = 0;
        try {
            File file = Environment.getDataDirectory();
            long bn = SystemUtils.getTotalSize(file.getPath());
            mb = bn / (1024 * 1024);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mb;
    }

    /**
     * 缓存目录可用空间
     *
     * @return MB
     */
    public static long getCacheFreeMb(Context context) {
        // Same conversion as getDataTotalMb, applied to the available size SystemUtils reports for
        // the directory getCacheDirectory returns.
        long mb = 0;
        try {
            File file = SystemUtils.getCacheDirectory(context);
            long bn = SystemUtils.getAvailableSize(file.getAbsolutePath());
            mb = bn / (1024 * 1024);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mb;
    }

    /**
     * 磁盘总容量
     *
     * @return MB
     */
    public static long getCacheTotalMb(Context context) {
        // Total size SystemUtils reports for that same cache directory, truncated to whole MB, or
        // 0 on any exception.
        long mb = 0;
        try {
            File file = SystemUtils.getCacheDirectory(context);
            long bn = SystemUtils.getTotalSize(file.getAbsolutePath());
            mb = bn / (1024 * 1024);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mb;
    }

    /**
     * Maps the SystemUtils network code to the reported value: 9 gives 2, 0 gives 3, 1 gives 1,
     * and any other code gives -1.
     */
    public static int getNetType(Context context) {
        switch (SystemUtils.getNetworkType(context)) {
            case 9:
                return 2;
            case 0:
                return 3;
            case 1:
                return 1;
        }
        return -1;
    }

    /**
     * Sent under funcInstall like reportInstall, but with ok fixed at 10, p_type fixed at 1, and
     * no download address or size fields.
     */
    public void reportPatchCrash(String patchVersion){
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("rom_ver", Build.VERSION.INCREMENTAL);
            contentValues.put("app_type", reportConfig.appType);
            contentValues.put("ctime", System.currentTimeMillis());
            contentValues.put("app_ver", SystemUtils.getVersionName(context));
            contentValues.put("h_mode", Build.MODEL.replaceAll(" " ,""));
            contentValues.put("net_type", getNetType(context));
            contentValues.put("source", reportConfig.channel);
            contentValues.put("appmode", reportConfig.appName);
            contentValues.put("mac", SystemUtils.getMacAddress());
            contentValues.put("mem", getDataTotalMb());
            contentValues.put("tdisk", getCacheTotalMb(context));
            contentValues.put("fdisk", getCacheFreeMb(context));
            contentValues.put("tver", patchVersion);
            contentValues.put("ok", 10);
            contentValues.put("p_type", 1);
            Log.d("ReportUtil", "reportPatchCrash:"+contentValues.toString());
            StatisticService.c(context, reportConfig.serverName, reportConfig.funcInstall, contentValues);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * ok is the caller's outcome code. utype is 1 for a forced upgrade and 0 otherwise, and p_type
     * is 1 for a patch and 2 for a full package. Version, address and size come from the saved
     * download record, not from live upgrade info.
     */
    public void reportInstall(DownloadInfo downloadInfo,  int ok) {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("rom_ver", Build.VERSION.INCREMENTAL);
            contentValues.put("app_type", reportConfig.appType);
            contentValues.put("ctime", System.currentTimeMillis());
            contentValues.put("app_ver", SystemUtils.getVersionName(context));
            contentValues.put("h_mode", Build.MODEL.replaceAll(" " ,""));
            contentValues.put("net_type", getNetType(context));
            contentValues.put("source", reportConfig.channel);
            contentValues.put("appmode", reportConfig.appName);
            contentValues.put("mac", SystemUtils.getMacAddress());
            contentValues.put("mem", getDataTotalMb());
            contentValues.put("tdisk", getCacheTotalMb(context));
            contentValues.put("fdisk", getCacheFreeMb(context));
            contentValues.put("tver", downloadInfo.vername);
            contentValues.put("ok", ok);
            contentValues.put("d_addr", downloadInfo.url);
            contentValues.put("tsize", downloadInfo.totalsize);
            contentValues.put("utype", downloadInfo.force ? 1 : 0);
            contentValues.put("p_type", downloadInfo.ispatch ? 1 : 2);
            Log.d("ReportUtil", "reportInstall:"+contentValues.toString());
            StatisticService.c(context, reportConfig.serverName, reportConfig.funcInstall, contentValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reportDownload(BaseUpgradeInfo upgradeInfo, int result) {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("rom_ver", Build.VERSION.INCREMENTAL);
            contentValues.put("app_type", reportConfig.appType);
            contentValues.put("ctime", System.currentTimeMillis());
            contentValues.put("app_ver", SystemUtils.getVersionName(context));
            contentValues.put("h_mode", Build.MODEL.replaceAll(" " ,""));
            contentValues.put("net_type", getNetType(context));
            contentValues.put("source", reportConfig.channel);
            contentValues.put("appmode", reportConfig.appName);
            contentValues.put("mac", SystemUtils.getMacAddress());
            contentValues.put("mem", getDataTotalMb());
            contentValues.put("tdisk", getCacheTotalMb(context));
            contentValues.put("fdisk", getCacheFreeMb(context));
            contentValues.put("tver", upgradeInfo.versionName());
            contentValues.put("ok", result);
            contentValues.put("d_addr", upgradeInfo.downloadUrl());
            contentValues.put("p_size", upgradeInfo.fileSize());
            // Here a patch is 2 and a full package is 1, the reverse of the p_type values in
            // reportInstall.
            contentValues.put("p_type", upgradeInfo.isPatch() ? 2 : 1);
            Log.d("ReportUtil", "reportDownload:"+contentValues.toString());
            StatisticService.c(context, reportConfig.serverName, reportConfig.funcDownload, contentValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * errmsg travels in the tver field, which the other reports use for a version name. The report
     * is sent under funcRequest.
     */
    public void reportRequest(String errmsg, int ok) {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("rom_ver", Build.VERSION.INCREMENTAL);
            contentValues.put("app_type", reportConfig.appType);
            contentValues.put("ctime", System.currentTimeMillis());
            contentValues.put("app_ver", SystemUtils.getVersionName(context));
            contentValues.put("h_mode", Build.MODEL.replaceAll(" " ,""));
            contentValues.put("source", reportConfig.channel);
            contentValues.put("appmode", reportConfig.appName);
            contentValues.put("mac", SystemUtils.getMacAddress());
            contentValues.put("mem", getDataTotalMb());
            contentValues.put("tdisk", getCacheTotalMb(context));
            contentValues.put("fdisk", getCacheFreeMb(context));
            contentValues.put("tver", errmsg);
            contentValues.put("ok", ok);
            long timestamp = System.currentTimeMillis();
            contentValues.put("net_type", timestamp);
            // h_sn carries TextScrambler.scramble applied to the decimal text of the timestamp
            // read just before, a separate clock reading from ctime.
            contentValues.put("h_sn", TextScrambler.scramble(String.valueOf(timestamp)));
            Log.d("ReportUtil", "reportRequest:"+contentValues.toString());
            StatisticService.c(context, reportConfig.serverName, reportConfig.funcRequest, contentValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     *
     * @param markId
     *        CLICK_TYPE_CHECK_UPGRADE, CLICK_TYPE_DO_UPGRADE or CLICK_TYPE_IGNORE_UPGRADE
     */
    public void reportClick(int markId){
        // Unlike the other reports, this one adds no disk sizes; it sends only device, config and
        // network fields plus markId as o_type.
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("rom_ver", Build.VERSION.INCREMENTAL);
            contentValues.put("app_type", reportConfig.appType);
            contentValues.put("ctime", System.currentTimeMillis());
            contentValues.put("app_ver", SystemUtils.getVersionName(context));
            contentValues.put("h_mode", Build.MODEL.replaceAll(" " ,""));
            contentValues.put("net_type", getNetType(context));
            contentValues.put("source", reportConfig.channel);
            contentValues.put("appmode", reportConfig.appName);
            contentValues.put("mac", SystemUtils.getMacAddress());
            contentValues.put("o_type", markId);

            Log.d("ReportUtil", "reportClick:"+contentValues.toString());
            StatisticService.c(context, reportConfig.serverName, reportConfig.funcClick, contentValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
