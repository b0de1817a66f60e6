/*
 * Keeps one shared least-recently-used store of parsed episode data for at most five lists,
 * reached through getInstance. Entries are keyed by the decimal string of the list id's hashCode,
 * so putEpisode and getEpisode both go through that same conversion.
 */
package app.cache.episode;

import android.util.LruCache;

import tv.fun.orange.media.bean.EpisodeFsp;

/**
 * 剧集数据缓存类
 * 目前最多缓存5部影片的剧集信息
 */
public class EpisodeFspCache {
    public static EpisodeFspCache instance;
    public LruCache<String, EpisodeFsp> cache = new LruCache<String, EpisodeFsp>(5) {
        @Override
        public int sizeOf(String key, EpisodeFsp value) {
            // Every entry weighs 1, so the capacity of 5 counts entries.
            return 1;
        }

        @Override
        public void entryRemoved(boolean evicted, String key, EpisodeFsp oldValue, EpisodeFsp newValue) {
        }
    };

    public static EpisodeFspCache getInstance() {
        if (instance == null) {
            instance = new EpisodeFspCache();
        }
        return instance;
    }

    public EpisodeFsp getEpisode(String listId) {
        return cache.get(listId.hashCode() + "");
    }

    public void putEpisode(String listId, EpisodeFsp episodeFsp) {
        cache.put(listId.hashCode() + "", episodeFsp);
    }
}
