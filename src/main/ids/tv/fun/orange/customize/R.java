package tv.fun.orange.customize;

public final class R {

    public static final class layout {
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
        public static final int select_dialog_item_material = 2131427789;
        public static final int select_dialog_multichoice_material = 2131427790;
        public static final int select_dialog_singlechoice_material = 2131427791;
        public static final int support_simple_spinner_dropdown_item = 2131427813;

        public layout() {
        }
    }

    public static final class string {
        public static final int abc_action_bar_home_description = 2131558400;
        public static final int abc_action_bar_home_description_format = 2131558401;
        public static final int abc_action_bar_home_subtitle_description_format = 2131558402;
        public static final int abc_action_bar_up_description = 2131558403;
        public static final int abc_action_menu_overflow_description = 2131558404;
        public static final int abc_action_mode_done = 2131558405;
        public static final int abc_activity_chooser_view_see_all = 2131558406;
        public static final int abc_activitychooserview_choose_application = 2131558407;
        public static final int abc_capital_off = 2131558408;
        public static final int abc_capital_on = 2131558409;
        public static final int abc_font_family_body_1_material = 2131558410;
        public static final int abc_font_family_body_2_material = 2131558411;
        public static final int abc_font_family_button_material = 2131558412;
        public static final int abc_font_family_caption_material = 2131558413;
        public static final int abc_font_family_display_1_material = 2131558414;
        public static final int abc_font_family_display_2_material = 2131558415;
        public static final int abc_font_family_display_3_material = 2131558416;
        public static final int abc_font_family_display_4_material = 2131558417;
        public static final int abc_font_family_headline_material = 2131558418;
        public static final int abc_font_family_menu_material = 2131558419;
        public static final int abc_font_family_subhead_material = 2131558420;
        public static final int abc_font_family_title_material = 2131558421;
        public static final int abc_search_hint = 2131558422;
        public static final int abc_searchview_description_clear = 2131558423;
        public static final int abc_searchview_description_query = 2131558424;
        public static final int abc_searchview_description_search = 2131558425;
        public static final int abc_searchview_description_submit = 2131558426;
        public static final int abc_searchview_description_voice = 2131558427;
        public static final int abc_shareactionprovider_share_with = 2131558428;
        public static final int abc_shareactionprovider_share_with_application = 2131558429;
        public static final int abc_toolbar_collapse_description = 2131558430;
        public static final int app_connecttimeout_data_null = 2131558481;
        public static final int app_name = 2131558484;
        public static final int checknet = 2131558568;
        public static final int confirm = 2131558623;
        public static final int connecttimeout = 2131558625;
        public static final int empty_url = 2131558663;
        public static final int invalid_url = 2131558970;
        public static final int networkdisable = 2131559050;
        public static final int networkdisconnect = 2131559051;
        public static final int networkdisconnect_sxbc = 2131559052;
        public static final int reloaddata = 2131559248;
        public static final int search_menu_title = 2131559275;
        public static final int status_bar_notification_info_overflow = 2131559346;
        public static final int toast_invalid_network = 2131559441;
        public static final int toast_module_not_init = 2131559449;
        public static final int today_text = 2131559463;
        public static final int url_load_error = 2131559516;
        public static final int yesterday_text = 2131559558;

        public string() {
        }
    }
}
