/*
 * Gives each layout name a fixed int identifier. In the Android resource format, the top byte 0x7f
 * marks the application package, the next byte 0x0b marks the layout type, and the low 16 bits
 * hold the entry index. The names are sorted alphabetically, and their identifiers rise in the
 * same order, so reading down the list also walks the indices upward.
 */
package tv.fun.orange.base;

/**
 * The class is final and has only static int constants, so it cannot be subclassed and acts purely
 * as a namespace. javac copies every value into each caller, so a caller sees a change only after
 * recompilation.
 */
public final class R$layout {
  /**
   * The abc_ entries begin at index 0x0000 and take consecutive indices up to
   * abc_select_dialog_material at 0x001a, which makes 27 values in a row.
   */
  public static final int abc_action_bar_title_item=0x7f0b0000;
  public static final int abc_action_bar_up_container=0x7f0b0001;
  public static final int abc_action_bar_view_list_nav_layout=0x7f0b0002;
  public static final int abc_action_menu_item_layout=0x7f0b0003;
  public static final int abc_action_menu_layout=0x7f0b0004;
  public static final int abc_action_mode_bar=0x7f0b0005;
  public static final int abc_action_mode_close_item_material=0x7f0b0006;
  public static final int abc_activity_chooser_view=0x7f0b0007;
  public static final int abc_activity_chooser_view_list_item=0x7f0b0008;
  public static final int abc_alert_dialog_button_bar_material=0x7f0b0009;
  public static final int abc_alert_dialog_material=0x7f0b000a;
  public static final int abc_alert_dialog_title_material=0x7f0b000b;
  public static final int abc_dialog_title_material=0x7f0b000c;
  public static final int abc_expanded_menu_layout=0x7f0b000d;
  public static final int abc_list_menu_item_checkbox=0x7f0b000e;
  public static final int abc_list_menu_item_icon=0x7f0b000f;
  public static final int abc_list_menu_item_layout=0x7f0b0010;
  public static final int abc_list_menu_item_radio=0x7f0b0011;
  public static final int abc_popup_menu_header_item_layout=0x7f0b0012;
  public static final int abc_popup_menu_item_layout=0x7f0b0013;
  public static final int abc_screen_content_include=0x7f0b0014;
  public static final int abc_screen_simple=0x7f0b0015;
  public static final int abc_screen_simple_overlay_action_mode=0x7f0b0016;
  public static final int abc_screen_toolbar=0x7f0b0017;
  public static final int abc_search_dropdown_item_icons_2line=0x7f0b0018;
  public static final int abc_search_view=0x7f0b0019;
  public static final int abc_select_dialog_material=0x7f0b001a;
  /**
   * The indices jump here: the previous entry is 0x001a and this one is 0x0026. Code must
   * therefore name each layout by its constant and never compute one identifier by adding an
   * offset to another.
   */
  public static final int activity_account_detail=0x7f0b0026;
  public static final int activity_account_detail_child=0x7f0b0027;
  /**
   * Worked split of the bit layout: 0x7f0b002f gives package byte 0x7f, type byte 0x0b and entry
   * index 0x002f, which is 47 in decimal. Every constant in this class shares the same two upper
   * bytes and differs only in that index.
   */
  public static final int activity_bonus_offer=0x7f0b002f;
  public static final int activity_home_ad_layout=0x7f0b0044;
  public static final int activity_media_buy=0x7f0b004b;
  public static final int activity_pay_protocol=0x7f0b0053;
  public static final int activity_terminate_layout=0x7f0b0061;
  public static final int activity_vip_buy=0x7f0b006d;
  public static final int activity_web_view=0x7f0b006e;
  public static final int app_control_panel_layout=0x7f0b008f;
  public static final int app_detail_control_view=0x7f0b0093;
  public static final int app_detail_episode_group=0x7f0b0094;
  public static final int app_detail_tv_cell=0x7f0b0095;
  public static final int app_detail_tv_img_cell=0x7f0b0096;
  public static final int app_episode_fragment=0x7f0b0097;
  public static final int app_episode_tab_container=0x7f0b0098;
  public static final int app_home_search_tab_layout=0x7f0b009d;
  public static final int app_loading_animator_dialog=0x7f0b00a0;
  public static final int app_player_loading_layout=0x7f0b00a6;
  public static final int app_player_menu_clarity_layout=0x7f0b00a7;
  public static final int app_player_menu_layout=0x7f0b00a8;
  public static final int app_player_relative_item_layout=0x7f0b00a9;
  public static final int app_player_relative_layout=0x7f0b00aa;
  public static final int app_tv_fun_menu=0x7f0b00b7;
  public static final int app_tv_fun_menu_item=0x7f0b00b8;
  public static final int appupgrade_activity_upgrade=0x7f0b00ea;
  public static final int child_black_dialog_layout=0x7f0b00ee;
  public static final int common_phone_qrcode_dialog=0x7f0b00f8;
  public static final int custom_btn_item=0x7f0b00fe;
  public static final int detail_control_view=0x7f0b0101;
  public static final int detail_episode_group=0x7f0b0102;
  public static final int detail_tv_cell=0x7f0b0105;
  public static final int detail_tv_img_cell=0x7f0b0106;
  public static final int dialog_logout=0x7f0b0115;
  public static final int dialog_pay_confirm_layout=0x7f0b011a;
  public static final int dialog_pay_protocol=0x7f0b011b;
  public static final int dialog_terminate_confirm_layout=0x7f0b0123;
  public static final int episode_tab_container=0x7f0b0128;
  public static final int exit_dialog=0x7f0b012b;
  public static final int fun_player_frame_immersion_layout=0x7f0b0134;
  public static final int fun_player_frame_layout=0x7f0b0135;
  public static final int game_ad_qrcode_layout=0x7f0b0136;
  public static final int immerse_related_anchor=0x7f0b0141;
  public static final int immerse_related_video=0x7f0b0142;
  public static final int item_lr_switcher=0x7f0b014a;
  public static final int layout_ad_pause_view=0x7f0b0151;
  public static final int layout_aspect_radio_item=0x7f0b0153;
  public static final int layout_buffer_view=0x7f0b0155;
  public static final int layout_clarity_menu_container=0x7f0b0156;
  public static final int layout_clarity_menu_item=0x7f0b0157;
  public static final int layout_episode_common_item=0x7f0b015a;
  public static final int layout_episode_controller_view=0x7f0b015b;
  public static final int layout_episode_double_txt_item=0x7f0b015c;
  public static final int layout_episode_item=0x7f0b015d;
  public static final int layout_episode_left_right_img_txt_item=0x7f0b015e;
  public static final int layout_episode_select_item=0x7f0b015f;
  public static final int layout_episode_single_txt_item=0x7f0b0160;
  public static final int layout_episode_tab_down_item=0x7f0b0161;
  public static final int layout_episode_tab_item=0x7f0b0162;
  public static final int layout_episode_tab_up_item=0x7f0b0163;
  public static final int layout_episode_up_down_img_txt_item=0x7f0b0164;
  public static final int layout_more_menu_container=0x7f0b0171;
  public static final int layout_player_controller_view=0x7f0b0176;
  public static final int layout_player_more_menu_view=0x7f0b0177;
  public static final int layout_player_status_view=0x7f0b0178;
  public static final int layout_player_try_watch=0x7f0b0179;
  public static final int layout_short_video_menu_view=0x7f0b017c;
  public static final int loading_dialog=0x7f0b018c;
  public static final int loading_view_layout=0x7f0b018d;
  public static final int miniprogramqr=0x7f0b018e;
  public static final int more_menu_down_item_view=0x7f0b018f;
  /**
   * The notification_ constants form an unbroken run of fifteen indices, 0x0197 through 0x01a5, in
   * the same alphabetical order as their names.
   */
  public static final int notification_action=0x7f0b0197;
  public static final int notification_action_tombstone=0x7f0b0198;
  public static final int notification_media_action=0x7f0b0199;
  public static final int notification_media_cancel_action=0x7f0b019a;
  public static final int notification_template_big_media=0x7f0b019b;
  public static final int notification_template_big_media_custom=0x7f0b019c;
  public static final int notification_template_big_media_narrow=0x7f0b019d;
  public static final int notification_template_big_media_narrow_custom=0x7f0b019e;
  public static final int notification_template_custom_big=0x7f0b019f;
  public static final int notification_template_icon_group=0x7f0b01a0;
  public static final int notification_template_lines_media=0x7f0b01a1;
  public static final int notification_template_media=0x7f0b01a2;
  public static final int notification_template_media_custom=0x7f0b01a3;
  public static final int notification_template_part_chronometer=0x7f0b01a4;
  public static final int notification_template_part_time=0x7f0b01a5;
  /**
   * pay_exit_dialog and its three suffixed variants have the distinct identifiers 0x01a9 to
   * 0x01ac. All four are plain ints, so passing the wrong one still compiles and only shows up at
   * runtime as a different layout.
   */
  public static final int pay_exit_dialog=0x7f0b01a9;
  public static final int pay_exit_dialog_common=0x7f0b01aa;
  public static final int pay_exit_dialog_with_bonus=0x7f0b01ab;
  public static final int pay_exit_dialog_with_qrcode=0x7f0b01ac;
  public static final int player_advert_layout=0x7f0b01b0;
  public static final int select_dialog_item_material=0x7f0b01cd;
  public static final int select_dialog_multichoice_material=0x7f0b01ce;
  public static final int select_dialog_singlechoice_material=0x7f0b01cf;
  public static final int service_desc_button=0x7f0b01d0;
  public static final int service_desc_dialog=0x7f0b01d1;
  public static final int service_desc_view=0x7f0b01d2;
  public static final int simple_video_player=0x7f0b01d4;
  public static final int subscibe_toast=0x7f0b01e4;
  public static final int support_simple_spinner_dropdown_item=0x7f0b01e5;
  public static final int terminate_vip_item=0x7f0b01e7;
  public static final int tv_orange_tab_view_layout=0x7f0b01f6;
  /**
   * vip_commodity_item and its _v2 form are separate entries, and so are vip_single_package and
   * its _v2 form. Moving a screen from one to the other means changing which constant the code
   * names.
   */
  public static final int vip_commodity_item=0x7f0b0203;
  public static final int vip_commodity_item_v2=0x7f0b0204;
  public static final int vip_footer_item=0x7f0b0205;
  public static final int vip_multi_package=0x7f0b0206;
  public static final int vip_no_data_layout=0x7f0b0207;
  public static final int vip_package_item=0x7f0b0208;
  public static final int vip_qrcode_title=0x7f0b0209;
  public static final int vip_single_package=0x7f0b020a;
  /**
   * The last entry sits at index 0x020b, which is 523 in decimal, yet the class holds only 138
   * constants. The difference comes from the skipped indices, so the top index cannot be used as a
   * count.
   */
  public static final int vip_single_package_v2=0x7f0b020b;
}
