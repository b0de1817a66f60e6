/*
 * Single constant EN_TCL_POWER_SUSPEND_SUPPORT_MAX, at ordinal zero.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLSuspendSupport {
    EN_TCL_POWER_SUSPEND_SUPPORT_MAX;
}
