package tv.fun.orange.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common.device.StrategyConfig;
import app.core.GlobalApplication;
import tv.fun.orange.customize.DeviceStrategyImpl;

/** Web page: the page given by the intent is loaded under its title; a page of another scheme closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Before
    public void setUp() {
        if (StrategyConfig.strategy == null) {
            StrategyConfig.setStrategy(new DeviceStrategyImpl());
        }
        GlobalApplication.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void loadsTheGivenPage() {
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, page("http://127.0.0.1:9/help.html", "Help")).setup().get();
        assertEquals("http://127.0.0.1:9/help.html", shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals("Help", activity.titleView.getText().toString());
    }

    @Test
    public void closesOnAnUnsupportedScheme() {
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, page("ftp://127.0.0.1/x", null)).setup().get();
        assertTrue(activity.isFinishing());
    }

    private static Intent page(String url, String title) {
        return new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra(WebViewActivity.EXTRA_WEB_VIEW_URI, Uri.parse(url))
                .putExtra(WebViewActivity.EXTRA_WEB_VIEW_TITLE, title);
    }
}
