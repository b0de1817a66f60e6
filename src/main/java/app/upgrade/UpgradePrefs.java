/*
 * Stores upgrade state in the private SharedPreferences file "orange_share": the installed full
 * and patch versions, an ignored version code, and a record of the current download. init must run
 * once with a Context before any other method, because every accessor dereferences preferences.
 * Every write uses commit, so it is finished on disk, on the caller's thread, before the method
 * returns. A download record is written by saveDownloadInfo, updated by the single-field setters
 * as the download progresses, and reset by clearDownloadInfo.
 */
package app.upgrade;

import android.content.Context;
import android.content.SharedPreferences;

import tv.fun.appupgrade.base.BaseUpgradeInfo;
import tv.fun.appupgrade.common.DownloadInfo;

public class UpgradePrefs {
    public static final String SHARE_KEY_IGNORE_VERSION = "ignore_version";
    public static final String SHARE_KEY_DOWNLOAD_URL = "download_url";
    public static final String SHARE_KEY_DOWNLOAD_VERCODE = "download_vercode";
    public static final String SHARE_KEY_DOWNLOAD_TOTALSIZE = "download_totalsize";
    public static final String SHARE_KEY_DOWNLOAD_CURRPOS = "download_currpos";
    public static final String SHARE_KEY_DOWNLOAD_MD5 = "download_md5";
    public static final String SHARE_KEY_DOWNLOAD_STATE = "download_state";
    public static final String SHARE_KEY_DOWNLOAD_FILEPATH = "download_filepath";
    public static final String SHARE_KEY_DOWNLOAD_MODIFYTIME = "download_modifytime";
    public static final String SHARE_KEY_DOWNLOAD_VERNAME = "download_vername";
    public static final String SHARE_KEY_DOWNLOAD_FORCE = "download_force";
    public static final String SHARE_KEY_DOWNLOAD_ISPATCH = "download_ispatch";
    public static final String SHARE_KEY_PTACH_CRASH_VERISON = "key_patch_crash_verison";

    public static final String SHARE_KEY_MARK_INSTALL_VERSION = "mark_install_version";
    public static final String SHARE_KEY_MARK_INSTALL_PATCH_VERSION = "mark_install_patch_version";

    /**
     * Null until init, and the singleton keeps the first file it opens.
     */
    public SharedPreferences preferences;
    public static UpgradePrefs instance;

    public static UpgradePrefs getInstance() {
        if (instance == null) {
            synchronized (UpgradePrefs.class) {
                if (instance == null) {
                    instance = new UpgradePrefs();
                }
            }
        }
        return instance;
    }

    public void init(Context context){
        // Once the file is open, later calls with other contexts are ignored.
        if(preferences == null){
            preferences = context.getSharedPreferences("orange_share", Context.MODE_PRIVATE);
        }
    }

    //成功安装的版本号
    public int getInstallVersion() {
        // Returns 0 when nothing was stored, which is also the value clearInstallVersion writes,
        // so callers cannot tell the two cases apart.
        return preferences.getInt(UpgradePrefs.SHARE_KEY_MARK_INSTALL_VERSION, 0);
    }

    //成功安装patch的版本号
    public String getPatchVersion() {
        // Returns null when no patch version has been recorded or after clearPatchVersion.
        return preferences.getString(UpgradePrefs.SHARE_KEY_MARK_INSTALL_PATCH_VERSION, null);
    }

    //设置成功安装的版本号
    public void setInstallVersion(int versionCode) {
        preferences.edit().putInt(SHARE_KEY_MARK_INSTALL_VERSION, versionCode).commit();
    }

    public void setPatchVersion(String versionName) {
        preferences.edit().putString(SHARE_KEY_MARK_INSTALL_PATCH_VERSION, versionName).commit();
    }

    /**
     * Writes any key in the same file, so passing one of the SHARE_KEY names overwrites that
     * field.
     */
    public void putString(String key, String version) {
        preferences.edit().putString(key, version).commit();
    }

    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public void clearInstallVersion() {
        preferences.edit().putInt(SHARE_KEY_MARK_INSTALL_VERSION, 0).commit();
    }
    public void clearPatchVersion() {
        // Putting null for a string key removes the entry, so getPatchVersion returns null
        // afterwards.
        preferences.edit().putString(SHARE_KEY_MARK_INSTALL_PATCH_VERSION, null).commit();
    }

    public int getIgnoreVersion(){
        // Returns 0 when no version has ever been ignored.
        return preferences.getInt(SHARE_KEY_IGNORE_VERSION,0);
    }

    public void setIgnoreVersion(int version){
        preferences.edit().putInt(SHARE_KEY_IGNORE_VERSION,version).commit();
    }

