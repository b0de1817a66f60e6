/*
 * Mutable holder for one programme-guide event, with every field public and unchecked. Times,
 * ratings, flags and names hold whatever the filler stored; name, strShortDes and tripletInfo stay
 * null until assigned.
 */
package com.ralsadex.tvmanager.vo;

public class EpgEventInfo {
    public long startTime;
    public long endTime;
    public long durationTime;
    public String name;
    public int eventId;
    public boolean isScrambled;
    public int parentalRating;
    public int parental_rate;
    public int genre;
    public int subtitle_state;
    public int teletext_state;
    public int hard_hearing_state;
    public int channelIndex;
    public int IsEventShare;
    public boolean isEventShareParent;
    public int eventShareGroup;
    public String strShortDes;
    public int[] tripletInfo;
}
