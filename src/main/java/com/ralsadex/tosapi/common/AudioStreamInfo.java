/*
 * A plain holder of an audio stream's type, format and logo flags, filled field by field.
 */
package com.ralsadex.tosapi.common;

public class AudioStreamInfo {
    public int audioType;
    public boolean isAtmos;
    public int audioFormat;
    public int dtsLogoType;
}
