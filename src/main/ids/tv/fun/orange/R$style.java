/*
 * Holds the integer identifiers for the app's style and theme resources, one public static final
 * int per style, so code can name a style by constant instead of by string. The class keeps no
 * state and has no methods; callers read a constant directly and can pass it wherever the Android
 * framework takes a style or theme resource id. The values run from 2131623936 to 2131624346, and
 * the fields are listed broadly by name, which is not the same as numeric order. Each field is a
 * compile-time constant, so other classes that read one get the number copied in when they
 * compile, and they must be rebuilt whenever these values change.
 */
package tv.fun.orange;

/**
 * Declared final and holding only static constants, so nothing is gained by subclassing or
 * creating an instance. Code refers to it as R$style. Every field is a compile-time constant, so
 * it can be used in a switch case label.
 */
public final class R$style {
    /**
     * Smallest value in the class. Counting up from here, each style in numeric order takes the
     * next integer, so ActivityTranslucent is 2131623936 + 1 = 2131623937 and AdDialogStyle is
     * 2131623938.
     */
    public static final int AccountLoginButtonStyle = 2131623936;
    public static final int ActivityTranslucent = 2131623937;
    public static final int AdDialogStyle = 2131623938;
    public static final int AlertDialog_AppCompat = 2131623939;
    public static final int AlertDialog_AppCompat_Light = 2131623940;
    public static final int Anchor_Guess_Dialog_Style = 2131623941;
    public static final int Animation_AppCompat_Dialog = 2131623942;
    /**
     * Holds 2131623943, but the next field holds 2131623946, and no field in this class holds
     * 2131623944 or 2131623945. An id found by adding an offset to a known constant can therefore
     * land on a number that has no field here.
     */
    public static final int Animation_AppCompat_DropDownUp = 2131623943;
    public static final int AppCommonTheme = 2131623946;
    public static final int AppHomeChanghongTheme = 2131623947;
    public static final int AppHomeGuiZhouGDTheme = 2131623948;
    public static final int AppHomeHenanyouxianTheme = 2131623949;
    public static final int AppHomeSxbcTheme = 2131623950;
    /**
     * Each of the neighbouring App*Theme fields is a separate style with its own value, from
     * 2131623946 to 2131623954. Choosing between them means choosing which constant to pass; none
     * of them is derived from another.
     */
    public static final int AppHomeTheme = 2131623951;
    public static final int AppHomeToptechPandaTheme = 2131623952;
    public static final int AppLNTVSplashTheme = 2131623953;
    public static final int AppTheme = 2131623954;
    public static final int AppUpgradeDialogStyle = 2131623955;
    public static final int AppUpgradeDialogStyleTheme = 2131623956;
    public static final int Base_AlertDialog_AppCompat = 2131623957;
    public static final int Base_AlertDialog_AppCompat_Light = 2131623958;
    public static final int Base_Animation_AppCompat_Dialog = 2131623959;
    public static final int Base_Animation_AppCompat_DropDownUp = 2131623960;
    /**
     * Listed before Base_DialogWindowTitle_AppCompat but holds the larger value, 2131623962
     * against 2131623961. Walking these fields in declaration order does not give ascending ids,
     * so code must not assume that a field's position matches its value.
     */
    public static final int Base_DialogWindowTitleBackground_AppCompat = 2131623962;
    public static final int Base_DialogWindowTitle_AppCompat = 2131623961;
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
    public static final int Base_Theme_AppCompat = 2131624010;
    public static final int Base_Theme_AppCompat_CompactMenu = 2131624011;
    public static final int Base_Theme_AppCompat_Dialog = 2131624012;
    /**
     * Placed first among the Dialog themes in the file, yet its value 2131624016 comes after the
     * three Base_Theme_AppCompat_Dialog_ variants, which hold 2131624013 to 2131624015 and
     * directly follow Base_Theme_AppCompat_Dialog at 2131624012.
     */
    public static final int Base_Theme_AppCompat_DialogWhenLarge = 2131624016;
    public static final int Base_Theme_AppCompat_Dialog_Alert = 2131624013;
    public static final int Base_Theme_AppCompat_Dialog_FixedSize = 2131624014;
    public static final int Base_Theme_AppCompat_Dialog_MinWidth = 2131624015;
    public static final int Base_Theme_AppCompat_Light = 2131624017;
    public static final int Base_Theme_AppCompat_Light_DarkActionBar = 2131624018;
    public static final int Base_Theme_AppCompat_Light_Dialog = 2131624019;
    /**
     * Same pattern as the dark dialog group: 2131624023 follows the Light_Dialog_ variants at
     * 2131624020 to 2131624022, even though this line comes before them.
     */
    public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 2131624023;
    public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 2131624020;
    public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2131624021;
    public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 2131624022;
    public static final int Base_ThemeOverlay_AppCompat = 2131624024;
    public static final int Base_ThemeOverlay_AppCompat_ActionBar = 2131624025;
    public static final int Base_ThemeOverlay_AppCompat_Dark = 2131624026;
    public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2131624027;
    public static final int Base_ThemeOverlay_AppCompat_Dialog = 2131624028;
    public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 2131624029;
    public static final int Base_ThemeOverlay_AppCompat_Light = 2131624030;
    public static final int Base_V11_Theme_AppCompat_Dialog = 2131624031;
    public static final int Base_V11_Theme_AppCompat_Light_Dialog = 2131624032;
    public static final int Base_V11_ThemeOverlay_AppCompat_Dialog = 2131624033;
    public static final int Base_V12_Widget_AppCompat_AutoCompleteTextView = 2131624034;
    public static final int Base_V12_Widget_AppCompat_EditText = 2131624035;
    public static final int Base_V21_Theme_AppCompat = 2131624036;
    public static final int Base_V21_Theme_AppCompat_Dialog = 2131624037;
    public static final int Base_V21_Theme_AppCompat_Light = 2131624038;
    public static final int Base_V21_Theme_AppCompat_Light_Dialog = 2131624039;
    public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 2131624040;
    public static final int Base_V22_Theme_AppCompat = 2131624041;
    public static final int Base_V22_Theme_AppCompat_Light = 2131624042;
    public static final int Base_V23_Theme_AppCompat = 2131624043;
    public static final int Base_V23_Theme_AppCompat_Light = 2131624044;
    public static final int Base_V7_Theme_AppCompat = 2131624045;
    public static final int Base_V7_Theme_AppCompat_Dialog = 2131624046;
    public static final int Base_V7_Theme_AppCompat_Light = 2131624047;
    public static final int Base_V7_Theme_AppCompat_Light_Dialog = 2131624048;
    public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 2131624049;
    public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2131624050;
    public static final int Base_V7_Widget_AppCompat_EditText = 2131624051;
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
     * ButtonBar is listed ahead of the five Button_ variants, but numerically those variants take
     * 2131624064 to 2131624068 first. ButtonBar then gets 2131624069 and ButtonBar_AlertDialog
     * gets 2131624070, and CompoundButton_CheckBox continues at 2131624071.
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
    /**
     * Holds 2131624108, and the next field holds 2131624110. No field in this class holds
     * 2131624109, which is the only other gap in the range besides the one after
     * Animation_AppCompat_DropDownUp.
     */
    public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 2131624108;
    public static final int Child_Black_Dialog = 2131624110;
    public static final int CommonAdvertDialog = 2131624111;
    public static final int CommonTreasureDialogStyle = 2131624112;
    public static final int CookStepDialogTheme = 2131624113;
    public static final int CustomHomeTheme = 2131624114;
    public static final int Custom_Dialog = 2131624115;
    public static final int DialogButton = 2131624116;
    public static final int Dialog_Fullscreen = 2131624117;
    public static final int ExitDialogTheme = 2131624118;
    public static final int Exit_App_Dialog = 2131624119;
    public static final int FavoriteButtonStyle = 2131624120;
    public static final int FullScreenTheme = 2131624121;
    public static final int LoadingDialogAnimator = 2131624122;
    public static final int MenuDialog_Fullscreen = 2131624123;
    public static final int NetDialog = 2131624124;
    public static final int Network_Top_Tips = 2131624125;
    public static final int Novice_Guide_Dialog = 2131624126;
    public static final int Open_Account_Dialog = 2131624127;
    public static final int OrangeBaseDialogStyle_8_PRESENT_DIM = 2131624128;
    public static final int Parents_Center_Dialog = 2131624129;
    public static final int PayConfirmDialogTheme = 2131624130;
    public static final int PaySuccDialogTheme = 2131624131;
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
    public static final int PlayLockDialog = 2131624146;
    public static final int PolicyProtocolDialog = 2131624147;
    public static final int RtlOverlay_DialogWindowTitle_AppCompat = 2131624148;
    public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 2131624149;
    public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 2131624150;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 2131624151;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 2131624152;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 2131624153;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 2131624154;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 2131624155;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 2131624156;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 2131624157;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2131624158;
    public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2131624159;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 2131624160;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 2131624161;
    public static final int ServiceDescButtonStyle = 2131624162;
    /**
     * This TextAppearance_AppCompat block mirrors the Base_TextAppearance_AppCompat block earlier
     * in the file name for name, but each entry has its own value. For example,
     * TextAppearance_AppCompat_Body1 is 2131624164 and Base_TextAppearance_AppCompat_Body1 is
     * 2131623964, so the two are not interchangeable.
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
    public static final int TextAppearance_StatusBar_EventContent = 2131624220;
    public static final int TextAppearance_StatusBar_EventContent_Info = 2131624221;
    public static final int TextAppearance_StatusBar_EventContent_Line2 = 2131624222;
    public static final int TextAppearance_StatusBar_EventContent_Time = 2131624223;
    public static final int TextAppearance_StatusBar_EventContent_Title = 2131624224;
    public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131624225;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131624226;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 2131624227;
    public static final int Theme_AppCompat = 2131624228;
    public static final int Theme_AppCompat_CompactMenu = 2131624229;
    /**
     * In the DayNight group, DialogWhenLarge holds 2131624235. Dialog_Alert (2131624233) and
     * Dialog_MinWidth (2131624234) come after it in the file but sit below it numerically, and
     * NoActionBar resumes the sequence at 2131624236.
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
     * Holds 2131624240, after Dialog_Alert at 2131624238 and Dialog_MinWidth at 2131624239 even
     * though it is listed before them. Theme_AppCompat_Light then resumes at 2131624241.
     */
    public static final int Theme_AppCompat_DialogWhenLarge = 2131624240;
    public static final int Theme_AppCompat_Dialog_Alert = 2131624238;
    public static final int Theme_AppCompat_Dialog_MinWidth = 2131624239;
    public static final int Theme_AppCompat_Light = 2131624241;
    public static final int Theme_AppCompat_Light_DarkActionBar = 2131624242;
    public static final int Theme_AppCompat_Light_Dialog = 2131624243;
    /**
     * The light DialogWhenLarge theme repeats the same out-of-order placement, with 2131624246
     * listed ahead of 2131624244 and 2131624245.
     */
    public static final int Theme_AppCompat_Light_DialogWhenLarge = 2131624246;
    public static final int Theme_AppCompat_Light_Dialog_Alert = 2131624244;
    public static final int Theme_AppCompat_Light_Dialog_MinWidth = 2131624245;
    public static final int Theme_AppCompat_Light_NoActionBar = 2131624247;
    public static final int Theme_AppCompat_NoActionBar = 2131624248;
    /**
     * The ThemeOverlay entries follow every Theme_AppCompat entry both in the file and
     * numerically, starting at 2131624249, one past Theme_AppCompat_NoActionBar at 2131624248.
     */
    public static final int ThemeOverlay_AppCompat = 2131624249;
    public static final int ThemeOverlay_AppCompat_ActionBar = 2131624250;
    public static final int ThemeOverlay_AppCompat_Dark = 2131624251;
    public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 2131624252;
    public static final int ThemeOverlay_AppCompat_Dialog = 2131624253;
    public static final int ThemeOverlay_AppCompat_Dialog_Alert = 2131624254;
    public static final int ThemeOverlay_AppCompat_Light = 2131624255;
    public static final int Transparent_Dialog_Fullscreen = 2131624256;
    public static final int VideoDescStyle = 2131624257;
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
     * Widget_AppCompat_ButtonBar follows the same ordering as the Base_ block: 2131624275 is
     * listed before the Button_ variants, which hold 2131624270 to 2131624274.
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
     * Lowercase names start here, after every capitalized name, and their values continue the
     * sequence. Widget_AppCompat_Toolbar_Button_Navigation ends at 2131624331, so this field gets
     * 2131624332. The name is used as it stands wherever it is referenced, so renaming it means
     * changing every reader.
     */
    public static final int action_custom_diloag = 2131624332;
    public static final int bestv_description_dialog = 2131624333;
    public static final int bestv_episode_dialog = 2131624334;
    /**
     * Each *_anim field is its own style with its own value, here 2131624335 against 2131624334
     * for bestv_episode_dialog. A dialog style and its matching animation style are two separate
     * ids, and neither can be computed from the other by the code here.
     */
    public static final int bestv_episode_dialog_anim = 2131624335;
    public static final int child_setting_dialog = 2131624336;
    public static final int growth_toast_dialog = 2131624337;
    public static final int growth_toast_dialog_anim = 2131624338;
    public static final int home_message_dialog = 2131624339;
    public static final int home_message_dialog_anim = 2131624340;
    /**
     * loadingDialogStyle (2131624341), loading_dialog (2131624342) and LoadingDialogAnimator
     * (2131624122) are three distinct constants. Similar names do not share a value, so swapping
     * one for another selects a different style.
     */
    public static final int loadingDialogStyle = 2131624341;
    public static final int loading_dialog = 2131624342;
    public static final int locked_style = 2131624343;
    public static final int myDialog = 2131624344;
    /**
     * tv_fun_menu_dialog at 2131624345 and tv_fun_menu_dialog_animation at 2131624346 are adjacent
     * but separate entries, each passed on its own where it is needed.
     */
    public static final int tv_fun_menu_dialog = 2131624345;
    /**
     * Largest value in the class. From 2131623936 to here spans 411 integers; the 408 fields take
     * all but 2131623944, 2131623945 and 2131624109, so no two fields share a value.
     */
    public static final int tv_fun_menu_dialog_animation = 2131624346;
}
