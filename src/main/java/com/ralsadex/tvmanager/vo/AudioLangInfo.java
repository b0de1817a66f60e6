/*
 * Holds a language count and the current index; the empty constructor leaves both at 0.
 */
package com.ralsadex.tvmanager.vo;

public class AudioLangInfo {
    public int totalNumber;
    public int currentAudioLangIndex;
    public AudioLangInfo() {}
    public AudioLangInfo(int totalNumber, int currentAudioLangIndex) {
        this.totalNumber = totalNumber;
        this.currentAudioLangIndex = currentAudioLangIndex;
    }
}
