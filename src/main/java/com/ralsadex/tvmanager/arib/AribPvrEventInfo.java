/*
 * Holds one event's id, name, short and long descriptions, start time and duration, all read
 * through getters.
 */
package com.ralsadex.tvmanager.arib;

public class AribPvrEventInfo {
    public int duration;
    public int eventId;
    public String eventName;
    public String longdescription;
    public String shortdescription;
    /**
     * The start time is a long while the duration is an int, and this class fixes no unit for
     * either.
     */
    public long startTime;

    public long getStartTime() {
        return this.startTime;
    }

    public int getDuration() {
        return this.duration;
    }

    public int getEventId() {
        return this.eventId;
    }

    public String getEventName() {
        return this.eventName;
    }

    public String getLongdescription() {
        return this.longdescription;
    }

    public String getShortdescription() {
        return this.shortdescription;
    }
}
