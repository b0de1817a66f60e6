/*
 * Each request method builds its url with ApiUrls and passes it to get, which fetches and parses
 * on the JSON thread and reports to the callback there. The answer is parsed with fastjson into
 * the class the callback names, so one get serves every response type that extends ResBase.
 */
package app.shared.core.vip.pay.api;

import android.util.Log;

import com.alibaba.fastjson.JSON;

import app.core.GlobalApplication;
import app.net.callback.ApiCallback;
import app.net.util.JsonHttpClient;
import app.pay.url.ApiUrls;
import tv.fun.orange.common.requests.bean.ResBase;
import tv.fun.orange.mediavip.pay.api.response.ResVipCommodities;
import tv.fun.orange.mediavip.pay.api.response.ResVipOrderState;
import tv.fun.orange.mediavip.pay.api.response.ResVipPayUrl;

/**
 * Requests of the VIP pay service: commodities, pay QR urls and the state of an order. Each runs
 * on a JSON thread and answers through its ApiCallback.
 */
public class VipPayApi {
    public static final String TAG = "VipPayApi";

    public static void requestVipCommodities(String mediaId, String playType, String orderCode, String accountId, String provId,
                                             ApiCallback<?, ResVipCommodities> callback) {
        get(ApiUrls.buildCommoditiesUrl(mediaId, playType, orderCode, accountId, provId), callback);
    }

    public static void requestVipPayUrl(String tvId, String accountId, String orderCode, String commodityId, String price, String areaCode,
                                        ApiCallback<?, ResVipPayUrl> callback) {
        get(ApiUrls.buildPayUrl(tvId, accountId, orderCode, commodityId, price, areaCode), callback);
    }

    public static void requestPointPayUrl(String orderCode, String tvId, String areaCode, String commodityId, String price,
                                          ApiCallback<?, ResVipPayUrl> callback) {
        get(ApiUrls.buildPointPayUrl(orderCode, tvId, areaCode, commodityId, price), callback);
    }

    public static void queryOrderState(String accountId, String orderCode, ApiCallback<?, ResVipOrderState> callback) {
        get(ApiUrls.buildOrderStateUrl(accountId, orderCode), callback);
    }

    /** Fetches url and hands the parsed answer, or the failure, to callback. */
    public static <R extends ResBase> void get(final String url, final ApiCallback<?, R> callback) {
        // Nothing is returned. The callback runs on the JSON thread rather than on the caller's
        // thread, so UI work in it must be moved to the main thread.
        GlobalApplication.getInstance().runOnJsonThread(new Runnable() {
            @Override
            public void run() {
                R response;
                try {
                    // Both the fetch and the parse sit in the try, so a network error and
                    // malformed JSON alike reach onError with -1 and the exception's message,
                    // which may be null.
                    response = JSON.parseObject(JsonHttpClient.getJson(url), callback.getResponseClass());
                } catch (Exception e) {
                    Log.w(TAG, "request failed: " + url + ", " + e);
                    callback.onError(-1, e.getMessage());
                    return;
                }
                // Called outside the try, so an exception thrown by onResponse is not turned into
                // onError and is left to the thread running it.
                callback.onResponse(response);
            }
        });
    }
}
