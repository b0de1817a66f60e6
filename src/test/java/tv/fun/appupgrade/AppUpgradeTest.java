/*
 * Runs the app upgrade end to end against a local server. The update endpoint answers with version
 * 9.9.9, pointing at /app.apk on the same server, which serves the package bytes with their MD5.
 * The test sets up the upgrade module on the app's work thread, moves the looper's clock until
 * UpgradeActivity starts, and presses OK. It then waits for the install intent, whose content must
 * equal the served bytes. The server is shared by the whole class, and the event bus is replaced
 * after it.
 */
package tv.fun.appupgrade;

import static testsupport.LocalContent.freshEventBus;
import static testsupport.LocalContent.reply;
import static testsupport.LocalContent.waitFor;
import static testsupport.LocalContent.waitForClock;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.concurrent.CountDownLatch;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowStatFs;

import app.core.GlobalApplication;
import e.a.e.upgrade.UpgradeManager;
import log.util.Utils;
import testsupport.HomeScreen;
import tv.fun.appupgrade.ui.UpgradeActivity;

/** App upgrade: the start's check finds a newer version on the update server, opens the upgrade screen, and OK downloads it for install. */
@RunWith(RobolectricTestRunner.class)
public class AppUpgradeTest {
    /**
     * Arbitrary bytes: the answer gives their length and MD5, and the installed content is
     * compared with them byte for byte.
     */
    private static final byte[] APK = "not really an apk".getBytes(StandardCharsets.UTF_8);
    private static HttpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The hex MD5 of the bytes, in the form Utils.toHexString produces, sent as the answer's
        // md5.
        String md5 = Utils.toHexString(MessageDigest.getInstance("MD5").digest(APK));
        server = HomeScreen.newServer();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        // A version code and name the check must treat as newer, with the url and size of the
        // served package.
        byte[] answer = ("{\"upgrade\":true,\"versionCode\":999,\"versionName\":\"9.9.9\",\"url\":\"" + base + "/app.apk\","
                + "\"fileSize\":" + APK.length + ",\"md5\":\"" + md5 + "\"}").getBytes(StandardCharsets.UTF_8);
        // the start's own update url, its host sent here by the backup-address setting
        server.createContext("/ottauth-service/app/outgoing/update/index", exchange -> reply(exchange, answer));
        server.createContext("/app.apk", exchange -> reply(exchange, APK));
        HomeScreen.serve(server);
    }

    @AfterClass
    public static void stopServer() throws Exception {
        HomeScreen.stop(server);
        // The download thread tells the screen of its end just after it starts the install, so the test may end with
        // that event still queued: the next test's process gets a fresh bus.
        freshEventBus();
    }

    @Test
    public void newerServedVersionOpensUpgradeScreenAndDownloads() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A new process: the upgrade module is set up for this test's application with the start's own call. The starts
        // of all tests share one work thread, where an earlier test's start may still be setting the module up for its
        // application; done on that thread, this set-up comes after theirs, and none can take its place.
        CountDownLatch setUp = new CountDownLatch(1);
        GlobalApplication.getInstance().runOnWorkThread(() -> {
            // Clearing AppUpgrade.instance lets the init below build one for this application.
            AppUpgrade.instance = null;
            UpgradeManager.getInstance().init(app);
            setUp.countDown();
        });
        // waitFor runs the main looper and polls in real time until the work thread has run the
        // set-up.
        waitFor(() -> setUp.getCount() == 0);
        // Out of touch mode, so the upgrade button can hold focus for the OK key.
        ShadowInstrumentation.getInstrumentation().setInTouchMode(false);
        // Registers StatFs figures of 1000 for the cache directory, so space queries on it return
        // these numbers.
        ShadowStatFs.registerStats(app.getCacheDir(), 1000, 1000, 1000);

        // the start checks 20 seconds after its set-up: the clock moves until the screen opens
        Intent screen = waitForStarted(app, UpgradeActivity.class.getName());
        // The opening intent's EXTRA_STATE must be 2; a missing extra would read as the default 0
        // and fail.
        assertEquals(2, screen.getIntExtra(UpgradeActivity.EXTRA_STATE, 0));
        UpgradeActivity activity = Robolectric.buildActivity(UpgradeActivity.class, screen).setup().get();
        TextView version = (TextView) activity.findViewById(tv.fun.appupgrade.R.id.version_title);
        assertTrue(version.getText().toString().contains("9.9.9"));

        // OK on the focused "upgrade" button downloads the package and hands it to the installer
        activity.getWindow().getDecorView().getViewRootImpl().windowFocusChanged(true);
        HomeScreen.press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        // Passing null matches the installer's intent, which has no component.
        Intent install = waitForStarted(app, null);
        assertEquals("android.intent.action.INSTALL_PACKAGE", install.getAction());
        // The install data is opened through the content resolver and must equal the served bytes.
        assertArrayEquals(APK, read(app.getContentResolver().openInputStream(install.getData())));
        // After OK the upgrade button is expected to be gone.
        assertEquals(View.GONE, activity.findViewById(tv.fun.appupgrade.R.id.btn_do_upgrade).getVisibility());
    }

    /** The next activity started: of the named class, or (null) any with no class, as the installer is. */
    private static Intent waitForStarted(Application app, String className) throws Exception {
        final Intent[] found = new Intent[1];
        waitForClock(() -> {
            Intent i;
            // Drains the started intents in order and drops those that do not match, so an earlier
            // unrelated start cannot block the wait.
            while ((i = shadowOf(app).getNextStartedActivity()) != null) {
                // With className null, only an intent without a component matches; otherwise the
                // component's class name must be equal.
                if (className == null ? i.getComponent() == null : i.getComponent() != null && className.equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        // Always set here, since waitForClock throws rather than return without a match.
        return found[0];
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        // The stream is closed once read to its end.
        in.close();
        return out.toByteArray();
    }
}
