/*
 * Public fields with no logic; unset strings are null and verCode is 0.
 */
package tv.fun.appupgrade.common;

/** Body of the upgrade request, sent as JSON. */
public class RequestParams {
    public String channel;
    public String pkgName;
    public int verCode;
    public String verName;
    public String mac;
    public String baseId;
}
