/*
 * Maps view and menu identifier names to the int IDs that layouts assign and that lookups such as
 * findViewById take. Like the other resource classes here, each field is a compile-time constant
 * that javac inlines into readers, so a change reaches other classes only after they are
 * recompiled. The values rise in name order from 2131296293 to 2131298190 and never repeat. The
 * whole range sits above every drawable value and below every integer and layout value.
 */
package tv.fun.orange.commonres;

/**
 * The class has only constant fields and acts as a namespace. Reading one of its fields uses the
 * inlined number and does not initialize the class.
 */
public final class R$id {
  public static final int action0 = 2131296293;
  
  public static final int action_bar = 2131296294;
  
  public static final int action_bar_activity_content = 2131296295;
  
  public static final int action_bar_container = 2131296296;
  
  public static final int action_bar_root = 2131296297;
  
  public static final int action_bar_spinner = 2131296298;
  
  public static final int action_bar_subtitle = 2131296299;
  
  public static final int action_bar_title = 2131296300;
  
  public static final int action_container = 2131296301;
  
  public static final int action_context_bar = 2131296302;
  
  /**
   * This value skips 2131296303, which comes straight after action_context_bar. An int inside this
   * class's range is therefore not proven to equal any of its fields.
   */
  public static final int action_divider = 2131296304;
  
  public static final int action_image = 2131296305;
  
  public static final int action_menu_divider = 2131296306;
  
  public static final int action_menu_presenter = 2131296307;
  
  public static final int action_mode_bar = 2131296308;
  
  public static final int action_mode_bar_stub = 2131296309;
  
  public static final int action_mode_close_button = 2131296310;
  
  public static final int action_text = 2131296311;
  
  public static final int actions = 2131296312;
  
  public static final int activity_chooser_view_content = 2131296313;
  
  public static final int add = 2131296326;
  
  public static final int alertTitle = 2131296343;
  
  public static final int always = 2131296346;
  
  public static final int beginning = 2131296401;
  
  public static final int bottom = 2131296415;
  
  public static final int buttonPanel = 2131296430;
  
  public static final int cancel_action = 2131296442;
  
  public static final int cell_url = 2131296446;
  
  public static final int checkbox = 2131296457;
  
  public static final int chronometer = 2131296499;
  
  public static final int collapseActionView = 2131296513;
  
  public static final int container = 2131296572;
  
  public static final int contentPanel = 2131296579;
  
  public static final int custom = 2131296596;
  
  /**
   * customPanel and the two custom_btn_item_ entries after it run one apart, 2131296597 to
   * 2131296599.
   */
  public static final int customPanel = 2131296597;
  
  public static final int custom_btn_item_icon = 2131296598;
  
  public static final int custom_btn_item_name = 2131296599;
  
  public static final int decor_content_parent = 2131296601;
  
  public static final int default_activity_button = 2131296602;
  
  public static final int dialog_container = 2131296645;
  
  public static final int disableHome = 2131296656;
  
  public static final int edit_query = 2131296685;
  
  public static final int end = 2131296688;
  
  public static final int end_padder = 2131296691;
  
  public static final int expand_activities_button = 2131296724;
  
  public static final int expanded_menu = 2131296725;
  
  public static final int home = 2131296896;
  
  public static final int homeAsUp = 2131296897;
  
  public static final int icon = 2131296913;
  
  public static final int icon_group = 2131296916;
  
  public static final int ifRoom = 2131296917;
  
  public static final int image = 2131296918;
  
  public static final int info = 2131296944;
  
  public static final int inner_recyclerview = 2131296945;
  
  public static final int item_touch_helper_previous_elevation = 2131296955;
  
  public static final int line1 = 2131297028;
  
  /**
   * line3 is only one above line1 (2131297028 versus 2131297029), and no line2 field sits between
   * them. The digit in a name says nothing about the value.
   */
  public static final int line3 = 2131297029;
  
  public static final int listMode = 2131297030;
  
  public static final int list_item = 2131297034;
  
  public static final int loadingbar_title = 2131297094;
  
  public static final int media_actions = 2131297126;
  
  public static final int message_toast_text = 2131297136;
  
  public static final int middle = 2131297138;
  
