/*
 * Two constants: PLAY at ordinal 0 and RECORD at ordinal 1.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLBookingMode {
    EN_TCL_BOOKING_MODE_PLAY,
    EN_TCL_BOOKING_MODE_RECORD;
}
