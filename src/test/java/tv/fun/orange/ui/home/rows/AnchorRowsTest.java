package tv.fun.orange.ui.home.rows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.HomeScreen.launch;
import static testsupport.HomeScreen.list;
import static testsupport.HomeScreen.press;
import static testsupport.HomeScreen.snapshot;
import static testsupport.LocalContent.reply;
import static testsupport.LocalContent.waitFor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.Map;

import android.funsupport.v7.widget.RecyclerView;
import app.anchor.list.AnchorCardFactory;
import app.launch.task.LaunchTaskManager;
import app.waterfall.holder.AnchorGridHolder;
import app.waterfall.holder.AnchorItem;
import app.waterfall.holder.AnchorRowHolder;
import app.waterfall.holder.AnchorTitleHolder;
import app.waterfall.holder.MediaViewHolder;
import app.waterfall.holder.WaterfallGridHolder;
import testsupport.HomeScreen;
import tv.fun.orange.R;
import tv.fun.orange.ui.home.AnchorWaterfallFragment;
import tv.fun.orange.ui.home.HomeActivity;

/**
 * The anchor tab (action_template "anchor") through the program's start, with one row per anchor
 * template: anchor_floor, general33/34 (avatar over poster), general31 (ranked anchor row),
 * general32 (anchor grid) and actor.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class AnchorRowsTest {
    static HttpServer server;

    private static String item(String id, String name, String more) {
        return "{\"media_id\":\"" + id + "\",\"name\":\"" + name + "\",\"action_template\":\"anchor\","
                + "\"img\":\"http://img.example/" + id + ".png\"" + more + "}";
    }

    private static String row(String title, String template, String... items) {
        return "{\"title\":\"" + title + "\",\"name\":\"" + title + "\",\"style_template\":\"" + template + "\",\"data\":["
                + String.join(",", items) + "]}";
    }

    private static final String PAGE = "{\"retCode\":\"200\",\"data\":{\"rows\":["
            + row("Floor", "anchor_floor", item("f1", "Floor one", ",\"total_vv\":12345"), item("f2", "Floor two", ""))
            + "," + row("Posters", "general34",
                    item("p1", "Poster one", ",\"media_name\":\"Show one\",\"media_img\":\"http://img.example/m1.png\""),
                    item("p2", "Poster two", ",\"media_name\":\"Show two\""))
            + "," + row("Ranked", "general31",
                    item("r1", "Rank one", ",\"aword\":\"Sings\",\"tags\":[\"music\",\"live\"]"),
                    item("r2", "Rank two", ""), item("r3", "Rank three", ""))
            + "," + row("Grid", "general32", item("g1", "Grid one", ",\"channel_name\":\"Games\""),
                    item("g2", "Grid two", ""), item("g3", "Grid three", ""), item("g4", "Grid four", ""),
                    item("g5", "Grid five", ""))
            + "," + row("More posters", "general33", item("q1", "Second poster", ",\"media_name\":\"Show three\""))
            + "," + row("Actors", "actor", item("a1", "Actor one", ""), item("a2", "Actor two", ""))
            + "]}}";

    @BeforeClass
    public static void startServer() throws Exception {
        server = HomeScreen.newServer();
        server.createContext("/orange/homepage", exchange -> reply(exchange, "{\"retCode\":\"200\",\"data\":{\"items\":["
                + "{\"type\":\"anchor\",\"name\":\"Anchors\",\"action_template\":\"anchor\",\"is_default\":1,\"is_default_tab\":1,"
                + "\"url\":\"http://content.example/orange/page/anchors\"}]}}"));
        server.createContext("/orange/page/anchors", exchange -> reply(exchange, PAGE));
        HomeScreen.serve(server);
    }

    @AfterClass
    public static void stopServer() {
        HomeScreen.stop(server);
    }

    @After
    public void letTheLaunchLoadEnd() throws Exception {
        waitFor(() -> !LaunchTaskManager.getInstance().getHomeTask().isRunning());
    }

    @Test
    public void anchorTabShowsEachRowKindsPicturesAndNames() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        final HomeActivity home = launch();
        waitFor(() -> home.getCurrentFragment() instanceof AnchorWaterfallFragment && list(home) != null && list(home).getChildCount() > 0);
        RecyclerView list = list(home);

        // Walk the list down by the remote; each card kind is checked and drawn when it first shows.
        assertTrue(list.getChildAt(1).requestFocus());
        Map<Integer, MediaViewHolder> seen = new HashMap<>();
        Set<Class<?>> openedFrom = new HashSet<>();
        for (int press = 0; press < 12 && seen.size() < 5; press++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                Object tag = list.getChildAt(i).getTag();
                if (tag instanceof MediaViewHolder && ((MediaViewHolder) tag).getViewType() != 1001
                        && !seen.containsKey(((MediaViewHolder) tag).getViewType())) {
                    MediaViewHolder holder = (MediaViewHolder) tag;
                    seen.put(holder.getViewType(), holder);
                    checkCard(holder);
                }
            }
            View decor = home.getWindow().getDecorView();
            // The list moves focus only onto drawn views (EnjoyRecyclerViewExt.focusSearch): draw a frame as the screen would.
            decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
            press(home, KeyEvent.KEYCODE_DPAD_DOWN);
            waitFor(() -> list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
            snapshot(home, "target/anchor_rows_press" + press + ".png");
            // OK on the first focused cell of a ranked row and of a grid opens that cell's anchor.
            Object cell = decor.findFocus() == null ? null : decor.findFocus().getTag();
            if ((cell instanceof AnchorRowHolder.AnchorItemHolder || cell instanceof WaterfallGridHolder.CellItem)
                    && openedFrom.add(cell.getClass())) {
                shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
                press(home, KeyEvent.KEYCODE_DPAD_CENTER);
                Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                assertNotNull(cell.getClass().getSimpleName(), opened);
                assertNotEquals(HomeActivity.class.getName(), opened.getComponent().getClassName());
            }
        }
        assertEquals(2, openedFrom.size());
        assertEquals(new java.util.TreeSet<>(Arrays.asList(3001, 3003, 3004, 3005, 3007)), new java.util.TreeSet<>(seen.keySet()));
    }

    private static void checkCard(MediaViewHolder holder) {
        switch (holder.getViewType()) {
            case 3001: {
                AnchorItem floor = (AnchorItem) holder;
                assertCard(floor.itemView, floor.posterView, floor.titleView, "Floor one");
                break;
            }
            case 3003: {
                AnchorTitleHolder poster = (AnchorTitleHolder) holder;
                assertCard(poster.itemView, poster.poster, poster.anchorTitle, "Poster one");
                assertEquals("Show one", poster.title.getText().toString());
                assertTrue(poster.anchorIcon.getWidth() > 20 && poster.anchorIcon.getHeight() > 20);
                break;
            }
            case 3004: {
                AnchorRowHolder ranked = (AnchorRowHolder) holder;
                assertEquals(3, ranked.items.size());
                AnchorRowHolder.AnchorItemHolder first = ranked.items.get(0);
                assertCard(first.itemView, first.anchorIcon, first.anchorName, "Rank one");
                assertEquals("Sings", first.anchorHot.getText().toString());
                assertEquals(2, first.labelTagContent.getChildCount());
                assertEquals("Rank three", ranked.items.get(2).anchorName.getText().toString());
                break;
            }
            case 3005: {
                AnchorGridHolder grid = (AnchorGridHolder) holder;
                assertEquals(8, grid.cells.size());
                assertCard(grid.cells.get(0).view, grid.cells.get(0).poster, grid.cells.get(0).title, "Grid one");
                assertEquals("Games", grid.cells.get(0).hot.getText().toString());
                assertCard(grid.cells.get(4).view, grid.cells.get(4).poster, grid.cells.get(4).title, "Grid five");
                break;
            }
            case 3007: {
                AnchorItem actor = (AnchorItem) holder;
                assertCard(actor.itemView, actor.posterView, actor.titleView, "Actor one");
                break;
            }
            default:
                throw new AssertionError("not an anchor row card: " + holder.getViewType());
        }
    }

    /** Strategies without Glide take the round variants: the same holders must find their views in them. */
    @Test
    public void roundVariantsHoldTheirHoldersViews() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(home);
        FrameLayout parent = new FrameLayout(home);
        AnchorItem anchor = new AnchorItem(laidOut(inflater.inflate(R.layout.app_waterfall_item_anchor_round_layout, parent, false), 160),
                MediaViewHolder.ITEM_TYPE_ANCHOR2);
        assertNotNull(anchor.categoryView);
        assertTrue(anchor.posterView.getWidth() > 40 && anchor.posterView.getHeight() > 40);
        AnchorCardFactory.RoundPosterViewHolder card = new AnchorCardFactory.RoundPosterViewHolder(
                laidOut(inflater.inflate(R.layout.app_waterfall_item_anchor_round_layout, parent, false), 160));
        assertTrue(card.posterView.getWidth() > 40 && card.titleView.getTextSize() >= 20);
        AnchorTitleHolder poster = new AnchorTitleHolder(laidOut(inflater.inflate(R.layout.app_waterfall_item_anchor_poster_round_layout,
                parent, false), 215), MediaViewHolder.ITEM_TYPE_ANCHOR_POSTER);
        assertTrue(poster.poster.getWidth() > 40 && poster.poster.getHeight() > 40 && poster.anchorIcon.getWidth() > 20);
    }

    /** The card laid out at its column width, as the list would. */
    private static View laidOut(View card, int width) {
        card.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        card.layout(0, 0, card.getMeasuredWidth(), card.getMeasuredHeight());
        return card;
    }

    private static void assertCard(View card, ImageView picture, TextView name, String text) {
        assertTrue(card.isFocusable());
        assertTrue(picture.isShown() && picture.getWidth() > 40 && picture.getHeight() > 40);
        assertEquals(text, name.getText().toString());
        assertTrue(name.isShown() && name.getTextSize() >= 20 && name.getHeight() >= name.getTextSize());
    }
}
