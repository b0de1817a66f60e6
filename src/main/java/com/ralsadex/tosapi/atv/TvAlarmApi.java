/*
 * Exposes the TV's clock and timer settings to Java callers through one shared object. These cover
 * daylight saving, time zone, current time and date, clock offsets, regional settings, sync flags,
 * power-on and power-off times and modes, and the sleep timer. Each public instance method
 * forwards its argument or result unchanged to a static native method of matching name, with no
 * validation, caching or conversion on the Java side. Callers get the object from getInstance.
 * Time and date values travel as TimeInformation and DateInformation objects; everything else is a
 * plain int or boolean.
 */
package com.ralsadex.tosapi.atv;

import com.ralsadex.tosapi.model.DateInformation;
import com.ralsadex.tosapi.model.TimeInformation;

public class TvAlarmApi {

    public static final String TAG = "TvAlarmApi";
    /**
     * Stays null until the first getInstance call creates the object. Because the field is public,
     * code that reads it directly before then sees null.
     */
    public static TvAlarmApi sInstance;

    /**
     * Uses double-checked locking. The outer null test skips the lock once the object exists. The
     * inner test matters when two threads both see null: the first creates the instance inside the
     * lock, and the second then finds it set and creates no other.
     */
    public static TvAlarmApi getInstance(){
        if(sInstance == null){
            synchronized(TvAlarmApi.class){
                if(sInstance == null){
                    sInstance = new TvAlarmApi();
                }
            }
        }
        return sInstance;
    }

    public boolean getDaylightSavingTimeState() {
        return getDaylightSavingTimeState_native();
    }

    public int getTimeZone() {
        return getTimeZone_native();
    }

    /**
     * Returns exactly what the native call yields; this wrapper adds no null check, so callers get
     * whatever object or null the native side hands back.
     */
    public TimeInformation getCurrentTime() {
        return getCurrentTime_native();
    }

    public DateInformation getCurrentDate() {
        return getCurrentDate_native();
    }

    public int getClockOffset() {
        return getClockOffset_native();
    }

    /**
     * Reports a separate value from getClockOffset; this class never combines the current offset,
     * the next offset and its start time, so callers must read each one themselves.
     */
    public int getNextClockOffset() {
        return getNextClockOffset_native();
    }

    public int getNextClockOffsetStartTime() {
        return getNextClockOffsetStartTime_native();
    }

    public int getSpainRegion() {
        return getSpainRegion_native();
    }

    public int getAustraliaRegion() {
        return getAustraliaRegion_native();
    }

    public boolean getTimeZoneSync() {
        return getTimeZoneSync_native();
    }

    public boolean getTimeSync() {
        return getTimeSync_native();
    }

    public TimeInformation getPowerOnTime() {
        return getPowerOnTime_native();
    }

    public TimeInformation getPowerOffTime() {
        return getPowerOffTime_native();
    }

    public int getPowerOnTimerMode() {
        return getPowerOnTimerMode_native();
    }

    public int getPowerOffTimerMode() {
        return getPowerOffTimerMode_native();
    }

    public int getSleepTime() {
        return getSleepTime_native();
    }

    public int getSleepTimerType() {
        return getSleepTimerType_native();
    }

    public void setDaylightSavingTimeState(boolean daylightSavingTimeState) {
        setDaylightSavingTimeState_native(daylightSavingTimeState);
    }

    public void setTimeZone(int timeZone) {
        setTimeZone_native(timeZone);
    }

    /**
     * Hands the caller's TimeInformation reference straight to the native setter without checking
     * fields or ranges here; any limit on hour or minute values is enforced only past this call,
     * if at all.
     */
    public void setCurrentTime(TimeInformation timeInfo) {
        setCurrentTime_native(timeInfo);
    }

    public void setCurrentDate(DateInformation dateInfo) {
        setCurrentDate_native(dateInfo);
    }

    public void setClockOffset(int offset) {
        setClockOffset_native(offset);
    }
    public void setSpainRegion(int region)
    {
        setSpainRegion_native(region);
    }

    public void setAustraliaRegion(int region)
    {
        setAustraliaRegion_native(region);
    }

    public void setTimeZoneSync(boolean sync) {
        setTimeZoneSync_native(sync);
    }

    public void setTimeSync(boolean sync) {
        setTimeSync_native(sync);
    }

    public void setPowerOnTime(TimeInformation timeInfo) {
        setPowerOnTime_native(timeInfo);
    }

    public void setPowerOffTime(TimeInformation timeInfo) {
        setPowerOffTime_native(timeInfo);
    }

    public void setPowerOnTimerMode(int mode) {
        setPowerOnTimerMode_native(mode);
    }

    public void setPowerOffTimerMode(int mode) {
        setPowerOffTimerMode_native(mode);
    }

    public void setSleepTimerType(int type) {
        setSleepTimerType_native(type);
    }

    /**
     * The natives are static, so the instance methods above work the same whichever reference they
     * are called on. If no native implementation is linked when one is first called, the JVM
     * throws UnsatisfiedLinkError.
     */
    public static native boolean getDaylightSavingTimeState_native();

    public static native int getTimeZone_native();

    public static native TimeInformation getCurrentTime_native();

    public static native DateInformation getCurrentDate_native();

    public static native int getClockOffset_native();

    public static native int getNextClockOffset_native();

    public static native int getNextClockOffsetStartTime_native();

    /**
     * These are declared in a different order from the wrappers, which has no effect on binding,
     * since natives resolve by name and signature.
     */
    public static native int getAustraliaRegion_native();

    public static native int getSpainRegion_native();

    public static native boolean getTimeZoneSync_native();

    public static native boolean getTimeSync_native();

    public static native TimeInformation getPowerOnTime_native();

    public static native TimeInformation getPowerOffTime_native();

    public static native int getPowerOnTimerMode_native();

    public static native int getPowerOffTimerMode_native();

    public static native int getSleepTime_native();

    public static native int getSleepTimerType_native();

    public static native void setDaylightSavingTimeState_native(boolean daylightSavingTimeState);

    public static native void setTimeZone_native(int timeZone);

    public static native void setCurrentTime_native(TimeInformation timeInfo);

    public static native void setCurrentDate_native(DateInformation dateInfo);

    public static native void setClockOffset_native(int offset);

    /**
     * Receives the region value forwarded by setAustraliaRegion, despite its parameter name.
     */
    public static native void setAustraliaRegion_native(int offset);

    public static native void setSpainRegion_native(int offset);

    public static native void setTimeZoneSync_native(boolean sync);

    public static native void setTimeSync_native(boolean sync);

    public static native void setPowerOnTime_native(TimeInformation timeInfo);

    public static native void setPowerOffTime_native(TimeInformation timeInfo);

    public static native void setPowerOnTimerMode_native(int mode);

    public static native void setPowerOffTimerMode_native(int mode);

    /**
     * Timer modes and types pass through as raw ints; this class defines no constants or checks
     * for their allowed values.
     */
    public static native void setSleepTimerType_native(int type);

}
