/*
 * Maps 196 names to int constants, one public static final field per name, so callers refer to a
 * value by its name rather than by a literal. Fields appear in ASCII order of their names, and the
 * values rise strictly in that same order from 2131427328 to 2131427851, so no two names share a
 * value. The class has no state and no methods. Each field is a compile-time constant, which Java
 * copies into every class that reads it when that class is compiled. All values here lie below the
 * lowest value in R$raw, so none repeats a value there.
 */
package tv.fun.orange.growth;

/**
 * Being final, the class cannot be subclassed. It declares no constructor, so Java supplies a
 * public default one, but an instance carries nothing because every member is static.
 */
public final class R$layout {
    /**
     * This is the lowest value in the class, and the 27 abc_ names run without a gap from
     * 2131427328 to 2131427354, each one higher than the one before. As a compile-time constant it
     * is copied into readers at their compile time, so changing the number here leaves classes
     * already compiled against it holding the old value until they are rebuilt.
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
     * Values jump here from 2131427354 to 2131427366, so no name in this class uses the 11 numbers
     * between them; code must not assume that the next name's value is the previous value plus
     * one.
     */
    public static final int activity_account_detail = 2131427366;
    public static final int activity_account_detail_child = 2131427367;
    public static final int activity_bonus_offer = 2131427375;
    public static final int activity_exchange_record = 2131427382;
    public static final int activity_friend_planting = 2131427387;
    public static final int activity_growth = 2131427390;
    public static final int activity_growth_help = 2131427391;
    public static final int activity_home_ad_layout = 2131427396;
    public static final int activity_media_buy = 2131427403;
    public static final int activity_orange_points = 2131427407;
    public static final int activity_orange_treasure = 2131427408;
    public static final int activity_pay_protocol = 2131427411;
    public static final int activity_plant_msg_center = 2131427412;
    public static final int activity_planting = 2131427413;
    public static final int activity_set_nick_name = 2131427422;
    public static final int activity_terminate_layout = 2131427425;
    public static final int activity_vip_buy = 2131427437;
    public static final int activity_web_view = 2131427438;
    /**
     * Another gap, from 2131427438 to 2131427471, leaves 32 numbers unused between
     * activity_web_view and this name.
     */
    public static final int app_control_panel_layout = 2131427471;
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
    public static final int app_tv_fun_menu = 2131427511;
    public static final int app_tv_fun_menu_item = 2131427512;
    /**
     * The underscore sorts before lower-case letters in ASCII, so appupgrade_activity_upgrade
     * follows every app_ name. Its value, 2131427562, is 50 above app_tv_fun_menu_item, which
     * leaves 49 numbers unused, the widest gap in the class.
     */
    public static final int appupgrade_activity_upgrade = 2131427562;
    public static final int child_black_dialog_layout = 2131427566;
    public static final int common_phone_qrcode_dialog = 2131427576;
    public static final int custom_btn_item = 2131427582;
    public static final int detail_control_view = 2131427585;
    public static final int detail_episode_group = 2131427586;
    public static final int detail_tv_cell = 2131427589;
    /**
     * detail_tv_cell and detail_tv_img_cell differ by one (2131427589 and 2131427590) because 'c'
     * sorts before 'i'; the value order follows spelling alone.
     */
    public static final int detail_tv_img_cell = 2131427590;
    public static final int dialog_add_energy = 2131427591;
    public static final int dialog_box_tip = 2131427595;
    public static final int dialog_collect_energy = 2131427601;
    public static final int dialog_exchange_record = 2131427602;
    public static final int dialog_growth_toast = 2131427603;
    public static final int dialog_hello_msg = 2131427604;
    public static final int dialog_logout = 2131427605;
    public static final int dialog_new_treasure_box_layout = 2131427608;
    public static final int dialog_pay_confirm_layout = 2131427610;
    public static final int dialog_pay_protocol = 2131427611;
    public static final int dialog_pick_pest = 2131427612;
    /**
     * dialog_plant_dog_feed comes before dialog_planting_prize because the underscore (0x5F) sorts
     * below 'i' (0x69), so it holds the lower value, 2131427613 against 2131427614.
     */
    public static final int dialog_plant_dog_feed = 2131427613;
    public static final int dialog_planting_prize = 2131427614;
    /**
     * Two numbers, 2131427615 and 2131427616, fall unused between dialog_planting_prize and
     * dialog_select_tree.
     */
    public static final int dialog_select_tree = 2131427617;
    public static final int dialog_setting = 2131427618;
    public static final int dialog_terminate_confirm_layout = 2131427619;
    public static final int dialog_treasure_lists = 2131427621;
    public static final int episode_tab_container = 2131427624;
    public static final int exit_dialog = 2131427627;
    public static final int fun_player_frame_immersion_layout = 2131427636;
    public static final int fun_player_frame_layout = 2131427637;
    public static final int game_ad_qrcode_layout = 2131427638;
    public static final int growth_no_load_data_layout = 2131427640;
    public static final int immerse_related_anchor = 2131427649;
    public static final int immerse_related_video = 2131427650;
    public static final int item_exchange_record_list = 2131427654;
    public static final int item_hello_msg_list = 2131427657;
    public static final int item_lr_switcher = 2131427658;
    public static final int item_plant_msg_center_list = 2131427659;
    public static final int item_setting_switcher = 2131427660;
    public static final int layout_ad_pause_view = 2131427665;
    public static final int layout_aspect_radio_item = 2131427667;
    public static final int layout_buffer_view = 2131427669;
    public static final int layout_clarity_menu_container = 2131427670;
    public static final int layout_clarity_menu_item = 2131427671;
    public static final int layout_episode_common_item = 2131427674;
    public static final int layout_episode_controller_view = 2131427675;
    public static final int layout_episode_double_txt_item = 2131427676;
    public static final int layout_episode_item = 2131427677;
    public static final int layout_episode_left_right_img_txt_item = 2131427678;
    public static final int layout_episode_select_item = 2131427679;
    public static final int layout_episode_single_txt_item = 2131427680;
    /**
     * The three tab names sort as down, item, up, giving 2131427681, 2131427682 and 2131427683, so
     * any code that steps through them by value meets them in that alphabetic order.
     */
    public static final int layout_episode_tab_down_item = 2131427681;
    public static final int layout_episode_tab_item = 2131427682;
    public static final int layout_episode_tab_up_item = 2131427683;
    public static final int layout_episode_up_down_img_txt_item = 2131427684;
    public static final int layout_friend = 2131427685;
    public static final int layout_growth_exchange_item = 2131427686;
    public static final int layout_growth_floor_item = 2131427687;
    public static final int layout_growth_mission_item = 2131427688;
    public static final int layout_growth_plant_item = 2131427689;
    public static final int layout_guide_page_all = 2131427690;
    /**
     * These four names are ordered by spelling, not by the word after page: _all is 2131427690,
     * _one is 2131427691, _three is 2131427692 and _two is 2131427693. Iterating over the values
     * in numeric order therefore reaches the _three name before the _two name.
     */
    public static final int layout_guide_page_one = 2131427691;
    public static final int layout_guide_page_three = 2131427692;
    public static final int layout_guide_page_two = 2131427693;
    public static final int layout_hello = 2131427694;
    public static final int layout_more_menu_container = 2131427697;
    public static final int layout_orange_points_item = 2131427698;
    public static final int layout_plant_menu_item = 2131427700;
    public static final int layout_plant_prize_item = 2131427701;
    public static final int layout_player_controller_view = 2131427702;
    public static final int layout_player_more_menu_view = 2131427703;
    public static final int layout_player_status_view = 2131427704;
    public static final int layout_player_try_watch = 2131427705;
    public static final int layout_select_tree_item = 2131427707;
    public static final int layout_short_video_menu_view = 2131427708;
    public static final int layout_treasure_money_bonus = 2131427718;
    public static final int layout_treasure_orange_points = 2131427719;
    public static final int loading_dialog = 2131427724;
    public static final int loading_view_layout = 2131427725;
    public static final int miniprogramqr = 2131427726;
    public static final int more_menu_down_item_view = 2131427727;
    /**
     * The 15 notification_ names run from 2131427735 to 2131427749 with no gap, one value per name
     * in ASCII order.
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
    public static final int player_advert_layout = 2131427760;
    /**
     * A gap of 28 unused numbers, 2131427761 through 2131427788, separates player_advert_layout
     * from this name.
     */
    public static final int select_dialog_item_material = 2131427789;
    public static final int select_dialog_multichoice_material = 2131427790;
    public static final int select_dialog_singlechoice_material = 2131427791;
    public static final int service_desc_button = 2131427792;
    public static final int service_desc_dialog = 2131427793;
    public static final int service_desc_view = 2131427794;
    public static final int simple_video_player = 2131427796;
    /**
     * Values jump from 2131427796 to 2131427812, leaving 15 numbers unused.
     */
    public static final int subscibe_toast = 2131427812;
    public static final int support_simple_spinner_dropdown_item = 2131427813;
    public static final int terminate_vip_item = 2131427815;
    /**
     * treasure_card_dialog_item_layout sorts before treasure_card_dialog_layout because 'i'
     * precedes 'l', so the longer name holds the lower value.
     */
    public static final int treasure_card_dialog_item_layout = 2131427818;
    public static final int treasure_card_dialog_layout = 2131427819;
    public static final int treasure_exchange_dialog_layout = 2131427820;
    public static final int treasure_exchange_failed_dialog_layout = 2131427821;
    public static final int treasure_input_dialog_item_layout = 2131427822;
    public static final int treasure_input_dialog_layout = 2131427823;
    public static final int treasure_rank_item_layout = 2131427824;
    public static final int treasure_record_dialog_layout = 2131427825;
    public static final int treasure_record_item_layout = 2131427826;
    public static final int treasure_rule_dialog_layout = 2131427827;
    public static final int treasure_single_box_info = 2131427828;
    public static final int tv_orange_tab_view_layout = 2131427830;
    public static final int view_friend_add_energy = 2131427838;
    public static final int view_menu_tab = 2131427839;
    public static final int view_pest = 2131427840;
    public static final int view_plant_setting_btn = 2131427841;
    /**
     * Each _v2 name sits directly after its shorter prefix: vip_commodity_item is 2131427843 and
     * vip_commodity_item_v2 is 2131427844. In ASCII order a name always sorts before a longer name
     * that extends it.
     */
    public static final int vip_commodity_item = 2131427843;
    public static final int vip_commodity_item_v2 = 2131427844;
    public static final int vip_footer_item = 2131427845;
    public static final int vip_multi_package = 2131427846;
    public static final int vip_no_data_layout = 2131427847;
    public static final int vip_package_item = 2131427848;
    public static final int vip_qrcode_title = 2131427849;
    public static final int vip_single_package = 2131427850;
    /**
     * This is the highest value here. It is 523 above the lowest, so the range spans 524 numbers,
     * of which these 196 names use 196 and 328 stay unused. The lowest value in R$raw, 2131492864,
     * is 65013 higher.
     */
    public static final int vip_single_package_v2 = 2131427851;
}
