/*
 * Lists Android drawable resource identifiers as int constants under public names, which code
 * hands to platform calls that load a drawable by its id. Each field is a compile-time constant
 * that the compiler inlines into every class reading it, so changing a value means those classes
 * must be rebuilt. The values run from 2131230720 to 2131232017 and rise in the alphabetical order
 * of the names, with gaps between some neighbours. The class holds nothing beyond these constants.
 */
package tv.fun.orange.customize;

public final class R$drawable {
    /**
     * From here through abc_vector_test, each name takes the next integer, from 2131230720 to
     * 2131230802. That is 83 values with no gap, matching the 83 names in the run.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230720;
    public static final int abc_action_bar_item_background_material = 2131230721;
    public static final int abc_btn_borderless_material = 2131230722;
    public static final int abc_btn_check_material = 2131230723;
    /**
     * Numeric fragments such as _000 and _015 belong only to the names. The values of these two
     * constants are simply 2131230724 and 2131230725, consecutive like their neighbours.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230724;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230725;
    public static final int abc_btn_colored_material = 2131230726;
    public static final int abc_btn_default_mtrl_shape = 2131230727;
    public static final int abc_btn_radio_material = 2131230728;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230729;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230730;
    /**
     * The same holds for _00001 and _00012: the suffixes have no bearing on the ids 2131230731 and
     * 2131230732.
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
    public static final int abc_ic_star_black_16dp = 2131230751;
    public static final int abc_ic_star_black_36dp = 2131230752;
    public static final int abc_ic_star_black_48dp = 2131230753;
    public static final int abc_ic_star_half_black_16dp = 2131230754;
    public static final int abc_ic_star_half_black_36dp = 2131230755;
    public static final int abc_ic_star_half_black_48dp = 2131230756;
    public static final int abc_ic_voice_search_api_material = 2131230757;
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
    public static final int abc_vector_test = 2131230802;
    /**
     * The numbering jumps from 2131230802 to 2131231382 at the first icon_ name. From here on the
     * icon_ values are spread out, for example 2131231382, then 2131231392, then 2131231395.
     */
    public static final int icon_anchor_fire = 2131231382;
    public static final int icon_child_lock = 2131231392;
    public static final int icon_child_mode = 2131231395;
    public static final int icon_child_vip = 2131231399;
    public static final int icon_kumiao_vip = 2131231410;
    /**
     * icon_loading_buffer is 2131231413, and the next name, icon_movie_vip, is 2131231417. Gaps
     * like this mean that stepping an id by one does not reach the next name.
     */
    public static final int icon_loading_buffer = 2131231413;
    public static final int icon_movie_vip = 2131231417;
    public static final int icon_orange_kumiao_vip = 2131231418;
    /**
     * The notification_ and notify_ names form a consecutive run of 12 values, from 2131231700 to
     * 2131231711.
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
    /**
     * After that run the values jump to 2131231767. The three placeholder names that follow are
     * consecutive, from 2131231814 to 2131231816.
     */
    public static final int onepxtransparent = 2131231767;
    public static final int placeholder = 2131231814;
    public static final int placeholder_anchor = 2131231815;
    public static final int placeholder_fix = 2131231816;
    /**
     * scan, at 2131232017, is the highest value in the class and the last in text order.
     */
    public static final int scan = 2131232017;

    /**
     * The public constructor is empty. With only static members, an instance has nothing to hold,
     * and callers use the class name.
     */
    public R$drawable() {
    }
}
