/*
 * Three states, ordinals 0 to 2: waiting, running, then finished.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLBookingState {
    EN_TCL_BOOKING_STATE_WAITING,
    EN_TCL_BOOKING_STATE_RUNNING,
    EN_TCL_BOOKING_STATE_FINISHED;
}
