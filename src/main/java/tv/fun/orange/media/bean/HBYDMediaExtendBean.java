/*
 * Holds one response: a return code and a message, both strings, plus a single DataBean media
 * record. That record nests a PositiveInfoBean and a list of TorrentsBean entries. Nothing here
 * parses, validates or computes anything. Every field is public and also has a plain getter and
 * setter, so reading or writing either way has the same effect. Unset fields keep Java defaults
 * (null, 0 or false), and each toString prints its nested beans too, so one call formats the whole
 * tree.
 */
package tv.fun.orange.media.bean;

import java.util.List;

/**
 * 视频扩展数据的BEAN类
 */
public class HBYDMediaExtendBean {

    /**
     * Null until something assigns it, so check it before reading any media field.
     */
    public DataBean data;
    /**
     * Kept as text, so compare it against an expected code with string equality, not numerically.
     */
    public String retCode;
    public String retMsg;

    public DataBean getData() {
        return data;
    }

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    /**
     * Stores the given object by reference, so later changes to that DataBean show through this
     * bean.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    @Override
    public String toString() {
        // String concatenation prints a null field as "null", so a response with no data still
        // formats without throwing.
        return "HBYDMediaExtendBean{" +
                "retCode='" + retCode + '\'' +
                ", retMsg='" + retMsg + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Flat media record. Absent numeric fields read as 0 and absent references as null, so a real
     * 0 cannot be told apart from a missing value.
     */
    public static class DataBean {

        public int anchor_channel_id;
        public String anchor_icon;
        public int anchor_id;
        public String anchor_name;
        public int audit_id;
        public String aword;
        public boolean canplay;
        public int channel_id;
        /**
         * Held in an int, so it cannot hold a value above Integer.MAX_VALUE.
         */
        public int create_time;
        public String default_clarity;
        /**
         * Stored as text rather than a number, so any arithmetic on it needs parsing first.
         */
        public String duration;
        /**
         * An int flag, not a boolean; read it as the raw number.
         */
        public int is_vertical;
        /**
         * An int here, while PositiveInfoBean keeps its media_id as a String, so matching the two
         * needs a conversion.
         */
        public int media_id;
        public String mtype;
        public String name;
        public PositiveInfoBean positive_info;
        /**
         * Typed as Object, so it can hold any shape of value; toString prints it through that
         * object's own toString.
         */
        public Object qrcode;
        public boolean show_funshion_logo;
        public String still;
        /**
         * Each entry pairs a clarity string with an fsp string; the list is null when never set.
         */
        public List<TorrentsBean> torrents;
        public int total_vv;
        public String wx_redirect_url;

        public int getAnchor_channel_id() {
            return anchor_channel_id;
        }

        public String getAnchor_icon() {
            return anchor_icon;
        }

        public int getAnchor_id() {
            return anchor_id;
        }

        public String getAnchor_name() {
            return anchor_name;
        }

        public int getAudit_id() {
            return audit_id;
        }

        public String getAword() {
            return aword;
        }

        public int getChannel_id() {
            return channel_id;
        }

        public int getCreate_time() {
            return create_time;
        }

        public String getDefault_clarity() {
            return default_clarity;
        }

        public String getDuration() {
            return duration;
        }

        public int getIs_vertical() {
            return is_vertical;
        }

        public int getMedia_id() {
            return media_id;
        }

        public String getMtype() {
            return mtype;
        }

        public String getName() {
            return name;
        }

        public PositiveInfoBean getPositive_info() {
            return positive_info;
        }

        public Object getQrcode() {
            return qrcode;
        }

        public String getStill() {
            return still;
        }

        public List<TorrentsBean> getTorrents() {
            return torrents;
        }

        public int getTotal_vv() {
            return total_vv;
        }

        public String getWx_redirect_url() {
            return wx_redirect_url;
        }

        public boolean isCanplay() {
            return canplay;
        }

        public boolean isShow_funshion_logo() {
            return show_funshion_logo;
        }

        public void setAnchor_channel_id(int anchor_channel_id) {
            this.anchor_channel_id = anchor_channel_id;
        }

