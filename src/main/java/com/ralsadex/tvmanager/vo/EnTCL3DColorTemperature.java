/*
 * Standard, cool and warm settings, then MAX as the fourth and last constant.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCL3DColorTemperature {
    EN_TCL_3D_STANDARD,
    EN_TCL_3D_COOL,
    EN_TCL_3D_WARM,
    EN_TCL_3D_MAX;
}
