/*
 * Maps layout resource names to the integer ids that the Android resource system uses to find each
 * inflatable layout, one public static final int per layout. There are no methods and no mutable
 * state. The numbers are the form that platform calls such as LayoutInflater.inflate and
 * Activity.setContentView accept, and those calls resolve them against the resource table packaged
 * with the app. Every value here lies between 0x7F0B0000 and 0x7F0B020B, so all share package byte
 * 0x7F and type byte 0x0B and differ only in the low 16-bit entry index.
 */
package tv.fun.orange.playerview;

/**
 * Final and made only of constant fields, so it carries no instance data and cannot be subclassed;
 * because the fields are compile-time constants, they can also serve as switch case labels.
 */
public final class R$layout {
    /**
     * Worked id: 2131427328 is 0x7F0B0000, which is package 0x7F, type 0x0B and entry 0, and the
     * field below, 2131427329, is entry 1. Java copies each compile-time constant into every class
     * that references it, so a changed number here leaves classes that are not recompiled holding
     * the old id.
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
     * abc_select_dialog_material above is entry 26 (0x1A), but this field is entry 38 (0x26), so
     * the listed ids are not dense; an id must be read from its named field and never computed by
     * adding an offset to another one.
     */
    public static final int activity_account_detail = 2131427366;
    public static final int activity_account_detail_child = 2131427367;
    public static final int activity_bonus_offer = 2131427375;
    public static final int activity_home_ad_layout = 2131427396;
    public static final int activity_media_buy = 2131427403;
    public static final int activity_pay_protocol = 2131427411;
    public static final int activity_terminate_layout = 2131427425;
    public static final int activity_vip_buy = 2131427437;
    public static final int app_control_panel_layout = 2131427471;
    public static final int app_home_search_tab_layout = 2131427485;
    public static final int app_loading_animator_dialog = 2131427488;
    public static final int app_player_loading_layout = 2131427494;
    public static final int app_player_relative_item_layout = 2131427497;
    public static final int app_player_relative_layout = 2131427498;
    public static final int app_tv_fun_menu = 2131427511;
    public static final int app_tv_fun_menu_item = 2131427512;
    public static final int child_black_dialog_layout = 2131427566;
    public static final int common_phone_qrcode_dialog = 2131427576;
    public static final int custom_btn_item = 2131427582;
    public static final int dialog_logout = 2131427605;
    public static final int dialog_pay_confirm_layout = 2131427610;
    public static final int dialog_pay_protocol = 2131427611;
    public static final int dialog_terminate_confirm_layout = 2131427619;
    public static final int exit_dialog = 2131427627;
    public static final int item_lr_switcher = 2131427658;
    public static final int layout_ad_pause_view = 2131427665;
    public static final int layout_aspect_radio_item = 2131427667;
    public static final int layout_buffer_view = 2131427669;
    public static final int layout_clarity_menu_container = 2131427670;
    public static final int layout_clarity_menu_item = 2131427671;
    /**
     * Down the whole list each value is larger than the one above it. An id only works if it
     * matches the packaged resource table; if the two drift apart, a lookup reaches a different
     * layout or fails with Resources.NotFoundException.
     */
    public static final int layout_episode_common_item = 2131427674;
    public static final int layout_episode_controller_view = 2131427675;
    public static final int layout_episode_double_txt_item = 2131427676;
    public static final int layout_episode_left_right_img_txt_item = 2131427678;
    public static final int layout_episode_single_txt_item = 2131427680;
    public static final int layout_episode_tab_down_item = 2131427681;
    public static final int layout_episode_tab_up_item = 2131427683;
    public static final int layout_episode_up_down_img_txt_item = 2131427684;
    public static final int layout_more_menu_container = 2131427697;
    public static final int layout_player_controller_view = 2131427702;
    public static final int layout_player_more_menu_view = 2131427703;
    public static final int layout_player_status_view = 2131427704;
    public static final int layout_player_try_watch = 2131427705;
    public static final int layout_short_video_menu_view = 2131427708;
    public static final int loading_dialog = 2131427724;
    public static final int loading_view_layout = 2131427725;
    public static final int miniprogramqr = 2131427726;
    public static final int more_menu_down_item_view = 2131427727;
    /**
     * From here through notification_template_part_time, fifteen consecutive names take values
     * 2131427735 to 2131427749, which are entries 0x197 to 0x1A5 with no gap between them.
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
    public static final int pay_exit_dialog = 2131427753;
    public static final int pay_exit_dialog_common = 2131427754;
    public static final int pay_exit_dialog_with_bonus = 2131427755;
    public static final int pay_exit_dialog_with_qrcode = 2131427756;
    public static final int select_dialog_item_material = 2131427789;
    public static final int select_dialog_multichoice_material = 2131427790;
    public static final int select_dialog_singlechoice_material = 2131427791;
    public static final int service_desc_button = 2131427792;
    public static final int service_desc_dialog = 2131427793;
    public static final int service_desc_view = 2131427794;
    public static final int subscibe_toast = 2131427812;
    public static final int support_simple_spinner_dropdown_item = 2131427813;
    public static final int terminate_vip_item = 2131427815;
    public static final int tv_orange_tab_view_layout = 2131427830;
    public static final int vip_commodity_item = 2131427843;
    public static final int vip_commodity_item_v2 = 2131427844;
    public static final int vip_footer_item = 2131427845;
    public static final int vip_multi_package = 2131427846;
    public static final int vip_no_data_layout = 2131427847;
    public static final int vip_package_item = 2131427848;
    public static final int vip_qrcode_title = 2131427849;
    public static final int vip_single_package = 2131427850;
    /**
     * Highest layout id in the class: 2131427851 is 0x7F0B020B, entry 523, well inside the 65536
     * entries that a 16-bit index field allows.
     */
    public static final int vip_single_package_v2 = 2131427851;
}
