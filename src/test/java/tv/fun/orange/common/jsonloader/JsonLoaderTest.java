/*
 * Drives JsonLoader against a local server whose paths answer 200, answer 500, answer once and
 * then fail, or answer after 300 ms. A Recorder observer notes the answers, the errors and the
 * final state code. Each test waits on the Recorder's latch, because the load ends on another
 * thread. The tests cover success, an answer the observer rejects, a server error, a cancel while
 * the request is in flight, and loadUrls with and without the kept answers.
 */
package tv.fun.orange.common.jsonloader;

import static testsupport.LocalContent.reply;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import testsupport.HomeScreen;

/** The JSON loading chain: a url is fetched over HTTP and its answer handed to the observer. */
@RunWith(RobolectricTestRunner.class)
public class JsonLoaderTest {
    private static HttpServer server;
    private static String base;
    /**
     * Written by the test thread and read by the server's handler thread; volatile makes the
     * change visible there.
     */
    private static volatile boolean cachedGone;

    @BeforeClass
    public static void startServer() throws Exception {
        server = HomeScreen.newServer();
        server.createContext("/ok", exchange -> {
            reply(exchange, "{\"retCode\":\"200\"}");
        });
        server.createContext("/fail", exchange -> {
            // A length of -1 sends the status with no body.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        // answered once, then no more (as a server gone away)
        server.createContext("/cached", exchange -> {
            if (cachedGone) {
                exchange.sendResponseHeaders(500, -1);
                exchange.close();
            } else {
                reply(exchange, "{\"retCode\":\"200\"}");
            }
        });
        server.createContext("/slow", exchange -> {
            try {
                // The delay keeps the request open long enough for cancel() to land before the
                // answer does.
                Thread.sleep(300);
            } catch (InterruptedException ignored) {
            }
            reply(exchange, "{\"retCode\":\"200\"}");
        });
        HomeScreen.serve(server);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @AfterClass
    public static void stopServer() {
        HomeScreen.stop(server);
    }

    /**
     * Observer that records every callback; its latch lets the test thread wait for OnLoadEnd,
     * which arrives from the loader's thread.
     */
    static class Recorder implements JsonLoadObserver {
        /**
         * Returned from OnLoadResult; false rejects the answer, and the load then ends as
         * INVALID_JSON.
         */
        final boolean accept;
        final List<String> results = new ArrayList<>();
        final List<String> errors = new ArrayList<>();
        /**
         * Counted down once by OnLoadEnd; a load that never ends fails after 10 s in await.
         */
        final CountDownLatch ended = new CountDownLatch(1);
        StateCode state;

        Recorder(boolean accept) {
            this.accept = accept;
        }

        @Override
        public void OnLoadStart() {
        }

        @Override
        public boolean OnLoadResult(String url, String jsonString) {
            results.add(jsonString);
            return accept;
        }

        @Override
        public void OnLoadEnd(StateCode stateCode) {
            state = stateCode;
            ended.countDown();
        }

        @Override
        public void OnLoadError(String url) {
            errors.add(url);
        }

        Recorder await() throws InterruptedException {
            assertTrue("load did not end", ended.await(10, TimeUnit.SECONDS));
            return this;
        }
    }

    @Test
    public void loadHandsTheAnswerToTheObserverAndEndsWithSuccess() throws Exception {
        Recorder recorder = new Recorder(true);
        new JsonLoader(recorder, base + "/ok").load();

        recorder.await();
        assertEquals(JsonLoadObserver.StateCode.SUCCESS, recorder.state);
        assertEquals("{\"retCode\":\"200\"}", recorder.results.get(0));
    }

    @Test
    public void rejectedAnswerEndsInvalidAndServerErrorEndsAsNetworkException() throws Exception {
        Recorder rejecting = new Recorder(false);
        // The static form takes the URL and the observer, and ends the same way as the instance
        // load above.
        JsonLoader.load(base + "/ok", rejecting);
        assertEquals(JsonLoadObserver.StateCode.INVALID_JSON, rejecting.await().state);

        Recorder failing = new Recorder(true);
        JsonLoader.load(base + "/fail", failing);
        assertEquals(JsonLoadObserver.StateCode.NETWROK_EXCEPTION, failing.await().state);
        // The failing URL also reaches OnLoadError, and OnLoadResult is never called.
        assertEquals(base + "/fail", failing.errors.get(0));
        assertTrue(failing.results.isEmpty());
    }

    @Test
    public void aCancelledLoadEndsAsInterruptWithoutItsAnswer() throws Exception {
        Recorder cancelled = new Recorder(true);
        JsonLoader loader = new JsonLoader(cancelled, base + "/slow");
        loader.load();
        // Cancelled right after the start, while /slow is still sleeping, so the load ends as
        // INTERRUPT and no answer is handed over.
        loader.cancel();
        assertEquals(JsonLoadObserver.StateCode.INTERRUPT, cancelled.await().state);
        assertTrue(cancelled.results.isEmpty());
    }

    @Test
    public void loadUrlsAnswersFromKeptAnswersUnlessTheCacheIsIgnored() throws Exception {
        String url = base + "/cached";
        Recorder first = new Recorder(true);
        // The first load, with true, goes to the server and keeps its answer; after it ends the
        // path starts failing.
        new JsonLoader(first).loadUrls(new String[]{url}, true);
        first.await();
        cachedGone = true;

        Recorder cached = new Recorder(true);
        // With false the kept answer is used, so the load succeeds even though the server now
        // fails.
        new JsonLoader(cached).loadUrls(new String[]{url}, false);
        assertEquals(JsonLoadObserver.StateCode.SUCCESS, cached.await().state);
        assertEquals("{\"retCode\":\"200\"}", cached.results.get(0));

        Recorder fresh = new Recorder(true);
        // With true the kept answer is skipped, and the request hits the failing server.
        new JsonLoader(fresh).loadUrls(new String[]{url}, true);
        assertEquals(JsonLoadObserver.StateCode.NETWROK_EXCEPTION, fresh.await().state);
    }
}
