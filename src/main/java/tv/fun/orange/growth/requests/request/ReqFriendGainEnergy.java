/*
 * Growth request giving a numeric friend id and a type.
 */
package tv.fun.orange.growth.requests.request;

public class ReqFriendGainEnergy extends ReqGrowthBase {

	/**
	 * Values for type; the field starts at zero, which matches neither, until setType is called.
	 */
	public static final int COLLECTING = 1;
	public static final int GRASPING = 2;

	public int friendId;
	public int type;

	public int getFriendId() {
		return friendId;
	}

	public int getType() {
		return type;
	}

	public void setFriendId(int friendId) {
		this.friendId = friendId;
	}

	public void setType(int type) {
		this.type = type;
	}
}
