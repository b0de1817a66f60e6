package com.ralsadex.tvmanager.arib;

/**
 * Pairs an int video tag with its name, both read by getters.
 */
public class AribVideoTagInfo {
    public int tag;
    public String tagName;

    public int getTag() {
        return this.tag;
    }

    public String getTagName() {
        return this.tagName;
    }
}
