/*
 * Mutable holder pairing a channel index, a tuner type from tvos.tv.channel and a schedule id,
 * each with a plain getter and setter.
 */
package com.ralsadex.tvmanager.arib;

import tvos.tv.channel.TEnTunerType;

public class AribBookRecordInfo {
    public int channelIndex;
    /**
     * Reads as null until set, while AribBookRecordInfoNative keeps the same value as an int.
     */
    public TEnTunerType tunerMode;
    public int scheduleId;

    public int getChannelIndex() {
        return this.channelIndex;
    }

    public TEnTunerType getTunerMode() {
        return this.tunerMode;
    }

    public int getScheduleId() {
        return this.scheduleId;
    }

    public void setChannelIndex(int channelIndex) {
        this.channelIndex = channelIndex;
    }

    public void setTunerMode(TEnTunerType tunerMode) {
        this.tunerMode = tunerMode;
    }

    public void setScheduleId(int scheduleId) {
        this.scheduleId = scheduleId;
    }
}
