/*
 * Binds each array name to one fixed integer identifier through compile-time constants, which the
 * Java compiler copies into every class that reads them.
 */
package tv.fun.orange.waterfall;

/**
 * Values ascend with gaps, for example 2130903041 followed by 2130903043, so one id cannot be
 * computed from another by counting.
 */
public final class R$array {
    public static final int app_player_guide_tips = 2130903041;
    public static final int child_app_player_guide_tips = 2130903043;
    public static final int clarity_list_huazhu_orange = 2130903046;
    public static final int clarity_list_no_support_4k = 2130903047;
    public static final int clarity_list_support_4k = 2130903048;
    public static final int loading_animator_res = 2130903052;
    public static final int player_guide_tips = 2130903054;
    public static final int video_rate = 2130903060;
    public static final int week_day = 2130903062;
    public static final int wifi_status = 2130903063;
    public static final int youku_app_player_guide_tips = 2130903064;
}
