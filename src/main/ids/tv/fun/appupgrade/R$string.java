/*
 * Identifiers for string resources: nine for upgrade dialog texts, such as title, version title,
 * retry and progress title, and one for notification overflow. Code resolves each one to localized
 * text.
 */
package tv.fun.appupgrade;

public final class R$string {
    public static final int appupgrade_dialog_title = 2131558502;
    public static final int appupgrade_dialog_version_title = 2131558503;
    public static final int appupgrade_do_next = 2131558504;
    public static final int appupgrade_do_retry = 2131558505;
    public static final int appupgrade_do_upgrade = 2131558506;
    public static final int appupgrade_ignore_upgrade = 2131558507;
    public static final int appupgrade_load_upgrade = 2131558508;
    public static final int appupgrade_no_upgrade = 2131558509;
    public static final int appupgrade_progress_title = 2131558510;
    public static final int status_bar_notification_info_overflow = 2131559346;
}
