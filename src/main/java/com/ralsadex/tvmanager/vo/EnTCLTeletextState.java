/*
 * Two constants: EN_TCL_TEXT_STATE_OFF at 0 and MAX at 1.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLTeletextState {
    EN_TCL_TEXT_STATE_OFF,
    EN_TCL_TEXT_STATE_MAX;
}
