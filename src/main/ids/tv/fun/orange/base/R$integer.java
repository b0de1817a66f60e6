/*
 * Gives nineteen names fixed int identifiers that share the upper bytes 0x7f0a, so code can pass
 * each value wherever an integer resource key is expected.
 */
package tv.fun.orange.base;

public final class R$integer {
  /**
   * Each field is a compile-time constant that javac inlines into the classes that read it, so a
   * changed value reaches a caller only after it is rebuilt. Indices run from 0x0000 to 0x0012
   * without gaps.
   */
  public static final int abc_config_activityDefaultDur=0x7f0a0000;
  public static final int abc_config_activityShortDur=0x7f0a0001;
  public static final int action_data_key=0x7f0a0002;
  public static final int btn_tag_state=0x7f0a0003;
  public static final int cancel_button_image_alpha=0x7f0a0004;
  public static final int config_toastDefaultGravity=0x7f0a0005;
  public static final int detail_language_key=0x7f0a0006;
  public static final int image_mem_key=0x7f0a0007;
  public static final int prize_url_key=0x7f0a0008;
  public static final int recycler_view_position=0x7f0a0009;
  public static final int status_bar_notification_info_maxnum=0x7f0a000a;
  public static final int tag_animator=0x7f0a000b;
  public static final int tag_cell_style=0x7f0a000c;
  public static final int tag_cell_type=0x7f0a000d;
  public static final int tag_preview=0x7f0a000e;
  public static final int tag_view_cell=0x7f0a000f;
  public static final int tag_view_holder=0x7f0a0010;
  public static final int tv_tab_icon=0x7f0a0011;
  public static final int tv_tab_index=0x7f0a0012;
}
