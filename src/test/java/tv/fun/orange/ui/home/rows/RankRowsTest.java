package tv.fun.orange.ui.home.rows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.Map;
import java.util.TreeMap;

import app.launch.task.LaunchTaskManager;
import testsupport.HomeScreen;
import app.waterfall.holder.MediaViewHolder;
import testsupport.LocalContent;
import tv.fun.orange.R;
import tv.fun.orange.media.bean.MediaBase;
import tv.fun.orange.ui.home.BaseWaterfallFragment;
import tv.fun.orange.ui.home.HomeActivity;
import tv.fun.orange.ui.home.RankWaterfallFragment;

/**
 * The rank rows (rank, general35, orange_rank, orange_rank_vertical, and the general18 cards of the
 * horizontal media layout) on a common tab, and the old rank tab (action_template "rank"), through
 * the program's start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class RankRowsTest {
    static HttpServer server;
    static String IMG;

    private static String items(String prefix, int count) {
        StringBuilder b = new StringBuilder();
        for (int i = 1; i <= count; i++) {
            b.append(i > 1 ? "," : "").append("{\"media_id\":\"").append(prefix).append(i).append("\",\"name\":\"")
                    .append(prefix).append(' ').append(i).append("\",\"action_template\":\"mplay\",\"total_vv\":")
                    .append(12345 * i).append(",\"img\":\"").append(IMG).append("\",\"poster\":\"").append(IMG).append("\"}");
        }
        return b.toString();
    }

    private static String row(String title, String template, String prefix, int count) {
        return "{\"title\":\"" + title + "\",\"name\":\"" + title + "\",\"style_template\":\"" + template
                + "\",\"data\":[" + items(prefix, count) + "]}";
    }

    @BeforeClass
    public static void startServer() throws Exception {
        server = HomeScreen.newServer();
        server.createContext("/orange/homepage", exchange -> LocalContent.reply(exchange, "{\"retCode\":\"200\",\"data\":{\"items\":["
                + "{\"type\":\"ranks\",\"name\":\"Ranks\",\"action_template\":\"common\",\"is_default\":1,\"is_default_tab\":1,"
                + "\"url\":\"http://content.example/orange/page/ranks\"},"
                + "{\"type\":\"rank\",\"name\":\"Charts\",\"action_template\":\"rank\",\"is_default\":1,"
                + "\"url\":\"http://content.example/orange/page/oldrank\"}]}}"));
        server.createContext("/orange/page/ranks", exchange -> LocalContent.reply(exchange, "{\"retCode\":\"200\",\"data\":{\"rows\":["
                + row("Films", "general18", "Film", 4) + ","
                + row("Charts", "rank", "Chart", 9) + ","
                + row("Hot list", "general35", "Hot", 6) + ","
                + row("Top plays", "orange_rank", "Play", 6) + ","
                + row("Top series", "orange_rank_vertical", "Series", 6) + "]}}"));
        server.createContext("/orange/page/oldrank", exchange -> LocalContent.reply(exchange, "{\"retCode\":\"200\",\"data\":{\"rows\":["
                + row("Soaring", "general18", "Soar", 4) + ","
                + row("Hottest", "general18", "Hottest", 4) + ","
                + row("Stars", "general18", "Star", 4) + "]}}"));
        // A picture: a plain blue PNG, served as the items' img and poster.
        byte[] png = LocalContent.picture(0x3A78C8);
        server.createContext("/img/p.png", exchange -> LocalContent.reply(exchange, png));
        IMG = "http://127.0.0.1:" + server.getAddress().getPort() + "/img/p.png";
        HomeScreen.serve(server);
    }

    @AfterClass
    public static void stopServer() {
        HomeScreen.stop(server);
    }

    @After
    public void letTheLaunchLoadEnd() throws Exception {
        LocalContent.waitForClock(() -> !LaunchTaskManager.getInstance().getHomeTask().isRunning());
    }

    @Test
    public void eachRankRowKindShowsItsCardsPicturesAndNames() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        HomeActivity home = HomeScreen.launch();
        ViewGroup list = waitForList(home, BaseWaterfallFragment.class);
        HomeScreen.snapshot(home, "target/rank_rows_1.png");

        // Walk the list down by the remote; each kind of card is checked once it lies wholly on the screen.
        assertTrue(list.getChildAt(1).requestFocus());
        Map<Integer, String> seen = new TreeMap<>();
        for (int step = 0; step < 40 && seen.size() < 6; step++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                View card = list.getChildAt(i);
                if (!(card.getTag() instanceof MediaViewHolder) || card.getTop() < 0 || card.getBottom() > list.getHeight()) {
                    continue;
                }
                MediaViewHolder holder = (MediaViewHolder) card.getTag();
                int type = holder.getViewType();
                if (type == 1001 || seen.containsKey(type)) {
                    continue;
                }
                seen.put(type, checkCard(holder));
            }
            press(home, KeyEvent.KEYCODE_DPAD_DOWN);
            if (step == 3 || step == 7) {
                HomeScreen.snapshot(home, "target/rank_rows_" + (step == 3 ? 2 : 3) + ".png");
            }
        }
        assertEquals("{5001=Film, 5004=Chart, 5005=Chart, 5007=Hot, 5010=Play, 5011=Series}", seen.toString());
    }

    @Test
    public void oldRankTabShowsThreeListsSideBySide() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        HomeActivity home = HomeScreen.launch();
        waitForList(home, BaseWaterfallFragment.class);
        home.viewPager.setCurrentItem(1, false);
        ViewGroup list = waitForList(home, RankWaterfallFragment.class);

        // Three heads, then the lists' items taken column by column: Soar 1, Hottest 1, Star 1, Soar 2 ...
        String[] expected = {null, null, null, "Soar 1", "Hottest 1", "Star 1", "Soar 2"};
        for (int i = 0; i < expected.length; i++) {
            View card = list.getChildAt(i);
            MediaViewHolder holder = (MediaViewHolder) card.getTag();
            assertEquals(i < 3 ? 5004 : 5005, holder.getViewType());
            assertTrue(card.isFocusable());
            ImageView poster = card.findViewById(R.id.poster);
            assertTrue(poster.isShown() && poster.getWidth() > 40 && poster.getHeight() > 40);
            if (expected[i] != null) {
                checkCard(holder);
            } else {
                // A head shows its list's picture (the rank art: its row has no img).
                LocalContent.waitForClock(() -> poster.getDrawable() != null);
            }
        }
        HomeScreen.snapshot(home, "target/rank_tab.png");
        // Columns side by side: the first three items share a line.
        assertEquals(list.getChildAt(3).getTop(), list.getChildAt(5).getTop());
        assertTrue(list.getChildAt(4).getLeft() >= list.getChildAt(3).getRight());

        // The remote: down from the first head reaches its list's first item.
        assertTrue(list.getChildAt(0).requestFocus());
        press(home, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(list.getChildAt(3), home.getWindow().getDecorView().findFocus());
    }

    /** Asserts the card is focusable with a sized poster and a readable served name; answers its name's prefix. */
    private static String checkCard(MediaViewHolder holder) throws Exception {
        View card = holder.itemView;
        int type = holder.getViewType();
        ImageView poster = card.findViewById(type == 5010 ? R.id.rank_play_pic : R.id.poster);
        TextView name = card.findViewById(type == 5010 ? R.id.tv_rank_play_title : R.id.title);
        String served = ((MediaBase) holder.getBoundData()).getName();
        String what = type + " " + served + ": ";
        assertTrue(what + "focusable", card.isFocusable());
        assertTrue(what + "poster " + poster.getWidth() + "x" + poster.getHeight(),
                poster.isShown() && poster.getWidth() > 40 && poster.getHeight() > 40);
        assertEquals(what + "name", served, name.getText().toString());
        // The served picture arrives.
        LocalContent.waitForClock(() -> poster.getDrawable() != null);
        assertTrue(what + "name shown", name.isShown() && name.getWidth() > 40);
        assertTrue(what + "name size " + name.getTextSize(), name.getTextSize() >= 20 && name.getHeight() >= name.getTextSize());
        return served.substring(0, served.indexOf(' '));
    }

    private static void press(Activity activity, int keyCode) {
        // The screen shows its last changes first (the list moves focus only onto drawn cards).
        View decor = activity.getWindow().getDecorView();
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        // Through the window's root, as a remote's key arrives: it also moves the focus.
        android.view.ViewRootImpl root = decor.getViewRootImpl();
        root.dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        root.dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static ViewGroup waitForList(final HomeActivity home, final Class<?> kind) throws Exception {
        LocalContent.waitForClock(() -> {
            Fragment page = home.getCurrentFragment();
            return kind.isInstance(page) && ((BaseWaterfallFragment<?, ?, ?>) page).recyclerView != null
                    && ((BaseWaterfallFragment<?, ?, ?>) page).recyclerView.getChildCount() > 3;
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return ((BaseWaterfallFragment<?, ?, ?>) home.getCurrentFragment()).recyclerView;
    }
}
