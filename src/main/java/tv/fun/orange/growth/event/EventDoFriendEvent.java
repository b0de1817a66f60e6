/*
 * Result of an action on a friend, identified by friendId and an integer eventType, with the
 * server FriendEventResult and an error message.
 */
package tv.fun.orange.growth.event;

import tv.fun.orange.growth.bean.FriendEventResult;

public class EventDoFriendEvent {
    public boolean success;
    public String errMsg;
    public int eventType;
    public String friendId;
    public FriendEventResult result;

    /**
     * The argument order differs from the field order: friendId comes before eventType and errMsg
     * comes last. Swapping the two String arguments would still compile.
     */
    public EventDoFriendEvent(boolean success, String friendId, int eventType, FriendEventResult result, String errMsg) {
        this.success = success;
        this.friendId = friendId;
        this.eventType = eventType;
        this.errMsg = errMsg;
        this.result = result;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getFriendId() {
        return friendId;
    }

    public int getEventType() {
        return eventType;
    }

    public FriendEventResult getResult() {
        return result;
    }
}
