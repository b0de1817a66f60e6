/*
 * Response holder whose data is a bare list of friend messages rather than a wrapper object. Each
 * FriendMessage carries the sender's id, sex, icon and nick name, the message text, its id, and a
 * type code that tells a plain message from a hello.
 */
package tv.fun.orange.growth.requests.response;

import java.io.Serializable;
import java.util.List;

import tv.fun.orange.common.requests.bean.ResBase;

// 获取留言集合
public class ResMessagePop extends ResBase {
    /**
     * Static nested, so entries exist without an enclosing response; each field is public and
     * mirrored by a plain getter and setter.
     */
    public static class FriendMessage implements Serializable {
        public int friendId;        // 宠物ID
        public int friendSex;       // 宠物性别
        public String icon;         // 宠物图标
        public String message;      // hello消息
        public int messageId;       // 消息ID
        public String nickName;     // 用户名称
        public int type;            // 消息类型 1:消息 2:hello

        public int getFriendId() {
            return friendId;
        }

        public int getFriendSex() {
            return friendSex;
        }

        public String getIcon() {
            return icon;
        }

        public String getMessage() {
            return message;
        }

        public int getMessageId() {
            return messageId;
        }

        public String getNickName() {
            return nickName;
        }

        public int getType() {
            return type;
        }

        public void setFriendId(int friendId) {
            this.friendId = friendId;
        }

        public void setFriendSex(int friendSex) {
            this.friendSex = friendSex;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setMessageId(int messageId) {
            this.messageId = messageId;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        /**
         * setType stores any int; only 1 and 2 are noted, and nothing here rejects other codes.
         */
        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Null until set; stored and returned as the same list reference.
     */
    public List<FriendMessage> data;

    public List<FriendMessage> getData() {
        return data;
    }

    public void setData(List<FriendMessage> data) {
        this.data = data;
    }
}
