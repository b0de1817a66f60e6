/*
 * Maps each drawable resource name to the integer ID Android uses to find that image, shape or
 * selector in the packaged resource table, so code can pass the ID to Resources.getDrawable or a
 * background setter instead of naming a file. Every member is a public static final int with no
 * logic, shared state or call order. The values follow the standard 0xPPTTEEEE resource ID layout,
 * and all of them here share the prefix 0x7F08.
 */
package tv.fun.orange.funbaseplayer;

/**
 * Because the class name itself contains a dollar sign, Java source must spell it R$drawable. That
 * name equals the binary name javac gives a member class drawable nested in R, so compiled
 * references to R.drawable in this package resolve to this class. It is final and holds only
 * constants, so nothing can extend it or add per-instance data.
 */
public final class R$drawable
{
    /**
     * Worked decode of the first value: 2131230720 is 0x7F080000, which splits into package byte
     * 0x7F, type byte 0x08 and entry 0x0000. Every constant here must equal the ID the packaged
     * resources assign to the same drawable name. If the two drift apart, a lookup returns a
     * different drawable or throws Resources.NotFoundException.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230720;
    public static final int abc_action_bar_item_background_material = 2131230721;
    /**
     * These are compile-time constants, so javac copies the literal into every class that reads
     * them, and they may serve as switch case labels. Changing a number here therefore does not
     * reach callers that were compiled earlier. Both sides and the resource table have to be
     * rebuilt together.
     */
    public static final int abc_btn_borderless_material = 2131230722;
    public static final int abc_btn_check_material = 2131230723;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230724;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230725;
    public static final int abc_btn_colored_material = 2131230726;
    public static final int abc_btn_default_mtrl_shape = 2131230727;
    public static final int abc_btn_radio_material = 2131230728;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230729;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230730;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230731;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230732;
    public static final int abc_cab_background_internal_bg = 2131230733;
    public static final int abc_cab_background_top_material = 2131230734;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230735;
    public static final int abc_control_background_material = 2131230736;
    public static final int abc_dialog_material_background = 2131230737;
    public static final int abc_edit_text_material = 2131230738;
    public static final int abc_ic_ab_back_material = 2131230739;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230740;
    public static final int abc_ic_clear_material = 2131230741;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230742;
    public static final int abc_ic_go_search_api_material = 2131230743;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230744;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230745;
    public static final int abc_ic_menu_overflow_material = 2131230746;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230747;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230748;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230749;
    public static final int abc_ic_search_api_material = 2131230750;
    public static final int abc_ic_star_black_16dp = 2131230751;
    public static final int abc_ic_star_black_36dp = 2131230752;
    public static final int abc_ic_star_black_48dp = 2131230753;
    public static final int abc_ic_star_half_black_16dp = 2131230754;
    public static final int abc_ic_star_half_black_36dp = 2131230755;
    public static final int abc_ic_star_half_black_48dp = 2131230756;
    public static final int abc_ic_voice_search_api_material = 2131230757;
    public static final int abc_item_background_holo_dark = 2131230758;
    public static final int abc_item_background_holo_light = 2131230759;
    public static final int abc_list_divider_mtrl_alpha = 2131230760;
    public static final int abc_list_focused_holo = 2131230761;
    public static final int abc_list_longpressed_holo = 2131230762;
    public static final int abc_list_pressed_holo_dark = 2131230763;
    public static final int abc_list_pressed_holo_light = 2131230764;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230765;
    public static final int abc_list_selector_background_transition_holo_light = 2131230766;
    public static final int abc_list_selector_disabled_holo_dark = 2131230767;
    public static final int abc_list_selector_disabled_holo_light = 2131230768;
    public static final int abc_list_selector_holo_dark = 2131230769;
    public static final int abc_list_selector_holo_light = 2131230770;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230771;
    public static final int abc_popup_background_mtrl_mult = 2131230772;
    public static final int abc_ratingbar_indicator_material = 2131230773;
    public static final int abc_ratingbar_material = 2131230774;
    public static final int abc_ratingbar_small_material = 2131230775;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230776;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230777;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230778;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230779;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230780;
    public static final int abc_seekbar_thumb_material = 2131230781;
    public static final int abc_seekbar_tick_mark_material = 2131230782;
    public static final int abc_seekbar_track_material = 2131230783;
    public static final int abc_spinner_mtrl_am_alpha = 2131230784;
    public static final int abc_spinner_textfield_background_material = 2131230785;
    public static final int abc_switch_thumb_material = 2131230786;
    public static final int abc_switch_track_mtrl_alpha = 2131230787;
    public static final int abc_tab_indicator_material = 2131230788;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230789;
    public static final int abc_text_cursor_material = 2131230790;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230791;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230792;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230793;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230794;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230795;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230796;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230797;
    public static final int abc_textfield_default_mtrl_alpha = 2131230798;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230799;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230800;
    public static final int abc_textfield_search_material = 2131230801;
    public static final int abc_vector_test = 2131230802;
    /**
     * The entry part jumps here from 0x52 (abc_vector_test, 2131230802) to 0x7E (2131230846). The
     * constants rise with the names in sorted order but are not contiguous, so never compute one
     * drawable ID by adding an offset to another's.
     */
    public static final int anchor_fav_icon_bg_selector = 2131230846;
    public static final int app_home_search_background = 2131230901;
    public static final int app_label_bg = 2131230902;
    public static final int app_loading_dialog = 2131230903;
    public static final int app_tab_indicator_bg = 2131230912;
    public static final int app_tab_indicator_bg_changhong = 2131230913;
    public static final int app_tab_indicator_bg_shap = 2131230914;
    public static final int app_tab_indicator_focus_shape = 2131230915;
    public static final int app_tab_indicator_focus_shape_changhong = 2131230916;
    public static final int app_tab_indicator_normal_shape = 2131230917;
    public static final int app_tab_indicator_touch = 2131230918;
    public static final int app_tab_special_indicaotr_focus_bg = 2131230920;
    public static final int app_tag_child_vip = 2131230921;
    public static final int app_tag_kumiao_vip = 2131230922;
    public static final int app_tag_movie_vip = 2131230924;
    public static final int app_tag_pay = 2131230925;
    public static final int app_tag_update = 2131230926;
    public static final int app_tag_vip = 2131230927;
    public static final int app_tv_fun_menu_bg = 2131230931;
    public static final int app_tv_fun_menu_item_bg = 2131230932;
    public static final int app_tv_tab_font_color = 2131230933;
    /**
     * app_videolist_playing_1 to _6 hold the consecutive values 2131230934 to 2131230939, which
     * makes them look like an indexable frame run. Stepping through them by adding to the first ID
     * relies on that adjacency, while each named constant is correct on its own.
     */
    public static final int app_videolist_playing_1 = 2131230934;
    public static final int app_videolist_playing_2 = 2131230935;
    public static final int app_videolist_playing_3 = 2131230936;
    public static final int app_videolist_playing_4 = 2131230937;
    public static final int app_videolist_playing_5 = 2131230938;
    public static final int app_videolist_playing_6 = 2131230939;
    public static final int cell_default_bg = 2131231001;
    public static final int changelike_image_bg = 2131231002;
    public static final int changelike_image_fg = 2131231003;
    public static final int changlike_icon = 2131231004;
    public static final int child_cell_default_bg = 2131231041;
    public static final int child_clarity_vip_tag = 2131231042;
    /**
     * 儿童模式焦点样式
     */
    public static final int child_special_card_focus = 2131231149;
    public static final int child_special_card_selector = 2131231150;
    public static final int child_tag_special = 2131231157;
    public static final int clear_back_icon =
            2131231179;
    public static final int default_tag = 2131231201;
    public static final int dialog_button_background = 2131231214;
    public static final int dialog_button_focus_image = 2131231215;
    public static final int heart_red = 2131231345;
    public static final int home_search_icon = 2131231349;
    public static final int ic_information = 2131231370;
    public static final int icon_anchor_fire = 2131231382;
    public static final int icon_child_lock = 2131231392;
    public static final int icon_child_mode = 2131231395;
    public static final int icon_child_vip = 2131231399;
    public static final int icon_focus_zan = 2131231407;
    public static final int icon_focus_zaned = 2131231408;
    public static final int icon_kumiao_vip = 2131231410;
    public static final int icon_loading_buffer = 2131231413;
    public static final int icon_movie_vip = 2131231417;
    public static final int icon_orange_kumiao_vip = 2131231418;
    public static final int icon_zan = 2131231567;
    public static final int label_bg = 2131231588;
    /**
     * loading_01 through loading_20 likewise take the unbroken run 2131231600 to 2131231619, one
     * apart. For example, loading_05 is 2131231600 + 4 = 2131231604. That arithmetic holds only
     * for these exact values, and referring to each frame by name does not depend on it.
     */
    public static final int loading_01 = 2131231600;
    public static final int loading_02 = 2131231601;
    public static final int loading_03 = 2131231602;
    public static final int loading_04 = 2131231603;
    public static final int loading_05 = 2131231604;
    public static final int loading_06 = 2131231605;
    public static final int loading_07 = 2131231606;
    public static final int loading_08 = 2131231607;
    public static final int loading_09 = 2131231608;
    public static final int loading_10 = 2131231609;
    public static final int loading_11 = 2131231610;
    public static final int loading_12 = 2131231611;
    public static final int loading_13 = 2131231612;
    public static final int loading_14 = 2131231613;
    public static final int loading_15 = 2131231614;
    public static final int loading_16 = 2131231615;
    public static final int loading_17 = 2131231616;
    public static final int loading_18 = 2131231617;
    public static final int loading_19 = 2131231618;
    public static final int loading_20 = 2131231619;
    public static final int notification_action_background = 2131231700;
    public static final int notification_bg = 2131231701;
    public static final int notification_bg_low = 2131231702;
    public static final int notification_bg_low_normal = 2131231703;
    public static final int notification_bg_low_pressed = 2131231704;
    public static final int notification_bg_normal = 2131231705;
    public static final int notification_bg_normal_pressed = 2131231706;
    public static final int notification_icon_background = 2131231707;
    public static final int notification_template_icon_bg = 2131231708;
    public static final int notification_template_icon_low_bg = 2131231709;
    public static final int notification_tile_bg = 2131231710;
    public static final int notify_panel_notification_icon_bg = 2131231711;
    /**
     * Unlike the loading frames, number_0 to number_9 step by 4 (2131231719, 2131231723,
     * 2131231727 and so on up to 2131231755), and number_dot and number_money continue that step
     * to 2131231759 and 2131231763. A digit d therefore maps to number_0 + 4 * d only for the
     * values written here. For d = 7 that gives 2131231719 + 28 = 2131231747, matching number_7.
     */
    public static final int number_0 = 2131231719;
    public static final int number_1 = 2131231723;
    public static final int number_2 = 2131231727;
    public static final int number_3 = 2131231731;
    public static final int number_4 = 2131231735;
    public static final int number_5 = 2131231739;
    public static final int number_6 = 2131231743;
    public static final int number_7 = 2131231747;
    public static final int number_8 = 2131231751;
    public static final int number_9 = 2131231755;
    public static final int number_dot = 2131231759;
    public static final int number_money = 2131231763;
    public static final int onepxtransparent = 2131231767;
    public static final int placeholder = 2131231814;
    public static final int placeholder_anchor = 2131231815;
    public static final int placeholder_fix = 2131231816;
    public static final int puzzle_image_stroke = 2131231918;
    public static final int scan = 2131232017;
    public static final int search_icon_focus = 2131232033;
    public static final int search_icon_normal = 2131232034;
    public static final int special_card_focusd = 2131232088;
    public static final int special_card_selector = 2131232089;
    public static final int subscibe_toast_background = 2131232113;
    /**
     * The tag_ constants here are drawable IDs in type 0x08. R$id and R$integer declare other tag_
     * names under the prefixes 0x7F09 and 0x7F0A, so a constant from one class can't stand in for
     * one from another, even when the names look alike.
     */
    public static final int tag_4k = 2131232147;
    public static final int tag_carouel = 2131232148;
    public static final int tag_clips = 2131232151;
    public static final int tag_commodity_buy = 2131232152;
    public static final int tag_dolby = 2131232153;
    public static final int tag_feed_ad = 2131232154;
    public static final int tag_live = 2131232155;
    public static final int tag_lookback = 2131232156;
    public static final int tag_mplay = 2131232157;
    public static final int tag_predict = 2131232158;
    public static final int tag_special = 2131232159;
    public static final int translate = 2131232195;
    public static final int tv_fun_card_focused = 2131232235;
    public static final int tv_fun_card_normal = 2131232236;
    public static final int tv_fun_card_selector = 2131232237;
    public static final int videolist_pause = 2131232263;
    /**
     * The last entry, 2131232325, is 0x7F080645, entry 1605 within the drawable type. The entry
     * part takes the low 16 bits, so every value in this class lies between 0x7F080000 and
     * 0x7F08FFFF.
     */
    public static final int waterfall_media_item_title_bg = 2131232325;
    /**
     * The public no-argument constructor builds an object with no fields of its own. All members
     * are static and are read through the class name, so an instance serves no purpose.
     */
    public R$drawable()
    {
    }
}
