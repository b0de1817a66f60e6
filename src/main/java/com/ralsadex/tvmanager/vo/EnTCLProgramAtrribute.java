/*
 * Five attributes by ordinal: FAVORITE 0, LOCK 1, SKIP 2, DELETE 3, HIDE 4.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLProgramAtrribute {
    EN_TCL_FAVORITE,
    EN_TCL_LOCK,
    EN_TCL_SKIP,
    EN_TCL_DELETE,
    EN_TCL_HIDE;
}
