/*
 * Holds the fields of a boot report and times the boot: markStartTime stores an elapsed-realtime
 * stamp, and getBootTime measures from it to now.
 */
package app.report2;

import android.os.SystemClock;

public class BootInfo {
    public String ok;
    public String broken;
    public String rprotocol;
    public String screenRes;
    public String bootType;
    public boolean ui;
    /**
     * Set by markStartTime and read back raw by getStartElapsedTime. Until it is marked it is 0,
     * so getBootTime would give the whole time since the device booted.
     */
    public long startTime;
    public String messageId;

    public String getOk() {
        return ok;
    }

    public void setOk(String ok) {
        this.ok = ok;
    }

    public String getBroken() {
        return broken;
    }

    public void setBroken(String broken) {
        this.broken = broken;
    }

    public String getRprotocol() {
        return rprotocol;
    }

    public void setRprotocol(String rprotocol) {
        this.rprotocol = rprotocol;
    }

    public String getScreenRes() {
        return screenRes;
    }

    public void setScreenRes(String screenRes) {
        this.screenRes = screenRes;
    }

    public String getBootType() {
        return bootType;
    }

    public boolean isUi() {
        return ui;
    }

    /** Milliseconds from markStartTime to now. */
    public String getBootTime() {
        // Example: marked at 5000 and read at 7350, this gives "2350"; each call measures anew.
        return String.valueOf(SystemClock.elapsedRealtime() - startTime);
    }

    public void markStartTime(long elapsedRealtime) {
        this.startTime = elapsedRealtime;
    }

    public String getMessageId() {
        return messageId;
    }

    /**
     * Stored apart from startTime; getBootTime never reads it.
     */
    public long costTime;

    public long getStartElapsedTime() {
        return startTime;
    }

    public void setCostTime(long costTime) {
        this.costTime = costTime;
    }
}
