package tv.fun.orange.ui.home.rows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.HomeScreen.idle;
import static testsupport.HomeScreen.launch;
import static testsupport.HomeScreen.list;
import static testsupport.HomeScreen.press;
import static testsupport.HomeScreen.snapshot;
import static testsupport.LocalContent.waitForClock;
import static testsupport.LocalContent.reply;

import android.content.Intent;
import android.funsupport.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashMap;
import java.util.Map;

import app.launch.task.LaunchTaskManager;
import app.waterfall.holder.AutoPlayItem;
import app.waterfall.holder.MediaViewHolder;
import app.waterfall.holder.OrangeMovieVipItem;
import app.waterfall.holder.PosterItemHolder;
import app.waterfall.holder.VideoPlayItem;
import app.waterfall.holder.VipLoginItem;
import testsupport.HomeScreen;
import tv.fun.orange.R;
import tv.fun.orange.ui.home.HomeActivity;
import tv.fun.orange.ui.home.PrilaRiaFragment;
import tv.fun.orange.ui.home.SettingWaterfallFragment;
import tv.fun.orange.ui.home.enjoy.NewEnjoyFragment;

/**
 * Home screen rows of the account and play kinds (setting, VIP entries, auto play, video play
 * list, slide) and the "my", vertical autoplay and enjoy tabs, through the program's start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class MyAndPlayRowsTest {
    static HttpServer server;

    private static String items(String prefix, int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 1; i <= n; i++) {
            b.append(i > 1 ? "," : "").append("{\"media_id\":\"").append(prefix).append(i).append("\",\"name\":\"")
                    .append(prefix).append(' ').append(i).append("\",\"title\":\"").append(prefix).append(' ').append(i)
                    .append("\",\"action_template\":\"vplay\",\"img\":\"http://img.example/p.png\"}");
        }
        return b.toString();
    }

    private static String row(String title, String template, String data) {
        return "{\"title\":\"" + title + "\",\"name\":\"" + title + "\",\"style_template\":\"" + template + "\",\"data\":[" + data + "]}";
    }

    private static final String PLAY_DATA = "{\"style_template\":\"recommend_row\",\"items\":[" + items("Pick", 4) + "]},"
            + "{\"style_template\":\"playlist_row\",\"items\":[" + items("Clip", 3) + "]}";

    private static final String PAGE = "{\"retCode\":\"200\",\"data\":{\"rows\":["
            + row("Entries", "setting", items("Entry", 4)) + ","
            + row("Vip", "vip_entry", items("V", 1)) + ","
            + row("NoVip", "novip_entry", items("N", 1)) + ","
            + row("MovieVip", "orange_movie_vip_entry", items("M", 1)) + ","
            + row("Play", "video_play", PLAY_DATA) + ","
            + row("Playlist", "video_playlist", PLAY_DATA) + ","
            + row("Slide", "orange_slide", "{\"style_template\":\"slide_row\",\"items\":[" + items("Slide", 5) + "]},"
                    + "{\"style_template\":\"topic_row\",\"items\":[" + items("Topic", 2) + "]},"
                    + "{\"style_template\":\"recommend_row\",\"items\":[" + items("Rec", 4) + "]}")
            + "]}}";

    @BeforeClass
    public static void startServer() throws Exception {
        server = HomeScreen.newServer();
        server.createContext("/orange/homepage", exchange -> reply(exchange, "{\"retCode\":\"200\",\"data\":{\"items\":["
                + "{\"type\":\"playrows\",\"name\":\"Rows\",\"action_template\":\"common\",\"is_default\":1,\"is_default_tab\":1,"
                + "\"url\":\"http://content.example/orange/page/playrows\"},"
                + "{\"type\":\"my\",\"name\":\"My\",\"action_template\":\"my\",\"is_default\":1,"
                + "\"url\":\"http://content.example/orange/page/my\"},"
                + "{\"type\":\"vauto\",\"name\":\"Vertical\",\"action_template\":\"vertical_autoplay\",\"is_default\":1,"
                + "\"url\":\"http://content.example/orange/page/vauto\"},"
                + "{\"type\":\"enjoy\",\"name\":\"Enjoy\",\"action_template\":\"enjoy\",\"is_default\":1,"
                + "\"url\":\"http://content.example/orange/page/enjoy\"}]}}"));
        server.createContext("/orange/page/playrows", exchange -> reply(exchange, PAGE));
        server.createContext("/orange/page/vauto", exchange -> reply(exchange, "{\"retCode\":\"200\",\"data\":{\"rows\":["
                + row("Play", "video_play", PLAY_DATA) + "," + row("Playlist", "video_playlist", PLAY_DATA) + "]}}"));
        server.createContext("/orange/page/enjoy", exchange -> reply(exchange,
                "{\"retCode\":\"200\",\"data\":[" + items("Enjoy", 8).replace("\"vplay\"", "\"vplay\",\"anchor_name\":\"Ann\"") + "]}"));
        server.createContext("/guess", exchange -> reply(exchange, row("Guess", "general18", items("Guess", 6))));
        HomeScreen.serve(server);
    }

    @AfterClass
    public static void stopServer() {
        HomeScreen.stop(server);
    }

    @After
    public void letTheLaunchLoadEnd() throws Exception {
        waitForClock(() -> !LaunchTaskManager.getInstance().getHomeTask().isRunning());
    }

    @Test
    public void eachRowKindShowsItsCardsPicturesAndNames() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        HomeActivity home = launch();
        waitForClock(() -> list(home) != null && list(home).getChildCount() > 0);
        snapshot(home, "target/my_play_rows_rows_top.png");

        Map<Integer, Check> checks = new HashMap<>();
        checks.put(6002, card -> {
            PosterItemHolder setting = (PosterItemHolder) card;
            assertCard(setting, setting.poster, setting.titleView, "Entry 1");
        });
        // Nobody signed in: the account entries ask to sign in; their tiles take the remote's focus.
        Check vipEntry = card -> {
            VipLoginItem vip = (VipLoginItem) card;
            assertReadable(vip.loginText, "登录更多精彩", 20);
            assertTrue(vip.loginContent.isFocusable() && vip.loginContent.getWidth() > 100);
            assertTrue(vip.orangeGrowthContent.isFocusable() && vip.growthTaskContent.isFocusable());
        };
        checks.put(6003, vipEntry);
        checks.put(6004, vipEntry);
        checks.put(6005, card -> {
            OrangeMovieVipItem movieVip = (OrangeMovieVipItem) card;
            assertReadable(movieVip.loginText, "账号登录", 20);
            assertTrue(movieVip.movieLoginLayout.isFocusable() && movieVip.buyVipLayout.isFocusable());
            assertTrue(movieVip.recordLayout.isFocusable() && movieVip.vaultLayout.getWidth() > 100);
        });
        checks.put(7001, card -> {
            AutoPlayItem auto = (AutoPlayItem) card;
            assertTrue(auto.container.isFocusable());
            assertTrue(auto.poster.getWidth() > 100 && auto.poster.getHeight() > 100);
        });
        checks.put(7002, playCard("Clip 1", 20));
        // The slide's play list names are sized by the holder (dimen_32px).
        checks.put(7004, playCard("Slide 1", 16));
        walk(home, "target/my_play_rows_rows", checks);
    }

    private static Check playCard(String name, int textSize) {
        return card -> {
            VideoPlayItem play = (VideoPlayItem) card;
            assertTrue(play.playerContainer.isFocusable() && play.playerContainer.getWidth() > 100);
            assertTrue(play.mPoster.getWidth() > 100 && play.mPoster.getHeight() > 100);
            RecyclerView.ViewHolder line = play.mPlayList.findViewHolderForAdapterPosition(0);
            assertNotNull(line);
            assertTrue(line.itemView.isFocusable());
            assertReadable(line.itemView.findViewById(R.id.title), name, textSize);
        };
    }

    @Test
    public void myVerticalAutoplayAndEnjoyTabsShowTheirLists() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        HomeActivity home = launch();
        waitForClock(() -> list(home) != null && list(home).getChildCount() > 0);

        home.viewPager.setCurrentItem(1, false);
        waitForClock(() -> home.getCurrentFragment() instanceof SettingWaterfallFragment && list(home) != null
                && list(home).getChildCount() > 1);
        // The page rebuilds its rows as its local loads answer, then focuses its first card.
        idle(2000);
        snapshot(home, "target/my_play_rows_my_tab.png");
        Map<Integer, Check> my = new HashMap<>();
        my.put(6004, card -> {
            VipLoginItem account = (VipLoginItem) card;
            assertReadable(account.loginText, "登录更多精彩", 20);
            // The remote moves from the sign-in tile to the planting tile, and OK opens the planting screen.
            assertTrue(account.loginContent.requestFocus());
            press(home, KeyEvent.KEYCODE_DPAD_RIGHT);
            assertTrue(account.orangeGrowthContent.isFocused());
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            press(home, KeyEvent.KEYCODE_DPAD_CENTER);
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals("tv.fun.orange.growth.planting.PlantingActivity", opened.getComponent().getClassName());
        });
        my.put(6002, card -> {
            PosterItemHolder entry = (PosterItemHolder) card;
            assertCard(entry, entry.poster, entry.titleView, home.getString(R.string.my_viprecord));
        });
        walk(home, "target/my_play_rows_my", my);

        home.viewPager.setCurrentItem(2, false);
        waitForClock(() -> home.getCurrentFragment() instanceof PrilaRiaFragment && list(home) != null
                && list(home).getChildCount() > 0);
        Map<Integer, Check> vertical = new HashMap<>();
        vertical.put(7001, card -> assertTrue(((AutoPlayItem) card).poster.isShown()));
        vertical.put(7002, playCard("Clip 1", 20));
        walk(home, "target/my_play_rows_vertical", vertical);

        home.viewPager.setCurrentItem(3, false);
        waitForClock(() -> home.getCurrentFragment() instanceof NewEnjoyFragment
                && ((NewEnjoyFragment) home.getCurrentFragment()).mRecyclerView != null
                && ((NewEnjoyFragment) home.getCurrentFragment()).mRecyclerView.getChildCount() > 0);
        NewEnjoyFragment enjoy = (NewEnjoyFragment) home.getCurrentFragment();
        snapshot(home, "target/my_play_rows_enjoy_tab.png");
        View card = enjoy.mRecyclerView.getChildAt(0);
        assertTrue(card.findViewById(R.id.player_container).isFocusable());
        ImageView poster = card.findViewById(R.id.poster);
        assertTrue(poster.getWidth() > 100 && poster.getHeight() > 100);
        assertReadable(card.findViewById(R.id.title), "Enjoy 1", 20);
    }

    interface Check {
        void on(MediaViewHolder card) throws Exception;
    }

    /**
     * Scrolls through the list and checks the first card of each layout type where it shows, with a
     * snapshot of that screen; every type checked must show.
     */
    private static void walk(HomeActivity home, String snapshots, Map<Integer, Check> checks) throws Exception {
        Map<Integer, Check> left = new HashMap<>(checks);
        RecyclerView list = list(home);
        int count = list.getAdapter().getItemCount();
        for (int pos = 0; pos < count && !left.isEmpty(); pos++) {
            list.scrollToPosition(pos);
            idle(300);
            // The list's own scrolling stops short of a card past its bottom edge: scroll on by hand.
            for (int tries = 0; tries < 20 && list.findViewHolderForAdapterPosition(pos) == null; tries++) {
                list.scrollBy(0, 100);
                idle(100);
            }
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(pos);
            if (holder instanceof MediaViewHolder && left.containsKey(((MediaViewHolder) holder).viewType)) {
                int type = ((MediaViewHolder) holder).viewType;
                snapshot(home, snapshots + "_" + type + ".png");
                left.remove(type).on((MediaViewHolder) holder);
            }
        }
        assertTrue("not shown: " + left.keySet(), left.isEmpty());
    }

    private static void assertCard(MediaViewHolder card, ImageView poster, TextView name, String text) {
        assertTrue(card.itemView.isFocusable());
        assertTrue(poster.getWidth() > 40 && poster.getHeight() > 40);
        assertReadable(name, text, 20);
    }

    private static void assertReadable(TextView view, String text, int size) {
        assertEquals(text, view.getText().toString());
        assertTrue(view.isShown() && view.getTextSize() >= size && view.getHeight() >= view.getTextSize() && view.getWidth() > 40);
    }
}
