package tv.fun.orange.ui.detail.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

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
import app.pay.url.ApiUrls;
import tv.fun.com.funnet.proxy.ProxyHost;
import tv.fun.orange.customize.DeviceStrategyImpl;

/**
 * Media details: the page opened with a media id fetches that media's detail and shows its name and info,
 * then keeps where the full-screen player stopped.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonPlayActivityTest {
    private HttpServer server;
    private volatile String detailQuery;
    private String oldApiHost;

    @Before
    public void setUp() throws Exception {
        if (StrategyConfig.strategy == null) {
            StrategyConfig.setStrategy(new DeviceStrategyImpl());
        }
        GlobalApplication.getInstance().init(RuntimeEnvironment.getApplication());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/media/detail/v2", exchange -> {
            detailQuery = exchange.getRequestURI().getQuery();
            send(exchange, "{\"retCode\":\"200\",\"data\":{\"media_id\":\"m42\",\"name\":\"The Long Road\",\"mtype\":\"movie\","
                    + "\"is_singleset\":true,\"release_year\":\"2019\",\"countries\":[\"France\"],\"categories\":[\"Drama\"]}}");
        });
        server.createContext("/pay/media_auth", exchange ->
                send(exchange, "{\"retCode\":\"200\",\"data\":{\"canWatch\":\"1\"}}"));
        server.start();
        String local = "http://127.0.0.1:" + server.getAddress().getPort();
        // The content and pay settings send their requests to this machine.
        ProxyHost.defaultHosts.clear();
        ProxyHost.defaultHosts.add(local);
        ProxyHost.proxyEnabled = true;
        oldApiHost = ApiUrls.host;
        ApiUrls.host = local;
    }

    @After
    public void tearDown() {
        ProxyHost.proxyEnabled = false;
        ApiUrls.host = oldApiHost;
        server.stop(0);
    }

    @Test
    public void showsTheMediasDetail() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonPlayActivity.class)
                .putExtra("media_id", "m42");
        final CommonPlayActivity activity = Robolectric.buildActivity(CommonPlayActivity.class, intent).setup().get();
        waitFor(() -> "The Long Road".contentEquals(activity.titleText.getText()));
        assertEquals("2019 | France | Drama", activity.countryText.getText().toString());
        assertEquals(CommonDetailDataManager.DetailType.EDetailSingle, activity.dataManager.getDetailType());
        assertTrue(detailQuery, detailQuery.startsWith("id=m42"));

        // The full-screen player, stopping at the end of an episode, tells the page where it stopped.
        activity.sendBroadcast(new Intent("com.orange.tv.open.media").putExtra("media_play_id", "m42")
                .putExtra("media_play_episode", "e7").putExtra("media_play_time", -1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("e7", activity.dataManager.getPlayRecord().getCurrentPlayId());
        assertEquals(-1, activity.dataManager.getPlayRecord().getPlayPosition());
    }

    private static void send(com.sun.net.httpserver.HttpExchange exchange, String json) throws java.io.IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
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
