/*
 * Three constants, ordinals 0 to 2, with NORMAL first at zero.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLAudioType {
    EN_TCL_AUDIO_TYPE_NORMAL,
    EN_TCL_AUDIO_TYPE_DOBLY,
    EN_TCL_AUDIO_TYPE_DTS;
}
