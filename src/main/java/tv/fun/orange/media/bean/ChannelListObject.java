/*
 * Holds a response envelope with a return code, a message and an array of channel entries. Each
 * ChannelData keeps string fields plus one int, update_time, and the begin and end times are
 * stored as raw strings with no parsing or ordering check. Accessors read and write the fields
 * directly, so getData returns the same array that setData received, not a copy. Changes a caller
 * makes through it show up in this object.
 */
package tv.fun.orange.media.bean;

/**
 * 电视频道响应结构
 */
public class ChannelListObject {
    public String retCode;
    public String retMsg;
    /**
     * May be null or empty. Nothing here checks its length before use.
     */
    public ChannelData[] data;

    public ChannelData[] getData() {
        return data;
    }

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setData(ChannelData[] data) {
        this.data = data;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    /**
     * Static nested, so entries can be built without an enclosing ChannelListObject.
     */
    public static class ChannelData {
        /**
         * Kept as strings, so begin_time is never checked against end_time.
         */
        public String begin_time;
        public String end_time;
        public String aword;
        public String icon;
        public String name;
        public String still;
        /**
         * Held as a string, so leading zeros survive. Comparing two values as strings orders "10"
         * before "9".
         */
        public String channel_num;
        public String carousel_id;
        public String description;
        /**
         * The only primitive field: unset it reads 0, while every string field here reads null.
         */
        public int update_time;
        public String vip_type;

        public String getBegin_time() {
            return begin_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setBegin_time(String begin_time) {
            this.begin_time = begin_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getAword() {
            return aword;
        }

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public String getStill() {
            return still;
        }

        public void setAword(String aword) {
            this.aword = aword;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStill(String still) {
            this.still = still;
        }

        public String getChannel_num() { return channel_num; }
        /**
         * The parameter is named number but writes channel_num, the field getChannel_num returns.
         */
        public void setChannel_num(String number) { channel_num = number; }

        public String getCarousel_id() {
            return carousel_id;
        }

        public String getDescription() {
            return description;
        }

        public void setCarousel_id(String carousel_id) {
            this.carousel_id = carousel_id;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(int update_time) {
            this.update_time = update_time;
        }

        public String getVip_type() {
            return vip_type;
        }

        public void setVip_type(String vip_type) {
            this.vip_type = vip_type;
        }
    }
}
