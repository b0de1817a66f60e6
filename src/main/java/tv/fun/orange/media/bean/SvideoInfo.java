/*
 * Holds one response for a single video: a return code and message, plus a nested data record with
 * titles, ids, playback flags, clarity/fsp pairs, a QR-code block and presenter details. The outer
 * class wraps SvideoData, which owns a PositiveInfo, a QrCode and an array of VideoTorrents.
 * Nothing in this class fills them, so whoever builds the object sets the public fields directly
 * or through setters, which are plain field access with no checks. Strings stay null and numbers
 * and flags stay 0 or false until set. Only SvideoData, PositiveInfo and VideoTorrents override
 * toString for logging.
 */
package tv.fun.orange.media.bean;

import java.util.Arrays;

public class SvideoInfo {

    /**
     * Kept as a String, so any test against a success code is a text comparison left to callers;
     * null until set.
     */
    public String retCode;

    public String retMsg;

    /**
     * Null until set; callers must check it before reading any nested field, since no getter here
     * substitutes a default.
     */
    public SvideoData data;

    /**
     * Small id/name pair held by SvideoData.positive_info; its toString uses a bracket-and-colon
     * format, unlike the brace style of the other nested types.
     */
    public static class PositiveInfo {
        public String media_id;
        public String name;

        public String getMedia_id() {
            return media_id;
        }

        public void setMedia_id(String media_id) {
            this.media_id = media_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            // With media_id "m1" and name null this yields PositiveInfo[media_id:m1, name:null];
            // null fields print as the word null rather than throwing.
            return "PositiveInfo[" +
                    "media_id:" + media_id +
                    ", name:" + name +
                    ']';
        }
    }

    /**
     * Main payload record. Every field is public and also has a getter/setter pair, so both routes
     * reach the same storage. toString covers only the first nine declared fields.
     */
    public static class SvideoData {
        public String media_id;
        public String name;
        public String channel_id;
        public String action_template;
        /**
         * Stored as text, not a number; nothing in this class parses it, so callers that need
         * arithmetic must convert it and handle null or non-numeric values themselves.
         */
        public String duration;
        /**
         * canWatch and canplay are kept as two independent flags; no code here derives one from
         * the other, and both read false until set.
         */
        public boolean canWatch;
        public boolean canplay;
        public PositiveInfo positive_info;
        /**
         * May be null or empty; getTorrents hands back this same array, so changes made through
         * either path are shared.
         */
        public VideoTorrents[] torrents;
        public String licence;
        public String still;
        public String mtype;
        public String bestv_id;
        public String bestv_type;
        public String poster;
        public String hbyd_fsp_url;
        /**
         * The currentPlayRelate* fields and nextPlayRelateId are independent strings; no link
         * between them or to media_id is enforced here.
         */
        public String currentPlayRelateId;
        public String currentPlayRelateName;
        public String currentPlayRelateDuration;
        public String nextPlayRelateId;
        public String currentPlayRelateMtype;
        public String currentPlayRelateStill;
        /**
         * Held as free text; nothing here checks that it matches the clarity of any entry in
         * torrents.
         */
        public String default_clarity;
        public String vip_type;

        /**
         * Null until set, so code reading qrcode.video_has_qrcode or the other QrCode fields must
         * check this reference first.
         */
        public QrCode qrcode;

        public String anchor_name;
        public String create_time;
        /**
         * Unlike the other ids, this one is an int, so an unset value reads as 0 rather than null.
         */
        public int anchor_id;
        public String anchor_icon;
        public boolean show_funshion_logo;
        public String aword;
        /**
         * An int rather than a boolean; nothing in this class limits it to 0 or 1, so any value
         * can be stored.
         */
        public int is_vertical;
        public String template_activity;

        /**
         * Groups a flag, four strings and an int; it has no toString override, so logging it
         * prints the default class-and-hash form.
         */
        public static class QrCode {
            public boolean video_has_qrcode;
            public String mcid;
            public String disp_pos;
            public String url;
            public String bg_url;
            /**
             * Defaults to 0 when never set; no unit or range is enforced here.
             */
            public int epr_ad_duration;

