/*
 * Generated color resource identifiers; each constant is an int handle passed to Android resource
 * lookups, not a color value.
 */
package tv.fun.logreporter;

public final class R$color
{

    public static final int notification_action_color_filter = 0x7f060156;
    public static final int notification_icon_bg_color = 0x7f060157;
    public static final int ripple_material_light = 0x7f0601cd;
    public static final int secondary_text_default_material_light = 0x7f0601e7;

    public R$color()
    {
    }
}
