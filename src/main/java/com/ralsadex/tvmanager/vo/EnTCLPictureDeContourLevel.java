/*
 * Same ordinal layout as black stretch: LOW 0, HIGH 1, OFF 2, MAX 3.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLPictureDeContourLevel {
    EN_TCL_DECONTOUR_LOW,
    EN_TCL_DECONTOUR_HIGH,
    EN_TCL_DECONTOUR_OFF,
    EN_TCL_DECONTOUR_MAX;
}
