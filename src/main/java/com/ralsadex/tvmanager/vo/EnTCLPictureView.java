/*
 * Three constants by ordinal: NORMAL 0, FULL 1, and MAX last at 2.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLPictureView {
    EN_TCL_NORMAL,
    EN_TCL_FULL,
    EN_TCL_MAX;
}
