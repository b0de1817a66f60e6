/*
 * Robolectric tests open each playback screen the way the app does (MediaClickHelper, PayEntry or
 * an explicit Intent) against a local HttpServer. The server answers from the replies map, keyed
 * by exact request path. setUp clears the map and puts the default play reply; each test then adds
 * the paths its screen asks for before opening it. open and start build the launched activity,
 * playing feeds the video view its surface until the player plays, key sends a remote key and lets
 * time pass, and picture saves a snapshot. Native graphics and the 960x540 mdpi landscape
 * qualifier make views lay out and draw, so a full-screen width of 960 px can be asserted.
 */
package tv.fun.orange.ui.special;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.LocalContent.waitForClock;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.milavia.player.play.funshionplayer.VideoViewPlayer;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.account.UserDao;
import app.media.click.MediaClickHelper;
import app.share.miniprogram.MiniProgramQrDialog;
import app.pay.entry.PayEntry;
import app.pay.server.PayServiceStandIn;
import testsupport.HomeScreen;
import testsupport.LocalContent;
import tv.fun.orange.R;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.mediavip.pay.ui.activities.MediaBuyActivity;
import tv.fun.orange.player.ui.PlayerFrameLayout;
import tv.fun.orange.playerview.AbsPlayerFrameLayout;
import tv.fun.orange.ui.leiniao.PortraitPlayActivity;
import tv.fun.orange.ui.retrieve.VerticalRetrieveActivity;
import tv.fun.orange.ui.verticalPlayer.VerticalGroupPlayerActivity;

