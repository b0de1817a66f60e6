/*
 * Robolectric tests drive NewSearchActivity against a local HttpServer whose one handler answers
 * by request path and by three static flags. Each test may set a flag or clear the active network,
 * builds the activity, and types on its on-screen keyboard through pressOk. It then waits on the
 * clock for the result list or the no-data view. The server and the flags are static and live for
 * the whole class, so every test that sets a flag or changes the network puts it back in a finally
 * block.
 */
package tv.fun.orange.ui.search;

import static testsupport.LocalContent.reply;
import static testsupport.LocalContent.waitForClock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import testsupport.HomeScreen;
import tv.fun.orange.R;
import tv.fun.orange.media.bean.MediaExtend;

/** Search: keys typed on the screen's keyboard are searched and the results listed; with no network, or a server that fails, the no-data view shows. */
@RunWith(RobolectricTestRunner.class)
public class NewSearchActivityTest {
    /**
     * Started once in startServer and shared by every test until stopServer.
     */
    private static HttpServer server;
    /**
     * Written on the server's handler thread and read on the test thread, hence volatile. It is
     * set only when a /media/search query holds q=FI.
     */
    private static volatile String searchedKeyword;
    /** The server answers every request with HTTP 500, counting the search's own. */
    private static volatile boolean failing;
    /**
     * Counts only requests made while failing is true, so only the failing-server test adds to it
     * and its expected 3 is not disturbed by other tests.
     */
    private static final AtomicInteger searchRequests = new AtomicInteger();
    /** The server answers the search's requests with an error reply that has no data field. */
    private static volatile boolean noData;
    /** The search finds thirteen long videos: twelve show, the last waits behind the more button. */
    private static volatile boolean thirteenFilms;

