package tv.fun.orange.ui.detail;

import static testsupport.LocalContent.waitFor;
import static testsupport.LocalContent.reply;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import app.media.click.MediaClickHelper;
import app.pay.url.ApiUrls;
import tv.fun.orange.R;
import tv.fun.orange.media.bean.MediaExtend;

/** Knowledge details: a knowledge item opens its detail page, whose player and texts share the screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class DetailPageActivityTest {
    private static HttpServer server;
    private static String base;
    private String oldPayHost;

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/media/detail/v2", exchange -> reply(exchange, "{\"retCode\":\"200\",\"data\":{\"media_id\":\"k7\","
                + "\"name\":\"How bread rises\",\"mtype\":\"knowledge\",\"description\":\"Yeast, flour and time.\",\"total_num\":\"12\"}}"));
        server.createContext("/pay/media_auth", exchange -> reply(exchange, "{\"retCode\":\"200\",\"data\":{\"canWatch\":\"1\"}}"));
        server.start();
        // The app's backup-address setting, read by the start: content requests go to this machine.
        System.setProperty("backup.host", base);
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("backup.host");
        server.stop(0);
    }

    @Before
    public void payServiceHere() {
        oldPayHost = ApiUrls.host;
        ApiUrls.host = base;
    }

    @After
    public void payServiceBack() {
        ApiUrls.host = oldPayHost;
    }

    @Test
    public void showsTheDetailBesideItsPlayer() throws Exception {
        MediaExtend item = new MediaExtend();
        item.setAction_template("mplay");
        item.setMtype("knowledge");
        item.setMedia_id("k7");
        MediaClickHelper.handleMediaClick(RuntimeEnvironment.getApplication(), item);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailPageActivity.class.getName(), intent.getComponent().getClassName());
        final DetailPageActivity activity = Robolectric.buildActivity(DetailPageActivity.class, intent).setup().get();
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

    private static Rect onScreen(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        assertTrue(v.getWidth() > 0 && v.getHeight() > 0);
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }
}
