package com.ralsadex.tvmanager.arib;

/**
 * Three deletion states for an auto-display message, with ordinals 0 to 2 in declared order.
 */
public enum EnAutoDisplayDeletionStatus {
    EN_TCL_BCAS_EMM_MSG_DELETE_BY_USER,
    EN_TCL_BCAS_EMM_MSG_NOT_DELETE_BY_USER,
    EN_TCL_BCAS_EMM_MSG_ERASED
}
