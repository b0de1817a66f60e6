/*
 * Two actions, save and exec-save, at ordinals 0 and 1.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLActCtrl {
    EN_TCL_ACT_SAVE,
    EN_TCL_ACT_EXEC_SAVE;
}
