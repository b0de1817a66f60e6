/*
 * Single constant EN_TCL_AUTO; values() returns just that one.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLPictureType {
    EN_TCL_AUTO;
}