            public boolean isVideo_has_qrcode() {
                return video_has_qrcode;
            }

            public void setVideo_has_qrcode(boolean video_has_qrcode) {
                this.video_has_qrcode = video_has_qrcode;
            }

            public String getMcid() {
                return mcid;
            }

            public void setMcid(String mcid) {
                this.mcid = mcid;
            }

            public String getDisp_pos() {
                return disp_pos;
            }

            public void setDisp_pos(String disp_pos) {
                this.disp_pos = disp_pos;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getBg_url() {
                return bg_url;
            }

            public void setBg_url(String bg_url) {
                this.bg_url = bg_url;
            }

            public int getEpr_ad_duration() {
                return epr_ad_duration;
            }

            public void setEpr_ad_duration(int epr_ad_duration) {
                this.epr_ad_duration = epr_ad_duration;
            }
        }

        /**
         * Pairs one clarity label with its fsp string. toString quotes both, so clarity "hd" with
         * fsp null gives VideoTorrents{clarity='hd', fsp='null'}.
         */
        public static class VideoTorrents {
            public String clarity;
            public String fsp;

            public String getClarity() {
                return clarity;
            }

            public void setClarity(String clarity) {
                this.clarity = clarity;
            }

            public String getFsp() {
                return fsp;
            }

            public void setFsp(String fsp) {
                this.fsp = fsp;
            }

            @Override
            public String toString() {
                return "VideoTorrents{" +
                        "clarity='" + clarity + '\'' +
                        ", fsp='" + fsp + '\'' +
                        '}';
            }
        }

        public String getMedia_id() {
            return media_id;
        }

        public void setMedia_id(String media_id) {
            this.media_id = media_id;
        }

        public String getStill() {
            return still;
        }

        public void setStill(String still) {
            this.still = still;
        }

        public String getBestv_id() {
            return bestv_id;
        }

        public void setBestv_id(String bestv_id) {
            this.bestv_id = bestv_id;
        }

        public String getBestv_type() {
            return bestv_type;
        }

        public void setBestv_type(String bestv_type) {
            this.bestv_type = bestv_type;
        }

        public String getPoster() {
            return poster;
        }

        public void setPoster(String poster) {
            this.poster = poster;
        }

        public String getMtype() {
            return mtype;
        }

        public void setMtype(String mtype) {
            this.mtype = mtype;
        }

        public String getHbyd_fsp_url() {
            return hbyd_fsp_url;
        }

