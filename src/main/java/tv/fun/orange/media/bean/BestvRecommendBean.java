/*
 * Holds a response envelope made of a return code, a message and a list of recommendation entries,
 * each a flat set of string fields. Every field is public and also has a get/set pair, and the
 * setters store the given reference as is, so a list passed to setData is the same one getData
 * returns. Nothing is validated. The outer toString embeds the list, whose elements print through
 * RecommendBean.toString, so the whole response renders as one nested string.
 */
package tv.fun.orange.media.bean;

import java.util.List;

public class BestvRecommendBean {

    public String retCode;
    public String retMsg;
    /**
     * Stays null until set, and toString then prints "data=null". An empty list prints as
     * "data=[]".
     */
    public List<RecommendBean> data;

    public List<RecommendBean> getData() {
        return data;
    }

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setData(List<RecommendBean> data) {
        this.data = data;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    /**
     * Static nested, so an entry can be created with new BestvRecommendBean.RecommendBean()
     * without an outer instance.
     */
    public static class RecommendBean {
        public String action_template;
        public String corner_tag;
        public String corner_type;
        public String media_id;
        public String name;
        public String poster;
        public String still;

        public String getAction_template() {
            return action_template;
        }

        public String getCorner_tag() {
            return corner_tag;
        }

        public String getCorner_type() {
            return corner_type;
        }

        public String getMedia_id() {
            return media_id;
        }

        public String getName() {
            return name;
        }

        public String getPoster() {
            return poster;
        }

        public String getStill() {
            return still;
        }

        public void setAction_template(String action_template) {
            this.action_template = action_template;
        }

        public void setCorner_tag(String corner_tag) {
            this.corner_tag = corner_tag;
        }

        public void setCorner_type(String corner_type) {
            this.corner_type = corner_type;
        }

        public void setMedia_id(String media_id) {
            this.media_id = media_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPoster(String poster) {
            this.poster = poster;
        }

        public void setStill(String still) {
            this.still = still;
        }

        @Override
        public String toString() {
            // Each field is wrapped in single quotes. A null field prints as 'null', which looks
            // the same as the literal text "null".
            return "RecommendBean{" +
                    "action_template='" + action_template + '\'' +
                    ", corner_tag='" + corner_tag + '\'' +
                    ", corner_type='" + corner_type + '\'' +
                    ", media_id='" + media_id + '\'' +
                    ", name='" + name + '\'' +
                    ", poster='" + poster + '\'' +
                    ", still='" + still + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        // List.toString calls each element's toString, e.g.
        // "data=[RecommendBean{action_template='x', ...}]".
        return "BestvRecommendBean{" +
                "retCode='" + retCode + '\'' +
                ", retMsg='" + retMsg + '\'' +
                ", data=" + data +
                '}';
    }
}
