/*
 * Three antenna setups by ordinal: SINGLE 0, DISEQC 1, UNICABLE 2.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLSatelliteAntennaType {
    EN_TCL_ANTENNA_TYPE_SINGLE,
    EN_TCL_ANTENNA_TYPE_DISEQC,
    EN_TCL_ANTENNA_TYPE_UNICABLE;
}
