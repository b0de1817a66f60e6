/*
 * Identifiers for five color resources: one for the upgrade button text, and four for notification
 * and light material styling.
 */
package tv.fun.appupgrade;

public final class R$color {
    public static final int appupgrade_btn_txt_color = 2131099693;
    public static final int notification_action_color_filter = 2131099990;
    public static final int notification_icon_bg_color = 2131099991;
    public static final int ripple_material_light = 2131100109;
    public static final int secondary_text_default_material_light = 2131100135;
}
