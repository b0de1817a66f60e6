/*
 * Extends MediaExtend with the fields of a media detail page: credits, pricing and membership
 * names, clarity and language choices, playback flags, an attached CommonActiveResultData
 * activity, alternative SourceId entries and a list of Language versions. The methods marked
 * @Override replace MediaExtend's accessors for media_id, price, duration, update_to, original_id
 * and is_end with ones backed by fields declared here, so code holding a MediaExtend reference
 * reads and writes these fields. All other members are direct field accessors, and the static
 * nested classes Tag and Language are small records of strings.
 */
package tv.fun.orange.bean;

import java.util.ArrayList;
import java.util.List;

import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.media.bean.SourceId;

public class CommonDetailInfo extends MediaExtend {
    public String bestv_type;
    public String bestv_id;
    /**
     * An int, so it defaults to 0 when never set, whereas the string fields default to null.
     */
    public int user_type;
    public String vip_name;//会员名
    public String super_vip_name;// 超级会员名称
    public String description;// 影片简介
    public String copyright;
    /**
     * The overriding getMedia_id and setMedia_id use this field, so any value the superclass keeps
     * in a field of its own is not returned through them.
     */
    public String media_id;
    public String artNo;
    public String user_score;
    /**
     * actors and directors are arrays stored and returned by reference, so a caller editing the
     * returned array changes this object.
     */
    public String[] actors;
    public String[] directors;
    public String supplier; //厂商
    public String buy_hotline;
    /**
     * Counts such as total_num and update_to are kept as strings and must be parsed by callers;
     * play_position below is the int exception.
     */
    public String total_num;
    public String update_info;
    public String update_to;
    public String duration;// 总时长
    public String bg_color;
    public boolean is_privilege;
    public String price;// 影片价格
    public String user_selected_language;// 语种
    public String user_selected_clarity;
    public String clarity;// 清晰度
    public String user_selected_index;
    /**
     * is_end, is_titbit, is_singleset, canplay and is_privilege all default to false when never
     * set.
     */
    public boolean is_end;
    public boolean is_titbit;
    public boolean is_singleset;// 是否单剧集
    public boolean canplay;// 是否可以播放
    public int play_position;
    public String original_id;
    /**
     * Nested CommonActiveResultData for this media; null when none has been set.
     */
    public CommonActiveResultData activity;
    /**
     * Typed as ArrayList rather than List, so setLanguages accepts only an ArrayList; each entry
     * pairs a language name with a media_id.
     */
    public ArrayList<Language> languages;//语言
    public List<SourceId> alternatives;//备选源
    public CommonActiveResultData getActivity() {
        return activity;
    }

    public String[] getActors() {
        return actors;
    }

    public List<SourceId> getAlternatives() {
        return alternatives;
    }

    public String getArtNo() {
        return artNo;
    }

    public String getBestv_id() {
        return bestv_id;
    }

    public String getBestv_type() {
        return bestv_type;
    }

    public String getBg_color() {
        return bg_color;
    }

    public String getBuy_hotline() {
        return buy_hotline;
    }

    public String getClarity() {
        return clarity;
    }

    public String getDescription() {
        return description;
    }

    public String[] getDirectors() {
        return directors;
    }

    /**
     * Returns this class's own duration string in place of MediaExtend's accessor; a MediaExtend
     * reference to this object gets the same value.
     */
    @Override
    public String getDuration() {
        return duration;
    }

    public ArrayList<Language> getLanguages() {
        return languages;
    }

    @Override
    public String getMedia_id() {
        return media_id;
    }

    @Override
    public String getOriginal_id() {
        return original_id;
    }

    public int getPlay_position() {
        return play_position;
    }

    @Override
    public String getPrice() {
        return price;
    }

    public String getSuper_vip_name() {
        return super_vip_name;
    }

    public String getSupplier() {
        return supplier;
    }

    public String getTotal_num() {
        return total_num;
    }

    public String getUpdate_info() {
        return update_info;
    }

    @Override
    public String getUpdate_to() {
        return update_to;
    }

