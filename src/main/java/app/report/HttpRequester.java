package app.report;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import b.h.d.a.b.a.l;
import b.h.d.a.b.a.n;
import b.h.d.a.b.a.p;

import com.funshion.toolkits.android.thirdparty.okhttp3.Callback;

import java.util.Map;
import java.util.Set;

public class HttpRequester {

    public final n client;

    public static HttpRequester instance;

    public RequestHeaders headers;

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
        final n.b_2 builder = new n.b_2();
        builder.c(false);
        builder.d(false);
        client = builder.a();

    }

    public final void applyHeaders(@NonNull String url, @NonNull p.a_2 builder, Map<String, String> params) {
        if (params != null && !params.isEmpty()) {
            String cookie = CookieHelper.getCookieHeader(url + "");
            if (!TextUtils.isEmpty(cookie)) {
                params.put("Cookie", cookie);
            }
            final l.a_2 headerBuilder = new l.a_2();

            Set<String> keySet = params.keySet();
            for (String name : keySet) {
                headerBuilder.a(name, params.get(name));
            }
            builder.d(headerBuilder.d());
            headers.applyTo(builder);
        }
    }


    public void get(@NonNull String url, Map<String, String> headers, com.funshion.toolkits.android.thirdparty.okhttp3.Callback callback) {
        final p.a_2 builder = new p.a_2();
        builder.h(url);
        applyHeaders(url, builder, headers);
        execute(builder, callback);
    }

    public final void execute(@NonNull p.a_2 builder, com.funshion.toolkits.android.thirdparty.okhttp3.Callback callback) {
        final p request = builder.b();
        synchronized (client) {
            client.p(request).enqueue(callback);
        }
    }

    public static class RequestHeaders {
        public String accept;
        public String acceptEncoding;
        public String acceptLanguage;

        public synchronized void applyTo(@NonNull p.a_2 builder) {
            if (!TextUtils.isEmpty(accept)) {
                builder.c("Accept", accept);
            }
            if (!TextUtils.isEmpty(acceptEncoding)) {
                builder.c("Accept-Encoding", acceptEncoding);
            }
            if (!TextUtils.isEmpty(acceptLanguage)) {
                builder.c("Accept-Language", acceptLanguage);
            }
        }
    }
}
