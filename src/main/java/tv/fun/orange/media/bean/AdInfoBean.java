/*
 * Holds a response made of a return code, a message and a data payload, where the payload carries
 * an image string and a nested video record. Every field is public and also has a plain getter and
 * setter, and no value is checked or converted.
 */
package tv.fun.orange.media.bean;

public class AdInfoBean {

    public String retCode;
    public String retMsg;
    public AdInfoData data;

    public AdInfoData getData() {
        return data;
    }

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setData(AdInfoData data) {
        this.data = data;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    /**
     * Payload with a top-level img string and a video entry; either one stays null until it is
     * set.
     */
    public static class AdInfoData {

        public String img;
        public Video video;

        public String getImg() {
            return img;
        }

        public Video getVideo() {
            return video;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setVideo(Video video) {
            this.video = video;
        }

        /**
         * Video record whose fields are stored as raw strings; media_id and action_template are
         * not parsed or validated here.
         */
        public static class Video {
            public String name;
            public String media_id;
            public String img;
            public String action_template;

            public String getAction_template() {
                return action_template;
            }

            public String getImg() {
                return img;
            }

            public String getMedia_id() {
                return media_id;
            }

            public String getName() {
                return name;
            }

            public void setAction_template(String action_template) {
                this.action_template = action_template;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setMedia_id(String media_id) {
                this.media_id = media_id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
