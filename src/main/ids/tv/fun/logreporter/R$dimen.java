/*
 * Generated dimension resource identifiers for notification layouts. Each constant is an int
 * handle that code passes to Resources lookups to get the actual size; the number itself is not a
 * size in pixels or dp.
 */
package tv.fun.logreporter;

public final class R$dimen
{

    /**
     * Values must match the compiled resource table; a hand-edited one makes lookups return the
     * wrong resource or fail with a not-found error.
     */
    public static final int notification_action_icon_size = 0x7f0704e9;
    public static final int notification_action_text_size = 0x7f0704ea;
    public static final int notification_big_circle_margin = 0x7f0704eb;
    public static final int notification_content_margin_start = 0x7f0704ec;
    public static final int notification_large_icon_height = 0x7f0704ed;
    public static final int notification_large_icon_width = 0x7f0704ee;
    public static final int notification_main_column_padding_top = 0x7f0704ef;
    public static final int notification_media_narrow_margin = 0x7f0704f0;
    public static final int notification_right_icon_size = 0x7f0704f1;
    public static final int notification_right_side_padding_top = 0x7f0704f2;
    public static final int notification_small_icon_background_padding = 0x7f0704f3;
    public static final int notification_small_icon_size_as_large = 0x7f0704f4;
    public static final int notification_subtext_size = 0x7f0704f5;
    public static final int notification_top_pad = 0x7f0704f6;
    public static final int notification_top_pad_large_text = 0x7f0704f7;

    public R$dimen()
    {
    }
}
