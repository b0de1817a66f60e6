package com.ralsadex.tosapi.model;

public class VideoResolution {
    public int hResolution;
    public int vResolution;
    public int frameRate;
    public int scanType;
    public VideoResolution() {}
    public VideoResolution(int p0, int p1, int p2, int p3) {}
}
