package com.ralsadex.tvmanager.arib;

/**
 * Nine screen positions in left, middle and right columns, each ordered top, middle and bottom, so
 * the ordinal is column*3+row. For example, RIGHT_MIDDLE is 2*3+1, which is 7.
 */
public enum EnAutoDisplayMessagePos {
    EN_TCL_BCAS_EMM_MSG_POS_LEFT_TOP,
    EN_TCL_BCAS_EMM_MSG_POS_LEFT_MIDDLE,
    EN_TCL_BCAS_EMM_MSG_POS_LEFT_BOTTOM,
    EN_TCL_BCAS_EMM_MSG_POS_MIDDLE_TOP,
    EN_TCL_BCAS_EMM_MSG_POS_MIDDLE_MIDDLE,
    EN_TCL_BCAS_EMM_MSG_POS_MIDDLE_BOTTOM,
    EN_TCL_BCAS_EMM_MSG_POS_RIGHT_TOP,
    EN_TCL_BCAS_EMM_MSG_POS_RIGHT_MIDDLE,
    EN_TCL_BCAS_EMM_MSG_POS_RIGHT_BOTTOM
}
