/*
 * Red, green and blue only at ordinals 0 to 2, then OFF at 3 and MAX at 4.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLPictureRGBMode {
    EN_TCL_RGB_RED_ONLY,
    EN_TCL_RGB_GREEN_ONLY,
    EN_TCL_RGB_BLUE_ONLY,
    EN_TCL_RGB_OFF,
    EN_TCL_RGB_MAX;
}
