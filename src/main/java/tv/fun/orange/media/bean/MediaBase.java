/*
 * Holds the shared descriptive strings of a media item (names, title, id, type, poster, still and
 * icon images, and pay type) as public fields with plain getters and setters and no other logic.
 */
package tv.fun.orange.media.bean;

/**
 * Every field starts null, and nothing here parses or validates its input. vip_type therefore
 * stays text and must be compared as a string such as "0", not as an int.
 */
public class MediaBase {
    public String name;
    public String eng_name;
    public String title;
    public String media_id;
    public String mtype;
    public String poster;
    public String still;
    public String icon;
    public String vip_type;//是否付费，0为允许观看，1为付费支持，2为付费限制

    public String getEng_name() {
        return eng_name;
    }

    public String getIcon() {
        return icon;
    }

    public String getMedia_id() {
        return media_id;
    }

    public String getMtype() {
        return mtype;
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

    public String getTitle() {
        return title;
    }

    public String getVip_type() {
        return vip_type;
    }

    public void setEng_name(String eng_name) {
        this.eng_name = eng_name;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setMedia_id(String media_id) {
        this.media_id = media_id;
    }

    public void setMtype(String mtype) {
        this.mtype = mtype;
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

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVip_type(String vip_type) {
        this.vip_type = vip_type;
    }
}
