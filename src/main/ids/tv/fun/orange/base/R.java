package tv.fun.orange.base;

public final class R {
    public static final class anim {
        public static final int abc_fade_in = 2130771968;
        public static final int abc_fade_out = 2130771969;
        public static final int abc_grow_fade_in_from_bottom = 2130771970;
        public static final int abc_popup_enter = 2130771971;
        public static final int abc_popup_exit = 2130771972;
        public static final int abc_shrink_fade_out_from_bottom = 2130771973;
        /** 从底部滑入 */
        public static final int abc_slide_in_bottom = 2130771974;
        public static final int abc_slide_in_top = 2130771975;
        public static final int abc_slide_out_bottom = 2130771976;
        public static final int abc_slide_out_top = 2130771977;
        public static final int anchor_zoom_in_large = 2130771978;
        public static final int anchor_zoom_out_large = 2130771979;
        public static final int app_slide_left_in = 2130771984;
        public static final int app_slide_left_out = 2130771985;
        public static final int app_slide_right_in = 2130771986;
        public static final int app_slide_right_out = 2130771987;
        public static final int app_tv_fun_zoom_in_fast_normal = 2130771988;
        public static final int app_tv_fun_zoom_in_normal = 2130771989;
        public static final int app_tv_fun_zoom_out_fast_normal = 2130771990;
        public static final int app_tv_fun_zoom_out_normal = 2130771991;
        public static final int buffer_rotate = 2130771996;
        public static final int changlike_rotate = 2130771997;
        public static final int cycle = 2130771998;
        /** 加载动画和框淡出 */
        public static final int loadingbar_fade_out = 2130772007;
        public static final int multi_layer_image_zoom_in_large = 2130772008;
        public static final int multi_layer_image_zoom_in_normal = 2130772009;
        public static final int multi_layer_image_zoom_out_large = 2130772010;
        public static final int multi_layer_image_zoom_out_normal = 2130772011;
        public static final int orange_home_layout_rotation_in = 2130772013;
        public static final int orange_home_layout_rotation_out = 2130772014;
        public static final int shakex = 2130772015;
        public static final int shakey = 2130772016;
        public static final int tv_fun_menu_item_zoom_in = 2130772021;
        public static final int tv_fun_menu_item_zoom_out = 2130772022;
        /** 大缩放进入 */
        public static final int tv_fun_zoom_in_large = 2130772025;
        /** 正常大小的图片缩放进入 */
        public static final int tv_fun_zoom_in_normal = 2130772026;
        /** 普通缩放，进入动画 */
        public static final int tv_fun_zoom_in_normal_fast_norebound = 2130772027;
        public static final int tv_fun_zoom_in_normal_no_rebound = 2130772028;
        /** 毫无回弹的进入动画 */
        public static final int tv_fun_zoom_in_normal_norebound = 2130772029;
        public static final int tv_fun_zoom_in_small = 2130772030;
        /** 大缩放 退出 */
        public static final int tv_fun_zoom_out_large = 2130772031;
        /** 正常大小的图片缩放退出 */
        public static final int tv_fun_zoom_out_normal = 2130772032;
        /** 缩小的退出 */
        public static final int tv_fun_zoom_out_small = 2130772033;
        public static final int vertical_player_in = 2130772038;
        public static final int vertical_player_out = 2130772039;
        public static final int vertical_player_special_in = 2130772040;
        public static final int vertical_player_special_out = 2130772041;
        public static final int videoplaylist_in_small = 2130772042;
        public static final int videoplaylist_out_small = 2130772043;
    }

    public static final class array {
        public static final int app_player_guide_tips = 2130903041;
        public static final int child_app_player_guide_tips = 2130903043;
        public static final int clarity_list_huazhu_orange = 2130903046;
        public static final int clarity_list_no_support_4k = 2130903047;
        public static final int clarity_list_support_4k = 2130903048;
        public static final int loading_animator_res = 2130903052;
        public static final int player_guide_tips = 2130903054;
        public static final int video_rate = 2130903060;
        /** 一周的时间变量 */
        public static final int week_day = 2130903062;
        public static final int wifi_status = 2130903063;
        public static final int youku_app_player_guide_tips = 2130903064;
    }
}
