/*
 * Three choices: NONE at 0, burst A at 1 and burst B at 2.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLToneBurst {
    EN_TCL_TONE_BURST_NONE,
    EN_TCL_TONE_BURST_A,
    EN_TCL_TONE_BURST_B;
}
