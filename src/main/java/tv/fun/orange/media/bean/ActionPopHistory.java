/*
 * Records, per activity id, a pop count and a first pop time held as an int, using plain public
 * fields and accessors with no logic.
 */
package tv.fun.orange.media.bean;

public class ActionPopHistory {

    public String activityId;
    public int popTimes;
    public int firstPopTime;

    public String getActivityId() {
        return activityId;
    }

    public int getFirstPopTime() {
        return firstPopTime;
    }

    public int getPopTimes() {
        return popTimes;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setActivityId(int firstPopTime) {
        this.firstPopTime = firstPopTime;
    }

    public void setPopTimes(int popTimes) {
        this.popTimes = popTimes;
    }
}
