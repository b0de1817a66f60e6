/*
 * Selects the first or second caption language.
 */
package tvos.tv.channel.caption;

public enum EnCaptionCCSILang {
    EN_CAPTION_CC_LANG_FIRST,
    EN_CAPTION_CC_LANG_SECOND;
}
