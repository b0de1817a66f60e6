/*
 * Starts the home screen on first launch, drives the consent dialog with D-pad keys to its privacy
 * link, and checks which screen the link opens and what that screen loads. Both tests share
 * openPrivacyLink and assertShows; the second switches AppConfig.flavor, which the After method
 * puts back so later tests see the regular build.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import app.core.AppConfig;
import testsupport.HomeScreen;
import tv.fun.orange.R;
import tv.fun.orange.base.WebViewActivity;
import tv.fun.orange.ui.home.HomeActivity;
import tv.fun.orange.ui.setting.PrivacyPolicyActivity;

/** The consent dialog's privacy link opens the bundled privacy policy page: in a web page screen, or the child build's own screen. */
@RunWith(RobolectricTestRunner.class)
public class PolicyProtocolDialogTest {
    /**
     * The asset URL both screens must load; its last segment names the file assertShows opens from
     * the assets.
     */
    private static final String PAGE = "file:///android_asset/PrivacyPolicy.htm";

    @After
    public void regularBuild() {
        AppConfig.flavor = "orange";
    }

    @Test
    public void privacyLinkOpensThePolicyPage() throws Exception {
        Intent opened = openPrivacyLink();
        // The regular flavor opens the generic web page screen.
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, opened).setup().get();
        assertShows(shadowOf(page.webView).getLastLoadedUrl());
        // The page's title must be the privacy policy setting's string.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.setting_item_privacy_policy), page.titleView.getText().toString());
    }

    @Test
    public void childBuildShowsThePolicyPageOnItsOwnScreen() throws Exception {
        // Set before openPrivacyLink so the dialog's click sees the child flavor.
        AppConfig.flavor = "orangechildren";
        Intent opened = openPrivacyLink();
        assertEquals(PrivacyPolicyActivity.class.getName(), opened.getComponent().getClassName());
        PrivacyPolicyActivity page = Robolectric.buildActivity(PrivacyPolicyActivity.class, opened).setup().get();
        assertShows(shadowOf(page.webView).getLastLoadedUrl());
    }

    /** First start: the launcher screen asks for consent; the remote moves to the privacy link and presses OK. */
    private static Intent openPrivacyLink() {
        // Out of touch mode, views take focus from D-pad keys as on a TV remote.
        ShadowInstrumentation.getInstrumentation().setInTouchMode(false);
        Activity home = Robolectric.buildActivity(HomeActivity.class, HomeScreen.launchIntent()).setup().get();
        // The consent dialog is the last dialog shown while the home screen starts.
        PolicyProtocolDialog dialog = (PolicyProtocolDialog) ShadowDialog.getLatestDialog();
        // Up, then right, each pressed only while the link is not yet focused, so the walk stops
        // as soon as focus lands on it.
        for (int key : new int[]{KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_RIGHT}) {
            if (!dialog.privacyPolicyView.isFocused()) {
                HomeScreen.key(dialog.getWindow(), key);
            }
        }
        assertTrue(dialog.privacyPolicyView.isFocused());
        // Centre presses the focused link; the screen it starts is recorded on the home activity's
        // shadow.
        HomeScreen.key(dialog.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);
        return shadowOf(home).getNextStartedActivity();
    }

    /** The screen loaded the privacy policy page, which the app's assets hold. */
    private static void assertShows(String url) throws Exception {
        assertEquals(PAGE, url);
        // The asset is opened by the URL's last path segment to show that the page ships with the
        // app.
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(Uri.parse(url).getLastPathSegment())) {
            // An h1 heading marks real page content rather than an empty file.
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>"));
        }
    }
}
