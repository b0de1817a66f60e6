/*
 * Generated drawable resource identifiers for notification backgrounds and icons; code hands these
 * int handles to Android to load the images.
 */
package tv.fun.logreporter;

public final class R$drawable
{

    /**
     * These are compile-time constants, so other classes copy the numbers in at build time and an
     * edit here reaches only code recompiled against it.
     */
    public static final int notification_action_background = 0x7f0803d4;
    public static final int notification_bg = 0x7f0803d5;
    public static final int notification_bg_low = 0x7f0803d6;
    public static final int notification_bg_low_normal = 0x7f0803d7;
    public static final int notification_bg_low_pressed = 0x7f0803d8;
    public static final int notification_bg_normal = 0x7f0803d9;
    public static final int notification_bg_normal_pressed = 0x7f0803da;
    public static final int notification_icon_background = 0x7f0803db;
    public static final int notification_template_icon_bg = 0x7f0803dc;
    public static final int notification_template_icon_low_bg = 0x7f0803dd;
    public static final int notification_tile_bg = 0x7f0803de;
    public static final int notify_panel_notification_icon_bg = 0x7f0803df;

    public R$drawable()
    {
    }
}
