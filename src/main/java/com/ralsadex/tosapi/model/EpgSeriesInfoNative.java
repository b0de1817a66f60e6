/*
 * Public-field series data of a guide event, with its expiry and episode numbers.
 */
package com.ralsadex.tosapi.model;

public class EpgSeriesInfoNative {
    public int programPattern;
    public int expireDateValidFlag;
    public int expireDate;
    public int episodeNumber;
    public int lastEpisodeNumber;
}
