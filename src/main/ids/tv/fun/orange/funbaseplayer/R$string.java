/*
 * Holds named int identifiers for string resources; other code reads these fields to pick a text
 * such as a toast, a dialog button or a network error message. The class has no methods and no
 * state beyond its constants. Because every field is a static final int set to a literal, Java
 * copies the value into each class that reads it at compile time, so changing a number here
 * affects only callers that are recompiled.
 */
package tv.fun.orange.funbaseplayer;

/**
 * 字符串资源常量类
 */
public final class R$string {
    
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
     * The values jump from here on; for example, 2131558430 above is followed by 2131558484.
     * Fields are not sorted by value, so nothing may assume that a later field has a larger id.
     */
    public static final int app_name = 2131558484;
    public static final int checknet = 2131558568;
    public static final int connect = 2131558624;
    public static final int share_weixin = 2131559312;
    public static final int status_bar_notification_info_overflow = 2131559346;  
    /**
     * This value, 2131558963, is smaller than the 2131559346 on the line above, so the sort order
     * is broken here too.
     */
    public static final int ijkplayer_dummy = 2131558963;
    public static final int connecttimeout = 2131558625;
    public static final int networkdisconnect = 2131559051;
    public static final int real_video = 2131559240;
    public static final int today_text = 2131559463;
    public static final int watch_titbits = 2131559548;
    public static final int watch_try_text = 2131559549;
    public static final int watch_try_text_seconds = 2131559550;
    public static final int yesterday_text = 2131559558;
    /**
     * Every field in the class has a distinct value, so these ids can act as map keys or switch
     * labels without two names colliding. A new field must keep that rule.
     */
    public static final int cancel_zan = 2131558553;
    public static final int anchor_recommend = 2131558475;
    public static final int toast_password_different = 2131559453;
    public static final int history_delete_all_tip = 2131558945;

    /**
     * The lines from here to 64 name texts shown when a URL or resource fails to load or the
     * network is unusable. Callers choose one of them by the failure case.
     */
    public static final int url_load_error = 2131559516;
    public static final int empty_url = 2131558663;
    public static final int invalid_url = 2131558970;
    public static final int no_anchor_resource = 2131559060;
    public static final int networkdisable = 2131559050;
    public static final int app_connecttimeout_data_null = 2131558481;

    /**
     * Related texts sit on adjacent ids, for example 2131558640 and 2131558641 for the two
     * desktop_manager entries.
     */
    public static final int desktop_manager = 2131558640;
    public static final int desktop_manager_en = 2131558641;
    public static final int anchor_has_update = 2131558474;
    public static final int zaned = 2131559565;
    public static final int zan = 2131559563;
    public static final int no_video_resource = 2131559071;
    public static final int toast_module_not_init = 2131559449;
    public static final int toast_invalid_network = 2131559441;
    public static final int search_menu_title = 2131559275;
    public static final int has_favorited = 2131558931;
    public static final int cancel = 2131558552;
    public static final int networkdisconnect_sxbc = 2131559052;
    public static final int un_cancel_favorited = 2131559514;
    public static final int zan_zaned = 2131559564;
    /**
     * reloaddata, confirm and common_more are spread across distant ids (2131559248, 2131558623,
     * 2131558619), though they sit next to each other in this block.
     */
    public static final int reloaddata = 2131559248;
    public static final int confirm = 2131558623;
    public static final int common_more = 2131558619;
    public static final int toast_reset_password_failed = 2131559459;
    public static final int toast_invalid_register_code = 2131559442;
    public static final int toast_invalid_register_pwd = 2131559443;
    public static final int toast_invalid_login_phone = 2131559440;
    public static final int toast_reset_password_failed_code_err = 2131559460;
    public static final int toast_reset_password_failed_unregister = 2131559461;
    public static final int toast_reset_password_success = 2131559462;


}
