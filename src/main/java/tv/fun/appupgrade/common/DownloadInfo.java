/*
 * Plain record with no logic: every field is public and stays zero, false or null until whoever
 * saves or restores it sets it.
 */
package tv.fun.appupgrade.common;

/**
 * The stored record of the package being downloaded (UpgradePrefs); state 0 none, 1 downloading,
 * 2 finished.
 */
public class DownloadInfo {
    public String url;
    public int vercode;
    public long totalsize;
    public long currpos;
    public String md5;
    public int state;
    public String filepath;
    public long modifytime;
    public String vername;
    public boolean force;
    public boolean ispatch;
}
