/*
 * Plain public fields; every int starts at zero until a caller fills it.
 */
package com.ralsadex.tvmanager.vo;

public class EpgSeriesInfo {
    public EnTCLProgramPattern programPattern;
    public int expireDateValidFlag;
    public int expireDate;
    public int episodeNumber;
    public int lastEpisodeNumber;
}
