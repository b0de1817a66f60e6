/*
 * Audio format values in two runs, each starting with its own NONE constant, closed by EN_TCL_MAX
 * at ordinal 14.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLDolbyAudioInfo {
    EN_TCL_NONE,
    EN_TCL_AC3,
    EN_TCL_EAC3,
    EN_TCL_DTS,
    EN_DRA_NONE,
    EN_DRA_51,
    EN_DRA_50,
    EN_DRA_41,
    EN_DRA_40,
    EN_DRA_31,
    EN_DRA_30,
    EN_DRA_21,
    EN_DRA_20,
    EN_DRA_10,
    EN_TCL_MAX
}
