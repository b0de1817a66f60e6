/*
 * Two constants: backlight LOW at ordinal 0 and MAX at 1.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLProjectorBacklightMode {
    EN_TCL_PROJECTOR_BACKLIGHT_MODE_LOW,
    EN_TCL_PROJECTOR_BACKLIGHT_MODE_MAX;
}
