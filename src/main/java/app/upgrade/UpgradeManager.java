/*
 * Runs one upgrade check and its follow-up download and install on top of an UpgradeProcessor,
 * which must be set through setUpgrader before any other method is called. requestUpgrade asks the
 * processor for upgrade info. Its onFinish callback decides whether the offered full package or
 * patch is newer and not excluded, keeps or clears the recorded download, and opens
 * UpgradeActivity when the check runs in the foreground. The accepted offer is kept in the shared
 * upgradeInfo field, which download, ignore and getUpgradeInfo read later. Download events reach
 * the UI as EventBus UIStateEvent posts for full packages only, and reach the caller's listeners
 * after this class has handled them.
 */
package app.upgrade;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

import app.util2.SystemUtils;
import tv.fun.appupgrade.AppUpgrade;
import tv.fun.appupgrade.base.BaseUpgradeInfo;
import tv.fun.appupgrade.common.DownloadInfo;
import tv.fun.appupgrade.core.DownloadListener;
import tv.fun.appupgrade.core.RequestListener;
import tv.fun.appupgrade.ui.UIStateEvent;
import tv.fun.appupgrade.ui.UpgradeActivity;

public class UpgradeManager {
    private static final String TAG = "UpgradeManager";
    public UpgradeProcessor upgrader;
    /**
     * Created lazily by getInstance; the field is public and writable, so other code can also
     * replace it.
     */
    public static UpgradeManager instance;
    public boolean inFront = false; // whether the current request was started in the foreground
    /**
     * Caller listeners stored by checkUpgrade; each is notified after this class has handled the
     * event, and is skipped when null.
     */
    public RequestListener requestListener;
    public DownloadListener downloadListener;
    /**
     * Result of the last request; it is set to null when no usable upgrade exists or storage is
     * short, which turns download and ignore into logged no-ops.
     */
    public BaseUpgradeInfo upgradeInfo;

    /**
     * Double-checked creation under the class lock, so concurrent first calls get the same object.
     */
    public static UpgradeManager getInstance() {
        if (instance == null) {
            synchronized (UpgradeManager.class) {
                if (instance == null) {
                    instance = new UpgradeManager();
                }
            }
        }
        return instance;
    }

    /**
     * Only an in-flight request is cancelled; a running download is left alone.
     */
    public void stopRunning() {
        if (upgrader.isRequesting()) {
            upgrader.cancelRequest();
        }
    }

    public AppUpgrade.UpgradeConfig getConfig() {
        return upgrader.getUpgradeContext();
    }

    public void setUpgrader(UpgradeProcessor upgrader) {
        this.upgrader = upgrader;
    }

    /**
     * The listeners replace any set by an earlier check, and also receive the callbacks of later
     * requests started through requestUpgrade directly.
     */
    public void checkUpgrade(boolean isInFront, RequestListener requestListener, DownloadListener downloadListener) {
        this.requestListener = requestListener;
        this.downloadListener = downloadListener;
        requestUpgrade(isInFront);
    }

