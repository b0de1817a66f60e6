/*
 * Public-field record of one booking: a start time split into year, month, day, hour, minute,
 * second and weekday, a matching set for the registration time, plus channel, service type, tuner
 * mode, state and result. Nothing here ties duration to the start fields or checks ranges, and
 * every int starts at zero.
 */
package com.ralsadex.tvmanager.vo;

import com.ralsadex.tosapi.model.ScheduleRemindInfo;

public class ScheduleInfo {
    public EnTCLBookingMode bookingMode;
    public EnTCLBookingRepeatMode bookingRepeatMode;
    public String channelName;
    public int channelNum;
    public int duration;
    public String programTitle;
    public int scheduleId;
    public EnTCLMemberServiceType serviceType;
    public int startTimeDay;
    public int startTimeHour;
    public int startTimeMinute;
    public int startTimeMonth;
    public int startTimeSecond;
    public int weekday;
    public int startTimeYear;
    public EnTCLDtvType tunerMode;
    public int channelIndex;
    public EnTCLBookingState state;
    public int eventId;
    public int registerTimeYear;
    public int registerTimeMonth;
    public int registerTimeDay;
    public int registerTimeHour;
    public int registerTimeMinute;
    public int registerTimeSecond;
    public int registerWeekday;
    public boolean isRepeat;
    public int protectFlag;
    public EnTCLBookingResult bookingResult;
}
