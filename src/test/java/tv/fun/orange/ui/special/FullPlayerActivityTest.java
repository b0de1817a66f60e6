package tv.fun.orange.ui.special;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.milavia.player.play.funshionplayer.VideoViewPlayer;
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

/** Full-screen playback: the screen plays the video its intent names, at its default clarity. */
@RunWith(RobolectricTestRunner.class)
public class FullPlayerActivityTest {
    private HttpServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        if (StrategyConfig.strategy == null) {
            StrategyConfig.setStrategy(new DeviceStrategyImpl());
        }
        GlobalApplication.getInstance().init(RuntimeEnvironment.getApplication());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/orange/play", exchange -> {
            byte[] body = ("{\"retCode\":\"200\",\"data\":{\"media_id\":\"s1\",\"name\":\"Clip\",\"default_clarity\":\"sd\","
                    + "\"torrents\":[{\"clarity\":\"sd\",\"fsp\":\"" + base + "/v/s1-sd.mp4\"}]}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The app's backup-address setting sends its content requests to this machine.
        ProxyHost.defaultHosts.clear();
        ProxyHost.defaultHosts.add(base);
        ProxyHost.proxyEnabled = true;
    }

    @After
    public void tearDown() {
        ProxyHost.proxyEnabled = false;
        server.stop(0);
    }

    @Test
    public void playsTheVideoTheIntentNames() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullPlayerActivity.class)
                .putExtra(FullPlayerActivity.INTENT_MEDIA_KEY, "s1")
                .putExtra(FullPlayerActivity.INTENT_VIDEO_TYPE_KEY, 2)
                .putExtra(FullPlayerActivity.INTENT_TITLE_NAME, "Clip");
        final FullPlayerActivity activity = Robolectric.buildActivity(FullPlayerActivity.class, intent).setup().get();
        // The window system hands the video view its surface.
        VideoViewPlayer view = (VideoViewPlayer) activity.playerLayout.getVideoViewPlayer();
        for (SurfaceHolder.Callback cb : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
            cb.surfaceCreated(view.getHolder());
        }
        waitFor(activity.playerLayout::isPlaying);
        assertEquals(base + "/v/s1-sd.mp4", activity.playerLayout.mPlayUrl);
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
