/*
 * Holds three constant int identifiers for raw resources, rising from top to bottom.
 */
package tv.fun.orange.waterfall;

public final class R$raw {
    public static final int app_bg_changhong = 2131492864;
    public static final int app_child_bg = 2131492865;
    public static final int newpayagreement = 2131492874;
}
