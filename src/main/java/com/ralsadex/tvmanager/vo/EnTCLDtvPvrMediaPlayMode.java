/*
 * Playback order modes for PVR media; MAX sits at ordinal 4.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLDtvPvrMediaPlayMode {
    EN_PLAY_MODE_NORMAL,
    EN_PLAY_MODE_RANDOM,
    EN_PLAY_MODE_REPEAT_ALL,
    EN_PLAY_MODE_REPEAT_ONE,

    EN_PLAY_MODE_MAX
}
