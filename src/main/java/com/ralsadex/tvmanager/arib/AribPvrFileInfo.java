/*
 * Mutable description of one PVR list entry, which may be a file or a folder: title, file path,
 * channel, start time, length, content and tuner types, rating and status flags. Every field is
 * public and has a plain getter and setter that store values unchanged, with no validation.
 * Boolean setters drop the is prefix, so setFolder writes isFolder. AribPvrFileInfoNative carries
 * the same fields with the content and tuner types as bytes. AribPvrFileInfoChange carries just
 * the index, the title and the new and protected flags.
 */
package com.ralsadex.tvmanager.arib;

import tvos.tv.channel.TEnTunerType;

public class AribPvrFileInfo {
    public int channelNum;
    /**
     * Stored independently of isFolder, and nothing here requires it to be zero for an entry that
     * is not a folder.
     */
    public int childrenCount;
    public EnPvrContentsType contentsType;
    /**
     * A plain int with no bounds check; the same field name appears in AribPvrFileInfoChange and
     * AribPvrFileInfoNative.
     */
    public int index;
    public boolean isFolder;
    public boolean isInvalid;
    /**
     * isNew and isProtected are the two flags that AribPvrFileInfoChange also carries.
     */
    public boolean isNew;
    public boolean isProtected;
    public boolean isRecordFinished;
    /**
     * A plain int: setLengthInSeconds stores the value unchanged, so zero or negative values are
     * kept.
     */
    public int lengthInSeconds;
    public String pstrChannelName;
    public String pstrFilePathAndName;
    public String pstrTitleName;
    /**
     * A plain int with no range enforced by setRating.
     */
    public int rating;
    public int satelliteId;
    /**
     * The start time is split over six ints (year, month, date, hour, minute and second) with no
     * range checks. A caller must set each one, and any field left unset reads as 0.
     */
    public int startDate;
    public int startHour;
    public int startMinute;
    public int startMonth;
    public int startSecond;
    public int startYear;
    /**
     * Like contentsType, this enum field reads as null until a setter assigns it.
     */
    public TEnTunerType tunerType;

    public String getPstrTitleName() {
        return this.pstrTitleName;
    }

    public String getPstrFilePathAndName() {
        return this.pstrFilePathAndName;
    }

    public boolean isNew() {
        return this.isNew;
    }

    public boolean isProtected() {
        return this.isProtected;
    }

    public int getStartYear() {
        return this.startYear;
    }

    public int getStartMonth() {
        return this.startMonth;
    }

    public int getStartDate() {
        return this.startDate;
    }

    public int getStartHour() {
        return this.startHour;
    }

    public int getStartMinute() {
        return this.startMinute;
    }

    public int getStartSecond() {
        return this.startSecond;
    }

    public int getLengthInSeconds() {
        return this.lengthInSeconds;
    }

    public int getChannelNum() {
        return this.channelNum;
    }

    public String getPstrChannelName() {
        return this.pstrChannelName;
    }

    public EnPvrContentsType getContentsType() {
        return this.contentsType;
    }

    public boolean isInvalid() {
        return this.isInvalid;
    }

    public boolean isFolder() {
        return this.isFolder;
    }

    public TEnTunerType getTunerType() {
        return this.tunerType;
    }

    public int getSatelliteId() {
        return this.satelliteId;
    }

    public int getIndex() {
        return this.index;
    }

    public boolean isRecordFinished() {
        return this.isRecordFinished;
    }

    public int getRating() {
        return this.rating;
    }

    public int getChildrenCount() {
        return this.childrenCount;
    }

    public void setPstrTitleName(String pstrTitleName) {
        this.pstrTitleName = pstrTitleName;
    }

    public void setPstrFilePathAndName(String pstrFilePathAndName) {
        this.pstrFilePathAndName = pstrFilePathAndName;
    }

    public void setNew(boolean aNew) {
        this.isNew = aNew;
    }

    public void setProtected(boolean aProtected) {
        this.isProtected = aProtected;
    }

    public void setStartYear(int startYear) {
        this.startYear = startYear;
    }

    public void setStartMonth(int startMonth) {
        this.startMonth = startMonth;
    }

    public void setStartDate(int startDate) {
        this.startDate = startDate;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public void setStartSecond(int startSecond) {
        this.startSecond = startSecond;
    }

    public void setLengthInSeconds(int lengthInSeconds) {
        this.lengthInSeconds = lengthInSeconds;
    }

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }

    public void setPstrChannelName(String pstrChannelName) {
        this.pstrChannelName = pstrChannelName;
    }

    public void setContentsType(EnPvrContentsType contentsType) {
        this.contentsType = contentsType;
    }

    public void setInvalid(boolean invalid) {
        this.isInvalid = invalid;
    }

    public void setFolder(boolean folder) {
        this.isFolder = folder;
    }

    public void setTunerType(TEnTunerType tunerType) {
        this.tunerType = tunerType;
    }

    public void setSatelliteId(int satelliteId) {
        this.satelliteId = satelliteId;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setRecordFinished(boolean recordFinished) {
        this.isRecordFinished = recordFinished;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setChildrenCount(int childrenCount) {
        this.childrenCount = childrenCount;
    }
}
