package tv.fun.orange.mediavip.login.ui;

import static testsupport.LocalContent.freshEventBus;
import static testsupport.LocalContent.waitForClock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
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
import org.robolectric.shadows.ShadowInstrumentation;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.login.request.UserInfoCache;
import app.pay.dialog.PaySuccessDialog;
import app.pay.server.PayServiceStandIn;
import app.user.UserManager;
import testsupport.HomeScreen;
import tv.fun.orange.mediavip.R;
import tv.fun.orange.mediavip.event.UserVipInfoEvent;
import tv.fun.orange.mediavip.pay.ui.activities.VipBuyActivity;

/**
 * Account details: a logged-out device gets a login QR code whose scan signs the user in and closes
 * the screen; a VIP package bought from its open-VIP button then shows as the account's VIP.
 */
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@RunWith(RobolectricTestRunner.class)
public class AccountDetailActivityTest {
    /**
     * Shared by all tests; a test that buys sets its own commodities on it first.
     */
    private static PayServiceStandIn service;
    /**
     * Every screen a test opens, kept so tearDown can take each one through pause, stop and
     * destroy.
     */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    @BeforeClass
    public static void startService() throws Exception {
        // the screen hears of the sign-in through events posted off the main thread: the bus is a new process's
        freshEventBus();
        service = HomeScreen.billing();
    }

    @AfterClass
    public static void stopService() {
        HomeScreen.stop(service);
    }

    @Before
    public void setUp() {
        // a TV is driven by the D-pad, so views take focus as on the device
        ShadowInstrumentation.getInstrumentation().setInTouchMode(false);
    }

    @After
    public void tearDown() {
        // the screens are left: they hand off their polling and leave EventBus
        for (ActivityController<? extends Activity> screen : screens) {
            // The lifecycle runs in order so that each screen's own pause and stop handling runs
            // before destroy.
            screen.pause().stop().destroy();
        }
        // Logging out keeps the tests independent: signInByScan asserts that the logged-out layout
        // is visible, which would fail if an earlier test's sign-in remained.
        UserInfoCache.getInstance().logout();
    }

    @Test
    public void showsLoginQrCodeAndSignsInOnScan() throws Exception {
        // a second ask of the code (the start's device sign-in ending while the first one loads) keeps the code shown
        final AccountDetailActivity shown = openAccount();
        // The first code can arrive while the loader is still busy; waiting for both conditions
        // makes code the settled value before the second request.
        waitForClock(() -> shown.mRCode != null && !UserInfoCache.getInstance().loginQrCodeRequest.loader.isLoading());
        String code = shown.mRCode;
        shown.loadLoginUrl();
        waitForClock(() -> !UserInfoCache.getInstance().loginQrCodeRequest.loader.isLoading());
        assertEquals(code, shown.mRCode);

        // Signing in is expected to finish the account screen and leave VIP data for the user.
        AccountDetailActivity activity = signInByScan("13800001111");
        assertTrue(activity.isFinishing());
        assertTrue(UserManager.getInstance().isLogin());
        assertNotNull(UserManager.getInstance().getUserVipData());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aVipPackageBoughtThroughTheBuyScreenShowsOnTheAccount() throws Exception {
        service.setCommodities("{\"orderCode\":\"order-vip\",\"interval\":1,\"template\":\"list\",\"packages\":[{\"packageName\":\"Film VIP\","
                + "\"packageCode\":\"orangemovie\",\"commodities\":[{\"commodityId\":\"201\",\"displayName\":\"Month\",\"price\":\"30\","
                + "\"realPrice\":\"25\",\"validTime\":720}]}]}");
        signInByScan("13800002222");
        final AccountDetailActivity account = openAccount();
        waitForClock(() -> account.mLoginLayout.isShown() && account.mOpenVipBtn.isShown());

        account.mOpenVipBtn.requestFocus();
        HomeScreen.press(account, KeyEvent.KEYCODE_DPAD_CENTER);
        final VipBuyActivity buy = show(VipBuyActivity.class, shadowOf(account).getNextStartedActivity());
        waitForClock(() -> buy.orderPoller != null && buy.qrcodeImage.getTag() != null);
        service.setPaid("order-vip");
        // The expected end date is today plus 30 days in the yyyy-MM-dd form; it is computed
        // before the payment completes.
        String end = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + Duration.ofDays(30).toMillis()));
        waitForClock(() -> ShadowDialog.getLatestDialog() instanceof PaySuccessDialog);

