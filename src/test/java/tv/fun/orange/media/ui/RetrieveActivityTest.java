package tv.fun.orange.media.ui;

import static org.junit.Assert.assertEquals;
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
import tv.fun.com.funnet.proxy.ProxyHost;
import tv.fun.orange.customize.DeviceStrategyImpl;

/** Retrieve by filters: the channel's tabs are fetched, then the first page of the default tab's list is shown. */
@RunWith(RobolectricTestRunner.class)
public class RetrieveActivityTest {
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        if (StrategyConfig.strategy == null) {
            StrategyConfig.setStrategy(new DeviceStrategyImpl());
        }
        GlobalApplication.getInstance().init(RuntimeEnvironment.getApplication());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        serve("/tabs", "{\"retCode\":\"200\",\"data\":{\"name\":\"Films\",\"items\":["
                + "{\"name\":\"All\",\"content_id\":\"1\",\"action_template\":\"retrieve\",\"url\":\"http://content.example/rlist?c=1\"},"
                + "{\"name\":\"New\",\"content_id\":\"2\",\"action_template\":\"retrieve\",\"url\":\"http://content.example/rlist?c=2\"}]}}");
        serve("/rlist", "{\"retCode\":\"200\",\"data\":[{\"media_id\":\"m1\",\"name\":\"One\",\"action_template\":\"mplay\"},"
                + "{\"media_id\":\"m2\",\"name\":\"Two\",\"action_template\":\"mplay\"}]}");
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
    public void showsTheDefaultTabsList() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RetrieveActivity.class)
                .putExtra("tab_url", "http://content.example/tabs?channel=movie")
                .putExtra("default_tabid", "2");
        final RetrieveActivity activity = Robolectric.buildActivity(RetrieveActivity.class, intent).setup().get();
        waitFor(() -> activity.recyclerView.getAdapter() != null && activity.recyclerView.getAdapter().getItemCount() > 0);
        assertEquals(1, activity.selectedTabIndex);
        assertEquals(2, activity.recyclerView.getAdapter().getItemCount());
    }

    private void serve(String path, String json) {
        server.createContext(path, exchange -> {
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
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
