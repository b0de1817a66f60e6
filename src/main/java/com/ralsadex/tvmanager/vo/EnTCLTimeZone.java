/*
 * Two constants: EN_TCL_TIME_ZONE_GMT_8 at ordinal 0 and MAX at 1.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLTimeZone {
    EN_TCL_TIME_ZONE_GMT_8,
    EN_TCL_TIME_ZONE_MAX;
}
