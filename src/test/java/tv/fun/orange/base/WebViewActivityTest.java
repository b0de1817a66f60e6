/*
 * Checks two outcomes of the web page screen. An item with the html action template opens its URL
 * in the screen's WebView, and a URI with an unsupported scheme such as ftp makes the screen
 * finish during setup.
 */
package tv.fun.orange.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.HomeScreen;
import tv.fun.orange.media.bean.MediaExtend;

/** Web page: an html item opens its page; a page of another scheme closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void anHtmlItemOpensItsPage() {
        MediaExtend item = new MediaExtend();
        item.setAction_template("html");
        // The address is only compared with what the WebView was told to load; the test does not
        // need a server to answer it.
        item.setUrl("http://127.0.0.1:9/act.html");
        WebViewActivity activity = HomeScreen.open(item, WebViewActivity.class);
        // The shadow records the last URL passed to the WebView, so nothing has to be fetched for
        // this check.
        assertEquals("http://127.0.0.1:9/act.html", shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void closesOnAnUnsupportedScheme() {
        // The screen finishes itself already during setup when the scheme is ftp.
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, page("ftp://127.0.0.1/x")).setup().get();
        assertTrue(activity.isFinishing());
    }

    /**
     * Passes the page as a Uri extra under the screen's own key, which is the input the screen
     * reads.
     */
    private static Intent page(String url) {
        return new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra(WebViewActivity.EXTRA_WEB_VIEW_URI, Uri.parse(url));
    }
}
