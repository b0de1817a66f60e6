/*
 * Three resolution tiers by ordinal: SD 0, HD 1, UHD 2.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLResolutionRatio {
    EN_TCL_RESOLUTION_SD,
    EN_TCL_RESOLUTION_HD,
    EN_TCL_RESOLUTION_UHD;
}
