/*
 * Runs a TV payment screen: it reads its launch extras, shows a payment QR code for the chosen
 * commodity, and polls the server until the order reports success. A commodity-load callback
 * stores payInfo, then doLoadData fills the shared views and hands off to the subclass through
 * onPayDataLoaded. loadQrcode waits 500 ms on the main handler, then QrCodeFetchTask asks for
 * either a point-pay or a VIP pay URL; handleQrCodeData encodes that URL into a bitmap and
 * setQrcodeInfo shows it. startOrderPolling drives OrderStatePoller on the same handler, and a
 * "success" status stops polling, shows the success dialog, reports, and posts PayEndEvent.
 * EventBus login and logout events restart the flow through onAccountChanged, and subclasses
 * supply reloadData, refreshPayState and onPayDataLoaded.
 */
package tv.fun.orange.mediavip.pay.ui.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lanvezo.funtvhqd.user.UserAccountBean;

import app.core.AppConfig;
import app.core.GlobalApplication;
import app.core.util.StringUtil;
import app.common.image.ImageLoadUtils;
import app.account.AccountFacade;
import app.partner.AppType;
import app.login.request.UserInfoCache;
import app.nav.PageRouter;
import app.pay.dialog.PaySuccessDialog;
import app.pay.sync.PayInfoSync;
import app.report2.ActivityActionTracker;
import app.report2.ClickReportInfo;
import app.report2.ReportUtil;
import app.shared.core.stats.open.report.ReportOpenEvent;
import app.net.callback.ApiCallback;
import app.user.UserManager;
import app.shared.core.vip.pay.api.VipPayApi;
import lib.device.tvid.TvIdProvider;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import tv.fun.orange.common.requests.callback.OnComCallback;
import tv.fun.orange.common.utils.BarcodeEncoder;
import tv.fun.orange.commonres.dialog.LoadingBar;
import tv.fun.orange.mediavip.R;
import tv.fun.orange.mediavip.bean.UserVipData;
import tv.fun.orange.mediavip.event.LoginEvent;
import tv.fun.orange.mediavip.event.LogoutEvent;
import tv.fun.orange.mediavip.event.PayEndEvent;
import tv.fun.orange.mediavip.event.UserVipInfoEvent;
import tv.fun.orange.mediavip.pay.api.bean.CommodityData;
import tv.fun.orange.mediavip.pay.api.bean.VipCommodityData;
import tv.fun.orange.mediavip.pay.api.bean.VipPayQrCodeData;
import tv.fun.orange.mediavip.pay.api.bean.VipPayResult;
import tv.fun.orange.mediavip.pay.api.response.ResVipCommodities;
import tv.fun.orange.mediavip.pay.api.response.ResVipOrderState;
import tv.fun.orange.mediavip.pay.api.response.ResVipPayUrl;
import tv.fun.orange.mediavip.pay.ui.dialog.ExitDialog;

public abstract class VipBaseActivity extends Activity implements ExitDialog.VipExitDialogCall {
    /**
     * The KEY_ constants name the Intent extras that onCreate reads; callers launching a subclass
     * must use the same keys.
     */
    public static final String KEY_MEDIA_TYPE = "mediatype";
    public static final String KEY_MPLAY_TYPE = "mplaytype";
    public static final String KEY_MEDIA_ID = "mediaid";
    public static final String KEY_SOURCE = "source";
    public static final String KEY_COMMODITY_IDS = "commodityIds";
    public static final String TYPE_VIP = "vip";
    public static final String TYPE_MOVIE = "movie";
    public static final String KEY_PAY_TYPE = "paytype";
    public static final String KEY_PAY_LOCKED = "ispaylocked";
    public static final String KEY_CHECK_TYPE = "checkType";

    /**
     * Uses the runtime subclass's simple name, so log lines and the report name set in onResume
     * identify the concrete screen.
     */
    public final String logTag = getClass().getSimpleName();
    public String mediaType;
    public String playType;
    public String mediaId;
    /**
     * Outcome of the last commodity load: 0 while loading (reset in the CommodityLoadCallback
     * constructor), 1 on success, 2 for a generic failure, and 3, 4 or 5 for the specific server
     * codes mapped in onMainThreadForFailure. showErrorView and the reload button both read it.
     */
    public int errorType = 0;

    /**
     * loadQrcode hides detailBadge for any commodity id contained in this set.
     */
    public HashSet<String> hset = new HashSet<String>();

