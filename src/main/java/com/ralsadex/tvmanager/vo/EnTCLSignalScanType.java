/*
 * One constant, EN_TCL_NONE, the only value VideoInfo's scanType can hold besides null.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLSignalScanType {
    EN_TCL_NONE;
}
