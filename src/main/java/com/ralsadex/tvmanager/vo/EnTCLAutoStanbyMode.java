/*
 * Two constants: EN_TCL_AUTO_STANDBY_OFF at ordinal 0 and MAX at 1.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLAutoStanbyMode {
    EN_TCL_AUTO_STANDBY_OFF,
    EN_TCL_AUTO_STANDBY_MAX;
}
