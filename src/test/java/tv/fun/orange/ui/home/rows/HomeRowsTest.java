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
import static testsupport.LocalContent.reply;
import static testsupport.LocalContent.waitForClock;

import android.content.Intent;
import android.funsupport.v7.widget.RecyclerView;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.launch.task.LaunchTaskManager;
import app.waterfall.holder.ChildAutoPlayItem;
import app.waterfall.holder.MediaViewHolder;
import testsupport.HomeScreen;
import testsupport.LocalContent;
import tv.fun.orange.R;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.storage.favoritedb.PlayHistoryDao;
import tv.fun.orange.ui.home.BaseWaterfallFragment;
import tv.fun.orange.ui.home.HomeActivity;

/**
 * Every row kind of the home screen's tabs, through the program's start: the remote walks each
 * tab's list down, and each kind's card is checked once it lies wholly on the screen (it takes the
 * focus, its picture is sized, its served name is readable).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class HomeRowsTest {
    static HttpServer server;
    static String img;

    /** Items "Prefix 1" .. "Prefix n" with a served picture, opened by the action; more adds fields to each. */
    private static String items(String prefix, int n, String action, String more) {
        StringBuilder b = new StringBuilder();
        for (int i = 1; i <= n; i++) {
            b.append(i > 1 ? "," : "").append("{\"media_id\":\"").append(prefix).append(i).append("\",\"name\":\"")
                    .append(prefix).append(' ').append(i).append("\",\"title\":\"").append(prefix).append(' ').append(i)
                    .append("\",\"action_template\":\"").append(action).append("\",\"img\":\"").append(img).append("\",\"poster\":\"").append(img)
                    .append('"').append(more).append('}');
        }
        return b.toString();
    }

    private static String items(String prefix, int n) {
        return items(prefix, n, "mplay", "");
    }

    private static String row(String title, String template, String data) {
        return "{\"title\":\"" + title + "\",\"name\":\"" + title + "\",\"style_template\":\"" + template + "\",\"data\":[" + data + "]}";
    }

    private static String page(String... rows) {
        return "{\"retCode\":\"200\",\"data\":{\"rows\":[" + String.join(",", rows) + "]}}";
    }

    private static String tab(String type, String template) {
        return "{\"type\":\"" + type + "\",\"name\":\"" + type + "\",\"action_template\":\"" + template + "\",\"is_default\":1,"
                + "\"url\":\"http://content.example/orange/page/" + type + "\"}";
    }

    private static String slide() {
        return row("Slide", "orange_slide", "{\"style_template\":\"slide_row\",\"items\":[" + items("Slide", 5) + "]},"
                + "{\"style_template\":\"topic_row\",\"items\":[" + items("Topic", 2) + "]},"
                + "{\"style_template\":\"recommend_row\",\"items\":[" + items("Rec", 4) + "]}");
    }

    private static final String PLAYS = "{\"style_template\":\"recommend_row\",\"items\":[" + items("Pick", 4) + "]},"
            + "{\"style_template\":\"playlist_row\",\"items\":[" + items("Clip", 3) + "]}";

    private static String anchors(String prefix, int n, String more) {
        return items(prefix, n, "anchor", more);
    }

    /** The tabs, in the tab bar's order. */
    private static final String[] TABS = {"recommend:recommend", "rows:common", "anchor:anchor", "shaoervip:common",
            "complete:complete", "my:my", "vauto:vertical_autoplay", "enjoy:enjoy", "orangechildvip:common",
            "orangefilmrecommend:common", "rank:rank", "clips:common"};

    @BeforeClass
    public static void startServer() throws Exception {
        server = HomeScreen.newServer();
        img = "http://127.0.0.1:" + server.getAddress().getPort() + "/img/p.png";
        byte[] png = LocalContent.picture(0x3A78C8);
        server.createContext("/img/p.png", exchange -> reply(exchange, png));
        StringBuilder tabs = new StringBuilder();
        for (String t : TABS) {
            tabs.append(tabs.length() > 0 ? "," : "").append(tab(t.split(":")[0], t.split(":")[1]));
        }
        server.createContext("/orange/homepage", exchange -> reply(exchange, "{\"retCode\":\"200\",\"data\":{\"items\":["
                + tabs.toString().replaceFirst("\"is_default\":1", "\"is_default\":1,\"is_default_tab\":1") + "]}}"));
        Map<String, String> pages = new HashMap<>();
        pages.put("recommend", page(slide(), row("Channels", "channel_entry", items("Channel", 3)),
                row("Labels", "general36", items("Label", 3)), row("Fixed", "general28", items("Fixed", 2)),
                row("History", "general18_extend", "{\"media_id\":\"w1\",\"name\":\"Watched\",\"items\":[" + items("History", 2) + "]}")));
        pages.put("rows", page(row("Entries", "setting", items("Entry", 4)), row("Vip", "vip_entry", items("V", 1)),
                row("NoVip", "novip_entry", items("N", 1)), row("MovieVip", "orange_movie_vip_entry", items("M", 1)),
                row("Play", "video_play", PLAYS), row("Playlist", "video_playlist", PLAYS), slide(),
                row("Films", "general18", items("Film", 4)), row("Charts", "rank", items("Chart", 9)),
                row("Hot list", "general35", items("Hot", 6)), row("Top plays", "orange_rank", items("Play", 6)),
                row("Top series", "orange_rank_vertical", items("Series", 6))));
        pages.put("anchor", page(row("Floor", "anchor_floor", anchors("Floor", 2, ",\"total_vv\":12345")),
                row("Posters", "general34", anchors("Poster", 2, ",\"media_name\":\"Show\"")),
                row("Ranked", "general31", anchors("Ranked", 3, ",\"aword\":\"Sings\",\"tags\":[\"music\",\"live\"]")),
                row("Grid", "general32", anchors("Grid", 5, ",\"channel_name\":\"Games\"")),
                row("Actors", "actor", anchors("Actor", 2, ""))));
        String childRec = row("Kids picks", "general43", items("Kid", 4));
        String childActors = row("Kids stars", "general45", items("Star", 6));
        String childFilter = row("Shows by age", "general41", items("Age", 2));
        pages.put("shaoervip", page(childRec, childActors, row("Pick a show", "general44", items("Pick", 2)), childFilter));
        pages.put("orangechildvip", page(childActors, childFilter));
        pages.put("orangefilmrecommend", page(childRec, row("Hot films", "general1", items("Film", 2))));
        pages.put("complete", "{\"retCode\":\"200\",\"data\":{\"name\":\"All\",\"items\":[" + items("Entry", 5) + "]}}");
        pages.put("vauto", page(row("Play", "video_play", PLAYS), row("Playlist", "video_playlist", PLAYS)));
        pages.put("enjoy", "{\"retCode\":\"200\",\"data\":[" + items("Enjoy", 8, "vplay", ",\"anchor_name\":\"Ann\"") + "]}");
        pages.put("rank", page(row("Soaring", "general18", items("Soar", 4)), row("Hottest", "general18", items("Hottest", 4)),
                row("Stars", "general18", items("Star", 4))));
        pages.put("clips", page(row("Clips", "general18", "{\"media_id\":\"c0\",\"aword\":\"Untitled\",\"action_template\":\"vplay\","
                + "\"img\":\"" + img + "\"}," + items("Clip", 3, "vplay", ""))));
        server.createContext("/orange/page/", exchange -> reply(exchange,
                pages.get(exchange.getRequestURI().getPath().substring("/orange/page/".length()))));
        server.createContext("/guess", exchange -> reply(exchange, row("Guess", "general18", items("Guess", 6))));
        HomeScreen.serve(server);
    }

    @AfterClass
    public static void stopServer() {
        HomeScreen.stop(server);
    }

    /** A new process's lists share no cards yet (the pool is static: an earlier test's cards belong to its screen). */
    @Before
    public void emptyTheCardPool() {
        BaseWaterfallFragment.recycledViewPool.clear();
    }

    @After
    public void letTheLaunchLoadEnd() throws Exception {
        waitForClock(() -> !LaunchTaskManager.getInstance().getHomeTask().isRunning());
    }

    /** A row kind's card: the id of its picture (0: none), how its name begins (null: none), the screen OK on it opens (null: not pressed). */
    static final class Kind {
        final int picture;
        final String name;
        final String opens;

        Kind(int picture, String name, String opens) {
            this.picture = picture;
            this.name = name;
            this.opens = opens;
        }
    }

    private static Kind kind(int picture, String name) {
        return new Kind(picture, name, null);
    }

    @Test
    public void remoteWalksEachRowKind() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        HomeActivity home = launch();

        Map<Integer, Kind> poster = new HashMap<>();
        poster.put(3020, kind(R.id.poster, "Topic "));
        poster.put(2012, kind(R.id.poster, "Channel "));
        poster.put(2014, kind(R.id.poster, "Label "));
        poster.put(2011, kind(R.id.poster, null));
        poster.put(100001, kind(R.id.img_item_1, null));
        walk(home, 0, poster);

        // Nobody signed in: the account entries ask to sign in.
        Map<Integer, Kind> rows = new HashMap<>();
        rows.put(6002, kind(R.id.poster, "Entry "));
        rows.put(6003, kind(0, home.getString(R.string.my_entry_login_more)));
        rows.put(6004, kind(0, home.getString(R.string.my_entry_login_more)));
        rows.put(6005, kind(0, home.getString(R.string.my_entry_account_login)));
        rows.put(7001, kind(R.id.poster, null));
        rows.put(7002, kind(R.id.poster, "Clip "));
        rows.put(7004, kind(R.id.poster, "Slide "));
        rows.put(5001, kind(R.id.poster, "Film "));
        rows.put(5004, kind(R.id.poster, "Chart "));
        rows.put(5005, kind(R.id.poster, "Chart "));
        rows.put(5007, kind(R.id.poster, "Hot "));
        rows.put(5010, kind(R.id.rank_play_pic, "Play "));
        rows.put(5011, kind(R.id.poster, "Series "));
        walk(home, 1, rows);

        // The cells of a ranked row and of a grid open their anchor.
        Map<Integer, Kind> anchor = new HashMap<>();
        anchor.put(3001, kind(R.id.poster, "Floor "));
        anchor.put(3003, kind(R.id.poster, "Poster "));
        anchor.put(3004, new Kind(R.id.iv_anchor_icon, "Ranked ", "tv.fun.orange.ui.special.AnchorPlayerActivity"));
        anchor.put(3005, new Kind(R.id.poster, "Grid ", "tv.fun.orange.ui.special.AnchorPlayerActivity"));
        anchor.put(3007, kind(R.id.poster, "Actor "));
        walk(home, 2, anchor);

        // The name lines and the filter bar show the row's background, not an item picture.
        Map<Integer, Kind> child = new HashMap<>();
        child.put(110001, kind(R.id.bg_image, "Kid "));
        child.put(110002, kind(R.id.poster, "Kid "));
        child.put(110003, kind(R.id.poster, "Kid "));
        child.put(110004, kind(R.id.child_vip_poster, "Star "));
        child.put(110005, kind(R.id.poster, "Pick "));
        child.put(110006, kind(R.id.poster, "Shows by age"));
        walk(home, 3, child);
    }

    @Test
    public void eachTabKindShowsItsCards() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        HomeActivity home = launch();

        Map<Integer, Kind> complete = new HashMap<>();
        complete.put(2012, kind(R.id.poster, "Entry "));
        walk(home, 4, complete);
        // Four entries a line (3 of 12 columns each): the fifth starts the next line.
        ViewGroup entries = list(home);
        assertEquals(entries.getChildAt(0).getTop(), entries.getChildAt(3).getTop());
        assertTrue(entries.getChildAt(4).getTop() > entries.getChildAt(0).getBottom());

        // The account card's planting tile opens the planting game; the order record entry, the order list.
        Map<Integer, Kind> my = new HashMap<>();
        my.put(6004, new Kind(0, home.getString(R.string.growth_home_planting), "tv.fun.orange.growth.planting.PlantingActivity"));
        my.put(6002, new Kind(R.id.poster, home.getString(R.string.my_viprecord), "app.account.order.OrderListActivity"));
        walk(home, 5, my);

        Map<Integer, Kind> vertical = new HashMap<>();
        vertical.put(7001, kind(R.id.poster, null));
        vertical.put(7002, kind(R.id.poster, "Clip "));
        walk(home, 6, vertical);

        Map<Integer, Kind> enjoy = new HashMap<>();
        enjoy.put(0, kind(R.id.poster, "Enjoy "));
        walk(home, 7, enjoy);

        Map<Integer, Kind> childVip = new HashMap<>();
        childVip.put(110004, kind(R.id.child_vip_poster, "Star "));
        childVip.put(110006, kind(R.id.poster, "Shows by age"));
        walk(home, 8, childVip);

        // OK on the card that plays in turn opens the item it shows.
        Map<Integer, Kind> film = new HashMap<>();
        film.put(110003, kind(R.id.poster, "Kid "));
        film.put(110002, new Kind(R.id.poster, "Kid ", "tv.fun.orange.ui.detail.common.CommonPlayActivity"));
        assertEquals("Kid3", walk(home, 9, film).get(110002).getStringExtra("media_id"));

        // The old rank tab: three heads showing their rank art, then the three lists' items column by column.
        home.viewPager.setCurrentItem(10, false);
        ViewGroup rank = waitForList(home, 10);
        for (int i = 0; i < 7; i++) {
            View card = rank.getChildAt(i);
            assertEquals(i < 3 ? 5004 : 5005, ((MediaViewHolder) card.getTag()).getViewType());
            ImageView art = card.findViewById(R.id.poster);
            waitForClock(() -> art.getDrawable() != null);
            check(i < 3 ? 5004 : 5005, card, R.id.poster, i < 3 ? null : new String[] {"Soar 1", "Hottest 1", "Star 1", "Soar 2"}[i - 3]);
        }
        snapshot(home, "target/home_rows_rank_tab.png");
        assertTrue(rank.getChildAt(4).getLeft() >= rank.getChildAt(3).getRight());
        // Down from the first head reaches its list's first item.
        assertTrue(rank.getChildAt(0).requestFocus());
        down(home);
        assertEquals(rank.getChildAt(3), home.getWindow().getDecorView().findFocus());
    }

    /** A clip's card with a subtitle but no name of its own shows in its row, beside the named ones. */
    @Test
    public void clipCardWithoutANameShows() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        HomeActivity home = launch();
        Map<Integer, Kind> clips = new HashMap<>();
        clips.put(5001, kind(R.id.poster, null));
        walk(home, 11, clips);
    }

    /**
     * The card that plays in turn, on its last clip when its row comes back shorter: its pictures,
     * let go when the tab's refresh ends, are checked again when the tab comes back, without a crash.
     */
    @Test
    public void playingCardOfAShortenedRowComesBack() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        HomeActivity home = launch();
        ChildAutoPlayItem playing = cardOnItsLastClipRowComesBackWithOne(home);
        BaseWaterfallFragment page = (BaseWaterfallFragment) home.getCurrentFragment();
        page.recycleItemsImage();
        page.checkItemsImage();
    }

    /** The card that plays in turn, on its last clip when its row comes back shorter, shows and will play the row's first clip. */
    @Test
    public void playingCardOfAShortenedRowShowsItsFirstClip() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        ChildAutoPlayItem playing = cardOnItsLastClipRowComesBackWithOne(launch());
        assertEquals(0, playing.currentPlayIndex);
        assertEquals("Kid 1", playing.titleView.getText().toString());
    }

    /** The card that plays in turn, bound again to its row after another, puts one watched item in front of its clips, not one more each time. */
    @Test
    public void playingCardBoundAgainToItsRowPutsOneWatchedItemInFront() throws Exception {
        PlayHistoryDao.getInstance().saveHistory(0, "Seen1", "Seen 1", "mplay", "", "", "", 0, 0, "", img);
        PlayHistoryDao.getInstance().saveHistory(0, "Seen2", "Seen 2", "mplay", "", "", "", 0, 0, "", img);
        try {
            waitForClock(() -> PlayHistoryDao.getInstance().getMplayHistoryPage("[0,10]").contains("Seen2"));
            InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
            ChildAutoPlayItem playing = autoPlayCard(launch());
            waitForClock(() -> playing.specialMediaData.getItems().length == 2);
            MediaExtend row = playing.mediaExtend;
            playing.bind(JSON.parseObject("{\"items\":[" + items("Pick", 3) + "]}", MediaExtend.class));
            waitForClock(() -> playing.specialMediaData.getItems().length == 4);
            playing.bind(row);
            waitForClock(() -> playing.specialMediaData.getItems().length != 4);
            assertEquals(2, playing.specialMediaData.getItems().length);
        } finally {
            // the history is kept by a store that outlives the test
            PlayHistoryDao.getInstance().markAllDeleted();
        }
    }

    /** The card that plays in turn on the film tab: its row comes with three clips and the player moves on to the last; then it comes back with one. */
    private static ChildAutoPlayItem cardOnItsLastClipRowComesBackWithOne(HomeActivity home) throws Exception {
        ChildAutoPlayItem playing = autoPlayCard(home);
        playing.bind(JSON.parseObject("{\"items\":[" + items("Kid", 3) + "]}", MediaExtend.class));
        waitForClock(() -> playing.specialMediaData.getItems().length == 3);
        playing.playerToPlay("Kid3", 2, 2);
        playing.bind(JSON.parseObject("{\"items\":[" + items("Kid", 1) + "]}", MediaExtend.class));
        waitForClock(() -> playing.specialMediaData.getItems().length == 1);
        return playing;
    }

    /** The card that plays in turn, on the film tab. */
    private static ChildAutoPlayItem autoPlayCard(HomeActivity home) throws Exception {
        waitForClock(() -> home.viewPager.getAdapter() != null && home.viewPager.getAdapter().getCount() > 9);
        home.viewPager.setCurrentItem(9, false);
        RecyclerView list = waitForList(home, 9);
        ChildAutoPlayItem card = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildViewHolder(list.getChildAt(i)) instanceof ChildAutoPlayItem) {
                card = (ChildAutoPlayItem) list.getChildViewHolder(list.getChildAt(i));
            }
        }
        assertNotNull(card);
        return card;
    }

    /**
     * Opens the tab and walks its list down by the remote until each kind (by the list's view type)
     * has been checked where it shows whole; answers the screens that OK opened, by kind.
     */
    private static Map<Integer, Intent> walk(HomeActivity home, int tab, Map<Integer, Kind> kinds) throws Exception {
        // the tab bar shows once the launch's tab list is in, which may come after the screen opens
        waitForClock(() -> home.viewPager.getAdapter() != null && home.viewPager.getAdapter().getCount() > tab);
        home.viewPager.setCurrentItem(tab, false);
        RecyclerView list = waitForList(home, tab);
        Map<Integer, Kind> left = new HashMap<>(kinds);
        Map<Integer, Intent> opened = new HashMap<>();
        assertTrue(firstFocusable(list).requestFocus());
        for (int step = 0; step < 40 && !left.isEmpty(); step++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                View card = list.getChildAt(i);
                int type = list.getChildViewHolder(card).getItemViewType();
                if (card.getTop() >= 0 && card.getBottom() <= list.getHeight() && left.containsKey(type)) {
                    snapshot(home, "target/home_rows_" + type + ".png");
                    Kind kind = left.remove(type);
                    View focusable = check(type, card, kind.picture, kind.name);
                    if (kind.opens != null) {
                        assertTrue(focusable.requestFocus());
                        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
                        press(home, KeyEvent.KEYCODE_DPAD_CENTER);
                        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                        assertNotNull(type + " opens", intent);
                        assertEquals(type + " opens", kind.opens, intent.getComponent().getClassName());
                        opened.put(type, intent);
                    }
                }
            }
            if (!left.isEmpty()) {
                down(home);
            }
        }
        assertTrue("tab " + TABS[tab] + " never showed " + left.keySet(), left.isEmpty());
        return opened;
    }

    /** The remote's down key; the screen draws a frame first, as a TV does (the lists move focus only onto drawn cards). */
    private static void down(HomeActivity home) {
        View decor = home.getWindow().getDecorView();
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        press(home, KeyEvent.KEYCODE_DPAD_DOWN);
        idle(500);
    }

    /**
     * The card shows its name readable inside a view that takes the remote's focus, and its picture
     * sized; a card with no name of its own is focusable itself or in a part.
     */
    private static View check(int type, View card, int pictureId, String name) throws Exception {
        View focusable;
        if (name != null) {
            for (int wait = 0; wait < 20 && nameView(card, name) == null; wait++) {
                idle(100);
            }
            TextView text = nameView(card, name);
            assertNotNull(type + " shows " + name, text);
            assertTrue(type + " name shown " + text.getWidth() + "x" + text.getHeight() + " " + text.getTextSize(), text.isShown()
                    && text.getTextSize() >= 16 && text.getHeight() >= text.getTextSize() && text.getWidth() > text.getTextSize() * 2);
            focusable = text;
            while (focusable != card && !focusable.isFocusable()) {
                focusable = (View) focusable.getParent();
            }
        } else {
            focusable = firstFocusable(card);
        }
        assertTrue(type + " focusable", focusable != null && focusable.isFocusable() && focusable.getHeight() > 0);
        if (pictureId != 0) {
            View picture = focusable.findViewById(pictureId) != null ? focusable.findViewById(pictureId) : card.findViewById(pictureId);
            assertTrue(type + " picture", picture instanceof ImageView && picture.isShown()
                    && picture.getWidth() > 40 && picture.getHeight() > 40);
        }
        return focusable;
    }

    private static TextView nameView(View card, String name) {
        ArrayList<View> found = new ArrayList<>();
        card.findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(name)) {
                return (TextView) view;
            }
        }
        return null;
    }

    private static View firstFocusable(View root) {
        ArrayList<View> focusables = root.getFocusables(View.FOCUS_DOWN);
        return focusables.isEmpty() ? null : focusables.get(0);
    }

    /** The tab's list, once its page shows cards. */
    private static RecyclerView waitForList(HomeActivity home, int tab) throws Exception {
        waitForClock(() -> home.viewPager.getCurrentItem() == tab && listOf(home) != null && listOf(home).getChildCount() > 1);
        idle(500);
        return listOf(home);
    }

    /** The current tab's list (the enjoy tab's has an id of its own). */
    private static RecyclerView listOf(HomeActivity home) {
        Fragment page = home.getCurrentFragment();
        return list(home) != null || page == null || page.getView() == null ? list(home)
                : (RecyclerView) page.getView().findViewById(R.id.enjoy_inner_recyclerview);
    }
}
