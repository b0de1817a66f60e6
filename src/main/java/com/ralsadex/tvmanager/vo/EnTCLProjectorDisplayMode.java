/*
 * Two constants: display NORMAL at ordinal 0 and MAX at 1.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLProjectorDisplayMode {
    EN_TCL_PROJECTOR_DISPLAY_MODE_NORMAL,
    EN_TCL_PROJECTOR_DISPLAY_MODE_MAX;
}
