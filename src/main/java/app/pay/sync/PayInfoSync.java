/*
 * Caches the user's bought packages in a static volatile field. syncPackageInfo either answers
 * from that cache or fetches the package list for the current account, stores it only when the
 * server returns retCode 200, and then calls back. Each fetch also asks UserInfoCache to refresh
 * the VIP info when a user is logged in.
 */
package app.pay.sync;

import app.account.AccountFacade;
import app.login.request.UserInfoCache;
import app.pay.url.ApiUrls;
import tv.fun.orange.common.jsonloader.JsonLoadCallback;
import tv.fun.orange.common.jsonloader.JsonLoader;
import tv.fun.orange.mediavip.bean.BaseBean;
import tv.fun.orange.mediavip.bean.PayPackageResBean;

/**
 * Keeps the user's bought packages (VIP packages and single media) in step with the pay service,
 * and the VIP info with them.
 */
public class PayInfoSync {
    public static volatile PayPackageResBean packageInfo;

    public interface SyncCallback {
        void onSynced(PayPackageResBean info);
    }

    /** Loads the packages; with onlyWhenEmpty set, an already loaded list is kept. */
    public static void syncPackageInfo(final SyncCallback callback, boolean onlyWhenEmpty) {
        // With a cached list the callback runs at once on the caller's thread, and neither a
        // request nor a VIP refresh is made.
        if (onlyWhenEmpty && packageInfo != null) {
            if (callback != null) {
                callback.onSynced(packageInfo);
            }
            return;
        }
        JsonLoader.load(ApiUrls.buildPayPackageUrl(AccountFacade.getAccountId()), new JsonLoadCallback("PayInfoSync") {
            @Override
            public boolean OnLoadResult(String url, String json) {
                PayPackageResBean info = BaseBean.fromJson(json, PayPackageResBean.class);
                // A parse failure or any retCode but "200" leaves packageInfo as it was and skips
                // the callback; a null retCode also fails this check.
                if (info == null || !"200".equals(info.getRetCode())) {
                    return false;
                }
                packageInfo = info;
                if (callback != null) {
                    callback.onSynced(info);
                }
                return true;
            }
        });
        // Runs right after the load is started, without waiting for its result.
        if (UserInfoCache.getInstance().isLogin()) {
            UserInfoCache.getInstance().requestUserVipInfo();
        }
    }
}
