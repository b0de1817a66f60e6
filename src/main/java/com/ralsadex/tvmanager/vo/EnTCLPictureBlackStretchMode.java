/*
 * Four constants by ordinal: LOW 0, HIGH 1, OFF 2, and MAX last at 3.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLPictureBlackStretchMode {
    EN_TCL_BLACK_LOW,
    EN_TCL_BLACK_HIGH,
    EN_TCL_BLACK_OFF,
    EN_TCL_BLACK_MAX;
}
