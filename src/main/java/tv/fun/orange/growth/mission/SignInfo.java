/*
 * Holds the sign-in state and its rewards as the server sends them. It is a plain Serializable
 * bean, so it can be passed whole between components.
 */
package tv.fun.orange.growth.mission;

import java.io.Serializable;

/**
 * The user's sign-in state and the rewards of today's and tomorrow's sign-in.
 */
public class SignInfo implements Serializable {
    /**
     * An int flag as the server sends it; this class gives no meaning to any particular value.
     */
    public int isSigned;
    public int signDays;
    /**
     * todayExp and todayPoints are the rewards for today's sign-in; the tomorrow fields are the
     * rewards for the next day's.
     */
    public int todayExp;
    public int todayPoints;
    public int tomorrowExp;
    public int tomorrowPoints;

    public int getIsSigned() {
        return isSigned;
    }

    public void setIsSigned(int isSigned) {
        this.isSigned = isSigned;
    }

    public int getSignDays() {
        return signDays;
    }

    public void setSignDays(int signDays) {
        this.signDays = signDays;
    }

    public int getTodayExp() {
        return todayExp;
    }

    public void setTodayExp(int todayExp) {
        this.todayExp = todayExp;
    }

    public int getTodayPoints() {
        return todayPoints;
    }

    public void setTodayPoints(int todayPoints) {
        this.todayPoints = todayPoints;
    }

    public int getTomorrowExp() {
        return tomorrowExp;
    }

    public void setTomorrowExp(int tomorrowExp) {
        this.tomorrowExp = tomorrowExp;
    }

    public int getTomorrowPoints() {
        return tomorrowPoints;
    }

    public void setTomorrowPoints(int tomorrowPoints) {
        this.tomorrowPoints = tomorrowPoints;
    }
}
