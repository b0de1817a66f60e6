/*
 * Two constants: EN_TCL_NORMAL at ordinal 0 and EN_TCL_MAX at 1.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLPanelMode {
    EN_TCL_NORMAL,
    EN_TCL_MAX;
}
