/*
 * Three results by ordinal: EN_TCL_END_SUCESSED 0, FAILED 1, TIMEOUT 2.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLVgaAutoAdjustResult {
    EN_TCL_END_SUCESSED,
    EN_TCL_END_FAILED,
    EN_TCL_END_TIMEOUT;
}
