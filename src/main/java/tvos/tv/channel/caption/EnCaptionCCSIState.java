/*
 * Caption state: off, on, or on only while muted.
 */
package tvos.tv.channel.caption;

public enum EnCaptionCCSIState {
    EN_CAPTION_CC_STATE_OFF,
    EN_CAPTION_CC_STATE_ON,
    EN_CAPTION_CC_STATE_ON_WHEN_MUTE;
}
