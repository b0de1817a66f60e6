package tv.fun.orange.ui.home.rows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.HomeScreen.idle;
import static testsupport.HomeScreen.launch;
import static testsupport.HomeScreen.press;
import static testsupport.HomeScreen.snapshot;
import static testsupport.LocalContent.reply;
import static testsupport.LocalContent.waitFor;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;


import app.waterfall.holder.MediaViewHolder;
import testsupport.HomeScreen;
import testsupport.LocalContent;
import tv.fun.orange.R;
import tv.fun.orange.ui.home.BasePlayWaterfallFragment;
import tv.fun.orange.ui.home.ChildVipFragment;
import tv.fun.orange.ui.home.ChildrenVipFragment;
import tv.fun.orange.ui.home.HomeActivity;
import tv.fun.orange.ui.home.OrangeFilmFragment;

/**
 * The child rows (general41, general43, general44, general45) and the child tab kinds (common tabs of
 * type shaoervip, orangechildvip and orangefilmrecommend) on the home screen, opened through the
 * program's start and its launcher intent.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class ChildRowsTest {
    static HttpServer server;
    static String base;

    /** An item whose picture this server serves. */
    private static String item(String id, String name) {
        return "{\"media_id\":\"" + id + "\",\"name\":\"" + name + "\",\"action_template\":\"mplay\","
                + "\"img\":\"" + base + "/img/" + id + ".png\"}";
    }

    private static String row(String title, String template, String... items) {
        return "{\"title\":\"" + title + "\",\"name\":\"" + title + "\",\"style_template\":\"" + template
                + "\",\"data\":[" + String.join(",", items) + "]}";
    }

    private static String page(String... rows) {
        return "{\"retCode\":\"200\",\"data\":{\"rows\":[" + String.join(",", rows) + "]}}";
    }

    private static String rec() {
        return row("Kids picks", "general43", item("c1", "Sing along"), item("c2", "Story time"),
                item("c3", "Cartoon hour"), item("c4", "Big picture"));
    }

    private static String actors() {
        return row("Kids stars", "general45", item("a1", "Peppa"), item("a2", "George"),
                item("a3", "Bluey"), item("a4", "Bingo"), item("a5", "Tom"), item("a6", "Jerry"));
    }

    private static String selector() {
        return row("Pick a show", "general44", item("s1", "Bedtime songs"), item("s2", "Dance"));
    }

    private static String filter() {
        return row("Shows by age", "general41", item("f1", "Age 3"), item("f2", "Age 5"));
    }

    private static String tab(String type, String name) {
        return "{\"type\":\"" + type + "\",\"name\":\"" + name + "\",\"action_template\":\"common\",\"is_default\":1,"
                + "\"url\":\"http://content.example/orange/page/" + type + "\"}";
    }

    @BeforeClass
    public static void startServer() throws Exception {
        server = HomeScreen.newServer();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/img/", exchange -> picture(exchange));
        server.createContext("/orange/homepage", exchange -> reply(exchange, "{\"retCode\":\"200\",\"data\":{\"items\":["
                + tab("shaoervip", "Kids VIP").replace("\"is_default\":1", "\"is_default\":1,\"is_default_tab\":1") + ","
                + tab("orangechildvip", "Kids") + "," + tab("orangefilmrecommend", "Films") + "]}}"));
        server.createContext("/orange/page/shaoervip", exchange -> reply(exchange, page(rec(), actors(), selector(), filter())));
        server.createContext("/orange/page/orangechildvip", exchange -> reply(exchange,
                page(actors().replace("Kids stars", "VIP stars"), filter())));
        server.createContext("/orange/page/orangefilmrecommend", exchange -> reply(exchange,
                page(rec().replace("Kids picks", "Film picks"), row("Hot films", "general1", item("m1", "First film"), item("m2", "Second film")))));
        HomeScreen.serve(server);
    }

    /** A picture of one colour, taken from the item's id. */
    private static void picture(HttpExchange exchange) throws IOException {
        reply(exchange, LocalContent.picture(java.awt.Color.HSBtoRGB((exchange.getRequestURI().getPath().hashCode() & 0xff) / 256f, 0.5f, 0.8f)));
    }

    @AfterClass
    public static void stopServer() {
        HomeScreen.stop(server);
    }

    @Test
    public void eachChildRowKindShowsItsCardsPicturesAndNames() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        HomeActivity home = launch();
        BasePlayWaterfallFragment page = waitForList(home, ChildVipFragment.class);
        snapshot(home, "target/child_rows_top.png");

        // Card kind -> {view that takes the focus (0: the card itself), picture, name}, and the name it shows.
        Map<Integer, int[]> views = new HashMap<>();
        Map<Integer, String> names = new HashMap<>();
        views.put(110001, new int[] {R.id.container_1, R.id.bg_image, R.id.selector_1});
        names.put(110001, "Sing along");
        views.put(110002, new int[] {0, R.id.poster, R.id.video_name});
        names.put(110002, "Cartoon hour");
        views.put(110003, new int[] {0, R.id.poster, R.id.title});
        names.put(110003, "Big picture");
        views.put(110004, new int[] {0, R.id.child_vip_poster, R.id.child_actor_name});
        names.put(110004, "Peppa");
        views.put(110005, new int[] {0, R.id.poster, R.id.video_name});
        names.put(110005, "Bedtime songs");
        views.put(110006, new int[] {0, R.id.poster, R.id.maintitle});
        names.put(110006, "Shows by age");

        // The remote walks the list down from its first card; each kind is checked as it shows.
        ViewGroup list = page.getRecyclerView();
        assertTrue(card(list, 110001).findViewById(R.id.container_1).requestFocus());
        Map<Integer, String> shown = new HashMap<>();
        for (int step = 0; step < 10 && shown.size() < views.size(); step++) {
            idle(600);
            for (Map.Entry<Integer, int[]> kind : views.entrySet()) {
                final View card = card(list, kind.getKey());
                if (card == null || shown.containsKey(kind.getKey()) || card.getBottom() > list.getHeight() || card.getTop() < 0) {
                    continue;
                }
                View focusable = kind.getValue()[0] == 0 ? card : card.findViewById(kind.getValue()[0]);
                final ImageView picture = card.findViewById(kind.getValue()[1]);
                final TextView name = card.findViewById(kind.getValue()[2]);
                final String served = names.get(kind.getKey());
                // The name lines and the filter bar show no item picture (their merged row item has none).
                final boolean hasPicture = kind.getKey() != 110001 && kind.getKey() != 110006;
                waitFor(() -> served.contentEquals(name.getText()) && (!hasPicture || picture.getDrawable() != null));
                assertTrue(kind.getKey() + " focusable", focusable.isFocusable() && focusable.getHeight() > 0);
                assertTrue(kind.getKey() + " picture " + picture.getWidth() + "x" + picture.getHeight(),
                        picture.isShown() && picture.getWidth() > 40 && picture.getHeight() > 40);
                assertTrue(kind.getKey() + " name readable", name.isShown() && name.getTextSize() >= 20
                        && name.getHeight() >= name.getTextSize() && name.getWidth() > name.getTextSize() * 3);
                shown.put(kind.getKey(), name.getText().toString());
                snapshot(home, "target/child_rows_" + kind.getKey() + ".png");
            }
            press(home, KeyEvent.KEYCODE_DPAD_DOWN);
        }
        assertEquals(names, shown);
    }

    @Test
    public void childVipAndFilmTabsShowTheirListsAndOkOpensTheItemPlaying() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        HomeActivity home = launch();
        waitForList(home, ChildVipFragment.class);

        home.viewPager.setCurrentItem(1, false);
        BasePlayWaterfallFragment vip = waitForList(home, ChildrenVipFragment.class);
        waitFor(() -> card(vip.getRecyclerView(), 110004) != null && card(vip.getRecyclerView(), 110006) != null);
        assertEquals("Peppa", ((TextView) card(vip.getRecyclerView(), 110004).findViewById(R.id.child_actor_name)).getText().toString());
        snapshot(home, "target/child_tab_orangechildvip.png");

        home.viewPager.setCurrentItem(2, false);
        BasePlayWaterfallFragment film = waitForList(home, OrangeFilmFragment.class);
        waitFor(() -> card(film.getRecyclerView(), 110003) != null && card(film.getRecyclerView(), 110002) != null
                && "Cartoon hour".contentEquals(((TextView) card(film.getRecyclerView(), 110002).findViewById(R.id.video_name)).getText()));
        snapshot(home, "target/child_tab_orangefilmrecommend.png");

        // OK on the card that plays in turn opens the item it shows.
        View playing = card(film.getRecyclerView(), 110002);
        assertTrue(playing.requestFocus());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        press(home, KeyEvent.KEYCODE_DPAD_CENTER);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals("tv.fun.orange.ui.detail.common.CommonPlayActivity", opened.getComponent().getClassName());
        assertEquals("c3", opened.getStringExtra("media_id"));
    }

    static BasePlayWaterfallFragment waitForList(final HomeActivity home, final Class<?> kind) throws Exception {
        waitFor(() -> {
            idle(100);
            Fragment page = home.getCurrentFragment();
            return kind.isInstance(page) && ((BasePlayWaterfallFragment) page).getRecyclerView() != null
                    && ((BasePlayWaterfallFragment) page).getRecyclerView().getChildCount() > 1;
        });
        return (BasePlayWaterfallFragment) home.getCurrentFragment();
    }

    static View card(ViewGroup list, int type) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child.getTag() instanceof MediaViewHolder && ((MediaViewHolder) child.getTag()).getViewType() == type) {
                return child;
            }
        }
        return null;
    }
}
