package tv.fun.orange.ui.home.rows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static testsupport.HomeScreen.idle;
import static testsupport.HomeScreen.launch;
import static testsupport.HomeScreen.list;
import static testsupport.HomeScreen.press;
import static testsupport.HomeScreen.snapshot;
import static testsupport.LocalContent.waitForClock;
import static testsupport.LocalContent.reply;

import android.funsupport.v7.widget.RecyclerView;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.AppConfig;
import app.launch.task.LaunchTaskManager;
import app.waterfall.holder.CyclePosterHolder;
import app.waterfall.holder.HistoryPairHolder;
import app.waterfall.holder.MediaViewHolder;
import app.waterfall.holder.PosterItem;
import app.waterfall.holder.TabFollowHolder;
import app.waterfall.holder.WaterfallPairHolder;
import testsupport.HomeScreen;
import tv.fun.orange.R;
import tv.fun.orange.base.bean.HomeTabDataObject;
import tv.fun.orange.base.bean.WaterfallRowObject;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.waterfall.item.WaterfallItemFactory;
import tv.fun.orange.ui.home.ChannelWaterfallFragment;
import tv.fun.orange.ui.home.HomeActivity;
import tv.fun.orange.ui.home.RecommendWaterfallFragment;

/**
 * Poster row kinds (channel entries, labels, fixed recommends, pairs, history pairs) on the
 * recommend tab, and the channel entries of the "complete" tab, through the program's start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class PosterRowsTest {
    static HttpServer server;

    private static String item(String id, String name) {
        return "{\"media_id\":\"" + id + "\",\"name\":\"" + name + "\",\"action_template\":\"mplay\",\"img\":\"http://img.example/" + id + ".png\"}";
    }

    private static String row(String title, String template, String data) {
        return "{\"title\":\"" + title + "\",\"name\":\"" + title + "\",\"style_template\":\"" + template + "\",\"data\":[" + data + "]}";
    }

    private static final String RECOMMEND = "{\"retCode\":\"200\",\"data\":{\"rows\":["
            + row("Slide", "orange_slide",
                    "{\"style_template\":\"slide_row\",\"items\":[" + item("s1", "Slide one") + "]},"
                    + "{\"style_template\":\"topic_row\",\"items\":[" + item("t1", "Topic one") + "," + item("t2", "Topic two") + "]},"
                    + "{\"style_template\":\"recommend_row\",\"items\":[" + item("r1", "Rec one") + "," + item("r2", "Rec two") + "]}") + ","
            + row("Channels", "channel_entry", item("c1", "Channel one") + "," + item("c2", "Channel two") + "," + item("c3", "Channel three")) + ","
            + row("Labels", "general36", item("l1", "Label one") + "," + item("l2", "Label two") + "," + item("l3", "Label three")) + ","
            + row("Fixed", "general28", item("f1", "Fixed one") + "," + item("f2", "Fixed two")) + ","
            + row("History", "general18_extend", "{\"media_id\":\"w1\",\"name\":\"Watched\",\"items\":[" + item("h1", "History one") + "," + item("h2", "History two") + "]}")
            + "]}}";

    private static final String COMPLETE = "{\"retCode\":\"200\",\"data\":{\"name\":\"All\",\"items\":["
            + item("a1", "Films") + "," + item("a2", "Series") + "," + item("a3", "Cartoons") + "," + item("a4", "Shows") + "," + item("a5", "Sports") + "]}}";

    @BeforeClass
    public static void startServer() throws Exception {
        server = HomeScreen.newServer();
        server.createContext("/orange/homepage", exchange -> reply(exchange, "{\"retCode\":\"200\",\"data\":{\"items\":["
                + "{\"type\":\"recommend\",\"name\":\"Picks\",\"action_template\":\"recommend\",\"is_default\":1,\"is_default_tab\":1,"
                + "\"url\":\"http://content.example/orange/page/recommend\"},"
                + "{\"type\":\"complete\",\"name\":\"All\",\"action_template\":\"complete\",\"is_default\":1,"
                + "\"url\":\"http://content.example/orange/page/complete\"}]}}"));
        server.createContext("/orange/page/recommend", exchange -> reply(exchange, RECOMMEND));
        server.createContext("/orange/page/complete", exchange -> reply(exchange, COMPLETE));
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
        final HomeActivity home = launch();
        waitForClock(() -> list(home) != null && list(home).getChildCount() > 0);
        assertTrue(home.getCurrentFragment() instanceof RecommendWaterfallFragment);
        RecyclerView list = list(home);
        snapshot(home, "target/poster_rows_recommend_top.png");

        // Walk the list; each kind is checked the first time one of its cards with data shows.
        Map<Integer, String> names = new HashMap<>();
        int count = list.getAdapter().getItemCount();
        for (int i = 0; i < count && !names.keySet().containsAll(Arrays.asList(3020, 2012, 2014, 2011, 100001)); i++) {
            list.scrollToPosition(i);
            idle(0);
            for (int c = 0; c < list.getChildCount(); c++) {
                Object tag = list.getChildAt(c).getTag();
                Object data = tag instanceof MediaViewHolder ? ((MediaViewHolder) tag).getBoundData() : null;
                if (data instanceof List || data instanceof MediaExtend && ((MediaExtend) data).getMedia_id() != null) {
                    checkCard((MediaViewHolder) tag, names);
                }
            }
            if (names.containsKey(2014) && !names.containsKey(-1)) {
                names.put(-1, "");
                snapshot(home, "target/poster_rows_recommend_mid.png");
            }
        }
        snapshot(home, "target/poster_rows_recommend_end.png");
        assertEquals("Topic one", names.get(3020));
        assertEquals("Channel one", names.get(2012));
        assertEquals("Label one", names.get(2014));
        assertEquals("", names.get(2011));
        assertEquals("", names.get(100001));
    }

    /** One card of a kind: focusable where the remote lands, its picture sized, its name readable. */
    private static void checkCard(MediaViewHolder card, Map<Integer, String> names) {
        int type = card.getViewType();
        if (names.containsKey(type)) {
            return;
        }
        if (card instanceof WaterfallPairHolder) {
            // The pair itself takes no focus; each of its two cells does.
            WaterfallPairHolder pair = (WaterfallPairHolder) card;
            assertTrue(pair.leftCell.itemView.isFocusable() && pair.rightCell.itemView.isFocusable());
            card = pair.leftCell;
        } else if (card instanceof HistoryPairHolder) {
            HistoryPairHolder history = (HistoryPairHolder) card;
            assertTrue(history.itemView.findViewById(R.id.item_container_1).isFocusable());
            assertTrue(history.itemView.findViewById(R.id.history_container).isFocusable());
            assertSized(history.image1);
            assertSized(history.image2);
            names.put(type, "");
            return;
        } else {
            assertTrue(type + " focusable", card.itemView.isFocusable());
        }
        assertSized((ImageView) card.itemView.findViewById(R.id.poster));
        TextView title = card.itemView.findViewById(R.id.title);
        if (title == null) {
            names.put(type, "");
            return;
        }
        assertTrue(type + " name shown", title.isShown() && title.getWidth() > 60 && title.getHeight() >= title.getTextSize());
        assertTrue(type + " name readable", title.getTextSize() >= 20);
        names.put(type, title.getText().toString());
    }

    private static void assertSized(ImageView poster) {
        assertTrue("poster " + poster.getWidth() + "x" + poster.getHeight(), poster.isShown() && poster.getWidth() > 40 && poster.getHeight() > 40);
    }

    @Test
    public void completeTabShowsChannelEntries() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        final HomeActivity home = launch();
        waitForClock(() -> list(home) != null);
        home.viewPager.setCurrentItem(1, false);
        waitForClock(() -> home.getCurrentFragment() instanceof ChannelWaterfallFragment
                && list(home) != null && list(home).getChildCount() == 5);
        RecyclerView list = list(home);
        Map<Integer, String> names = new HashMap<>();
        checkCard((MediaViewHolder) list.getChildAt(0).getTag(), names);
        assertEquals("Films", names.get(2012));
        // Four entries a line (3 of 12 columns each): the fifth starts the next line.
        assertEquals(list.getChildAt(0).getTop(), list.getChildAt(3).getTop());
        assertTrue(list.getChildAt(4).getTop() > list.getChildAt(0).getBottom());
        snapshot(home, "target/poster_rows_complete.png");

        // The remote: right moves to the next entry, OK opens it.
        assertTrue(list.getChildAt(0).requestFocus());
        press(home, KeyEvent.KEYCODE_DPAD_RIGHT);
        waitForClock(() -> list.getChildAt(1).hasFocus());
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        press(home, KeyEvent.KEYCODE_DPAD_CENTER);
        assertNotNull(org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * The carousel (2007) and the tab row (120001) come from no template of the served rows (the
     * tab row's tabs are filled by nothing that parses a page), and the colour-ground channel
     * entry only on the wasu brand, so their holders are made by the factory as the list would,
     * bound and shown on the home screen.
     */
    @Test
    public void carouselTabRowAndColourEntryShowTheirPosters() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        final HomeActivity home = launch();
        waitForClock(() -> list(home) != null && list(home).getChildCount() > 0);
        Fragment page = home.getCurrentFragment();
        RecyclerView list = list(home);

        CyclePosterHolder carousel = (CyclePosterHolder) WaterfallItemFactory.INSTANCE.getItem(page, 2007, list);
        ArrayList<MediaExtend> pages = new ArrayList<>();
        pages.add(media("p1", "Page one", "Words one"));
        pages.add(media("p2", "Page two", "Words two"));
        carousel.bind(pages);

        TabFollowHolder tabs = (TabFollowHolder) WaterfallItemFactory.INSTANCE.getItem(page, 120001, list);
        WaterfallRowObject row = new WaterfallRowObject();
        HomeTabDataObject.TabData first = new HomeTabDataObject.TabData();
        first.name = "Followed";
        HomeTabDataObject.TabData second = new HomeTabDataObject.TabData();
        second.name = "New";
        row.setTabList(Arrays.asList(first, second));
        HashMap<HomeTabDataObject.TabData, List<MediaExtend>> byTab = new HashMap<>();
        byTab.put(first, Arrays.asList(media("f1", "Followed one", null), media("f2", "Followed two", null)));
        byTab.put(second, Arrays.asList(media("n1", "New one", null)));
        row.setTabDataListHashMap(byTab);
        tabs.bind(row);

        String brand = AppConfig.brand;
        AppConfig.brand = "wasu_orange";
        MediaViewHolder entry = WaterfallItemFactory.INSTANCE.getItem(page, 2012, list);
        AppConfig.brand = brand;
        assertTrue(entry instanceof PosterItem);
        MediaExtend channel = media("e1", "Colour entry", null);
        channel.imgResId = R.drawable.recommend_fix_02;
        entry.bind(channel);

        LinearLayout shown = new LinearLayout(home);
        shown.setOrientation(LinearLayout.VERTICAL);
        shown.setBackgroundColor(0xFF121A22);
        LinearLayout top = new LinearLayout(home);
        top.addView(carousel.itemView, new LinearLayout.LayoutParams(420, carousel.itemView.getLayoutParams().height));
        LinearLayout.LayoutParams entrySize = new LinearLayout.LayoutParams(226, entry.itemView.getLayoutParams().height);
        entrySize.leftMargin = 20;
        top.addView(entry.itemView, entrySize);
        shown.addView(top);
        shown.addView(tabs.itemView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ((ViewGroup) home.findViewById(android.R.id.content)).addView(shown);
        waitForClock(() -> tabs.filterRecycler.getChildCount() == 2);

        assertTrue(carousel.itemView.isFocusable());
        View firstPage = carousel.pager.getChildAt(0);
        assertSized((ImageView) firstPage.findViewById(R.id.poster));
        TextView mainTitle = firstPage.findViewById(R.id.maintitle);
        assertEquals("Page one", mainTitle.getText().toString());
        assertTrue(mainTitle.isShown() && mainTitle.getTextSize() >= 20 && mainTitle.getHeight() >= mainTitle.getTextSize());
        assertTrue(carousel.indicator.isShown());

        snapshot(home, "target/poster_rows_carousel_tabs.png");
        assertTrue(tabs.tabIndicator.isShown() && tabs.tabIndicator.getHeight() > 30);
        Map<Integer, String> names = new HashMap<>();
        checkCard((MediaViewHolder) tabs.filterRecycler.getChildAt(0).getTag(), names);
        assertEquals("[Followed one]", names.values().toString());
        names.clear();
        checkCard(entry, names);
        assertEquals("Colour entry", names.get(2012));
        snapshot(home, "target/poster_rows_carousel_tabs.png");
    }

    private static MediaExtend media(String id, String name, String aword) {
        MediaExtend media = new MediaExtend();
        media.setMedia_id(id);
        media.setName(name);
        media.setAword(aword);
        media.setImg("http://img.example/" + id + ".png");
        return media;
    }
}
