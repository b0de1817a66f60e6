package com.ralsadex.tosapi.model;

public class AudioLanguageInfo {
    public int getCurrentAudioLangIndex() { return 0; }
    public int getTotalNumber() { return 0; }
}
