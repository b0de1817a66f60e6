package com.ralsadex.tvmanager.vo;

/**
 * EN_TCL_MAX has ordinal 7 and counts the statuses above it. NONE is ordinal 0.
 */
public enum  EnTCLDtvScanStatus {
    EN_TCL_NONE, // free
    EN_TCL_PROGRESS, // scanning
    EN_TCL_FREQUENCE,
    EN_TCL_QUALITY,
    EN_TCL_COMPLETE, // scan complete
    EN_TCL_CANCELED, // scan operation is canceled
    EN_TCL_ERROR,

    EN_TCL_MAX
}
