/*
 * Response holder whose payload splits messages into two separate lists, one of friend messages
 * and one of system messages, both holding PlantingMessage entries.
 */
package tv.fun.orange.growth.requests.response;

import java.io.Serializable;
import java.util.List;

import tv.fun.orange.common.requests.bean.ResBase;
import tv.fun.orange.growth.bean.PlantingMessage;

/**
 * 获取消息/hello集合
 */
public class ResGetMessages extends ResBase {


    /**
     * Inner class, so each MessageData belongs to an enclosing ResGetMessages; either list stays
     * null until set, and both are stored and returned without copying.
     */
    public class MessageData implements Serializable{
        public List<PlantingMessage>    friendMessages;
        public List<PlantingMessage>    systemMessages;

        public List<PlantingMessage> getFriendMessages() {
            return friendMessages;
        }

        public List<PlantingMessage> getSystemMessages() {
            return systemMessages;
        }

        public void setFriendMessages(List<PlantingMessage> friendMessages) {
            this.friendMessages = friendMessages;
        }

        public void setSystemMessages(List<PlantingMessage> systemMessages) {
            this.systemMessages = systemMessages;
        }
    }

    public MessageData data;

    public MessageData getData() {
        return data;
    }

    public void setData(MessageData data) {
        this.data = data;
    }
}
