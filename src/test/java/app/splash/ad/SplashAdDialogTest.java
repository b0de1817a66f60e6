/*
 * Serves a config, an ad list and a picture from a local HTTP server, lets the start fetch and
 * keep the ad, then simulates the next start by resetting the launch tasks and rerunning the
 * application's onCreate. It checks the decoded bitmap, the dialog over the home screen, its
 * three-second close, and that the kept ad expires after its end date.
 */
package app.splash.ad;

import static testsupport.LocalContent.picture;
import static testsupport.LocalContent.reply;
import static testsupport.LocalContent.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.common.image.ImageLoadUtils;
import app.launch.task.LaunchTaskManager;
import testsupport.HomeScreen;
import tv.fun.advert.api.AdvertApi;
import tv.fun.orange.ui.home.HomeActivity;

/** Splash advert: the start fetches and keeps the ad; the next start's launcher screen shows it for its seconds. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdDialogTest {
    /**
     * One server and its base URL serve every request of the class; end is the ad's end date in
     * milliseconds.
     */
    private static HttpServer server;
    private static String base;
    private static long end;

    @BeforeClass
    public static void startServer() throws Exception {
        server = HomeScreen.newServer();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        long now = System.currentTimeMillis();
        // The ad runs from one hour before now to one hour after it, 3,600,000 ms each way.
        end = now + 3600000;
        // The config points the ftv_child_lp slot at this server's deliver path.
        server.createContext("/interface/config", exchange -> reply(exchange,
                "{\"ftv_child_lp\":\"" + base + "/deliver?ap=ftv_child_lp\"}"));
        // One ad: the picture URL, 3 seconds on screen, and the valid window.
        server.createContext("/deliver", exchange -> reply(exchange, "[{\"ad_list\":[{\"material\":\"" + base
                + "/splash.png\",\"time\":3,\"startDate\":" + (now - 3600000) + ",\"endDate\":" + end + "}]}]"));
        byte[] png = picture(0);
        server.createContext("/splash.png", exchange -> reply(exchange, png));
        HomeScreen.serve(server);
    }

    @AfterClass
    public static void stopServer() {
        HomeScreen.stop(server);
    }

    @Test
    public void keptAdShowsAtTheNextStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // this start fetches the ad and keeps its picture
        waitFor(() -> {
            // Asks for the kept ad valid now; a null URL or a missing file keeps the wait going.
            String url = AdvertApi.getCacheAdvertImgUrl(app, System.currentTimeMillis());
            File f = url == null ? null : ImageLoadUtils.getCachedFile(url);
            return f != null && f.exists();
        });

        // the next start: a new process decodes the kept picture at its start
        LaunchTaskManager.InstanceHolder.instance = new LaunchTaskManager();
        app.onCreate();
        waitFor(() -> LaunchTaskManager.getInstance().getAdTask().isFinished());
        assertNotNull(LaunchTaskManager.getInstance().getAdTask().getBitmap());

        // the launcher opens the home screen, over which the ad shows for its 3 seconds
        HomeActivity home = HomeScreen.launch();
        SplashAdDialog dialog = (SplashAdDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.adImage.getDrawable());
        // The home screen's tabs stay locked while the ad shows.
        assertTrue(home.isLockedTabMode());
        // Four seconds cover the ad's 3 seconds, after which the dialog closes and the tabs
        // unlock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(dialog.isShowing());
        assertFalse(home.isLockedTabMode());
        // past its end date the kept ad is no longer shown
        assertNull(AdvertApi.getCacheAdvertImgUrl(app, end + 1));
    }
}
