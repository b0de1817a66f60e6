/*
 * One play-history record: clarity, episode id and episode index as strings, plus two int
 * counters, each read and written directly by its getter and setter.
 */
package tv.fun.orange.bean;

/**
 * orange 播放历史
 */
public class HistoryObject {


    public String clarity;//清晰度
    public String episode_id;//剧集ID
    /**
     * Kept as a string, so ordering by it needs parsing first; compared as strings, "10" sorts
     * before "2".
     */
    public String episode_index;//剧集排序。第几集
    /**
     * Both int fields start at 0, the same as Java's default, so a record with no progress reads
     * as 0 seconds.
     */
    public int play_time_in_seconds = 0;//播放进度
    public int watch_time = 0;//观看时间


    public String getClarity() {
        return clarity;
    }

    public String getEpisode_id() {
        return episode_id;
    }

    public String getEpisode_index() {
        return episode_index;
    }

    public int getPlay_time_in_seconds() {
        return play_time_in_seconds;
    }

    public int getWatch_time() {
        return watch_time;
    }

    public void setClarity(String clarity) {
        this.clarity = clarity;
    }

    public void setEpisode_id(String episode_id) {
        this.episode_id = episode_id;
    }

    public void setEpisode_index(String episode_index) {
        this.episode_index = episode_index;
    }

    public void setPlay_time_in_seconds(int play_time_in_seconds) {
        this.play_time_in_seconds = play_time_in_seconds;
    }

    public void setWatch_time(int watch_time) {
        this.watch_time = watch_time;
    }
}
