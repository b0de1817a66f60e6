/*
 * DTV service states covering CI, scrambling, blocking, signal and format conditions, closed by
 * EN_TCL_SS_MAX.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLDtvSSMode {
    EN_TCL_SS_INVALID_SERVICE,
    EN_TCL_SS_NO_CI_MODULE,
    EN_TCL_SS_CI_PLUS_AUTHENTICATION,
    EN_TCL_SS_SCRAMBLED_PROGRAM,
    EN_TCL_SS_CH_BLOCK,
    EN_TCL_SS_PARENTAL_BLOCK,
    EN_TCL_SS_AUDIO_ONLY,
    EN_TCL_SS_DATA_ONLY,
    EN_TCL_SS_COMMON_VIDEO,
    EN_TCL_SS_UNSUPPORTED_FORMAT,
    EN_TCL_SS_INVALID_PMT,
    EN_TCL_SS_INPUT_BLOCK,
    EN_TCL_SS_RUNNING_STATUS_NOT_RUNNING,
    EN_TCL_SS_SIGNAL_UNLOCK,
    EN_TCL_SS_VIDEO_UNSUPPORTED,
    EN_TCL_SS_AUDIO_UNSUPPORTED,

    /**
     * Ordinal 16, one past the last state, so new states go before it to keep that match.
     */
    EN_TCL_SS_MAX

}
