/*
 * One constant, EN_TCL_CI_HC_CLOSE, the sole non-null value.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLHCStatus {
    EN_TCL_CI_HC_CLOSE;
}
