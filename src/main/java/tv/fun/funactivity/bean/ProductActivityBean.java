/*
 * Public fields are mapped by name from a fastjson object through parse, so missing keys keep 0 or
 * null. Only alreadyDisplayTimes and lastDisplayTime have setters; the other fields are written
 * directly.
 */
package tv.fun.funactivity.bean;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * One campaign pop-up from the activity-info answer, also a row of the local activity table
 * (column names in ActivityDBHelper.LABEL_*). Times are in seconds.
 */
public class ProductActivityBean implements Serializable {
    public String id;
    public String name;
    public long alreadyDisplayTimes;
    public String actionType;
    public long displayTimes;
    /**
     * Held as a String, unlike the long displayTimes, and returned unparsed.
     */
    public String displayTimesDay;
    public long startTime;
    public long endTime;
    public long timeStamp;
    public long lastDisplayTime;
    public long duration;
    public long displayInterval;
    public int priority;
    public String actionParams;
    public String activityImg;

    public static ProductActivityBean parse(JSONObject json) {
        // Converts the whole object; keys without a matching field are dropped.
        return json.toJavaObject(ProductActivityBean.class);
    }

    public String getActivityImg() {
        return activityImg;
    }

    public String getDisplayTimesDay() {
        return displayTimesDay;
    }

    public long getAlreadyDisplayTimes() {
        return alreadyDisplayTimes;
    }

    public void setAlreadyDisplayTimes(long alreadyDisplayTimes) {
        this.alreadyDisplayTimes = alreadyDisplayTimes;
    }

    public void setLastDisplayTime(long lastDisplayTime) {
        this.lastDisplayTime = lastDisplayTime;
    }

    public long getDuration() {
        return duration;
    }

    @Override
    public String toString() {
        // Shows only the id, name and image, leaving the counters and times out of logs.
        return "ProductActivityBean[id=" + id + ", name=" + name + ", img=" + activityImg + "]";
    }
}
