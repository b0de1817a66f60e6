/*
 * Caption font sizes, from default through small, standard and large.
 */
package tvos.tv.channel.caption;

public enum EnCaptionFontSize {
    EN_CAPTION_FONT_SIZE_DEFAULT,
    EN_CAPTION_FONT_SIZE_SMALL,
    EN_CAPTION_FONT_SIZE_STANDARD,
    EN_CAPTION_FONT_SIZE_LARGE;
}
