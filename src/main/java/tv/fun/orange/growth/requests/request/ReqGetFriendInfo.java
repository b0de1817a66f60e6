/*
 * Growth request that adds a friend id string to the common fields.
 */
package tv.fun.orange.growth.requests.request;

public class ReqGetFriendInfo extends ReqGrowthBase {
	public String friendId;

	public String getFriendId() {
		return friendId;
	}

	public void setFriendId(String friendId) {
		this.friendId = friendId;
	}
}
