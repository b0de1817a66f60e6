/*
 * Public-field holder for one audio tag: its number, name, track names and a multi-sound index
 * that the getter remaps on read.
 */
package com.ralsadex.tvmanager.arib;

public class AribAudioTagInfo {
    public int multiSoundIndex;
    public boolean isMultiSound;
    public int tag;
    public String tagName;
    public String[] trackNames;

    public boolean isMultiSound() {
        return this.isMultiSound;
    }

    public int getTag() {
        return this.tag;
    }

    public String getTagName() {
        return this.tagName;
    }

    public String[] getTrackNames() {
        return this.trackNames;
    }

    /**
     * Remaps the stored index: 0 gives 2, 2 gives 1, and 1 or any other value falls through to 0.
     */
    public int getMultiSoundIndex() {
        switch (this.multiSoundIndex) {
            case 0:
                return 2;
            case 1:
                break;
            case 2:
                return 1;
        }
        return 0;
    }
}
