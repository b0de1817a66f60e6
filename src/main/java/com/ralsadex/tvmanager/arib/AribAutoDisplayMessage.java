/*
 * Mutable holder for one auto-display message: its text, three display durations, a display cycle,
 * a screen position and a deletion status, each with a plain getter and setter. The position and
 * status use this package's enums, while AribAutoDisplayMessageNative carries the same fields as
 * raw int codes.
 */
package com.ralsadex.tvmanager.arib;

public class AribAutoDisplayMessage {
    /**
     * Reads as null until a setter assigns it, since enum fields default to null in Java.
     */
    public EnAutoDisplayDeletionStatus deletionStatus;
    public int displayCycle;
    /**
     * The three durations are independent ints, and no setter checks their range or order, so zero
     * or negative values are stored as given.
     */
    public int displayDuration1;
    public int displayDuration2;
    public int displayDuration3;
    public EnAutoDisplayMessagePos emmMsgPos;
    public String msg;

    public String getMsg() {
        return this.msg;
    }

    public int getDisplayDuration1() {
        return this.displayDuration1;
    }

    public int getDisplayDuration2() {
        return this.displayDuration2;
    }

    public int getDisplayDuration3() {
        return this.displayDuration3;
    }

    public int getDisplayCycle() {
        return this.displayCycle;
    }

    public EnAutoDisplayMessagePos getEmmMsgPos() {
        return this.emmMsgPos;
    }

    public EnAutoDisplayDeletionStatus getDeletionStatus() {
        return this.deletionStatus;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setDisplayDuration1(int displayDuration1) {
        this.displayDuration1 = displayDuration1;
    }

    public void setDisplayDuration2(int displayDuration2) {
        this.displayDuration2 = displayDuration2;
    }

    public void setDisplayDuration3(int displayDuration3) {
        this.displayDuration3 = displayDuration3;
    }

    public void setDisplayCycle(int displayCycle) {
        this.displayCycle = displayCycle;
    }

    public void setEmmMsgPos(EnAutoDisplayMessagePos emmMsgPos) {
        this.emmMsgPos = emmMsgPos;
    }

    public void setDeletionStatus(EnAutoDisplayDeletionStatus deletionStatus) {
        this.deletionStatus = deletionStatus;
    }
}
