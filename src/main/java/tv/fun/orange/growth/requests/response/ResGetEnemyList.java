/*
 * Response holder for an enemy list; its data payload reuses the payload type declared in
 * ResGetMyFriends.
 */
package tv.fun.orange.growth.requests.response;

import java.io.Serializable;
import java.util.List;

import tv.fun.orange.common.requests.bean.ResBase;
import tv.fun.orange.growth.bean.MenuListItem;

/**
 * 获取仇人列表
 */
public class ResGetEnemyList  extends ResBase {
    public class FriendData implements Serializable{
        public List<MenuListItem> friends;

        public List<MenuListItem> getFriends() {
            return friends;
        }

        public void setFriends(List<MenuListItem> friends) {
            this.friends = friends;
        }
    }

    /**
     * data is typed as ResGetMyFriends.FriendData, not as the FriendData declared above; the two
     * are distinct types.
     */
    public ResGetMyFriends.FriendData data;

    public ResGetMyFriends.FriendData getData() {
        return data;
    }

    public void setData(ResGetMyFriends.FriendData data) {
        this.data = data;
    }
}