        public void setAnchor_icon(String anchor_icon) {
            this.anchor_icon = anchor_icon;
        }

        public void setAnchor_id(int anchor_id) {
            this.anchor_id = anchor_id;
        }

        public void setAnchor_name(String anchor_name) {
            this.anchor_name = anchor_name;
        }

        public void setAudit_id(int audit_id) {
            this.audit_id = audit_id;
        }

        public void setAword(String aword) {
            this.aword = aword;
        }

        public void setCanplay(boolean canplay) {
            this.canplay = canplay;
        }

        public void setChannel_id(int channel_id) {
            this.channel_id = channel_id;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public void setDefault_clarity(String default_clarity) {
            this.default_clarity = default_clarity;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setIs_vertical(int is_vertical) {
            this.is_vertical = is_vertical;
        }

        public void setMedia_id(int media_id) {
            this.media_id = media_id;
        }

        public void setMtype(String mtype) {
            this.mtype = mtype;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPositive_info(PositiveInfoBean positive_info) {
            this.positive_info = positive_info;
        }

        public void setQrcode(Object qrcode) {
            this.qrcode = qrcode;
        }

        public void setShow_funshion_logo(boolean show_funshion_logo) {
            this.show_funshion_logo = show_funshion_logo;
        }

        public void setStill(String still) {
            this.still = still;
        }

        public void setTorrents(List<TorrentsBean> torrents) {
            this.torrents = torrents;
        }

        public void setTotal_vv(int total_vv) {
            this.total_vv = total_vv;
        }

        public void setWx_redirect_url(String wx_redirect_url) {
            this.wx_redirect_url = wx_redirect_url;
        }

        @Override
        public String toString() {
            // Fields print in a different order from their declarations, starting with media_id.
            // The nested positive_info and torrents print through their own toString methods.
            return "DataBean{" +
                    "media_id=" + media_id +
                    ", audit_id=" + audit_id +
                    ", name='" + name + '\'' +
                    ", aword='" + aword + '\'' +
                    ", channel_id=" + channel_id +
                    ", is_vertical=" + is_vertical +
                    ", still='" + still + '\'' +
                    ", default_clarity='" + default_clarity + '\'' +
                    ", canplay=" + canplay +
                    ", wx_redirect_url='" + wx_redirect_url + '\'' +
                    ", mtype='" + mtype + '\'' +
                    ", show_funshion_logo=" + show_funshion_logo +
                    ", qrcode=" + qrcode +
                    ", positive_info=" + positive_info +
                    ", duration='" + duration + '\'' +
                    ", create_time=" + create_time +
                    ", total_vv=" + total_vv +
                    ", anchor_id=" + anchor_id +
                    ", anchor_name='" + anchor_name + '\'' +
                    ", anchor_icon='" + anchor_icon + '\'' +
                    ", anchor_channel_id=" + anchor_channel_id +
                    ", torrents=" + torrents +
                    '}';
        }

        /**
         * Pairs a String media_id with a name and is stored in DataBean.positive_info.
         */
        public static class PositiveInfoBean {

            public String media_id;
            public String name;

            public String getMedia_id() {
                return media_id;
            }

            public String getName() {
                return name;
            }

            public void setMedia_id(String media_id) {
                this.media_id = media_id;
            }

            public void setName(String name) {
                this.name = name;
            }

            @Override
            public String toString() {
                // Prints name before media_id, the reverse of the field order.
                return "PositiveInfoBean{" +
                        "name='" + name + '\'' +
                        ", media_id='" + media_id + '\'' +
                        '}';
            }
        }

        /**
         * One element of DataBean.torrents, holding two strings and no logic.
         */
        public static class TorrentsBean {

            public String clarity;
            public String fsp;

            public String getClarity() {
                return clarity;
            }

            public String getFsp() {
                return fsp;
            }

            public void setClarity(String clarity) {
                this.clarity = clarity;
            }

            public void setFsp(String fsp) {
                this.fsp = fsp;
            }

            @Override
            public String toString() {
                return "TorrentsBean{" +
                        "clarity='" + clarity + '\'' +
                        ", fsp='" + fsp + '\'' +
                        '}';
            }
        }
    }
}
