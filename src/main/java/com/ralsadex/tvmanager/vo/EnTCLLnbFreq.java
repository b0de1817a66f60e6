/*
 * Six frequency choices, UNIVERSAL at ordinal 0 through USER last at 5.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLLnbFreq {
    EN_TCL_LNB_FREQ_UNIVERSAL,
    EN_TCL_LNB_FREQ_5150,
    EN_TCL_LNB_FREQ_9750,
    EN_TCL_LNB_FREQ_10600,
    EN_TCL_LNB_FREQ_11300,
    EN_TCL_LNB_FREQ_USER;
}
