/*
 * Write-only bean: setIndex and setBandFreq store an index and a frequency unchanged.
 */
package com.ralsadex.tvmanager.vo;

public class SatBandInfo {
    private int mBandFreq;
    private int mIndex;
    public void setIndex(int value) { mIndex = value; }
    public void setBandFreq(int value) { mBandFreq = value; }
}
