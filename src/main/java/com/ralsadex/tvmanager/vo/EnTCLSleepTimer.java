/*
 * Two constants: EN_TCL_SLEEP_TIMER_OFF at 0 and MAX at 1.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLSleepTimer {
    EN_TCL_SLEEP_TIMER_OFF,
    EN_TCL_SLEEP_TIMER_MAX;
}
