package com.ralsadex.tvmanager;

import android.content.Context;

import com.ralsadex.tosapi.atv.TvAlarmApi;
import com.ralsadex.tosapi.atv.TvFunctionApi;
import com.ralsadex.tosapi.utility.PropertyApi;
import com.ralsadex.tvmanager.vo.DateInformation;
import com.ralsadex.tvmanager.vo.EnTCLAustraliaRegion;
import com.ralsadex.tvmanager.vo.EnTCLPowerOffType;
import com.ralsadex.tvmanager.vo.EnTCLPowerTimerMode;
import com.ralsadex.tvmanager.vo.EnTCLSleepTimer;
import com.ralsadex.tvmanager.vo.EnTCLSpainRegion;
import com.ralsadex.tvmanager.vo.EnTCLTimeZone;
import com.ralsadex.tvmanager.vo.TimeInformation;

import tvos.tv.TManager;
import tvos.tv.TUtils;

/**
 * TV alarm manager for TVOS. Use this class to control(on/off) something. For
 * example, set power on or off time.
 */
public class TTvAlarmManager {
    /**
     * Log tag for this class; the alarm-related log lines below use the literal tag "alarm", not
     * this one.
     */
    public static final String TAG = "TTvAlarmManager";
    /**
     * Lazily created by getInstance(); not volatile, so the double-checked locking there depends
     * on the platform memory model for safe publication.
     */
    public static TTvAlarmManager sInstance;

    public Context mContext;
    public TvAlarmApi tvAlarmApi;

    /**
     * Calls TManager.getInstance(context) before taking TvAlarmApi, so the TManager side is set up
     * first. The order is kept as written.
     */
    public TTvAlarmManager(Context context) {
        this.mContext = context;
        TManager.getInstance(context);
        tvAlarmApi = TvAlarmApi.getInstance();
    }

