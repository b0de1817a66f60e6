/*
 * Holds one int identifier per named style, for code that needs a style or theme as a number. The
 * class has no state that changes and no methods. Every field is a static final int set to a
 * literal, so each is a compile-time constant. The Java compiler copies its value into every class
 * that reads it, and a changed value here reaches those callers only after they are recompiled
 * too. Fields are listed by name in plain character order, and value order sometimes differs, so
 * neither order can be relied on to give the other.
 */
package tv.fun.orange.playerview;

/**
 * Final, so it cannot be subclassed, and it declares no constructor or instance members; callers
 * read the fields statically as R$style.Name. All values lie between 2131623936 and 2131624342,
 * inside the positive int range (at most 2147483647), so none wraps negative. Because they are
 * constants, they can also appear as case labels in a switch.
 */
public final class R$style {
    /**
     * The smallest value in the class, 2131623936. The next field, AlertDialog_AppCompat, is
     * 2131623939, so neighbours in this listing need not differ by exactly one.
     */
    public static final int AccountLoginButtonStyle = 2131623936;
    /**
     * Pairs with the Light variant below at 2131623940, one higher; a base name followed by its
     * _Light name gets consecutive values here.
     */
    public static final int AlertDialog_AppCompat = 2131623939;
    public static final int AlertDialog_AppCompat_Light = 2131623940;
    public static final int Animation_AppCompat_Dialog = 2131623942;
    public static final int Animation_AppCompat_DropDownUp = 2131623943;
    /**
     * The Base_ run that starts here carries its own values, separate from the unprefixed names
     * further down. For example, Base_AlertDialog_AppCompat is 2131623957 while
     * AlertDialog_AppCompat is 2131623939, so a Base_ field cannot be used where the plain one is
     * meant.
     */
    public static final int Base_AlertDialog_AppCompat = 2131623957;
    public static final int Base_AlertDialog_AppCompat_Light = 2131623958;
    public static final int Base_Animation_AppCompat_Dialog = 2131623959;
    public static final int Base_Animation_AppCompat_DropDownUp = 2131623960;
    /**
     * This listing order differs from value order. This field is 2131623962, yet it sits above
     * Base_DialogWindowTitle_AppCompat at 2131623961, because 'B' sorts before '_' when the names
     * are compared character by character.
     */
    public static final int Base_DialogWindowTitleBackground_AppCompat = 2131623962;
    public static final int Base_DialogWindowTitle_AppCompat = 2131623961;
    /**
     * From here the Base_TextAppearance_ values climb by one per entry, from 2131623963 to
     * 2131624009 at the Toolbar title. A new field slotted inside this run would break that even
     * step.
     */
    public static final int Base_TextAppearance_AppCompat = 2131623963;
    public static final int Base_TextAppearance_AppCompat_Body1 = 2131623964;
    public static final int Base_TextAppearance_AppCompat_Body2 = 2131623965;
    public static final int Base_TextAppearance_AppCompat_Button = 2131623966;
    public static final int Base_TextAppearance_AppCompat_Caption = 2131623967;
    public static final int Base_TextAppearance_AppCompat_Display1 = 2131623968;
    public static final int Base_TextAppearance_AppCompat_Display2 = 2131623969;
    public static final int Base_TextAppearance_AppCompat_Display3 = 2131623970;
    public static final int Base_TextAppearance_AppCompat_Display4 = 2131623971;
    public static final int Base_TextAppearance_AppCompat_Headline = 2131623972;
    public static final int Base_TextAppearance_AppCompat_Inverse = 2131623973;
    public static final int Base_TextAppearance_AppCompat_Large = 2131623974;
    public static final int Base_TextAppearance_AppCompat_Large_Inverse = 2131623975;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131623976;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131623977;
    public static final int Base_TextAppearance_AppCompat_Medium = 2131623978;
    public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 2131623979;
    public static final int Base_TextAppearance_AppCompat_Menu = 2131623980;
    public static final int Base_TextAppearance_AppCompat_SearchResult = 2131623981;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2131623982;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 2131623983;
    public static final int Base_TextAppearance_AppCompat_Small = 2131623984;
    public static final int Base_TextAppearance_AppCompat_Small_Inverse = 2131623985;
    public static final int Base_TextAppearance_AppCompat_Subhead = 2131623986;
    public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 2131623987;
    public static final int Base_TextAppearance_AppCompat_Title = 2131623988;
    public static final int Base_TextAppearance_AppCompat_Title_Inverse = 2131623989;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131623990;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131623991;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131623992;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2131623993;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131623994;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131623995;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2131623996;
    public static final int Base_TextAppearance_AppCompat_Widget_Button = 2131623997;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131623998;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 2131623999;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 2131624000;
    public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2131624001;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131624002;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131624003;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131624004;
    public static final int Base_TextAppearance_AppCompat_Widget_Switch = 2131624005;
    public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131624006;
    public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131624007;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131624008;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2131624009;
    /**
     * The Base_ThemeOverlay_ entries (2131624024 to 2131624030) are listed before the Base_Theme_
     * entries but carry higher values. Their names split at "ThemeO" against "Theme_", and 'O'
     * sorts before '_'.
     */
    public static final int Base_ThemeOverlay_AppCompat = 2131624024;
    public static final int Base_ThemeOverlay_AppCompat_ActionBar = 2131624025;
    public static final int Base_ThemeOverlay_AppCompat_Dark = 2131624026;
    public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2131624027;
    public static final int Base_ThemeOverlay_AppCompat_Dialog = 2131624028;
    public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 2131624029;
    public static final int Base_ThemeOverlay_AppCompat_Light = 2131624030;
    /**
     * Base_Theme_ values start at 2131624010, which is 14 below Base_ThemeOverlay_AppCompat, so a
     * range check built from this listing order would pick the wrong bounds.
     */
    public static final int Base_Theme_AppCompat = 2131624010;
    public static final int Base_Theme_AppCompat_CompactMenu = 2131624011;
    public static final int Base_Theme_AppCompat_Dialog = 2131624012;
    /**
     * Another case where value order differs from listing order: DialogWhenLarge is 2131624016,
     * listed above Dialog_Alert at 2131624013 and Dialog_FixedSize and Dialog_MinWidth at
     * 2131624014 and 2131624015. 'W' sorts before '_', so the listing places it first.
     */
    public static final int Base_Theme_AppCompat_DialogWhenLarge = 2131624016;
    public static final int Base_Theme_AppCompat_Dialog_Alert = 2131624013;
    public static final int Base_Theme_AppCompat_Dialog_FixedSize = 2131624014;
    public static final int Base_Theme_AppCompat_Dialog_MinWidth = 2131624015;
    public static final int Base_Theme_AppCompat_Light = 2131624017;
    public static final int Base_Theme_AppCompat_Light_DarkActionBar = 2131624018;
    public static final int Base_Theme_AppCompat_Light_Dialog = 2131624019;
    public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 2131624023;
    public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 2131624020;
    public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2131624021;
    public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 2131624022;
    /**
     * The version-tagged Base entries follow the same split. Here the ThemeOverlay entry,
     * 2131624033, is listed before the two Theme_ entries at 2131624031 and 2131624032.
     */
    public static final int Base_V11_ThemeOverlay_AppCompat_Dialog = 2131624033;
    public static final int Base_V11_Theme_AppCompat_Dialog = 2131624031;
    public static final int Base_V11_Theme_AppCompat_Light_Dialog = 2131624032;
    public static final int Base_V12_Widget_AppCompat_AutoCompleteTextView = 2131624034;
    public static final int Base_V12_Widget_AppCompat_EditText = 2131624035;
    public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 2131624040;
    public static final int Base_V21_Theme_AppCompat = 2131624036;
    public static final int Base_V21_Theme_AppCompat_Dialog = 2131624037;
    public static final int Base_V21_Theme_AppCompat_Light = 2131624038;
    public static final int Base_V21_Theme_AppCompat_Light_Dialog = 2131624039;
    public static final int Base_V22_Theme_AppCompat = 2131624041;
    public static final int Base_V22_Theme_AppCompat_Light = 2131624042;
    public static final int Base_V23_Theme_AppCompat = 2131624043;
    public static final int Base_V23_Theme_AppCompat_Light = 2131624044;
    /**
     * Again the ThemeOverlay entry, 2131624049, is listed ahead of the Theme_ entries numbered
     * 2131624045 to 2131624048 that follow it.
     */
    public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 2131624049;
    public static final int Base_V7_Theme_AppCompat = 2131624045;
    public static final int Base_V7_Theme_AppCompat_Dialog = 2131624046;
    public static final int Base_V7_Theme_AppCompat_Light = 2131624047;
    public static final int Base_V7_Theme_AppCompat_Light_Dialog = 2131624048;
    public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2131624050;
    public static final int Base_V7_Widget_AppCompat_EditText = 2131624051;
    /**
     * The Base_Widget_ run starts at 2131624052 and ends at 2131624108 with the toolbar navigation
     * button. It is the last Base_ run before the unprefixed custom names.
     */
    public static final int Base_Widget_AppCompat_ActionBar = 2131624052;
    public static final int Base_Widget_AppCompat_ActionBar_Solid = 2131624053;
    public static final int Base_Widget_AppCompat_ActionBar_TabBar = 2131624054;
    public static final int Base_Widget_AppCompat_ActionBar_TabText = 2131624055;
    public static final int Base_Widget_AppCompat_ActionBar_TabView = 2131624056;
    public static final int Base_Widget_AppCompat_ActionButton = 2131624057;
    public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 2131624058;
    public static final int Base_Widget_AppCompat_ActionButton_Overflow = 2131624059;
    public static final int Base_Widget_AppCompat_ActionMode = 2131624060;
    public static final int Base_Widget_AppCompat_ActivityChooserView = 2131624061;
    public static final int Base_Widget_AppCompat_AutoCompleteTextView = 2131624062;
    public static final int Base_Widget_AppCompat_Button = 2131624063;
    /**
     * ButtonBar is 2131624069, but the Button_ variants listed after it take 2131624064 to
     * 2131624068. "ButtonB" is compared with "Button_", and 'B' sorts first, so the name listing
     * and the numbering disagree.
     */
    public static final int Base_Widget_AppCompat_ButtonBar = 2131624069;
    public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 2131624070;
    public static final int Base_Widget_AppCompat_Button_Borderless = 2131624064;
    public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 2131624065;
    public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131624066;
    public static final int Base_Widget_AppCompat_Button_Colored = 2131624067;
    public static final int Base_Widget_AppCompat_Button_Small = 2131624068;
    public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 2131624071;
    public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 2131624072;
    public static final int Base_Widget_AppCompat_CompoundButton_Switch = 2131624073;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle = 2131624074;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 2131624075;
    public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 2131624076;
    public static final int Base_Widget_AppCompat_EditText = 2131624077;
    public static final int Base_Widget_AppCompat_ImageButton = 2131624078;
    public static final int Base_Widget_AppCompat_Light_ActionBar = 2131624079;
    public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 2131624080;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 2131624081;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 2131624082;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131624083;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 2131624084;
    public static final int Base_Widget_AppCompat_Light_PopupMenu = 2131624085;
    public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 2131624086;
    public static final int Base_Widget_AppCompat_ListMenuView = 2131624087;
    public static final int Base_Widget_AppCompat_ListPopupWindow = 2131624088;
    public static final int Base_Widget_AppCompat_ListView = 2131624089;
    public static final int Base_Widget_AppCompat_ListView_DropDown = 2131624090;
    public static final int Base_Widget_AppCompat_ListView_Menu = 2131624091;
    public static final int Base_Widget_AppCompat_PopupMenu = 2131624092;
    public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 2131624093;
    public static final int Base_Widget_AppCompat_PopupWindow = 2131624094;
    public static final int Base_Widget_AppCompat_ProgressBar = 2131624095;
    public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 2131624096;
    public static final int Base_Widget_AppCompat_RatingBar = 2131624097;
    public static final int Base_Widget_AppCompat_RatingBar_Indicator = 2131624098;
    public static final int Base_Widget_AppCompat_RatingBar_Small = 2131624099;
    public static final int Base_Widget_AppCompat_SearchView = 2131624100;
    public static final int Base_Widget_AppCompat_SearchView_ActionBar = 2131624101;
    public static final int Base_Widget_AppCompat_SeekBar = 2131624102;
    public static final int Base_Widget_AppCompat_SeekBar_Discrete = 2131624103;
    public static final int Base_Widget_AppCompat_Spinner = 2131624104;
    public static final int Base_Widget_AppCompat_Spinner_Underlined = 2131624105;
    public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 2131624106;
    public static final int Base_Widget_AppCompat_Toolbar = 2131624107;
    public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 2131624108;
    /**
     * The entries from Child_Black_Dialog to PaySuccDialogTheme have no shared prefix and are
     * spread thinly in value. For example, 2131624110, 2131624115 and 2131624118 are the first
     * three, so no arithmetic relation between them should be assumed.
     */
    public static final int Child_Black_Dialog = 2131624110;
    public static final int Custom_Dialog = 2131624115;
    public static final int ExitDialogTheme = 2131624118;
    public static final int FullScreenTheme = 2131624121;
    public static final int LoadingDialogAnimator = 2131624122;
    public static final int MenuDialog_Fullscreen = 2131624123;
    public static final int NetDialog = 2131624124;
    public static final int Network_Top_Tips = 2131624125;
    public static final int Open_Account_Dialog = 2131624127;
    /**
     * This name mixes a digit and upper-case words, and its value is 2131624128. It is used
     * exactly as written, and code that looks it up refers to this field by this exact name.
     */
    public static final int OrangeBaseDialogStyle_8_PRESENT_DIM = 2131624128;
    public static final int PayConfirmDialogTheme = 2131624130;
    public static final int PaySuccDialogTheme = 2131624131;
    /**
     * The Platform_ entries run from 2131624132 to 2131624145 in the same order as the listing.
     * Each base name sits directly before its _Light counterpart with a value one higher, for
     * example V21 at 2131624141 and V21 Light at 2131624142.
     */
    public static final int Platform_AppCompat = 2131624132;
    public static final int Platform_AppCompat_Light = 2131624133;
    public static final int Platform_ThemeOverlay_AppCompat = 2131624134;
    public static final int Platform_ThemeOverlay_AppCompat_Dark = 2131624135;
    public static final int Platform_ThemeOverlay_AppCompat_Light = 2131624136;
    public static final int Platform_V11_AppCompat = 2131624137;
    public static final int Platform_V11_AppCompat_Light = 2131624138;
    public static final int Platform_V14_AppCompat = 2131624139;
    public static final int Platform_V14_AppCompat_Light = 2131624140;
    public static final int Platform_V21_AppCompat = 2131624141;
    public static final int Platform_V21_AppCompat_Light = 2131624142;
    public static final int Platform_V25_AppCompat = 2131624143;
    public static final int Platform_V25_AppCompat_Light = 2131624144;
    public static final int Platform_Widget_AppCompat_Spinner = 2131624145;
    /**
     * The RtlOverlay_ and RtlUnderlay_ entries span 2131624148 to 2131624161, but not in listing
     * order, as the SearchView entry further down shows.
     */
    public static final int RtlOverlay_DialogWindowTitle_AppCompat = 2131624148;
    public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 2131624149;
    public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 2131624150;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 2131624151;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 2131624152;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 2131624153;
    /**
     * SearchView_MagIcon is 2131624159, yet it is listed before the Search_DropDown entries at
     * 2131624154 to 2131624158. 'V' sorts before '_', so by value this one comes after that whole
     * group.
     */
    public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2131624159;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 2131624154;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 2131624155;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 2131624156;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 2131624157;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2131624158;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 2131624160;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 2131624161;
    /**
     * The only entry between the Rtl group and TextAppearance_, at 2131624162, one below the next
     * run.
     */
    public static final int ServiceDescButtonStyle = 2131624162;
    /**
     * The TextAppearance_ run climbs by exactly one per entry, from 2131624163 here to 2131624227
     * at the toolbar title. Code may step through that range in order, but only while no entry is
     * added or removed inside it.
     */
    public static final int TextAppearance_AppCompat = 2131624163;
    public static final int TextAppearance_AppCompat_Body1 = 2131624164;
    public static final int TextAppearance_AppCompat_Body2 = 2131624165;
    public static final int TextAppearance_AppCompat_Button = 2131624166;
    public static final int TextAppearance_AppCompat_Caption = 2131624167;
    public static final int TextAppearance_AppCompat_Display1 = 2131624168;
    public static final int TextAppearance_AppCompat_Display2 = 2131624169;
    public static final int TextAppearance_AppCompat_Display3 = 2131624170;
    public static final int TextAppearance_AppCompat_Display4 = 2131624171;
    public static final int TextAppearance_AppCompat_Headline = 2131624172;
    public static final int TextAppearance_AppCompat_Inverse = 2131624173;
    public static final int TextAppearance_AppCompat_Large = 2131624174;
    public static final int TextAppearance_AppCompat_Large_Inverse = 2131624175;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2131624176;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 2131624177;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131624178;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131624179;
    public static final int TextAppearance_AppCompat_Medium = 2131624180;
    public static final int TextAppearance_AppCompat_Medium_Inverse = 2131624181;
    public static final int TextAppearance_AppCompat_Menu = 2131624182;
    /**
     * The Notification entries, 2131624183 to 2131624192, interleave each base name with its
     * _Media form. For example, Info is 2131624184 and Info_Media is 2131624185, so a _Media value
     * is always its base value plus one within this block.
     */
    public static final int TextAppearance_AppCompat_Notification = 2131624183;
    public static final int TextAppearance_AppCompat_Notification_Info = 2131624184;
    public static final int TextAppearance_AppCompat_Notification_Info_Media = 2131624185;
    public static final int TextAppearance_AppCompat_Notification_Line2 = 2131624186;
    public static final int TextAppearance_AppCompat_Notification_Line2_Media = 2131624187;
    public static final int TextAppearance_AppCompat_Notification_Media = 2131624188;
    public static final int TextAppearance_AppCompat_Notification_Time = 2131624189;
    public static final int TextAppearance_AppCompat_Notification_Time_Media = 2131624190;
    public static final int TextAppearance_AppCompat_Notification_Title = 2131624191;
    public static final int TextAppearance_AppCompat_Notification_Title_Media = 2131624192;
    public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 2131624193;
    public static final int TextAppearance_AppCompat_SearchResult_Title = 2131624194;
    public static final int TextAppearance_AppCompat_Small = 2131624195;
    public static final int TextAppearance_AppCompat_Small_Inverse = 2131624196;
    public static final int TextAppearance_AppCompat_Subhead = 2131624197;
    public static final int TextAppearance_AppCompat_Subhead_Inverse = 2131624198;
    public static final int TextAppearance_AppCompat_Title = 2131624199;
    public static final int TextAppearance_AppCompat_Title_Inverse = 2131624200;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131624201;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131624202;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131624203;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 2131624204;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131624205;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131624206;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2131624207;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 2131624208;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2131624209;
    public static final int TextAppearance_AppCompat_Widget_Button = 2131624210;
    public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131624211;
    public static final int TextAppearance_AppCompat_Widget_Button_Colored = 2131624212;
    public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 2131624213;
    public static final int TextAppearance_AppCompat_Widget_DropDownItem = 2131624214;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131624215;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131624216;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131624217;
    public static final int TextAppearance_AppCompat_Widget_Switch = 2131624218;
    public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131624219;
    /**
     * The StatusBar_EventContent entries, 2131624220 to 2131624224, continue the one-step run
     * without a gap after the AppCompat text appearances.
     */
    public static final int TextAppearance_StatusBar_EventContent = 2131624220;
    public static final int TextAppearance_StatusBar_EventContent_Info = 2131624221;
    public static final int TextAppearance_StatusBar_EventContent_Line2 = 2131624222;
    public static final int TextAppearance_StatusBar_EventContent_Time = 2131624223;
    public static final int TextAppearance_StatusBar_EventContent_Title = 2131624224;
    public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131624225;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131624226;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 2131624227;
    /**
     * ThemeOverlay_ entries take 2131624249 to 2131624255, above every Theme_ entry below them,
     * which spans 2131624228 to 2131624248. The same 'O'-before-'_' split as in the Base_ group
     * puts them first in the listing.
     */
    public static final int ThemeOverlay_AppCompat = 2131624249;
    public static final int ThemeOverlay_AppCompat_ActionBar = 2131624250;
    public static final int ThemeOverlay_AppCompat_Dark = 2131624251;
    public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 2131624252;
    public static final int ThemeOverlay_AppCompat_Dialog = 2131624253;
    public static final int ThemeOverlay_AppCompat_Dialog_Alert = 2131624254;
    public static final int ThemeOverlay_AppCompat_Light = 2131624255;
    public static final int Theme_AppCompat = 2131624228;
    public static final int Theme_AppCompat_CompactMenu = 2131624229;
    /**
     * The DayNight entries take 2131624230 to 2131624236. Within them, DialogWhenLarge at
     * 2131624235 is listed before Dialog_Alert at 2131624233 and Dialog_MinWidth at 2131624234.
     */
    public static final int Theme_AppCompat_DayNight = 2131624230;
    public static final int Theme_AppCompat_DayNight_DarkActionBar = 2131624231;
    public static final int Theme_AppCompat_DayNight_Dialog = 2131624232;
    public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 2131624235;
    public static final int Theme_AppCompat_DayNight_Dialog_Alert = 2131624233;
    public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 2131624234;
    public static final int Theme_AppCompat_DayNight_NoActionBar = 2131624236;
    public static final int Theme_AppCompat_Dialog = 2131624237;
    /**
     * Same pattern outside DayNight: DialogWhenLarge is 2131624240, listed ahead of Dialog_Alert
     * at 2131624238 and Dialog_MinWidth at 2131624239.
     */
    public static final int Theme_AppCompat_DialogWhenLarge = 2131624240;
    public static final int Theme_AppCompat_Dialog_Alert = 2131624238;
    public static final int Theme_AppCompat_Dialog_MinWidth = 2131624239;
    public static final int Theme_AppCompat_Light = 2131624241;
    public static final int Theme_AppCompat_Light_DarkActionBar = 2131624242;
    public static final int Theme_AppCompat_Light_Dialog = 2131624243;
    public static final int Theme_AppCompat_Light_DialogWhenLarge = 2131624246;
    public static final int Theme_AppCompat_Light_Dialog_Alert = 2131624244;
    public static final int Theme_AppCompat_Light_Dialog_MinWidth = 2131624245;
    public static final int Theme_AppCompat_Light_NoActionBar = 2131624247;
    public static final int Theme_AppCompat_NoActionBar = 2131624248;
    /**
     * Sits alone between the Theme_ and Widget_ runs at 2131624256. The Widget_ run then starts at
     * 2131624258, so values here are not contiguous across groups.
     */
    public static final int Transparent_Dialog_Fullscreen = 2131624256;
    /**
     * The Widget_ run spans 2131624258 to 2131624331. Its ends match the listing, but its middle
     * does not step by one per entry, as the ButtonBar entries show.
     */
    public static final int Widget_AppCompat_ActionBar = 2131624258;
    public static final int Widget_AppCompat_ActionBar_Solid = 2131624259;
    public static final int Widget_AppCompat_ActionBar_TabBar = 2131624260;
    public static final int Widget_AppCompat_ActionBar_TabText = 2131624261;
    public static final int Widget_AppCompat_ActionBar_TabView = 2131624262;
    public static final int Widget_AppCompat_ActionButton = 2131624263;
    public static final int Widget_AppCompat_ActionButton_CloseMode = 2131624264;
    public static final int Widget_AppCompat_ActionButton_Overflow = 2131624265;
    public static final int Widget_AppCompat_ActionMode = 2131624266;
    public static final int Widget_AppCompat_ActivityChooserView = 2131624267;
    public static final int Widget_AppCompat_AutoCompleteTextView = 2131624268;
    public static final int Widget_AppCompat_Button = 2131624269;
    /**
     * Widget_AppCompat_ButtonBar is 2131624275, listed before the Button_ variants at 2131624270
     * to 2131624274, for the same 'B' before '_' reason as in the Base_ group.
     */
    public static final int Widget_AppCompat_ButtonBar = 2131624275;
    public static final int Widget_AppCompat_ButtonBar_AlertDialog = 2131624276;
    public static final int Widget_AppCompat_Button_Borderless = 2131624270;
    public static final int Widget_AppCompat_Button_Borderless_Colored = 2131624271;
    public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131624272;
    public static final int Widget_AppCompat_Button_Colored = 2131624273;
    public static final int Widget_AppCompat_Button_Small = 2131624274;
    public static final int Widget_AppCompat_CompoundButton_CheckBox = 2131624277;
    public static final int Widget_AppCompat_CompoundButton_RadioButton = 2131624278;
    public static final int Widget_AppCompat_CompoundButton_Switch = 2131624279;
    public static final int Widget_AppCompat_DrawerArrowToggle = 2131624280;
    public static final int Widget_AppCompat_DropDownItem_Spinner = 2131624281;
    public static final int Widget_AppCompat_EditText = 2131624282;
    public static final int Widget_AppCompat_ImageButton = 2131624283;
    public static final int Widget_AppCompat_Light_ActionBar = 2131624284;
    public static final int Widget_AppCompat_Light_ActionBar_Solid = 2131624285;
    /**
     * The _Inverse forms follow their base names with values one higher. For example, Solid is
     * 2131624285 and Solid_Inverse is 2131624286, and TabBar is 2131624287 and TabBar_Inverse is
     * 2131624288.
     */
    public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2131624286;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar = 2131624287;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2131624288;
    public static final int Widget_AppCompat_Light_ActionBar_TabText = 2131624289;
    public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131624290;
    public static final int Widget_AppCompat_Light_ActionBar_TabView = 2131624291;
    public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2131624292;
    public static final int Widget_AppCompat_Light_ActionButton = 2131624293;
    public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 2131624294;
    public static final int Widget_AppCompat_Light_ActionButton_Overflow = 2131624295;
    public static final int Widget_AppCompat_Light_ActionMode_Inverse = 2131624296;
    public static final int Widget_AppCompat_Light_ActivityChooserView = 2131624297;
    public static final int Widget_AppCompat_Light_AutoCompleteTextView = 2131624298;
    public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 2131624299;
    public static final int Widget_AppCompat_Light_ListPopupWindow = 2131624300;
    public static final int Widget_AppCompat_Light_ListView_DropDown = 2131624301;
    public static final int Widget_AppCompat_Light_PopupMenu = 2131624302;
    public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 2131624303;
    public static final int Widget_AppCompat_Light_SearchView = 2131624304;
    public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2131624305;
    public static final int Widget_AppCompat_ListMenuView = 2131624306;
    public static final int Widget_AppCompat_ListPopupWindow = 2131624307;
    public static final int Widget_AppCompat_ListView = 2131624308;
    public static final int Widget_AppCompat_ListView_DropDown = 2131624309;
    public static final int Widget_AppCompat_ListView_Menu = 2131624310;
    /**
     * The two Notification widget entries, 2131624311 and 2131624312, have no Base_ counterparts
     * in this class, unlike most Widget_ names.
     */
    public static final int Widget_AppCompat_NotificationActionContainer = 2131624311;
    public static final int Widget_AppCompat_NotificationActionText = 2131624312;
    public static final int Widget_AppCompat_PopupMenu = 2131624313;
    public static final int Widget_AppCompat_PopupMenu_Overflow = 2131624314;
    public static final int Widget_AppCompat_PopupWindow = 2131624315;
    public static final int Widget_AppCompat_ProgressBar = 2131624316;
    public static final int Widget_AppCompat_ProgressBar_Horizontal = 2131624317;
    public static final int Widget_AppCompat_RatingBar = 2131624318;
    public static final int Widget_AppCompat_RatingBar_Indicator = 2131624319;
    public static final int Widget_AppCompat_RatingBar_Small = 2131624320;
    public static final int Widget_AppCompat_SearchView = 2131624321;
    public static final int Widget_AppCompat_SearchView_ActionBar = 2131624322;
    public static final int Widget_AppCompat_SeekBar = 2131624323;
    public static final int Widget_AppCompat_SeekBar_Discrete = 2131624324;
    public static final int Widget_AppCompat_Spinner = 2131624325;
    public static final int Widget_AppCompat_Spinner_DropDown = 2131624326;
    public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 2131624327;
    public static final int Widget_AppCompat_Spinner_Underlined = 2131624328;
    public static final int Widget_AppCompat_TextView_SpinnerItem = 2131624329;
    public static final int Widget_AppCompat_Toolbar = 2131624330;
    public static final int Widget_AppCompat_Toolbar_Button_Navigation = 2131624331;
    /**
     * The two lower-case names come last because lower-case letters sort after every upper-case
     * letter, and their values, 2131624341 and 2131624342, are the two largest here. Between them,
     * "loadingD" sorts before "loading_", which matches their value order.
     */
    public static final int loadingDialogStyle = 2131624341;
    /**
     * The largest value in the class, 2131624342. It differs from loadingDialogStyle above only in
     * case and underscores, so a caller must pick the intended field by its exact name.
     */
    public static final int loading_dialog = 2131624342;
}
