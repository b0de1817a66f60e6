/*
 * Sound presets for PVR media, with OFF at ordinal 0 and MAX at ordinal 9.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLDtvPvrMediaSoundMode {
    EN_MEDIA_SOUND_OFF,
    EN_MEDIA_SOUND_ROC,
    EN_MEDIA_SOUND_POP,
    EN_MEDIA_SOUND_LIVE,
    EN_MEDIA_SOUND_DANCE,
    EN_MEDIA_SOUND_TECHNO,
    EN_MEDIA_SOUND_CLASSIC,
    EN_MEDIA_SOUND_SOFT,
    EN_MEDIA_SOUND_PERSONAL,

    EN_MEDIA_SOUND_MAX
}
