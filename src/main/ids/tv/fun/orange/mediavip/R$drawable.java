/*
 * Maps each drawable resource name to a fixed int ID, the form in which Android resource APIs such
 * as Resources.getDrawable and View.setBackgroundResource identify a drawable. The class has no
 * methods and no mutable state: every member is a public static final int set from a literal, so
 * callers only read values. Fields appear in text order of their names, and their values rise
 * strictly with that order, which makes every ID in the class distinct. Related names, such as
 * frame sequences and digit images, therefore get runs of adjacent values that callers can index
 * with arithmetic, within the limits noted below.
 */
package tv.fun.orange.mediavip;

/**
 * Each field is a constant variable, so the Java compiler copies its literal into every class that
 * reads it, and such a read does not load or initialize this class. If a value here changes but
 * those callers are not recompiled, they keep the old number, which then names a different
 * drawable or none. Being final with only static members, the class is used only through field
 * access such as R$drawable.app_bg.
 */
public final class R$drawable {

    /**
     * Read as hex under the Android resource ID layout, 2131230720 is 0x7F080000: the top byte
     * 0x7F is the package, the next byte 0x08 is the resource type, and the low 16 bits 0x0000 are
     * the entry index. Every field here shares the 0x7F08 prefix, so only the entry index differs,
     * running from 0 here to 1612 at the last field; all values are therefore positive ints.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230720;
    public static final int abc_action_bar_item_background_material = 2131230721;
    public static final int abc_btn_borderless_material = 2131230722;
    public static final int abc_btn_check_material = 2131230723;
    /**
     * Numeric suffixes compare as text, and _000 comes before _015, so the first of this pair
     * takes 2131230724 and the second 2131230725; the radio, switch and scrubber pairs below
     * follow the same rule.
     */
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
    /**
     * The suffix _dark sorts before _light, so each dark and light pair sits on adjacent values
     * with the dark one first, for example 2131230758 and 2131230759 here; the list selector and
     * text select handle pairs further down follow the same rule.
     */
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
     * abc_vector_test above holds 2131230802, entry 82, while this field holds 2131230804, entry
     * 84. Values follow name order but skip numbers, so stepping from one field to the next by
     * adding 1 can give an ID that matches no field in this class.
     */
    public static final int account_detail_btn_bg = 2131230804;
    public static final int account_detail_btn_bg_child = 2131230805;
    public static final int account_detail_btn_focus = 2131230806;
    public static final int account_detail_btn_normal = 2131230807;
    public static final int account_detail_btn_selector = 2131230808;
    /**
     * Because names sort as text, account_icon_10 (2131230810) sits between account_icon_1
     * (2131230809) and account_icon_2 (2131230811). A formula such as account_icon_1 + (n - 1)
     * therefore gives the wanted icon only for n = 1: for n = 2 it returns account_icon_10, and
     * for n = 10 it returns account_icon_9. Mapping a number to one of these icons needs an
     * explicit table over the ten fields.
     */
    public static final int account_icon_1 = 2131230809;
    public static final int account_icon_10 = 2131230810;
    public static final int account_icon_2 = 2131230811;
    public static final int account_icon_3 = 2131230812;
    public static final int account_icon_4 = 2131230813;
    public static final int account_icon_5 = 2131230814;
    public static final int account_icon_6 = 2131230815;
    public static final int account_icon_7 = 2131230816;
    public static final int account_icon_8 = 2131230817;
    public static final int account_icon_9 = 2131230818;
    public static final int account_login_layout_bg = 2131230819;
    public static final int account_login_scan_qr_bg = 2131230820;
    public static final int account_login_scan_qr_bg_child = 2131230821;
    public static final int account_login_user_info_bg = 2131230822;
    public static final int account_login_user_info_bg_child = 2131230823;
    public static final int account_login_user_info_bg_child_no_vip = 2131230824;
    public static final int account_pay_app_bg = 2131230825;
    public static final int anchor_fav_icon_bg_selector = 2131230846;
    public static final int app_bg = 2131230896;
    public static final int app_child_simple_bg = 2131230897;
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
     * These six frames hold consecutive values 2131230934 to 2131230939, and their one-digit
     * suffixes sort in numeric order, so app_videolist_playing_1 + i for i from 0 to 5 reaches
     * each frame in turn. That arithmetic holds only while every suffix has one digit; a two-digit
     * suffix would sort in among them, as account_icon_10 does above.
     */
    public static final int app_videolist_playing_1 = 2131230934;
    public static final int app_videolist_playing_2 = 2131230935;
    public static final int app_videolist_playing_3 = 2131230936;
    public static final int app_videolist_playing_4 = 2131230937;
    public static final int app_videolist_playing_5 = 2131230938;
    public static final int app_videolist_playing_6 = 2131230939;
    public static final int bunos_receive_back = 2131230993;
    public static final int buy_at_phone_common_back = 2131230994;
    public static final int cell_default_bg = 2131231001;
    public static final int changelike_image_bg = 2131231002;
    public static final int changelike_image_fg = 2131231003;
    public static final int changlike_icon = 2131231004;
    public static final int child_bg_icon_left = 2131231028;
    public static final int child_bg_icon_right = 2131231029;
    public static final int child_cell_default_bg = 2131231041;
    public static final int child_clarity_vip_tag = 2131231042;
    public static final int child_head_vip_icon = 2131231080;
    public static final int child_head_vip_icon_mid = 2131231081;
    public static final int child_head_vip_icon_small = 2131231082;
    public static final int child_login_privilege = 2131231102;
    public static final int child_special_card_focus = 2131231149;
    public static final int child_special_card_selector = 2131231150;
    public static final int child_tag_special = 2131231157;
    public static final int children_account_detail_btn_selector = 2131231175;
    public static final int children_logout_dialog_bg = 2131231176;
    public static final int confirm_pay_dialog_bg = 2131231197;
    public static final int default_tag = 2131231201;
    public static final int dialog_button_background = 2131231214;
    public static final int dialog_button_focus_image = 2131231215;
    public static final int dialog_play_at_phone = 2131231226;
    public static final int empty_data_btn_bg = 2131231264;
    public static final int empty_data_focus_btn = 2131231265;
    public static final int empty_data_unfocus_btn = 2131231266;
    public static final int exit_button_bg = 2131231290;
    public static final int heart_red = 2131231345;
    public static final int home_search_icon = 2131231349;
    public static final int ic_account = 2131231362;
    /**
     * The login and logout icons each come in three sizes on consecutive values: bare name first,
     * then _large, then _small, because a longer name sorts after its own prefix. So
     * ic_account_child_logout_small is ic_account_child_login + 5, which is 2131231363 + 5 =
     * 2131231368.
     */
    public static final int ic_account_child_login = 2131231363;
    public static final int ic_account_child_login_large = 2131231364;
    public static final int ic_account_child_login_small = 2131231365;
    public static final int ic_account_child_logout = 2131231366;
    public static final int ic_account_child_logout_large = 2131231367;
    public static final int ic_account_child_logout_small = 2131231368;
    public static final int ic_information = 2131231370;
    public static final int ic_menu = 2131231371;
    public static final int icon_account_alipay = 2131231379;
    public static final int icon_account_wechat = 2131231380;
    public static final int icon_account_wechat_child = 2131231381;
    public static final int icon_anchor_fire = 2131231382;
    public static final int icon_child_lock = 2131231392;
    public static final int icon_child_mode = 2131231395;
    public static final int icon_child_vip = 2131231399;
    public static final int icon_focus_zan = 2131231407;
    public static final int icon_focus_zaned = 2131231408;
    public static final int icon_kumiao_vip = 2131231410;
    public static final int icon_loading_buffer = 2131231413;
    public static final int icon_logout_dialog_top_img = 2131231414;
    public static final int icon_movie_vip = 2131231417;
    public static final int icon_orange_kumiao_vip = 2131231418;
    public static final int icon_zan = 2131231567;
    public static final int label_bg = 2131231588;
    /**
     * The twenty frames use zero-padded two-digit suffixes, so text order matches numeric order
     * and the values run without gaps from 2131231600 for loading_01 to 2131231619 for loading_20.
     * Frame k, for k from 1 to 20, is therefore loading_01 + (k - 1); for k = 12 that is
     * 2131231611, which is loading_12. The next field, login_button_bg, is 2131231622, so k = 21
     * or 22 matches no field here and k = 23 lands on that unrelated drawable.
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
    public static final int login_button_bg = 2131231622;
    public static final int logout_dialog_bg = 2131231627;
    public static final int no_data_icon = 2131231689;
    public static final int notification_action_background = 2131231700;
    public static final int notification_bg = 2131231701;
    /**
     * notification_bg_low (2131231702) comes before notification_bg_low_normal and
     * notification_bg_low_pressed (2131231703 and 2131231704), and notification_bg_normal and
     * notification_bg_normal_pressed follow at 2131231705 and 2131231706; the grouping comes from
     * text order alone.
     */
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
     * Each digit from 0 to 9 owns four adjacent values in the order bare name, _focused, _normal,
     * _selector, since those suffixes sort that way after the bare name. The base for digit d is
     * number_0 + 4 * d: for d = 3 that is 2131231719 + 12 = 2131231731, which is number_3, and its
     * selector is that base + 3, or 2131231734.
     */
    public static final int number_0 = 2131231719;
    public static final int number_0_focused = 2131231720;
    public static final int number_0_normal = 2131231721;
    public static final int number_0_selector = 2131231722;
    public static final int number_1 = 2131231723;
    public static final int number_1_focused = 2131231724;
    public static final int number_1_normal = 2131231725;
    public static final int number_1_selector = 2131231726;
    public static final int number_2 = 2131231727;
    public static final int number_2_focused = 2131231728;
    public static final int number_2_normal = 2131231729;
    public static final int number_2_selector = 2131231730;
    public static final int number_3 = 2131231731;
    public static final int number_3_focused = 2131231732;
    public static final int number_3_normal = 2131231733;
    public static final int number_3_selector = 2131231734;
    public static final int number_4 = 2131231735;
    public static final int number_4_focused = 2131231736;
    public static final int number_4_normal = 2131231737;
    public static final int number_4_selector = 2131231738;
    public static final int number_5 = 2131231739;
    public static final int number_5_focused = 2131231740;
    public static final int number_5_normal = 2131231741;
    public static final int number_5_selector = 2131231742;
    public static final int number_6 = 2131231743;
    public static final int number_6_focused = 2131231744;
    public static final int number_6_normal = 2131231745;
    public static final int number_6_selector = 2131231746;
    public static final int number_7 = 2131231747;
    public static final int number_7_focused = 2131231748;
    public static final int number_7_normal = 2131231749;
    public static final int number_7_selector = 2131231750;
    public static final int number_8 = 2131231751;
    public static final int number_8_focused = 2131231752;
    public static final int number_8_normal = 2131231753;
    public static final int number_8_selector = 2131231754;
    public static final int number_9 = 2131231755;
    public static final int number_9_focused = 2131231756;
    public static final int number_9_normal = 2131231757;
    public static final int number_9_selector = 2131231758;
    /**
     * The dot group keeps the same four-value layout starting at 2131231759, which equals number_0
     * + 4 * 10, so the digit formula with d = 10 lands on number_dot. number_money, at 2131231763,
     * is a single entry with no _focused, _normal or _selector companions, so the pattern ends
     * there.
     */
    public static final int number_dot = 2131231759;
    public static final int number_dot_focused = 2131231760;
    public static final int number_dot_normal = 2131231761;
    public static final int number_dot_selector = 2131231762;
    public static final int number_money = 2131231763;
    public static final int onepxtransparent = 2131231767;
    public static final int pay_bestv_logo = 2131231795;
    public static final int pay_cancel_bt_bg = 2131231796;
    public static final int pay_package_tag = 2131231797;
    public static final int pay_protocol_agreement_bg = 2131231798;
    public static final int pay_protocol_font_select = 2131231799;
    public static final int pay_protocol_scroll_bg = 2131231800;
    public static final int pay_protocol_scroll_focus = 2131231801;
    public static final int pay_protocol_scroll_normal = 2131231802;
    public static final int pay_protocol_scroll_select = 2131231803;
    public static final int pay_protocol_text_select = 2131231804;
    public static final int pay_qrcode_bg = 2131231805;
    public static final int pay_succ_dialog_with_qrcode = 2131231806;
    public static final int pay_success_dialog_back = 2131231807;
    public static final int pay_success_dialog_back_child = 2131231808;
    public static final int pay_tag_selector = 2131231809;
    public static final int pay_vip_bg_small = 2131231810;
    public static final int pay_vip_bg_small_child = 2131231811;
    public static final int phone_wechat_scan_qrcode = 2131231812;
    public static final int placeholder = 2131231814;
    public static final int placeholder_anchor = 2131231815;
    public static final int placeholder_fix = 2131231816;
    public static final int puzzle_image_stroke = 2131231918;
    public static final int qrcode_bg = 2131231921;
    public static final int qrcode_bg_child = 2131231922;
    public static final int qrcode_bottom_pic = 2131231923;
    public static final int qrcode_bottom_pic_bg = 2131231924;
    public static final int qrcode_cover = 2131231925;
    public static final int qrcode_error = 2131231926;
    public static final int qrcode_split = 2131231927;
    public static final int scan = 2131232017;
    public static final int search_icon_focus = 2131232033;
    public static final int search_icon_normal = 2131232034;
    public static final int service_desc_bg = 2131232053;
    public static final int service_desc_button_bg = 2131232054;
    public static final int service_desc_button_focused = 2131232055;
    public static final int special_card_focusd = 2131232088;
    public static final int special_card_selector = 2131232089;
    public static final int subscibe_toast_background = 2131232113;
    /**
     * The digit 4 comes before every lowercase letter in character order, so tag_4k takes the
     * smallest of the tag_ values, 2131232147, ahead of tag_carouel.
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
    public static final int terminate_arrow_ic = 2131232164;
    public static final int terminate_bg_shape = 2131232165;
    public static final int terminate_vip_type_bg_shape = 2131232166;
    public static final int translate = 2131232195;
    /**
     * The three card drawables follow the same _focused, _normal, _selector order as the digit
     * groups, at 2131232235, 2131232236 and 2131232237, so the selector is the focused value + 2.
     */
    public static final int tv_fun_card_focused = 2131232235;
    public static final int tv_fun_card_normal = 2131232236;
    public static final int tv_fun_card_selector = 2131232237;
    public static final int user_state_novip = 2131232242;
    public static final int user_state_vip = 2131232243;
    public static final int user_vip_icon = 2131232244;
    public static final int user_vip_icon_child = 2131232245;
    public static final int videolist_pause = 2131232263;
    public static final int vip_buy_exit_common_bg = 2131232265;
    public static final int vip_buy_exit_common_bg_child = 2131232266;
    public static final int vip_commodity_discount_bg = 2131232269;
    public static final int vip_commodity_discount_left_icon = 2131232270;
    public static final int vip_commodity_gift_content_bg = 2131232271;
    public static final int vip_commodity_gift_icon = 2131232272;
    public static final int vip_commodity_gift_icon_normal = 2131232273;
    public static final int vip_commodity_gift_normal_content_bg = 2131232274;
    public static final int vip_commodity_item_bg = 2131232275;
    public static final int vip_commodity_item_bg_child = 2131232276;
    public static final int vip_commodity_item_bg_focused = 2131232277;
    public static final int vip_commodity_item_focused_bg = 2131232278;
    public static final int vip_commodity_item_focused_bg_child = 2131232279;
    /**
     * A name sorts after its own prefix, so the bare vip_commodity_selector (2131232280) comes
     * before _child, _v2 and _v3 at 2131232281, 2131232282 and 2131232283; these values reflect
     * only that text order.
     */
    public static final int vip_commodity_selector = 2131232280;
    public static final int vip_commodity_selector_child = 2131232281;
    public static final int vip_commodity_selector_v2 = 2131232282;
    public static final int vip_commodity_selector_v3 = 2131232283;
    public static final int vip_footer_selector = 2131232284;
    public static final int vip_level_bg = 2131232287;
    public static final int vip_line = 2131232288;
    public static final int vip_package_item_bg = 2131232294;
    public static final int vip_package_item_focused_bg = 2131232295;
    public static final int vip_package_item_selected_bg = 2131232296;
    public static final int vip_right_arrow = 2131232301;
    public static final int vip_right_arrow_normal = 2131232302;
    public static final int vip_single_package_bg = 2131232303;
    public static final int vip_single_package_bg_v2 = 2131232304;
    public static final int vip_single_package_button_bg = 2131232305;
    public static final int vip_single_package_button_focused = 2131232306;
    public static final int vip_single_package_button_normal = 2131232307;
    public static final int vip_single_package_title_bg = 2131232308;
    public static final int vip_single_package_title_bg_normal = 2131232309;
    public static final int waterfall_media_item_title_bg = 2131232325;
    public static final int wechat_logo = 2131232331;
    /**
     * The last and largest value, 2131232332, is entry 1612 (0x064C) under the 0x7F08 prefix. Any
     * new field must take a value distinct from every other one here, since a lookup by ID
     * resolves to a single resource and two names sharing a value would refer to the same
     * drawable.
     */
    public static final int wechat_logo_70 = 2131232332;
}
