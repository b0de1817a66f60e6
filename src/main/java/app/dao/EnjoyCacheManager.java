/*
 * All writers funnel into saveCache and all readers into getPlayedIds, both synchronized on the
 * single INSTANCE so that one read-modify-write of a set is not interleaved with another. Each
 * list gets its own string set under the preference name key_fileId. An item counts as played only
 * when both its media id and its create time match a stored entry, so the same id with a new
 * create time counts as unplayed.
 */
package app.dao;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.core.GlobalApplication;
import tv.fun.orange.media.bean.MediaExtend;

/**
 * Remembers which videos of a list (key and file id: a tab, a play list) were already played, so a
 * refreshed list can leave them out. Kept in the app's preferences, as "mediaId@createTime".
 */
public class EnjoyCacheManager {
    public static final String PREFS = "enjoy_cache";
    public static final int MAX_RECORDS = 500;
    public static final EnjoyCacheManager INSTANCE = new EnjoyCacheManager();

    public static EnjoyCacheManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return GlobalApplication.getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * A null create time becomes empty, so id m1 with no time is stored as m1@.
     */
    private static String entry(String mediaId, String createTime) {
        return mediaId + "@" + (createTime == null ? "" : createTime);
    }

    /** Records that mediaId (published at createTime) of the list key/fileId was played. */
    public synchronized void saveCache(String key, String fileId, String mediaId, String createTime) {
        if (mediaId == null) {
            return;
        }
        String name = key + "_" + fileId;
        // Copies the stored set before changing it, because the instance returned by getStringSet
        // must not be modified in place.
        Set<String> set = new HashSet<>(prefs().getStringSet(name, new HashSet<String>()));
        // At MAX_RECORDS the whole set is dropped rather than trimmed: a record arriving when 500
        // are stored leaves a set holding only itself, and all earlier items count as unplayed
        // again.
        if (set.size() >= MAX_RECORDS) {
            set.clear();
        }
        set.add(entry(mediaId, createTime));
        // apply writes to disk asynchronously, but the in-memory preferences already hold the new
        // set for the next read.
        prefs().edit().putStringSet(name, set).apply();
    }

    public void saveRecord(String key, String fileId, String mediaId, String createTime) {
        saveCache(key, fileId, mediaId, createTime);
    }

    public void record(String key, String fileId, String mediaId, String createTime) {
        saveCache(key, fileId, mediaId, createTime);
    }

    /** The ids of the given items that were recorded as played in the list key/fileId. */
    public synchronized List<String> getPlayedIds(String key, String fileId, List<MediaExtend> items) {
        List<String> ids = new ArrayList<>();
        if (items == null) {
            return ids;
        }
        // Items are matched on the same id@time form that saveCache writes. Since saveCache
        // ignores a null mediaId, an item without one is never reported.
        Set<String> set = prefs().getStringSet(key + "_" + fileId, new HashSet<String>());
        for (MediaExtend item : items) {
            if (item != null && set.contains(entry(item.getMedia_id(), item.getCreate_time()))) {
                ids.add(item.getMedia_id());
            }
        }
        return ids;
    }

    public List<String> getCachedIds(String key, String fileId, List<MediaExtend> items) {
        return getPlayedIds(key, fileId, items);
    }
}
