/*
 * Holds the device's sign-in state in one shared instance and runs the requests that change it.
 * Each new login path (device token, QR scan poll or paid-order poll) stores the account first and
 * then calls requestUserVipInfo. That request's answer sets userVipData, which is the only thing
 * isLogin reads. Polling uses one LoginPoller at a time on the main handler, and replacing or
 * clearing loginPoller silences any older poller.
 */
package app.login.request;

import android.text.TextUtils;
import android.util.Log;

import org.greenrobot.eventbus.EventBus;

import app.account.AccountFacade;
import app.account.AccountStore;
import app.account.UserDao;
import app.core.GlobalApplication;
import app.core.util.DeviceUtil;
import app.pay.url.ApiUrls;
import tv.fun.orange.mediavip.bean.IJsonDataObject;
import app.net.util.JsonHttpClient;
import com.alibaba.fastjson.JSON;
import tv.fun.orange.media.bean.MediaAuthBean;
import tv.fun.orange.mediavip.bean.MacLoginData;
import tv.fun.orange.mediavip.bean.PayLevelBean;
import tv.fun.orange.mediavip.bean.PhoneLoginData;
import tv.fun.orange.mediavip.bean.QrPageData;
import tv.fun.orange.mediavip.bean.UserVipData;
import tv.fun.orange.mediavip.event.LoginEvent;
import tv.fun.orange.mediavip.event.LogoutEvent;
import tv.fun.orange.mediavip.event.UserVipInfoEvent;
import tv.fun.orange.mediavip.login.BaseRequest;
import tv.fun.orange.mediavip.login.UrlRequest;

/**
 * The device's sign-in state and the requests behind it: the device (MAC) token, the login QR
 * code, polling for its scan or for the account of a paid order, and the user's VIP info.
 * The user counts as logged in when the last VIP info says so. Results go out on EventBus:
 * LoginEvent on a new login or a kept device login confirmed, UserVipInfoEvent after each VIP
 * info request, LogoutEvent on logout.
 */
public class UserInfoCache {
    public static final String TAG = "UserInfoCache";
    public static UserInfoCache instance;

    /**
     * Set only from an answer for the account that was current when its request was sent; it is
     * null before that and after logout.
     */
    public volatile UserVipData userVipData;
    public volatile PayLevelBean payLevel;
    /**
     * The only poller whose runs and answers act; it is set and cleared only under this object's
     * lock.
     */
    public LoginPoller loginPoller;
    public UrlRequest<QrPageData> loginQrCodeRequest;

    public static synchronized UserInfoCache getInstance() {
        if (instance == null) {
            instance = new UserInfoCache();
        }
        return instance;
    }

    public boolean isLogin() {
        UserVipData data = userVipData;
        // Reads the volatile field once, so the null checks and isLogin() see the same object even
        // if an answer replaces it meanwhile.
        return data != null && data.getData() != null && data.getData().isLogin();
    }

    public UserVipData getUserVipData() {
        return userVipData;
    }

    /** The privileges (ad-free, clarity, free channels) of the user's VIP level; null until loaded. */
    public PayLevelBean getPayLevel() {
        return payLevel;
    }

    /**
     * Asks the pay service whether the user may watch mediaId; blocks, so it runs off the main
     * thread. Null when the service cannot be reached.
     */
    public MediaAuthBean requestMediaAuth(int anchorId, String mediaId, String source, String vipType) {
        // Any failure in building the url, fetching or parsing lands in the catch, so null also
        // covers an answer that cannot be parsed.
        try {
            return JSON.parseObject(JsonHttpClient.getJson(ApiUrls.buildMediaAuthUrl(AccountFacade.getAccountId(), anchorId,
                    mediaId, source, vipType)), MediaAuthBean.class);
        } catch (Exception e) {
            Log.e(TAG, "requestMediaAuth " + mediaId, e);
            return null;
        }
    }

    /**
     * Start-up prefetch: the device token when there is none yet, then the VIP info; a kept device
     * account counts as logged in (LoginEvent) once its VIP info confirms it.
     */
    public void prefetch() {
        // The test is on the fallback area code. When it is empty, the device login runs and asks
        // for the VIP info itself. Otherwise keptLogin true makes a confirmed answer post
        // LoginEvent.
        if (TextUtils.isEmpty(AccountFacade.getFallbackAreaCode())) {
            requestToken();
        } else {
            requestUserVipInfo(true);
        }
    }

