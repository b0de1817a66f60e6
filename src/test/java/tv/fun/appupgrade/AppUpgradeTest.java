package tv.fun.appupgrade;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowStatFs;

import app.upgrade.UpgradeManager;
import log.util.Utils2;
import tv.fun.appupgrade.base.BaseUpgradeInfo;
import tv.fun.appupgrade.core.DownloadListener;
import tv.fun.appupgrade.core.RequestListener;
import tv.fun.appupgrade.ui.UpgradeActivity;

@RunWith(RobolectricTestRunner.class)
public class AppUpgradeTest {

    /** The check finds a newer full package, opens the upgrade screen, and download() saves the verified apk. */
    @Test
    public void newerVersionIsOfferedAndDownloaded() throws Exception {
        final byte[] apk = "not really an apk".getBytes("UTF-8");
        String md5 = Utils2.toHexString(MessageDigest.getInstance("MD5").digest(apk));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        final String base = "http://127.0.0.1:" + server.getAddress().getPort();
        final String answer = "{\"upgrade\":true,\"versionCode\":999,\"versionName\":\"9.9.9\",\"url\":\""
                + base + "/app.apk\",\"fileSize\":" + apk.length + ",\"md5\":\"" + md5 + "\"}";
        server.createContext("/update", exchange -> {
            byte[] body = answer.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        });
        server.createContext("/app.apk", exchange -> {
            exchange.sendResponseHeaders(200, apk.length);
            OutputStream out = exchange.getResponseBody();
            out.write(apk);
            out.close();
        });
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            ShadowStatFs.registerStats(app.getCacheDir(), 1000, 1000, 1000);
            AppUpgrade.getInstance().init(new AppUpgrade.UpgradeBuilder(app).setUrl(base + "/update").build());
            final BaseUpgradeInfo[] found = new BaseUpgradeInfo[1];
            final CountDownLatch requested = new CountDownLatch(1);
            final CountDownLatch downloaded = new CountDownLatch(1);
            final String[] path = new String[1];
            AppUpgrade.getInstance().startUpgrade(false, new RequestListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onFinish(int state, String msg, BaseUpgradeInfo info) {
                    found[0] = info;
                    requested.countDown();
                }
            }, new DownloadListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onProgress(int progress) {
                }

                @Override
                public void onFinish(int state, String msg, int extendCode, String filePath, BaseUpgradeInfo info) {
                    path[0] = state == 2 ? filePath : null;
                    downloaded.countDown();
                }
            });
            long end = System.currentTimeMillis() + 10000;
            while (requested.getCount() > 0 && System.currentTimeMillis() < end) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertNotNull(found[0]);
            assertEquals(999, found[0].versionCode());
            assertEquals(UpgradeActivity.class.getName(),
                    Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());

            UpgradeManager.getInstance().download();
            assertTrue(downloaded.await(10, TimeUnit.SECONDS));
            assertNotNull(path[0]);
            assertArrayEquals(apk, Files.readAllBytes(new File(path[0]).toPath()));
        } finally {
            server.stop(0);
        }
    }
}
