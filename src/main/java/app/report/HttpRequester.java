/*
 * Sends asynchronous GET requests through one OkHttp client with redirects turned off. get builds
 * a request, applyHeaders turns the caller's header map and any matching cookies into headers and
 * then lays the shared RequestHeaders defaults over them, and execute enqueues the call with the
 * caller's callback. getInstance lazily creates one shared instance, although the constructor is
 * public.
 */
package app.report;

import android.text.TextUtils;

import android.support.annotation.NonNull;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import okhttp3.Callback;

import java.util.Map;
import java.util.Set;

public class HttpRequester {

    public final OkHttpClient client;

    public static HttpRequester instance;

    public RequestHeaders headers;

    /**
     * Locking on the class object means the lazy creation happens once, even when threads race.
     */
    public static HttpRequester getInstance() {
        synchronized (HttpRequester.class) {
            if (instance == null) {
                instance = new HttpRequester();
            }
            return instance;
        }
    }

    public HttpRequester() {
        headers = new RequestHeaders();
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Both plain and HTTP-to-HTTPS redirects are disabled, so a 3xx response reaches the
        // callback unchanged.
        builder.followRedirects(false);
        builder.followSslRedirects(false);
        client = builder.build();

    }

    public final void applyHeaders(@NonNull String url, @NonNull Request.Builder builder, Map<String, String> params) {
        // A null or empty map skips everything, including the cookie and the default Accept
        // headers.
        if (params != null && !params.isEmpty()) {
            String cookie = CookieHelper.getCookieHeader(url + "");
            if (!TextUtils.isEmpty(cookie)) {
                // Writes into the caller's map, so the map must be mutable; an existing Cookie
                // entry is replaced and stays visible to the caller.
                params.put("Cookie", cookie);
            }
            final Headers.Builder headerBuilder = new Headers.Builder();

            Set<String> keySet = params.keySet();
            for (String name : keySet) {
                headerBuilder.add(name, params.get(name));
            }
            // headers() replaces any headers already set on the Request.Builder.
            builder.headers(headerBuilder.build());
            // applyTo uses header(), which replaces, so non-empty defaults override same-named
            // entries from the map.
            headers.applyTo(builder);
        }
    }


    public void get(@NonNull String url, Map<String, String> headers, Callback callback) {
        final Request.Builder builder = new Request.Builder();
        builder.url(url);
        applyHeaders(url, builder, headers);
        execute(builder, callback);
    }

    public final void execute(@NonNull Request.Builder builder, Callback callback) {
        final Request request = builder.build();
        synchronized (client) {
            // enqueue returns at once, and the callback runs later on OkHttp's dispatcher thread.
            client.newCall(request).enqueue(callback);
        }
    }

    /**
     * Defaults that applyTo reads under the instance lock; null or empty fields are skipped.
     */
    public static class RequestHeaders {
        public String accept;
        public String acceptEncoding;
        public String acceptLanguage;

        public synchronized void applyTo(@NonNull Request.Builder builder) {
            if (!TextUtils.isEmpty(accept)) {
                builder.header("Accept", accept);
            }
            if (!TextUtils.isEmpty(acceptEncoding)) {
                builder.header("Accept-Encoding", acceptEncoding);
            }
            if (!TextUtils.isEmpty(acceptLanguage)) {
                builder.header("Accept-Language", acceptLanguage);
            }
        }
    }
}
