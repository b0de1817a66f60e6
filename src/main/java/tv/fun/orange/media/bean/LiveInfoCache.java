/*
 * Keeps a process-wide, least-recently-used store of live media data per tab type. getInstance
 * builds the one instance lazily on its first call. Each value weighs 1, so the limit counts
 * entries, and a put beyond it drops the entry touched longest ago.
 */
package tv.fun.orange.media.bean;

import android.util.LruCache;

public class LiveInfoCache {
    public static LiveInfoCache mInstance;

    // keyed by the hash of the tab type, holding up to 5 entries
    public LruCache<String, LiveMediaInfo.LiveMediaData> mLiveInfoCache = new LruCache<String, LiveMediaInfo.LiveMediaData>(5) {
        @Override
        public int sizeOf(String key, LiveMediaInfo.LiveMediaData value) {
            return 1;
        }

        @Override
        public void entryRemoved(boolean evicted, String key, LiveMediaInfo.LiveMediaData oldValue, LiveMediaInfo.LiveMediaData newValue) {

        }
    };

    public static LiveInfoCache getInstance() {
        if(mInstance == null) {
            mInstance = new LiveInfoCache();
        }
        return mInstance;
    }

    public void clear() {
        mLiveInfoCache.evictAll();
    }

    public void putData(String tabType, LiveMediaInfo.LiveMediaData data) {
        // A null tabType throws. Two tab types whose hashCode values collide overwrite each
        // other's entry.
        mLiveInfoCache.put(String.valueOf(tabType.hashCode()), data);
    }

    public LiveMediaInfo.LiveMediaData getData(String tabType) {
        return mLiveInfoCache.get(String.valueOf(tabType.hashCode()));
    }

    public void removeData(String tabType) {
        mLiveInfoCache.remove(String.valueOf(tabType.hashCode()));
    }
}
