package tv.fun.orange.ui.detail;

import static testsupport.LocalContent.picture;
import static testsupport.LocalContent.waitFor;
import static testsupport.LocalContent.reply;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.milavia.player.play.funshionplayer.VideoViewPlayer;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import app.common.image.ImageLoadUtils;
import app.pay.server.PayServiceStandIn;
import testsupport.HomeScreen;
import tv.fun.orange.R;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.player.ui.PlayerFrameLayout;
import tv.fun.orange.player.ui.episode.EpisodeTabView;
import tv.fun.orange.playerview.AbsPlayerFrameLayout;

/**
 * Knowledge details: a knowledge item opens its detail page, whose player and texts share the screen; it plays the item
 * and lists its parts, each part's number beside its name (or, in a pictured list, on its still, the name under it), from
 * its first when all are disabled; the player plays no VIP item the billing service answers unpaid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class DetailPageActivityTest {
    private static HttpServer server;
    private static PayServiceStandIn billing;

    @BeforeClass
    public static void startServer() throws Exception {
        server = HomeScreen.newServer();
        // k8 is a VIP item of one part, by its payment info
        server.createContext("/media/detail/v2", exchange -> reply(exchange, "{\"retCode\":\"200\",\"data\":{\"media_id\":\"" + id(exchange)
                + "\",\"name\":\"How bread rises\",\"mtype\":\"knowledge\",\"description\":\"Yeast, flour and time.\",\"total_num\":\"12\"" + vip(exchange) + "}}"));
        server.createContext("/media/play/v2", exchange -> reply(exchange, "{\"retCode\":\"200\",\"data\":{\"default_clarity\":\"sd\",\"torrents\":"
                + "[{\"clarity\":\"sd\",\"codes\":[{\"fsp\":\"http://127.0.0.1/v/" + id(exchange) + ".mp4\"}]}]}}"));
        server.createContext("/media/episode", exchange -> reply(exchange, "{\"retCode\":\"200\",\"data\":{\"media_id\":\"" + id(exchange)
                + "\",\"name\":\"How bread rises\"," + ("k8".equals(id(exchange)) ? "\"is_singleset\":true,\"item\":[{\"episode_id\":\"k8-1\",\"index\":\"1\"}]"
                : "\"display_list\":\"" + ("k9".equals(id(exchange)) ? "img_txt" : "txt") + "\",\"order\":\"asc\",\"item\":[" + parts(exchange) + "]") + vip(exchange) + "}}"));
        byte[] still = picture(0x3366AA);
        server.createContext("/still.png", exchange -> reply(exchange, still));
        // The app's backup-address setting, read by the start: content requests go to this machine.
        HomeScreen.serve(server);
        billing = HomeScreen.billing();
    }

    @AfterClass
    public static void stopServer() {
        HomeScreen.stop(server);
        HomeScreen.stop(billing);
    }

    @Test
    public void showsTheDetailBesideItsPlayer() throws Exception {
        final DetailPageActivity activity = open("k7");
        final TextView title = (TextView) activity.findViewById(R.id.detail_title);
        waitFor(() -> "How bread rises".contentEquals(title.getText()));

        // The player, the title and the buttons each lie on the 960x540 screen, the texts beside the player.
        Rect screen = new Rect(0, 0, 960, 540);
        Rect player = onScreen(activity.findViewById(R.id.player));
        Rect titleBox = onScreen(title);
        Rect button = onScreen(activity.findViewById(R.id.detail_full_screen_button));
        assertTrue(screen.contains(player) && screen.contains(titleBox) && screen.contains(button));
        assertTrue(titleBox.left >= player.right);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.detail_fav_button).getVisibility());
    }

    @Test
    public void playsAndListsItsParts() throws Exception {
        final DetailPageActivity activity = open("k7");
        final PlayerFrameLayout player = (PlayerFrameLayout) activity.findViewById(R.id.player);
        final DetailControlView parts = (DetailControlView) activity.findViewById(R.id.episode_list);
        giveSurface(player);
        waitFor(() -> player.isPlaying() && parts.mTvRecyclerView != null && parts.mTvRecyclerView.getChildCount() == 3);

        // The second part reads its number and its name, side by side within the part, on the screen.
        View part = parts.mTvRecyclerView.getChildAt(1);
        TextView number = (TextView) part.findViewById(R.id.tv_cell);
        TextView name = (TextView) part.findViewById(R.id.tv_sub_cell);
        assertEquals("第2集", number.getText().toString());
        assertEquals("Letting it rise", name.getText().toString());
        Rect numberBox = onScreen(number);
        Rect nameBox = onScreen(name);
        Rect partBox = onScreen(part);
        assertTrue(number.isShown() && name.isShown() && !Rect.intersects(numberBox, nameBox));
        assertTrue(partBox.contains(numberBox) && partBox.contains(nameBox) && new Rect(0, 0, 960, 540).contains(partBox));
    }

    @Test
    public void listsPicturedPartsSideBySide() throws Exception {
        final DetailPageActivity activity = open("k9");
        final DetailControlView parts = (DetailControlView) activity.findViewById(R.id.episode_list);
        giveSurface((PlayerFrameLayout) activity.findViewById(R.id.player));
        waitFor(() -> parts.mTvRecyclerView != null && parts.mTvRecyclerView.getChildCount() >= 2
                && stillShown(parts.mTvRecyclerView.getChildAt(0)) && stillShown(parts.mTvRecyclerView.getChildAt(1)));

        // The first two parts stand side by side, each with its still, its number and its name apart, on the screen.
        Rect screen = new Rect(0, 0, 960, 540);
        for (int i = 0; i < 2; i++) {
            View part = parts.mTvRecyclerView.getChildAt(i);
            TextView number = (TextView) part.findViewById(R.id.label);
            TextView name = (TextView) part.findViewById(R.id.tv_cell);
            assertEquals("第" + (i + 1) + "集", number.getText().toString());
            assertEquals(new String[] {"Mixing the dough", "Letting it rise"}[i], name.getText().toString());
            Rect numberBox = onScreen(number);
            Rect nameBox = onScreen(name);
            assertTrue(number.isShown() && name.isShown() && !Rect.intersects(numberBox, nameBox));
            assertTrue(screen.contains(onScreen(part.findViewById(R.id.poster))) && screen.contains(numberBox) && screen.contains(nameBox));
        }
        assertTrue(onScreen(parts.mTvRecyclerView.getChildAt(1)).left >= onScreen(parts.mTvRecyclerView.getChildAt(0)).right);
    }

    @Test
    public void theListFollowsPlayPastAPartOffTheScreen() throws Exception {
        final DetailPageActivity activity = open("k6");
        final DetailControlView parts = (DetailControlView) activity.findViewById(R.id.episode_list);
        giveSurface((PlayerFrameLayout) activity.findViewById(R.id.player));
        waitFor(() -> parts.mTvRecyclerView != null && parts.mTvRecyclerView.getChildCount() > 0 && !parts.mFirstInit);
        // Play moves to the eighth part, whose cell is off the screen, then back to the second.
        parts.changePlayEpisodeColor(7);
        parts.changePlayEpisodeColor(1);
        assertTrue(parts.mEpisodes.get(1).isCurrentPlay() && !parts.mEpisodes.get(7).isCurrentPlay());
    }

    @Test
    public void aListBuiltAgainKeepsOneTabStrip() throws Exception {
        final DetailPageActivity activity = open("k6");
        final DetailControlView parts = (DetailControlView) activity.findViewById(R.id.episode_list);
        giveSurface((PlayerFrameLayout) activity.findViewById(R.id.player));
        waitFor(() -> parts.mDetailEpisodeTabView != null && parts.mDetailEpisodeTabView.getChildNum() == 3);
        // The eight parts' tabs, three parts a tab, are built again.
        EpisodeTabView tabs = parts.mDetailEpisodeTabView;
        tabs.initUI(parts.mEpisodes, "", parts.mScreenEpisodeNum, parts.new EpisodeChangeCallbackImpl(), false, EpisodeTabView.DETAIL_VIEW);
        assertEquals(1, tabs.getChildCount());
        assertEquals(3, tabs.getChildNum());
    }

    @Test
    public void anItemWhosePartsAreAllDisabledListsThemFromItsFirst() throws Exception {
        final DetailPageActivity activity = open("k5");
        final DetailControlView parts = (DetailControlView) activity.findViewById(R.id.episode_list);
        giveSurface((PlayerFrameLayout) activity.findViewById(R.id.player));
        waitFor(() -> parts.mTvRecyclerView != null && parts.mTvRecyclerView.getChildCount() == 3);
        assertTrue(parts.mEpisodes.get(0).isCurrentPlay());
    }

    @Test
    public void aVipItemWithoutAuthorityDoesNotPlay() throws Exception {
        final DetailPageActivity activity = open("k8");
        final PlayerFrameLayout player = (PlayerFrameLayout) activity.findViewById(R.id.player);
        waitFor(() -> player.getStopScene() != null);
        assertEquals(AbsPlayerFrameLayout.StopScene.PLAYER_NO_AUTHORITY, player.getStopScene());
        assertNull(player.mPlayUrl);
    }

    /** The knowledge item's detail page as the app opens it for a clicked item. */
    private static DetailPageActivity open(String mediaId) {
        MediaExtend item = new MediaExtend();
        item.setAction_template("mplay");
        item.setMtype("knowledge");
        item.setMedia_id(mediaId);
        return HomeScreen.open(item, DetailPageActivity.class);
    }

    /** The window system hands the video view its surface; the page lists the parts once the player prepares. */
    private static void giveSurface(PlayerFrameLayout player) {
        VideoViewPlayer view = (VideoViewPlayer) player.getVideoViewPlayer();
        for (SurfaceHolder.Callback cb : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
            cb.surfaceCreated(view.getHolder());
        }
    }

    /** The part's still, fetched from the server, is in its poster. */
    private static boolean stillShown(View part) {
        ImageView poster = (ImageView) part.findViewById(R.id.poster);
        return Integer.valueOf(ImageLoadUtils.IMAGE_LOAD_SUCCESS).equals(poster.getTag(R.id.tag_image_state)) && poster.getDrawable() != null;
    }

    private static String id(HttpExchange exchange) {
        return exchange.getRequestURI().getQuery().replaceAll("^id=([^&]*).*", "$1");
    }

    /** The item's three parts (k6: eight; k5's all disabled), each with its number, name and still. */
    private static String parts(HttpExchange exchange) {
        StringBuilder parts = new StringBuilder();
        String[] names = {"Mixing the dough", "Letting it rise", "Baking"};
        for (int i = 1; i <= ("k6".equals(id(exchange)) ? 8 : names.length); i++) {
            parts.append(i > 1 ? "," : "").append("{\"episode_id\":\"").append(id(exchange)).append('-').append(i)
                    .append("\",\"index\":\"").append(i).append("\",\"num\":\"").append(i).append("\",\"name\":\"").append(i <= names.length ? names[i - 1] : "Part " + i)
                    .append("\",\"still\":\"http://127.0.0.1:").append(server.getAddress().getPort()).append("/still.png\"")
                    .append("k5".equals(id(exchange)) ? ",\"disable\":1}" : "}");
        }
        return parts.toString();
    }

    private static String vip(HttpExchange exchange) {
        return "k8".equals(id(exchange)) ? ",\"payment_info\":[{\"brand\":\"0\",\"payment\":\"vip\"}]" : "";
    }

    private static Rect onScreen(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        assertTrue(v.getWidth() > 0 && v.getHeight() > 0);
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }
}
