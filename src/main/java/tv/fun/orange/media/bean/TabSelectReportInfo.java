/*
 * Carries five string fields describing a reported operation, together with fixed label constants
 * in two groups, one beginning with LAUNCHER_SETTING and one beginning with PIANO. No code here
 * ties a field to a constant, so callers choose which label goes into which field.
 */
package tv.fun.orange.media.bean;

public class TabSelectReportInfo {
  public String oper_add;
  public String oper_del;
  public String oper_value;
  public String opera_souse;
  public String opera_type;

  /**
   * Each constant is fixed label text; editing one changes the text recorded wherever it is used.
   */
  public static final String LAUNCHER_SETTING = "桌面频道";
  public static final String LAUNCHER_SETTING_SELECT = "桌面频道操作";
  public static final String LAUNCHER_SETTING_POP = "桌面频道弹出";

  public static final String PIANO = "七巧板";
  public static final String PIANO_DEL = "七巧板删除";
  public static final String PIANO_ADD_POP = "添加弹出";
  public static final String PIANO_ADD_SELECT = "添加操作";
  public static final String PIANO_POP = "七巧板弹出";

  public String getOper_add() {
    return oper_add;
  }

  public void setOper_add(String oper_add) {
    this.oper_add = oper_add;
  }

  public String getOper_del() {
    return oper_del;
  }

  public void setOper_del(String oper_del) {
    this.oper_del = oper_del;
  }

  public String getOper_value() {
    return oper_value;
  }

  public void setOper_value(String oper_value) {
    this.oper_value = oper_value;
  }

  public String getOpera_souse() {
    return opera_souse;
  }

  public void setOpera_souse(String opera_souse) {
    this.opera_souse = opera_souse;
  }

  public String getOpera_type() {
    return opera_type;
  }

  public void setOpera_type(String opera_type) {
    this.opera_type = opera_type;
  }
}
