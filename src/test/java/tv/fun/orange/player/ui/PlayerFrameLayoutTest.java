package tv.fun.orange.player.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Callable;

import tv.fun.com.funnet.proxy.ProxyHost;
import tv.fun.orange.playerview.AbsPlayerFrameLayout;

/** Play a video: the player requests the play info of a short video, plays its address and stops on completion. */
@RunWith(RobolectricTestRunner.class)
public class PlayerFrameLayoutTest {
    private HttpServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/orange/play", exchange -> {
            boolean known = exchange.getRequestURI().getQuery().contains("id=pf1");
            byte[] body = (known ? "{\"retCode\":\"200\",\"data\":{\"media_id\":\"pf1\",\"name\":\"Clip\",\"default_clarity\":\"sd\","
                    + "\"torrents\":[{\"clarity\":\"hd\",\"fsp\":\"" + base + "/v/pf1-hd.mp4\"},"
                    + "{\"clarity\":\"sd\",\"fsp\":\"" + base + "/v/pf1-sd.mp4\"}]}}"
                    : "{\"retCode\":\"404\"}").getBytes(StandardCharsets.UTF_8);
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
    public void playsTheDefaultClarityAndStopsOnCompletion() throws Exception {
        final PlayerFrameLayout player = newPlayer();
        player.playMedia(new AbsPlayerFrameLayout.PlayEpisodeBuilder().setMediaId("pf1").setVideoType(2));
        waitFor(player::isPlaying);
        assertEquals(base + "/v/pf1-sd.mp4", player.mPlayUrl);
        assertEquals("sd", player.mCurrentClarity);
        assertEquals("Clip", player.mMediaName);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(AbsPlayerFrameLayout.StopScene.PLAYER_COMPLTETE, player.getStopScene());
    }

    @Test
    public void showsTheErrorScreenWhenThePlayInfoIsRefused() throws Exception {
        final PlayerFrameLayout player = newPlayer();
        player.playMedia(new AbsPlayerFrameLayout.PlayEpisodeBuilder().setMediaId("gone").setVideoType(2));
        waitFor(() -> player.getStopScene() != null);
        assertEquals(AbsPlayerFrameLayout.StopScene.PLAYER_ERROR, player.getStopScene());
        assertTrue(!player.isPlaying());
    }

    private PlayerFrameLayout newPlayer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PlayerFrameLayout player = new PlayerFrameLayout(activity);
        activity.setContentView(player);
        // The window system hands the video view its surface.
        VideoViewPlayer view = (VideoViewPlayer) player.getVideoViewPlayer();
        for (SurfaceHolder.Callback cb : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
            cb.surfaceCreated(view.getHolder());
        }
        return player;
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
