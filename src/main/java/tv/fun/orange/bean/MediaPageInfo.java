package tv.fun.orange.bean;

import java.util.Arrays;

import tv.fun.orange.media.bean.MediaExtend;

/**
 * Intent: 媒资页面数据封装
 */

public class MediaPageInfo extends MediaExtend {

    public boolean canplay;
    public String description;
    public boolean is_singleset;
    public String user_score;
    /**
     * Both update_to and total_num are strings, so any arithmetic on them needs parsing first.
     */
    public String update_to;
    public String total_num;
    public String update_info;
    public String vip_name;
    public String copyright;
    public String clarity;
    /**
     * The overriding accessors below read and write this field and its siblings duration,
     * update_to and is_end, not any field of MediaExtend.
     */
    public String media_id;
    public String duration;
    /**
     * The arrays are stored and returned by reference, so changing an element of a returned array
     * changes this object.
     */
    public String[] actors;
    public String[] directors;
    public boolean is_end;

    public String[] getActors() {
        return actors;
    }

    public String getClarity() {
        return clarity;
    }

    public String getCopyright() {
        return copyright;
    }

    public String getDescription() {
        return description;
    }

    public String[] getDirectors() {
        return directors;
    }

    @Override
    public String getDuration() {
        return duration;
    }

    @Override
    public String getMedia_id() {
        return media_id;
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

    public String getVip_name() {
        return vip_name;
    }

    public boolean isCanplay() {
        return canplay;
    }

    /**
     * The field keeps its "is" prefix, so the boolean getter becomes isIs_end; it reads false
     * until set.
     */
    @Override
    public boolean isIs_end() {
        return is_end;
    }

    public boolean isIs_singleset() {
        return is_singleset;
    }

    public void setActors(String[] actors) {
        this.actors = actors;
    }

    public void setCanplay(boolean canplay) {
        this.canplay = canplay;
    }

    public void setClarity(String clarity) {
        this.clarity = clarity;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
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

    public void setIs_singleset(boolean is_singleset) {
        this.is_singleset = is_singleset;
    }

    @Override
    public void setMedia_id(String media_id) {
        this.media_id = media_id;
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

    public void setVip_name(String vip_name) {
        this.vip_name = vip_name;
    }

    @Override
    public String toString() {
        // Arrays.toString prints "null" for an unset array and "[a, b]" for a set one; fields held
        // only by MediaExtend are not printed.
        return "MediaPageInfo{" + "media_id='" + media_id + '\'' + ", description='" + description + '\'' + ", clarity='" + clarity + '\'' + ", actors=" + Arrays.toString(actors) + ", directors=" + Arrays.toString(directors) + ", canplay=" + canplay + ", is_end=" + is_end + ", is_singleset=" + is_singleset + ", user_score='" + user_score + '\'' + ", duration='" + duration + '\'' + ", update_to='" + update_to + '\'' + ", total_num='" + total_num + '\'' + ", update_info='" + update_info + '\'' + ", vip_name='" + vip_name + '\'' + ", copyright='" + copyright + '\'' + '}';
    }
}
