/*
 * Two constants: EN_TCL_STANDARD at ordinal 0 and EN_TCL_MAX at 1.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLPictureMode {
    EN_TCL_STANDARD,
    EN_TCL_MAX;
}
