/*
 * Holds three raw-resource identifiers in block 0x7f0c, with non-consecutive indices.
 */
package tv.fun.orange.base;

public final class R$raw {
  public static final int app_bg_changhong=0x7f0c0000;
  public static final int app_child_bg=0x7f0c0001;
  public static final int newpayagreement=0x7f0c000a;
}
