package com.ralsadex.tvmanager.arib;

/**
 * Pairs an int track id with a track name, both read through getters.
 */
public class AribVideoTrackInfo {
    public int id;
    public String name;

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }
}
