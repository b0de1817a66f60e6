/*
 * Holds, process-wide, the values requests carry (package name, version, MAC), an image disk cache
 * and one shared OkHttp client with 10-second connect and read timeouts. Every init call replaces
 * the identity values, but the cache is made only by the first call that passes a directory.
 * requestJson builds a GET or a form POST and, when the backup address is on, sends it there. It
 * runs the call synchronously and turns every failure into null, so it must run off the main
 * thread; RequestClient calls it on a common thread.
 */
package api;

import android.util.Log;

import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;

import java.io.File;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import tv.fun.com.funnet.proxy.ProxyHost;

/**
 * The app's API client settings: package name, version and MAC that requests carry, the image disk
 * cache, and a plain JSON request.
 */
public class ApiManager {
    public static final String TAG = "ApiManager";
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    public static volatile ApiManager instance;

    public String packageName = "";
    public String appVersion = "";
    public String mac = "";
    public DiskCache diskCache;
    public final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build();

    public static ApiManager getInstance() {
        // The outer check skips the lock once the instance exists; the inner check, under the
        // lock, keeps two racing threads from both creating one.
        if (instance == null) {
            synchronized (ApiManager.class) {
                if (instance == null) {
                    instance = new ApiManager();
                }
            }
        }
        return instance;
    }

    public void init(String packageName, String appVersion, String mac, File cacheDir, long maxCacheSize) {
        this.packageName = packageName;
        this.appVersion = appVersion;
        this.mac = mac;
        // Later calls with another directory or size keep the first cache.
        if (cacheDir != null && diskCache == null) {
            diskCache = DiskLruCacheWrapper.create(cacheDir, maxCacheSize);
        }
    }

    public DiskCache getDiskCache() {
        return diskCache;
    }

    /** The version that requests carry. */
    public String getToken() {
        // Same value as getAppVersion.
        return appVersion;
    }

    /** The package name that requests carry. */
    public String getHost() {
        return packageName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getMac() {
        return mac;
    }

    /** GETs url, or POSTs params as a form when there are any; the body of a 2xx answer, else null. */
    public String requestJson(String url, Map<String, String> params) {
        Request.Builder builder = new Request.Builder();
        // Null or empty params add no body, so the builder's default GET is sent.
        if (params != null && !params.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                // A null value is sent as an empty field.
                form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
            builder.post(form.build());
        }
        try {
            // with the backup address on, the request goes there and names its host in a header,
            // as ProxyHost.getProxyConnection does
            if (ProxyHost.isProxyEnabled()) {
                // A malformed url throws here and the catch below returns null.
                URL origin = new URL(url);
                builder.header("Host", origin.getHost()).header("TV_BACKUP", "FUN_TV");
                // The backup url is the first backup entry for the host, followed by getFile's
                // path and query, so ".../x?y=1" keeps "/x?y=1". An empty backup list throws and
                // is caught as a bad url.
                url = ProxyHost.getProxyHosts(origin.getHost()).get(0) + origin.getFile();
            }
            builder.url(url);
        } catch (Exception e) {
            Log.w(TAG, "bad url: " + url + ", " + e);
            return null;
        }
        // try-with-resources closes the response. A non-2xx answer or a missing body gives null,
        // and network errors are logged and give null.
        try (Response response = client.newCall(builder.build()).execute()) {
            return response.isSuccessful() && response.body() != null ? response.body().string() : null;
        } catch (Exception e) {
            Log.w(TAG, "request failed: " + url + ", " + e);
            return null;
        }
    }
}
