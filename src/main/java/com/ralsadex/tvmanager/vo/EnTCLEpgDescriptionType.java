/*
 * Single constant EN_TCL_SHORT at ordinal 0; no other values exist.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLEpgDescriptionType {
    EN_TCL_SHORT;
}
