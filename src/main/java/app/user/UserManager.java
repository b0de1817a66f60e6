/*
 * A singleton facade for the screens. Login state, VIP data, pay level, media authorization, and
 * the login and account-check polling all pass straight to the UserInfoCache singleton; the user
 * id comes from AccountFacade and the child password from UserDao. It keeps no state of its own,
 * so each answer is whatever those hold at the time of the call.
 */
package app.user;

import android.content.Context;
import android.content.Intent;

import android.text.TextUtils;

import app.account.AccountFacade;
import app.account.UserDao;
import app.login.request.UserInfoCache;
import tv.fun.orange.media.bean.MediaAuthBean;
import tv.fun.orange.mediavip.bean.PayLevelBean;
import tv.fun.orange.mediavip.bean.UserVipData;
import tv.fun.orange.mediavip.login.ui.AccountDetailActivity;

/**
 * The signed-in user as the screens see it: login state, VIP info and the polling that notices a
 * login; the requests behind it are UserInfoCache's.
 */
public class UserManager {
    public static final UserManager instance = new UserManager();

    public static UserManager getInstance() {
        return instance;
    }

    /** Opens the login (account) screen. */
    public static void startLogin(Context context) {
        Intent intent = new Intent(context, AccountDetailActivity.class);
        intent.putExtra(AccountDetailActivity.KEY_FROM_TYPE, AccountDetailActivity.FROM_LOGIN);
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK; an activity context stays in the current task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Opens the login screen from an entry shown to a VIP (vip true) or non-VIP user. */
    public static void startLogin(Context context, boolean vip) {
        // Opens the same screen whatever vip is.
        startLogin(context);
    }

    public boolean isLogin() {
        return UserInfoCache.getInstance().isLogin();
    }

    public UserVipData getUserVipData() {
        return UserInfoCache.getInstance().getUserVipData();
    }

    public PayLevelBean getPayLevel() {
        return UserInfoCache.getInstance().getPayLevel();
    }

    /** Whether the user may watch mediaId (data.canWatch "1"); blocks, so call it off the main thread. */
    public MediaAuthBean getMediaAuth(int anchorId, String mediaId, String source, String vipType) {
        return UserInfoCache.getInstance().requestMediaAuth(anchorId, mediaId, source, vipType);
    }

    public MediaAuthBean getMediaAuth(int anchorId, String mediaId, String source) {
        // The same request with an empty VIP type.
        return getMediaAuth(anchorId, mediaId, source, "");
    }

    /** A child lock is set when the signed-in account has a child password. */
    public boolean hasChildLock() {
        UserVipData data = getUserVipData();
        // False when there is no VIP data or it has no inner data. Otherwise it looks up the child
        // password stored for the account name, and any non-empty password counts.
        return data != null && data.getData() != null
                && !TextUtils.isEmpty(UserDao.getInstance().getChildPwd(data.getData().getAccountName()));
    }

    public String getUserId() {
        // Taken from AccountFacade rather than from UserInfoCache.
        return AccountFacade.getFallbackAccountId();
    }

    public void updateLoginPolling(boolean foreground, String rCode, int interval, int delay, String mediaId) {
        // The parameters pass through unchanged; foreground, interval and delay mean whatever
        // UserInfoCache gives them.
        UserInfoCache.getInstance().updateLoginPolling(foreground, rCode, interval, delay, mediaId);
    }

    public void pauseLoginPolling() {
        UserInfoCache.getInstance().pauseLoginPolling();
    }

    public void stopLoginPolling() {
        UserInfoCache.getInstance().stopLoginPolling();
    }

    /** After a logged-out user is shown a pay QR code: waits for the account that pays orderCode. */
    public void startAccountCheck(String orderCode, String mediaId, String mediaType, String playType, String payType, int checkType) {
        // Only the order code and the media fields reach UserInfoCache; payType and checkType are
        // not passed on.
        UserInfoCache.getInstance().startAccountCheck(orderCode, mediaId, mediaType, playType);
    }

    public void stopAccountCheck() {
        // Ends the check through the same call that stops login polling.
        UserInfoCache.getInstance().stopLoginPolling();
    }

    /** The daily play limit (PlayLockManager) applies in the children's app only. */
    public boolean isPlayLockEnabled() {
        // Decided by the app type alone, not by the user.
        return app.partner.AppType.isOrangeChild();
    }
}
