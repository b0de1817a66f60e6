/*
 * Holds a response whose data describes one entry block: ad id, name, background color and image,
 * a still, a filter show flag and index, and a list of items. Each item carries an icon,
 * background, action template, content id, url and name. The return code and message sit beside
 * data, and every field is public with plain accessors.
 */
package tv.fun.orange.bean;

import java.util.List;

public class VipFilmsEntryResult {

    public DataEntity data;
    public String              retCode;
    public String              retMsg;

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    public DataEntity getData() {
        return data;
    }

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    /**
     * Declared as an inner, non-static class, so each instance holds a hidden reference to an
     * enclosing VipFilmsEntryResult. Code outside this class needs result.new DataEntity() to
     * create one.
     */
    public class DataEntity {

        public String ad_id;
        public String name;
        public String bg_color;
        public String bg_img;
        public String still;
        /**
         * Primitive fields default to false and 0 when never set, so an absent value cannot be
         * told apart from an explicit false or 0.
         */
        public boolean     filter_show;
        public int         filter_index;

        /**
         * Null until set, so callers reading items should expect null as well as an empty list.
         */
        public List<ItemsEntity> items;

        public void setAd_id(String ad_id) {
            this.ad_id = ad_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setBg_color(String bg_color) {
            this.bg_color = bg_color;
        }

        public void setBg_img(String bg_img) {
            this.bg_img = bg_img;
        }

        public void setStill(String still) {
            this.still = still;
        }

        public void setFilter_show(boolean filter_show) {
            this.filter_show = filter_show;
        }

        public void setFilter_index(int filter_index) {
            this.filter_index = filter_index;
        }

        public void setItems(List<ItemsEntity> items) {
            this.items = items;
        }

        public String getAd_id() {
            return ad_id;
        }

        public String getName() {
            return name;
        }

        public String getBg_color() {
            return bg_color;
        }

        public String getBg_img() {
            return bg_img;
        }

        public String getStill() {
            return still;
        }

        public boolean isFilter_show() {
            return filter_show;
        }

        public int getFilter_index() {
            return filter_index;
        }

        public List<ItemsEntity> getItems() {
            return items;
        }

        /**
         * Also an inner class, nested inside DataEntity, so each item is tied to a DataEntity
         * instance and is created with data.new ItemsEntity().
         */
        public class ItemsEntity {
            public String icon;
            public String bg_img;
            public String bg_color;
            /**
             * Kept as a plain string; nothing in this class checks its value.
             */
            public String action_template;
            /**
             * Stored as an int, so an unset content id reads as 0.
             */
            public int content_id;
            public String url;
            public String name;

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setBg_img(String bg_img) {
                this.bg_img = bg_img;
            }

            public void setBg_color(String bg_color) {
                this.bg_color = bg_color;
            }

            public void setAction_template(String action_template) {
                this.action_template = action_template;
            }

            public void setContent_id(int content_id) {
                this.content_id = content_id;
            }

            public void setUrl(String url) {
                this.url = url;
            }


            public void setName(String name) {
                this.name = name;
            }

            public String getIcon() {
                return icon;
            }

            public String getBg_img() {
                return bg_img;
            }

            public String getBg_color() {
                return bg_color;
            }

            public String getAction_template() {
                return action_template;
            }

            public int getContent_id() {
                return content_id;
            }

            public String getUrl() {
                return url;
            }

            public String getName() {
                return name;
            }
        }
    }
}
