package app.growth;

import static testsupport.LocalContent.waitForClock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

import app.growth.api.GrowthRequests;
import com.milavia.play.handlerThread.AbstractPlayer;
import com.sun.net.httpserver.HttpServer;
import tv.fun.orange.growth.planting.PlantMsgCenterActivityTest;
import app.growth.server.GrowthServiceStandIn;
import tv.fun.orange.growth.mission.MissionInfo;

/** Missions, through the start: a minute of a video's play completes the play mission on the server, and its toast dialog opens on the screen in front. */
@RunWith(RobolectricTestRunner.class)
public class PlayMissionToastTest {
    static GrowthServiceStandIn service;

    static HttpServer content;

    @BeforeClass
    public static void serve() throws Exception {
        GrowthManager.instance = null; // a new process starts without the growth state of earlier tests
        service = new GrowthServiceStandIn();
        GrowthRequests.setHost(service.url());
        content = PlantMsgCenterActivityTest.playServer();
        System.setProperty("backup.host", "http://127.0.0.1:" + content.getAddress().getPort());
        AbstractPlayer.sDurationMs = 20 * 60 * 1000;
    }

    @AfterClass
    public static void stop() {
        System.clearProperty("backup.host");
        AbstractPlayer.sDurationMs = 60 * 1000;
        content.stop(0);
        service.stop();
    }

    @Test
    public void minuteOfPlayCompletesMissionAndShowsToast() throws Exception {
        service.setUser("{\"accountId\":\"a1\",\"nickName\":\"Tom\",\"level\":2,\"exp\":10,\"expToUpgrade\":100,"
                + "\"points\":50,\"title\":\"Sprout\"}");
        service.addTask("{\"id\":11,\"name\":\"Watch a minute\",\"handleType\":\"media_play\",\"isFinished\":0,"
                + "\"additional\":1,\"exp\":5,\"points\":3}");
        final GrowthManager growth = GrowthManager.getInstance();
        PlantMsgCenterActivityTest.idle(61); // the start's growth init runs a minute after the start
        waitForClock(() -> growth.isInitialized() && growth.getMissionManager().getCurrentPlayMission() != null);

        FragmentActivity front = (FragmentActivity) PlantMsgCenterActivityTest.play(content).getContext();
        PlantMsgCenterActivityTest.idle(61);
        waitForClock(() -> front.getSupportFragmentManager().findFragmentByTag("growthToastDialog") != null);

        assertEquals(1, service.taskFinished(11));
        MissionInfo mission = growth.getMissionManager().getCurrentPlayMission();
        assertNotNull(mission);
        assertEquals(1, mission.getIsFinished());
        assertEquals(53, growth.getMissionManager().getUserInfo().getPoints());
    }

}
