/*
 * Three scenes by ordinal: DESKTOP 0, HANGUP 1, USER 2.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLSoundScene {
    EN_TCL_DESKTOP,
    EN_TCL_HANGUP,
    EN_TCL_USER;
}
