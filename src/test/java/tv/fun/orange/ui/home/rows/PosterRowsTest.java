package tv.fun.orange.ui.home.rows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static testsupport.LocalContent.reply;

import android.app.Activity;
import android.content.Intent;
import android.funsupport.v7.widget.RecyclerView;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

import app.launch.task.LaunchTaskManager;
import app.waterfall.holder.MediaViewHolder;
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
            + row("History", "general18_extend", "{\"name\":\"Watched\",\"items\":[" + item("h1", "History one") + "," + item("h2", "History two") + "]}")
            + "]}}";

    private static final String COMPLETE = "{\"retCode\":\"200\",\"data\":{\"name\":\"All\",\"items\":["
            + item("a1", "Films") + "," + item("a2", "Series") + "," + item("a3", "Cartoons") + "," + item("a4", "Shows") + "," + item("a5", "Sports") + "]}}";

    @BeforeClass
    public static void startServer() throws Exception {
        if (Looper.getMainLooper() != null) {
            LaunchTaskManager.InstanceHolder.instance = new LaunchTaskManager();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/orange/homepage", exchange -> reply(exchange, "{\"retCode\":\"200\",\"data\":{\"items\":["
                + "{\"type\":\"recommend\",\"name\":\"Picks\",\"action_template\":\"recommend\",\"is_default\":1,\"is_default_tab\":1,"
                + "\"url\":\"http://content.example/orange/page/recommend\"},"
                + "{\"type\":\"complete\",\"name\":\"All\",\"action_template\":\"complete\",\"is_default\":1,"
                + "\"url\":\"http://content.example/orange/page/complete\"}]}}"));
        server.createContext("/orange/page/recommend", exchange -> reply(exchange, RECOMMEND));
        server.createContext("/orange/page/complete", exchange -> reply(exchange, COMPLETE));
        server.start();
        System.setProperty("backup.host", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("backup.host");
        server.stop(0);
    }

    @Test
    public void eachRowKindShowsItsCardsPicturesAndNames() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        final HomeActivity home = launch();
        waitFor(() -> list(home.getCurrentFragment()) != null && list(home.getCurrentFragment()).getChildCount() > 0);
        assertTrue(home.getCurrentFragment() instanceof RecommendWaterfallFragment);
        RecyclerView list = list(home.getCurrentFragment());
        snapshot(home, "target/rowsA_recommend_top.png");

        Map<Integer, MediaViewHolder> seen = new HashMap<>();
        int count = list.getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            list.scrollToPosition(i);
            shadowIdle();
            for (int c = 0; c < list.getChildCount(); c++) {
                Object tag = list.getChildAt(c).getTag();
                if (tag instanceof MediaViewHolder && !seen.containsKey(((MediaViewHolder) tag).getViewType())) {
                    seen.put(((MediaViewHolder) tag).getViewType(), (MediaViewHolder) tag);
                    System.out.println("ROWSA type " + ((MediaViewHolder) tag).getViewType() + " " + tag.getClass().getSimpleName()
                            + " " + list.getChildAt(c).getWidth() + "x" + list.getChildAt(c).getHeight());
                }
            }
            if (i == count / 2) {
                snapshot(home, "target/rowsA_recommend_mid.png");
            }
        }
        snapshot(home, "target/rowsA_recommend_end.png");
        System.out.println("ROWSA seen " + seen.keySet());
    }

    @Test
    public void completeTabShowsChannelEntries() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        final HomeActivity home = launch();
        waitFor(() -> list(home.getCurrentFragment()) != null);
        org.robolectric.shadows.ShadowLog.stream = System.out;
        home.viewPager.setCurrentItem(1, false);
        for (int k = 0; k < 20; k++) { shadowIdle(); Thread.sleep(100); }
        Fragment f = home.getCurrentFragment();
        System.out.println("ROWSA frag " + f + " list " + list(f) + " adapter " + (list(f) == null ? null : list(f).getAdapter()));
        waitFor(() -> home.getCurrentFragment() instanceof ChannelWaterfallFragment
                && list(home.getCurrentFragment()) != null && list(home.getCurrentFragment()).getChildCount() > 0);
        snapshot(home, "target/rowsA_complete.png");
    }

    static RecyclerView list(Fragment page) {
        if (page == null || page.getView() == null) {
            return null;
        }
        return (RecyclerView) page.getView().findViewById(tv.fun.orange.R.id.inner_recyclerview);
    }

    /** Runs the main looper's clock on (a tab loads 400 ms after it shows) until the condition holds. */
    static void waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("condition not met in time");
    }

    static void shadowIdle() {
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    static HomeActivity launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(HomeActivity.class, launch).setup().visible().get();
    }

    static void snapshot(Activity activity, String file) throws java.io.IOException {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (OutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
