/*
 * Mutable record of one scheduled booking: the channel and program it targets, a start time and a
 * register time, a duration, repeat settings, and state and result codes. The start and register
 * times are each split into separate int date and time parts. Six code fields are stored as bytes
 * but read back as ints; the rest are plain int, String or boolean. No field is checked against or
 * derived from another, so the object holds exactly what callers set, and the two Strings stay
 * null until set.
 */
package com.ralsadex.tosapi.model;

public class ScheduleRemindInfo {
    private byte mBookingRepeatMode;
    private int mRegisterTimeHour;
    private byte mBookingResult;
    private byte mTunerMode;
    private int mDuration;
    private int mRegisterTimeSecond;
    private String mChannelName;
    private int mStartTimeDay;
    private boolean mRepeat;
    private int mRegisterTimeDay;
    private int mProtectFlag;
    private int mRegisterWeekday;
    private int mStartTimeSecond;
    private int mRegisterTimeMinute;
    private String mProgramTitle;
    private byte mServiceType;
    private int mStartTimeMinute;
    private byte mBookingMode;
    private int mStartTimeYear;
    private int mChannelIndex;
    private int mRegisterTimeYear;
    private int mEventId;
    private int mWeekDay;
    private byte mState;
    private int mRegisterTimeMonth;
    private int mScheduleId;
    private int mStartTimeHour;
    private int mStartTimeMonth;
    private int mChannelNum;
    /**
     * The six byte setters store a byte, while the matching getters widen it to int with sign
     * extension, so setBookingMode((byte) 200) reads back from getBookingMode as -56, not 200; any
     * value above 127 comes back negative.
     */
    public void setBookingMode(byte value) { mBookingMode = value; }
    public void setBookingRepeatMode(byte value) { mBookingRepeatMode = value; }
    public void setServiceType(byte value) { mServiceType = value; }
    public void setTunerMode(byte value) { mTunerMode = value; }
    public void setState(byte value) { mState = value; }
    public void setBookingResult(byte value) { mBookingResult = value; }
    public int getBookingMode() { return mBookingMode; }
    public int getBookingRepeatMode() { return mBookingRepeatMode; }
    public String getChannelName() { return mChannelName; }
    public int getChannelNum() { return mChannelNum; }
    public int getDuration() { return mDuration; }
    public String getProgramTitle() { return mProgramTitle; }
    public int getScheduleId() { return mScheduleId; }
    public int getServiceType() { return mServiceType; }
    public int getStartTimeYear() { return mStartTimeYear; }
    public int getStartTimeMonth() { return mStartTimeMonth; }
    public int getStartTimeDay() { return mStartTimeDay; }
    public int getStartTimeHour() { return mStartTimeHour; }
    public int getStartTimeMinute() { return mStartTimeMinute; }
    public int getStartTimeSecond() { return mStartTimeSecond; }
    public int getWeekDay() { return mWeekDay; }
    public int getTunerMode() { return mTunerMode; }
    public int getChannelIndex() { return mChannelIndex; }
    public int getState() { return mState; }
    public int getEventId() { return mEventId; }
    public int getRegisterTimeYear() { return mRegisterTimeYear; }
    public int getRegisterTimeMonth() { return mRegisterTimeMonth; }
    public int getRegisterTimeDay() { return mRegisterTimeDay; }
    public int getRegisterTimeHour() { return mRegisterTimeHour; }
    public int getRegisterTimeMinute() { return mRegisterTimeMinute; }
    public int getRegisterTimeSecond() { return mRegisterTimeSecond; }
    public int getRegisterWeekday() { return mRegisterWeekday; }
    public boolean isRepeat() { return mRepeat; }
    /**
     * Reads mProtectFlag but has no get prefix, unlike the other getters, so code that looks for
     * getProtectFlag by bean naming will not find it.
     */
    public int protectFlag() { return mProtectFlag; }
    public int getBookingResult() { return mBookingResult; }
    /**
     * Channel name, number and index are three independent fields; setting one never updates the
     * others.
     */
    public void setChannelName(String value) { mChannelName = value; }
    public void setChannelNum(int value) { mChannelNum = value; }
    public void setDuration(int value) { mDuration = value; }
    public void setProgramTitle(String value) { mProgramTitle = value; }
    public void setScheduleId(int value) { mScheduleId = value; }
    /**
     * The start time is six separate ints with no combined value and no range check. A caller
     * moving a booking must set every part, since any part it skips keeps its old value, and
     * setStartTimeMonth(13) is stored as 13.
     */
    public void setStartTimeDay(int value) { mStartTimeDay = value; }
    public void setStartTimeHour(int value) { mStartTimeHour = value; }
    public void setStartTimeMinute(int value) { mStartTimeMinute = value; }
    public void setStartTimeMonth(int value) { mStartTimeMonth = value; }
    public void setStartTimeSecond(int value) { mStartTimeSecond = value; }
    public void setWeekDay(int value) { mWeekDay = value; }
    public void setStartTimeYear(int value) { mStartTimeYear = value; }
    public void setChannelIndex(int value) { mChannelIndex = value; }
    public void setEventId(int value) { mEventId = value; }
    /**
     * The register time is kept apart from the start time in the same split form, with its own
     * weekday. Nothing here compares or orders the two times.
     */
    public void setRegisterTimeYear(int value) { mRegisterTimeYear = value; }
    public void setRegisterTimeMonth(int value) { mRegisterTimeMonth = value; }
    public void setRegisterTimeDay(int value) { mRegisterTimeDay = value; }
    public void setRegisterTimeHour(int value) { mRegisterTimeHour = value; }
    public void setRegisterTimeMinute(int value) { mRegisterTimeMinute = value; }
    public void setRegisterTimeSecond(int value) { mRegisterTimeSecond = value; }
    public void setRegisterWeekday(int value) { mRegisterWeekday = value; }
    /**
     * mRepeat and mBookingRepeatMode are stored independently; setting one does not change the
     * other.
     */
    public void setRepeat(boolean value) { mRepeat = value; }
    public void setProtectFlag(int value) { mProtectFlag = value; }
}
