/*
 * Two constants: EN_TCL_SOURCE_NAME_OTHER at 0 and MAX at 1.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLSourceName {
    EN_TCL_SOURCE_NAME_OTHER,
    EN_TCL_SOURCE_NAME_MAX;
}
