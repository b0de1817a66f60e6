package com.ralsadex.tosapi.model;

public class ScheduleRemindInfo {
    public void setBookingMode(byte p0) { }
    public void setBookingRepeatMode(byte p0) { }
    public void setServiceType(byte p0) { }
    public void setTunerMode(byte p0) { }
    public void setState(byte p0) { }
    public void setBookingResult(byte p0) { }
    public int getBookingMode() { return 0; }
    public int getBookingRepeatMode() { return 0; }
    public String getChannelName() { return null; }
    public int getChannelNum() { return 0; }
    public int getDuration() { return 0; }
    public String getProgramTitle() { return null; }
    public int getScheduleId() { return 0; }
    public int getServiceType() { return 0; }
    public int getStartTimeYear() { return 0; }
    public int getStartTimeMonth() { return 0; }
    public int getStartTimeDay() { return 0; }
    public int getStartTimeHour() { return 0; }
    public int getStartTimeMinute() { return 0; }
    public int getStartTimeSecond() { return 0; }
    public int getWeekDay() { return 0; }
    public int getTunerMode() { return 0; }
    public int getChannelIndex() { return 0; }
    public int getState() { return 0; }
    public int getEventId() { return 0; }
    public int getRegisterTimeYear() { return 0; }
    public int getRegisterTimeMonth() { return 0; }
    public int getRegisterTimeDay() { return 0; }
    public int getRegisterTimeHour() { return 0; }
    public int getRegisterTimeMinute() { return 0; }
    public int getRegisterTimeSecond() { return 0; }
    public int getRegisterWeekday() { return 0; }
    public boolean isRepeat() { return false; }
    public int protectFlag() { return 0; }
    public int getBookingResult() { return 0; }
    public void setChannelName(String p0) { }
    public void setChannelNum(int p0) { }
    public void setDuration(int p0) { }
    public void setProgramTitle(String p0) { }
    public void setScheduleId(int p0) { }
    public void setStartTimeDay(int p0) { }
    public void setStartTimeHour(int p0) { }
    public void setStartTimeMinute(int p0) { }
    public void setStartTimeMonth(int p0) { }
    public void setStartTimeSecond(int p0) { }
    public void setWeekDay(int p0) { }
    public void setStartTimeYear(int p0) { }
    public void setChannelIndex(int p0) { }
    public void setEventId(int p0) { }
    public void setRegisterTimeYear(int p0) { }
    public void setRegisterTimeMonth(int p0) { }
    public void setRegisterTimeDay(int p0) { }
    public void setRegisterTimeHour(int p0) { }
    public void setRegisterTimeMinute(int p0) { }
    public void setRegisterTimeSecond(int p0) { }
    public void setRegisterWeekday(int p0) { }
    public void setRepeat(boolean p0) { }
    public void setProtectFlag(int p0) { }
}
