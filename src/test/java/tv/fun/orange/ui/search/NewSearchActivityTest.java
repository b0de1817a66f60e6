package tv.fun.orange.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Callable;

import app.common.device.StrategyConfig;
import app.core.GlobalApplication;
import tv.fun.com.funnet.proxy.ProxyHost;
import tv.fun.orange.R;
import tv.fun.orange.customize.DeviceStrategyImpl;

/** Search: a typed keyword is searched (long videos, then the v5 search) and the results are listed. */
@RunWith(RobolectricTestRunner.class)
public class NewSearchActivityTest {
    private HttpServer server;
    private volatile String searchedKeyword;

    @Before
    public void setUp() throws Exception {
        if (StrategyConfig.strategy == null) {
            StrategyConfig.setStrategy(new DeviceStrategyImpl());
        }
        GlobalApplication.getInstance().init(RuntimeEnvironment.getApplication());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getQuery();
            String body = "{\"retCode\":\"200\",\"data\":[]}";
            if (path.equals("/media/search") && query.contains("q=film")) {
                searchedKeyword = "film";
                body = "{\"data\":[{\"media_id\":101,\"name\":\"Film One\",\"vip_type\":\"free\",\"channel\":\"电影\",\"channelen\":\"movie\"}]}";
            } else if (path.equals("/orange/search/v5") && query.contains("key=film")) {
                body = "{\"retCode\":\"200\",\"data\":{\"suggests\":[{\"name\":\"Film One\"}],"
                        + "\"short_videos\":[{\"media_id\":201,\"name\":\"Film clip\"}]}}";
            } else if (path.equals("/orange/search/v5")) {
                body = "{\"retCode\":\"200\",\"data\":{}}";
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // The app's backup-address setting sends its content requests to this machine.
        ProxyHost.defaultHosts.clear();
        ProxyHost.defaultHosts.add("http://127.0.0.1:" + server.getAddress().getPort());
        ProxyHost.proxyEnabled = true;
    }

    @After
    public void tearDown() {
        ProxyHost.proxyEnabled = false;
        server.stop(0);
    }

    @Test
    public void listsTheResultsOfATypedKeyword() throws Exception {
        NewSearchActivity activity = Robolectric.buildActivity(NewSearchActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.search_edit)).setText("f i l m ");
        final RecyclerView results = (RecyclerView) activity.findViewById(R.id.search_result);
        // title row, the long video, the block's end row, the short video
        waitFor(() -> results.getAdapter().getItemCount() == 4);
        assertEquals("film", searchedKeyword);
        assertEquals(4, results.getAdapter().getItemCount());
        assertTrue(results.getVisibility() == android.view.View.VISIBLE);
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("condition not met in time");
    }
}
