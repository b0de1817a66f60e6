/*
 * Holds a flat table of int constants, one per drawable name, in the numeric form the platform
 * uses for resource ids. There are no methods and no instance state, so using it means reading a
 * field and passing the number on. The entries are listed by name in character-code order and the
 * values rise strictly with that order, so no two names share a value. Java treats each field as a
 * constant variable, so other classes use the number directly, and a changed value reaches them
 * only once they are compiled again.
 */
package tv.fun.orange.waterfall;

/**
 * Being final, the class cannot be subclassed, and because it declares no constructor it gets the
 * implicit public one. Its fields are distinct compile-time int constants, so they can also serve
 * as case labels in a switch without clashing.
 */
public final class R$drawable {
    /**
     * Lowest value in the table: 2131230720 is 0x7F080000. Every later constant keeps the same
     * high half, 0x7F08, and differs only in the low 16 bits. In the platform's packed id layout
     * the top byte is the package and the next byte is the resource type, which is why every
     * drawable here shares them.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230720;
    public static final int abc_action_bar_item_background_material = 2131230721;
    public static final int abc_btn_borderless_material = 2131230722;
    public static final int abc_btn_check_material = 2131230723;
    /**
     * The 000 and 015 suffixes are only text in the names. The two values, 2131230724 and
     * 2131230725, are one apart, so no id offset can be derived from such a suffix.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230724;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230725;
    public static final int abc_btn_colored_material = 2131230726;
    public static final int abc_btn_default_mtrl_shape = 2131230727;
    public static final int abc_btn_radio_material = 2131230728;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230729;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230730;
    /**
     * The same holds here: 00001 and 00012 map to the adjacent values 2131230731 and 2131230732.
     */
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
    /**
     * The 16dp, 36dp and 48dp stars take 2131230751 to 2131230753 in that order because 16 < 36 <
     * 48 as text too. The half-star trio repeats the pattern from 2131230754.
     */
    public static final int abc_ic_star_black_16dp = 2131230751;
    public static final int abc_ic_star_black_36dp = 2131230752;
    public static final int abc_ic_star_black_48dp = 2131230753;
    public static final int abc_ic_star_half_black_16dp = 2131230754;
    public static final int abc_ic_star_half_black_36dp = 2131230755;
    public static final int abc_ic_star_half_black_48dp = 2131230756;
    public static final int abc_ic_voice_search_api_material = 2131230757;
    /**
     * Each dark/light pair sits side by side, dark first, because d sorts before l. Here that
     * gives 2131230758 and 2131230759. The one-apart spacing comes only from the naming and is not
     * a rule of the table.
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
    /**
     * The next value listed after 2131230802 is 2131230804, so the sequence has holes. Never treat
     * the constant that follows another as that value plus one.
     */
    public static final int abc_vector_test = 2131230802;
    /**
     * The five account_detail_btn names fill 2131230804 to 2131230808 with no hole. They run bg,
     * bg_child, focus, normal, selector purely by name order.
     */
    public static final int account_detail_btn_bg = 2131230804;
    public static final int account_detail_btn_bg_child = 2131230805;
    public static final int account_detail_btn_focus = 2131230806;
    public static final int account_detail_btn_normal = 2131230807;
    public static final int account_detail_btn_selector = 2131230808;
    /**
     * Order is by character, not by number. account_icon_10 (2131230810) falls between
     * account_icon_1 (2131230809) and account_icon_2 (2131230811). Adding k - 1 to account_icon_1
     * is right only for k = 1: k = 2 would give account_icon_10, and k = 10 would give
     * account_icon_9. An index needs an explicit table.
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
    /**
     * Plain and _child names sit next to each other, for example 2131230820 and 2131230821 for the
     * scan background. Picking the child form means picking a different constant, not applying an
     * offset.
     */
    public static final int account_login_layout_bg = 2131230819;
    public static final int account_login_scan_qr_bg = 2131230820;
    public static final int account_login_scan_qr_bg_child = 2131230821;
    public static final int account_login_user_info_bg = 2131230822;
    public static final int account_login_user_info_bg_child = 2131230823;
    public static final int account_login_user_info_bg_child_no_vip = 2131230824;
    public static final int account_pay_app_bg = 2131230825;
    /**
     * Values jump here from 2131230825 to 2131230846, a step of 21, so the anchor names cannot be
     * reached by counting from the account names.
     */
    public static final int anchor_fav_icon_bg_selector = 2131230846;
    /**
     * The three anchor_head_top names are consecutive: top n = 2131230848 + n for n from 1 to 3.
     * The listed values give nothing beyond n = 3.
     */
    public static final int anchor_head_top1 = 2131230849;
    public static final int anchor_head_top2 = 2131230850;
    public static final int anchor_head_top3 = 2131230851;
    public static final int anchor_icon_bg = 2131230852;
    /**
     * anchor_icon_top1 is 2131230854, two above anchor_icon_bg (2131230852), not one. Its two
     * siblings follow at 2131230855 and 2131230856.
     */
    public static final int anchor_icon_top1 = 2131230854;
    public static final int anchor_icon_top2 = 2131230855;
    public static final int anchor_icon_top3 = 2131230856;
    public static final int anchor_image_focus_shap = 2131230857;
    public static final int anchor_image_new_focus = 2131230858;
    public static final int anchor_item_focus = 2131230860;
    public static final int anchor_label_tag_bg = 2131230862;
    /**
     * The label_top1 to label_top3 backgrounds run 2131230863 to 2131230865, directly after
     * anchor_label_tag_bg at 2131230862.
     */
    public static final int anchor_label_top1_bg = 2131230863;
    public static final int anchor_label_top2_bg = 2131230864;
    public static final int anchor_label_top3_bg = 2131230865;
    public static final int anchor_new_focus = 2131230867;
    public static final int anchor_new_normal = 2131230869;
    /**
     * The focused, normal and selector play icons are 2131230870, 2131230872 and 2131230873. The
     * first step is two and the second is one, so neighbouring constants need not differ by one.
     */
    public static final int anchor_play_icon_focused = 2131230870;
    public static final int anchor_play_icon_normal = 2131230872;
    public static final int anchor_play_icon_selector = 2131230873;
    public static final int anchor_poster_bg = 2131230882;
    public static final int anchor_poster_item_bg = 2131230883;
    public static final int anchor_poster_item_update_bg = 2131230884;
    public static final int anchor_retrieve = 2131230889;
    public static final int anchor_round_hot_bg = 2131230890;
    public static final int anchor_search_icon = 2131230891;
    /**
     * The app_ names start at 2131230896. Underscore sorts before lower-case letters, so they all
     * come ahead of the appupgrade_ names, which begin at 2131230940.
     */
    public static final int app_bg = 2131230896;
    public static final int app_child_simple_bg = 2131230897;
    public static final int app_home_search_background = 2131230901;
    public static final int app_label_bg = 2131230902;
    public static final int app_loading_dialog = 2131230903;
    public static final int app_player_ad_time_bg = 2131230904;
    public static final int app_player_ad_time_bg_jsyd = 2131230905;
    public static final int app_player_progress_move_icon = 2131230906;
    public static final int app_progress_style_play = 2131230907;
    /**
     * Three app_tab_indicator_bg forms take 2131230912 to 2131230914. The focus shapes follow at
     * 2131230915 and 2131230916, and the normal shape at 2131230917, so a suffixed variant can sit
     * between a focus name and its normal counterpart.
     */
    public static final int app_tab_indicator_bg = 2131230912;
    public static final int app_tab_indicator_bg_changhong = 2131230913;
    public static final int app_tab_indicator_bg_shap = 2131230914;
    public static final int app_tab_indicator_focus_shape = 2131230915;
    public static final int app_tab_indicator_focus_shape_changhong = 2131230916;
    public static final int app_tab_indicator_normal_shape = 2131230917;
    public static final int app_tab_indicator_touch = 2131230918;
    public static final int app_tab_special_indicaotr_focus_bg = 2131230920;
    /**
     * The seven app_tag names fill 2131230921 to 2131230927 alphabetically. Their order carries no
     * ranking, so any choice among them needs its own mapping.
     */
    public static final int app_tag_child_vip = 2131230921;
    public static final int app_tag_kumiao_vip = 2131230922;
    public static final int app_tag_label_bg = 2131230923;
    public static final int app_tag_movie_vip = 2131230924;
    public static final int app_tag_pay = 2131230925;
    public static final int app_tag_update = 2131230926;
    public static final int app_tag_vip = 2131230927;
    public static final int app_tv_fun_menu_bg = 2131230931;
    public static final int app_tv_fun_menu_item_bg = 2131230932;
    public static final int app_tv_tab_font_color = 2131230933;
    /**
     * Six single-digit names, so name order and number order agree: entry n = 2131230933 + n for n
     * from 1 to 6. A seventh step lands on 2131230940, which is appupgrade_btn_bg.
     */
    public static final int app_videolist_playing_1 = 2131230934;
    public static final int app_videolist_playing_2 = 2131230935;
    public static final int app_videolist_playing_3 = 2131230936;
    public static final int app_videolist_playing_4 = 2131230937;
    public static final int app_videolist_playing_5 = 2131230938;
    public static final int app_videolist_playing_6 = 2131230939;
    public static final int appupgrade_btn_bg = 2131230940;
    public static final int appupgrade_btn_focus_bg = 2131230941;
    public static final int appupgrade_btn_normal_bg = 2131230942;
    public static final int appupgrade_dialog_bg = 2131230943;
    public static final int appupgrade_download_progress_style = 2131230944;
    /**
     * After appupgrade_download_progress_style at 2131230944 the next value is 2131230963, a jump
     * of 19.
     */
    public static final int bestv_episode_focus_bg = 2131230963;
    public static final int bestv_episode_select_focus_bg = 2131230964;
    public static final int bg_child_time_out = 2131230977;
    public static final int bg_child_vip_btn = 2131230980;
    public static final int bg_focus_child = 2131230981;
    public static final int bg_of_child_auto_play_title = 2131230983;
    public static final int bg_of_child_vip_head = 2131230984;
    public static final int bg_of_item_child_player = 2131230985;
    public static final int bg_shape_of_child_select_default = 2131230986;
    public static final int bottom_hint_arrow = 2131230990;
    public static final int bunos_receive_back = 2131230993;
    public static final int buy_at_phone_common_back = 2131230994;
    public static final int cell_default_bg = 2131231001;
    public static final int changelike_image_bg = 2131231002;
    public static final int changelike_image_fg = 2131231003;
    public static final int changlike_icon = 2131231004;
    /**
     * child_app_tag_double_pay (2131231026) comes before child_app_tag_pay (2131231027) because d
     * sorts before p.
     */
    public static final int child_app_tag_double_pay = 2131231026;
    public static final int child_app_tag_pay = 2131231027;
    public static final int child_bg_icon_left = 2131231028;
    public static final int child_bg_icon_right = 2131231029;
    public static final int child_black_dialog_bg_normal = 2131231031;
    public static final int child_cell_default_bg = 2131231041;
    public static final int child_clarity_vip_tag = 2131231042;
    public static final int child_common_item_focus = 2131231055;
    /**
     * The double badges take 2131231063 to 2131231065, and the single ones sit at 2131231066,
     * 2131231068 and 2131231069. double_hot to hot is +3 but double_preview to preview is +4, so
     * no fixed offset maps one set to the other.
     */
    public static final int child_episode_double_hot = 2131231063;
    public static final int child_episode_double_preview = 2131231064;
    public static final int child_episode_double_vip = 2131231065;
    public static final int child_episode_hot = 2131231066;
    public static final int child_episode_preview = 2131231068;
    public static final int child_episode_vip = 2131231069;
    /**
     * The 64px and 72px forms here are 2131231072 and 2131231074, two apart. The
     * selector_child_tab_focus pair at 2131232046 and 2131232047 is one apart, so size variants
     * share no step.
     */
    public static final int child_focus_btn_height_64px = 2131231072;
    public static final int child_focus_btn_height_72px = 2131231074;
    public static final int child_gradient_bg = 2131231078;
    public static final int child_head_vip_icon = 2131231080;
    public static final int child_head_vip_icon_mid = 2131231081;
    public static final int child_head_vip_icon_small = 2131231082;
    public static final int child_history_more_img = 2131231083;
    public static final int child_history_more_view_bg = 2131231084;
    public static final int child_home_waterfall_media_item_title_bg = 2131231088;
    public static final int child_ic_video_play = 2131231089;
    public static final int child_login_privilege = 2131231102;
    public static final int child_more_menu_list_bg_selector = 2131231104;
    /**
     * By name order the collect focus/unfocus icons (2131231112, 2131231113) come first. Then
     * collected_icon_selector (2131231114), because collect_ sorts before collecte. The uncollect
     * icons (2131231115, 2131231116) and uncollected_icon_selector (2131231117) close the set.
     */
    public static final int child_player_controller_collect_focus_icon = 2131231112;
    public static final int child_player_controller_collect_unfocus_icon = 2131231113;
    public static final int child_player_controller_collected_icon_selector = 2131231114;
    public static final int child_player_controller_uncollect_focus_icon = 2131231115;
    public static final int child_player_controller_uncollect_unfocus_icon = 2131231116;
    public static final int child_player_controller_uncollected_icon_selector = 2131231117;
    /**
     * The suffix order differs between names. add and cancel use selected_focus_icon (2131231118,
     * 2131231120), while screen_off and the plain selected name use selected_icon_focus
     * (2131231124, 2131231126). Any code that builds these names as strings must follow each
     * spelling exactly.
     */
    public static final int child_player_more_menu_add_black_selected_focus_icon = 2131231118;
    public static final int child_player_more_menu_add_black_selected_icon = 2131231119;
    public static final int child_player_more_menu_cancel_black_selected_focus_icon = 2131231120;
    public static final int child_player_more_menu_cancel_black_selected_icon = 2131231121;
    public static final int child_player_more_menu_item_icon_selector = 2131231122;
    public static final int child_player_more_menu_screen_off_selected_icon = 2131231123;
    public static final int child_player_more_menu_screen_off_selected_icon_focus = 2131231124;
    public static final int child_player_more_menu_selected_icon = 2131231125;
    public static final int child_player_more_menu_selected_icon_focus = 2131231126;
    public static final int child_player_try_watch_btn_bg = 2131231127;
    public static final int child_player_try_watch_layout_bg = 2131231128;
    /**
     * These two are adjacent at 2131231149 and 2131231150. The non-child special_card pair sits
     * far away at 2131232088 and 2131232089, so child and plain forms are unrelated numbers.
     */
    public static final int child_special_card_focus = 2131231149;
    public static final int child_special_card_selector = 2131231150;
    public static final int child_special_mplay = 2131231152;
    public static final int child_special_pay = 2131231153;
    public static final int child_special_preview = 2131231154;
    public static final int child_tag_special = 2131231157;
    public static final int child_vip_special_tag = 2131231173;
    public static final int children_account_detail_btn_selector = 2131231175;
    public static final int children_logout_dialog_bg = 2131231176;
    public static final int clear_back_icon = 2131231179;
    /**
     * common_episode_tab_item_bg (2131231191) and episode_tab_item_bg (2131231286) share a tail
     * but are separate ids, 95 apart.
     */
    public static final int common_episode_tab_item_bg = 2131231191;
    public static final int common_item_focus = 2131231192;
    public static final int common_tip_bubble_bg = 2131231196;
    public static final int confirm_pay_dialog_bg = 2131231197;
    public static final int control_panel_bottom_gradual_bg = 2131231198;
    public static final int control_panel_top_gradual_bg = 2131231199;
    public static final int default_tag = 2131231201;
    public static final int detail_focus = 2131231208;
    public static final int dialog_button_background = 2131231214;
    public static final int dialog_button_focus_image = 2131231215;
    public static final int dialog_play_at_phone = 2131231226;
    /**
     * The bg, focus and unfocus button names take 2131231264 to 2131231266. The focus form is the
     * lower one only because f sorts before u.
     */
    public static final int empty_data_btn_bg = 2131231264;
    public static final int empty_data_focus_btn = 2131231265;
    public static final int empty_data_unfocus_btn = 2131231266;
    public static final int entry_all_history_selector = 2131231270;
    public static final int entry_all_play_history_focus = 2131231271;
    public static final int entry_all_play_history_gradient_focus = 2131231272;
    public static final int entry_all_play_history_normal = 2131231273;
    public static final int entry_more_anchor_item_focus = 2131231275;
    public static final int entry_more_anchor_selector = 2131231277;
    /**
     * The episode_ badges hot, mplay, pay, preview and vip are at 2131231279, 2131231283,
     * 2131231284, 2131231285 and 2131231287. img_txt and tab names are interleaved among them, so
     * the badges do not form a block.
     */
    public static final int episode_double_txt_item_bg = 2131231278;
    public static final int episode_hot = 2131231279;
    public static final int episode_img_txt_duration_bg = 2131231280;
    public static final int episode_img_txt_item_bg = 2131231281;
    public static final int episode_img_txt_mask_bg = 2131231282;
    public static final int episode_mplay = 2131231283;
    public static final int episode_pay = 2131231284;
    public static final int episode_preview = 2131231285;
    public static final int episode_tab_item_bg = 2131231286;
    public static final int episode_vip = 2131231287;
    public static final int exit_button_bg = 2131231290;
    /**
     * The gradient pair is 2131231332 and 2131231333. The value listed before them, 2131231290, is
     * 42 lower.
     */
    public static final int gradient_bg = 2131231332;
    public static final int gradient_focus_bg = 2131231333;
    public static final int growth_task_bg_focus = 2131231340;
    public static final int growth_task_bg_normal = 2131231341;
    public static final int heart_red = 2131231345;
    public static final int home_search_icon = 2131231349;
    public static final int home_waterfall_media_item_title_bg = 2131231356;
    public static final int hot_icon_1 = 2131231357;
    public static final int hot_icon_2 = 2131231358;
    /**
     * The login trio (plain, _large, _small) is 2131231363 to 2131231365 and the logout trio is
     * 2131231366 to 2131231368. So logout = login + 3 for these six values only.
     */
    public static final int ic_account = 2131231362;
    public static final int ic_account_child_login = 2131231363;
    public static final int ic_account_child_login_large = 2131231364;
    public static final int ic_account_child_login_small = 2131231365;
    public static final int ic_account_child_logout = 2131231366;
    public static final int ic_account_child_logout_large = 2131231367;
    public static final int ic_account_child_logout_small = 2131231368;
    public static final int ic_information = 2131231370;
    public static final int ic_menu = 2131231371;
    public static final int ic_player_error = 2131231372;
    public static final int ic_player_to_fullscreen = 2131231373;
    public static final int ic_player_to_more = 2131231374;
    public static final int ic_player_to_pay = 2131231375;
    public static final int ic_video_play = 2131231376;
    public static final int icon_account_alipay = 2131231379;
    public static final int icon_account_wechat = 2131231380;
    public static final int icon_account_wechat_child = 2131231381;
    public static final int icon_anchor_fire = 2131231382;
    public static final int icon_child_lock = 2131231392;
    public static final int icon_child_mode = 2131231395;
    public static final int icon_child_vip = 2131231399;
    /**
     * icon_focus_zan and icon_focus_zaned are adjacent, 2131231407 and 2131231408. icon_zan comes
     * much later at 2131231567 because z sorts after the other words used after icon_.
     */
    public static final int icon_focus_zan = 2131231407;
    public static final int icon_focus_zaned = 2131231408;
    public static final int icon_kumiao_vip = 2131231410;
    public static final int icon_loading_buffer = 2131231413;
    public static final int icon_logout_dialog_top_img = 2131231414;
    public static final int icon_more_anchor = 2131231416;
    public static final int icon_movie_vip = 2131231417;
    public static final int icon_orange_kumiao_vip = 2131231418;
    /**
     * Values jump here from 2131231418 to 2131231541, 123 in one step. The difference between two
     * constants says nothing about how many names lie between them.
     */
    public static final int icon_player_backward = 2131231541;
    public static final int icon_player_forward = 2131231542;
    public static final int icon_player_pause_focus = 2131231543;
    public static final int icon_player_pause_focus_state = 2131231544;
    public static final int icon_player_play_focus = 2131231545;
    /**
     * Entry n = 2131231545 + n for n from 1 to 6. icon_zan, the next name at 2131231567, is not a
     * seventh entry.
     */
    public static final int icon_playing_1 = 2131231546;
    public static final int icon_playing_2 = 2131231547;
    public static final int icon_playing_3 = 2131231548;
    public static final int icon_playing_4 = 2131231549;
    public static final int icon_playing_5 = 2131231550;
    public static final int icon_playing_6 = 2131231551;
    public static final int icon_zan = 2131231567;
    public static final int immerse_bg = 2131231569;
    public static final int label_bg = 2131231588;
    public static final int label_icon_left = 2131231589;
    public static final int label_rect_anchor_item_bg = 2131231590;
    /**
     * The zero padding keeps name order equal to number order, so loading_k = 2131231599 + k for k
     * from 1 to 20; for example, loading_13 = 2131231612. Unpadded, _10 would sort right after _1,
     * as account_icon_10 does, and this formula would fail.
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
    /**
     * This entry directly follows loading_20 (2131231619). A loop that runs one step past
     * loading_20 lands here without any error.
     */
    public static final int loading_buffer_small_icon = 2131231620;
    public static final int loading_progress_style = 2131231621;
    public static final int login_button_bg = 2131231622;
    public static final int logout_dialog_bg = 2131231627;
    /**
     * medal n = 2131231632 + n for n from 0 to 3. For n = 4 the formula gives 2131231636, which no
     * constant in this table holds; menu_focus is 2131231637.
     */
    public static final int medal0 = 2131231632;
    public static final int medal1 = 2131231633;
    public static final int medal2 = 2131231634;
    public static final int medal3 = 2131231635;
    public static final int menu_focus = 2131231637;
    /**
     * mini_program_qr_bg (2131231642) comes before miniprogramqr_orange_logo (2131231645) because
     * underscore sorts before p. Names that differ only by underscores are ordered by that
     * character.
     */
    public static final int mini_program_qr_bg = 2131231642;
    public static final int mini_program_qr_dialog_bg = 2131231643;
    public static final int mini_program_qr_video_bg = 2131231644;
    public static final int miniprogramqr_orange_logo = 2131231645;
    public static final int miniprogramqrbg = 2131231646;
    public static final int miniprogramqrbg_no_code = 2131231647;
    public static final int miprogramqrlogo = 2131231648;
    public static final int more_anchor = 2131231652;
    public static final int more_menu_item_bg = 2131231653;
    public static final int more_menu_list_bg_selector = 2131231654;
    public static final int more_poster_focus = 2131231655;
    public static final int more_star = 2131231656;
    public static final int more_video = 2131231657;
    public static final int new_anchor_focus = 2131231666;
    public static final int no_data_icon = 2131231689;
    public static final int no_viporange_growth_content_focus_bg = 2131231696;
    /**
     * The notification_ and notify_ names fill 2131231700 to 2131231711 with no holes. The
     * _low_normal and _low_pressed names fall between notification_bg_low and
     * notification_bg_normal purely by name order.
     */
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
    public static final int novip_growth_task_content_bg_selector = 2131231712;
    public static final int novip_growth_task_content_normal = 2131231713;
    public static final int novip_login_content_bg_selector = 2131231714;
    public static final int novip_login_content_focus_bg = 2131231715;
    public static final int novip_login_content_normal = 2131231716;
    public static final int novip_orange_growth_content_bg_selector = 2131231717;
    public static final int novip_orange_growth_content_normal = 2131231718;
    /**
     * Each digit has four names (plain, _focused, _normal, _selector) in that order, so the listed
     * values follow number_d = 2131231719 + 4d. For example, number_7_selector = 2131231719 + 28 +
     * 3 = 2131231750. This holds only because these forty values are listed this way; nothing in
     * the class enforces it.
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
     * The step of four continues past the digits: number_dot = 2131231719 + 40 = 2131231759. Its
     * three forms follow at 2131231760 to 2131231762.
     */
    public static final int number_dot = 2131231759;
    public static final int number_dot_focused = 2131231760;
    public static final int number_dot_normal = 2131231761;
    public static final int number_dot_selector = 2131231762;
    /**
     * number_money has no _focused, _normal or _selector forms. Code that appends such a suffix to
     * every number_ name would find no constant for this one.
     */
    public static final int number_money = 2131231763;
    public static final int onepxtransparent = 2131231767;
    /**
     * Each item has _focus, _normal and _selector in that order, for example 2131231773 to
     * 2131231775 here and 2131231776 to 2131231778 for buy_vip. user_info adds a _color name
     * first, so its trio starts at 2131231780 rather than 2131231779.
     */
    public static final int orange_movie_buy_record_focus = 2131231773;
    public static final int orange_movie_buy_record_normal = 2131231774;
    public static final int orange_movie_buy_record_selector = 2131231775;
    public static final int orange_movie_buy_vip_focus = 2131231776;
    public static final int orange_movie_buy_vip_normal = 2131231777;
    public static final int orange_movie_buy_vip_selector = 2131231778;
    public static final int orange_movie_user_info_color = 2131231779;
    public static final int orange_movie_user_info_focus = 2131231780;
    public static final int orange_movie_user_info_normal = 2131231781;
    public static final int orange_movie_user_info_selector = 2131231782;
    public static final int orange_movie_vip_vault_focus = 2131231783;
    public static final int orange_movie_vip_vault_normal = 2131231784;
    public static final int orange_movie_vip_vault_selector = 2131231785;
    public static final int orange_qr_code_icon = 2131231789;
    public static final int orange_rank_item_bg = 2131231790;
    public static final int pause_icon = 2131231794;
    public static final int pay_bestv_logo = 2131231795;
    public static final int pay_cancel_bt_bg = 2131231796;
    public static final int pay_package_tag = 2131231797;
    public static final int pay_protocol_agreement_bg = 2131231798;
    public static final int pay_protocol_font_select = 2131231799;
    /**
     * scroll_ has bg, focus, normal and select at 2131231800 to 2131231803. The neighbouring font
     * and text names end in select (2131231799, 2131231804), not selector. The two endings are
     * different spellings in this table.
     */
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
    public static final int place_holder_child_actor = 2131231813;
    /**
     * The shorter name comes first, so placeholder (2131231814) precedes placeholder_anchor and
     * placeholder_fix. place_holder_child_actor, with an underscore inside the word, is lower
     * still at 2131231813.
     */
    public static final int placeholder = 2131231814;
    public static final int placeholder_anchor = 2131231815;
    public static final int placeholder_fix = 2131231816;
    /**
     * After placeholder_fix (2131231816) the values jump by 30 to 2131231846. The _bg form follows
     * at 2131231847.
     */
    public static final int play_loading_progress = 2131231846;
    public static final int play_loading_progress_bg = 2131231847;
    /**
     * This set mirrors the child_player_controller_ names but no fixed offset links them.
     * collect_focus_icon is 2131231848 against 2131231112, a gap of 736. uncollect_focus_icon is
     * 2131231878 against 2131231115, a gap of 763.
     */
    public static final int player_controller_collect_focus_icon = 2131231848;
    public static final int player_controller_collect_unfocus_icon = 2131231849;
    public static final int player_controller_collected_icon_selector = 2131231850;
    public static final int player_controller_down_bg = 2131231851;
    /**
     * The six short_menu selectors take 2131231852 to 2131231857. Their short_video counterparts
     * are not aligned: look_long is +7 (to 2131231859) and more is +9 (to 2131231862).
     */
    public static final int player_controller_short_menu_look_long_icon_selector = 2131231852;
    public static final int player_controller_short_menu_more_icon_selector = 2131231853;
    public static final int player_controller_short_menu_pause_icon_selector = 2131231854;
    public static final int player_controller_short_menu_play_icon_selector = 2131231855;
    public static final int player_controller_short_menu_share_icon_selector = 2131231856;
    public static final int player_controller_short_menu_zan_icon_selector = 2131231857;
    public static final int player_controller_short_video_bg = 2131231858;
    /**
     * For look_long, more and zan the focus word comes before icon, so each trio runs focus,
     * plain, unfocus, for example 2131231859 to 2131231861 here.
     */
    public static final int player_controller_short_video_look_long_focus_icon = 2131231859;
    public static final int player_controller_short_video_look_long_icon = 2131231860;
    public static final int player_controller_short_video_look_long_unfocus_icon = 2131231861;
    public static final int player_controller_short_video_more_focus_icon = 2131231862;
    public static final int player_controller_short_video_more_icon = 2131231863;
    public static final int player_controller_short_video_more_unfocus_icon = 2131231864;
    /**
     * For pause, play and share the focus word comes after icon, so the trio runs plain, focus,
     * unfocus, as in 2131231865 to 2131231867. The plain form is first here but in the middle for
     * look_long.
     */
    public static final int player_controller_short_video_pause_icon = 2131231865;
    public static final int player_controller_short_video_pause_icon_focus = 2131231866;
    public static final int player_controller_short_video_pause_icon_unfocus = 2131231867;
    public static final int player_controller_short_video_play_icon = 2131231868;
    public static final int player_controller_short_video_play_icon_focus = 2131231869;
    public static final int player_controller_short_video_play_icon_unfocus = 2131231870;
    public static final int player_controller_short_video_share_bg = 2131231871;
    public static final int player_controller_short_video_share_icon = 2131231872;
    public static final int player_controller_short_video_share_icon_focus = 2131231873;
    public static final int player_controller_short_video_share_icon_unfocus = 2131231874;
    public static final int player_controller_short_video_zan_focus_icon = 2131231875;
    public static final int player_controller_short_video_zan_icon = 2131231876;
    public static final int player_controller_short_video_zan_unfocus_icon = 2131231877;
    public static final int player_controller_uncollect_focus_icon = 2131231878;
    public static final int player_controller_uncollect_unfocus_icon = 2131231879;
    public static final int player_controller_uncollected_icon_selector = 2131231880;
    public static final int player_controller_up_bg = 2131231881;
    public static final int player_error_bg = 2131231882;
    public static final int player_menu_button_bg = 2131231883;
    public static final int player_menu_first_color_selector = 2131231884;
    public static final int player_menu_first_level_arrow = 2131231885;
    public static final int player_menu_layout_bg = 2131231886;
    public static final int player_menu_second_level_bg = 2131231887;
    /**
     * The four more-menu selectors sort add_black, cancel_black, icon, screen_off. That puts the
     * generic icon selector (2131231890) between cancel_black (2131231889) and screen_off
     * (2131231891).
     */
    public static final int player_more_menu_item_add_black_selector = 2131231888;
    public static final int player_more_menu_item_cancel_black_selector = 2131231889;
    public static final int player_more_menu_item_icon_selector = 2131231890;
    public static final int player_more_menu_item_screen_off_selector = 2131231891;
    public static final int player_more_menu_selected_icon = 2131231892;
    public static final int player_more_menu_selected_icon_focus = 2131231893;
    public static final int player_more_menu_uncollect_icon = 2131231894;
    /**
     * player_progress_icon and its _child form are adjacent (2131231895, 2131231896).
     * player_progress_move_icon (2131231897) is a different id from app_player_progress_move_icon
     * (2131230906).
     */
    public static final int player_progress_icon = 2131231895;
    public static final int player_progress_icon_child = 2131231896;
    public static final int player_progress_move_icon = 2131231897;
    public static final int player_to_fullscreen_bg = 2131231898;
    public static final int player_to_more_bg = 2131231899;
    public static final int player_to_pay_bg = 2131231900;
    /**
     * playing_n = 2131231900 + n for n from 1 to 9. The app_videolist_playing_, icon_playing_ and
     * playing_ sets hold 6, 6 and 9 names, so an index that is valid in one set can run past the
     * end of another.
     */
    public static final int playing_1 = 2131231901;
    public static final int playing_2 = 2131231902;
    public static final int playing_3 = 2131231903;
    public static final int playing_4 = 2131231904;
    public static final int playing_5 = 2131231905;
    public static final int playing_6 = 2131231906;
    public static final int playing_7 = 2131231907;
    public static final int playing_8 = 2131231908;
    public static final int playing_9 = 2131231909;
    public static final int progress_style_play = 2131231915;
    public static final int puzzle_image_stroke = 2131231918;
    public static final int qrcode_bg = 2131231921;
    public static final int qrcode_bg_child = 2131231922;
    public static final int qrcode_bottom_pic = 2131231923;
    public static final int qrcode_bottom_pic_bg = 2131231924;
    public static final int qrcode_cover = 2131231925;
    public static final int qrcode_error = 2131231926;
    public static final int qrcode_split = 2131231927;
    public static final int rank_fragment_item_bg = 2131231935;
    public static final int rank_fragment_item_content_bg = 2131231936;
    /**
     * rank_hot_status_selector (2131231942) precedes the three rank_item_hot_ names (2131231943 to
     * 2131231945) because h sorts before i.
     */
    public static final int rank_hot_status_selector = 2131231942;
    public static final int rank_item_hot_normal = 2131231943;
    public static final int rank_item_hot_playing = 2131231944;
    public static final int rank_item_hot_selected = 2131231945;
    /**
     * These names are unpadded, so _10 sorts second: _1 is 2131231950, _10 is 2131231951, _2 is
     * 2131231952 and _9 is 2131231959. For n from 2 to 9 the value is 2131231950 + n; n = 1 and n
     * = 10 break that formula.
     */
    public static final int rank_tab_item_top_1 = 2131231950;
    public static final int rank_tab_item_top_10 = 2131231951;
    public static final int rank_tab_item_top_2 = 2131231952;
    public static final int rank_tab_item_top_3 = 2131231953;
    public static final int rank_tab_item_top_4 = 2131231954;
    public static final int rank_tab_item_top_5 = 2131231955;
    public static final int rank_tab_item_top_6 = 2131231956;
    public static final int rank_tab_item_top_7 = 2131231957;
    public static final int rank_tab_item_top_8 = 2131231958;
    public static final int rank_tab_item_top_9 = 2131231959;
    /**
     * rank_top1 to rank_top21 sort as text: 1, 10–19, 2, 20, 21, 3–9. So rank_top2 is 2131231971,
     * eleven above rank_top1, and rank_top3 is 2131231974. rank_top1 + (n - 1) is correct only for
     * n = 1; for example, n = 2 yields rank_top10.
     */
    public static final int rank_top1 = 2131231960;
    public static final int rank_top10 = 2131231961;
    public static final int rank_top11 = 2131231962;
    public static final int rank_top12 = 2131231963;
    public static final int rank_top13 = 2131231964;
    public static final int rank_top14 = 2131231965;
    public static final int rank_top15 = 2131231966;
    public static final int rank_top16 = 2131231967;
    public static final int rank_top17 = 2131231968;
    public static final int rank_top18 = 2131231969;
    public static final int rank_top19 = 2131231970;
    public static final int rank_top2 = 2131231971;
    public static final int rank_top20 = 2131231972;
    public static final int rank_top21 = 2131231973;
    public static final int rank_top3 = 2131231974;
    public static final int rank_top4 = 2131231975;
    public static final int rank_top5 = 2131231976;
    public static final int rank_top6 = 2131231977;
    public static final int rank_top7 = 2131231978;
    public static final int rank_top8 = 2131231979;
    public static final int rank_top9 = 2131231980;
    /**
     * These three carry an underscore and form a separate set at 2131231981 to 2131231983, after
     * rank_top9, because underscore sorts after every digit. They are not the same ids as
     * rank_top1 to rank_top3.
     */
    public static final int rank_top_1 = 2131231981;
    public static final int rank_top_2 = 2131231982;
    public static final int rank_top_3 = 2131231983;
    public static final int rec_plist_item_noplay_bg_unselected = 2131231987;
    public static final int recipe_list_item_title_bg = 2131231995;
    /**
     * The names are zero-padded and consecutive, so recommend_fix_k = 2131231998 + k for k from 1
     * to 6. For k = 6 that gives 2131232004, just before relate_icon at 2131232005.
     */
    public static final int recommend_fix_01 = 2131231999;
    public static final int recommend_fix_02 = 2131232000;
    public static final int recommend_fix_03 = 2131232001;
    public static final int recommend_fix_04 = 2131232002;
    public static final int recommend_fix_05 = 2131232003;
    public static final int recommend_fix_06 = 2131232004;
    public static final int relate_icon = 2131232005;
    public static final int retrieve_tab_item_bg_selector = 2131232010;
    public static final int scan = 2131232017;
    public static final int search_duration_bg = 2131232031;
    public static final int search_icon_focus = 2131232033;
    public static final int search_icon_normal = 2131232034;
    public static final int selected_play_icon = 2131232043;
    public static final int selector_child_tab_focus_64px = 2131232046;
    public static final int selector_child_tab_focus_72px = 2131232047;
    public static final int service_desc_bg = 2131232053;
    public static final int service_desc_button_bg = 2131232054;
    public static final int service_desc_button_focused = 2131232055;
    /**
     * The setting_bg focus, normal and selector names take 2131232056 to 2131232058 in that order.
     */
    public static final int setting_bg_focus_bg = 2131232056;
    public static final int setting_bg_normal_bg = 2131232057;
    public static final int setting_bg_selector = 2131232058;
    public static final int shape_progress_red = 2131232067;
    public static final int special_card_focusd = 2131232088;
    public static final int special_card_selector = 2131232089;
    public static final int special_player_list_focus = 2131232101;
    public static final int special_player_view_focus = 2131232104;
    public static final int subscibe_toast_background = 2131232113;
    /**
     * The thirteen tag_ names fill 2131232147 to 2131232159 with no holes. tag_4k is first because
     * digits sort before letters. tag_special (2131232159) and child_tag_special (2131231157) are
     * separate ids.
     */
    public static final int tag_4k = 2131232147;
    public static final int tag_carouel = 2131232148;
    public static final int tag_child_auto_play_history = 2131232149;
    public static final int tag_child_auto_play_rec = 2131232150;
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
    /**
     * Only the 72px size has a top_-prefixed name here (2131232181). Switching to 64px therefore
     * has no top_ counterpart in this table.
     */
    public static final int top_child_focus_btn_height_72px = 2131232181;
    public static final int top_hint_arrow = 2131232193;
    public static final int translate = 2131232195;
    /**
     * tv_cell_border_normal (2131232233) has no focused sibling, and no constant here holds
     * 2131232234. The tv_fun_card focused, normal and selector names follow at 2131232235 to
     * 2131232237.
     */
    public static final int tv_cell_border_normal = 2131232233;
    public static final int tv_fun_card_focused = 2131232235;
    public static final int tv_fun_card_normal = 2131232236;
    public static final int tv_fun_card_selector = 2131232237;
    public static final int tv_lable_focused_bg = 2131232238;
    public static final int tv_lable_lose_focus_bg = 2131232239;
    public static final int unselected_play_icon = 2131232241;
    public static final int user_state_novip = 2131232242;
    public static final int user_state_vip = 2131232243;
    public static final int user_vip_icon = 2131232244;
    public static final int user_vip_icon_child = 2131232245;
    public static final int vertical_player_focuse_selector = 2131232256;
    public static final int video_list_item = 2131232261;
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
    /**
     * item_bg_focused (2131232277) and item_focused_bg (2131232278) differ only in word order and
     * are separate ids. Each must be referenced exactly as spelled.
     */
    public static final int vip_commodity_item_bg_focused = 2131232277;
    public static final int vip_commodity_item_focused_bg = 2131232278;
    public static final int vip_commodity_item_focused_bg_child = 2131232279;
    /**
     * The four selectors are plain (2131232280), _child (2131232281), _v2 (2131232282) and _v3
     * (2131232283). _child sorts before the version names because c precedes v, so _v2 is not the
     * next value after the plain name.
     */
    public static final int vip_commodity_selector = 2131232280;
    public static final int vip_commodity_selector_child = 2131232281;
    public static final int vip_commodity_selector_v2 = 2131232282;
    public static final int vip_commodity_selector_v3 = 2131232283;
    public static final int vip_footer_selector = 2131232284;
    public static final int vip_growth_task_bg_selector = 2131232285;
    public static final int vip_high_clarity_bg = 2131232286;
    public static final int vip_level_bg = 2131232287;
    public static final int vip_line = 2131232288;
    public static final int vip_login_content_bg_selector = 2131232291;
    public static final int vip_login_content_focus_bg = 2131232292;
    public static final int vip_login_content_normal_bg = 2131232293;
    /**
     * The item bg, focused_bg and selected_bg names are 2131232294 to 2131232296, in name order
     * rather than any state order.
     */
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
    public static final int vip_skip_ad_bg = 2131232310;
    /**
     * Name order gives bottom 2131232326, mid 2131232327 and top 2131232328. The values rise from
     * bottom to top, so mapping a position to these ids must go by name, not by counting from the
     * first one.
     */
    public static final int waterfall_media_item_title_bg = 2131232325;
    public static final int waterfall_rank_item_bottom_bg = 2131232326;
    public static final int waterfall_rank_item_mid_bg = 2131232327;
    public static final int waterfall_rank_item_top_bg = 2131232328;
    public static final int web_background = 2131232330;
    public static final int wechat_logo = 2131232331;
    public static final int wechat_logo_70 = 2131232332;
    /**
     * This is the highest value: 2131232336 = 0x7F080650, so the low half of any constant is at
     * most 0x650 (1616). Every value is positive and none is 0, which leaves 0 free to mean no
     * drawable.
     */
    public static final int window_player_progress_drawable = 2131232336;
}
