/*
 * Holds an audio stream name and two language strings, language1 and language2, each exposed by a
 * getter.
 */
package com.ralsadex.tvmanager.arib;

public class AribPvrAudioStreamInfo {
    public String language1;
    public String language2;
    public String name;

    public String getLanguage1() {
        return this.language1;
    }

    public String getLanguage2() {
        return this.language2;
    }

    public String getName() {
        return this.name;
    }
}