    @BeforeClass
    public static void startServer() throws Exception {
        server = HomeScreen.newServer();
        // The order of the checks matters: failing wins over noData, noData wins over the keyword
        // replies, and any other request gets the empty success body.
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getQuery();
            if (failing) {
                // Only search-related paths are counted; other requests made at start-up also fail
                // but are left out of the count.
                if (path.startsWith("/media/") || path.startsWith("/orange/search")) {
                    searchRequests.incrementAndGet();
                }
                // A length of -1 sends the 500 with no body, so the exchange is closed here and
                // nothing is written.
                exchange.sendResponseHeaders(500, -1);
                exchange.close();
                return;
            }
            // Only the search paths get the error without a data field; every other path falls
            // through to the normal replies.
            if (noData && (path.startsWith("/media/") || path.startsWith("/orange/search"))) {
                reply(exchange, "{\"retCode\":\"500\",\"retMsg\":\"error\"}");
                return;
            }
            // Default reply: success with an empty data array.
            String body = "{\"retCode\":\"200\",\"data\":[]}";
            // The edit shows "F I ", but the server receives the keyword without spaces, which is
            // what the q=FI match relies on.
            if (path.equals("/media/search") && query.contains("q=FI")) {
                searchedKeyword = "FI";
                body = "{\"data\":[{\"media_id\":101,\"name\":\"Film One\",\"vip_type\":\"free\",\"channel\":\"电影\",\"channelen\":\"movie\"}]}";
                if (thirteenFilms) {
                    StringBuilder films = new StringBuilder();
                    // Builds media_id 101 to 113 named Film 1 to Film 13, with a comma before
                    // every entry but the first.
                    for (int i = 1; i <= 13; i++) {
                        films.append(i > 1 ? "," : "").append("{\"media_id\":").append(100 + i).append(",\"name\":\"Film ").append(i)
                                .append("\",\"vip_type\":\"free\",\"channel\":\"电影\",\"channelen\":\"movie\"}");
                    }
                    body = "{\"data\":[" + films + "]}";
                }
            } else if (path.equals("/orange/search/v5") && query.contains("key=FI")) {
                body = "{\"retCode\":\"200\",\"data\":{\"suggests\":[{\"name\":\"Film One\"}],"
                        + "\"short_videos\":[{\"media_id\":201,\"name\":\"Film clip\"}]}}";
                if (thirteenFilms) {
                    // The body's only "]}}" closes short_videos, so the replace appends "Second
                    // clip" as a second short video.
                    body = body.replace("]}}", ",{\"media_id\":202,\"name\":\"Second clip\"}]}}");
                }
            } else if (path.equals("/orange/search/v5")) {
                // Other v5 requests succeed with an empty data object.
                body = "{\"retCode\":\"200\",\"data\":{}}";
            }
            reply(exchange, body);
        });
        HomeScreen.serve(server);
    }

    @AfterClass
    public static void stopServer() {
        HomeScreen.stop(server);
    }

    @Test
    public void listsTheResultsOfTheTypedKeys() throws Exception {
        NewSearchActivity activity = Robolectric.buildActivity(NewSearchActivity.class).setup().get();
        // With touch mode off, focusable keys can take focus through requestFocus, as they do
        // under a remote. Window focus lets the decor view deliver key events to them.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        activity.getWindow().getDecorView().dispatchWindowFocusChanged(true);
        View letters = activity.findViewById(R.id.letter);
        // The keyboard's keys are A-Z then 0-9; the remote picks F, then I.
        pressOk(activity, letters.findViewById(5));
        pressOk(activity, letters.findViewById(8));
        // Each typed key adds its letter followed by a space.
        assertEquals("F I ", ((TextView) activity.findViewById(R.id.search_edit)).getText().toString());
        final RecyclerView results = (RecyclerView) activity.findViewById(R.id.search_result);
        // title row, the long video, the block's end row, the short video
        waitForClock(() -> results.getAdapter().getItemCount() == 4);
        // Confirms that the typed keys reached the server's /media/search as one keyword.
        assertEquals("FI", searchedKeyword);
        assertEquals(View.VISIBLE, results.getVisibility());
    }

    @Test
    public void theMoreButtonShowsTheLastFilmInItsPlace() throws Exception {
        // Set before the activity is built so that its first search already gets thirteen films;
        // reset in finally so later tests see one film.
        thirteenFilms = true;
        try {
            NewSearchActivity activity = Robolectric.buildActivity(NewSearchActivity.class).setup().get();
            InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
            activity.getWindow().getDecorView().dispatchWindowFocusChanged(true);
            View letters = activity.findViewById(R.id.letter);
            pressOk(activity, letters.findViewById(5));
            pressOk(activity, letters.findViewById(8));
            final RecyclerView results = (RecyclerView) activity.findViewById(R.id.search_result);
            // title row, twelve long videos, the more button, the block's end row, the two short videos
            waitForClock(() -> results.getAdapter().getItemCount() == 17);
            // Rows are only bound near the visible window; scrolling to the last row, 16, brings
            // the more button into view so it can be found and pressed.
            results.scrollToPosition(16);
            waitForClock(() -> results.findViewById(R.id.more_button) != null);
            pressOk(activity, results.findViewById(R.id.more_button));
            HomeScreen.idle(1000);
            // the thirteenth film takes the button's place, and each clip still shows once
            assertEquals(17, results.getAdapter().getItemCount());
            List<String> shown = new ArrayList<>();
            // Only attached children are checked; a child whose tag is a MediaExtend is a drawn
            // card.
            for (int i = 0; i < results.getChildCount(); i++) {
                Object card = results.getChildAt(i).getTag();
                if (card instanceof MediaExtend) {
                    shown.add(((MediaExtend) card).getName());
                }
            }
            assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Film 13", "Film clip", "Second clip")));
            // The set and the list have the same size only if no name repeats among the drawn
            // cards.
            assertEquals(shown.toString(), new HashSet<>(shown).size(), shown.size());
            assertNull(results.findViewById(R.id.more_button));
        } finally {
            // Reset even when an assertion fails, so the next test's search gets one film.
            thirteenFilms = false;
        }
    }

    @Test
    public void showsTheNoDataViewWithoutANetwork() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so that the finally block can put the same network back.
        android.net.NetworkInfo network = cm.getActiveNetworkInfo();
        // A null active network makes the device look offline to the activity.
        shadowOf(cm).setActiveNetworkInfo(null);
        try {
            NewSearchActivity activity = Robolectric.buildActivity(NewSearchActivity.class).setup().get();
            // Runs the work the activity posted while starting, which is where the no-data view is
            // shown.
            shadowOf(Looper.getMainLooper()).idle();
            TextView hint = (TextView) activity.findViewById(R.id.nodata_hint);
            // The hint sits inside the no-data container; the container's visibility is what shows
            // or hides it.
            assertEquals(View.VISIBLE, ((View) hint.getParent()).getVisibility());
            assertEquals(activity.getString(R.string.app_connecttimeout_data_null), hint.getText().toString());
        } finally {
            // the network comes back, as it would for the next process
            shadowOf(cm).setActiveNetworkInfo(network);
        }
    }

    @Test
    public void aKeyTypedWithoutANetworkShowsInTheEdit() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // Built outside the try so that the finally block can always destroy it.
        ActivityController<NewSearchActivity> controller = Robolectric.buildActivity(NewSearchActivity.class).setup();
        try {
            NewSearchActivity activity = controller.get();
            InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
            activity.getWindow().getDecorView().dispatchWindowFocusChanged(true);
            pressOk(activity, activity.findViewById(R.id.letter).findViewById(5));
            // One key press gives "F ", the letter followed by its space, even with no network.
            assertEquals("F ", ((TextView) activity.findViewById(R.id.search_edit)).getText().toString());
        } finally {
            shadowOf(cm).setActiveNetworkInfo(network);
            controller.destroy();
        }
    }

    @Test
    public void aFailingServerEndsInTheNoDataViewAfterOneRound() throws Exception {
        failing = true;
        try {
            NewSearchActivity activity = Robolectric.buildActivity(NewSearchActivity.class).setup().get();
            // The hint cannot be found until the no-data view is in place, so the test waits for
            // it to exist before reading it.
            waitForClock(() -> activity.findViewById(R.id.nodata_hint) != null);
            TextView hint = (TextView) activity.findViewById(R.id.nodata_hint);
            assertEquals(View.VISIBLE, ((View) hint.getParent()).getVisibility());
            assertEquals(activity.getString(R.string.app_connecttimeout_data_null), hint.getText().toString());
            // the hot list, its long videos and the search, once: the failed round is not asked again
            HomeScreen.idle(5000);
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(3, searchRequests.get());
        } finally {
            failing = false;
        }
    }

    @Test
    public void repliesWithoutDataEndInTheNoDataView() throws Exception {
        // Reset in finally, together with destroying the activity, so later tests get normal
        // replies.
        noData = true;
        ActivityController<NewSearchActivity> controller = Robolectric.buildActivity(NewSearchActivity.class).setup();
        try {
            NewSearchActivity activity = controller.get();
            // Waits until the no-data view exists, as in the failing-server test.
            waitForClock(() -> activity.findViewById(R.id.nodata_hint) != null);
            TextView hint = (TextView) activity.findViewById(R.id.nodata_hint);
            assertEquals(View.VISIBLE, ((View) hint.getParent()).getVisibility());
        } finally {
            noData = false;
            controller.destroy();
        }
    }

    /**
     * Simulates a remote's OK on a key: focus first, then DPAD_CENTER down and up through the
     * decor view. Callers turn touch mode off first so that requestFocus succeeds. The final idle
     * runs the click work posted to the main looper before the caller checks the result.
     */
    private static void pressOk(NewSearchActivity activity, View key) {
        key.requestFocus();
        View decor = activity.getWindow().getDecorView();
        decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        shadowOf(Looper.getMainLooper()).idle();
    }

}
