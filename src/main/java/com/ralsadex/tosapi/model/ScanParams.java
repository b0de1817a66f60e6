/*
 * Public int fields for one scan: type, source, tuner, a single frequency or a start and end
 * range, symbol rate and network id.
 */
package com.ralsadex.tosapi.model;

public class ScanParams {
    public int scanType;
    public int scanSource;
    public int tunerType;
    public int frequency;
    public int startFrequency;
    public int endFrequency;
    public int symbolRate;
    public int networkId;
}
