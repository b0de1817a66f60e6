/*
 * Generated layout resource identifiers for notification templates and their parts; code passes
 * them to inflation or remote-view calls to build notification views.
 */
package tv.fun.logreporter;

public final class R$layout
{

    public static final int notification_action = 0x7f0b0197;
    public static final int notification_action_tombstone = 0x7f0b0198;
    public static final int notification_template_custom_big = 0x7f0b019f;
    public static final int notification_template_icon_group = 0x7f0b01a0;
    public static final int notification_template_part_chronometer = 0x7f0b01a4;
    public static final int notification_template_part_time = 0x7f0b01a5;

    public R$layout()
    {
    }
}
