/*
 * Two constants: the MP3 input at ordinal 0, the MIC input at 1.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLAudioInputLevelType {
    EN_TCL_AUD_PREMIXER_KTV_MP3_IN,
    EN_TCL_AUD_PREMIXER_KTV_MIC_IN;
}