    public void requestUserInfo() {
        requestUserVipInfo();
    }

    /** Device (MAC) login: stores the device account and its token, then asks for the VIP info. */
    public void requestToken() {
        request(MacLoginData.class, ApiUrls.buildMacLoginUrl(DeviceUtil.getDeviceMac()), new BaseRequest.RequestCallback<MacLoginData>() {
            @Override
            public void onRequestResut(boolean success, MacLoginData data) {
                // On failure nothing is stored, posted or requested.
                if (success) {
                    MacLoginData.LoginData d = data.getData();
                    UserDao.getInstance().saveUser(d.getAccountId(), d.getToken(), d.getAccountName(), d.getOpenId());
                    EventBus.getDefault().post(new LoginEvent(LoginEvent.LOGIN_TYPE_MAC));
                    // keptLogin stays false here, since this path has already posted LoginEvent.
                    requestUserVipInfo();
                }
            }
        });
    }

    /**
     * One request for the login QR code, so an ask made while a code loads is dropped (BaseRequest):
     * a second code would replace the one the user may already be scanning.
     */
    public synchronized void requestLoginQrCode(String deviceId, String token, BaseRequest.RequestCallback<QrPageData> callback) {
        try {
            if (loginQrCodeRequest == null) {
                loginQrCodeRequest = new UrlRequest<QrPageData>(QrPageData.class, null);
            }
            loginQrCodeRequest.url = ApiUrls.buildLoginQrCodeUrl(deviceId, token);
            // Only the url changes on the reused request; if anything throws, it is just logged
            // and the callback never runs.
            loginQrCodeRequest.request(callback);
        } catch (Exception e) {
            Log.e(TAG, "requestLoginQrCode", e);
        }
    }

    /**
     * Asks for the VIP info of the signed-in account, or of the device when none is. An answer for
     * an account that is no longer the current one (a login or logout came between) is dropped.
     */
    public void requestUserVipInfo() {
        requestUserVipInfo(false);
    }

    public void requestUserVipInfo(final boolean keptLogin) {
        // Captured so the answer can be matched to the account that is current when it arrives.
        // Example: a request sent for account A, then a logout in between, changes the id and the
        // answer is dropped. Two null ids count as equal.
        final String accountId = AccountFacade.getAccountId();
        request(UserVipData.class, ApiUrls.buildUserVipUrl(accountId, AccountFacade.getAreaCode()),
                new BaseRequest.RequestCallback<UserVipData>() {
                    @Override
                    public void onRequestResut(boolean success, UserVipData data) {
                        if (success && TextUtils.equals(accountId, AccountFacade.getAccountId())) {
                            userVipData = data;
                            if (keptLogin) {
                                EventBus.getDefault().post(new LoginEvent(LoginEvent.LOGIN_TYPE_MAC));
                            }
                        }
                        // Posted for every answer, including failed or dropped ones, so listeners
                        // re-read the state rather than assume it changed.
                        EventBus.getDefault().post(new UserVipInfoEvent());
                    }
                });
        // Runs alongside the VIP request and reads the account id anew; on failure the previous
        // payLevel stays in place.
        request(PayLevelBean.class, ApiUrls.buildPayLevelUrl(AccountFacade.getAccountId()), new BaseRequest.RequestCallback<PayLevelBean>() {
            @Override
            public void onRequestResut(boolean success, PayLevelBean data) {
                if (success) {
                    payLevel = data;
                }
            }
        });
    }

    public void logout() {
        // Polling stops first, so a poll answer still on its way finds loginPoller null and cannot
        // sign the user back in after the store is cleared.
        stopLoginPolling();
        AccountStore.clear();
        userVipData = null;
        payLevel = null;
        EventBus.getDefault().post(new LogoutEvent());
    }

