/*
 * Five states, with ERROR first at ordinal 0 and STOPOVER last at 4.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLCaptureState {
    EN_TCL_STATE_ERROR,
    EN_TCL_STATE_IDLE,
    EN_TCL_STATE_CAPTURING,
    EN_TCL_STATE_STOPPING,
    EN_TCL_STATE_STOPOVER;
}
