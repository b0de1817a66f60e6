/*
 * Two constants, with EN_TCL_AUSTRALIA_REGION_MAX last at ordinal 1.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLAustraliaRegion {
    EN_TCL_AUSTRALIA_REGION_NSW_OR_ACT,
    EN_TCL_AUSTRALIA_REGION_MAX;
}