    /**
     * Polls for the scan of the login QR code rCode every interval seconds, the first time after
     * delay seconds; foreground only tells whether the QR code is on screen.
     */
    public void updateLoginPolling(boolean foreground, String rCode, int interval, int delay, String mediaId) {
        Log.d(TAG, "updateLoginPolling foreground=" + foreground + " rCode=" + rCode);
        // foreground is only logged; an interval of 0 or less becomes 5 seconds in LoginPoller.
        startPolling(ApiUrls.buildLoginPollUrl(rCode), interval, delay, mediaId, null, null);
    }

    /** Polls for the account that pays the order orderCode, so a logged-out buyer gets logged in. */
    public void startAccountCheck(String orderCode, String mediaId, String mediaType, String playType) {
        // The answer is parsed as PhoneLoginData, as for a QR scan, so success signs in through
        // onPhoneLogin.
        startPolling(ApiUrls.build("/user/order_account", "orderCode", orderCode), 5, 5, mediaId, mediaType, playType);
    }

    public synchronized void pauseLoginPolling() {
        if (loginPoller != null) {
            // Only the queued run is removed; loginPoller stays set, so an answer to a request
            // already sent is still handled as the current poller's.
            GlobalApplication.getInstance().getMainHandler().removeCallbacks(loginPoller);
        }
    }

    public synchronized void stopLoginPolling() {
        pauseLoginPolling();
        // Clearing the field makes any older poller, whether queued or awaiting an answer, return
        // without acting.
        loginPoller = null;
    }

    public synchronized void startPolling(String url, int interval, int delay, String mediaId, String mediaType, String playType) {
        stopLoginPolling();
        loginPoller = new LoginPoller(url, interval, mediaId, mediaType, playType);
        // At most one poller is queued, since stopLoginPolling ran first; the delay is multiplied
        // in long, so a delay of 5 gives 5000 ms.
        GlobalApplication.getInstance().getMainHandler().postDelayed(loginPoller, delay * 1000L);
    }

    /** A phone account was signed in: stores it and tells the app. */
    public void onPhoneLogin(PhoneLoginData.LoginData d, String mediaId, String mediaType, String playType) {
        AccountStore.setAccount(d.getAccountId(), d.getToken());
        EventBus.getDefault().post(new LoginEvent(LoginEvent.LOGIN_TYPE_QR, mediaId, mediaType, playType, false, false));
        requestUserVipInfo();
    }

    public static <D extends IJsonDataObject> void request(Class<D> clazz, String url, BaseRequest.RequestCallback<D> callback) {
        try {
            // A new UrlRequest is built per call; if starting it throws, the callback is never
            // called.
            new UrlRequest<D>(clazz, url).request(callback);
        } catch (Exception e) {
            Log.e(TAG, "request " + url, e);
        }
    }

    /**
     * Inner rather than static, because it reads and compares the outer loginPoller field.
     */
    public final class LoginPoller implements Runnable {
        public final String url;
        public final int interval;
        public final String mediaId, mediaType, playType;

        public LoginPoller(String url, int interval, String mediaId, String mediaType, String playType) {
            this.url = url;
            // Example: an interval of 0 or -3 re-polls every 5000 ms.
            this.interval = interval > 0 ? interval : 5;
            this.mediaId = mediaId;
            this.mediaType = mediaType;
            this.playType = playType;
        }

        @Override
        public void run() {
            // A poller stopped or replaced after it was queued does nothing.
            if (loginPoller != this) {
                return;
            }
            request(PhoneLoginData.class, url, new BaseRequest.RequestCallback<PhoneLoginData>() {
                @Override
                public void onRequestResut(boolean success, final PhoneLoginData data) {
                    // The answer is handled on the main thread, where this poller is posted, and
                    // the identity is checked again because polling may have stopped while the
                    // request ran.
                    GlobalApplication.getInstance().runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (loginPoller != LoginPoller.this) {
                                return;
                            }
                            if (success) {
                                // Polling stops first, so nothing more is queued once the account
                                // is stored.
                                stopLoginPolling();
                                onPhoneLogin(data.getData(), mediaId, mediaType, playType);
                            } else {
                                // Any failure, including no scan yet, queues this same poller
                                // again after interval seconds.
                                GlobalApplication.getInstance().getMainHandler().postDelayed(LoginPoller.this, interval * 1000L);
                            }
                        }
                    });
                }
            });
        }
    }
}
