/*
 * Drives the retrieve screen against a local HTTP server. The item URL's path /tabs returns a
 * two-tab strip, and each tab's list URL path /rlist returns the same two mplay cards. The single
 * test opens the screen through HomeScreen.open and waits for the list adapter to fill. It then
 * checks the selected tab and the gap between tab titles. Finally it focuses the first card in
 * D-pad mode and presses OK to see which media intent was started.
 */
package tv.fun.orange.media.ui;

import static testsupport.LocalContent.reply;
import static testsupport.LocalContent.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.test.platform.app.InstrumentationRegistry;

import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import testsupport.HomeScreen;
import tv.fun.orange.R;
import tv.fun.orange.media.bean.MediaExtend;

/** Retrieve by filters: a retrieve item opens the page on its default tab's list under its tab strip, and a card opens its media by the OK key. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class RetrieveActivityTest {
    /**
     * Static because it is created in the class-level setup and shared until HomeScreen.stop runs
     * after all tests.
     */
    private static HttpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = HomeScreen.newServer();
        serve("/tabs", "{\"retCode\":\"200\",\"data\":{\"name\":\"Films\",\"items\":["
                + "{\"name\":\"All\",\"content_id\":\"1\",\"action_template\":\"retrieve\",\"url\":\"http://content.example/rlist?c=1\"},"
                + "{\"name\":\"New\",\"content_id\":\"2\",\"action_template\":\"retrieve\",\"url\":\"http://content.example/rlist?c=2\"}]}}");
        // Both tab URLs end in /rlist, so whichever tab is chosen, its list has exactly two cards
        // with m1 first.
        serve("/rlist", "{\"retCode\":\"200\",\"data\":[{\"media_id\":\"m1\",\"name\":\"One\",\"action_template\":\"mplay\"},"
                + "{\"media_id\":\"m2\",\"name\":\"Two\",\"action_template\":\"mplay\"}]}");
        HomeScreen.serve(server);
    }

    @AfterClass
    public static void stopServer() {
        HomeScreen.stop(server);
    }

    @Test
    public void showsTheDefaultTabsListAndOpensACard() throws Exception {
        MediaExtend item = new MediaExtend();
        item.setAction_template("retrieve");
        item.setUrl("http://content.example/tabs?channel=movie");
        item.setDefault_index("2");
        final RetrieveActivity activity = HomeScreen.open(item, RetrieveActivity.class);
        // The adapter is checked for null and for a count above zero because the list loads from
        // the HTTP server after the screen opens.
        waitFor(() -> activity.recyclerView != null && activity.recyclerView.getAdapter() != null && activity.recyclerView.getAdapter().getItemCount() > 0);
        // The item asks for default_index "2", and the screen is expected to select index 1, the
        // second tab "New".
        assertEquals(1, activity.selectedTabIndex);
        assertEquals(2, activity.recyclerView.getAdapter().getItemCount());
        // the tab strip's names stand apart
        ViewGroup tabs = (ViewGroup) activity.findViewById(R.id.tab_layout).getParent();
        // Each tab's title is looked up inside the children of tab_layout's parent, in strip
        // order.
        View all = tabs.getChildAt(0).findViewById(R.id.tab_title);
        View next = tabs.getChildAt(1).findViewById(R.id.tab_title);
        // Compares where the first title's text ends (left + width - right padding) with where the
        // next title's text begins (left + left padding), and demands at least 8 pixels between
        // them; for example, a title at x=100 that is 60 wide with 10 right padding ends its text
        // at 150, so the next text must begin at 158 or later.
        assertTrue(locationX(all) + all.getWidth() - all.getPaddingRight() + 8 <= locationX(next) + next.getPaddingLeft());

        // The remote moves to the first card and presses OK: the card's media opens.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        // Giving the window focus lets card.requestFocus take effect and lets key events reach the
        // focused card.
        activity.getWindow().getDecorView().dispatchWindowFocusChanged(true);
        waitFor(() -> activity.recyclerView.getChildCount() > 0);
        View card = activity.recyclerView.getLayoutManager().findViewByPosition(0);
        assertNotNull(card);
        card.requestFocus();
        View decor = activity.getWindow().getDecorView();
        decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        // Runs the handlers that the key presses posted on the main looper, so the click has
        // started its activity before the intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity takes the next started intent off the application's queue; its
        // media_id names the card that was pressed.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals("m1", opened.getStringExtra("media_id"));
    }

    private static int locationX(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[0];
    }

    /**
     * Registers a context under the path prefix that answers every request with the same JSON
     * whatever the query; it needs server to be set, so it runs only after newServer.
     */
    private static void serve(String path, String json) {
        server.createContext(path, exchange -> {
            reply(exchange, json);
        });
    }

}
