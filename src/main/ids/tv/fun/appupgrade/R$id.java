/*
 * Identifiers for views inside layouts, passed to view lookups to find a child by id. The upgrade
 * screen's ids sit beside notification template ids. A lookup must use an id that exists in the
 * inflated layout, otherwise findViewById returns null.
 */
package tv.fun.appupgrade;

public final class R$id {
    public static final int action_container = 2131296301;
    public static final int action_divider = 2131296304;
    public static final int action_image = 2131296305;
    public static final int action_text = 2131296311;
    public static final int actions = 2131296312;
    /**
     * The button container and its two buttons, one for doing the upgrade and one for ignoring it,
     * are found by these three ids.
     */
    public static final int btn_container = 2131296425;
    public static final int btn_do_upgrade = 2131296427;
    public static final int btn_ignore_upgrade = 2131296429;
    public static final int chronometer = 2131296499;
    public static final int detail = 2131296608;
    public static final int icon = 2131296913;
    public static final int icon_group = 2131296916;
    public static final int info = 2131296944;
    public static final int line1 = 2131297028;
    public static final int line3 = 2131297029;
    public static final int loadingbar = 2131297093;
    public static final int normal = 2131297199;
    public static final int notification_background = 2131297200;
    public static final int notification_main_column = 2131297201;
    public static final int notification_main_column_container = 2131297202;
    public static final int progress = 2131297436;
    public static final int progress_title = 2131297442;
    public static final int progressbar = 2131297443;
    public static final int right_icon = 2131297537;
    public static final int right_side = 2131297538;
    public static final int text = 2131297842;
    public static final int text2 = 2131297843;
    public static final int time = 2131297856;
    public static final int title = 2131297874;
    /**
     * These ids name the upgrade container and the version title view.
     */
    public static final int upgrade_container = 2131298093;
    public static final int version_title = 2131298104;
}
