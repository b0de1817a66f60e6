/*
 * Maps each array resource name in this package to a unique int identifier, so other code refers
 * to resources through these constants.
 */
package tv.fun.orange.growth;

/**
 * Every field is a compile-time constant, so classes that read one keep the value they were built
 * with until they are rebuilt.
 */
public final class R$array {
    public static final int app_player_guide_tips = 2130903041;
    public static final int box_frames = 2130903042;
    public static final int child_app_player_guide_tips = 2130903043;
    /**
     * Values rise with field order but skip some numbers, so code must not derive one identifier
     * from another by arithmetic.
     */
    public static final int clarity_list_huazhu_orange = 2130903046;
    public static final int clarity_list_no_support_4k = 2130903047;
    public static final int clarity_list_support_4k = 2130903048;
    public static final int dog_upgrade_frame = 2130903050;
    public static final int hand_frames = 2130903051;
    public static final int loading_animator_res = 2130903052;
    public static final int manure_frames = 2130903053;
    public static final int player_guide_tips = 2130903054;
    public static final int push_switch = 2130903055;
    public static final int sex_array = 2130903056;
    public static final int time_lock_time = 2130903057;
    public static final int time_lock_time_text = 2130903058;
    public static final int upgrade_frames = 2130903059;
    public static final int video_rate = 2130903060;
    public static final int watering_frames = 2130903061;
    public static final int week_day = 2130903062;
    public static final int wifi_status = 2130903063;
    public static final int youku_app_player_guide_tips = 2130903064;
}
