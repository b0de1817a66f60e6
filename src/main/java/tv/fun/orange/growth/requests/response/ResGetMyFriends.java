/*
 * Holds the friend list response: ResBase fields plus a data object that wraps the list of menu
 * items.
 */
package tv.fun.orange.growth.requests.response;

import java.io.Serializable;
import java.util.List;
import tv.fun.orange.common.requests.bean.ResBase;
import tv.fun.orange.growth.bean.MenuListItem;

/**
 * The user's friend list.
 */
public class ResGetMyFriends extends ResBase {
    /**
     * The same wrapper is also used by ResGetNearbyFriends, so changing it changes both responses.
     */
    public static class FriendData implements Serializable {
        public List<MenuListItem> friends;

        public List<MenuListItem> getFriends() {
            return friends;
        }

        public void setFriends(List<MenuListItem> friends) {
            this.friends = friends;
        }
    }

    /**
     * Null when the response has no data object.
     */
    public FriendData data;

    public FriendData getData() {
        return data;
    }

    public void setData(FriendData data) {
        this.data = data;
    }
}
