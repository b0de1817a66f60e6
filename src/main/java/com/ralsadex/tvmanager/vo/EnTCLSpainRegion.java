/*
 * Two constants: the CANARY region at ordinal 0 and MAX at 1.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLSpainRegion {
    EN_TCL_SPAIN_REGION_CANARY,
    EN_TCL_SPAIN_REGION_MAX;
}
