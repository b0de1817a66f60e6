/*
 * Shows one web page in a full-screen WebView inside an activity. onCreate runs a fixed sequence.
 * bindViews looks up the layout's views. configureWebView sets the script and storage options and
 * installs the two nested clients. loadIntentUrl reads the address and title from the launching
 * Intent, finishes on an empty or non-web address, optionally routes traffic through a proxy, then
 * starts the load. While the page runs, WebChromeCallback drives the progress bar and relays
 * console output to the log, and WebPageClient keeps every navigation inside this WebView.
 * onDestroy detaches both clients and removes the proxy.
 */
package tv.fun.orange.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import app.partner.AppType;
import app.core.GlobalApplication;
import app.core.util.WebViewProxyUtil;
import app.nav.PageRouter;
import app.solritec.BackUpHostUrl;

import tv.fun.com.funnet.proxy.ProxyHost;
import tv.fun.orange.utils.BackgroundHelper;

public class WebViewActivity extends BaseUMActivity {
    private static final String TAG = "WebViewActivity";
    /**
     * Assigned in bindViews; configureWebView, loadIntentUrl, onKeyDown and onDestroy all
     * dereference it without a null check, so bindViews must run first.
     */
    public WebView webView;
    public ProgressBar progressBar;
    public LinearLayout titleLayout;
    public TextView titleView;
    public LinearLayout rootLayout;
    /**
     * Orange Intent中的WebView Uri
     */
    public static final String EXTRA_WEB_VIEW_URI = "fun.intent.extra.WEB_VIEW_URI";
    /**
     * Optional title extra; when it is absent or empty, loadIntentUrl hides the whole title row
     * rather than showing blank text.
     */
    public static final String EXTRA_WEB_VIEW_TITLE = "fun.intent.extra.WEB_VIEW_TITLE";

