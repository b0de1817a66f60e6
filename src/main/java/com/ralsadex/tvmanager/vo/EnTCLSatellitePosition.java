/*
 * Three positions: NONE at ordinal 0, then A at 1 and B at 2.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLSatellitePosition {
    EN_TCL_SATELLITE_POSITION_NONE,
    EN_TCL_SATELLITE_POSITION_A,
    EN_TCL_SATELLITE_POSITION_B;
}
