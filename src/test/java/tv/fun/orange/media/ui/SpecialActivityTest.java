/*
 * Opens SpecialActivity for topic items against a local HTTP server and checks which fragment it
 * shows for a topic's auto_play value. The /media/topic handler keeps the last query string in the
 * static query field and derives auto_play from the topic id. open() therefore chooses the page by
 * passing 10 plus the wanted value as the topic id. One more test serves a one-episode series
 * whose episode is disabled and waits for the TV player page to settle on it.
 */
package tv.fun.orange.media.ui;

import static testsupport.LocalContent.reply;
import static testsupport.LocalContent.waitFor;
import static testsupport.LocalContent.waitForClock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.support.v4.app.Fragment;

import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import testsupport.HomeScreen;
import tv.fun.orange.R;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.youkuplayerlayout.YoukuPlayerFrameLayout;

/**
 * Special topics: a topic item opens the topic page, which shows the page its auto_play value names; the TV player page
 * starts a series whose episodes are all disabled on its first.
 */
@RunWith(RobolectricTestRunner.class)
public class SpecialActivityTest {
    private static HttpServer server;
    /**
     * Volatile because the server thread writes it and the test thread reads it.
     */
    private static volatile String query;

    @BeforeClass
    public static void startServer() throws Exception {
        server = HomeScreen.newServer();
        server.createContext("/media/topic", exchange -> {
            query = exchange.getRequestURI().getQuery();
            // Topic 10 + n has auto_play n; topic 120 (auto_play 2) holds one series, whose one episode is disabled.
            String auto = query.replaceAll("^id=1(\\d).*", "$1");
            reply(exchange, ("{\"retCode\":\"200\",\"data\":{\"type\":\"mtopic\",\"auto_play\":" + auto + ",\"name\":\"Films\",\"totalnum\":2,"
                    + (query.startsWith("id=120&") ? "\"items\":[{\"media_id\":\"sd7\",\"name\":\"First\",\"action_template\":\"mplay\",\"mtype\":\"tv\"}]}}"
                    : "\"items\":[{\"media_id\":\"m1\",\"name\":\"First\",\"action_template\":\"vplay\"},"
                    + "{\"media_id\":\"m2\",\"name\":\"Second\",\"action_template\":\"vplay\"}]}}")));
        });
        // Every episode request gets the same one-episode answer, with disable set to 1.
        server.createContext("/media/episode/v2", exchange -> reply(exchange,
                "{\"retCode\":\"200\",\"data\":{\"order\":\"asc\",\"item\":[{\"episode_id\":\"d1\",\"disable\":1}]}}"));
        HomeScreen.serve(server);
    }

    @AfterClass
    public static void stopServer() {
        HomeScreen.stop(server);
    }

    @Test
    public void listsTheItemsOfATopicThatDoesNotPlay() throws Exception {
        Fragment shown = open("mtopic", 0);
        assertTrue(shown instanceof SpecialNormalFragment);
        SpecialNormalFragment page = (SpecialNormalFragment) shown;
        assertEquals(2, page.adapter.getItemCount());
        // The topic request asks for page 1 with page size 60; on failure the message shows the
        // query actually sent.
        assertTrue(query, query.startsWith("id=10&") && query.endsWith("&pg=1&pz=60"));
        // The user has not collected this topic.
        assertEquals("收藏", page.favoriteLabel.getText().toString());
    }

    @Test
    public void opensThePlayingPagesOfAutoPlayTopics() throws Exception {
        Fragment auto = open("mextopic", 1);
        assertTrue(auto instanceof SpecialAutoPlayFragment);
        assertTrue(((SpecialAutoPlayFragment) auto).youkuPlayer instanceof YoukuPlayerFrameLayout);

        Fragment tv = open("mtopic", 2);
        assertTrue(tv instanceof SpecialTvPlayerFragment);
        assertTrue(((SpecialTvPlayerFragment) tv).youkuPlayer instanceof YoukuPlayerFrameLayout);
    }

    @Test
    public void aSeriesWhoseEpisodesAreAllDisabledStartsOnItsFirst() throws Exception {
        // autoPlay 110 makes topic id 120, the series topic, whose auto_play 2 leads to the TV
        // player page.
        final SpecialTvPlayerFragment tv = (SpecialTvPlayerFragment) open("mtopic", 110);
        // Waits until the player page selects d1, its only episode, even though that episode is
        // disabled.
        waitForClock(() -> "d1".equals(tv.currentEpisodeIdValue));
    }

    /** Clicks a topic item as a list does, then starts the screen it asked for. */
    private static Fragment open(String template, int autoPlay) throws Exception {
        MediaExtend item = new MediaExtend();
        item.setAction_template(template);
        // The topic id is 10 plus autoPlay, which the server turns back into auto_play.
        item.setTopic_id(String.valueOf(10 + autoPlay));
        final SpecialActivity activity = HomeScreen.open(item, SpecialActivity.class);
        // The page fragment appears only after the topic answer arrives, so the lookup waits for
        // it.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.special_fragment) != null);
        return activity.getSupportFragmentManager().findFragmentById(R.id.special_fragment);
    }

}
