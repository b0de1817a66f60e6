/*
 * Four polarizations by ordinal: HORIZONTAL 0, VERTICAL 1, LEFT 2, RIGHT 3.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLPolarization {
    EN_TCL_POLARIZATION_HORIZONTAL,
    EN_TCL_POLARIZATION_VERTICAL,
    EN_TCL_POLARIZATION_LEFT,
    EN_TCL_POLARIZATION_RIGHT;
}
