/*
 * Holds the raw episode-list JSON for up to five lists in a shared least-recently-used store,
 * keyed by the decimal string of the list id's hashCode. The instance registers itself with the
 * default EventBus when built. A login or payment-end event, delivered on the main thread, empties
 * the whole store, so later reads miss and a fresh load is needed.
 */
package app.cache.episode;

import android.util.Log;
import android.util.LruCache;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import tv.fun.orange.mediavip.event.LoginEvent;
import tv.fun.orange.mediavip.event.PayEndEvent;

/**
 * 剧集json数据的缓存类
 * 主要是为了缓存影片的剧集列表json字符串
 * LRU缓存中最多缓存5个影片的剧集数据
 * 并在登录状态改变及VIP内容支付结束后清除缓存
 */
public class EpisodeJsonCache {
    public static EpisodeJsonCache instance;
    public LruCache<String, String> cache = new LruCache<String, String>(5) {
        @Override
        public int sizeOf(String key, String value) {
            return 1;
        }

        @Override
        public void entryRemoved(boolean evicted, String key, String oldValue, String newValue) {
        }
    };

    public static EpisodeJsonCache getInstance() {
        if (instance == null) {
            instance = new EpisodeJsonCache();
        }
        return instance;
    }

    public EpisodeJsonCache() {
        // Registration is what lets the two @Subscribe methods below receive LoginEvent and
        // PayEndEvent.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void putJson(String listId, String json) {
        cache.put(listId.hashCode() + "", json);
    }

    public String getJson(String listId) {
        return cache.get(listId.hashCode() + "");
    }

    public void removeJson(String listId) {
        cache.remove(listId.hashCode() + "");
    }

    public void clear() {
        // evictAll calls entryRemoved for each entry, which does nothing here, so clearing only
        // drops the strings.
        cache.evictAll();
        Log.d("EpisodeJsonCache", "EpisodeJsonCache clear");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        Log.i("EpisodeJsonCache", "LoginEvent isYoukMedia:" + event.isYoukMedia());
        clear();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PayEndEvent event) {
        Log.i("EpisodeJsonCache", "PayEndEvent");
        clear();
    }
}
