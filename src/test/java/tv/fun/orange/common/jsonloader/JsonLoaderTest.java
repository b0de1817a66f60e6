package tv.fun.orange.common.jsonloader;

import static testsupport.LocalContent.reply;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;



/** The JSON loading chain: a url is fetched over HTTP and its answer handed to the observer. */
@RunWith(RobolectricTestRunner.class)
public class JsonLoaderTest {
    private HttpServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/ok", exchange -> {
            reply(exchange, "{\"retCode\":\"200\"}");
        });
        server.createContext("/fail", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        base = "http://localhost:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
    }

    static class Recorder implements JsonLoadObserver {
        final boolean accept;
        final List<String> results = new ArrayList<>();
        final List<String> errors = new ArrayList<>();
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
        JsonLoader.load(base + "/ok", rejecting);
        assertEquals(JsonLoadObserver.StateCode.INVALID_JSON, rejecting.await().state);

        Recorder failing = new Recorder(true);
        JsonLoader.load(base + "/fail", failing);
        assertEquals(JsonLoadObserver.StateCode.NETWROK_EXCEPTION, failing.await().state);
        assertEquals(base + "/fail", failing.errors.get(0));
        assertTrue(failing.results.isEmpty());
    }

    @Test
    public void loadUrlsAnswersFromKeptAnswersUnlessTheCacheIsIgnored() throws Exception {
        String url = base + "/ok?cached";
        new JsonLoader(new Recorder(true), url).load();
        Recorder first = new Recorder(true);
        new JsonLoader(first).loadUrls(new String[]{url}, true);
        first.await();
        server.stop(0);
        server = null;

        Recorder cached = new Recorder(true);
        new JsonLoader(cached).loadUrls(new String[]{url}, false);
        assertEquals(JsonLoadObserver.StateCode.SUCCESS, cached.await().state);
        assertEquals("{\"retCode\":\"200\"}", cached.results.get(0));

        Recorder fresh = new Recorder(true);
        new JsonLoader(fresh).loadUrls(new String[]{url}, true);
        assertEquals(JsonLoadObserver.StateCode.NETWROK_EXCEPTION, fresh.await().state);
    }
}
