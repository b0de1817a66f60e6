/*
 * Holds a configuration response as plain data. An outer object carries a return code, a return
 * message and one nested DetailData record, and a separate PlayerLogo class carries the logo
 * subset of those values plus four layout integers. The classes only store, return and print
 * values, and apart from isTvLogoAvailable no method checks or derives anything, so any validation
 * falls to whoever fills or reads them. Every field is public and each getter or setter only reads
 * or writes its field, so direct field access and accessor calls see the same state. OrangeConfig
 * and DetailData implement Serializable, while PlayerLogo does not.
 */
package tv.fun.orange.config.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * A new instance has data, retCode and retMsg all null, so readers must cope with a config that
 * was never filled. Java object serialization can write it because data is a Serializable
 * DetailData whose own fields are only ints and Strings.
 */
public class OrangeConfig implements Serializable {

    /**
     * Null until setData or a direct write assigns it, and nothing here substitutes an empty
     * DetailData. Check it before reading data.anything.
     */
    public DetailData data;
    /**
     * Kept as a String, not an int, so comparisons against it must be string comparisons. It stays
     * null when never set.
     */
    public String retCode;
    public String retMsg;

    public DetailData getData() {
        return data;
    }

    public void setData(DetailData data) {
        this.data = data;
    }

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
     * Static nested, so a DetailData holds no hidden reference to an OrangeConfig and can be
     * created, passed around or serialized on its own. Switch-like values are declared with mixed
     * types (show_ad is int while qrcode_enable is String), so each must be read with its own
     * declared type.
     */
    public static class DetailData implements Serializable {

        /**
         * Unset int fields start at 0 and unset String fields at null. Of the fields with
         * initializers further down, only avc_enable, auto_full_screen_time and first_play_use_cdn
         * start at a nonzero value.
         */
        public int brand_id;
        public int brand_type;
        public String brand_name;
        public String brand_identify;
        public int brand_sn;
        public int home_refresh_delay;
        public int pop_times;
        public String pop_title;
        public int show_ad;
        public String autoplay_forbid_region;
        public String need_pause_region;
        public int pause_mode;
        public String pause_time;
        public String bg_img;
        public String bg_color;
        public int view_path_enable;
        public String view_path_text;
        public String view_path_image;
        /**
         * ad_refresh_enable and qrcode_enable here, and logo_ad_enable below, are Strings. Their
         * value could therefore be null, empty or any text, and nothing in this class parses them
         * into numbers.
         */
        public String ad_refresh_enable;
        public String ad_refresh_time;
        public String qrcode_enable;
        public String qrcode_url;
        public String search_ad_img;
        public String home_ad_img;
        public int show_miniapp_ad;
        public int ad_game_video;
        public int float_msg_time;
        /**
         * create_time and update_time are stored as int, so no value outside the signed 32-bit
         * range can be held in them.
         */
        public int create_time;
        public int update_time;
        /**
         * These seven tv_logo_* fields match those in PlayerLogo one to one by name and type.
         * Nothing in this file copies between the two classes, so building a PlayerLogo from a
         * DetailData means transferring each value separately.
         */
        public int tv_logo_enable;
        public int tv_logo_type;
        public String tv_logo_position;
        public int tv_logo_img_type;
        public String tv_logo_img;
        public String tv_logo_size;
        public int tv_logo_interval;
        public int avc_enable = 1;//默认为1
        public int vip_buy_type;
        public String vip_funshion_url;
        public int vip_receive_enable;
        public int media_phone_enable;
        public String media_phone_url;
        public int media_vip_enable;
        public int p2p_cache_mode;
        public String logo_ad_enable;
        public int home_mode;
        /**
         * Starts at 30 for an instance made with the constructor and keeps it until a setter or
         * field write replaces it. This class fixes no unit for it.
         */
        public int auto_full_screen_time = 30;
        /**
         * Starts at 1 rather than the int default of 0, so a freshly built DetailData returns 1
         * from getFirst_play_use_cdn before any data is assigned.
         */
        public int first_play_use_cdn = 1;
        /**
         * The explicit 0 is the value an int field gets anyway, so this initializer changes
         * nothing at construction.
         */
        public int preload_before_play = 0;
        public String service_phone;//服务热线号码

