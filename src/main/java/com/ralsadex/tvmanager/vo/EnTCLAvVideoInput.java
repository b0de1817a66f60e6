/*
 * Two constants, with EN_TCL_AV_AUTO first at ordinal zero.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLAvVideoInput {
    EN_TCL_AV_AUTO,
    EN_TCL_AV_MAX;
}
