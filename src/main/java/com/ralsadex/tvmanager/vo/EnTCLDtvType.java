/*
 * Twelve constants by ordinal: DVBC at 0, ALL at 9, DVBT2 at 10 and EN_TCL_MAX last at 11.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLDtvType {
    EN_TCL_DVBC,
    EN_TCL_DTMB,
    EN_TCL_DVBT,
    EN_TCL_ATSC,
    EN_TCL_CQAM,
    EN_TCL_ISDB,
    EN_TCL_ISDB_C,
    EN_TCL_DVBS,
    EN_TCL_ISDB_S,
    EN_TCL_ALL,
    EN_TCL_DVBT2,
    EN_TCL_MAX;
}