    public String getUser_score() {
        return user_score;
    }

    public String getUser_selected_clarity() {
        return user_selected_clarity;
    }

    public String getUser_selected_index() {
        return user_selected_index;
    }

    public String getUser_selected_language() {
        return user_selected_language;
    }

    public int getUser_type() {
        return user_type;
    }

    public String getVip_name() {
        return vip_name;
    }

    public String getCopyright() {
        return copyright;
    }

    public boolean isCanplay() {
        return canplay;
    }

    @Override
    public boolean isIs_end() {
        return is_end;
    }

    public boolean isIs_privilege() {
        return is_privilege;
    }

    public boolean isIs_singleset() {
        return is_singleset;
    }

    public boolean isIs_titbit() {
        return is_titbit;
    }

    public void setActivity(CommonActiveResultData activity) {
        this.activity = activity;
    }

    public void setActors(String[] actors) {
        this.actors = actors;
    }

    public void setAlternatives(List<SourceId> alternatives) {
        this.alternatives = alternatives;
    }

    public void setArtNo(String artNo) {
        this.artNo = artNo;
    }

    public void setBestv_id(String bestv_id) {
        this.bestv_id = bestv_id;
    }

    public void setBestv_type(String bestv_type) {
        this.bestv_type = bestv_type;
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    public void setBuy_hotline(String buy_hotline) {
        this.buy_hotline = buy_hotline;
    }

    public void setCanplay(boolean canplay) {
        this.canplay = canplay;
    }

    public void setClarity(String clarity) {
        this.clarity = clarity;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDirectors(String[] directors) {
        this.directors = directors;
    }

    @Override
    public void setDuration(String duration) {
        this.duration = duration;
    }

    @Override
    public void setIs_end(boolean is_end) {
        this.is_end = is_end;
    }

    public void setIs_privilege(boolean is_privilege) {
        this.is_privilege = is_privilege;
    }

    public void setIs_singleset(boolean is_singleset) {
        this.is_singleset = is_singleset;
    }

    public void setIs_titbit(boolean is_titbit) {
        this.is_titbit = is_titbit;
    }

    public void setLanguages(ArrayList<Language> languages) {
        this.languages = languages;
    }

    @Override
    public void setMedia_id(String media_id) {
        this.media_id = media_id;
    }

    @Override
    public void setOriginal_id(String original_id) {
        this.original_id = original_id;
    }

    public void setPlay_position(int play_position) {
        this.play_position = play_position;
    }

    @Override
    public void setPrice(String price) {
        this.price = price;
    }

    public void setSuper_vip_name(String super_vip_name) {
        this.super_vip_name = super_vip_name;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    public void setTotal_num(String total_num) {
        this.total_num = total_num;
    }

    public void setUpdate_info(String update_info) {
        this.update_info = update_info;
    }

    @Override
    public void setUpdate_to(String update_to) {
        this.update_to = update_to;
    }

    public void setUser_score(String user_score) {
        this.user_score = user_score;
    }

    public void setUser_selected_clarity(String user_selected_clarity) {
        this.user_selected_clarity = user_selected_clarity;
    }

    public void setUser_selected_index(String user_selected_index) {
        this.user_selected_index = user_selected_index;
    }

    public void setUser_selected_language(String user_selected_language) {
        this.user_selected_language = user_selected_language;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public void setVip_name(String vip_name) {
        this.vip_name = vip_name;
    }

    /**
     * Static, so it can be created without a CommonDetailInfo instance, unlike the inner classes
     * of CommonDetailFloor; it holds an image, a name and a URL.
     */
    public static class Tag {
        public String img;
        public String name;
        public String url;

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Element type of languages, pairing a name with a media_id; being static, it needs no
     * enclosing CommonDetailInfo.
     */
    public static class Language {
        public String name;
        public String media_id;

        public String getMedia_id() {
            return media_id;
        }

        public String getName() {
            return name;
        }

        public void setMedia_id(String media_id) {
            this.media_id = media_id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
