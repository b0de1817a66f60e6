/*
 * Drives the real home activity under Robolectric against a local HttpServer that serves canned
 * JSON for the tab list, the brand config, each tab's page, topic groups, play addresses, the
 * enjoy list and the child build's exit media. Static volatile flags change what some handlers
 * reply; a test that needs one sets it before launching, because the handlers read it only when a
 * request arrives. Each test launches through HomeScreen.launch and waits for the film page with
 * waitForPage. It then switches tabs by viewPager index and sends remote keys with press for the
 * activity or pressIn for a dialog's window. The @After method resets the shared flags and
 * AppConfig values and waits for the launch's home task to stop, so one test's loading does not
 * run into the next.
 */
package tv.fun.orange.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.HomeScreen.press;
import static testsupport.LocalContent.reply;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewRootImpl;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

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
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import app.core.AppConfig;
import app.launch.task.LaunchTaskManager;
import app.shared.core.widget.dialog.RateDialog;
import app.waterfall.holder.MediaViewHolder;
import testsupport.HomeScreen;
import testsupport.LocalContent;
import tv.fun.orange.R;
import tv.fun.orange.base.initdata.GlobalDataManager;
import tv.fun.orange.ui.dialog.ExitAppDialog;
import tv.fun.orange.ui.home.enjoy.NewEnjoyFragment;
import tv.fun.orange.ui.news.NewsHomeActivity;
import tv.fun.orange.ui.search.NewSearchActivity;

