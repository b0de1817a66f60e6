package tv.fun.orange.growth.planting;

import static testsupport.LocalContent.reply;
import static testsupport.LocalContent.waitForClock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.widget.TextView;

import com.milavia.play.handlerThread.AbstractPlayer;
import com.milavia.player.play.funshionplayer.VideoViewPlayer;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.stream.Collectors;

import app.growth.GrowthManager;
import app.growth.server.GrowthServiceStandIn;
import app.nav.PageRouter;
import testsupport.HomeScreen;
import tv.fun.orange.growth.R;
import tv.fun.orange.player.ui.PlayerFrameLayout;
import tv.fun.orange.playerview.AbsPlayerFrameLayout;

/**
 * Message centre, through the start: while a video plays the served messages are pulled, and the
 * planting screen's message button lists them newest first and reports each one read.
 */
@RunWith(RobolectricTestRunner.class)
public class PlantMsgCenterActivityTest {
    static GrowthServiceStandIn service;
    static HttpServer content;

    @BeforeClass
    public static void serve() throws Exception {
        GrowthManager.instance = null; // a new process starts without the growth state of earlier tests
        service = HomeScreen.growth();
        content = playServer();
        HomeScreen.serve(content);
        AbstractPlayer.sDurationMs = 20 * 60 * 1000;
    }

    @AfterClass
    public static void stop() {
        AbstractPlayer.sDurationMs = 60 * 1000;
        HomeScreen.stop(content);
        HomeScreen.stop(service);
    }

    @Test
    public void messagesPulledDuringPlayAreListedAndReportedRead() throws Exception {
        String friendMessages = "\"friendMessages\":[{\"msgId\":\"m1\",\"friendId\":\"f1\",\"friendSex\":1,\"status\":0,"
                + "\"content\":\"(Bo) watered your tree\",\"updateTime\":\"2026/12/01 10:00:00\"}]";
        String notice = "{\"msgId\":\"s1\",\"status\":0,\"content\":\"【Notice】 Fruit is ripe\",\"updateTime\":\"2026/12/02 10:00:00\"}";
        service.answer("/api/growth/message/list", "{" + friendMessages + ",\"systemMessages\":[" + notice + "]}");
        service.answer("/api/growth/message/read", null);
        idle(61); // the start's growth init runs a minute after the start
        assertTrue(GrowthManager.getInstance().isInitialized());

        play(content);
        // a message that comes during play is pulled on a later minute tick
        service.answer("/api/growth/message/list", "{" + friendMessages + ",\"systemMessages\":[" + notice
                + ",{\"msgId\":\"s0\",\"status\":1,\"content\":\"Welcome\",\"updateTime\":\"2026/11/30 10:00:00\"}]}");
        idle(600);

        Application app = RuntimeEnvironment.getApplication();
        PageRouter.openPlanting(app);
        PlantingActivity planting = (PlantingActivity) Robolectric.buildActivity(PlantingActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        planting.findViewById(R.id.planting_message_layout).performClick();
        Intent next = shadowOf(planting).getNextStartedActivity();
        final PlantMsgCenterActivity activity = Robolectric.buildActivity(PlantMsgCenterActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, activity.mAdapter.getItemCount());
        assertEquals("s1", activity.mAdapter.getMessage(0).getMsgId());
        activity.mRecyclerView.measure(0, 0);
        activity.mRecyclerView.layout(0, 0, 960, 540);
        TextView first = activity.mRecyclerView.getChildAt(0).findViewById(R.id.msg_center_txt);
        assertEquals("Notice Fruit is ripe", first.getText().toString());
        TextView second = activity.mRecyclerView.getChildAt(1).findViewById(R.id.msg_center_txt);
        assertEquals(" Bo  watered your tree", second.getText().toString());

        waitForClock(() -> service.received("/api/growth/message/read").stream()
                .map(request -> request.getString("msgId")).collect(Collectors.toSet()).containsAll(Arrays.asList("m1", "s1")));
    }

    @Test
    public void aMessageWithAClosingBracketBeforeTheNameIsListed() throws Exception {
        GrowthManager.instance = null;
        try {
            service.answer("/api/growth/message/list", "{\"friendMessages\":[{\"msgId\":\"m2\",\"friendId\":\"f1\",\"friendSex\":1,"
                    + "\"status\":0,\"content\":\"Thanks :) (Bo) watered your tree\",\"updateTime\":\"2026/12/01 10:00:00\"}],\"systemMessages\":[]}");
            service.answer("/api/growth/message/read", null);
            idle(61);

            Application app = RuntimeEnvironment.getApplication();
            PageRouter.openPlanting(app);
            PlantingActivity planting = (PlantingActivity) Robolectric.buildActivity(PlantingActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup().get();
            // the planting screen pulls the messages that its message button then lists
            waitForClock(() -> GrowthManager.getInstance().getPlantingManager().getMsgRecords().getMessages().stream()
                    .anyMatch(message -> "m2".equals(message.getMsgId())));
            planting.findViewById(R.id.planting_message_layout).performClick();
            PlantMsgCenterActivity activity = Robolectric.buildActivity(PlantMsgCenterActivity.class,
                    shadowOf(planting).getNextStartedActivity()).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            activity.mRecyclerView.measure(0, 0);
            activity.mRecyclerView.layout(0, 0, 960, 540);
            TextView row = activity.mRecyclerView.getChildAt(0).findViewById(R.id.msg_center_txt);
            assertEquals("Thanks :   Bo  watered your tree", row.getText().toString());
        } finally {
            GrowthManager.instance = null;
        }
    }

    /** A content server (not yet served) that answers the play info of clip "c1". */
    public static HttpServer playServer() throws Exception {
        HttpServer server = HomeScreen.newServer();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/orange/play", exchange -> {
            reply(exchange, ("{\"retCode\":\"200\",\"data\":{\"media_id\":\"c1\",\"name\":\"Clip\",\"default_clarity\":\"sd\","
                    + "\"torrents\":[{\"clarity\":\"sd\",\"fsp\":\"" + base + "/v/c1.mp4\"}]}}"));
        });
        return server;
    }

    /** Plays clip c1 in a player on a screen of its own, as the player screens do. */
    public static PlayerFrameLayout play(HttpServer content) throws Exception {
        Activity activity = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        final PlayerFrameLayout player = new PlayerFrameLayout(activity);
        activity.setContentView(player);
        VideoViewPlayer view = (VideoViewPlayer) player.getVideoViewPlayer();
        for (SurfaceHolder.Callback cb : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
            cb.surfaceCreated(view.getHolder());
        }
        player.playMedia(new AbsPlayerFrameLayout.PlayEpisodeBuilder().setMediaId("c1").setVideoType(2));
        waitForClock(player::isPlaying);
        return player;
    }

    /** Lets time pass on the main and the app's work thread; the system's clock ticks each minute. */
    public static void idle(int seconds) throws Exception {
        Looper work = app.core.GlobalApplication.getInstance().getWorkHandler().getLooper();
        for (int i = 1; i <= seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            shadowOf(work).idle();
            if (i % 60 == 0) {
                RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(200); // the tick's work runs on the app's common thread
            }
        }
    }

}
