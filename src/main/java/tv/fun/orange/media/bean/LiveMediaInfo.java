/*
 * Holds one live media record inside a reply envelope. The outer class carries retCode, retMsg and
 * one LiveMediaData. The nested class carries ids, display text, background styling, a begin and
 * end time, a default clarity and an array of LiveStream entries. Every member is a public field
 * with a plain getter and setter, so direct field access and the accessors always see the same
 * value. The only logic is in the String overloads of the two time setters, which parse text into
 * a long.
 */
package tv.fun.orange.media.bean;

public class LiveMediaInfo {
    public String retCode;
    public String retMsg;
    public LiveMediaData data;

    /**
     * Static nested, so it can be built without an enclosing LiveMediaInfo. The outer data field
     * stays null until setData is called.
     */
    public static class LiveMediaData {
        public String live_id;     //直播的唯一id
        public String channel_id;
        public String name;
        public String description;
        public String media_id;
        public String mtype;
        public String bestv_id;
        public String bestv_type;
        public String vip_type;//是否付费，0为允许观看，1为付费支持，2为付费限制
        public String licence;
        public String bg_color;
        public String bg_img;
        /**
         * begin_time and end_time start at 0 on a fresh object. Nothing here checks that
         * begin_time is not after end_time.
         */
        public long begin_time;
        public long end_time;
        public String default_clarity;
        /**
         * The array is shared by reference through getTorrents and setTorrents, so editing an
         * element through either one changes this record.
         */
        public LiveStream[] torrents;
        public boolean show_funshion_logo;
        public boolean is_privilege;
        /**
         * This is the only field with a non-default initial value. A new record reports playable
         * until setCanplay(false) is called, while the other booleans start false.
         */
        public boolean canplay = true;

        public long getBegin_time() {
            return begin_time;
        }

        public String getBestv_id() {
            return bestv_id;
        }

        public String getBestv_type() {
            return bestv_type;
        }

        public String getBg_color() {
            return bg_color;
        }

        public String getBg_img() {
            return bg_img;
        }

        /**
         * Reads the same field as isCanplay; both accessor spellings exist and neither one
         * transforms the value.
         */
        public boolean getCanplay() {
            return canplay;
        }

        public String getChannel_id() {
            return channel_id;
        }

        public String getDefault_clarity() {
            return default_clarity;
        }

        public String getDescription() {
            return description;
        }

        public long getEnd_time() {
            return end_time;
        }

        public String getLicence() {
            return licence;
        }

        public String getLive_id() {
            return live_id;
        }

        public String getMedia_id() {
            return media_id;
        }

        public String getMtype() {
            return mtype;
        }

        public String getName() {
            return name;
        }

        /**
         * Reads the same field as the is-prefixed accessor further down; both return the stored
         * flag unchanged.
         */
        public boolean getShow_funshion_logo() {
            return show_funshion_logo;
        }

        public LiveStream[] getTorrents() {
            return torrents;
        }

        public String getVip_type() {
            return vip_type;
        }

        /**
         * Same result as getCanplay, including the default true when the flag was never set.
         */
        public boolean isCanplay() {
            return canplay;
        }

        public boolean isIs_privilege() {
            return is_privilege;
        }

        public boolean isShow_funshion_logo() {
            return show_funshion_logo;
        }

        public void setBegin_time(long begin_time) {
            this.begin_time = begin_time;
        }

        /**
         * Converts the text with Long.parseLong, so "1700" stores 1700L. A null value, a decimal
         * such as "12.5", padded text such as " 5", or a number beyond the long range throws
         * NumberFormatException, and begin_time keeps its old value. A caller that passes a long
         * literal reaches the other overload and skips parsing.
         */
        public void setBegin_time(String begin_time) {
            this.begin_time = Long.parseLong(begin_time);
        }

        public void setBestv_id(String bestv_id) {
            this.bestv_id = bestv_id;
        }

        public void setBestv_type(String bestv_type) {
            this.bestv_type = bestv_type;
        }

        public void setBg_color(String bg_color) {
            this.bg_color = bg_color;
        }

        public void setBg_img(String bg_img) {
            this.bg_img = bg_img;
        }

        public void setCanplay(boolean canplay) {
            this.canplay = canplay;
        }

        public void setChannel_id(String channel_id) {
            this.channel_id = channel_id;
        }

        public void setDefault_clarity(String default_clarity) {
            this.default_clarity = default_clarity;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }

        /**
         * Parses exactly like the String begin-time setter: "42" stores 42L, and a null or
         * malformed value throws NumberFormatException without touching end_time.
         */
        public void setEnd_time(String end_time) {
            this.end_time = Long.parseLong(end_time);
        }

        public void setIs_privilege(boolean is_privilege) {
            this.is_privilege = is_privilege;
        }

        public void setLicence(String licence) {
            this.licence = licence;
        }

        public void setLive_id(String live_id) {
            this.live_id = live_id;
        }

        public void setMedia_id(String media_id) {
            this.media_id = media_id;
        }

        public void setMtype(String mtype) {
            this.mtype = mtype;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setShow_funshion_logo(boolean show_funshion_logo) {
            this.show_funshion_logo = show_funshion_logo;
        }

        /**
         * Stores the caller's array itself, so writes the caller makes to it afterwards show up in
         * getTorrents.
         */
        public void setTorrents(LiveStream[] torrents) {
            this.torrents = torrents;
        }

        public void setVip_type(String vip_type) {
            this.vip_type = vip_type;
        }

    }

    /**
     * Returns null when no payload was set, so callers must check it before reading nested fields.
     */
    public LiveMediaData getData() {
        return data;
    }

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setData(LiveMediaData data) {
        this.data = data;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

}
