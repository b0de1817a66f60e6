/*
 * Public fields are filled by name from the JSON; absent keys leave false, 0 or null, so a bare {}
 * yields no upgrade.
 */
package tv.fun.appupgrade.common;

import android.text.TextUtils;

import tv.fun.appupgrade.base.BaseUpgradeInfo;

/**
 * The upgrade server's JSON answer, parsed by fastjson: {"upgrade":true,"versionCode":..,
 * "versionName":"..","url":"..","fileSize":..,"md5":"..","patch":false,"force":false}.
 */
public class UpgradeInfo extends BaseUpgradeInfo {
    public boolean upgrade;
    public int versionCode;
    public String versionName;
    public String url;
    public long fileSize;
    public String md5;
    public boolean patch;
    public boolean force;

    @Override
    public boolean hasUpgrade() {
        // An offer needs both the flag and a url: {"upgrade":true,"url":""} gives false, and so
        // does a missing url, since isEmpty treats null as empty.
        return upgrade && !TextUtils.isEmpty(url);
    }

    /**
     * The remaining overrides return their fields unchanged.
     */
    @Override
    public int versionCode() {
        return versionCode;
    }

    @Override
    public String versionName() {
        return versionName;
    }

    @Override
    public boolean isPatch() {
        return patch;
    }

    @Override
    public boolean isForceUpgrade() {
        return force;
    }

    @Override
    public String downloadUrl() {
        return url;
    }

    @Override
    public long fileSize() {
        return fileSize;
    }

    @Override
    public String fileMd5() {
        return md5;
    }
}
