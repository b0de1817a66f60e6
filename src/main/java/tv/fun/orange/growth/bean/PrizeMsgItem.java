/*
 * A serializable pair of strings, nickname and prize name, each stored exactly as set.
 */
package tv.fun.orange.growth.bean;

import java.io.Serializable;

/**
 * A prize won by a user, shown in the prize marquee.
 */
public class PrizeMsgItem implements Serializable {
    public String nickName;
    public String prizeName;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }
}
