/*
 * Callback contract only; the meaning of each int comes from the codes above, not from constants
 * in this type.
 */
package tv.fun.appupgrade.core;

import tv.fun.appupgrade.base.BaseUpgradeInfo;

/**
 * Package download callbacks; state 2 success, 3 failed, 4 canceled, extendCode the failure type
 * (UpgradeProcessor.handleException).
 */
public interface DownloadListener {
    void onStart();

    void onProgress(int progress);

    void onFinish(int state, String msg, int extendCode, String filePath, BaseUpgradeInfo upgradeInfo);
}
