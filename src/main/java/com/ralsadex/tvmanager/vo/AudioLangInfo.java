package com.ralsadex.tvmanager.vo;

public class AudioLangInfo {
    public AudioLangInfo() {}
    public AudioLangInfo(int p0, int p1) {}
}
