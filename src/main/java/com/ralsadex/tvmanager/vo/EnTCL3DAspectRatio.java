/*
 * Auto, 16x9 and 4x3 settings, followed by MAX as the last ordinal, 3.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCL3DAspectRatio {
    EN_TCL_3D_AUTO,
    EN_TCL_3D_16X9,
    EN_TCL_3D_4X3,
    EN_TCL_3D_MAX;
}
