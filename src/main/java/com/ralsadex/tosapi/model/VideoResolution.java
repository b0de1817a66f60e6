/*
 * Holds horizontal and vertical resolution, frame rate and scan type as public ints.
 */
package com.ralsadex.tosapi.model;

public class VideoResolution {
    public int hResolution;
    public int vResolution;
    public int frameRate;
    public int scanType;
    /**
     * Leaves all four fields at 0 so callers can fill them one by one.
     */
    public VideoResolution() {}
    public VideoResolution(int hResolution, int vResolution, int frameRate, int scanType) {
        this.hResolution = hResolution;
        this.vResolution = vResolution;
        this.frameRate = frameRate;
        this.scanType = scanType;
    }
}
