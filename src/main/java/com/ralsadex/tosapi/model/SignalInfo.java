package com.ralsadex.tosapi.model;

public class SignalInfo {
    public int getSigQuality() { return 0; }
    public int getSigStrength() { return 0; }
    public int getSigBer() { return 0; }
    public int getSubtitleEnable() { return 0; }
    public int getTeletextEnable() { return 0; }
    public int getSigCN() { return 0; }
}
