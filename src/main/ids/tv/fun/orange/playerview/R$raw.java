/*
 * Holds the integer ids of three raw resources, 0x7F0C0000 through 0x7F0C000A.
 */
package tv.fun.orange.playerview;

public final class R$raw {
    public static final int app_bg_changhong = 2131492864;
    public static final int app_child_bg = 2131492865;
    public static final int newpayagreement = 2131492874;
}
