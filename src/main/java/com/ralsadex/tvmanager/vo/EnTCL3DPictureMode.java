/*
 * Standard and user modes, then MAX at ordinal 2.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCL3DPictureMode {
    EN_TCL_3D_STANDARD,
    EN_TCL_3D_USER,
    EN_TCL_3D_MAX;
}
