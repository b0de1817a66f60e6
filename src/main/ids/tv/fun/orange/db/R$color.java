/*
 * Holds int identifiers for color resources, one public static final constant per name, with no
 * methods and no mutable state. Each value is a compile-time constant, so any class that reads one
 * gets the number copied in when it is compiled. The values follow the Android resource identifier
 * layout: the top byte is the package, the next byte is the resource type, and the low 16 bits are
 * the entry index. Every value here shares the upper half 0x7F06. Values rise with the names in
 * byte-wise string order, and some neighbouring names have gaps between their values.
 */
package tv.fun.orange.db;

/**
 * Final and made only of static constants, so code reads it through its fields and never needs an
 * instance. Because each field is a constant variable, a changed number here does not reach
 * callers that are already compiled. They keep the old literal until they are rebuilt, and until
 * then they pass a stale identifier to whatever resolves it.
 */
public final class R$color {
    /**
     * The base entry is 2131099648, which equals 32518 × 65536 + 0, so its entry index is 0. Every
     * later constant in this class adds its own index to that same base.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099648;
    public static final int abc_background_cache_hint_selector_material_light = 2131099649;
    public static final int abc_btn_colored_borderless_text_material = 2131099650;
    public static final int abc_btn_colored_text_material = 2131099651;
    public static final int abc_color_highlight_material = 2131099652;
    public static final int abc_hint_foreground_material_dark = 2131099653;
    public static final int abc_hint_foreground_material_light = 2131099654;
    public static final int abc_input_method_navigation_guard = 2131099655;
    public static final int abc_primary_text_disable_only_material_dark = 2131099656;
    public static final int abc_primary_text_disable_only_material_light = 2131099657;
    public static final int abc_primary_text_material_dark = 2131099658;
    public static final int abc_primary_text_material_light = 2131099659;
    public static final int abc_search_url_text = 2131099660;
    public static final int abc_search_url_text_normal = 2131099661;
    public static final int abc_search_url_text_pressed = 2131099662;
    public static final int abc_search_url_text_selected = 2131099663;
    public static final int abc_secondary_text_material_dark = 2131099664;
    public static final int abc_secondary_text_material_light = 2131099665;
    public static final int abc_tint_btn_checkable = 2131099666;
    public static final int abc_tint_default = 2131099667;
    public static final int abc_tint_edittext = 2131099668;
    public static final int abc_tint_seek_thumb = 2131099669;
    public static final int abc_tint_spinner = 2131099670;
    public static final int abc_tint_switch_thumb = 2131099671;
    public static final int abc_tint_switch_track = 2131099672;
    public static final int accent_material_dark = 2131099673;
    public static final int accent_material_light = 2131099674;
    /**
     * Indexes are not contiguous. accent_material_light ends at index 26 (2131099674) and this
     * entry starts at 51 (2131099699). Never derive one constant from another by adding an offset.
     */
    public static final int background_floating_material_dark = 2131099699;
    public static final int background_floating_material_light = 2131099700;
    public static final int background_material_dark = 2131099701;
    public static final int background_material_light = 2131099702;
    /**
     * The black_ entries sort as text, not by the number in the name. That is why black_8 (index
     * 67) sits between black_70 and black_80, and the values rise in that same string order.
     */
    public static final int black_40 = 2131099712;
    public static final int black_65 = 2131099713;
    public static final int black_70 = 2131099714;
    public static final int black_8 = 2131099715;
    public static final int black_80 = 2131099716;
    public static final int black_90 = 2131099717;
    public static final int bright_foreground_disabled_material_dark = 2131099719;
    public static final int bright_foreground_disabled_material_light = 2131099720;
    public static final int bright_foreground_inverse_material_dark = 2131099721;
    public static final int bright_foreground_inverse_material_light = 2131099722;
    public static final int bright_foreground_material_dark = 2131099723;
    public static final int bright_foreground_material_light = 2131099724;
    public static final int button_material_dark = 2131099731;
    public static final int button_material_light = 2131099732;
    public static final int child_common_tv_lighting_color = 2131099747;
    public static final int common_text_color = 2131099775;
    public static final int dim_foreground_disabled_material_dark = 2131099805;
    public static final int dim_foreground_disabled_material_light = 2131099806;
    public static final int dim_foreground_material_dark = 2131099807;
    public static final int dim_foreground_material_light = 2131099808;
    public static final int episode_bg = 2131099820;
    /**
     * font_color_alpha_ fills 21 consecutive indexes, 206 through 226 (2131099854 to 2131099874),
     * again in string order. So _100 comes right after _10, and _4 comes after _30.
     */
    public static final int font_color_alpha_10 = 2131099854;
    public static final int font_color_alpha_100 = 2131099855;
    public static final int font_color_alpha_12 = 2131099856;
    public static final int font_color_alpha_14 = 2131099857;
    public static final int font_color_alpha_16 = 2131099858;
    public static final int font_color_alpha_18 = 2131099859;
    public static final int font_color_alpha_20 = 2131099860;
    public static final int font_color_alpha_24 = 2131099861;
    public static final int font_color_alpha_30 = 2131099862;
    public static final int font_color_alpha_4 = 2131099863;
    public static final int font_color_alpha_40 = 2131099864;
    public static final int font_color_alpha_45 = 2131099865;
    public static final int font_color_alpha_50 = 2131099866;
    public static final int font_color_alpha_6 = 2131099867;
    public static final int font_color_alpha_60 = 2131099868;
    public static final int font_color_alpha_70 = 2131099869;
    public static final int font_color_alpha_75 = 2131099870;
    public static final int font_color_alpha_8 = 2131099871;
    public static final int font_color_alpha_80 = 2131099872;
    public static final int font_color_alpha_85 = 2131099873;
    public static final int font_color_alpha_90 = 2131099874;
    public static final int foreground_material_dark = 2131099879;
    public static final int foreground_material_light = 2131099880;
    public static final int highlighted_text_material_dark = 2131099888;
    public static final int highlighted_text_material_light = 2131099889;
    public static final int material_blue_grey_800 = 2131099962;
    public static final int material_blue_grey_900 = 2131099963;
    public static final int material_blue_grey_950 = 2131099964;
    public static final int material_deep_teal_200 = 2131099965;
    public static final int material_deep_teal_500 = 2131099966;
    public static final int material_grey_100 = 2131099969;
    public static final int material_grey_300 = 2131099970;
    public static final int material_grey_50 = 2131099971;
    public static final int material_grey_600 = 2131099972;
    public static final int material_grey_800 = 2131099973;
    public static final int material_grey_850 = 2131099974;
    public static final int material_grey_900 = 2131099975;
    public static final int notification_action_color_filter = 2131099990;
    public static final int notification_icon_bg_color = 2131099991;
    public static final int notification_material_background_media_default_color = 2131099992;
    /**
     * The index jumps here from 344 (notification_material_background_media_default_color) to 416,
     * another gap in the sequence.
     */
    public static final int primary_dark_material_dark = 2131100064;
    public static final int primary_dark_material_light = 2131100065;
    public static final int primary_material_dark = 2131100066;
    public static final int primary_material_light = 2131100067;
    public static final int primary_text_default_material_dark = 2131100068;
    public static final int primary_text_default_material_light = 2131100069;
    public static final int primary_text_disabled_material_dark = 2131100070;
    public static final int primary_text_disabled_material_light = 2131100071;
    public static final int ripple_material_dark = 2131100108;
    public static final int ripple_material_light = 2131100109;
    public static final int secondary_text_default_material_dark = 2131100134;
    public static final int secondary_text_default_material_light = 2131100135;
    public static final int secondary_text_disabled_material_dark = 2131100136;
    public static final int secondary_text_disabled_material_light = 2131100137;
    public static final int switch_thumb_disabled_material_dark = 2131100172;
    public static final int switch_thumb_disabled_material_light = 2131100173;
    public static final int switch_thumb_material_dark = 2131100174;
    public static final int switch_thumb_material_light = 2131100175;
    public static final int switch_thumb_normal_material_dark = 2131100176;
    public static final int switch_thumb_normal_material_light = 2131100177;
    /**
     * The textcolor_ group fills 13 consecutive indexes, 552 through 564. The f1_ names come
     * before white_ because 'f' sorts before 'w', and inside each group _100 again follows _10.
     */
    public static final int textcolor_f1_100 = 2131100200;
    public static final int textcolor_f1_40 = 2131100201;
    public static final int textcolor_white_10 = 2131100202;
    public static final int textcolor_white_100 = 2131100203;
    public static final int textcolor_white_15 = 2131100204;
    public static final int textcolor_white_20 = 2131100205;
    public static final int textcolor_white_3 = 2131100206;
    public static final int textcolor_white_30 = 2131100207;
    public static final int textcolor_white_40 = 2131100208;
    public static final int textcolor_white_5 = 2131100209;
    public static final int textcolor_white_60 = 2131100210;
    public static final int textcolor_white_8 = 2131100211;
    public static final int textcolor_white_80 = 2131100212;
    /**
     * The bare name transparent takes the lowest index of its group (577, 2131100225) because a
     * prefix sorts before its longer forms. The group then leaves index 590 unused between
     * transparent_85 (589) and transparent_90 (591).
     */
    public static final int transparent = 2131100225;
    public static final int transparent_100 = 2131100226;
    public static final int transparent_15 = 2131100227;
    public static final int transparent_20 = 2131100228;
    public static final int transparent_24 = 2131100229;
    public static final int transparent_30 = 2131100230;
    public static final int transparent_50 = 2131100231;
    public static final int transparent_60 = 2131100232;
    public static final int transparent_70 = 2131100233;
    public static final int transparent_75 = 2131100234;
    public static final int transparent_8 = 2131100235;
    public static final int transparent_80 = 2131100236;
    public static final int transparent_85 = 2131100237;
    public static final int transparent_90 = 2131100239;
    public static final int transparent_95 = 2131100240;
    /**
     * The last group, white_alpha_, spans 15 indexes, 647 to 661. That makes 2131100309 the
     * largest value in the class, far below the 65536 entries one type allows.
     */
    public static final int white_alpha_10 = 2131100295;
    public static final int white_alpha_100 = 2131100296;
    public static final int white_alpha_12 = 2131100297;
    public static final int white_alpha_16 = 2131100298;
    public static final int white_alpha_20 = 2131100299;
    public static final int white_alpha_30 = 2131100300;
    public static final int white_alpha_40 = 2131100301;
    public static final int white_alpha_45 = 2131100302;
    public static final int white_alpha_50 = 2131100303;
    public static final int white_alpha_60 = 2131100304;
    public static final int white_alpha_65 = 2131100305;
    public static final int white_alpha_70 = 2131100306;
    public static final int white_alpha_8 = 2131100307;
    public static final int white_alpha_80 = 2131100308;
    public static final int white_alpha_90 = 2131100309;
}
