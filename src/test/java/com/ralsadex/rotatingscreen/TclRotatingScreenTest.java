/*
 * Checks, under Robolectric, how TclRotatingScreen arbitrates rotation requests between callers
 * and how the video player drives it when the switch opens it. The nested RotatingScreenDevice
 * shadow replaces TvRotatingScreenApi's native status calls with one static boolean, so the tests
 * read the orientation the code last set. That boolean is static and is not reset between tests,
 * so the player test depends on the switch path setting it. AppConfig.brand is also static, so it
 * is put back after each test and later tests see the plain build.
 */
package com.ralsadex.rotatingscreen;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.LocalContent.reply;

import android.app.Application;
import android.content.Intent;

import com.ralsadex.tosapi.rotatingscreen.TvRotatingScreenApi;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import app.core.AppConfig;
import app.media.click.MediaClickHelper;
import testsupport.HomeScreen;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.ui.special.VideoPlayerActivity;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TclRotatingScreenTest.RotatingScreenDevice.class)
public class TclRotatingScreenTest {

    /**
     * Runs after every test, so the brand that the player test sets does not leak into other tests
     * in the same JVM.
     */
    @After
    public void plainBrand() {
        AppConfig.brand = "";
    }

    /** The player turns the screen to landscape preemptively; only it may turn it back without preempting. */
    @Test
    public void onlyTheOwnerTurnsTheScreenBackWithoutPreempting() {
        TclRotatingScreen screen = TclRotatingScreen.getInstance(RuntimeEnvironment.getApplication());
        // Trace: the player asks for 1 with the preempt flag and gets it; another caller's plain
        // request for 0 is refused while the player holds the screen; the player's own request for
        // 0 succeeds, and after that the other caller is no longer blocked.
        assertTrue(screen.rotate(1, "player", true));
        assertFalse(screen.rotate(0, "other", false));
        assertTrue(screen.rotate(0, "player", false));
        assertTrue(screen.rotate(0, "other", false));
    }

    /**
     * On a rotating-screen TV (the ffalcon build), the player that the screen's switch opens turns
     * the screen to landscape, and back when it stops.
     */
    @Test
    public void playerOpenedByTheSwitchTurnsTheScreenAndBack() throws Exception {
        // Selects the brand under which the player acts on the rotation extras; plainBrand resets
        // it afterwards.
        AppConfig.brand = "ffalcon_orange";
        HttpServer server = HomeScreen.newServer();
        // Play answer for media v1 with one sd torrent, so the opened player has a stream address
        // to use.
        server.createContext("/orange/play/", exchange -> reply(exchange, "{\"retCode\":\"200\",\"data\":{\"media_id\":\"v1\",\"name\":\"Clip\","
                + "\"default_clarity\":\"sd\",\"torrents\":[{\"clarity\":\"sd\",\"fsp\":\"http://127.0.0.1/v/clip.mp4\"}]}}"));
        HomeScreen.serve(server);
        try {
            Application app = RuntimeEnvironment.getApplication();
            MediaExtend item = new MediaExtend();
            item.setAction_template("vplay");
            item.setMedia_id("v1");
            MediaClickHelper.handleMediaClick(app, item);
            // The intent that MediaClickHelper started for the vplay item, with the switch extras
            // added to it.
            Intent open = shadowOf(app).getNextStartedActivity()
                    .putExtra("from_switch", true).putExtra("support_rotate", true).putExtra("is_switch_rotate", true);

            ActivityController<VideoPlayerActivity> player = Robolectric.buildActivity(VideoPlayerActivity.class, open).setup();
            // setup runs create, start and resume, so by this point the shadow must already have
            // received landscape.
            assertTrue(RotatingScreenDevice.horizontal);
            player.pause().stop();
            // (not destroyed: the player that the switch opened ends the process then)
            assertFalse(RotatingScreenDevice.horizontal);
        } finally {
            HomeScreen.stop(server);
        }
    }

    /** The rotating screen's natives: the status last set. */
    @Implements(TvRotatingScreenApi.class)
    public static class RotatingScreenDevice {
        /**
         * Static, so the test can read it without the shadow instance; it keeps its value across
         * tests in the JVM.
         */
        static boolean horizontal;

        @Implementation
        protected boolean rotatingscreen_get_status_native() {
            return horizontal;
        }

        @Implementation
        protected int rotatingscreen_set_status_native(boolean status) {
            // Records the requested status and reports 0 as the native's result, so later get
            // calls return what was set.
            horizontal = status;
            return 0;
        }
    }
}
