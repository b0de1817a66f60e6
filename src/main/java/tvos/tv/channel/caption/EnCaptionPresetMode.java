/*
 * Caption preset: the default style or a custom one.
 */
package tvos.tv.channel.caption;

public enum EnCaptionPresetMode {
    EN_CAPTION_PRESET_MODE_DEFAULT,
    EN_CAPTION_PRESET_MODE_CUSTOM;
}
