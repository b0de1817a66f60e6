package tv.fun.orange.ui.special;

import static testsupport.HomeScreen.idle;
import static testsupport.LocalContent.waitFor;
import static testsupport.LocalContent.reply;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowViewRootImpl;

import com.milavia.player.play.funshionplayer.VideoViewPlayer;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.episode.list.EpisodeLayoutConstants;
import app.pay.server.PayServiceStandIn;
import testsupport.HomeScreen;
import tv.fun.orange.playerview.AbsPlayerFrameLayout;
import tv.fun.orange.playerview.uicontroller.controller.MoreMenuView;
import tv.fun.orange.playerview.uicontroller.episode.EpisodeView;

/**
 * Full-screen playback, opened with the intent the detail page builds (launchFullPlayerEpisode):
 * a series plays episode after episode and takes the remote's keys; a VIP film without authority
 * (the billing service answers unpaid) ends in the no-authority path, and a trial stops at its end,
 * though the film has only one part; a part chosen in the episode panel is held
 * to the same rule.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class FullPlayerActivityTest {
    private static HttpServer server;
    /**
     * The server's own base, so play urls in the replies point back at it and tests can compare
     * mPlayUrl with them.
     */
    private static String base;
    private static PayServiceStandIn billing;

    @BeforeClass
    public static void serve() throws Exception {
        server = HomeScreen.newServer();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // series: two free episodes; vipfilm: a one-part film that its payment info makes VIP;
        // trialfilm: the same with a 5 s preview; vipseries: two parts of a VIP series, all charged but the first
        server.createContext("/media/episode", exchange -> {
            // The id query parameter; if it is missing, param returns null and the comparisons
            // below fall through to the single-part branch.
            String id = param(exchange.getRequestURI().getQuery(), "id");
            String vip = "\"payment_info\":[{\"brand\":\"0\",\"payment\":\"vip\"}],";
            // The branch is picked by id: anything other than series or vipseries, vipfilm and
            // trialfilm included, is single-part, and only trialfilm gets a preview_duration above
            // 0.
            String list = "series".equals(id)
                    ? "\"is_singleset\":false,\"display_list\":\"common\",\"item\":[" + episode("e1", 1, 0) + "," + episode("e2", 2, 0) + "]"
                    : "vipseries".equals(id)
                    ? "\"is_singleset\":false,\"display_list\":\"common\",\"order\":\"asc\"," + vip + "\"item\":[" + episode(id + "-1", 1, 0) + ","
                    + episode(id + "-2", 2, 0) + "]"
                    : "\"is_singleset\":true," + vip + "\"item\":[" + episode(id + "-1", 1, "trialfilm".equals(id) ? 5 : 0) + "]";
            // media_id and name echo the id, so vipfilm's detail is named Show vipfilm, the same
            // as the intent's title.
            reply(exchange, "{\"retCode\":\"200\",\"data\":{\"media_id\":\"" + id + "\",\"name\":\"Show " + id + "\"," + list + "}}");
        });
        // Any episode id gets two clarities, each with one file under /v/ named after the episode
        // and clarity; for e1 these are /v/e1-sd.mp4 and /v/e1-hd.mp4. default_clarity names the
        // first, so playback starts on the sd file.
        server.createContext("/media/play/v2", exchange -> {
            String id = param(exchange.getRequestURI().getQuery(), "id");
            reply(exchange, "{\"retCode\":\"200\",\"data\":{\"episode_id\":\"" + id + "\",\"default_clarity\":\"标清\",\"torrents\":["
                    + "{\"clarity\":\"标清\",\"codes\":[{\"fsp\":\"" + base + "/v/" + id + "-sd.mp4\"}]},"
                    + "{\"clarity\":\"高清\",\"codes\":[{\"fsp\":\"" + base + "/v/" + id + "-hd.mp4\"}]}]}}");
        });
        // the start points the app's backup address (ProxyHost) at this server
        HomeScreen.serve(server);
        // Started after the content server and stopped with it in stop.
        billing = HomeScreen.billing();
    }

    @AfterClass
    public static void stop() {
        HomeScreen.stop(server);
        HomeScreen.stop(billing);
    }

    @Before
    public void remote() {
        // Out of touch mode before each test, so the keys sent below move focus as on a TV.
        ShadowInstrumentation.getInstrumentation().setInTouchMode(false);
    }

    @Test
    public void playsTheSeriesOnAndTakesTheRemote() throws Exception {
        // canWatch is true and vipType is empty, so the series plays with no pay check.
        FullPlayerActivity activity = open("series", null, true, "tv", "");
        waitFor(() -> activity.playerLayout.isPlaying());
        // The first episode at its default clarity: e1, sd.
        assertEquals(base + "/v/e1-sd.mp4", activity.playerLayout.mPlayUrl);

        // OK pauses under the title and the pause sign, OK again plays on
        idle(10000);
        HomeScreen.key(activity.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);
        // One center key pauses and the next one resumes.
        assertFalse(activity.playerLayout.isPlaying());
        assertTrue(activity.playerLayout.mControllerView.mVideoPlayTitle.isShown());
        assertTrue(activity.playerLayout.mControllerView.getPlayerControlPanelLayout().isPauseShowing());
        HomeScreen.snapshot(activity, "target/full_player_paused.png");
        HomeScreen.key(activity.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(activity.playerLayout.isPlaying());
        // RIGHT seeks forward from 10 s
        HomeScreen.key(activity.getWindow(), KeyEvent.KEYCODE_DPAD_RIGHT);
        // From 10 seconds, one RIGHT must leave the position at 12 or more; the exact step size is
        // not fixed by the test.
        assertTrue("seeked to " + activity.playerLayout.getCurrentPosition(), activity.playerLayout.getCurrentPosition() >= 12);

        // MENU shows the episodes, and the clarity entry its clarities
        HomeScreen.key(activity.getWindow(), KeyEvent.KEYCODE_MENU);
        MoreMenuView menu = activity.playerLayout.mControllerView.getMoreMenuView();
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertTrue(activity.playerLayout.mControllerView.getEpisodeView().isShown());
        // Focusing the clarity entry opens its panel; idle(0) lets the posted work run before the
        // panel is checked.
        menu.mTvMenuClarity.requestFocus();
        idle(0);
        assertTrue(menu.mClarityView.isShown());
        // One view for each of the two torrents in the play reply.
        assertEquals(2, ((ViewGroup) menu.mClarityView.findViewById(tv.fun.orange.playerview.R.id.ll_clarity_container)).getChildCount());
        HomeScreen.snapshot(activity, "target/full_player_menu.png");
        // BACK closes the menu before the clock runs on.
        HomeScreen.key(activity.getWindow(), KeyEvent.KEYCODE_BACK);

        // at the end of episode 1 the screen stays and plays episode 2
        idle(60000);
        // Both conditions must hold: the url shows the player moved to e2, and isPlaying shows it
        // started.
        waitFor(() -> (base + "/v/e2-sd.mp4").equals(activity.playerLayout.mPlayUrl) && activity.playerLayout.isPlaying());
        assertFalse(activity.isFinishing());
        // the last episode's end closes the screen
        idle(61000);
        // Another 61 seconds runs past episode 2's end; with no third episode, the screen
        // finishes.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aVipFilmWithoutAuthorityEndsInTheNoAuthorityPath() throws Exception {
        // canWatch is false and vipType is vip, so authority is left to billing, which answers
        // unpaid.
        FullPlayerActivity activity = open("vipfilm", null, false, "movie", "vip");
        waitFor(activity::isFinishing);
        assertEquals(AbsPlayerFrameLayout.StopScene.PLAYER_NO_AUTHORITY, activity.playerLayout.getStopScene());
        // No play url was ever set, so the film was refused before any file was asked for.
        assertNull(activity.playerLayout.mPlayUrl);
    }

    @Test
    public void aTrialStopsAtItsEnd() throws Exception {
        FullPlayerActivity activity = open("trialfilm", null, false, "movie", "vip");
        waitFor(() -> activity.playerLayout.isPlaying());
        // trialfilm's single part has preview_duration 5, so it plays as a trial.
        assertTrue(activity.playerLayout.isWatchTry());
        // After 3 seconds it is still within the 5-second preview; 3 more seconds take it past the
        // preview, and playback stops.
        idle(3000);
        assertTrue(activity.playerLayout.isPlaying());
        idle(3000);
        assertFalse(activity.playerLayout.isPlaying());
        // The trial's end takes the same no-authority path as a refused film, even though there is
        // no further part to play.
        assertEquals(AbsPlayerFrameLayout.StopScene.PLAYER_NO_AUTHORITY, activity.playerLayout.getStopScene());
        assertTrue(activity.isFinishing());
        HomeScreen.snapshot(activity, "target/full_player_trial_end.png");
    }

    @Test
    public void aPartChosenFromTheEpisodePanelIsHeldToTheMediasAuthority() throws Exception {
        // part 1 plays whole; part 2 is chosen in the panel
        FullPlayerActivity activity = open("vipseries", null, false, "tv", "vip");
        waitFor(() -> activity.playerLayout.isPlaying());
        // Part 1 is not a trial: the first part of this VIP series plays whole.
        assertFalse(activity.playerLayout.isWatchTry());
        HomeScreen.key(activity.getWindow(), KeyEvent.KEYCODE_MENU);
        EpisodeView panel = activity.playerLayout.mControllerView.getEpisodeView();
        assertTrue(panel.isShown());
        // UP from the menu's episode entry goes to the playing part's item, RIGHT to part 2's (the window's
        // focus move, as HomeScreen.press makes it), OK chooses it; the items are as wide as the panel's paging counts them
        HomeScreen.press(activity, KeyEvent.KEYCODE_DPAD_UP);
        // Children 0 and 1 of the episode list are the two parts, in the order of the reply.
        View part1 = panel.mEpisodeDataRecyclerview.getChildAt(0);
        View part2 = panel.mEpisodeDataRecyclerview.getChildAt(1);
        assertTrue(part1.isFocused());
        assertEquals(EpisodeLayoutConstants.EPISODE_COMMON_ITEM_WIDTH, part1.getWidth());
        assertEquals(EpisodeLayoutConstants.EPISODE_COMMON_ITEM_WIDTH, part2.getWidth());
        HomeScreen.press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(part2.isFocused());
        HomeScreen.snapshot(activity, "target/full_player_episodes.png");
        HomeScreen.press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        // Choosing part 2 finishes the screen on the no-authority path.
        waitFor(activity::isFinishing);
        assertEquals(AbsPlayerFrameLayout.StopScene.PLAYER_NO_AUTHORITY, activity.playerLayout.getStopScene());
        // mPlayUrl still holds part 1's file, because part 2 was refused before its url replaced
        // it.
        assertEquals(base + "/v/vipseries-1-sd.mp4", activity.playerLayout.mPlayUrl);
    }

    /** The intent of CommonPlayActivity.launchFullPlayerEpisode. */
    private static FullPlayerActivity open(String mediaId, String episodeId, boolean canWatch, String mtype, String vipType) {
        // Every test passes a null episodeId, so no starting episode is named in the intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullPlayerActivity.class)
                .putExtra("intent_media_key", mediaId)
                .putExtra("intent_video_type_key", 0)
                .putExtra("intent_episode_key", episodeId)
                .putExtra("intent_next_key", false)
                .putExtra("intent_mtype", mtype)
                .putExtra("intent_title_name", "Show " + mediaId)
                .putExtra("intent_can_play", canWatch)
                .putExtra("intent_vip_type", vipType);
        FullPlayerActivity activity = Robolectric.buildActivity(FullPlayerActivity.class, intent).setup().get();
        // the window comes to the front and gets the remote's keys
        ShadowViewRootImpl root = Shadow.extract(activity.getWindow().getDecorView().getViewRootImpl());
        // The shadow root delivers window focus to the decor view, which key dispatch through the
        // window needs.
        root.callWindowFocusChanged(true);
        // the window system hands the video view its surface
        VideoViewPlayer view = (VideoViewPlayer) activity.playerLayout.getVideoViewPlayer();
        // Every callback registered on the fake holder by the time setup ends gets surfaceCreated
        // with the view's own holder.
        for (SurfaceHolder.Callback cb : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
            cb.surfaceCreated(view.getHolder());
        }
        return activity;
    }

    /**
     * Builds one episode's JSON; index and num both carry the number as a string, and preview is
     * the trial length in seconds, 0 for none. For example, episode("e1", 1, 0) gives episode_id
     * e1, name Episode 1 and preview_duration 0.
     */
    private static String episode(String id, int index, int preview) {
        return "{\"episode_id\":\"" + id + "\",\"index\":\"" + index + "\",\"name\":\"Episode " + index
                + "\",\"num\":\"" + index + "\",\"action_template\":\"mplay\",\"preview_duration\":" + preview + "}";
    }

    /**
     * Splits query on & and returns what follows name= in the first pair that starts with it, with
     * no url decoding; for id=vipseries&x=1 and name id this gives vipseries. Returns null when no
     * pair matches, and query itself must not be null.
     */
    private static String param(String query, String name) {
        for (String pair : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                return pair.substring(name.length() + 1);
            }
        }
        return null;
    }
}
