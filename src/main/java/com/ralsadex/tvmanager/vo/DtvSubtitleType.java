/*
 * Holds a nested enum of two subtitling types, normal and HH.
 */
package com.ralsadex.tvmanager.vo;

public class DtvSubtitleType {
    public static enum EnTCLDtvSubtitleType {
        EN_SUBTITLING_TYPE_NORMAL_NO,
        EN_SUBTITLING_TYPE_HH_NO;
    }
}
