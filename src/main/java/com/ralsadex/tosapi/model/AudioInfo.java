/*
 * A read-only holder of the Mts value, with no setter.
 */
package com.ralsadex.tosapi.model;

public class AudioInfo {
    private int mMts;
    public int getMts() { return mMts; }
}