        /**
         * Getters mirror the field names exactly, underscores included, and return the stored
         * value without any defaulting. An unset String comes back null, and an unset int comes
         * back as 0 or its initializer.
         */
        public int getAd_game_video() {
            return ad_game_video;
        }

        public String getAd_refresh_enable() {
            return ad_refresh_enable;
        }

        public String getAd_refresh_time() {
            return ad_refresh_time;
        }

        public int getAuto_full_screen_time() {
            return auto_full_screen_time;
        }

        public String getAutoplay_forbid_region() {
            return autoplay_forbid_region;
        }

        public int getAvc_enable() {
            return avc_enable;
        }

        public String getBg_color() {
            return bg_color;
        }

        public String getBg_img() {
            return bg_img;
        }

        public int getBrand_id() {
            return brand_id;
        }

        public String getBrand_identify() {
            return brand_identify;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public int getBrand_sn() {
            return brand_sn;
        }

        public int getBrand_type() {
            return brand_type;
        }

        public int getCreate_time() {
            return create_time;
        }

        public int getFirst_play_use_cdn() {
            return first_play_use_cdn;
        }

        public int getFloat_msg_time() {
            return float_msg_time;
        }

        public String getHome_ad_img() {
            return home_ad_img;
        }

        public int getHome_mode() {
            return home_mode;
        }

        public int getHome_refresh_delay() {
            return home_refresh_delay;
        }

        public String getLogo_ad_enable() {
            return logo_ad_enable;
        }

        public int getMedia_phone_enable() {
            return media_phone_enable;
        }

        public String getMedia_phone_url() {
            return media_phone_url;
        }

        public int getMedia_vip_enable() {
            return media_vip_enable;
        }

        public String getNeed_pause_region() {
            return need_pause_region;
        }

        public int getP2p_cache_mode() {
            return p2p_cache_mode;
        }

        public int getPause_mode() {
            return pause_mode;
        }

        public String getPause_time() {
            return pause_time;
        }

        public int getPop_times() {
            return pop_times;
        }

        public String getPop_title() {
            return pop_title;
        }

        public int getPreload_before_play() {
            return preload_before_play;
        }

        public String getQrcode_enable() {
            return qrcode_enable;
        }

        public String getQrcode_url() {
            return qrcode_url;
        }

        public String getSearch_ad_img() {
            return search_ad_img;
        }

        // 服务热线
        public String getService_phone() {return service_phone;}

        public int getShow_ad() {
            return show_ad;
        }

        public int getShow_miniapp_ad() {
            return show_miniapp_ad;
        }

        public int getTv_logo_enable() {
            return tv_logo_enable;
        }

        public String getTv_logo_img() {
            return tv_logo_img;
        }

        public int getTv_logo_img_type() {
            return tv_logo_img_type;
        }

        public int getTv_logo_interval() {
            return tv_logo_interval;
        }

        public String getTv_logo_position() {
            return tv_logo_position;
        }

        public String getTv_logo_size() {
            return tv_logo_size;
        }

        public int getTv_logo_type() {
            return tv_logo_type;
        }

        public int getUpdate_time() {
            return update_time;
        }

        public int getView_path_enable() {
            return view_path_enable;
        }

        public String getView_path_image() {
            return view_path_image;
        }

        public String getView_path_text() {
            return view_path_text;
        }

        public int getVip_buy_type() {
            return vip_buy_type;
        }

        public String getVip_funshion_url() {
            return vip_funshion_url;
        }

        public int getVip_receive_enable() {
            return vip_receive_enable;
        }

        /**
         * Setters assign without range or null checks. For example, setAuto_full_screen_time(-5)
         * stores -5 and setBg_color(null) puts null back into bg_color.
         */
        public void setAd_game_video(int ad_game_video) {
            this.ad_game_video = ad_game_video;
        }

        public void setAd_refresh_enable(String ad_refresh_enable) {
            this.ad_refresh_enable = ad_refresh_enable;
        }

        public void setAd_refresh_time(String ad_refresh_time) {
            this.ad_refresh_time = ad_refresh_time;
        }

        public void setAuto_full_screen_time(int auto_full_screen_time) {
            this.auto_full_screen_time = auto_full_screen_time;
        }

        public void setAutoplay_forbid_region(String autoplay_forbid_region) {
            this.autoplay_forbid_region = autoplay_forbid_region;
        }

        /**
         * Replaces the initial 1. Apart from a direct field write, this is the only way to make
         * getAvc_enable return anything other than 1.
         */
        public void setAvc_enable(int avc_enable) {
            this.avc_enable = avc_enable;
        }

        public void setBg_color(String bg_color) {
            this.bg_color = bg_color;
        }

        public void setBg_img(String bg_img) {
            this.bg_img = bg_img;
        }

        public void setBrand_id(int brand_id) {
            this.brand_id = brand_id;
        }

        public void setBrand_identify(String brand_identify) {
            this.brand_identify = brand_identify;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public void setBrand_sn(int brand_sn) {
            this.brand_sn = brand_sn;
        }

        public void setBrand_type(int brand_type) {
            this.brand_type = brand_type;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public void setFirst_play_use_cdn(int first_play_use_cdn) {
            this.first_play_use_cdn = first_play_use_cdn;
        }

        public void setFloat_msg_time(int float_msg_time) {
            this.float_msg_time = float_msg_time;
        }

        public void setHome_ad_img(String home_ad_img) {
            this.home_ad_img = home_ad_img;
        }

        public void setHome_mode(int home_mode) {
            this.home_mode = home_mode;
        }

        public void setHome_refresh_delay(int home_refresh_delay) {
            this.home_refresh_delay = home_refresh_delay;
        }

        public void setLogo_ad_enable(String logo_ad_enable) {
            this.logo_ad_enable = logo_ad_enable;
        }

        public void setMedia_phone_enable(int media_phone_enable) {
            this.media_phone_enable = media_phone_enable;
        }

        public void setMedia_phone_url(String media_phone_url) {
            this.media_phone_url = media_phone_url;
        }

        public void setMedia_vip_enable(int media_vip_enable) {
            this.media_vip_enable = media_vip_enable;
        }

        public void setNeed_pause_region(String need_pause_region) {
            this.need_pause_region = need_pause_region;
        }

        public void setP2p_cache_mode(int p2p_cache_mode) {
            this.p2p_cache_mode = p2p_cache_mode;
        }

        public void setPause_mode(int pause_mode) {
            this.pause_mode = pause_mode;
        }

        public void setPause_time(String pause_time) {
            this.pause_time = pause_time;
        }

        public void setPop_times(int pop_times) {
            this.pop_times = pop_times;
        }

        public void setPop_title(String pop_title) {
            this.pop_title = pop_title;
        }

        public void setPreload_before_play(int preload_before_play) {
            this.preload_before_play = preload_before_play;
        }

        public void setQrcode_enable(String qrcode_enable) {
            this.qrcode_enable = qrcode_enable;
        }

        public void setQrcode_url(String qrcode_url) {
            this.qrcode_url = qrcode_url;
        }

        public void setSearch_ad_img(String search_ad_img) {
            this.search_ad_img = search_ad_img;
        }

        public void setService_phone(String service_phone) {
            this.service_phone = service_phone;
        }

        public void setShow_ad(int show_ad) {
            this.show_ad = show_ad;
        }

        public void setShow_miniapp_ad(int show_miniapp_ad) {
            this.show_miniapp_ad = show_miniapp_ad;
        }

        public void setTv_logo_enable(int tv_logo_enable) {
            this.tv_logo_enable = tv_logo_enable;
        }

        public void setTv_logo_img(String tv_logo_img) {
            this.tv_logo_img = tv_logo_img;
        }

        public void setTv_logo_img_type(int tv_logo_img_type) {
            this.tv_logo_img_type = tv_logo_img_type;
        }

        public void setTv_logo_interval(int tv_logo_interval) {
            this.tv_logo_interval = tv_logo_interval;
        }

        public void setTv_logo_position(String tv_logo_position) {
            this.tv_logo_position = tv_logo_position;
        }

        public void setTv_logo_size(String tv_logo_size) {
            this.tv_logo_size = tv_logo_size;
        }

        public void setTv_logo_type(int tv_logo_type) {
            this.tv_logo_type = tv_logo_type;
        }

        public void setUpdate_time(int update_time) {
            this.update_time = update_time;
        }

        public void setView_path_enable(int view_path_enable) {
            this.view_path_enable = view_path_enable;
        }

        public void setView_path_image(String view_path_image) {
            this.view_path_image = view_path_image;
        }

        public void setView_path_text(String view_path_text) {
            this.view_path_text = view_path_text;
        }

        public void setVip_buy_type(int vip_buy_type) {
            this.vip_buy_type = vip_buy_type;
        }

        public void setVip_funshion_url(String vip_funshion_url) {
            this.vip_funshion_url = vip_funshion_url;
        }

        public void setVip_receive_enable(int vip_receive_enable) {
            this.vip_receive_enable = vip_receive_enable;
        }

        @Override
        public String toString() {
            // Builds one line in field declaration order, wrapping String values in single quotes
            // and leaving ints bare. A null String prints as 'null', so a missing value and the
            // literal text null look the same in logs.
            return "DetailData{" +
                    "brand_id=" + brand_id +
                    ", brand_type=" + brand_type +
                    ", brand_name='" + brand_name + '\'' +
                    ", brand_identify='" + brand_identify + '\'' +
                    ", brand_sn=" + brand_sn +
                    ", home_refresh_delay=" + home_refresh_delay +
                    ", pop_times=" + pop_times +
                    ", pop_title='" + pop_title + '\'' +
                    ", show_ad=" + show_ad +
                    ", autoplay_forbid_region='" + autoplay_forbid_region + '\'' +
                    ", need_pause_region='" + need_pause_region + '\'' +
                    ", pause_mode=" + pause_mode +
                    ", pause_time='" + pause_time + '\'' +
                    ", bg_img='" + bg_img + '\'' +
                    ", bg_color='" + bg_color + '\'' +
                    ", view_path_enable=" + view_path_enable +
                    ", view_path_text='" + view_path_text + '\'' +
                    ", view_path_image='" + view_path_image + '\'' +
                    ", ad_refresh_enable='" + ad_refresh_enable + '\'' +
                    ", ad_refresh_time='" + ad_refresh_time + '\'' +
                    ", qrcode_enable='" + qrcode_enable + '\'' +
                    ", qrcode_url='" + qrcode_url + '\'' +
                    ", search_ad_img='" + search_ad_img + '\'' +
                    ", home_ad_img='" + home_ad_img + '\'' +
                    ", show_miniapp_ad=" + show_miniapp_ad +
                    ", ad_game_video=" + ad_game_video +
                    ", float_msg_time=" + float_msg_time +
                    ", create_time=" + create_time +
                    ", update_time=" + update_time +
                    ", tv_logo_enable=" + tv_logo_enable +
                    ", tv_logo_type=" + tv_logo_type +
                    ", tv_logo_position='" + tv_logo_position + '\'' +
                    ", tv_logo_img_type=" + tv_logo_img_type +
                    ", tv_logo_img='" + tv_logo_img + '\'' +
                    ", tv_logo_size='" + tv_logo_size + '\'' +
                    ", tv_logo_interval=" + tv_logo_interval +
                    ", avc_enable=" + avc_enable +
                    ", vip_buy_type=" + vip_buy_type +
                    ", vip_funshion_url='" + vip_funshion_url + '\'' +
                    ", vip_receive_enable=" + vip_receive_enable +
                    ", media_phone_enable=" + media_phone_enable +
                    ", media_phone_url='" + media_phone_url + '\'' +
                    ", media_vip_enable=" + media_vip_enable +
                    ", p2p_cache_mode=" + p2p_cache_mode +
                    ", logo_ad_enable='" + logo_ad_enable + '\'' +
                    ", home_mode=" + home_mode +
                    ", auto_full_screen_time=" + auto_full_screen_time +
                    ", first_play_use_cdn=" + first_play_use_cdn +
                    '}';
        }
    }

    /**
     * Not Serializable, unlike the two classes above, so Java object serialization cannot write it
     * as is. No constructor or method here fills it from a DetailData.
     */
    public static class PlayerLogo {
        /**
         * Only tv_logo_enable and tv_logo_img feed isTvLogoAvailable, and the other logo values
         * are carried unchanged.
         */
        public int tv_logo_enable;
        public int tv_logo_type;
        /**
         * tv_logo_position and tv_logo_size have neither getter nor setter in this class, so they
         * are reached only through the public fields.
         */
        public String tv_logo_position;
        public int tv_logo_img_type;
        public String tv_logo_img;
        public String tv_logo_size;
        public int tv_logo_interval;

        /**
         * Four ints declared together with no accessors, so they are written and read directly.
         * They start at 0, and toString is the only place in this class that uses them.
         */
        public int logo_margin1, logo_margin2, logo_width, logo_height;

        public String getTv_logo_img() {
            return tv_logo_img;
        }

        public int getTv_logo_img_type() {
            return tv_logo_img_type;
        }

        public int getTv_logo_interval() {
            return tv_logo_interval;
        }

        public int getTv_logo_type() {
            return tv_logo_type;
        }

        /**
         * This class has no getter for the enable flag, so the field is read directly. Any value
         * other than exactly 1 makes isTvLogoAvailable return false, whatever the image string
         * holds.
         */
        public void setTv_logo_enable(int tv_logo_enable) {
            this.tv_logo_enable = tv_logo_enable;
        }

        public void setTv_logo_img(String tv_logo_img) {
            this.tv_logo_img = tv_logo_img;
        }

        public void setTv_logo_img_type(int tv_logo_img_type) {
            this.tv_logo_img_type = tv_logo_img_type;
        }

        public void setTv_logo_interval(int tv_logo_interval) {
            this.tv_logo_interval = tv_logo_interval;
        }

        public void setTv_logo_type(int tv_logo_type) {
            this.tv_logo_type = tv_logo_type;
        }

        /**
         * Returns true only when tv_logo_enable equals 1 and TextUtils.isEmpty reports tv_logo_img
         * as neither null nor zero-length. Traced cases: enable 1 with img "x" gives true, enable
         * 1 with img null or "" gives false, and enable 0 or 2 with img "x" gives false. A string
         * of spaces has nonzero length, so it passes this check.
         */
        public boolean isTvLogoAvailable() {
            return tv_logo_enable == 1 && !TextUtils.isEmpty(tv_logo_img);
        }

        @Override
        public String toString() {
            // Prints all eleven fields, the seven logo values first and the four layout ints last.
            // Strings are quoted the same way as in DetailData.toString, so a null image prints as
            // 'null'.
            return "PlayerLogo{" +
                    "tv_logo_enable=" + tv_logo_enable +
                    ", tv_logo_type=" + tv_logo_type +
                    ", tv_logo_position='" + tv_logo_position + '\'' +
                    ", tv_logo_img_type=" + tv_logo_img_type +
                    ", tv_logo_img='" + tv_logo_img + '\'' +
                    ", tv_logo_size='" + tv_logo_size + '\'' +
                    ", tv_logo_interval=" + tv_logo_interval +
                    ", logo_margin1=" + logo_margin1 +
                    ", logo_margin2=" + logo_margin2 +
                    ", logo_width=" + logo_width +
                    ", logo_height=" + logo_height +
                    '}';
        }
    }
}
