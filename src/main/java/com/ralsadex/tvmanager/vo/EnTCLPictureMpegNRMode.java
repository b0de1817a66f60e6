/*
 * Five constants, with OFF after HIGH at ordinal 3 and MAX last at 4.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLPictureMpegNRMode {
    EN_TCL_MPEG_NR_LOW,
    EN_TCL_MPEG_NR_MIDDLE,
    EN_TCL_MPEG_NR_HIGH,
    EN_TCL_MPEG_NR_OFF,
    EN_TCL_MPEG_NR_MAX;
}
