/*
 * Declares three compile-time int constants for raw-resource names, with ascending,
 * non-consecutive values.
 */
package tv.fun.orange.mediavip;

public final class R$raw {
   public static final int app_bg_changhong = 2131492864;
   public static final int app_child_bg = 2131492865;
   public static final int newpayagreement = 2131492874;
}
