/*
 * Each load runs as a task on the app's JSON executor, or on a new thread when there is none, and
 * reports to the observer captured when the load began. A generation counter ties each task to its
 * load. cancel() and every new load bump the counter, so a task whose number is no longer current
 * stops at its next check and ends with INTERRUPT, and only the newest load clears loading.
 * Accepted answers go into a shared cache of 32 urls, which a load may read instead of going to
 * the network.
 */
package tv.fun.orange.common.jsonloader;

import android.text.TextUtils;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

import app.core.GlobalApplication;
import app.core.util.DeviceUtil;
import app.ui.util.HttpFetcher;
import tv.fun.orange.common.jsonloader.JsonLoadObserver.StateCode;

/**
 * Fetches JSON text from urls on the app's JSON threads and hands each answer to a
 * JsonLoadObserver: OnLoadStart, OnLoadResult for each url (OnLoadError when a url fails),
 * then OnLoadEnd with how the load ended.
 */
public class JsonLoader {
    public static final String TAG = "JsonLoader";

    /** Answers that an observer accepted, by url; read by loadUrls unless it is told to ignore them. */
    private static final Map<String, String> CACHE = new LinkedHashMap<String, String>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, String> eldest) {
            return size() > 32;
        }
    };

    private JsonLoadObserver observer;
    private String url;
    /**
     * cancel() and the task thread both write these flags, hence volatile.
     */
    private volatile boolean loading;
    private volatile boolean canceled;
    /**
     * Incremented by cancel() and by each loadUrls. A task compares its own number with it to
     * learn whether it is still current.
     */
    private volatile int generation;
    /**
     * Defaults to true, so loads go to the network unless a constructor or setIgnoreCache says
     * otherwise.
     */
    private boolean ignoreCache = true;

    public JsonLoader(JsonLoadObserver observer) {
        this.observer = observer;
    }

    public JsonLoader(JsonLoadObserver observer, String url) {
        this.observer = observer;
        this.url = url;
    }

    /** useCache lets load() answer from the answers kept before. */
    public JsonLoader(JsonLoadObserver observer, String url, boolean useCache) {
        this(observer, url);
        this.ignoreCache = !useCache;
    }

    /** Loads url once, on a JSON thread; the observer may be null when the answer is not needed. */
    public static void load(String url, JsonLoadObserver observer) {
        // A new loader is made for each call, so calls never cancel each other, and its default
        // ignoreCache means this always fetches from the network.
        new JsonLoader(observer, url).load();
    }

    public static void loadAsync(String url, JsonLoadObserver observer) {
        load(url, observer);
    }

    public void setObserver(JsonLoadObserver observer) {
        this.observer = observer;
    }

    public void setCallback(JsonLoadObserver observer) {
        setObserver(observer);
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isRunning() {
        return loading;
    }

    public void startLoad() {
        load();
    }

    public void start() {
        load();
    }

    public void load() {
        // Reads the instance's url and ignoreCache now. A null url is skipped by fetchAll, and the
        // load ends as SUCCESS with no results.
        loadUrls(new String[]{url}, ignoreCache);
    }

    /** false lets load() answer from the answers kept before. */
    public void setIgnoreCache(boolean ignoreCache) {
        this.ignoreCache = ignoreCache;
    }

    public void load(String url) {
        this.url = url;
        load();
    }

    /** Loads url, asking fresh from the server when ignoreCache is set (setIgnoreCache decides). */
    public void load(String url, boolean ignoreCache) {
        setIgnoreCache(ignoreCache);
        load(url);
    }

    /** Loads url with params (name=value pairs) appended to its query. */
    public void load(String url, String params, boolean ignoreCache) {
        // For example, url a/b?x=1 with params y=2 becomes a/b?x=1&y=2, and a/b becomes a/b?y=2.
        // Unlike the other overloads, this ignoreCache does not change the field.
        this.url = TextUtils.isEmpty(params) ? url : url + (url.contains("?") ? "&" : "?") + params;
        loadUrls(new String[]{this.url}, ignoreCache);
    }

    /** Stops delivering the answers of the running load; its observer then gets INTERRUPT. */
    public void cancel() {
        // Bumping the generation makes the running task's checks fail. A fetch already in progress
        // still finishes, but its answer is dropped and OnLoadEnd gets INTERRUPT.
        generation++;
        loading = false;
        canceled = true;
    }

    /** Whether the last load was cancelled or stopped. */
    public boolean isCanceled() {
        return canceled;
    }

    public boolean isStopped() {
        return canceled;
    }

    public void stopLoad() {
        cancel();
    }

    /** Loads the urls one after another on a JSON thread and ends once for all of them. */
    public void loadUrls(final String[] urls, final boolean ignoreCache) {
        // The observer is captured here, so setObserver during a load only affects later loads.
        final JsonLoadObserver obs = observer;
        // Starting a load also replaces any load still running on this instance, and that older
        // load then ends with INTERRUPT.
        final int gen = ++generation;
        loading = true;
        canceled = false;
        Runnable task = new Runnable() {
            @Override
            public void run() {
                StateCode state = fetchAll(urls, ignoreCache, obs, gen);
                // Only the current load may clear loading, so a replaced task that finishes late
                // does not mark a newer load as done.
                if (gen == generation) {
                    loading = false;
                }
                if (obs != null) {
                    // A load cancelled after fetchAll returned still reports INTERRUPT, whatever
                    // state it reached.
                    obs.OnLoadEnd(gen == generation ? state : StateCode.INTERRUPT);
                }
            }
        };
        GlobalApplication app = GlobalApplication.getInstance();
        // Without a JSON executor each load gets its own thread.
        if (app.jsonExecutor != null) {
            app.runOnJsonThread(task);
        } else {
            new Thread(task, "JsonLoaderThread").start();
        }
    }

    private StateCode fetchAll(String[] urls, boolean ignoreCache, JsonLoadObserver obs, int gen) {
        if (obs != null) {
            // OnLoadStart runs on the worker thread, before any network check.
            obs.OnLoadStart();
        }
        StateCode state = StateCode.SUCCESS;
        for (String u : urls) {
            if (gen != generation) {
                return StateCode.INTERRUPT;
            }
            if (TextUtils.isEmpty(u)) {
                continue;
            }
            String json = null;
            // A cache hit skips both the network check and the fetch.
            if (!ignoreCache) {
                synchronized (CACHE) {
                    json = CACHE.get(u);
                }
            }
            if (json == null) {
                if (!DeviceUtil.isNetworkAvailable()) {
                    if (obs != null) {
                        obs.OnLoadError(u);
                    }
                    // With no network the whole load stops here, and later urls are not tried.
                    return StateCode.NO_NETWORK;
                }
                try {
                    json = HttpFetcher.fetchString(u);
                } catch (Exception e) {
                    Log.w(TAG, "load failed: " + u + ", " + e);
                }
            }
            // Checked again after the slow fetch, so an answer for a replaced load never reaches
            // the observer.
            if (gen != generation) {
                return StateCode.INTERRUPT;
            }
            if (TextUtils.isEmpty(json)) {
                if (obs != null) {
                    obs.OnLoadError(u);
                }
                // An empty or failed url sets NETWROK_EXCEPTION, even over an earlier
                // INVALID_JSON, and the remaining urls are still tried.
                state = StateCode.NETWROK_EXCEPTION;
                continue;
            }
            // With no observer, every non-empty answer counts as valid and is cached.
            boolean valid = obs == null || obs.OnLoadResult(u, json);
            if (valid) {
                synchronized (CACHE) {
                    CACHE.put(u, json);
                }
            } else if (state == StateCode.SUCCESS) {
                state = StateCode.INVALID_JSON;
            }
        }
        return state;
    }
}
