package tv.fun.orange.media.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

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
import java.util.concurrent.Callable;

import app.common.device.StrategyConfig;
import app.core.GlobalApplication;
import tv.fun.com.funnet.proxy.ProxyHost;
import tv.fun.orange.R;
import tv.fun.orange.customize.DeviceStrategyImpl;

/** Special topics: a topic's first page (pg=1, pz=60) is fetched and its items listed on the topic page. */
@RunWith(RobolectricTestRunner.class)
public class SpecialActivityTest {
    private HttpServer server;
    private volatile String query;

    @Before
    public void setUp() throws Exception {
        if (StrategyConfig.strategy == null) {
            StrategyConfig.setStrategy(new DeviceStrategyImpl());
        }
        GlobalApplication.getInstance().init(RuntimeEnvironment.getApplication());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/topic", exchange -> {
            query = exchange.getRequestURI().getQuery();
            byte[] body = ("{\"retCode\":\"200\",\"data\":{\"type\":\"mtopic\",\"auto_play\":0,\"name\":\"Films\",\"totalnum\":2,"
                    + "\"items\":[{\"media_id\":\"m1\",\"name\":\"First\",\"action_template\":\"mplay\"},"
                    + "{\"media_id\":\"m2\",\"name\":\"Second\",\"action_template\":\"mplay\"}]}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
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
    public void listsTheTopicsItems() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialActivity.class)
                .putExtra("url", "http://content.example/topic?id=9");
        final SpecialActivity activity = Robolectric.buildActivity(SpecialActivity.class, intent).setup().get();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.special_fragment) != null);
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.special_fragment);
        assertTrue(shown instanceof SpecialNormalFragment);
        assertEquals(2, ((SpecialNormalFragment) shown).adapter.getItemCount());
        assertEquals("id=9&pg=1&pz=60", query);
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("condition not met in time");
    }
}
