/*
 * Holds integer ids for color resources in the tv.fun.advert package. Each id is a lookup key, not
 * a color value. The file has no methods and no mutable state: every member is a public static
 * final int, so each is a compile-time constant that the Java compiler copies into any class that
 * reads it. Each id packs three fields. For 0x7f06002c, the top byte 0x7f is the package, the next
 * byte 0x06 is the resource type shared by every field here, and the low sixteen bits 0x002c are
 * the entry index. Down the list the values rise strictly, so no two names share an id.
 */
package tv.fun.advert;

/**
 * Final, with no declared constructor, so it cannot be subclassed but still gets the implicit
 * public no-argument constructor. Callers only read its static fields. Because the constants are
 * inlined at compile time, editing a value here has no effect on an already-compiled caller until
 * that caller is rebuilt. A mismatch would make it ask for a different entry than the name
 * suggests.
 */
public final class R$color {
    /**
     * The lowest id in the class, with entry index 0x0000. The entries from here to
     * accent_material_light run densely from 0x0000 to 0x001a, one per line, in the sorted order
     * of the names.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f060000;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f060001;
    public static final int abc_btn_colored_borderless_text_material = 0x7f060002;
    public static final int abc_btn_colored_text_material = 0x7f060003;
    public static final int abc_color_highlight_material = 0x7f060004;
    public static final int abc_hint_foreground_material_dark = 0x7f060005;
    public static final int abc_hint_foreground_material_light = 0x7f060006;
    public static final int abc_input_method_navigation_guard = 0x7f060007;
    public static final int abc_primary_text_disable_only_material_dark = 0x7f060008;
    public static final int abc_primary_text_disable_only_material_light = 0x7f060009;
    public static final int abc_primary_text_material_dark = 0x7f06000a;
    public static final int abc_primary_text_material_light = 0x7f06000b;
    public static final int abc_search_url_text = 0x7f06000c;
    public static final int abc_search_url_text_normal = 0x7f06000d;
    public static final int abc_search_url_text_pressed = 0x7f06000e;
    public static final int abc_search_url_text_selected = 0x7f06000f;
    public static final int abc_secondary_text_material_dark = 0x7f060010;
    public static final int abc_secondary_text_material_light = 0x7f060011;
    public static final int abc_tint_btn_checkable = 0x7f060012;
    public static final int abc_tint_default = 0x7f060013;
    public static final int abc_tint_edittext = 0x7f060014;
    public static final int abc_tint_seek_thumb = 0x7f060015;
    public static final int abc_tint_spinner = 0x7f060016;
    public static final int abc_tint_switch_thumb = 0x7f060017;
    public static final int abc_tint_switch_track = 0x7f060018;
    /**
     * After this field the next id jumps from 0x7f06001a to 0x7f06001e. Entry indexes 0x1b through
     * 0x1d belong to no field in this class. Code must not reach a neighbouring color by adding or
     * subtracting one from an id; it must use the named field.
     */
    public static final int accent_material_dark = 0x7f060019;
    public static final int accent_material_light = 0x7f06001a;
    /**
     * Ids follow the character order of the names. "accent_material_light" sorts before
     * "active_failed_dialog_color" because the third characters are 'c' and 't', so the second
     * name gets the larger id, 0x7f06001e.
     */
    public static final int active_failed_dialog_color = 0x7f06001e;
    public static final int activity_bg = 0x7f06001f;
    public static final int anchor_guess_dialog_bg_color = 0x7f060022;
    public static final int app_waterfall_title_text_color = 0x7f06002c;
    public static final int back_color_alpha_20 = 0x7f06002e;
    public static final int back_color_alpha_50 = 0x7f06002f;
    public static final int back_color_alpha_70 = 0x7f060030;
    public static final int back_color_alpha_85 = 0x7f060031;
    public static final int background_floating_material_dark = 0x7f060033;
    public static final int background_floating_material_light = 0x7f060034;
    public static final int background_material_dark = 0x7f060035;
    public static final int background_material_light = 0x7f060036;
    public static final int bestv_bg_selected = 0x7f060039;
    public static final int bestv_episode_selected = 0x7f06003a;
    public static final int bg_gradient = 0x7f06003c;
    public static final int bg_main = 0x7f06003d;
    public static final int big_btn_solid = 0x7f06003e;
    /**
     * The digits inside a name take no part in the id beyond their place in string order. So black
     * (0x3f) comes first as the shortest prefix, then black_40 (0x40), black_65, black_70, then
     * black_8 (0x43) ahead of black_80 (0x44). "black_8" is a prefix of "black_80", and it sorts
     * after "black_70" because '8' follows '7'.
     */
    public static final int black = 0x7f06003f;
    public static final int black_40 = 0x7f060040;
    public static final int black_65 = 0x7f060041;
    public static final int black_70 = 0x7f060042;
    public static final int black_8 = 0x7f060043;
    public static final int black_80 = 0x7f060044;
    public static final int black_90 = 0x7f060045;
    public static final int bright_foreground_disabled_material_dark = 0x7f060047;
    public static final int bright_foreground_disabled_material_light = 0x7f060048;
    public static final int bright_foreground_inverse_material_dark = 0x7f060049;
    public static final int bright_foreground_inverse_material_light = 0x7f06004a;
    public static final int bright_foreground_material_dark = 0x7f06004b;
    public static final int bright_foreground_material_light = 0x7f06004c;
    public static final int btn_frame_color = 0x7f060050;
    public static final int button_material_dark = 0x7f060053;
    public static final int button_material_light = 0x7f060054;
    public static final int child_common_tv_lighting_color = 0x7f060063;
    public static final int child_episode_color = 0x7f060065;
    /**
     * Upper-case letters sort before the underscore ('A' is 0x41, '_' is 0x5F). So colorAccent
     * (0x74), colorPrimary (0x75) and colorPrimaryDark (0x76) all take smaller ids than
     * color_bottom_surface (0x78), even though the latter looks shorter.
     */
    public static final int colorAccent = 0x7f060074;
    public static final int colorPrimary = 0x7f060075;
    public static final int colorPrimaryDark = 0x7f060076;
    /**
     * Entry index 0x77 lies between colorPrimaryDark and this field and is held by no field here.
     * That is another case where ids are not consecutive even among names that sort next to each
     * other.
     */
    public static final int color_bottom_surface = 0x7f060078;
    public static final int commodity_tip_color = 0x7f06007c;
    public static final int common_text_color = 0x7f06007f;
    public static final int common_text_color_50_100 = 0x7f060080;
    public static final int common_text_color_70_100 = 0x7f060081;
    public static final int common_text_color_70_black = 0x7f060082;
    public static final int common_unselected_text_color = 0x7f060083;
    public static final int confirm_btn_solid = 0x7f060084;
    public static final int detail_score_normal_color = 0x7f060089;
    public static final int detail_tab_text_color = 0x7f06008a;
    public static final int dialog_area_color = 0x7f06008c;
    public static final int dialog_bg = 0x7f06008d;
    public static final int dialog_btn_focus = 0x7f06008e;
    public static final int dialog_btn_solid = 0x7f060090;
    public static final int dialog_btn_text_color = 0x7f060091;
    public static final int dialog_button_color = 0x7f060092;
    public static final int dialog_confirm_bg = 0x7f060093;
    public static final int dialog_shadow = 0x7f060097;
    public static final int dialog_shadow_color = 0x7f060098;
    public static final int dialog_title_color = 0x7f060099;
    public static final int dialog_title_icon_color = 0x7f06009a;
    public static final int dialog_window_bg = 0x7f06009b;
    public static final int digital_clock_tips_color = 0x7f06009c;
    public static final int dim_foreground_disabled_material_dark = 0x7f06009d;
    public static final int dim_foreground_disabled_material_light = 0x7f06009e;
    public static final int dim_foreground_material_dark = 0x7f06009f;
    public static final int dim_foreground_material_light = 0x7f0600a0;
    public static final int divider_color = 0x7f0600a3;
    public static final int edit_bg_focused = 0x7f0600a4;
    public static final int edit_bg_solid = 0x7f0600a5;
    public static final int edit_bg_unfocused = 0x7f0600a6;
    public static final int edit_hint_color = 0x7f0600a7;
    public static final int edit_text_focused = 0x7f0600a8;
    public static final int edit_text_unfocused = 0x7f0600a9;
    public static final int episode_bg = 0x7f0600ac;
    public static final int episode_bg_focus_stroke = 0x7f0600ae;
    public static final int episode_definition_word = 0x7f0600b5;
    public static final int exchange_solid_color = 0x7f0600b9;
    public static final int exchange_success_color = 0x7f0600ba;
    public static final int exit_app_dialog_bg_color = 0x7f0600bc;
    public static final int exit_app_dialog_button_focus = 0x7f0600bd;
    public static final int expired_solid_color = 0x7f0600c1;
    public static final int filter_item_focus_color = 0x7f0600c7;
    public static final int filter_item_normal_color = 0x7f0600c8;
    public static final int follow_anchor_bottom_bg_color = 0x7f0600cd;
    /**
     * The font_color_alpha_ group runs from 0xce to 0xe2 without a gap, but in string order rather
     * than numeric order. _10 is 0xce, then _100 is 0xcf, then _12 is 0xd0. Any code that loops
     * over these by treating the suffix as a number must map each suffix to its field by name.
     */
    public static final int font_color_alpha_10 = 0x7f0600ce;
    public static final int font_color_alpha_100 = 0x7f0600cf;
    public static final int font_color_alpha_12 = 0x7f0600d0;
    public static final int font_color_alpha_14 = 0x7f0600d1;
    public static final int font_color_alpha_16 = 0x7f0600d2;
    public static final int font_color_alpha_18 = 0x7f0600d3;
    public static final int font_color_alpha_20 = 0x7f0600d4;
    public static final int font_color_alpha_24 = 0x7f0600d5;
    public static final int font_color_alpha_30 = 0x7f0600d6;
    /**
     * font_color_alpha_4 takes 0x7f0600d7, between _30 (0xd6) and _40 (0xd8). The character '4'
     * sorts after "3", and "4" is a prefix of "40", so the numeric suffix 4 does not land before
     * 10.
     */
    public static final int font_color_alpha_4 = 0x7f0600d7;
    public static final int font_color_alpha_40 = 0x7f0600d8;
    public static final int font_color_alpha_45 = 0x7f0600d9;
    public static final int font_color_alpha_50 = 0x7f0600da;
    public static final int font_color_alpha_6 = 0x7f0600db;
    public static final int font_color_alpha_60 = 0x7f0600dc;
    public static final int font_color_alpha_70 = 0x7f0600dd;
    public static final int font_color_alpha_75 = 0x7f0600de;
    public static final int font_color_alpha_8 = 0x7f0600df;
    public static final int font_color_alpha_80 = 0x7f0600e0;
    public static final int font_color_alpha_85 = 0x7f0600e1;
    public static final int font_color_alpha_90 = 0x7f0600e2;
    public static final int foods_home_left_list_bg_color = 0x7f0600e4;
    public static final int foods_title_focused_bg = 0x7f0600e5;
    public static final int foods_title_selected_bg = 0x7f0600e6;
    public static final int foreground_material_dark = 0x7f0600e7;
    public static final int foreground_material_light = 0x7f0600e8;
    public static final int growth_bg_color = 0x7f0600ee;
    public static final int growth_floor_name_color = 0x7f0600ef;
    public static final int highlighted_text_material_dark = 0x7f0600f0;
    public static final int highlighted_text_material_light = 0x7f0600f1;
    /**
     * The id jumps from 0x7f0600f1 for highlighted_text_material_light to 0x7f060105 here. Entries
     * 0xf2 through 0x104 are not named in this class, the widest gap so far in the list.
     */
    public static final int hot_search_hint_color = 0x7f060105;
    public static final int hot_search_name_color = 0x7f060106;
    public static final int hot_search_type_color = 0x7f060107;
    public static final int immersion_anchor_spilt = 0x7f060108;
    public static final int immersion_bg = 0x7f060109;
    public static final int input_source_disabled_color = 0x7f06010a;
    public static final int input_source_enabled_color = 0x7f06010b;
    public static final int input_source_state_color = 0x7f06010c;
    public static final int item_bg_color = 0x7f06010e;
    public static final int item_productinfo_text_color_20 = 0x7f060112;
    public static final int item_productinfo_text_color_60 = 0x7f060113;
    public static final int item_subtitle_text_color = 0x7f060115;
    public static final int item_text_color_20 = 0x7f060116;
    public static final int item_text_color_40 = 0x7f060117;
    public static final int item_text_color_80 = 0x7f060118;
    public static final int keyboard_background = 0x7f06011a;
    public static final int keyboard_rl_background = 0x7f06011c;
    public static final int loading_bg_begin_color = 0x7f060134;
    public static final int loading_bg_mid_color = 0x7f060135;
    public static final int loading_front_begin_color = 0x7f060136;
    public static final int loading_front_mid_color = 0x7f060137;
    public static final int material_blue_grey_800 = 0x7f06013a;
    public static final int material_blue_grey_900 = 0x7f06013b;
    public static final int material_blue_grey_950 = 0x7f06013c;
    public static final int material_deep_teal_200 = 0x7f06013d;
    public static final int material_deep_teal_500 = 0x7f06013e;
    /**
     * Same string ordering among material_grey_: 100 (0x141), 300 (0x142), 50 (0x143), then 600
     * (0x144). "50" sorts after "300" because '5' follows '3'. Selecting a shade by its place in
     * the list does not follow the numbers in the names.
     */
    public static final int material_grey_100 = 0x7f060141;
    public static final int material_grey_300 = 0x7f060142;
    public static final int material_grey_50 = 0x7f060143;
    public static final int material_grey_600 = 0x7f060144;
    public static final int material_grey_800 = 0x7f060145;
    public static final int material_grey_850 = 0x7f060146;
    public static final int material_grey_900 = 0x7f060147;
    public static final int media_item_score_color = 0x7f060148;
    public static final int message_bubble_bg_color = 0x7f06014b;
    public static final int message_toast_text_color = 0x7f06014c;
    public static final int news_calendar_text_color = 0x7f060151;
    public static final int news_special_playing_status_color = 0x7f060152;
    public static final int news_tab_title = 0x7f060153;
    public static final int not_exchange_solid_color = 0x7f060155;
    public static final int notification_action_color_filter = 0x7f060156;
    public static final int notification_icon_bg_color = 0x7f060157;
    public static final int notification_material_background_media_default_color = 0x7f060158;
    /**
     * orange (0x15a) and orange_color (0x15c) are distinct ids even though their names overlap.
     * Entry 0x15b between them is held by no field here, so the two cannot be assumed adjacent.
     */
    public static final int orange = 0x7f06015a;
    public static final int orange_color = 0x7f06015c;
    public static final int pair_num_bg_color = 0x7f06015f;
    public static final int pay_end_subtitle_text_color = 0x7f060160;
    public static final int pay_end_title_text_color = 0x7f060161;
    public static final int plant_add_energy_cancel = 0x7f06016b;
    public static final int plant_add_energy_cur_points = 0x7f06016c;
    public static final int plant_add_energy_need_points = 0x7f06016d;
    public static final int plant_collect_energy_color = 0x7f06016e;
    public static final int plant_energy_progress_bar_color = 0x7f06016f;
    public static final int plant_friend_menu_add_energy = 0x7f060171;
    public static final int plant_guide_frame_bg = 0x7f060172;
    public static final int plant_guide_step_num_bg = 0x7f060173;
    public static final int plant_guide_title_color = 0x7f060174;
    public static final int plant_hello_name = 0x7f060176;
    public static final int plant_hello_tip_content = 0x7f060177;
    public static final int plant_menu_item_bg = 0x7f060178;
    public static final int plant_menu_item_name_color = 0x7f060179;
    public static final int plant_msg_center_arrow = 0x7f06017b;
    public static final int plant_msg_center_content = 0x7f06017c;
    public static final int plant_msg_center_female_name = 0x7f06017d;
    public static final int plant_msg_center_male_name = 0x7f06017e;
    public static final int plant_orange_bean_color = 0x7f06017f;
    public static final int plant_orange_friend_color = 0x7f060180;
    public static final int plant_prize_medal = 0x7f060181;
    public static final int plant_prize_points = 0x7f060182;
    public static final int plant_prize_title = 0x7f060183;
    public static final int plant_prize_vip = 0x7f060184;
    public static final int plant_select_tree_name_color = 0x7f060185;
    public static final int plant_setting_dialog_tip_color = 0x7f060187;
    public static final int plant_setting_point_color = 0x7f060188;
    public static final int plant_setting_sex_normal = 0x7f060189;
    public static final int plant_setting_switch_arrow_select = 0x7f06018a;
    /**
     * The player_ fields run from 0x18d to 0x19d, with 0x196 skipped between
     * player_menu_playing_item_color and player_pause_panel_bg. As elsewhere, the id alone gives
     * no grouping; group membership comes only from the names.
     */
    public static final int player_ad_time_bg_color = 0x7f06018d;
    public static final int player_ad_time_text_color = 0x7f06018e;
    public static final int player_bg_color = 0x7f06018f;
    public static final int player_loading_progress = 0x7f060190;
    public static final int player_loading_progress_bg = 0x7f060191;
    public static final int player_loading_progress_end = 0x7f060192;
    public static final int player_loading_progress_start = 0x7f060193;
    public static final int player_menu_bg_color = 0x7f060194;
    public static final int player_menu_playing_item_color = 0x7f060195;
    public static final int player_pause_panel_bg = 0x7f060197;
    public static final int player_seek_bar_bg = 0x7f060198;
    public static final int player_seek_bar_progress_end = 0x7f060199;
    public static final int player_seek_bar_progress_start = 0x7f06019a;
    public static final int player_seek_bar_second_progress_bg = 0x7f06019b;
    public static final int player_speed_text_color = 0x7f06019c;
    public static final int player_stop_text_color = 0x7f06019d;
    public static final int popbar_default_bg = 0x7f06019e;
    public static final int primary_dark_material_dark = 0x7f0601a0;
    public static final int primary_dark_material_light = 0x7f0601a1;
    public static final int primary_material_dark = 0x7f0601a2;
    public static final int primary_material_light = 0x7f0601a3;
    public static final int primary_text_default_material_dark = 0x7f0601a4;
    public static final int primary_text_default_material_light = 0x7f0601a5;
    public static final int primary_text_disabled_material_dark = 0x7f0601a6;
    public static final int primary_text_disabled_material_light = 0x7f0601a7;
    /**
     * The ids between 0x1a7 and 0x1ad, and again 0x1ae, are not held by any field here.
     * rank_channel_selected_color and rank_fragment_widget_color are therefore two apart rather
     * than one.
     */
    public static final int rank_channel_selected_color = 0x7f0601ad;
    public static final int rank_fragment_widget_color = 0x7f0601af;
    public static final int recipe_activity_bg_color = 0x7f0601b3;
    public static final int recipe_title_tv_selected_color = 0x7f0601b5;
    public static final int recommend_play_list_tv_selected_color = 0x7f0601b6;
    public static final int red_packet_count_text_color = 0x7f0601b8;
    public static final int red_packet_money_text_color = 0x7f0601b9;
    public static final int red_packet_prize_text_color = 0x7f0601ba;
    public static final int red_packet_timer_text_color = 0x7f0601bb;
    public static final int retrieve_tab_item_bg = 0x7f0601c9;
    public static final int retrieve_top_tab_ok_color = 0x7f0601ca;
    public static final int retrieve_top_tab_title_color = 0x7f0601cb;
    public static final int ripple_material_dark = 0x7f0601cc;
    public static final int ripple_material_light = 0x7f0601cd;
    public static final int score_bg_color = 0x7f0601de;
    public static final int score_txt_color = 0x7f0601e1;
    public static final int search_edit_stroke = 0x7f0601e3;
    public static final int search_hint_color = 0x7f0601e4;
    public static final int secondary_text_default_material_dark = 0x7f0601e6;
    public static final int secondary_text_default_material_light = 0x7f0601e7;
    public static final int secondary_text_disabled_material_dark = 0x7f0601e8;
    public static final int secondary_text_disabled_material_light = 0x7f0601e9;
    public static final int setting_item_split = 0x7f0601ef;
    public static final int shape_gradient_end = 0x7f0601f5;
    public static final int shape_gradient_start = 0x7f0601f6;
    public static final int shape_solid_color = 0x7f0601f7;
    public static final int share_video_friend_name_color = 0x7f0601f9;
    public static final int share_video_select_color = 0x7f0601fa;
    public static final int shopping_qrcode_bg_color = 0x7f0601fb;
    public static final int shopping_qrcode_title_color = 0x7f0601fc;
    public static final int sign_item_text_color = 0x7f0601fe;
    public static final int sign_rule_text_color = 0x7f0601ff;
    public static final int special_aword_color = 0x7f060200;
    public static final int special_playing_status_color = 0x7f060202;
    public static final int switch_thumb_disabled_material_dark = 0x7f06020c;
    public static final int switch_thumb_disabled_material_light = 0x7f06020d;
    public static final int switch_thumb_material_dark = 0x7f06020e;
    public static final int switch_thumb_material_light = 0x7f06020f;
    public static final int switch_thumb_normal_material_dark = 0x7f060210;
    public static final int switch_thumb_normal_material_light = 0x7f060211;
    public static final int sxgd_focus_icon_color = 0x7f060212;
    public static final int system_info_bg = 0x7f060213;
    public static final int tab_manager_btn_bg = 0x7f060214;
    /**
     * Within text_color_ the order is again purely by characters: 30_to_100 (0x21c) before
     * 30_to_70 (0x21d), because '1' precedes '7' at the first differing place.
     */
    public static final int text_color_30_to_100 = 0x7f06021c;
    public static final int text_color_30_to_70 = 0x7f06021d;
    public static final int text_color_40_to_100 = 0x7f06021e;
    public static final int text_color_40_to_60 = 0x7f06021f;
    public static final int text_color_40_to_80 = 0x7f060220;
    public static final int text_color_45_to_100 = 0x7f060221;
    public static final int text_color_60_to_100 = 0x7f060222;
    public static final int text_color_60_to_80 = 0x7f060223;
    public static final int text_color_70_to_100 = 0x7f060224;
    public static final int text_color_80_to_100 = 0x7f060225;
    /**
     * textcolor_ names sort after every text_color_ name. At the fifth character, 'c' (0x63) is
     * greater than '_' (0x5F). So textcolor_cur_actived takes 0x227, just past
     * text_color_80_to_100 at 0x225, with 0x226 unassigned between them.
     */
    public static final int textcolor_cur_actived = 0x7f060227;
    public static final int textcolor_f1_100 = 0x7f060228;
    public static final int textcolor_f1_40 = 0x7f060229;
    public static final int textcolor_white_10 = 0x7f06022a;
    /**
     * textcolor_white_100 (0x22b) precedes textcolor_white_15 (0x22c) and textcolor_white_3
     * (0x22e) comes after _20. The suffix digits order as text, so the smallest-looking suffix
     * does not give the smallest id.
     */
    public static final int textcolor_white_100 = 0x7f06022b;
    public static final int textcolor_white_15 = 0x7f06022c;
    public static final int textcolor_white_20 = 0x7f06022d;
    public static final int textcolor_white_3 = 0x7f06022e;
    public static final int textcolor_white_30 = 0x7f06022f;
    public static final int textcolor_white_40 = 0x7f060230;
    public static final int textcolor_white_5 = 0x7f060231;
    public static final int textcolor_white_60 = 0x7f060232;
    public static final int textcolor_white_8 = 0x7f060233;
    public static final int textcolor_white_80 = 0x7f060234;
    public static final int time_lock_div = 0x7f060235;
    public static final int time_lock_input_selected_color = 0x7f060236;
    public static final int tips_registerd_color = 0x7f060238;
    public static final int top_ad_divider_color = 0x7f06023e;
    public static final int top_container_item_text_color = 0x7f06023f;
    /**
     * The bare name transparent takes 0x7f060241 because it is a prefix of every transparent_ name
     * that follows. Those run 0x242 to 0x24d for _100 through _85.
     */
    public static final int transparent = 0x7f060241;
    public static final int transparent_100 = 0x7f060242;
    public static final int transparent_15 = 0x7f060243;
    public static final int transparent_20 = 0x7f060244;
    public static final int transparent_24 = 0x7f060245;
    public static final int transparent_30 = 0x7f060246;
    public static final int transparent_50 = 0x7f060247;
    public static final int transparent_60 = 0x7f060248;
    public static final int transparent_70 = 0x7f060249;
    public static final int transparent_75 = 0x7f06024a;
    public static final int transparent_8 = 0x7f06024b;
    public static final int transparent_80 = 0x7f06024c;
    public static final int transparent_85 = 0x7f06024d;
    /**
     * Here the sequence skips 0x24e. transparent_85 is 0x24d and transparent_90 is 0x24f, so no
     * field in this class maps to the entry index between them.
     */
    public static final int transparent_90 = 0x7f06024f;
    public static final int transparent_95 = 0x7f060250;
    public static final int treasure_box_common_text = 0x7f060251;
    public static final int treasure_box_common_text_70 = 0x7f060252;
    public static final int treasure_bv_bg_end_color = 0x7f060253;
    public static final int treasure_bv_bg_start_color = 0x7f060254;
    public static final int treasure_card_count_tv_color = 0x7f060255;
    public static final int treasure_card_desc_tv_color = 0x7f060256;
    public static final int treasure_dialog_bg_color = 0x7f060257;
    public static final int treasure_rank_self_tv_color = 0x7f060258;
    public static final int treasure_time_tv_color = 0x7f060259;
    public static final int tv_btn_unselected_text_color = 0x7f06025a;
    public static final int tv_fun_menu_icon_color = 0x7f06025b;
    public static final int tv_fun_page_title_selector = 0x7f06025c;
    /**
     * After tv_fun_page_title_selector at 0x25c the ids jump to 0x264. The video_ and vip_ fields
     * are spread out, with vip_free_color at 0x270 and vip_vod_color at 0x281, 0x11 apart, as the
     * entries between them are not named here.
     */
    public static final int video_list_item_bg = 0x7f060264;
    public static final int video_playing_txt = 0x7f060265;
    public static final int vip_free_color = 0x7f060270;
    public static final int vip_vod_color = 0x7f060281;
    public static final int waterfall_aword_text_color = 0x7f060282;
    public static final int waterfall_title_text_color = 0x7f060283;
    public static final int web_bg_color = 0x7f060284;
    /**
     * white_255 (0x286) comes before every white_alpha_ field, because the digit '2' (0x32) sorts
     * before the letter 'a' (0x61). white_alpha_8 (0x293) then lands between _70 and _80 by the
     * same text ordering used throughout.
     */
    public static final int white_255 = 0x7f060286;
    public static final int white_alpha_10 = 0x7f060287;
    public static final int white_alpha_100 = 0x7f060288;
    public static final int white_alpha_12 = 0x7f060289;
    public static final int white_alpha_16 = 0x7f06028a;
    public static final int white_alpha_20 = 0x7f06028b;
    public static final int white_alpha_30 = 0x7f06028c;
    public static final int white_alpha_40 = 0x7f06028d;
    public static final int white_alpha_45 = 0x7f06028e;
    public static final int white_alpha_50 = 0x7f06028f;
    public static final int white_alpha_60 = 0x7f060290;
    public static final int white_alpha_65 = 0x7f060291;
    public static final int white_alpha_70 = 0x7f060292;
    public static final int white_alpha_8 = 0x7f060293;
    public static final int white_alpha_80 = 0x7f060294;
    public static final int white_alpha_90 = 0x7f060295;
    /**
     * The wifi_ fields occupy 0x296 to 0x298 and then 0x29a, with 0x299 held by no field here.
     * Looking one up by adding an offset to wifi_add_btn_bg would reach a different entry than
     * intended.
     */
    public static final int wifi_add_btn_bg = 0x7f060296;
    public static final int wifi_add_dialog_bg = 0x7f060297;
    public static final int wifi_add_item_indicator = 0x7f060298;
    public static final int wifi_item_connected_text_color = 0x7f06029a;
    /**
     * The highest id in the class, entry index 0x029d, which is 669 in decimal. Every entry index
     * here fits in the low sixteen bits, so the 0x06 type byte and the 0x7f package byte above it
     * stay the same for every field in the file.
     */
    public static final int window_player_progress_color = 0x7f06029d;
}
