/*
 * Holds one integer resource identifier, resolved through the resources.
 */
package tv.fun.appupgrade;

public final class R$integer {
    public static final int status_bar_notification_info_maxnum = 2131361802;
}
