/*
 * Holds one process-wide Retrofit instance for the upgrade service. init builds an OkHttp client
 * with fixed timeouts and, when proxying is enabled, an interceptor that reroutes requests; it
 * then wires that client to JSON conversion and RxJava 2 call adapters. create must only be called
 * after init, because retrofit is a static field that only init assigns. A second init replaces it
 * for later create calls.
 */
package app.upgrade;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import tv.fun.appupgrade.AppUpgrade;
import tv.fun.com.funnet.proxy.ProxyHost;

public class ApiClient {
    public static Retrofit retrofit;
    
    public static ApiClient instance;
    public static ApiClient getInstance(){
        if(instance == null){
            synchronized (ApiClient.class){
                if(instance == null){
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * Returns a Retrofit implementation of the given service interface, built on whichever client
     * init last configured.
     */
    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
    public void init(AppUpgrade.UpgradeConfig upgradeConfig) {
        OkHttpClient defSampleClient = new OkHttpClient();
        OkHttpClient.Builder builder = defSampleClient.newBuilder();
        // Connect attempts give up after 10 seconds, and each read gives up after 5 seconds
        // without data.
        builder.connectTimeout(10L, TimeUnit.SECONDS);
        builder.readTimeout(5L, TimeUnit.SECONDS);
        // The proxy check happens once, at init time, so enabling proxying later has no effect
        // until init runs again.
        if(ProxyHost.isProxyEnabled()){
            builder.addInterceptor(new Interceptor(){
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    // Proxy entries are looked up by the original host; with none, the request
                    // passes through unchanged.
                    String host = request.url().host();
                    List<String> proxyUrl = (List<String>) ProxyHost.getProxyHosts(host);
                    if(proxyUrl == null || proxyUrl.size() <= 0){
                        return chain.proceed(request);
                    }

                    // Only the first proxy entry is used: its scheme, host and port replace the
                    // original ones, and the path stays the same.
                    String redirectUrl = proxyUrl.get(0);
                    HttpUrl proxyBase = HttpUrl.parse(redirectUrl);

                    // Only scheme, host and port change, while path and query stay. Example: a
                    // request to host A on path /p, with an entry whose host is B and port 8080,
                    // goes to B:8080/p. If the entry names no port, OkHttp uses the scheme's
                    // default port.
                    HttpUrl httpUrl = request.url().newBuilder()
                            .scheme(proxyBase.scheme())
                            .host(proxyBase.host())
                            .port(proxyBase.port())
                            .build();
                    // Sets the Host header to the original host name, so the receiving server
                    // still sees the host the request was meant for.
                    Request proxy = request.newBuilder()
                            .url(httpUrl)
                            .header("Host",host)
                            .build();
                    return chain.proceed(proxy);
                }
            });
        }
        OkHttpClient defaultSimpleClient = builder.build();
        
        // Retrofit requires a base URL, and relative paths in service interfaces resolve against
        // this fixed one.
        retrofit = new Retrofit.Builder()
                .baseUrl("http://www.test.com")
                .client(defaultSimpleClient)
                .addConverterFactory(JsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
