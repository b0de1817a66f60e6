/*
 * Maps each string name to a fixed int identifier, so other code can refer to a string by a
 * compile-time constant instead of by its text. The class has no methods and no mutable state;
 * every member is a public static final int in one flat list. All values share the upper sixteen
 * bits 0x7f0d and rise in step with the alphabetical order of the names.
 */
package tv.fun.orange.storage;

/**
 * Because each field is a compile-time constant, javac copies its value into any class that reads
 * it. Changing a number here therefore has no effect on those classes until they are recompiled as
 * well.
 */
public final class R$string
{

    /**
     * The abc_ entries run without a break from 0x7f0d0000 to 0x7f0d001e, which is thirty-one
     * consecutive values for the thirty-one names.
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
     * From here the values jump from 0x7f0d001e to 0x7f0d004a, and similar gaps recur further
     * down. Code must not derive one identifier from another by adding an offset, because the next
     * name is not always the next number.
     */
    public static final int anchor_has_update = 0x7f0d004a;
    public static final int anchor_recommend = 0x7f0d004b;
    public static final int app_connecttimeout_data_null = 0x7f0d0051;
    public static final int app_name = 0x7f0d0054;
    public static final int cancel = 0x7f0d0098;
    public static final int cancel_zan = 0x7f0d0099;
    public static final int checknet = 0x7f0d00a8;
    public static final int common_more = 0x7f0d00db;
    public static final int confirm = 0x7f0d00df;
    public static final int connect = 0x7f0d00e0;
    public static final int connecttimeout = 0x7f0d00e1;
    public static final int desktop_manager = 0x7f0d00f0;
    /**
     * desktop_manager and desktop_manager_en are two separate identifiers, 0x7f0d00f0 and
     * 0x7f0d00f1. Nothing in this class ties one to the other beyond their adjacent values.
     */
    public static final int desktop_manager_en = 0x7f0d00f1;
    public static final int empty_url = 0x7f0d0107;
    public static final int has_favorited = 0x7f0d0213;
    public static final int history_delete_all_tip = 0x7f0d0221;
    public static final int history_filter_tab = 0x7f0d0222;
    public static final int history_live_tab = 0x7f0d0223;
    public static final int history_movie_tab = 0x7f0d0225;
    public static final int history_tv_tab = 0x7f0d0229;
    public static final int invalid_url = 0x7f0d023a;
    public static final int networkdisable = 0x7f0d028a;
    public static final int networkdisconnect = 0x7f0d028b;
    public static final int networkdisconnect_sxbc = 0x7f0d028c;
    public static final int no_anchor_resource = 0x7f0d0294;
    public static final int no_video_resource = 0x7f0d029f;
    public static final int phone_favorite_tab = 0x7f0d02d3;
    public static final int player_advert_qr_show_report = 0x7f0d02e5;
    public static final int real_video = 0x7f0d0348;
    public static final int reloaddata = 0x7f0d0350;
    public static final int search_menu_title = 0x7f0d036b;
    public static final int share_weixin = 0x7f0d0390;
    /**
     * Values keep rising across the gaps, as here from 0x7f0d036b to 0x7f0d0390 to 0x7f0d03b2, so
     * the alphabetical ordering of names and the numeric ordering of values still agree.
     */
    public static final int status_bar_notification_info_overflow = 0x7f0d03b2;
    public static final int toast_invalid_login_phone = 0x7f0d0410;
    public static final int toast_invalid_network = 0x7f0d0411;
    public static final int toast_invalid_register_code = 0x7f0d0412;
    public static final int toast_invalid_register_pwd = 0x7f0d0413;
    public static final int toast_module_not_init = 0x7f0d0419;
    public static final int toast_password_different = 0x7f0d041d;
    public static final int toast_reset_password_failed = 0x7f0d0423;
    public static final int toast_reset_password_failed_code_err = 0x7f0d0424;
    public static final int toast_reset_password_failed_unregister = 0x7f0d0425;
    public static final int toast_reset_password_success = 0x7f0d0426;
    public static final int today_text = 0x7f0d0427;
    public static final int un_cancel_favorited = 0x7f0d045a;
    public static final int url_load_error = 0x7f0d045c;
    public static final int watch_titbits = 0x7f0d047c;
    public static final int watch_try_text = 0x7f0d047d;
    /**
     * watch_try_text_seconds directly follows watch_try_text, 0x7f0d047d then 0x7f0d047e. Like
     * every field here it is only an identifier; the string it names is not visible from this
     * class.
     */
    public static final int watch_try_text_seconds = 0x7f0d047e;
    public static final int yesterday_text = 0x7f0d0486;
    public static final int zan = 0x7f0d048b;
    public static final int zan_zaned = 0x7f0d048c;
    /**
     * zaned holds the largest value, 0x7f0d048d. Every identifier in this class lies between
     * 0x7f0d0000 and this value, but many numbers in that range have no constant here.
     */
    public static final int zaned = 0x7f0d048d;

}
