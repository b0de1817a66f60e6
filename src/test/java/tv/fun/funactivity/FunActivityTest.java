package tv.fun.funactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.common.device.StrategyConfig;
import app.core.GlobalApplication;
import app.prefs2.OrangePrefs;
import tv.fun.funactivity.bean.ProductActivityBean;
import tv.fun.funactivity.utils.ActivityDBHelper;
import tv.fun.orange.customize.DeviceStrategyImpl;

@RunWith(RobolectricTestRunner.class)
public class FunActivityTest {

    /** A signed-in check fetches the campaigns, stores them and, with privacy consent, announces one to show. */
    @Test
    public void fetchedCampaignIsStoredAndAnnounced() throws Exception {
        long now = System.currentTimeMillis() / 1000L;
        final String answer = "{\"\":200,\"data\":[{\"id\":\"a1\",\"name\":\"spring\",\"activityImg\":\"http://127.0.0.1/a1.png\","
                + "\"startTime\":" + (now - 60) + ",\"endTime\":" + (now + 3600) + ",\"displayTimes\":3,\"duration\":5}]}";
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/app/activity/info", exchange -> {
            byte[] body = answer.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        });
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            GlobalApplication.getInstance().setApplication(app);
            // what the app's start (BaseApplication) sets up before any screen runs
            if (StrategyConfig.strategy == null) {
                StrategyConfig.setStrategy(new DeviceStrategyImpl());
            }
            OrangePrefs.getInstance().putBoolean("ORANGE_APP_AGREE", true);
            FunActivity fun = FunActivity.getInstance();
            fun.init(app, "child", app.getPackageName(), "1001", "00:11:22:33:44:55", "20260101");
            fun.setHostGet("http://127.0.0.1:" + server.getAddress().getPort());
            fun.setAccountidAndToken("acc", "token");
            fun.checkActivityInfo();

            long end = System.currentTimeMillis() + 10000;
            while (!fun.loadedActivity && System.currentTimeMillis() < end) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            Thread.sleep(200);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

            ProductActivityBean bean = ActivityDBHelper.INSTANCE.getOneActivity();
            assertNotNull(bean);
            assertEquals("http://127.0.0.1/a1.png", bean.getActivityImg());
            boolean announced = false;
            for (Intent i : Shadows.shadowOf(app).getBroadcastIntents()) {
                announced |= FunActivity.BROADCAST_ACTIVITY_INFO.equals(i.getAction());
            }
            assertTrue(announced);
        } finally {
            server.stop(0);
        }
    }
}
