package tv.fun.orange.ui.retrieve;

import static testsupport.LocalContent.reply;
import static testsupport.LocalContent.waitFor;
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

import java.net.InetSocketAddress;
import java.util.concurrent.Callable;

import tv.fun.com.funnet.proxy.ProxyHost;

/** Retrieve by filters (portrait): the filtered list named by the intent is fetched and listed under its title. */
@RunWith(RobolectricTestRunner.class)
public class VerticalRetrieveActivityTest {
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/retrieve", exchange -> {
            reply(exchange, ("{\"retCode\":\"200\",\"data\":[{\"media_id\":\"v1\",\"name\":\"One\",\"action_template\":\"vplay\"},"
                    + "{\"media_id\":\"v2\",\"name\":\"Two\",\"action_template\":\"vplay\"},"
                    + "{\"media_id\":\"v3\",\"name\":\"Three\",\"action_template\":\"vplay\"}]}"));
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
    public void listsTheRetrievedVideos() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerticalRetrieveActivity.class)
                .putExtra(VerticalRetrieveActivity.INTENT_URL, "http://content.example/retrieve?tag=5")
                .putExtra(VerticalRetrieveActivity.INTENT_TITLE, "Cats");
        final VerticalRetrieveActivity activity = Robolectric.buildActivity(VerticalRetrieveActivity.class, intent).setup().get();
        waitFor(() -> activity.recyclerView.getAdapter() != null);
        assertEquals(3, activity.recyclerView.getAdapter().getItemCount());
        assertEquals("Cats", activity.topTitle.getText().toString());
    }

}
