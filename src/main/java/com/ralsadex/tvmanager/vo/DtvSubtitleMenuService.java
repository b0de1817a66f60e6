/*
 * One subtitle service: reference count, code string, language and subtitle type.
 */
package com.ralsadex.tvmanager.vo;

public class DtvSubtitleMenuService {
    public int refCount;
    public String stringCodes;
    public EnTCLLanguage language;
    public DtvSubtitleType.EnTCLDtvSubtitleType subtitleType;
}
