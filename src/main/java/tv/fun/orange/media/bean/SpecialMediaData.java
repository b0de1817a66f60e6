/*
 * Plain bean for a special (topic) page: display and pricing strings, background images, a
 * MediaExtend array of items and two int switches for image download and auto play. All fields are
 * public, with matching getters and setters that read and assign without checks, conversion or
 * copying.
 */
package tv.fun.orange.media.bean;

public class SpecialMediaData {
    public String ad_id;
    public String aword;
    public String bg_img;
    public String bg_img_spec;//专题背景图
    public String commodity_id;
    public String display_template;
    /**
     * Stays null until set, so callers must tell a null array apart from an empty one.
     */
    public MediaExtend[] items;
    public String mtype;
    public String name;
    public String pic_template;
    public String player_type;
    public String poster;
    /**
     * Prices, including vip_price, are kept as strings with no numeric parsing here.
     */
    public String price;
    public String real_price;
    public String state;
    public String still;
    public String topic_id;
    /**
     * Defaults to 0 when the source gives no count; nothing here ties it to the length of items.
     */
    public int totalnum = 0;
    public String type;
    public String valid_time;
    public String vip_price;
    public String vip_type;

    /**
     * Int flag that defaults to 0 when absent; no accessor maps it to a boolean, so callers
     * compare the number.
     */
    public int add_img = 0; //是否加下载图片
    /**
     * Values other than 0 and 1 are not rejected here.
     */
    public int auto_play = 0; //是否自动播放 0 不自动 1自动播放

    public String getAd_id() {
        return ad_id;
    }

    public int getAdd_img() {
        return add_img;
    }

    public int getAuto_play() {
        return auto_play;
    }

    public String getAword() {
        return aword;
    }

    public String getBg_img() {
        return bg_img;
    }

    public String getBg_img_spec() {
        return bg_img_spec;
    }

    public String getCommodity_id() {
        return commodity_id;
    }

    public String getDisplay_template() {
        return display_template;
    }

    /**
     * Returns the stored array itself, so edits the caller makes change this bean.
     */
    public MediaExtend[] getItems() {
        return items;
    }

    public String getMtype() {
        return mtype;
    }

    public String getName() {
        return name;
    }

    public String getPic_template() {
        return pic_template;
    }

    public String getPlayer_type() {
        return player_type;
    }

    public String getPoster() {
        return poster;
    }

    public String getPrice() {
        return price;
    }

    public String getReal_price() {
        return real_price;
    }

    public String getState() {
        return state;
    }

    public String getStill() {
        return still;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public int getTotalnum() {
        return totalnum;
    }

    public String getType() {
        return type;
    }

    public String getValid_time() {
        return valid_time;
    }

    public String getVip_price() {
        return vip_price;
    }

    public String getVip_type() {
        return vip_type;
    }

    public void setAd_id(String ad_id) {
        this.ad_id = ad_id;
    }

    public void setAdd_img(int add_img) {
        this.add_img = add_img;
    }

    public void setAuto_play(int auto_play) {
        this.auto_play = auto_play;
    }

    public void setAword(String aword) {
        this.aword = aword;
    }

    public void setBg_img(String bg_img) {
        this.bg_img = bg_img;
    }

    public void setBg_img_spec(String bg_img_spec) {
        this.bg_img_spec = bg_img_spec;
    }

    public void setCommodity_id(String commodity_id) {
        this.commodity_id = commodity_id;
    }

    public void setDisplay_template(String display_template) {
        this.display_template = display_template;
    }

    /**
     * Keeps the caller's array without copying.
     */
    public void setItems(MediaExtend[] items) {
        this.items = items;
    }

    public void setMtype(String mtype) {
        this.mtype = mtype;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPic_template(String pic_template) {
        this.pic_template = pic_template;
    }

    public void setPlayer_type(String player_type) {
        this.player_type = player_type;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setReal_price(String real_price) {
        this.real_price = real_price;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStill(String still) {
        this.still = still;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    /**
     * Accepts any int, including negatives, with no check against items.
     */
    public void setTotalnum(int totalnum) {
        this.totalnum = totalnum;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValid_time(String valid_time) {
        this.valid_time = valid_time;
    }

    public void setVip_price(String vip_price) {
        this.vip_price = vip_price;
    }

    /**
     * Stored as given; no VIP or pay interpretation happens in this class.
     */
    public void setVip_type(String vip_type) {
        this.vip_type = vip_type;
    }
}
