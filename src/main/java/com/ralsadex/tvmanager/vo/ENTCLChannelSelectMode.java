/*
 * Two constants, a last-status mode and MAX, at ordinals 0 and 1.
 */
package com.ralsadex.tvmanager.vo;

public enum ENTCLChannelSelectMode {
    E_TCL_LAST_STATUS,
    E_TCL_MAX;
}
