/*
 * Off, left and right conversion settings, then MAX at ordinal 3.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCL3DVideo3DTo2D {
    EN_TCL_3DTO2D_OFF,
    EN_TCL_3DTO2D_LEFT,
    EN_TCL_3DTO2D_RIGHT,
    EN_TCL_3DTO2D_MAX;
}
