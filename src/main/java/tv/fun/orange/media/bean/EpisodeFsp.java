/*
 * Holds a response envelope whose data describes one episode's playback details. EpisodeFspData
 * keeps ids and names as strings, several boolean flags, two ints (source, head_time) and an array
 * of Torrents. Each Torrents groups an array of Codes under one clarity string, and each Codes
 * pairs a code with an fsp string. All fields are public with plain accessors, and arrays are
 * handed out as the same references, not copies.
 */
package tv.fun.orange.media.bean;

public class EpisodeFsp {

    public String retCode;
    public String retMsg;
    public EpisodeFspData data;

    public EpisodeFspData getData() {
        return data;
    }

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setData(EpisodeFspData data) {
        this.data = data;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    public static class EpisodeFspData {
        /**
         * Set to true in its declaration, so an object built without setting it counts as
         * playable. Every other boolean here starts false.
         */
        public boolean canplay = true; //应用中是否可播放

        public String channel_id;
        /**
         * num and index are strings, so "2" and "02" are different values.
         */
        public String num;
        public String name;
        public String bestv_id;
        public String vip_type;
        public String episode_id;
        public String default_clarity;
        public boolean show_logo;
        public boolean show_funshion_logo;
        public boolean is_edu;
        /**
         * Unset it reads 0, the same as head_time.
         */
        public int source;
        public boolean is_privilege;
        /**
         * May be null or empty. getTorrents returns this same array, so element changes by a
         * caller show up here.
         */
        public Torrents[] torrents;
        public int head_time;
        public String licence;
        public String index;
        
        /**
         * getCanplay and isCanplay both return canplay, so either get- or is-style lookup finds
         * it. show_logo and show_funshion_logo follow the same pattern.
         */
        public boolean getCanplay() {
            return canplay;
        }

        public String getChannel_id() {
            return channel_id;
        }

        public String getNum() {
            return num;
        }

        public String getName() {
            return name;
        }

        public String getBestv_id() {
            return bestv_id;
        }

        public String getVip_type() {
            return vip_type;
        }

        public String getEpisode_id() {
            return episode_id;
        }

        public String getDefault_clarity() {
            return default_clarity;
        }

        public boolean getShow_logo() {
            return show_logo;
        }

        public boolean getShow_funshion_logo() {
            return show_funshion_logo;
        }

        public int getSource() {
            return source;
        }

        public int getHead_time() { return head_time; }

        public String getLicence() { return licence; }

        public Torrents[] getTorrents() {
            return torrents;
        }

        public String getIndex() {
            return index;
        }

        public void setCanplay(boolean canplay) {
            this.canplay = canplay;
        }


        public void setChannel_id(String channel_id) {
            this.channel_id = channel_id;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setBestv_id(String bestv_id) {
            this.bestv_id = bestv_id;
        }

        public void setVip_type(String vip_type) {
            this.vip_type = vip_type;
        }

        public void setEpisode_id(String episode_id) {
            this.episode_id = episode_id;
        }

        public void setDefault_clarity(String default_clarity) {
            this.default_clarity = default_clarity;
        }

        public void setShow_logo(boolean show_logo) {
            this.show_logo = show_logo;
        }

        public void setShow_funshion_logo(boolean show_funshion_logo) {
            this.show_funshion_logo = show_funshion_logo;
        }

        public void setIs_edu(boolean is_edu) {
            this.is_edu = is_edu;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public void setIs_privilege(boolean is_privilege) {
            this.is_privilege = is_privilege;
        }

        public void setTorrents(Torrents[] torrents) {
            this.torrents = torrents;
        }

        public void setHead_time(int head_time) { this.head_time = head_time; }

        public void setLicence(String licence) { this.licence = licence; }

        public void setIndex(String index) {
            this.index = index;
        }

        /**
         * is_edu and is_privilege have only these is-prefixed getters, so a lookup for getIs_edu
         * or getIs_privilege finds no method.
         */
        public boolean isIs_edu() {
            return is_edu;
        }

        public boolean isIs_privilege() {
            return is_privilege;
        }

        public boolean isCanplay() {
            return canplay;
        }

        public boolean isShow_logo() {
            return show_logo;
        }

        public boolean isShow_funshion_logo() {
            return show_funshion_logo;
        }

        /**
         * Static nested, so it can be created without an EpisodeFspData. Each instance ties one
         * clarity string to its codes array.
         */
        public static class Torrents {

            public String clarity;
            /**
             * May be null. getCodes returns the same array, not a copy.
             */
            public Codes[] codes;

            public String getClarity() {
                return clarity;
            }

            public Codes[] getCodes() {
                return codes;
            }

            public void setClarity(String clarity) {
                this.clarity = clarity;
            }

            public void setCodes(Codes[] codes) {
                this.codes = codes;
            }

            /**
             * Each entry pairs a code string with an fsp string. Neither is validated, and
             * duplicates within one codes array are allowed.
             */
            public static class Codes {

                public String code;
                public String fsp;

                public String getCode() {
                    return code;
                }

                public String getFsp() {
                    return fsp;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                public void setFsp(String fsp) {
                    this.fsp = fsp;
                }
            }
        }
    }
}
