/*
 * Maps each layout name to a fixed int ID that code passes on to whatever inflates the layout.
 * Only static final int fields, so each read is a compile-time constant copied into the reading
 * class, and a changed value reaches it only after recompiling. Values increase down the list,
 * with gaps between groups.
 */
package tv.fun.orange.report;

public final class R$layout {
    /**
     * The abc_ layouts take 27 consecutive IDs, 2131427328 to 2131427354, one per field in name
     * order.
     */
    public static final int abc_action_bar_title_item = 2131427328;
    public static final int abc_action_bar_up_container = 2131427329;
    public static final int abc_action_bar_view_list_nav_layout = 2131427330;
    public static final int abc_action_menu_item_layout = 2131427331;
    public static final int abc_action_menu_layout = 2131427332;
    public static final int abc_action_mode_bar = 2131427333;
    public static final int abc_action_mode_close_item_material = 2131427334;
    public static final int abc_activity_chooser_view = 2131427335;
    public static final int abc_activity_chooser_view_list_item = 2131427336;
    public static final int abc_alert_dialog_button_bar_material = 2131427337;
    public static final int abc_alert_dialog_material = 2131427338;
    public static final int abc_alert_dialog_title_material = 2131427339;
    public static final int abc_dialog_title_material = 2131427340;
    public static final int abc_expanded_menu_layout = 2131427341;
    public static final int abc_list_menu_item_checkbox = 2131427342;
    public static final int abc_list_menu_item_icon = 2131427343;
    public static final int abc_list_menu_item_layout = 2131427344;
    public static final int abc_list_menu_item_radio = 2131427345;
    public static final int abc_popup_menu_header_item_layout = 2131427346;
    public static final int abc_popup_menu_item_layout = 2131427347;
    public static final int abc_screen_content_include = 2131427348;
    public static final int abc_screen_simple = 2131427349;
    public static final int abc_screen_simple_overlay_action_mode = 2131427350;
    public static final int abc_screen_toolbar = 2131427351;
    public static final int abc_search_dropdown_item_icons_2line = 2131427352;
    public static final int abc_search_view = 2131427353;
    public static final int abc_select_dialog_material = 2131427354;
    /**
     * A gap of 131 follows the abc_ block: 2131427485 - 2131427354 = 131, and
     * app_loading_animator_dialog is 3 above this field, so IDs in this part are not one apart.
     */
    public static final int app_home_search_tab_layout = 2131427485;
    public static final int app_loading_animator_dialog = 2131427488;
    public static final int app_tv_fun_menu = 2131427511;
    public static final int app_tv_fun_menu_item = 2131427512;
    /**
     * custom_btn_item (2131427582) and item_lr_switcher (2131427658) are 76 apart.
     */
    public static final int custom_btn_item = 2131427582;
    public static final int item_lr_switcher = 2131427658;
    public static final int loading_dialog = 2131427724;
    /**
     * The notification_ layouts run 15 consecutive values, 2131427735 through
     * notification_template_part_time at 2131427749.
     */
    public static final int notification_action = 2131427735;
    public static final int notification_action_tombstone = 2131427736;
    public static final int notification_media_action = 2131427737;
    public static final int notification_media_cancel_action = 2131427738;
    public static final int notification_template_big_media = 2131427739;
    public static final int notification_template_big_media_custom = 2131427740;
    public static final int notification_template_big_media_narrow = 2131427741;
    public static final int notification_template_big_media_narrow_custom = 2131427742;
    public static final int notification_template_custom_big = 2131427743;
    public static final int notification_template_icon_group = 2131427744;
    public static final int notification_template_lines_media = 2131427745;
    public static final int notification_template_media = 2131427746;
    public static final int notification_template_media_custom = 2131427747;
    public static final int notification_template_part_chronometer = 2131427748;
    public static final int notification_template_part_time = 2131427749;
    /**
     * The three select_dialog_ layouts are consecutive, 2131427789 to 2131427791, and
     * subscibe_toast and support_simple_spinner_dropdown_item below are also one apart.
     */
    public static final int select_dialog_item_material = 2131427789;
    public static final int select_dialog_multichoice_material = 2131427790;
    public static final int select_dialog_singlechoice_material = 2131427791;
    public static final int subscibe_toast = 2131427812;
    public static final int support_simple_spinner_dropdown_item = 2131427813;
    /**
     * tv_orange_tab_view_layout ends the list with the largest ID, 2131427830, 17 above the field
     * before it.
     */
    public static final int tv_orange_tab_view_layout = 2131427830;

}
