/*
 * Adds to TreeInfo a list of EventInfo entries, each pairing an event type with a status, plus two
 * helpers that search the list by type: one reads a status and the other overwrites it.
 */
package tv.fun.orange.growth.bean;

import java.io.Serializable;
import java.util.List;

import tv.fun.orange.growth.planting.TreeInfo;

/**
 * 他人的树
 */

public class FriendTreeInfo extends TreeInfo {

    public List<EventInfo> eventStatus;

    /**
     * Inner (non-static) class, so each EventInfo is tied to an enclosing FriendTreeInfo instance.
     */
    public class EventInfo implements Serializable {
        public int eventType;

        public int status;

        public int getEventType() {
            return eventType;
        }

        public int getStatus() {
            return status;
        }

        public void setEventType(int eventType) {
            this.eventType = eventType;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    public List<EventInfo> getEventStatus() {
        return eventStatus;
    }

    /**
     * Returns the status of the first entry whose type matches; with a null list or no match it
     * returns 0, so an absent type looks the same as status 0. For entries (type 2, status 1) and
     * (type 2, status 3), type 2 gives 1.
     */
    public int getEventStatusByType(int type) {
        if (eventStatus != null) {
            for (EventInfo eventInfo : eventStatus) {
                if (eventInfo.getEventType() == type) {
                    return eventInfo.getStatus();
                }
            }
        }
        return 0;
    }




    public void setEventStatus(List<EventInfo> eventStatus) {
        this.eventStatus = eventStatus;
    }


    /**
     * 更新指定事件类型的状态
     */
    public void updateEventStatus(int eventType, int status) {
        // Unlike getEventStatusByType, this changes every matching entry, not just the first; a
        // null list or an unknown type does nothing, and no entry is added.
        if (eventStatus != null) {
            for (EventInfo eventInfo : eventStatus) {
                if (eventInfo.getEventType() == eventType) {
                    eventInfo.setStatus(status);
                }
            }
        }
    }
}
