/*
 * One constant, EN_TCL_PIP_NOT_SUPPORT, the only non-null value.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLPipReturn {
    EN_TCL_PIP_NOT_SUPPORT;
}
