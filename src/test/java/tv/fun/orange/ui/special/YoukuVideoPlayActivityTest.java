package tv.fun.orange.ui.special;

import static testsupport.LocalContent.waitFor;
import static testsupport.LocalContent.reply;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.SurfaceHolder;

import com.milavia.player.play.funshionplayer.VideoViewPlayer;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import app.media.click.MediaClickHelper;
import testsupport.HomeScreen;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.youkuplayerlayout.YoukuPlayerFrameLayout;

/** Youku videos: a Youku video item opens its play page, which lists it before its related videos and plays it. */
@RunWith(RobolectricTestRunner.class)
public class YoukuVideoPlayActivityTest {
    private static HttpServer server;
    private static String base;

    @BeforeClass
    public static void startServer() throws Exception {
        server = HomeScreen.newServer();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Page 1 lists y2; page 2 is refused by the server; later pages list y3.
        server.createContext("/youku/vrelate", exchange -> {
            String query = String.valueOf(exchange.getRequestURI().getQuery());
            reply(exchange, query.contains("pg=2") ? "{\"retCode\":\"500\"}" : "{\"retCode\":\"200\",\"data\":["
                    + (query.contains("pg=1") ? "{\"media_id\":\"y2\",\"name\":\"Second clip\",\"action_template\":\"vplay_youku\"}]}"
                    : "{\"media_id\":\"y3\",\"name\":\"Third clip\",\"action_template\":\"vplay_youku\"}]}"));
        });
        server.createContext("/orange/play", exchange -> {
            String id = exchange.getRequestURI().getQuery().replaceAll("^id=([^&]*).*", "$1");
            reply(exchange, "{\"retCode\":\"200\",\"data\":{\"media_id\":\"" + id + "\",\"name\":\"Clip " + id + "\",\"default_clarity\":\"高清\","
                    + "\"torrents\":[{\"clarity\":\"高清\",\"fsp\":\"" + base + "/v/" + id + "-hd.mp4\"},"
                    + "{\"clarity\":\"超清\",\"fsp\":\"" + base + "/v/" + id + "-shd.mp4\"}]}}");
        });
        // The app's backup-address setting, read by the start: content requests go to this machine.
        HomeScreen.serve(server);
    }

    @AfterClass
    public static void stopServer() {
        HomeScreen.stop(server);
    }

    @Test
    public void playsTheClickedVideoFirstThenItsRelatedOnes() throws Exception {
        MediaExtend item = new MediaExtend();
        item.setAction_template("vplay_youku");
        item.setMedia_id("y1");
        item.setName("First clip");
        final YoukuVideoPlayActivity activity = HomeScreen.open(item, YoukuVideoPlayActivity.class);
        assertTrue(activity.playerLayout instanceof YoukuPlayerFrameLayout);
        final YoukuPlayerFrameLayout player = (YoukuPlayerFrameLayout) activity.playerLayout;
        // The window system hands the video view its surface.
        VideoViewPlayer view = (VideoViewPlayer) player.getVideoViewPlayer();
        for (SurfaceHolder.Callback cb : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
            cb.surfaceCreated(view.getHolder());
        }

        waitFor(player::isPlaying);
        assertEquals(2, activity.playListAdapter.getItemCount());
        assertEquals(base + "/v/y1-hd.mp4", player.mPlayUrl);
        assertEquals(0, activity.playingIndex);
        assertEquals("First clip", activity.videoTitle.getText().toString());

        // The clarity menu offers the video's clarities by their Youku ids (3 is 超清); choosing one plays it.
        player.changeYoukuClarity(3);
        waitFor(() -> (base + "/v/y1-shd.mp4").equals(player.mPlayUrl) && player.isPlaying());

        // At its end the next one of the list plays.
        player.onCompletion(null);
        waitFor(() -> (base + "/v/y2-hd.mp4").equals(player.mPlayUrl) || (base + "/v/y2-shd.mp4").equals(player.mPlayUrl));
        assertEquals(1, activity.playingIndex);
        assertEquals("Second clip", activity.videoTitle.getText().toString());
    }

    @Test
    public void aRefusedNextPageLeavesTheFollowingPageToLoad() throws Exception {
        MediaExtend item = new MediaExtend();
        item.setAction_template("vplay_youku");
        item.setMedia_id("y1");
        item.setName("First clip");
        MediaClickHelper.handleMediaClick(RuntimeEnvironment.getApplication(), item);
        ActivityController<YoukuVideoPlayActivity> screen = Robolectric.buildActivity(YoukuVideoPlayActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        final YoukuVideoPlayActivity activity = screen.get();
        waitFor(() -> activity.playListAdapter.getItemCount() == 2);
        // The list's end is reached (its scroll listener asks for the next page): the server refuses page 2.
        activity.loadNextPage();
        // Reached again, the list asks for the following page and lists its video.
        waitFor(() -> {
            if (activity.playListAdapter.getItemCount() == 3) {
                return true;
            }
            activity.loadNextPage();
            return false;
        });
        assertEquals("y3", activity.specialData.getItems()[2].getMedia_id());
        screen.pause().stop().destroy();
    }
}
