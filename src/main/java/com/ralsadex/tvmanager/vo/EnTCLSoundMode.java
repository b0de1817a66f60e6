/*
 * Ten sound modes, from STANDARD at ordinal 0 to SMART at 9, then EN_TCL_MAX at 10.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLSoundMode {
    EN_TCL_STANDARD,
    EN_TCL_MUSIC,
    EN_TCL_MOVIE,
    EN_TCL_NEWS,
    EN_TCL_USER,
    EN_TCL_SUBWOOFER,
    EN_TCL_STADIUM,
    EN_TCL_GAME,
    EN_TCL_SPORT,
    EN_TCL_SMART,
    EN_TCL_MAX;
}
