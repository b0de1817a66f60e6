package tv.fun.orangeLock;

/**
 * The class has only public static final int fields and no methods, so callers just read the
 * fields. There are two kinds of field. Those with an initializer on the declaration are constant
 * variables, and javac copies their values into each caller's bytecode. The blank finals get their
 * values in the static block at the end, and callers read those from this class at run time. Any
 * caller can still reach either kind by the same field name.
 */
public final class R$string {
  /**
   * Fields are listed with names in ascending character order, and the values rise strictly with
   * them, from 0x7f0d0000 here up to 0x7f0d048d on the last field. Every value shares the upper
   * half 0x7f0d and differs only in its low 16 bits. A new field needs a low half that no other
   * field here uses, because two names holding one number could not be told apart by code that
   * compares them.
   */
  public static final int abc_action_bar_home_description = 0x7f0d0000;
  public static final int abc_action_bar_home_description_format = 0x7f0d0001;
  public static final int abc_action_bar_home_subtitle_description_format = 0x7f0d0002;
  public static final int abc_action_bar_up_description = 0x7f0d0003;
  public static final int abc_action_menu_overflow_description = 0x7f0d0004;
  public static final int abc_action_mode_done = 0x7f0d0005;
  public static final int abc_activity_chooser_view_see_all = 0x7f0d0006;
  public static final int abc_activitychooserview_choose_application = 0x7f0d0007;
  public static final int abc_capital_off = 0x7f0d0008;
  public static final int abc_capital_on = 0x7f0d0009;
  public static final int abc_font_family_body_1_material = 0x7f0d000a;
  public static final int abc_font_family_body_2_material = 0x7f0d000b;
  public static final int abc_font_family_button_material = 0x7f0d000c;
  public static final int abc_font_family_caption_material = 0x7f0d000d;
  public static final int abc_font_family_display_1_material = 0x7f0d000e;
  public static final int abc_font_family_display_2_material = 0x7f0d000f;
  public static final int abc_font_family_display_3_material = 0x7f0d0010;
  public static final int abc_font_family_display_4_material = 0x7f0d0011;
  public static final int abc_font_family_headline_material = 0x7f0d0012;
  public static final int abc_font_family_menu_material = 0x7f0d0013;
  public static final int abc_font_family_subhead_material = 0x7f0d0014;
  public static final int abc_font_family_title_material = 0x7f0d0015;
  public static final int abc_search_hint = 0x7f0d0016;
  public static final int abc_searchview_description_clear = 0x7f0d0017;
  public static final int abc_searchview_description_query = 0x7f0d0018;
  public static final int abc_searchview_description_search = 0x7f0d0019;
  public static final int abc_searchview_description_submit = 0x7f0d001a;
  public static final int abc_searchview_description_voice = 0x7f0d001b;
  public static final int abc_shareactionprovider_share_with = 0x7f0d001c;
  public static final int abc_shareactionprovider_share_with_application = 0x7f0d001d;
  public static final int abc_toolbar_collapse_description = 0x7f0d001e;
  /**
   * The abc_ run above fills 0x7f0d0000 to 0x7f0d001e with no gaps: 31 fields for 31 values. From
   * here on the numbers skip. about_activity takes 0x7f0d001f and about_wechat takes 0x7f0d002d,
   * so no field in this class holds 0x7f0d0020 through 0x7f0d002c.
   */
  public static final int about_activity = 0x7f0d001f;
  public static final int about_wechat = 0x7f0d002d;
  public static final int about_wechat_attention = 0x7f0d002e;
  public static final int action_settings = 0x7f0d0031;
  public static final int add_child_black_content = 0x7f0d0034;
  public static final int add_child_black_tip = 0x7f0d0035;
  public static final int alerday_first = 0x7f0d0038;
  public static final int ali_scan_prompt = 0x7f0d0039;
  public static final int anchor_cancel_favorite = 0x7f0d0043;
  public static final int anchor_favorite = 0x7f0d0045;
  public static final int anchor_has_update = 0x7f0d004a;
  public static final int anchor_recommend = 0x7f0d004b;
  public static final int app_boot_advert_time = 0x7f0d004f;
  public static final int app_boot_advert_time_jsyd = 0x7f0d0050;
  public static final int app_connecttimeout_data_null = 0x7f0d0051;
  public static final int app_has_favorited = 0x7f0d0053;
  /**
   * A caller compiled against this constant holds 0x7f0d0054 as a literal in its own class file.
   * If the number here changes, that caller keeps using the old value until it is recompiled too.
   * This is true of every field written with an initializer on its declaration line.
   */
  public static final int app_name = 0x7f0d0054;
  /**
   * These three app_player_menu_fav_ fields take 0x7f0d005d to 0x7f0d005f. The player_menu_fav_
   * fields further down take 0x7f0d02fb to 0x7f0d02fd. The shared suffix does not make any of them
   * share a value.
   */
  public static final int app_player_menu_fav_done = 0x7f0d005d;
  public static final int app_player_menu_fav_not = 0x7f0d005e;
  public static final int app_player_menu_fav_set = 0x7f0d005f;
  public static final int app_switch_clarity = 0x7f0d0061;
  public static final int app_un_cancel_collected = 0x7f0d0063;
  public static final int app_un_cancel_favorited = 0x7f0d0064;
  public static final int app_un_favorited = 0x7f0d0065;
  public static final int appupgrade_dialog_title = 0x7f0d0066;
  public static final int appupgrade_dialog_version_title = 0x7f0d0067;
  public static final int appupgrade_do_next = 0x7f0d0068;
  public static final int appupgrade_do_retry = 0x7f0d0069;
  public static final int appupgrade_do_upgrade = 0x7f0d006a;
  public static final int appupgrade_ignore_upgrade = 0x7f0d006b;
  public static final int appupgrade_load_upgrade = 0x7f0d006c;
  public static final int appupgrade_no_upgrade = 0x7f0d006d;
  public static final int appupgrade_progress_title = 0x7f0d006e;
  public static final int back_exit_fullscreen = 0x7f0d0072;
  public static final int back_hide_ps_advert = 0x7f0d0073;
  public static final int bonus_login_data_exception = 0x7f0d007e;
  public static final int bonus_receive_title = 0x7f0d007f;
  public static final int bottom_hint_txt = 0x7f0d0080;
  /**
   * The seven bugreporter_save_log_ fields hold seven consecutive values, 0x7f0d0081 through
   * 0x7f0d0087, with no unused number inside the run.
   */
  public static final int bugreporter_save_log_copying_log = 0x7f0d0081;
  public static final int bugreporter_save_log_exception = 0x7f0d0082;
  public static final int bugreporter_save_log_failed_to_create_dir = 0x7f0d0083;
  public static final int bugreporter_save_log_invalid_path = 0x7f0d0084;
  public static final int bugreporter_save_log_path_not_exist = 0x7f0d0085;
  public static final int bugreporter_save_log_retry_after_insert_usb = 0x7f0d0086;
  public static final int bugreporter_save_log_suc = 0x7f0d0087;
  public static final int cache_speed = 0x7f0d0096;
  public static final int cache_speed_low_tip = 0x7f0d0097;
  /**
   * The ordering is by character code, not by word. cancel takes 0x7f0d0098 and cancel_zan takes
   * 0x7f0d0099. cancle comes after both and takes 0x7f0d009a, because 'e' sorts before 'l' at the
   * fifth character.
   */
  public static final int cancel = 0x7f0d0098;
  public static final int cancel_zan = 0x7f0d0099;
  public static final int cancle = 0x7f0d009a;
  public static final int cannot_play_go_unlock = 0x7f0d009b;
  public static final int cannot_play_in_black = 0x7f0d009c;
  public static final int cannot_play_in_black_content = 0x7f0d009d;
  public static final int cannot_play_in_black_content_with_name = 0x7f0d009e;
  public static final int checknet = 0x7f0d00a8;
  /**
   * This field has no initializer, so Java's definite-assignment rule requires the static block to
   * assign it exactly once. Removing that assignment, or adding a second one, fails compilation.
   * Its value there, 0x7f0d00b8, is below child_lock_item_head's 0x7f0d00bb, which keeps the same
   * name order as the rest of the table.
   */
  public static final int child_lock_closing;
  public static final int child_lock_confirm_title;
  public static final int child_lock_create_psd;
  /**
   * The run 0x7f0d00b8 to 0x7f0d00bf is split between the two field kinds. This field and
   * child_lock_manager have initializers. Their neighbours child_lock_closing,
   * child_lock_confirm_title, child_lock_create_psd, child_lock_item_info, child_lock_opened and
   * child_mode_time_lock_setting are blank finals. Nothing in a field's value shows which kind it
   * is.
   */
  public static final int child_lock_item_head = 0x7f0d00bb;
  public static final int child_lock_item_info;
  public static final int child_lock_manager = 0x7f0d00bd;
  public static final int child_lock_opened;
  /**
   * A blank final like this one is not a constant expression. It therefore cannot be used as a
   * case label in a switch statement or as an annotation element value. A field with an
   * initializer here, such as child_lock_manager at 0x7f0d00bd, can be used in both places.
   */
  public static final int child_mode_time_lock_setting;
  public static final int child_time_lock_time_forget_pad = 0x7f0d00cf;
  public static final int child_vip_limit_date = 0x7f0d00d0;
  public static final int choose_text = 0x7f0d00d4;
  public static final int clear = 0x7f0d00d5;
  public static final int common_more = 0x7f0d00db;
  public static final int confirm = 0x7f0d00df;
  public static final int connect = 0x7f0d00e0;
  public static final int connecttimeout = 0x7f0d00e1;
  public static final int control_panel_fragment_time_current = 0x7f0d00e4;
  public static final int control_panel_fragment_time_total = 0x7f0d00e5;
  public static final int day_time = 0x7f0d00eb;
  public static final int default_time = 0x7f0d00ed;
  public static final int delete = 0x7f0d00ee;
  public static final int desktop_manager = 0x7f0d00f0;
  public static final int desktop_manager_en = 0x7f0d00f1;
  public static final int detail_tv_cell = 0x7f0d00f9;
  public static final int dont_support_4k = 0x7f0d0104;
  public static final int during_lock_set_time_child_auxiliary = 0x7f0d0105;
  public static final int during_lock_set_time_child_length = 0x7f0d0106;
  public static final int empty_url = 0x7f0d0107;
  public static final int enter_package = 0x7f0d010a;
  public static final int enter_show_detail_advert = 0x7f0d010b;
  public static final int episode_adatper_tv = 0x7f0d010c;
  public static final int episode_indicator = 0x7f0d010e;
  public static final int episode_lack_indicator = 0x7f0d010f;
  public static final int episode_num = 0x7f0d0110;
  public static final int exit = 0x7f0d0114;
  public static final int exit_dialog_title = 0x7f0d011c;
  public static final int feedback_menu_log_export = 0x7f0d0136;
  public static final int feedback_menu_logcat_error = 0x7f0d0137;
  public static final int feedback_menu_logcat_start = 0x7f0d0138;
  public static final int feedback_menu_logcat_stop = 0x7f0d0139;
  public static final int feedback_menu_logcat_wait = 0x7f0d013a;
  public static final int feedback_msg_logcat_start = 0x7f0d013b;
  public static final int feedback_msg_logcat_stop = 0x7f0d013c;
  public static final int free_ad_btn_text = 0x7f0d0146;
  public static final int free_ad_play_success_tip = 0x7f0d0147;
  public static final int free_ad_tip_text = 0x7f0d0148;
  public static final int free_play_time_over = 0x7f0d0149;
  public static final int free_watch = 0x7f0d014b;
  public static final int funshion_balance = 0x7f0d014d;
  /**
   * The field just above holds 0x7f0d014d and has_favorited holds 0x7f0d0213. That leaves 197
   * values, 0x7f0d014e through 0x7f0d0212, that no field in this class uses. It is the widest gap
   * anywhere in the table.
   */
  public static final int has_favorited = 0x7f0d0213;
  public static final int has_login = 0x7f0d0214;
  /**
   * The first read of this blank final from outside the class runs the class's static initializer,
   * if that has not already happened. Reads of constant fields such as has_login never cause that,
   * because their numbers are already inlined in the caller. This field's value, 0x7f0d0215, sits
   * between has_login at 0x7f0d0214 and hello_world at 0x7f0d0216.
   */
  public static final int health_entry_title;
  public static final int hello_world = 0x7f0d0216;
  public static final int help_tel_funshion = 0x7f0d0218;
  public static final int help_tel_jvc = 0x7f0d0219;
  public static final int help_tel_toB = 0x7f0d021a;
  public static final int history_delete_all_tip = 0x7f0d0221;
  public static final int history_filter_tab = 0x7f0d0222;
  public static final int history_live_tab = 0x7f0d0223;
  public static final int history_movie_tab = 0x7f0d0225;
  public static final int history_tv_tab = 0x7f0d0229;
  public static final int home_search_entry_title = 0x7f0d022d;
  public static final int home_search_grid_title = 0x7f0d022e;
  public static final int ijkplayer_dummy = 0x7f0d0233;
  public static final int invalid_url = 0x7f0d023a;
  public static final int left_hint_txt = 0x7f0d024b;
  public static final int live_lookbacking = 0x7f0d024f;
  public static final int live_playing = 0x7f0d0259;
  public static final int live_predict = 0x7f0d025a;
  public static final int live_stop = 0x7f0d025b;
  public static final int live_wait_lookback = 0x7f0d025c;
  public static final int login = 0x7f0d0260;
  public static final int login_successful = 0x7f0d0263;
  public static final int logout_dialog_tip = 0x7f0d0264;
  public static final int memory_unit = 0x7f0d026f;
  public static final int money = 0x7f0d0274;
  public static final int movie_relate_video = 0x7f0d0277;
  public static final int networkdisable = 0x7f0d028a;
  public static final int networkdisconnect = 0x7f0d028b;
  public static final int networkdisconnect_sxbc = 0x7f0d028c;
  public static final int no_anchor_resource = 0x7f0d0294;
  public static final int no_commodity_info = 0x7f0d0297;
  public static final int no_index = 0x7f0d0298;
  public static final int no_next = 0x7f0d029b;
  public static final int no_pre = 0x7f0d029c;
  public static final int no_video_resource = 0x7f0d029f;
  public static final int oeder_begin_time = 0x7f0d02a1;
  public static final int oeder_valid_time = 0x7f0d02a4;
  public static final int ok = 0x7f0d02a5;
  public static final int orange_login_cosume_record_txt = 0x7f0d02ad;
  public static final int orange_login_logout_txt = 0x7f0d02ae;
  public static final int orange_login_open_vip = 0x7f0d02af;
  public static final int orange_login_pay_alipay = 0x7f0d02b0;
  public static final int orange_login_pay_wechat = 0x7f0d02b1;
  public static final int orange_login_pay_wechat_chid = 0x7f0d02b2;
  public static final int orange_login_renew_txt = 0x7f0d02b3;
  public static final int orange_login_rights = 0x7f0d02b4;
  public static final int orange_login_rights_child = 0x7f0d02b5;
  public static final int orange_login_scan_tips = 0x7f0d02b6;
  public static final int orange_login_stay_txt = 0x7f0d02b7;
  public static final int orange_vip_limit_date = 0x7f0d02c1;
  public static final int original_price = 0x7f0d02c4;
  /**
   * The nine pay_ fields, from pay_agreement_title to pay_way_text, take the nine consecutive
   * values 0x7f0d02c5 through 0x7f0d02cd.
   */
  public static final int pay_agreement_title = 0x7f0d02c5;
  public static final int pay_child_vip_end = 0x7f0d02c6;
  public static final int pay_entry_is_locked = 0x7f0d02c7;
  public static final int pay_film_end = 0x7f0d02c8;
  public static final int pay_film_vip_end = 0x7f0d02c9;
  public static final int pay_money = 0x7f0d02ca;
  public static final int pay_real_money = 0x7f0d02cb;
  public static final int pay_vip_end = 0x7f0d02cc;
  public static final int pay_way_text = 0x7f0d02cd;
  public static final int phone_favorite_tab = 0x7f0d02d3;
  public static final int pic_setting_text = 0x7f0d02d4;
  public static final int pinao_select = 0x7f0d02d5;
  public static final int play_at_phone_second_title = 0x7f0d02da;
  public static final int play_at_phone_title = 0x7f0d02db;
  public static final int play_at_vip_advert = 0x7f0d02dc;
  public static final int play_lock_tip_btn_exit = 0x7f0d02de;
  public static final int play_lock_tip_btn_unlock = 0x7f0d02df;
  public static final int play_lock_tip_title = 0x7f0d02e0;
  public static final int play_mission_done = 0x7f0d02e1;
  public static final int play_shop_mission_done = 0x7f0d02e2;
  /**
   * The player_ fields from here to player_watch_try_toast2 cover 0x7f0d02e3 through 0x7f0d0332.
   * That is 78 fields over 80 values. Only 0x7f0d031e and 0x7f0d0320 go unused inside the range,
   * so an entry added within this prefix would have to take one of those two or push the numbering
   * of its neighbours.
   */
  public static final int player_ad_time_text1 = 0x7f0d02e3;
  public static final int player_ad_time_text2 = 0x7f0d02e4;
  public static final int player_advert_qr_show_report = 0x7f0d02e5;
  public static final int player_buffer_speed_tip = 0x7f0d02e6;
  public static final int player_child_black_tips = 0x7f0d02e7;
  public static final int player_control_tips = 0x7f0d02e8;
  public static final int player_controller_long_pause_tips = 0x7f0d02e9;
  public static final int player_controller_look_long = 0x7f0d02ea;
  public static final int player_controller_pause = 0x7f0d02eb;
  public static final int player_controller_pause_ad_tips = 0x7f0d02ec;
  public static final int player_controller_play = 0x7f0d02ed;
  public static final int player_episode_lack = 0x7f0d02ee;
  public static final int player_episode_tips = 0x7f0d02ef;
  public static final int player_exit_tip = 0x7f0d02f0;
  public static final int player_living_tip = 0x7f0d02f1;
  public static final int player_loading_text = 0x7f0d02f2;
  public static final int player_menu_blacklist_button = 0x7f0d02f3;
  public static final int player_menu_bullet_screen_set = 0x7f0d02f4;
  public static final int player_menu_clarity = 0x7f0d02f5;
  public static final int player_menu_clarity_1080 = 0x7f0d02f6;
  public static final int player_menu_clarity_high = 0x7f0d02f7;
  public static final int player_menu_clarity_set = 0x7f0d02f8;
  public static final int player_menu_detail_button = 0x7f0d02f9;
  public static final int player_menu_detail_set = 0x7f0d02fa;
  public static final int player_menu_fav_done = 0x7f0d02fb;
  public static final int player_menu_fav_not = 0x7f0d02fc;
  public static final int player_menu_fav_set = 0x7f0d02fd;
  public static final int player_menu_mode_order = 0x7f0d02fe;
  public static final int player_menu_mode_order_toast = 0x7f0d02ff;
  public static final int player_menu_mode_set = 0x7f0d0300;
  public static final int player_menu_mode_single = 0x7f0d0301;
  public static final int player_menu_mode_single_toast = 0x7f0d0302;
  public static final int player_menu_more = 0x7f0d0303;
  public static final int player_menu_more_add_black = 0x7f0d0304;
  public static final int player_menu_more_aspect_ratio = 0x7f0d0305;
  /**
   * player_menu_more_aspect_ratio_16_9 at 0x7f0d0306 and player_menu_ratio_16_9 at 0x7f0d0310 are
   * separate fields with separate values. Code that switches on one will not match the other.
   */
  public static final int player_menu_more_aspect_ratio_16_9 = 0x7f0d0306;
  public static final int player_menu_more_aspect_ratio_4_3 = 0x7f0d0307;
  public static final int player_menu_more_aspect_ratio_auto = 0x7f0d0308;
  public static final int player_menu_more_cancel_black = 0x7f0d0309;
  public static final int player_menu_more_collect = 0x7f0d030a;
  public static final int player_menu_more_play_mode = 0x7f0d030b;
  public static final int player_menu_more_play_mode_loop = 0x7f0d030c;
  public static final int player_menu_more_play_mode_order = 0x7f0d030d;
  public static final int player_menu_more_screen_off = 0x7f0d030e;
  public static final int player_menu_play_list = 0x7f0d030f;
  public static final int player_menu_ratio_16_9 = 0x7f0d0310;
  public static final int player_menu_ratio_4_3 = 0x7f0d0311;
  public static final int player_menu_ratio_full = 0x7f0d0312;
  public static final int player_menu_ratio_scale = 0x7f0d0313;
  public static final int player_menu_ratio_set = 0x7f0d0314;
  /**
   * Digits sort before letters, so the speed fields run from the bare player_menu_speed at
   * 0x7f0d0315, through _0_75, _1_0, _1_25 and _1_5 at 0x7f0d0316 to 0x7f0d0319, and end with _set
   * at 0x7f0d031a. In the same way, _1_25 comes before _1_5 because '2' sorts before '5'.
   */
  public static final int player_menu_speed = 0x7f0d0315;
  public static final int player_menu_speed_0_75 = 0x7f0d0316;
  public static final int player_menu_speed_1_0 = 0x7f0d0317;
  public static final int player_menu_speed_1_25 = 0x7f0d0318;
  public static final int player_menu_speed_1_5 = 0x7f0d0319;
  public static final int player_menu_speed_set = 0x7f0d031a;
  public static final int player_menu_tips = 0x7f0d031b;
  public static final int player_menu_youku_ratio_full = 0x7f0d031c;
  public static final int player_menu_youku_ratio_origin = 0x7f0d031d;
  public static final int player_relate_toast = 0x7f0d031f;
  public static final int player_single_episode_indicator = 0x7f0d0321;
  public static final int player_skip_ad_enter = 0x7f0d0322;
  public static final int player_skip_ad_time = 0x7f0d0323;
  public static final int player_skip_ad_time_2 = 0x7f0d0324;
  public static final int player_skip_film_title = 0x7f0d0325;
  public static final int player_stop_4k = 0x7f0d0326;
  public static final int player_stop_complete = 0x7f0d0327;
  public static final int player_stop_error = 0x7f0d0328;
  public static final int player_stop_error_sxbc = 0x7f0d0329;
  public static final int player_stop_no_auth = 0x7f0d032a;
  public static final int player_tip_watch_try_end = 0x7f0d032b;
  public static final int player_try_watch_open_vip = 0x7f0d032c;
  public static final int player_try_watch_select_episodes = 0x7f0d032d;
  public static final int player_try_watch_tip = 0x7f0d032e;
  public static final int player_watch_titbit_toast = 0x7f0d032f;
  public static final int player_watch_try_edu_toast = 0x7f0d0330;
  public static final int player_watch_try_toast = 0x7f0d0331;
  public static final int player_watch_try_toast2 = 0x7f0d0332;
  public static final int preview_buy_at_funshion = 0x7f0d033c;
  public static final int preview_time_out = 0x7f0d033d;
  public static final int price_prefix = 0x7f0d033e;
  public static final int push_text = 0x7f0d0346;
  public static final int qrcode_error = 0x7f0d0347;
  public static final int real_video = 0x7f0d0348;
  public static final int relate_video = 0x7f0d034f;
  public static final int reloaddata = 0x7f0d0350;
  public static final int remove_child_black_content = 0x7f0d0351;
  public static final int remove_child_black_tip = 0x7f0d0352;
  public static final int return_back = 0x7f0d035e;
  public static final int right_hint_txt = 0x7f0d0361;
  public static final int right_skip_text = 0x7f0d0362;
  public static final int right_skip_text_2 = 0x7f0d0363;
  public static final int search_menu_title = 0x7f0d036b;
  public static final int separator_str = 0x7f0d036f;
  public static final int service_agreement = 0x7f0d0370;
  public static final int service_agreement_movie = 0x7f0d0371;
  public static final int service_description_child_suffix = 0x7f0d0372;
  public static final int service_description_movie_suffix = 0x7f0d0373;
  public static final int service_description_prefix = 0x7f0d0374;
  public static final int service_description_suffix = 0x7f0d0375;
  public static final int set_child_black = 0x7f0d0377;
  public static final int settings_account_buy_media_money_type = 0x7f0d0386;
  public static final int settings_account_buy_media_qrcode_title_ali = 0x7f0d0387;
  public static final int settings_account_buy_media_qrcode_title_weixin = 0x7f0d0388;
  public static final int settings_account_buy_media_title = 0x7f0d0389;
  public static final int share_video = 0x7f0d038a;
  public static final int share_weixin = 0x7f0d0390;
  public static final int shopping_mall_price = 0x7f0d0391;
  public static final int single_original_price = 0x7f0d03a7;
  public static final int single_price = 0x7f0d03a8;
  public static final int single_price_prefix = 0x7f0d03a9;
  public static final int single_valid_day_time = 0x7f0d03aa;
  public static final int single_valid_hour_time = 0x7f0d03ab;
  public static final int sold_out = 0x7f0d03ac;
  public static final int special_cancel_favorite = 0x7f0d03ad;
  public static final int special_favorite = 0x7f0d03ae;
  public static final int special_pay = 0x7f0d03af;
  public static final int special_pay_str = 0x7f0d03b0;
  public static final int start_play_mission_done = 0x7f0d03b1;
  public static final int status_bar_notification_info_overflow = 0x7f0d03b2;
  public static final int teenager_confirm_btn = 0x7f0d03bc;
  public static final int teenager_confirm_info_invalid_time = 0x7f0d03bd;
  public static final int teenager_confirm_info_line_1 = 0x7f0d03be;
  public static final int teenager_confirm_info_line_1_movie;
  public static final int teenager_confirm_info_line_2 = 0x7f0d03c0;
  public static final int teenager_confirm_info_line_2_movie;
  public static final int teenager_confirm_info_line_3 = 0x7f0d03c2;
  public static final int teenager_confirm_info_line_4 = 0x7f0d03c3;
  public static final int teenager_confirm_info_line_4_movie;
  public static final int teenager_confirm_info_line_5 = 0x7f0d03c5;
  public static final int teenager_confirm_info_lock_time = 0x7f0d03c6;
  public static final int teenager_confirm_title = 0x7f0d03c7;
  public static final int teenager_lock_canceled;
  public static final int teenager_lock_quite_title;
  public static final int teenager_mode = 0x7f0d03cd;
  public static final int teenager_mode_entry = 0x7f0d03ce;
  public static final int teenager_mode_hint = 0x7f0d03cf;
  public static final int teenager_quit_btn;
  public static final int teenager_quit_info_line_1 = 0x7f0d03d1;
  public static final int teenager_quit_info_line_2 = 0x7f0d03d2;
  public static final int teenager_quit_info_line_2_movie;
  public static final int teenager_unlock_continue_watch;
  public static final int teenager_unlock_to_continue;
  /**
   * From here to time_lock_update_time_input_psd, the time_lock_ names mix both field kinds. Of 42
   * declarations, 12 keep an initializer, such as time_lock_find_tip1 at 0x7f0d03dc. The other 30
   * are blank finals whose values only exist after the static block has run.
   */
  public static final int time_lock_change_title;
  public static final int time_lock_create_psd;
  public static final int time_lock_create_psd_child;
  public static final int time_lock_find_tip1 = 0x7f0d03dc;
  public static final int time_lock_find_tip2 = 0x7f0d03dd;
  public static final int time_lock_find_tip2_movie = 0x7f0d03de;
  public static final int time_lock_find_tip3 = 0x7f0d03df;
  public static final int time_lock_locked_psd_error;
  public static final int time_lock_locked_psd_ok;
  /**
   * This constant, 0x7f0d03e2, is enclosed by two blank finals: time_lock_locked_psd_ok, assigned
   * 0x7f0d03e1, and time_lock_reset, assigned 0x7f0d03e3. No field takes 0x7f0d03e4 before
   * time_lock_set_time_child_auxiliary at 0x7f0d03e5.
   */
  public static final int time_lock_locked_tip = 0x7f0d03e2;
  public static final int time_lock_reset;
  public static final int time_lock_set_time_child_auxiliary = 0x7f0d03e5;
  public static final int time_lock_set_time_child_length = 0x7f0d03e6;
  public static final int time_lock_set_time_length = 0x7f0d03e7;
  public static final int time_lock_set_time_success;
  public static final int time_lock_time_clear = 0x7f0d03e9;
  public static final int time_lock_time_conform_psd;
  public static final int time_lock_time_del = 0x7f0d03eb;
  public static final int time_lock_time_forget_psd = 0x7f0d03ec;
  public static final int time_lock_time_input_psd;
  public static final int time_lock_time_manager = 0x7f0d03ee;
  public static final int time_lock_time_manager_daily_limit_tip = 0x7f0d03ef;
  public static final int time_lock_time_manager_limit_daily = 0x7f0d03f0;
  public static final int time_lock_time_manager_limit_frequency = 0x7f0d03f1;
  public static final int time_lock_time_manager_limit_tip = 0x7f0d03f2;
  public static final int time_lock_time_new_psd;
  public static final int time_lock_time_no_limit;
  public static final int time_lock_time_ok = 0x7f0d03f5;
  public static final int time_lock_time_old_psd;
  /**
   * time_lock_time_old_psd gets 0x7f0d03f6 in the static block and this field holds 0x7f0d03f8. No
   * field in the class uses 0x7f0d03f7.
   */
  public static final int time_lock_time_set_psd = 0x7f0d03f8;
  public static final int time_lock_to_psd_child;
  public static final int time_lock_toast_create_conform_psd;
  public static final int time_lock_toast_create_not_equals;
  public static final int time_lock_toast_create_ok;
  public static final int time_lock_toast_create_psd;
  public static final int time_lock_toast_create_psd_tip;
  public static final int time_lock_toast_update_conform_psd;
  public static final int time_lock_toast_update_error_old_psd;
  public static final int time_lock_toast_update_new_psd;
  public static final int time_lock_toast_update_old_psd;
  public static final int time_lock_toast_update_psd_success;
  public static final int time_lock_update_psd;
  public static final int time_lock_update_psd_child;
  public static final int time_lock_update_time_input_psd;
  public static final int title_recommend_video = 0x7f0d040d;
  public static final int toast_close_child_lock;
  public static final int toast_close_teenager_lock;
  /**
   * The four toast_invalid_ constants hold 0x7f0d0410 to 0x7f0d0413. They sit directly after the
   * blank finals toast_close_child_lock and toast_close_teenager_lock, which are assigned
   * 0x7f0d040e and 0x7f0d040f.
   */
  public static final int toast_invalid_login_phone = 0x7f0d0410;
  public static final int toast_invalid_network = 0x7f0d0411;
  public static final int toast_invalid_register_code = 0x7f0d0412;
  public static final int toast_invalid_register_pwd = 0x7f0d0413;
  public static final int toast_module_not_init = 0x7f0d0419;
  public static final int toast_open_child_lock;
  public static final int toast_open_teenager_lock;
  public static final int toast_password_different = 0x7f0d041d;
  public static final int toast_reset_password_failed = 0x7f0d0423;
  public static final int toast_reset_password_failed_code_err = 0x7f0d0424;
  public static final int toast_reset_password_failed_unregister = 0x7f0d0425;
  public static final int toast_reset_password_success = 0x7f0d0426;
  public static final int today_text = 0x7f0d0427;
  public static final int top_hint_txt = 0x7f0d042c;
  public static final int un_anchor_favorited = 0x7f0d0458;
  public static final int un_cancel_anchor_favorited = 0x7f0d0459;
  public static final int un_cancel_favorited = 0x7f0d045a;
  public static final int url_load_error = 0x7f0d045c;
  public static final int user_time_lock_hint_info;
  public static final int user_time_lock_setting;
  public static final int valid_hour = 0x7f0d0462;
  public static final int valid_time = 0x7f0d0463;
  public static final int valid_time_prefix = 0x7f0d0464;
  public static final int valid_vip_time = 0x7f0d0465;
  public static final int video_player_title = 0x7f0d046e;
  public static final int vip_desc_prefix = 0x7f0d0470;
  public static final int vip_end_time_suffix = 0x7f0d0471;
  public static final int vip_member_id_prefix = 0x7f0d0472;
  public static final int vip_open_btn_text = 0x7f0d0473;
  public static final int vip_package_title = 0x7f0d0474;
  public static final int vip_renewal_btn_text = 0x7f0d0475;
  public static final int vip_right_high_clarity = 0x7f0d0476;
  public static final int vip_right_no_ad = 0x7f0d0477;
  public static final int vip_rights = 0x7f0d0478;
  public static final int watch_titbits = 0x7f0d047c;
  public static final int watch_try_text = 0x7f0d047d;
  public static final int watch_try_text_seconds = 0x7f0d047e;
  public static final int weixin_scan_prompt = 0x7f0d047f;
  public static final int yesterday_text = 0x7f0d0486;
  public static final int youku_player_buffer_speed_tip = 0x7f0d0488;
  public static final int youku_watch_min = 0x7f0d0489;
  /**
   * Underscore sorts before lowercase letters. So zan at 0x7f0d048b comes first, then zan_zaned at
   * 0x7f0d048c, then zaned at 0x7f0d048d, the largest value in the class.
   */
  public static final int zan = 0x7f0d048b;
  public static final int zan_zaned = 0x7f0d048c;
  public static final int zaned = 0x7f0d048d;

