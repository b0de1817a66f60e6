/*
 * Two constants: ON at ordinal 0, followed by MAX at 1.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLClockStateType {
    EN_TCL_CLOCK_STATE_ON,
    EN_TCL_CLOCK_STATE_MAX;
}
