/*
 * Getter-only form of an auto-display message with the position and deletion status as plain int
 * codes in place of enums. Its public fields have no setters, so they are filled by direct
 * assignment.
 */
package com.ralsadex.tvmanager.arib;

public class AribAutoDisplayMessageNative {
    public int deletionStatus;
    public int displayCycle;
    public int displayDuration1;
    public int displayDuration2;
    public int displayDuration3;
    public int emmMsgPos;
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

    public int getEmmMsgPos() {
        return this.emmMsgPos;
    }

    public int getDeletionStatus() {
        return this.deletionStatus;
    }
}
