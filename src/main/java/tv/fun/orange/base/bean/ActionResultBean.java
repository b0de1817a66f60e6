/*
 * Describes a response envelope: a return code, a return message and a list of ActionResultData
 * entries. Each entry describes one activity, with its image, action and entry parameters, display
 * counts, timing and priority. Because ActionResultData implements IActivitiesBean, entries can go
 * wherever that contract is consumed, including ActiviesDataWrapper.compareTo, which parses
 * getPriority. Interface members with no matching field here return a fixed null or 0. Fields are
 * public and also have bean accessors, so either route can fill or read them.
 */
package tv.fun.orange.base.bean;

import android.support.annotation.NonNull;

import java.util.List;

import tv.fun.orange.router.bean.IActivitiesBean;

public class ActionResultBean {

    /**
     * Kept as a raw string; nothing in this class interprets it.
     */
    public String retCode;
    /**
     * 返回业务信息。
     */
    public String retMsg;


    /**
     * 返回数据对象
     */
    public   List<ActionResultData> data;


    /**
     * Returns the stored list itself, not a copy, so it is null until set, and changes made by the
     * caller show up here.
     */
    public List<ActionResultData> getData() {
        return data;
    }

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setData(List<ActionResultData> data) {
        this.data = data;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }




    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }


    /**
     * One activity entry. Its own fields hold the data, and the IActivitiesBean methods map onto
     * them where a field exists.
     */
    public static class ActionResultData implements IActivitiesBean{

        public String actionParams;
        public String actionType;
        public String activityImg;
        public String displayInterval;
        /**
         * 20 is kept when the source never sets this value; setDisplayTimes replaces it.
         */
        public int    displayTimes=20; // 显示次数

        public int    duration;  // 显示时长
        public long   endTime;  //活动结束时间
        public String entryParams;
        public String entryType;
        public String groupId;

        public int    id;
        public String imgType;
        public String name;
        public int    priority;

        public String getActionParams() {
            return actionParams;
        }

        @Override
        public String getActionType() {
            return this.actionType;
        }

        public String getActivityImg() {
            return activityImg;
        }

        public String getDisplayInterval() {
            return displayInterval;
        }

        public int getDisplayTimes() {
            return this.displayTimes;
        }

        public int getDuration() {
            return duration;
        }

        public long getEndTime() {
            return endTime;
        }

        public String getEntryParams() {
            return entryParams;
        }

        public String getEntryType() {
            return entryType;
        }

        public String getGroupId() {
            return groupId;
        }

        /**
         * The interface's icon is this entry's activityImg, so getIcon and getActivityImg always
         * return the same value.
         */
        @Override
        public String getIcon() {
            return this.activityImg;
        }

        /**
         * Ignores the value; this entry has no activity-type field, so nothing is stored.
         */
        @Override
        public void setActivityType(int activityType) {
        }

        @Override
        public String getId() {
            // Converts the int id, so the result is never null; an id that was never set reads as
            // "0".
            return String.valueOf(this.id);
        }

        @Override
        public String getImgType() {
            return imgType;
        }


        /**
         * getModel, getPackage_name, getP1, getFloatType, getTabType, getmPlayId and getQrUrl
         * return null, and the int members return 0, whatever the entry holds.
         */
        @Override
        public String getModel() {
            return null;
        }

        public String getName() {
            return this.name;
        }

        @Override
        public String getPackage_name() {
            return null;
        }

        @Override
        public String getPriority() {
            // Turned into a string so priority-based comparison can parse it back; priority 7
            // gives "7", and an unset priority gives "0".
            return String.valueOf(this.priority);
        }

        @Override
        public int getChance() {
            return 0;
        }

        @Override
        public String getP1() {
            return null;
        }

        @Override
        public int getPosition() {
            return 0;
        }

        @Override
        public int getIndex() {
            return 0;
        }

        @Override
        public String getFloatType() {
            return null;
        }

        @Override
        public int getVv() {
            return 0;
        }

        @Override
        public String getTabType() {
            return null;
        }

        @Override
        public String getmPlayId() {
            return null;
        }

        @Override
        public int getQrType() {
            return 0;
        }

        @Override
        public String getQrUrl() {
            return null;
        }

        public long getStartTime() {
            return startTime;
        }

        public String getTriggers() {
            return triggers;
        }

        public void setActionParams(String actionParams) {
            this.actionParams = actionParams;
        }

        public void setActionType(String actionType) {
            this.actionType = actionType;
        }

        public void setActivityImg(String activityImg) {
            this.activityImg = activityImg;
        }

        public void setDisplayInterval(String displayInterval) {
            this.displayInterval = displayInterval;
        }

        public void setDisplayTimes(int displayTimes) {
            this.displayTimes = displayTimes;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setEntryParams(String entryParams) {
            this.entryParams = entryParams;
        }

        public void setEntryType(String entryType) {
            this.entryType = entryType;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImgType(String imgType) {
            this.imgType = imgType;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setTriggers(String triggers) {
            this.triggers = triggers;
        }

        /**
         * Declared after the accessors that use them; field order in the source has no effect in
         * Java.
         */
        public long   startTime;

        public String triggers;


        @Override
        public int compareTo(@NonNull IActivitiesBean o) {
            // Every pair compares equal, so a stable sort such as Collections.sort keeps entries
            // in the order they arrived.
            return 0;
        }

        @Override
        public String toString() {
            // Lists every field, startTime and triggers included, for logging.
            return "ActionResultData{" +
                    "actionParams='" + actionParams + '\'' +
                    ", actionType='" + actionType + '\'' +
                    ", activityImg='" + activityImg + '\'' +
                    ", displayInterval='" + displayInterval + '\'' +
                    ", displayTimes=" + displayTimes +
                    ", duration=" + duration +
                    ", endTime=" + endTime +
                    ", entryParams='" + entryParams + '\'' +
                    ", entryType='" + entryType + '\'' +
                    ", groupId='" + groupId + '\'' +
                    ", id=" + id +
                    ", imgType='" + imgType + '\'' +
                    ", name='" + name + '\'' +
                    ", priority=" + priority +
                    ", startTime=" + startTime +
                    ", triggers='" + triggers + '\'' +
                    '}';
        }
    }


}
