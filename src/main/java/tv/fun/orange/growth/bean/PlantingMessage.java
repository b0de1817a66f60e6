/*
 * Serializable message record whose updateTime arrives as text and is turned into epoch
 * milliseconds on demand by getUpdateTimeStamp, which caches the result in a transient field.
 * msgType is also transient, so it is dropped when the object is serialized; every other member is
 * a plain field with pass-through accessors.
 */
package tv.fun.orange.growth.bean;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class PlantingMessage implements Serializable {

    public String actionType;

    public int color;

    public String content;

    public String friendId;

    public int friendSex;

    public String msgId;

    public transient int msgType;

    public int status;

    public String updateTime;

    /**
     * -1 marks a stamp that has not been parsed yet. After deserialization this transient field
     * holds 0 instead, and the > 0 test in getUpdateTimeStamp treats both values as unparsed.
     */
    public transient long updateTimeStamp = -1;


    public String getActionType() {
        return actionType;
    }

    public int getColor() {
        return color;
    }

    public String getContent() {
        return content;
    }

    public String getFriendId() {
        return friendId;
    }

    public int getFriendSex() {
        return friendSex;
    }

    public String getMsgId() {
        return msgId;
    }

    public int getMsgType() {
        return msgType;
    }

    public int getStatus() {
        return status;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public long getUpdateTimeStamp() {
        // cached after the first successful parse
        if (updateTimeStamp > 0) {
            return updateTimeStamp;
        }
        try {
            // Parses with the pattern yyyy/MM/dd HH:mm:ss in the default locale and time zone.
            // Text in any other layout throws ParseException, which is printed and leaves the
            // previous value (normally -1) as the result, so a failed parse is retried on the next
            // call, as is any stamp at or before the epoch.
            updateTimeStamp = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault()).parse(updateTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return updateTimeStamp;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public void setFriendSex(int friendSex) {
        this.friendSex = friendSex;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;

    }
}
