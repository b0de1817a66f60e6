/*
 * DTS logo variants for audio, with NONE at ordinal 0.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLDtsLogoType {
    EN_TCL_AUDIO_DTS_LOGO_TYPE_NONE,
    EN_TCL_AUDIO_DTS_LOGO_TYPE_DTS,
    EN_TCL_AUDIO_DTS_LOGO_TYPE_DTS_EXPRESS,
    EN_TCL_AUDIO_DTS_LOGO_TYPE_DTS_HD_MASTER_AUDIO,
    EN_TCL_AUDIO_DTS_LOGO_TYPE_DTS_X
}
