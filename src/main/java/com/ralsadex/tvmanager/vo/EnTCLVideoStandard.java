/*
 * Single constant EN_TCL_MAX; values() returns just that one.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLVideoStandard {
    EN_TCL_MAX;
}
