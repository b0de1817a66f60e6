package tv.fun.orange.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.HomeScreen.press;
import static testsupport.LocalContent.reply;

import android.content.Intent;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;


import app.launch.task.LaunchTaskManager;
import app.waterfall.holder.MediaViewHolder;
import testsupport.HomeScreen;
import testsupport.LocalContent;
import tv.fun.orange.R;
import tv.fun.orange.ui.search.NewSearchActivity;

/**
 * Home screen through the program's start (the manifest's Application loads the tab list from the
 * backup address): tab bar, rows with posters and names, OK on an item, each tab kind's list
 * and the top bar.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class HomeActivityTest {
    static HttpServer server;
    static volatile boolean tabsDown;
    private static final String PAGE = "{\"retCode\":\"200\",\"data\":{\"rows\":["
            + "{\"title\":\"Hot\",\"style_template\":\"general1\",\"data\":["
            + "{\"media_id\":\"m1\",\"name\":\"First\",\"action_template\":\"mplay\",\"img\":\"http://img.example/p.png\"},"
            + "{\"media_id\":\"m2\",\"name\":\"Second\",\"action_template\":\"mplay\"}]}]}}";
    private static final String ANCHOR_TABS = "{\"retCode\":\"200\",\"data\":{\"name\":\"Anchors\",\"items\":["
            + "{\"name\":\"All\",\"url\":\"http://content.example/orange/anchorlist\"}]}}";
    private static final String ANCHORS = "{\"retCode\":\"200\",\"totalnum\":1,\"data\":["
            + "{\"media_id\":\"a1\",\"name\":\"Anna\",\"aword\":\"hi\",\"tags\":[\"music\"],\"action_template\":\"anchor\"}]}";

    @BeforeClass
    public static void startServer() throws Exception {
        server = HomeScreen.newServer();
        server.createContext("/orange/homepage", exchange -> {
            if (tabsDown) {
                exchange.sendResponseHeaders(500, -1);
                exchange.close();
                return;
            }
            reply(exchange, "{\"retCode\":\"200\",\"data\":{\"items\":["
                + "{\"type\":\"film\",\"name\":\"Film\",\"action_template\":\"common\",\"is_default\":1,\"is_default_tab\":1,"
                + "\"url\":\"http://content.example/orange/page/film\"},"
                + "{\"type\":\"anchor\",\"name\":\"Anchors\",\"action_template\":\"channel\",\"is_default\":1,"
                + "\"url\":\"http://content.example/orange/page/anchor\"},"
                + "{\"type\":\"rank\",\"name\":\"Top\",\"action_template\":\"channel\",\"is_default\":1,"
                + "\"url\":\"http://content.example/orange/page/rank\"},"
                + "{\"type\":\"news\",\"name\":\"News\",\"action_template\":\"news\",\"is_default\":1,"
                + "\"url\":\"http://content.example/orange/page/news\"},"
                + "{\"type\":\"clips\",\"name\":\"Clips\",\"action_template\":\"retrieve\",\"is_default\":1,"
                + "\"url\":\"http://content.example/orange/playlist\"}]}}");
        });
        server.createContext("/orange/page/film", exchange -> reply(exchange, PAGE));
        server.createContext("/orange/page/anchor", exchange -> reply(exchange, ANCHOR_TABS));
        server.createContext("/orange/anchorlist", exchange -> reply(exchange, ANCHORS));
        server.createContext("/orange/page/rank", exchange -> reply(exchange, ANCHOR_TABS.replace("anchorlist", "ranklist")));
        server.createContext("/orange/page/news", exchange -> reply(exchange, ANCHOR_TABS.replace("anchorlist", "newslist")));
        server.createContext("/orange/newslist", exchange -> reply(exchange, ANCHORS.replace("Anna", "Morning news")));
        server.createContext("/orange/playlist", exchange -> reply(exchange, ANCHORS.replace("Anna", "Clip one")));
        server.createContext("/orange/ranklist", exchange -> reply(exchange, ANCHORS.replace("Anna", "Top film")));
        HomeScreen.serve(server);
    }

    @AfterClass
    public static void stopServer() {
        HomeScreen.stop(server);
    }

    @After
    public void letTheLaunchLoadEnd() throws Exception {
        tabsDown = false;
        LocalContent.waitForClock(() -> !LaunchTaskManager.getInstance().getHomeTask().isRunning());
    }

    @Test
    public void showsTabBarAndRowsAndOkOpensTheItem() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        final HomeActivity home = HomeScreen.launch();
        final BasePlayWaterfallFragment film = waitForPage(home);

        assertEquals("Film", home.tabAdapter.getTabLabel(0));
        assertEquals(View.VISIBLE, home.toolbarLayout.getVisibility());
        assertTrue(home.tabIndicator.isShown() && home.tabIndicator.getHeight() > 0);
        MediaViewHolder first = firstCard(film);
        ImageView poster = first.itemView.findViewById(R.id.poster);
        TextView title = first.itemView.findViewById(R.id.title);
        assertTrue(poster.getWidth() > 100 && poster.getHeight() > 100);
        assertEquals("First", title.getText().toString());
        assertTrue(title.getTextSize() >= 16 && title.getHeight() >= title.getTextSize());
        // The row's heading shows above its cards.
        java.util.ArrayList<View> heading = new java.util.ArrayList<>();
        film.getRecyclerView().findViewsWithText(heading, "Hot", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(heading.size() == 1 && heading.get(0).isShown() && heading.get(0).getHeight() >= 16);
        int[] headingAt = new int[2], cardAt = new int[2];
        heading.get(0).getLocationOnScreen(headingAt);
        first.itemView.getLocationOnScreen(cardAt);
        assertTrue(headingAt[1] + heading.get(0).getHeight() <= cardAt[1]);

        // The remote: the focused card opens by OK.
        assertTrue(first.itemView.requestFocus());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        press(home, KeyEvent.KEYCODE_DPAD_CENTER);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(opened);
        assertTrue(opened.getComponent() != null && !HomeActivity.class.getName().equals(opened.getComponent().getClassName()));

        // The anchor channel tab shows its cards.
        home.viewPager.setCurrentItem(1, false);
        LocalContent.waitForClock(() -> home.getCurrentFragment() instanceof RetrieveWaterfallFragment
                && ((RetrieveWaterfallFragment) home.getCurrentFragment()).recyclerView != null
                && ((RetrieveWaterfallFragment) home.getCurrentFragment()).recyclerView.getChildCount() > 0);
        View card = ((RetrieveWaterfallFragment) home.getCurrentFragment()).recyclerView.getChildAt(0);
        assertEquals("Anna", ((TextView) card.findViewById(R.id.tv_anchor_name)).getText().toString());
        assertTrue(card.isFocusable());
        HomeScreen.snapshot(home, "target/home_anchor_tab.png");

        // The rank tab shows its rank list.
        home.viewPager.setCurrentItem(2, false);
        LocalContent.waitForClock(() -> home.getCurrentFragment() instanceof NewRankFragment
                && ((NewRankFragment) home.getCurrentFragment()).rankRecycler.getChildCount() > 0);
        NewRankFragment rank = (NewRankFragment) home.getCurrentFragment();
        assertTrue(rank.rankRecycler.isShown() && rank.rankRecycler.getHeight() > 100);
        assertShowsName(rank.tabRecycler, R.id.tv_rank_home_tab_item, "All");
        assertShowsName(rank.rankRecycler, R.id.tv_rank_play_title, "Top film");
        HomeScreen.snapshot(home, "target/home_rank_tab.png");

        // The news tab shows its channels and their news.
        home.viewPager.setCurrentItem(3, false);
        LocalContent.waitForClock(() -> home.getCurrentFragment() instanceof NewsTabFragment
                && ((NewsTabFragment) home.getCurrentFragment()).newsList.getChildCount() > 0);
        NewsTabFragment news = (NewsTabFragment) home.getCurrentFragment();
        assertTrue(news.channelList.isShown() && news.channelList.getChildCount() > 0);
        assertTrue(news.newsList.isShown() && news.newsList.getHeight() > 100);
        assertShowsName(news.channelList, R.id.tv_news_home_tab_item, "All");
        assertShowsName(news.newsList, R.id.news_play_title, "Morning news");
        HomeScreen.snapshot(home, "target/home_news_tab.png");

        // The autoplay tab shows its play list.
        home.viewPager.setCurrentItem(4, false);
        LocalContent.waitForClock(() -> home.getCurrentFragment() instanceof AutoPlayFragment && home.getCurrentFragment().getView() != null
                && ((ViewGroup) home.getCurrentFragment().getView().findViewById(R.id.inner_recyclerview)).getChildCount() > 0);
        ViewGroup playList = home.getCurrentFragment().getView().findViewById(R.id.inner_recyclerview);
        assertTrue(playList.isShown() && playList.getHeight() > 100);
        assertShowsName(playList, R.id.special_play_title, "Clip one");
        HomeScreen.snapshot(home, "target/home_autoplay_tab.png");
    }

    @Test
    public void topBarEntriesOpenTheirScreens() throws Exception {
        HomeActivity home = HomeScreen.launch();
        waitForPage(home);
        TextView clock = home.findViewById(R.id.system_time);
        assertTrue(clock.isShown() && clock.getText().toString().matches("\\d\\d:\\d\\d"));

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        home.findViewById(R.id.search_entry).performClick();
        assertEquals(NewSearchActivity.class.getName(), nextStarted());
        home.findViewById(R.id.subscribe_entry).performClick();
        assertEquals("tv.fun.orange.ui.follow.FollowAnchorActivity", nextStarted());
        // Nobody signed in: the account entry leads to the account screen.
        home.findViewById(R.id.setting_entry).performClick();
        assertEquals("tv.fun.orange.mediavip.login.ui.AccountDetailActivity", nextStarted());
        home.findViewById(R.id.top_child_lock).performClick();
        assertEquals("tv.fun.orangeLock.timeLock.TimeLockPsdManagerActivity", nextStarted());
    }

    static BasePlayWaterfallFragment waitForPage(final HomeActivity home) throws Exception {
        LocalContent.waitForClock(() -> {
            Fragment page = home.getCurrentFragment();
            return page instanceof BasePlayWaterfallFragment && ((BasePlayWaterfallFragment) page).getRecyclerView() != null
                    && firstCard((BasePlayWaterfallFragment) page) != null;
        });
        return (BasePlayWaterfallFragment) home.getCurrentFragment();
    }

    private static MediaViewHolder firstCard(BasePlayWaterfallFragment page) {
        ViewGroup list = page.getRecyclerView();
        for (int i = 0; i < list.getChildCount(); i++) {
            Object tag = list.getChildAt(i).getTag();
            if (tag instanceof MediaViewHolder && list.getChildAt(i).findViewById(R.id.poster) != null) {
                return (MediaViewHolder) tag;
            }
        }
        return null;
    }

    /** The list's first item shows its served name readable, and the remote can focus the item. */
    private static void assertShowsName(ViewGroup list, int nameId, String name) {
        View item = list.getChildAt(0);
        TextView text = item.findViewById(nameId);
        // A playing item shows its play icon before the name.
        assertTrue(text.isShown() && text.getText().toString().endsWith(name));
        assertTrue(text.getTextSize() >= 14 && text.getHeight() >= text.getTextSize());
        assertTrue(item.isFocusable());
    }

    private static String nextStarted() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }
}
