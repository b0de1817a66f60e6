package com.ralsadex.tvmanager.vo;

public class VideoInfo {
    public int hResolution;
    public int vResolution;
    public int frameRate;
    public VideoInfo() {}
    public VideoInfo(int p0, int p1, int p2, EnTCLSignalScanType p3, boolean p4, boolean p5, Object p6) {}
}
