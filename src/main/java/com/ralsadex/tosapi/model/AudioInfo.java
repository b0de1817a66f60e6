package com.ralsadex.tosapi.model;

public class AudioInfo {
    public int getMts() { return 0; }
}
