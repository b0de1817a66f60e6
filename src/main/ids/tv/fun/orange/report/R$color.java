/*
 * Holds a flat table of named int constants for colors, each a fixed identifier in the 0x7f06xxxx
 * band: the smallest shown, 2131099648, is 0x7f060000, and the largest, 2131100314, is 0x7f06029a.
 * Nothing here runs. The class only declares static final fields, so callers read a number by name
 * and hand it on to whatever resolves it. Every initializer is a literal, so each field is a
 * compile-time constant that Java copies into the classes that use it; changing a value here
 * reaches those classes only when they are compiled again.
 */
package tv.fun.orange.report;

/**
 * The dollar sign is an ordinary identifier character, so this is a top-level class that callers
 * must spell as R$color. In Java a nested class color inside a class R in the same package would
 * get the same binary name, so the two could not exist side by side. Being final, the class cannot
 * be subclassed. It declares no constructor, so Java gives it a public no-argument one, though no
 * caller needs an instance when every member is static.
 */
public final class R$color {
    /**
     * The transparent group shows how numbers follow names compared as text rather than by their
     * numeric suffix. In the order transparent, transparent_100, transparent_15 and so on up to
     * transparent_8 and transparent_80, the values run from 2131100225 to 2131100237. That puts
     * transparent_8 at 2131100235, between transparent_75 and transparent_80, rather than at the
     * low end.
     */
    public static final int transparent = 2131100225;
    public static final int transparent_100 = 2131100226;
    public static final int transparent_95 = 2131100240;
    /**
     * The ids are not dense. transparent_85 is 2131100237 and transparent_90 is 2131100239, and no
     * field in this class holds 2131100238. Stepping from one id to a neighbour by adding or
     * subtracting can land on a number this class does not name, so each color has to be reached
     * through its own field.
     */
    public static final int transparent_90 = 2131100239;
    public static final int transparent_85 = 2131100237;
    public static final int transparent_80 = 2131100236;
    public static final int transparent_75 = 2131100234;
    public static final int transparent_70 = 2131100233;
    public static final int transparent_60 = 2131100232;
    public static final int transparent_50 = 2131100231;
    public static final int transparent_30 = 2131100230;
    public static final int transparent_24 = 2131100229;
    public static final int transparent_20 = 2131100228;
    public static final int transparent_15 = 2131100227;
    public static final int transparent_8 = 2131100235;
    /**
     * The white_alpha group starts one past white_255 and follows the same text order.
     * white_alpha_10 is 2131100295, white_alpha_100 is 2131100296, and white_alpha_8 comes after
     * white_alpha_70 at 2131100307. The number inside a name is never read by any code. Renaming a
     * field changes only how callers spell it, while changing its value points every recompiled
     * caller at a different entry.
     */
    public static final int white_255 = 2131100294;
    public static final int white_alpha_100 = 2131100296;
    public static final int white_alpha_90 = 2131100309;
    public static final int white_alpha_80 = 2131100308;
    public static final int white_alpha_70 = 2131100306;
    public static final int white_alpha_65 = 2131100305;
    public static final int white_alpha_60 = 2131100304;
    public static final int white_alpha_50 = 2131100303;
    public static final int white_alpha_45 = 2131100302;
    public static final int white_alpha_40 = 2131100301;
    public static final int white_alpha_30 = 2131100300;
    public static final int white_alpha_20 = 2131100299;
    public static final int white_alpha_16 = 2131100298;
    public static final int white_alpha_12 = 2131100297;
    public static final int white_alpha_10 = 2131100295;
    public static final int white_alpha_8 = 2131100307;
    /**
     * The order of declarations carries no meaning. The fields above the abc_ block appear in no
     * sorted order, while that block runs alphabetically. Every initializer is a constant, so
     * moving a line changes no value and no order of initialization.
     */
    public static final int keyboard_background = 2131099930;
    public static final int keyboard_rl_background = 2131099932;
    public static final int activity_bg = 2131099679;
    public static final int window_player_progress_color = 2131100317;
    public static final int red_packet_count_text_color = 2131100088;
    public static final int hot_search_type_color = 2131099911;
    public static final int hot_search_name_color = 2131099910;
    public static final int hot_search_hint_color = 2131099909;
    public static final int text_color_30_to_70 = 2131100189;
    public static final int text_color_30_to_100 = 2131100188;
    public static final int sign_rule_text_color = 2131100159;
    public static final int sign_item_text_color = 2131100158;
    public static final int treasure_card_desc_tv_color = 2131100246;
    public static final int treasure_card_count_tv_color = 2131100245;
    public static final int detail_tab_text_color = 2131099786;
    public static final int detail_score_normal_color = 2131099785;
    public static final int immersion_anchor_spilt = 2131099912;
    public static final int item_productinfo_text_color_20 = 2131099922;
    public static final int item_productinfo_text_color_60 = 2131099923;
    public static final int orange = 2131099994;
    public static final int media_item_score_color = 2131099976;
    public static final int digital_clock_tips_color = 2131099804;
    public static final int black_8 = 2131099715;
    public static final int black = 2131099711;
    public static final int plant_select_tree_name_color = 2131100037;
    /**
     * Hex and decimal literals are mixed, but both spell the same kind of number. 0x7f060042 is
     * 2131099714, which sits between black_65 at 2131099713 and black_8 at 2131099715, so
     * searching for an id means converting both forms first.
     */
    public static final int black_70 = 0x7f060042;
    /**
     * 0x7f060045 is 2131099717, one past black_80 at 2131099716.
     */
    public static final int black_90 = 0x7f060045;
    public static final int anchor_guess_dialog_bg_color = 2131099682;
    public static final int plant_setting_point_color = 2131100040;
    public static final int tips_registerd_color = 2131100216;
    public static final int plant_friend_menu_add_energy = 2131100017;
    public static final int treasure_bv_bg_start_color = 2131100244;
    public static final int treasure_bv_bg_end_color = 2131100243;
    public static final int btn_frame_color = 2131099728;
    /**
     * 0x7f060252 is 2131100242. That places this field right after treasure_box_common_text at
     * 2131100241 and before treasure_bv_bg_end_color at 2131100243, because "box" sorts before
     * "bv".
     */
    public static final int treasure_box_common_text_70 = 0x7f060252;
    /**
     * 0x7f060118 is 2131099928, one past item_text_color_40 at 2131099927.
     */
    public static final int item_text_color_80 = 0x7f060118;
    public static final int plant_menu_item_name_color = 2131100025;
    public static final int shape_solid_color = 2131100151;
    public static final int font_color_alpha_70 = 2131099869;
    public static final int bg_gradient = 2131099708;
    public static final int not_exchange_solid_color = 2131099989;
    public static final int confirm_btn_solid = 2131099780;
    public static final int dialog_btn_focus = 2131099790;
    public static final int growth_bg_color = 2131099886;
    public static final int plant_orange_bean_color = 2131100031;
    public static final int item_bg_color = 2131099918;
    public static final int growth_floor_name_color = 2131099887;
    public static final int plant_guide_step_num_bg = 2131100019;
    public static final int dialog_shadow_color = 2131099800;
    public static final int dialog_button_color = 2131099794;
    public static final int system_info_bg = 2131100179;
    public static final int dialog_bg = 2131099789;
    public static final int plant_guide_frame_bg = 2131100018;
    public static final int news_calendar_text_color = 2131099985;
    public static final int treasure_dialog_bg_color = 2131100247;
    public static final int dim_foreground_material_dark = 2131099807;
    public static final int dim_foreground_disabled_material_light = 2131099806;
    public static final int switch_thumb_disabled_material_dark = 2131100172;
    public static final int text_color_45_to_100 = 2131100193;
    /**
     * 0x7f0600e1 is 2131099873, between font_color_alpha_80 at 2131099872 and font_color_alpha_90
     * at 2131099874. The font_color_alpha fields are spread through this class, yet their values
     * are contiguous: 21 names take the 21 numbers from 2131099854 for _10 to 2131099874 for _90.
     */
    public static final int font_color_alpha_85 = 0x7f0600e1;
    public static final int font_color_alpha_80 = 2131099872;
    public static final int score_bg_color = 2131100126;
    public static final int color_bottom_surface = 2131099768;
    public static final int text_color_80_to_100 = 2131100197;
    public static final int text_color_70_to_100 = 2131100196;
    public static final int score_txt_color = 2131100129;
    public static final int font_color_alpha_60 = 2131099868;
    public static final int foreground_material_dark = 2131099879;
    public static final int font_color_alpha_50 = 2131099866;
    /**
     * 0x7f0600d8 is 2131099864, between font_color_alpha_4 at 2131099863 and font_color_alpha_45
     * at 2131099865, because "4" sorts before "40" and "40" before "45".
     */
    public static final int font_color_alpha_40 = 0x7f0600d8;
    public static final int wifi_add_btn_bg = 2131100310;
    public static final int exchange_success_color = 2131099834;
    public static final int tab_manager_btn_bg = 2131100180;
    public static final int common_text_color = 2131099775;
    public static final int font_color_alpha_100 = 2131099855;
    public static final int app_waterfall_title_text_color = 2131099692;
    /**
     * This value, 2131099863, falls between font_color_alpha_30 at 2131099862 and
     * font_color_alpha_40 at 2131099864. A one-digit suffix sorts by its first character, so _4
     * lands after _30.
     */
    public static final int font_color_alpha_4 = 2131099863;
    public static final int popbar_default_bg = 2131100062;
    public static final int font_color_alpha_8 = 2131099871;
    public static final int font_color_alpha_6 = 2131099867;
    public static final int expired_solid_color = 2131099841;
    public static final int treasure_rank_self_tv_color = 2131100248;
    public static final int exchange_solid_color = 2131099833;
    public static final int dialog_confirm_bg = 2131099795;
    public static final int big_btn_solid = 2131099710;
    public static final int recipe_activity_bg_color = 2131100083;
    public static final int red_packet_timer_text_color = 2131100091;
    public static final int red_packet_prize_text_color = 2131100090;
    public static final int red_packet_money_text_color = 2131100089;
    public static final int top_ad_divider_color = 2131100222;
    public static final int plant_guide_title_color = 2131100020;
    public static final int plant_hello_tip_content = 2131100023;
    public static final int plant_hello_name = 2131100022;
    public static final int plant_msg_center_female_name = 2131100029;
    public static final int plant_msg_center_male_name = 2131100030;
    /**
     * 0x7f06017b is 2131100027, just before plant_msg_center_content at 2131100028 and after
     * plant_menu_item_name_color at 2131100025. No field here holds 2131100026.
     */
    public static final int plant_msg_center_arrow = 0x7f06017b;
    public static final int plant_msg_center_content = 2131100028;
    public static final int text_color_40_to_60 = 2131100191;
    public static final int search_hint_color = 2131100132;
    /**
     * From this line to the end, each value is larger than the one on the line above it, so the
     * declaration order matches the numeric order. This field holds 2131099648, the lowest value
     * in the class.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099648;
    public static final int abc_background_cache_hint_selector_material_light = 2131099649;
    public static final int abc_btn_colored_borderless_text_material = 2131099650;
    public static final int abc_btn_colored_text_material = 2131099651;
    public static final int abc_color_highlight_material = 2131099652;
    public static final int abc_hint_foreground_material_dark = 2131099653;
    public static final int abc_hint_foreground_material_light = 2131099654;
    public static final int abc_input_method_navigation_guard = 2131099655;
    public static final int abc_primary_text_disable_only_material_dark = 2131099656;
    public static final int abc_primary_text_disable_only_material_light = 2131099657;
    public static final int abc_primary_text_material_dark = 2131099658;
    public static final int abc_primary_text_material_light = 2131099659;
    public static final int abc_search_url_text = 2131099660;
    public static final int abc_search_url_text_normal = 2131099661;
    public static final int abc_search_url_text_pressed = 2131099662;
    public static final int abc_search_url_text_selected = 2131099663;
    public static final int abc_secondary_text_material_dark = 2131099664;
    public static final int abc_secondary_text_material_light = 2131099665;
    public static final int abc_tint_btn_checkable = 2131099666;
    public static final int abc_tint_default = 2131099667;
    public static final int abc_tint_edittext = 2131099668;
    public static final int abc_tint_seek_thumb = 2131099669;
    public static final int abc_tint_spinner = 2131099670;
    public static final int abc_tint_switch_thumb = 2131099671;
    public static final int abc_tint_switch_track = 2131099672;
    public static final int accent_material_dark = 2131099673;
    public static final int accent_material_light = 2131099674;
    public static final int active_failed_dialog_color = 2131099678;
    public static final int back_color_alpha_20 = 2131099694;
    public static final int back_color_alpha_50 = 2131099695;
    public static final int back_color_alpha_70 = 2131099696;
    public static final int back_color_alpha_85 = 2131099697;
    public static final int background_floating_material_dark = 2131099699;
    public static final int background_floating_material_light = 2131099700;
    public static final int background_material_dark = 2131099701;
    public static final int background_material_light = 2131099702;
    public static final int bestv_bg_selected = 2131099705;
    public static final int bestv_episode_selected = 2131099706;
    public static final int bg_main = 2131099709;
    public static final int black_40 = 2131099712;
    public static final int black_65 = 2131099713;
    public static final int black_80 = 2131099716;
    public static final int bright_foreground_disabled_material_dark = 2131099719;
    public static final int bright_foreground_disabled_material_light = 2131099720;
    public static final int bright_foreground_inverse_material_dark = 2131099721;
    public static final int bright_foreground_inverse_material_light = 2131099722;
    public static final int bright_foreground_material_dark = 2131099723;
    public static final int bright_foreground_material_light = 2131099724;
    public static final int button_material_dark = 2131099731;
    public static final int button_material_light = 2131099732;
    public static final int child_common_tv_lighting_color = 2131099747;
    public static final int child_episode_color = 2131099749;
    /**
     * Names are compared character by character, and an uppercase letter sorts before an
     * underscore. That is why colorAccent, colorPrimary and colorPrimaryDark take 2131099764 to
     * 2131099766, ahead of color_bottom_surface at 2131099768.
     */
    public static final int colorAccent = 2131099764;
    public static final int colorPrimary = 2131099765;
    public static final int colorPrimaryDark = 2131099766;
    public static final int commodity_tip_color = 2131099772;
    public static final int common_text_color_50_100 = 2131099776;
    public static final int common_text_color_70_100 = 2131099777;
    public static final int common_text_color_70_black = 2131099778;
    public static final int common_unselected_text_color = 2131099779;
    public static final int dialog_area_color = 2131099788;
    public static final int dialog_btn_solid = 2131099792;
    public static final int dialog_btn_text_color = 2131099793;
    public static final int dialog_shadow = 2131099799;
    public static final int dialog_title_color = 2131099801;
    public static final int dialog_title_icon_color = 2131099802;
    public static final int dialog_window_bg = 2131099803;
    public static final int dim_foreground_disabled_material_dark = 2131099805;
    public static final int dim_foreground_material_light = 2131099808;
    public static final int divider_color = 2131099811;
    public static final int edit_bg_focused = 2131099812;
    public static final int edit_bg_solid = 2131099813;
    public static final int edit_bg_unfocused = 2131099814;
    public static final int edit_hint_color = 2131099815;
    public static final int edit_text_focused = 2131099816;
    public static final int edit_text_unfocused = 2131099817;
    public static final int episode_bg = 2131099820;
    public static final int episode_bg_focus_stroke = 2131099822;
    public static final int episode_definition_word = 2131099829;
    public static final int exit_app_dialog_bg_color = 2131099836;
    public static final int exit_app_dialog_button_focus = 2131099837;
    public static final int filter_item_focus_color = 2131099847;
    public static final int filter_item_normal_color = 2131099848;
    public static final int follow_anchor_bottom_bg_color = 2131099853;
    public static final int font_color_alpha_10 = 2131099854;
    public static final int font_color_alpha_12 = 2131099856;
    public static final int font_color_alpha_14 = 2131099857;
    public static final int font_color_alpha_16 = 2131099858;
    public static final int font_color_alpha_18 = 2131099859;
    public static final int font_color_alpha_20 = 2131099860;
    public static final int font_color_alpha_24 = 2131099861;
    public static final int font_color_alpha_30 = 2131099862;
    public static final int font_color_alpha_45 = 2131099865;
    public static final int font_color_alpha_75 = 2131099870;
    public static final int font_color_alpha_90 = 2131099874;
    public static final int foods_home_left_list_bg_color = 2131099876;
    public static final int foods_title_focused_bg = 2131099877;
    public static final int foods_title_selected_bg = 2131099878;
    public static final int foreground_material_light = 2131099880;
    public static final int highlighted_text_material_dark = 2131099888;
    public static final int highlighted_text_material_light = 2131099889;
    public static final int immersion_bg = 2131099913;
    public static final int input_source_disabled_color = 2131099914;
    public static final int input_source_enabled_color = 2131099915;
    public static final int input_source_state_color = 2131099916;
    public static final int item_subtitle_text_color = 2131099925;
    public static final int item_text_color_20 = 2131099926;
    public static final int item_text_color_40 = 2131099927;
    public static final int loading_bg_begin_color = 2131099956;
    public static final int loading_bg_mid_color = 2131099957;
    public static final int loading_front_begin_color = 2131099958;
    public static final int loading_front_mid_color = 2131099959;
    public static final int material_blue_grey_800 = 2131099962;
    public static final int material_blue_grey_900 = 2131099963;
    public static final int material_blue_grey_950 = 2131099964;
    public static final int material_deep_teal_200 = 2131099965;
    public static final int material_deep_teal_500 = 2131099966;
    /**
     * material_grey_100, material_grey_300 and material_grey_50 take 2131099969, 2131099970 and
     * 2131099971 in that order, so the _50 suffix lands after _300.
     */
    public static final int material_grey_100 = 2131099969;
    public static final int material_grey_300 = 2131099970;
    public static final int material_grey_50 = 2131099971;
    public static final int material_grey_600 = 2131099972;
    public static final int material_grey_800 = 2131099973;
    public static final int material_grey_850 = 2131099974;
    public static final int material_grey_900 = 2131099975;
    public static final int message_bubble_bg_color = 2131099979;
    public static final int message_toast_text_color = 2131099980;
    public static final int news_special_playing_status_color = 2131099986;
    public static final int news_tab_title = 2131099987;
    public static final int notification_action_color_filter = 2131099990;
    public static final int notification_icon_bg_color = 2131099991;
    public static final int notification_material_background_media_default_color = 2131099992;
    /**
     * orange_color is 2131099996, above the plain orange field at 2131099994, because a name that
     * is a prefix of another sorts first. No field in this class holds 2131099995.
     */
    public static final int orange_color = 2131099996;
    public static final int pair_num_bg_color = 2131099999;
    public static final int pay_end_subtitle_text_color = 2131100000;
    public static final int pay_end_title_text_color = 2131100001;
    public static final int plant_add_energy_cancel = 2131100011;
    public static final int plant_add_energy_cur_points = 2131100012;
    public static final int plant_add_energy_need_points = 2131100013;
    public static final int plant_collect_energy_color = 2131100014;
    public static final int plant_energy_progress_bar_color = 2131100015;
    public static final int plant_menu_item_bg = 2131100024;
    public static final int plant_orange_friend_color = 2131100032;
    public static final int plant_prize_medal = 2131100033;
    public static final int plant_prize_points = 2131100034;
    public static final int plant_prize_title = 2131100035;
    public static final int plant_prize_vip = 2131100036;
    public static final int plant_setting_dialog_tip_color = 2131100039;
    public static final int plant_setting_sex_normal = 2131100041;
    public static final int plant_setting_switch_arrow_select = 2131100042;
    public static final int player_ad_time_bg_color = 2131100045;
    public static final int player_ad_time_text_color = 2131100046;
    public static final int player_bg_color = 2131100047;
    public static final int player_loading_progress = 2131100048;
    public static final int player_loading_progress_bg = 2131100049;
    public static final int player_loading_progress_end = 2131100050;
    public static final int player_loading_progress_start = 2131100051;
    public static final int player_menu_bg_color = 2131100052;
    public static final int player_menu_playing_item_color = 2131100053;
    public static final int player_pause_panel_bg = 2131100055;
    public static final int player_seek_bar_bg = 2131100056;
    public static final int player_seek_bar_progress_end = 2131100057;
    public static final int player_seek_bar_progress_start = 2131100058;
    public static final int player_seek_bar_second_progress_bg = 2131100059;
    public static final int player_speed_text_color = 2131100060;
    public static final int player_stop_text_color = 2131100061;
    public static final int primary_dark_material_dark = 2131100064;
    public static final int primary_dark_material_light = 2131100065;
    public static final int primary_material_dark = 2131100066;
    public static final int primary_material_light = 2131100067;
    public static final int primary_text_default_material_dark = 2131100068;
    public static final int primary_text_default_material_light = 2131100069;
    public static final int primary_text_disabled_material_dark = 2131100070;
    public static final int primary_text_disabled_material_light = 2131100071;
    public static final int rank_channel_selected_color = 2131100077;
    public static final int rank_fragment_widget_color = 2131100079;
    public static final int recipe_title_tv_selected_color = 2131100085;
    public static final int recommend_play_list_tv_selected_color = 2131100086;
    public static final int retrieve_tab_item_bg = 2131100105;
    public static final int retrieve_top_tab_ok_color = 2131100106;
    public static final int retrieve_top_tab_title_color = 2131100107;
    public static final int ripple_material_dark = 2131100108;
    public static final int ripple_material_light = 2131100109;
    public static final int search_edit_stroke = 2131100131;
    public static final int secondary_text_default_material_dark = 2131100134;
    public static final int secondary_text_default_material_light = 2131100135;
    public static final int secondary_text_disabled_material_dark = 2131100136;
    public static final int secondary_text_disabled_material_light = 2131100137;
    public static final int setting_item_split = 2131100143;
    public static final int shape_gradient_end = 2131100149;
    public static final int shape_gradient_start = 2131100150;
    public static final int share_video_friend_name_color = 2131100153;
    public static final int share_video_select_color = 2131100154;
    public static final int shopping_qrcode_bg_color = 2131100155;
    public static final int shopping_qrcode_title_color = 2131100156;
    public static final int special_aword_color = 2131100160;
    public static final int special_playing_status_color = 2131100162;
    public static final int switch_thumb_disabled_material_light = 2131100173;
    public static final int switch_thumb_material_dark = 2131100174;
    public static final int switch_thumb_material_light = 2131100175;
    public static final int switch_thumb_normal_material_dark = 2131100176;
    public static final int switch_thumb_normal_material_light = 2131100177;
    public static final int sxgd_focus_icon_color = 2131100178;
    public static final int text_color_40_to_100 = 2131100190;
    public static final int text_color_40_to_80 = 2131100192;
    public static final int text_color_60_to_100 = 2131100194;
    public static final int text_color_60_to_80 = 2131100195;
    /**
     * The textcolor_white values run from 2131100202 for _10 to 2131100212 for _80. In that run _3
     * sits at 2131100206, after _20 and before _30, and _5 sits at 2131100209, after _40.
     */
    public static final int textcolor_cur_actived = 2131100199;
    public static final int textcolor_f1_100 = 2131100200;
    public static final int textcolor_f1_40 = 2131100201;
    public static final int textcolor_white_10 = 2131100202;
    public static final int textcolor_white_100 = 2131100203;
    public static final int textcolor_white_15 = 2131100204;
    public static final int textcolor_white_20 = 2131100205;
    public static final int textcolor_white_3 = 2131100206;
    public static final int textcolor_white_30 = 2131100207;
    public static final int textcolor_white_40 = 2131100208;
    public static final int textcolor_white_5 = 2131100209;
    public static final int textcolor_white_60 = 2131100210;
    public static final int textcolor_white_8 = 2131100211;
    public static final int textcolor_white_80 = 2131100212;
    public static final int time_lock_div = 2131100213;
    public static final int time_lock_input_selected_color = 2131100214;
    public static final int top_container_item_text_color = 2131100223;
    public static final int treasure_box_common_text = 2131100241;
    public static final int treasure_time_tv_color = 2131100249;
    public static final int tv_btn_unselected_text_color = 2131100250;
    public static final int tv_fun_menu_icon_color = 2131100251;
    public static final int tv_fun_page_title_selector = 2131100252;
    public static final int video_list_item_bg = 2131100260;
    public static final int video_playing_txt = 2131100261;
    /**
     * vip_free_color at 2131100272 and vip_vod_color at 2131100289 leave sixteen numbers between
     * them that this class does not name, so an id's position says nothing about which other
     * fields exist.
     */
    public static final int vip_free_color = 2131100272;
    public static final int vip_vod_color = 2131100289;
    public static final int waterfall_aword_text_color = 2131100290;
    public static final int waterfall_title_text_color = 2131100291;
    public static final int web_bg_color = 2131100292;
    public static final int wifi_add_dialog_bg = 2131100311;
    public static final int wifi_add_item_indicator = 2131100312;
    /**
     * This is the highest value in the class, 2131100314. wifi_add_item_indicator is 2131100312,
     * and 2131100313 is not named here.
     */
    public static final int wifi_item_connected_text_color = 2131100314;
}
