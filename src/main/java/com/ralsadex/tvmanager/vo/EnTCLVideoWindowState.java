/*
 * The only constant is EN_TCL_FULL, at ordinal zero.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLVideoWindowState {
    EN_TCL_FULL;
}
