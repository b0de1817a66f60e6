package tv.fun.funactivity;

import static testsupport.LocalContent.freshEventBus;
import static testsupport.LocalContent.picture;
import static testsupport.LocalContent.reply;
import static testsupport.LocalContent.waitForClock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewRootImpl;

import com.sun.net.httpserver.HttpServer;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;

import app.account.UserDao;
import app.login.request.UserInfoCache;
import app.dialog.PolicyProtocolDialog;
import app.prefs2.OrangePrefs;
import testsupport.HomeScreen;
import tv.fun.funactivity.http.task.AESUtils;
import tv.fun.orange.ui.home.HomeActivity;

/**
 * Campaign pop-ups: the first start asks for consent and logs the device in; the next start keeps
 * the device token and, once the account service confirms it, pops up the served campaign.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FunActivityTest {
    private static HttpServer server;
    private static final AtomicInteger macLogins = new AtomicInteger();

    @BeforeClass
    public static void startServer() throws Exception {
        server = HomeScreen.newServer();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        long now = System.currentTimeMillis() / 1000L;
        server.createContext("/user/mac_login", exchange -> {
            macLogins.incrementAndGet();
            reply(exchange, "{\"retCode\":\"200\",\"data\":{\"accountId\":\"acc1\",\"token\":\"tok1\",\"accountName\":\"u1\",\"openId\":\"o1\"}}");
        });
        server.createContext("/user/vip_info", exchange -> reply(exchange,
                "{\"retCode\":\"200\",\"data\":{\"accountId\":\"acc1\",\"isLogin\":false,\"vip\":false}}"));
        server.createContext("/api/app/activity/info", exchange -> reply(exchange,
                "{\"\":200,\"data\":[{\"id\":\"a1\",\"name\":\"spring\",\"activityImg\":\"" + base + "/a1.png\","
                + "\"startTime\":" + (now - 60) + ",\"endTime\":" + (now + 3600) + ",\"displayTimes\":3,\"duration\":5}]}"));
        byte[] png = picture(0);
        server.createContext("/a1.png", exchange -> reply(exchange, png));
        HomeScreen.serve(server);
        // the account service's setting points the device login at this machine
        System.setProperty("vip.service.host", base);
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("vip.service.host");
        HomeScreen.stop(server);
    }

    @After
    public void signOut() throws Exception {
        // the device account that the start signed in, the consent and the bus's subscribers are not carried into the next test's process
        UserInfoCache.getInstance().logout();
        UserDao.instance = null;
        OrangePrefs.instance = null;
        freshEventBus();
    }

    @Test
    public void secondStartWithKeptTokenPopsUpServedCampaign() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowInstrumentation.getInstrumentation().setInTouchMode(false);

        // first start: the launcher screen asks for consent, OK on its focused button agrees
        ActivityController<HomeActivity> first = Robolectric.buildActivity(HomeActivity.class, HomeScreen.launchIntent()).setup();
        Dialog policy = ShadowDialog.getLatestDialog();
        assertTrue(policy instanceof PolicyProtocolDialog && policy.isShowing());
        ViewRootImpl root = policy.getWindow().getDecorView().getViewRootImpl();
        root.windowFocusChanged(true);
        root.dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        root.dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(policy.isShowing());
        assertTrue(OrangePrefs.getInstance().getBoolean("ORANGE_APP_AGREE", false));
        // the first start's device login ends in the campaign too
        waitForClock(() -> campaignShown());
        first.pause().stop().destroy();
        assertEquals(1, macLogins.get());

        // next start (a new process: no campaign shown yet, and only its own event subscribers, not
        // those of the first start): the kept device token, once the account service confirms it,
        // loads the campaigns
        FunActivity.mInstance = null;
        FunActivity.hasShowedActivity = false;
        UserDao.instance = null;
        UserInfoCache.instance = null;
        freshEventBus();
        app.onCreate();
        ActivityController<HomeActivity> second = Robolectric.buildActivity(HomeActivity.class, HomeScreen.launchIntent()).setup();
        HomeActivity home = second.get();
        assertFalse(ShadowDialog.getLatestDialog() instanceof PolicyProtocolDialog && ShadowDialog.getLatestDialog().isShowing());
        waitForClock(() -> campaignShown());
        assertEquals(1, macLogins.get());
        assertTrue(FunActivity.getInstance().dialog.getDialog().isShowing());
        assertNotNull(FunActivity.getInstance().dialog.imgIcon.getDrawable());
        assertTrue(home == FunActivity.getInstance().mActivity);
        // this start's screen closes with its test: the campaign's view and timer end with it, not in a later test
        second.pause().stop().destroy();
    }

    @Test
    public void encodedTextDecodesBack() {
        String key = "0123456789abcdef";
        // this text's cipher bytes hold values below 0x10, each written as two hex digits
        assertEquals("summer", AESUtils.decode(AESUtils.encode("summer", key), key));
    }

    private static boolean campaignShown() {
        return FunActivity.mInstance != null && FunActivity.mInstance.dialog != null && FunActivity.mInstance.dialog.isAdded();
    }
}