    /**
     * 加载View
     */
    public void bindViews() {
        // findViewById only finds these views after setContentView has inflated activity_web_view,
        // which is why onCreate calls this method right after it.
        webView = (WebView) findViewById(R.id.web_view);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        titleLayout = (LinearLayout) findViewById(R.id.web_title_layout);
        titleView = (TextView) findViewById(R.id.web_title);
        rootLayout = (LinearLayout) findViewById(R.id.web_root);
        // In the child variant the bar is hidden here, and onProgressChanged never makes it
        // visible again, so no loading bar appears at all.
        if (AppType.isOrangeChild()){
            rootLayout.setBackgroundColor(getResources().getColor(R.color.web_bg_color));
            progressBar.setVisibility(View.GONE);
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public final void configureWebView() {
        // Called from onCreate between bindViews and loadIntentUrl, so these options and both
        // clients are in place before the first page is requested.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportZoom(false);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        Log.d(TAG, "user agent:" + settings.getUserAgentString());
        // Support Large Screen
        settings.setUseWideViewPort(true);
        // Support ZoomOut Render Mode
        settings.setLoadWithOverviewMode(true);

        WebPageClient pageClient = new WebPageClient();
        webView.setWebViewClient(pageClient);

        WebChromeCallback callback = new WebChromeCallback();
        webView.setWebChromeClient(callback);
        // A transparent WebView lets the window background that onCreate takes from
        // BackgroundHelper show through until the page paints its own.
        webView.setBackgroundColor(getResources().getColor(R.color.transparent));
    }

    /**
     * 加载Orange Intent中的WebView Uri，并进行相关的容错处理。
     */
    public final void loadIntentUrl() {
        Intent intent = getIntent();
        // The Parcelable Uri extra wins; the string under PageRouter's key is parsed only when the
        // Uri extra is missing, so a caller that sets both gets the Uri.
        Uri uri = intent.getParcelableExtra(EXTRA_WEB_VIEW_URI);
        if (uri == null && intent.hasExtra(PageRouter.PAGE_WEBVIEW_KEY_URL)) {
            uri = Uri.parse(intent.getStringExtra(PageRouter.PAGE_WEBVIEW_KEY_URL));
        }
        String title = intent.getStringExtra(EXTRA_WEB_VIEW_TITLE);
        if (TextUtils.isEmpty(title)) {
            titleLayout.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }
        // Each failure path shows a toast, finishes the activity and returns, so nothing below
        // runs on a finishing activity.
        if (uri == null) {
            Log.e(TAG, "WebView Uri is null");
            GlobalApplication.getInstance().showToast(R.string.empty_url);
            finish();
            return;
        }
        String url = uri.toString();
        if (TextUtils.isEmpty(url)) {
            Log.e(TAG, "WebView url is null");
            GlobalApplication.getInstance().showToast(R.string.empty_url);
            finish();
            return;
        }
        Log.d(TAG, "WebView url is :" + uri);
        String scheme = uri.getScheme();
        if (!"file".equalsIgnoreCase(scheme)
                && !"http".equalsIgnoreCase(scheme)
                && !"https".equalsIgnoreCase(scheme)) {
            Log.e(TAG, "WebView invalid url ");
            GlobalApplication.getInstance().showToast(R.string.invalid_url);
            finish();
            return;
        }
        // Set Proxy Before Loading Url
        try {
            // Set before loadUrl so the first request already goes through it. The first entry
            // ProxyHost returns for the page's host is cut down to a host name and used on port
            // 80; onDestroy passes the same final argument to removeProxy.
            if (ProxyHost.isProxyEnabled()) {
                List<String> hosts = ProxyHost.getProxyHosts(BackUpHostUrl.getHost(url));
                String proxyHost = hosts.get(0);
                WebViewProxyUtil.setProxy(webView, BackUpHostUrl.getHost(proxyHost), 80, "tv.fun.orange.tinker.OrangeTinkerApplication");
            }
        } catch (Exception e) {
            // Any failure here is only logged, including an empty host list that makes get(0)
            // throw, and the page then loads without a proxy being set.
            e.printStackTrace();
        }
        webView.loadUrl(url);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(BackgroundHelper.getDefaultBackground(this));
        setContentView(R.layout.activity_web_view);
        // Order matters: bindViews fills the fields, configureWebView needs webView, and
        // loadIntentUrl needs the title views and the installed clients.
        bindViews();
        configureWebView();
        loadIntentUrl();
    }

    @Override
    public void onDestroy() {
        // Remove Callback Before on destroy
        webView.setWebViewClient(null);
        webView.setWebChromeClient(null);
        // Remove Proxy
        try {
            // Failures are only logged, so super.onDestroy always runs.
            if (ProxyHost.isProxyEnabled()) {
                WebViewProxyUtil.removeProxy(webView, "tv.fun.orange.tinker.OrangeTinkerApplication");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the page's own history; only when there is no earlier page does it fall
        // through to the default handling, which closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Used by WebChromeCallback; it reads the public field, so it returns null before bindViews
     * has run.
     */
    public static ProgressBar getProgressBar(WebViewActivity activity){
        return activity.progressBar;
    }

    public class WebChromeCallback extends WebChromeClient {

        @Override
        public void onCloseWindow(WebView window) {
            super.onCloseWindow(window);
            // A page-initiated window close ends the whole activity, not just the page.
            finish();
        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.FROYO)
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            // Maps console levels onto log levels: DEBUG to d, LOG and TIP to i, WARNING to w,
            // ERROR to e. Returning true marks every message as handled, so a level not listed is
            // dropped without any output.
            if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.DEBUG) {
                Log.d(TAG, String.format("%s -- From line %s of %s",
                        consoleMessage.message(), consoleMessage.lineNumber(), consoleMessage.sourceId()));
            } else if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.LOG || consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.TIP) {
                Log.i(TAG, String.format("%s -- From line %s of %s",
                        consoleMessage.message(), consoleMessage.lineNumber(), consoleMessage.sourceId()));
            } else if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.WARNING) {
                Log.w(TAG, String.format("%s -- From line %s of %s",
                        consoleMessage.message(), consoleMessage.lineNumber(), consoleMessage.sourceId()));
            } else if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
                Log.e(TAG, String.format("%s -- From line %s of %s",
                        consoleMessage.message(), consoleMessage.lineNumber(), consoleMessage.sourceId()));
            }
            return true;
        }

        @Override
        public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
            return super.onJsAlert(webView, s, s1, jsResult);
        }

        @Override
        public boolean onJsBeforeUnload(WebView webView, String s, String s1, JsResult jsResult) {
            return super.onJsBeforeUnload(webView, s, s1, jsResult);
        }

        @Override
        public boolean onJsConfirm(WebView webView, String s, String s1, JsResult jsResult) {
            return super.onJsConfirm(webView, s, s1, jsResult);
        }

        @Override
        public boolean onJsPrompt(WebView webView, String s, String s1, String s2, JsPromptResult jsPromptResult) {
            return super.onJsPrompt(webView, s, s1, s2, jsPromptResult);
        }

        @Override
        public void onProgressChanged(WebView webView, int i) {
            super.onProgressChanged(webView, i);
            // Progress runs from 0 to 100. For example, 40 sets the bar to 40 and shows it unless
            // this is the child variant, and 100 hides it. A load that never reports 100 leaves
            // the bar showing.
            if(getProgressBar(WebViewActivity.this) != null){
                getProgressBar(WebViewActivity.this).setProgress(i);
                if (i != 100) {
                    if(!AppType.isOrangeChild()){
                        getProgressBar(WebViewActivity.this).setVisibility(View.VISIBLE);
                    }
                } else {
                    getProgressBar(WebViewActivity.this).setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onReceivedTitle(WebView webView, String s) {
            super.onReceivedTitle(webView, s);
        }
    }


    public class WebPageClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every navigation a page starts, whatever its scheme, loads in this same WebView;
            // returning true keeps the system from handing it to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Stops the failed load and shows a toast; the activity stays open on whatever had
            // already rendered.
            view.stopLoading();
            GlobalApplication.getInstance().showToast(R.string.url_load_error);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }
}
