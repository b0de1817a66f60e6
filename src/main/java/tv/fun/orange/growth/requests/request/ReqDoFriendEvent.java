/*
 * Growth request naming a friend by string id plus an int event type; these stay null and zero
 * until set.
 */
package tv.fun.orange.growth.requests.request;

public class ReqDoFriendEvent extends ReqGrowthBase {
	public String friendId;
	public int eventType;

	public int getEventType() {
		return eventType;
	}

	public String getFriendId() {
		return friendId;
	}

	public void setEventType(int eventType) {
		this.eventType = eventType;
	}

	public void setFriendId(String friendId) {
		this.friendId = friendId;
	}
}
