/*
 * Single shared holder of one WebView and the url last loaded in it. preload creates the view on
 * first use and loads the page into it.
 */
package tv.fun.orange.common.webview;

import android.webkit.WebView;

import app.core.GlobalApplication;

/** One web view, kept for the app, that loads a page ahead of time so it opens at once. */
public class PreloadWebView {
    public static final PreloadWebView INSTANCE = new PreloadWebView();
    public WebView webView;
    public String url;

    public static PreloadWebView getInstance() {
        return INSTANCE;
    }

    /** Loads url on the main thread in the kept web view. */
    public void preload(final String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        // WebView must be created and used on the main thread, hence the post. A later call
        // replaces both the page and url.
        GlobalApplication.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (webView == null) {
                    // Made with the application context, so the view is not tied to any activity.
                    webView = new WebView(GlobalApplication.getApplication());
                }
                PreloadWebView.this.url = url;
                webView.loadUrl(url);
            }
        });
    }
}
