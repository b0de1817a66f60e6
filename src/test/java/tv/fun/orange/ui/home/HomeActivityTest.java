package tv.fun.orange.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

import app.core.GlobalApplication;
import app.launch.task.HomeDataTask;
import app.launch.task.LaunchTaskManager;
import app.prefs2.OrangePrefs;
import tv.fun.com.funnet.proxy.ProxyHost;
import tv.fun.orange.base.bean.HomeTabDataObject;
import tv.fun.orange.base.initdata.HomeInitDataManager;
import tv.fun.orange.base.initdata.TabManager;

/** Home screen: the tab list and the default tab's page come from the server and show as tabs and rows. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private HttpServer server;
    private String base;
    private volatile boolean serverDown;
    private static final String PAGE = "{\"retCode\":\"200\",\"data\":{\"rows\":["
            + "{\"name\":\"Hot\",\"style_template\":\"general1\",\"data\":["
            + "{\"media_id\":\"m1\",\"name\":\"First\",\"action_template\":\"mplay\"},"
            + "{\"media_id\":\"m2\",\"name\":\"Second\",\"action_template\":\"mplay\"}]}]}}";

    @Before
    public void setUp() throws Exception {
        // The app start (the manifest's Application) preloads the saved data on a common thread and
        // runs the launch load from the work thread on JSON threads; all of it ends before the scenario
        // is set up. Its task may stay "running" when a test ended before the task's last post ran.
        final AtomicBoolean startWorkDone = new AtomicBoolean();
        GlobalApplication.getInstance().runOnWorkThread(() -> startWorkDone.set(true));
        waitFor(() -> startWorkDone.get() && idle(GlobalApplication.getInstance().commonExecutor)
                && idle(GlobalApplication.getInstance().jsonExecutor));
        // This start's launch load has not run yet (the home screen runs it) and the user has chosen no tabs.
        LaunchTaskManager.getInstance().homeTask = new HomeDataTask();
        OrangePrefs.getInstance().putString(TabManager.KEY_USER_TABS, "");
        OrangePrefs.getInstance().putString(TabManager.KEY_DEFAULT_TAB, "");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/orange/homepage", exchange -> reply(exchange, serverDown ? null : "{\"retCode\":\"200\",\"data\":{\"items\":["
                + "{\"type\":\"film\",\"name\":\"Film\",\"action_template\":\"common\",\"is_default\":1,\"is_default_tab\":1,"
                + "\"url\":\"" + base + "/orange/page?tab=film\"},"
                + "{\"type\":\"news\",\"name\":\"News\",\"action_template\":\"none\",\"is_default\":1,"
                + "\"url\":\"" + base + "/orange/page?tab=news\"}]}}"));
        server.createContext("/orange/page", exchange -> reply(exchange, serverDown ? null : PAGE));
        server.start();
        // The app's backup-address setting sends its content requests to this machine.
        ProxyHost.defaultHosts.clear();
        ProxyHost.defaultHosts.add(base);
        ProxyHost.proxyEnabled = true;
    }

    @After
    public void tearDown() {
        ProxyHost.proxyEnabled = false;
        server.stop(0);
    }

    @Test
    public void showsTheServersTabsAndTheDefaultTabsRows() throws Exception {
        final HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> activity.tabAdapter.getCount() == 2 && activity.getCurrentFragment() != null);

        assertEquals("Film", activity.tabAdapter.getTabLabel(0));
        assertEquals("News", activity.tabAdapter.getTabLabel(1));
        assertEquals("film", activity.getSelectedTabType());
        Fragment page = activity.getCurrentFragment();
        assertTrue(page instanceof BasePlayWaterfallFragment);
        final BasePlayWaterfallFragment film = (BasePlayWaterfallFragment) page;
        waitFor(() -> film.getRecyclerView() != null && film.getRecyclerView().getAdapter() != null
                && film.getRecyclerView().getAdapter().getItemCount() > 0);

        // A tab whose template the app does not know gets the empty page.
        activity.viewPager.setCurrentItem(1, false);
        waitFor(() -> activity.getCurrentFragment() instanceof NullFragment);
        assertEquals("news", activity.getSelectedTabType());
    }

    @Test
    public void showsTheSavedTabsAndPageWhenTheServerFails() throws Exception {
        // What an earlier start kept: the tab list and the default tab's page.
        String tabs = "{\"retCode\":\"200\",\"data\":{\"items\":[{\"type\":\"kept\",\"name\":\"Kept\","
                + "\"action_template\":\"common\",\"is_default\":1,\"url\":\"" + base + "/orange/page?tab=kept\"}]}}";
        TabManager.INSTANCE.updateLocalAllTabData(tabs, JSON.parseObject(tabs, HomeTabDataObject.class).getData().getItems());
        TabManager.INSTANCE.saveTabPageJsonLocal("kept", PAGE);
        // This start's preload reads them.
        HomeInitDataManager.getInstance().preloadLocalData();
        serverDown = true;

        final HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> activity.tabAdapter.getCount() == 1 && activity.getCurrentFragment() != null);
        assertEquals("Kept", activity.tabAdapter.getTabLabel(0));
        final BasePlayWaterfallFragment kept = (BasePlayWaterfallFragment) activity.getCurrentFragment();
        waitFor(() -> kept.getRecyclerView() != null && kept.getRecyclerView().getAdapter() != null
                && kept.getRecyclerView().getAdapter().getItemCount() > 0);
    }

    private static boolean idle(ExecutorService executor) {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) executor;
        return pool.getActiveCount() == 0 && pool.getQueue().isEmpty();
    }

    /** A null text answers 500. */
    private static void reply(com.sun.net.httpserver.HttpExchange exchange, String text) throws java.io.IOException {
        if (text == null) {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
            return;
        }
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("condition not met in time");
    }
}
