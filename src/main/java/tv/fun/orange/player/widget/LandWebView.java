/*
 * Wraps a platform WebView that loads each distinct URL once and tells a LandWebCallBack when the
 * page is done or timed out. init() sets up the web settings, the page and chrome clients and the
 * WebViewHandler, so it must run before loadWebUrl. Each load starts a 10-second timeout. When
 * progress reaches 100, the timeout is cancelled and a finish message is sent 500 ms later, and
 * whichever fires calls onPageFinished(boolean). clearWebUrl drops pending messages, forgets the
 * last URL and clears cache, history and any proxy.
 */
package tv.fun.orange.player.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.solritec.BackUpHostUrl;
import app.core.util.WebViewProxyUtil;

import java.lang.ref.WeakReference;
import java.util.List;

import tv.fun.com.funnet.proxy.ProxyHost;

public class LandWebView extends WebView {
    public static final String TAG = "LandWebView";
    /**
     * Last URL passed to loadWebUrl; a repeat of it is ignored until clearWebUrl sets this back to
     * null.
     */
    public String preUrl;
    /**
     * The only message WebViewHandler acts on; it reports a normal, non-timeout finish.
     */
    public static final int MSG_CALL_FINISH = 1;
    /**
     * The timeout runnable and the handler read this field live, but init copies it into
     * MyWebViewClient, so a callback set after init gets no page start, finish or error events.
     */
    public LandWebCallBack landWebCallBack;
    public WebViewHandler webHandler;

