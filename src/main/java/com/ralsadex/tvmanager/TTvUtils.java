/*
 * Defines the integer codes used to name TV notifications, commands, subsystems and handler slots,
 * plus one switch for debug output. There are three families of public int constants: CMD_ codes
 * for notifications and commands, SITA_MODULE_ codes for modules, and TV_HANDLER_INDEX_ codes for
 * handler positions. Nothing is stored or computed here. Callers compare incoming integers against
 * these names or pass them on. The only behaviour is setDebugEnabled, which hands its flag to
 * tvos.tv.TUtils, so what the flag does is decided there.
 */
package com.ralsadex.tvmanager;

import tvos.tv.TUtils;

/**
 * Constants are listed alphabetically by name, not by value, so neighbouring lines rarely hold
 * neighbouring numbers; search by value when matching a raw code seen in a log. Every field is a
 * compile-time constant, so Java copies its value into each class that references it. Changing a
 * number here therefore has no effect on already-compiled callers until they are rebuilt. The same
 * property lets these names serve as case labels in a switch.
 */
public class TTvUtils {
    /**
     * The CMD_AM_ codes share the numeric space of the CMD_UI_NOTIFY_ codes rather than having a
     * range of their own. They take 1274, 1275, 1276 and 1278, while 1277 between them is
     * CMD_UI_NOTIFY_HBBTV_CLOSE_PORTAL. Telling the two kinds apart therefore means matching exact
     * values, not testing a numeric range.
     */
    public static final int CMD_AM_NOTIFY_LINUX_RESUME_FINISHED = 1274;
    public static final int CMD_AM_NOTIFY_LINUX_STR_SILENCE_OFF = 1276;
    public static final int CMD_AM_NOTIFY_LINUX_STR_SILENCE_ON = 1275;
    public static final int CMD_AM_NOTIFY_LINUX_SUSPENDED_START = 1278;
    /**
     * The CMD_UI_ codes mostly lie in 1000 to 1346, with a short run at 1501 to 1505, a block from
     * 2000 to 2037, and two outliers at 9999 and 10000. They are not dense: no constant here uses
     * 1097 to 1101 or 1347 to 1500, so a value from those gaps matches no name.
     */
    public static final int CMD_UI_NORTIFY_CEC_HDMI_DEVICE_INSERTED = 1159;
    public static final int CMD_UI_NORTIFY_MHL_CABLE_INSERTED = 1195;
    public static final int CMD_UI_NOTIFY_AMP_DSP_UPGRADE_PROGRESS = 1339;
    public static final int CMD_UI_NOTIFY_AMP_DSP_UPGRADE_STATE = 1338;
    public static final int CMD_UI_NOTIFY_API_LIB_TRACE = 1148;
    public static final int CMD_UI_NOTIFY_ARIB_DTV_MAIL = 2010;
    /**
     * ATV scanning uses three consecutive codes: 1000 for TUNE_FREQUENCY_CHANGE, 1001 for
     * SCAND_CHANNEL_NUM and 1002 for SCAN_FINISHED. The DTV counterparts are adjacent to each
     * other but far from these, at 1024 for DTV_TUNE_FREQUENCY_CHANGE and 1025 for
     * DTV_SCAN_FINISHED.
     */
    public static final int CMD_UI_NOTIFY_ATV_SCAND_CHANNEL_NUM = 1001;
    public static final int CMD_UI_NOTIFY_ATV_SCAN_FINISHED = 1002;
    public static final int CMD_UI_NOTIFY_ATV_TUNE_FREQUENCY_CHANGE = 1000;
    public static final int CMD_UI_NOTIFY_AUDIO_BALANCE = 1287;
    public static final int CMD_UI_NOTIFY_AUDIO_FORMAT_CHANGE = 1346;
    public static final int CMD_UI_NOTIFY_AUDIO_LANGUAGE_INFO_UPDATED = 1252;
    /**
     * Paired events do not always get adjacent numbers. BCAS_CARD_INSERTED is 2018 while
     * BCAS_CARD_REMOVED is 2004. By contrast, CI_CARD_INSERTED is 1018 and CI_CARD_REMOVE is 1019,
     * so "removed is inserted plus one" holds for the CI pair but not the BCAS pair.
     */
    public static final int CMD_UI_NOTIFY_BCAS_CARD_INSERTED = 2018;
    public static final int CMD_UI_NOTIFY_BCAS_CARD_REMOVED = 2004;
    public static final int CMD_UI_NOTIFY_BCAS_ECM_ERR_CODE = 2021;
    public static final int CMD_UI_NOTIFY_BCAS_EMM_MSG = 2009;
    public static final int CMD_UI_NOTIFY_BCAS_REQ_CARD_CHG = 2011;
    public static final int CMD_UI_NOTIFY_BLUETOOTH_GLASS_MATCH_FAIL = 1226;
    public static final int CMD_UI_NOTIFY_BLUETOOTH_GLASS_MATCH_SUCESSFUL = 1225;
    /**
     * Booking codes run 1057 PLAY_START, 1058 PLAY_END, 1059 RECORD_START, 1060 RECORD_END, then
     * the AHEAD variants at 1061 (play) and 1062 (record). RECORD_PREPARE and RECORD_REPEAT sit
     * apart at 2006 and 2007, so a range test over 1057 to 1062 does not cover them.
     */
    public static final int CMD_UI_NOTIFY_BOOKING_AHEAD_PLAY_START = 1061;
    public static final int CMD_UI_NOTIFY_BOOKING_AHEAD_RECORD_START = 1062;
    public static final int CMD_UI_NOTIFY_BOOKING_PLAY_END = 1058;
    public static final int CMD_UI_NOTIFY_BOOKING_PLAY_START = 1057;
    public static final int CMD_UI_NOTIFY_BOOKING_RECORD_END = 1060;
    public static final int CMD_UI_NOTIFY_BOOKING_RECORD_PREPARE = 2006;
    public static final int CMD_UI_NOTIFY_BOOKING_RECORD_REPEAT = 2007;
    public static final int CMD_UI_NOTIFY_BOOKING_RECORD_START = 1059;
    public static final int CMD_UI_NOTIFY_BROWSER = 1299;
    public static final int CMD_UI_NOTIFY_BROWSER_START = 1501;
    public static final int CMD_UI_NOTIFY_CA_REPLACEMENT = 2003;
    public static final int CMD_UI_NOTIFY_CEC_ARC_AUDIO_STATUS_CHANGE = 1253;
    public static final int CMD_UI_NOTIFY_CEC_COMMON = 1151;
    public static final int CMD_UI_NOTIFY_CHANNELBAR_CONTROL_MODE_CHANGE = 1504;
    public static final int CMD_UI_NOTIFY_CHANNEL_CHANGE_FINISH = 1014;
    public static final int CMD_UI_NOTIFY_CHANNEL_CLEANED = 1154;
    public static final int CMD_UI_NOTIFY_CHANNEL_EDITED = 1153;
    public static final int CMD_UI_NOTIFY_CHANNEL_LOGO_UPDATE = 2023;
    public static final int CMD_UI_NOTIFY_CHANNEL_PLAY_END = 1122;
    public static final int CMD_UI_NOTIFY_CHANNEL_UPDATE = 1152;
    public static final int CMD_UI_NOTIFY_CIPLUS_PROGRAM_CHANGE = 1055;
    public static final int CMD_UI_NOTIFY_CI_AI_HDS_DISP_END = 1291;
    public static final int CMD_UI_NOTIFY_CI_AI_HDS_DISP_REQ = 1290;
    public static final int CMD_UI_NOTIFY_CI_AI_POWER_OFF = 1289;
    public static final int CMD_UI_NOTIFY_CI_AI_PROHIBIT_POWER_OFF = 1288;
    public static final int CMD_UI_NOTIFY_CI_CAM_NAME_READY = 1133;
    /**
     * The CI card run 1018 to 1023 holds CARD_INSERTED, CARD_REMOVE, DATA_READY, EXIT_CI and the
     * two UPGR states. The CI_OP_UPDATE_ trio sits at 1075 to 1077 in the value order INFO,
     * CHANNEL, NIT, which differs from the alphabetical order of these lines. Other CI codes are
     * scattered, such as CI_END 1079, CI_CAM_NAME_READY 1133, CI_AI_ at 1288 to 1291 and
     * CI_HC_STATE_CHANGE 1505.
     */
    public static final int CMD_UI_NOTIFY_CI_CARD_INSERTED = 1018;
    public static final int CMD_UI_NOTIFY_CI_CARD_REMOVE = 1019;
    public static final int CMD_UI_NOTIFY_CI_DATA_READY = 1020;
    public static final int CMD_UI_NOTIFY_CI_END = 1079;
    public static final int CMD_UI_NOTIFY_CI_EXIT_CI = 1021;
    public static final int CMD_UI_NOTIFY_CI_HC_STATE_CHANGE = 1505;
    public static final int CMD_UI_NOTIFY_CI_MHEG_CLOSE = 1127;
    public static final int CMD_UI_NOTIFY_CI_MHEG_OPEN = 1126;
    public static final int CMD_UI_NOTIFY_CI_OP_UPDATE_CHANNEL = 1076;
    public static final int CMD_UI_NOTIFY_CI_OP_UPDATE_INFO = 1075;
    public static final int CMD_UI_NOTIFY_CI_OP_UPDATE_NIT = 1077;
    public static final int CMD_UI_NOTIFY_CI_UPGR_INPROGRESS = 1022;
    public static final int CMD_UI_NOTIFY_CI_UPGR_NOT_INPROGRESS = 1023;
    public static final int CMD_UI_NOTIFY_CI_ZIGGO_ITV_STATE_CHANGE = 1503;
    public static final int CMD_UI_NOTIFY_COLOR_XVYCC_INFO_CHANGED = 1255;
    public static final int CMD_UI_NOTIFY_COUNTRY_CHANGE = 1298;
    public static final int CMD_UI_NOTIFY_DATABASE_FILE_DAMAGE = 1270;
    public static final int CMD_UI_NOTIFY_DBCLONE_RETCODE = 2037;
    /**
     * DLNA device codes are consecutive, at 1042 INSERT, 1043 REMOVE and 1044
     * CURRENT_DEVICE_REMOVE. The DMR codes are spread out: PLAY 1046, the PUSH trio 1050 to 1052,
     * STOP 1228, and CONNECT and DISCONNECT at 1237 and 1238.
     */
    public static final int CMD_UI_NOTIFY_DLNA_CURRENT_DEVICE_REMOVE = 1044;
    public static final int CMD_UI_NOTIFY_DLNA_DEVICE_INSERT = 1042;
    public static final int CMD_UI_NOTIFY_DLNA_DEVICE_REMOVE = 1043;
    public static final int CMD_UI_NOTIFY_DLNA_DMR_CONNECT = 1237;
    public static final int CMD_UI_NOTIFY_DLNA_DMR_DISCONNECT = 1238;
    public static final int CMD_UI_NOTIFY_DLNA_DMR_PUSH_MOVIE = 1050;
    public static final int CMD_UI_NOTIFY_DLNA_DMR_PUSH_MUSIC = 1051;
    public static final int CMD_UI_NOTIFY_DLNA_DMR_PUSH_PICTURE = 1052;
    public static final int CMD_UI_NOTIFY_DMR_PLAY = 1046;
    public static final int CMD_UI_NOTIFY_DMR_STOP = 1228;
    public static final int CMD_UI_NOTIFY_DOWNLOADING_NETWORK_ABNORMAL = 1182;
    public static final int CMD_UI_NOTIFY_DTV_ANTENNA_SCAN_END = 2022;
    public static final int CMD_UI_NOTIFY_DTV_BOARD_ALL_RECEIVED = 2016;
    public static final int CMD_UI_NOTIFY_DTV_BOARD_GET_TIMEOUT = 2015;
    public static final int CMD_UI_NOTIFY_DTV_EPG_PF_FINISH = 1124;
    public static final int CMD_UI_NOTIFY_DTV_EPG_SCH_FINISH = 1125;
    public static final int CMD_UI_NOTIFY_DTV_EPG_UPDATE_ALL_PAGE = 1247;
    public static final int CMD_UI_NOTIFY_DTV_EWS = 2034;
    public static final int CMD_UI_NOTIFY_DTV_NIT_VERSION_CHANGED = 1130;
    public static final int CMD_UI_NOTIFY_DTV_PLAY_ERROR_NOTIFY = 1292;
    public static final int CMD_UI_NOTIFY_DTV_SCAN_FINISHED = 1025;
    public static final int CMD_UI_NOTIFY_DTV_SERVICE_EWBS = 1307;
    public static final int CMD_UI_NOTIFY_DTV_SERVICE_PLAY = 1120;
    public static final int CMD_UI_NOTIFY_DTV_SS_AUDIO_UNSUPPORTED = 1341;
    public static final int CMD_UI_NOTIFY_DTV_SS_INPUT_BLOCK = 1134;
    public static final int CMD_UI_NOTIFY_DTV_SS_RUNNING_STATUS_NOT_RUNNING = 1147;
    public static final int CMD_UI_NOTIFY_DTV_SS_VIDEO_UNSUPPORTED = 1340;
    public static final int CMD_UI_NOTIFY_DTV_TOT_UPDATE = 1146;
    public static final int CMD_UI_NOTIFY_DTV_TUNE_FREQUENCY_CHANGE = 1024;
    /**
     * Codes with EAS in their name sit at 1283, 1285, 1342 and 1343. They are distinct from
     * EMERGENCY_ALERT_START and EMERGENCY_ALERT_STOP at 1335 and 1336, so each value has to be
     * matched on its own.
     */
    public static final int CMD_UI_NOTIFY_EAS = 1285;
    public static final int CMD_UI_NOTIFY_EAS_DETAILS_CHANNEL_START = 1342;
    public static final int CMD_UI_NOTIFY_EAS_DETAILS_CHANNEL_STOP = 1343;
    public static final int CMD_UI_NOTIFY_EAS_NOTIFY = 1283;
    public static final int CMD_UI_NOTIFY_EMERGENCY_ALERT_START = 1335;
    public static final int CMD_UI_NOTIFY_EMERGENCY_ALERT_STOP = 1336;
    /**
     * At 9999 this lies far above every other notification code and directly below
     * CMD_UI_NOTIFY_NUM, which is 10000.
     */
    public static final int CMD_UI_NOTIFY_ERROR_CODE = 9999;
    public static final int CMD_UI_NOTIFY_EVENT_RELAY_START = 2000;
    public static final int CMD_UI_NOTIFY_EXIT_MENU = 1080;
    public static final int CMD_UI_NOTIFY_FACTORY_CMD = 1281;
    public static final int CMD_UI_NOTIFY_FACTORY_ENTER_MEDIA = 1236;
    public static final int CMD_UI_NOTIFY_FACTORY_INFORMATION_HIDE = 1167;
    public static final int CMD_UI_NOTIFY_FACTORY_INFORMATION_SHOW = 1166;
    public static final int CMD_UI_NOTIFY_FACTORY_OSD_HIDE = 1165;
    public static final int CMD_UI_NOTIFY_FACTORY_OSD_LANGUAGE = 1284;
    public static final int CMD_UI_NOTIFY_FACTORY_OSD_SHOW = 1164;
    public static final int CMD_UI_NOTIFY_FACTORY_PS_MODE_OFF = 1136;
    public static final int CMD_UI_NOTIFY_FACTORY_PS_MODE_ON = 1135;
    public static final int CMD_UI_NOTIFY_FACTORY_P_MODE_CTRL = 1223;
    public static final int CMD_UI_NOTIFY_FACTORY_SEARCH_DTV_CHANNEL = 1297;
    public static final int CMD_UI_NOTIFY_FACTORY_WARMUP_OFF = 1169;
    public static final int CMD_UI_NOTIFY_FACTORY_WARMUP_ON = 1168;
    public static final int CMD_UI_NOTIFY_FACTORY_WIFI_OFF = 1235;
    public static final int CMD_UI_NOTIFY_FACTORY_WIFI_ON = 1234;
    public static final int CMD_UI_NOTIFY_FAC_IR_COLOR_TEMP_SHOW = 1173;
    public static final int CMD_UI_NOTIFY_FAC_IR_NVM_RESET = 1177;
    public static final int CMD_UI_NOTIFY_FAC_IR_OFF = 1246;
    public static final int CMD_UI_NOTIFY_FAC_IR_ON = 1245;
    public static final int CMD_UI_NOTIFY_FAC_IR_PCLINK_CHECK = 1172;
    public static final int CMD_UI_NOTIFY_FAC_IR_PORTAL_CHECK = 1171;
    public static final int CMD_UI_NOTIFY_FAC_IR_SHOP_RESET = 1176;
    public static final int CMD_UI_NOTIFY_FAC_IR_SOURCE_CHANGE = 1175;
    public static final int CMD_UI_NOTIFY_FAC_IR_USB_TO_NVM = 1170;
    public static final int CMD_UI_NOTIFY_FAC_IR_VOLUME_SHOW = 1174;
    public static final int CMD_UI_NOTIFY_FAC_SHOP_INIT = 1241;
    public static final int CMD_UI_NOTIFY_FAC_SOUND_TEST = 1231;
    public static final int CMD_UI_NOTIFY_FRONT_PANEL_KEY_TEST = 1286;
    public static final int CMD_UI_NOTIFY_HBBTV_CLOSE_PORTAL = 1277;
    public static final int CMD_UI_NOTIFY_HBBTV_HAVE_STOP_VOD = 1304;
    public static final int CMD_UI_NOTIFY_HBBTV_SHOW_MEDIA_LANG_LIST = 1305;
    public static final int CMD_UI_NOTIFY_HBBTV_STATE_CHANGE = 1227;
    public static final int CMD_UI_NOTIFY_HP_PLUGIN = 1229;
    public static final int CMD_UI_NOTIFY_HP_PLUGOUT = 1230;
    public static final int CMD_UI_NOTIFY_INPUT_SOURCE_PLUGOUT = 1257;
    public static final int CMD_UI_NOTIFY_IS_CURRENT_3D_MODE = 1158;
    public static final int CMD_UI_NOTIFY_IS_CURRENT_MHL_SIGNAL_INPUT = 1196;
    public static final int CMD_UI_NOTIFY_KEY = 1045;
    public static final int CMD_UI_NOTIFY_LIGHT_SENSOR_START = 1184;
    public static final int CMD_UI_NOTIFY_LIGHT_SENSOR_STOP = 1185;
    public static final int CMD_UI_NOTIFY_LNB_POWER_STATUS = 2005;
    /**
     * Media playback errors cluster at 1031 to 1038, with 1037 unassigned. Later error names lie
     * outside that block, such as PLAY_ERROR_CANT_OPEN at 1193 and the CUSTOM_..._NO_SUPPORT codes
     * at 1137, 1138 and 1242.
     */
    public static final int CMD_UI_NOTIFY_MEDIA_AUDIO_CANT_RECONGNIZE = 1034;
    public static final int CMD_UI_NOTIFY_MEDIA_AUDIO_ERROR = 1032;
    public static final int CMD_UI_NOTIFY_MEDIA_BACKWARD_EOS = 1187;
    public static final int CMD_UI_NOTIFY_MEDIA_CUSTOM_AUDIO_NO_SUPPORT = 1138;
    public static final int CMD_UI_NOTIFY_MEDIA_CUSTOM_BOOKMARK = 1244;
    public static final int CMD_UI_NOTIFY_MEDIA_CUSTOM_VIDEO_AUDIO_NO_SUPPORT = 1242;
    public static final int CMD_UI_NOTIFY_MEDIA_CUSTOM_VIDEO_NO_SUPPORT = 1137;
    public static final int CMD_UI_NOTIFY_MEDIA_DATA_READY = 1082;
    public static final int CMD_UI_NOTIFY_MEDIA_DIVX_ENCRYPTED = 1181;
    public static final int CMD_UI_NOTIFY_MEDIA_EOS = 1030;
    public static final int CMD_UI_NOTIFY_MEDIA_EXIT_FOR_CEC_HDMI_PLAY = 1132;
    public static final int CMD_UI_NOTIFY_MEDIA_FIND_FILE_END = 1041;
    public static final int CMD_UI_NOTIFY_MEDIA_FIND_FILE_START = 1239;
    public static final int CMD_UI_NOTIFY_MEDIA_FIRST_PREVIOUS = 1192;
    public static final int CMD_UI_NOTIFY_MEDIA_LAST_NEXT = 1254;
    public static final int CMD_UI_NOTIFY_MEDIA_LYRIC_PARSER_READY = 1149;
    public static final int CMD_UI_NOTIFY_MEDIA_LYRIC_SYNC_UPDATE = 1150;
    public static final int CMD_UI_NOTIFY_MEDIA_MEDIA_DIVX_NOT_AUTH = 1142;
    public static final int CMD_UI_NOTIFY_MEDIA_MEDIA_DIVX_RENTAL = 1143;
    public static final int CMD_UI_NOTIFY_MEDIA_MEDIA_RENTAL_EXPIRED = 1144;
    public static final int CMD_UI_NOTIFY_MEDIA_OTHER_ERROR = 1038;
    public static final int CMD_UI_NOTIFY_MEDIA_PICTURE_PLAY = 1183;
    public static final int CMD_UI_NOTIFY_MEDIA_PICTURE_PLAY_EXIT = 1040;
    /**
     * Media player states run 1106 PLAYING, 1107 PAUSE, 1108 STOP, 1109 FORWORD, 1110
     * QUIT_FORWORD, 1111 BACKWORD, 1112 QUIT_BACKWORD, 1113 AB_MODE, then 1115 SLOWDOWN and 1116
     * QUIT_SLOWDOWN, with 1114 unused. RESUME_PLAYING and SEEK_PLAYING sit apart at 1188 and 1189,
     * so a range test over 1106 to 1116 misses those two.
     */
    public static final int CMD_UI_NOTIFY_MEDIA_PLAYER_STATUS_AB_MODE = 1113;
    public static final int CMD_UI_NOTIFY_MEDIA_PLAYER_STATUS_BACKWORD = 1111;
    public static final int CMD_UI_NOTIFY_MEDIA_PLAYER_STATUS_FORWORD = 1109;
    public static final int CMD_UI_NOTIFY_MEDIA_PLAYER_STATUS_PAUSE = 1107;
    public static final int CMD_UI_NOTIFY_MEDIA_PLAYER_STATUS_PLAYING = 1106;
    public static final int CMD_UI_NOTIFY_MEDIA_PLAYER_STATUS_QUIT_BACKWORD = 1112;
    public static final int CMD_UI_NOTIFY_MEDIA_PLAYER_STATUS_QUIT_FORWORD = 1110;
    public static final int CMD_UI_NOTIFY_MEDIA_PLAYER_STATUS_QUIT_SLOWDOWN = 1116;
    public static final int CMD_UI_NOTIFY_MEDIA_PLAYER_STATUS_RESUME_PLAYING = 1188;
    public static final int CMD_UI_NOTIFY_MEDIA_PLAYER_STATUS_SEEK_PLAYING = 1189;
    public static final int CMD_UI_NOTIFY_MEDIA_PLAYER_STATUS_SLOWDOWN = 1115;
    public static final int CMD_UI_NOTIFY_MEDIA_PLAYER_STATUS_STOP = 1108;
    public static final int CMD_UI_NOTIFY_MEDIA_PLAYING_NEXT_PIC = 1039;
    public static final int CMD_UI_NOTIFY_MEDIA_PLAY_ERROR_CANT_OPEN = 1193;
    public static final int CMD_UI_NOTIFY_MEDIA_PLAY_ERROR_FILE_NOT_EXIST = 1036;
    public static final int CMD_UI_NOTIFY_MEDIA_PLAY_ERROR_IS_PLAYING = 1035;
    public static final int CMD_UI_NOTIFY_MEDIA_PLAY_OPEN = 1194;
    public static final int CMD_UI_NOTIFY_MEDIA_PPT_PLAY = 1256;
    public static final int CMD_UI_NOTIFY_MEDIA_STREAM_BUFFERING = 1117;
    public static final int CMD_UI_NOTIFY_MEDIA_STREAM_BUFFERING_COMPLETE = 1118;
    public static final int CMD_UI_NOTIFY_MEDIA_STREAM_VIDEO_ONLY = 1119;
    public static final int CMD_UI_NOTIFY_MEDIA_THUMBNAIL = 1240;
    /**
     * USB_INSERTED (1026) and USB_REMOVE (1027) are consecutive, but USB_REMOVE_OTHER is 1139, so
     * a check for removal that looks only at 1027 does not see that code.
     */
    public static final int CMD_UI_NOTIFY_MEDIA_USB_INSERTED = 1026;
    public static final int CMD_UI_NOTIFY_MEDIA_USB_REMOVE = 1027;
    public static final int CMD_UI_NOTIFY_MEDIA_USB_REMOVE_OTHER = 1139;
    public static final int CMD_UI_NOTIFY_MEDIA_VIDEO_AUDIO_LOOP_EXIT = 1121;
    public static final int CMD_UI_NOTIFY_MEDIA_VIDEO_CANT_RECONGNIZE = 1033;
    public static final int CMD_UI_NOTIFY_MEDIA_VIDEO_ERROR = 1031;
    public static final int CMD_UI_NOTIFY_MEDIA__STREAM_VIN = 1190;
    public static final int CMD_UI_NOTIFY_MEDIA__STREAM_VOUT = 1191;
    public static final int CMD_UI_NOTIFY_MULTICHANNEL_CONNECT_STATE_UPDATE = 1337;
    /**
     * On and off pairs here often take consecutive numbers with the on value first: MUTE_ON 1162
     * and MUTE_OFF 1163, or OSD_STATUS_ON 1160 and OSD_STATUS_OFF 1161. That order is not a rule,
     * since SIGNAL_UNLOCK is 1016 and SIGNAL_LOCK is 1017.
     */
    public static final int CMD_UI_NOTIFY_MUTE_OFF = 1163;
    public static final int CMD_UI_NOTIFY_MUTE_ON = 1162;
    public static final int CMD_UI_NOTIFY_NETWORK_CONNECT_TEST_FAIL = 1141;
    public static final int CMD_UI_NOTIFY_NETWORK_CONNECT_TEST_SUCCESS = 1140;
    public static final int CMD_UI_NOTIFY_NETWORK_UPDATE_GET_UPDATED_INFORMATION = 1087;
    public static final int CMD_UI_NOTIFY_NORMAL_SERVICE_STOP = 2019;
    /**
     * 10000 is greater than every other CMD_ value in this class; the largest of them is
     * CMD_UI_NOTIFY_ERROR_CODE at 9999. A test such as code < CMD_UI_NOTIFY_NUM therefore accepts
     * all of them, and an array of this length can be indexed by any code here.
     */
    public static final int CMD_UI_NOTIFY_NUM = 10000;
    public static final int CMD_UI_NOTIFY_OSD_STATUS_OFF = 1161;
    public static final int CMD_UI_NOTIFY_OSD_STATUS_ON = 1160;
    public static final int CMD_UI_NOTIFY_PANEL_TEST_OFF = 1222;
    public static final int CMD_UI_NOTIFY_PANEL_TEST_ON = 1221;
    public static final int CMD_UI_NOTIFY_PIC_DOWN_EDGE = 1249;
    public static final int CMD_UI_NOTIFY_PIC_LEFT_EDGE = 1250;
    public static final int CMD_UI_NOTIFY_PIC_NOT_AVAILABLE = 1081;
    public static final int CMD_UI_NOTIFY_PIC_RIGHT_EDGE = 1251;
    public static final int CMD_UI_NOTIFY_PIC_UP_EDGE = 1248;
    public static final int CMD_UI_NOTIFY_POWER_OFF_TIMER = 1056;
    /**
     * PVR codes come in two runs, 1065 to 1074 and 1201 to 1205, plus EXTERN_END at 1220,
     * LIST_CHANGE at 2008 and EVENT_RELAY at 2017. For example, RECORD_END is 1067 but RECORD_ERR
     * is 1203, so related record events are far apart in value.
     */
    public static final int CMD_UI_NOTIFY_PVR_DISK_FULL = 1066;
    public static final int CMD_UI_NOTIFY_PVR_DISK_UNPLUG = 1065;
    public static final int CMD_UI_NOTIFY_PVR_END = 1074;
    public static final int CMD_UI_NOTIFY_PVR_EVENT_RELAY = 2017;
    public static final int CMD_UI_NOTIFY_PVR_EXTERN_END = 1220;
    public static final int CMD_UI_NOTIFY_PVR_LIST_CHANGE = 2008;
    public static final int CMD_UI_NOTIFY_PVR_NO_SIGNAL = 1070;
    public static final int CMD_UI_NOTIFY_PVR_PLAYBACK_END = 1068;
    public static final int CMD_UI_NOTIFY_PVR_PLAYBACK_ERR = 1201;
    public static final int CMD_UI_NOTIFY_PVR_PLAYBACK_LOOP_EXIT = 1202;
    public static final int CMD_UI_NOTIFY_PVR_PLAYBACK_MOTION_CHANGE = 1069;
    public static final int CMD_UI_NOTIFY_PVR_PLAYBACK_START = 1204;
    public static final int CMD_UI_NOTIFY_PVR_RECORD_END = 1067;
    public static final int CMD_UI_NOTIFY_PVR_RECORD_ERR = 1203;
    public static final int CMD_UI_NOTIFY_PVR_SIGNAL_RESUME = 1205;
    public static final int CMD_UI_NOTIFY_PVR_SPEED_TEST_ERR = 1073;
    public static final int CMD_UI_NOTIFY_PVR_TIMESHIFT_AUTO_START = 1071;
    public static final int CMD_UI_NOTIFY_PVR_TIMESHIFT_INIT_ERR = 1072;
    public static final int CMD_UI_NOTIFY_RAIN_BALL_TRANSMISSION = 2014;
    public static final int CMD_UI_NOTIFY_READY_TO_CHANGE_CEC = 1105;
    public static final int CMD_UI_NOTIFY_READY_TO_CHANGE_SCART = 1104;
    public static final int CMD_UI_NOTIFY_REQ_CHANGE_CHANNEL = 1300;
    public static final int CMD_UI_NOTIFY_RESET_READY = 1063;
    public static final int CMD_UI_NOTIFY_SCART_CHANGE_INPUT_SRC = 1123;
    public static final int CMD_UI_NOTIFY_SESSION = 1273;
    public static final int CMD_UI_NOTIFY_SET_PICTURE_MODE = 1272;
    public static final int CMD_UI_NOTIFY_SET_VIDEO_SIZE = 1145;
    public static final int CMD_UI_NOTIFY_SHOW_UPDATE_DIALOG = 1186;
    public static final int CMD_UI_NOTIFY_SIGNAL_AFD_CHANGED = 2032;
    public static final int CMD_UI_NOTIFY_SIGNAL_FORMAT_CHANGED = 1131;
    public static final int CMD_UI_NOTIFY_SIGNAL_HDR_CHANGED = 1279;
    public static final int CMD_UI_NOTIFY_SIGNAL_INFO_CHANGED = 1282;
    public static final int CMD_UI_NOTIFY_SIGNAL_LOCK = 1017;
    public static final int CMD_UI_NOTIFY_SIGNAL_MIC_STATUS_CHANGED = 2036;
    public static final int CMD_UI_NOTIFY_SIGNAL_UNLOCK = 1016;
    public static final int CMD_UI_NOTIFY_SOURCE_CHANGE_FINISH = 1015;
    public static final int CMD_UI_NOTIFY_SRC_CHANGE_SET_INPUT_SOURCE = 1157;
    /**
     * The CMD_UI_NOTIFY_SS_ names fill every value from 1003 to 1013, with none missing. The
     * CMD_UI_NOTIFY_DTV_SS_ names lie elsewhere, at 1134, 1147, 1340 and 1341, so a test over 1003
     * to 1013 covers only the first group.
     */
    public static final int CMD_UI_NOTIFY_SS_AUDIO_ONLY = 1009;
    public static final int CMD_UI_NOTIFY_SS_CH_BLOCK = 1007;
    public static final int CMD_UI_NOTIFY_SS_CI_PLUS_AUTHENTICATION = 1005;
    public static final int CMD_UI_NOTIFY_SS_COMMON_VIDEO = 1011;
    public static final int CMD_UI_NOTIFY_SS_DATA_ONLY = 1010;
    public static final int CMD_UI_NOTIFY_SS_INVALID_PMT = 1013;
    public static final int CMD_UI_NOTIFY_SS_INVALID_SERVICE = 1003;
    public static final int CMD_UI_NOTIFY_SS_NO_CI_MODULE = 1004;
    public static final int CMD_UI_NOTIFY_SS_PARENTAL_BLOCK = 1008;
    public static final int CMD_UI_NOTIFY_SS_SCRAMBLED_PROGRAM = 1006;
    public static final int CMD_UI_NOTIFY_SS_UNSUPPORTED_FORMAT = 1012;
    public static final int CMD_UI_NOTIFY_SUBTITLE_INFO_UPDATED = 1295;
    public static final int CMD_UI_NOTIFY_TDB_SERVER_START = 1502;
    public static final int CMD_UI_NOTIFY_TELETEXT_NEWSFLASH = 1103;
    public static final int CMD_UI_NOTIFY_TELETEXT_NEWSFLASH_OFF = 1243;
    public static final int CMD_UI_NOTIFY_TELETEXT_OFF = 1232;
    public static final int CMD_UI_NOTIFY_TELETEXT_UPDATE_ALARMPAGE = 1156;
    public static final int CMD_UI_NOTIFY_TELETEXT_UPDATE_NEWSFLASH = 1155;
    public static final int CMD_UI_NOTIFY_TEMP_SERVICE_STOP = 2001;
    public static final int CMD_UI_NOTIFY_TV_EXCHANGE_END = 1064;
    /**
     * Update codes from 1083 to 1096 form an unbroken run, but their names do not share one
     * prefix. 1087 is NETWORK_UPDATE_GET_UPDATED_INFORMATION, and 1094 and 1095 use the
     * CMD_UI_NOTITY_ prefix and appear at the end of the CMD list. Further update codes sit at
     * 1102, at 1178 to 1180, and at 1271.
     */
    public static final int CMD_UI_NOTIFY_UPDATE_ABORTED_LAST_TIME = 1092;
    public static final int CMD_UI_NOTIFY_UPDATE_BGM_TRIGGER = 1096;
    public static final int CMD_UI_NOTIFY_UPDATE_CHANNEL_GET_FUTURE_UPDATED_INFO = 1271;
    public static final int CMD_UI_NOTIFY_UPDATE_DOWNLOAD_COMPLETE = 1091;
    public static final int CMD_UI_NOTIFY_UPDATE_DOWNLOAD_PROGRESS = 1090;
    public static final int CMD_UI_NOTIFY_UPDATE_END = 1102;
    public static final int CMD_UI_NOTIFY_UPDATE_ETHERNET_CABLE_NOT_INSERT = 1083;
    public static final int CMD_UI_NOTIFY_UPDATE_FILE_NOT_FOUND = 1088;
    public static final int CMD_UI_NOTIFY_UPDATE_HAVE_NO_DOWNLOAD_COMPLETELY = 1089;
    public static final int CMD_UI_NOTIFY_UPDATE_LOGIN_FAILED_POTAL = 1085;
    public static final int CMD_UI_NOTIFY_UPDATE_NOT_GET_TO_UPDATE_INFORMATION = 1086;
    public static final int CMD_UI_NOTIFY_UPDATE_NO_ACCESS_TO_THE_IP = 1084;
    public static final int CMD_UI_NOTIFY_UPDATE_RESULT = 1180;
    public static final int CMD_UI_NOTIFY_UPDATE_UPDATING_PROGRESS = 1179;
    public static final int CMD_UI_NOTIFY_UPDATE_USB_GET_UPDATE_INFO = 1178;
    public static final int CMD_UI_NOTIFY_UPDATE_VERIFIED_FAILED = 1093;
    public static final int CMD_UI_NOTIFY_VGA_AUTO_ADJUST_END = 1054;
    public static final int CMD_UI_NOTIFY_VIDEO_FREEZE = 1296;
    public static final int CMD_UI_NOTIFY_VIDEO_MUTE = 1280;
    public static final int CMD_UI_NOTIFY_WFD_STATUS = 1224;
    public static final int CMD_UI_NOTIFY_WIRELESS_CONNECT_FAILURE = 1053;
    public static final int CMD_UI_NOTIFY_WIRELESS_CONNECT_SUCCESS = 1049;
    public static final int CMD_UI_NOTIFY_WIRELESS_DEVICE_NO_FOUND = 1047;
    public static final int CMD_UI_NOTIFY_WIRELESS_SCAN_FINISH = 1048;
    public static final int CMD_UI_NOTIFY_WIRE_CONNECTING = 1233;
    public static final int CMD_UI_NOTIFY_WIRE_CONNECT_FAILURE = 1029;
    public static final int CMD_UI_NOTIFY_WIRE_CONNECT_SUCCESS = 1028;
    public static final int CMD_UI_NOTITY_UPDATE_CHANNEL_GET_UPDATED_INFORMATION = 1094;
    public static final int CMD_UI_NOTITY_UPDATE_DOWNLOAD_FAILED = 1095;
    /**
     * SITA_MODULE_ values cover 1 to 57 and 64 to 76 with no holes inside those runs; 0 and 58 to
     * 63 name no module. Because the sort is by name, SITA_MODULE_COMMON (1) appears below
     * SITA_MODULE_3D (2). The highest module value, 76, is below the lowest CMD_ value, 1000, so a
     * module number can never equal a command code.
     */
    public static final int SITA_MODULE_3D = 2;
    public static final int SITA_MODULE_ARIB = 73;
    public static final int SITA_MODULE_ATSC = 72;
    public static final int SITA_MODULE_AUDIO = 3;
    public static final int SITA_MODULE_BCAS = 74;
    public static final int SITA_MODULE_BGM = 4;
    public static final int SITA_MODULE_BLUETOOTH = 6;
    public static final int SITA_MODULE_BOOKING = 5;
    public static final int SITA_MODULE_CC = 53;
    public static final int SITA_MODULE_CEC = 7;
    public static final int SITA_MODULE_CHANNEL = 9;
    public static final int SITA_MODULE_CHANNEL_SCAN = 8;
    public static final int SITA_MODULE_CI = 10;
    public static final int SITA_MODULE_CI_PLUS = 11;
    public static final int SITA_MODULE_COMMON = 1;
    public static final int SITA_MODULE_CONFIG = 12;
    public static final int SITA_MODULE_CRB_APP_MNGR = 69;
    public static final int SITA_MODULE_DATA_BASE = 13;
    public static final int SITA_MODULE_DATA_MANAGE = 14;
    public static final int SITA_MODULE_DLNA = 15;
    public static final int SITA_MODULE_EPG = 16;
    public static final int SITA_MODULE_EVENT = 52;
    public static final int SITA_MODULE_FACTORY = 17;
    public static final int SITA_MODULE_FPP = 55;
    public static final int SITA_MODULE_GRAPHICS = 18;
    public static final int SITA_MODULE_HBBTV = 19;
    public static final int SITA_MODULE_ITV = 66;
    public static final int SITA_MODULE_KDM = 67;
    public static final int SITA_MODULE_KTV = 21;
    public static final int SITA_MODULE_LINEIN = 20;
    public static final int SITA_MODULE_MDS = 70;
    public static final int SITA_MODULE_MEDIA = 23;
    public static final int SITA_MODULE_MEDIA_SHARE = 68;
    public static final int SITA_MODULE_MEM = 24;
    public static final int SITA_MODULE_MHEG5 = 25;
    public static final int SITA_MODULE_MHL = 22;
    public static final int SITA_MODULE_MSG = 26;
    public static final int SITA_MODULE_NETWORK = 27;
    public static final int SITA_MODULE_NETWORK_UPDATE = 28;
    public static final int SITA_MODULE_OAD = 29;
    public static final int SITA_MODULE_PANEL = 56;
    public static final int SITA_MODULE_PLAY = 30;
    public static final int SITA_MODULE_POWER = 34;
    public static final int SITA_MODULE_PROJECTOR = 76;
    public static final int SITA_MODULE_PROPERTY = 31;
    public static final int SITA_MODULE_PROXY = 32;
    public static final int SITA_MODULE_PSI = 33;
    public static final int SITA_MODULE_PVR = 35;
    public static final int SITA_MODULE_SAFETY = 36;
    public static final int SITA_MODULE_SCART = 37;
    public static final int SITA_MODULE_SERVICE = 39;
    public static final int SITA_MODULE_SESSION = 57;
    public static final int SITA_MODULE_SETTING = 38;
    public static final int SITA_MODULE_SIGNAL = 40;
    public static final int SITA_MODULE_SNAPSHOT_RECORD = 54;
    public static final int SITA_MODULE_SPIFLASH = 41;
    public static final int SITA_MODULE_STATE = 42;
    public static final int SITA_MODULE_SUBTITLE = 43;
    public static final int SITA_MODULE_SYSTEM = 44;
    public static final int SITA_MODULE_TELETEXT = 45;
    public static final int SITA_MODULE_THAL = 75;
    public static final int SITA_MODULE_TIF = 65;
    public static final int SITA_MODULE_TIME = 46;
    public static final int SITA_MODULE_TOOLSETS = 64;
    public static final int SITA_MODULE_TTS = 71;
    public static final int SITA_MODULE_USB_MONITOR = 48;
    public static final int SITA_MODULE_USB_UPDATE = 49;
    public static final int SITA_MODULE_USER_TIME = 47;
    public static final int SITA_MODULE_VIDEO = 50;
    public static final int SITA_MODULE_ZOOM = 51;
    /**
     * Handler index values run from 0 to 14, plus 16, with 15 unused;
     * TV_HANDLER_INDEX_TV_STATUS_UPDATE is 0. Since the highest is 16, a table addressed directly
     * by these values needs at least 17 slots. These numbers also overlap the low SITA_MODULE_
     * values, so a handler index and a module number cannot be told apart by value alone.
     */
    public static final int TV_HANDLER_INDEX_BOOKING_REMIND_EVENT = 5;
    public static final int TV_HANDLER_INDEX_CEC_EVENT = 6;
    public static final int TV_HANDLER_INDEX_CLIENT_SESSION_EVENT = 10;
    public static final int TV_HANDLER_INDEX_DTV_ARIB_EVENT = 13;
    public static final int TV_HANDLER_INDEX_EXTEND_PANEL_EVENT = 16;
    public static final int TV_HANDLER_INDEX_FUNCTION_EVENT = 7;
    public static final int TV_HANDLER_INDEX_MDS_EVENT = 14;
    public static final int TV_HANDLER_INDEX_PVR_EVENT = 4;
    public static final int TV_HANDLER_INDEX_SOURCE_CHANGED_EVENT = 11;
    public static final int TV_HANDLER_INDEX_SUBTITLE_EVENT = 12;
    public static final int TV_HANDLER_INDEX_TOT_UPDATE_EVENT = 8;
    public static final int TV_HANDLER_INDEX_TTX_NEWSFLASH_EVENT = 9;
    public static final int TV_HANDLER_INDEX_TV_CI_STATUS = 3;
    public static final int TV_HANDLER_INDEX_TV_SCAN = 1;
    public static final int TV_HANDLER_INDEX_TV_SET_SOURCE = 2;
    public static final int TV_HANDLER_INDEX_TV_STATUS_UPDATE = 0;

    /**
     * Passes the flag unchanged to TUtils.setDebugEnabled and returns nothing. This class keeps no
     * copy of the setting and offers no way to read it back, so what true or false changes is
     * decided inside TUtils. Declaring a static method final stops a subclass from hiding it with
     * a method of the same signature.
     */
    public static final void setDebugEnabled(boolean enable) {
        TUtils.setDebugEnabled(enable);
    }
}
