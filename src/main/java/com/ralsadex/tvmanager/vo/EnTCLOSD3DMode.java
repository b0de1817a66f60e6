/*
 * The only constant is EN_TCL_OSD_3D_NONE, so values() has length one.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLOSD3DMode {
    EN_TCL_OSD_3D_NONE;
}