    public final void requestUpgrade(final boolean isInFront) {
        Log.d(TAG, "request infront:" + isInFront);
        if (upgrader.isRequesting()) {
            Log.d(TAG, "request is aready in process!");
            // A call made while a request runs starts no new request. It only turns a background
            // request into a foreground one: it opens the activity with argument 1 once and sets
            // inFront, so the pending onFinish shows its result. A background call during a
            // foreground request changes nothing.
            if (isInFront && (isInFront != this.inFront)) {
                this.inFront = isInFront;
                UpgradeActivity.start(upgrader.getUpgradeContext().getContext(), 1);
            }
            return;
        }
        // Set before the request because the callbacks read the field, not the parameter; a later
        // foreground call can still change it mid-request.
        this.inFront = isInFront;
        upgrader.requestUpgrade(upgrader.getUpgradeContext().getUrl(), upgrader.getUpgradeContext().getRequestParams(), new RequestListener() {
            @Override
            public void onStart() {
                Log.d(TAG, "request onStart");
                if (inFront) {
                    UpgradeActivity.start(upgrader.getUpgradeContext().getContext(), 1);
                }
                if (requestListener != null) {
                    requestListener.onStart();
                }
            }

            @Override
            public void onFinish(int state, String msg, BaseUpgradeInfo baseUpgradeInfo) {
                Log.d(TAG, "request onFinish state:" + state + ", msg:" + msg);
                // Stored for every state, including fail and cancel, so getUpgradeInfo returns the
                // last reply unless a branch below clears it.
                upgradeInfo = baseUpgradeInfo;
                // 2: success, 3: fail, 4: canceled
                switch (state) {
                    case 2: {
                        Log.d(TAG, "request success!");
                        if (upgradeInfo != null && upgradeInfo.hasUpgrade()) {
                            UpgradeReporter.getInstance().reportRequest(upgradeInfo != null ? upgradeInfo.versionName() : "", 1);

                            boolean isValid = false;
                            boolean isPatch = upgradeInfo.isPatch();
                            int versionCode = SystemUtils.getVersionCode(upgrader.getUpgradeContext().getContext());

                            StringBuilder logSb = new StringBuilder();
                            logSb.append("request success");

                            if (isPatch) {
                                logSb.append("[isPatch]");
                            }

                            logSb.append(", new versionCode:").append(upgradeInfo.versionCode())
                                    .append(" versionName:").append(upgradeInfo.versionName())
                                    .append(" app versionCode:").append(versionCode)
                                    .append(" versionName:").append("6.0.0.6");
                            Log.d(TAG, logSb.toString());
                            if (isPatch) {
                                // A patch whose version equals the one stored under this key is
                                // rejected even when it is newer.
                                String patchCrashVersion = UpgradePrefs.getInstance().getString("key_patch_crash_verison");
                                Log.d(TAG, "patch crash version:" + patchCrashVersion);
                                if (SystemUtils.compareVersion(upgradeInfo.versionName(), patchCrashVersion) == 0) {
                                    isValid = false;
                                    Log.e(TAG, "patch has crashed, ignore it!");
                                } else if (SystemUtils.compareVersion(upgradeInfo.versionName(), "6.0.0.6") > 0) {
                                    isValid = true;
                                }
                            } else if (upgradeInfo.versionCode() > versionCode) {
                                isValid = true;
                            }
                            if (isValid) {
                                // server version is newer than the installed one
                                UpgradePrefs prefs = UpgradePrefs.getInstance();
                                DownloadInfo downloadInfo = prefs.loadDownloadInfo();
                                // A download that is already recorded is kept only if the patch
                                // flag, version, URL, size and MD5 all match the new offer. Any
                                // mismatch clears it and saves the new info in its place.
                                if (downloadInfo.state != 0) { // a previous download is recorded
                                    Log.d(TAG, "server new version valid, download versionCode:" + downloadInfo.vercode + " versionName:" + downloadInfo.vername);

                                    boolean vaild = false;
                                    if (isPatch) {
                                        vaild = downloadInfo.ispatch && (SystemUtils.compareVersion(upgradeInfo.versionName(), downloadInfo.vername) == 0) &&
                                                TextUtils.equals(upgradeInfo.downloadUrl(), downloadInfo.url) &&
                                                upgradeInfo.fileSize() == downloadInfo.totalsize &&
                                                TextUtils.equals(upgradeInfo.fileMd5(), downloadInfo.md5);
                                    } else {
                                        vaild = !downloadInfo.ispatch && (upgradeInfo.versionCode() == downloadInfo.vercode) &&
                                                TextUtils.equals(upgradeInfo.downloadUrl(), downloadInfo.url) &&
                                                upgradeInfo.fileSize() == downloadInfo.totalsize &&
                                                TextUtils.equals(upgradeInfo.fileMd5(), downloadInfo.md5);
                                    }
                                    if (!vaild) {
                                        upgrader.clearDownload();
                                        upgrader.saveUpgradeInfo(upgradeInfo);
                                    }
                                } else {
                                    // With no download recorded, free storage is checked against
                                    // the file size before the info is saved. On a shortage the
                                    // failure is reported with code 19, upgradeInfo is cleared,
                                    // and break skips the rest of case 2, so the caller's onFinish
                                    // still runs but receives null.
                                    boolean hasSpace = SystemUtils.checkFreeStorage(upgrader.getUpgradeContext().getContext(), upgradeInfo.fileSize(), isPatch);
                                    Log.d("Utils", "checkFreeStorage data space " + (hasSpace ? "enough" : "not enough"));
                                    if (!hasSpace) {
                                        UpgradeReporter.getInstance().reportDownload(upgradeInfo, 19);
                                        upgradeInfo = null;
                                        if (inFront) {
                                            UpgradeActivity.start(upgrader.getUpgradeContext().getContext(), 2,
                                                    "\u68c0\u6d4b\u5230\u65b0\u7248\u672c\uff0c\u4f46\u7cfb\u7edf\u5b58\u50a8\u7a7a\u95f4\u4e0d\u8db3\uff0c\u8bf7\u91ca\u653e\u7a7a\u95f4\u540e\u91cd\u8bd5\uff01");
                                        }
                                        break;
                                    }
                                    upgrader.saveUpgradeInfo(upgradeInfo);
                                }
                                // A patch starts downloading here without user action and shows
                                // the activity only in the foreground; a full package only opens
                                // the activity and does not download here.
                                if (isPatch) {
                                    if (inFront) {
                                        UpgradeActivity.start(upgrader.getUpgradeContext().getContext(), 2);
                                    }
                                    Log.e(TAG, "============requested patch config, start download(version:" + upgradeInfo.versionName() + ")============");
                                    //start download
                                    download();
                                } else {
                                    int ignoreVersion = UpgradePrefs.getInstance().getIgnoreVersion();
                                    Log.d(TAG, "request ignored verisonCode is:" + ignoreVersion);
                                    // A background check that offers the version the user ignored
                                    // changes the reported state to 5 and shows no UI, while a
                                    // foreground check always shows it. A stored ignore value of 0
                                    // or less disables this.
                                    if (!inFront && ignoreVersion > 0 && upgradeInfo.versionCode() == ignoreVersion) {
                                        // success, but the version was ignored by the user
                                        state = 5;
                                    } else {
                                        UpgradeActivity.start(upgrader.getUpgradeContext().getContext(), 2);
                                    }
                                }
                            } else {
                                // The offer is not newer, or is a crashed patch: the info is
                                // dropped and any running download is cleared.
                                upgradeInfo = null;
                                if (inFront) {
                                    UpgradeActivity.start(upgrader.getUpgradeContext().getContext(), 2);
                                }
                                if (upgrader.isDownloading()) {
                                    upgrader.clearDownload();
                                }
                            }
                        } else {
                            // No upgrade was offered or the info is null: any stored download is
                            // cleared, and the request is reported with code 3 instead of 1.
                            UpgradeReporter.getInstance().reportRequest(upgradeInfo != null ? upgradeInfo.versionName() : "", 3);
                            if (inFront) {
                                UpgradeActivity.start(upgrader.getUpgradeContext().getContext(), 2);
                            }
                            upgrader.clearDownload();
                        }
                        break;
                    }
                    case 3: {
                        Log.d(TAG, "request fail, msg:" + msg);
                        UpgradeReporter.getInstance().reportRequest(upgradeInfo != null ? upgradeInfo.versionName() : "", 2);
                        if (inFront) {
                            UpgradeActivity.start(upgrader.getUpgradeContext().getContext(), 2);
                        }
                        break;
                    }
                    case 4: {
                        Log.d(TAG, "request canceled!");
                        break;
                    }
                    default:
                        break;
                }

                // Runs for every state, passing the possibly rewritten state and the field as the
                // branches above left it.
                if (requestListener != null) {
                    requestListener.onFinish(state, msg, upgradeInfo);
                }
            }
        });
    }

