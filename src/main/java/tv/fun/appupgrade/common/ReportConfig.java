/*
 * getDefault builds a fresh object on each call, so changes to one never reach another. channel,
 * appName and baseId stay null and appType stays 0 until set, while the server and function names
 * have fixed defaults.
 */
package tv.fun.appupgrade.common;

/** Where UpgradeReporter sends its events and the app fields that go with each of them. */
public class ReportConfig {
    public String channel;
    public int appType;
    public String appName;
    public String baseId;
    public String serverName = "appupgrade";
    public String funcRequest = "request";
    public String funcDownload = "download";
    public String funcInstall = "install";
    public String funcClick = "click";

    public static ReportConfig getDefault() {
        return new ReportConfig();
    }
}
