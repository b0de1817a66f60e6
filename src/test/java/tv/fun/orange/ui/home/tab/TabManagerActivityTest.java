/*
 * Drives tab management from the home screen under Robolectric. A local server gives the home
 * screen thirteen tabs. The test opens HomeActivity from the launch intent and clicks the bar's
 * last tab. It builds TabManagerActivity from the intent that click records, then checks the list
 * counts, the title-over-list layout and that every grid chip lies inside the 960 by 540 screen.
 * Finally it moves the first movable tab with the remote and reads the order TabManager holds once
 * the screen is destroyed. The server lives for the whole class, and after each test the home
 * launch task is let finish so its loading does not run into the next test.
 */
package tv.fun.orange.ui.home.tab;

import static testsupport.LocalContent.reply;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import app.launch.task.LaunchTaskManager;
import testsupport.HomeScreen;
import testsupport.LocalContent;
import tv.fun.orange.base.initdata.TabManager;
import tv.fun.orange.ui.home.HomeActivity;

/**
 * Tab management, opened from the home screen's tab bar after the program's start loaded the tab
 * list: shown tabs are listed (locked ones apart), the grid fits the screen, and a moved tab keeps
 * its new place.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class TabManagerActivityTest {
    private static HttpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Film and News carry page urls, Film is also the default tab, and Live is marked is_off;
        // with the ten tabs added below there are thirteen entries, which the test expects to
        // split into 12 movable tabs and one locked one.
        StringBuilder tabs = new StringBuilder("{\"retCode\":\"200\",\"data\":{\"items\":["
                + "{\"type\":\"film\",\"name\":\"Film\",\"action_template\":\"common\",\"is_default\":1,\"is_default_tab\":1,"
                + "\"url\":\"http://content.example/orange/page/film\"},"
                + "{\"type\":\"news\",\"name\":\"News\",\"action_template\":\"common\",\"is_default\":1,\"url\":\"http://content.example/orange/page/news\"},"
                + "{\"type\":\"live\",\"name\":\"Live\",\"is_off\":1,\"is_default\":1}");
        for (int i = 0; i < 10; i++) {
            tabs.append(",{\"type\":\"t").append(i).append("\",\"name\":\"Tab ").append(i).append("\",\"action_template\":\"common\",\"is_default\":1}");
        }
        // Built once and captured by the handler, so every tab-list request gets the same reply.
        final String tabList = tabs.append("]}}").toString();
        server = HomeScreen.newServer();
        // HttpServer matches contexts by path prefix, so any path under /orange/homepage gets the
        // tab list.
        server.createContext("/orange/homepage", exchange -> reply(exchange, tabList));
        // Every tab page, whatever its type in the path, gets the same one-row page with a single
        // item.
        server.createContext("/orange/page", exchange -> reply(exchange, "{\"retCode\":\"200\",\"data\":{\"rows\":["
                + "{\"name\":\"Hot\",\"style_template\":\"general1\",\"data\":[{\"media_id\":\"m1\",\"name\":\"First\",\"action_template\":\"mplay\"}]}]}}"));
        HomeScreen.serve(server);
    }

    @AfterClass
    public static void stopServer() {
        HomeScreen.stop(server);
    }

    @After
    public void letTheLaunchLoadEnd() throws Exception {
        // The launch task keeps loading after the test's own checks end; waiting until it stops
        // running keeps its work out of the next test.
        LocalContent.waitForClock(() -> !LaunchTaskManager.getInstance().getHomeTask().isRunning());
    }

    @Test
    public void movedTabIsSavedInItsNewPlace() throws Exception {
        // Out of touch mode, focus follows requestFocus and the DPAD keys as on a TV, which the
        // focus and key checks below rely on.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launch).setup().visible().get();
        LocalContent.waitForClock(() -> home.tabAdapter.getCount() >= 12);

        // The bar's last tab opens tab management.
        ViewGroup strip = (ViewGroup) home.tabIndicator.getChildAt(0);
        // Clears intents recorded earlier so getNextStartedActivity returns the one this click
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        strip.getChildAt(strip.getChildCount() - 1).findViewById(tv.fun.orange.R.id.tab_layout).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(opened);
        // Robolectric only records the started intent, so the screen is built from it here.
        ActivityController<TabManagerActivity> controller = Robolectric.buildActivity(TabManagerActivity.class, opened).setup().visible();
        TabManagerActivity activity = controller.get();
        // Runs the posts queued by setup, such as list binding and focus requests, before the
        // counts are read.
        shadowOf(Looper.getMainLooper()).idle();
        // 12 movable tabs (Film, News, t0 to t9) plus one locked tab make the 13 served.
        assertEquals(12, activity.selectAdapter.getItemCount());
        assertEquals(1, activity.lockAdapter.getItemCount());
        // The center key below acts on the focused list, so focus must start in the select list.
        assertTrue(activity.selectTabRecycler.hasFocus());

        // Each title stands over its own list, and the grid of all tabs stays on the screen.
        assertTrue(below(activity.selectTabRecycler, activity.selectTitleView));
        assertTrue(below(activity.tabManagerLayout, activity.allTabTitleView));
        assertTrue(below(activity.allTabTitleView, activity.selectTabRecycler));
        // The grid shows all 12 movable tabs as chips.
        assertEquals(12, activity.tabManagerLayout.getChildCount());
        for (int i = 0; i < activity.tabManagerLayout.getChildCount(); i++) {
            Rect chip = new Rect();
            View child = activity.tabManagerLayout.getChildAt(i);
            child.getGlobalVisibleRect(chip);
            // A chip whose visible rectangle is narrower than the view is clipped; at mdpi, dp
            // equal px, so the 960 and 540 bounds are the screen's edges.
            assertTrue("chip " + i + " at " + chip, chip.width() == child.getWidth() && chip.right <= 960 && chip.bottom <= 540);
        }

        // OK on the first shown tab starts moving it; right moves it behind the next one.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        // editMode means the center key picked the tab up for moving.
        assertTrue(activity.editMode);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        HomeScreen.snapshot(activity, "target/tab_manager.png");
        // The order is read only after pause, stop and destroy, so the check covers what the
        // screen leaves in TabManager.
        controller.pause().stop().destroy();

        // Live, locked, stays first; Film, the first movable tab, moves one step right behind
        // News: Live, Film, News becomes Live, News, Film.
        assertEquals(Arrays.asList("live", "news", "film"), TabManager.INSTANCE.getDisplayedTabs().subList(0, 3));
    }

    /**
     * True when lower starts at or below upper's bottom on screen: upper at y 40 with height 30
     * ends at 70, so lower must start at 70 or more. A zero height fails, so a view that was never
     * laid out cannot pass.
     */
    private static boolean below(View lower, View upper) {
        int[] a = new int[2];
        int[] b = new int[2];
        lower.getLocationOnScreen(a);
        upper.getLocationOnScreen(b);
        return upper.getHeight() > 0 && a[1] >= b[1] + upper.getHeight();
    }
}
