/*
 * Holds one episode as four string fields, episode_id, media_id, name and vip_type, each public
 * and also exposed through a get/set pair with no checks.
 */
package tv.fun.orange.media.bean;

public class EducationEpisodeBean {

    public String episode_id;
    public String media_id;
    public String name;
    /**
     * Raw string, null when never set.
     */
    public String vip_type;

    public String getEpisode_id() {
        return episode_id;
    }

    public String getMedia_id() {
        return media_id;
    }

    public String getName() {
        return name;
    }

    public String getVip_type() {
        return vip_type;
    }

    public void setEpisode_id(String episode_id) {
        this.episode_id = episode_id;
    }

    public void setMedia_id(String media_id) {
        this.media_id = media_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVip_type(String vip_type) {
        this.vip_type = vip_type;
    }
}
