/*
 * Holds the same three values as AribBookRecordInfo, with the tuner mode as an int code, in public
 * fields that have getters only.
 */
package com.ralsadex.tvmanager.arib;

public class AribBookRecordInfoNative {
    public int channelIndex;
    public int tunerMode;
    public int scheduleId;

    public int getChannelIndex() {
        return this.channelIndex;
    }

    public int getTunerMode() {
        return this.tunerMode;
    }

    public int getScheduleId() {
        return this.scheduleId;
    }
}