    /**
     * The single delayed QR fetch that has not run yet; loadQrcode replaces it and onDestroy
     * removes it from the main handler.
     */
    public QrCodeFetchTask pendingQrFetch;
    /**
     * Poller for the current order; onPause only stops it, while stopOrderPolling also sets it
     * back to null.
     */
    public OrderStatePoller orderPoller;
    public String commodityIds;
    public TextView tipText;
    public View infoPanel;
    public TextView tvIdText;

    public TextView unitText;
    public TextView payTitleText;
    public TextView payDescText;
    public ImageView logoImage;
    public ImageView merchantImage;
    public ImageView detailBadge;

    public View qrcodePanel;
    public ImageView qrcodeImage;
    public ImageView vipBadgeImage;
    /**
     * The value "free" is the only one for which reportPayClick forwards checkType.
     */
    public String payType;
    /**
     * "orangePoint" routes QR fetching to the point-pay request; it is normalized to "" when the
     * extra is missing.
     */
    public String sourceTag;
    public String lastPayRef;
    /**
     * Commodity data from the last successful load; its order code is needed by both pay-URL
     * requests and by polling, and its interval sets the poll period.
     */
    public VipCommodityData payInfo;
    public VipCommodityData.VipPackageData selectedPackage;
    public CommodityData selectedCommodity;
    public VipPayQrCodeData qrCodeData;

    public View vipSubView;
    public TextView vipNoDataTitle;
    public TextView vipReloadButton;

    /**
     * Taken from the KEY_CHECK_TYPE extra, defaulting to 0, which leaves the tracker's check type
     * untouched.
     */
    public int checkType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = this.getIntent();
        // finish() does not end this method, so the remaining extras are still read and EventBus
        // is still registered, which keeps the unregister in onDestroy paired.
        if (intent.getBooleanExtra(KEY_PAY_LOCKED, false)) {
            Toast.makeText(this, getResources().getString(R.string.pay_entry_is_locked), Toast.LENGTH_LONG).show();
            finish();
        }
        mediaType = intent.getStringExtra(KEY_MEDIA_TYPE);
        playType = intent.getStringExtra(KEY_MPLAY_TYPE);
        mediaId = intent.getStringExtra(KEY_MEDIA_ID);
        sourceTag = intent.getStringExtra(KEY_SOURCE);
        payType = intent.getStringExtra(KEY_PAY_TYPE);
        checkType = intent.getIntExtra(KEY_CHECK_TYPE,0);
        Log.d(logTag, "==Extra Intent mMediaType:" + mediaType + ",mMplayType:" + playType + ",mPayType:" + payType + ",mMediaId:" + mediaId + ",mSource:" + sourceTag +" ,mCheckType:"+checkType);
        // Normalized so later string comparisons and the success dialog receive "" rather than
        // null.
        if (TextUtils.isEmpty(sourceTag)) {
            sourceTag = "";
        }
        commodityIds = intent.getStringExtra(KEY_COMMODITY_IDS);

        //埋点，数据上报
        if (checkType!=0){
            // A checkType of 2 maps to CHECK_TAG_TYPE_TWO, and any other non-zero value maps to
            // CHECK_TAG_OTHER.
            ActivityActionTracker.getInstance().setCheckType(checkType == 2 ? ActivityActionTracker.CHECK_TAG_TYPE_TWO : ActivityActionTracker.CHECK_TAG_OTHER);
        }
        if (!TextUtils.isEmpty(mediaId)) {
            ActivityActionTracker.getInstance().setMediaId(mediaId);
        }

