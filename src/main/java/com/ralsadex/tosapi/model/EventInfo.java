/*
 * A public-field record of one guide event: start, duration, title, id, rating, genre, caption and
 * sharing flags, a short description and an int array.
 */
package com.ralsadex.tosapi.model;

public class EventInfo {
    public long startTime;
    public long duration;
    public String eventTitle;
    public int eventId;
    public int parental_rate;
    public int genre;
    public int subtitle_state;
    public int teletext_state;
    public int hard_hearing_state;
    public int IsEventShare;
    public boolean isEventShareParent;
    public int eventShareGroup;
    public String strShortDes;
    public int[] tripletInfo;
}
