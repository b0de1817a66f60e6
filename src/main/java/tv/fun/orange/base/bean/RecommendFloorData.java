/*
 * Describes one recommendation floor: a title, a list of MediaData entries, a Config with an int
 * type, and an optional More block. All four nested types are plain mutable holders whose getters
 * and setters read and write fields directly, with no validation or copying. Of the list fields,
 * only data starts as a non-null empty list; the images lists in More and MediaData start null.
 * Both More and MediaData start row at -1, while every other int starts at 0.
 */
package tv.fun.orange.base.bean;

import java.util.ArrayList;
import java.util.List;

public class RecommendFloorData {
    public String title;
    /**
     * Starts as an empty ArrayList, so getData never returns null on a fresh object.
     */
    public List<MediaData> data = new ArrayList<>();
    /**
     * config and more have no initial value and stay null until set, so callers must check them
     * before reading type or row.
     */
    public Config config;
    public More more;

    public Config getConfig() {
        return config;
    }

    /**
     * Returns the live list; changes made through it are seen by every other holder of this
     * object.
     */
    public List<MediaData> getData() {
        return data;
    }

    public More getMore() {
        return more;
    }

    public String getTitle() {
        return title;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    /**
     * Replaces the list reference, so passing null undoes the empty-list default and getData then
     * returns null.
     */
    public void setData(List<MediaData> data) {
        this.data = data;
    }

    public void setMore(More more) {
        this.more = more;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Holds only an int type, read as 0 when never set.
     */
    public static class Config {
        public int type;

        /**
         * Returns 0 when type was never set.
         */
        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

    }

    /**
     * Link-style block whose images list starts null, unlike the floor's data list.
     */
    public static class More {
        public String title;
        public List<String> images;
        /**
         * An int here, while MediaData.media_id is a String, so moving a value between the two
         * needs a conversion.
         */
        public int media_id;
        public String action_template;
        public String url;
        public String name;

        /**
         * Starts at -1, so an object whose row was never set can be told apart from one set to 0;
         * MediaData.row uses the same default.
         */
        public int row = -1;

        public String getAction_template() {
            return action_template;
        }

        /**
         * Returns the stored list, or null when images was never set, since it has no initial
         * value.
         */
        public List<String> getImages() {
            return images;
        }

        public int getMedia_id() {
            return media_id;
        }

        public String getName() {
            return name;
        }

        /**
         * Returns -1 until setRow stores another value.
         */
        public int getRow() {
            return row;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public void setAction_template(String action_template) {
            this.action_template = action_template;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public void setMedia_id(int media_id) {
            this.media_id = media_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Stores any int, negatives included; no range is enforced.
         */
        public void setRow(int row) {
            this.row = row;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * One media item in the floor. Fields are read and written directly: Strings start null, ints
     * start 0 except row at -1, and booleans start false.
     */
    public static class MediaData {
        public String poster;
        public String corner;
        public String image;
        public String url;
        public String title;
        public String mtype;
        public String content_id;
        public String aword;
        /**
         * mid and release_year are ints, so an unset value reads as 0 rather than null as it would
         * for the String fields.
         */
        public int mid;
        public int release_year;
        public String stp;
        public String source;
        public String id;
        public String name;
        /**
         * score is a String, so it is handed back as stored without any numeric parsing or
         * formatting.
         */
        public String score;
        public String focus;

        /**
         * duration, still, max_watched and vip_type are Strings, so they start null and are
         * returned as stored.
         */
        public String duration;
        public String still;
        public String max_watched;
        public String vip_type;

        /**
         * These layout ints default to 0; nothing here checks that col_width or position is
         * positive or in range.
         */
        public int floor_block_id;
        public int col_width;
        public int position;
        /**
         * Starts at -1 like More.row, so a freshly built item reads -1 until setRow stores a
         * value.
         */
        public int row = -1;
        public String timer_status;
        public String play_status;
        public String corner_type;
        public String team_id;
        public String update_index;
        public String update_to;
        public int actor_id;
        public String upinfo;
        public String operation_time;
        /**
         * The index fields are Strings, so an unset one is null rather than 0.
         */
        public String default_index;
        public String episode_index;
        public String episode_clarity;
        public String action_data;
        /**
         * Two separate ints with no link enforced between them; setting one leaves the other
         * unchanged.
         */
        public int play_duration;
        public int play_time_in_seconds;
        public String action_template;

        /**
         * is_children is a String while is_single is an int, so a caller testing them needs string
         * comparison for one and int comparison for the other.
         */
        public String is_children;
        public int is_single;
        public String topic_id;
        public String commodity_id;

        public String warn_status;
        /**
         * A boolean whose getter is isIs_end, following the is-plus-field-name pattern.
         */
        public boolean is_end;
        public String relate_id;
        public String carousel_id;
        /**
         * A String here, unlike the int media_id in More.
         */
        public String media_id;
        /**
         * Starts null, unlike the floor's data list, so getImages can return null.
         */
        public List<String> images;
        /**
         * play_end is an int, unlike the boolean is_end, and starts at 0.
         */
        public int play_end;

        /**
         * Plain boolean defaulting to false, read by isRecommendShow and written by
         * setRecommendShow.
         */
        public boolean recommendShow;

        /**
         * The getters below return fields directly; none computes a value or substitutes a
         * default.
         */
        public String getAction_data() {
            return action_data;
        }

        public String getAction_template() {
            return action_template;
        }

        public int getActor_id() {
            return actor_id;
        }

        public String getAword() {
            return aword;
        }

        public String getCarousel_id() {
            return carousel_id;
        }

        public int getCol_width() {
            return col_width;
        }

        public String getCommodity_id() {
            return commodity_id;
        }

        public String getContent_id() {
            return content_id;
        }

        public String getCorner() {
            return corner;
        }

        public String getCorner_type() {
            return corner_type;
        }

        public String getDefault_index() {
            return default_index;
        }

        public String getDuration() {
            return duration;
        }

        public String getEpisode_clarity() {
            return episode_clarity;
        }

        public String getEpisode_index() {
            return episode_index;
        }

        public int getFloor_block_id() {
            return floor_block_id;
        }

        public String getFocus() {
            return focus;
        }

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        /**
         * Returns the stored list reference itself, or null when images was never set.
         */
        public List<String> getImages() {
            return images;
        }

        public String getIs_children() {
            return is_children;
        }

        public int getIs_single() {
            return is_single;
        }

        public String getMax_watched() {
            return max_watched;
        }

        public String getMedia_id() {
            return media_id;
        }

        public int getMid() {
            return mid;
        }

        public String getMtype() {
            return mtype;
        }

        public String getName() {
            return name;
        }

        public String getOperation_time() {
            return operation_time;
        }

        public int getPlay_duration() {
            return play_duration;
        }

        public int getPlay_end() {
            return play_end;
        }

        public String getPlay_status() {
            return play_status;
        }

        /**
         * Returns the stored int with no unit conversion; any scaling is up to the caller.
         */
        public int getPlay_time_in_seconds() {
            return play_time_in_seconds;
        }

        /**
         * Returns the stored position, 0 by default.
         */
        public int getPosition() {
            return position;
        }

        public String getPoster() {
            return poster;
        }

        public String getRelate_id() {
            return relate_id;
        }

        public int getRelease_year() {
            return release_year;
        }

        /**
         * Returns -1 until setRow is called.
         */
        public int getRow() {
            return row;
        }

        public String getScore() {
            return score;
        }

        public String getSource() {
            return source;
        }

        public String getStill() {
            return still;
        }

        public String getStp() {
            return stp;
        }

        public String getTeam_id() {
            return team_id;
        }

        public String getTimer_status() {
            return timer_status;
        }

        public String getTitle() {
            return title;
        }

        public String getTopic_id() {
            return topic_id;
        }

        public String getUpdate_index() {
            return update_index;
        }

        public String getUpdate_to() {
            return update_to;
        }

        public String getUpinfo() {
            return upinfo;
        }

        public String getUrl() {
            return url;
        }

        public String getVip_type() {
            return vip_type;
        }

        public String getWarn_status() {
            return warn_status;
        }

        public boolean isIs_end() {
            return is_end;
        }

        /**
         * False until setRecommendShow(true) is called.
         */
        public boolean isRecommendShow() {
            return recommendShow;
        }

        public void setAction_data(String action_data) {
            this.action_data = action_data;
        }

        public void setAction_template(String action_template) {
            this.action_template = action_template;
        }

        public void setActor_id(int actor_id) {
            this.actor_id = actor_id;
        }

        public void setAword(String aword) {
            this.aword = aword;
        }

        public void setCarousel_id(String carousel_id) {
            this.carousel_id = carousel_id;
        }

        public void setCol_width(int col_width) {
            this.col_width = col_width;
        }

        public void setCommodity_id(String commodity_id) {
            this.commodity_id = commodity_id;
        }

        public void setContent_id(String content_id) {
            this.content_id = content_id;
        }

        public void setCorner(String corner) {
            this.corner = corner;
        }

        public void setCorner_type(String corner_type) {
            this.corner_type = corner_type;
        }

        public void setDefault_index(String default_index) {
            this.default_index = default_index;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setEpisode_clarity(String episode_clarity) {
            this.episode_clarity = episode_clarity;
        }

        public void setEpisode_index(String episode_index) {
            this.episode_index = episode_index;
        }

        public void setFloor_block_id(int floor_block_id) {
            this.floor_block_id = floor_block_id;
        }

        public void setFocus(String focus) {
            this.focus = focus;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        /**
         * Stores the list by reference, so later changes to the caller's list show through
         * getImages.
         */
        public void setImages(List<String> images) {
            this.images = images;
        }

        public void setIs_children(String is_children) {
            this.is_children = is_children;
        }

        /**
         * Sets the boolean read back by isIs_end.
         */
        public void setIs_end(boolean is_end) {
            this.is_end = is_end;
        }

        public void setIs_single(int is_single) {
            this.is_single = is_single;
        }

        public void setMax_watched(String max_watched) {
            this.max_watched = max_watched;
        }

        public void setMedia_id(String media_id) {
            this.media_id = media_id;
        }

        public void setMid(int mid) {
            this.mid = mid;
        }

        public void setMtype(String mtype) {
            this.mtype = mtype;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOperation_time(String operation_time) {
            this.operation_time = operation_time;
        }

        public void setPlay_duration(int play_duration) {
            this.play_duration = play_duration;
        }

        public void setPlay_end(int play_end) {
            this.play_end = play_end;
        }

        public void setPlay_status(String play_status) {
            this.play_status = play_status;
        }

        public void setPlay_time_in_seconds(int play_time_in_seconds) {
            this.play_time_in_seconds = play_time_in_seconds;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setPoster(String poster) {
            this.poster = poster;
        }

        public void setRecommendShow(boolean recommendShow) {
            this.recommendShow = recommendShow;
        }

        public void setRelate_id(String relate_id) {
            this.relate_id = relate_id;
        }

        public void setRelease_year(int release_year) {
            this.release_year = release_year;
        }

        /**
         * Accepts any int, including -1 to return to the initial state.
         */
        public void setRow(int row) {
            this.row = row;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setStill(String still) {
            this.still = still;
        }

        public void setStp(String stp) {
            this.stp = stp;
        }

        public void setTeam_id(String team_id) {
            this.team_id = team_id;
        }

        public void setTimer_status(String timer_status) {
            this.timer_status = timer_status;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTopic_id(String topic_id) {
            this.topic_id = topic_id;
        }

        public void setUpdate_index(String update_index) {
            this.update_index = update_index;
        }

        public void setUpdate_to(String update_to) {
            this.update_to = update_to;
        }

        public void setUpinfo(String upinfo) {
            this.upinfo = upinfo;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setVip_type(String vip_type) {
            this.vip_type = vip_type;
        }

        /**
         * Last setter; like the rest, it stores the value unchanged, null included.
         */
        public void setWarn_status(String warn_status) {
            this.warn_status = warn_status;
        }
    }
}