/**
 * Playback screens, each opened the way the app opens it (a clicked item through MediaClickHelper and
 * PageRouter, or its caller's intent), on content served by this machine: the served item plays in
 * the screen's player and the remote's keys reach the screen (OK on a play list's item plays it); a pay video
 * plays only when the account bought it on its own (billing stand-in). Each screen's picture is left in target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class PlaybackScreensTest {
    static HttpServer server;
    /**
     * Holds the server's real port; openGroup uses it to build URLs inside replies that point back
     * at this server.
     */
    static String base;
    /**
     * Sells the commodities set by buy and records paid orders; started with the server and
     * stopped with it.
     */
    static PayServiceStandIn billing;
    /** Replies by request path; other paths get 404. */
    static final Map<String, String> replies = new ConcurrentHashMap<>();
    /**
     * One sd torrent whose URL tests compare with mPlayUrl. Pay variants are made by replacing
     * "v1" and by inserting fields before "name".
     */
    static final String PLAY = "{\"retCode\":\"200\",\"data\":{\"media_id\":\"v1\",\"name\":\"Clip\",\"default_clarity\":\"sd\","
            + "\"torrents\":[{\"clarity\":\"sd\",\"fsp\":\"http://127.0.0.1/v/clip.mp4\"}]}}";
    /**
     * Three vplay items, v1 to v3, all under anchor 7. chooseSecondOfList expects the second, v2,
     * to play.
     */
    static final String ITEMS = "[{\"media_id\":\"v1\",\"name\":\"Clip\",\"action_template\":\"vplay\",\"anchor_id\":7},"
            + "{\"media_id\":\"v2\",\"name\":\"Second\",\"action_template\":\"vplay\",\"anchor_id\":7},"
            + "{\"media_id\":\"v3\",\"name\":\"Third\",\"action_template\":\"vplay\",\"anchor_id\":7}]";

    @BeforeClass
    public static void startServer() throws Exception {
        server = HomeScreen.newServer();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // HttpServer picks the context with the longest matching path prefix, so "/" only serves
        // paths that no more specific context claims, such as /user/mac_login here or
        // /orange/anchorvideo in one test.
        server.createContext("/", PlaybackScreensTest::reply);
        // the device sign-in that the start makes, through the backup address
        server.createContext("/user/mac_login", exchange -> LocalContent.reply(exchange,
                "{\"retCode\":\"200\",\"data\":{\"accountId\":\"device-1\",\"token\":\"t1\"}}"));
        // The program's start points its backup address at this server.
        HomeScreen.serve(server);
        billing = HomeScreen.billing();
    }

    @AfterClass
    public static void stopServer() {
        HomeScreen.stop(server);
        HomeScreen.stop(billing);
    }

    @Before
    public void setUp() {
        // The map is static, so clearing it keeps one test's replies out of the next.
        replies.clear();
        replies.put("/orange/play/", PLAY);
        // With touch mode off, focus moves by key as on a TV, which the focus assertions rely on.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
    }

    static void reply(HttpExchange exchange) throws java.io.IOException {
        // The lookup uses the path alone, so query strings are ignored. Each key must match the
        // path exactly, trailing slash included, or the request gets a 404 with no body.
        String body = replies.get(exchange.getRequestURI().getPath());
        if (body != null) {
            LocalContent.reply(exchange, body);
        } else {
            exchange.sendResponseHeaders(404, -1);
        }
        exchange.close();
    }

    static MediaExtend item(String template, String id) {
        MediaExtend item = new MediaExtend();
        item.setAction_template(template);
        item.setMedia_id(id);
        // Every item is named "Clip", which the portrait test reads back under the player.
        item.setName("Clip");
        return item;
    }

    /** A click on the item, as the home screen hands it on; the screen it starts is created. */
    static Activity open(MediaExtend item) throws Exception {
        // The click starts an activity on the application; getNextStartedActivity then takes that
        // intent so start can build the screen.
        MediaClickHelper.handleMediaClick(RuntimeEnvironment.getApplication(), item);
        return start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    static Activity start(Intent intent) throws Exception {
        // Fails the test when the click or key started no activity.
        assertNotNull(intent);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup runs the lifecycle through resume, and window focus lets key events reach the
        // focused view.
        return Robolectric.buildActivity(cls, intent).setup().windowFocusChanged(true).get();
    }

    /** The window system hands the video view its surface; the screen's player then plays. */
    static PlayerFrameLayout playing(Activity activity, int id) throws Exception {
        PlayerFrameLayout player = activity.findViewById(id);
        // Real-time limit of 15 s; the loop ends as soon as the player reports playing.
        long end = System.currentTimeMillis() + 15000;
        while (!player.isPlaying() && System.currentTimeMillis() < end) {
            // The video view may not exist yet in early rounds, so the surface is offered again on
            // each pass until the player plays.
            if (player.getVideoViewPlayer() instanceof VideoViewPlayer) {
                VideoViewPlayer view = (VideoViewPlayer) player.getVideoViewPlayer();
                for (SurfaceHolder.Callback cb : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
                    cb.surfaceCreated(view.getHolder());
                }
            }
            idleFor(100);
        }
        assertTrue("the screen's player plays", player.isPlaying());
        assertEquals(View.VISIBLE, player.getVisibility());
        return player;
    }

    /** A remote key through the window, then the screen's steps due in the next 300 ms. */
    static void key(Activity activity, int code) throws Exception {
        HomeScreen.press(activity, code);
        idleFor(300);
    }

    static void picture(Activity activity, String name) throws Exception {
        // Lets 500 ms of posted steps run first so that the picture shows the settled screen.
        idleFor(500);
        HomeScreen.snapshot(activity, "target/" + name + ".png");
    }

    static void idleFor(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        // Each pass advances the main looper's clock by 20 ms and also sleeps 20 ms of real time.
        // Delayed steps come due, and server and loader threads get time to answer. The do-while
        // runs at least once even for a tiny ms.
        do {
            // the screen's delayed steps come due as time passes
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    @Test
    public void videoItemPlaysWithItsRelatedVideosAndOkTurnsItFullScreen() throws Exception {
        replies.put("/orange/relate", "{\"retCode\":\"200\",\"data\":" + ITEMS + "}");
        Activity screen = open(item("vplay", "v1"));
        assertTrue(screen instanceof VideoPlayerActivity);
        PlayerFrameLayout player = playing(screen, R.id.video_player_layout);
        // The URL comes from PLAY's single sd torrent.
        assertEquals("http://127.0.0.1/v/clip.mp4", player.mPlayUrl);
        picture(screen, "video_player");
        // The play window has the focus when the screen opens.
        assertTrue(screen.findViewById(R.id.detail_play_focus).isFocused());
        // OK on the list's second video plays it; back on the window, OK turns it full screen
        chooseSecondOfList(screen, player, "video_player_list");
        // LEFT takes the focus back from the play list to the play window.
        key(screen, KeyEvent.KEYCODE_DPAD_LEFT);
        assertTrue(screen.findViewById(R.id.detail_play_focus).isFocused());
        key(screen, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(player.isFullScreen());
        // 960 dp at mdpi is 960 px, the whole width of the configured screen.
        assertEquals(960, player.getWidth());
    }

    @Test
    public void videoWhoseInfoCannotBeHadShowsTheNoDataViewWithItsReloadButton() throws Exception {
        // Without the play reply the info request gets a 404.
        replies.remove("/orange/play/");
        Activity screen = open(item("vplay", "v1"));
        // Waits up to 10 s of real time for the reload button to appear.
        long end = System.currentTimeMillis() + 10000;
        while (screen.findViewById(R.id.reload) == null && System.currentTimeMillis() < end) {
            idleFor(100);
        }
        assertTrue(screen.findViewById(R.id.reload).isShown());
        assertFalse(((PlayerFrameLayout) screen.findViewById(R.id.video_player_layout)).isPlaying());
    }

    @Test
    public void aPayVideoPlaysOnlyWhenBoughtOnItsOwn() throws Exception {
        // the device's account buys: on p2's buy screen a VIP package, on p1's p1 on its own
        LocalContent.waitFor(() -> !TextUtils.isEmpty(UserDao.getInstance().getUserId()));
        buy("p2", "vip");
        buy("p1", "vod");
        // pay videos ("vod"): billing's answer counts, not the content server's (p2 marked watchable, p1 not)
        replies.put("/orange/relate", "{\"retCode\":\"200\",\"data\":" + ITEMS + "}");
        // p2 is marked vod and watchable by the content server, yet only a VIP package was bought
        // for it, so the player stops with no authority.
        replies.put("/orange/play/", PLAY.replace("v1", "p2").replace("\"name\"", "\"vip_type\":\"vod\",\"canWatch\":true,\"name\""));
        PlayerFrameLayout refused = open(item("vplay", "p2")).findViewById(R.id.video_player_layout);
        LocalContent.waitFor(() -> refused.getStopScene() != null);
        assertEquals(AbsPlayerFrameLayout.StopScene.PLAYER_NO_AUTHORITY, refused.getStopScene());
        // p1 carries no canWatch mark, but it was bought on its own, so it plays.
        replies.put("/orange/play/", PLAY.replace("v1", "p1").replace("\"name\"", "\"vip_type\":\"vod\",\"name\""));
        playing(open(item("vplay", "p1")), R.id.video_player_layout);
    }

    /** The media's buy screen as the app opens it: its one commodity, of the package given, is paid for. */
    static void buy(String mediaId, String packageCode) throws Exception {
        // One package holding one commodity, under order code "order-" plus the media id; setPaid
        // below uses the same code.
        billing.setCommodities("{\"orderCode\":\"order-" + mediaId + "\",\"interval\":1,\"defaultIndex\":0,\"template\":\"list\","
                + "\"packages\":[{\"packageName\":\"Pack\",\"packageCode\":\"" + packageCode + "\",\"commodities\":[{\"commodityId\":\""
                + packageCode + "\",\"displayName\":\"Month\",\"price\":\"5\",\"realPrice\":\"5\",\"validTime\":720}]}]}");
        // Starts the buy screen the way the app does; the next started activity is that screen.
        PayEntry.startVipBuyDefault(RuntimeEnvironment.getApplication(), "video", mediaId, "vplay", "vod");
        ActivityController<MediaBuyActivity> screen = Robolectric.buildActivity(MediaBuyActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        // Waits until the QR image is tagged, which shows that the order was loaded before it is
        // marked paid.
        waitForClock(() -> screen.get().qrcodeImage.getTag() != null);
        billing.setPaid("order-" + mediaId);
        // The buy screen is torn down so that the next open takes the playback screen's intent.
        screen.pause().stop().destroy();
    }

    @Test
    public void topicItemPlaysItsFirstVideoUnderTheTopicsName() throws Exception {
        // The topic's name, "Films", is what the special_name view must show.
        replies.put("/orange/topic", "{\"retCode\":\"200\",\"data\":{\"name\":\"Films\",\"aword\":\"Best of the week\",\"totalnum\":3,\"items\":" + ITEMS + "}}");
        MediaExtend topic = item("vtopic", "t1");
        Activity screen = open(topic);
        assertTrue(screen instanceof SpecialPlayerActivity);
        PlayerFrameLayout player = playing(screen, R.id.video_player_layout);
        picture(screen, "special_player");
        android.widget.TextView name = screen.findViewById(R.id.special_name);
        // The name must also be laid out with a size, not merely set.
        assertEquals("Films", name.getText().toString());
        assertTrue(name.getWidth() > 0 && name.getHeight() > 0);
        chooseSecondOfList(screen, player, "special_player_list");
    }

    /**
     * From the play window, RIGHT to the play list, DOWN to its second video (the list moves focus only onto drawn
     * items: the screen is drawn, as a TV draws it, its picture left as name), OK: the player plays that one.
     */
    static void chooseSecondOfList(Activity screen, PlayerFrameLayout player, String name) throws Exception {
        key(screen, KeyEvent.KEYCODE_DPAD_RIGHT);
        picture(screen, name);
        key(screen, KeyEvent.KEYCODE_DPAD_DOWN);
        android.view.ViewGroup list = screen.findViewById(R.id.detail_video_play_list);
        // Child 1 is the list's second video.
        assertTrue(list.getChildAt(1).isFocused());
        key(screen, KeyEvent.KEYCODE_DPAD_CENTER);
        // The player switches to v2, the second of ITEMS.
        assertEquals("v2", player.mMediaId);
        // The switch is checked at once, and playing may start a little later.
        LocalContent.waitFor(player::isPlaying);
    }

    @Test
    public void anchorItemPlaysInItsRowAndOkTakesItFullScreenWhereOkPauses() throws Exception {
        replies.put("/orange/anchorvideo", ANCHOR);
        MediaExtend anchor = item("anchor", "a7");
        // The anchor id selects whose videos the screen loads.
        anchor.setAnchor_id(7);
        Activity screen = open(anchor);
        assertTrue(screen instanceof AnchorPlayerActivity);
        PlayerFrameLayout player = playing(screen, R.id.player_layout);
        picture(screen, "anchor_player");
        // The player lies over the first row's window (the row's place in the list, 90px from the left).
        View row = (View) screen.findViewById(R.id.player_container).getParent();
        // The player's expected top is the row's top plus its top padding; BACK must bring it back
        // to the same place.
        float top = row.getY() + row.getPaddingTop();
        assertEquals(top, player.getY(), 0.5f);
        assertEquals(row.getPaddingLeft(), (int) player.getX());
        // OK on the row: the player takes the whole screen and the remote's keys.
        key(screen, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(player.isFullScreen());
        // Full screen puts the player at 0,0 and 960 px wide.
        assertEquals(0, (int) player.getX());
        assertEquals(0, (int) player.getY());
        assertEquals(960, player.getWidth());
        key(screen, KeyEvent.KEYCODE_DPAD_CENTER);
        assertFalse("OK reaches the full-screen player and pauses it", player.isPlaying());
        picture(screen, "anchor_player_paused");
        // OK on the paused view's play button plays on; the keys are the player's again: BACK puts it back in its row.
        key(screen, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(player.isPlaying());
        // BACK leaves full screen and returns the player to its place in the row.
        key(screen, KeyEvent.KEYCODE_BACK);
        assertFalse(player.isFullScreen());
        assertEquals(top, player.getY(), 0.5f);
        assertEquals(row.getPaddingLeft(), (int) player.getX());
    }

    @Test
    public void allVideosTabChosenWhileTheNewVideosLoadShowsItsVideos() throws Exception {
        replies.put("/orange/anchorvideo", ANCHOR);
        CountDownLatch asked = new CountDownLatch(1);
        CountDownLatch answer = new CountDownLatch(1);
        // the new videos (order=3) are answered only once the all-videos tab was chosen
        server.createContext("/orange/anchorvideo", exchange -> {
            if (exchange.getRequestURI().getQuery().contains("order=3")) {
                asked.countDown();
                try {
                    answer.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            reply(exchange);
        });
        try {
            MediaExtend anchor = item("anchor", "a7");
            anchor.setAnchor_id(7);
            Activity screen = open(anchor);
            // Makes sure the new videos' request is in flight before the tab gets the focus.
            assertTrue(asked.await(10, TimeUnit.SECONDS));
            screen.findViewById(R.id.anchor_all_video_btn).requestFocus(); // the remote moves onto the tab
            // Only now does the held request return, after the all-videos tab was chosen.
            answer.countDown();
            android.view.ViewGroup list = screen.findViewById(R.id.base_recycler);
            // The three children are the three items of ITEMS.
            waitForClock(() -> list.getChildCount() == 3);
        } finally {
            // Removed so that later tests reach /orange/anchorvideo through "/" again.
            server.removeContext("/orange/anchorvideo");
        }
    }

    @Test
    public void portraitVideoChosenInTheVerticalRetrieveListPlaysFullScreenUnderItsName() throws Exception {
        replies.put("/retrieve", "{\"retCode\":\"200\",\"data\":" + ITEMS + "}");
        Intent list = new Intent(RuntimeEnvironment.getApplication(), VerticalRetrieveActivity.class)
                .putExtra(VerticalRetrieveActivity.INTENT_URL, "http://content.example/retrieve?tag=5")
                .putExtra(VerticalRetrieveActivity.INTENT_TITLE, "Cats");
        VerticalRetrieveActivity retrieve = (VerticalRetrieveActivity) start(list);
        // OK acts on the focused view, so the test waits until the first card has the focus.
        waitForClock(() -> retrieve.recyclerView.getChildCount() > 0 && retrieve.recyclerView.getChildAt(0).hasFocus());
        // OK on the focused card opens its video.
        key(retrieve, KeyEvent.KEYCODE_DPAD_CENTER);
        Activity screen = start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(screen instanceof PortraitPlayActivity);
        PlayerFrameLayout player = playing(screen, R.id.player_layout);
        picture(screen, "portrait_player");
        // Same URL as PLAY's torrent: the portrait screen plays the item it was handed.
        assertEquals("http://127.0.0.1/v/clip.mp4", player.mPlayUrl);
        assertTrue(player.isFullScreen());
        assertEquals(960, player.getWidth());
        TextView name = screen.findViewById(R.id.name);
        assertEquals("Clip", name.getText().toString());
        assertTrue(name.isShown() && name.getWidth() > 0);
        // BACK leaves the screen: its player cannot go to a window.
        key(screen, KeyEvent.KEYCODE_BACK);
        assertTrue(screen.isFinishing());
    }

    /**
     * An anchor named Anna with the three items of ITEMS.
     */
    static final String ANCHOR = "{\"retCode\":\"200\",\"data\":{\"name\":\"Anna\",\"totalnum\":3,\"subscribe_num\":12,"
            + "\"tags\":[\"travel\"],\"items\":" + ITEMS + "}}";

    /** A portrait group item opens the group screen, which plays the selected video of its first tab. */
    static Activity openGroup() throws Exception {
        // Both tabs point back at this server's /vgroup. The map is keyed by path, so each tab
        // gets the same ITEMS.
        replies.put("/group", "{\"retCode\":\"200\",\"data\":{\"items\":[{\"name\":\"Tab A\",\"url\":\"" + base + "/vgroup?tab=1\"},"
                + "{\"name\":\"Tab B\",\"url\":\"" + base + "/vgroup?tab=2\"}]}}");
        replies.put("/vgroup", "{\"retCode\":\"200\",\"data\":" + ITEMS + "}");
        MediaExtend group = item("verticaltopicgroup", "g1");
        // The group screen loads its tabs from this URL.
        group.setUrl(base + "/group?id=g1");
        return open(group);
    }

    @Test
    public void portraitGroupNamesItsTabsAndOkPausesTheVideoThenPlaysItInTheEnlargedList() throws Exception {
        Activity screen = openGroup();
        assertTrue(screen instanceof VerticalGroupPlayerActivity);
        PlayerFrameLayout player = playing(screen, R.id.player_layout);
        picture(screen, "vertical_group_player");
        TextView tab = screen.findViewById(R.id.tab_vertical_channel).findViewById(R.id.tab_title);
        assertEquals("Tab A", tab.getText().toString());
        assertTrue(tab.isShown() && tab.getWidth() > 0 && tab.getHeight() > 0);
        key(screen, KeyEvent.KEYCODE_DPAD_CENTER);
        assertFalse("OK pauses the video", player.isPlaying());
        assertTrue(screen.findViewById(R.id.play_pause).isShown());
        // Left alone, the list takes the focus and enlarges with the player; OK on the played video plays it on.
        int height = player.getHeight();
        waitForClock(() -> player.getHeight() > height && screen.findViewById(R.id.inner_recyclerview).hasFocus());
        // Gives the enlarging another 500 ms to settle before OK is pressed.
        idleFor(500);
        key(screen, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue("OK in the enlarged list plays the video on", player.isPlaying());
        picture(screen, "vertical_group_player_enlarged");
    }

    @Test
    public void aNextPageOfThePortraitGroupJoinsItsListOnTheMainThread() throws Exception {
        VerticalGroupPlayerActivity screen = (VerticalGroupPlayerActivity) openGroup();
        playing(screen, R.id.player_layout);
        // The next page holds one new video, v4.
        replies.put("/vgroup", "{\"retCode\":\"200\",\"data\":[{\"media_id\":\"v4\",\"name\":\"Fourth\",\"action_template\":\"vplay\"}]}");
        int count = screen.adapter.getItemCount();
        // The list, scrolled to its end, asks for its next page; it comes in while the main thread is busy.
        screen.downloadNextPageData();
        long end = System.currentTimeMillis() + 10000;
        // Spins on real time without running the main looper. Any change the loader posts to the
        // main thread stays queued.
        while (screen.jsonLoader.isLoading() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertFalse(screen.jsonLoader.isLoading());
        // The count is unchanged because the main looper has not yet run the loader's posted
        // update.
        assertEquals("the list the adapter reads is not changed behind the main thread", count, screen.adapter.getItemCount());
        // Running the main looper applies the new page.
        idleFor(100);
        assertEquals(count + 1, screen.adapter.getItemCount());
        // v4 lands at index count-2, the same start that the next test expects in its insertion
        // notice.
        assertEquals("v4", screen.mediaList.get(count - 2).getMedia_id());
    }

    @Test
    public void aNextPageOfThePortraitGroupIsAnnouncedToItsListAsInsertedRows() throws Exception {
        VerticalGroupPlayerActivity screen = (VerticalGroupPlayerActivity) openGroup();
        playing(screen, R.id.player_layout);
        replies.put("/vgroup", "{\"retCode\":\"200\",\"data\":[{\"media_id\":\"v4\",\"name\":\"Fourth\",\"action_template\":\"vplay\"}]}");
        int count = screen.adapter.getItemCount();
        StringBuilder told = new StringBuilder();
        // Records each insertion as start+count. A full data-set change never calls
        // onItemRangeInserted, so it would leave this empty.
        screen.adapter.registerAdapterDataObserver(new android.support.v7.widget.RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int n) {
                told.append(start).append('+').append(n);
            }
        });
        screen.downloadNextPageData();
        waitForClock(() -> screen.adapter.getItemCount() == count + 1);
        // Exactly one insertion, of one row, at count-2.
        assertEquals((count - 2) + "+1", told.toString());
    }

    @Test
    public void downFromThePortraitGroupOpensTheAnchorsPortraitVideosAndPlaysOne() throws Exception {
        // the anchor's portrait videos
        replies.put("/orange/anchorvideo", ANCHOR.replace("\"anchor_id\":7", "\"anchor_id\":7,\"is_vertical\":1"));
        Activity group = openGroup();
        playing(group, R.id.player_layout);
        // DOWN is pressed twice, with 500 ms between, before the anchor's screen starts.
        key(group, KeyEvent.KEYCODE_DPAD_DOWN);
        idleFor(500);
        key(group, KeyEvent.KEYCODE_DPAD_DOWN);
        Activity screen = start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(screen instanceof AnchorVerticalPlayerActivity);
        PlayerFrameLayout player = playing(screen, R.id.player_layout);
        picture(screen, "anchor_vertical_player");
        assertTrue(player.getWidth() > 0 && player.getHeight() > 0);
        assertFalse("no error view over the video", screen.findViewById(R.id.reload).isShown());
    }

    @Test
    public void anchorScreenPlaysTheAnchorsFirstVideoUnderItsFocusFrame() throws Exception {
        replies.put("/orange/anchorvideo", ANCHOR);
        // The screen opens itself this way for another anchor of its list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OldAnchorPlayerActivity.class)
                .putExtra(OldAnchorPlayerActivity.INTENT_ANCHOR_ID, "7");
        Activity screen = start(intent);
        PlayerFrameLayout player = playing(screen, R.id.player_layout);
        picture(screen, "old_anchor_player");
        // The focus frame over the first video has the focus when the screen opens.
        assertTrue(screen.findViewById(R.id.anchor_play_focus).isFocused());
        key(screen, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(player.isFullScreen());
    }

    @Test
    public void anchorThatTheServerNoLongerHasShowsTheNoDataView() throws Exception {
        // A reply with a 404 code and no data, as for an anchor the server no longer has.
        replies.put("/orange/anchorvideo", "{\"retCode\":\"404\"}");
        ActivityController<OldAnchorPlayerActivity> screen = Robolectric.buildActivity(OldAnchorPlayerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OldAnchorPlayerActivity.class)
                        .putExtra(OldAnchorPlayerActivity.INTENT_ANCHOR_ID, "7")).setup();
        // Waits up to 10 s for the no-data view's reload button.
        long end = System.currentTimeMillis() + 10000;
        while (screen.get().findViewById(R.id.reload) == null && System.currentTimeMillis() < end) {
            idleFor(100);
        }
        assertNotNull("the no-data view is shown", screen.get().findViewById(R.id.reload));
        assertTrue(screen.get().findViewById(R.id.reload).isShown());
        assertFalse(((PlayerFrameLayout) screen.get().findViewById(R.id.player_layout)).isPlaying());
        // Torn down through the controller because the activity was built here rather than through
        // start.
        screen.pause().stop().destroy();
    }

    @Test
    public void anchorScreensShareButtonShowsTheMiniProgramCode() throws Exception {
        replies.put("/orange/anchorvideo", ANCHOR);
        Activity screen = start(new Intent(RuntimeEnvironment.getApplication(), OldAnchorPlayerActivity.class)
                .putExtra(OldAnchorPlayerActivity.INTENT_ANCHOR_ID, "7"));
        playing(screen, R.id.player_layout);
        // A click, not a key, on the share button.
        screen.findViewById(R.id.share_layout).performClick();
        idleFor(300);
        // The latest dialog shown must be the mini program QR dialog, and it must still be
        // showing.
        assertTrue(ShadowDialog.getLatestDialog() instanceof MiniProgramQrDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
