/*
 * Fetches IP lists from three sources (bj over http, bj over https, and wh) by queuing tasks on
 * one worker thread, then passes each response to an IpResultCallback for parsing. Each source has
 * its own loading flag and attempt counter. A task runs only when running is false, its flag is
 * clear and its counter is below the cap, and it sets the flag and bumps the counter before the
 * request. The flag stays set until resetLoadingFlags is called, so callers must reset between
 * attempts. resolveHost tries the URL directly and falls back to one backup host.
 */
package app.solritec;

import android.text.TextUtils;
import android.util.Log;

import api.ApiManager;
import app.net.util.JsonHttpClient;
import app.net.util.UrlBuilder;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Loads AWS IPs on a single background thread, with a limited number of attempts per source.
 */
public class SolriTecManager {

    private static final String TAG = "SolriTecManager";

    /**
     * Max attempt count to fetch aws ip.
     */
    public static final int MAX_LOAD_COUNT = 5;

    public static SolriTecManager instance;

    /**
     * Creates the shared instance on the first call; later calls return that same object.
     */
    public static SolriTecManager getInstance() {
        if (instance == null) {
            instance = new SolriTecManager();
        }
        return instance;
    }

    /**
     * Once markRunning sets this, every fetch task returns at its first check, and no code here
     * clears it again.
     */
    public AtomicBoolean running = new AtomicBoolean(false);
    public AtomicBoolean bjLoading = new AtomicBoolean(false);
    public AtomicInteger bjCount = new AtomicInteger(0);
    public AtomicBoolean httpsLoading = new AtomicBoolean(false);
    public AtomicInteger httpsCount = new AtomicInteger(0);
    public AtomicBoolean whLoading = new AtomicBoolean(false);

    // Single worker with a one-slot queue; further tasks are discarded
    public ExecutorService executor = new ThreadPoolExecutor(1, 1,
            0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(1), new ThreadFactory() {

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "SolriTecThread");
        }
    }, new ThreadPoolExecutor.DiscardPolicy());

    public void fetchBjSolriTecByHttp() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (running.get()) {
                    return;
                }
                if (bjLoading.get()) {
                    return;
                }

                int count = bjCount.get();
                // Example: with bjCount at 4, this run logs count 4 and stores 5. The next task
                // sees 5 >= MAX_LOAD_COUNT and returns, so there are five requests at most.
                if (count >= MAX_LOAD_COUNT) {
                    return;
                }
                Log.d(TAG, "load bj http aws count:" + count);
                // The flag and counter are set before the blocking request, so any later bj task
                // sees the flag and returns until resetLoadingFlags clears it.
                bjLoading.set(true);
                bjCount.set(count + 1);

                IpResultCallback callback = new IpResultCallback(false);
                ApiManager apiManager = ApiManager.getInstance();
                String url = UrlBuilder.staticIpsHttpUrl(apiManager.getAppVersion());
                Log.d(TAG, "getSolriTecByHttp, url:" + url);
                resolveHost(url, callback);

                try {
                    // Keeps the single worker busy for half a second after the request. Calls made
                    // in that window fill the one-slot queue, and any beyond that are discarded.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Max attempt count to fetch aws ip over https.
     */
    public static final int MAX_HTTPS_LOAD_COUNT = 1;

    /**
     * These timeouts are passed only to the backup-host request in resolveHost, not to the direct
     * request.
     */
    public static final int CONNECTION_TIMEOUT = 10000;
    public static final int READ_TIMEOUT = 5000;
    public void fetchBjSolriTecByHttps() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (running.get()) {
                    return;
                }
                if (httpsLoading.get()) {
                    return;
                }

                int count = httpsCount.get();
                // MAX_HTTPS_LOAD_COUNT is 1, so only the first https task that passes the flag
                // check makes a request, and every later one returns here.
                if (count >= MAX_HTTPS_LOAD_COUNT) {
                    return;
                }
                Log.d(TAG, "load bj https aws count:" + count);
                httpsLoading.set(true);
                httpsCount.set(count + 1);

                IpResultCallback callback = new IpResultCallback(false);
                ApiManager apiManager = ApiManager.getInstance();
                String url = UrlBuilder.staticIpsHttpsUrl(apiManager.getAppVersion());
                Log.d(TAG, "getSolriTecByHttps, url:" + url);
                resolveHost(url, callback);

                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public int getBjHttpCount() {
        return bjCount.get();
    }

    public int getHttpsCount() {
        return httpsCount.get();
    }

    public void fetchWhSolriTec() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (running.get()) {
                    return;
                }
                if (whLoading.get()) {
                    return;
                }

                // whCount is shared with getWhCount and is capped by the same MAX_LOAD_COUNT as
                // the bj http source.
                int count = whCount.get();
                if (count >= MAX_LOAD_COUNT) {
                    return;
                }
                Log.d(TAG, "load wh aws count:" + count);
                whLoading.set(true);
                whCount.set(count + 1);

                IpResultCallback callback = new IpResultCallback(false);
                ApiManager apiManager = ApiManager.getInstance();
                String url = UrlBuilder.staticIpsDatapostUrl(apiManager.getAppVersion());
                Log.d(TAG, "getWhSolriTec, url:" + url);
                resolveHost(url, callback);

                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public int getWhCount() {
        return whCount.get();
    }

    public AtomicInteger whCount = new AtomicInteger(0);
    /**
     * This runs on the calling thread; the fetch methods call it from the single SolriTecThread. The
     * callback may be null, and each path calls it at most once.
     */
    public final void resolveHost(final String url, IpResultCallback callback) {
        String result = null;
        boolean success = true;
        try {
            result = JsonHttpClient.getJson(url);

            // A null or empty body counts as failure, just like an exception, and sends the
            // request down the backup path.
            if(TextUtils.isEmpty(result)){
                success = false;
            }
        } catch (Exception e) {
            success = false;
        }

        // Direct request failed: retry through a backup host
        if(!success) {
            try {
                int pickCount=15;
                // Asks for 15 backup IPs and builds candidate URLs from them, but only the first
                // is tried. A null list returns without calling the callback. An empty list throws
                // on get(0) and ends in onError.
                List<String> uris = BackUpHostUrl.buildBackUpUrlsByPick(BackUpHostUrl.getBackUpIps(pickCount), url, pickCount);
                if(null == uris)return;

                String uri = uris.get(0);
                result = JsonHttpClient.getJsonFromBackupHost(url, uri, CONNECTION_TIMEOUT, READ_TIMEOUT);
                // Any backup response that doesn't throw counts as success here, and an empty body
                // is still reported through onError below.
                success = true;
            } catch (Exception e) {
                success = false;
            }
        }

        if (success) {
            if (TextUtils.isEmpty(result)) {
                if (null != callback) {
                    callback.onError("");
                }
            } else {
                if (null != callback) {
                    // A body starting with '<' is treated as markup rather than JSON and is
                    // reported with a user-facing message asking to restart the router.
                    if (result.startsWith("<")) {
                        callback.onError("当前网络异常，请重启路由器后再试");
                    } else {
                        callback.parseIps(url, result);
                    }
                }
            }
        } else {
            if (null != callback) {
                callback.onError("");
            }
        }
    }

    public void markRunning() {
        running.set(true);
    }

    /**
     * Clears only the per-source flags. The counters and running keep their values, so a source
     * that has reached its cap stays stopped.
     */
    public void resetLoadingFlags() {
        bjLoading.set(false);
        httpsLoading.set(false);
        whLoading.set(false);
    }
}
