package tv.fun.orange.mediavip.pay.ui.activities;

import static testsupport.LocalContent.waitForClock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import android.graphics.Rect;
import android.view.View;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import app.pay.dialog.PaySuccessDialog;
import app.pay.entry.PayEntry;
import app.pay.server.PayServiceStandIn;
import app.login.request.UserInfoCache;
import app.user.UserManager;
import testsupport.HomeScreen;
import tv.fun.orange.mediavip.R;
import tv.fun.orange.mediavip.pay.api.bean.CommodityData;

/**
 * At mdpi density one dp is one pixel, so the screen is 960 by 540 pixels in landscape; the layout
 * test's pixel bounds rely on this.
 */
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
/**
 * VIP purchase: the buy screen lists the commodities it fetched and shows a pay QR code that stays
 * unpaid until the service calls it paid; its manage screen stops a package's renewal.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaBuyActivityTest {
    private static PayServiceStandIn service;
    /**
     * Static so it keeps counting across the tests of the class: the first offer makes "order-1"
     * and the next "order-2", so no test reuses an order that another test already paid.
     */
    private static int orders;
    /**
     * The current test's order code; setPaid must name it for this screen's poll to see the
     * payment.
     */
    private String order;
    /**
     * At most one buy screen is live at a time; replacing it without destroying the old one would
     * leave that screen's order poll running.
     */
    private ActivityController<? extends MediaBuyActivity> controller;

    @BeforeClass
    public static void startService() throws Exception {
        service = HomeScreen.billing();
    }

    @AfterClass
    public static void stopService() {
        HomeScreen.stop(service);
    }

    @Before
    public void setUp() throws Exception {
        // a TV is driven by the D-pad, so views take focus as on the device
        ShadowInstrumentation.getInstrumentation().setInTouchMode(false);
        offer();
    }

    /** The commodities, under an order code of their own: the service keeps the orders paid before, as each visit gets its order. */
    private void offer() {
        order = "order-" + ++orders;
        // defaultIndex 0 selects the first commodity, "Month" with id 101 and real price 25, which
        // the first test expects on the QR code.
        service.setCommodities("{\"orderCode\":\"" + order + "\",\"interval\":1,\"defaultIndex\":0,\"template\":\"list\","
                + "\"packages\":[{\"packageName\":\"VIP\",\"packageCode\":\"vip\",\"commodities\":["
                + "{\"commodityId\":\"101\",\"displayName\":\"Month\",\"price\":\"30\",\"realPrice\":\"25\",\"validTime\":720,\"signDescType\":\"monthly\"},"
                + "{\"commodityId\":\"102\",\"displayName\":\"Year\",\"price\":\"300\",\"realPrice\":\"248\",\"validTime\":8760}]}]}");
    }

    @After
    public void tearDown() {
        // the screen is left, so it stops its polls and EventBus subscriptions as the app's would
        if (controller != null) controller.pause().stop().destroy();
        UserInfoCache.getInstance().logout();
    }

    @Test
    public void listsCommoditiesAndShowsAnUnpaidQrCode() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaBuyActivity.class)
                .putExtra(VipBaseActivity.KEY_MEDIA_ID, "m1").putExtra(VipBaseActivity.KEY_PAY_TYPE, "vip");
        controller = Robolectric.buildActivity(MediaBuyActivity.class, intent).setup();
        final MediaBuyActivity activity = controller.get();

        // The QR image's tag is set to the selected CommodityData once the commodities are loaded,
        // so a non-null tag means the screen is ready.
        waitForClock(() -> activity.qrcodeImage.getTag() != null);
        // The first child of commodityLayout is the package's row, and its children are the
        // commodities in offer order.
        ViewGroup items = (ViewGroup) activity.commodityLayout.getChildAt(0);
        assertEquals(2, items.getChildCount());
        assertEquals("Month", ((TextView) items.getChildAt(0).findViewById(R.id.display_name)).getText().toString());
        assertEquals("101", ((CommodityData) activity.qrcodeImage.getTag()).getCommodityId());
        // The price shown beside the QR code is the realPrice, not the price.
        assertEquals("25", ((TextView) activity.findViewById(R.id.qrcode_price)).getText().toString());

        // the order is never paid: waiting through several polls brings no success dialog
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertFalse(ShadowDialog.getLatestDialog() instanceof PaySuccessDialog);
        assertFalse(activity.isFinishing());
        // The payment info stays loaded while the order waits to be paid.
        assertNotNull(activity.payInfo);
    }

    @Test
    public void aSignedInBuyerSeesSuccessOnlyOnceTheServiceCallsTheOrderPaid() throws Exception {
        // Each test signs in with its own code and phone, so no test picks up another test's
        // login.
        service.signIn("code-1", "13800001111", "13800001111");
        // Starts the app's login poll on the code the service just signed in, so the user manager
        // learns of the sign-in as it would after a real scan.
        UserManager.getInstance().updateLoginPolling(true, "code-1", 1, 0, "");
        waitForClock(() -> UserManager.getInstance().isLogin());

        // Built without media extras, as a plain VIP purchase.
        controller = Robolectric.buildActivity(MediaBuyActivity.class).setup();
        final MediaBuyActivity activity = controller.get();
        waitForClock(() -> activity.orderPoller != null && activity.qrcodeImage.getTag() != null);
        // Five seconds of polling against an unpaid order must not bring the dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(ShadowDialog.getLatestDialog() instanceof PaySuccessDialog);

        service.setPaid(order);
        waitForClock(() -> ShadowDialog.getLatestDialog() instanceof PaySuccessDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The poller is cleared once the order is seen as paid, so no further polls run.
        assertEquals(null, activity.orderPoller);
    }

    @Test
    public void aPaidOrderUnlocksItsMediaAndVipWhileOthersStayLocked() throws Exception {
        service.signIn("code-2", "13800002222", "13800002222");
        UserManager.getInstance().updateLoginPolling(true, "code-2", 1, 0, "");
        waitForClock(() -> UserManager.getInstance().isLogin());
        // Before payment, m1 is locked for this signed-in user.
        assertEquals("0", UserManager.getInstance().getMediaAuth(0, "m1", "mplay").data.canWatch);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaBuyActivity.class)
                .putExtra(VipBaseActivity.KEY_MEDIA_ID, "m1").putExtra(VipBaseActivity.KEY_PAY_TYPE, "vip");
        controller = Robolectric.buildActivity(MediaBuyActivity.class, intent).setup();
        final MediaBuyActivity activity = controller.get();
        waitForClock(() -> activity.orderPoller != null && activity.qrcodeImage.getTag() != null);
        // Opening the buy screen alone does not unlock the media.
        assertEquals("0", UserManager.getInstance().getMediaAuth(0, "m1", "mplay").data.canWatch);

        service.setPaid(order);
        waitForClock(() -> ShadowDialog.getLatestDialog() instanceof PaySuccessDialog);
        assertEquals("1", UserManager.getInstance().getMediaAuth(0, "m1", "mplay").data.canWatch);
        // a VIP package: other VIP media open too, media sold singly stay locked
        assertEquals("1", UserManager.getInstance().getMediaAuth(0, "m2", "mplay", "vip").data.canWatch);
        // The extra argument gives each media's pay type; only the vip one follows the VIP
        // package.
        assertEquals("0", UserManager.getInstance().getMediaAuth(0, "m3", "mplay", "vod").data.canWatch);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aRenewingPackageIsCancelledThroughTheManageScreen() throws Exception {
        service.signIn("code-3", "13800003333", "13800003333");
        UserManager.getInstance().updateLoginPolling(true, "code-3", 1, 0, "");
        waitForClock(() -> UserManager.getInstance().isLogin());
        final MediaBuyActivity paying = openVipBuyScreen();
        waitForClock(() -> paying.orderPoller != null && paying.qrcodeImage.getTag() != null);
        service.setPaid(order);
        waitForClock(() -> ShadowDialog.getLatestDialog() instanceof PaySuccessDialog);
        // OK on the success dialog closes it and is expected to finish the buy screen.
        HomeScreen.key(ShadowDialog.getLatestDialog().getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(paying.isFinishing());

        // the buy screen again: its manage button lists the package held, renewing itself
        offer();
        final MediaBuyActivity buy = openVipBuyScreen();
        waitForClock(() -> buy.qrcodeImage.getTag() != null);
        buy.findViewById(R.id.pay_manager).requestFocus();
        HomeScreen.press(buy, KeyEvent.KEYCODE_DPAD_CENTER);
        // The manage screen is built from the intent that the manage button started, and is
        // focused as on the TV.
        final TerminateActivity manage = Robolectric.buildActivity(TerminateActivity.class,
                shadowOf(buy).getNextStartedActivity()).setup().visible().windowFocusChanged(true).get();
        // The single package just bought is the only entry in the list.
        waitForClock(() -> manage.list.getChildCount() == 1);
        final View held = manage.list.getChildAt(0);
        // The renewal state line is expected to show an end date 30 days from today.
        String end = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + Duration.ofDays(30).toMillis()));
        assertEquals(manage.getString(R.string.terminate_vip_state, end, manage.getString(R.string.terminate_vip_renews)),
                ((TextView) held.findViewById(R.id.renew)).getText().toString());
        HomeScreen.snapshot(manage, "target/terminate.png");

        // OK on it asks first; OK on the question stops the renewal, and the list says so
        HomeScreen.press(manage, KeyEvent.KEYCODE_DPAD_CENTER);
        // The first OK only opens a confirmation, with focus on its cancel button.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing() && confirm.findViewById(R.id.cancel).isFocused());
        HomeScreen.snapshot(manage, "target/terminate_confirm.png", confirm);
        // LEFT moves focus off the cancel button before CENTER presses; the test expects this to
        // confirm the cancellation and close the dialog.
        HomeScreen.key(confirm.getWindow(), KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_CENTER);
        assertFalse(confirm.isShowing());
        // The old row leaves the list and a single new row replaces it, so the list is read again
        // rather than through held.
        waitForClock(() -> held.getParent() == null && manage.list.getChildCount() == 1);
        assertEquals(manage.getString(R.string.terminate_vip_state, end, manage.getString(R.string.terminate_vip_once)),
                ((TextView) manage.list.getChildAt(0).findViewById(R.id.renew)).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theQrCodeStandsBesideTheCommoditiesOnA960x540Screen() throws Exception {
        controller = Robolectric.buildActivity(MediaBuyActivity.class).setup();
        final MediaBuyActivity activity = controller.get();
        waitForClock(() -> activity.qrcodeImage.getTag() != null);
        HomeScreen.snapshot(activity, "target/media_buy.png");
        Rect list = new Rect(), qr = new Rect();
        activity.commodityLayout.getGlobalVisibleRect(list);
        activity.findViewById(R.id.qrcode_container).getGlobalVisibleRect(qr);
        // The list must end at or before the left edge of the QR container, and the container must
        // fit inside 960 by 540; the two rectangles form the failure message.
        assertTrue(list + " / " + qr, list.right <= qr.left && qr.right <= 960 && qr.bottom <= 540);
    }

    @Test
    public void missingCommoditiesShowTheErrorViewWhoseButtonLeaves() throws Exception {
        // A null offer leaves the service with no commodities to return.
        service.setCommodities(null);
        controller = Robolectric.buildActivity(MediaBuyActivity.class).setup();
        final MediaBuyActivity activity = controller.get();

        waitForClock(() -> activity.vipSubView != null);
        // The screen is expected to record error type 5 and show the no-commodity title.
        assertEquals(5, activity.errorType);
        assertEquals(activity.getString(R.string.no_commodity_info), activity.vipNoDataTitle.getText().toString());
        // Here the error view's button leaves the screen rather than reloading.
        activity.vipReloadButton.performClick();
        assertTrue(activity.isFinishing());
    }

    /** The buy screen as the app opens it for VIP (PayEntry.startVipBuyActivity), its window focused as on the TV. */
    private MediaBuyActivity openVipBuyScreen() {
        // The previous screen is destroyed first so its poll stops before the new screen starts.
        if (controller != null) controller.pause().stop().destroy();
        // PayEntry starts the VIP buy screen through the application, and the controller is built
        // from that started intent.
        PayEntry.startVipBuyActivity(RuntimeEnvironment.getApplication());
        controller = Robolectric.buildActivity(VipBuyActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().visible().windowFocusChanged(true);
        return controller.get();
    }
}
