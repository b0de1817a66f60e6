/*
 * Two constants: EN_TCL_SUBTITLE_NORMAL at 0 and MAX at 1.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLSubtitleMode {
    EN_TCL_SUBTITLE_NORMAL,
    EN_TCL_SUBTITLE_MAX;
}
