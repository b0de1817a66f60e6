/*
 * Runs a play mission end to end: a local growth service answers the mission list and the done
 * call, a local content server serves the video, and the test advances the clock past the delayed
 * growth start and then past a minute of play. It checks the done request, the mission's finished
 * flag, the user's points and the toast dialog in the front activity.
 */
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


import com.milavia.play.handlerThread.AbstractPlayer;
import com.sun.net.httpserver.HttpServer;
import testsupport.HomeScreen;
import tv.fun.orange.growth.planting.PlantMsgCenterActivityTest;
import app.growth.server.GrowthServiceStandIn;
import tv.fun.orange.growth.mission.MissionInfo;

/** Missions, through the start: a minute of a video's play completes the play mission on the server, and its toast dialog opens on the screen in front. */
@RunWith(RobolectricTestRunner.class)
public class PlayMissionToastTest {
    /**
     * Local growth service: records requests and replies with the answers set per path.
     */
    static GrowthServiceStandIn service;

    /**
     * Content server for the played video.
     */
    static HttpServer content;

    @BeforeClass
    public static void serve() throws Exception {
        GrowthManager.instance = null; // a new process starts without the growth state of earlier tests
        service = HomeScreen.growth();
        content = PlantMsgCenterActivityTest.playServer();
        HomeScreen.serve(content);
        // A 20-minute video lasts well past the minute of play the mission needs.
        AbstractPlayer.sDurationMs = 20 * 60 * 1000;
    }

    @AfterClass
    public static void stop() {
        // Puts the duration back to one minute before the servers stop.
        AbstractPlayer.sDurationMs = 60 * 1000;
        HomeScreen.stop(content);
        HomeScreen.stop(service);
    }

    @Test
    public void minuteOfPlayCompletesMissionAndShowsToast() throws Exception {
        // Task 11 is an unfinished media_play task worth 5 exp and 3 points; the user starts with
        // 50 points.
        service.answer("/api/growth/mainPage", "{\"userInfo\":{\"accountId\":\"a1\",\"nickName\":\"Tom\",\"level\":2,\"exp\":10,"
                + "\"expToUpgrade\":100,\"points\":50,\"title\":\"Sprout\"},\"tasks\":[{\"id\":11,\"name\":\"Watch a minute\","
                + "\"handleType\":\"media_play\",\"isFinished\":0,\"additional\":1,\"exp\":5,\"points\":3}]}");
        // The done answer raises points to 53, the earlier 50 plus addPoints 3.
        service.answer("/api/growth/task/done", "{\"accountId\":\"a1\",\"nickName\":\"Tom\",\"level\":2,\"exp\":15,"
                + "\"expToUpgrade\":100,\"levelDifferExp\":85,\"points\":53,\"title\":\"Sprout\",\"addExp\":5,\"addPoints\":3}");
        final GrowthManager growth = GrowthManager.getInstance();
        PlantMsgCenterActivityTest.idle(61); // the start's growth init runs a minute after the start
        // Waits until growth init has loaded the current play mission from the mainPage answer.
        waitForClock(() -> growth.isInitialized() && growth.getMissionManager().getCurrentPlayMission() != null);

        FragmentActivity front = (FragmentActivity) PlantMsgCenterActivityTest.play(content).getContext();
        // Another 61 seconds of play passes the minute the mission asks for.
        PlantMsgCenterActivityTest.idle(61);
        // The toast dialog is found by its tag in the activity that plays the video.
        waitForClock(() -> front.getSupportFragmentManager().findFragmentByTag("growthToastDialog") != null);

        // The first done request names task 11 from the mainPage answer.
        assertEquals(11, service.received("/api/growth/task/done").get(0).getIntValue("taskId"));
        MissionInfo mission = growth.getMissionManager().getCurrentPlayMission();
        assertNotNull(mission);
        assertEquals(1, mission.getIsFinished());
        // Points come from the done answer: 53.
        assertEquals(53, growth.getMissionManager().getUserInfo().getPoints());
    }

}