        public void setHbyd_fsp_url(String hbyd_fsp_url) {
            this.hbyd_fsp_url = hbyd_fsp_url;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getChannel_id() {
            return channel_id;
        }

        public void setChannel_id(String channel_id) {
            this.channel_id = channel_id;
        }

        public String getAction_template() {
            return action_template;
        }

        public void setAction_template(String action_template) {
            this.action_template = action_template;
        }

        public boolean isCanWatch() {
            return canWatch;
        }

        public void setCanWatch(boolean canWatch) {
            this.canWatch = canWatch;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public PositiveInfo getPositive_info() {
            return positive_info;
        }

        public void setPositive_info(PositiveInfo positive_info) {
            this.positive_info = positive_info;
        }

        public boolean isCanplay() {
            return canplay;
        }

        public void setCanplay(boolean canplay) {
            this.canplay = canplay;
        }

        /**
         * Returns the stored array itself, not a copy, so writes into it alter this object.
         */
        public VideoTorrents[] getTorrents() {
            return torrents;
        }

        /**
         * Stores the caller's array reference as is; later changes the caller makes to that array
         * show up here.
         */
        public void setTorrents(VideoTorrents[] torrents) {
            this.torrents = torrents;
        }

        public String getLicence() {
            return licence;
        }

        public void setLicence(String licence) {
            this.licence = licence;
        }

        public String getCurrentPlayRelateId() {
            return currentPlayRelateId;
        }

        public void setCurrentPlayRelateId(String currentPlayRelateId) {
            this.currentPlayRelateId = currentPlayRelateId;
        }

        public String getCurrentPlayRelateName() {
            return currentPlayRelateName;
        }

        public void setCurrentPlayRelateName(String currentPlayRelateName) {
            this.currentPlayRelateName = currentPlayRelateName;
        }

        public String getCurrentPlayRelateDuration() {
            return currentPlayRelateDuration;
        }

        public void setCurrentPlayRelateDuration(String currentPlayRelateDuration) {
            this.currentPlayRelateDuration = currentPlayRelateDuration;
        }

        public String getNextPlayRelateId() {
            return nextPlayRelateId;
        }

        public void setNextPlayRelateId(String nextPlayRelateId) {
            this.nextPlayRelateId = nextPlayRelateId;
        }

        public String getCurrentPlayRelateMtype() {
            return currentPlayRelateMtype;
        }

        public void setCurrentPlayRelateMtype(String currentPlayRelateMtype) {
            this.currentPlayRelateMtype = currentPlayRelateMtype;
        }

        public String getCurrentPlayRelateStill() {
            return currentPlayRelateStill;
        }

        public void setCurrentPlayRelateStill(String currentPlayRelateStill) {
            this.currentPlayRelateStill = currentPlayRelateStill;
        }

        public String getDefault_clarity() {
            return default_clarity;
        }

        public void setDefault_clarity(String default_clarity) {
            this.default_clarity = default_clarity;
        }

        public String getVip_type() {
            return vip_type;
        }

        public void setVip_type(String vip_type) {
            this.vip_type = vip_type;
        }

        public String getAnchor_name() {
            return anchor_name;
        }

        public void setAnchor_name(String anchor_name) {
            this.anchor_name = anchor_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public int getAnchor_id() {
            return anchor_id;
        }

        public void setAnchor_id(int anchor_id) {
            this.anchor_id = anchor_id;
        }

        public String getAnchor_icon() {
            return anchor_icon;
        }

        public void setAnchor_icon(String anchor_icon) {
            this.anchor_icon = anchor_icon;
        }

        /**
         * May return null; see the qrcode field.
         */
        public QrCode getQrcode() {
            return qrcode;
        }

        public void setQrcode(QrCode qrcode) {
            this.qrcode = qrcode;
        }

        public boolean isShow_funshion_logo() {
            return show_funshion_logo;
        }

        public void setShow_funshion_logo(boolean show_funshion_logo) {
            this.show_funshion_logo = show_funshion_logo;
        }

        public String getAword() {
            return aword;
        }

        public void setAword(String aword) {
            this.aword = aword;
        }

        public int getIs_vertical() {
            return is_vertical;
        }

        public void setIs_vertical(int is_vertical) {
            this.is_vertical = is_vertical;
        }

        public String getTemplate_activity() {
            return template_activity;
        }

        public void setTemplate_activity(String template_activity) {
            this.template_activity = template_activity;
        }

        @Override
        public String toString() {
            // Prints only the first nine fields. torrents goes through Arrays.toString, so each
            // element's own toString appears: one element gives
            // torrents=[VideoTorrents{clarity='hd', fsp='x'}], whereas plain concatenation would
            // print only the array type and hash. Null references print as null.
            return "SvideoData{" +
                    "media_id='" + media_id + '\'' +
                    ", name='" + name + '\'' +
                    ", channel_id='" + channel_id + '\'' +
                    ", action_template='" + action_template + '\'' +
                    ", duration='" + duration + '\'' +
                    ", canWatch=" + canWatch +
                    ", canplay=" + canplay +
                    ", positive_info=" + (positive_info == null ? "null" : positive_info.toString()) +
                    ", torrents=" + (torrents == null ? "null" : Arrays.toString(torrents)) +
                    '}';
        }
    }

    /**
     * Returns the code text unchanged; this class offers no success test.
     */
    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    /**
     * May return null, since this class never creates a SvideoData itself.
     */
    public SvideoData getData() {
        return data;
    }

    public void setData(SvideoData data) {
        this.data = data;
    }
}
