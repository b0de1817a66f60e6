package com.ralsadex.tosapi.model;

/**
 * A read-only pair: the current audio language index and the number of languages.
 */
public class AudioLanguageInfo {
    private int mCurrentAudioLangIndex;
    private int mTotalNumber;
    public int getCurrentAudioLangIndex() { return mCurrentAudioLangIndex; }
    public int getTotalNumber() { return mTotalNumber; }
}
