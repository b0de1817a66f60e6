/*
 * Caption mode: off, on, or on only while muted.
 */
package tvos.tv.channel.caption;

public enum EnCaptionWorkingMode {
    EN_CAPTION_MODE_OFF,
    EN_CAPTION_MODE_ON,
    EN_CAPTION_MODE_ON_WHEN_MUTE;
}
