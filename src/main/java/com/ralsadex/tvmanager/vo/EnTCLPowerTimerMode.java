/*
 * Two constants: EN_TCL_POWER_TIMER_OFF at 0 and MAX at 1.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLPowerTimerMode {
    EN_TCL_POWER_TIMER_OFF,
    EN_TCL_POWER_TIMER_MAX;
}