    public void clearWebUrl() {
        preUrl = null;
        if (webHandler != null) {
            // Removing every pending callback and message first means neither the timeout nor a
            // delayed finish fires for the page being cleared.
            webHandler.removeCallbacksAndMessages(null);
        }
        stopLoading();
        getSettings().setJavaScriptEnabled(false);
        clearCache(true);
        clearHistory();
        freeMemory();
        removeAllViews();
        try {
            // The proxy is reset only while proxy mode is on; a failure here is printed and
            // ignored.
            if (ProxyHost.isProxyEnabled()) {
                WebViewProxyUtil.clearProxy(this, "tv.fun.orange.tinker.OrangeTinkerApplication");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public LandWebCallBack getLandWebCallBack() {
        return landWebCallBack;
    }

    public LandWebView(Context context) {
        this(context, null);
    }

    public LandWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LandWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Must run before loadWebUrl, which posts to webHandler directly. Calling it again replaces
     * both clients, keeps the existing handler and points its weak reference at this view.
     */
    public void init() {
        WebSettings webSettings = getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setSavePassword(false);
        // Fully transparent background (alpha 0), so whatever lies behind the view shows until the
        // page paints.
        setBackgroundColor(Color.argb(0, 0, 0, 0));

        try {
            // On API levels below 17 these three named interfaces are removed; any Throwable is
            // printed so setup carries on.
            if (Build.VERSION.SDK_INT < 17) {
                removeJavascriptInterface("searchBoxJavaBridge_");
                removeJavascriptInterface("accessibility");
                removeJavascriptInterface("accessibilityTraversal");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        setWebViewClient(new MyWebViewClient(landWebCallBack));
        // The chrome client gets its own callback, not landWebCallBack, so onProgressChanged and
        // onJsTimeout are never forwarded to the outside callback.
        setWebChromeClient(new MyWebChromeClient(new EmptyLandWebCallBack() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress 100 cancels the timeout and restarts a 500 ms finish timer; for
                // example, reports of 100 at t=0 and t=300 ms give one onPageFinished(false) at
                // t=800 ms.
                if (newProgress == 100) {
                    webHandler.removeCallbacks(loadTimeoutRunnable);
                    if (webHandler != null && webHandler.hasMessages(MSG_CALL_FINISH)) {
                        webHandler.removeMessages(MSG_CALL_FINISH);
                    }
                    webHandler.sendEmptyMessageDelayed(MSG_CALL_FINISH, 500);
                }
            }
        }));

        if (webHandler == null) {
            webHandler = new WebViewHandler();
        }
        webHandler.setViewRef(this);
    }

    // Reports a timed-out load when the page has not reached full progress in time
    public Runnable loadTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (landWebCallBack != null) {
                landWebCallBack.onPageFinished(true);
            }
        }
    };

    public void loadWebUrl(String url) {
        // Loads the URL unless it equals preUrl; a null preUrl lets any URL through.
        if (preUrl == null || !preUrl.equals(url)) {
            Log.d(TAG, "==开始加载web==" + url);
            preUrl = url;
            try {
                if (ProxyHost.isProxyEnabled()) {
                    // With proxying on, the host of the first proxy entry for the URL's host
                    // becomes the proxy on port 80. An empty list throws inside the try, so the
                    // page then loads without a proxy.
                    List<String> proxyUrls = ProxyHost.getProxyHosts(BackUpHostUrl.getHost(url));
                    String proxyUrl = BackUpHostUrl.getHost(proxyUrls.get(0));
                    WebViewProxyUtil.setProxy(this, proxyUrl, 80, "tv.fun.orange.tinker.OrangeTinkerApplication");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            loadUrl(url);

            // Starts the 10000 ms timeout that reports onPageFinished(true) unless progress 100
            // cancels it first.
            webHandler.postDelayed(loadTimeoutRunnable, 10000);
        }
    }

    /**
     * Created without a looper argument, so it runs on the looper of the thread that called init.
     * The weak reference keeps a queued message from holding the view in memory, and such a
     * message is dropped once the view is gone.
     */
    public static class WebViewHandler extends Handler {
        public WeakReference<LandWebView> viewRef;

        public void setViewRef(LandWebView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            if (viewRef != null && viewRef.get() != null) {
                switch (msg.what) {
                    case MSG_CALL_FINISH:
                        LandWebCallBack callBack = viewRef.get().landWebCallBack;
                        if (callBack != null) {
                            callBack.onPageFinished(false);
                        }
                        break;
                }
            }
        }

    }

    /**
     * Passes page start, finish and error events, after the default handling, to the callback
     * given at construction.
     */
    public static class MyWebViewClient extends WebViewClient {
        public LandWebCallBack callBack;

        public MyWebViewClient(LandWebCallBack callBack) {
            this.callBack = callBack;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (callBack != null) {
                callBack.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.d(TAG, "==MyWebViewClient onPageFinished");
            if (callBack != null) {
                callBack.onPageFinished(view, url);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Log.e(TAG, "MyWebViewClient, onReceivedError");
            if (callBack != null) {
                callBack.onReceivedError(view, errorCode, description, failingUrl);
            }
        }

    }

    /**
     * Forwards progress and JavaScript timeouts; onJsTimeout returns true whatever the callback
     * returns.
     */
    public static class MyWebChromeClient extends WebChromeClient {
        public LandWebCallBack callBack;

        public MyWebChromeClient(LandWebCallBack callBack) {
            this.callBack = callBack;
        }

        @Override
        public boolean onJsTimeout() {
            Log.d(TAG, "MyWebChromeClient onJsTimeout");
            if (callBack != null) {
                callBack.onJsTimeout();
            }
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            Log.d(TAG, "MyWebChromeClient onProgressChanged:" + newProgress);
            if (callBack != null) {
                callBack.onProgressChanged(view, newProgress);
            }
        }

    }

    /**
     * onPageFinished(WebView, String) comes from the page client, while onPageFinished(boolean)
     * comes from this view's timers, with true meaning the 10 s timeout fired first.
     */
    public interface LandWebCallBack {
        void onPageStarted(WebView view, String url, Bitmap favicon);

        void onPageFinished(WebView view, String url);

        void onPageFinished(boolean isTimeOut);

        boolean onJsTimeout();

        void onProgressChanged(WebView view, int newProgress);

        void onReceivedError(WebView view, int errorCode, String description, String failingUrl);
    }

    /**
     * No-op implementation whose onJsTimeout returns false, so subclasses override only what they
     * need.
     */
    public static class EmptyLandWebCallBack implements LandWebCallBack {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

        }

        @Override
        public void onPageFinished(WebView view, String url) {

        }

        @Override
        public void onPageFinished(boolean isTimeOut) {

        }

        @Override
        public boolean onJsTimeout() {
            return false;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

        }
    }

    /**
     * Takes effect at once for the timeout and finish reports, but reaches MyWebViewClient only if
     * set before init.
     */
    public void setLandWebCallBack(LandWebCallBack landWebCallBack) {
        this.landWebCallBack = landWebCallBack;
    }
}
