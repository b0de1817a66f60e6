/*
 * Holds the nearby-users response using ResGetMyFriends.FriendData, so it fills the same menu
 * items as the friend list.
 */
package tv.fun.orange.growth.requests.response;

import tv.fun.orange.common.requests.bean.ResBase;

/**
 * Users nearby, in the friend list form.
 */
public class ResGetNearbyFriends extends ResBase {
    public ResGetMyFriends.FriendData data;

    public ResGetMyFriends.FriendData getData() {
        return data;
    }

    public void setData(ResGetMyFriends.FriendData data) {
        this.data = data;
    }
}
