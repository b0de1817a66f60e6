/*
 * Five states, with EN_TCL_NULL at ordinal 0 and UNSUPPORTED last at 4.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLSignalStatus {
    EN_TCL_NULL,
    EN_TCL_STABLE,
    EN_TCL_NO_SIGNAL,
    EN_TCL_UNSTABLE,
    EN_TCL_UNSUPPORTED;
}
