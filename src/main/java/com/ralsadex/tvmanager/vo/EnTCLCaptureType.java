/*
 * Two constants: EN_TCL_DTV at ordinal 0 and EN_TCL_HDMI at 1.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLCaptureType {
    EN_TCL_DTV,
    EN_TCL_HDMI;
}
