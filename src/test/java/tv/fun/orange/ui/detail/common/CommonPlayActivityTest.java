package tv.fun.orange.ui.detail.common;

import static testsupport.LocalContent.waitFor;
import static testsupport.LocalContent.reply;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import app.media.click.MediaClickHelper;
import app.pay.server.PayServiceStandIn;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.player.ui.PlayerFrameLayout;
import tv.fun.orange.playerview.AbsPlayerFrameLayout;
import tv.fun.orange.youkuplayerlayout.YoukuPlayerFrameLayout;

/**
 * Media details: a media item opens its detail page, which fetches that media's detail and shows its name and info,
 * then keeps where the full-screen player stopped; its window player plays no VIP film the billing service
 * answers unpaid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class CommonPlayActivityTest {
    private static HttpServer server;
    private static String local;
    private static volatile String detailQuery;
    private static PayServiceStandIn billing;

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/media/detail/v2", exchange -> {
            detailQuery = exchange.getRequestURI().getQuery();
            // A Youku media (source 17172) or one of the app's own; v9 is a VIP film.
            String id = detailQuery.replaceAll("^id=([^&]*).*", "$1");
            reply(exchange, "{\"retCode\":\"200\",\"data\":{\"media_id\":\"" + id + "\",\"name\":\"The Long Road\",\"mtype\":\"movie\","
                    + "\"source\":\"" + (id.startsWith("y") ? "17172" : "") + "\",\"is_singleset\":true,\"release_year\":\"2019\",\"countries\":[\"France\"],\"categories\":[\"Drama\"]"
                    + ("v9".equals(id) ? ",\"payment_info\":[{\"brand\":\"0\",\"payment\":\"vip\"}]" : "") + "}}");
        });
        // The VIP film's one part, which its list leaves unmarked.
        server.createContext("/media/episode", exchange -> reply(exchange, !exchange.getRequestURI().getQuery().startsWith("id=v9")
                ? "{\"retCode\":\"404\"}" : "{\"retCode\":\"200\",\"data\":{\"media_id\":\"v9\",\"name\":\"The Long Road\",\"is_singleset\":true,"
                + "\"order\":\"asc\",\"payment_info\":[{\"brand\":\"0\",\"payment\":\"vip\"}],"
                + "\"item\":[{\"episode_id\":\"v9-1\",\"index\":\"1\",\"name\":\"The Long Road\"}]}}"));
        server.start();
        billing = new PayServiceStandIn();
        // the account and pay service's setting points at the billing stand-in
        System.setProperty("vip.service.host", billing.url());
        local = "http://127.0.0.1:" + server.getAddress().getPort();
        // The app's backup-address setting, read by the start: content requests go to this machine.
        System.setProperty("backup.host", local);
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("backup.host");
        System.clearProperty("vip.service.host");
        server.stop(0);
        billing.stop();
    }

    @Test
    public void showsTheMediasDetail() throws Exception {
        MediaExtend item = new MediaExtend();
        item.setAction_template("mplay");
        item.setMedia_id("m42");
        MediaClickHelper.handleMediaClick(RuntimeEnvironment.getApplication(), item);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CommonPlayActivity.class.getName(), intent.getComponent().getClassName());
        final CommonPlayActivity activity = Robolectric.buildActivity(CommonPlayActivity.class, intent).setup().get();
        waitFor(() -> "The Long Road".contentEquals(activity.titleText.getText()));
        assertEquals("2019 | France | Drama", activity.countryText.getText().toString());
        // The buttons say what they do, and the texts stand one under the other.
        assertEquals("全屏", activity.fullscreenText.getText().toString());
        assertTrue(bottomOf(activity.titleText) <= topOf(activity.countryText));
        assertTrue(bottomOf(activity.countryText) <= topOf(activity.descriptionText));
        assertEquals(CommonDetailDataManager.DetailType.EDetailSingle, activity.dataManager.getDetailType());
        assertTrue(detailQuery, detailQuery.startsWith("id=m42"));

        // The full-screen player, stopping at the end of an episode, tells the page where it stopped.
        activity.sendBroadcast(new Intent("com.orange.tv.open.media").putExtra("media_play_id", "m42")
                .putExtra("media_play_episode", "e7").putExtra("media_play_time", -1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("e7", activity.dataManager.getPlayRecord().getCurrentPlayId());
        assertEquals(-1, activity.dataManager.getPlayRecord().getPlayPosition());
    }

    @Test
    public void aYoukuMediaGetsTheYoukuPlayer() throws Exception {
        MediaExtend item = new MediaExtend();
        item.setAction_template("mplay_youku");
        item.setMedia_id("y42");
        MediaClickHelper.handleMediaClick(RuntimeEnvironment.getApplication(), item);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        final CommonPlayActivity activity = Robolectric.buildActivity(CommonPlayActivity.class, intent).setup().get();
        waitFor(() -> activity.playerLayout != null);
        assertTrue(activity.playerLayout instanceof YoukuPlayerFrameLayout);
        assertTrue(activity.playerLayout.getParent() == activity.playerContainer);
    }

    @Test
    public void aVipFilmWithoutAuthorityDoesNotPlayInTheWindow() throws Exception {
        MediaExtend item = new MediaExtend();
        item.setAction_template("mplay");
        item.setMedia_id("v9");
        MediaClickHelper.handleMediaClick(RuntimeEnvironment.getApplication(), item);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        final CommonPlayActivity activity = Robolectric.buildActivity(CommonPlayActivity.class, intent).setup().get();
        waitFor(() -> activity.playerLayout != null && activity.playerLayout.getStopScene() != null);
        assertEquals(AbsPlayerFrameLayout.StopScene.PLAYER_NO_AUTHORITY, activity.playerLayout.getStopScene());
        assertNull(((PlayerFrameLayout) activity.playerLayout).mPlayUrl);
        assertTrue(activity.noAuthority);
    }

    private static int topOf(android.view.View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return at[1];
    }

    private static int bottomOf(android.view.View v) {
        return topOf(v) + v.getHeight();
    }
}
