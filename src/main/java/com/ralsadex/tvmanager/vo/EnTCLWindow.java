/*
 * Single constant EN_TCL_MAIN, the only non-null value of the type.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLWindow {
    EN_TCL_MAIN;
}
