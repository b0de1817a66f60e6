/*
 * Single constant EN_TCL_STANDARD, the only value besides null.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLColorTemperature {
    EN_TCL_STANDARD;
}
