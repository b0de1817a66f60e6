package com.ralsadex.tvmanager.vo;

public class DtvSubtitleMenuService {
    public int refCount;
    public String stringCodes;
    public EnTCLLanguage language;
    public int subtitleType;
    public static int getRefCount() { return 0; }
    public static String getStringCodes() { return null; }
    public static int getLanguage() { return 0; }
    public static int getSubtitleType() { return 0; }
}
