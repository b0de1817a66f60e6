/*
 * Lists identifiers of dimension resources: seventeen with the appupgrade prefix and fifteen with
 * notification names. Each field is a lookup key, not a measurement, so code passes it to the
 * resources to get the actual size for the current display.
 */
package tv.fun.appupgrade;

public final class R$dimen {
    /**
     * The figure in each appupgrade name is not the value stored here. The stored int only selects
     * the resource, and the size comes from resolving it, so comparing or scaling these constants
     * directly gives meaningless results.
     */
    public static final int appupgrade_dimen_12px = 2131165319;
    public static final int appupgrade_dimen_15px = 2131165320;
    public static final int appupgrade_dimen_200px = 2131165321;
    public static final int appupgrade_dimen_260px = 2131165322;
    public static final int appupgrade_dimen_2px = 2131165323;
    public static final int appupgrade_dimen_30px = 2131165324;
    public static final int appupgrade_dimen_42px = 2131165325;
    public static final int appupgrade_dimen_4px = 2131165326;
    public static final int appupgrade_dimen_50px = 2131165327;
    public static final int appupgrade_dimen_512px = 2131165328;
    public static final int appupgrade_dimen_60px = 2131165329;
    public static final int appupgrade_dimen_6px = 2131165330;
    public static final int appupgrade_dimen_72px = 2131165331;
    public static final int appupgrade_dimen_76px = 2131165332;
    public static final int appupgrade_dimen_792px = 2131165333;
    public static final int appupgrade_dimen_80px = 2131165334;
    public static final int appupgrade_dimen_8px = 2131165335;
    /**
     * The notification entries form their own consecutive run of values, separate from the upgrade
     * dimensions above.
     */
    public static final int notification_action_icon_size = 2131166441;
    public static final int notification_action_text_size = 2131166442;
    public static final int notification_big_circle_margin = 2131166443;
    public static final int notification_content_margin_start = 2131166444;
    public static final int notification_large_icon_height = 2131166445;
    public static final int notification_large_icon_width = 2131166446;
    public static final int notification_main_column_padding_top = 2131166447;
    public static final int notification_media_narrow_margin = 2131166448;
    public static final int notification_right_icon_size = 2131166449;
    public static final int notification_right_side_padding_top = 2131166450;
    public static final int notification_small_icon_background_padding = 2131166451;
    public static final int notification_small_icon_size_as_large = 2131166452;
    public static final int notification_subtext_size = 2131166453;
    public static final int notification_top_pad = 2131166454;
    public static final int notification_top_pad_large_text = 2131166455;
}
