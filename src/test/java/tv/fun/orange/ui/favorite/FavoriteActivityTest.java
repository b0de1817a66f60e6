package tv.fun.orange.ui.favorite;

import static testsupport.LocalContent.reply;
import static testsupport.LocalContent.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import app.account.UserDao;
import app.dao.FavoriteDao;
import app.dao.HistoryDao;
import app.media.click.MediaClickHelper;
import app.pay.server.PayServiceStandIn;
import app.ui.waterfall.WaterfallAdapter;
import testsupport.HomeScreen;
import tv.fun.orange.R;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.player.ui.PlayerFrameLayout;
import tv.fun.orange.ui.detail.common.CommonPlayActivity;

/**
 * Favourites: what the user collected is read from the local store and listed on the favourites tab, under a tab
 * strip whose names stand apart;
 * an episode played in a detail page's window and a short video played from the video screen's list
 * are listed on the history tab.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class FavoriteActivityTest {
    /**
     * Shared by every test; created in serve and stopped in stop.
     */
    private static HttpServer server;
    private static PayServiceStandIn billing;

    @BeforeClass
    public static void serve() throws Exception {
        // The detail reply ignores the requested id: every detail request gets series s1, not
        // single-set.
        server = HomeScreen.newServer();
        // s1: a free series of two parts; v1: a short video with its related list
        server.createContext("/media/detail/v2", exchange -> reply(exchange, "{\"retCode\":\"200\",\"data\":{\"media_id\":\"s1\","
                + "\"name\":\"Series\",\"mtype\":\"tv\",\"is_singleset\":false}}"));
        // Two episodes, e1 then e2, in ascending order; the history test expects e1, the first, to
        // be the one recorded.
        server.createContext("/media/episode", exchange -> reply(exchange, "{\"retCode\":\"200\",\"data\":{\"media_id\":\"s1\","
                + "\"name\":\"Series\",\"order\":\"asc\",\"display_list\":\"common\",\"item\":[{\"episode_id\":\"e1\",\"index\":\"1\"},"
                + "{\"episode_id\":\"e2\",\"index\":\"2\"}]}}"));
        // One sd stream for any episode, matching default_clarity so the player has a clarity to
        // pick.
        server.createContext("/media/play/v2", exchange -> reply(exchange, "{\"retCode\":\"200\",\"data\":{\"default_clarity\":\"sd\","
                + "\"torrents\":[{\"clarity\":\"sd\",\"codes\":[{\"fsp\":\"http://127.0.0.1/v/e.mp4\"}]}]}}"));
        // Short-video play info: here the torrent carries fsp directly, whereas /media/play/v2
        // nests it in codes.
        server.createContext("/orange/play/", exchange -> reply(exchange, "{\"retCode\":\"200\",\"data\":{\"media_id\":\"v1\",\"name\":\"Clip\","
                + "\"default_clarity\":\"sd\",\"torrents\":[{\"clarity\":\"sd\",\"fsp\":\"http://127.0.0.1/v/v1.mp4\"}]}}"));
        server.createContext("/orange/relate", exchange -> reply(exchange, "{\"retCode\":\"200\",\"data\":[{\"media_id\":\"v1\","
                + "\"name\":\"Clip\",\"action_template\":\"vplay\"},{\"media_id\":\"v2\",\"name\":\"Second\",\"action_template\":\"vplay\"}]}"));
        // the device sign-in that the start makes, through the backup address: history is kept for its account
        server.createContext("/user/mac_login", exchange -> reply(exchange, "{\"retCode\":\"200\",\"data\":{\"accountId\":\"device-1\","
                + "\"token\":\"t1\",\"accountName\":\"\",\"openId\":\"\"}}"));
        // All contexts are in place before the app is given the server, so the first requests the
        // start makes find them.
        HomeScreen.serve(server);
        billing = HomeScreen.billing();
    }

    @AfterClass
    public static void stop() {
        HomeScreen.stop(server);
        HomeScreen.stop(billing);
    }

    @Test
    public void listsTheCollectedMedia() throws Exception {
        // The saved favourite is polled for in the store rather than assumed to be there when the
        // insert returns.
        FavoriteDao.getInstance().insertFavoriteSimple("m1", "mplay", "Film", "", "", "");
        waitFor(() -> !TextUtils.isEmpty(FavoriteDao.getInstance().getFavoritesJson("mplay"))
                && FavoriteDao.getInstance().getFavoritesJson("mplay").contains("m1"));

        // The index extra picks which tab the screen opens on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FavoriteActivity.class)
                .putExtra("index", FavoriteActivity.TAB_FAV_INDEX);
        ActivityController<FavoriteActivity> controller = Robolectric.buildActivity(FavoriteActivity.class, intent).setup();
        final FavoriteActivity activity = controller.get();
        try {
            // The adapter is only set once the tab's data has been loaded.
            waitFor(() -> activity.getInnerRecyclerView().getAdapter() != null);
            assertEquals(1, activity.getInnerRecyclerView().getAdapter().getItemCount());
            assertEquals(View.VISIBLE, activity.getInnerRecyclerView().getVisibility());
            // Child 0 of the indicator holds one view per tab.
            ViewGroup tabs = (ViewGroup) activity.getTabIndicator().getChildAt(0);
            for (int i = 1; i < tabs.getChildCount(); i++) {
                View before = tabs.getChildAt(i - 1).findViewById(R.id.tab_title);
                View after = tabs.getChildAt(i).findViewById(R.id.tab_title);
                // Compares the text edges, padding excluded: a title at x 100, width 120 with
                // right padding 10 ends its text at 210, and 210 + 8 = 218 must not pass the next
                // title's x plus its left padding, so 200 + 20 = 220 passes.
                assertTrue("tab " + i + " stands apart", locationX(before) + before.getWidth() - before.getPaddingRight() + 8
                        <= locationX(after) + after.getPaddingLeft());
            }
            // The snapshot is drawn with real pixels because of the NATIVE graphics mode on the
            // class.
            HomeScreen.snapshot(activity, "target/favorite_tabs.png");
        } finally {
            // The screen listens for favourite changes until it is destroyed.
            controller.destroy();
        }
    }

    /**
     * The history is written under the signed-in account, so the test waits for the device sign-in
     * first.
     */
    @Test
    public void anEpisodeAndAShortVideoPlayedOnTheirScreensAreInTheHistoryTab() throws Exception {
        // the start signs the device in; its account keeps the history
        waitFor(() -> !TextUtils.isEmpty(UserDao.getInstance().getUserId()));
        // Goes through the click helper, so the screen class comes from the intent it starts.
        final ActivityController<?> detail = open("mplay", "s1");
        // The player is fetched through a Callable because playerLayout stays null until the
        // detail has loaded.
        playFiveSecondsAndLeave(detail, () -> (PlayerFrameLayout) ((CommonPlayActivity) detail.get()).playerLayout);
        final ActivityController<?> videos = open("vplay", "v1");
        playFiveSecondsAndLeave(videos, () -> (PlayerFrameLayout) videos.get().findViewById(R.id.video_player_layout));
        // watch_time "5" matches the five seconds of looper time played; only v1 is awaited, and
        // s1 is checked after it.
        waitFor(() -> HistoryDao.getInstance().getHistoryJson("v1", "vplay").contains("\"watch_time\":\"5\""));
        assertTrue(HistoryDao.getInstance().getHistoryJson("s1", "mplay").contains("\"episode_id\":\"e1\""));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FavoriteActivity.class)
                .putExtra("index", FavoriteActivity.TAB_HISTORY_INDEX);
        ActivityController<FavoriteActivity> controller = Robolectric.buildActivity(FavoriteActivity.class, intent).setup();
        final FavoriteActivity activity = controller.get();
        try {
            waitFor(() -> activity.getInnerRecyclerView().getAdapter() != null);
            // the latest first: the two just played, whatever earlier tests in this process left
            WaterfallAdapter history = (WaterfallAdapter) activity.getInnerRecyclerView().getAdapter();
            // Only the first two history items are read, in either order, so older history left in
            // the store cannot break the check.
            List<String> latest = Arrays.asList(history.getMediaItem(0).getMedia_id(), history.getMediaItem(1).getMedia_id());
            assertTrue(latest.toString(), latest.containsAll(Arrays.asList("s1", "v1")));
        } finally {
            controller.destroy();
        }
    }

    @Test
    public void aFavouriteTheSignedInUserRemovesIsNoLongerOneTillAddedAgain() throws Exception {
        waitFor(() -> !TextUtils.isEmpty(UserDao.getInstance().getUserId()));
        FavoriteDao dao = FavoriteDao.getInstance();
        // Writes, deletes and re-adds the same id, checking that a deletion does not block a later
        // insert.
        dao.insertFavoriteSimple("m2", "mplay", "Film", "", "", "");
        waitFor(() -> dao.getFavoritesJson("mplay").contains("\"m2\""));
        dao.deleteById("m2", "mplay");
        waitFor(() -> !dao.getFavoritesJson("mplay").contains("\"m2\""));
        // Both the JSON list and isFavorite must agree after the delete.
        assertFalse(dao.isFavorite("m2", "mplay"));
        dao.insertFavoriteSimple("m2", "mplay", "Film", "", "", "");
        waitFor(() -> dao.getFavoritesJson("mplay").contains("\"m2\""));
    }

    /** A click on the item, as the home screen hands it on, opens its screen. */
    private static ActivityController<?> open(String template, String id) throws Exception {
        MediaExtend item = new MediaExtend();
        item.setAction_template(template);
        item.setMedia_id(id);
        // Goes through the same click handling the home screen uses; it starts an activity, which
        // is then captured from the shadow.
        MediaClickHelper.handleMediaClick(RuntimeEnvironment.getApplication(), item);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** The window system hands the screen's video view its surface; five seconds on, the user leaves the screen. */
    private static void playFiveSecondsAndLeave(ActivityController<?> controller, Callable<PlayerFrameLayout> player) throws Exception {
        // Polls until the screen has created its player.
        waitFor(() -> player.call() != null);
        VideoViewPlayer view = (VideoViewPlayer) player.call().getVideoViewPlayer();
        for (SurfaceHolder.Callback cb : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
            cb.surfaceCreated(view.getHolder());
        }
        waitFor(() -> player.call().isPlaying());
        // Advances the main looper's clock by five seconds, running the delayed tasks due in that
        // span, so playback progress reaches five seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The full pause, stop, destroy sequence runs every leaving callback, so whatever the
        // screen saves on leaving is done before history is read.
        controller.pause().stop().destroy();
    }

    /**
     * The left edge of the view in screen coordinates, padding included.
     */
    private static int locationX(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[0];
    }
}
