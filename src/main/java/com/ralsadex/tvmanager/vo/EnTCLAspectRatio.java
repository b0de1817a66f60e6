/*
 * Fourteen aspect-ratio settings in a fixed order, from SUPERLIVE at ordinal 0 to DOT_BY_DOT at
 * 13, followed by MAX at 14.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLAspectRatio {
    EN_TCL_SUPERLIVE,
    EN_TCL_4X3,
    EN_TCL_16X9,
    EN_TCL_CINERAMA,
    EN_TCL_14X9_ZOOM,
    EN_TCL_16X9_ZOOM,
    EN_TCL_16X9_ZOOMUP,
    EN_TCL_14X9,
    EN_TCL_STRETCH_ZOOM,
    EN_TCL_WIDE_ZOOM,
    EN_TCL_ZOOM_2,
    EN_TCL_WIDE_ZOOM2,
    EN_TCL_NATIVE,
    EN_TCL_DOT_BY_DOT,
    EN_TCL_MAX;
}
