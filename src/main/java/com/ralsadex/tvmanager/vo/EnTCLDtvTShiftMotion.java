/*
 * Two constants: NORMAL at ordinal 0 and MAX at ordinal 1.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLDtvTShiftMotion {
    EN_TCL_TSHIFT_NORMAL,
    EN_TCL_TSHIFT_MAX;
}
