/*
 * Three modes by ordinal: NORMAL 0, OFF 1, ON 2.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLMixedDimmingMode {
    EN_TCL_MIXED_DIMMING_MODE_NORMAL,
    EN_TCL_MIXED_DIMMING_MODE_OFF,
    EN_TCL_MIXED_DIMMING_MODE_ON;
}
