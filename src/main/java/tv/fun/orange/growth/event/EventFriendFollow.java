/*
 * Reports a follow result. The constructor takes isFollow before success, which is the reverse of
 * the field order.
 */
package tv.fun.orange.growth.event;

public class EventFriendFollow {
    public boolean success;
    public boolean isFollow;

    public EventFriendFollow(boolean isFollow, boolean success) {
        this.isFollow = isFollow;
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isFollow() {
        return isFollow;
    }
}
