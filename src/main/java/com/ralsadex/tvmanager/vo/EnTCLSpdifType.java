/*
 * Four output choices by ordinal: OFF 0, PCM 1, AUTO 2, PASSTHROUGH 3.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLSpdifType {
    EN_TCL_OFF,
    EN_TCL_PCM,
    EN_TCL_AUTO,
    EN_TCL_PASSTHROUGH;
}
