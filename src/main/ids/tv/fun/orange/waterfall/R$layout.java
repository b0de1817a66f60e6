/*
 * Maps layout names to fixed int identifiers. Each public static final int field is a compile-time
 * constant, so a class that reads one gets the number copied into its own compiled code instead of
 * reading it here at run time. The class has no methods and no state that changes, so callers only
 * read the fields. Values rise strictly from the first field to the last, so no two names share an
 * identifier, and any value can serve as a map key or a switch case label without clashing.
 */
package tv.fun.orange.waterfall;

/**
 * Declared final so it cannot be subclassed. It declares no constructor, so Java supplies a public
 * no-argument one, but an instance adds nothing because every member is static.
 */
public final class R$layout {
    /**
     * The abc_ fields run without a gap: 27 names from 2131427328 here to 2131427354 on
     * abc_select_dialog_material, each exactly one above the previous, since 2131427354 −
     * 2131427328 = 26.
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
     * The activity_ values are not consecutive: 2131427366 and 2131427367 sit side by side, but
     * the next one jumps to 2131427375. An identifier therefore must not be computed by adding an
     * offset to another one; refer to the field by name.
     */
    public static final int activity_account_detail = 2131427366;
    public static final int activity_account_detail_child = 2131427367;
    public static final int activity_bonus_offer = 2131427375;
    public static final int activity_home_ad_layout = 2131427396;
    public static final int activity_media_buy = 2131427403;
    public static final int activity_pay_protocol = 2131427411;
    public static final int activity_terminate_layout = 2131427425;
    public static final int activity_vip_buy = 2131427437;
    /**
     * Because each value is a constant expression copied into every reader, a changed number here
     * only takes effect in callers compiled again afterwards; a caller built earlier keeps the old
     * number.
     */
    public static final int activity_web_view = 2131427438;
    /**
     * The anchor_ identifiers skip one value between anchor_info_round_layout (2131427452) and
     * anchor_row_rect_inner_layout (2131427454), so neighbouring names are not always neighbouring
     * numbers.
     */
    public static final int anchor_info_layout = 2131427451;
    public static final int anchor_info_round_layout = 2131427452;
    public static final int anchor_row_rect_inner_layout = 2131427454;
    public static final int anchor_row_round_inner_layout = 2131427455;
    public static final int anchor_vertical_video_item = 2131427456;
    /**
     * app_common_corner_tag (2131427469) and common_corner_tag (2131427572) are two separate
     * constants with different values. Putting one in place of the other in a caller changes which
     * identifier it passes.
     */
    public static final int app_common_corner_tag = 2131427469;
    public static final int app_control_panel_layout = 2131427471;
    /**
     * The same holds for the pairs with and without the app_ prefix: app_detail_control_view is
     * 2131427475 while detail_control_view is 2131427585, and app_episode_tab_container is
     * 2131427480 while episode_tab_container is 2131427624.
     */
    public static final int app_detail_control_view = 2131427475;
    public static final int app_detail_episode_group = 2131427476;
    public static final int app_detail_tv_cell = 2131427477;
    public static final int app_detail_tv_img_cell = 2131427478;
    public static final int app_episode_fragment = 2131427479;
    public static final int app_episode_tab_container = 2131427480;
    public static final int app_home_search_tab_layout = 2131427485;
    public static final int app_loading_animator_dialog = 2131427488;
    public static final int app_player_loading_layout = 2131427494;
    public static final int app_player_menu_clarity_layout = 2131427495;
    public static final int app_player_menu_layout = 2131427496;
    public static final int app_player_relative_item_layout = 2131427497;
    public static final int app_player_relative_layout = 2131427498;
    public static final int app_rank_data_item_layout = 2131427501;
    public static final int app_scroll_recycle_item = 2131427503;
    public static final int app_scroll_vertical_play_recycle_item = 2131427504;
    public static final int app_tv_fun_menu = 2131427511;
    public static final int app_tv_fun_menu_item = 2131427512;
    public static final int app_video_play_list_item_layout = 2131427514;
    public static final int app_video_play_list_width_anchor_item_layout = 2131427515;
    /**
     * The app_waterfall_item_ block is one unbroken run of 45 values, from 2131427516 here to
     * 2131427560 on app_waterfall_item_youku_history (2131427560 − 2131427516 = 44).
     */
    public static final int app_waterfall_item_actor_layout = 2131427516;
    public static final int app_waterfall_item_anchor_layout = 2131427517;
    public static final int app_waterfall_item_anchor_poster_layout = 2131427518;
    public static final int app_waterfall_item_anchor_poster_round_layout = 2131427519;
    public static final int app_waterfall_item_anchor_round_layout = 2131427520;
    public static final int app_waterfall_item_anchor_row_label_rect_layout = 2131427521;
    public static final int app_waterfall_item_anchor_row_rect_layout = 2131427522;
    public static final int app_waterfall_item_anchor_row_round_layout = 2131427523;
    public static final int app_waterfall_item_auto_play_layout = 2131427524;
    public static final int app_waterfall_item_child_actor = 2131427525;
    public static final int app_waterfall_item_child_filter = 2131427526;
    public static final int app_waterfall_item_child_filter_entry = 2131427527;
    public static final int app_waterfall_item_child_rec_large_img = 2131427528;
    public static final int app_waterfall_item_child_two_line_holder = 2131427529;
    public static final int app_waterfall_item_child_video_player = 2131427530;
    public static final int app_waterfall_item_cycle_poster_inner_layout = 2131427531;
    public static final int app_waterfall_item_cycle_poster_layout = 2131427532;
    public static final int app_waterfall_item_fix_recommend_layout = 2131427533;
    public static final int app_waterfall_item_label_entry_layout = 2131427534;
    public static final int app_waterfall_item_media_h_layout = 2131427535;
    public static final int app_waterfall_item_media_h_round_layout = 2131427536;
    public static final int app_waterfall_item_media_v_layout = 2131427537;
    public static final int app_waterfall_item_my_novip_entry_layout = 2131427538;
    public static final int app_waterfall_item_my_vip_entry_layout = 2131427539;
    public static final int app_waterfall_item_mylogin_layout = 2131427540;
    public static final int app_waterfall_item_mysetting_layout = 2131427541;
    public static final int app_waterfall_item_orange_movie_vip_entry_layout = 2131427542;
    public static final int app_waterfall_item_play_poster_layout = 2131427543;
    public static final int app_waterfall_item_poster_entry_color_bg_layout = 2131427544;
    public static final int app_waterfall_item_poster_entry_layout = 2131427545;
    public static final int app_waterfall_item_poster_layout = 2131427546;
    public static final int app_waterfall_item_poster_round_layout = 2131427547;
    public static final int app_waterfall_item_poster_title2_layout = 2131427548;
    public static final int app_waterfall_item_poster_title_layout = 2131427549;
    public static final int app_waterfall_item_rank_head_layout = 2131427550;
    public static final int app_waterfall_item_rank_horizotal_layout = 2131427551;
    public static final int app_waterfall_item_rank_layout = 2131427552;
    public static final int app_waterfall_item_rank_new_layout = 2131427553;
    public static final int app_waterfall_item_rank_round_layout = 2131427554;
    public static final int app_waterfall_item_rank_vertical_layout = 2131427555;
    public static final int app_waterfall_item_tab_follow = 2131427556;
    public static final int app_waterfall_item_title_layout = 2131427557;
    public static final int app_waterfall_item_vertical_layout = 2131427558;
    public static final int app_waterfall_item_video_play_layout = 2131427559;
    public static final int app_waterfall_item_youku_history = 2131427560;
    /**
     * appupgrade_activity_upgrade comes after every app_waterfall_item_ name because the
     * underscore character (code 95) sorts before the letter u (code 117). Its value 2131427562 is
     * likewise larger than the 2131427560 just above it.
     */
    public static final int appupgrade_activity_upgrade = 2131427562;
    public static final int child_black_dialog_layout = 2131427566;
    public static final int child_vip_header = 2131427569;
    public static final int child_waterfall_item_auto_play_layout = 2131427570;
    public static final int common_corner_tag = 2131427572;
    public static final int common_phone_qrcode_dialog = 2131427576;
    public static final int common_popularity_layout = 2131427578;
    public static final int custom_btn_item = 2131427582;
    public static final int detail_control_view = 2131427585;
    public static final int detail_episode_group = 2131427586;
    public static final int detail_tv_cell = 2131427589;
    public static final int detail_tv_img_cell = 2131427590;
    public static final int dialog_logout = 2131427605;
    public static final int dialog_pay_confirm_layout = 2131427610;
    public static final int dialog_pay_protocol = 2131427611;
    public static final int dialog_terminate_confirm_layout = 2131427619;
    public static final int episode_tab_container = 2131427624;
    public static final int exit_dialog = 2131427627;
    public static final int fun_player_frame_immersion_layout = 2131427636;
    public static final int fun_player_frame_layout = 2131427637;
    public static final int game_ad_qrcode_layout = 2131427638;
    public static final int home_common_tab_item_layout = 2131427645;
    public static final int immerse_related_anchor = 2131427649;
    public static final int immerse_related_video = 2131427650;
    public static final int item_lr_switcher = 2131427658;
    public static final int layout_action_banner_item = 2131427664;
    public static final int layout_ad_pause_view = 2131427665;
    public static final int layout_aspect_radio_item = 2131427667;
    public static final int layout_buffer_view = 2131427669;
    public static final int layout_clarity_menu_container = 2131427670;
    public static final int layout_clarity_menu_item = 2131427671;
    /**
     * The layout_episode_ group holds eleven values, from 2131427674 to 2131427684, with no gap
     * between them.
     */
    public static final int layout_episode_common_item = 2131427674;
    public static final int layout_episode_controller_view = 2131427675;
    public static final int layout_episode_double_txt_item = 2131427676;
    public static final int layout_episode_item = 2131427677;
    public static final int layout_episode_left_right_img_txt_item = 2131427678;
    public static final int layout_episode_select_item = 2131427679;
    public static final int layout_episode_single_txt_item = 2131427680;
    public static final int layout_episode_tab_down_item = 2131427681;
    public static final int layout_episode_tab_item = 2131427682;
    public static final int layout_episode_tab_up_item = 2131427683;
    public static final int layout_episode_up_down_img_txt_item = 2131427684;
    public static final int layout_more_menu_container = 2131427697;
    public static final int layout_player_controller_view = 2131427702;
    public static final int layout_player_more_menu_view = 2131427703;
    public static final int layout_player_status_view = 2131427704;
    public static final int layout_player_try_watch = 2131427705;
    public static final int layout_short_video_menu_view = 2131427708;
    /**
     * loading_dialog, loading_view_layout, miniprogramqr and more_menu_down_item_view take the
     * four consecutive values 2131427724 to 2131427727.
     */
    public static final int loading_dialog = 2131427724;
    public static final int loading_view_layout = 2131427725;
    public static final int miniprogramqr = 2131427726;
    public static final int more_menu_down_item_view = 2131427727;
    /**
     * The notification_ fields form a gap-free run of 15 values, from 2131427735 to 2131427749.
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
     * The four pay_exit_dialog fields sit on the consecutive values 2131427753 to 2131427756.
     */
    public static final int pay_exit_dialog = 2131427753;
    public static final int pay_exit_dialog_common = 2131427754;
    public static final int pay_exit_dialog_with_bonus = 2131427755;
    public static final int pay_exit_dialog_with_qrcode = 2131427756;
    public static final int player_advert_layout = 2131427760;
    public static final int retrieve_tab_item_layout = 2131427772;
    /**
     * The select_dialog_ and service_desc_ fields together take six consecutive values, 2131427789
     * through 2131427794.
     */
    public static final int select_dialog_item_material = 2131427789;
    public static final int select_dialog_multichoice_material = 2131427790;
    public static final int select_dialog_singlechoice_material = 2131427791;
    public static final int service_desc_button = 2131427792;
    public static final int service_desc_dialog = 2131427793;
    public static final int service_desc_view = 2131427794;
    public static final int simple_video_player = 2131427796;
    public static final int subscibe_toast = 2131427812;
    public static final int support_simple_spinner_dropdown_item = 2131427813;
    public static final int terminate_vip_item = 2131427815;
    public static final int tv_child_tab_view_layout_68px = 2131427829;
    public static final int tv_orange_tab_view_layout = 2131427830;
    /**
     * The vip_ fields run without a gap through nine values, 2131427843 to 2131427851. Each _v2
     * name is a separate constant one above its counterpart; for example, vip_commodity_item is
     * 2131427843 and vip_commodity_item_v2 is 2131427844.
     */
    public static final int vip_commodity_item = 2131427843;
    public static final int vip_commodity_item_v2 = 2131427844;
    public static final int vip_footer_item = 2131427845;
    public static final int vip_multi_package = 2131427846;
    public static final int vip_no_data_layout = 2131427847;
    public static final int vip_package_item = 2131427848;
    public static final int vip_qrcode_title = 2131427849;
    public static final int vip_single_package = 2131427850;
    public static final int vip_single_package_v2 = 2131427851;
    /**
     * The waterfall_ fields close the class with six consecutive values, from 2131427855 up to
     * 2131427860, the largest identifier in this class.
     */
    public static final int waterfall_history_item_media_h_layout = 2131427855;
    public static final int waterfall_item_banner_inner_layout = 2131427856;
    public static final int waterfall_item_banner_layout = 2131427857;
    public static final int waterfall_item_news_inner_layout = 2131427858;
    public static final int waterfall_item_renew_layout = 2131427859;
    public static final int waterfall_scroll_vertical_play_item = 2131427860;
}
