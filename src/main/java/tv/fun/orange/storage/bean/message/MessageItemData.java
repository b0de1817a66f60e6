/*
 * One message entry: its text, action type and parameter, show and end times, an id and a status,
 * plus a MessageParams with extra values. It is Serializable, and because MessageParams is
 * Serializable too, an item serializes together with its params.
 */
package tv.fun.orange.storage.bean.message;

import java.io.Serializable;

public class MessageItemData implements Serializable {

    public String actionParam;
    public String actionType;
    public MessageParams params;
    public String endTime;
    public String message;
    /**
     * msgId and status are ints, so they read 0 when never set, while the String fields read null.
     */
    public int msgId;
    public String showTime;
    public int status;

    public String getActionParam() {
        return actionParam;
    }

    public void setActionParam(String actionParam) {
        this.actionParam = actionParam;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public MessageParams getParams() {
        return params;
    }

    public void setParams(MessageParams params) {
        this.params = params;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getMsgId() {
        return msgId;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // The String fields are quoted and the int fields are not; params appears through its own
        // toString, or as null.
        return "MessageItemData{" +
                "actionParam='" + actionParam + '\'' +
                ", actionType='" + actionType + '\'' +
                ", params=" + params +
                ", endTime='" + endTime + '\'' +
                ", message='" + message + '\'' +
                ", msgId=" + msgId +
                ", showTime='" + showTime + '\'' +
                ", status=" + status +
                '}';
    }
}
