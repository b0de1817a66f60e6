/*
 * Holds animation identifiers as public static final int fields, each binding one name to one
 * distinct integer that callers pass wherever an animation is chosen by id. Most values are fixed
 * in their declarations, while two are set once in a static initializer, so the class holds no
 * mutable state and needs no call order.
 */
package tv.fun.orange.waterfall;

/**
 * Each field given a value in its declaration is a compile-time constant, so the Java compiler
 * copies the number into every class that reads it; after changing such a value, those callers
 * must be recompiled or they keep the old number.
 */
public final class R$anim {
    public static final int abc_fade_in = 2130771968;
    public static final int abc_fade_out = 2130771969;
    public static final int abc_grow_fade_in_from_bottom = 2130771970;
    public static final int abc_popup_enter = 2130771971;
    public static final int abc_popup_exit = 2130771972;
    public static final int abc_shrink_fade_out_from_bottom = 2130771973;
    public static final int abc_slide_in_bottom = 2130771974;
    public static final int abc_slide_in_top = 2130771975;
    public static final int abc_slide_out_bottom = 2130771976;
    public static final int abc_slide_out_top = 2130771977;
    public static final int anchor_zoom_in_large = 2130771978;
    public static final int anchor_zoom_out_large = 2130771979;
    /**
     * This field and the next are blank finals, so Java requires exactly one assignment in the
     * static block below; because they are not constants, reads go through the class at run time
     * instead of being inlined, and a change here reaches callers without recompiling them.
     */
    public static final int banner_anim_in;
    public static final int banner_anim_out;
    /**
     * Values ascend but are not contiguous: after 2130771979 the next declared value is
     * 2130771984, so no code may derive one id from another by adding an offset.
     */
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
    public static final int tv_fun_zoom_in_large = 2130772025;
    public static final int tv_fun_zoom_in_normal = 2130772026;
    public static final int tv_fun_zoom_in_normal_fast_norebound = 2130772027;
    public static final int tv_fun_zoom_in_normal_no_rebound = 2130772028;
    public static final int tv_fun_zoom_in_normal_norebound = 2130772029;
    public static final int tv_fun_zoom_in_small = 2130772030;
    public static final int tv_fun_zoom_out_large = 2130772031;
    public static final int tv_fun_zoom_out_normal = 2130772032;
    public static final int tv_fun_zoom_out_small = 2130772033;
    public static final int vertical_player_in = 2130772038;
    public static final int vertical_player_out = 2130772039;
    public static final int vertical_player_special_in = 2130772040;
    public static final int vertical_player_special_out = 2130772041;
    public static final int videoplaylist_in_small = 2130772042;
    public static final int videoplaylist_out_small = 2130772043;

    // Assigned at class initialization, so these are not compile-time constants.
    static {
        // Runs once during class initialization, before the field is read from outside the class.
        banner_anim_in = 2130771992;
        banner_anim_out = 2130771993;
    }
}