        // A new account screen is opened so that it reads the VIP data present after the purchase.
        final AccountDetailActivity shown = openAccount();
        waitForClock(() -> shown.mMovieVipLayout.isShown());
        assertEquals(shown.getString(R.string.orange_vip_limit_date, end), shown.mMovieVipInfo.getText().toString());
        assertEquals(View.VISIBLE, shown.mVipIcon.getVisibility());
        assertEquals(View.GONE, shown.mOpenVipBtn.getVisibility());
        // The test's native graphics mode lets the snapshot hold real rendered pixels.
        HomeScreen.snapshot(shown, "target/account_vip.png");
    }

    @Test
    public void aSignedInAccountStaysOpenBehindTheBuyScreen() throws Exception {
        // the buy screen refreshes the VIP info; the account screen below takes that for no new sign-in
        signInByScan("13800003333");
        final AccountDetailActivity account = openAccount();
        waitForClock(() -> !account.mFirstLoad && account.mOpenVipBtn.isShown());
        VipInfoHeard heard = new VipInfoHeard();
        // Registered after the account and buy screens, so the count rises only once the event has
        // been delivered to them.
        EventBus.getDefault().register(heard);
        try {
            account.mOpenVipBtn.requestFocus();
            HomeScreen.press(account, KeyEvent.KEYCODE_DPAD_CENTER);
            show(VipBuyActivity.class, shadowOf(account).getNextStartedActivity());
            waitForClock(() -> heard.count > 0);
        } finally {
            // Unregistering in finally keeps the listener off the default bus in later tests, even
            // when the wait fails.
            EventBus.getDefault().unregister(heard);
        }
        // The account screen received a VIP info event without a new sign-in and must not finish.
        assertFalse(account.isFinishing());
    }

    /** Hears the VIP info events, after the screens registered before it. */
    public static class VipInfoHeard {
        /**
         * Incremented on the main thread and read by the wait condition, hence volatile.
         */
        public volatile int count;

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(UserVipInfoEvent event) {
            count++;
        }
    }

    /** The account screen as the app opens it (UserManager.startLogin, the home's login entry). */
    private AccountDetailActivity openAccount() {
        UserManager.startLogin(RuntimeEnvironment.getApplication());
        return show(AccountDetailActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The screen that the app's intent names, shown with the window focus as on the TV. */
    private <T extends Activity> T show(Class<T> screen, Intent intent) {
        // Fails at once if the app started a different screen than the one the test expects.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup, visible and window focus together give the activity a focused window, so focus
        // and key presses behave as on the device.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup().visible().windowFocusChanged(true);
        screens.add(controller);
        return controller.get();
    }

    /** The account screen shows a login QR code; the phone account scans it, and the screen closes once signed in. */
    private AccountDetailActivity signInByScan(String phone) throws Exception {
        final AccountDetailActivity activity = openAccount();
        waitForClock(() -> activity.mQrCodeImg.getDrawable() != null && activity.mRCode != null);
        // The logged-out layout holds the QR code and is the only one visible; the login layout
        // stays gone until the user is signed in.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.account_logout_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.account_login_layout).getVisibility());

        // The service links the shown code to the phone account; the screen learns of this only
        // through its own polling.
        service.signIn(activity.mRCode, phone, phone);
        waitForClock(() -> {
            // Each check advances the main looper clock by one second, so delayed polls run
            // between checks until the screen finishes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return activity.isFinishing();
        });
        return activity;
    }
}
