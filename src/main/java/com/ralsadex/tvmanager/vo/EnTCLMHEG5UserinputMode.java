/*
 * Two user-input modes: NORMAL at ordinal 0 and MASK at ordinal 1.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLMHEG5UserinputMode {
    EN_TCL_MHEG5_USERINPUT_MODE_NORMAL,
    EN_TCL_MHEG5_USERINPUT_MODE_MASK;
}