        // EventBus rejects a second registration of the same subscriber, so registration is
        // guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        PayInfoSync.syncPackageInfo(null, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A queued QR fetch would otherwise fire after destruction and touch this activity's
        // views.
        if (pendingQrFetch != null) {
            GlobalApplication.getInstance().getMainHandler().removeCallbacks(pendingQrFetch);
            pendingQrFetch = null;
        }
        stopAccountCheck();
        stopOrderPolling();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the poller but keeps the object, so onResume can recognise a paused poll by its
        // running flag being false.
        if (UserManager.getInstance().isLogin()) {
            if (orderPoller != null && orderPoller.isRunning()) {
                orderPoller.stop();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // Records this screen's name in the shared click-report field each time it comes to
            // the front.
            ClickReportInfo.sharedInfo = this.getClass().getSimpleName();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (UserManager.getInstance().isLogin()) {
            // A poller that exists but is not running was paused in onPause, so the subclass
            // refreshes the pay state. On the first resume orderPoller is still null and nothing
            // happens.
            if (orderPoller != null && !orderPoller.isRunning()) {
                refreshPayState();
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @SuppressLint("NewApi")
    public final void reportPayClick(String orderCode) {
        if ("free".equals(payType)) {
            UserManager.getInstance().startAccountCheck(orderCode, mediaId, mediaType, playType, payType, checkType);
        } else {
            UserManager.getInstance().startAccountCheck(orderCode, mediaId, mediaType, playType, payType, 0);
        }
    }

    @SuppressLint("NewApi")
    public final void loadQrcode(CommodityData commodity) {
        if (commodity == null)
            return;
        Log.d(logTag, "loadQrcode commodity=" + commodity);
        final String id = commodity.getCommodityId();
        if (TextUtils.isEmpty(id)) {
            return;
        }
        // The badge is shown when the commodity has a v6 detail title and its id is not in hset,
        // except on the "snm" brand, where its visibility is left as it was.
        if (!TextUtils.isEmpty(commodity.getDetailTitle_v6()) && !this.hset.contains(id)) {
            if (!"snm".equalsIgnoreCase(AppConfig.brand)) {
                this.detailBadge.setVisibility(View.VISIBLE);
            }
        } else {
            this.detailBadge.setVisibility(View.GONE);
        }

        ActivityActionTracker.getInstance().setCommodityId(id);

        // Recorded now, before the fetch runs, so onAccountChanged and CommodityMatchCallback see
        // the latest selection.
        this.selectedCommodity = commodity;

        if (pendingQrFetch != null) {
            GlobalApplication.getInstance().getMainHandler().removeCallbacks(pendingQrFetch);
            pendingQrFetch = null;
        }
        pendingQrFetch = new QrCodeFetchTask(commodity);
        GlobalApplication.getInstance().getMainHandler().postDelayed(pendingQrFetch, 500);
    }

    /**
     * A self-reposting poll task on the main handler. Each run issues one order-state request and
     * schedules the next run; the running flag stops any run that is already queued from
     * continuing.
     */
    public final class OrderStatePoller implements Runnable {
        public long intervalMillis;
        public boolean running = true;

        public boolean isRunning() {
            return running;
        }

        /**
         * The interval is in milliseconds, and any non-positive value falls back to 5000 ms.
         */
        public OrderStatePoller setIntervalMillis(long interval) {
            intervalMillis = interval;
            if (intervalMillis <= 0) {
                intervalMillis = 5000;
            }
            return this;
        }

        public void start() {
            running = true;
            // Removing itself first keeps at most one copy queued, so calling start twice does not
            // double the polling rate.
            GlobalApplication.getInstance().getMainHandler().removeCallbacks(this);
            GlobalApplication.getInstance().getMainHandler().postDelayed(this, intervalMillis);
        }

        public void stop() {
            running = false;
            GlobalApplication.getInstance().getMainHandler().removeCallbacks(this);
        }

        @Override
        public void run() {
            if (running) {
                pollPayOrderState();
                // The next poll is scheduled as soon as the request is sent, not when its response
                // arrives.
                GlobalApplication.getInstance().getMainHandler().postDelayed(this, intervalMillis);
            }
        }
    }

    /**
     * Captures the commodity at the moment loadQrcode runs, so the delayed fetch uses that
     * selection even if the fields change later.
     */
    public final class QrCodeFetchTask implements Runnable {
        public final CommodityData commodity;

        public QrCodeFetchTask(CommodityData commodity) {
            this.commodity = commodity;
        }

        @Override
        @SuppressLint("NewApi")
        public void run() {
            Log.d(logTag, "==拉取支付二维码==commodity:" + this.commodity);
            if ("orangePoint".equals(sourceTag)) {
                loadPointPayUrl(commodity);
            } else {
                loadVipPayUrl(commodity);
            }
        }
    }

    /**
     * Requests a point-pay URL using payInfo's order code, the commodity id and its real price.
     * Account id and area code are sent only when logged in and are empty strings otherwise. Does
     * nothing until payInfo is loaded.
     */
    public void loadPointPayUrl(CommodityData commodity) {
        Log.d(logTag, "loadPointPayUrl commodity=" + (commodity != null) + " payInfo=" + (payInfo != null));
        if (commodity == null || payInfo == null)
            return;

        final CommodityData commodityCopy = commodity;

        String tvId = "";
        String areaCode = "";
        if (UserManager.getInstance().isLogin()) {
            tvId = AccountFacade.getAccountId();
            areaCode = AccountFacade.getPrimaryAreaCode();
        }
        VipPayApi.requestPointPayUrl(payInfo.getOrderCode(), tvId, areaCode, commodityCopy.getCommodityId(), commodityCopy.getRealPrice(), new ApiCallback<Void, ResVipPayUrl>() {
            @Override
            public boolean isSuccess(ResVipPayUrl resVipPayUrl) {
                // A response without data counts as a failure, so the success handler always gets
                // a non-null QR payload.
                return super.isSuccess(resVipPayUrl) && resVipPayUrl.getData() != null;
            }

            @Override
            public void onMainThreadForSuccess(ResVipPayUrl data) {
                showPayQrCode(VipBaseActivity.this, commodityCopy, data.getData());
            }
        });
    }

    /**
     * Requests a VIP pay URL. The fallback account id is always sent as payTag, while the primary
     * account id and area code are sent only for a logged-in user. Does nothing while payInfo is
     * null.
     */
    public void loadVipPayUrl(CommodityData commodity) {
        Log.d(logTag, "loadVipPayUrl commodity=" + (commodity != null) + " payInfo=" + (payInfo != null));
        if (commodity == null || payInfo == null)
            return;

        final CommodityData commodityCopy = commodity;

        String payTag = AccountFacade.getFallbackAccountId();
        String partner = "";
        String areaCode = "";

        if (UserManager.getInstance().isLogin()) {
            partner = AccountFacade.getPrimaryAccountId();
            areaCode = AccountFacade.getPrimaryAreaCode();
        }
        VipPayApi.requestVipPayUrl(payTag, partner, payInfo.getOrderCode(), commodityCopy.getCommodityId(), commodityCopy.getRealPrice(), areaCode, new ApiCallback<Void, ResVipPayUrl>() {
            @Override
            public boolean isSuccess(ResVipPayUrl resVipPayUrl) {
                return super.isSuccess(resVipPayUrl) && resVipPayUrl.getData() != null;
            }

            @Override
            public void onMainThreadForSuccess(ResVipPayUrl data) {
                Log.d(logTag, "loadVipPayUrl-onMainThreadForSuccess-payInfo: " + data.toMap());
                showPayQrCode(VipBaseActivity.this, commodityCopy, data.getData());
            }
        });
    }

    /**
     * Static bridge that the anonymous API callbacks use to reach the activity instance.
     */
    public static void showPayQrCode(VipBaseActivity activity, CommodityData commodity, VipPayQrCodeData data) {
        activity.handleQrCodeData(commodity, data);
    }

    /**
     * Stores the QR payload, reports that the QR code was shown, and encodes pay_url into a square
     * bitmap. The order code and price are kept for the encode callback.
     */
    public final void handleQrCodeData(CommodityData commodity, VipPayQrCodeData data) {
        Log.d(logTag, "handleQrCodeData commodity=" + commodity);
        Log.d(logTag, "handleQrCodeData  data=" + data);
        if (data == null || commodity == null) {
            return;
        }

        ActivityActionTracker.getInstance().setAction(ActivityActionTracker.ACTION_QRCODE_SHOWN);
        ReportUtil.reportEvent(ActivityActionTracker.PAGE_PAY);

        this.qrCodeData = data;
        int QR_WIDTH = GlobalApplication.getDimen(R.dimen.dimen_470px);
        String qrCodeUrl = data.getPay_url();
        final String orderCode = data.getOrder_code();
        final String qrCodePrice = data.getPrice();
        // setQrcodeInfo treats a null bitmap as a failure and shows the error image.
        BarcodeEncoder.encode(qrCodeUrl, null, QR_WIDTH, QR_WIDTH, 0, new BarcodeEncoder.OnEncodeListener() {
            @Override
            public void onEncodeComplete(Bitmap bitmap) {
                // Logged-out users get the account check here, because startOrderPolling refuses
                // to poll without a login.
                if (!UserManager.getInstance().isLogin()) {
                    reportPayClick(orderCode);
                }
                setQrcodeInfo(bitmap, commodity, qrCodePrice);
            }
        });
    }

    /**
     * Polls only for a logged-in user; otherwise it stops the account check and returns. Any
     * previous poller is discarded first, so each call starts a fresh one. payInfo must be
     * non-null at this point.
     */
    public final void startOrderPolling() {
        if (!UserManager.getInstance().isLogin()) {
            stopAccountCheck();
            return;
        }
        stopOrderPolling();
        if (orderPoller == null) {
            orderPoller = new OrderStatePoller();
        }
        // getInterval is in seconds: 3 becomes 3000 ms, and 0 becomes 0 ms, which
        // setIntervalMillis then raises to 5000 ms.
        orderPoller.setIntervalMillis(payInfo.getInterval() * 1000L).start();
    }

    /**
     * Skipped while there is no payInfo or no login.
     */
    public void pollPayOrderState() {
        if (payInfo == null || !UserManager.getInstance().isLogin()) {
            return;
        }

        VipPayApi.queryOrderState(AccountFacade.getPrimaryAccountId(), payInfo.getOrderCode(), new ApiCallback<Void, ResVipOrderState>() {
            @Override
            public boolean isSuccess(ResVipOrderState payState) {
                // Only a status of "success" (in any case) counts, so pending or failed states go
                // down the failure path and polling keeps going.
                return super.isSuccess(payState) && payState.getData() != null
                        && "success".equalsIgnoreCase(payState.getData().getStatus());
            }

            @Override
            public void onMainThreadForSuccess(ResVipOrderState data) {
                Log.d(logTag, "==pollingPayOrderState==onMainThreadForSuccess==data:" + data);
                // Polling stops before the dialog opens, so a later tick cannot show a second
                // success dialog.
                stopOrderPolling();
                showPaySuccDialog(data.getData());

                ActivityActionTracker.getInstance().setAction(ActivityActionTracker.ACTION_PAY_SUCCESS);
                if (data.getData() != null) {
                    ActivityActionTracker.getInstance().setPayGatewayId(data.getData().getPayGatewayId() + "");
                }
                ReportUtil.reportEvent(ActivityActionTracker.PAGE_PAY);

                // Refreshes package info and broadcasts PayEndEvent(true) so other screens can
                // react to the completed purchase.
                PayInfoSync.syncPackageInfo(null, false);
                EventBus.getDefault().post(new PayEndEvent(true));
            }
        });
    }

    public void showPaySuccDialog(VipPayResult payResult) {
        Log.d(logTag, "showPaySuccDialog");
        PaySuccessDialog dialog = new PaySuccessDialog(VipBaseActivity.this, payResult, "", sourceTag, lastPayRef);
        dialog.setOwnerActivity(VipBaseActivity.this);
        dialog.show();
    }

    public final void stopAccountCheck() {
        UserManager.getInstance().stopAccountCheck();
    }

    /**
     * Unlike onPause, this also drops the poller, so onResume will not restart polling until
     * startOrderPolling runs again.
     */
    public final void stopOrderPolling() {
        if (this.orderPoller != null) {
            this.orderPoller.stop();
            this.orderPoller = null;
        }
    }

    /**
     * The commodity stored in qrcodeImage's tag marks a valid QR code on screen; onBackPressed
     * reads it to decide whether to ask before leaving.
     */
    public final void setQrcodeInfo(Bitmap bitmap, CommodityData commodity, String qrCodePrice) {
        Log.d(logTag, "setQrcodeInfo bitmap=" + (bitmap != null) + " commodity=" + (commodity != null) + " price=" + qrCodePrice);
        if (bitmap != null) {
            this.qrcodeImage.setImageBitmap(bitmap);
            this.qrcodeImage.setTag(commodity);
            // The price from the QR response wins; the commodity's real price is used only when
            // that price is empty.
            this.setPriceInfo(TextUtils.isEmpty(qrCodePrice) ? commodity.getRealPrice() : qrCodePrice, commodity.getPayDesc());
        } else {
            this.qrcodeImage.setImageResource(R.drawable.qrcode_error);
            this.qrcodeImage.setTag(null);
            this.setPriceInfo(null, null);
        }
    }

    /**
     * An empty price hides the unit and price views and shows the error title; payDesc is ignored
     * in that case.
     */
    public final void setPriceInfo(String price, String payDesc) {
        View unitView = this.qrcodePanel.findViewById(R.id.qrcode_unit);
        TextView titleView = (TextView) this.qrcodePanel.findViewById(R.id.qrcode_title);
        TextView priceView = (TextView) this.qrcodePanel.findViewById(R.id.qrcode_price);
        if (TextUtils.isEmpty(price)) {
            unitView.setVisibility(View.GONE);
            priceView.setVisibility(View.GONE);
            titleView.setText(R.string.qrcode_error);
        } else {
            titleView.setText(payDesc);
            priceView.setText(price);
            unitView.setVisibility(View.VISIBLE);
            priceView.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserVipData(UserVipInfoEvent userVipInfoEvent) {
        Log.i(logTag, "userVipInfoEvent");
        if (userVipInfoEvent != null) {
            updateAccountView();
            updateVipTvId();
        }
    }

    /**
     * Stops both the account check and polling. If a commodity was already shown, the subclass
     * refreshes the pay state; otherwise the container is hidden and the data is reloaded.
     */
    public void onAccountChanged() {
        Log.d(logTag, "==onAccountChanged==");
        stopAccountCheck();
        stopOrderPolling();
        if (payInfo != null && selectedCommodity != null) {
            refreshPayState();
        } else {
            showNoAccountView();
        }
    }

    @Override
    public void onConfirmClick() {
        // Confirming the exit dialog reports the action and closes the screen; cancelling only
        // reports it and leaves the page open.
        ActivityActionTracker.getInstance().setAction("7");
        ReportUtil.reportEvent(ActivityActionTracker.PAGE_EXIT_DIALOG);
        finish();
    }

    @Override
    public void onCancelClick() {
        ActivityActionTracker.getInstance().setAction("6");
        ReportUtil.reportEvent(ActivityActionTracker.PAGE_EXIT_DIALOG);
    }

    @Override
    public void onBackPressed() {
        // The tag is non-null only after a QR bitmap was shown, so only then does back open the
        // confirmation dialog.
        CommodityData commodity = (CommodityData) qrcodeImage.getTag();
        if (commodity == null) {
            super.onBackPressed();
            return;
        }

        ExitDialog dialog = new ExitDialog(this, commodity);
        dialog.setCallback(this);
        dialog.setOwnerActivity(this);
        dialog.show();
    }

    public void onOrderInfoClick() {
        if ("FUNUIstore".equalsIgnoreCase(AppConfig.brand)
                || "philips".equalsIgnoreCase(AppConfig.brand)) {//飞利浦
            Intent intent = new Intent();
            String pkgName = getPackageName();
            String uriStr = "funui://" + "?from=" + pkgName
                    + "&action=" + "entry_order_information";
            Log.d(logTag, "==onClick==定购信息页, uri:" + uriStr);
            intent.setData(Uri.parse(uriStr));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            try {
                startActivity(intent);
            } catch (Exception e) {
                Log.e(logTag, "onClick: ", e);
            }
        } else {
            // Other brands require a login first and otherwise show a toast.
            if(!UserManager.getInstance().isLogin()) {
                GlobalApplication.getInstance().showToastText("请先扫码登录");
                return;
            }
            //埋点，数据上报
            ReportUtil.reportSimpleClick("200012", null);
            PageRouter.openOrderList(GlobalApplication.getApplication());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountLogin(LoginEvent event) {
        Log.i(logTag, "LoginEvent isYoukuMedia:" + event.isYoukMedia());
        // Java precedence groups this as (not Youku media and QR login) or Youku login. For
        // example, Youku media with a QR login and no Youku login is ignored.
        if (!event.isYoukMedia() && event.isQrLogin() || event.isYoukuLogin()) {
            Toast.makeText(this, R.string.login_successful, Toast.LENGTH_LONG).show();
            ReportOpenEvent.report(AccountFacade.getAccountId(),
                    AccountFacade.getPrimaryAccountId());
            Log.d(logTag, "onAccountLogin mMediaId:" + mediaId + "getMediaId:" + event.getMediaId() + " ,canWatch:" + event.isCanWatch());
            // TextUtils.equals also matches when both media ids are null. If the logged-in user
            // can now watch this media, the screen just closes.
            if (TextUtils.equals(mediaId, event.getMediaId()) && event.isCanWatch()) {
                finish();
            } else {
                onAccountChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountLogout(LogoutEvent event) {
        onAccountChanged();
    }

    /**
     * Static bridge used by the inner CommodityMatchCallback.
     */
    public static void refreshVipTvId(VipBaseActivity activity) {
        activity.updateVipTvId();
    }

    /**
     * Called by the reload button and by showNoAccountView to fetch the commodity data again.
     */
    public abstract void reloadData();

    /**
     * Called from onResume after a paused poll and from onAccountChanged when a commodity is
     * already selected.
     */
    public abstract void refreshPayState();

    /**
     * Last step of doLoadData, once payInfo and the shared views are ready.
     */
    public abstract void onPayDataLoaded();

    /**
     * The constructor shows the loading bar and resets errorType, so the callback should be
     * created right when its request is sent. A response counts as successful only if it contains
     * at least one package.
     */
    public class CommodityLoadCallback extends ApiCallback<List<CommodityData>, ResVipCommodities> {

        public CommodityLoadCallback(Context mContext) {
            LoadingBar.getInstance().show(mContext);
            errorType = 0;
        }

        @Override
        public void onMainThreadForFailure(int code, String msg) {
            // Any failure starts as type 2, and specific codes override it: 406 gives 3, 405 or
            // 445 give 4, and 435 gives 5. For example, 445 leads to the free_watch text with a
            // button that closes the screen.
            errorType = 2;
            if (code == 406) {
                errorType = 3;
            } else if (code == 405 || code == 445) {
                errorType = 4;
            } else if (code == 435) {
                errorType = 5;
            }
            LoadingBar.getInstance().dismiss();
            showErrorView();
        }

        @Override
        public void onMainThreadForSuccess(ResVipCommodities data) {
            errorType = 1;
            // payInfo is replaced before doLoadData reads it.
            payInfo = data.getData();
            LoadingBar.getInstance().dismiss();
            doLoadData();
        }

        @Override
        public boolean isSuccess(ResVipCommodities data) {
            return super.isSuccess(data) && data.getData() != null && data.getData().getPackages() != null && data.getData().getPackages().size() > 0;
        }
    }

    /**
     * Inflates the ViewStub once and reuses it. The click listener reads errorType when clicked,
     * so it follows the latest failure: types 3 to 5 close the screen, and all others hide the
     * panel and reload.
     */
    public final void showErrorView() {
        if (vipSubView == null) {
            // A ViewStub can be inflated only once, which is why the non-null vipSubView check
            // guards this branch.
            vipSubView = ((ViewStub) findViewById(R.id.vip_sub)).inflate();
            vipNoDataTitle = (TextView) findViewById(R.id.vip_no_data_title);
            vipReloadButton = (TextView) vipSubView.findViewById(R.id.vip_reload);
            vipReloadButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Log.d(logTag, "reload data");
                    if (errorType == 3 || errorType == 4 || errorType == 5) {
                        finish();
                    } else {
                        if (vipSubView != null) {
                            vipSubView.setVisibility(View.GONE);
                        }
                        reloadData();
                    }
                }
            });
        } else {
            vipSubView.setVisibility(View.VISIBLE);
        }

        switch (errorType) {
            case 3: {
                vipNoDataTitle.setText(R.string.sold_out);
                vipReloadButton.setText(R.string.return_back);
                vipReloadButton.requestFocus();
            }
            break;
            case 4: {

                vipNoDataTitle.setText(R.string.free_watch);
                vipReloadButton.setText(R.string.return_back);
                vipReloadButton.requestFocus();
            }
            break;
            case 5:
                vipNoDataTitle.setText(R.string.no_commodity_info);
                vipReloadButton.setText(R.string.return_back);
                vipReloadButton.requestFocus();
                break;
            // Types 0, 1 and 2 all land here and offer a reload instead of a return.
            default: {
                vipNoDataTitle.setText(R.string.connecttimeout);
                vipReloadButton.requestFocus();
                vipReloadButton.setText(R.string.reloaddata);
            }
            break;
        }
    }

    public final void doLoadData() {
        if (payInfo == null) {
            return;
        }

        String payMerchantImg = payInfo.getPayMerchantImg();
        Log.d(logTag, "==doLoadData-onSuccess==payMerchantImg:" + payMerchantImg);
        // The merchant image loads only when a URL is present, while the background is always
        // requested; the background view is expected to be an ImageView.
        if (!StringUtil.isBlankOrNull(payMerchantImg)) {
            ImageLoadUtils.loadAppImage(payMerchantImg, merchantImage);
        }
        View bg = findViewById(R.id.background);
        ImageLoadUtils.loadImageRounded(this, (ImageView) bg, payInfo.getBgImg());
        updateAccountView();
        updateVipTvId();
        onPayDataLoaded();
    }

    public final void showNoAccountView() {
        Log.i(logTag, "==updateUI==");
        // Hides the pay content before the subclass reloads data for the new account state.
        findViewById(R.id.vip_container).setVisibility(View.GONE);
        reloadData();
    }

    /**
     * Starts by hiding both the login prompt and the account block; only a logged-in user gets the
     * account block back.
     */
    public final void updateAccountView() {
        LinearLayout mAccountLayout = (LinearLayout) findViewById(R.id.account_login_layout);
        TextView mAccount = (TextView) findViewById(R.id.account);
        ImageView mHead = (ImageView) findViewById(R.id.account_head);
        View mLogin = findViewById(R.id.account_login);
        mLogin.setVisibility(View.GONE);
        mAccountLayout.setVisibility(View.GONE);
        if (UserManager.getInstance().isLogin()) {
            UserVipData data = UserManager.getInstance().getUserVipData();
            String account = "";
            // Without valid VIP data the account name stays empty, and the generic has_login text
            // is shown instead.
            if (data != null && data.isDataValid(null)) {
                account = data.getData().getAccountName();
            }
            if (TextUtils.isEmpty(account)) {
                mAccount.setText(R.string.has_login);
            } else {
                int size = account.length();
                // mask the middle of long account names
                if (size > 7) {
                    StringBuilder strBuilder = new StringBuilder(account.substring(0, 3));
                    strBuilder.append("****");
                    strBuilder.append(account.substring(size - 4));
                    account = strBuilder.toString();
                }
                mAccount.setText(account);
            }
            mAccountLayout.setVisibility(View.VISIBLE);
            if (AppType.isOrangeChild()) {
                mHead.setImageResource(R.drawable.ic_account_child_login);
            }
        }
    }

    /**
     * A TV id is fetched only on these two brands and only when UserInfoCache reports a login. The
     * provider gets JSON holding the primary account id and this package name. Any Throwable is
     * swallowed, leaving the text empty, and other brands always get empty text.
     */
    public final void updateVipTvId() {
        Log.d(logTag, "updateVipTvId flavor=" + AppConfig.brand + " isLogin=" + UserInfoCache.getInstance().isLogin());
        String tvIdTxt = "";
        if (("philips".equals(AppConfig.brand) || "FUNUIstore".equals(AppConfig.brand)) && UserInfoCache.getInstance().isLogin()) {
            try {
                UserAccountBean userAccountBean = new UserAccountBean();
                userAccountBean.setAccountId(AccountFacade.getPrimaryAccountId());
                userAccountBean.setAppMark(getPackageName());

                String json = JSON.toJSONString(userAccountBean);
                String result = TvIdProvider.getInstance().getTvId(this, json);
                tvIdTxt = TextUtils.isEmpty(result) ? tvIdTxt : result;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        Log.d(logTag, "updateVipTvId tvIdTxt=" + tvIdTxt);
        // tvIdText may never be bound, so the null check keeps this callable from any screen.
        if (tvIdText != null) {
            tvIdText.setText(tvIdTxt);
        }
    }

    /**
     * After the commodity list is reloaded, this finds the previously selected package by name,
     * ignoring case, and the commodity by id. A match updates the selection and notifies with that
     * package's commodities; anything else notifies failure with -1. Every path ends by showing
     * the QR code and polling for whatever selection remains.
     */
    public class CommodityMatchCallback extends ApiCallback<List<CommodityData>, ResVipCommodities> {
        public CommodityMatchCallback(OnComCallback<List<CommodityData>> cb) {
            super(cb);
        }

        @Override
        public boolean isSuccess(ResVipCommodities data) {
            return super.isSuccess(data) && data.getData() != null && data.getData().getPackages() != null && data.getData().getPackages().size() > 0;
        }

        @Override
        public void onMainThreadForSuccess(ResVipCommodities data) {
            boolean found = false;
            if (selectedPackage != null && selectedCommodity != null) {
                // The new payInfo is stored before matching, so the QR request and polling use the
                // refreshed order code even when no match is found.
                payInfo = data.getData();
                // only the first package with the same name is searched
                VipCommodityData.VipPackageData matchedPkg = null;
                for (VipCommodityData.VipPackageData pkg : data.getData().getPackages()) {
                    if (!TextUtils.isEmpty(pkg.getPackageName()) && pkg.getPackageName().equalsIgnoreCase(selectedPackage.getPackageName())
                            && pkg.getCommodities() != null && pkg.getCommodities().size() > 0) {
                        matchedPkg = pkg;
                        break;
                    }
                }
                if (matchedPkg != null) {
                    for (CommodityData item : matchedPkg.getCommodities()) {
                        if (!TextUtils.isEmpty(item.getCommodityId()) && item.getCommodityId().equalsIgnoreCase(selectedCommodity.getCommodityId())) {
                            found = true;
                            selectedPackage = matchedPkg;
                            selectedCommodity = item;
                            refreshSelectedCommodity();
                            notifySuccess(matchedPkg.getCommodities());
                            break;
                        }
                    }
                }
            }
            // Also reached when nothing was selected before; refreshSelectedCommodity then does
            // nothing because selectedCommodity is null.
            if (!found) {
                notifyFailure(-1, "");
                refreshSelectedCommodity();
            }
        }

        @Override
        public void onMainThreadForFailure(int errCode, String errMsg) {
            // On failure payInfo is unchanged, and the old selection is shown and polled again.
            refreshSelectedCommodity();
        }

        /**
         * Re-renders the account and TV id, reloads the QR code and restarts polling for the
         * current selection; it does nothing when no commodity is selected.
         */
        public final void refreshSelectedCommodity() {
            Log.d(logTag, "==afterQuest==");
            if (selectedCommodity != null) {
                updateAccountView();
                refreshVipTvId(VipBaseActivity.this);
                loadQrcode(selectedCommodity);
                startOrderPolling();
            }
        }
    }
}