    /**
     * Downloads the file of the current upgradeInfo through the processor. A full package that is
     * already downloading is not restarted; the UI is only told the download state again. Patches
     * skip this guard.
     */
    public void download() {
        Log.d(TAG, "download");
        if (upgradeInfo != null && upgradeInfo.hasUpgrade()) {
            if (!upgradeInfo.isPatch() && upgrader.isDownloading()) {
                EventBus.getDefault().post(new UIStateEvent(3, 0));
                return;
            }
            // Captured so the callbacks keep reporting on this offer even if a newer request
            // replaces the field in the meantime.
            final BaseUpgradeInfo info = upgradeInfo;
            upgrader.download(upgradeInfo.downloadUrl(), new DownloadListener() {

                @Override
                public void onStart() {
                    Log.d(TAG, "download onStart");
                    if (!info.isPatch()) {
                        EventBus.getDefault().post(new UIStateEvent(3, 0));
                    }
                    if (downloadListener != null) {
                        downloadListener.onStart();
                    }
                }

                @Override
                public void onProgress(int progress) {
                    Log.d(TAG, "download onProgress:" + progress);
                    // Patch downloads run without UI: progress events are posted only for full
                    // packages.
                    if (!info.isPatch()) {
                        EventBus.getDefault().post(new UIStateEvent(4, progress));
                    }
                    if (downloadListener != null) {
                        downloadListener.onProgress(progress);
                    }
                }

                @Override
                public void onFinish(int state, String msg, int extendCode, String filePath, BaseUpgradeInfo upgradeInfo) {
                    Log.d(TAG, "download onFinish state:" + state + ", msg:" + msg + ", expCode:" + extendCode);
                    // 2: success, 3: fail, 4: canceled
                    switch (state) {
                        case 3: {
                            Log.d(TAG, "download fail, msg:" + msg);
                            // The info captured at download start is used on purpose; the
                            // callback parameter named upgradeInfo shadows the field.
                            UpgradeReporter.getInstance().reportDownload(info, extendCode);
                            if (!info.isPatch()) {
                                EventBus.getDefault().post(new UIStateEvent(5, "", msg));
                            }
                            break;
                        }
                        case 4: {
                            Log.d(TAG, "download canceled!");
                            break;
                        }
                        // On success the version is recorded in prefs. A patch stores its
                        // versionName and is not installed. A full package stores its versionCode
                        // and is installed before the UI receives the file path.
                        case 2: {
                            Log.d(TAG, "download success!");
                            UpgradeReporter.getInstance().reportDownload(info, 1);
                            if (info.isPatch()) {
                                Log.e(TAG, "============patch file download success============");
                                UpgradePrefs.getInstance().setPatchVersion(info.versionName());
                            } else {
                                UpgradePrefs.getInstance().setInstallVersion(info.versionCode());
                                install(filePath);
                                EventBus.getDefault().post(new UIStateEvent(5, filePath, ""));
                            }
                            break;
                        }
                        default:
                            break;
                    }
                    if (downloadListener != null) {
                        // Unlike the cases above, the listener receives the current field rather
                        // than the captured info, so the two can differ if a newer request has
                        // run.
                        downloadListener.onFinish(state, msg, extendCode, filePath, UpgradeManager.this.upgradeInfo);
                    }
                }
            });
        } else {
            Log.e(TAG, "download no upgrade!");
        }
    }

    public BaseUpgradeInfo getUpgradeInfo() {
        return upgradeInfo;
    }

    public void install(String filePath) {
        Log.d(TAG, "install path:" + filePath);
        // An empty path or a missing file makes install return without doing anything.
        if (TextUtils.isEmpty(filePath) || !(new File(filePath)).exists()) {
            Log.e(TAG, "install error, invalid file!");
            return;
        }
        File apkFile = new File(filePath);
        // With ownerOnly false, read and execute permission go to all users, not just the app,
        // before the path is handed to the processor.
        apkFile.setReadable(true, false);
        apkFile.setExecutable(true, false);
        upgrader.installApk(filePath);
    }

    /**
     * Stores the offered versionCode as ignored, which later background checks honour for that
     * exact code, and clears any download.
     */
    public void ignore() {
        Log.d(TAG, "ignore");
        if (upgradeInfo != null && upgradeInfo.hasUpgrade()) {
            UpgradePrefs.getInstance().setIgnoreVersion(upgradeInfo.versionCode());
            upgrader.clearDownload();
        } else {
            Log.e(TAG, "ignore no upgrade!");
        }
    }
}
