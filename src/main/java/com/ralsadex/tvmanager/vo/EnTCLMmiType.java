/*
 * Three kinds by ordinal: NONE 0, ENQ 1, MENU 2.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLMmiType {
    EN_TCL_NONE,
    EN_TCL_ENQ,
    EN_TCL_MENU;
}
