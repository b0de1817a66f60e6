package tv.fun.orange.ui.detail.common;

import static testsupport.LocalContent.waitFor;
import static testsupport.LocalContent.reply;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.milavia.player.play.funshionplayer.VideoViewPlayer;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.pay.server.PayServiceStandIn;
import testsupport.HomeScreen;
import tv.fun.orange.R;
import tv.fun.orange.commonres.dialog.LoadingBar;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.player.ui.PlayerFrameLayout;
import tv.fun.orange.playerview.AbsPlayerFrameLayout;
import tv.fun.orange.ui.bestvPage.BestvDetailPageActivity;
import tv.fun.orange.youkuplayerlayout.YoukuPlayerFrameLayout;

/**
 * Media details: a media item opens its detail page, which fetches that media's detail and shows its name and info
 * (a series' episodes under its buttons, on its first if none is enabled), then keeps where the full-screen player
 * stopped; BACK from its player's full screen returns to the window player, a second BACK leaves; its window player
 * plays no VIP film the billing service answers unpaid, nor a VIP series' charged part chosen in its panel while the
 * player has no episode list. A detail reply that fails ends the load as failed, here and on the Bestv detail page (its
 * error view). The Bestv page shows a short description whole, and its play starts nothing while its episode list is
 * missing or holds no enabled episode.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class CommonPlayActivityTest {
    private static HttpServer server;
    private static volatile String detailQuery;
    private static volatile String playQuery;
    private static PayServiceStandIn billing;

    @BeforeClass
    public static void startServer() throws Exception {
        server = HomeScreen.newServer();
        server.createContext("/media/detail/v2", exchange -> {
            detailQuery = exchange.getRequestURI().getQuery();
            // A Youku media (source 17172), a series (s...) or a film of the app's own; v9 is a VIP film, sv9 a VIP series.
            String id = detailQuery.replaceAll("^id=([^&]*).*", "$1");
            // x404 is no longer served; any other x... answers a reply cut short.
            if (id.startsWith("x")) {
                reply(exchange, "x404".equals(id) ? "{\"retCode\":\"404\"}" : "{\"retCode\":\"200\",\"data\":{");
                return;
            }
            reply(exchange, "{\"retCode\":\"200\",\"data\":{\"media_id\":\"" + id + "\",\"name\":\"The Long Road\",\"mtype\":\"movie\","
                    + "\"source\":\"" + (id.startsWith("y") ? "17172" : "") + "\",\"is_singleset\":" + !id.startsWith("s")
                    + ",\"release_year\":\"2019\",\"countries\":[\"France\"],\"categories\":[\"Drama\"]"
                    + ("b2".equals(id) ? ",\"description\":\"Ok\"" : "")
                    + (id.endsWith("v9") ? ",\"payment_info\":[{\"brand\":\"0\",\"payment\":\"vip\"}]" : "") + "}}");
        });
        // The VIP film's one part; the series' episodes for its window player; sd...'s one episode, disabled (here and below).
        String disabled = "{\"retCode\":\"200\",\"data\":{\"display_list\":\"common\",\"order\":\"asc\",\"item\":[{\"episode_id\":\"d1\",\"disable\":1}]}}";
        server.createContext("/media/episode", exchange -> reply(exchange, exchange.getRequestURI().getQuery().startsWith("id=s42") ? series(false)
                : exchange.getRequestURI().getQuery().startsWith("id=sd") ? disabled
                : !exchange.getRequestURI().getQuery().startsWith("id=v9")
                ? "{\"retCode\":\"404\"}" : "{\"retCode\":\"200\",\"data\":{\"media_id\":\"v9\",\"name\":\"The Long Road\",\"is_singleset\":true,"
                + "\"order\":\"asc\",\"payment_info\":[{\"brand\":\"0\",\"payment\":\"vip\"}],"
                + "\"item\":[{\"episode_id\":\"v9-1\",\"index\":\"1\",\"name\":\"The Long Road\"}]}}"));
        // the series' episodes, in the common (numbered) display; the VIP series' (its player's list fails) with trials
        server.createContext("/media/episode/v2", exchange -> reply(exchange, exchange.getRequestURI().getQuery().startsWith("id=sd") ? disabled
                : series(exchange.getRequestURI().getQuery().startsWith("id=sv9"))));
        server.createContext("/media/play/v2", exchange -> {
            playQuery = exchange.getRequestURI().getQuery();
            reply(exchange, "{\"retCode\":\"200\",\"data\":{\"default_clarity\":\"sd\","
                    + "\"torrents\":[{\"clarity\":\"sd\",\"codes\":[{\"fsp\":\"http://127.0.0.1/v/e1.mp4\"}]}]}}");
        });
        HomeScreen.serve(server);
        billing = HomeScreen.billing();
    }

    @AfterClass
    public static void stopServer() {
        HomeScreen.stop(server);
        HomeScreen.stop(billing);
    }

    @Test
    public void showsTheMediasDetail() throws Exception {
        final CommonPlayActivity activity = open("mplay", "m42");
        waitFor(() -> "The Long Road".contentEquals(activity.titleText.getText()));
        assertEquals("2019 | France | Drama", activity.countryText.getText().toString());
        // The texts stand one under the other.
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
    public void aSeriesShowsItsEpisodesUnderTheButtons() throws Exception {
        final CommonPlayActivity activity = open("mplay", "s42");
        waitFor(() -> activity.episodeView.mEpisodeDataRecyclerview != null && activity.episodeView.mEpisodeDataRecyclerview.getChildCount() > 0);
        assertEquals(View.VISIBLE, activity.episodeView.getVisibility());
        assertTrue(activity.episodeView.getHeight() > 0);
        assertTrue(bottomOf(activity.fullScreenButton) <= topOf(activity.episodeView));
        View first = activity.episodeView.mEpisodeDataRecyclerview.getChildAt(0);
        assertTrue(first.isShown() && first.getHeight() > 0);
    }

    @Test
    public void backFromFullScreenReturnsToTheWindowPlayerThenLeaves() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        final CommonPlayActivity activity = open("mplay", "s42");
        waitFor(() -> activity.playerLayout != null);
        // The window system hands the video view its surface.
        VideoViewPlayer view = (VideoViewPlayer) ((PlayerFrameLayout) activity.playerLayout).getVideoViewPlayer();
        for (SurfaceHolder.Callback cb : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
            cb.surfaceCreated(view.getHolder());
        }
        waitFor(() -> activity.playerLayout.isPlaying());
        activity.getWindow().getDecorView().dispatchWindowFocusChanged(true);

        // OK on the full-screen button plays full screen; BACK returns to the window, its mask focused.
        assertTrue(activity.fullScreenButton.hasFocus());
        HomeScreen.press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(activity.playerLayout.isFullScreen());
        HomeScreen.press(activity, KeyEvent.KEYCODE_BACK);
        assertTrue(!activity.playerLayout.isFullScreen() && activity.playerMask.hasFocus() && !activity.isFinishing());
        // A second BACK leaves the page.
        HomeScreen.press(activity, KeyEvent.KEYCODE_BACK);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aYoukuMediaGetsTheYoukuPlayer() throws Exception {
        final CommonPlayActivity activity = open("mplay_youku", "y42");
        waitFor(() -> activity.playerLayout != null);
        assertTrue(activity.playerLayout instanceof YoukuPlayerFrameLayout);
        assertTrue(activity.playerLayout.getParent() == activity.playerContainer);
    }

    @Test
    public void aSeriesWhoseEpisodesAreAllDisabledOpensOnItsFirst() throws Exception {
        final CommonPlayActivity activity = open("mplay", "sd1");
        waitFor(() -> activity.episodeView.mEpisodeDataRecyclerview != null && activity.episodeView.mEpisodeDataRecyclerview.getChildCount() > 0);
        assertEquals(0, activity.currentPlayIndex);
    }

    @Test
    public void aVipFilmWithoutAuthorityDoesNotPlayInTheWindow() throws Exception {
        final CommonPlayActivity activity = open("mplay", "v9");
        waitFor(() -> activity.playerLayout != null && activity.playerLayout.getStopScene() != null);
        assertEquals(AbsPlayerFrameLayout.StopScene.PLAYER_NO_AUTHORITY, activity.playerLayout.getStopScene());
        assertNull(((PlayerFrameLayout) activity.playerLayout).mPlayUrl);
        assertTrue(activity.noAuthority);
    }

    @Test
    public void aChargedPartChosenInThePanelIsNotPlayedWithoutThePlayersList() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        final CommonPlayActivity activity = open("mplay", "sv9");
        waitFor(() -> activity.playerLayout != null && activity.episodeView.mEpisodeDataRecyclerview != null
                && activity.episodeView.mEpisodeDataRecyclerview.getChildCount() > 1);
        activity.getWindow().getDecorView().dispatchWindowFocusChanged(true);
        // DOWN from the full-screen button to the panel's free first part, RIGHT to the charged second (with a trial), OK
        HomeScreen.press(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        HomeScreen.press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(activity.episodeView.mEpisodeDataRecyclerview.getChildAt(1).isFocused());
        HomeScreen.press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        // the choice waits for the player's list, asked again, which fails; the part's play info comes in meanwhile
        waitFor(() -> playQuery != null && playQuery.startsWith("id=e2")
                && activity.playerLayout.getStopScene() == AbsPlayerFrameLayout.StopScene.PLAYER_ERROR);
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(((PlayerFrameLayout) activity.playerLayout).mPlayUrl);
    }

    @Test
    public void aDetailReplyThatFailsEndsTheLoadAsFailed() throws Exception {
        // A reply cut short, then one for a media no longer served (no data): each load ends, the second as sold out.
        final CommonPlayActivity broken = open("mplay", "x1");
        waitFor(() -> !broken.detailLoader.isLoading());
        assertEquals(LoadingBar.LoadingState.INTERCEPT, broken.loadingState);
        final CommonPlayActivity gone = open("mplay", "x404");
        waitFor(() -> !gone.detailLoader.isLoading());
        assertEquals(LoadingBar.LoadingState.SOLD_OUT, gone.loadingState);
        assertNull(gone.playerLayout);
    }

    @Test
    public void aBestvDetailReplyCutShortShowsTheErrorView() throws Exception {
        final BestvDetailPageActivity page = open("mplay_bestv", "x2", BestvDetailPageActivity.class);
        waitFor(() -> page.stubView != null && page.stubView.getVisibility() == View.VISIBLE);
        assertEquals(page.getString(R.string.reloaddata), page.reloadButton.getText().toString());
    }

    @Test
    public void aBestvPageShowsAShortDescriptionWhole() throws Exception {
        final BestvDetailPageActivity page = open("mplay_bestv", "b2", BestvDetailPageActivity.class);
        waitFor(() -> "The Long Road".contentEquals(page.titleView.getText()));
        assertEquals("Ok", page.descriptionView.getText().toString());
    }

    @Test
    public void playOnABestvPageWithoutItsEpisodeListStartsNothing() throws Exception {
        final BestvDetailPageActivity page = open("mplay_bestv", "b1", BestvDetailPageActivity.class);
        waitFor(() -> "The Long Road".contentEquals(page.titleView.getText()));
        page.playLayout.performClick();
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void playOnABestvPageWhoseEpisodesAreAllDisabledStartsNothing() throws Exception {
        final BestvDetailPageActivity page = open("mplay_bestv", "sd1", BestvDetailPageActivity.class);
        waitFor(() -> page.currentEpisodeView.length() > 0);
        page.playLayout.performClick();
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    /** The detail page as the app opens it for a clicked item. */
    private static CommonPlayActivity open(String template, String mediaId) {
        return open(template, mediaId, CommonPlayActivity.class);
    }

    private static <T extends android.app.Activity> T open(String template, String mediaId, Class<T> screen) {
        MediaExtend item = new MediaExtend();
        item.setAction_template(template);
        item.setMedia_id(mediaId);
        return HomeScreen.open(item, screen);
    }

    /** The series' twenty episodes, in the common (numbered) display; a VIP one's with 5 s trials. */
    private static String series(boolean vip) {
        StringBuilder items = new StringBuilder();
        for (int i = 1; i <= 20; i++) {
            items.append(i > 1 ? "," : "").append("{\"episode_id\":\"e").append(i).append("\",\"index\":\"").append(i)
                    .append("\",\"name\":\"Episode ").append(i).append("\",\"action_template\":\"mplay\"").append(vip ? ",\"preview_duration\":5}" : "}");
        }
        return "{\"retCode\":\"200\",\"data\":{\"media_id\":\"s42\",\"name\":\"The Long Road\",\"display_list\":\"common\","
                + "\"order\":\"asc\",\"is_end\":true,\"canplay\":" + !vip + (vip ? ",\"payment_info\":[{\"brand\":\"0\",\"payment\":\"vip\"}]" : "")
                + ",\"item\":[" + items + "]}}";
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