    /**
     * Starts a fresh record. Url, version code, size, checksum, version name and flags come from
     * the upgrade info. Progress, state and modification time are reset to 0, even if a download
     * of the same file was partly done.
     */
    public void saveDownloadInfo(BaseUpgradeInfo baseUpgradeInfo, String filepath){
        preferences.edit()
                .putString(SHARE_KEY_DOWNLOAD_URL,baseUpgradeInfo.downloadUrl())
                .putInt(SHARE_KEY_DOWNLOAD_VERCODE,baseUpgradeInfo.versionCode())
                .putLong(SHARE_KEY_DOWNLOAD_TOTALSIZE,baseUpgradeInfo.fileSize())
                .putLong(SHARE_KEY_DOWNLOAD_CURRPOS,0)
                .putString(SHARE_KEY_DOWNLOAD_MD5, baseUpgradeInfo.fileMd5())
                .putInt(SHARE_KEY_DOWNLOAD_STATE, 0)
                .putString(SHARE_KEY_DOWNLOAD_FILEPATH, filepath)
                .putLong(SHARE_KEY_DOWNLOAD_MODIFYTIME, 0)
                .putString(SHARE_KEY_DOWNLOAD_VERNAME, baseUpgradeInfo.versionName())
                .putBoolean(SHARE_KEY_DOWNLOAD_FORCE, baseUpgradeInfo.isForceUpgrade())
                .putBoolean(SHARE_KEY_DOWNLOAD_ISPATCH, baseUpgradeInfo.isPatch())
                .commit();
    }

    /**
     * Fields never written come back as null, 0 or false. These match what clearDownloadInfo
     * stores, so after a clear the returned object has url null and vercode 0.
     */
    public DownloadInfo loadDownloadInfo() {
        DownloadInfo downloadInfo = new DownloadInfo();
        downloadInfo.url = preferences.getString(SHARE_KEY_DOWNLOAD_URL, null);
        downloadInfo.vercode = preferences.getInt(SHARE_KEY_DOWNLOAD_VERCODE, 0);
        downloadInfo.totalsize = preferences.getLong(SHARE_KEY_DOWNLOAD_TOTALSIZE, 0);
        downloadInfo.currpos = preferences.getLong(SHARE_KEY_DOWNLOAD_CURRPOS, 0);
        downloadInfo.md5 = preferences.getString(SHARE_KEY_DOWNLOAD_MD5, null);
        downloadInfo.state = preferences.getInt(SHARE_KEY_DOWNLOAD_STATE, 0);
        downloadInfo.filepath = preferences.getString(SHARE_KEY_DOWNLOAD_FILEPATH, null);
        downloadInfo.modifytime = preferences.getLong(SHARE_KEY_DOWNLOAD_MODIFYTIME, 0);
        downloadInfo.vername = preferences.getString(SHARE_KEY_DOWNLOAD_VERNAME, null);
        downloadInfo.force = preferences.getBoolean(SHARE_KEY_DOWNLOAD_FORCE, false);
        downloadInfo.ispatch = preferences.getBoolean(SHARE_KEY_DOWNLOAD_ISPATCH, false);
        return downloadInfo;
    }
    public void setModifyTime(long modifyTime){
        preferences.edit()
                .putLong(SHARE_KEY_DOWNLOAD_MODIFYTIME,modifyTime)
                .commit();
    }

    /**
     * Updates only the stored progress; the rest of the record stays as saveDownloadInfo left it.
     */
    public void setCurrentPosition(long currentPosition){
        preferences.edit()
                .putLong(SHARE_KEY_DOWNLOAD_CURRPOS,currentPosition)
                .commit();
    }

    public void setDownloadState(int state){
        preferences.edit()
                .putInt(SHARE_KEY_DOWNLOAD_STATE,state)
                .commit();
    }

    /**
     * Writes the same defaults that loadDownloadInfo falls back to, so a cleared record reads like
     * one never saved.
     */
    public void clearDownloadInfo(){
        preferences.edit()
                .putString(SHARE_KEY_DOWNLOAD_URL, null)
                .putInt(SHARE_KEY_DOWNLOAD_VERCODE, 0)
                .putLong(SHARE_KEY_DOWNLOAD_TOTALSIZE, 0)
                .putLong(SHARE_KEY_DOWNLOAD_CURRPOS, 0)
                .putString(SHARE_KEY_DOWNLOAD_MD5, null)
                .putInt(SHARE_KEY_DOWNLOAD_STATE, 0)
                .putString(SHARE_KEY_DOWNLOAD_FILEPATH, null)
                .putLong(SHARE_KEY_DOWNLOAD_MODIFYTIME, 0)
                .putString(SHARE_KEY_DOWNLOAD_VERNAME, null)
                .putBoolean(SHARE_KEY_DOWNLOAD_FORCE, false)
                .putBoolean(SHARE_KEY_DOWNLOAD_ISPATCH, false)
                .commit();
    }

}
