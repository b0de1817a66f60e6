/*
 * Minimum and maximum audio delay as shorts, so each ranges from -32768 to 32767.
 */
package com.ralsadex.tvmanager.vo;

public class AudioCapability {
    public short audMinDelayTime;
    public short audMaxDelayTime;
}
