package com.ralsadex.tvmanager.vo;

public class EpgEventInfo {
    public int startTime;
    public int endTime;
    public int durationTime;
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
    public int strShortDes;
    public int tripletInfo;
}
