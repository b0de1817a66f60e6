/*
 * Public-field description of the current video signal: resolution, frame rate, scan type, and HDR
 * and color-range flags. The no-argument constructor leaves zeros, false and nulls, while the full
 * constructor copies each argument into its field unchanged. signalSource is typed Object, so
 * readers must cast it.
 */
package com.ralsadex.tvmanager.vo;

public class VideoInfo {
    public int hResolution;
    public int vResolution;
    public int frameRate;
    public EnTCLSignalScanType scanType;
    public boolean isHdr;
    public boolean isFullColorRange;
    public Object signalSource;
    public VideoInfo() {}
    public VideoInfo(int hResolution, int vResolution, int frameRate, EnTCLSignalScanType scanType, boolean isHdr, boolean isFullColorRange, Object signalSource) {
        this.hResolution = hResolution;
        this.vResolution = vResolution;
        this.frameRate = frameRate;
        this.scanType = scanType;
        this.isHdr = isHdr;
        this.isFullColorRange = isFullColorRange;
        this.signalSource = signalSource;
    }
}
