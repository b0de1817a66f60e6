/*
 * The only constant is EN_POWEROFF_TYPE_NORMAL, at ordinal zero.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLPowerOffType {
    EN_POWEROFF_TYPE_NORMAL;
}