/**
 * Home screen through the program's start (the manifest's Application loads the tab list from the
 * backup address): tab bar, rows with posters and names, OK on an item, BACK to the tab strip and the
 * exit dialog, each tab kind's list, the enjoy list by DOWN and the top bar with its message.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class HomeActivityTest {
    /**
     * One server for the whole class: startServer creates it and stopServer stops it, and the play
     * handler reads its port to build a video address on this same server.
     */
    static HttpServer server;
    /**
     * When true, the homepage handler fails with status 500 and no body. The field is volatile
     * because the handlers run on the server's threads while tests write it on the test thread.
     */
    static volatile boolean tabsDown;
    /**
     * When true, the playlist handler strips action_template from its item, so the autoplay tab
     * receives a clip that names no template.
     */
    static volatile boolean clipsWithoutTemplate;
    /**
     * When true, the anchor list handler serves 130 anchors in two pages instead of the
     * single-anchor list.
     */
    static volatile boolean longAnchorList;
    /** The morning group's topics are topics of videos, each named by its topic id. */
    static volatile boolean videoTopics;
    /**
     * The film tab's page: one row titled Hot with three items. m1 has a poster URL and m2 has
     * none. g1 is a topicgroup whose url leads to /orange/group, and its default_index t2 equals
     * the Sports topic's content_id, so the news home opens with Sports chosen.
     */
    private static final String PAGE = "{\"retCode\":\"200\",\"data\":{\"rows\":["
            + "{\"title\":\"Hot\",\"style_template\":\"general1\",\"data\":["
            + "{\"media_id\":\"m1\",\"name\":\"First\",\"action_template\":\"mplay\",\"img\":\"http://img.example/p.png\"},"
            + "{\"media_id\":\"m2\",\"name\":\"Second\",\"action_template\":\"mplay\"},"
            + "{\"media_id\":\"g1\",\"name\":\"Morning group\",\"action_template\":\"topicgroup\","
            + "\"url\":\"http://content.example/orange/group\",\"default_index\":\"t2\"}]}]}}";
    /**
     * A channel page with one sub-tab named All whose url is the anchor list. The rank and news
     * pages reuse it by replacing "anchorlist" with their own list path.
     */
    private static final String ANCHOR_TABS = "{\"retCode\":\"200\",\"data\":{\"name\":\"Anchors\",\"items\":["
            + "{\"name\":\"All\",\"url\":\"http://content.example/orange/anchorlist\"}]}}";
    /**
     * A one-item list with totalnum 1. Several handlers derive their replies from it by string
     * replacement of "Anna", "a1" or the "anchor" template, so these substrings must stay unique
     * in it.
     */
    private static final String ANCHORS = "{\"retCode\":\"200\",\"totalnum\":1,\"data\":["
            + "{\"media_id\":\"a1\",\"name\":\"Anna\",\"aword\":\"hi\",\"tags\":[\"music\"],\"action_template\":\"anchor\"}]}";

    /**
     * HttpServer routes a request to the context whose path is the longest prefix of the request
     * path. So /orange/playlist wins over /orange/play, /orange/enjoylist over /orange/enjoy, and
     * /orange/topic/ takes path-style topic URLs while /orange/topic takes the query-style ones.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        // Contexts may be added before the server starts; HomeScreen.serve runs only at the end,
        // after every context is registered.
        server = HomeScreen.newServer();
        server.createContext("/orange/homepage", exchange -> {
            // An outage of the tab list: a length of -1 in sendResponseHeaders means no response
            // body. close ends the exchange, and return skips the normal reply.
            if (tabsDown) {
                exchange.sendResponseHeaders(500, -1);
                exchange.close();
                return;
            }
            // Six tabs in this order, which the tests reach by viewPager index: 0 film, 1 anchors,
            // 2 rank, 3 news, 4 clips (retrieve template, shown by AutoPlayFragment) and 5 enjoy.
            // Only the film tab carries is_default_tab 1, and waitForPage expects the screen to
            // open on that page.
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
                + "\"url\":\"http://content.example/orange/playlist\"},"
                + "{\"type\":\"enjoy\",\"name\":\"Enjoy\",\"action_template\":\"enjoy\",\"is_default\":1,"
                + "\"url\":\"http://content.example/orange/enjoylist\"}]}}");
        });
        // The view-path message is enabled with the text "Rate this app" and an image.
        // float_msg_time 10 matches the ten-second idle after which the top-message test expects
        // the switcher to show its other view.
        server.createContext("/orange/brand/config", exchange -> reply(exchange, "{\"retCode\":\"200\",\"retMsg\":\"ok\",\"data\":{"
                + "\"view_path_enable\":1,\"view_path_text\":\"Rate this app\",\"view_path_image\":\"http://img.example/rate.png\",\"float_msg_time\":10}}"));
        server.createContext("/orange/page/film", exchange -> reply(exchange, PAGE));
        // With videoTopics, both topics are vtopic items keyed by topic_id. Otherwise they are
        // retrieve items whose url ends in the topic's name under /orange/topic/. Either way they
        // carry content_id t1 and t2, and t2 matches the page's default_index.
        server.createContext("/orange/group", exchange -> reply(exchange, videoTopics ? "{\"retCode\":\"200\",\"data\":{\"items\":["
                + "{\"name\":\"Politics\",\"topic_id\":\"politics\",\"action_template\":\"vtopic\",\"content_id\":\"t1\"},"
                + "{\"name\":\"Sports\",\"topic_id\":\"sports\",\"action_template\":\"vtopic\",\"content_id\":\"t2\"}]}}"
                : "{\"retCode\":\"200\",\"data\":{\"items\":["
                + "{\"name\":\"Politics\",\"url\":\"http://content.example/orange/topic/politics\",\"action_template\":\"retrieve\",\"content_id\":\"t1\"},"
                + "{\"name\":\"Sports\",\"url\":\"http://content.example/orange/topic/sports\",\"action_template\":\"retrieve\",\"content_id\":\"t2\"}]}}"));
        // Query-style topic lists: a query starting with id=sports gives Sports, and any other
        // query gives Politics. The single item's media_id is the topic name itself, which the
        // news-home test compares with the playing media's id.
        server.createContext("/orange/topic", exchange -> {
            String topic = exchange.getRequestURI().getQuery().startsWith("id=sports") ? "Sports" : "Politics";
            reply(exchange, "{\"retCode\":\"200\",\"data\":{\"items\":[{\"media_id\":\"" + topic + "\",\"name\":\"" + topic
                    + " news\",\"action_template\":\"vplay\"}]}}");
        });
        // Path-style topic lists: a path ending in sports gives Sports. For example, the sports
        // reply is ANCHORS with the name "Sports news", media_id "Sports" and the template vplay,
        // so the news home plays it instead of opening an anchor.
        server.createContext("/orange/topic/", exchange -> {
            String topic = exchange.getRequestURI().getPath().endsWith("sports") ? "Sports" : "Politics";
            reply(exchange, ANCHORS.replace("Anna", topic + " news").replace("a1", topic).replace("\"anchor\"", "\"vplay\""));
        });
        // One SD stream named as the default clarity, addressed on this server's own port at
        // /v/clip-sd.mp4. The news-home test checks the player's URL for that suffix.
        server.createContext("/orange/play", exchange -> reply(exchange, "{\"retCode\":\"200\",\"data\":{\"name\":\"Clip\","
                + "\"default_clarity\":\"sd\",\"torrents\":[{\"clarity\":\"sd\",\"fsp\":\"http://127.0.0.1:"
                + server.getAddress().getPort() + "/v/clip-sd.mp4\"}]}}"));
        // Eight clips e1 to e8, all by the same anchor. The loop prefixes a comma from the second
        // clip on, so i = 1 writes no comma and i = 2 writes one.
        server.createContext("/orange/enjoylist", exchange -> {
            StringBuilder clips = new StringBuilder();
            for (int i = 1; i <= 8; i++) {
                clips.append(i > 1 ? "," : "").append("{\"media_id\":\"e").append(i).append("\",\"name\":\"Clip ").append(i)
                        .append("\",\"action_template\":\"vplay\",\"anchor_name\":\"Ann\",\"anchor_id\":7}");
            }
            reply(exchange, "{\"retCode\":\"200\",\"data\":[" + clips + "]}");
        });
        // The enjoy list's next page.
        server.createContext("/orange/enjoy", exchange -> reply(exchange, "{\"retCode\":\"200\",\"data\":["
                + "{\"media_id\":\"e9\",\"name\":\"Clip 9\",\"action_template\":\"vplay\",\"anchor_name\":\"Ann\",\"anchor_id\":7}]}"));
        // The child build's please-stay media for its exit dialog.
        server.createContext("/orangechild/pleasestay", exchange -> reply(exchange, "{\"retCode\":\"200\",\"data\":["
                + "{\"media_id\":\"s1\",\"name\":\"Stay one\",\"action_template\":\"mplay\",\"img\":\"http://img.example/p.png\"},"
                + "{\"media_id\":\"s2\",\"name\":\"Stay two\",\"action_template\":\"mplay\"},"
                + "{\"media_id\":\"s3\",\"name\":\"Stay three\",\"action_template\":\"mplay\"}]}"));
        server.createContext("/orange/page/anchor", exchange -> reply(exchange, ANCHOR_TABS));
        // Without longAnchorList the tab shows the single anchor Anna, which
        // showsTabBarAndRowsAndOkOpensTheItem checks by name.
        server.createContext("/orange/anchorlist", exchange -> {
            if (!longAnchorList) {
                reply(exchange, ANCHORS);
                return;
            }
            // 130 anchors: a full first page of 120 and a second page of 10.
            boolean second = String.valueOf(exchange.getRequestURI().getQuery()).contains("pg=2");
            StringBuilder anchors = new StringBuilder();
            for (int i = second ? 120 : 0; i < (second ? 130 : 120); i++) {
                // The builder's length decides the comma, so the first anchor of either page gets
                // none.
                anchors.append(anchors.length() > 0 ? "," : "").append("{\"media_id\":\"a").append(i)
                        .append("\",\"name\":\"Anchor ").append(i).append("\",\"action_template\":\"anchor\"}");
            }
            // totalnum 130 against 120 served items is what leaves the list a further page to ask
            // for.
            reply(exchange, "{\"retCode\":\"200\",\"totalnum\":130,\"data\":[" + anchors + "]}");
        });
        // The rank tab gets the same one-sub-tab page, pointed at the rank list.
        server.createContext("/orange/page/rank", exchange -> reply(exchange, ANCHOR_TABS.replace("anchorlist", "ranklist")));
        server.createContext("/orange/page/news", exchange -> reply(exchange, ANCHOR_TABS.replace("anchorlist", "newslist")));
        // The news list's single item is renamed "Morning news", which the news tab test looks
        // for.
        server.createContext("/orange/newslist", exchange -> reply(exchange, ANCHORS.replace("Anna", "Morning news")));
        // The replacement removes the template key together with its leading comma, so the JSON
        // stays valid. The item is then renamed "Clip one" in both cases.
        server.createContext("/orange/playlist", exchange -> reply(exchange, (clipsWithoutTemplate
                ? ANCHORS.replace(",\"action_template\":\"anchor\"", "") : ANCHORS).replace("Anna", "Clip one")));
        server.createContext("/orange/ranklist", exchange -> reply(exchange, ANCHORS.replace("Anna", "Top film")));
        // Serving starts only after all contexts exist, so no early request can miss a handler.
        HomeScreen.serve(server);
    }

    @AfterClass
    public static void stopServer() {
        HomeScreen.stop(server);
    }

    /**
     * Undoes what tests change in shared static state. Without this, a later test would inherit a
     * flag or the child flavor and get different replies or dialogs. videoTopics is reset by its
     * own test instead.
     */
    @After
    public void letTheLaunchLoadEnd() throws Exception {
        tabsDown = false;
        clipsWithoutTemplate = false;
        longAnchorList = false;
        AppConfig.flavor = "orange";
        AppConfig.brand = "";
        // Waits on the Robolectric clock until the launch's home task is no longer running, so its
        // requests end before the next test starts a new launch.
        LocalContent.waitForClock(() -> !LaunchTaskManager.getInstance().getHomeTask().isRunning());
    }

    @Test
    public void showsTabBarAndRowsAndOkOpensTheItem() throws Exception {
        // Out of touch mode, requestFocus gives focus as a remote does; in touch mode it can
        // refuse views that are not focusable in touch mode.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        final HomeActivity home = HomeScreen.launch();
        final BasePlayWaterfallFragment film = waitForPage(home);

        assertEquals("Film", home.tabAdapter.getTabLabel(0));
        assertEquals(View.VISIBLE, home.toolbarLayout.getVisibility());
        // The tab strip must be both shown and laid out with a height, not just present in the
        // tree.
        assertTrue(home.tabIndicator.isShown() && home.tabIndicator.getHeight() > 0);
        MediaViewHolder first = firstCard(film);
        ImageView poster = first.itemView.findViewById(R.id.poster);
        TextView title = first.itemView.findViewById(R.id.title);
        // At mdpi one dp is one pixel, so more than 100 px is a poster more than 100 dp on each
        // side.
        assertTrue(poster.getWidth() > 100 && poster.getHeight() > 100);
        assertEquals("First", title.getText().toString());
        // A readable name: at least 16 px of text in a view at least as tall as its text size, so
        // the glyphs are not clipped.
        assertTrue(title.getTextSize() >= 16 && title.getHeight() >= title.getTextSize());
        // The row's heading shows above its cards.
        ArrayList<View> heading = new ArrayList<>();
        film.getRecyclerView().findViewsWithText(heading, "Hot", View.FIND_VIEWS_WITH_TEXT);
        // Exactly one view holds the row's title text, and it is visible and at least 16 px tall.
        assertTrue(heading.size() == 1 && heading.get(0).isShown() && heading.get(0).getHeight() >= 16);
        int[] headingAt = new int[2], cardAt = new int[2];
        heading.get(0).getLocationOnScreen(headingAt);
        first.itemView.getLocationOnScreen(cardAt);
        // On-screen y of the heading's bottom edge must not pass the card's top, so the heading
        // sits above the card.
        assertTrue(headingAt[1] + heading.get(0).getHeight() <= cardAt[1]);

        // The remote: the focused card opens by OK.
        assertTrue(first.itemView.requestFocus());
        // Clears earlier starts so the next started activity can only come from this OK.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        press(home, KeyEvent.KEYCODE_DPAD_CENTER);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(opened);
        // An activity other than the home screen was started for the focused card.
        assertTrue(opened.getComponent() != null && !HomeActivity.class.getName().equals(opened.getComponent().getClassName()));

        // The anchor channel tab shows its cards.
        home.viewPager.setCurrentItem(1, false);
        // The anchor tab's fragment may exist before its list is created, so the list is
        // null-checked before its children are counted.
        LocalContent.waitForClock(() -> home.getCurrentFragment() instanceof RetrieveWaterfallFragment
                && ((RetrieveWaterfallFragment) home.getCurrentFragment()).recyclerView != null
                && ((RetrieveWaterfallFragment) home.getCurrentFragment()).recyclerView.getChildCount() > 0);
        View card = ((RetrieveWaterfallFragment) home.getCurrentFragment()).recyclerView.getChildAt(0);
        // The card shows the anchor's served name Anna from the ANCHORS reply.
        assertEquals("Anna", ((TextView) card.findViewById(R.id.tv_anchor_name)).getText().toString());
        assertTrue(card.isFocusable());
        HomeScreen.snapshot(home, "target/home_anchor_tab.png");
        // BACK on a card goes to the tab first: focus returns to its tab strip, the home screen stays.
        assertTrue(card.requestFocus());
        press(home, KeyEvent.KEYCODE_BACK);
        // After BACK the tab's own strip holds the focus and the activity is not finishing.
        assertTrue(((RetrieveWaterfallFragment) home.getCurrentFragment()).tabScroller.hasFocus() && !home.isFinishing());

        // The rank tab shows its rank list.
        home.viewPager.setCurrentItem(2, false);
        LocalContent.waitForClock(() -> home.getCurrentFragment() instanceof NewRankFragment
                && ((NewRankFragment) home.getCurrentFragment()).rankRecycler.getChildCount() > 0);
        NewRankFragment rank = (NewRankFragment) home.getCurrentFragment();
        // The list must be shown and laid out, more than 100 px tall.
        assertTrue(rank.rankRecycler.isShown() && rank.rankRecycler.getHeight() > 100);
        // The sub-tab list shows the page's single tab All; the rank list shows the renamed "Top
        // film".
        assertShowsName(rank.tabRecycler, R.id.tv_rank_home_tab_item, "All");
        assertShowsName(rank.rankRecycler, R.id.tv_rank_play_title, "Top film");
        HomeScreen.snapshot(home, "target/home_rank_tab.png");

        // The news tab shows its channels and their news.
        home.viewPager.setCurrentItem(3, false);
        LocalContent.waitForClock(() -> home.getCurrentFragment() instanceof NewsTabFragment
                && ((NewsTabFragment) home.getCurrentFragment()).newsList.getChildCount() > 0);
        NewsTabFragment news = (NewsTabFragment) home.getCurrentFragment();
        // Channels and news are two separate lists, and both must be shown with items.
        assertTrue(news.channelList.isShown() && news.channelList.getChildCount() > 0);
        assertTrue(news.newsList.isShown() && news.newsList.getHeight() > 100);
        assertShowsName(news.channelList, R.id.tv_news_home_tab_item, "All");
        assertShowsName(news.newsList, R.id.news_play_title, "Morning news");
        HomeScreen.snapshot(home, "target/home_news_tab.png");

        // The autoplay tab shows its play list.
        home.viewPager.setCurrentItem(4, false);
        // The autoplay tab's list is found by id in the fragment's view, which must exist before
        // findViewById can be called.
        LocalContent.waitForClock(() -> home.getCurrentFragment() instanceof AutoPlayFragment && home.getCurrentFragment().getView() != null
                && ((ViewGroup) home.getCurrentFragment().getView().findViewById(R.id.inner_recyclerview)).getChildCount() > 0);
        ViewGroup playList = home.getCurrentFragment().getView().findViewById(R.id.inner_recyclerview);
        assertTrue(playList.isShown() && playList.getHeight() > 100);
        assertShowsName(playList, R.id.special_play_title, "Clip one");
        HomeScreen.snapshot(home, "target/home_autoplay_tab.png");
    }

    @Test
    public void autoplayTabListsClipsThatNameNoTemplate() throws Exception {
        // Set before launch: the playlist handler reads the flag on the tab's request, which comes
        // after the launch.
        clipsWithoutTemplate = true;
        HomeActivity home = HomeScreen.launch();
        waitForPage(home);
        home.viewPager.setCurrentItem(4, false);
        LocalContent.waitForClock(() -> home.getCurrentFragment() instanceof AutoPlayFragment && home.getCurrentFragment().getView() != null
                && ((ViewGroup) home.getCurrentFragment().getView().findViewById(R.id.inner_recyclerview)).getChildCount() > 0);
        assertShowsName(home.getCurrentFragment().getView().findViewById(R.id.inner_recyclerview), R.id.special_play_title, "Clip one");
    }

    @Test
    public void anchorListKeepsItsPlaceWhenItsNextPageComes() throws Exception {
        longAnchorList = true;
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        final HomeActivity home = HomeScreen.launch();
        waitForPage(home);
        home.viewPager.setCurrentItem(1, false);
        LocalContent.waitForClock(() -> home.getCurrentFragment() instanceof RetrieveWaterfallFragment
                && ((RetrieveWaterfallFragment) home.getCurrentFragment()).recyclerView.getChildCount() > 0);
        final RetrieveWaterfallFragment anchors = (RetrieveWaterfallFragment) home.getCurrentFragment();
        // Position 119 is the last anchor of the 120-anchor first page. The wait lets the list lay
        // that row out before it is focused.
        anchors.recyclerView.scrollToPosition(119);
        LocalContent.waitForClock(() -> anchors.layoutManager.findViewByPosition(119) != null);
        assertTrue(anchors.layoutManager.findViewByPosition(119).requestFocus());
        // DOWN on the last loaded row asks for the next page, which is added below it.
        press(home, KeyEvent.KEYCODE_DPAD_DOWN);
        // 130 items means the second page of 10 joined the first 120.
        LocalContent.waitForClock(() -> anchors.recyclerView.getAdapter().getItemCount() == 130);
        // Gives any scroll that follows the insertion a simulated second to settle before the
        // position is read.
        HomeScreen.idle(1000);
        // The list stays where the user was, with the focus in it.
        assertTrue(anchors.layoutManager.findFirstVisibleItemPosition() > 100 && anchors.recyclerView.hasFocus());
    }

    @Test
    public void topBarEntriesOpenTheirScreens() throws Exception {
        HomeActivity home = HomeScreen.launch();
        waitForPage(home);
        TextView clock = home.findViewById(R.id.system_time);
        // The clock shows hours and minutes as two digits each, such as 09:05.
        assertTrue(clock.isShown() && clock.getText().toString().matches("\\d\\d:\\d\\d"));

        // nextStarted pops one intent per call, so after this clear each click's check sees only
        // that click's start.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        home.findViewById(R.id.search_entry).performClick();
        assertEquals(NewSearchActivity.class.getName(), nextStarted());
        home.findViewById(R.id.subscribe_entry).performClick();
        // These screens are compared by class name, as the test does not import their classes.
        assertEquals("tv.fun.orange.ui.follow.FollowAnchorActivity", nextStarted());
        // Nobody signed in: the account entry leads to the account screen.
        home.findViewById(R.id.setting_entry).performClick();
        assertEquals("tv.fun.orange.mediavip.login.ui.AccountDetailActivity", nextStarted());
        home.findViewById(R.id.top_child_lock).performClick();
        // The child-lock entry opens the time-lock password screen.
        assertEquals("tv.fun.orangeLock.timeLock.TimeLockPsdManagerActivity", nextStarted());
    }

    @Test
    public void topMessageShowsCyclesAndOpensByOk() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        // The start asks for the brand config, whose view-path message the bar shows, every ten seconds anew.
        LocalContent.waitFor(() -> GlobalDataManager.getInstance().getOrangeConfig() != null);
        // The config was loaded before the launch, so the bar has the message on its first
        // showing.
        HomeActivity home = HomeScreen.launch();
        waitForPage(home);
        ViewSwitcher switcher = home.findViewById(R.id.top_message_switcher);
        View shown = switcher.getCurrentView();
        assertShowsMessage(shown);
        // Ten simulated seconds, matching float_msg_time, make the switcher swap views.
        // assertNotSame then checks that a different child view is now current, and that it shows
        // the same text.
        HomeScreen.idle(10000);
        assertNotSame(shown, switcher.getCurrentView());
        assertShowsMessage(switcher.getCurrentView());
        HomeScreen.snapshot(home, "target/home_top_message.png");

        // UP from the tab bar reaches the message; OK on it shows the rating picture.
        assertTrue(home.tabIndicator.requestFocus());
        press(home, KeyEvent.KEYCODE_DPAD_UP);
        // UP from the tab bar moves focus onto the message's layout in the switcher's current
        // view.
        assertTrue(switcher.getCurrentView().findViewById(R.id.txt_message_layout).isFocused());
        press(home, KeyEvent.KEYCODE_DPAD_CENTER);
        // OK on the message opens a RateDialog, and it is showing.
        assertTrue(ShadowDialog.getLatestDialog() instanceof RateDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void enjoyTabMovesToTheNextClipByDown() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        final HomeActivity home = HomeScreen.launch();
        waitForPage(home);
        home.viewPager.setCurrentItem(5, false);
        // More than one child is needed, so there is a second clip for DOWN to move to.
        LocalContent.waitForClock(() -> home.getCurrentFragment() instanceof NewEnjoyFragment
                && ((NewEnjoyFragment) home.getCurrentFragment()).mRecyclerView.getChildCount() > 1);
        final NewEnjoyFragment enjoy = (NewEnjoyFragment) home.getCurrentFragment();
        // Focus starts on the first clip's player container.
        assertTrue(enjoy.mRecyclerView.getChildAt(0).findViewById(R.id.player_container).requestFocus());
        // The list moves focus only onto drawn cards: the screen is drawn, as a TV draws it.
        HomeScreen.snapshot(home, "target/home_enjoy_tab.png");
        press(home, KeyEvent.KEYCODE_DPAD_DOWN);
        // The list settles with the second clip at its top, and plays it.
        LocalContent.waitForClock(() -> enjoy.mCurrentPosition == 1 && enjoy.mPlayer.isShown());
        // The focus moved with the list onto the second clip's card.
        assertTrue(enjoy.mLayoutManager.findViewByPosition(1).hasFocus());

        // At the list's end the tab asks for the next page; DOWN there goes to the tab's own key
        // handler, which plays the next page's first clip.
        for (int i = 2; !enjoy.mScrolledToLast && i < 8; i++) {
            HomeScreen.snapshot(home, "target/home_enjoy_tab.png");
            press(home, KeyEvent.KEYCODE_DPAD_DOWN);
            final int at = i;
            LocalContent.waitForClock(() -> enjoy.mCurrentPosition == at);
        }
        // Nine items means the next page's single clip e9 was appended.
        LocalContent.waitForClock(() -> enjoy.mData.getData().size() == 9);
        HomeScreen.snapshot(home, "target/home_enjoy_tab.png");
        press(home, KeyEvent.KEYCODE_DPAD_DOWN);
        // Position 8 is the appended e9, which becomes current and plays.
        LocalContent.waitForClock(() -> enjoy.mCurrentPosition == 8 && enjoy.mPlayer.isShown());
        assertTrue(enjoy.mLayoutManager.findViewByPosition(8).hasFocus());
    }

    @Test
    public void backReturnsToTheTabStripWhichAsksBeforeLeaving() throws Exception {
        // The child build loads its exit dialog's media at the home screen's start.
        AppConfig.flavor = "orangechildren";
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        HomeActivity home = HomeScreen.launch();
        BasePlayWaterfallFragment film = waitForPage(home);
        assertTrue(firstCard(film).itemView.requestFocus());
        press(home, KeyEvent.KEYCODE_BACK);
        // The first BACK only moves focus from the card to the tab strip; no exit dialog exists
        // yet.
        assertTrue(home.tabIndicator.hasFocus() && !home.isFinishing() && home.exitDialog == null);

        // The second BACK comes only after the stay media arrived, so the dialog can fill its
        // three media views.
        LocalContent.waitFor(() -> GlobalDataManager.getInstance().getChildExitData() != null);
        press(home, KeyEvent.KEYCODE_BACK);
        ExitAppDialog dialog = (ExitAppDialog) ShadowDialog.getLatestDialog();
        // The third media view shows the third served item's title.
        TextView third = dialog.mediaThree.findViewById(R.id.title);
        assertTrue(third.isShown() && "Stay three".equals(third.getText().toString()) && third.getTextSize() >= 16);
        int[] at = new int[2];
        dialog.mediaThree.getLocationOnScreen(at);
        // At mdpi the screen is 960 px wide, so the third media view's right edge stays on screen.
        // The yes button is at least as tall as its text.
        assertTrue(at[0] + dialog.mediaThree.getWidth() <= 960 && dialog.yesButton.getHeight() >= dialog.yesButton.getTextSize());
        // "No" keeps the home screen; "yes" ends it. This host opens the dialog's window in touch mode,
        // where show() cannot focus a button as on a TV: the remote moves down to "yes", right to "no".
        pressIn(dialog, KeyEvent.KEYCODE_DPAD_DOWN);
        pressIn(dialog, KeyEvent.KEYCODE_DPAD_RIGHT);
        // DOWN then RIGHT lands on no, per the focus order described above.
        assertTrue(dialog.noButton.isFocused());
        pressIn(dialog, KeyEvent.KEYCODE_DPAD_CENTER);
        // No closes the dialog and keeps the home screen.
        assertTrue(!dialog.isShowing() && !home.isFinishing());
        // BACK on the tab strip shows the same dialog object again.
        press(home, KeyEvent.KEYCODE_BACK);
        assertTrue(dialog.isShowing());
        // LEFT moves from no back to yes, and OK on yes ends the home screen.
        pressIn(dialog, KeyEvent.KEYCODE_DPAD_LEFT);
        pressIn(dialog, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(home.isFinishing());
    }

    @Test
    public void brandWithoutTheExitDialogLeavesFromTheTabStrip() throws Exception {
        // With this brand, BACK on the tab strip ends the screen at once and no exit dialog is
        // ever created.
        AppConfig.brand = "jsyd_orange";
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        HomeActivity home = HomeScreen.launch();
        waitForPage(home);
        assertTrue(home.tabIndicator.requestFocus());
        press(home, KeyEvent.KEYCODE_BACK);
        assertTrue(home.isFinishing() && home.exitDialog == null);
    }

    @Test
    public void topicGroupOpensTheNewsHome() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        HomeActivity home = HomeScreen.launch();
        BasePlayWaterfallFragment film = waitForPage(home);
        ArrayList<View> group = new ArrayList<>();
        film.getRecyclerView().findViewsWithText(group, "Morning group", View.FIND_VIEWS_WITH_TEXT);
        // findContainingItemView climbs from the found text view to the card that holds it, and
        // that card takes the focus.
        assertTrue(film.getRecyclerView().findContainingItemView(group.get(0)).requestFocus());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        press(home, KeyEvent.KEYCODE_DPAD_CENTER);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewsHomeActivity.class.getName(), opened.getComponent().getClassName());

        // The group's default topic (default_tabid) shows its news and plays them; UP chooses the topic above.
        final NewsHomeActivity news = Robolectric.buildActivity(NewsHomeActivity.class, opened).setup().visible().windowFocusChanged(true).get();
        LocalContent.waitForClock(() -> news.playList.getChildCount() > 0);
        // The child at index 1 is Sports, the topic whose content_id t2 is the group's default.
        assertTrue(news.specialList.getChildAt(1).hasFocus());
        assertShowsName(news.playList, R.id.news_play_title, "Sports news");
        // The player asked for the first news' play address and opens its video.
        LocalContent.waitFor(() -> news.playerLayout.mPlayUrl != null);
        assertTrue(news.playerLayout.mPlayUrl.endsWith("/v/clip-sd.mp4"));
        // The playing media's id is the topic name served by the topic handler.
        assertEquals("Sports", news.playerLayout.getCurrentPlayMedia().getMedia_id());
        press(news, KeyEvent.KEYCODE_DPAD_UP);
        // UP moves to the topic above, Politics, and its news replaces Sports news at the top of
        // the play list.
        LocalContent.waitForClock(() -> ((TextView) news.playList.getChildAt(0).findViewById(R.id.news_play_title)).getText().toString().endsWith("Politics news"));
        // Choosing another topic changes the list but not the playing media, which stays Sports.
        assertEquals("Sports", news.playerLayout.getCurrentPlayMedia().getMedia_id());
        HomeScreen.snapshot(news, "target/news_home.png");
    }

    /** A group of video topics: the topic that plays keeps its playing colour when UP takes the focus off it. */
    @Test
    public void topicGroupOfVideoTopicsMarksThePlayingTopic() throws Exception {
        // The flag is set before launch because the group handler reads it on request. The finally
        // block resets it, since @After does not.
        videoTopics = true;
        try {
            InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
            HomeActivity home = HomeScreen.launch();
            BasePlayWaterfallFragment film = waitForPage(home);
            ArrayList<View> group = new ArrayList<>();
            film.getRecyclerView().findViewsWithText(group, "Morning group", View.FIND_VIEWS_WITH_TEXT);
            assertTrue(film.getRecyclerView().findContainingItemView(group.get(0)).requestFocus());
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            press(home, KeyEvent.KEYCODE_DPAD_CENTER);
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            final NewsHomeActivity news = Robolectric.buildActivity(NewsHomeActivity.class, opened).setup().visible().windowFocusChanged(true).get();
            LocalContent.waitForClock(() -> news.playList.getChildCount() > 0);
            assertShowsName(news.playList, R.id.news_play_title, "Sports news");
            press(news, KeyEvent.KEYCODE_DPAD_UP);
            LocalContent.waitForClock(() -> ((TextView) news.playList.getChildAt(0).findViewById(R.id.news_play_title)).getText().toString().endsWith("Politics news"));
            // The child at index 1 is the Sports topic, which was playing before UP moved the
            // focus away.
            TextView sports = news.specialList.getChildAt(1).findViewById(R.id.news_special_list_item_title);
            // The Sports title keeps the font_color_alpha_80 colour after losing focus.
            assertEquals(news.getResources().getColor(R.color.font_color_alpha_80), sports.getCurrentTextColor());
        } finally {
            videoTopics = false;
        }
    }

    /**
     * Waits until the current page is the film waterfall, its list exists and a poster card is
     * laid out, then returns that page.
     */
    static BasePlayWaterfallFragment waitForPage(final HomeActivity home) throws Exception {
        LocalContent.waitForClock(() -> {
            Fragment page = home.getCurrentFragment();
            return page instanceof BasePlayWaterfallFragment && ((BasePlayWaterfallFragment) page).getRecyclerView() != null
                    && firstCard((BasePlayWaterfallFragment) page) != null;
        });
        return (BasePlayWaterfallFragment) home.getCurrentFragment();
    }

    /**
     * A row's child counts as a card only if its tag is a MediaViewHolder and it contains a poster
     * view. A heading row fails this test, so it is skipped. The method returns null when no child
     * qualifies, and waitForPage then keeps waiting.
     */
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

    /** The bar's message row shows the served text, readable. */
    private static void assertShowsMessage(View message) {
        TextView text = message.findViewById(R.id.message_txt);
        assertTrue(text.isShown() && "Rate this app".equals(text.getText().toString()));
        // Readable means at least 14 px of text, a view no shorter than its text size and wider
        // than 50 px; the message icon must also be shown.
        assertTrue(text.getTextSize() >= 14 && text.getHeight() >= text.getTextSize() && text.getWidth() > 50);
        assertTrue(message.findViewById(R.id.txt_message_icon).isShown());
    }

    /** The list's first item shows its served name readable, and the remote can focus the item. */
    private static void assertShowsName(ViewGroup list, int nameId, String name) {
        // Only the list's first child is checked, which is the first item in the served order.
        View item = list.getChildAt(0);
        TextView text = item.findViewById(nameId);
        // A playing item shows its play icon before the name.
        assertTrue(text.isShown() && text.getText().toString().endsWith(name));
        // The name is at least 14 px and its view is not shorter than its text.
        assertTrue(text.getTextSize() >= 14 && text.getHeight() >= text.getTextSize());
        assertTrue(item.isFocusable());
    }

    /** A remote key in a dialog's window, which moves the focus as the window does. */
    private static void pressIn(Dialog dialog, int key) {
        // Keys go straight to the dialog's own view root, not through the activity, so focus moves
        // within the dialog's window.
        ViewRootImpl root = dialog.getWindow().getDecorView().getViewRootImpl();
        // Marks the dialog's window as focused before the keys, so the key events move focus
        // inside it.
        root.windowFocusChanged(true);
        root.dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        // A down and an up together make one full press; some handlers act only on the up.
        root.dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        // Runs what the press posted before the caller checks the result.
        HomeScreen.idle(0);
    }

    /**
     * Takes the next recorded start off the queue. It returns its class name, or null if nothing
     * was started or the intent names no component.
     */
    private static String nextStarted() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }
}
