/*
 * Holds two constant IDs, 2131492864 and 2131492865, one apart.
 */
package tv.fun.orange.report;

public final class R$raw {

    public static final int app_bg_changhong = 2131492864;
    public static final int app_child_bg = 2131492865;

}