    /**
     * Get TTvAlarmManager instance;
     * 
     * @return the TTvAlarmManager instance
     */
    public static TTvAlarmManager getInstance(Context context) {
        // Double-checked locking: only the first caller's context is kept, and later calls with
        // another context get the same instance.
        if (sInstance == null) {
            synchronized (TTvAlarmManager.class) {
                if (sInstance == null) {
                    sInstance = new TTvAlarmManager(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Get Australia region
     * 
     * @return Australia region
     */
    public EnTCLAustraliaRegion getAustraliaRegion() {
        // Used when the native value is out of range, when the API is missing, or when the call
        // throws.
        EnTCLAustraliaRegion ret = EnTCLAustraliaRegion.EN_TCL_AUSTRALIA_REGION_NSW_OR_ACT;
        try {
            // The same null test appears twice; one would be enough. Only the first test has any
            // effect.
            if (tvAlarmApi != null && tvAlarmApi != null) {
                int region = tvAlarmApi.getAustraliaRegion();
                // Guards the values() lookup: a native index below 0, or at or past the MAX
                // ordinal, keeps the default. This means MAX itself is never returned.
                if (region >= 0 && region < EnTCLAustraliaRegion.EN_TCL_AUSTRALIA_REGION_MAX.ordinal()) {
                    ret = EnTCLAustraliaRegion.values()[region];
                }
            }
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * Get clock TS/DVB offset time.
     * 
     * @return clock TS/DVB offset time in minutes.
     */
    public int getClockOffset() {
        try {
            if (tvAlarmApi != null) {
                return tvAlarmApi.getClockOffset();
            }
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * Get time of power on.<br/>
     * Before calling this method, you should call setClockPowerOnTime() method
     * to set the power on time.
     * 
     * @return time of power on in seconds,such as 90000 means taht the tv will
     *         power on when 25:00
     */
    public int getClockPowerOnTime() {
        // Read from a system property rather than from tvAlarmApi. Integer.valueOf throws
        // NumberFormatException if the stored string is not an integer; no try/catch here.
        return Integer.valueOf(PropertyApi.getInstance()
                .get("sita.dtv.clock_poweron", "0"));
    }

    /**
     * Get current date.
     * 
     * @return the current date. If an exception occurs the date keeps its
     *         default values.
     */
    public DateInformation getCurrentDate() {
        // Returned with its default field values when the API is missing, returns null, or throws,
        // so callers cannot tell a failure from a real date.
        DateInformation date = new DateInformation();
        try {
            if (tvAlarmApi != null) {
                com.ralsadex.tosapi.model.DateInformation tos_date = tvAlarmApi
                        .getCurrentDate();
                if (tos_date != null) {
                    date.day = tos_date.getDay();
                    date.hour = tos_date.getHour();
                    date.minute = tos_date.getMinute();
                    date.month = tos_date.getMonth();
                    date.second = tos_date.getSecond();
                    date.weekday = tos_date.getWeekday();
                    date.year = tos_date.getYear();
                }
            }
        } catch (Exception e) {
        }
        return date;
    }

    /**
     * Get current time.
     * 
     * @return the current time. If an exception occurs the time keeps its
     *         default values.
     */
    public TimeInformation getCurrentTime() {
        // Same fallback as getCurrentDate: a default TimeInformation comes back on any failure.
        TimeInformation time = new TimeInformation();
        try {
            if (tvAlarmApi != null) {
                com.ralsadex.tosapi.model.TimeInformation tos_time = tvAlarmApi
                        .getCurrentTime();
                if (tos_time != null) {
                    time.hour = tos_time.getHour();
                    time.minute = tos_time.getMinute();
                    time.second = tos_time.getSecond();
                }
            }
        } catch (Exception e) {
        }
        return time;
    }

    /**
     * Get daylight saving time state.
     * 
     * @return true if the daylight saving time state turned on-
     *         {@link TTvAlarmManager#setDaylightSavingTimeState(boolean)}.
     */
    public boolean getDaylightSavingTimeState() {
        boolean ret = false;
        try {
            if (tvAlarmApi != null) {
                ret = tvAlarmApi.getDaylightSavingTimeState();
            }
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * get next clock TS offset time
     * 
     * @return the clock's next TS offset time (in minutes).
     */
    public int getNextClockOffset() {
        // A return of 0 is the same for "no offset" and "call failed", because exceptions are
        // swallowed.
        try {
            if (tvAlarmApi != null) {
                return tvAlarmApi.getNextClockOffset();
            }
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * get next clock TS offset start time.
     * 
     * @return the time(in seconds) to apply D/TV clock offset time.
     */
    public int getNextClockOffsetStartTime() {
        try {
            if (tvAlarmApi != null) {
                return tvAlarmApi.getNextClockOffsetStartTime();
            }
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * get the time for power off
     * 
     * @return the time for power off
     */
    public TimeInformation getPowerOffTime() {
        TimeInformation time = new TimeInformation();
        try {
            if (tvAlarmApi != null) {
                com.ralsadex.tosapi.model.TimeInformation tos_time = tvAlarmApi
                        .getPowerOffTime();
                if (tos_time != null) {
                    time.hour = tos_time.getHour();
                    time.minute = tos_time.getMinute();
                    time.second = tos_time.getSecond();
                }
            }
        } catch (Exception e) {
        }
        return time;
    }

    /**
     * get the state for power off timer mode
     * 
     * @return the timer mode - set default as POWER_TIMER_OFF when any
     *         exception occurs
     */
    public EnTCLPowerTimerMode getPowerOffTimerMode() {
        // OFF is the fallback for a missing API, an exception, or an index outside [0, MAX).
        EnTCLPowerTimerMode ret = EnTCLPowerTimerMode.EN_TCL_POWER_TIMER_OFF;
        try {
            if (tvAlarmApi != null) {
                int powerOffTimerMode = tvAlarmApi.getPowerOffTimerMode();
                if (powerOffTimerMode >= 0
                        && powerOffTimerMode < EnTCLPowerTimerMode.EN_TCL_POWER_TIMER_MAX
                                .ordinal()) {
                    ret = EnTCLPowerTimerMode.values()[powerOffTimerMode];
                }
            }
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * get the time for power on
     * 
     * @return the time for power on
     */
    public TimeInformation getPowerOnTime() {
        TimeInformation time = new TimeInformation();
        try {
            if (tvAlarmApi != null) {
                com.ralsadex.tosapi.model.TimeInformation tos_time = tvAlarmApi
                        .getPowerOnTime();
                if (tos_time != null) {
                    time.hour = tos_time.getHour();
                    time.minute = tos_time.getMinute();
                    time.second = tos_time.getSecond();
                }
            }
        } catch (Exception e) {
        }
        return time;
    }

    /**
     * get the state for power on timer mode
     * 
     * @return the timer mode - set default as POWER_TIMER_OFF when any
     *         exception occurs
     */
    public EnTCLPowerTimerMode getPowerOnTimerMode() {
        EnTCLPowerTimerMode ret = EnTCLPowerTimerMode.EN_TCL_POWER_TIMER_OFF;
        try {
            if (tvAlarmApi != null) {
                int powerOnTimerMode = tvAlarmApi.getPowerOnTimerMode();
                if (powerOnTimerMode >= 0
                        && powerOnTimerMode < EnTCLPowerTimerMode.EN_TCL_POWER_TIMER_MAX
                                .ordinal()) {
                    ret = EnTCLPowerTimerMode.values()[powerOnTimerMode];
                }
            }
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * Get sleep time.
     * 
     * @return sleep time in minutes unit.
     */
    public int getSleepTime() {
        // Unlike the other getters, there is no try/catch here, so any exception from getSleepTime
        // reaches the caller.
        if (tvAlarmApi != null) {
            return tvAlarmApi.getSleepTime();
        }
        return 0;
    }

    /**
     * get current sleep timer type
     * 
     * @return TV alarm sleep timer. If an exception occurs return
     *         EN_TCL_SLEEP_TIMER_OFF.
     */
    public EnTCLSleepTimer getSleepTimerType() {
        EnTCLSleepTimer ret = EnTCLSleepTimer.EN_TCL_SLEEP_TIMER_OFF;
        try {
            if (tvAlarmApi != null) {
                int sleepTimerType = tvAlarmApi.getSleepTimerType();
                if (sleepTimerType >= 0
                        && sleepTimerType < EnTCLSleepTimer.EN_TCL_SLEEP_TIMER_MAX
                                .ordinal()) {
                    ret = EnTCLSleepTimer.values()[sleepTimerType];
                }
            }
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * Get spain region
     * 
     * @return spain region
     */
    public EnTCLSpainRegion getSpainRegion() {
        EnTCLSpainRegion ret = EnTCLSpainRegion.EN_TCL_SPAIN_REGION_CANARY;
        try {
            // Repeated null test, as in getAustraliaRegion.
            if (tvAlarmApi != null && tvAlarmApi != null) {
                int region = tvAlarmApi.getSpainRegion();
                if (region >= 0
                        && region < EnTCLSpainRegion.EN_TCL_SPAIN_REGION_MAX
                                .ordinal()) {
                    ret = EnTCLSpainRegion.values()[region];
                }
            }
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * Reads the same native flag as getTimeZoneSync.
     */
    public boolean getTimeSync() {
        boolean ret = false;
        try {
            if (tvAlarmApi != null) {
                ret = tvAlarmApi.getTimeSync();
            }
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * get time zone
     * 
     * @return the time zone
     */
    public EnTCLTimeZone getTimeZone() {
        // Default zone when the native index is invalid or the call fails. Enum ordinals map
        // directly to native indices, so reordering EnTCLTimeZone changes the meaning of stored
        // values.
        EnTCLTimeZone ret = EnTCLTimeZone.EN_TCL_TIME_ZONE_GMT_8;
        try {
            if (tvAlarmApi != null) {
                int offset = tvAlarmApi.getTimeZone();
                if (offset >= 0
                        && offset < EnTCLTimeZone.EN_TCL_TIME_ZONE_MAX
                                .ordinal()) {
                    ret = EnTCLTimeZone.values()[offset];
                }
            }
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * Calls getTimeSync(), the same native call as getTimeSync above, so both methods always
     * return the same value.
     */
    public boolean getTimeZoneSync() {
        boolean ret = false;
        try {
            if (tvAlarmApi != null) {
                ret = tvAlarmApi.getTimeSync();
            }
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * Success means the native powerOff returned 0. The instance is fetched on each call rather
     * than cached.
     */
    public boolean powerOff() {
        TvFunctionApi tvFunctionApi = TvFunctionApi.getInstance();
        if (tvFunctionApi == null) {
            return false;
        }
        return tvFunctionApi.powerOff(EnTCLPowerOffType.EN_POWEROFF_TYPE_NORMAL) == 0;
    }

    /**
     * set Australia region
     * 
     * @param region
     *        set Australia region
     */
    public void setAustraliaRegion(EnTCLAustraliaRegion region) {
        try {
            if (tvAlarmApi != null) {
                // Passes the enum ordinal to native code, so the enum order must match the native
                // numbering. A null region throws NullPointerException, which the catch swallows,
                // so the call is silently ignored.
                tvAlarmApi.setAustraliaRegion(region.ordinal());
            }
        } catch (Exception e) {
        }
    }

    /**
     * @param offset clock TS/DVB offset time in minutes.
     */
    public void setClockOffset(int offset) {
        try {
            if (tvAlarmApi != null) {
                tvAlarmApi.setClockOffset(offset);
            }
        } catch (Exception e) {
        }
    }

    /**
     * set clock online time
     * 
     * @param second
     *        the time to turn on the d/tv; it must not be earlier than the
     *        stored power on time
     * @return true set the time if the time setting is correct
     */
    public boolean setClockPowerOnTime(int second) {
        // The new time is accepted only if it is not earlier than the stored one. For example, with
        // a stored value of 90000, a value of 95000 is stored and true is returned; 80000 is
        // rejected. With the default "0", any value of 0 or above passes.
        int curtime = Integer.valueOf(PropertyApi.getInstance().get(
                "sita.dtv.clock_poweron", "0"));
        // Rejected calls leave the property unchanged.
        if (second < curtime) {
            TUtils.logd("alarm", "setClockPowerOnTime " + false);
            return false;
        }
        String timeStr = String.valueOf(second);
        // Stored as a decimal string so that getClockPowerOnTime can parse it back.
        PropertyApi.getInstance().set("sita.dtv.clock_poweron", timeStr);
        TUtils.logd("alarm", "setClockPowerOnTime second=" + second);
        return true;
    }

    /**
     * set current date.
     * 
     * @param date
     *        The date what want to set.
     */
    public void setCurrentDate(DateInformation date) {
        try {
            if (tvAlarmApi != null && date != null) {
                // Copies the fields into the tosapi model type, because the native API takes its
                // own DateInformation, not the vo one.
                com.ralsadex.tosapi.model.DateInformation tos_date = new com.ralsadex.tosapi.model.DateInformation();
                tos_date.setDay(date.day);
                tos_date.setHour(date.hour);
                tos_date.setMinute(date.minute);
                tos_date.setMonth(date.month);
                tos_date.setSecond(date.second);
                tos_date.setWeekday(date.weekday);
                tos_date.setYear(date.year);
                tvAlarmApi.setCurrentDate(tos_date);
            }
        } catch (Exception e) {
        }
    }

    /**
     * set current time.
     * 
     * @param time
     *        The time what want to set.
     */
    public void setCurrentTime(TimeInformation time) {
        try {
            if (tvAlarmApi != null && time != null) {
                com.ralsadex.tosapi.model.TimeInformation tos_time = new com.ralsadex.tosapi.model.TimeInformation();
                tos_time.setHour(time.hour);
                tos_time.setMinute(time.minute);
                tos_time.setSecond(time.second);
                // Logs the values as read back from the model object, which shows what is actually
                // passed to native code.
                TUtils.logd(TAG, tos_time.getHour() + "/" + tos_time.getMinute() + "/" + tos_time.getSecond());
                tvAlarmApi.setCurrentTime(tos_time);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Set daylight saving timer state.
     * 
     * @param state
     *        True will set daylight saving time on.
     */
    public void setDaylightSavingTimeState(boolean state) {
        try {
            if (tvAlarmApi != null) {
                tvAlarmApi.setDaylightSavingTimeState(state);
            }
        } catch (Exception e) {
        }
    }

    /**
     * set the time for power off
     * 
     * @param time
     *        the time for power off
     */
    public void setPowerOffTime(TimeInformation time) {
        try {
            if (tvAlarmApi != null && time != null) {
                com.ralsadex.tosapi.model.TimeInformation tos_time = new com.ralsadex.tosapi.model.TimeInformation();
                tos_time.setHour(time.hour);
                tos_time.setMinute(time.minute);
                tos_time.setSecond(time.second);
                tvAlarmApi.setPowerOffTime(tos_time);
            }
        } catch (Exception e) {
        }
    }

    /**
     * set the state for power off timer mode
     * 
     * @param mode
     *        the timer mode
     */
    public void setPowerOffTimerMode(EnTCLPowerTimerMode mode) {
        try {
            if (tvAlarmApi != null) {
                // Ordinal mapping as in setAustraliaRegion; a null mode is swallowed by the catch.
                tvAlarmApi.setPowerOffTimerMode(mode.ordinal());
            }
        } catch (Exception e) {
        }
    }

    /**
     * set the time for power on
     * 
     * @param time
     *        the time for power on
     */
    public void setPowerOnTime(TimeInformation time) {
        try {
            if (tvAlarmApi != null && time != null) {
                com.ralsadex.tosapi.model.TimeInformation tos_time = new com.ralsadex.tosapi.model.TimeInformation();
                tos_time.setHour(time.hour);
                tos_time.setMinute(time.minute);
                tos_time.setSecond(time.second);
                tvAlarmApi.setPowerOnTime(tos_time);
            }
        } catch (Exception e) {
        }
    }

    /**
     * set the state for power on timer mode
     * 
     * @param mode
     *        the timer mode
     */
    public void setPowerOnTimerMode(EnTCLPowerTimerMode mode) {
        try {
            if (tvAlarmApi != null) {
                tvAlarmApi.setPowerOnTimerMode(mode.ordinal());
            }
        } catch (Exception e) {
        }
    }

    /**
     * set sleep timer type
     * 
     * @param time
     *        The sleep timer type what you want to set.If an exception occurs
     *        nothing will be done.
     */
    public void setSleepTimerType(EnTCLSleepTimer time) {
        try {
            if (tvAlarmApi != null) {
                // A null type throws inside the try and is ignored.
                tvAlarmApi.setSleepTimerType(time.ordinal());
            }
        } catch (Exception e) {
        }
    }

    /**
     * set spain region
     * 
     * @param region
     *        set spain region
     */
    public void setSpainRegion(EnTCLSpainRegion region) {
        try {
            if (tvAlarmApi != null) {
                tvAlarmApi.setSpainRegion(region.ordinal());
            }
        } catch (Exception e) {
        }
    }

    public void setTimeSync(boolean on) {
        try {
            if (tvAlarmApi != null) {
                tvAlarmApi.setTimeSync(on);
            }
        } catch (Exception e) {
        }
    }

    /**
     * set time zone
     * 
     * @param zone
     *        the time zone
     */
    public void setTimeZone(EnTCLTimeZone zone) {
        try {
            if (tvAlarmApi != null) {
                tvAlarmApi.setTimeZone(zone.ordinal());
            }
        } catch (Exception e) {
        }
    }

    public void setTimeZoneSync(boolean on) {
        try {
            if (tvAlarmApi != null) {
                // Writes the same native flag as setTimeSync; the two setters cannot be set
                // independently.
                tvAlarmApi.setTimeSync(on);
            }
        } catch (Exception e) {
        }
    }

}
