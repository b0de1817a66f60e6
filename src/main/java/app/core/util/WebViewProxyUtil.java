/*
 * Each setter or remover changes the four JVM-wide proxy properties first and only then calls
 * notifyProxyChanged, so listeners hear of the change after the new values are in place. The
 * WebView argument serves only for its context. The boolean result says whether the receiver walk
 * finished without an exception, not whether any receiver was found.
 */
package app.core.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Proxy;
import android.util.ArrayMap;
import android.util.Log;
import android.webkit.WebView;

import java.lang.reflect.Field;

/**
 * Points the WebViews of the app at an HTTP proxy: sets the JVM proxy properties, then tells the
 * WebView's proxy-change receivers, which sit in the LoadedApk of the named Application class.
 */
public class WebViewProxyUtil {
    public static final String TAG = "WebViewProxyUtil";

    /**
     * Uses the same host and port for both http and https, and as system properties they hold for
     * the whole process.
     */
    public static boolean setProxy(WebView webView, String host, int port, String applicationClassName) {
        System.setProperty("http.proxyHost", host);
        System.setProperty("http.proxyPort", String.valueOf(port));
        System.setProperty("https.proxyHost", host);
        System.setProperty("https.proxyPort", String.valueOf(port));
        return notifyProxyChanged(webView.getContext(), applicationClassName);
    }

    public static boolean removeProxy(WebView webView, String applicationClassName) {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
        return notifyProxyChanged(webView.getContext(), applicationClassName);
    }

    public static boolean clearProxy(WebView webView, String applicationClassName) {
        return removeProxy(webView, applicationClassName);
    }

    /**
     * Reads the application object's mLoadedApk field, then that object's mReceivers map, a map of
     * maps whose inner keys are the registered receivers. Each receiver whose class name contains
     * ProxyChangeListener is called with a PROXY_CHANGE_ACTION intent that has no extras. Any
     * failure, such as an unknown class name or a missing field, is logged and gives false.
     */
    public static boolean notifyProxyChanged(Context context, String applicationClassName) {
        try {
            Context app = context.getApplicationContext();
            Class<?> applicationClass = Class.forName(applicationClassName);
            Field loadedApkField = applicationClass.getField("mLoadedApk");
            loadedApkField.setAccessible(true);
            Object loadedApk = loadedApkField.get(app);
            Field receiversField = loadedApk.getClass().getDeclaredField("mReceivers");
            receiversField.setAccessible(true);
            ArrayMap<?, ?> receivers = (ArrayMap<?, ?>) receiversField.get(loadedApk);
            for (Object receiverMap : receivers.values()) {
                for (Object receiver : ((ArrayMap<?, ?>) receiverMap).keySet()) {
                    // A substring match, so any receiver class whose name includes it is called,
                    // and onReceive runs directly on the calling thread.
                    if (receiver.getClass().getName().contains("ProxyChangeListener")) {
                        ((BroadcastReceiver) receiver).onReceive(app, new Intent(Proxy.PROXY_CHANGE_ACTION));
                    }
                }
            }
            return true;
        } catch (Exception e) {
            Log.w(TAG, "proxy change not delivered: " + e);
            return false;
        }
    }
}
