/*
 * Routes advert monitor URLs by provider. "admaster" and "miaozhen" go to the MMA tracker,
 * "yummiaozhen" to the Yun Miaozhen tracker with a plain HTTP fallback, and any other provider to
 * a retried GET. initMma must run before MMA events are sent, since sendExpose drops them until
 * initialized is set. The MMA config comes from the stored "advert_config" JSON, with a fixed URL
 * as fallback.
 */
package app.ad.manager;

import app.core.AppConfig;
import app.core.GlobalApplication;
import app.ad.net.HttpFetcher;

import mma.tracking.api.MmaTracker;
import mma.tracking.util.log.MmaConfig;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import miaozhen.sdk.tv.YunMiaozhenTracker;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

import tv.fun.advert.util.LogUtils;
import tv.fun.advert.util.SharePreferenceUtil;
import tv.fun.com.funnet.proxy.ProxyHost;

/**
 * Mma上报工具类
 */

public class MmaReporter {
    public static final int MMA_REPORT_CLICK = 0;
    public static final int MMA_REPORT_EXPOSE = 1;

    /**
     * Shared reporter; the context given when it is first created is the only one it keeps.
     */
    public static MmaReporter instance;
    /**
     * Held weakly so the reporter does not keep the context alive; methods return early once it is
     * cleared.
     */
    public WeakReference<Context> contextRef;
    /**
     * Cached MMA config; an empty value means it has not been loaded yet.
     */
    public String mmaConfig = "";
    public boolean initialized = false;

    public MmaReporter(Context context) {
        contextRef = new WeakReference<>(context);
    }

    public static MmaReporter obtain(Context context) {
        if (instance == null) {
            synchronized (MmaReporter.class) {
                instance = new MmaReporter(context);
            }
        }
        return instance;
    }

    /**
     * Returns the cached config if present. A parse failure leaves mmaConfig as it was, and a
     * missing "mma_config" field sets it to null, so the next call reads preferences again.
     */
    public final String loadMmaConfig() {
        if (!TextUtils.isEmpty(mmaConfig)) return mmaConfig;

        if (contextRef.get() == null) return null;

        String configStr = SharePreferenceUtil.getInstance(contextRef.get())
                .getShareString("advert_config");

        if (TextUtils.isEmpty(configStr)) return null;

        Exception exception = null;
        try {
            JSONObject json = JSON.parseObject(configStr);
            mmaConfig = json.getString("mma_config");
        } catch (Exception e) {
            exception = e;
        }

        if (exception != null) {
            exception.printStackTrace();
        }

        return mmaConfig;
    }

    public void initMma() {
        String config = loadMmaConfig();

        // A null or empty config falls back to the fixed URL, so config is never null past this
        // point.
        if (TextUtils.isEmpty(config)) {
            config = "http://content.vendor.example/home/app/sdkconfig.xml";
        }

        if (config != null && GlobalApplication.getApplication() != null) {
            LogUtils.d("initMma");
            if (AppConfig.debugEnabled) {
                MmaConfig.setDebug(true);
                MmaTracker.getInstance().setLogState(true);
            }

            MmaTracker.getInstance().init(GlobalApplication.getApplication(), config);
            // Only set when the application exists; until then sendExpose silently drops MMA
            // events.
            initialized = true;
        }
    }

    /**
     * Sends the pixel through the Yun Miaozhen SDK. Only if that throws does it open a plain
     * connection to the URL instead.
     */
    public final void sendPixel(String url) {

        if (contextRef.get() == null) return;

        try {
            YunMiaozhenTracker.sendRequest(contextRef.get().getApplicationContext(), url);
        } catch (Exception e) {
            LogUtils.e("unhandled exception happened");
            HttpURLConnection connection = null;
            try {
                URL text = new URL(url);
                if (ProxyHost.isProxyEnabled()) {
                    connection = ProxyHost.getProxyConnection(url);
                } else {
                    connection = (HttpURLConnection) text.openConnection();
                }
                if (connection != null) {
                    connection.setUseCaches(false);
                    connection.setInstanceFollowRedirects(true);
                    // The request is only connected, never read; the open itself counts as the
                    // hit.
                    connection.connect();
                }
            } catch (Exception e1) {
                LogUtils.e(e1.toString());
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    }

    /**
     * provider must be non-null, because equals is called on it; the callers in AdDeliveryManager
     * skip empty providers.
     */
    public void reportTo(String moniUrl, String provider, int action, View view) {
        if (provider.equals("admaster") || provider.equals("miaozhen")) {
            LogUtils.d("Request by admaster sdk!");
            sendExpose(moniUrl, action, view);
        } else if (provider.equals("yummiaozhen")) {
            LogUtils.d("Request by yun miaozhen sdk tv 1.1!");
            sendPixel(moniUrl);
        } else {
            HttpFetcher.requestWithRetry(moniUrl);
        }
    }

    public final void sendExpose(String monitor, int action, View adview) {
        LogUtils.d("sendExposeMsg");
        if (initialized) {
            LogUtils.d("sendExposeMsg1");
            // 0 means a click. Any other value, not just 1, is treated as an exposure.
            switch (action) {
                case MMA_REPORT_CLICK:
                    MmaTracker.getInstance().onClick(monitor);
                    break;
                case MMA_REPORT_EXPOSE:
                default:
                    MmaTracker.getInstance().onExpose(monitor, adview, 1);
                    break;
            }
        }
    }
}
