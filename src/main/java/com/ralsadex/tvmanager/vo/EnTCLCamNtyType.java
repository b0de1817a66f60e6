/*
 * Five notification constants, with the three MMI ones after INSERTED and REMOVED.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLCamNtyType {
    EN_TCL_CAM_NTY_INSERTED,
    EN_TCL_CAM_NTY_REMOVED,
    EN_TCL_CAM_NTY_MMI_ENQ,
    EN_TCL_CAM_NTY_MMI_MENU,
    EN_TCL_CAM_NTY_MMI_CLOSE;
}
