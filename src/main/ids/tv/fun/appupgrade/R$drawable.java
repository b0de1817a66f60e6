/*
 * Identifiers for drawable resources: five for the upgrade dialog's button backgrounds, dialog
 * background and download progress style, and twelve for notification backgrounds and icon
 * backgrounds. Code passes them to the resources or a view to get the image.
 */
package tv.fun.appupgrade;

public final class R$drawable {
    /**
     * The button background has a plain, a focused and a normal entry with distinct identifiers,
     * so each one must be referenced on its own.
     */
    public static final int appupgrade_btn_bg = 2131230940;
    public static final int appupgrade_btn_focus_bg = 2131230941;
    public static final int appupgrade_btn_normal_bg = 2131230942;
    public static final int appupgrade_dialog_bg = 2131230943;
    public static final int appupgrade_download_progress_style = 2131230944;
    public static final int notification_action_background = 2131231700;
    public static final int notification_bg = 2131231701;
    public static final int notification_bg_low = 2131231702;
    public static final int notification_bg_low_normal = 2131231703;
    public static final int notification_bg_low_pressed = 2131231704;
    public static final int notification_bg_normal = 2131231705;
    public static final int notification_bg_normal_pressed = 2131231706;
    public static final int notification_icon_background = 2131231707;
    public static final int notification_template_icon_bg = 2131231708;
    public static final int notification_template_icon_low_bg = 2131231709;
    public static final int notification_tile_bg = 2131231710;
    public static final int notify_panel_notification_icon_bg = 2131231711;
}
