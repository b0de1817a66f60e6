package tv.fun.orange.mediavip.login.ui;

import static testsupport.LocalContent.waitForClock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowInstrumentation;

import java.time.Duration;
import java.util.concurrent.Callable;

import app.pay.server.PayServiceStandIn;
import app.login.request.UserInfoCache;
import app.pay.url.ApiUrls;
import app.user.UserManager;
import tv.fun.orange.mediavip.R;

/** Account details: a logged-out device gets a login QR code; its scan signs the user in and closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountDetailActivityTest {
    private PayServiceStandIn service;
    private ActivityController<AccountDetailActivity> controller;

    @Before
    public void setUp() throws Exception {
        // a TV is driven by the D-pad, so views take focus as on the device
        ShadowInstrumentation.getInstrumentation().setInTouchMode(false);
        service = new PayServiceStandIn();
        ApiUrls.host = service.url();
    }

    @After
    public void tearDown() {
        // a finished screen is destroyed: it hands off its polling and leaves EventBus
        if (controller != null) controller.pause().stop().destroy();
        UserInfoCache.getInstance().logout();
        service.stop();
    }

    @Test
    public void showsLoginQrCodeAndSignsInOnScan() throws Exception {
        controller = Robolectric.buildActivity(AccountDetailActivity.class).setup();
        final AccountDetailActivity activity = controller.get();

        waitForClock(() -> activity.mQrCodeImg.getDrawable() != null && activity.mRCode != null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.account_logout_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.account_login_layout).getVisibility());

        service.signIn(activity.mRCode, "13800001111", "13800001111");
        waitForClock(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return activity.isFinishing();
        });
        assertTrue(UserManager.getInstance().isLogin());
        assertNotNull(UserManager.getInstance().getUserVipData());
    }

}
