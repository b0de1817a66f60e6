/*
 * Drives a PlayerFrameLayout inside a Robolectric activity against a local HttpServer, built once
 * in serve and shut in stop, whose handlers answer play info, episode lists, VIP authorisation,
 * the guide advert and play reports. Each test makes a fresh player with newPlayer, which hands
 * the video view its surface, then starts a play and waits on the player's own fields or on
 * listener callbacks. Main-looper time is pushed forward to reach a clip's end. The handlers share
 * base, which goes into every returned video URL, and reports, which collects each report query
 * for the assertions.
 */
package tv.fun.orange.player.ui;

import static testsupport.LocalContent.waitFor;
import static testsupport.LocalContent.reply;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.milavia.player.play.funshionplayer.VideoViewPlayer;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import app.playback.config.PlaybackState;
import app.player.ui.LoggingPlayerStatusListener;
import testsupport.HomeScreen;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.media.bean.SpecialMediaData;
import tv.fun.orange.player.PlayInitDataManager;
import tv.fun.orange.player.utils.PlayUtil;
import tv.fun.orange.playerview.AbsPlayerFrameLayout;

/**
 * Play a video: the player requests the play info of a short video, plays its address and stops on
 * completion, reporting the play to the report address; a repeated request is no error. A VIP media
 * plays only with the account's authority or as its own trial; a play list plays the item it is
 * given and tells its screen each item it moves on to.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerFrameLayoutTest {
    /**
     * Created once for the class and shared by every handler and test, so it has to be running
     * before any player asks for content.
     */
    private static HttpServer server;
    private static String base;
    /**
     * Written on the server's handler thread while tests read it on theirs, hence the
     * copy-on-write list; it is never cleared, so a match may come from any earlier play in the
     * class.
     */
    private static final List<String> reports = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void serve() throws Exception {
        server = HomeScreen.newServer();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Answers by the id in the query: vipclip gets a VIP clip with one sd torrent, pf1 and
        // slow get a clip listing hd before sd with sd as default_clarity, and any other id gets a
        // retCode 404 body.
        server.createContext("/orange/play", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            if (query.contains("id=vipclip")) {
                reply(exchange, "{\"retCode\":\"200\",\"data\":{\"media_id\":\"vipclip\",\"name\":\"VIP clip\",\"vip_type\":\"vip\","
                        + "\"torrents\":[{\"clarity\":\"sd\",\"fsp\":\"" + base + "/v/vipclip-sd.mp4\"}]}}");
                return;
            }
            boolean known = query.contains("id=pf1") || query.contains("id=slow");
            if (query.contains("id=slow")) {
                try {
                    Thread.sleep(300); // still on its way when it is asked for again
                } catch (InterruptedException ignored) {
                }
            }
            // Used only when known is true; for an unknown id such as gone the 404 body is sent
            // and this value is dropped.
            String id = query.contains("id=slow") ? "slow" : "pf1";
            // The hd torrent is listed first, so the first test's expectation of pf1-sd.mp4 shows
            // the player did not simply take the first entry.
            reply(exchange, (known ? "{\"retCode\":\"200\",\"data\":{\"media_id\":\"" + id + "\",\"name\":\"Clip\",\"default_clarity\":\"sd\","
                    + "\"torrents\":[{\"clarity\":\"hd\",\"fsp\":\"" + base + "/v/" + id + "-hd.mp4\"},"
                    + "{\"clarity\":\"sd\",\"fsp\":\"" + base + "/v/" + id + "-sd.mp4\"}]}}"
                    : "{\"retCode\":\"404\"}"));
        });
        // the user guide advert that the start asks for once a day
        server.createContext("/orange/ad", exchange -> {
            reply(exchange, ("{\"retCode\":\"200\",\"data\":{\"img\":\"" + base + "/i/guide.png\",\"video\":{\"media_id\":\"guide1\","
                    + "\"name\":\"Guide\",\"action_template\":\"vplay\",\"img\":\"" + base + "/i/guide-v.png\"}}}"));
        });
        // the account's authorisation at the vip host: only paidfilm was bought;
        // prefixseries has its first episode free
        for (String path : new String[]{"/pay/media_auth", "/app/orange/pay/media_auth"}) {
            // One handler on both paths: canWatch is 1 only for ids starting with paid, and
            // episodesPayMode is prefix with episodesPayNums 1 only for ids starting with prefix;
            // trialfilm, for example, gets canWatch 0 and mode 0.
            server.createContext(path, exchange -> {
                String id = param(exchange.getRequestURI().getQuery(), "mediaId");
                reply(exchange, "{\"retCode\":\"200\",\"data\":{\"objId\":\"" + id + "\",\"canWatch\":\""
                        + (id.startsWith("paid") ? "1" : "0") + "\",\"episodesPayMode\":\"" + (id.startsWith("prefix") ? "prefix" : "0")
                        + "\",\"episodesPayNums\":1}}");
            });
        }
        // films of one part, VIP by their payment info; trialfilm has a 5 s preview; prefixseries: a VIP series of two
        server.createContext("/media/episode", exchange -> {
            String id = param(exchange.getRequestURI().getQuery(), "id");
            // Only prefixseries gets a second item, so is_singleset is true for every other id and
            // false for it; preview_duration is 5 only for trialfilm.
            String second = "prefixseries".equals(id) ? ",{\"episode_id\":\"" + id + "-2\",\"index\":\"2\",\"name\":\"Two\"}" : "";
            reply(exchange, "{\"retCode\":\"200\",\"data\":{\"media_id\":\"" + id + "\",\"name\":\"Film\",\"is_singleset\":" + second.isEmpty()
                    + ",\"order\":\"asc\",\"payment_info\":[{\"brand\":\"0\",\"payment\":\"vip\"}],\"item\":[{\"episode_id\":\"" + id + "-1\","
                    + "\"index\":\"1\",\"name\":\"Film\",\"preview_duration\":" + ("trialfilm".equals(id) ? 5 : 0) + "}" + second + "]}}");
        });
        // Echoes the episode id into the URL, so episode paidfilm-1 plays
        // base/v/paidfilm-1-sd.mp4, the URL the VIP and list tests wait for.
        server.createContext("/media/play/v2", exchange -> {
            String id = param(exchange.getRequestURI().getQuery(), "id");
            reply(exchange, "{\"retCode\":\"200\",\"data\":{\"episode_id\":\"" + id + "\",\"default_clarity\":\"sd\","
                    + "\"torrents\":[{\"clarity\":\"sd\",\"codes\":[{\"fsp\":\"" + base + "/v/" + id + "-sd.mp4\"}]}]}}");
        });
        // Keeps the raw, still-encoded query and answers 200 with length -1, which HttpServer
        // takes as a response with no body.
        server.createContext("/report", exchange -> {
            reports.add(exchange.getRequestURI().getRawQuery());
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        // the start points the app's backup address (ProxyHost) and the vip service at this server; reports go here too
        HomeScreen.serve(server);
        // System properties are JVM-wide, so stop clears both again.
        System.setProperty("vip.service.host", base);
        System.setProperty("statistic.url", base + "/report");
    }

    @AfterClass
    public static void stop() {
        System.clearProperty("vip.service.host");
        System.clearProperty("statistic.url");
        HomeScreen.stop(server);
    }

    @Test
    public void playsTheDefaultClarityAndReportsThePlayOnCompletion() throws Exception {
        final PlayerFrameLayout player = newPlayer();
        player.playMedia(new AbsPlayerFrameLayout.PlayEpisodeBuilder().setMediaId("pf1").setVideoType(2));
        waitFor(player::isPlaying);
        assertEquals(base + "/v/pf1-sd.mp4", player.mPlayUrl);
        assertEquals("sd", player.mCurrentClarity);
        assertEquals("Clip", player.mMediaName);

        // Lets 61 s of main-looper time pass, beyond the 60000 ms position the report is expected
        // to carry, so the clip's completion runs without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(AbsPlayerFrameLayout.StopScene.PLAYER_COMPLTETE, player.getStopScene());
        // the play-time report names the short video (vt 2) and reaches the report address
        waitFor(() -> reports.stream().anyMatch(q -> q.contains("vt=2") && q.contains("vid=pf1") && q.contains("epos=60000")));
    }

    @Test
    public void askingForOneItemTwicePlaysIt() throws Exception {
        final PlayerFrameLayout player = newPlayer();
        // A one-element array lets the anonymous listener count into a captured final variable.
        final int[] errors = {0};
        LoggingPlayerStatusListener listener = new LoggingPlayerStatusListener("test") {
            @Override
            public void playerError() {
                errors[0]++;
            }
        };
        player.setPlayerStatusListener(listener);
        // The server holds slow for 300 ms, so the second request goes out before the first is
        // answered; the test requires no playerError and the sd URL playing.
        player.playMedia(new AbsPlayerFrameLayout.PlayEpisodeBuilder().setMediaId("slow").setVideoType(2));
        player.playMedia(new AbsPlayerFrameLayout.PlayEpisodeBuilder().setMediaId("slow").setVideoType(2));
        waitFor(player::isPlaying);
        assertEquals(0, errors[0]);
        assertEquals(base + "/v/slow-sd.mp4", player.mPlayUrl);
    }

    @Test
    public void theGuideAdAskedForAtTheStartGoesIntoPlayLists() throws Exception {
        // Waits for the advert the start fetched from /orange/ad; its image and video fields are
        // what the assertions below read.
        waitFor(() -> PlayInitDataManager.getInstance().getGuideAd() != null);
        PlaybackState.setPlaying(true); // as in a new process
        ArrayList<MediaExtend> list = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            MediaExtend media = new MediaExtend();
            media.setMedia_id("v" + i);
            list.add(media);
        }
        // Six items become seven: guide1 sits at index 4, marked as a user guide advert, and item
        // 2 carries the guide image base/i/guide.png.
        list = PlayUtil.insertGuildVideos(list);
        assertEquals(7, list.size());
        assertEquals("guide1", list.get(4).getMedia_id());
        assertTrue(list.get(4).isUserGuideAd());
        assertEquals(base + "/i/guide.png", list.get(2).getGuildImg());
    }

    @Test
    public void aVipMediaPlaysOnlyWithTheAccountsAuthority() throws Exception {
        final PlayerFrameLayout player = newPlayer();
        final int[] noAuthority = {0};
        LoggingPlayerStatusListener listener = new LoggingPlayerStatusListener("test") {
            @Override
            public void playerNoAuthority(int code, String mediaId) {
                noAuthority[0]++;
            }
        };
        player.setPlayerStatusListener(listener);
        // Runs the trial, refusal and bought-film plays first, leaving noAuthority at 1 for the
        // series checks.
        playVipMedia(player, noAuthority);

        // a VIP series whose first episode is free ("prefix" 1) plays that one, not the second
        player.playMedia(new AbsPlayerFrameLayout.PlayEpisodeBuilder().setMediaId("prefixseries").setVideoType(0));
        waitFor(() -> player.isPlaying() && (base + "/v/prefixseries-1-sd.mp4").equals(player.mPlayUrl));
        // Asking for episode two of the same series is refused: the count rises to 2 and nothing
        // plays.
        player.playMedia(new AbsPlayerFrameLayout.PlayEpisodeBuilder().setMediaId("prefixseries").setEpisodeId("prefixseries-2").setVideoType(0));
        waitFor(() -> noAuthority[0] == 2);
        assertFalse(player.isPlaying());
    }

    /**
     * Expects noAuthority at 0 on entry and leaves it at 1; each step waits for the one before, so
     * the three plays run in order on the same player.
     */
    private void playVipMedia(final PlayerFrameLayout player, final int[] noAuthority) throws Exception {
        // canWatch is 0 for trialfilm but its episode has preview_duration 5, so it plays as a
        // trial.
        player.playMedia(new AbsPlayerFrameLayout.PlayEpisodeBuilder().setMediaId("trialfilm").setVideoType(0));
        waitFor(player::isPlaying);
        assertTrue(player.isWatchTry());
        // the trial was that film's: the next VIP media has none
        player.playMedia(new AbsPlayerFrameLayout.PlayEpisodeBuilder().setMediaId("vipclip").setVideoType(2));
        waitFor(() -> noAuthority[0] == 1);
        assertFalse(player.isPlaying());

        // a film the account bought plays whole
        player.playMedia(new AbsPlayerFrameLayout.PlayEpisodeBuilder().setMediaId("paidfilm").setVideoType(0));
        // canWatch is 1 for paidfilm, so its first episode plays whole, the trial flag is off and
        // the count stays at 1.
        waitFor(() -> player.isPlaying() && (base + "/v/paidfilm-1-sd.mp4").equals(player.mPlayUrl));
        assertFalse(player.isWatchTry());
        assertEquals(1, noAuthority[0]);
    }

    @Test
    public void aPlayListPlaysTheItemItIsGivenAndTellsItsScreenWhenItMovesOn() throws Exception {
        final PlayerFrameLayout player = newPlayer();
        // Each playerToPlay call appends mediaId@relativeIndex, so the whole sequence compares as
        // one list string.
        final List<String> told = new CopyOnWriteArrayList<>();
        LoggingPlayerStatusListener listener = new LoggingPlayerStatusListener("test") {
            @Override
            public void playerToPlay(String mediaId, int index, int relativeIndex) {
                told.add(mediaId + "@" + relativeIndex);
            }
        };
        player.setPlayerStatusListener(listener);
        MediaExtend[] items = new MediaExtend[2];
        for (int i = 0; i < 2; i++) {
            items[i] = new MediaExtend();
            items[i].setMedia_id(i == 0 ? "pf1" : "slow");
            items[i].setAction_template("vplay");
        }
        SpecialMediaData list = new SpecialMediaData();
        list.setItems(items);
        // as the list screens call it: no position text, the item's index, no start offset
        player.playSpecial(list, null, 3, 1, 0);
        waitFor(player::isPlaying);
        assertEquals("slow", player.mMediaId);
        assertEquals("[slow@1]", told.toString());

        // at the end of the last item the list starts again from its first
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        waitFor(() -> player.isPlaying() && "pf1".equals(player.mMediaId));
        // Exactly two notices: the chosen item, then the wrap to index 0.
        assertEquals("[slow@1, pf1@0]", told.toString());
    }

    @Test
    public void aPlayListGoesOnFromTheLongVideoItPlayed() throws Exception {
        final PlayerFrameLayout player = newPlayer();
        final List<String> told = new CopyOnWriteArrayList<>();
        LoggingPlayerStatusListener listener = new LoggingPlayerStatusListener("test") {
            @Override
            public void playerToPlay(String mediaId, int index, int relativeIndex) {
                told.add(mediaId + "@" + relativeIndex);
            }
        };
        player.setPlayerStatusListener(listener);
        MediaExtend[] items = new MediaExtend[3];
        for (int i = 0; i < 3; i++) {
            items[i] = new MediaExtend();
            // Items 0 and 1 are short clips (vplay) served by /orange/play; item 2, paidfilm with
            // mplay, goes through /media/episode and /media/play/v2 instead.
            items[i].setMedia_id(i == 0 ? "pf1" : i == 1 ? "slow" : "paidfilm");
            items[i].setAction_template(i == 2 ? "mplay" : "vplay");
        }
        SpecialMediaData list = new SpecialMediaData();
        list.setItems(items);
        // the last item is a film: its episode list loads and its one part plays
        player.playSpecial(list, null, 3, 2, 0);
        waitFor(() -> player.isPlaying() && (base + "/v/paidfilm-1-sd.mp4").equals(player.mPlayUrl));

        // at its end the list starts again from its first item
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        waitFor(() -> player.isPlaying() && "pf1".equals(player.mMediaId));
        assertEquals("[paidfilm@2, pf1@0]", told.toString());
    }

    @Test
    public void showsTheErrorScreenWhenThePlayInfoIsRefused() throws Exception {
        final PlayerFrameLayout player = newPlayer();
        // gone is neither pf1, slow nor vipclip, so /orange/play answers retCode 404.
        player.playMedia(new AbsPlayerFrameLayout.PlayEpisodeBuilder().setMediaId("gone").setVideoType(2));
        waitFor(() -> player.getStopScene() != null);
        assertEquals(AbsPlayerFrameLayout.StopScene.PLAYER_ERROR, player.getStopScene());
        assertFalse(player.isPlaying());
    }

    /**
     * Returns the raw value of the first name=value pair, or an empty string when none matches,
     * with no URL decoding. The name= prefix test matches whole names: for mediaId=paidfilm&x=1,
     * name mediaId gives paidfilm while name id gives an empty string. The query must not be null.
     */
    private static String param(String query, String name) {
        for (String pair : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                return pair.substring(name.length() + 1);
            }
        }
        return "";
    }

    private PlayerFrameLayout newPlayer() {
        // setup takes the activity through create, start and resume, so the player is attached to
        // a resumed window.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PlayerFrameLayout player = new PlayerFrameLayout(activity);
        activity.setContentView(player);
        // The window system hands the video view its surface.
        VideoViewPlayer view = (VideoViewPlayer) player.getVideoViewPlayer();
        for (SurfaceHolder.Callback cb : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
            cb.surfaceCreated(view.getHolder());
        }
        return player;
    }

}
