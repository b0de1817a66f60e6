/*
 * Extends MissionResult with signDays, tomorrowPoints and tomorrowExp, so it carries every
 * inherited field and is Serializable through its parent; the three added ints have only plain
 * accessors.
 */
package tv.fun.orange.growth.bean;

public class MissionSignInResult extends MissionResult {
    public int signDays;
    public int tomorrowPoints;
    public int tomorrowExp;

    public int getSignDays() {
        return signDays;
    }

    public int getTomorrowExp() {
        return tomorrowExp;
    }

    public int getTomorrowPoints() {
        return tomorrowPoints;
    }

    public void setSignDays(int signDays) {
        this.signDays = signDays;
    }

    public void setTomorrowExp(int tomorrowExp) {
        this.tomorrowExp = tomorrowExp;
    }

    public void setTomorrowPoints(int tomorrowPoints) {
        this.tomorrowPoints = tomorrowPoints;
    }
}
