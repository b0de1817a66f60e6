/*
 * Stereo, left, right and mono output choices, at ordinals 0 to 3.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLAudioChannel {
    EN_TCL_AUDIO_CHANNEL_STEREO,
    EN_TCL_AUDIO_CHANNEL_LEFT,
    EN_TCL_AUDIO_CHANNEL_RIGHT,
    EN_TCL_AUDIO_CHANNEL_MONO;
}
