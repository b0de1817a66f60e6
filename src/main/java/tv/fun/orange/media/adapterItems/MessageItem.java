/*
 * Holds one message in the form the message list receives it: public fields with no accessors or
 * checks.
 */
package tv.fun.orange.media.adapterItems;

/**
 * A message as the message list receives it; BaseMsgStoreBean stores it.
 */
public class MessageItem {
    /**
     * The ids and times are longs, and every field starts at zero or null until it is filled.
     */
    public long msgid;
    public String msgtype;
    public String cardtype;
    public String phone;
    public String from;
    public String to;
    public String title;
    public String description;
    public String imageurl;
    public long sendtime;
    public long displaytime;
    public int repeatdays;
    public String nickName;
    public String userId;
}
