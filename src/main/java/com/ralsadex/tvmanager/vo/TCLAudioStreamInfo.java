/*
 * Audio stream details: an audio type, the isAtmos flag, a format number and a logo type.
 */
package com.ralsadex.tvmanager.vo;

public class TCLAudioStreamInfo {
    public EnTCLAudioType audioType;
    public boolean isAtmos;
    public int audioFormat;
    public EnTCLDtsLogoType dtsLogoType;
}