  public static final int multiply = 2131297164;
  
  public static final int never = 2131297171;
  
  public static final int none = 2131297194;
  
  public static final int normal = 2131297199;
  
  public static final int notification_background = 2131297200;
  
  public static final int notification_main_column = 2131297201;
  
  public static final int notification_main_column_container = 2131297202;
  
  public static final int parentPanel = 2131297233;
  
  public static final int progressBar = 2131297437;
  
  public static final int progress_circular = 2131297440;
  
  public static final int progress_horizontal = 2131297441;
  
  public static final int radio = 2131297458;
  
  public static final int right_icon = 2131297537;
  
  public static final int right_side = 2131297538;
  
  public static final int screen = 2131297607;
  
  public static final int scrollIndicatorDown = 2131297608;
  
  public static final int scrollIndicatorUp = 2131297609;
  
  public static final int scrollView = 2131297611;
  
  public static final int search_badge = 2131297618;
  
  public static final int search_bar = 2131297619;
  
  public static final int search_button = 2131297620;
  
  public static final int search_close_btn = 2131297622;
  
  public static final int search_edit_frame = 2131297626;
  
  public static final int search_entry = 2131297628;
  
  public static final int search_go_btn = 2131297629;
  
  public static final int search_mag_icon = 2131297633;
  
  public static final int search_plate = 2131297634;
  
  public static final int search_src_text = 2131297639;
  
  public static final int search_voice_btn = 2131297642;
  
  public static final int select_dialog_listview = 2131297646;
  
  public static final int setting_item_icon_left = 2131297675;
  
  public static final int setting_item_icon_right = 2131297676;
  
  public static final int setting_item_value = 2131297677;
  
  public static final int shortcut = 2131297709;
  
  public static final int showCustom = 2131297710;
  
  public static final int showHome = 2131297711;
  
  public static final int showTitle = 2131297712;
  
  public static final int spacer = 2131297734;
  
  public static final int split_action_bar = 2131297766;
  
  /**
   * The three src_ entries are consecutive, 2131297769 to 2131297771.
   */
  public static final int src_atop = 2131297769;
  
  public static final int src_in = 2131297770;
  
  public static final int src_over = 2131297771;
  
  public static final int status_bar_latest_event_content = 2131297780;
  
  public static final int submenuarrow = 2131297789;
  
  public static final int submit_area = 2131297791;
  
  public static final int surface = 2131297804;
  
  public static final int tabMode = 2131297806;
  
  public static final int tab_image = 2131297809;
  
  public static final int tab_layout = 2131297811;
  
  public static final int tab_title = 2131297815;
  
  /**
   * The tag_ entries span 2131297821 to 2131297827 and skip 2131297824. View.setTag(int, Object)
   * throws for keys whose top byte is below 2. Values of this size pass that check, where small
   * literal ints would not.
   */
  public static final int tag_btn_view = 2131297821;
  
  public static final int tag_cell_id = 2131297822;
  
  public static final int tag_cell_url = 2131297823;
  
  public static final int tag_image_state = 2131297825;
  
  public static final int tag_media_info = 2131297826;
  
  public static final int tag_need_asset_img = 2131297827;
  
  public static final int text = 2131297842;
  
  public static final int text2 = 2131297843;
  
  public static final int textSpacerNoButtons = 2131297844;
  
  public static final int textSpacerNoTitle = 2131297845;
  
  public static final int time = 2131297856;
  
  public static final int title = 2131297874;
  
  public static final int titleDividerNoCustom = 2131297875;
  
  public static final int title_template = 2131297884;
  
  public static final int top = 2131297887;
  
  public static final int topPanel = 2131297888;
  
  public static final int tv_fun_menu = 2131297974;
  
  public static final int tv_fun_menu_icon = 2131297975;
  
  public static final int tv_fun_menu_text = 2131297976;
  
  public static final int up = 2131298087;
  
  public static final int useLogo = 2131298094;
  
  public static final int withText = 2131298188;
  
  /**
   * This is the largest id value, 2131298190. The smallest R$integer value, 2131361792, lies above
   * it, keeping the two ranges apart.
   */
  public static final int wrap_content = 2131298190;
}
