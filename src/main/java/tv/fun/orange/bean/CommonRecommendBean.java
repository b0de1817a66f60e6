/*
 * Wraps a response whose payload is a list of RecommendBean entries, each a flat set of string
 * fields for one recommended media item. Both the outer class and the nested one expose public
 * fields plus matching getters and setters, so values can be set either way with the same effect.
 * The outer toString prints the list, which calls each entry's own toString in turn.
 */
package tv.fun.orange.bean;

import java.util.List;

/**
 * Intent: 首页你可能还在看内容
 */

public class CommonRecommendBean {

    public String retCode;
    public String retMsg;
    /**
     * The list is stored and returned by reference and is null until set; toString then prints
     * "data=null".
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

    @Override
    public String toString() {
        // The outer toString starts with the same "RecommendBean{" prefix as an entry's toString,
        // so log lines of the two look alike until the fields are read.
        return "RecommendBean{" +
                "retCode='" + retCode + '\'' +
                ", retMsg='" + retMsg + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Static nested, so an entry can be built without an outer instance, named as
     * CommonRecommendBean.RecommendBean.
     */
    public static class RecommendBean {

        /**
         * Field names keep their underscores and the accessors follow them, as in getMedia_id, so
         * renaming a field renames its getter and setter too.
         */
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
            // Each value is wrapped in single quotes, so an unset field prints as 'null', for
            // example name='null'.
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
}
