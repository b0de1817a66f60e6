/*
 * Maps names to fixed integer identifiers, numbered the way Android R classes number them, so
 * callers can write a name such as R$string.ok instead of a raw number. Every member is a static
 * final int, and the class does nothing beyond giving those fields their values. Most fields have
 * constant initializers, so the Java compiler copies the literal into every class that reads them.
 * The four fields assigned in the static block are not constant variables, so they are read from
 * this class at run time. Apart from the cache_speed pair, values rise in declaration order, and
 * no two fields share a value.
 */
package tv.fun.orange.base;

/**
 * Holds only static constants and is declared final, so it cannot be subclassed; callers always
 * read its fields statically and never need an instance.
 */
public final class R$string {
    /**
     * This is the lowest value in the class. The abc_ block runs from here without a gap, from
     * 2131558400 through 2131558430, with one value for each of its 31 fields. Each of these IDs
     * is therefore 2131558400 plus the field's position in the block;
     * abc_toolbar_collapse_description, for example, is position 30.
     */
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
    /**
     * Numbering leaves the abc_ block here: about_activity takes 2131558431, but the next field
     * jumps to 2131558445. The 13 values in between belong to no field in this class. Because of
     * gaps like this, an ID can never be found by counting fields, so code should always refer to
     * the named constant.
     */
    public static final int about_activity = 2131558431;
    public static final int about_wechat = 2131558445;
    public static final int about_wechat_attention = 2131558446;
    public static final int action_settings = 2131558449;
    public static final int add_child_black_content = 2131558452;
    public static final int add_child_black_tip = 2131558453;
    public static final int alerday_first = 2131558456;
    public static final int ali_scan_prompt = 2131558457;
    public static final int anchor_cancel_favorite = 2131558467;
    public static final int anchor_favorite = 2131558469;
    public static final int anchor_has_update = 2131558474;
    public static final int anchor_recommend = 2131558475;
    public static final int app_boot_advert_time = 2131558479;
    public static final int app_boot_advert_time_jsyd = 2131558480;
    public static final int app_connecttimeout_data_null = 2131558481;
    public static final int app_has_favorited = 2131558483;
    /**
     * This is a plain constant, so every class that references app_name compiles in the literal
     * 2131558484. Changing the value here has no effect on those classes until they are recompiled
     * as well.
     */
    public static final int app_name = 2131558484;
    public static final int app_player_menu_fav_done = 2131558493;
    public static final int app_player_menu_fav_not = 2131558494;
    public static final int app_player_menu_fav_set = 2131558495;
    public static final int app_switch_clarity = 2131558497;
    public static final int app_un_cancel_collected = 2131558499;
    public static final int app_un_cancel_favorited = 2131558500;
    public static final int app_un_favorited = 2131558501;
    /**
     * The appupgrade_ fields form one unbroken run, from 2131558502 to 2131558510: nine fields
     * with nine consecutive values.
     */
    public static final int appupgrade_dialog_title = 2131558502;
    public static final int appupgrade_dialog_version_title = 2131558503;
    public static final int appupgrade_do_next = 2131558504;
    public static final int appupgrade_do_retry = 2131558505;
    public static final int appupgrade_do_upgrade = 2131558506;
    public static final int appupgrade_ignore_upgrade = 2131558507;
    public static final int appupgrade_load_upgrade = 2131558508;
    public static final int appupgrade_no_upgrade = 2131558509;
    public static final int appupgrade_progress_title = 2131558510;
    public static final int back_exit_fullscreen = 2131558514;
    public static final int back_hide_ps_advert = 2131558515;
    public static final int bonus_login_data_exception = 2131558526;
    public static final int bonus_receive_title = 2131558527;
    public static final int bottom_hint_txt = 2131558528;
    /**
     * The bugreporter_save_log_ entries are also consecutive, from 2131558529 through 2131558535.
     * The next value in declaration order is 2131558552, for cancel. The numbers 2131558550 and
     * 2131558551 in that gap are the ones given to the cache_speed fields declared further down.
     */
    public static final int bugreporter_save_log_copying_log = 2131558529;
    public static final int bugreporter_save_log_exception = 2131558530;
    public static final int bugreporter_save_log_failed_to_create_dir = 2131558531;
    public static final int bugreporter_save_log_invalid_path = 2131558532;
    public static final int bugreporter_save_log_path_not_exist = 2131558533;
    public static final int bugreporter_save_log_retry_after_insert_usb = 2131558534;
    public static final int bugreporter_save_log_suc = 2131558535;
    public static final int cancel = 2131558552;
    public static final int cancel_zan = 2131558553;
    /**
     * cancle and cancel are separate fields with different values, 2131558554 and 2131558552, with
     * cancel_zan between them. Code that uses one name rather than the other reads a different ID.
     */
    public static final int cancle = 2131558554;
    public static final int cannot_play_go_unlock = 2131558555;
    public static final int cannot_play_in_black = 2131558556;
    public static final int cannot_play_in_black_content = 2131558557;
    public static final int cannot_play_in_black_content_with_name = 2131558558;
    public static final int checknet = 2131558568;
    public static final int child_vip_limit_date = 2131558608;
    public static final int choose_text = 2131558612;
    public static final int clear = 2131558613;
    public static final int common_more = 2131558619;
    public static final int confirm = 2131558623;
    public static final int connect = 2131558624;
    public static final int connecttimeout = 2131558625;
    /**
     * This is the only break in ascending order. cache_speed (2131558550) and cache_speed_low_tip
     * (2131558551) are declared after connecttimeout (2131558625), even though their values are
     * smaller. Java gives declaration order no meaning, so nothing changes at run time. However,
     * any lookup that assumes the fields are sorted by value would misplace these two.
     */
    public static final int cache_speed = 2131558550;
    public static final int cache_speed_low_tip = 2131558551;
    public static final int control_panel_fragment_time_current = 2131558628;
    public static final int control_panel_fragment_time_total = 2131558629;
    public static final int day_time = 2131558635;
    public static final int default_time = 2131558637;
    public static final int delete = 2131558638;
    public static final int desktop_manager = 2131558640;
    public static final int desktop_manager_en = 2131558641;
    public static final int detail_tv_cell = 2131558649;
    public static final int dont_support_4k = 2131558660;
    /**
     * Declared without an initializer, so it is a blank final that the static block must assign
     * exactly once; the class fails to compile if that assignment is removed or repeated. Because
     * it is not a constant variable, it cannot be a switch case label. Reading it also triggers
     * this class's static initialization first.
     */
    public static final int empty_url;
    /**
     * The ascending run resumes at 2131558666. That is three above the 2131558663 that the static
     * block gives empty_url, so the blank final still keeps its place in the numbering.
     */
    public static final int enter_package = 2131558666;
    public static final int enter_show_detail_advert = 2131558667;
    public static final int episode_adatper_tv = 2131558668;
    public static final int episode_indicator = 2131558670;
    public static final int episode_lack_indicator = 2131558671;
    public static final int episode_num = 2131558672;
    public static final int exit = 2131558676;
    public static final int exit_dialog_title = 2131558684;
    /**
     * The feedback_ fields take seven consecutive values, from 2131558710 to 2131558716.
     */
    public static final int feedback_menu_log_export = 2131558710;
    public static final int feedback_menu_logcat_error = 2131558711;
    public static final int feedback_menu_logcat_start = 2131558712;
    public static final int feedback_menu_logcat_stop = 2131558713;
    public static final int feedback_menu_logcat_wait = 2131558714;
    public static final int feedback_msg_logcat_start = 2131558715;
    public static final int feedback_msg_logcat_stop = 2131558716;
    public static final int free_ad_btn_text = 2131558726;
    public static final int free_ad_play_success_tip = 2131558727;
    public static final int free_ad_tip_text = 2131558728;
    public static final int free_play_time_over = 2131558729;
    public static final int free_watch = 2131558731;
    public static final int funshion_balance = 2131558733;
    /**
     * Values jump here from 2131558733 on the previous field to 2131558931, a step of 198. As with
     * the other gaps, the jump means nothing to callers, who only ever use the field names.
     */
    public static final int has_favorited = 2131558931;
    public static final int has_login = 2131558932;
    public static final int hello_world = 2131558934;
    public static final int help_tel_funshion = 2131558936;
    public static final int help_tel_jvc = 2131558937;
    public static final int help_tel_toB = 2131558938;
    public static final int history_delete_all_tip = 2131558945;
    public static final int history_filter_tab = 2131558946;
    public static final int history_live_tab = 2131558947;
    public static final int history_movie_tab = 2131558949;
    public static final int history_tv_tab = 2131558953;
    public static final int home_search_entry_title = 2131558957;
    public static final int home_search_grid_title = 2131558958;
    public static final int ijkplayer_dummy = 2131558963;
    /**
     * Another blank final, assigned 2131558970 in the static block. That value falls between the
     * previous field's 2131558963 and left_hint_txt's 2131558987, so ascending order is preserved
     * even though no literal appears here.
     */
    public static final int invalid_url;
    public static final int left_hint_txt = 2131558987;
    public static final int live_lookbacking = 2131558991;
    public static final int live_playing = 2131559001;
    public static final int live_predict = 2131559002;
    public static final int live_stop = 2131559003;
    public static final int live_wait_lookback = 2131559004;
    public static final int login = 2131559008;
    public static final int login_successful = 2131559011;
    public static final int logout_dialog_tip = 2131559012;
    public static final int memory_unit = 2131559023;
    public static final int money = 2131559028;
    public static final int movie_relate_video = 2131559031;
    public static final int networkdisable = 2131559050;
    /**
     * A blank final that the static block sets to 2131559051. That value lies between
     * networkdisable's 2131559050 and networkdisconnect_sxbc's 2131559052. The similarly named
     * fields hold distinct values and cannot be swapped for one another.
     */
    public static final int networkdisconnect;
    public static final int networkdisconnect_sxbc = 2131559052;
    public static final int no_anchor_resource = 2131559060;
    public static final int no_commodity_info = 2131559063;
    public static final int no_index = 2131559064;
    public static final int no_next = 2131559067;
    public static final int no_pre = 2131559068;
    public static final int no_video_resource = 2131559071;
    public static final int oeder_begin_time = 2131559073;
    public static final int oeder_valid_time = 2131559076;
    public static final int ok = 2131559077;
    /**
     * The orange_login_ fields run from 2131559085 to 2131559095 without a gap: eleven fields with
     * eleven consecutive values.
     */
    public static final int orange_login_cosume_record_txt = 2131559085;
    public static final int orange_login_logout_txt = 2131559086;
    public static final int orange_login_open_vip = 2131559087;
    public static final int orange_login_pay_alipay = 2131559088;
    public static final int orange_login_pay_wechat = 2131559089;
    public static final int orange_login_pay_wechat_chid = 2131559090;
    public static final int orange_login_renew_txt = 2131559091;
    public static final int orange_login_rights = 2131559092;
    public static final int orange_login_rights_child = 2131559093;
    public static final int orange_login_scan_tips = 2131559094;
    public static final int orange_login_stay_txt = 2131559095;
    public static final int orange_vip_limit_date = 2131559105;
    public static final int original_price = 2131559108;
    /**
     * Together with original_price just above, the pay_ fields form a gapless run from 2131559108
     * to 2131559117. The nine pay_ fields take the last nine of those values.
     */
    public static final int pay_agreement_title = 2131559109;
    public static final int pay_child_vip_end = 2131559110;
    public static final int pay_entry_is_locked = 2131559111;
    public static final int pay_film_end = 2131559112;
    public static final int pay_film_vip_end = 2131559113;
    public static final int pay_money = 2131559114;
    public static final int pay_real_money = 2131559115;
    public static final int pay_vip_end = 2131559116;
    public static final int pay_way_text = 2131559117;
    public static final int phone_favorite_tab = 2131559123;
    public static final int pic_setting_text = 2131559124;
    public static final int pinao_select = 2131559125;
    public static final int play_at_phone_second_title = 2131559130;
    public static final int play_at_phone_title = 2131559131;
    public static final int play_at_vip_advert = 2131559132;
    public static final int play_mission_done = 2131559137;
    public static final int play_shop_mission_done = 2131559138;
    /**
     * From here to the field just before player_relate_toast, the values are consecutive, from
     * 2131559139 to 2131559197. That is 59 fields, each one above the previous. Inserting a field
     * into the middle of this run would require renumbering everything after it, and every reader
     * of the shifted constants would then need recompiling.
     */
    public static final int player_ad_time_text1 = 2131559139;
    public static final int player_ad_time_text2 = 2131559140;
    public static final int player_advert_qr_show_report = 2131559141;
    public static final int player_buffer_speed_tip = 2131559142;
    public static final int player_child_black_tips = 2131559143;
    public static final int player_control_tips = 2131559144;
    public static final int player_controller_long_pause_tips = 2131559145;
    public static final int player_controller_look_long = 2131559146;
    public static final int player_controller_pause = 2131559147;
    public static final int player_controller_pause_ad_tips = 2131559148;
    public static final int player_controller_play = 2131559149;
    public static final int player_episode_lack = 2131559150;
    public static final int player_episode_tips = 2131559151;
    public static final int player_exit_tip = 2131559152;
    public static final int player_living_tip = 2131559153;
    public static final int player_loading_text = 2131559154;
    public static final int player_menu_blacklist_button = 2131559155;
    public static final int player_menu_bullet_screen_set = 2131559156;
    public static final int player_menu_clarity = 2131559157;
    public static final int player_menu_clarity_1080 = 2131559158;
    public static final int player_menu_clarity_high = 2131559159;
    public static final int player_menu_clarity_set = 2131559160;
    public static final int player_menu_detail_button = 2131559161;
    public static final int player_menu_detail_set = 2131559162;
    public static final int player_menu_fav_done = 2131559163;
    public static final int player_menu_fav_not = 2131559164;
    public static final int player_menu_fav_set = 2131559165;
    public static final int player_menu_mode_order = 2131559166;
    public static final int player_menu_mode_order_toast = 2131559167;
    public static final int player_menu_mode_set = 2131559168;
    public static final int player_menu_mode_single = 2131559169;
    public static final int player_menu_mode_single_toast = 2131559170;
    public static final int player_menu_more = 2131559171;
    public static final int player_menu_more_add_black = 2131559172;
    public static final int player_menu_more_aspect_ratio = 2131559173;
    public static final int player_menu_more_aspect_ratio_16_9 = 2131559174;
    public static final int player_menu_more_aspect_ratio_4_3 = 2131559175;
    public static final int player_menu_more_aspect_ratio_auto = 2131559176;
    public static final int player_menu_more_cancel_black = 2131559177;
    public static final int player_menu_more_collect = 2131559178;
    public static final int player_menu_more_play_mode = 2131559179;
    public static final int player_menu_more_play_mode_loop = 2131559180;
    public static final int player_menu_more_play_mode_order = 2131559181;
    public static final int player_menu_more_screen_off = 2131559182;
    public static final int player_menu_play_list = 2131559183;
    public static final int player_menu_ratio_16_9 = 2131559184;
    public static final int player_menu_ratio_4_3 = 2131559185;
    public static final int player_menu_ratio_full = 2131559186;
    public static final int player_menu_ratio_scale = 2131559187;
    public static final int player_menu_ratio_set = 2131559188;
    public static final int player_menu_speed = 2131559189;
    public static final int player_menu_speed_0_75 = 2131559190;
    public static final int player_menu_speed_1_0 = 2131559191;
    public static final int player_menu_speed_1_25 = 2131559192;
    public static final int player_menu_speed_1_5 = 2131559193;
    public static final int player_menu_speed_set = 2131559194;
    public static final int player_menu_tips = 2131559195;
    public static final int player_menu_youku_ratio_full = 2131559196;
    public static final int player_menu_youku_ratio_origin = 2131559197;
    /**
     * Here the run breaks: 2131559198 is skipped and player_relate_toast takes 2131559199,
     * followed by player_single_episode_indicator at 2131559201.
     */
    public static final int player_relate_toast = 2131559199;
    public static final int player_single_episode_indicator = 2131559201;
    /**
     * Another unbroken run starts here, from 2131559202 for player_skip_ad_enter to 2131559218 for
     * player_watch_try_toast2: seventeen fields.
     */
    public static final int player_skip_ad_enter = 2131559202;
    public static final int player_skip_ad_time = 2131559203;
    public static final int player_skip_ad_time_2 = 2131559204;
    public static final int player_skip_film_title = 2131559205;
    public static final int player_stop_4k = 2131559206;
    public static final int player_stop_complete = 2131559207;
    public static final int player_stop_error = 2131559208;
    public static final int player_stop_error_sxbc = 2131559209;
    public static final int player_stop_no_auth = 2131559210;
    public static final int player_tip_watch_try_end = 2131559211;
    public static final int player_try_watch_open_vip = 2131559212;
    public static final int player_try_watch_select_episodes = 2131559213;
    public static final int player_try_watch_tip = 2131559214;
    public static final int player_watch_titbit_toast = 2131559215;
    public static final int player_watch_try_edu_toast = 2131559216;
    public static final int player_watch_try_toast = 2131559217;
    public static final int player_watch_try_toast2 = 2131559218;
    public static final int preview_buy_at_funshion = 2131559228;
    public static final int preview_time_out = 2131559229;
    public static final int price_prefix = 2131559230;
    public static final int push_text = 2131559238;
    public static final int qrcode_error = 2131559239;
    public static final int real_video = 2131559240;
    public static final int relate_video = 2131559247;
    public static final int reloaddata = 2131559248;
    public static final int remove_child_black_content = 2131559249;
    public static final int remove_child_black_tip = 2131559250;
    public static final int return_back = 2131559262;
    public static final int right_hint_txt = 2131559265;
    public static final int right_skip_text = 2131559266;
    public static final int right_skip_text_2 = 2131559267;
    public static final int search_menu_title = 2131559275;
    /**
     * separator_str and the six service_ fields after it take the seven consecutive values from
     * 2131559279 to 2131559285.
     */
    public static final int separator_str = 2131559279;
    public static final int service_agreement = 2131559280;
    public static final int service_agreement_movie = 2131559281;
    public static final int service_description_child_suffix = 2131559282;
    public static final int service_description_movie_suffix = 2131559283;
    public static final int service_description_prefix = 2131559284;
    public static final int service_description_suffix = 2131559285;
    public static final int set_child_black = 2131559287;
    /**
     * The settings_account_ fields and share_video form a run of five, from 2131559302 to
     * 2131559306.
     */
    public static final int settings_account_buy_media_money_type = 2131559302;
    public static final int settings_account_buy_media_qrcode_title_ali = 2131559303;
    public static final int settings_account_buy_media_qrcode_title_weixin = 2131559304;
    public static final int settings_account_buy_media_title = 2131559305;
    public static final int share_video = 2131559306;
    public static final int share_weixin = 2131559312;
    public static final int shopping_mall_price = 2131559313;
    /**
     * Twelve consecutive values follow, from 2131559335 for single_original_price to 2131559346
     * for status_bar_notification_info_overflow. After that the next field jumps to 2131559437.
     */
    public static final int single_original_price = 2131559335;
    public static final int single_price = 2131559336;
    public static final int single_price_prefix = 2131559337;
    public static final int single_valid_day_time = 2131559338;
    public static final int single_valid_hour_time = 2131559339;
    public static final int sold_out = 2131559340;
    public static final int special_cancel_favorite = 2131559341;
    public static final int special_favorite = 2131559342;
    public static final int special_pay = 2131559343;
    public static final int special_pay_str = 2131559344;
    public static final int start_play_mission_done = 2131559345;
    public static final int status_bar_notification_info_overflow = 2131559346;
    public static final int title_recommend_video = 2131559437;
    /**
     * The toast_ fields are not consecutive. They take 2131559440 to 2131559443, then 2131559449,
     * 2131559453, and 2131559459 to 2131559462, with the skipped values unused in this class.
     */
    public static final int toast_invalid_login_phone = 2131559440;
    public static final int toast_invalid_network = 2131559441;
    public static final int toast_invalid_register_code = 2131559442;
    public static final int toast_invalid_register_pwd = 2131559443;
    public static final int toast_module_not_init = 2131559449;
    public static final int toast_password_different = 2131559453;
    public static final int toast_reset_password_failed = 2131559459;
    public static final int toast_reset_password_failed_code_err = 2131559460;
    public static final int toast_reset_password_failed_unregister = 2131559461;
    public static final int toast_reset_password_success = 2131559462;
    public static final int today_text = 2131559463;
    public static final int top_hint_txt = 2131559468;
    public static final int un_anchor_favorited = 2131559512;
    public static final int un_cancel_anchor_favorited = 2131559513;
    public static final int un_cancel_favorited = 2131559514;
    /**
     * This is the third blank final in the class. The static block gives it 2131559516, which
     * falls between un_cancel_favorited (2131559514) and valid_hour (2131559522), so it keeps its
     * place in the order of the surrounding literals.
     */
    public static final int url_load_error;
    public static final int valid_hour = 2131559522;
    public static final int valid_time = 2131559523;
    public static final int valid_time_prefix = 2131559524;
    public static final int valid_vip_time = 2131559525;
    public static final int video_player_title = 2131559534;
    /**
     * The vip_ fields take the nine consecutive values from 2131559536 to 2131559544.
     */
    public static final int vip_desc_prefix = 2131559536;
    public static final int vip_end_time_suffix = 2131559537;
    public static final int vip_member_id_prefix = 2131559538;
    public static final int vip_open_btn_text = 2131559539;
    public static final int vip_package_title = 2131559540;
    public static final int vip_renewal_btn_text = 2131559541;
    public static final int vip_right_high_clarity = 2131559542;
    public static final int vip_right_no_ad = 2131559543;
    public static final int vip_rights = 2131559544;
    public static final int watch_titbits = 2131559548;
    public static final int watch_try_text = 2131559549;
    public static final int watch_try_text_seconds = 2131559550;
    public static final int weixin_scan_prompt = 2131559551;
    public static final int yesterday_text = 2131559558;
    public static final int youku_player_buffer_speed_tip = 2131559560;
    public static final int youku_watch_min = 2131559561;
    public static final int zan = 2131559563;
    public static final int zan_zaned = 2131559564;
    /**
     * This is the highest value in the class. IDs here span 2131558400 to 2131559565, a range of
     * 1166 values, but only 354 fields are declared. Most numbers in that range therefore belong
     * to no field in this class.
     */
    public static final int zaned = 2131559565;


    static {
        // The static block runs once, when the class is first initialized, and gives each blank
        // final its only value. The order of the four assignments does not matter, because none of
        // them reads another field. Any read made before initialization finishes, such as through
        // a circular static dependency, would see 0 instead.
        empty_url = 2131558663;
        networkdisconnect = 2131559051;
        url_load_error = 2131559516;
        // invalid_url is assigned last, even though it is declared before networkdisconnect and
        // url_load_error. For a blank final, only the single assignment matters, not where it
        // appears in the block.
        invalid_url = 2131558970;
    }
}
