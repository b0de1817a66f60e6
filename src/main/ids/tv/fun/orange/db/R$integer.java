/*
 * Holds int identifiers for integer resources as 19 compile-time constants. They take consecutive
 * values in byte-wise name order, from 2131361792 (0x7F0A0000, index 0) to 2131361810 (index 18),
 * with no gaps. Callers copy these literals in at compile time, so any renumbering here needs
 * those callers rebuilt.
 */
package tv.fun.orange.db;

public final class R$integer {
    public static final int abc_config_activityDefaultDur = 2131361792;
    public static final int abc_config_activityShortDur = 2131361793;
    public static final int action_data_key = 2131361794;
    public static final int btn_tag_state = 2131361795;
    public static final int cancel_button_image_alpha = 2131361796;
    public static final int config_toastDefaultGravity = 2131361797;
    public static final int detail_language_key = 2131361798;
    public static final int image_mem_key = 2131361799;
    public static final int prize_url_key = 2131361800;
    public static final int recycler_view_position = 2131361801;
    public static final int status_bar_notification_info_maxnum = 2131361802;
    public static final int tag_animator = 2131361803;
    public static final int tag_cell_style = 2131361804;
    public static final int tag_cell_type = 2131361805;
    public static final int tag_preview = 2131361806;
    public static final int tag_view_cell = 2131361807;
    public static final int tag_view_holder = 2131361808;
    public static final int tv_tab_icon = 2131361809;
    public static final int tv_tab_index = 2131361810;
}
