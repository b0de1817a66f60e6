/*
 * Models a news-tab response and reports through the IJsonDataObject methods whether it can be
 * used: isDataValid needs a "200" retCode, a non-null NewsTabData and at least one item, while
 * isTabTypeMatch accepts any type. NewsTabData carries block-level display fields and a list of
 * NewsTabItem entries, each with its own selected flag. All other members read or write fields
 * directly.
 */
package tv.fun.orange.base.bean;

import java.util.ArrayList;
import java.util.List;

import tv.fun.orange.media.bean.IJsonDataObject;

public class NewsTabBean implements IJsonDataObject {
    public String retCode;
    public String retMsg;
    public NewsTabData data;

    /**
     * Returns the field as is. isDataValid calls it twice and relies on its own null check before
     * reaching getItems.
     */
    public NewsTabData getData() {
        return data;
    }

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    @Override
    public boolean isDataValid(Object param) {
        // Checks run left to right and stop at the first failure, so a null retCode yields false
        // without a throw, and data holding an empty item list also yields false. Items itself
        // must not be null, which holds unless setItems(null) was called.
        return "200".equals(getRetCode())
                && getData() != null
                && getData().getItems().size() > 0;
    }

    public void setData(NewsTabData data) {
        this.data = data;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    @Override
    public boolean isTabTypeMatch(String type) {
        // Returns true for every argument, null included, so this bean never rejects a tab type.
        return true;
    }

    public static class NewsTabData {
        /**
         * Two String fields declared in one statement; both start null.
         */
        public String name, still;
        public String action_template;
        public String bg_img, bg_img_small;
        /**
         * The explicit 0 matches the Java default, so an unset or absent value reads as 0.
         */
        public int is_show_time = 0;
        public int is_not_show_pic = 0;
        public String block_id;
        public String icon;

        /**
         * A plain, non-transient field, unlike TabData.isCurTab, so it is printed by toString and
         * exposed through isInserted and setInserted.
         */
        public boolean isInserted;
        /**
         * Starts as an empty ArrayList, so a fresh NewsTabData has zero items and isDataValid
         * returns false instead of throwing. setItems replaces the list by reference.
         */
        public List<NewsTabItem> items = new ArrayList<>();

        public String getAction_template() {
            return action_template;
        }

        public String getBg_img() {
            return bg_img;
        }

        public String getBg_img_small() {
            return bg_img_small;
        }

        public String getBlock_id() {
            return block_id;
        }

        public String getIcon() {
            return icon;
        }

        public int getIs_not_show_pic() {
            return is_not_show_pic;
        }

        public int getIs_show_time() {
            return is_show_time;
        }

        /**
         * Returns the live list, so adding to it changes what isDataValid and toString see.
         */
        public List<NewsTabItem> getItems() {
            return items;
        }

        public String getName() {
            return name;
        }

        public String getStill() {
            return still;
        }

        public boolean isInserted() {
            return isInserted;
        }

        public void setAction_template(String action_template) {
            this.action_template = action_template;
        }

        public void setBg_img(String bg_img) {
            this.bg_img = bg_img;
        }

        public void setBg_img_small(String bg_img_small) {
            this.bg_img_small = bg_img_small;
        }

        public void setBlock_id(String block_id) {
            this.block_id = block_id;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setInserted(boolean inserted) {
            isInserted = inserted;
        }

        public void setIs_not_show_pic(int is_not_show_pic) {
            this.is_not_show_pic = is_not_show_pic;
        }

        public void setIs_show_time(int is_show_time) {
            this.is_show_time = is_show_time;
        }

        public void setItems(List<NewsTabItem> items) {
            this.items = items;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStill(String still) {
            this.still = still;
        }

        @Override
        public String toString() {
            // Includes items, which prints each NewsTabItem through its own toString, so long
            // lists give long output.
            return "NewsTabData{" +
                    "name='" + name + '\'' +
                    ", still='" + still + '\'' +
                    ", action_template='" + action_template + '\'' +
                    ", bg_img='" + bg_img + '\'' +
                    ", bg_img_small='" + bg_img_small + '\'' +
                    ", is_show_time=" + is_show_time +
                    ", is_not_show_pic=" + is_not_show_pic +
                    ", block_id='" + block_id + '\'' +
                    ", icon='" + icon + '\'' +
                    ", isInserted=" + isInserted +
                    ", items=" + items +
                    '}';
        }

        /**
         * One entry of the news block; every member is a plain field accessor.
         */
        public static class NewsTabItem {
            public String icon;
            public String name;
            public String url;
            public String topic_id;
            public String action_template;
            public String content_id;
            /**
             * Plain field with default false; setSelected is its only writer in this class.
             */
            public boolean selected;

            public String getAction_template() {
                return action_template;
            }

            public String getContent_id() {
                return content_id;
            }

            public String getIcon() {
                return icon;
            }

            public String getName() {
                return name;
            }

            public String getTopic_id() {
                return topic_id;
            }

            public String getUrl() {
                return url;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setAction_template(String action_template) {
                this.action_template = action_template;
            }

            public void setContent_id(String content_id) {
                this.content_id = content_id;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public void setTopic_id(String topic_id) {
                this.topic_id = topic_id;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            @Override
            public String toString() {
                // Lists all seven fields in declaration order.
                return "NewsTabItem{" +
                        "icon='" + icon + '\'' +
                        ", name='" + name + '\'' +
                        ", url='" + url + '\'' +
                        ", topic_id='" + topic_id + '\'' +
                        ", action_template='" + action_template + '\'' +
                        ", content_id='" + content_id + '\'' +
                        ", selected=" + selected +
                        '}';
            }
        }
    }
}
