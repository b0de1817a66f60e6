package com.ralsadex.tvmanager.arib;

/**
 * Three broadcast states, in ordinal order stopped 0, running 1 and unknown 2.
 */
public enum EnAribProgramBroadcastStatus {
    EN_STATUS_STOPPED,
    EN_STATUS_RUNNING,
    EN_STATUS_UNKNOWN
}
