/*
 * Opens VerticalRetrieveActivity with a filter url and a title against a local server whose
 * retrieve path answers with an empty list. It checks that the loading bar gives way to the stub
 * view, and that the stub's reload button is shown and holds the remote's focus. The server is
 * started once for the class and stopped after it.
 */
package tv.fun.orange.ui.retrieve;

import static testsupport.LocalContent.reply;
import static testsupport.LocalContent.waitForClock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import testsupport.HomeScreen;
import tv.fun.orange.commonres.dialog.LoadingBar;

/**
 * Retrieve by filters (portrait): an answer with no videos leaves nothing to list, so once the
 * loading times out the screen offers its reload view. (The listed videos are played in
 * PlaybackScreensTest, which opens this screen the same way.)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class VerticalRetrieveActivityTest {
    private static HttpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = HomeScreen.newServer();
        // Every retrieve request, whatever its query, gets retCode 200 with an empty data array,
        // so there is no video to list.
        server.createContext("/retrieve", exchange -> {
            reply(exchange, "{\"retCode\":\"200\",\"data\":[]}");
        });
        HomeScreen.serve(server);
    }

    @AfterClass
    public static void stopServer() {
        HomeScreen.stop(server);
    }

    @Test
    public void anEmptyAnswerEndsInTheReloadView() throws Exception {
        // Out of touch mode, the reload button can take focus from the key-driven focus search,
        // which the last assertion needs.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerticalRetrieveActivity.class)
                .putExtra(VerticalRetrieveActivity.INTENT_URL, "http://content.example/retrieve?tag=5")
                .putExtra(VerticalRetrieveActivity.INTENT_TITLE, "Cats");
        // windowFocusChanged(true) gives the window focus as a foreground screen has it; without
        // it no view reports isFocused.
        final VerticalRetrieveActivity activity = Robolectric.buildActivity(VerticalRetrieveActivity.class, intent)
                .setup().visible().windowFocusChanged(true).get();
        // The bar is up as soon as setup ends, before the empty answer is handled.
        assertTrue(LoadingBar.getInstance().isShowing());

        // reloadButton is set only once the stub has been inflated, so a non-null value marks the
        // end of loading.
        waitForClock(() -> activity.reloadButton != null);
        assertFalse(LoadingBar.getInstance().isShowing());
        assertEquals(View.VISIBLE, activity.stubView.getVisibility());
        assertTrue(activity.reloadButton.isShown());
        assertTrue("the remote is on the reload button", activity.reloadButton.isFocused());
        HomeScreen.snapshot(activity, "target/vertical_retrieve_reload.png");
    }
}
