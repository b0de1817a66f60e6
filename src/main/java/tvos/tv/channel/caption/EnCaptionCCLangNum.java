/*
 * Caption language slot numbers, from 0 to 2.
 */
package tvos.tv.channel.caption;

public enum EnCaptionCCLangNum {
    EN_CAPTION_CC_LANG_NUM_0,
    EN_CAPTION_CC_LANG_NUM_1,
    EN_CAPTION_CC_LANG_NUM_2;
}
