/*
 * Five levels, from CLOSE at ordinal 0 through CUSTOMER at 4.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLMemcLevel {
    EN_TCL_MEMC_CLOSE,
    EN_TCL_MEMC_LOW,
    EN_TCL_MEMC_MID,
    EN_TCL_MEMC_HIGH,
    EN_TCL_MEMC_CUSTOMER;
}
