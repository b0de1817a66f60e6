/*
 * Three outcomes by ordinal: SUCCESS 0, CONFLICT 1, FAIL 2.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLBookingResult {
    EN_TCL_BOOKING_RESULT_SUCCESS,
    EN_TCL_BOOKING_RESULT_CONFLICT,
    EN_TCL_BOOKING_RESULT_FAIL;
}
