/*
 * Identifiers for layout resources: one for the upgrade activity's screen and six for notification
 * parts. Each one is passed to inflation to build a view tree.
 */
package tv.fun.appupgrade;

public final class R$layout {
    public static final int appupgrade_activity_upgrade = 2131427562;
    public static final int notification_action = 2131427735;
    public static final int notification_action_tombstone = 2131427736;
    public static final int notification_template_custom_big = 2131427743;
    public static final int notification_template_icon_group = 2131427744;
    public static final int notification_template_part_chronometer = 2131427748;
    public static final int notification_template_part_time = 2131427749;
}