  // Assigned here rather than inline, so these are not compile-time constants.
  static {
    // There are 48 assignments here, one for each blank final declared above, in the same order.
    // Each assigns a literal and none reads another field, so their order does not change the
    // result. The block runs once, during class initialization. A read made while that
    // initialization is still in progress on the same thread, for example through a circular
    // initialization path, would see the default 0 instead.
    child_lock_closing = 0x7f0d00b8;
    child_lock_confirm_title = 0x7f0d00b9;
    child_lock_create_psd = 0x7f0d00ba;
    child_lock_item_info = 0x7f0d00bc;
    child_lock_opened = 0x7f0d00be;
    child_mode_time_lock_setting = 0x7f0d00bf;
    health_entry_title = 0x7f0d0215;
    // 0x7f0d03bf is one above teenager_confirm_info_line_1's 0x7f0d03be. The next two assignments,
    // 0x7f0d03c1 and 0x7f0d03c4, likewise place each _movie variant right after its constant line.
    teenager_confirm_info_line_1_movie = 0x7f0d03bf;
    teenager_confirm_info_line_2_movie = 0x7f0d03c1;
    teenager_confirm_info_line_4_movie = 0x7f0d03c4;
    // teenager_lock_canceled takes 0x7f0d03c9, one past teenager_confirm_title's 0x7f0d03c7. That
    // leaves 0x7f0d03c8 unused. 0x7f0d03ca and 0x7f0d03cb also stay unused before
    // teenager_lock_quite_title here.
    teenager_lock_canceled = 0x7f0d03c9;
    teenager_lock_quite_title = 0x7f0d03cc;
    teenager_quit_btn = 0x7f0d03d0;
    teenager_quit_info_line_2_movie = 0x7f0d03d3;
    teenager_unlock_continue_watch = 0x7f0d03d4;
    teenager_unlock_to_continue = 0x7f0d03d5;
    // These three values, 0x7f0d03d9 to 0x7f0d03db, run straight on to the constant
    // time_lock_find_tip1 at 0x7f0d03dc. That keeps the time_lock_ name order and the numeric
    // order the same across both field kinds.
    time_lock_change_title = 0x7f0d03d9;
    time_lock_create_psd = 0x7f0d03da;
    time_lock_create_psd_child = 0x7f0d03db;
    time_lock_locked_psd_error = 0x7f0d03e0;
    time_lock_locked_psd_ok = 0x7f0d03e1;
    time_lock_reset = 0x7f0d03e3;
    time_lock_set_time_success = 0x7f0d03e8;
    time_lock_time_conform_psd = 0x7f0d03ea;
    time_lock_time_input_psd = 0x7f0d03ed;
    time_lock_time_new_psd = 0x7f0d03f3;
    time_lock_time_no_limit = 0x7f0d03f4;
    time_lock_time_old_psd = 0x7f0d03f6;
    // time_lock_to_psd_child through time_lock_update_time_input_psd take 0x7f0d03f9 to
    // 0x7f0d0406: fourteen consecutive values, every one assigned in this block. It is the longest
    // unbroken run here. The ten time_lock_toast_ values, 0x7f0d03fa to 0x7f0d0403, form its
    // middle.
    time_lock_to_psd_child = 0x7f0d03f9;
    time_lock_toast_create_conform_psd = 0x7f0d03fa;
    time_lock_toast_create_not_equals = 0x7f0d03fb;
    time_lock_toast_create_ok = 0x7f0d03fc;
    time_lock_toast_create_psd = 0x7f0d03fd;
    time_lock_toast_create_psd_tip = 0x7f0d03fe;
    time_lock_toast_update_conform_psd = 0x7f0d03ff;
    time_lock_toast_update_error_old_psd = 0x7f0d0400;
    time_lock_toast_update_new_psd = 0x7f0d0401;
    time_lock_toast_update_old_psd = 0x7f0d0402;
    time_lock_toast_update_psd_success = 0x7f0d0403;
    time_lock_update_psd = 0x7f0d0404;
    time_lock_update_psd_child = 0x7f0d0405;
    time_lock_update_time_input_psd = 0x7f0d0406;
    // The open and close pairs are split. The close pair takes 0x7f0d040e and 0x7f0d040f, before
    // the toast_invalid_ constants. The open pair takes 0x7f0d041b and 0x7f0d041c, after
    // toast_module_not_init at 0x7f0d0419. This follows from name order, since "close" sorts
    // before "invalid" and "open" after "module".
    toast_close_child_lock = 0x7f0d040e;
    toast_close_teenager_lock = 0x7f0d040f;
    toast_open_child_lock = 0x7f0d041b;
    toast_open_teenager_lock = 0x7f0d041c;
    // These two are the last assignments. Once the block finishes, every blank final holds its
    // value, and all later reads from any caller see those values. 0x7f0d0461 is followed directly
    // by the constant valid_hour at 0x7f0d0462.
    user_time_lock_hint_info = 0x7f0d0460;
    user_time_lock_setting = 0x7f0d0461;
  }
}
