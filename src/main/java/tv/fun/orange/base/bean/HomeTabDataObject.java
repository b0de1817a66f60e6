/*
 * Holds a home-tab response as plain mutable fields: a retCode and retMsg pair plus a HomeTabData
 * that carries one TvConfig and the list of TabData entries. Every accessor reads or writes its
 * field directly, with no copying or null checks, apart from two getters on TabData: getType
 * strips spaces from the stored type, and getIs_default_tab writes a debug log line on each call.
 * TvConfig differs from the rest in starting show_ad as true. Nothing here checks retCode, so
 * callers decide whether the response is usable.
 */
package tv.fun.orange.base.bean;

import android.util.Log;

import java.util.List;

public class HomeTabDataObject {
    /**
     * Status code kept as text. NewsTabBean and RetrieveListObject accept only the string "200",
     * but this class applies no such test.
     */
    public String retCode;
    public String retMsg;
    /**
     * Null until set. getData hands back this same reference, so callers must check for null
     * before reading config or items.
     */
    public HomeTabData data;

    public HomeTabData getData() {
        return data;
    }

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setData(HomeTabData data) {
        this.data = data;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    /**
     * Neither config nor items has an initial value, so a HomeTabData built without both setters
     * leaves them null, unlike NewsTabData, whose items start as an empty list.
     */
    public static class HomeTabData {
        public TvConfig config;
        public List<TabData> items;

        public TvConfig getConfig() {
            return config;
        }

        public List<TabData> getItems() {
            return items;
        }

        public void setConfig(TvConfig config) {
            this.config = config;
        }

        public void setItems(List<TabData> items) {
            this.items = items;
        }

    }

    /**
     * One tab entry; only getType and getIs_default_tab do more than return or store a field.
     */
    public static class TabData {
        public String type;
        public String name;
        public String eng_name;
        public String url;
        public String action_template;
        /**
         * The is_ flags are ints, not booleans, so an unset flag reads as 0 and any other number
         * is kept as given.
         */
        public int is_default;
        public int is_off;
        public int is_default_tab;
        public String icon;
        public String icon_focus;
        public String icon_nofocus_selected;
        public String corner_tag;
        public String bg_img;
        /**
         * This viewpager item is current visible tab;
         */
        public transient boolean isCurTab;

        public String getAction_template() {
            return action_template;
        }

        public String getBg_img() {
            return bg_img;
        }

        public String getCorner_tag() {
            return corner_tag;
        }

        public String getEng_name() {
            return eng_name;
        }

        public String getIcon() {
            return icon;
        }

        public String getIcon_focus() {
            return icon_focus;
        }

        public String getIcon_nofocus_selected() {
            return icon_nofocus_selected;
        }

        public int getIs_default() {
            return is_default;
        }

        public int getIs_default_tab() {
            // Logs the raw type field, not the space-stripped getType result, together with the
            // flag. Each call writes one debug line under the tag TabData, so polling every tab
            // logs once per tab.
            Log.d("TabData", "TabData item type is " + type + " and is_default_tab " + is_default_tab);
            return is_default_tab;
        }

        public int getIs_off() {
            return is_off;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            // Removes every space character, so for example " a b " becomes "ab". replaceAll
            // matches only the literal space, leaving tabs and other whitespace in place, and a
            // null type is returned as null.
            return type!=null ? type.replaceAll(" ", "") : type;
        }

        public String getUrl() {
            return url;
        }

        /**
         * Reflects only what setCurTab last stored. The field is transient, so Java serialization
         * leaves it out and a restored object reads false.
         */
        public boolean isCurTab() {
            return isCurTab;
        }

        public void setAction_template(String action_template) {
            this.action_template = action_template;
        }

        public void setBg_img(String bg_img) {
            this.bg_img = bg_img;
        }

        public void setCorner_tag(String corner) {
            this.corner_tag = corner;
        }

        public void setCurTab(boolean curTab) {
            isCurTab = curTab;
        }

        public void setEng_name(String eng_name) {
            this.eng_name = eng_name;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setIcon_focus(String icon_focus) {
            this.icon_focus = icon_focus;
        }

        public void setIcon_nofocus_selected(String icon_nofocus_selected) {
            this.icon_nofocus_selected = icon_nofocus_selected;
        }

        public void setIs_default(int is_default) {
            this.is_default = is_default;
        }

        public void setIs_default_tab(int is_default_tab) {
            this.is_default_tab = is_default_tab;
        }

        public void setIs_off(int is_off) {
            this.is_off = is_off;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Stores the value unchanged; spaces are stripped only on read, through getType.
         */
        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public String toString() {
            // Prints the raw type with its spaces and includes the transient isCurTab flag.
            return "TabData{" +
                    "type='" + type + '\'' +
                    ", name='" + name + '\'' +
                    ", eng_name='" + eng_name + '\'' +
                    ", url='" + url + '\'' +
                    ", action_template='" + action_template + '\'' +
                    ", is_default=" + is_default +
                    ", is_off=" + is_off +
                    ", is_default_tab=" + is_default_tab +
                    ", icon='" + icon + '\'' +
                    ", icon_focus='" + icon_focus + '\'' +
                    ", icon_nofocus_selected='" + icon_nofocus_selected + '\'' +
                    ", corner_tag='" + corner_tag + '\'' +
                    ", isCurTab=" + isCurTab +
                    '}';
        }
    }

    /**
     * Settings carried beside the tab list in HomeTabData; every field starts at the Java default
     * except show_ad.
     */
    public static class TvConfig {
        public String bg_color;
        public String bg_img;
        public String need_pause_region;
        public String autoplay_forbid_region;
        public String pop_title;
        public int live_back_time;
        public int pop_times;
        public String pause_mode;
        public String ad_id;
        /**
         * Held as long values with no bounds checked here, so a zero, negative or very large value
         * passes through unchanged.
         */
        public long home_refresh_delay;
        public long home_refresh_rand;
        public boolean is_show_vv;
        public boolean is_show_score;
        public boolean is_set;
        /**
         * Starts true, so it stays true unless setShow_ad, or whatever fills the fields, writes
         * false.
         */
        public boolean show_ad = true;

        public String getAd_id() {
            return ad_id;
        }

        public String getAutoplay_forbid_region() {
            return autoplay_forbid_region;
        }

        public String getBg_color() {
            return bg_color;
        }

        public String getBg_img() {
            return bg_img;
        }

        public long getHome_refresh_delay() {
            return home_refresh_delay;
        }

        public long getHome_refresh_rand() {
            return home_refresh_rand;
        }

        public int getLive_back_time() {
            return live_back_time;
        }

        public String getNeed_pause_region() {
            return need_pause_region;
        }

        public String getPause_mode() {
            return pause_mode;
        }

        public int getPop_times() {
            return pop_times;
        }

        public String getPop_title() {
            return pop_title;
        }

        /**
         * Boolean getters follow the is-plus-field-name pattern, giving names such as isIs_set;
         * renaming them changes the bean property they expose.
         */
        public boolean isIs_set() {
            return is_set;
        }

        public boolean isIs_show_score() {
            return is_show_score;
        }

        public boolean isIs_show_vv() {
            return is_show_vv;
        }

        public boolean isShow_ad() {
            return show_ad;
        }

        public void setAd_id(String ad_id) {
            this.ad_id = ad_id;
        }

        public void setAutoplay_forbid_region(String autoplay_forbid_region) {
            this.autoplay_forbid_region = autoplay_forbid_region;
        }

        public void setBg_color(String bg_color) {
            this.bg_color = bg_color;
        }

        public void setBg_img(String bg_img) {
            this.bg_img = bg_img;
        }

        public void setHome_refresh_delay(long home_refresh_delay) {
            this.home_refresh_delay = home_refresh_delay;
        }

        public void setHome_refresh_rand(long home_refresh_rand) {
            this.home_refresh_rand = home_refresh_rand;
        }

        public void setIs_set(boolean is_set) {
            this.is_set = is_set;
        }

        public void setIs_show_score(boolean is_show_score) {
            this.is_show_score = is_show_score;
        }

        public void setIs_show_vv(boolean is_show_vv) {
            this.is_show_vv = is_show_vv;
        }

        public void setLive_back_time(int live_back_time) {
            this.live_back_time = live_back_time;
        }

        public void setNeed_pause_region(String need_pause_region) {
            this.need_pause_region = need_pause_region;
        }

        public void setPause_mode(String pause_mode) {
            this.pause_mode = pause_mode;
        }

        public void setPop_times(int pop_times) {
            this.pop_times = pop_times;
        }

        public void setPop_title(String pop_title) {
            this.pop_title = pop_title;
        }

        public void setShow_ad(boolean show_ad) {
            this.show_ad = show_ad;
        }
    }
}
