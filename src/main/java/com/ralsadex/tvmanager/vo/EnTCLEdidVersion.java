/*
 * Three choices: EN_TCL_EDID_ATUO at 0, EN_TCL_EDID_1_4 at 1 and EN_TCL_EDID_2_0 at 2.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLEdidVersion {
    EN_TCL_EDID_ATUO,
    EN_TCL_EDID_1_4,
    EN_TCL_EDID_2_0;
}
