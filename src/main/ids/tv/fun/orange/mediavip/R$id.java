/*
 * Assigns int constants to 260 identifier names, written as two runs that each rise in both name
 * and value. Together they cover 2131296269 to 2131298190, and no value appears twice. Each field
 * is a static final int set from a literal, so Java treats it as a compile-time constant. Other
 * classes compile the number itself into their own code and never read the field at run time, so a
 * changed value here reaches only callers that are recompiled. The class has no methods and holds
 * no mutable state.
 */
package tv.fun.orange.mediavip;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so only the implicit
 * public one exists, and an instance would carry nothing because every member is static.
 */
public final class R$id {
   /**
    * The first run starts here. Values rise strictly from line to line but not always by one:
    * action_context_bar is 2131296302 and action_divider is 2131296304, and 2131296303 is bound to
    * no name in this class. Because all values are distinct, any of them can serve together as
    * case labels in one switch without a duplicate-label error.
    */
   public static final int account_qrcode_layout = 2131296288;
   public static final int account_user_head = 2131296289;
   public static final int account_user_icon = 2131296290;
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
   public static final int agreement_text = 2131296341;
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
   public static final int commodity_item_view = 2131296523;
   public static final int contentPanel = 2131296579;
   public static final int custom = 2131296596;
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
   public static final int gap = 2131296811;
   public static final int home = 2131296896;
   public static final int homeAsUp = 2131296897;
   public static final int icon = 2131296913;
   public static final int icon_group = 2131296916;
   public static final int ifRoom = 2131296917;
   public static final int image = 2131296918;
   public static final int img_arrow = 2131296921;
   public static final int img_discount_left = 2131296924;
   public static final int img_gift_left = 2131296925;
   public static final int img_gift_normal_left = 2131296926;
   public static final int info = 2131296944;
   public static final int inner_recyclerview = 2131296945;
   public static final int item_touch_helper_previous_elevation = 2131296955;
   public static final int left = 2131297019;
   public static final int line1 = 2131297028;
   public static final int line3 = 2131297029;
   public static final int listMode = 2131297030;
   public static final int list_item = 2131297034;
   public static final int ll_display_name = 2131297053;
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
   public static final int pay_tag = 2131297243;
   public static final int progressBar = 2131297437;
   public static final int progress_circular = 2131297440;
   public static final int progress_horizontal = 2131297441;
   public static final int radio = 2131297458;
   public static final int right = 2131297535;
   public static final int right_icon = 2131297537;
   public static final int right_side = 2131297538;
   public static final int rl_vip_price = 2131297592;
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
   public static final int service_description = 2131297660;
   public static final int setting_item_icon_left = 2131297675;
   public static final int setting_item_icon_right = 2131297676;
   public static final int setting_item_value = 2131297677;
   public static final int shortcut = 2131297709;
   public static final int showCustom = 2131297710;
   public static final int showHome = 2131297711;
   public static final int showTitle = 2131297712;
   public static final int spacer = 2131297734;
   public static final int split_action_bar = 2131297766;
   public static final int src_atop = 2131297769;
   public static final int src_in = 2131297770;
   public static final int src_over = 2131297771;
   public static final int start = 2131297775;
   public static final int status_bar_latest_event_content = 2131297780;
   public static final int submenuarrow = 2131297789;
   public static final int submit_area = 2131297791;
   public static final int surface = 2131297804;
   public static final int tabMode = 2131297806;
   public static final int tab_image = 2131297809;
   public static final int tab_layout = 2131297811;
   public static final int tab_title = 2131297815;
   /**
    * The tag_ entries here run 2131297821, 2131297822, 2131297823, then 2131297825, so 2131297824
    * is skipped in both runs.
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
   public static final int titleDividerNoCustom = 2131297875;
   public static final int title_template = 2131297884;
   public static final int top = 2131297887;
   public static final int topPanel = 2131297888;
   public static final int tv_fun_menu = 2131297974;
   public static final int tv_fun_menu_icon = 2131297975;
   public static final int tv_fun_menu_text = 2131297976;
   public static final int up = 2131298087;
   public static final int useLogo = 2131298094;
   public static final int vip_arrow_img = 2131298138;
   public static final int vip_icon = 2131298146;
   public static final int vip_list_rv = 2131298147;
   public static final int vip_multi_package_stub = 2131298148;
   public static final int vip_no_data_icon = 2131298149;
   public static final int vip_package_button = 2131298151;
   public static final int vip_package_container = 2131298152;
   public static final int vip_package_desc = 2131298153;
   public static final int vip_package_icon = 2131298154;
   public static final int vip_package_image = 2131298155;
   public static final int vip_package_name = 2131298156;
   public static final int vip_package_price = 2131298157;
   public static final int vip_package_title = 2131298158;
   public static final int vip_package_valid_time = 2131298159;
   public static final int vip_package_vip_price = 2131298160;
   public static final int vip_packages = 2131298161;
   public static final int vip_price = 2131298162;
   public static final int vip_reload = 2131298164;
   public static final int vip_single_package_stub = 2131298167;
   public static final int vip_sub = 2131298168;
   public static final int vip_tv_id = 2131298169;
   public static final int vip_type = 2131298170;
   public static final int vip_valid_time_info = 2131298172;
   public static final int withText = 2131298188;
   /**
    * wrap_content ends the first run, and its value 2131298190 is the largest in the whole class.
    */
   public static final int wrap_content = 2131298190;
   /**
    * The second run begins here. account is 2131296269, below account_qrcode_layout's 2131296288
    * at the top, so the class as a whole is not in value order. The two runs interleave without
    * collision: merged, account_user_phone_num (2131296291) falls between account_user_icon
    * (2131296290) and action0 (2131296293) from the first run.
    */
   public static final int account = 2131296269;
   public static final int account_children_vip_info = 2131296270;
   public static final int account_children_vip_info_layout = 2131296271;
   public static final int account_head = 2131296272;
   public static final int account_kumiao_vip_info = 2131296273;
   public static final int account_kumiao_vip_info_layout = 2131296274;
   public static final int account_login = 2131296275;
   public static final int account_login_btn_layout = 2131296276;
   public static final int account_login_layout = 2131296277;
   public static final int account_login_stay_btn = 2131296278;
   public static final int account_logout_btn = 2131296279;
   public static final int account_logout_layout = 2131296280;
   public static final int account_movie_vip_info = 2131296281;
   public static final int account_movie_vip_info_layout = 2131296282;
   /**
    * account_open_vip is 2131296284, two above account_movie_vip_info_layout's 2131296282, and
    * 2131296283 is bound to no name in either run.
    */
   public static final int account_open_vip = 2131296284;
   public static final int account_orange_kumiao_vip_info = 2131296285;
   public static final int account_orange_kumiao_vip_info_layout = 2131296286;
   public static final int account_qrcode_img = 2131296287;
   public static final int account_user_phone_num = 2131296291;
   public static final int account_user_vip_icon = 2131296292;
   public static final int agreement_title = 2131296342;
   public static final int aword = 2131296391;
   public static final int background = 2131296394;
   public static final int bonus_receive_qr_code = 2131296413;
   /**
    * cancel is 2131296441, one below cancel_action's 2131296442 in the first run. Using one name
    * where the other was meant still compiles but yields a different number.
    */
   public static final int cancel = 2131296441;
   public static final int confirm_desc = 2131296568;
   public static final int confirm_pay_info = 2131296569;
   public static final int confirm_qrcode = 2131296570;
   public static final int confirm_title = 2131296571;
   public static final int container = 2131296572;
   public static final int content = 2131296578;
   public static final int content_scroll = 2131296582;
   public static final int description = 2131296607;
   /**
    * This dialog_logout is 2131296648, while R$layout has a field with the same simple name
    * holding 2131427605. A reference must therefore name its class to get the intended value.
    */
   public static final int dialog_logout = 2131296648;
   public static final int display_name = 2131296659;
   public static final int end_time = 2131296692;
   public static final int exit_common = 2131296719;
   public static final int exit_with_bonus = 2131296722;
   public static final int exit_with_qrcode = 2131296723;
   public static final int filing_code = 2131296748;
   public static final int img_qrcode_top = 2131296934;
   public static final int memory_unit = 2131297131;
   public static final int name = 2131297167;
   public static final int ok = 2131297207;
   public static final int package_other = 2131297227;
   public static final int pay_cancel_bt = 2131297236;
   public static final int pay_manager = 2131297238;
   public static final int pay_protocol_tv = 2131297241;
   public static final int phone_qr_code_image = 2131297249;
   public static final int phone_qr_code_title = 2131297250;
   public static final int price = 2131297419;
   public static final int qr_code_image = 2131297447;
   public static final int qrcode = 2131297448;
   public static final int qrcode_container = 2131297449;
   public static final int qrcode_cover = 2131297450;
   public static final int qrcode_desc = 2131297451;
   public static final int qrcode_logo = 2131297452;
   public static final int qrcode_price = 2131297453;
   public static final int qrcode_title = 2131297454;
   public static final int qrcode_title_container = 2131297455;
   public static final int qrcode_unit = 2131297456;
   public static final int rl_discount = 2131297543;
   public static final int rl_gift_focus = 2131297546;
   public static final int rl_gift_normal = 2131297547;
   public static final int second_title = 2131297645;
   public static final int service_agreement_text = 2131297657;
   public static final int service_agreement_title = 2131297658;
   /**
    * service_container (2131297659) fills the slot between this run's service_agreement_title
    * (2131297658) and the first run's service_description (2131297660), so the service_ values
    * form one unbroken block split across both runs.
    */
   public static final int service_container = 2131297659;
   public static final int start_time = 2131297778;
   public static final int subscribe_info_tv = 2131297795;
   public static final int terminate_detail = 2131297841;
   public static final int title = 2131297874;
   public static final int title_content = 2131297881;
   public static final int tv_discount_amount = 2131297953;
   public static final int tv_discount_time = 2131297954;
   public static final int tv_gift = 2131297977;
   public static final int tv_gift_normal = 2131297978;
   public static final int tv_pay_succ_award = 2131298025;
   public static final int tv_qrcode_award = 2131298031;
   public static final int vip_badge = 2131298140;
   public static final int vip_commoditys = 2131298142;
   public static final int vip_container = 2131298143;
   public static final int vip_content = 2131298144;
   /**
    * vip_no_data_title (2131298150) lies between vip_no_data_icon (2131298149) and
    * vip_package_button (2131298151) from the first run. This is one of several places where the
    * second run fills gaps in the vip_ values.
    */
   public static final int vip_no_data_title = 2131298150;
   public static final int vip_protocol_title = 2131298163;
   /**
    * vip_right_desc is the second run's largest value at 2131298165, below wrap_content's
    * 2131298190. It sits in the gap between vip_reload (2131298164) and vip_single_package_stub
    * (2131298167).
    */
   public static final int vip_right_desc = 2131298165;
}
