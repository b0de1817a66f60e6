/*
 * Ten sources by ordinal: NONE at 0, HDMI1 to HDMI4 at 5 to 8, STORAGE at 9.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLInputSource {
    EN_TCL_NONE,
    EN_TCL_AV1,
    EN_TCL_AV2,
    EN_TCL_YPBPR,
    EN_TCL_VGA,
    EN_TCL_HDMI1,
    EN_TCL_HDMI2,
    EN_TCL_HDMI3,
    EN_TCL_HDMI4,
    EN_TCL_STORAGE;
}
