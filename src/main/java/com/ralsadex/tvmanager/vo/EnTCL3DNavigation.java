/*
 * Four navigation modes ending in 3D-to-2D auto, then MAX at ordinal 4.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCL3DNavigation {
    EN_TCL_3D_MANAUL,
    EN_TCL_3D_AUTO,
    EN_TCL_3D_SEMI_AUTO,
    EN_TCL_3D_TO_2D_AUTO,
    EN_TCL_3D_MAX;
}
