/*
 * Signal quality, strength, Ber and CN, plus subtitle and teletext on flags, all held as ints.
 */
package com.ralsadex.tvmanager.vo;

public class DtvProgramSignalInfo {
    public int signalquality;
    public int signalStrength;
    public int signalBer;
    public int is_subtitle_on;
    public int is_teletext_on;
    public int signalCN;
}
