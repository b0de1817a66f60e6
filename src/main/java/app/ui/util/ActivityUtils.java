/*
 * Small helpers that check Activity state and open a URL in the in-app WebViewActivity.
 */
package app.ui.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import tv.fun.orange.base.WebViewActivity;

public class ActivityUtils {

    public static boolean isActivityDestroyed(Activity activity) {
        // isDestroyed exists only from API 17, so older devices rely on the null and finishing
        // checks; && binds tighter than ||.
        return activity == null || activity.isFinishing() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed();
    }

    public static void openWebView(Context context, String url) {
        Log.d("ActivityUtils", "start inner WebViewActivity");
        startWebView(context, url, "");
    }

    public static void startWebView(Context context, String url, String title) {
        Intent intent = new Intent();
        // The URL goes in as a parsed Uri and the title as a String under these extra keys;
        // openWebView passes an empty title.
        intent.putExtra("fun.intent.extra.WEB_VIEW_URI", Uri.parse(url));
        intent.putExtra("fun.intent.extra.WEB_VIEW_TITLE", title);
        intent.setClass(context, WebViewActivity.class);
        context.startActivity(intent);
    }
}
