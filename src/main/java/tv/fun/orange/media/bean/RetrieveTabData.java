/*
 * Carries a retrieve-tab payload: tab-level styling and ids, plus a list of RetrieveTabItem
 * entries, with filter_index and filter_show as filter settings. Every field is public and has a
 * plain getter and setter, so a JSON parser or a caller may fill it either way. No method checks
 * or copies values. RetrieveTabObject wraps one of these and treats it as valid only when items is
 * non-empty.
 */
package tv.fun.orange.media.bean;

import java.util.List;

public class RetrieveTabData {
    public String ad_id;
    public String bg_color;
    public String bg_img;
    public String commodity_id;
    /**
     * Not checked against the size of items here, so an out-of-range value is passed through as
     * is.
     */
    public int filter_index;//默认选中的项
    public boolean filter_show;//是否显示
    /**
     * May be null when absent from the source; RetrieveTabObject.isDataValid rejects a null or
     * empty list.
     */
    public List<RetrieveTabItem> items;
    public String name;

    /**
     * One entry of the tab; action_template names how the entry acts, and isWaterfall tests it for
     * the waterfall template.
     */
    public static class RetrieveTabItem{
        public String action_template;
        public String bg_color;
        public String bg_img;
        public String content_id;
        public String corner_tag;
        public String icon;
        public String name;
        public String url;

        /**
         * A selection flag with no link to filter_index in this class; it starts false and changes
         * only through setSelected or direct assignment.
         */
        public boolean isSelected;

        public String getAction_template() {
            return action_template;
        }

        public String getBg_color() {
            return bg_color;
        }

        public String getBg_img() {
            return bg_img;
        }

        public String getContent_id() {
            return content_id;
        }

        public String getCorner_tag() {
            return corner_tag;
        }

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public void setAction_template(String action_template) {
            this.action_template = action_template;
        }

        public void setBg_color(String bg_color) {
            this.bg_color = bg_color;
        }

        public void setBg_img(String bg_img) {
            this.bg_img = bg_img;
        }

        public void setContent_id(String content_id) {
            this.content_id = content_id;
        }

        public void setCorner_tag(String corner_tag) {
            this.corner_tag = corner_tag;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Case-insensitive, so "WaterfallTemplate" also matches; a null action_template gives
         * false rather than throwing, because the literal is the receiver.
         */
        public boolean isWaterfall(){
            return "waterfalltemplate".equalsIgnoreCase(action_template);
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }

    public String getAd_id() {
        return ad_id;
    }

    public String getBg_color() {
        return bg_color;
    }

    public String getBg_img() {
        return bg_img;
    }

    public String getCommodity_id() {
        return commodity_id;
    }

    public int getFilter_index() {
        return filter_index;
    }

    public List<RetrieveTabItem> getItems() {
        return items;
    }

    public String getName() {
        return name;
    }

    public boolean isFilter_show() {
        return filter_show;
    }

    public void setAd_id(String ad_id) {
        this.ad_id = ad_id;
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    public void setBg_img(String bg_img) {
        this.bg_img = bg_img;
    }

    public void setCommodity_id(String commodity_id) {
        this.commodity_id = commodity_id;
    }

    public void setFilter_index(int filter_index) {
        this.filter_index = filter_index;
    }

    public void setFilter_show(boolean filter_show) {
        this.filter_show = filter_show;
    }

    /**
     * Stores the given list reference, so later changes the caller makes to that list show here.
     */
    public void setItems(List<RetrieveTabItem> items) {
        this.items = items;
    }

    public void setName(String name) {
        this.name = name;
    }
}
