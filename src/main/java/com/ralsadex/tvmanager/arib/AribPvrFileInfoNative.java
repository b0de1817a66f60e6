/*
 * Getter-only form of AribPvrFileInfo with the same fields, except that contentsType and tunerType
 * are raw bytes in place of EnPvrContentsType and TEnTunerType. It has no setters, so its public
 * fields are assigned directly. Unassigned ints read 0, booleans false and strings null.
 */
package com.ralsadex.tvmanager.arib;

public class AribPvrFileInfoNative {
    /**
     * channelNum and pstrChannelName are stored independently, and nothing here links the number
     * to the name.
     */
    public int channelNum;
    public int childrenCount;
    /**
     * Held as a signed Java byte, so a code cast from 200 reads back as -56, and getContentsType
     * returns it as that byte.
     */
    public byte contentsType;
    public int index;
    public boolean isFolder;
    public boolean isInvalid;
    public boolean isNew;
    public boolean isProtected;
    public boolean isRecordFinished;
    public int lengthInSeconds;
    public String pstrChannelName;
    public String pstrFilePathAndName;
    public String pstrTitleName;
    public int rating;
    public int satelliteId;
    /**
     * Six separate ints carry the start time with no range checks, matching AribPvrFileInfo.
     */
    public int startDate;
    public int startHour;
    public int startMinute;
    public int startMonth;
    public int startSecond;
    public int startYear;
    /**
     * Uses the same signed byte storage as contentsType; AribPvrFileInfo holds the enum form as a
     * TEnTunerType.
     */
    public byte tunerType;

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

    public byte getContentsType() {
        return this.contentsType;
    }

    public boolean isInvalid() {
        return this.isInvalid;
    }

    public boolean isFolder() {
        return this.isFolder;
    }

    public byte getTunerType() {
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
}
