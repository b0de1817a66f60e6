/*
 * Growth request carrying a friend id and a message text, both null until their setters are
 * called.
 */
package tv.fun.orange.growth.requests.request;

public class ReqSayHello extends ReqGrowthBase {
	public String friendId;
	public String message;

	public String getFriendId() {
		return friendId;
	}

	public String getMessage() {
		return message;
	}

	public void setFriendId(String friendId) {
		this.friendId = friendId;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
